package app.net.base;

/**
 * The server's answer to a share: its code (0 = done).
 */
public class BaseResponse {
    public int statusCode;

    public boolean isOk() {
        // Any other code, including an HTTP status used in its place, means the share failed.
        return statusCode == 0;
    }
}

package app.net.results;

import app.net.base.BaseResponse;

/**
 * The answer to a share, with the server's message.
 */
public class ShareResponse extends BaseResponse {
    /**
     * The server's msg; "" when the answer had none.
     */
    public String message;
}

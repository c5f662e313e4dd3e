package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for cn.jpush.android.api.CustomMessage (the JPush client, which is not served here): a custom
 * (in-app) message as the receiver gets it.
 */
public class CustomMessage implements Serializable {

    public String messageId;
    public String title;
    public String message;
    public String contentType;
    /** The extras as a JSON object text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}

package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for cn.jpush.android.api.NotificationMessage (the JPush client, which is not served here and
 * talks to a push service that can't be had): a notification as the receiver gets it.
 */
public class NotificationMessage implements Serializable {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The extras as a JSON object text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}

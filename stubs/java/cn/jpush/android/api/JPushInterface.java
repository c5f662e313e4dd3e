package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for cn.jpush.android.api.JPushInterface (the JPush client, which is not served here, needs
 * native code and talks to a push service that can't be had). init registers this install: the
 * registration id is made once and kept in SharedPreferences. The push service's part, bringing a message
 * to the app, is {@link #deliver}, which a test or the start command calls.
 */
public class JPushInterface {

    /** The action of the receiver that the manifest declares. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** The stand-in's own action for a tapped notification. */
    public static final String ACTION_OPEN = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Stand-in extras: the receiver callback's name and its message. */
    public static final String EXTRA_CALLBACK = "cn.jpush.android.CALLBACK";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE_OBJECT";

    private static final String PREFS = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean sDebugMode;

    public static void setDebugMode(boolean debug) {
        // Only stored here; nothing logs, unlike the JPush client, whose debug mode turns on its
        // logging.
        sDebugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Unlike the JPush client, init never contacts a server and never calls the receiver's
        // onRegister.
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        // The push client listens for its own broadcasts, such as a tapped notification's.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                deliver(context, intent.getStringExtra(EXTRA_CALLBACK), intent.getSerializableExtra(EXTRA_MESSAGE));
            }
        }, new IntentFilter(ACTION_OPEN), Context.RECEIVER_NOT_EXPORTED);
    }

    /** The registration id of this install, or "" before init has registered it. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Stand-in hook (the push service's part): hands {@code message} to the app's push receiver, the one
     * the manifest declares for {@link #ACTION_RECEIVE_MESSAGE}, through its callback named
     * {@code callback} (e.g. "onNotifyMessageArrived", "onNotifyMessageOpened" with a NotificationMessage,
     * "onMessage" with a CustomMessage).
     */
    public static void deliver(Context context, String callback, Serializable message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_CALLBACK, callback)
                .putExtra(EXTRA_MESSAGE, message);
        if ("onNotifyMessageArrived".equals(callback) && message instanceof NotificationMessage) {
            show(context, (NotificationMessage) message);
        }
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance();
                receiver.onReceive(context.getApplicationContext(), intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Shows the notification as the push client does; tapping it hands the message to onNotifyMessageOpened. */
    private static void show(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("jpush", "push", NotificationManager.IMPORTANCE_DEFAULT));
        Intent opened = new Intent(ACTION_OPEN)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_CALLBACK, "onNotifyMessageOpened")
                .putExtra(EXTRA_MESSAGE, message);
        Notification notification = new Notification.Builder(context, "jpush")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, message.notificationId, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(message.notificationId, notification);
    }
}

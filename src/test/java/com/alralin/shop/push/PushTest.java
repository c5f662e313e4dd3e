/*
 * Feeds push messages to the app through JPushInterface.deliver and checks what the receiver does
 * with them. A notification message posts a system notification without starting anything. Sending
 * that notification's content intent opens the message center with the clear-top and new-task
 * flags. A custom message starts no activity.
 */
package com.alralin.shop.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** The push service (stand-in) hands its messages to the app's receiver, MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Shared by both tests; JUnit makes a new test instance for each test, so the field is read
     * again each time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openingANotificationOpensTheMessageCenter() throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "账单提醒";
        message.notificationContent = "您本月的房租账单已生成";
        // The extras are an empty JSON object, so the notification carries no extra data.
        message.notificationExtras = "{}";
        JPushInterface.deliver(app, "onNotifyMessageArrived", message);
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("账单提醒", shadowOf(shown).getContentTitle().toString());

        shown.contentIntent.send();
        // Starting the activity from the pending intent is queued on the main looper, so the
        // looper is idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.alralin.shop.ui.home.activity.MessageCenterActivity", opened.getComponent().getClassName());
        // Only the two flags are masked out, so any other flags on the intent do not fail the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                opened.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void aCustomMessageOpensNothing() {
        CustomMessage message = new CustomMessage();
        message.message = "维修进度已更新";
        JPushInterface.deliver(app, "onMessage", message);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

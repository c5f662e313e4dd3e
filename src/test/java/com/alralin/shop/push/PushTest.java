package com.alralin.shop.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Issue 16: the push service (stand-in) hands its messages to the app's receiver, MyReceiver. MyReceiver
 * names the message center (issue 7), so these tests are skipped until it is built.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void receiverIsBuilt() {
        try {
            Class.forName("com.alralin.shop.utils.JPush.MyReceiver");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("MyReceiver is built with the message center", e);
        }
    }

    @Test
    public void openingANotificationOpensTheMessageCenter() {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "账单提醒";
        message.notificationContent = "您本月的房租账单已生成";
        message.notificationExtras = "{}";
        JPushInterface.deliver(app, "onNotifyMessageArrived", message);
        assertNull(shadowOf(app).getNextStartedActivity());

        JPushInterface.deliver(app, "onNotifyMessageOpened", message);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.alralin.shop.ui.home.activity.MessageCenterActivity", opened.getComponent().getClassName());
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

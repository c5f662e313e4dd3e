/*
 * Passes each intent to the empty method named by its callback extra, casting the message extra to
 * that method's type. An intent with no callback name is dropped, and an unknown name does
 * nothing. onMultiActionClicked gets the intent itself instead of a message.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for cn.jpush.android.service.JPushMessageReceiver (the JPush client, which is not served here
 * and talks to a push service that can't be had). It receives the intents that
 * {@link JPushInterface#deliver} makes (action {@link JPushInterface#ACTION_RECEIVE_MESSAGE}) and calls the
 * callback named in the intent with its message.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        String callback = intent.getStringExtra(JPushInterface.EXTRA_CALLBACK);
        if (callback == null) {
            return;
        }
        switch (callback) {
            case "onMessage":
                onMessage(context, (CustomMessage) message);
                break;
            case "onNotifyMessageArrived":
                onNotifyMessageArrived(context, (NotificationMessage) message);
                break;
            case "onNotifyMessageOpened":
                onNotifyMessageOpened(context, (NotificationMessage) message);
                break;
            case "onNotifyMessageDismiss":
                onNotifyMessageDismiss(context, (NotificationMessage) message);
                break;
            case "onRegister":
                onRegister(context, (String) message);
                break;
            case "onConnected":
                onConnected(context, (Boolean) message);
                break;
            case "onCommandResult":
                onCommandResult(context, (CmdMessage) message);
                break;
            case "onMultiActionClicked":
                onMultiActionClicked(context, intent);
                break;
            case "onTagOperatorResult":
                onTagOperatorResult(context, (JPushMessage) message);
                break;
            case "onCheckTagOperatorResult":
                onCheckTagOperatorResult(context, (JPushMessage) message);
                break;
            case "onAliasOperatorResult":
                onAliasOperatorResult(context, (JPushMessage) message);
                break;
            case "onMobileNumberOperatorResult":
                onMobileNumberOperatorResult(context, (JPushMessage) message);
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}

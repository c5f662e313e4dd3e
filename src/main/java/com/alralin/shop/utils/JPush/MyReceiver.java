/*
 * Receives JPush callbacks. Most of them are only logged, apart from the few that act. Opening a
 * notification starts MessageCenterActivity. Tag, alias, check-tag and mobile-number results go to
 * the shared TagAliasHelper singleton before the superclass handles them. onMultiActionClicked
 * reads the intent action and logs the extra that matches it, and it uses bundleToString to dump
 * every extra. Each callback that acts catches its own exceptions and only logs them.
 */
package com.alralin.shop.utils.JPush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import lib.shop.core.util.helper.TagAliasHelper;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alralin.shop.ui.home.activity.MessageCenterActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends JPushMessageReceiver {

    /**
     * Log tag shared by every callback and by bundleToString.
     */
    public static final String TAG = "JPushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "收到自定义消息回调 [onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "点击通知回调 [message] " + message);
        try {
            // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
            // Activity. FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing
            // MessageCenterActivity instead of stacking a new copy.
            Intent pushIntent = new Intent(context, MessageCenterActivity.class);
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pushIntent);

            Log.e(TAG, "点击通知回调 [message] " + message);
            Log.e(TAG, "点击通知回调 [notificationTitle] " + message.notificationTitle);
            Log.e(TAG, "点击通知回调 [notificationContent] " + message.notificationContent);
            Log.e(TAG, "点击通知回调 [notificationExtras] " + message.notificationExtras);

        } catch (Throwable e) {
            // Any failure, including one from startActivity, is swallowed after logging, so a
            // notification click never propagates an exception.
            Log.e(TAG, "点击通知回调 [Throwable] " + e.getMessage());
            //防止crash
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees the result first, then the base class handles it. The other result
        // callbacks below use the same order.
        TagAliasHelper.getInstance().onTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "通知的MultiAction回调 [onMultiActionClicked] 用户点击了通知栏按钮");
        try {
            //解析 MultiAction 参数
            Bundle bundle = intent.getExtras();
            // If the intent carries no extras, bundle is null. The exception that bundleToString
            // then raises is caught below, and only a fixed message is logged.
            Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
            // Each branch matches one action string and logs the extra that belongs to it. An
            // unknown action is logged as unhandled.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String customJson = bundle.getString("cn.jpush.android.MESSAGE");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + customJson);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifyId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                String j = bundle.getString("cn.jpush.android.EXTRA");
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + j);
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // If the connection extra is absent, the state is logged as false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception ignored) {
            // The exception's own details are dropped; only this fixed label is logged.
            Log.e(TAG, "[onMultiActionClicked Exception]");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "收到通知回调 [onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "清除通知回调 [onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "注册成功回调 [onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "长连接状态回调 [onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "注册失败回调 [onCommandResult] " + cmdMessage);
    }


    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasHelper.getInstance().onMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasHelper.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasHelper.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    private void processCustomMessage(Context context, CustomMessage message) {

    }


    // 拼接所有的 intent extra 数据
    public static String bundleToString(Bundle bundle) {
        // Builds one line per entry, each starting with a newline. An empty bundle yields an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID and connection flag are read with typed getters so they print as
            // an int and a boolean.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra adds no line at all; the loop moves on after logging.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.e(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // Each top-level JSON key becomes its own line. For example, {"a":"1","b":"2"}
                    // gives "key:cn.jpush.android.EXTRA, value: [a - 1]" and the same for b.
                    // Invalid JSON is logged, and that key contributes nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Every other key is printed through the untyped get, using the value's string
                // form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        // The result is meant for logging only; it is not parsed anywhere in these files.
        return sb.toString();
    }
}

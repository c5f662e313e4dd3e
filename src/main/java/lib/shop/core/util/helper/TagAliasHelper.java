/*
 * Keeps one lazily created instance, made by getInstance under a lock on the class. Each handler
 * writes the received push message to the info log under the tag "TagAliasHelper" and does nothing
 * else.
 */
package lib.shop.core.util.helper;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the push service's answers to tag, alias and mobile-number operations and logs them.
 */
public class TagAliasHelper {
    public static final String TAG = "TagAliasHelper";
    public static TagAliasHelper instance;

    public static synchronized TagAliasHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasHelper();
        }
        return instance;
    }

    public void onTagResult(Context context, JPushMessage message) {
        // The message is logged through its toString, and context is not used.
        Log.i(TAG, "tag result " + message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "check tag result " + message);
    }

    public void onAliasResult(Context context, JPushMessage message) {
        Log.i(TAG, "alias result " + message);
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        Log.i(TAG, "mobile number result " + message);
    }
}

package app.pay.callback;

import android.content.Context;

import com.alralin.shop.utils.pay.util.PayResultListener;

/**
 * Keeps the screen that waits for the result of a payment.
 */
public class PayCallbackManager {

    public static PayCallbackManager instance;

    public PayResultListener listener;

    /**
     * context is not used. One manager serves the whole process.
     */
    public static PayCallbackManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayCallbackManager();
        }
        return instance;
    }

    public void register(PayResultListener listener) {
        // This replaces any earlier listener, so only the last registered screen is told.
        this.listener = listener;
    }
}

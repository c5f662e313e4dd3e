package app.pay.callback;

import android.app.Activity;

import app.pay.PaymentService;

/**
 * Hands the order made by the backend to the payment service and tells the registered screen how it
 * ended.
 */
public class PayHelper {

    public Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param payType 1 Alipay, 2 WeChat Pay
     * @param order   the order the backend made for the bill
     */
    public void pay(int payType, String order) {
        PayCallbackManager manager = PayCallbackManager.getInstance(activity);
        // The result goes straight to the listener registered last, so register must be called
        // before pay.
        if (PaymentService.pay(activity, payType, order)) {
            manager.listener.onPaySuccess();
        } else {
            manager.listener.onPayError();
        }
    }
}

package app.pay;

import android.app.Activity;

/**
 * Stand-in for the payment service (the Alipay and WeChat Pay SDKs with their apps), which is not
 * served here. It takes the order and answers that it was not paid. Only a test may make it answer
 * paid, with setPaid(true); the app never calls setPaid.
 */
public class PaymentService {

    private static boolean paid;

    public static void setPaid(boolean paid) {
        PaymentService.paid = paid;
    }

    /**
     * @return whether the order was paid
     */
    public static boolean pay(Activity activity, int payType, String order) {
        return paid;
    }
}

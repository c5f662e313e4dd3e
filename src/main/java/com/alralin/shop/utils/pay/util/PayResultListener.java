package com.alralin.shop.utils.pay.util;

/**
 * 支付回调
 *
 */
public interface PayResultListener {
    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付失败
     */
    void onPayError();

    /**
     * 支付取消
     */
    void onPayCancel();
}

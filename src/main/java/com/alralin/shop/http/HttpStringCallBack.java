/*
 * Callback with the same shape as the post callback: an object on success, or a code and a message
 * on failure.
 */
package com.alralin.shop.http;

/**
 * 可以把接口理解为一个announcement ，可以让不同的类之间能够进行相互通信，消息处理
 */
public interface HttpStringCallBack {
    void onSuccess(Object response);
    void onFailure(int code, String errorInfo);
}

/*
 * Callback that passes a post result back: any object on success, or a code and a message on
 * failure.
 */
package com.alralin.shop.http;

/**
 * 可以把接口理解为一个announcement ，可以让不同的类之间能够进行相互通信，消息处理
 * 在这里是把post的结果传回调用处
 */
public interface HttpPostCallBack {
//回调函数可以是有参数的，声明的方法里面的参数可以传数据
    void onSuccess(Object response);
    void onFailure(int code, String errorInfo);
}

/*
 * Generic callback that hands one result of type T back to the caller.
 */
package com.alralin.shop.Interface;

//自定义接口，onResult用于给调用者返回调用结果的
public interface OnMyResultListener<T>{
    void onResult(T result);
}

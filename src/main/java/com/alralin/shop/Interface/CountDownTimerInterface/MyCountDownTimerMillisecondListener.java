/*
 * Callback that receives only the milliseconds part of a countdown's remaining time.
 */
package com.alralin.shop.Interface.CountDownTimerInterface;

//自定义接口，将剩下的毫秒传回去
public interface MyCountDownTimerMillisecondListener {
    void OnTimeListener(long millisInSecond);
}

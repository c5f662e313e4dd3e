/*
 * Callback that receives a countdown's remaining hours, minutes and seconds, with no days field.
 */
package com.alralin.shop.Interface.CountDownTimerInterface;

//自定义接口，将剩下的小时、分钟、秒传回去
public interface MyCountDownTimerHoursListener {

    void OnTimeListener(long hoursInDay, long minutesInHour, long secondsInMinute);
}

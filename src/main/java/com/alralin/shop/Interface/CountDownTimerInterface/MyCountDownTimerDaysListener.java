/*
 * Callback that receives a countdown's remaining time, split into days, hours, minutes, seconds
 * and milliseconds.
 */
package com.alralin.shop.Interface.CountDownTimerInterface;

//自定义接口，将天数，剩下的小时、分钟、秒、毫秒传回去
public interface MyCountDownTimerDaysListener {

    void OnTimeListener(long days, long hoursInDay, long minutesInHour, long secondsInMinute, long millisInSecond);
}

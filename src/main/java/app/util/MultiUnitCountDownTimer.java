/*
 * Counts down like CountDownTimer and reports the time left in up to three formats at once, one
 * per listener: days-hours-minutes-seconds-milliseconds, hours-minutes-seconds, and raw
 * milliseconds. Listeners are set through chained setters, and onTick splits millisUntilFinished
 * for each listener that is set. onFinish sends zeros to each set listener. Passing null to a
 * setter cancels the countdown and leaves that listener as it was.
 */
package app.util;

import android.os.CountDownTimer;

import com.alralin.shop.Interface.CountDownTimerInterface.MyCountDownTimerDaysListener;
import com.alralin.shop.Interface.CountDownTimerInterface.MyCountDownTimerHoursListener;
import com.alralin.shop.Interface.CountDownTimerInterface.MyCountDownTimerMillisecondListener;

public class MultiUnitCountDownTimer extends CountDownTimer {

    /**
     * Each listener field stays null until its setter is given a non-null value; null fields are
     * skipped on tick and on finish.
     */
    public MyCountDownTimerDaysListener dhmsListener;
    public MyCountDownTimerHoursListener hmsListener;
    public MyCountDownTimerMillisecondListener millisListener;


    public MultiUnitCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * set a listener and the countdown time will be formatted as hh:mm:ss
     */
    public MultiUnitCountDownTimer setHmsListener(MyCountDownTimerHoursListener hmsTickListener){
        if(hmsTickListener == null){
            stop();
        }else {
            this.hmsListener = hmsTickListener;
        }
        return this;
    }

    /**
     * set a listener and the countdown time will be formatted as dd hh:mm:ss
     */
    public MultiUnitCountDownTimer setDhmsListener(MyCountDownTimerDaysListener dhmsTickListener){
        if(dhmsTickListener == null){
            stop();
        }else {
            this.dhmsListener = dhmsTickListener;
        }
        return this;
    }

    /**
     * set a listener and callback every countdown glance
     */
    public MultiUnitCountDownTimer setMillisListener(MyCountDownTimerMillisecondListener millisTickListener){
        if(millisTickListener == null){
            stop();
        }else {
            this.millisListener = millisTickListener;
        }
        return this;
    }

    public void stop(){
        cancel();
    }

    @Override
    public void onFinish() {
        if(null != dhmsListener){
            dhmsListener.OnTimeListener(0,0, 0, 0, 0);
        }

        if(null != hmsListener){
            hmsListener.OnTimeListener(0, 0, 0);
        }

        if(null != millisListener){
            millisListener.OnTimeListener(0);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Boxed Integer constants; one day is 86,400,000 ms, which still fits in an int, and the
        // long arithmetic below unboxes them.
        Integer millsPerDay = 1 * 1000 * 60 * 60 * 24;
        Integer millsPerHour = 1 * 1000 * 60 * 60;
        Integer millsPerMinute = 1 * 1000 * 60;
        Integer millsPerSecond = 1 * 1000;


        if (dhmsListener != null){
            // Takes off whole units from largest to smallest: 90,061,001 ms gives 1 day, 1 hour, 1
            // minute, 1 second and 1 ms.
            long day = millisUntilFinished/millsPerDay;
            long hour = (millisUntilFinished - day*millsPerDay) / millsPerHour;
            long minute = (millisUntilFinished- day * millsPerDay - hour * millsPerHour) / millsPerMinute;
            long second = (millisUntilFinished - day * millsPerDay - hour * millsPerHour - minute * millsPerMinute) / millsPerSecond;
            long millis = millisUntilFinished - day * millsPerDay - hour * millsPerHour - minute * millsPerMinute - second * millsPerSecond;
            dhmsListener.OnTimeListener(day, hour, minute,second, millis);
        }

        if(hmsListener != null){
            // Hours are not capped at 24, so 90,061,001 ms gives 25 hours, 1 minute, 1 second; the
            // modulo steps drop the larger units.
            long hour = millisUntilFinished/millsPerHour;
            long minute = (millisUntilFinished % millsPerHour) / millsPerMinute;
            long second = (millisUntilFinished % millsPerMinute) / millsPerSecond;
            hmsListener.OnTimeListener(hour, minute,second);
        }

        if(null != millisListener){
            // Receives millisUntilFinished unchanged, so the listener can format it however it
            // needs.
            millisListener.OnTimeListener(millisUntilFinished);
        }
    }
}

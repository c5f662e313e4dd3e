/*
 * Runs a countdown on a code-request TextView: each tick disables the view and shows the whole
 * seconds left, and finishing or losing the view restores the clickable text and cancels the
 * countdown. The view is held only weakly, so the timer does not keep it alive.
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CodeCountDownTimer extends CountDownTimer {

    public CountDownTimer timer;
    public WeakReference<TextView> textViewRef;

    public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textViewRef = new WeakReference<>(view);
        // Kept so resetButton can cancel this timer once; it is then cleared, so a later reset
        // only restores the view.
        this.timer = this;
    }

    public void resetButton(){
        TextView view = textViewRef.get();
        if (view != null){
            view.setClickable(true);
            view.setText("获取验证码");
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onFinish() {
        resetButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView view = textViewRef.get();
        if (view != null){
            view.setClickable(false);
            // Integer division drops the remainder, so 59,999 ms left shows as 59 seconds.
            view.setText(millisUntilFinished / 1000 + "秒");
        }else {
            resetButton();
        }
    }
}

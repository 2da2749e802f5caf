/*
 * Counts down on a TextView, keeping it disabled and showing the seconds left, then restores the
 * label captured at construction and enables it again.
 */
package com.belvoro.xyd.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

//验证码倒计时
public class TimeCount extends CountDownTimer {
    private TextView view;
    private CharSequence text;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division truncates, so 59400 ms left shows 59.
        view.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setEnabled(true);
    }
}

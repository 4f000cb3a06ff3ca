/*
 * Runs the countdown on a verification-code button. While the timer runs, each tick disables the
 * TextView and shows the remaining seconds in grey on a press_no background, with the two leading
 * digits in red. On finish it restores the label, white text and press_login background and makes
 * the view clickable again. The caller passes the total time and the interval in milliseconds,
 * then calls start.
 */
package com.evvania.smartband.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evvania.smartband.R;

public class YZMCountTime extends CountDownTimer {
    private TextView textView;
    private Activity activity;
    public YZMCountTime(TextView textView, Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);
        // Integer division truncates, e.g. 5,400 ms shows 5; values under 10 get a leading 0
        // ("05"), so the red span below always covers exactly two digits.
        l = l / 1000;
        if (l<10){
            textView.setText("0" + l + "秒后重试");
        }else
            textView.setText(l + "秒后重试");
        textView.setBackgroundResource(R.drawable.press_no);
        textView.setTextColor(activity.getResources().getColor(R.color.text_gray));
        Spannable span = new SpannableString(textView.getText().toString());//获取按钮的文字
        //让前两位倒计时数字显示为红色
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setClickable(true);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.press_login);
    }
}

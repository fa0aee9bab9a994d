/*
 * Counts down on a verification-code button. Each tick swaps in the waiting background and text
 * colour and shows the seconds left. When time is up, the button is made clickable again and gets
 * the get_again label, the white text colour and its other background.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;

//倒计时：获取验证码按钮（绑定手机、切换账号、登录页共用）
public class TimeCount extends CountDownTimer {
    private final TextView mGetCode;

    public TimeCount(TextView getCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        mGetCode = getCode;
    }

    @Override
    public void onFinish() {
        Context context = mGetCode.getContext();
        mGetCode.setText(context.getString(R.string.get_again));
        // onTick never touches clickability, so this is the only place in the timer that turns the
        // button back on.
        mGetCode.setClickable(true);
        mGetCode.setTextColor(ContextCompat.getColor(context, R.color.white));
        mGetCode.setBackgroundResource(R.drawable.code_orange_back);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Context context = mGetCode.getContext();
        mGetCode.setBackgroundResource(R.drawable.round_sendcode_gray);
        // Integer division floors the seconds, so 59,999 ms left shows as 59s; ticks come at the
        // countDownInterval passed to the constructor.
        mGetCode.setText(millisUntilFinished / 1000 + "s" + context.getString(R.string.later_getcode));
        mGetCode.setTextColor(ContextCompat.getColor(context, R.color.code_gray));
    }
}

/*
 * Implements a login screen that takes a phone number and a verification code. initData binds the
 * two input fields and two buttons from the inflated layout, routes both button clicks to onClick,
 * and re-evaluates the confirm button each time the code text changes. onClick either requests a
 * code through LoginUtils and starts a countdown on the get-code button, or checks both fields and
 * calls LoginUtils.login. A failed login toasts the returned message. initData has to run before
 * any click, because it creates loginUtils.
 */
package com.elneza.reader.lemengreader.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseFragment;
import com.elneza.reader.lemengreader.utils.LoginUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.TimeCount;
import com.elneza.reader.lemengreader.utils.ToastUtil;

/**
 * 手机号 + 验证码登录页（LekuLoginActivity 的“登录”页），登录成功后关闭所在页面
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are protected so that subclasses can reach the bound views, as RegisterFragment
     * does to relabel mConfirm.
     */
    protected EditText mMobile;
    protected EditText mCode;
    protected TextView mGetCode;
    protected TextView mConfirm;
    private LoginUtils loginUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {
        super.initData();
        mMobile = rootView.findViewById(R.id.et_phone);
        mCode = rootView.findViewById(R.id.et_verification_code);
        mGetCode = rootView.findViewById(R.id.get_verification_code);
        mConfirm = rootView.findViewById(R.id.tv_confirm);
        mGetCode.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // Only the code field is watched, so the button state is recomputed when the code text
        // changes and not when only the phone text changes.
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only if the phone passes isValidPhone and the code is
                // non-empty. For example, a valid phone with code "1" gives a clickable button on
                // the red background, and an empty code gives an unclickable gray one.
                if (StringUtils.isValidPhone(mMobile.getText().toString()) && !TextUtils.isEmpty(mCode.getText().toString())) {
                    mConfirm.setClickable(true);
                    mConfirm.setBackgroundResource(R.drawable.circletangle_lightred);
                } else {
                    mConfirm.setClickable(false);
                    mConfirm.setBackgroundResource(R.drawable.round_sendcode_gray);
                }
            }
        });
        // Any onClick branch that sends or logs in needs this instance, so clicks assume initData
        // has already completed.
        loginUtils = new LoginUtils(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code:
                if (StringUtils.isValidPhone(mMobile.getText().toString())) {
                    loginUtils.sendVerificationCode(mMobile.getText().toString());
                    // TimeCount receives 60 * 1000 = 60000 ms in total with 1000 ms ticks, driving
                    // mGetCode for 60 one-second steps. Clickability is turned off right after it
                    // starts, so the code cannot be requested again during the count.
                    new TimeCount(mGetCode, 60 * 1000, 1000).start();
                    mGetCode.setClickable(false);
                } else {
                    ToastUtil.showToast(getString(R.string.input_effective_phone));
                }
                break;
            case R.id.tv_confirm:
                // These checks are still needed because setOnClickListener leaves mConfirm
                // clickable until the watcher first runs.
                if (!StringUtils.isValidPhone(mMobile.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.mobile_error));
                    return;
                }
                // Each rejected case shows its own toast and returns before login is called.
                if (StringUtils.isBlank(mCode.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.input_code));
                    return;
                }
                loginUtils.login(mMobile.getText().toString(), mCode.getText().toString(), new LoginUtils.LoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        // getActivity() returns null once the fragment is detached, so it is
                        // checked before finish is called.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onLoginFailed(String retCode, String retMsg) {
                        // Only retMsg is shown; retCode is not used here.
                        ToastUtil.showToast(retMsg);
                    }
                });
                break;
            default:
                break;
        }
    }
}

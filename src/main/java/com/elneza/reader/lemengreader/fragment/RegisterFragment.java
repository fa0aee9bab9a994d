/*
 * Reuses the whole LoginFragment flow and only changes the confirm button's label after the views
 * are bound.
 */
package com.elneza.reader.lemengreader.fragment;

/**
 * 注册页（LekuLoginActivity 的“注册”页）：手机号 + 验证码登录即完成注册（login/mobile/login 同时注册新号码），
 * 所以与登录页相同，只是按钮文字不同。
 */
public class RegisterFragment extends LoginFragment {

    @Override
    protected void initData() {
        super.initData();
        // This must come after super.initData(), because that call assigns mConfirm.
        mConfirm.setText("注册");
    }
}

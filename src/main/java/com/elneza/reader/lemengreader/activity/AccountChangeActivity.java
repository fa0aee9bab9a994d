/*
 * Screen for logging in with a phone number and a text code, which also offers third-party
 * authorization. A watcher on the code field turns the confirm button on or off. The confirm click
 * checks the number and the code again, then calls LoginUtils.login, whose success sets RESULT_OK
 * and finishes the screen. Asking for a code sends it through LoginUtils and starts a 60-second
 * countdown on that button. finish is overridden, so when the screen was opened from the welcome
 * flow, leaving it always starts MainActivity.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.utils.LoginUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.TimeCount;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 手机号登录 / 切换账号界面
 * <p>
 * 从欢迎页进入（welcome_start_bindphone）时欢迎页已经关闭，所以无论登录成功还是返回，离开本页时都进入首页。
 */
public class AccountChangeActivity extends BaseActivity {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.et_phone) EditText mMobile;
    @BindView(R.id.et_verification_code) EditText mCode;
    @BindView(R.id.get_verification_code) TextView mGetCode;
    @BindView(R.id.tv_confirm) TextView mLoginTv;

    /**
     * Built in initData from this activity's context, and used to send codes, log in and
     * authorize.
     */
    private LoginUtils loginUtils;
    private UMShareAPI shareAPI;
    /**
     * 是否由欢迎页打开
     */
    private boolean fromWelcome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_change;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read once here; finish relies on it to decide whether to start the home screen.
        fromWelcome = getIntent().getBooleanExtra("welcome_start_bindphone", false);
        String title = getIntent().getStringExtra("top_title");
        // Falls back to the default title when top_title is missing or empty.
        tvTitle.setText(TextUtils.isEmpty(title) ? "切换账号" : title);
        ivBack.setVisibility(View.VISIBLE);
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit to the code field and recomputes the button from both
                // fields: it is enabled only for a valid phone number and a code that is not
                // empty.
                if (StringUtils.isValidPhone(mMobile.getText().toString()) && !TextUtils.isEmpty(mCode.getText().toString())) {
                    mLoginTv.setClickable(true);
                    mLoginTv.setBackgroundResource(R.drawable.circletangle_lightred);
                } else {
                    mLoginTv.setClickable(false);
                    mLoginTv.setBackgroundResource(R.drawable.round_sendcode_gray);
                }
            }
        });
        // Kept in a field so that onActivityResult can pass the authorization result back to it.
        shareAPI = UMShareAPI.get(this);
        loginUtils = new LoginUtils(context);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.get_verification_code, R.id.qq_icon, R.id.weixin_icon, R.id.rules, R.id.privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The checks are repeated on click; a bad number stops here with a toast before
                // the code is looked at.
                if (!StringUtils.isValidPhone(mMobile.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.mobile_error));
                    return;
                }
                // A blank code also stops here, so login is only called with both values present.
                if (StringUtils.isBlank(mCode.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.input_code));
                    return;
                }
                login();
                break;
            case R.id.get_verification_code:
                if (StringUtils.isValidPhone(mMobile.getText().toString())) {
                    loginUtils.sendVerificationCode(mMobile.getText().toString());
                    // Starts a TimeCount on mGetCode with 60 000 ms in total and a 1 000 ms step;
                    // the button is made unclickable so a second request cannot be sent from it at
                    // once.
                    TimeCount time = new TimeCount(mGetCode, 60 * 1000, 1000);
                    time.start();
                    mGetCode.setClickable(false);
                } else {
                    ToastUtil.showToast(getString(R.string.input_effective_phone));
                }
                break;
            case R.id.qq_icon:
                loginUtils.authorize(this, shareAPI, SHARE_MEDIA.QQ);
                break;
            case R.id.weixin_icon:
                loginUtils.authorize(this, shareAPI, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rules:
                openWeb("https://novel.example/user_agreement.html", getString(R.string.read_user_agreement));
                break;
            case R.id.privacy_policy:
                openWeb("https://novel.example/privacy-policy.html", getString(R.string.read_privacy_policy));
                break;
            default:
                break;
        }
    }

    /**
     * On success, RESULT_OK tells a caller that started this screen for a result that the login
     * worked; on failure, the returned message is shown and the screen stays open.
     */
    private void login() {
        loginUtils.login(mMobile.getText().toString(), mCode.getText().toString(), new LoginUtils.LoginListener() {
            @Override
            public void onLoginSuccess() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onLoginFailed(String retCode, String retMsg) {
                ToastUtil.showToast(retMsg);
            }
        });
    }

    /**
     * Same helper as on the about screen: the page address and title go to WebViewActivity through
     * its own extra keys.
     */
    private void openWeb(String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_WEB_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_TAB_TITLE, title);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call, the share API would not receive the result of the authorization
        // screen it started.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // 欢迎页已关闭，离开时进入首页（第三方登录成功时由 LoginUtils 直接调用 finish）
        if (fromWelcome && !isFinishing()) {
            // isFinishing stops a second call to finish from starting MainActivity twice.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }
}

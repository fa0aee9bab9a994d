/*
 * Lets a user attach a phone number to an account. The user enters a number, requests an SMS code,
 * types it in and confirms; the QQ or WeChat icons start an authorization through LoginUtils
 * instead. initData must run first, because it creates the code-field watcher, the Umeng share API
 * and LoginUtils, and both onViewClicked and onActivityResult depend on them. Both network calls
 * run on an IO thread and report on the main thread. A successful bind stores the account name,
 * posts an EventBus message and closes the screen; a "phone already registered" reply offers a
 * dialog leading to AccountChangeActivity.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.BindPhoneEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.dialog.AddToShelfDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.LoginUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.TimeCount;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号绑定界面
 */

public class BindPhoneActivity extends BaseActivity {
    /**
     * Created in initData. The QQ and WeChat cases of onViewClicked use it together with shareAPI.
     */
    private LoginUtils loginUtils;
    /**
     * Obtained in initData and used again in onActivityResult to pass third-party authorization
     * results back to the SDK.
     */
    private UMShareAPI shareAPI;
    /**
     * BindPhoneActivity_ViewBinding fills these fields and wires onViewClicked, so the layout must
     * contain every id listed here.
     */
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.et_mobile) EditText mMobile;
    @BindView(R.id.et_verification_code) EditText mCode;
    @BindView(R.id.get_verification_code) TextView mGetCode;
    @BindView(R.id.tv_confirm) TextView mLoginTv;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        super.initData();
        ivBack.setVisibility(View.VISIBLE);
        // Only edits to the code field recompute the confirm button's state. Editing mMobile alone
        // leaves the button unchanged until the code text changes again.
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: a number that StringUtils.isValidPhone accepts plus code "1234" makes
                // confirm clickable with the red background. Clearing the code makes it
                // unclickable and gray again.
                if (StringUtils.isValidPhone(mMobile.getText().toString()) && !TextUtils.isEmpty(mCode.getText().toString())) {
                    mLoginTv.setClickable(true);
                    mLoginTv.setBackgroundResource(R.drawable.circletangle_lightred);
                } else {
                    mLoginTv.setClickable(false);
                    mLoginTv.setBackgroundResource(R.drawable.round_sendcode_gray);
                }
            }
        });
        shareAPI =UMShareAPI.get(this);
        loginUtils = new LoginUtils(context);
    }

    @OnClick({R.id.tv_confirm, R.id.qq_icon, R.id.weixin_icon, R.id.get_verification_code,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Phone and code are checked again here, so the watcher's clickable state is not
                // the only guard before bindPhone runs.
                if (!StringUtils.isValidPhone(mMobile.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.mobile_error));
                    return;
                }
                if (StringUtils.isBlank(mCode.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.input_code));
                    return;
                }
                bindPhone();
                break;
            case R.id.get_verification_code:
                if (StringUtils.isValidPhone(mMobile.getText().toString())) {
                    // The TimeCount (60 000 ms total, 1 000 ms step) starts and mGetCode becomes
                    // unclickable without waiting for the server's reply, so both happen even if
                    // sending fails.
                    initToolbar();
                    TimeCount time = new TimeCount(mGetCode, 60 * 1000, 1000);
                    time.start();
                    // Nothing in this class makes mGetCode clickable again.
                    mGetCode.setClickable(false);
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.input_effective_phone));
                }
                break;
            case R.id.qq_icon:
                // authorize receives this activity and shareAPI; its result comes back through
                // onActivityResult below.
                loginUtils.authorize(this,shareAPI, SHARE_MEDIA.QQ );
                break;
            case R.id.weixin_icon:
                loginUtils.authorize(this,shareAPI, SHARE_MEDIA.WEIXIN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed for the Umeng SDK to finish the QQ or WeChat authorization started
        // from onViewClicked.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void initToolbar() {
        // Sends the number with type "bind". A retCode of "0" means the code was sent, any other
        // code shows the server's retMsg, and a transport error shows the generic failure toast.
        RetrofitHelper.getUserService().sendVerifyCode(mMobile.getText().toString(), "bind")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse response) -> {
                    if ("0".equals(response.getRetCode())) {
                        ToastUtil.showToast(getString(R.string.send_code_success));
                    } else {
                        ToastUtil.showToast(response.getRetMsg());
                    }
                }, e -> {
                    ToastUtil.showToast(getString(R.string.send_code_fail));
                    e.printStackTrace();
                });
    }

    private void bindPhone() {
        // map comes after observeOn, so HttpResultFunc turns the response into a BindPhoneEntity
        // on the main thread. Errors, including any raised by that step, are only printed and show
        // no toast.
        RetrofitHelper.getUserService().bindMobile(mMobile.getText().toString() + "",
                mCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<BindPhoneEntity>())
                .subscribe((BindPhoneEntity bean) -> {
                    if ("0".equals(bean.getBusCode())) {
                        ToastUtil.showToast(getString(R.string.success_bind_mobile));
                        // The same user name goes under both account keys, and the already-bound
                        // flag is set before the 2001 event is posted.
                        SharedPreUtils.getInstance().putString("user_account", bean.getUserName());
                        SharedPreUtils.getInstance().putString("user_account_auto_login", bean.getUserName());
                        SharedPreUtils.getInstance().putBoolean("from_bind_phone_already_bind", true);
                        //绑定成功
                        EventBus.getDefault().post(new EventBusMessage(2001));
                        finish();
                    } else {
                        // The server's message is shown for every nonzero busCode. For "8001" the
                        // dialog is added only while the activity is neither destroyed nor
                        // finishing, because a dialog cannot be shown on a dead window.
                        ToastUtil.showToast(bean.getBusMsg());
                        //该手机号已经注册
                        if ("8001".equals(bean.getBusCode())&& !isDestroyed()&& !isFinishing()) {
                            showBindDialog();
                        }
                    }
                }, e -> e.printStackTrace());
    }

    private void showBindDialog() {
        // The negative button closes this screen. The positive button opens AccountChangeActivity
        // and then closes this screen, so either choice ends binding here.
        AddToShelfDialog.Builder builder = new AddToShelfDialog.Builder(this).setTitleVisibility(8).setCloseVisibility(8).setMessageGravity(1)
                .setNegativeTextColor(ContextCompat.getColor(context, R.color.updatalist))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.white))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定
                        launchActivity(AccountChangeActivity.class);
                        finish();
                    }
                });
        String toastMessage = "温馨提示\n\n你的手机号码已注册\n可前往切换账号页面登录";
        SpannableString string = new SpannableString(toastMessage);
        // The offsets follow the 27-character message: 0 to 5 covers the four-character heading
        // plus its newline at 20dp, and 5 to 27 covers the remaining 22 characters, colored and at
        // 16dp. Changing the text means updating these offsets.
        string.setSpan(new AbsoluteSizeSpan(20, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.updatalist)), 5, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(16, true), 5, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(string);
        builder.create().show();
    }
}

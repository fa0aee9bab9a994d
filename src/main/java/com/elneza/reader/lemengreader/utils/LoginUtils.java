/*
 * Handles user sign-in in two ways: phone number plus SMS code through the backend, and QQ or
 * WeChat OAuth through UMShareAPI. The OAuth path runs authorize, then fetchUserInfo on success,
 * then loginWithOauth, which posts the profile to the backend. Every network call runs on the IO
 * scheduler and delivers on the main thread. A successful login stores the user in SharedPreUtils,
 * posts EventBusMessage 2002, and shows a toast. The OAuth path also finishes the context, so that
 * context must be an Activity.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.listener.OnUserLoginListener;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.LoginByEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {

    /**
     * Platform values sent as loginType to bindThirdParty; loginWithOauth compares against
     * PLATFORM_QQ.
     */
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WEIXIN = "weixin";
    /**
     * Success value compared against retCode and busCode in the responses.
     */
    public static final String SUCCESS_CODE = "0";

    private OnUserLoginListener loginListener;
    private Context context;

    public LoginUtils(Context context) {
        this.context = context;
    }

    //验证码登录回调监听器
    public interface LoginListener {
        /**
         * Called only after the user fields are stored and the success event has been posted.
         */
        void onLoginSuccess();
        /**
         * Receives the busCode and busMsg of a non-success reply. A network or mapping error does
         * not reach this listener; it only produces a toast.
         */
        void onLoginFailed(String retCode, String retMsg);
    }

    public void setLoginListener(OnUserLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /*******************************************************
     * 公共方法区
     */
    public void onLoginResult(String openId, String loginType) {

    }

    /*******************************************************
     * 验证码登录业务逻辑
     */

    /**
     * 登录接口请求后台发送验证码
     *
     * @param phoneNumber 手机号码
     */
    public void sendVerificationCode(String phoneNumber) {
        // "login" is sent with the phone number. The outcome is only shown as a toast, and no
        // callback is made.
        RetrofitHelper.getUserService().sendVerifyCode(phoneNumber, "login")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<BaseResponse>) loginResult -> {
                    if (SUCCESS_CODE.equals(loginResult.getRetCode())) {
                        ToastUtil.showToast(context.getString(R.string.send_code_success));
                    } else {
                        ToastUtil.showToast(loginResult.getRetMsg());
                    }
                }, (Consumer<Throwable>) throwable -> {
                    ToastUtil.showToast(context.getString(R.string.send_code_fail));
                    throwable.printStackTrace();
                });
    }

    /**
     * 使用手机号和验证码进行注册和登录
     *
     * @param phoneNumber   手机号
     * @param code          验证码
     * @param loginListener 登录回调
     */
    public void login(String phoneNumber, String code, LoginListener loginListener) {
        // The HttpResultFunc map sits after observeOn, so it runs on the main thread.
        RetrofitHelper.getUserService().loginByMobile(phoneNumber, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribe((Consumer<LoginByEntity>) entity -> {
                    if (SUCCESS_CODE.equals(entity.getBusCode())) {
                        ToastUtil.showToast(context.getString(R.string.success_login));
                        //记录登录用户信息
                        SharedPreUtils.getInstance().putString("user_account", entity.getPhoneNum());
                        // The phone number is stored twice; the auto-login key is written only on
                        // this path.
                        SharedPreUtils.getInstance().putString("user_account_auto_login", entity.getPhoneNum());
                        SharedPreUtils.getInstance().putString("user_name", entity.getNick());
                        SharedPreUtils.getInstance().putString("user_head_image_url", entity.getHeader());
                        SharedPreUtils.getInstance().putString("user_uid", entity.getUserId());
                        SharedPreUtils.getInstance().putString("visual_id", entity.getMemberID());

                        // 通知登录成功
                        EventBus.getDefault().post(new EventBusMessage(2002));

                        // This is the method parameter, not the loginListener field, and it must
                        // be non-null on both branches.
                        loginListener.onLoginSuccess();
                    } else {
                        loginListener.onLoginFailed(entity.getBusCode(), entity.getBusMsg());
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // On error the caller's listener is not called.
                    ToastUtil.showToast(context.getString(R.string.fail_login));
                    throwable.printStackTrace();
                });
    }

    /**
     * 第三方登录
     *
     * @param loginType 登录类型
     * @param name      昵称
     * @param photo     头像
     */
    public void loginWithOauth(String loginType, String name, final String photo, Map<String, String> resultMap) {
        // Gender maps to sex as follows: missing or empty gives "0", text equal to the localized
        // male string gives "M", and any other text gives "F".
        String gender = resultMap.get("gender");
        String sex = "0";
        if (!TextUtils.isEmpty(gender)) {
            sex = gender.equals(context.getString(R.string.male)) ? "M" : "F";
        }

        // If the map lacks openid or unionid, the missing value is sent as null.
        String openId = resultMap.get("openid");
        String unionId = resultMap.get("unionid");

        RetrofitHelper.getUserService().bindThirdParty(loginType, name, photo, sex, openId, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribe(new BaseSubscriber<LoginByEntity>(context) {
                    @Override
                    public void onSuccess(LoginByEntity entity) {
                        super.onSuccess(entity);
                        if (SUCCESS_CODE.equals(entity.getBusCode())) {
                            SharedPreUtils.getInstance().putString("user_name", entity.getNick());
                            SharedPreUtils.getInstance().putString("user_head_image_url", entity.getHeader());
                            // Any loginType other than PLATFORM_QQ, including the empty string
                            // from an unknown platform, stores the WeChat label as the account.
                            if (loginType.equals(PLATFORM_QQ)) {
                                SharedPreUtils.getInstance().putString("user_account", "QQ");
                            } else {
                                SharedPreUtils.getInstance().putString("user_account", "微信");
                            }
                            // Unlike the code login, this path does not store the auto-login
                            // account.
                            SharedPreUtils.getInstance().putString("user_uid", entity.getUserId());
                            SharedPreUtils.getInstance().putString("visual_id", entity.getMemberID());

                            // 通知登录成功
                            EventBus.getDefault().post(new EventBusMessage(2002));
                            ToastUtil.showToast("登陆成功");

                            // 关闭登录页面
                            ((Activity) context).finish();
                        } else {
                            ToastUtil.showToast(entity.getBusMsg());
                        }
                    }
                });

    }

    /**
     * 第三方登录授权
     *
     * @param activity  Context
     * @param umShareAPI UMShareAPI
     * @param share_media 授权目标平台
     */
    public void authorize(Activity activity, UMShareAPI umShareAPI, SHARE_MEDIA share_media) {
        // After authorization succeeds, the profile is requested next. An error does nothing
        // visible.
        umShareAPI.doOauthVerify(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only a non-null data map counts as success.
                if (data != null) {
                    ToastUtil.showToast(activity.getString(R.string.auth_success));
                    fetchUserInfo(activity, umShareAPI, share_media);
                } else {
                    ToastUtil.showToast(activity.getString(R.string.auth_fail));
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showToast(activity.getString(R.string.auth_cancel));
            }
        });
    }


    private void fetchUserInfo(Activity activity, UMShareAPI umShareAPI, SHARE_MEDIA share_media) {

        // Fetches the profile for the same platform that was just authorized.
        umShareAPI.getPlatformInfo(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d("umShareAPI", "Start");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("umShareAPI", "Complete");
                if (data != null) {
                    String loginType = "";
                    String photo = "";
                    String name = activity.getString(R.string.visitor);
                    // QQ and WeChat use different keys for the name and avatar. Any other platform
                    // sends an empty loginType and photo, with the visitor name.
                    if (share_media == SHARE_MEDIA.QQ) {
                        loginType = PLATFORM_QQ;
                        name = data.get("screen_name");
                        photo = data.get("profile_image_url");
                    } else if (share_media == SHARE_MEDIA.WEIXIN) {
                        loginType = PLATFORM_WEIXIN;
                        name = data.get("name");
                        photo = data.get("iconurl");

                    }
                    // The full map is passed on so loginWithOauth can read gender, openid and
                    // unionid.
                    loginWithOauth(loginType, name, photo, data);
                } else {
                    ToastUtil.showToast(activity.getString(R.string.auth_fail));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("umShareAPI", "Error");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("umShareAPI", "Cancel");
            }

        });
    }
}

/*
 * Sets up the process when the app starts: it keeps the application context for static access,
 * initialises the analytics, social, push, feedback and ad SDKs, and applies the saved night-mode
 * setting. Custom-action notification clicks go through notificationClickHandler to
 * handleRawMessage. That method reads the message's "extra" object and opens book details,
 * recharge, coupons or a web page. If handling throws, the main activity opens instead. Each open
 * method starts its activity from the application itself.
 */
package com.elneza.reader.lemengreader;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.elneza.reader.lemengreader.activity.BookCouponsActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.WebViewActivity;
import com.elneza.reader.lemengreader.base.TTAD.TTAdManagerHolder;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONObject;

public class LekuApplication extends Application {

    /**
     * Any exception from handleRawMessage, such as an "extra" object with no "type" key, makes the
     * click open the main activity instead.
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            try {
                handleRawMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                SystemUtils.openMainActivity(context);
            }
        }
    };

    private void handleRawMessage(UMessage msg) throws Exception {
        JSONObject rawMsg = msg.getRaw();
        // A message without "extra" is ignored and opens nothing. Because no exception is thrown,
        // the main-activity fallback does not run either.
        if (rawMsg.has("extra")) {
            JSONObject obj = rawMsg.getJSONObject("extra");
            if (obj != null) {
                // Type is compared as text through toString, so a JSON number 1 and a string "1"
                // both match. For example, {"type":"1","value":"42"} opens details for book "42".
                // An unlisted type such as "5" does nothing.
                switch (obj.get("type").toString()) {
                    case "1":
                        openBookDetail(obj.get("value").toString());
                        break;
                    case "2":
                        openRechargePage();
                        break;
                    case "3":
                        openCouponsPage();
                        break;
                    case "4":
                        openWebPage(obj.get("value").toString());
                        break;
                }
            }
        }
    }

    // 跳转到优惠券页面
    public void openCouponsPage() {
        // Started from the application context, which needs the new-task flag (without it the
        // platform rejects the start and the fallback opens the main screen).
        Intent intent = new Intent(this, BookCouponsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 跳转到书籍详情
    public void openBookDetail(String bookId) {
        Intent intent = new Intent(this, BookDetailsActivity.class);
        // The value from the push message is passed on unchanged as a string under "book_id".
        intent.putExtra("book_id", bookId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 跳转到充值
    public void openRechargePage() {
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    // 跳转到网页
    public void openWebPage(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Null until onCreate runs. getAppContext returns this field.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        configureSocialPlatforms();
        registerPush();
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
        //初始化穿山甲
        TTAdManagerHolder.init(this);
        //监测代码
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Night mode is set only when the SDK level is 23 or above. On 22 and below, the default
        // mode is left unchanged.
        if (Build.VERSION.SDK_INT > 22) {
            applyNightMode();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any SDK class in them is loaded.
        MultiDex.install(this);
    }

    //根据设置切换夜间模式
    private void applyNightMode() {
        // With no saved "is_night" value, the default false selects day mode.
        if (SharedPreUtils.getInstance().getBoolean("is_night", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void configureSocialPlatforms() {
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }


    //配置推送
    private void registerPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Both registration callbacks are empty, so success or failure of push registration is not
        // acted on.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        // Routes custom-action notification clicks to notificationClickHandler.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //声音
        mPushAgent.setNotificationPlaySound(1);
        // Registers the vendor push channels in addition to the main push agent.
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}

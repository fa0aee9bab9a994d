/*
 * Maps integer codes from banners and other screens to activity launches. navigate stores its
 * context in a static field and starts a screen through launch, while the open methods build their
 * own Intent from the given context and extras. A code without a case in a method is ignored and
 * nothing starts.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.elneza.reader.lemengreader.activity.BindPhoneActivity;
import com.elneza.reader.lemengreader.activity.BookTypesActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.WebViewActivity;

public class JumpUtils {

    /**
     * Holds the context of the most recent navigate call. launch reads it, so launch only works
     * after navigate has set it, and the static reference keeps that context alive until it is
     * replaced.
     */
    private static Context appContext;


    /**
     * 跳转消息界面--Banner跳转到相应的界面类型
     */
    public static void navigate(Context context, int code) {
        // Stored before the switch, even for codes that start nothing.
        appContext = context;
        switch (code) {

            case 11:// 绑定手机
                launch(BindPhoneActivity.class);
                break;
            case 41:// 充值
                launch(RechargeActivity.class);
                break;
        }
    }
    /**
     * 跳转to充值界面
     */
    public static void openRecharge(Context context, int code,String mBookId) {
        // Only code 41 starts RechargeActivity, passing mBookId under "book_id"; other codes do
        // nothing.
        switch (code) {

            case 41:// 充值
                Intent intent = new Intent(context, RechargeActivity.class);
                intent.putExtra("book_id",mBookId);
                context.startActivity(intent);

                break;
        }
    }
    /**
     * 跳转消息界面--Banner跳转到相应的界面类型
     */
    public static void openByCode(Context context, int code,String key ,String content) {

        switch (code){
            // Code 24 puts content under "type_name" and again under the caller's key, so the
            // target sees the same text under both names.
            case 24:
                Intent intents = new Intent(context, BookTypesActivity.class);
                intents.putExtra("type_name",content);
                intents.putExtra(key,content);
                context.startActivity(intents);
                break;
            // For code 51 the key argument carries the page URL as "web_url", and content becomes
            // the tab title.
            case 51:
                Intent intentw = new Intent(context, WebViewActivity.class);
                intentw.putExtra("web_url",key);
                intentw.putExtra("tab_title",content);
                context.startActivity(intentw);
                break;
        }
    }
    /**
     * 跳转标签页面
     */
    public static void openBookTypes(Context context, int code,String with,String key, String content) {
        // Unlike openByCode, the shown type name (with) and the value under key (content) can
        // differ. Only code 24 acts.
        switch (code){
            case 24:
                Intent intents = new Intent(context, BookTypesActivity.class);
                intents.putExtra("type_name",with);
                intents.putExtra(key,content);
                context.startActivity(intents);
                break;

        }
    }

    /**
     * Starts the activity with no extras, using the context saved by navigate.
     */
    private static void launch(Class<? extends AppCompatActivity> activityClass) {
        Intent intent = new Intent(appContext, activityClass);
        appContext.startActivity(intent);
    }

}

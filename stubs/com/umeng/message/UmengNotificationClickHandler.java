package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's notification click handler (not served by any registry): the app
 * overrides dealWithCustomAction; no push service calls it here (a test may call it directly).
 */
public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}

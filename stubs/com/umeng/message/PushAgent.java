package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push (not served by any registry): there is no push service, so registering
 * reports nothing, aliases are not added (their callback is not called) and no notification
 * arrives. The click handler given is kept.
 */
public class PushAgent {

    private static PushAgent instance;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationPlaySound(int playSound) {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
    }
}

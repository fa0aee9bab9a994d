package com.umeng.message;

/**
 * Stand-in for Umeng push's registration callback (not served by any registry).
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}

/*
 * Gives static code the application Context by delegating to LekuApplication.getAppContext.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;

import com.elneza.reader.lemengreader.LekuApplication;

/**
 * 全局Context
 */
public class ContextUtils {

    public static Context getContext() {
        return LekuApplication.getAppContext();
    }
}

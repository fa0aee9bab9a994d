/*
 * Shows short toasts by reusing a single Toast, so a new message replaces the text of the current
 * one instead of queueing behind it. The other methods route into showToast: from a resource id,
 * from any thread by posting to the main looper, and as a network warning.
 */
package com.elneza.reader.lemengreader.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String str) {
        // Null or empty messages are ignored without showing anything.
        if (!TextUtils.isEmpty(str)) {
            if (toast == null) {
                toast = Toast.makeText(LekuApplication.getAppContext(), str, Toast.LENGTH_SHORT);
                toast.setText(str);
            } else {
                toast.setText(str);
            }
            toast.show();
        }
    }

    public static void showToastRes(int resId) {
        showToast(LekuApplication.getAppContext().getString(resId));
    }

    public static void showToastOnMainThread(final String s) {
        // Posting to the main looper lets callers on background threads use this; showToast itself
        // must run on a thread with a Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(s);
            }
        });

    }

    /**
     * Return true if no network
     */
    public static boolean notifyIfNoNetwork() {
        boolean flag = false;

        // It shows the warning and returns true only when CommonUtils reports no connection.
        if (!CommonUtils.isNetworkConnected()) {
            ToastUtil.showToast(LekuApplication.getAppContext().getString(R.string.network_not_available));
            flag = true;
        }

        return flag;
    }

}

/*
 * Base SingleObserver for network calls. It keeps the Disposable from onSubscribe and, when
 * showLoading is set, shows a LoadingDialog while the call runs. On success or error it dismisses
 * that dialog and disposes the subscription, and on error it can also show a toast chosen by
 * exception type. Subclasses override onSuccess and onError and call super to keep the dialog and
 * disposal handling.
 */
package com.elneza.reader.lemengreader.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.LoadingDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class BaseSubscriber<T> implements SingleObserver<T> {
    /**
     * Static, so each constructor overwrites the tag for every instance.
     */
    private static String TAG = "BaseSubscriber";
    private Disposable disposable;
    private Context context;
    private LoadingDialog loadingDialog;
    private boolean showLoading;
    private boolean showErrorToast;

    public BaseSubscriber(Context context) {
        this(context, TAG, false, true, null);
    }

    public BaseSubscriber(Context context, String tag) {
        this(context, tag, false, true, null);
    }

    /**
     * This constructor turns the loading dialog on, unlike the two shorter constructors, which
     * keep it off.
     */
    public BaseSubscriber(Context context, boolean showErrorToast) {
        this(context, TAG, true, showErrorToast, null);
    }

    public BaseSubscriber(Context context, String tag, boolean showLoading) {
        this(context, tag, showLoading, true, null);
    }

    public BaseSubscriber(Context context, String tag, String loadingText) {
        this(context, tag, false, true, loadingText);
    }

    public BaseSubscriber(@NonNull Context context, String tag, boolean showLoading, boolean showErrorToast, String loadingText) {
        this.context = context;
        this.TAG = tag;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
        // The dialog is created up front only when showLoading is true, and a blank loadingText
        // keeps its default text.
        if (showLoading) {
            loadingDialog = new LoadingDialog(context);
            if (!StringUtils.isBlank(loadingText)) {
                loadingDialog.setLoadingText(loadingText);
            }
        }
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // Shown as the subscription starts, before any result arrives.
        if (showLoading) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onSuccess(T t) {
        if (context == null) {
            return;
        }
        if (showLoading) {
            if (loadingDialog != null) {
                // Dismissing can throw IllegalArgumentException when the dialog's window is no
                // longer attached, for example after the activity has ended; finally clears the
                // reference either way.
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } finally {
                    loadingDialog = null;
                }
            }
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    public void onError(Throwable e) {
        // Returns early only when both the error and the context are null.
        if (e == null && context == null) {
            return;
        }
        if (showLoading) {
            // Any exception from dismissing is caught and printed, and the reference is cleared in
            // finally.
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                loadingDialog = null;
            }
        }
        if (showErrorToast) {
            assert e != null;
            // A timeout gives a timeout toast. HttpException or UnknownHostException gives a
            // server-error toast when the message contains "500", for example "HTTP 500 Internal
            // Server Error", and a network-error toast otherwise. EOFException gives a data-error
            // toast, and anything else shows the exception's own message.
            if (e instanceof SocketTimeoutException) {
                ToastUtil.showToast("网络请求超时");
            } else if ((e instanceof HttpException || e instanceof UnknownHostException)) {
                if (e.getMessage() != null && e.getMessage().contains("500")) {
                    ToastUtil.showToast("服务器内部错误");
                } else {
                    ToastUtil.showToast("网络请求错误");
                }
            } else if (e instanceof EOFException) {
                ToastUtil.showToast("数据错误");
            } else {
                ToastUtil.showToast(e.getMessage());
            }
        }
        e.printStackTrace();
        // Disposing after the terminal event frees the subscription the same way onSuccess does.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

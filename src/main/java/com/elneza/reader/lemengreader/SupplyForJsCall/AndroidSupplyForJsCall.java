package com.elneza.reader.lemengreader.SupplyForJsCall;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;

/**
 * Methods the web pages shown in WebViewActivity may call through the "test" object: open a
 * book's details or the recharge screen.
 */
public class AndroidSupplyForJsCall {

    /**
     * Page scripts can reach only methods with this annotation. These run on a WebView background
     * thread, not the main thread.
     */
    @JavascriptInterface
    public void openBookDetail(String bookId) {
        Context context = LekuApplication.getAppContext();
        Intent intent = new Intent(context, BookDetailsActivity.class);
        // The id is passed on unchanged, including null.
        intent.putExtra("book_id", bookId);
        // Started from the application context, so it needs its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openRecharge() {
        Context context = LekuApplication.getAppContext();
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

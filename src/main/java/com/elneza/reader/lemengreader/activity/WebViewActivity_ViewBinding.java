/*
 * Links WebViewActivity's annotated fields to views in its layout and connects the back button to
 * onViewClicked. The constructor assigns the four fields and stores the back view so its listener
 * can be removed later. unbind reverses this and may be called only once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;
    private View viewIvBack;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity webViewActivity) {
        // With no explicit root, views are looked up from the window's decor view, so
        // setContentView must already have run.
        this(webViewActivity, webViewActivity.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the layout has no view with this id, so a layout missing the
        // back button fails at bind time and not on first use.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = view;
        // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a
        // double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity webViewActivity = this.target;
        // Clearing target to null marks the binding as used; a second unbind throws
        // IllegalStateException.
        if (webViewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        webViewActivity.ivBack = null;
        webViewActivity.tvTitle = null;
        webViewActivity.progressbar = null;
        webViewActivity.webView = null;
        // Removes the click listener so the back view no longer holds a reference to the activity.
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}

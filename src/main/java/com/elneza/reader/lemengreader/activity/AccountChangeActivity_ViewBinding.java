/*
 * Binds an AccountChangeActivity's views to its fields and sends clicks on seven views to its
 * single onViewClicked handler; unbind later undoes both. The constructor finds each view by id
 * under a root view and assigns the six field-backed views to the activity. It also keeps each
 * clickable view in a private field so its listener can be removed later. A binding should be
 * built once on the UI thread after the layout is set, and unbound once; a second unbind throws.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class AccountChangeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind nulls it, and that null is how a repeated unbind is detected.
     */
    private AccountChangeActivity target;

    /**
     * These fields hold only the views that got a click listener, so that unbind can detach them.
     * Views bound purely as fields are not kept here.
     */
    private View viewIvBack;
    private View viewTvConfirm;
    private View viewGetVerificationCode;
    private View viewQqIcon;
    private View viewWeixinIcon;
    private View viewRules;
    private View viewPrivacyPolicy;

    @UiThread
    public AccountChangeActivity_ViewBinding(AccountChangeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountChangeActivity_ViewBinding(final AccountChangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is absent. A layout missing any of these ids therefore fails at bind time, not later
        // through a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so a double tap
        // on back or confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCode'", EditText.class);
        // The phone field here is found by et_phone, while the bind-phone binding uses et_mobile,
        // so each layout must keep its own id.
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mLoginTv' and method 'onViewClicked'");
        target.mLoginTv = Utils.castView(view, R.id.tv_confirm, "field 'mLoginTv'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetCode'", TextView.class);
        viewGetVerificationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The QQ, WeChat, rules and privacy-policy views get only click listeners and no activity
        // fields, so onViewClicked must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.qq_icon, "method 'onViewClicked'");
        viewQqIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_icon, "method 'onViewClicked'");
        viewWeixinIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rules, "method 'onViewClicked'");
        viewRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountChangeActivity target = this.target;
        // Stops a second unbind, which would otherwise dereference the listener views that are
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.mCode = null;
        target.mMobile = null;
        target.mLoginTv = null;
        target.mGetCode = null;

        // Each anonymous listener captures the target, so the listeners are detached before the
        // view references are dropped.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewGetVerificationCode.setOnClickListener(null);
        viewGetVerificationCode = null;
        viewQqIcon.setOnClickListener(null);
        viewQqIcon = null;
        viewWeixinIcon.setOnClickListener(null);
        viewWeixinIcon = null;
        viewRules.setOnClickListener(null);
        viewRules = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}

/*
 * Binds the BindPhoneActivity layout. It finds each view by id under a root view, fills the
 * activity's five @BindView fields, and sends clicks on five views to onViewClicked through
 * debouncing listeners. Clickable views are also kept in private fields so unbind can remove their
 * listeners after clearing the activity's fields. unbind may run only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind nulls it and throws if it is already null.
     */
    private BindPhoneActivity target;

    private View viewIvBack;
    private View viewGetVerificationCode;
    private View viewTvConfirm;
    private View viewWeixinIcon;
    private View viewQqIcon;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and a view of the wrong type makes castView
        // throw. Both throw IllegalStateException naming the field or method from the description
        // string.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Debounced so that a fast double tap on back calls finish through onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The phone field is found by et_mobile here, while the account-change binding uses
        // et_phone.
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetCode'", TextView.class);
        viewGetVerificationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mLoginTv' and method 'onViewClicked'");
        target.mLoginTv = Utils.castView(view, R.id.tv_confirm, "field 'mLoginTv'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The WeChat and QQ icons have no field, only a listener, so onViewClicked dispatches on
        // their ids.
        view = Utils.findRequiredView(source, R.id.weixin_icon, "method 'onViewClicked'");
        viewWeixinIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_icon, "method 'onViewClicked'");
        viewQqIcon = view;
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
        BindPhoneActivity target = this.target;
        // Stops a second unbind, which would otherwise dereference listener views that are already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's references are cleared before the listeners, which each capture the
        // target, are detached and dropped.
        target.ivBack = null;
        target.mMobile = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mLoginTv = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewGetVerificationCode.setOnClickListener(null);
        viewGetVerificationCode = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewWeixinIcon.setOnClickListener(null);
        viewWeixinIcon = null;
        viewQqIcon.setOnClickListener(null);
        viewQqIcon = null;
    }
}

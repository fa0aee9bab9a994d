/*
 * Connects a SettingActivity to its layout. The constructor stores five views in the activity's
 * fields and wires nine clickable views to onViewClicked, keeping each clickable view here so that
 * unbind can later clear its listener. iv_back is both a field and a click target, while the other
 * eight click targets are held only by this binding. unbind nulls the fields and listeners, and it
 * throws if called twice.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View viewIvBack;
    private View viewRlAutoBuy;
    private View viewRlSuggest;
    private View viewRlSupport;
    private View viewRlVersion;
    private View viewBtnChange;
    private View viewRlClear;
    private View viewRlAboutCopyright;
    private View viewTvCopy;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the decor view as the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View so the same lookup serves both the click wiring and the
        // typed field; castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // switch_compat is bound only as a field; taps reach the auto-buy logic through
        // rl_auto_buy.
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'switchCompat'", SwitchCompat.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        // Method-only targets use findRequiredView, which throws if the ID is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.rl_auto_buy, "method 'onViewClicked'");
        viewRlAutoBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_support, "method 'onViewClicked'");
        viewRlSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_suggest, "method 'onViewClicked'");
        viewRlSuggest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
        viewRlVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
        viewRlClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_copyright, "method 'onViewClicked'");
        viewRlAboutCopyright = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
        viewBtnChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        viewTvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled; a second call sees null and throws.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.switchCompat = null;
        target.tvVersionName = null;
        target.tvUserId = null;

        // Listeners are removed before the references are dropped, so no click reaches the
        // released activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlAutoBuy.setOnClickListener(null);
        viewRlAutoBuy = null;
        viewRlSupport.setOnClickListener(null);
        viewRlSupport = null;
        viewRlSuggest.setOnClickListener(null);
        viewRlSuggest = null;
        viewRlVersion.setOnClickListener(null);
        viewRlVersion = null;
        viewRlClear.setOnClickListener(null);
        viewRlClear = null;
        viewRlAboutCopyright.setOnClickListener(null);
        viewRlAboutCopyright = null;
        viewBtnChange.setOnClickListener(null);
        viewBtnChange = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
    }
}

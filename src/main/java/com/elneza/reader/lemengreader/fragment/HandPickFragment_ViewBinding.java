/*
 * Attaches a HandPickFragment to its inflated layout. Each required view is found by id under the
 * root, cast to its field type and stored on the fragment. Clicks on the message icon, the avatar
 * and the reload button go through debouncing listeners to the fragment's onClick. Those three
 * views are also kept here so unbind can remove their listeners, and a second unbind throws.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HandPickFragment_ViewBinding implements Unbinder {
    private HandPickFragment target;

    /**
     * Held only for unbind. reloadView has no fragment field, because tv_reload binds only a
     * method.
     */
    private View ivMessageView;
    private View loginImageView;
    private View reloadView;

    @UiThread
    public HandPickFragment_ViewBinding(final HandPickFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, throws at once with the quoted field name in
        // the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorView, "field 'mScrollIndicatorView'", MagicIndicator.class);
        target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
        target.linLayoutHandpickFailed = Utils.findRequiredView(source, R.id.lin_layout_failed, "field 'linLayoutHandpickFailed'");
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.ivMessageRight = Utils.findRequiredViewAsType(source, R.id.iv_message_right, "field 'ivMessageRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_message_list, "field 'ivMessage' and method 'onClick'");
        target.ivMessage = Utils.castView(view, R.id.iv_message_list, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        // All three listeners pass the clicked view to one onClick, which branches on its id. The
        // debouncer drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSearchTop = Utils.findRequiredViewAsType(source, R.id.rl_search_top, "field 'rlSearchTop'", AppBarLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_image, "field 'loginImage' and method 'onClick'");
        target.loginImage = Utils.castView(view, R.id.login_image, "field 'loginImage'", ImageView.class);
        loginImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onClick'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HandPickFragment target = this.target;
        // target serves as the bound flag, so null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the views be released while the fragment object
        // lives on.
        target.mViewPager = null;
        target.mScrollIndicatorView = null;
        target.ivFailed = null;
        target.linLayoutHandpickFailed = null;
        target.tvSearch = null;
        target.ivMessageRight = null;
        target.ivMessage = null;
        target.rlSearchTop = null;
        target.rlTop = null;
        target.loginImage = null;

        // Each anonymous listener captures the fragment, so removing it lets the fragment be
        // collected even while the views remain.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        loginImageView.setOnClickListener(null);
        loginImageView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}

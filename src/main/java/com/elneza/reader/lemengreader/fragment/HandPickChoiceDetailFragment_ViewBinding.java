/*
 * Connects the fragment's view fields and click handler to the inflated layout using ButterKnife's
 * helpers. The constructor finds each required view by id and assigns it to the fragment's field.
 * The sales rank, popularity rank and recent-read views also get debouncing click listeners that
 * forward to onViewClicked. unbind reverses this: it nulls every view field on the fragment,
 * detaches the three listeners, and can run only once.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HandPickChoiceDetailFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private HandPickChoiceDetailFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View saleListView;
    private View popListView;
    private View recentReadView;

    @UiThread
    public HandPickChoiceDetailFragment_ViewBinding(final HandPickChoiceDetailFragment target, View source) {
        this.target = target;

        target.scroll = Utils.findRequiredView(source, R.id.scroll, "field 'scroll'");
        View view = Utils.findRequiredView(source, R.id.iv_sale_list, "field 'saleList' and method 'onViewClicked'");
        target.saleList = Utils.castView(view, R.id.iv_sale_list, "field 'saleList'", ImageView.class);
        saleListView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before a pending one has
        // been handled, so rapid taps open a screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_pop_list, "field 'popList' and method 'onViewClicked'");
        target.popList = Utils.castView(view2, R.id.iv_pop_list, "field 'popList'", ImageView.class);
        popListView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_recent_read, "field 'tvRecentRead' and method 'onViewClicked'");
        target.tvRecentRead = Utils.castView(view3, R.id.tv_recent_read, "field 'tvRecentRead'", TextView.class);
        recentReadView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlRankList = Utils.findRequiredViewAsType(source, R.id.rl_rank_list, "field 'rlRankList'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_handpick, "field 'mBanner'", Banner.class);
        target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mRecommendTv'", TextView.class);
        target.mRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'mRecommendRecycler'", RecyclerView.class);
        target.mThemeRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_theme, "field 'mThemeRecycler'", RecyclerView.class);
        target.mBottomRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_book_bottom, "field 'mBottomRecycler'", RecyclerView.class);
        target.mLabelsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'mLabelsRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_handpick_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandPickChoiceDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scroll = null;
        target.saleList = null;
        target.popList = null;
        target.tvRecentRead = null;
        target.rlRankList = null;
        target.mBanner = null;
        target.mRecommendTv = null;
        target.mRecommendRecycler = null;
        target.mThemeRecycler = null;
        target.mBottomRecycler = null;
        target.mLabelsRecycler = null;
        target.mRefreshLayout = null;

        saleListView.setOnClickListener(null);
        saleListView = null;
        popListView.setOnClickListener(null);
        popListView = null;
        recentReadView.setOnClickListener(null);
        recentReadView = null;
    }
}

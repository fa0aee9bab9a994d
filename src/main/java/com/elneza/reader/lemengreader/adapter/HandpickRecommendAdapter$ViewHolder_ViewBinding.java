/*
 * Connects a HandpickRecommendAdapter.ViewHolder to its item layout. The constructor looks up each
 * view by id inside the given root view and stores it in the matching holder field, and unbind
 * later clears those fields again. The holder must be bound before any of its init or bind code
 * touches a view. Each binding object can be unbound only once, because the first call drops the
 * stored target.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class HandpickRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call
     * is detected.
     */
    private HandpickRecommendAdapter.ViewHolder target;

    /**
     * Every lookup is a required one: if the layout lacks one of these ids, the lookup fails with
     * an exception whose message names the field, so the layout and the holder fields must stay in
     * step. Runs on the UI thread.
     */
    @UiThread
    public HandpickRecommendAdapter$ViewHolder_ViewBinding(HandpickRecommendAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_Introduction, "field 'tvIntroduction'", TextView.class);
        target.recyclerCenter = Utils.findRequiredViewAsType(source, R.id.recycler_center, "field 'recyclerCenter'", RecyclerView.class);
        target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", TextView.class);
        target.mBottomRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_book_bottom, "field 'mBottomRecycler'", RecyclerView.class);
        target.tvBottomIntroducton = Utils.findRequiredViewAsType(source, R.id.tv_bottom_introducton, "field 'tvBottomIntroducton'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.simpleShow = Utils.findRequiredViewAsType(source, R.id.simple_show, "field 'simpleShow'", RelativeLayout.class);
        target.recyclerLabels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'recyclerLabels'", RecyclerView.class);
        // buttomLine is typed as a plain View, so it is fetched without a cast to a widget class.
        target.buttomLine = Utils.findRequiredView(source, R.id.buttom_line, "field 'buttomLine'");
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandpickRecommendAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released even if the holder itself stays
        // reachable.
        target.tvTopTitle = null;
        target.tvIntroduction = null;
        target.recyclerCenter = null;
        target.tvBottomTitle = null;
        target.mBottomRecycler = null;
        target.tvBottomIntroducton = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvAuthor = null;
        target.ivBackground = null;
        target.simpleShow = null;
        target.recyclerLabels = null;
        target.buttomLine = null;
        target.ivShadow = null;
    }
}

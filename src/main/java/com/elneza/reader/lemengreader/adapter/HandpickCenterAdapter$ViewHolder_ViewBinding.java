/*
 * Binds the cover image and the title, content and author text views of a HandpickCenterAdapter
 * row. The constructor resolves each id in the source view and assigns it to the matching holder
 * field, throwing when a view is missing or of the wrong type. unbind reverses this and releases
 * all four views.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class HandpickCenterAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HandpickCenterAdapter.ViewHolder holder;

    @UiThread
    public HandpickCenterAdapter$ViewHolder_ViewBinding(HandpickCenterAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'",
                ImageView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
                TextView.class);
        holder.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandpickCenterAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder is cleared before its fields, so a second unbind finds null and throws.
        this.holder = null;

        holder.mCover = null;
        holder.tvTitle = null;
        holder.tvContent = null;
        holder.tvAuthor = null;
    }
}

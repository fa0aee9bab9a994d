/*
 * Links the eight views of a BookAllFreeAdapter row holder to ids in the row view passed in, and
 * unbind clears them again. Each lookup throws if the row layout lacks that id, so a layout change
 * surfaces when the row is bound and not on later use. After unbind the target is null, so a
 * second call throws.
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

public class BookAllFreeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BookAllFreeAdapter.ViewHolder target;

    @UiThread
    public BookAllFreeAdapter$ViewHolder_ViewBinding(BookAllFreeAdapter.ViewHolder viewHolder, View source) {
        this.target = viewHolder;
        viewHolder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        viewHolder.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewHolder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        viewHolder.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        viewHolder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        viewHolder.tvAllFree = Utils.findRequiredViewAsType(source, R.id.tv_all_free, "field 'tvAllFree'", TextView.class);
        // split_line is kept as a plain View because it is only shown or hidden, never cast.
        viewHolder.split_line = Utils.findRequiredView(source, R.id.split_line, "field 'split_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BookAllFreeAdapter.ViewHolder viewHolder = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.ivCover = null;
        viewHolder.ivShadow = null;
        viewHolder.tvTitle = null;
        viewHolder.tvContent = null;
        viewHolder.tvAuthor = null;
        viewHolder.tvPrice = null;
        viewHolder.tvAllFree = null;
        viewHolder.split_line = null;
    }
}

/*
 * Links the chapter title, marker icon and divider of a BookCategoryAdapter row holder to ids in
 * the row view. unbind clears all three. Each lookup throws if the id is missing or the view has
 * the wrong type.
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

public class BookCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BookCategoryAdapter.ViewHolder target;

    @UiThread
    public BookCategoryAdapter$ViewHolder_ViewBinding(BookCategoryAdapter.ViewHolder viewHolder, View source) {
        this.target = viewHolder;
        viewHolder.mChapterTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'mChapterTitleTv'", TextView.class);
        viewHolder.mCurrentImg = Utils.findRequiredViewAsType(source, R.id.img_current_tag, "field 'mCurrentImg'", ImageView.class);
        // The divider is looked up as an ImageView, so the view with this id in the layout must be
        // an ImageView.
        viewHolder.viewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCategoryAdapter.ViewHolder viewHolder = this.target;
        // target is cleared on the first unbind, so calling it again throws IllegalStateException.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.mChapterTitleTv = null;
        viewHolder.mCurrentImg = null;
        viewHolder.viewDivider = null;
    }
}

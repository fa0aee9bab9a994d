/*
 * Binds the eleven views of a book row to the fields of NewBookTypeAdapter.ViewHolder when
 * ButterKnife.bind runs in the holder's initViews, and nulls them again in unbind. Nine are looked
 * up with a required type check: TextView, ImageView or RecyclerView. splitLine and line are
 * fetched as plain Views, matching their View type in the holder. A missing id fails the lookup
 * with a message naming the field.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class NewBookTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewBookTypeAdapter.ViewHolder target;

    @UiThread
    public NewBookTypeAdapter$ViewHolder_ViewBinding(NewBookTypeAdapter.ViewHolder target, View view) {
        // Kept so unbind knows which holder to clear.
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'mCover'", ImageView.class);
        target.mDesTv = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mDesTv'", TextView.class);
        target.mAuthorTv = Utils.findRequiredViewAsType(view, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
        target.ivUpdateTag = Utils.findRequiredViewAsType(view, R.id.iv_update_tag, "field 'ivUpdateTag'", ImageView.class);
        target.tvUpdateTag = Utils.findRequiredViewAsType(view, R.id.tv_update_tag, "field 'tvUpdateTag'", TextView.class);
        target.imgAddToShelf = Utils.findRequiredViewAsType(view, R.id.img_add_to_shelf, "field 'imgAddToShelf'", ImageView.class);
        target.ivShadow = Utils.findRequiredViewAsType(view, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
        target.splitLine = Utils.findRequiredView(view, R.id.split_line, "field 'splitLine'");
        target.recyclerLabels = Utils.findRequiredViewAsType(view, R.id.recycler_labels, "field 'recyclerLabels'", RecyclerView.class);
        target.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading then nulling target first makes a repeated unbind throw rather than touch the
        // holder again. The eleven field resets below match the eleven lookups in the constructor.
        NewBookTypeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mCover = null;
        target.mDesTv = null;
        target.mAuthorTv = null;
        target.ivUpdateTag = null;
        target.tvUpdateTag = null;
        target.imgAddToShelf = null;
        target.ivShadow = null;
        target.splitLine = null;
        target.recyclerLabels = null;
        target.line = null;
    }
}

/*
 * Binds the seven views of a HotSaleBookTypeAdapter.ViewHolder by id from the item root and clears
 * them on unbind. Field names do not all follow the ids: ivUpdateTag is read from iv_top_three.
 * Any missing id throws with the field named in the message, and a second unbind throws because
 * the target is already cleared.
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

public class HotSaleBookTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HotSaleBookTypeAdapter.ViewHolder target;

    @UiThread
    public HotSaleBookTypeAdapter$ViewHolder_ViewBinding(HotSaleBookTypeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
        target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
        target.ivUpdateTag = Utils.findRequiredViewAsType(source, R.id.iv_top_three, "field 'ivUpdateTag'", ImageView.class);
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
        // split_line is kept as a plain View, so no cast is applied.
        target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be nulled first and the views cleared
        // through the copy.
        HotSaleBookTypeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mCover = null;
        target.mAuthorTv = null;
        target.ivUpdateTag = null;
        target.ivShadow = null;
        target.splitLine = null;
        target.tvNum = null;
    }
}

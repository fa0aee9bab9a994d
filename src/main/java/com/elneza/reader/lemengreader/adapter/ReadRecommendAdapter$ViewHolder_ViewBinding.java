/*
 * Attaches the five views of a recommendation row to the holder's fields and later detaches them.
 * The constructor looks each view up by id in the row view and casts it to the field's type.
 * unbind nulls the same fields and may run only once per binding.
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

public class ReadRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReadRecommendAdapter.ViewHolder target;

    @UiThread
    public ReadRecommendAdapter$ViewHolder_ViewBinding(ReadRecommendAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the message names the field.
        target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mDesc'", TextView.class);
        target.mPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'mPeopleNumber'",
                TextView.class);
        target.tvAddToShelfCenter = Utils.findRequiredViewAsType(source, R.id.tv_add_to_shelf_center, "field 'tvAddToShelfCenter'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReadRecommendAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail with the exception above instead of
        // nulling the fields twice.
        this.target = null;

        target.mCover = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mPeopleNumber = null;
        target.tvAddToShelfCenter = null;
    }
}

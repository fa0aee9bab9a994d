/*
 * Attaches the six views of a reading-record row, including the shelf icon and the selection mark,
 * to the holder's fields, and detaches them again. Lookups are by id in the row view and throw
 * when an id is absent or the type differs. unbind nulls the same fields and throws if called a
 * second time.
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

public class ReadRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReadRecordAdapter.ViewHolder target;

    @UiThread
    public ReadRecordAdapter$ViewHolder_ViewBinding(ReadRecordAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthor'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.imgAddToShelfCenter = Utils.findRequiredViewAsType(source, R.id.img_add_to_shelf_center, "field 'imgAddToShelfCenter'", ImageView.class);
        target.choice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'choice'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReadRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the already-cleared check.
        this.target = null;

        target.mCover = null;
        target.mTitle = null;
        target.mAuthor = null;
        target.mTime = null;
        target.imgAddToShelfCenter = null;
        target.choice = null;
    }
}

/*
 * Fills CategoryHolder's two view fields from a row view in the constructor and clears them again
 * in unbind. The stored holder reference also marks whether the binding is still live.
 */
package com.elneza.reader.lemengreader.adapter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class CategoryHolder_ViewBinding implements Unbinder {
    private CategoryHolder holder;

    @UiThread
    public CategoryHolder_ViewBinding(CategoryHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType fails, reporting the quoted field name, if the id is absent or
        // the view is of another type.
        holder.imgCurrentTag = Utils.findRequiredViewAsType(view, R.id.img_current_tag, "field 'imgCurrentTag'", ImageView.class);
        holder.mTvChapter = Utils.findRequiredViewAsType(view, R.id.tv_chapter_title, "field 'mTvChapter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryHolder target = this.holder;
        // A second unbind finds holder already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.imgCurrentTag = null;
            target.mTvChapter = null;
        }
    }
}

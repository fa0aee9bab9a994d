/*
 * Connects ChapterListDialog's three view fields to views found by id in the given root, by
 * default the dialog window's decor view. unbind clears them again. Each lookup is required, so a
 * missing id or a wrong view type fails at binding time rather than later, when the field is used.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class ChapterListDialog_ViewBinding implements Unbinder {
    private ChapterListDialog dialog;

    @UiThread
    public ChapterListDialog_ViewBinding(ChapterListDialog dialog) {
        // Searches the whole dialog window, so the content layout must already be set for the ids
        // to be found.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public ChapterListDialog_ViewBinding(ChapterListDialog dialog, View source) {
        this.dialog = dialog;
        dialog.tvChapterSelect = Utils.findRequiredViewAsType(source, R.id.tv_chapter_select, "field 'tvChapterSelect'", TextView.class);
        dialog.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapterList'", RecyclerView.class);
        dialog.rvChp = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rvChp'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterListDialog dialog = this.dialog;
        // unbind works once. A second call finds the reference already cleared and throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
            dialog.tvChapterSelect = null;
            dialog.rvChapterList = null;
            dialog.rvChp = null;
        }
    }
}

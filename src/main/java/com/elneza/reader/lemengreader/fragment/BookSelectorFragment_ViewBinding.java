/*
 * Binds BookSelectorFragment's path label and file selector view by id from the given root view
 * and nulls both on unbind. Each required lookup throws if its id is missing or the view has
 * another type. A second unbind also throws, because target is cleared before the fields.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.FileSelector.FileSelectorView;
import com.elneza.reader.lemengreader.R;

public class BookSelectorFragment_ViewBinding implements Unbinder {
    private BookSelectorFragment target;

    @UiThread
    public BookSelectorFragment_ViewBinding(BookSelectorFragment target, View source) {
        this.target = target;

        target.tvCurPath = Utils.findRequiredViewAsType(source, R.id.txt_cur_path, "field 'tvCurPath'", TextView.class);
        target.mFileSelectorView = Utils.findRequiredViewAsType(source, R.id.file_selector_view, "field 'mFileSelectorView'", FileSelectorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSelectorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurPath = null;
        target.mFileSelectorView = null;
    }
}

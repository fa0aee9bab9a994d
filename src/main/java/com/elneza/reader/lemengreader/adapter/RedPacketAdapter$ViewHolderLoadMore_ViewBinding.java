/*
 * Looks up the single loading-label TextView of the red packet list's load-more holder by id and
 * nulls it on unbind. Unbind throws if it is called again after the target was cleared.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RedPacketAdapter$ViewHolderLoadMore_ViewBinding implements Unbinder {

    private RedPacketAdapter.ViewHolderLoadMore target;

    @UiThread
    public RedPacketAdapter$ViewHolderLoadMore_ViewBinding(RedPacketAdapter.ViewHolderLoadMore target, View source) {
        super();
        this.target = target;
        // The lookup throws if tv_loading is missing from the layout or is not a TextView.
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field \'tvLoading\'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RedPacketAdapter.ViewHolderLoadMore target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvLoading = null;
    }
}

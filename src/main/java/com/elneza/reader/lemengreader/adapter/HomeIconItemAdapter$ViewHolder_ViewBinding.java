/*
 * Binds the two views of a HomeIconItemAdapter.ViewHolder, the icon image and its name, by id from
 * the item root, and clears both on unbind. A missing id fails at binding time with an exception
 * naming the field, and unbinding twice throws.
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

public class HomeIconItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeIconItemAdapter.ViewHolder target;

    @UiThread
    public HomeIconItemAdapter$ViewHolder_ViewBinding(HomeIconItemAdapter.ViewHolder target, View source) {
        // Kept only so unbind can clear the same holder's fields.
        this.target = target;
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconImageView'", ImageView.class);
        target.iconName = Utils.findRequiredViewAsType(source, R.id.tv_icon_name, "field 'iconName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeIconItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconImageView = null;
        target.iconName = null;
    }
}

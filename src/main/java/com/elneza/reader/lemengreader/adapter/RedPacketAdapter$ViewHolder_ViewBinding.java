/*
 * Resolves the six views of a red packet row holder by id, mixing TextView, ImageView and
 * LinearLayout types, and releases them on unbind. The fields must be filled before the adapter's
 * onBindViewHolder reads them, and unbind may only be called once.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RedPacketAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RedPacketAdapter.ViewHolder target;

    @UiThread
    public RedPacketAdapter$ViewHolder_ViewBinding(RedPacketAdapter.ViewHolder target, View source) {
        super();
        this.target = target;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field \'ivImg\'", ImageView.class);
        // llItem must be a LinearLayout. The adapter later casts its layout params to
        // MarginLayoutParams to set the bottom margin.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field \'llItem\'", LinearLayout.class);
        target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field \'ivRedPacket\'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'tvContent\'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field \'tvType\'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RedPacketAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the holder reference first means a second unbind throws instead of nulling the
        // fields again.
        this.target = null;
        target.tvTime = null;
        target.ivImg = null;
        target.llItem = null;
        target.ivRedPacket = null;
        target.tvContent = null;
        target.tvType = null;
    }
}

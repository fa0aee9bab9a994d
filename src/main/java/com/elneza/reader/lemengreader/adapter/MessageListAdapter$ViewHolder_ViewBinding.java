/*
 * Binds the title, detail and icon views of a message row to MessageListAdapter.ViewHolder when
 * ButterKnife.bind runs in the holder's initViews. Each lookup requires its id to be present with
 * the named type. unbind clears the three fields and refuses a second call.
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

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind. A null here makes any later unbind throw instead of clearing the
     * fields twice.
     */
    private MessageListAdapter.ViewHolder target;

    @UiThread
    public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target, View view) {
        this.target = target;

        target.tvMessageTitle = Utils.findRequiredViewAsType(view, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.tvMessageDetail = Utils.findRequiredViewAsType(view, R.id.tv_message_detail, "field 'tvMessageDetail'", TextView.class);
        target.ivConsumeIcom = Utils.findRequiredViewAsType(view, R.id.iv_consume_icom, "field 'ivConsumeIcom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessageTitle = null;
        target.tvMessageDetail = null;
        target.ivConsumeIcom = null;
    }
}

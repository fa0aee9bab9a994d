/*
 * Fills the three views of an answer-option row holder by id: the row container, the answer text
 * and the selection mark. It clears them on unbind, and a second unbind throws because the target
 * is already cleared.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RedPacketAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RedPacketAnswerAdapter.ViewHolder target;

    @UiThread
    public RedPacketAnswerAdapter$ViewHolder_ViewBinding(RedPacketAnswerAdapter.ViewHolder target, View source) {
        super();
        this.target = target;
        // Each lookup throws with the field name if its id is missing from the row layout or the
        // view has a different type, so the holder never binds with a null view.
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field \'rlItem\'", RelativeLayout.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field \'tvAnswer\'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field \'ivSelect\'", ImageView.class);
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RedPacketAnswerAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.rlItem = null;
        target.tvAnswer = null;
        target.ivSelect = null;
    }
}

/*
 * Connects the time and description TextViews of a prize-record row to
 * MyPrizeRecordAdapter.ViewHolder when ButterKnife.bind runs in initViews. The lookup fails if
 * either id is missing or is not a TextView.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class MyPrizeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyPrizeRecordAdapter.ViewHolder target;

    @UiThread
    public MyPrizeRecordAdapter$ViewHolder_ViewBinding(MyPrizeRecordAdapter.ViewHolder target, View view) {
        this.target = target;

        target.mMyPrizeTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_my_prize_time, "field 'mMyPrizeTimeTv'", TextView.class);
        target.mMyPrizeDes = Utils.findRequiredViewAsType(view, R.id.tv_my_prize_des, "field 'mMyPrizeDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run once. It takes the holder, marks itself cleared, then nulls both view
        // fields; a second call throws IllegalStateException.
        MyPrizeRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyPrizeTimeTv = null;
        target.mMyPrizeDes = null;
    }
}

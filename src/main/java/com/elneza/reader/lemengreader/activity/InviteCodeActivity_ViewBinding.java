/*
 * Binds InviteCodeActivity's four view fields and attaches debounced click listeners to the back
 * icon, the submit button and the invite-friend text. Each listener calls onViewClicked with the
 * clicked view so the activity can switch on its id. unbind clears the fields and detaches every
 * listener, and it throws on a second call. The one-argument constructor roots the lookups at the
 * window's decor view, so the content view must already be set.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {

    private InviteCodeActivity target;

    /**
     * One reference per clickable view lets unbind detach each listener. tvInviteFriendClickView
     * is the only handle on that view, because the activity has no field for it.
     */
    private View ivBackClickView;
    private View btSubmissionClickView;
    private View tvInviteFriendClickView;

    @UiThread
    public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
        this.target = target;

        // The local view is reassigned for each clickable view. The listeners pass on p0, the view
        // actually clicked, and the activity's switch on id relies on that.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
        target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", Button.class);
        btSubmissionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click source; the description names no field because the activity keeps none for
        // this view.
        view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onViewClicked'");
        tvInviteFriendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InviteCodeActivity target = this.target;
        // target is cleared on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etInviteCode = null;
        target.btSubmission = null;

        // Detaching each listener drops the anonymous listeners' references to the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        btSubmissionClickView.setOnClickListener(null);
        btSubmissionClickView = null;
        tvInviteFriendClickView.setOnClickListener(null);
        tvInviteFriendClickView = null;
    }
}

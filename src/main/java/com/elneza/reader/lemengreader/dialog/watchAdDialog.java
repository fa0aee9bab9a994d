/*
 * Shows a short popup dialog that removes itself: once the layout is set and the views are bound,
 * the popup fades out and the dialog dismisses. The fade waits one second and then runs for one
 * second. Unless the user taps outside first, which cancels the dialog, it stays on screen for
 * about two seconds. The window gets a transparent background, and the screen behind it is dimmed
 * by half.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;

public class watchAdDialog extends Dialog {
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.tv_get_coupons)
    TextView tvGetCoupons;
    @BindView(R.id.rl_popup)
    RelativeLayout rlPopup;

    public watchAdDialog(@android.support.annotation.NonNull Context context) {
        super(context);
    }

    public watchAdDialog(@android.support.annotation.NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected watchAdDialog(@android.support.annotation.NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside this layout.
        setContentView(R.layout.dialog_ttvideo_coupon_tips);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        assert window != null;
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows. A dim
        // amount of 0.5f darkens the activity behind the dialog by half.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0.5f);
        ButterKnife.bind(this);
        // Called from onCreate, so the countdown to dismissal starts as soon as the dialog is
        // first created.
        fadeOutAndDismiss();
    }

    /**
     * Shows the coupon text, hides the close icon, then animates rlPopup's alpha from 1 to 0. A
     * 1000 ms start offset plus a 1000 ms duration puts dismiss about 2000 ms after the start.
     */
    private void fadeOutAndDismiss() {
        tvGetCoupons.setVisibility(View.VISIBLE);
        ivDismiss.setVisibility(View.GONE);
        // start a fade out animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setStartOffset(1000);
        rlPopup.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing when the fade ends removes the dialog instead of leaving it on screen
                // at zero alpha.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }
}

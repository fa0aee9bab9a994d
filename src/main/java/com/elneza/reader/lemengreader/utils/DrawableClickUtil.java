/*
 * Turns taps on a TextView's left and right compound drawables into callbacks. The constructor
 * installs its own touch listener on the view, replacing any earlier one. On ACTION_UP the touch x
 * position is tested against the width of the left icon and then the right icon, and the matching
 * callback fires. Only those hits are consumed; every other event returns false so the view
 * handles it normally.
 */
package com.elneza.reader.lemengreader.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DrawableClickUtil {
    /**
     * Indices follow getCompoundDrawables order: left 0, top 1, right 2, bottom 3.
     */
    private final int leftDrawableIndex = 0;    // 左侧图标
    private final int rightDrawableIndex = 2;   // 右侧图标
    private TextView textView;
    private OnDrawableListener listener;

    public DrawableClickUtil(TextView textView, OnDrawableListener listener) {
        this.textView = textView;
        textView.setOnTouchListener(touchListener);
        this.listener = listener;
    }

    /**
     * 回调
     */
    public interface OnDrawableListener {
        void onLeftDrawableClick(View view, Drawable drawable);

        void onRightDrawableClick(View view, Drawable drawable);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the release is handled. The listener may be null, so the check guards against
            // calls before one is set.
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                // 左侧图片
                Drawable leftDrawable = textView.getCompoundDrawables()[leftDrawableIndex];
                // 右侧图片
                Drawable rightDrawable = textView.getCompoundDrawables()[rightDrawableIndex];
                // getX is relative to the view itself, so the hit zones line up with the icons
                // wherever the view sits on screen.
                if (leftDrawable != null
                        && event.getX() <= leftDrawable.getBounds().width()) {
                    listener.onLeftDrawableClick(v, leftDrawable);
                    return true;
                }
                // The right hit zone is measured back from the view's width. For a 300 px view
                // with a 48 px icon, x must be at least 252. The left icon is tested first, so it
                // wins where the two zones overlap.
                if (rightDrawable != null
                        && event.getX() >= (textView.getWidth() - rightDrawable.getBounds().width())) {
                    listener.onRightDrawableClick(v, rightDrawable);
                    return true;
                }
            }
            return false;
        }
    };
}

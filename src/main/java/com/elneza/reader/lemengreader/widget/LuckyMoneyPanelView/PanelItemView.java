/*
 * One prize cell: an image loaded from a URL with an overlay view above it, where being focused
 * means the overlay is hidden.
 */
package com.elneza.reader.lemengreader.widget.LuckyMoneyPanelView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.R;

public class PanelItemView extends FrameLayout implements ItemView {
    /**
     * 外层背景图
     */
    private View overlay;

    private ImageView image;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.view_panel_item, this);
        overlay = findViewById(R.id.overlay);
        image = findViewById(R.id.img_item);
    }

    /**
     * 设置控件是否为焦点
     */
    @Override
    public void setFocus(boolean bool) {
        // Focused hides the overlay with INVISIBLE, so it keeps its space and the cell never
        // changes size; unfocused shows it again.
        if (overlay != null)
            overlay.setVisibility(bool ? INVISIBLE : VISIBLE);
    }

    /**
     * 设置图片
     */
    @Override
    public void setImgResource(String imgUrl) {
        if (image != null) {
            try {
                //交给Glide加载图片
                Glide.with(getContext()).load(imgUrl).into(image);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Title bar with a back arrow, a title and a divider line, inflated from a layout and added as a
 * child on a white background. The three views are public fields, and the setters pass text or a
 * View visibility constant to them.
 */
package com.elneza.reader.lemengreader.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;

public class TopToolBar extends LinearLayout {

    private Context context;
    public ImageView backView;
    public TextView titleView;
    public View lineView;


    public TopToolBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TopToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {

        // The layout is inflated with no parent and then added, so layout_ attributes on its root
        // are not applied.
        View view = View.inflate(context, R.layout.toolbar, null);
        backView = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_title);
        lineView = view.findViewById(R.id.line);
        // Back finishes the host by casting context to Activity, so the toolbar needs an Activity
        // context or a click throws ClassCastException.
        backView.setOnClickListener(v -> ((Activity) context).finish());
        setBackgroundColor(Color.WHITE);
        addView(view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBack(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setLine(int visibility) {
        lineView.setVisibility(visibility);
    }
}

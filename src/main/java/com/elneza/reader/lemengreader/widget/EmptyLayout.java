/*
 * Overlay that shows a failure or empty-data placeholder, or hides itself. It inflates one error
 * layout at construction and starts GONE. setErrorType then picks the image, the text and whether
 * the reload button shows, and setListener wires the caller's retry action to that button.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;

public class EmptyLayout extends LinearLayout {
	public static final int STATE_FAILED = 1;
	public static final int STATE_EMPTY = 2;
	public static final int STATE_HIDDEN = 3;

	public ImageView imageView;
	private TextView messageView;
	private TextView reloadView;

	private final Context context;

	public EmptyLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated without a parent, so the layout root's own layout_ attributes from XML are
		// dropped and addView supplies default ones.
		View view = View.inflate(context, R.layout.layout_error, null);
		imageView = (ImageView) view.findViewById(R.id.iv_failed);
		messageView = (TextView) view.findViewById(R.id.tv_failed);
		reloadView = (TextView) view.findViewById(R.id.tv_reload);
		setBackgroundColor(Color.WHITE);
		addView(view);
		setVisibility(View.GONE);
	}

	public void setListener(OnClickListener listener) {
		reloadView.setOnClickListener(listener);
	}

	public void setErrorType(int i) {
		// Made visible before the switch, so STATE_HIDDEN turns it back to GONE, and an unknown
		// value leaves it visible with whatever it showed last.
		setVisibility(View.VISIBLE);
		switch (i) {
			case STATE_FAILED:
				// -1 表示无网络
				if (NetWorkUtils.getNetworkType() != -1) {
					imageView.setImageResource(R.drawable.ic_getdata_failed);
					messageView.setText("数据加载失败");
				} else {
					imageView.setImageResource(R.drawable.ic_network_failed);
					messageView.setText("趁着断网，休息下");
				}
				reloadView.setVisibility(View.VISIBLE);
				break;
			case STATE_EMPTY:
				reloadView.setVisibility(View.GONE);
				imageView.setImageResource(R.drawable.search_nothing);
				messageView.setText("没有数据");
				break;
			case STATE_HIDDEN:
				setVisibility(View.GONE);
				break;
		}
	}
}

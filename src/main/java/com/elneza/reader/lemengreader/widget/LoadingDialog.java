/*
 * Full-screen progress dialog that shows itself as soon as it is constructed, using a custom
 * layout, unless its Activity context is finishing. setLoadingText then updates the text view from
 * that layout.
 */
package com.elneza.reader.lemengreader.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;

public class LoadingDialog extends ProgressDialog {

	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.CustomerProgressDialog);


		// If the layout is skipped, messageView stays null and setLoadingText does nothing.
		if (context != null) {

			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (activity.isFinishing()) {
					return;
				}
				initLayout();
			} else {
				initLayout();
			}
		}
	}

	private void initLayout() {
		// show() runs first so the dialog has already been created; setContentView then replaces
		// the content set during creation rather than being replaced by it.
		this.show();
		this.setContentView(R.layout.dialog_loading_layout);
		messageView = (TextView) findViewById(R.id.tv_loading_text);

		// Without a window, the size, full-screen and outside-touch settings are all skipped.
		if (getWindow() == null)
			return;

		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(params);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setCanceledOnTouchOutside(false);
	}

	public void setLoadingText(String text) {
		if (messageView != null) {
			messageView.setText(text);
		}
	}
}

/*
 * Builds and shows a small loading dialog and returns it so the caller can dismiss it. The dialog
 * is a centered spinner above a white message on a rounded background. The static cancelable flag
 * is shared by all calls: showLoading, showLoadingCancelable and showLoadingMessageCancelable set
 * it. showLoadingMessage and showLoadingRes leave it as the previous call left it. PendingDialog
 * reads it when its content is created on first show.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;

public class DialogShower {
    /**
     * Read only in PendingDialog.onCreate, so its value must be set before show() is called on the
     * new dialog.
     */
    private static boolean cancelable;

    public static AlertDialog showLoading(Activity activity) {
        cancelable = false;
        return DialogShower.showLoadingMessage(activity, null);
    }

    public static AlertDialog showLoadingCancelable(Activity activity, boolean on) {
        cancelable = on;
        return showLoadingMessage(activity, null);
    }

    public static AlertDialog showLoadingRes(Activity activity, int textId) {
        return showLoadingMessage(activity, LekuApplication.getAppContext().getResources().getString(textId));
    }

    /**
     * Null or empty text falls back to the dialog_loading_msg string. show() comes before
     * setMessage because messageView is created in onCreate during the first show, so setting the
     * message earlier would find it null.
     */
    public static AlertDialog showLoadingMessage(Activity activity, String text) {
        if (TextUtils.isEmpty(text)) {
            text = activity.getString(R.string.dialog_loading_msg);
        }
        PendingDialog pendingDialog = new PendingDialog(activity);
        pendingDialog.show();
        pendingDialog.setMessage(text);
        return pendingDialog;
    }

    public static AlertDialog showLoadingMessageCancelable(Activity activity, String text, boolean cancel) {
        cancelable = cancel;
        if (TextUtils.isEmpty(text)) {
            text = activity.getString(R.string.dialog_loading_msg);
        }
        PendingDialog pendingDialog = new PendingDialog(activity);
        pendingDialog.show();
        pendingDialog.setMessage(text);
        return pendingDialog;
    }

    public static class PendingDialog extends AlertDialog {

        private TextView messageView;
        Context context;

        protected PendingDialog(Context context) {
            super(context, R.style.transparentDialog);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout rootContainer = new LinearLayout(context);
            rootContainer.setOrientation(LinearLayout.VERTICAL);
            rootContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            // Converts 10dp to pixels for the current screen. At a density of 2.0 this gives 20px
            // of padding on every side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            rootContainer.setPadding(padding, padding, padding, padding);
            rootContainer.setBackgroundResource(R.drawable.shape_dialog_loading_bg);
            ProgressBar progressBar = new ProgressBar(context);
            rootContainer.addView(progressBar);

            messageView = new TextView(context);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setTextColor(Color.WHITE);
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            rootContainer.addView(messageView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.setContentView(rootContainer);
            // Touches outside never close the dialog. Whether Back does depends on the shared
            // cancelable flag.
            this.setCanceledOnTouchOutside(false);

            this.setCancelable(cancelable);
        }

        public void setMessage(String text) {
            messageView.setText(text);
        }
    }

}

/*
 * Shows a consent dialog that cannot be cancelled, built from the dialog_privacy_policy layout.
 * When initView runs, setListeners expects the bound view fields to be set already and gives them
 * click handlers. Each of the two text links opens WebViewActivity with a page address and a
 * title. The confirm and cancel buttons report the choice to the OnDialogClickListener passed to
 * the constructor, and both handlers call that listener directly.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.WebViewActivity;
import com.elneza.reader.lemengreader.base.BaseDialog;

public class PrivacyPolicyDialog extends BaseDialog {

    private OnDialogClickListener listener;

    /**
     * Kept so the link handlers can build intents and start activities long after construction.
     */
    private Context context;

    public PrivacyPolicyDialog(@NonNull Context context, OnDialogClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        // Back presses and outside taps cannot close it, so in this class only the confirm handler
        // dismisses it.
        setCancelable(false);
        setListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    private void setListeners() {
        rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, WebViewActivity.class);
                i.putExtra("web_url", "https://novel.example/user_agreement.html");
                // The title is read from string resources at click time, so it follows the current
                // locale.
                i.putExtra("tab_title", context.getResources().getString(R.string.read_user_agreement));
                // NEW_TASK lets startActivity succeed even when the stored context is not an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, WebViewActivity.class);
                i.putExtra("web_url", "https://novel.example/privacy-policy.html");
                i.putExtra("tab_title", context.getResources().getString(R.string.read_privacy_policy));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the dialog closes.
                listener.onConfirm();
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener, and the dialog stays shown unless the
                // listener closes it.
                listener.onCancel();
            }
        });
    }

    @BindView(R.id.rules)
    TextView rules;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;


    @BindView(R.id.btn_negative)
    TextView cancel;
    @BindView(R.id.btn_positive)
    TextView confirm;

    /**
     * The two calls match the two buttons: onConfirm is followed by dismissal here, onCancel is
     * not.
     */
    public interface OnDialogClickListener {
        void onConfirm();
        void onCancel();
    }

}

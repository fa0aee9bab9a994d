/*
 * A non-cancelable prompt that offers to open the recharge screen. BaseDialog receives the layout
 * from getLayoutId; initView then turns off cancelling and attaches click handlers to the two
 * bound views.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.base.BaseDialog;

public class RechargeDialog extends BaseDialog {
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;

    public RechargeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void initView() {
        super.initView();

        // With cancelling off, the back key and outside taps no longer close the dialog, so only
        // the two handlers below dismiss it.
        setCancelable(false);

        setListeners();
    }

    private void setListeners() {
        tvRecharge.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), RechargeActivity.class);
            getContext().startActivity(intent);
            // Dismisses right after launching the activity, so the prompt is not still showing
            // when the user comes back.
            dismiss();
        });
        ivDismiss.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge;
    }
}

/*
 * Shows a dialog with an image loaded by Glide from a URL. Tapping the image records an analytics
 * event, opens the destination chosen by jumpType and targetId, then dismisses. The dismiss icon
 * just closes the dialog.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.HomeFreeModleActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.base.BaseDialog;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.umeng.analytics.MobclickAgent;

public class StartAdDialog extends BaseDialog {
    @BindView(R.id.rl_popup)
    RelativeLayout rlPopup;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    private Context context;
    private String imageUrl;
    private String targetId;
    private String title;
    private String jumpType;

    public StartAdDialog(@NonNull Context context, String title, @NonNull String url, String jumpType, @NonNull String targetId) {
        super(context, R.style.dialog);
        this.context = context;
        this.imageUrl = url;
        this.targetId = targetId;
        this.title = title;
        this.jumpType = jumpType;
    }

    @Override
    protected void initView() {
        super.initView();
        // Back and outside taps cannot close the dialog; only the two icons can.
        setCancelable(false);

        loadAd();

        setListeners();
    }

    private void setListeners() {
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "popup_window_click");
                // "H5" passes code 51 with targetId and title to JumpUtils. "BK" opens book
                // details with targetId as "book_id". "FREE" and "CG" open their screens without
                // extras, and any other jumpType only dismisses.
                if ("H5".equals(jumpType)) {
                    JumpUtils.openByCode(context, 51, targetId, title);
                } else if ("BK".equals(jumpType)) {
                    Intent intent = new Intent(getContext(), BookDetailsActivity.class);
                    intent.putExtra("book_id", targetId);
                    getContext().startActivity(intent);
                } else if ("FREE".equals(jumpType)) {
                    Intent intent = new Intent(getContext(), HomeFreeModleActivity.class);
                    getContext().startActivity(intent);
                } else if ("CG".equals(jumpType)) {
                    Intent intent = new Intent(getContext(), RechargeActivity.class);
                    getContext().startActivity(intent);
                }

                // Runs after every branch, so the dialog closes whether or not a destination was
                // opened.
                dismiss();
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadAd() {
        // Catching Exception and OutOfMemoryError covers failures thrown while starting the load,
        // leaving the image empty instead of crashing.
        try {
            Glide.with(context)
                    .load(imageUrl)
                    .into(ivAd);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_popu_ad;
    }
}

/*
 * Shows an image read from a local file path in a popup that cannot be cancelled. initView loads
 * the file into ivAd through Glide and then wires both ivAd and ivDismiss to dismiss the dialog,
 * so tapping the picture or the close icon closes it. The rlPopup field is bound from the layout
 * but not used by this class.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseDialog;

import java.io.File;

public class QRCodePopupDialog extends BaseDialog {
    /**
     * Path of the image file. It must be non-null because loadImage builds a File from it.
     */
    private String imagePath;
    private Context context;

    public QRCodePopupDialog(@NonNull Context context, @NonNull String imagePath) {
        super(context, R.style.dialog);
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    protected void initView() {
        super.initView();
        setCancelable(false);
        loadImage();
        setListeners();
    }

    private void setListeners() {
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void loadImage() {
        // Both the memory and disk caches are skipped, so each showing decodes the file again and
        // a new file written to the same path is not served from an old cached copy.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        File file = new File(imagePath);
        try {
            Glide.with(context).load(file).apply(requestOptions).into(ivAd);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_popup_qrcode;
    }

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.rl_popup)
    RelativeLayout rlPopup;
}

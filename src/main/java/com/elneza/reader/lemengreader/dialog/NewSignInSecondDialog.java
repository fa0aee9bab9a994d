/*
 * Shows the coupon reward after a successful sign-in and lets the user share it. setCouponData has
 * to run before initView so that showCouponInfo prints the amount and description. The share
 * button regenerates a QR code image, shares it with today's date as text, logs a sign_pop_share
 * event and closes the dialog. The break icon just closes it.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseDialog;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.utils.FileUtils;
import com.elneza.reader.lemengreader.utils.ShareUtils;
import com.elneza.reader.lemengreader.utils.ZXingUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 签到成功 分享弹窗
 */

public class NewSignInSecondDialog extends BaseDialog {

    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.dialog_sign_in)
    RelativeLayout rlSignIn;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public static int instanceCount;
    private int couponAmount;
    private String shareText;
    private Context context;
    private String desc;

    public NewSignInSecondDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * todayDate becomes the share text; the first dialog passes null when its week load found no
     * entry for today.
     */
    public void setCouponData(int couponAmount, String desc, String todayDate) {
        this.shareText = todayDate;
        this.couponAmount = couponAmount;
        this.desc = desc;
    }

    /**
     * saveQrCode deletes this file first and then asks ZXingUtils to save an image named
     * invite_friend.jpg; the share reads this path back.
     */
    String qrCodePath = Constants.IMAGE_DIR + File.separator + "qrcode" + File.separator + "invite_friend.jpg";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_in_second;
    }

    @Override
    protected void initView() {
        super.initView();
        showCouponInfo();
        tvSignIn.setOnClickListener(view -> {
            // Share failures, including a ClassCastException from a context that is not an
            // Activity, are only printed; the event is logged and the dialog dismissed either way.
            saveQrCode();
            try {
                File file = new File(qrCodePath);
                UMImage umImage = new UMImage(context, file);
                umImage.setThumb(new UMImage(context, file));
                ShareUtils.shareImage((Activity) context, umImage, shareText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MobclickAgent.onEvent(context, "sign_pop_share");
            dismiss();
        });
        ivBreak.setOnClickListener(view -> dismiss());
    }

    private void saveQrCode() {
        if (FileUtils.fileExists(qrCodePath)) {
            FileUtils.deleteFile(qrCodePath);
        }
        Bitmap myBitmap = ZXingUtils.decodeWeChatImage(context);
        ZXingUtils.saveQrCodeImage(context, myBitmap, "/" + "invite_friend" + ".jpg");
    }

    private void showCouponInfo() {
        // Two line breaks leave a blank line between the amount and the message.
        String message = String.format("+%s书券\n\n签到成功，分享得双倍书券", couponAmount);
        setOtherText(message);
        tvDesc.setText(desc);
        ivBreak.setVisibility(View.VISIBLE);
        tvSignIn.setText("马上去分享");
    }

    /**
     * Uses fixed offsets. For an amount of 50 the text starts "+50书券\n\n", so characters 0 to 5
     * ("+50书券") get 25dip, and from 6, the second line break, to the end the text is coloured and
     * set at 14dip.
     */
    private void setOtherText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.wordcolor)),
                6, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//颜色

        spannableString.setSpan(
                new AbsoluteSizeSpan(25, true), 0, 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new AbsoluteSizeSpan(14, true), 6, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        tvOther.setText(spannableString);
    }
}

/*
 * Shows an invite poster built around a QR code image and lets the user share an invite picture or
 * open the invite record and invite code screens. initData reads two image file paths from the
 * intent. initView draws the poster from the 200 image, while share builds a separate share
 * picture from the 100 image, saves it to external storage and hands that file to the sharing
 * helper.
 */
package com.elneza.reader.lemengreader.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.utils.ShareUtils;
import com.elneza.reader.lemengreader.utils.ZXingUtils;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 邀请好友：展示带邀请二维码的海报（二维码图片由首页生成，路径经 pic_path_of_100_100 / pic_path_of_200_200 传入），
 * 分享邀请图片，并进入邀请记录、邀请码页面。
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * File paths of the QR images: pic100Path feeds the shared picture, pic200Path the on-screen
     * poster; either may point to a missing file.
     */
    private String pic100Path;
    private String pic200Path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initData() {
        super.initData();
        pic100Path = getIntent().getStringExtra("pic_path_of_100_100");
        pic200Path = getIntent().getStringExtra("pic_path_of_200_200");
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("邀请好友");
        // 二维码文件不存在时 decodeFile 返回 null，海报只画背景
        Bitmap poster = ZXingUtils.buildInvitePoster(context, BitmapFactory.decodeFile(pic200Path));
        ((ImageView) findViewById(R.id.iv_poster)).setImageBitmap(poster);
        // All three buttons go through this activity's onClick, which dispatches by view id.
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_invite_record).setOnClickListener(this);
        findViewById(R.id.tv_invite_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                share();
                break;
            case R.id.tv_invite_record:
                launchActivity(InviteRecordActivity.class);
                break;
            case R.id.tv_invite_code:
                launchActivity(InviteCodeActivity.class);
                break;
            default:
                break;
        }
    }

    private void share() {
        // As with the poster, a missing file gives decodeFile a null bitmap that is passed
        // straight to the builder.
        Bitmap shareImage = ZXingUtils.buildWeChatShareImage(context, BitmapFactory.decodeFile(pic100Path));
        ZXingUtils.saveQrCodeImage(context, shareImage, "invite_share.jpg");
        // This path must match where saveQrCodeImage stored "invite_share.jpg", since the share
        // reads the file back from disk rather than using the bitmap in memory.
        File file = new File(Constants.externalStoragePath + File.separator + "qrcode" + File.separator + "invite_share.jpg");
        UMImage umImage = new UMImage(context, file);
        // The same saved file is used as its own thumbnail.
        umImage.setThumb(new UMImage(context, file));
        ShareUtils.shareImage(this, umImage, "邀请好友一起读书");
    }
}

/*
 * Lets the user change a nickname or pick a new avatar. Both changes go through the same
 * modifyInfo request, with the field that is not being changed taken from the locally stored
 * profile. Picking a photo opens the system picker, and onActivityResult passes the returned Uri
 * to uploadHeadImage. uploadHeadImage runs the token request and a blocking upload off the main
 * thread, then calls modifyInfo with the resulting URL. A nickname save closes the screen; an
 * avatar save stays open and shows the new image.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.HeadNickInfoEntity;
import com.elneza.reader.lemengreader.bean.QiniuTokenEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改个人资料：昵称和头像
 * <p>
 * 头像先用 qiniu/get/token 取上传凭证，表单上传到凭证给出的地址，得到的 key 拼上 domain 作为头像地址，
 * 再和昵称一起提交 member/modify/info。成功后保存到本地并发出 2006（昵称）/ 2007（头像）刷新侧边栏。
 */
public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that identifies the picker's reply in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    private ImageView ivHead;
    private EditText etNick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("修改资料");
        ivHead = findViewById(R.id.iv_head);
        etNick = findViewById(R.id.et_nick);
        // The form starts from the stored profile values, which modifyInfo overwrites after each
        // successful change.
        etNick.setText(SharedPreUtils.getInstance().getString("user_name"));
        ImageUtils.loadAvatar(context, SharedPreUtils.getInstance().getString("user_head_image_url"), ivHead);
        findViewById(R.id.rl_head).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.tv_save:
                String nick = etNick.getText().toString().trim();
                // The nickname is trimmed first, so an input of only spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(nick)) {
                    ToastUtil.showToast("昵称不能为空");
                    return;
                }
                // The stored avatar URL is sent unchanged, so this request only alters the
                // nickname.
                modifyInfo(nick, SharedPreUtils.getInstance().getString("user_head_image_url"), true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, does nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadHeadImage(data.getData());
        }
    }

    /**
     * 上传头像，成功后提交新的头像地址（昵称保持不变）
     */
    private void uploadHeadImage(Uri uri) {
        RetrofitHelper.getUserService().getQiniuToken()
                .subscribeOn(Schedulers.io())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .flatMap(token -> Single.fromCallable(() -> upload(token, uri)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(context, TAG, true) {
                    @Override
                    public void onSuccess(String headUrl) {
                        // Checked before super.onSuccess so nothing touches a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        super.onSuccess(headUrl);
                        // The stored nickname is resent so only the avatar changes.
                        modifyInfo(SharedPreUtils.getInstance().getString("user_name"), headUrl, false);
                    }
                });
    }

    private String upload(QiniuTokenEntity token, Uri uri) throws IOException {
        // A token reply with a non-"0" busCode aborts before the image is read, with the server's
        // message as the error text.
        if (!"0".equals(token.getBusCode())) {
            throw new IOException(token.getBusMsg());
        }
        byte[] bytes;
        // The whole picked image is copied into memory in 8 KB chunks; try-with-resources closes
        // both streams even when a read fails.
        try (InputStream in = getContentResolver().openInputStream(uri);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            bytes = out.toByteArray();
        }
        // Example: uid 42 at millisecond 123456 gives "header/42_123456.jpg". The timestamp keeps
        // repeated uploads by the same user from sharing a key.
        String key = "header/" + SystemUtils.getUserUid() + "_" + System.currentTimeMillis() + ".jpg";
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token.getToken())
                .addFormDataPart("key", key)
                .addFormDataPart("file", key, RequestBody.create(MediaType.parse("image/jpeg"), bytes))
                .build();
        Request request = new Request.Builder().url(token.getUploadUrl()).post(body).build();
        // The response is closed by try-with-resources whether the upload succeeds or throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            // The server's returned key is preferred and the key sent is the fallback. With domain
            // D and reply {"key":"header/42_123456.jpg"}, the result is D +
            // "header/42_123456.jpg". The domain is concatenated as-is, so it must already end
            // with a separator.
            return token.getDomain() + json.optString("key", key);
        } catch (org.json.JSONException e) {
            // A malformed reply body is rewrapped so every upload failure surfaces as an
            // IOException.
            throw new IOException(e);
        }
    }

    /**
     * @param nickChanged true 为修改昵称，false 为修改头像
     */
    private void modifyInfo(String nick, String header, boolean nickChanged) {
        RetrofitHelper.getUserService().modifyInfo(nick, header)
                .subscribeOn(Schedulers.io())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HeadNickInfoEntity>(context, TAG, true) {
                    @Override
                    public void onSuccess(HeadNickInfoEntity entity) {
                        if (isDestroyed()) {
                            return;
                        }
                        super.onSuccess(entity);
                        // A non-"0" busCode shows the server's message and leaves the stored
                        // profile untouched.
                        if (!"0".equals(entity.getBusCode())) {
                            ToastUtil.showToast(entity.getBusMsg());
                            return;
                        }
                        ToastUtil.showToast("修改成功");
                        // A nickname change saves, notifies and closes the screen. An avatar
                        // change saves, reloads the image here and keeps the screen open for
                        // further edits.
                        if (nickChanged) {
                            SharedPreUtils.getInstance().putString("user_name", nick);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.NICK_NAME_MODIFY_SUCCESS));
                            finish();
                        } else {
                            SharedPreUtils.getInstance().putString("user_head_image_url", header);
                            ImageUtils.loadAvatar(context, header, ivHead);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.HEAD_IMAGE_MODIFY_SUCCESS));
                        }
                    }
                });
    }
}

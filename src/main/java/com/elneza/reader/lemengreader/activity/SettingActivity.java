/*
 * Shows the settings screen: the version name, the user's visual ID and an auto-buy switch, plus
 * rows for about, feedback, app market, account change, cache clearing and copying the ID. The
 * latest version code arrives as an intent extra and decides whether tapping the version row
 * offers an update dialog or a toast. Auto-buy state is fetched from the pay service in initData
 * and flipped through the same service on tap. Each successful reply updates autoBuyEnabled, the
 * switch and the stored "auto_buy" value together. Clicks from nine views all arrive at
 * onViewClicked and are dispatched by view ID.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.AutoBuyEntity;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.dialog.AddToShelfDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.CacheUtil;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des 设置主页面
 */

public class SettingActivity extends BaseActivity {

    /**
     * Intent key whose value is the latest version code as a decimal string; rl_version compares
     * it with the installed version code.
     */
    public static final String EXTRA_VERSION = "VERSION";
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.switch_compat)
    SwitchCompat switchCompat;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    /**
     * Null or empty when the caller passed no version, and in that case the version row does
     * nothing.
     */
    private String latestVersion;
    /**
     * Read from preferences in onPreCreate and again in onResume; shown in tv_user_id and placed
     * in the text that tv_copy copies.
     */
    private String visualId;
    /**
     * Last auto-buy state confirmed by the server. It stays false until loadAutoBuyStatus
     * succeeds, and toggleAutoBuy always requests its opposite.
     */
    private boolean autoBuyEnabled;


    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        latestVersion = getIntent().getStringExtra(EXTRA_VERSION);
        visualId = SharedPreUtils.getInstance().getString("visual_id");
    }

    @Override
    protected void initData() {
        super.initData();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.nb_read_setting);
        tvVersionName.setText(SystemUtils.getVersionName(context));
        tvUserId.setText(visualId);

        // The request is asynchronous, so the switch keeps whatever state it has until the reply
        // arrives.
        loadAutoBuyStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on resume so the ID shown and copied by tv_copy reflects an account change made
        // in another screen.
        visualId = SharedPreUtils.getInstance().getString("visual_id");
        tvUserId.setText(visualId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_setting;
    }

    @OnClick({R.id.rl_about_copyright, R.id.rl_version, R.id.iv_back, R.id.rl_support, R.id.rl_suggest, R.id.rl_clear, R.id.btn_change, R.id.rl_auto_buy, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_copyright:
                Intent intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_suggest:
                MobclickAgent.onEvent(context, "settings_suggest_click");
                FeedbackAPI.setTranslucent(true);
                FeedbackAPI.setBackIcon(R.drawable.ic_back);

                // Extra fields attached to the feedback session: app name, user UID and version
                // name. A JSONException is only printed, so feedback still opens with whichever
                // keys were already added.
                JSONObject extInfo = new JSONObject();
                try {
                    extInfo.put("AppName", "指尖阅读");
                    extInfo.put("uid", SystemUtils.getUserUid());
                    extInfo.put("版本号", SystemUtils.getVersionName(context));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                FeedbackAPI.setAppExtInfo(extInfo);
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.rl_version:
                // Example: an extra of "12" with installed version code 10 shows the update
                // dialog, and "10" shows the already-latest toast. With no extra, nothing happens.
                if (latestVersion != null && latestVersion.length() > 0) {

                    if (Integer.parseInt(latestVersion) > SystemUtils.getVersionCode(context)) {
                        initToolbar();
                    } else {
                        ToastUtil.showToast("小主，当前已经是最新版本了");
                    }
                }
                break;
            case R.id.rl_support:
                MobclickAgent.onEvent(context, "settings_support_click");
                CommonUtils.openAppMarket(context);
                break;
            case R.id.rl_auto_buy:
                MobclickAgent.onEvent(context, "settings_auto_buy_click");
                toggleAutoBuy();
                break;
            case R.id.rl_clear:
                BookRepository bookRepository = BookRepository.getInstance();
                // A missing repository, session or database ends in the same failure toast and
                // returns without touching the file cache.
                if (bookRepository != null && bookRepository.getDaoSession() != null) {
                    Database db = bookRepository.getDaoSession().getDatabase();
                    if (db != null) {
                        // The pay popup table is dropped first; if that fails, the cache flag and
                        // cached files stay as they were.
                        if (!bookRepository.dropPayPopupTable(db)) {
                            ToastUtil.showToast("清除缓存失败");
                            return;
                        }

                        CacheUtil.getInstance().putBoolean(Constants.KEY_HAS_CACHE, false);
                        CacheUtil.getInstance().deleteFile(Constants.BOOK_CACHE_PATH, false);
                        ToastUtil.showToast("清除缓存成功");

                        // Recreated after the drop so that later reads and writes of the pay popup
                        // table find it again.
                        bookRepository.createPayPopupTable(db);
                    } else {
                        ToastUtil.showToast("清除缓存失败");
                        return;
                    }

                } else {
                    ToastUtil.showToast("清除缓存失败");
                    return;
                }
                break;
            case R.id.btn_change:
                launchActivity(AccountChangeActivity.class);
                break;
            case R.id.tv_copy:
                // Three lines: visual ID, device info and version name. If visualId is null,
                // String.format writes "null" in its place.
                String strBuff = String.format("个人ID：%s\n手机信息：%s\nApp版本：%s",
                        visualId,
                        SystemUtils.getDeviceInfo(LekuApplication.getAppContext()),
                        SystemUtils.getVersionName(context));
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个新的文本clip对象
                ClipData clipData = ClipData.newPlainText("text", strBuff);
                //把clip对象放在剪贴板中
                if (cmb != null) {
                    // The toast that follows is shown whether or not a clipboard service was
                    // found.
                    cmb.setPrimaryClip(clipData);
                }
                ToastUtil.showToast("已复制到剪贴板");
                break;
            default:
                break;

        }
    }

    /**
     * Builds and shows the update dialog: the cancel listener does nothing and confirm opens the
     * app market. The message is 19 characters long. The first span (0 to 5) covers the
     * four-character heading and the first newline at 20 dp. The second range (5 to 19) covers the
     * second newline and the 13-character body, drawn in the update colour at 16 dp.
     */
    private void initToolbar() {
        AddToShelfDialog.Builder builder = new AddToShelfDialog.Builder(this)
                .setTopMargin(8)
                .setBottomMargin(8)
                .setStyle(1)
                .setPositiveBackgroundColor(ContextCompat.getColor(context, R.color.updatalist))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.white))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击取消之后什么都不处理
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.openAppMarket(context);
                    }
                });


        SpannableString message = new SpannableString("温馨提示\n\n可前往应用市场下载最新版本");
        message.setSpan(new AbsoluteSizeSpan(20, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE lets text inserted at index 5 take the colour too; both size spans
        // are exclusive at each end.
        message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.updatalist)), 5, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        message.setSpan(new AbsoluteSizeSpan(16, true), 5, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(message);

        AddToShelfDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Fetches the current auto-buy setting. subscribeOn puts the request on the IO scheduler,
     * while the earlier observeOn moves delivery to the main thread before HttpResultFunc runs, so
     * both the mapping and the callbacks run there.
     */
    private void loadAutoBuyStatus() {
        RetrofitHelper.getPayService().getAutoBuySwitch()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AutoBuyEntity>(context, TAG, false) {
                    @Override
                    public void onSuccess(AutoBuyEntity autoBuyEntity) {
                        handleAutoBuyResult(autoBuyEntity);
                    }

                    private void handleAutoBuyResult(AutoBuyEntity autoBuyEntity) {
                        // Returns before touching views or the super callback when the activity is
                        // already destroyed.
                        if (isDestroyed()) return;
                        super.onSuccess(autoBuyEntity);
                        // A busCode other than "0", or no entity at all, counts as failure: a
                        // toast is shown and the flag, preference and switch are left unchanged.
                        if (autoBuyEntity == null || !"0".equals(autoBuyEntity.getBusCode())) {
                            ToastUtil.showToast(getString(R.string.network_fail));
                            return;
                        }
                        // An autoBuy value of 1 means on; any other value is treated as off but
                        // stored exactly as received.
                        autoBuyEnabled = autoBuyEntity.getAutoBuy() == 1;
                        SharedPreUtils.getInstance().putInt("auto_buy", autoBuyEntity.getAutoBuy());
                        switchCompat.setChecked(autoBuyEnabled);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed()) return;
                        super.onError(e);
                        ToastUtil.showToast(getString(R.string.network_fail));
                    }
                });
    }

    /**
     * Requests the opposite of autoBuyEnabled: true sends 0 and false sends 1. The flag, switch
     * and preference change only after the server confirms, so a failed request leaves the old
     * state.
     */
    private void toggleAutoBuy() {
        int status = autoBuyEnabled ? 0 : 1;
        RetrofitHelper.getPayService().changeAutoBuySwitch(status)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AutoBuyEntity>(context, TAG, false) {
                    @Override
                    public void onSuccess(AutoBuyEntity autoBuyEntity) {
                        handleToggleResult(autoBuyEntity);
                    }

                    private void handleToggleResult(AutoBuyEntity autoBuyEntity) {
                        super.onSuccess(autoBuyEntity);
                        if (isDestroyed()) return;
                        // Unlike the initial load, a non-zero busCode here is dropped without a
                        // toast.
                        if (autoBuyEntity != null && "0".equals(autoBuyEntity.getBusCode())) {
                            autoBuyEnabled = autoBuyEntity.getAutoBuy() == 1;
                            // Null-checked because SettingActivity_ViewBinding.unbind clears this
                            // field.
                            if (switchCompat != null) {
                                switchCompat.setChecked(autoBuyEnabled);
                            }
                            SharedPreUtils.getInstance().putInt("auto_buy", autoBuyEntity.getAutoBuy());
                        }
                    }
                });
    }

}

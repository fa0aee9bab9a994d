/*
 * Runs the Wi-Fi book transfer screen. It starts WebService when the presenter is set up and stops
 * it when the activity is destroyed. The screen shows the server address, built from the device IP
 * and port 9080, for the user to open on another device. EventBus messages 4002 and 4003, received
 * on the main thread, open and close a transfer dialog and report the result.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.server.WebService;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiBookActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Created again on each 4002 message and dismissed on 4003; it stays null until the first 4002
     * arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays null until onPreCreate runs, so initData displays it only if it is called after that.
     */
    private String serverAddress;
    @BindView(R.id.server_ip)
    TextView serverIp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_book;
    }

    @Override
    protected void initData() {
        super.initData();
        this.serverIp.setText(this.serverAddress);
    }

    @Override
    protected void initView() {
        super.initView();
        // The back icon simply finishes the activity, and onDestroy then stops the server.
        this.ivBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onPreCreate(Bundle bundle) {
        super.onPreCreate(bundle);
        this.serverAddress = String.format("http://%s:%s", NetWorkUtils.getIpAddress(LekuApplication.getAppContext()), 9080);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        WebService.startWebService(this);
    }

    @Override
    protected void onDestroy() {
        // The server is stopped before super.onDestroy so it does not outlive the screen that
        // started it.
        WebService.stopWebService(this);
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage != null) {
            switch (eventBusMessage.getMsgId()) {
                case 4002:
                    this.loadingDialog = new LoadingDialog(this.context);
                    this.loadingDialog.setLoadingText("文件传输中");
                    this.loadingDialog.show();
                    return;
                case 4003:
                    if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                    }
                    // The message data is cast straight to String. A non-empty value counts as
                    // success; null or empty shows the external-file error text.
                    String str = (String) eventBusMessage.getData();
                    if (str != null && str.length() > 0) {
                        ToastUtil.showToast("传书成功");
                        return;
                    } else {
                        ToastUtil.showToast(getString(R.string.error_external_file_info));
                        return;
                    }
                default:
                    return;
            }
        }
    }
}

/*
 * Receives WeChat's answer to a payment request and shows a toast for it, posting a sticky
 * EventBus message on success, then closes itself. The SDK's handleIntent parses each incoming
 * intent and calls back onResp; an intent it does not accept closes the screen at once. onReq
 * ignores requests coming from WeChat.
 */
package com.elneza.reader.lemengreader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页（微信按约定启动 包名.wxapi.WXPayEntryActivity）
 * <p>
 * 支付成功时发出粘性事件 1100（数据为 errCode），RechargeActivity 收到后关闭充值页并移除该粘性事件；
 * 取消或失败只提示，不发事件。处理完即关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 与 LekuApplication 中 PlatformConfig.setWeixin 使用同一个应用 id
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false for an intent it cannot handle; finishing then keeps an empty
        // activity from staying on screen.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see this answer rather than the one that
        // first created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay answers are acted on; any other type skips the toasts but still reaches finish
        // below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showToastRes(R.string.pay_success);
                // The message is sticky, so a subscriber that registers after this activity has
                // finished still receives it; its data is the errCode, 0 for ERR_OK.
                EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.WEIXIN_PAY_SUCCESS, resp.errCode));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showToast("支付已取消");
            } else {
                ToastUtil.showToastRes(R.string.pay_fail);
            }
        }
        finish();
    }
}

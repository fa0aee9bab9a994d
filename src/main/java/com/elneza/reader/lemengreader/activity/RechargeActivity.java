/*
 * Lets the user choose a recharge package from a server-supplied list and pay for it by Alipay or
 * WeChat. On start it reads the book id, source and an optional preset package from the intent,
 * loads the package list, preselects a package and shows register prompts when no account is
 * stored. Confirm asks the pay service for order parameters for the chosen goodsId and goodsType
 * and passes them to the matching SDK. An Alipay result comes back through payHandler; onEvent
 * handles a sticky event with id 1100. Both success paths set RESULT_OK with an extra and finish,
 * and destroying the screen always posts event 5002.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.RechargeAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.AliPayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.PayResultEntity;
import com.elneza.reader.lemengreader.bean.RechargeTypeEntity;
import com.elneza.reader.lemengreader.bean.WeiXinPayEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ThreadPoolUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {

    private static final String TAG = "RechargeActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.recycler_recharge)
    RecyclerView recyclerRecharge;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.lin_weixin)
    LinearLayout linWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.lin_zhifubao)
    LinearLayout linZhifubao;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_is_register)
    RelativeLayout rlIsRegister;
    @BindView(R.id.rl_first_recharge)
    RelativeLayout rlFirstRecharge;

    /**
     * Read from the intent in onPreCreate and passed unchanged to both pay requests; either may be
     * null.
     */
    private String bookId;
    private String rechargeSource;
    /**
     * goodsId and goodsType name the chosen package. They are set by the hot-entry scan, by a
     * preset in setupRecycler, or by an item click.
     */
    private String goodsId;
    private String goodsType;
    //支付方式
    private int payType;
    /**
     * Last package response whose bus code was "0". Item clicks look up the tapped position in its
     * goods list.
     */
    private RechargeTypeEntity rechargeTypeEntity;

    /**
     * Tag for Alipay results posted from the pool thread to payHandler.
     */
    private static final int PAY_MESSAGE = 1;

    /**
     * Preset package from the intent, with -1 meaning none. setupRecycler uses it once and resets
     * it.
     */
    private int rechargeType = -1;

    /**
     * Built during activity construction on the main thread, so handleMessage runs there and may
     * show toasts and finish the activity.
     */
    private Handler payHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case PAY_MESSAGE:
                    @SuppressWarnings("unchecked")
                    PayResultEntity payResult = new PayResultEntity((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Event 1000 is posted before the result is set and the screen closes.
                        EventBus.getDefault().post(new EventBusMessage(1000));
                        ToastUtil.showToast(getString(R.string.pay_success));
                        // Reuses the launching intent as the result, so the caller gets back its
                        // own extras plus the weixin_recharge_to flag.
                        Intent intent=getIntent();
                        intent.putExtra("weixin_recharge_to",true);
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        ToastUtil.showToast(getString(R.string.pay_fail));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // Without extras, bookId and rechargeSource stay null and rechargeType keeps -1.
        if (getIntent()!=null){
            bookId = getIntent().getStringExtra("book_id");
            rechargeSource = getIntent().getStringExtra("recharge_source");
            rechargeType = getIntent().getIntExtra("recharge_type", -1);
        }
        payType=0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        super.initData();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("充值");
        tvRemind.setSelected(true);

        // Asynchronous; the list and the default selection arrive later through
        // handleRechargeTypes.
        loadRechargeList();

        // A blank stored account shows both register prompts; any non-blank value hides them.
        String account = SharedPreUtils.getInstance().getString("user_account");
        if (!StringUtils.isBlank(account)) {
            rlIsRegister.setVisibility(View.GONE);
            rlFirstRecharge.setVisibility(View.GONE);
        } else {
            rlIsRegister.setVisibility(View.VISIBLE);
            rlFirstRecharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a two-column grid with a new adapter, marks one position as selected and fills it
     * with goodsList. It returns early when the view binding is missing.
     */
    private void setupRecycler(RecyclerView recyclerView, List<RechargeTypeEntity.GoodsListBean> goodsList, int selectIndex) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        RechargeAdapter rechargeAdapter = new RechargeAdapter();
        recyclerView.setAdapter(rechargeAdapter);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 2));

        // Worked cases: rechargeType 2 highlights position 2 and sets goodsId "1002", and
        // rechargeType 4 highlights position 4 and sets goodsId "1004". Either one overrides the
        // hot entry picked in handleRechargeTypes. Any other value other than -1 falls back to
        // selectIndex.
        if (rechargeType != -1) {
            if (rechargeType == 2) {
                rechargeAdapter.setSelectedPosition(rechargeType);
                goodsId = "1002";
                goodsType = "charge";
            } else if (rechargeType == 4){
                rechargeAdapter.setSelectedPosition(rechargeType);
                goodsId = "1004";
                goodsType = "charge";
            } else {
                rechargeAdapter.setSelectedPosition(selectIndex);
            }
            // Reset so the preset is applied at most once.
            rechargeType = -1;
        } else {
            rechargeAdapter.setSelectedPosition(selectIndex);
        }

        rechargeAdapter.refreshItems(goodsList);
        rechargeAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click can only be handled after a response has been stored.
                if (rechargeTypeEntity == null || rechargeTypeEntity.getGoodsList() == null) {
                    return;
                }

                // Indexes the same list that was handed to the adapter, so an adapter position
                // maps directly to a goods entry.
                goodsId = rechargeTypeEntity.getGoodsList().get(position).getGid();
                goodsType = rechargeTypeEntity.getGoodsList().get(position).getType();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.lin_weixin, R.id.lin_zhifubao, R.id.rl_first_recharge, R.id.rl_is_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Returns only when both values are blank; if either one is set, the request goes
                // ahead.
                if (StringUtils.isBlank(goodsId) && StringUtils.isBlank(goodsType)) {
                    return;
                }
                if(payType == 0) {//支付宝
                    payByAlipay();
                } else if (payType == 1) {
                    payByWeixin();
                }
                break;
            // Highlights the WeChat row and greys out the Alipay row, then colors confirm to
            // match; the Alipay case below does the reverse.
            case R.id.lin_weixin:
                payType=1;
                linWeixin.setBackgroundResource(R.drawable.tv_green_style);
                ivWeixin.setImageResource(R.drawable.ic_weixin);
                tvWeixin.setTextColor(getResources().getColor(R.color.wordcolor));
                linZhifubao.setBackgroundResource(R.drawable.tv_gray_style);
                ivZhifubao.setImageResource(R.drawable.ic_zhifubao_gray);
                tvZhifubao.setTextColor(getResources().getColor(R.color.bookisread));
                tvConfirm.setBackgroundResource(R.drawable.circletangle_green);
                break;
            case R.id.lin_zhifubao:
                payType=0;
                linZhifubao.setBackgroundResource(R.drawable.tv_blue_style);
                ivZhifubao.setImageResource(R.drawable.ic_zhifubao);
                tvZhifubao.setTextColor(getResources().getColor(R.color.wordcolor));
                linWeixin.setBackgroundResource(R.drawable.tv_gray_style);
                ivWeixin.setImageResource(R.drawable.ic_weixin_gray);
                tvWeixin.setTextColor(getResources().getColor(R.color.bookisread));
                tvConfirm.setBackgroundResource(R.drawable.circletangle_blue);
                break;
            // Both register prompts open the same phone-binding screen.
            case R.id.rl_first_recharge:
            case R.id.rl_is_register:
                //立即注册
                launchActivity(BindPhoneActivity.class);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage eventBusMessage){
        if (eventBusMessage==null){
            return;
        }
        // Every message id other than 1100 is ignored.
        if(eventBusMessage.getMsgId()==1100){
            Intent intent=getIntent();
            intent.putExtra("weixin_recharge_to",true);
            RechargeActivity.this.setResult(RESULT_OK,intent);
            finish();
            EventBus.getDefault().removeStickyEvent(eventBusMessage);
        }
    }

    private void payByAlipay() {
        // subscribeOn moves the request to the io scheduler. Because observeOn(main) comes before
        // map, both HttpResultFunc and the subscriber run on the main thread.
        RetrofitHelper.getPayService().payWithAlipay(goodsId, goodsType, bookId, rechargeSource)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(context, TAG) {
                    @Override
                    public void onSuccess(Object o) {
                        handleAlipayEntity((AliPayEntity) o);
                    }

                    public void handleAlipayEntity(AliPayEntity aliPayEntity) {
                        // The base handling runs first, before the order parameter is checked.
                        super.onSuccess(aliPayEntity);

                        // A null entity or an empty param shows a toast and starts no payment.
                        if (aliPayEntity != null && !TextUtils.isEmpty(aliPayEntity.param)) {
                            startAlipayPay(aliPayEntity.param);
                        } else {
                            ToastUtil.showToast(getString(R.string.get_pay_param_fail));
                        }
                    }
                });
    }

    private void payByWeixin() {
        RetrofitHelper.getPayService().payWithWeixin(goodsId, goodsType, bookId, rechargeSource)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(context, TAG) {

                    @Override
                    public void onSuccess(Object o) {
                        handleWeixinEntity((WeiXinPayEntity) o);
                    }

                    public void handleWeixinEntity(WeiXinPayEntity userEntity) {
                        super.onSuccess(userEntity);
                        if (userEntity != null && !TextUtils.isEmpty(userEntity.param)) {
                            try {
                                // param holds a JSON object that needs all seven keys; a missing
                                // key throws JSONException, which is only printed, so no payment
                                // starts and no toast is shown.
                                JSONObject jsonString = new JSONObject(userEntity.param);
                                userEntity.app = jsonString.getString("app");
                                userEntity.partner=jsonString.getString("partner");
                                userEntity.prepay=jsonString.getString("prepay");
                                userEntity.pkg=jsonString.getString("pkg");
                                userEntity.nonce=jsonString.getString("nonce");
                                userEntity.timestamp=jsonString.getString("timestamp");
                                userEntity.sign=jsonString.getString("sign");
                                startWeixinPay(userEntity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(getString(R.string.get_pay_param_fail));
                        }
                    }
                });
    }

    private void startWeixinPay(WeiXinPayEntity weiXinPayEntity) {
        // A new API instance is created for each payment, using the app id from the server
        // response.
        IWXAPI mWeixinApi = WXAPIFactory.createWXAPI(context, weiXinPayEntity.app);
        PayReq request = new PayReq();
        request.appId = weiXinPayEntity.app;
        request.partnerId = weiXinPayEntity.partner;
        request.prepayId= weiXinPayEntity.prepay;
        request.packageValue = weiXinPayEntity.pkg;
        request.nonceStr= weiXinPayEntity.nonce;
        request.timeStamp= weiXinPayEntity.timestamp;
        request.sign= weiXinPayEntity.sign;
        // Hands the request to WeChat; no result comes back through this method.
        mWeixinApi.sendReq(request);
    }

    private void startAlipayPay(final String orderInfo) {
        // payV2 blocks until the payment finishes, so it runs on a pool thread. The true argument
        // asks the SDK to show its loading indicator.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is sent to payHandler so that it is handled on the main thread.
                Message msg = new Message();
                msg.what = PAY_MESSAGE;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        });
    }

    private void loadRechargeList() {
        RetrofitHelper.getPayService().getChargeLevels()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(context, TAG) {
                    @Override
                    public void onSuccess(Object o) {
                        handleRechargeTypes((RechargeTypeEntity) o);
                    }

                    public void handleRechargeTypes(RechargeTypeEntity rechargeTypeEntity) {
                        // The response may arrive after the screen has closed; in that case it is
                        // dropped before any view is touched.
                        if (isDestroyed()) {
                            return;
                        }

                        super.onSuccess(rechargeTypeEntity);

                        // Only bus code "0" is accepted; any other code, or a null entity, shows
                        // the fetch-failure toast.
                        if (rechargeTypeEntity != null && "0".equals(rechargeTypeEntity.getBusCode())) {
                            RechargeActivity.this.rechargeTypeEntity = rechargeTypeEntity;
                            List<RechargeTypeEntity.GoodsListBean> goodsListBeans = rechargeTypeEntity.getGoodsList();
                            if (goodsListBeans != null && goodsListBeans.size() > 0) {
                                // The loop keeps the last hot entry. For hot flags [0,1,0,1],
                                // selectIndex ends at 3 with goodsId taken from index 3. With no
                                // hot entry, index 0 is highlighted and goodsId and goodsType stay
                                // as they were.
                                int selectIndex = 0;
                                for (int i = 0; i < goodsListBeans.size(); i++) {
                                    RechargeTypeEntity.GoodsListBean goodsListBean = goodsListBeans.get(i);
                                    if (goodsListBean.getIsHot() == 1) {
                                        goodsId = goodsListBean.getGid();
                                        goodsType = goodsListBean.getType();
                                        selectIndex = i;
                                    }
                                }

                                // An empty or null goods list skips the grid setup and shows no
                                // toast.
                                setupRecycler(recyclerRecharge, goodsListBeans, selectIndex);
                            }
                        } else {
                            ToastUtil.showToast(getString(R.string.get_recharge_record_fail));
                        }
                    }

                });
    }


    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy each time the screen is destroyed, including after a
        // successful payment.
        EventBus.getDefault().post(new EventBusMessage(5002));
        super.onDestroy();
    }
}

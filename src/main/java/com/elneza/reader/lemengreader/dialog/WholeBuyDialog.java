/*
 * Offers to buy a whole book, either at a percentage discount of an original price or at a fixed
 * whole price (discountRate -1). initView fills the description, prices and balance. It also picks
 * the button label by comparing the balance with the applicable price. The button click repeats
 * that comparison and either requests the purchase or opens recharge with the book id. A
 * successful purchase stores the new coin and coupon balances, posts EventBus message 1002 with
 * the book id, and dismisses.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.base.BaseDialog;
import com.elneza.reader.lemengreader.bean.BookWholeBuyEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class WholeBuyDialog extends BaseDialog {
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.tv_desc)
    TextView tvTotalDesc;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_remain_coin)
    TextView tvRemainCoin;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;
    private int discountRate;//折扣率，-1 表示按整本价格购买
    /**
     * originPrice and nowPrice are set only by the discount constructor, and wholePrice only by
     * the whole-price constructor; the unused ones stay 0.
     */
    private int originPrice;
    private int nowPrice;
    private int coinBalance;
    private String bookId;
    private int wholePrice;

    public WholeBuyDialog(@Nullable Context context, int discountRate, int originPrice, int coinBalance, String bookId) {
        super(context, R.style.dialog);
        this.discountRate = discountRate;
        this.originPrice = originPrice;
        this.coinBalance = coinBalance;
        // Integer percent arithmetic truncates. Example: 500 at 80 gives 400, and 333 at 80 gives
        // 26640 / 100 = 266.
        nowPrice = originPrice * discountRate / 100;
        this.bookId = bookId;
    }

    public WholeBuyDialog(@Nullable Context context, int wholePrice, int coinBalance, String bookId) {
        super(context, R.style.dialog);
        // Leaves originPrice and nowPrice at 0, so the strike-through price block in initView is
        // skipped.
        discountRate = -1;
        this.wholePrice = wholePrice;
        this.coinBalance = coinBalance;
        this.bookId = bookId;
    }

    @Override
    protected void initView() {
        setWindowLayout();
        // Needs a rate of at least 10. Example: 80 shows "8折". -1 / 10 is 0 in Java, so
        // whole-price mode shows the short-story text.
        if (discountRate / 10 > 0) {
            tvTotalDesc.setText("整本购买享" + Integer.toString(discountRate / 10) + "折优惠");
        } else {
            tvTotalDesc.setText("短篇仅支持整本购买哦");
        }

        // Prices are filled only when the discounted price is really lower. Example: a rate of 100
        // makes them equal, so the layout's own text stays.
        if (originPrice > 0 && nowPrice > 0 && originPrice > nowPrice) {
            tvOriginPrice.setText(Integer.toString(originPrice));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            tvNowPrice.setText(Integer.toString(nowPrice));
        }

        // In whole-price mode the original-price view holds a label instead of a number.
        if (discountRate == -1) {
            tvOriginPrice.setText("（整本）");
            tvNowPrice.setText(Integer.toString(wholePrice));
        }

        // A negative balance leaves the balance text as the layout defines it.
        if (coinBalance >= 0) {
            tvRemainCoin.setText("书币余额：" + Integer.toString(coinBalance));
        }

        // This label choice mirrors the click logic in initData; both must use the same price for
        // the label to match the action.
        if (discountRate == -1) {
            if (coinBalance >= wholePrice) {
                tvMakeSure.setText(getContext().getResources().getString(R.string.buy_now));
            } else {
                tvMakeSure.setText(getContext().getResources().getString(R.string.tips_to_pay));
            }
        } else {
            if (coinBalance >= nowPrice) {
                tvMakeSure.setText(getContext().getResources().getString(R.string.buy_now));
            } else {
                tvMakeSure.setText(getContext().getResources().getString(R.string.tips_to_pay));
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void initData() {
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same price comparison as the label: enough coins buys the book, otherwise
                // recharge opens with "book_id" set.
                if (discountRate == -1) {
                    if (coinBalance >= wholePrice) {
                        MobclickAgent.onEvent(getContext(), "discount_dialog_buy_now", bookId);
                        buyBook(bookId);
                    } else {
                        MobclickAgent.onEvent(getContext(), "discount_dialog_recharge", bookId);
                        launchActivityWithExtra(RechargeActivity.class, "book_id", bookId);
                    }
                } else {
                    if (coinBalance >= nowPrice) {
                        MobclickAgent.onEvent(getContext(), "discount_dialog_buy_now", bookId);
                        buyBook(bookId);
                    } else {
                        MobclickAgent.onEvent(getContext(), "discount_dialog_recharge", bookId);
                        launchActivityWithExtra(RechargeActivity.class, "book_id", bookId);
                    }
                }
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void buyBook(String bookId) {
        // A null or empty id shows a toast and sends no request.
        if (bookId == null || bookId.length() <= 0) {
            ToastUtil.showToast("书籍ID错误");
            return;
        }

        RetrofitHelper.getPayService().getBookBuyInfo(bookId)
                .subscribeOn(Schedulers.io())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookWholeBuyEntity.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BookWholeBuyEntity.DataBean dataBean) {
                        // Results arrive on the main thread, so handleBuyResult can update views
                        // and show toasts directly.
                        handleBuyResult(dataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("书籍购买错误");
                    }
                });
    }

    public void handleBuyResult(BookWholeBuyEntity.DataBean bean) {
        // A null bean is ignored silently, and a non-"0" busCode shows the server's busMsg.
        if (bean == null || !"0".equals(bean.getBusCode())) {
            if (bean != null)
                ToastUtil.showToast(bean.getBusMsg());
        } else {
            // Only status 1 counts as bought; any other status with busCode "0" is reported as
            // insufficient balance.
            if (bean.getStatus() == 1) {
                //更新余额
                SharedPreUtils.getInstance().putInt("remain_coin", bean.getCoin());
                SharedPreUtils.getInstance().putInt("remain_coupon", bean.getCoupon());
                //购买成功
                ToastUtil.showToast("购买成功");
                // Message 1002 carries the book id so listeners can refresh that book after the
                // purchase.
                EventBus.getDefault().post(new EventBusMessage(1002, bookId));
                dismiss();
            } else {
                ToastUtil.showToast("购买失败，余额不足");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_whole_bug;
    }
}

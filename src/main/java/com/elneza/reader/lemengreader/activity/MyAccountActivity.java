/*
 * Shows the user's coin and coupon balances, with buttons leading to recharge, the recharge and
 * consumption records, the income and expense list, and coupon details. Balances are first drawn
 * from values cached in shared preferences. Each time the screen resumes, the account service is
 * asked again, and a successful reply updates both the cache and the labels.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的账户：书币、书券余额，以及充值、充值记录、消费记录、收支明细、书券明细入口
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCoin;
    private TextView tvCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("我的账户");
        tvCoin = findViewById(R.id.tv_coin);
        tvCoupon = findViewById(R.id.tv_coupon);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.tv_recharge_record).setOnClickListener(this);
        findViewById(R.id.tv_consume_record).setOnClickListener(this);
        findViewById(R.id.tv_income_expense).setOnClickListener(this);
        findViewById(R.id.tv_coupon_detail).setOnClickListener(this);
        // Cached balances, or 0 when nothing is stored yet, fill the labels until the network
        // reply arrives.
        showBalance(SharedPreUtils.getInstance().getInt("remain_coin", 0),
                SharedPreUtils.getInstance().getInt("remain_coupon", 0));
    }

    @Override
    protected void onResume() {
        // onResume also runs right after the first initView, so every visit, including the first,
        // fetches fresh balances.
        super.onResume();
        // 充值等页面返回后刷新余额
        loadAccountInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                launchActivity(RechargeActivity.class);
                break;
            case R.id.tv_recharge_record:
                // Both record buttons open the same screen; the record_type extra, RECHARGE or
                // CONSUME, chooses which list it shows.
                launchActivityWithExtra(RechargeRecordActivity.class, "record_type", "RECHARGE");
                break;
            case R.id.tv_consume_record:
                launchActivityWithExtra(RechargeRecordActivity.class, "record_type", "CONSUME");
                break;
            case R.id.tv_income_expense:
                startActivity(new Intent(context, ExpensesReceiptsActivity.class));
                break;
            case R.id.tv_coupon_detail:
                launchActivity(BookCouponsActivity.class);
                break;
            default:
                break;
        }
    }

    private void showBalance(int coin, int coupon) {
        tvCoin.setText(String.valueOf(coin));
        tvCoupon.setText(String.valueOf(coupon));
    }

    private void loadAccountInfo() {
        RetrofitHelper.getPayService().getAccountInfo()
                .subscribeOn(Schedulers.io())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AccountInfoEntity>(context, TAG) {
                    @Override
                    public void onSuccess(AccountInfoEntity entity) {
                        // A reply arriving after the screen is destroyed is ignored.
                        if (isDestroyed()) {
                            return;
                        }
                        super.onSuccess(entity);
                        // Only a busCode of "0" updates the cache and labels; any other reply
                        // leaves the cached balances on screen.
                        if ("0".equals(entity.getBusCode())) {
                            SharedPreUtils.getInstance().putInt("remain_coin", entity.getCoin());
                            SharedPreUtils.getInstance().putInt("remain_coupon", entity.getCoupon());
                            showBalance(entity.getCoin(), entity.getCoupon());
                        }
                    }
                });
    }
}

/*
 * Runs a prize wheel screen. When the view is set up, it fetches the prize list; only if exactly
 * eight prizes arrive are they stored and handed to the LuckyMonkeyPanelView. Tapping the action
 * button requests a draw from the server. The returned prize code is matched against the stored
 * list to pick a panel slot, and the panel starts spinning. A record button opens a bottom sheet
 * whose list is filled by a separate request. All three requests run on the io scheduler, pass
 * through HttpResultFunc, and deliver their results on the main thread.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.MyPrizeRecordAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.MyPrizeRecordEntity;
import com.elneza.reader.lemengreader.bean.PrizeEntity;
import com.elneza.reader.lemengreader.bean.PrizeListEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.LuckyMoneyPanelView.LuckyMonkeyPanelView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LuckyDrawActivity extends BaseActivity {
    private static final String TAG = "LuckyDrawActivity";

    @BindView(R.id.lucky_panel)
    LuckyMonkeyPanelView mLuckyMonkeyPanelView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_top)
    Toolbar toolbarTop;

    private List<PrizeListEntity.PrizeListBean> prizeList;
    /**
     * -1 means no draw has been resolved yet; otherwise it holds a slot from 1 to 8 set in
     * handleDrawResult. It both gates new draws and gives the stop position.
     */
    private int targetSlot = -1;
    private String prizeDesc;

    private RecyclerView recordRecycler;
    private MyPrizeRecordAdapter recordAdapter;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_draw;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        toolbarTop.setBackgroundResource(R.color.nothing);
        // Adding FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The panel has no prizes until this request succeeds; a draw result that arrives while
        // prizeList is still null sets no slot and starts no spin.
        loadPrizeList();
    }


    @OnClick({R.id.btn_action, R.id.iv_back, R.id.tv_play_again, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_action://点击抽奖
                // A tap while spinning stops the panel on the drawn slot; slots 1-7 are panel
                // indices 1-7 and slot 8 is index 0 (targetSlot % 8). A tap while idle starts a
                // draw only when none has been resolved. Because targetSlot is never reset, this
                // allows at most one draw per screen.
                if (mLuckyMonkeyPanelView.isSpinning()) {
                    if (targetSlot != -1) {
                        mLuckyMonkeyPanelView.stopAt(targetSlot % 8);
                    }
                } else {
                    if (targetSlot == -1) {
                        drawPrize();
                    }
                }
                break;
            case R.id.iv_back://点击返回
                finish();
                break;
            case R.id.tv_play_again://再抽一次
                break;
            case R.id.tv_record://点击查看抽奖记录
                // Each tap builds a new sheet, list and adapter, replacing recordAdapter, and then
                // requests the records. The adapter is filled only when the response arrives, so
                // the sheet opens empty at first.
                BottomSheetDialog dialog = new BottomSheetDialog(this);
                View view1 = getLayoutInflater().inflate(R.layout.popup_layout, null);
                recordRecycler = (RecyclerView) view1.findViewById(R.id.my_prize_record);
                recordRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recordAdapter = new MyPrizeRecordAdapter();
                recordRecycler.setAdapter(recordAdapter);
                dialog.setContentView(view1);
                dialog.show();
                loadPrizeRecords();
                break;
        }
    }

    //获取抽奖列表
    private void loadPrizeList() {
        // Work runs on the io scheduler and results are observed on the main thread, so onSuccess
        // may touch views. Each response passes through HttpResultFunc before it reaches the
        // subscriber.
        RetrofitHelper.getPayService().getPrizeList().map(new RetrofitHelper.HttpResultFunc()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber(context, TAG) {
            @Override
            public void onSuccess(Object o) {
                handlePrizeList((PrizeListEntity) o);
            }

            public void handlePrizeList(PrizeListEntity entity) {
                super.onSuccess(entity);
                if (isDestroyed()) return;
                // Any count other than exactly eight is ignored and leaves prizeList null; the
                // eight entries correspond to the panel's eight slots.
                if (entity != null && entity.getPrizeList() != null && entity.getPrizeList().size() == 8) {
                    prizeList = entity.getPrizeList();
                    mLuckyMonkeyPanelView.setResources(entity.getPrizeList());
                }
            }
        });
    }

    //获取抽奖记录
    private void loadPrizeRecords() {
        RetrofitHelper.getPayService().getPrizeRecords().map(new RetrofitHelper.HttpResultFunc()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber(context, TAG) {
            @Override
            public void onSuccess(Object o) {
                handleRecords((MyPrizeRecordEntity) o);
            }

            public void handleRecords(MyPrizeRecordEntity entity) {
                super.onSuccess(entity);
                if (isDestroyed()) return;
                // Fills whichever adapter recordAdapter holds when the response arrives, which is
                // the one from the most recently opened sheet.
                recordAdapter.refreshItems(entity.getRecordList());
            }
        });
    }

    //进行抽奖
    private void drawPrize() {
        RetrofitHelper.getPayService().playGame().map(new RetrofitHelper.HttpResultFunc()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber(context, TAG) {
            @Override
            public void onSuccess(Object o) {
                handleDrawResult((PrizeEntity) o);
            }

            public void handleDrawResult(PrizeEntity entity) {
                super.onSuccess(entity);
                if (isDestroyed()) return;
                // A busCode of "0" marks a successful draw. Any other code shows busMsg as a toast
                // and leaves targetSlot at -1, so a later tap can request another draw.
                if (entity != null && "0".equals(entity.getBusCode()) && prizeList != null) {
                    // The scan covers every entry without breaking out of the loop, so if two
                    // prizes share a code, the last match decides the slot.
                    for (int i = 0; i < prizeList.size(); i++) {
                        if (prizeList.get(i).getCode().equals(entity.getCode())) {
                            // Translates a list position into a panel slot, because the list order
                            // differs from the panel order. Example: a code matching index 3
                            // yields slot 8, and one matching index 7 yields slot 5.
                            switch (i) {
                                case 0:
                                    targetSlot = 1;
                                    break;
                                case 1:
                                    targetSlot = 2;
                                    break;
                                case 2:
                                    targetSlot = 3;
                                    break;
                                case 3:
                                    targetSlot = 8;
                                    break;
                                case 4:
                                    targetSlot = 4;
                                    break;
                                case 5:
                                    targetSlot = 7;
                                    break;
                                case 6:
                                    targetSlot = 6;
                                    break;
                                case 7:
                                    targetSlot = 5;
                                    break;
                            }
                            prizeDesc = entity.getDesc();
                        }
                    }
                    // When no code matched, targetSlot stays -1, so the panel does not spin and
                    // the next tap may request a draw again.
                    if (targetSlot != -1) {
                        mLuckyMonkeyPanelView.startSpin();
                    }
                } else if (entity != null) {
                    ToastUtil.showToast(entity.getBusMsg());
                }
            }
        });
    }

}

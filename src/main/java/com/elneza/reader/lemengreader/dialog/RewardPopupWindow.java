/*
 * Shows a bottom popup for sending flowers (paid with coupons) or rewards (paid with coins) to a
 * book. The constructor inflates the layout, wires the count controls and sets up a three-column
 * gift grid. show() styles the popup for the gift type, resets the count to 1 and loads the gift
 * list. Sending checks the selected gift's price times the count against a balance stored in
 * shared preferences, then posts the request. On success it deducts the balance locally, posts
 * EventBus messages, notifies the listener and dismisses. The count is shared by the click
 * listeners, the touch listeners and a self-rescheduling Runnable on one Handler.
 */
package com.elneza.reader.lemengreader.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.adapter.RewardAdapter;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.GiftEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RewardPopupWindow {

    /**
     * Gift type passed to show(); TYPE_FLOWER selects the "remain_coupon" balance, and any other
     * value selects "remain_coin".
     */
    public static final int TYPE_FLOWER = 1;
    public static final int TYPE_REWARD = 2;

    private Activity activity;
    @SuppressWarnings("FieldCanBeLocal")
    private View parentView, contentView;
    @SuppressWarnings("FieldCanBeLocal")
    private PopupWindow popupWindow;
    @SuppressWarnings("FieldCanBeLocal")
    private TextView balanceText, rechargeText, countText, flowerText;
    @SuppressWarnings("FieldCanBeLocal")
    private RecyclerView giftRecyclerView;
    private RewardAdapter adapter;
    private ImageView subtractView, plusView;
    private String bookId;
    /**
     * Number of the selected gift to send. It starts at 1 and is reset to 1 by refreshView; the
     * subtract paths never take it below 1.
     */
    private int count = 1;
    private Handler handler;
    /**
     * Direction of the held button: MODE_FLOWER means the subtract button and MODE_REWARD means
     * the plus button.
     */
    private int pressAction;
    private int giftType;
    private SendGiftSuccessListener listener;

    public static final int MODE_FLOWER = 1;
    public static final int MODE_REWARD = 2;

    /**
     * Order matters: createPopupWindow inflates contentView before initViews looks views up in it,
     * and initRecyclerView needs the giftRecyclerView found by initViews.
     */
    public RewardPopupWindow(@NonNull Activity activity, @NonNull View parentView, String bookId) {
        this.activity = activity;
        this.parentView = parentView;
        this.bookId = bookId;
        handler = new Handler();
        createPopupWindow();
        initViews();
        initRecyclerView();
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        giftRecyclerView.setLayoutManager(layoutManager);
        adapter = new RewardAdapter(3);
        giftRecyclerView.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        balanceText = contentView.findViewById(R.id.tv_remaining_sum);
        rechargeText = contentView.findViewById(R.id.tv_recharge);
        giftRecyclerView = contentView.findViewById(R.id.recyclerView);
        subtractView = contentView.findViewById(R.id.iv_subtract);
        countText = contentView.findViewById(R.id.tv_count);
        plusView = contentView.findViewById(R.id.iv_plus);
        flowerText = contentView.findViewById(R.id.tv_flower);

        // Opens recharge with request code 5; the result goes to the activity's own
        // onActivityResult, not to this popup.
        rechargeText.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, RechargeActivity.class), 5));
        subtractView.setOnClickListener(v -> {
            // Keeps a single tap from taking the count below 1.
            if (count <= 1) {
                return;
            }

            count--;
            countText.setText(count + "");
        });
        plusView.setOnClickListener(v -> {
            count++;
            countText.setText(count + "");
        });
        flowerText.setOnClickListener(v -> sendGift());

        // holding the buttons keeps changing the count
        subtractView.setOnTouchListener(new View.OnTouchListener() {
            // ACTION_DOWN schedules the first repeat after 500 ms and ACTION_UP cancels it.
            // Returning false leaves the event to the view's normal handling, so the click
            // listener still runs on a tap.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressAction = MODE_FLOWER;
                        handler.postDelayed(repeatRunnable, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(repeatRunnable);
                        break;
                }

                return false;
            }
        });
        plusView.setOnTouchListener(new View.OnTouchListener() {
            // Same hold-to-repeat behaviour as the subtract button, but marks the press as an
            // increase.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressAction = MODE_REWARD;
                        handler.postDelayed(repeatRunnable, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(repeatRunnable);
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Each run moves the count one step and reschedules itself every 100 ms until ACTION_UP
     * removes it. Example: holding plus from 1 runs at 500, 600, 700 and 800 ms, giving 5.
     */
    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressAction == MODE_FLOWER) {
                // While counting down, the runnable stops itself at 1 rather than waiting for the
                // finger to lift.
                if (count <= 1) {
                    handler.removeCallbacks(repeatRunnable);
                    return;
                }

                count--;
            } else {
                count++;
            }

            countText.setText(count + "");
            handler.postDelayed(repeatRunnable, 100);
        }
    };

    private void sendGift() {
        // A null selection makes checkBalance return true, so nothing is sent.
        GiftEntity.DataBean.DataChildBean giftItem = adapter.getSelectedItem();
        if (checkBalance(giftItem)) return;

        AlertDialog dialog = DialogShower.showLoading(activity);
        Map<String, String> map = new HashMap<>();
        map.put("giftId", giftItem.giftId);
        map.put("bookId", bookId);
        // The count is sent as a decimal string, e.g. "3".
        map.put("giftNum", count + "");
        RetrofitHelper.getRedPacketService().sendGift(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    dialog.dismiss();
                    // A null data block means the request failed at the transport level, so reMsg
                    // is shown. A busCode of "0" is the only success case.
                    if (entity.data != null) {
                        if (TextUtils.equals(entity.data.busCode, "0")) {
                            if (giftType == TYPE_FLOWER) {
                                ToastUtil.showToastRes(R.string.send_flower_success);
                            } else {
                                ToastUtil.showToastRes(R.string.send_reward_success);
                            }
                            // The local balance is deducted and EventBus is notified before the
                            // popup closes, so other screens see the new balance.
                            deductBalance(giftItem);
                            EventBus.getDefault().post(new EventBusMessage(11005));
                            popupWindow.dismiss();
                        } else {
                            ToastUtil.showToast(entity.data.busMsg);
                        }
                    } else {
                        ToastUtil.showToast(entity.reMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dialog.dismiss();
                });
    }

    /**
     * The branches give giftCost * count either way, since giftValue equals giftCost in the else
     * case. Example: giftCost 20 and count 3 subtract 60 from the stored balance.
     */
    private void deductBalance(GiftEntity.DataBean.DataChildBean giftItem) {
        int realPrice;
        if (giftItem.giftValue != giftItem.giftCost) {
            realPrice = giftItem.giftCost * count;
        } else {
            realPrice = giftItem.giftValue * count;
        }

        // For flowers the listener gets giftNum * count as its first argument. Example: giftNum 5
        // and count 3 give onSendSuccess(15, 0). Rewards pass the plain count as the second
        // argument.
        int num = giftItem.giftNum * count;
        if (giftType == TYPE_FLOWER) {
            int coupons = SharedPreUtils.getInstance().getInt("remain_coupon", 0);
            SharedPreUtils.getInstance().putInt("remain_coupon", coupons - realPrice);
            EventBus.getDefault().post(new EventBusMessage(11002));
            if (listener != null) {
                listener.onSendSuccess(num, 0);
            }
        } else {
            int coins = SharedPreUtils.getInstance().getInt("remain_coin", 0);
            SharedPreUtils.getInstance().putInt("remain_coin", coins - realPrice);
            EventBus.getDefault().post(new EventBusMessage(11003));
            if (listener != null) {
                listener.onSendSuccess(0, count);
            }
        }
    }

    /**
     * Returns true to abort the send, either because no gift is selected or because the balance is
     * too low. Returns false to proceed.
     */
    private boolean checkBalance(GiftEntity.DataBean.DataChildBean giftItem) {
        if (giftItem == null) return true;

        int realPrice;
        if (giftItem.giftValue != giftItem.giftCost) {
            realPrice = giftItem.giftCost * count;
        } else {
            realPrice = giftItem.giftValue * count;
        }

        if (giftType == TYPE_FLOWER) {
            int coupons = SharedPreUtils.getInstance().getInt("remain_coupon", 0);
            // A missing stored balance defaults to 0. Example: a price of 60 against 50 coupons
            // shows the toast, while exactly 60 is allowed.
            if (realPrice > coupons) {
                ToastUtil.showToastRes(R.string.coupons_not_enough);
                return true;
            }
        } else {
            int coins = SharedPreUtils.getInstance().getInt("remain_coin", 0);
            if (realPrice > coins) {
                ToastUtil.showToastRes(R.string.coin_not_enough);
                return true;
            }
        }

        return false;
    }

    private void createPopupWindow() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_reward, null, false);
        // Full width, with height fitted to the content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // Focusable with a transparent background drawable, so the popup takes focus.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.share_animation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // parentView is made visible in show() and hidden here, so the two always change
                // together.
                parentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes any pending repeat runnable so no count change fires after release.
     */
    public void release() {
        activity = null;
        parentView = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * giftType must be set before refreshView, which reads it to choose the balance, the styling
     * and the adapter's gift type.
     */
    public void show(int type, View decorView, List<GiftEntity.DataBean.DataChildBean> list) {
        giftType = type;
        refreshView(list);
        popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        parentView.setVisibility(View.VISIBLE);
    }

    private void refreshView(List<GiftEntity.DataBean.DataChildBean> list) {
        if (giftType == TYPE_FLOWER) {
            int coins = SharedPreUtils.getInstance().getInt("remain_coupon", 0);
            balanceText.setText(activity.getString(R.string.your_book_voucher_balance) + ": " + coins);
            subtractView.setImageResource(R.drawable.ic_flower_subtract);
            plusView.setImageResource(R.drawable.ic_flower_plus);
            countText.setBackgroundResource(R.drawable.shape_flower_count_bg);
            flowerText.setBackgroundResource(R.drawable.shape_flower_bg);
            flowerText.setText(R.string.flower);
        } else {
            int coins = SharedPreUtils.getInstance().getInt("remain_coin", 0);
            balanceText.setText(activity.getString(R.string.your_book_balance) + ": " + coins);
            subtractView.setImageResource(R.drawable.ic_reward_subtract);
            plusView.setImageResource(R.drawable.ic_reward_plus);
            countText.setBackgroundResource(R.drawable.shape_reward_count_bg);
            flowerText.setBackgroundResource(R.drawable.shape_reward_bg);
            flowerText.setText(R.string.reward);
        }

        // Each show starts again from a count of 1.
        count = 1;
        countText.setText(count + "");
        setGiftList(list);
    }

    /**
     * Only updates the displayed number for the current type; shared preferences are not written
     * here.
     */
    public void updateBalance(int coins, int coupons) {
        if (giftType == TYPE_FLOWER) {
            balanceText.setText(activity.getString(R.string.your_book_voucher_balance) + ": " + coupons);
        } else {
            balanceText.setText(activity.getString(R.string.your_book_balance) + ": " + coins);
        }
    }

    /**
     * Selects the first item and scrolls to the top before and after refreshing, so a new list
     * starts on its first gift.
     */
    private void setGiftList(List<GiftEntity.DataBean.DataChildBean> list) {
        adapter.setGiftType(giftType);
        adapter.setSelectedPosition(0);
        adapter.refreshItems(list);
        giftRecyclerView.scrollToPosition(0);
    }

    public void setSendGiftSuccessListener(SendGiftSuccessListener listener) {
        this.listener = listener;
    }

    public interface SendGiftSuccessListener {
        /**
         * One argument is always 0, depending on whether a flower or a reward was sent.
         */
        void onSendSuccess(int flower, int reward);
    }
}

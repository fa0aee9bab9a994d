/*
 * Builds a non-cancelable sign-in dialog whose content depends on the mode passed to create. Mode
 * 1 shows a weekly day grid and loads the week's sign-in state from the server. Mode 2 shows a
 * reward message that fades out, and mode 3 shows a prompt that leads to BindPhoneActivity or
 * RechargeActivity. create inflates and binds the layout, sizes the window, picks a random
 * background and wires the click handlers, then initByMode fills in the content. A successful
 * sign-in updates the open dialog and then opens a mode 2 dialog, whose dismissal reloads the week
 * info.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BindPhoneActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.SignInActivity;
import com.elneza.reader.lemengreader.adapter.SignInAdapter;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.SignEntity;
import com.elneza.reader.lemengreader.bean.SignListBean;
import com.elneza.reader.lemengreader.bean.SignWeekEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;

public class SignInDialog extends  Dialog{


    public SignInDialog(@NonNull Context context) {
        super(context);
    }

    public SignInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignInDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the bound views and the sign-in state used to fill them; one Builder is tied to the
     * dialog its create call produced, since create binds this Builder's fields to that dialog's
     * views.
     */
    public static class Builder{
        @BindView(R.id.tv_week_sign_in)
        TextView tvWeekSignIn;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.lv_days)
        RecyclerView lvDays;
        @BindView(R.id.tv_continous_days)
        TextView tvContinousDays;
        @BindView(R.id.tv_sign_in)
        TextView tvSignIn;
        @BindView(R.id.tv_see_more)
        TextView tvSeeMore;
        @BindView(R.id.iv_break)
        ImageView ivBreak;
        @BindView(R.id.tv_other)
        TextView tvOther;
        @BindView(R.id.rl_sign_in)
        RelativeLayout rlSignIn;
        @BindView(R.id.tv_supplement)
        TextView tvSupplement;
        @BindView(R.id.dialog_sign_in)
        LinearLayout dialogSignIn;
        @BindView(R.id.rl_white)
        RelativeLayout rlWhite;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        private Context context;
        /**
         * Weekly sign-in total; it is replaced by server values in loadSignInfo and signIn, and a
         * value of 7 switches the button to the lottery action.
         */
        private int signDays;
        private int coupon;
        /**
         * Text shown under the reward message; it is overwritten by the server's description only
         * while the server flags an active period.
         */
        private String desc;
        /**
         * Index into backgroundImages; Random.nextInt(5) yields 0 to 4, which matches the array's
         * five entries.
         */
        private int backgroundIndex;
        private SignInAdapter signAdapter;
        private List<SignListBean> signList;
        private String rewardText;
        /**
         * Stays false unless the server list marks today's entry as signed; it is not reset
         * between loads.
         */
        private boolean todaySigned = false;
        private static final int[] backgroundImages = new int[]{R.drawable.background, R.drawable.background_hill, R.drawable.background_house, R.drawable.background_leaf, R.drawable.background_sign};
        private String tag;
        public static int counter = 0;
        /**
         * The three mode values compared against the argument of create and initByMode.
         */
        private final int modeBindPhone = 1;
        private final int modeRecharge = 2;
        private final int modeSupplement = 3;



        /**
         * The context's simple class name becomes the tag passed to every BaseSubscriber this
         * Builder creates.
         */
        public Builder(Context context){
            this.context = context;
            tag = context.getClass().getSimpleName();
        }

        public Builder setSignDays(int days) {
            this.signDays = days;
            return this;
        }

        public Builder setCoupon(int coupon) {
            this.coupon = coupon;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * The layout must be set before ButterKnife.bind, because binding looks up views inside
         * the inflated view. The dialog is not cancelable, so it closes only through the handlers
         * below or through the mode 2 animation.
         */
        public SignInDialog create(int mode){
            final SignInDialog dialog = new SignInDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in,null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            ButterKnife.bind(this,view);
            setupWindow(dialog);
            backgroundIndex = new Random().nextInt(5);
            rlSignIn.setBackgroundResource(backgroundImages[backgroundIndex]);
            signAdapter = new SignInAdapter();
            initByMode(dialog,mode);

            tvSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current label decides the action, so any code that changes the
                    // label also changes what a click does.
                    if ("签到".contentEquals(tvSignIn.getText())) {
                        signIn();
                    } else if ("马上去抽奖".contentEquals(tvSignIn.getText())) {
                        JumpUtils.openByCode(context, 51, "http://novel.reader.example/lottery.html?uid=" + SystemUtils.getUserUid(), "抽奖");
                        dialog.dismiss();
                    } else if ("已签到".contentEquals(tvSignIn.getText())) {
                        ToastUtil.showToast("你已经签到过了");
                    } else if ("立即绑定".contentEquals(tvSignIn.getText())) {
                        jumpTo(BindPhoneActivity.class);
                    } else if ("立即充值".contentEquals(tvSignIn.getText())) {
                        jumpTo(RechargeActivity.class);
                    }
                }
            });

            ivBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The receiver is registered only in mode 1, and unregistering a receiver that
                    // was never registered throws on Android, so other modes skip this.
                    if(mode == 1) context.unregisterReceiver(dismissReceiver);
                    dialog.dismiss();
                }
            });

            tvSeeMore.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   jumpTo(SignInActivity.class);
                   dialog.dismiss();
               }
           });

            return dialog;
        }

        private void showWeekSignedState() {
            tvWeekSignIn.setText("本周已签到");
            tvSeeMore.setVisibility(View.VISIBLE);
            ivBreak.setVisibility(View.VISIBLE);
            // Only a full week of seven sign-ins turns the button into the lottery entry, which
            // the click handler opens as a web page.
            if (signDays == 7) {
                tvSignIn.setText("马上去抽奖");
                tvSignIn.setBackgroundResource(R.drawable.bg_ff58a3);
            }
        }

        private void showRewardText(final SignInDialog dialog, final int mode){
            // For example, signDays 5 and coupon 100 give a first line, a newline, then "5" at
            // index 6 and the day unit at index 7, which are the offsets showRewardSpans styles.
            rewardText = String.format("本周已签到\n%s天\n\n本次签到获得%s书券",signDays,coupon);
                showRewardSpans(rewardText);
                tvDesc.setText(desc);
                rlWhite.setVisibility(View.VISIBLE);
                ivBreak.setVisibility(View.VISIBLE);

                // Fades from fully visible to invisible over one second after a one-second delay,
                // so the reward stays readable for a second first.
                final AlphaAnimation animation = new AlphaAnimation(1.0f,0.0f);
                animation.setDuration(1000);
                animation.setStartOffset(1000);
                if(mode==1) {
                    rlWhite.startAnimation(animation);
                } else {
                   rlSignIn.startAnimation(animation);
                }
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // In mode 1 only the white overlay is hidden and the dialog stays open; in
                        // other modes the fade ends by closing the dialog, which fires any dismiss
                        // listener such as the reload set in signIn.
                        if(mode==1) {
                            rlWhite.setVisibility(View.GONE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
        }

        /**
         * Hides the day grid and the counters and enlarges tvDays for a prompt. Mode 1 asks for a
         * bound phone and mode 2 asks for a recharge; any other value keeps the earlier text and
         * label.
         */
        private void showSupplementTip(int mode) {
            lvDays.setVisibility(View.GONE);
            tvContinousDays.setVisibility(View.GONE);
            tvSupplement.setVisibility(View.GONE);
            ivBreak.setVisibility(View.VISIBLE);
            tvDays.setTextColor(context.getResources().getColor(R.color.newtag));
            tvDays.setTextSize(19);
            tvDays.setLineSpacing(0, 1.5f);
            if (mode == 1){
                rewardText = "\n绑定手机号\n即可获得补签机会一次\n还赠送2000书券\n";
                tvDays.setText(rewardText);
                tvSignIn.setText("立即绑定");
            } else if (mode == 2) {
                rewardText = "\n充值任意金额\n即可获得补签机会3次\n";
                tvDays.setText(rewardText);
                tvSignIn.setText("立即充值");
            }
        }

        /**
         * The request runs on the io scheduler and the result is delivered to the main thread,
         * where the views are updated.
         */
        public void loadSignInfo() {
            RetrofitHelper.getSignService().getWeekSign()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new RetrofitHelper.HttpResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<Object>(context, tag, false) {
                        @Override
                        public void onSuccess(Object o) {
                            SignWeekEntity signWeekEntity = (SignWeekEntity) o;
                            handleSignInfo(signWeekEntity);
                        }

                        public void handleSignInfo(SignWeekEntity signWeekEntity) {
                            super.onSuccess(signWeekEntity);
                            // If tvDays is null, the views were never bound or were cleared, so
                            // nothing is drawn.
                            if (signWeekEntity != null && tvDays != null) {
                                signDays = signWeekEntity.getSignTotal();
                                if (signWeekEntity.isActDuration()) {
                                    desc = signWeekEntity.getDesc();
                                    signAdapter.setWeed(desc);
                                }
                                SpannableString signDaysString = new SpannableString(String.format("%s天", signWeekEntity.getSignTotal()));
                                // The 65 dip size covers only index 0, the first digit of the
                                // total, so the unit character keeps the view's own size.
                                signDaysString.setSpan(new AbsoluteSizeSpan(65, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvDays.setText(signDaysString);
                                tvContinousDays.setText(String.format("小主,已连续签到%s天", signWeekEntity.getSignNum()));
                                tvSupplement.setText(String.format("剩余补签次数：%s", signWeekEntity.getSupCard()));
                                if (signWeekEntity.getSignList() != null && signWeekEntity.getSignList().size() > 0) {
                                    signList = signWeekEntity.getSignList();
                                    // Each entry gets the remaining make-up count so the adapter
                                    // can use it per day, and the entry flagged as today sets
                                    // todaySigned.
                                    for (SignListBean sListBean : signList) {
                                        sListBean.setSupCard(signWeekEntity.getSupCard());
                                        if (sListBean.isToday()) {
                                            todaySigned = sListBean.isSigned();
                                        }
                                    }
                                    if (todaySigned) {
                                        tvSignIn.setText("已签到");
                                        tvSignIn.setBackgroundResource(R.drawable.bg_fff0f0);
                                    }
                                }
                                // The adapter is refreshed even when the server list is empty, in
                                // which case it receives the list from an earlier load, or null if
                                // there was none.
                                signAdapter.setToday(false);
                                signAdapter.refreshItems(signList);
                            } else {
                                ToastUtil.showToast(signWeekEntity.getBusMsg());
                            }
                            // This runs on both branches, so the close and see-more controls
                            // appear even after an error toast.
                            showWeekSignedState();
                        }
                    });
        }

        private void signIn(){
            RetrofitHelper.getSignService().getTodaySign()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new RetrofitHelper.HttpResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<Object>(context,tag,false){
                        @Override
                        public void onSuccess(Object o) {
                            SignEntity signEntity = (SignEntity) o;
                            handleSign(signEntity);
                        }

                        public void handleSign(final SignEntity signEntity) {
                            super.onSuccess(signEntity);
                            // If the Builder has no context or the views are gone by the time the
                            // response arrives, the response is dropped.
                            if(Builder.this.context == null || tvSignIn == null) return;
                            // A busCode of "0" counts as success; any other code, or a null
                            // entity, goes to the toast branch.
                            if (signEntity != null && "0".equals(signEntity.getBusCode())) {
                                signDays = signEntity.getSignTotal();
                                tvSignIn.setText("已签到");
                                ((MainActivity) Builder.this.context).loadPersonInfo();
                                tvSignIn.setBackgroundResource(R.drawable.bg_fff0f0);
                                SpannableString signDaysString = new SpannableString(String.format("%s天", signDays));
                                signDaysString.setSpan(new AbsoluteSizeSpan(65, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvDays.setText(signDaysString);

                                // A second Builder in mode 2 shows the reward with the server's
                                // total and coupon; it closes itself after its fade, and that
                                // dismissal reloads this dialog's week data.
                                SignInDialog dialog = new Builder(Builder.this.context).setSignDays(signEntity.getSignTotal()).setCoupon(signEntity.getCoupon()).setDesc(desc).create(2);
                                dialog.setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        loadSignInfo();
                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.showToast(signEntity.getBusMsg());
                            }
                        }
                    });
        }


        private void initByMode(SignInDialog dialog,int mode) {
            // Mode 1 registers for the dismiss broadcast so that outside events can trigger a
            // reload; the close button unregisters it.
            if (mode == modeBindPhone) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("signInDialog.dismiss");
                context.registerReceiver(dismissReceiver, filter);
                setupDayGrid(dialog);
                loadSignInfo();
            } else if (mode == modeRecharge){
                showRewardText(dialog,mode);
            } else if (mode == modeSupplement){
                // A non-blank stored account leads to the recharge prompt (tip 2), otherwise the
                // bind prompt (tip 1).
                if (!StringUtils.isBlank(SharedPreUtils.getInstance().getString("user_account"))){
                    showSupplementTip(2);
                } else {
                    showSupplementTip(1);
                }
            }
        }

        private void setupDayGrid(SignInDialog dialog) {
            // Seven columns give one cell per day of the week.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
            lvDays.setLayoutManager(gridLayoutManager);
            // RecyclerView refuses to change stable-id mode once an adapter has observers, so this
            // must happen before setAdapter.
            signAdapter.setHasStableIds(true);
            lvDays.setAdapter(signAdapter);
        }

        private void showRewardSpans(String message){
            SpannableString spannableString = new SpannableString(message);
            // Characters 0 to 7 get the word color. Index 6 (the day digit) is enlarged to 65 dip
            // and index 7 (the unit) is set to 16 dip; these offsets assume a one-digit day count.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.wordcolor)), 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(65, true), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOther.setText(spannableString);
        }

        private void setupWindow(SignInDialog dialog) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            Point outSize = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(outSize);
            // The dialog is 90% of the display width; for example, a 1080 px wide display gives
            // 972 px.
            attributes.width = (int) (outSize.x * 0.9);
            window.setAttributes(attributes);
            // A transparent window background lets the layout's own shape show, and 0.5 dims the
            // screen behind the dialog by half.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        /**
         * Starts the activity from the Builder's context without closing the dialog; the see-more
         * handler dismisses the dialog itself after calling this.
         */
        protected void jumpTo(Class<? extends AppCompatActivity> clazz){
            Intent intent = new Intent(context,clazz);
            context.startActivity(intent);
        }

        // Reloads the week's sign-in info when the "signInDialog.dismiss" broadcast arrives
        private BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter registers only this action, and the check repeats it before
                // reloading.
                if (intent.getAction().equals("signInDialog.dismiss")){
                    loadSignInfo();
                }
            }
        };
    }
}

/*
 * Shows a daily sign-in dialog in one of three modes, chosen by the constructor's mode. Mode 1
 * lays out a seven-column week grid and loads the week's sign-in record from the server. Mode 2
 * shows the coupon reward and fades it out. Mode 3 shows a make-up sign-in offer. The main
 * button's label doubles as its state: mode setup and the network callbacks set the label, and one
 * click listener switches on it. A successful sign-in dismisses this dialog and opens
 * NewSignInSecondDialog with the coupon, the description and today's date gathered by the week
 * load.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BindPhoneActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.SignInActivity;
import com.elneza.reader.lemengreader.adapter.SignInAdapter;
import com.elneza.reader.lemengreader.base.BaseDialog;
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

/**
 * 签到页，第一个dialog，每个页面分3种模式
 */
public class NewSignInDialog extends BaseDialog {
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

    /**
     * Five backgrounds; initView picks one with nextInt(5), whose range 0 to 4 matches this
     * array's length, so adding an image also needs that bound raised.
     */
    private static final int[] backgroundImages = {R.drawable.background, R.drawable.background_hill
            , R.drawable.background_house, R.drawable.background_leaf, R.drawable.background_sign};

    /**
     * Last text built for the reward or the make-up tip; showShareResult and showSupplementTip
     * each rebuild it.
     */
    private String message;
    /**
     * 判断是当前今天是否已完整签到
     */
    private boolean signedToday = false;

    public static int instanceCount;
    private int backgroundIndex;
    private List<SignListBean> signList;
    private SignInAdapter adapter;
    /**
     * Days signed this week. It is set by setSignData, by the week load or by a successful
     * sign-in, and at 7 showSignedState offers the lottery.
     */
    private int signTotal;
    /**
     * Activity description. The week load overwrites it only while an activity is running, and
     * signIn passes it on to the second dialog.
     */
    private String desc;
    private int couponAmount;
    /**
     * Date of the list entry flagged as today, taken in loadSignInfo; it stays null if the week
     * list is empty or the load has not returned before signing in.
     */
    private String todayDate;
    private Context context;
    @BindView(R.id.rl_white)
    RelativeLayout rlWhite;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Only stores the mode; it takes effect when initView hands it to dispatchMode.
     */
    public NewSignInDialog(@NonNull Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    /**
     * Must run before initView dispatches the mode, because mode 2 reads couponAmount and desc
     * while setting up its text.
     */
    public void setSignData(int signTotal, int couponAmount, String desc) {
        this.signTotal = signTotal;
        this.couponAmount = couponAmount;
        this.desc = desc;
    }

    /**
     * Mode values recognised by dispatchMode; any other mode sets up no content.
     */
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    private final int typeThird = 3;

    private int mode;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_in;
    }

    @Override
    protected void initView() {
        super.initView();
        // Back press and outside touches do not close the dialog, so closing goes through the
        // break icon or the button and link handlers.
        setCancelable(false);
        setupWindow();
        backgroundIndex = new Random().nextInt(5);
        rlSignIn.setBackgroundResource(backgroundImages[backgroundIndex]);
        adapter = new SignInAdapter();
        dispatchMode(mode);

        // Dispatches on the button's current label rather than on a state field, so every label
        // set elsewhere in this class must match one of these strings exactly; an unmatched label
        // does nothing.
        tvSignIn.setOnClickListener(view -> {
            switch (tvSignIn.getText().toString()) {
                case "签到":
                    signIn();
                    break;
                case "马上去抽奖":
                    // Passes code 51 and the user's uid to JumpUtils, then closes the dialog.
                    JumpUtils.openByCode(context, 51,  "http://novel.example/lottery.html?uid="+ SystemUtils.getUserUid(), "抽奖");
                    dismiss();
                    break;
                case "立即绑定":
                    // Binding and recharge open their screens without dismissing this dialog.
                    launchActivity(BindPhoneActivity.class);
                    break;
                case "已签到":
                    ToastUtil.showToast("你已经签到过了");
                    break;
                case "立即充值":
                    launchActivity(RechargeActivity.class);
                    break;
                case "马上去分享":
                    ToastUtil.showToast("马上去分享");
                    break;
                default:
                    break;
            }
        });
        ivBreak.setOnClickListener(view -> dismiss());
        // Opens the full sign-in screen and closes this dialog.
        tvSeeMore.setOnClickListener(view -> {
            launchActivity(SignInActivity.class);
            dismiss();
        });
    }

    /**
     * Called after a week load. A full week of 7 signed days swaps the button to the lottery label
     * with the bg_ff58a3 background, which the click listener then routes to the lottery page.
     */
    private void showSignedState() {
        tvWeekSignIn.setText("本周已签到");
        tvSeeMore.setVisibility(View.VISIBLE);
        ivBreak.setVisibility(View.VISIBLE);
        if (signTotal == 7) {
            tvSignIn.setText("马上去抽奖");
            tvSignIn.setBackgroundResource(R.drawable.bg_ff58a3);
        }
    }

    /**
     * Reward view: fills the coupon text and description, then fades the view after a one-second
     * delay over one second. Type 1 fades only the white overlay and hides it at the end, leaving
     * the dialog up. Any other type fades the sign-in panel and dismisses the dialog when done.
     * dispatchMode passes 2 here, so the panel fades and the dialog closes.
     */
    private void showShareResult(int type) {
        // With couponAmount 50 the text is "+50书券" on one line and the share message on the next.
        // setOtherText splits the styling at the line break, so any amount length is styled the
        // same way.
        message = String.format("+%s书券\n签到成功，分享得双倍书券", couponAmount);
        setOtherText(message);
        tvDesc.setText(desc);
        rlWhite.setVisibility(View.VISIBLE);
        ivBreak.setVisibility(View.VISIBLE);
        tvSignIn.setText("马上去分享");
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setStartOffset(1000);
        if (type == 1) {
            rlWhite.startAnimation(alphaAnimation);
        } else {
            rlSignIn.startAnimation(alphaAnimation);
        }
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (type == 1) {
                    rlWhite.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Make-up offer: hides the week grid, the streak and the remaining make-up count, and reuses
     * tvDays for a larger multi-line message. Type 1 offers phone binding and type 2 recharge;
     * each sets a label that the click listener routes to BindPhoneActivity or RechargeActivity.
     * Any other type only restyles tvDays.
     */
    private void showSupplementTip(int type) {
        lvDays.setVisibility(View.GONE);
        tvContinousDays.setVisibility(View.GONE);
        tvSupplement.setVisibility(View.GONE);
        ivBreak.setVisibility(View.VISIBLE);
        tvDays.setTextColor(context.getResources().getColor(R.color.newtag));
        tvDays.setTextSize(19);
        // Uses a 1.5 line-spacing multiplier; the leading and trailing line breaks in each message
        // pad the text at the top and bottom.
        tvDays.setLineSpacing(0, 1.5f);
        if (type == 1) {
            message = "\n绑定手机号\n即可获得补签机会一次\n还赠送2000书券\n";
            tvDays.setText(message);
            tvSignIn.setText("立即绑定");
        } else if (type == 2) {
            message = "\n充值任意金额\n即可获得补签机会3次\n";
            tvDays.setText(message);
            tvSignIn.setText("立即充值");
        }
    }

    /**
     * 加载本周签到信息并展示
     */
    public void loadSignInfo() {
        // Runs the request on an IO thread and delivers the result on the main thread after
        // mapping it through HttpResultFunc.
        RetrofitHelper.getSignService().getWeekSign()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<SignWeekEntity>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<SignWeekEntity>(context, TAG, false) {
                    @Override
                    public void onSuccess(SignWeekEntity signWeekEntity) {
                        super.onSuccess(signWeekEntity);
                        // A null tvDays means the views were unbound. In that case the else branch
                        // shows the server message instead of updating the views.
                        if (signWeekEntity != null && tvDays != null) {
                            signTotal = signWeekEntity.getSignTotal();
                            if (signWeekEntity.isActDuration()) {
                                desc = signWeekEntity.getDesc();
                                // The description reaches the adapter only during an activity;
                                // otherwise the adapter keeps what it had.
                                adapter.setWeed(desc);
                            }
                            // Only the first character gets the 65dip size: for a total of 5 the
                            // text is "5天", and the digit is enlarged while "天" keeps the view's
                            // size.
                            SpannableString spannableString = new SpannableString(String.format("%s天", signWeekEntity.getSignTotal()));
                            spannableString.setSpan(
                                    new AbsoluteSizeSpan(65, true), 0, 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvDays.setText(spannableString);
                            tvContinousDays.setText(String.format("小主,已连续签到%s天", signWeekEntity.getSignNum()));
                            tvSupplement.setText(String.format("剩余补签次数：%s", signWeekEntity.getSupCard()));

                            if (signWeekEntity.getSignList() != null && signWeekEntity.getSignList().size() > 0) {
                                signList = signWeekEntity.getSignList();
                                // Copies the week's remaining make-up count into every day bean
                                // and takes today's signed flag and date. If no entry is flagged
                                // as today, signedToday and todayDate keep their earlier values.
                                for (SignListBean bean : signList) {
                                    bean.setSupCard(signWeekEntity.getSupCard());
                                    if (bean.isToday()) {
                                        signedToday = bean.isSigned();
                                        todayDate = bean.getDate();
                                    }
                                }
                                // An already-signed day turns the button into 已签到, which the click
                                // listener answers with a toast instead of another request.
                                if (signedToday) {
                                    tvSignIn.setText("已签到");
                                    tvSignIn.setBackgroundResource(R.drawable.bg_fff0f0);
                                }
                            }

                            // Clears the adapter's today flag so the refreshed cells before today
                            // get their signed or make-up styling again; today's signed state only
                            // changes the button label and background.
                            adapter.setToday(false);
                            // When the server list is empty, signList keeps its previous value,
                            // which is null on the first load.
                            adapter.refreshItems(signList);
                            showSignedState();
                        } else {
                            ToastUtil.showToast(signWeekEntity.getBusMsg());
                        }
                    }
                });
    }

    /**
     * 立即签到
     */
    private void signIn() {
        // Same threading and mapping as loadSignInfo.
        RetrofitHelper.getSignService().getTodaySign()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<SignEntity>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<SignEntity>(context, TAG, false) {
                    @Override
                    public void onSuccess(SignEntity signEntity) {
                        super.onSuccess(signEntity);
                        // Stops a callback that arrives after the views were unbound from touching
                        // them.
                        if (context == null || tvSignIn == null) {
                            return;
                        }
                        // Success is busCode "0"; the new total is shown before this dialog
                        // closes.
                        if (signEntity != null && "0".equals(signEntity.getBusCode())) {
                            signTotal = signEntity.getSignTotal();
                            // Next the host, which must be MainActivity or the cast throws
                            // ClassCastException, reloads the person info.
                            tvSignIn.setText("已签到");
                            ((MainActivity) context).loadPersonInfo();
                            tvSignIn.setBackgroundResource(R.drawable.bg_fff0f0);
                            SpannableString spannableString = new SpannableString(String.format("%s天", signTotal));
                            spannableString.setSpan(
                                    new AbsoluteSizeSpan(65, true), 0, 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvDays.setText(spannableString);
                            // Dismisses before showing the follow-up dialog, passing the coupon,
                            // the activity description and today's date as its share text.
                            NewSignInDialog.this.dismiss();
                            NewSignInSecondDialog dialog = new NewSignInSecondDialog(context);
                            dialog.setCouponData(signEntity.getCoupon(), desc, todayDate);
                            dialog.show();
                        } else {
                            ToastUtil.showToast(signEntity.getBusMsg());
                        }
                    }
                });
    }

    private void dispatchMode(int mode) {
        if (mode == typeFirst) {
            setupDaysGrid();
            loadSignInfo();
        } else if (mode == typeSecond) {
            showShareResult(mode);
        } else if (mode == typeThird) {
            // A non-blank saved user_account selects the recharge offer; otherwise the
            // phone-binding offer is shown.
            if (!StringUtils.isBlank(SharedPreUtils.getInstance().getString("user_account"))) {
                showSupplementTip(2);
            } else {
                showSupplementTip(1);
            }
        }
    }

    private void setupDaysGrid() {
        // Seven columns, one cell per day of the week.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        lvDays.setLayoutManager(gridLayoutManager);
        adapter.setHasStableIds(true);
        lvDays.setAdapter(adapter);
    }

    /**
     * The text must contain a line break. For example, "+50书券\n签到成功，分享得双倍书券" has its break at 5,
     * so characters 0 to 5 ("+50书券") get 25dip, and from 6 to the end the text is coloured and set
     * at 14dip.
     */
    private void setOtherText(String text) {
        // The amount line runs up to the line break and the message from after it to the end of
        // the text, so the boundaries follow the length of the amount.
        SpannableString spannableString = new SpannableString(text);
        int lineBreak = text.indexOf('\n');
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.wordcolor)),
                lineBreak + 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//颜色

        spannableString.setSpan(
                new AbsoluteSizeSpan(25, true), 0, lineBreak,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new AbsoluteSizeSpan(14, true), lineBreak + 1, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        tvOther.setText(spannableString);
    }

    /**
     * The width is 90% of the display width, truncated: a 1080 px display gives 972. A transparent
     * window background and a 0.5 dim amount let the layout's own shape show over a half-dimmed
     * screen.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        layoutParams.width = (int) (point.x * 0.9);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        window.setDimAmount(0.5f);
    }
}

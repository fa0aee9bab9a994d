/*
 * Shows reward tasks, each with a description, a +N voucher label and an action button whose
 * current text decides what a tap does. 马上去 starts the task by its type: an EventBus message, the
 * profile editor, the invite screen with two QR image paths, or the app store review page after
 * saving a leave flag and time. 待领取 requests the task's coupon and marks the task claimed. For the
 * store review task, bindData compares the adapter's leaveTime with the saved leave time, and
 * after at least five seconds away it submits the task and switches the button to 待领取. initViews
 * reads, and after an app upgrade resets, the preference flags behind this check.
 */
package com.elneza.reader.lemengreader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.InviteFriendActivity;
import com.elneza.reader.lemengreader.activity.ModifyInfoActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.GoodCommentGetEntity;
import com.elneza.reader.lemengreader.bean.TaskListBean;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务列表适配器
 */
public class TaskListAdapter extends BaseListAdapter<TaskListBean> {


    /**
     * 获取离开app回来的时间
     */
    private long leaveTime;


    @Override
    protected IViewHolder<TaskListBean> createViewHolder(int viewType) {
        //此处创建ViewHolder
        return new TaskListAdapter.ViewHolder();
    }

    /**
     * Must be in milliseconds, like System.currentTimeMillis, because bindData subtracts the saved
     * leave time from it and divides by 1000.
     */
    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    /**
     * 签到ViewHolder
     */
    public class ViewHolder extends ViewHolderImpl<TaskListBean> {


        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_voucher)
        TextView tvVoucher;
        @BindView(R.id.tv_first_share)
        TextView tvFirstShare;
        //点击标识
        private boolean leave_bool;
        /**
         * Mirrors the first_task preference, which is set once the review task has been submitted;
         * while true, bindData skips the review check.
         */
        private boolean short_bool;
        //二维码图片地址100
        private final String pic100_path = Constants.BASE_PATH +  File.separator + "qrcode" + File.separator + "100.jpg";
        //二维码图片地址200
        private final String pic200_path = Constants.BASE_PATH + File.separator + "qrcode" + File.separator + "200.jpg";


        //存储的上一个版本
        private int preMarketVersion = 1900;
        private int nowMarketVersion;


        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            //实现布局文件中各个控件的初始化
            leave_bool = SharedPreUtils.getInstance().getBoolean("leave_bool", false);
            short_bool = SharedPreUtils.getInstance().getBoolean("first_task", false);

            preMarketVersion = SharedPreUtils.getInstance().getInt("pre_market_good_comment_version", 1900);//预存时默认版本号最小值
            nowMarketVersion = SystemUtils.getVersionCode(getContext());
            // After an upgrade past the stored version, a completed review task is reset so it can
            // be earned again: first_task is cleared, the new version code is stored, and any
            // pending leave flag is dropped. Example: stored 1900 and current 1950 with first_task
            // true resets; a current 1900 changes nothing.
            if (short_bool && (nowMarketVersion > preMarketVersion)) {
                short_bool = false;
                SharedPreUtils.getInstance().putBoolean("first_task", false);
                SharedPreUtils.getInstance().putInt("pre_market_good_comment_version", nowMarketVersion);
                if (leave_bool) {
                    leave_bool = false;
                    SharedPreUtils.getInstance().putBoolean("leave_bool", false);
                }
            }
        }

        @Override
        public void bindData(TaskListBean entity, int position) {
            //实现具体的赋值操作

            tvShare.setText(entity.getTaskDesc());
            // Builds a label of the form +N书券 from the task's coupon value.
            tvVoucher.setText(String.format("+%s书券", entity.getTaskCoupon()));

            // Finished tasks switch the button to claimed or to-claim; unfinished ones keep their
            // current button text.
            if (entity.isFinish()) {
                tvFirstShare.setTextColor(getContext().getResources().getColor(R.color.white));
                if (entity.isReceive()) {
                    tvFirstShare.setText("已领取");
                    tvFirstShare.setBackgroundResource(R.drawable.bg_efefef);
                } else {
                    tvFirstShare.setText("待领取");
                    tvFirstShare.setBackgroundResource(R.drawable.bg_ff58a3);
                }
            }


            // Saves the id of the first-share task under task_finish_id each time that task is
            // bound.
            if ("第一次分享书籍".equals(entity.getTaskDesc())) {
                //保存本地
                SharedPreUtils.getInstance().putString("task_finish_id", entity.getTaskId());
            }

            //1.打开设置好评
            if ("给指尖阅读打call".equals(entity.getTaskDesc()) && leave_bool && !short_bool) {
                //获取离开的时间
                String stringTime = SharedPreUtils.getInstance().getString("leave_time");
                // leave_time must hold a number here; the store review tap writes it together with
                // leave_bool.
                long backTime = Long.parseLong(stringTime);

                //离开的时间
                long leave_time = leaveTime - backTime;
                //离开的时间--秒数
                long leave_period = leave_time / 1000;
                // Example: left at 1,000,000 ms with leaveTime 1,007,000 gives 7 seconds, enough
                // to count the review as done; 3 seconds would take the else branch and prompt
                // again.
                if (backTime != 0 && leave_period >= 5) {
                    //已完成
                    //提交数据
                    CommonUtils.submitRedeemCode(entity.getTaskId());
                    // New holders read first_task in initViews and skip this check, so the task is
                    // submitted only once per app version.
                    SharedPreUtils.getInstance().putBoolean("first_task", true);
                    tvFirstShare.setText("待领取");
                    tvFirstShare.setBackgroundResource(R.drawable.bg_ff58a3);
                    tvFirstShare.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    // With leaveTime cleared, a rebind before setLeaveTime is called again gives a
                    // negative period and stays on 马上去.
                    leaveTime = 0;
                    tvFirstShare.setText("马上去");
                    tvFirstShare.setBackgroundResource(R.drawable.bg_fff0f0);
                    tvFirstShare.setTextColor(getContext().getResources().getColor(R.color.newtag));
                    ToastUtil.showToast("请给指尖阅读好评哦");
                }
            }
            // The listener reads the button text at tap time, so it sees changes made after
            // binding, such as the claimed state the listener sets itself.
            setupClickListener(entity);
        }

        private void setupClickListener(TaskListBean entity) {
            tvFirstShare.setOnClickListener(v -> {
                // Assumes the holder's context is an Activity; the cast runs on every tap, before
                // the text is checked.
                Activity activity = (Activity) getContext();
                if ("马上去".contentEquals(tvFirstShare.getText())) {
                    // CH posts EventBusMessage 3005 and closes the screen, PD opens the profile
                    // editor, IV opens the invite screen and closes this one, ST opens the store;
                    // other types do nothing.
                    switch (entity.getTaskType()) {
                        case "CH":
                            EventBus.getDefault().post(new EventBusMessage(3005));
                            activity.finish();
                            break;
                        case "PD"://修改资料
                            Intent intent = new Intent(getContext(), ModifyInfoActivity.class);
                            getContext().startActivity(intent);
                            break;
                        case "IV"://邀请好友
                            Intent intent2 = new Intent(getContext(), InviteFriendActivity.class);
                            intent2.putExtra("pic_path_of_100_100", pic100_path);
                            intent2.putExtra("pic_path_of_200_200", pic200_path);
                            getContext().startActivity(intent2);
                            activity.finish();
                            break;
                        // The flag and timestamp saved before leaving for the store are what
                        // bindData checks on return to decide whether the review counts.
                        case "ST": //商店好评
                            //保存本地，离开标识
                            SharedPreUtils.getInstance().putBoolean("leave_bool", true);
                            //保存本地，离开时间
                            long time = System.currentTimeMillis();
                            String s_time = String.valueOf(time);
                            SharedPreUtils.getInstance().putString("leave_time", s_time);

                            // 商店好评
                            openMarketForReview();
                            break;
                        default:
                            break;
                    }
                } else if (StringUtils.equalsIgnoreCaseSafe(tvFirstShare.getText().toString(), "待领取")) {
                    //提交数据
                    submitGoodComment(entity.getTaskId());

                    ToastUtil.showToast("小主，书券已经到账了哦");
                    tvFirstShare.setText("已领取");
                    tvFirstShare.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvFirstShare.setBackgroundResource(R.drawable.bg_efefef);
                }
            });
        }

        /**
         * 商店好评
         */
        private void openMarketForReview() {
            //好评数据统计
            MobclickAgent.onEvent(getContext(), "sign_good_comment");

            try {
                String url = "market://details?id=" + getContext().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            } catch (Exception ex) {
                ToastUtil.showToast("您的手机没有安装Android应用市场");
                SharedPreUtils.getInstance().putBoolean("good_reputation", false);
                ex.printStackTrace();
            }

        }


        /**
         * 领取任务奖励
         */
        private void submitGoodComment(String taskId) {
            // As in the sign-in adapter, observeOn before map runs the subscriber on the main
            // thread while the request itself goes to an io thread.
            RetrofitHelper.getUserService().getTaskCoupon(taskId).observeOn(AndroidSchedulers.mainThread()).map(new RetrofitHelper.HttpResultFunc<GoodCommentGetEntity>()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<GoodCommentGetEntity>(getContext(), TaskListAdapter.TAG) {
                @Override
                public void onSuccess(GoodCommentGetEntity t) {
                    handleEntity(t);
                }

                public void handleEntity(GoodCommentGetEntity entity) {
                    // The base onSuccess is called explicitly because the overridden onSuccess
                    // only forwards here.
                    super.onSuccess(entity);
                    // On bus code "0", good_reputation is stored and EventBusMessage 3007 is
                    // posted; any other code shows the server's message.
                    if (entity != null && "0".equals(entity.getBusCode())) {
                        //保存本地记录
                        SharedPreUtils.getInstance().putBoolean("good_reputation", true);
                        EventBus.getDefault().post(new EventBusMessage(3007));
                    } else {
                        assert (entity != null);
                        ToastUtil.showToast(entity.getBusMsg());
                    }
                }
            });
        }


        @Override
        protected int getLayoutId() {
            //返回布局ID
            return R.layout.item_sign_in_work;
        }
    }
}

/*
 * Base for dialogs. onCreate sets the layout, enables cancelling on an outside touch and binds
 * ButterKnife, then calls initView before initData. EventBus registration follows the shown state,
 * registering in onStart and unregistering in onStop, so onEvent overrides only receive messages
 * while the dialog is shown. Helpers start activities through the dialog's context, set a
 * bottom-anchored window layout and change a host activity's opacity.
 */
package com.elneza.reader.lemengreader.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialog extends Dialog {

    protected static final String TAG = BaseActivity.class.getSimpleName();

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Touching outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // initView runs before initData here, the reverse of BaseActivity's order.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 布局属性设置
     */
    protected void setWindowLayout() {
        // Not called by onCreate, so a subclass calls it once the window exists: full width,
        // content height, anchored to the bottom, with share_animation for enter and exit.
        Window window = this.getWindow();
        assert window != null;
        WindowManager.LayoutParams windowLayout = window.getAttributes();
        window.setWindowAnimations(R.style.share_animation);
        windowLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayout.gravity = Gravity.BOTTOM;
        window.setAttributes(windowLayout);
    }

    protected void initData() {
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @LayoutRes
    protected abstract int getLayoutId();


    protected void initView() {
    }

    protected void launchActivityWithExtra(Class<? extends AppCompatActivity> clazz, String key, String value) {
        // Uses getContext(), so the activity is started from whatever context the dialog was built
        // with.
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra(key, value);
        getContext().startActivity(intent);
    }

    protected void launchActivity(Class<? extends AppCompatActivity> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        getContext().startActivity(intent);
    }

    public void setActivityAlpha(Activity activity, float alpha) {
        // Changes the opacity of the given activity's window, not the dialog's, on a 0 to 1 scale,
        // and adds FLAG_DIM_BEHIND to it; pass 1 to return to full opacity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * An empty sticky main-thread subscriber that gives the onStart registration a method to find;
     * subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage eventMessage) {
    }
}

/*
 * Base for screens. onCreate runs a fixed sequence: onPreCreate before super.onCreate, then the
 * layout, ButterKnife binding, the initData, initView and initPresenter hooks, toolbar setup, push
 * start, reading the stored night flag and EventBus registration. onResume reapplies the status
 * and navigation bar colours and recreates the activity when the stored "is_night" preference
 * differs from the value read at creation. onDestroy releases the binding, the
 * CompositeDisposable, the EventBus registration and the subscriptions list, and touch dispatch
 * hides the soft keyboard when a press lands outside a focused EditText.
 */
package com.elneza.reader.lemengreader.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StatusBarUtil;
import com.elneza.reader.lemengreader.utils.SystemBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    protected static final String TAG = "BaseActivity";
    protected Context context;
    protected Unbinder unbinder;
    protected CompositeDisposable disposables;
    public static final String NO_VALUE = "0";//无值

    /**
     * Forces fontScale back to 1 on each resource lookup, so text ignores the system font-size
     * setting; updateConfiguration runs only when the scale differs from 1.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            //防止字体变化时界面改变
            if (configuration != null) {
                if (configuration.fontScale != 1) {
                    configuration.fontScale = 1;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can set a theme or window features before the
        // window is built.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the layout's views exist; initData and the later
        // hooks can then use bound fields.
        unbinder = ButterKnife.bind(this);
        context = this;
        initData();
        initView();
        // Runs after initView, so a presenter attached here sees views that are already set up.
        initPresenter();
        initToolbar();
        PushAgent.getInstance(this).onAppStart();
        // Captured after the init hooks; onResume compares the preference with this value to
        // detect a day/night switch made while the activity existed.
        isNightMode = SharedPreUtils.getInstance().getBoolean("is_night", false);
        // The isRegistered guard prevents a double registration; registration relies on the
        // @Subscribe onEvent method declared below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private Toolbar toolbar;

    private void initToolbar() {
        // The toolbar and the back button are both optional, and layouts without toolbar_detail or
        // iv_back simply skip them.
        toolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar_detail);
        if (toolbar != null) {
            setupToolbar(toolbar);
            onToolbarCreated(toolbar);
        }
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(v -> finish());
        }
    }

    protected ActionBar setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Reads the toolbar field, which initToolbar assigned just before calling this method, so
        // it refers to the same view as the parameter.
        this.toolbar.setNavigationOnClickListener(view -> finish());

        return actionBar;
    }

    /**
     * When false, onResume leaves the status bar colour alone; set it before onResume runs.
     */
    private boolean statusBarEnabled = true;

    public void setStatusBarEnabled(boolean statusBarEnabled) {
        this.statusBarEnabled = statusBarEnabled;
    }

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initPresenter() {
    }

    protected void onToolbarCreated(Toolbar toolbar) {
    }

    protected void onLoadData() {
    }

    private boolean isNightMode;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        boolean isNight = SharedPreUtils.getInstance().getBoolean("is_night", false);
        // MainActivity is excluded and keeps its own status bar styling.
        if (statusBarEnabled && !(this instanceof MainActivity)) {
            setStatusBarColorRes(this, R.color.status_bar_white, true, 0.0f);
        }

        // In night mode the navigation bar takes status_bar_white; in day mode a stored
        // original_nav_bar_color is restored, where -1 means none was stored.
        if (isNight) {
            SystemBarUtils.setNavigationBarColor(this, getResources().getColor(R.color.status_bar_white));//夜间模式
        } else {
            if (SharedPreUtils.getInstance().getInt("original_nav_bar_color", -1) != -1) {
                SystemBarUtils.setNavigationBarColor(this, SharedPreUtils.getInstance().getInt("original_nav_bar_color", -1));
            }
        }
        //换肤
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && isNight != isNightMode) {
            if (isNight) {    //如果选中
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            recreate();
        }
    }

    /**
     * Below API 23 the legacy status bar handling is applied instead of the colour; percent is not
     * read.
     */
    public void setStatusBarColor(Activity activity, String color, boolean dark, float percent) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.applyLegacyStatusBar(activity);
        } else {
            StatusBarUtil.setStatusBarColor(activity, color, dark);
        }
    }

    public void setStatusBarColorRes(Activity activity, int color, boolean dark, float percent) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.applyLegacyStatusBar(activity);
        } else {
            StatusBarUtil.setStatusBarColorRes(activity, color, dark);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is still passed to super so the touch reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutside(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its rectangle in
     * the window, with edges counting as outside. For example, an EditText at (0,100) sized 200x50
     * has bottom 150, so a touch at y=160 is outside. A null view or a non-EditText gives false,
     * so dispatchTouchEvent only reads a window token from a non-null view.
     */
    private boolean isTouchOutside(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] coordinates = {0, 0};
            view.getLocationInWindow(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !((ev.getX() > left) && (ev.getX() < right)
                    && (ev.getY() > top) && (ev.getY() < bottom));
        }
        return false;
    }

    protected void hideKeyboard(android.os.IBinder iBinder) {
        // A null token means no window to hide the keyboard from.
        if (iBinder != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iBinder,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup order: bound views, the CompositeDisposable, the EventBus registration, then
        // each entry in subscriptions that is not already disposed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposables != null) {
            disposables.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //手动解绑,可以通过使用CompositeSubscription解决
        for (Disposable each : subscriptions) {
            if (each != null && !each.isDisposed()) {
                each.dispose();
            }
        }
        subscriptions.clear();
    }

    /**
     * Kept apart from disposables; subclasses add to it directly, and onDestroy disposes and
     * empties it.
     */
    protected List<Disposable> subscriptions = new ArrayList<>();

    /**
     * The CompositeDisposable is created on the first add and disposed in onDestroy; RxJava
     * disposes anything added to it after that at once.
     */
    protected void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void launchActivity(Class<? extends AppCompatActivity> clazz) {
        startActivity(new Intent(BaseActivity.this, clazz));
    }

    protected void launchActivityWithExtra(Class<? extends AppCompatActivity> clazz, String key, String value) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * A fixed size lets RecyclerView skip a relayout of itself when its items change; turning off
     * nested scrolling suits lists placed inside a scrolling parent.
     */
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * An empty sticky subscriber on the main thread that gives the onCreate registration a method
     * to find; subclasses override it to receive EventBusMessage, including the last sticky one
     * posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage eventMessage) {
    }

}

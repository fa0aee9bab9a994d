/*
 * Hosts a two-page sign-in screen: a swipeable pager with a register page at index 0 and a login
 * page at index 1, plus buttons that start third-party authorization through LoginUtils with a
 * UMShareAPI instance. onCreate binds the views and then asks for storage permission. The click
 * listeners and the pager are wired up only in initViews. initViews runs at once when write access
 * is already granted, or later when the permission callback reports a grant. Activity results are
 * forwarded to UMShareAPI, and onResume and onPause report page start and end to MobclickAgent
 * under the class name.
 */
package com.elneza.reader.lemengreader.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.fragment.LoginFragment;
import com.elneza.reader.lemengreader.fragment.RegisterFragment;
import com.elneza.reader.lemengreader.utils.LoginUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class LekuLoginActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Message code for closing the screen; mHandler compares against the literal 0, which equals
     * this value.
     */
    public static final int MSG_FINISH = 0;
    /**
     * Both are requested together under request code 11. Only the write permission is checked
     * beforehand, and only the first result (the read permission) decides the outcome in
     * onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};


    @BindView(R.id.back)
    ImageView mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.weixin_icon)
    ImageView mWeixinImg;

    @BindView(R.id.qq_icon)
    ImageView mQQImg;

    @BindView(R.id.qq_platform_btn)
    LinearLayout mQQLayout;

    @BindView(R.id.weixin_platform_btn)
    LinearLayout mWeixinLayout;

    @BindView(R.id.rules)
    TextView mRules;

    @BindView(R.id.wx_layout)
    LinearLayout mWxLayout;

    @BindView(R.id.wx_userimg)
    ImageView mWxUserImg;
    @BindView(R.id.qq_layout)
    LinearLayout mQqLayout;
    @BindView(R.id.qq_userimg)
    ImageView mQqUserimg;
    @BindView(R.id.loginPager)
    ViewPager loginPager;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.agreement)
    LinearLayout agreement;
    private Activity activity;
    private Context context;
    private DisplayMetrics displayMetrics;
    private float density;
    private UMShareAPI shareApi;
    private LoginUtils loginUtils;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    //收到消息0时关闭页面
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                LekuLoginActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView; asking for a window feature after content has been
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉系统自带的标题栏
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_login);
        // Fills every @BindView field from the inflated layout, so it must follow setContentView;
        // a required view missing from the layout makes this call fail.
        ButterKnife.bind(this);
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        loginUtils = new LoginUtils(context);
        mTitle.setText("");
        // When permission is missing, this call defers initViews. Until the user grants access,
        // the tabs and platform buttons have no listeners and the pager has no adapter.
        requestStoragePermission();
        shareApi = UMShareAPI.get(activity);
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        //判断是否有权限
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 11 is the value onRequestPermissionsResult matches to continue into
            // initViews.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 11);
        } else {
            initViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 11 is handled. An empty grantResults, as from an interrupted request,
        // counts as a denial. A denial only shows a toast and leaves the screen without listeners
        // or pages.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViews();
            } else {
                ToastUtil.showToast(getString((R.string.please_open_permissions)));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The order of the fragments list fixes the page indices used elsewhere: 0 is register and 1
     * is login, matching the setCurrentItem calls in onClick and the styling in onPageSelected.
     */
    private void initViews() {
        mBack.setOnClickListener(this);
        mQQLayout.setOnClickListener(this);
        mWeixinLayout.setOnClickListener(this);
        mRules.setOnClickListener(this);
        register.setOnClickListener(this);
        login.setOnClickListener(this);
        mRules.setOnClickListener(this);
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        fragments = new ArrayList<>();
        fragments.add(registerFragment);
        fragments.add(loginFragment);
        loginPager.setAdapter(new LoginAdapter(getSupportFragmentManager()));
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // recreate either page's view.
        loginPager.setOffscreenPageLimit(2);
        loginPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to index 1 makes the login label bold at 30sp, sets the
                // register label to normal at 16sp, and hides the agreement row; index 0 swaps the
                // sizes back and shows the row again.
                if (position == 0) {
                    register.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    login.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    register.setTextSize(30);
                    login.setTextSize(16);
                    agreement.setVisibility(View.VISIBLE);
                } else {
                    register.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    login.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    register.setTextSize(16);
                    login.setTextSize(30);
                    agreement.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages straight from the fragments list; getCount reports 0 while the list is still
     * null, so getItem is not reached before initViews has built it.
     */
    class LoginAdapter extends FragmentPagerAdapter {

        public LoginAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }


    /**
     * Dispatches by view id. The two platform buttons start authorization for SHARE_MEDIA.QQ or
     * SHARE_MEDIA.WEIXIN through LoginUtils, and the register and login labels animate the pager
     * to index 0 or 1. Any other id, including the rules text, has no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.qq_platform_btn:
                loginUtils.authorize(this, shareApi, SHARE_MEDIA.QQ);
                break;
            case R.id.weixin_platform_btn:
                loginUtils.authorize(this, shareApi, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.register:
                loginPager.setCurrentItem(0, true);
                break;
            case R.id.login:
                loginPager.setCurrentItem(1, true);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of the authorization screen started in onClick reaches UMShareAPI only
        // through this call.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class name, so each period in the
        // foreground is reported as one page session.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}

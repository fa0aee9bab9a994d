/*
 * Shows the app's version name and two links that open the user agreement and the privacy policy
 * in WebViewActivity, each with its address and a tab title.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.utils.SystemUtils;

/**
 * 关于我们：版本号、用户协议与隐私政策
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // The base setup runs before the title, version and links are filled in.
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + SystemUtils.getVersionName(context));
        findViewById(R.id.tv_user_agreement).setOnClickListener(v ->
                openWeb("https://novel.example/user_agreement.html", getString(R.string.read_user_agreement)));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v ->
                openWeb("https://novel.example/privacy-policy.html", getString(R.string.read_privacy_policy)));
    }

    /**
     * Both links go through here, so they always use the same extra keys that WebViewActivity
     * defines.
     */
    private void openWeb(String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_WEB_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_TAB_TITLE, title);
        startActivity(intent);
    }
}

/*
 * Hosts one web page in a WebView, taking its address and title from the launching Intent.
 * onPreCreate reads both extras and appends the shared query parameters to http/https addresses.
 * initData then sets up the title bar, the WebView settings, the JavaScript bridge and both
 * clients before loading the page. Inside the page, http/https links stay in this WebView; other
 * links are passed to an external activity when one can open them. Leaving the screen posts an
 * EventBus message for two specific titles, so other screens can react once the page is closed.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.SupplyForJsCall.AndroidSupplyForJsCall;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    /**
     * Intent extra for the label shown in the title bar; onStop and onDestroy also compare it
     * against two fixed titles.
     */
    public static final String EXTRA_TAB_TITLE = "tab_title";
    /**
     * Intent extra for the page address. It must be present, because onPreCreate calls startsWith
     * on it directly.
     */
    public static final String EXTRA_WEB_URL = "web_url";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    private String tabTitle;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onPreCreate(Bundle bundle) {
        super.onPreCreate(bundle);
        this.url = getIntent().getStringExtra(EXTRA_WEB_URL);
        if (this.url.startsWith("http://") || this.url.startsWith("https:")) {
            this.url = UrlUtils.appendParams(this.url, UrlUtils.buildCommonParams());
        }
        this.tabTitle = getIntent().getStringExtra(EXTRA_TAB_TITLE);
    }

    @Override
    protected void initData() {
        super.initData();
        this.ivBack.setVisibility(View.VISIBLE);
        this.tvTitle.setText(this.tabTitle);
        // JavaScript, DOM storage, the database and the app cache are all enabled, so pages can
        // keep state between visits.
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        // 8388608 bytes is 8 × 1024 × 1024, an 8 MB cap on the app cache stored under the app's
        // cache directory.
        webSettings.setAppCacheMaxSize(8388608);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setUserAgentString("");
        // General file access is allowed, but pages loaded from file URLs cannot read other files
        // or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Page scripts reach this AndroidSupplyForJsCall instance under the global name "test".
        this.webView.addJavascriptInterface(new AndroidSupplyForJsCall(), "test");
        // An empty WebChromeClient keeps the default behaviour for JavaScript dialogs and
        // progress; the progress bar is never updated here.
        this.webView.setWebChromeClient(new WebChromeClient() {
        });
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String link) {
                if (link == null) {
                    return false;
                }
                try {
                    // Web links are loaded into this same WebView instead of leaving the app.
                    if (link.startsWith("http:") || link.startsWith("https:")) {
                        webView.loadUrl(link);
                        return true;
                    }
                    // Other schemes are handed to an installed app that can open them
                    Uri uri = Uri.parse(link);
                    String host = uri.getHost();
                    String scheme = uri.getScheme();
                    // A link with no host or no scheme, such as "tel:123", is passed back to the
                    // WebView unchanged.
                    if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no installed activity matches the intent, startActivity would throw, so
                    // this case is returned to the WebView instead.
                    if (!canHandleIntent(intent)) {
                        return false;
                    }
                    WebViewActivity.this.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                ToastUtil.showToast("请检查您的网络设置");
            }
        });
        // Loads the address prepared in onPreCreate, so onPreCreate must have run before this
        // point.
        this.webView.loadUrl(this.url);
    }

    /**
     * True when at least one installed activity accepts the intent under the default category.
     */
    private boolean canHandleIntent(Intent intent) {
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        // When the page was opened with the reading-time title, message 10001 is posted each time
        // the screen stops, which can happen more than once.
        if ("阅读时长".equals(this.tabTitle)) {
            EventBus.getDefault().post(new EventBusMessage(10001));
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The lottery title triggers message 5001 only once, when the activity is finally
        // destroyed.
        if ("抽奖".equals(this.tabTitle)) {
            EventBus.getDefault().post(new EventBusMessage(5001));
        }
        super.onDestroy();
    }
}

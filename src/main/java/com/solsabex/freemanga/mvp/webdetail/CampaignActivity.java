/*
 * Shows the web page named in the launching intent inside a WebView and lets that page call back
 * into the app. initViewsAndListener applies the WebView settings. loadUrl then installs the title
 * client, the page client and the JavaScript bridge before it loads anything. Page scripts reach
 * native screens and the bookshelf through the object registered as "JavascriptBridge", and the
 * toolbar title follows the page title. Back presses step back through WebView history before
 * leaving, and onDestroy detaches and destroys the WebView.
 */
package com.solsabex.freemanga.mvp.webdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solsabex.freemanga.mvp.adFree.AdFreeActivity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.signed.SignedActivity;

public class CampaignActivity extends BaseActivity {
    /**
     * Intent extra key for the page URL; start and startNewTask write it, and initViewsAndListener
     * reads it.
     */
    public static final String EXTRA_URL = "extra_url";

    private WebView webView;
    private TextView titleView;
    private ImageButton backButton;
    private ImageView moreButton;

    /**
     * URL from the launching intent; it may be null or empty, in which case nothing is ever
     * loaded.
     */
    private String url;


    @Override
    public void initComponent() {
        setContentView(R.layout.activity_campaign);
    }

    @Override
    public void initViewsAndListener() {
        url = getIntent().getStringExtra(EXTRA_URL);
        webView = findViewById(R.id.simple_webview);
        titleView = findViewById(R.id.tv_toolbar_title);
        backButton = findViewById(R.id.imgbtn_toolbar_back);
        moreButton = findViewById(R.id.imgbtn_toolbar_more);
        
        webView.getSettings().setSupportZoom(true);//设置是否支持缩放按钮
        // Wide viewport plus overview mode lays the page out at its declared width, then zooms out
        // so the whole width fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        // Pages are always fetched from the network rather than the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);//开启 DOM storage API 功能
        webView.getSettings().setDatabaseEnabled(true);//开启 database storage API功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // A missing or empty URL skips loadUrl entirely, so JavaScript and the bridge are never
        // enabled for this screen.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Tools.changeStatusBarTextColor(this,true);
    }

    @Override
    public void initDagger() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void showMessage(String message) {
    }


    /**
     * Tears the WebView down in order: it is detached from its parent, loading is stopped,
     * JavaScript is disabled, and history and child views are cleared before destroy. An exception
     * from destroy is only printed, so onDestroy still reaches super.
     */
    private void releaseWebView(){
        if(webView!=null){
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            try {
                webView.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Release runs before super.onDestroy, so the WebView is destroyed while the activity is
        // still alive.
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView's history; only when there is no earlier page, or
        // no WebView, does it fall through to the default key handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView!=null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both clients and the bridge are attached before loadUrl, so the first page's title, link
     * handling and script calls are already covered.
     */
    private void loadUrl(String url){
        webView.setWebChromeClient(new TitleChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.addJavascriptInterface(new PageJavascriptBridge(), "JavascriptBridge");
        webView.loadUrl(url);
    }

    /**
     * Page calls: jump opens what a home banner of the same type opens (1 comic, at chapter
     * extraData unless 0; 6 ad-free; 7 sign-in, login first); addBookcase adds the comic to the
     * bookshelf and shows the server's message.
     */
    private class PageJavascriptBridge implements JavascriptBridge {
        /**
         * Page JavaScript calls this on a WebView background thread, not the UI thread; jumpType
         * values other than 1, 6 and 7 do nothing. Example: jump(1, 42, 0) opens detail for comic
         * "42", while jump(1, 42, 5) opens the chapter screen with 42 and 5 as longs.
         */
        @Override
        @JavascriptInterface
        public void jump(int jumpType, long data, long extraData) {
            if (jumpType == 1) {
                if (extraData == 0) {
                    ComicDetaiActivity.startWithTitle(CampaignActivity.this, data + "", "");
                } else {
                    ComicChapterActivity.start(CampaignActivity.this, data, extraData, "", "");
                }
            } else if (jumpType == 6) {
                AdFreeActivity.start(CampaignActivity.this);
            } else if (jumpType == 7) {
                // A logged-out user is sent to password login; this code does not open the sign-in
                // screen after login.
                if (LocalDataManager.getInstance().isLogin()) {
                    SignedActivity.start(CampaignActivity.this);
                } else
                    LoginByPasswordActivity.start(CampaignActivity.this);
            }
        }

        @Override
        @JavascriptInterface
        public void addBookcase(long comicId) {
            // Sends the user id, device id and token from Tools with the comic id as a decimal
            // string. On success the server's message is shown as a toast, and a failure is
            // dropped with no feedback to the page.
            RetrofitClient.getService()
                    .addToBookcase(Tools.getUidorNull(), Tools.getDeviceId(CampaignActivity.this), Tools.getTokenorNull(), comicId + "")
                    .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                    .subscribe(new BaseObserver<ResponseDateT>() {
                        @Override
                        public void onSuccess(ResponseDateT response) {
                            showToast(response.getMsg());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Copies the page's title into the toolbar, skipping empty titles so the previous text stays.
     */
    private class TitleChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if(titleView!=null && !TextUtils.isEmpty(title)){
                titleView.setText(title);
            }
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs at the start of every navigation, before the new page's scripts execute.
            view.removeJavascriptInterface("access...");
            view.removeJavascriptInterface("acc...");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links that start with "http", https included, return the default result, so this
            // WebView loads them itself.
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // Non-http(s) links are swallowed
                return true;
            }
        }

        /**
         * This overload exists only from API 23; it just delegates to the default handling.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Opens the screen for url in the caller's task.
     */
    public static void start(Context context,String url) {
        Intent starter = new Intent(context, CampaignActivity.class);
        starter.putExtra(EXTRA_URL,url);
        context.startActivity(starter);
    }

    /**
     * For callers without an activity, such as an application context, which need
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startNewTask(Context context, String url) {
        Intent starter = new Intent(context, CampaignActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}

/*
 * Opens a URL passed in the EXTRA_URL intent extra inside a WebView, under a toolbar whose title
 * follows the page title. Setup configures the WebView, loads the URL when it is non-empty, wires
 * the back button to finish and installs TitleChromeClient for titles. Downloads are handed to an
 * outside app. DetailWebViewClient is attached and JavaScript switched on only when a page is
 * actually loaded. ChromeClientDelegate passes WebChromeClient callbacks on to a wrapped client,
 * and onDestroy detaches and tears down the WebView before the activity goes away.
 */
package com.solsabex.freemanga.mvp.webdetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.utils.KLog;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.MyWebView;

public class AdWebViewActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.imgbtn_toolbar_back)
    ImageButton imageBack;
    @BindView(R.id.imgbtn_toolbar_more)
    ImageView imageRight;
    @BindView(R.id.ad_webview)
    MyWebView mWebView;
    @BindView(R.id.tb_title)
    Toolbar tbTitle;

    /**
     * Read from the intent in initViewsAndListener; null when the extra is absent.
     */
    private String url;

   /**
    * Key written by start and read back in initViewsAndListener.
    */
   public static final String EXTRA_URL = "extra_url";

    @Override
    public void initDagger() {}

    @Override
    public void initToolbar() {}

    @Override
    public void initData() { }

    @Override
    public void showMessage(String message) {}

    public static void start(Activity activity,String url) {
        Intent intent = new Intent(activity, AdWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_ad_webview);
    }

    @Override
    public void initViewsAndListener() {
        // getStringExtra returns null when the caller set no URL.
        url = getIntent().getStringExtra(EXTRA_URL);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);//支持插件
        mWebView.getSettings().setAllowFileAccess(false); //设置不可访问文件
        mWebView.getSettings().setAllowContentAccess(false);
        // Pages are always fetched from the network rather than from the HTTP cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        // DOM storage and the database API are turned on for pages that keep data in web storage.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null or empty URL the WebView stays blank, and neither DetailWebViewClient nor
        // JavaScript is set up.
        if (!TextUtils.isEmpty(url)) {
            loadPage(url);
        }

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Wraps a plain WebChromeClient so each callback keeps its default behaviour while
        // TitleChromeClient copies page titles into tvTitle.
        mWebView.setWebChromeClient(new TitleChromeClient(this, new WebChromeClient()));

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Nothing is saved here; the download URL goes to whichever app handles
                    // ACTION_VIEW for it.
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    // Reached only if startActivity returned normally. When no app can handle the
                    // URL the exception is swallowed and this screen stays open.
                    finish();
                } catch (ActivityNotFoundException ignored) {

                }
            }
        });

        Tools.changeStatusBarTextColor(this, true);

    }

    private void loadPage(String url) {


        // Set on every call, together with JavaScript, so they are in place before loadUrl starts
        // the page.
        mWebView.setWebViewClient(new DetailWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Logs the URL being loaded.
        KLog.e("lqp","asdasd===="+url);
        mWebView.loadUrl(url);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to analytics each time it comes to the foreground.
        AnalyticsLogger.logScreenView(this,"AdWebViewActivity","AdWebViewActivity");

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Skips the teardown when the field was never bound or has already been cleared.
        if (mWebView != null) {
            // Detached from its parent first so the view tree no longer holds the WebView when it
            // is destroyed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            // destroy is wrapped so any exception there is printed and super.onDestroy still runs.
            try {
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * WebViewClient that keeps default navigation and only strips two JavaScript interfaces each
     * time a page starts.
     */
    private class DetailWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        @RequiresApi(api = 23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads defer to the default, which returns false so links load inside this
            // WebView; the String overload is the one older API levels call.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Removes the interfaces with these two names before each page loads, so the page
            // cannot reach objects registered under them.
            view.removeJavascriptInterface("access...");
            view.removeJavascriptInterface("acc...");
        }
    }


    /**
     * Non-static inner class, so a subclass needs an enclosing AdWebViewActivity instance to be
     * built. Each overridden callback passes its arguments to delegate and returns its result
     * unchanged, letting subclasses override one callback and call super for the default.
     */
    abstract class ChromeClientDelegate extends WebChromeClient {
        private WebChromeClient delegate;

        protected ChromeClientDelegate(WebChromeClient delegate) {
            this.delegate = delegate;
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            ((ChromeClientDelegate) delegate).openFileChooser(uploadFile);
        }

        public void openFileChooserAcceptType(ValueCallback<Uri> uploadFile, String acceptType) {
            ((ChromeClientDelegate) delegate).openFileChooserAcceptType(uploadFile, acceptType);
        }

        public void openFileChooserCapture(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            ((ChromeClientDelegate) delegate).openFileChooserCapture(uploadFile, acceptType, capture);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return delegate.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return delegate.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            delegate.getVisitedHistory(callback);
        }

        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }

        @Override
        @Deprecated
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return delegate.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize,
                    totalUsedQuota, quotaUpdater);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            delegate.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsTimeout() {
            return delegate.onJsTimeout();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // TitleChromeClient calls this through super, so the wrapped client sees the title
            // first.
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            delegate.onShowCustomView(view, callback);
        }
    }
}

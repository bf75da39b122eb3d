package com.zero.ta.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sydedex.core.CoreUtil;
import com.torvora.sdk.R;

import java.net.URISyntaxException;

import mediation.util.Logs;

public class TAdExposureActivity extends Activity {
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * While false, onPageFinished hides the progress bar; it is reset to false after every
     * finished page.
     */
    public boolean pageFinished = false;

    public final void loadWebPage() {
        String url = getIntent().getStringExtra("url");
        if (url != null && url.startsWith("https://play.google.com/store/apps/")) {
            openInPlayStore(url.replaceAll("https://play.google.com/store/apps/", "market://"));
        } else if (url == null || !url.startsWith("market://")) {
            this.webView = (WebView) findViewById(R.id.wv_webview);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setDisplayZoomControls(true);
            this.webView.getSettings().setAppCacheEnabled(true);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar hides at 100. Any lower progress shows it again if it was hidden, so
                    // a new load brings it back.
                    if (newProgress == 100) {
                        TAdExposureActivity.this.progressBar.setVisibility(View.GONE);
                    } else if (View.GONE == TAdExposureActivity.this.progressBar.getVisibility()) {
                        TAdExposureActivity.this.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels that load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!TAdExposureActivity.this.pageFinished) {
                        Logs.logger.d(TAdExposureActivity.this.webView.getUrl());
                        if (!(TAdExposureActivity.this.progressBar == null || TAdExposureActivity.this.progressBar.getVisibility() == View.GONE)) {
                            TAdExposureActivity.this.progressBar.setVisibility(View.GONE);
                        }
                    }
                    TAdExposureActivity.this.pageFinished = false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // A missing or empty request URL returns true, so that navigation is blocked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                        Logs.logger.e("shouldOverrideUrlLoading url=" + request.getUrl().toString());
                        return TAdExposureActivity.this.handleUrl(view, request.getUrl().toString());
                    }
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logs.logger.d("shouldOverrideUrlLoading url=" + url);
                    return TAdExposureActivity.this.handleUrl(view, url);
                }
            });
            this.webView.loadUrl(url);
        } else {
            openInPlayStore(url);
        }
    }

    public final void openInPlayStore(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent is restricted to the com.android.vending package. If starting it fails,
            // the failure is logged, and the activity finishes either way.
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CoreUtil.getContext().startActivity(intent);
            finish();
        } catch (Throwable th) {
            Logs.logger.e("No App to open receive the intent");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tad_exposure_activity);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        loadWebPage();
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped, emptied and destroyed before super.onDestroy. The field is then
        // cleared so later callbacks such as onKeyDown skip it.
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.removeAllViews();
            this.webView.destroy();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It steps back through WebView history and falls to default
        // handling only when there is no history left.
        if (keyCode != 4 || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    /**
     * Always returns true, so the WebView never loads the URL on its own; http(s) URLs are loaded
     * here explicitly instead.
     */
    public boolean handleUrl(WebView view, String url) {
        Log.d("TAG", "webview get redirect url is:" + url);
        if (url == null || url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
            return true;
        }
        try {
            if (url.startsWith("intent://")) {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Clearing component and selector leaves only action, data and categories for
                // resolution. The intent starts only if some activity matches; otherwise it is
                // dropped, but the URL is still consumed.
                intent.setComponent(null);
                intent.setSelector(null);
                if (CoreUtil.getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    CoreUtil.getContext().startActivity(intent);
                    return true;
                }
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CoreUtil.getContext().startActivity(intent);
            finish();
            return true;
        } catch (URISyntaxException e) {
            return true;
        } catch (Throwable th) {
            Logs.logger.e("No App to open receive the intent");
        }
        return true;
    }
}

package com.solsabex.freemanga.notice;

import android.content.Intent;
import android.net.Uri;

import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solritec.common.client.utils.Tools;

public class StartProxyActivity extends BaseActivity {
    private static final String TAG = "StartProxyActivity";
    private static final String SCHEME = "freemanga";
    public static final String OPEN_BOOK_HOST = "openbook";

    private void handleIntent(Intent intent) {

        Uri uri = intent.getData();

        // Intents with no data URI, or with any scheme other than freemanga, are ignored.
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            return;
        }
        if (OPEN_BOOK_HOST.equals(uri.getHost())) {
            this.openBook(uri);
        }
    }

    private void openBook(Uri uri) {
        String bookId = uri.getQueryParameter("bookid");
        String captId = uri.getQueryParameter("captid");
        if (Tools.isEmptyString(bookId) && Tools.isEmptyString(captId)) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("capt_id", captId);
        startActivity(intent);
        // Finishing removes the proxy, so going back from MainActivity does not return to it.
        this.finish();
    }

    @Override
    public void initData() {
        this.handleIntent(this.getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled directly because getIntent() still returns the first intent
        // unless setIntent is called.
        this.handleIntent(intent);

    }

    @Override
    public void initComponent() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViewsAndListener() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void initDagger() {

    }
}

/*
 * initViewsAndListener wires the request button, and initData asks the presenter for the status,
 * which arrives in showAdFree. The button is disabled while a request runs. It is enabled again
 * either by onUploaded, which also reloads the status, or by dismissDialog, which the presenter
 * calls on a failure or a refusal.
 */
package com.solsabex.freemanga.mvp.adFree;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.AdFreeEntity;
import com.solritec.common.client.utils.Tools;

/**
 * Ad-free screen opened from a home banner: shows the user's ad-free status and sends the
 * ad-free request, then reloads the status.
 */
public class AdFreeActivity extends BaseActivity<AdFreePresenterImpl> implements AdFreePresenterImpl.View {
    private TextView statusText;
    private Button uploadButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdFreeActivity.class));
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_ad_free);
    }

    @Override
    public void initToolbar() {
        ((TextView) findViewById(R.id.title)).setText(R.string.app_adfree_title);
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDagger() {
        // Injects the presenter that initData and the button listener rely on.
        activityComponent.injectAdFreeActivity(this);
    }

    @Override
    public void initViewsAndListener() {
        statusText = findViewById(R.id.tv_adfree_status);
        uploadButton = findViewById(R.id.btn_adfree_upload);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first, so repeated taps don't send a second request before an answer
                // comes back.
                uploadButton.setEnabled(false);
                // The uid and token may be null; the presenter sends them as empty form fields.
                presenter.uploadAdFree(Tools.getUidorNull(), Tools.getDeviceId(AdFreeActivity.this), Tools.getTokenorNull());
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadAdFree(Tools.getUidorNull(), Tools.getDeviceId(this), Tools.getTokenorNull());
    }

    @Override
    public void showAdFree(AdFreeEntity entity) {
        // A null entity or null info leaves the previous status text in place.
        if (entity != null && entity.getInfo() != null) {
            statusText.setText(entity.getInfo());
        }
    }

    @Override
    public void onUploaded() {
        uploadButton.setEnabled(true);
        showToast(getString(R.string.app_adfree_sent));
        initData();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Also enables the button again after a failed or refused request, because onUploaded is
        // not called then.
        if (uploadButton != null) uploadButton.setEnabled(true);
    }

    @Override
    public void showMessage(String message) {
    }
}

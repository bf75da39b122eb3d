package com.solsabex.freemanga.mvp.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solritec.common.client.utils.Tools;

/**
 * About screen opened from settings: app name and version.
 */
public class MyAboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAboutUsActivity.class);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    public void initDagger() {
    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this, true);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.app_aboutus));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " " + AppUtil2.getVersionName(this));
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
}

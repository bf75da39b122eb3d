/*
 * Sets up the about screen in BaseActivity's init hooks. On a version tap it runs the update check
 * as an Rx chain bound to the activity's lifetime. The request sends the installed version name,
 * and the answer's data decides between the update dialog and the already-newest dialog. A failed
 * request shows nothing. onDestroy clears VersionUtil's dialog state after the base teardown.
 */
package com.solsabex.freemanga.mvp.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.utils.VersionUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import mediation.comic.ComicApi;

/**
 * About screen opened from settings: app name and version. A tap on the version checks the server
 * for a newer one: VersionUtil offers the update (download and install) or says this is the latest.
 */
public class MyAboutUsActivity extends BaseActivity {

    /**
     * Casts the context to Activity, so callers must pass an Activity; any other context throws
     * ClassCastException here.
     */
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
        findViewById(R.id.tv_version).setOnClickListener(v -> checkUpdate());
    }

    private void checkUpdate() {
        // Sends the current version name. RxSchedulers sets the threads, and
        // bindUntilEvent(DESTROY) ends the stream when the screen is destroyed, so the callbacks
        // don't run on a dead activity.
        RetrofitClient.createService(ComicApi.class)
                .checkAppUpdate(AppUtil2.getVersionName(this))
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(this.<ResponseDateT<UpdateInfoEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ResponseDateT<UpdateInfoEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<UpdateInfoEntity> t) {
                        // t.getData() is passed as is; VersionUtil decides from it whether the
                        // server version is newer than this one.
                        if (VersionUtil.isNeedUpdate(MyAboutUsActivity.this, t.getData())) {
                            VersionUtil.showUpdateDialog(MyAboutUsActivity.this, t.getData());
                        } else {
                            VersionUtil.showIsnewestDialog(MyAboutUsActivity.this);
                        }
                    }

                    // Errors are dropped: the user sees neither dialog, and the version text stays
                    // tappable for another try.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    @Override
    public void initData() {
    }

    /** The update dialog VersionUtil keeps belongs to this screen; a later about page builds its own. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VersionUtil.destory();
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void showMessage(String message) {
    }
}

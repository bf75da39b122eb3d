/*
 * Settings screen. On start it asks the presenter for update info using the app's version name,
 * and showUpdateInfo toggles a new-version badge. On each resume it shows or hides the logout and
 * log-off rows according to the stored login state, and it logs a screen view. Row clicks open the
 * about, agreement or privacy pages, clear the cache, start account log-off, or log out. The back
 * key and the back image both finish the screen.
 */
package com.solsabex.freemanga.mvp.settting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.mvp.aboutus.MyAboutUsActivity;
import com.solsabex.freemanga.mvp.logoff.LogOffActivity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.utils.UiHelper;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.DataCleanManager;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.utils.VersionUtil;
import com.solritec.common.client.widget.SwitchNightRelativeLayout;

import javax.inject.Inject;

import mediation.bus.CommentService;

public class MySettingsActivity extends BaseActivity<SettingsPresenter> implements SettingsContract.View2 {

    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;

    @BindView(R.id.rl_nightmode)
    RelativeLayout rlNightmode;
    @BindView(R.id.rl_secret)
    RelativeLayout rlSecret;

    @BindView(R.id.cb_nightmode)
    CheckBox cbNightmode;

    @BindView(R.id.iv_goout)
    ImageView ivGoout;

    @BindView(R.id.rl_logoff)
    RelativeLayout rlLogOff;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.v_night)
    View vNight;
    @BindView(R.id.iv_versionnew)
    ImageView ivVersionnew;
    @BindView(R.id.rl_switch_night)
    SwitchNightRelativeLayout mSwitchNight;

    @Inject
    CommentService mBus;
    private Context host;

    /**
     * Runs on every resume rather than once, so returning from log-off or another screen shows
     * rows that match the current login state. The null checks skip any row whose field is not
     * bound.
     */
    private void updateLoginViews() {
        if (LocalDataManager.getInstance().isLogin()) {
            if (rlLogout != null)
                rlLogout.setVisibility(View.VISIBLE);
            if (rlLogOff != null)
                rlLogOff.setVisibility(View.VISIBLE);
        } else {
            if (rlLogOff != null)
                rlLogOff.setVisibility(View.GONE);
            if (rlLogout != null)
                rlLogout.setVisibility(View.GONE);
        }
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, MySettingsActivity.class);
        ((Activity) context).startActivity(starter);
    }


    @Override
    public void initComponent() {
        setContentView(R.layout.activity_mysettings);

    }

    @Override
    public void showError() {

    }

    @Override
    public void showUpdateInfo(UpdateInfoEntity data) {
        // A null result leaves the badge as it was. An exception from the version comparison is
        // swallowed, which also leaves the badge unchanged.
        if (data != null) {
            try {
                if (VersionUtil.isNeedUpdate(this,
                    data)) {// 判断版本号进行版本更新
                    if (ivVersionnew != null)
                        ivVersionnew.setVisibility(View.VISIBLE);
                } else {
                    if (ivVersionnew != null)
                        ivVersionnew.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initDagger() {

        // Members injection fills this activity's @Inject fields, such as mBus, from the activity
        // component.
        activityComponent.inject(this);

    }

    @Override
    public void initData() {
        try {
            // If reading the version name throws, no update check is sent and the badge stays
            // hidden unless set elsewhere.
            presenter.checkUpdate(AppUtil2.getVersionName(this));
        } catch (Exception e) {
        }

    }

    @Override
    public void initToolbar() {


    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this, true);
        title.setText(getString(R.string.app_set));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = this;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down finishes the screen. Auto-repeat events from a held key have a
        // repeat count above zero and go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginViews();
        // Logs the screen view on each resume, so returning to this screen counts again.
        AnalyticsLogger.logScreenView(this, "MySettingsActivity", "MySettingsActivity");
    }

    @OnClick(R.id.back_title)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showActStatus(ActStatus data) {

    }


    @OnClick({R.id.back_title, R.id.rl_aboutus, R.id.rl_arge, R.id.rl_cache,
        R.id.rl_secret, R.id.rl_logoff, R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.rl_aboutus:
                // Hides the new-version badge as soon as the user opens the about page, before
                // that page starts.
                if (ivVersionnew != null)
                    ivVersionnew.setVisibility(View.GONE);
                MyAboutUsActivity.start(this);

                break;
            case R.id.rl_arge:
                CampaignActivity.start(this, Constant.ARGEURL);
                break;
            case R.id.rl_cache:
                // Uses the application context so the cache clearing is not tied to this activity.
                // The toast is shown right after the call returns.
                DataCleanManager.clearAllCache(this.getApplicationContext());
                showToast(getString(R.string.app_clear_complete));
                break;
            case R.id.rl_secret:
                CampaignActivity.start(this, Constant.SECRUTURL);
                break;


            case R.id.rl_logoff:
                LogOffActivity.start(this);
                break;

            case R.id.rl_logout:
                // Signs out of third-party platforms first, then clears the stored login info,
                // then closes the screen. No confirmation is asked.
                UiHelper.logoutThirdPlatform(this);
                LocalDataManager.getInstance().clearLoginInfo();
                finish();
                break;
          // Any other id does nothing; only the ids listed in the annotation reach this switch.
          default:
            break;
        }
    }
}

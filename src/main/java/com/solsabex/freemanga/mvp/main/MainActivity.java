/*
 * Runs the main screen, where a four-tab bottom bar switches among the home, update, shelf and me
 * fragments in one container, and extras on the starting or a later intent open a book detail, a
 * chapter reader or a campaign page. The base activity's hooks share the setup: initComponent sets
 * the layout, initDagger fills presenter and mRxbus, initViewsAndListener builds the tabs and runs
 * the intent handlers, and initData starts the presenter's requests. The presenter answers through
 * showNewHandCoupon and onTokenUpdated.
 */
package com.solsabex.freemanga.mvp.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.SupportFragment;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.AdsEntity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment;
import com.solsabex.freemanga.mvp.gengxin.fragment.GengXinFragment;
import com.solsabex.freemanga.mvp.home.HomeIndexFragment;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.me.MeFragment;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.utils.PageTracker;
import com.solsabex.freemanga.utils.SystemUiUtil;
import com.solsabex.freemanga.utils.UiHelper;
import com.solsabex.freemanga.widget.FloatEditLayout;
import com.solsabex.freemanga.widget.NotificationUtil;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateTokenEntity;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ToastUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.BottomBar;
import com.solritec.common.client.widget.BottomBarTab;
import com.solritec.common.client.widget.SwitchNightRelativeLayout;

import java.util.HashMap;

import javax.inject.Inject;

import mediation.bus.CommentService;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View2 {

    private static final String TAG = "MainActivity";
    /**
     * Indexed by bottom bar position to name the current tab for screen-view logging, so its order
     * has to match the order in which initTabs adds the tabs.
     */
    private static final String[] TAB_NAMES = new String[]{"HOME", "UPDATE", "SHELF", "ME"};

    @BindView(R.id.contentContainer)
    FrameLayout mContentContainer;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.rl_switch_night)
    SwitchNightRelativeLayout mSwitchNight;
    @BindView(R.id.rl_edit_bottom)
    FloatEditLayout mEditBottom;

    @BindView(R.id.iv_getcoupon)
    ImageView ivGetcoupon;

    @BindView(R.id.iv_getcoupon_close)
    ImageView ivGetcouponClose;

    @BindView(R.id.rl_newhand_couponget)
    RelativeLayout rl_newhand_couponget;

    @BindView(R.id.iv_getcouponway_close)
    ImageView ivGetcouponwayClose;

    @BindView(R.id.rl_way_couponget)
    RelativeLayout rlWayCouponget;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.ll_registercoupon)
    LinearLayout llRegistercoupon;
    @BindView(R.id.ll_comment_coupon)
    LinearLayout llCommentCoupon;
    @BindView(R.id.ll_share_coupon)
    LinearLayout llShareCoupon;

    /**
     * Indexed by tab position like TAB_NAMES; slot 2 is cast to BookShelfFragment by the edit bar
     * callbacks and hideEditMode, so the shelf must stay at index 2.
     */
    public SupportFragment[] fragments = new SupportFragment[4];

    private BottomBarTab[] bottomBarTabs = new BottomBarTab[4];

    private AdsEntity adsEntity;
    /**
     * Time of the back press that showed the press-again toast; starting at 0 makes the first
     * press show the toast, since the current time minus 0 is far past the interval.
     */
    private long lastBackPressTime = 0;
    //两秒内
    private long backPressInterval = 2000;
    /**
     * Assigned by MainActivityMembersInjector.injectRxbus; package-private access lets that class
     * in the same package write it.
     */
    @Inject
    CommentService mRxbus;

    @Override
    public void showMessage(String message) {

    }

    /**
     * The positive button opens the system notification settings and leaves this screen open, the
     * negative one closes the screen, and cancelling with back or an outside tap only dismisses
     * the dialog.
     */
    private void showOpenNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_alert));
        builder.setMessage(getString(R.string.app_open_notification));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.app_binding_determine), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openNotificationSettings();
            }
        });

        builder.setNegativeButton(getString(R.string.app_cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Called by the presenter once the activity status request succeeds, reading the status from
     * the application extras under act_key. Only on first run does it choose, clearing the flag
     * first so later calls leave the panel as it is: reg 1 shows the panel, anything else or no
     * status hides it. With no extras at all the panel is hidden. The null checks cover a callback
     * that lands after unbind has cleared the view fields.
     */
    @Override
    public void showNewHandCoupon() {
        if (NEWSApplication.getInstance().getExtras() != null) {
            ActStatus act = (ActStatus) NEWSApplication.getInstance().getExtras().get("act_key");
            if (LocalDataManager.getInstance().getIsFirstRun()) {
                LocalDataManager.getInstance().setIsFirstRun(false);

                if (act != null && act.getReg() == 1) {
                    if (rl_newhand_couponget != null) {
                        rl_newhand_couponget.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rl_newhand_couponget != null) {
                        rl_newhand_couponget.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (rl_newhand_couponget != null) {
                rl_newhand_couponget.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Type 1 needs a book id: chapter id 0 opens the detail page, any other non-null chapter id
     * opens that chapter, and a null one does nothing. Types 2 and 3 both open a non-empty URL in
     * CampaignActivity. Example: type 1, did 42, chapterid 0 opens the detail page for "42".
     */
    private void handleAdIntent() {
        adsEntity = (AdsEntity) getIntent().getSerializableExtra(Constant.AD_ENTITY);
        if (adsEntity != null) {
            HashMap<String, String> maps = new HashMap<>();
            PageTracker.logEventWithParams(this, getPageName(), maps);
            if (adsEntity.getType() != null && adsEntity.getType() == 1 && adsEntity.getDid() != null) {
                if (adsEntity.getChapterid() != null && adsEntity.getChapterid() == 0) {
                    ComicDetaiActivity.startWithTitle(this, adsEntity.getDid() + "", "");
                } else if (adsEntity.getChapterid() != null && adsEntity.getChapterid() != 0) {
                    ComicChapterActivity.start(this, adsEntity.getDid(), adsEntity.getChapterid(), "", getPageName());
                }
            } else if (adsEntity.getType() != null && adsEntity.getType() == 2 && !Tools.isEmptyString(adsEntity.getUrl())) {
                CampaignActivity.start(this, adsEntity.getUrl());
            } else if (adsEntity.getType() != null && adsEntity.getType() == 3 && !Tools.isEmptyString(adsEntity.getUrl())) {
                CampaignActivity.start(this, adsEntity.getUrl());
            }
        }
    }

    /**
     * Type "2" hands the URL to any app that handles ACTION_VIEW, showing a toast that no app
     * market is installed when none does; type "1" opens it in CampaignActivity. Other types, or
     * an empty URL, do nothing.
     */
    private void handleShareLink(String url, String type) {
        if (!Tools.isEmptyString(type) && type.equals("2")) {
            if (!Tools.isEmptyString(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(this, "您的手机未安装应用市场");
                }
            }
        }

        if (!Tools.isEmptyString(type) && type.equals("1")) {
            if (!Tools.isEmptyString(url)) {
                CampaignActivity.start(this, url);
            }
        }
    }

    /**
     * Runs on the second back press within the interval; when notifications are off, whether the
     * screen closes is left to the dialog's buttons.
     */
    private void exitApp() {
        // 通知未开启时先提示用户去开启
        if (!NotificationUtil.isNotificationEnabled(this)) {
            showOpenNotificationDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every back key down event returns true, so the default back handling, which would finish the
     * activity, does not run. Example: with the last press at 0, a press at 10000 ms gives 10000
     * >= 2000, so the toast shows and 10000 is stored; a press at 11500 gives 1500 < 2000 and
     * calls exitApp, while one at 13000 would show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = 0;
            try {
                currentTime = System.currentTimeMillis();
            } catch (Exception e) {
                currentTime = 0;
            }

            if (currentTime == 0) {
                finish();
            } else {
                if ((currentTime - lastBackPressTime) >= backPressInterval) {
                    Toast.makeText(this, getString(R.string.app_press_again), (int) backPressInterval).show();
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                } else {
                    exitApp();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A bottom bar position outside 0 to 3 would throw ArrayIndexOutOfBoundsException here.
     */
    private String currentTabName() {
        int index = mBottomBar.getCurrentItemPosition();
        return TAB_NAMES[index];
    }

    private void initTabs() {
        SupportFragment firstFragment = findFragment(HomeIndexFragment.class);
        // No HomeIndexFragment in the fragment manager means a fresh start; after the activity is
        // recreated the old fragments still exist, and creating new ones would put a second set in
        // the container.
        if (firstFragment == null) {
            fragments[0] = HomeIndexFragment.newInstance();
            fragments[1] = GengXinFragment.newInstance();
            fragments[2] = BookShelfFragment.newInstance();
            fragments[3] = MeFragment.newInstance();
            // Adds all four fragments to contentContainer at once, showing index 0 and hiding the
            // rest; tab switches afterwards only show and hide them.
            getSupportDelegate().loadMultipleRootFragment(R.id.contentContainer, 0, fragments[0], fragments[1], fragments[2], fragments[3]);
        } else {
            // 取回已恢复的Fragment引用
            fragments[0] = findFragment(HomeIndexFragment.class);
            fragments[1] = findFragment(GengXinFragment.class);
            fragments[2] = findFragment(BookShelfFragment.class);
            fragments[3] = findFragment(MeFragment.class);
        }

        bottomBarTabs[0] = new BottomBarTab(this, R.drawable.selector_navation_recomend, getString(R.string.app_home));
        bottomBarTabs[1] = new BottomBarTab(this, R.drawable.selector_navation_home, getString(R.string.app_Update));
        bottomBarTabs[2] = new BottomBarTab(this, R.drawable.selector_navation_book, getString(R.string.app_shelf));
        bottomBarTabs[3] = new BottomBarTab(this, R.drawable.selector_navation_me, getString(R.string.app_hme));

        // The order of addItem sets each tab's position, which must match fragments, bottomBarTabs
        // and TAB_NAMES.
        mBottomBar.addItem(bottomBarTabs[0])
                .addItem(bottomBarTabs[1])
                .addItem(bottomBarTabs[2])
                .addItem(bottomBarTabs[3]);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the newly selected fragment and hides the previous one instead of
                // replacing it.
                getSupportDelegate().showHideFragment(fragments[position], fragments[prePosition]);

                HashMap<String, String> maps = new HashMap<>();
                PageTracker.logEventWithParams(MainActivity.this, getPageName(), maps);

                if (position == 0 || position == 3) {
                    if (bottomBarTabs[position].getPointVisiable() == View.VISIBLE) {
                        bottomBarTabs[position].setPointGone();
                    }
                }

                // Leaving a tab while the shelf's edit bar is up also ends shelf edit mode, so the
                // bar does not stay over another tab.
                if (mEditBottom != null && mEditBottom.getVisibility() == View.VISIBLE) {
                    hideEditMode();
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        mBottomBar.setCurrentItem(0);

        // Each handler checks only its own extras, so an intent carrying several could open more
        // than one screen.
        handleBookChapterIntent();
        handleShareIntent();
        handleNotificationBundle();

        handleAdIntent();
    }

    private void handleBookChapterIntent() {
        String bookId = getIntent().getStringExtra("book_id");
        String chapId = getIntent().getStringExtra("capt_id");

        // Both extras are required. Long.valueOf throws NumberFormatException if either one is not
        // numeric. Chapter 0 opens the detail, as for ads and banners.
        if (!Tools.isEmptyString(bookId) && !Tools.isEmptyString(chapId)) {
            HashMap<String, String> maps = new HashMap<>();
            PageTracker.logEventWithParams(this, getPageName(), maps);
            // The string compare means only exactly "0" opens the detail; "00" parses to 0 and
            // opens the chapter reader with chapter 0.
            if ("0".equals(chapId)) {
                ComicDetaiActivity.startWithTitle(this, bookId, "");
            } else {
                ComicChapterActivity.start(this, Long.valueOf(bookId), Long.valueOf(chapId), "", getPageName());
            }
        }
    }

    private void handleShareIntent() {
        String shareUrl = getIntent().getStringExtra(Constant.WEB_SHARE_URL);
        String shareType = getIntent().getStringExtra(Constant.WEB_SHARE_TYPE);

        if (!Tools.isEmptyString(shareType)) {
            handleShareLink(shareUrl, shareType);
        }
    }

    /**
     * The web type opens param as a URL in CampaignActivity and the comic type opens the detail
     * page with param as book id; other types do nothing.
     */
    private void handleNotificationBundle() {
        Bundle bundle = getIntent().getBundleExtra(Constant.NOTIFI_EXTRA_BUNDLE);

        if (bundle != null) {
            String type = bundle.getString(Constant.NOTIFI_TYPE);
            String param = bundle.getString(Constant.NOTIFI_TYPE_PARAM);

            if (type.equals(Constant.NOTIFI_WEB_TYPE)) {
                CampaignActivity.start(this, param);
            } else if (type.equals(Constant.NOTIFI_COMIC_TYPE)) {
                ComicDetaiActivity.startWithTitle(this, param, "");
            }
        }
    }

    /**
     * setIntent must come first because every handler reads getIntent(); without it they would
     * read the launch intent again and reopen its target.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        handleBookChapterIntent();
        handleShareIntent();
        handleNotificationBundle();
        handleAdIntent();

    }

    /**
     * From the topic request, result topic_type4 selects the shelf tab and topic_type5 the update
     * tab; any other request returning result code 100 selects home.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constant.topic_request_code) {
            if (resultCode == Constant.topic_type4) {
                mBottomBar.setCurrentItem(2);
            } else if (resultCode == Constant.topic_type5) {
                mBottomBar.setCurrentItem(1);
            }

        } else if (resultCode == 100) {
            mBottomBar.setCurrentItem(0);
        }
    }

    /**
     * If the settings screen cannot be opened, the activity finishes, the same end as the dialog's
     * cancel button.
     */
    private void openNotificationSettings() {
        try {
            NotificationUtil.openNotificationSettings(this);
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Logs the current tab as the screen each time the activity resumes, so the bottom bar must
     * already hold its tabs by then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SystemUiUtil.setStatusBarTranslucentBlack(this);
        AnalyticsLogger.logScreenView(this, currentTabName(), "MainActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_main);
    }

    /**
     * Status 2 with login info stores the new login data; status 3 clears stored login and signs
     * out of third-party platforms. Other statuses, a null response or null data change nothing,
     * and exceptions are swallowed.
     */
    @Override
    public void onTokenUpdated(ResponseDateT<UpdateTokenEntity> response) {
        if (response != null && response.getData() != null) {
            try {
                if (response.getData().getStatus() == 2 && response.getData().getLogininfo() != null) {
                    LocalDataManager.getInstance().saveLoginInfo(response.getData().getLogininfo());
                } else if (response.getData().getStatus() == 3){
                    LocalDataManager.getInstance().clearLoginInfo();
                    UiHelper.logoutThirdPlatform(this);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    /**
     * The activity status request ends in showNewHandCoupon; the token refresh is sent only when
     * Tools reports the token out of time. Exceptions are swallowed so setup continues.
     */
    @Override
    public void initData() {
        try {
            presenter.fetchActStatus(AppUtil2.getTerminal(this));

            if (Tools.isTokenOutTime()) {
                presenter.updateToken(Tools.getUidorNull(), Tools.getTokenorNull(), Tools.getRefreshTokennorNull());
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void initToolbar() {

    }

    /**
     * initTabs runs first so fragments[2] is set before the edit bar can forward its actions to
     * the shelf fragment.
     */
    @Override
    public void initViewsAndListener() {
        initTabs();

        mEditBottom.setListener(new FloatEditLayout.OnActionListener() {
            @Override
            public void onFirstAction() {
                ((BookShelfFragment) fragments[2]).initComponent();
            }

            @Override
            public void onSecondAction() {
                ((BookShelfFragment) fragments[2]).loadData();
            }
        });


    }

    /**
     * Tapping the coupon image opens password login and hides the new-user panel, while its close
     * button only hides it; the other panel hides on its close button or on a tap anywhere on it.
     */
    @OnClick({R.id.iv_getcoupon, R.id.iv_getcoupon_close, R.id.iv_getcouponway_close, R.id.rl_way_couponget})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_getcoupon:
                LoginByPasswordActivity.start(MainActivity.this);
                rl_newhand_couponget.setVisibility(View.GONE);
                break;
            case R.id.iv_getcoupon_close:
                rl_newhand_couponget.setVisibility(View.GONE);
                break;
            case R.id.iv_getcouponway_close:
            case R.id.rl_way_couponget:
                rlWayCouponget.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public FloatEditLayout getEditBottomLayout() {
        return mEditBottom;
    }

    /**
     * onTabSelected calls this when the bar is visible during a switch, ending shelf edit mode
     * along with hiding the bar.
     */
    public void hideEditMode() {
        setEditBottomVisibility(View.GONE);
        ((BookShelfFragment) fragments[2]).hideExitEditorMode();
    }

    public void setEditBottomVisibility(int visibility) {
        mEditBottom.setVisibility(visibility);
    }

    public void setSwitchNightVisibility(int visibility, boolean animate) {
        mSwitchNight.setVisibility(visibility, animate);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

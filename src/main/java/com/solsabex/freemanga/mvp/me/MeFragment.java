/*
 * Drives a profile screen with an account header, a VIP line, entry cards, a horizontal strip of
 * recently read books and one native ad slot. Whenever the fragment becomes visible while resumed,
 * refresh reloads the history, picks the logged-in or logged-out header from LocalDataManager,
 * starts an ad load and reapplies the sign entry. The presenter answers asynchronously through the
 * View2 callbacks showBookList, showUserInfo and showUpdateInfo. The prompt, coupon and sign
 * entries are shown or hidden from an ActStatus stored under "act_key" in the application extras.
 * Ads go from loadAd through the AllianceAdListener callbacks to showAd, with adLoading guarding
 * against overlapping requests and onDestroyView releasing whatever ad objects are held.
 */
package com.solsabex.freemanga.mvp.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.BookSelfRvAdapter;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.coupon.MyCouponActivity;
import com.solsabex.freemanga.mvp.editpage.EditActivity;
import com.solsabex.freemanga.mvp.feedback.FeedBackActivity;
import com.solsabex.freemanga.mvp.history.HistoryActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.messages.MessagesActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;
import com.solsabex.freemanga.mvp.signed.SignedActivity;
import com.solsabex.freemanga.mvp.vip.RecRecordActivity;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.utils.PageTracker;
import com.solsabex.freemanga.widget.AnalyticsKeys;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.utils.VersionUtil;
import com.solritec.common.client.widget.SpacesItemHerDecoration;
import com.solritec.common.client.widget.cirimage.IdentityImageView;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TNativeAd;
import com.zero.mediation.ad.view.TAdNativeView;
import com.zero.mediation.ad.view.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;

/**
 * ButterKnife binds the views from fragment_me; most handlers below null-check a view before
 * touching it, so they tolerate calls when it is absent.
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeContract.View2 {
    @BindView(R.id.iv_usericon)
    IdentityImageView ivUsericon;
    @BindView(R.id.cv_history)
    CardView cvHistory;
    @BindView(R.id.cv_mycoupon)
    CardView cvMycoupon;
    @BindView(R.id.cv_sign)
    CardView cvSign;
    @BindView(R.id.cv_mynews)
    CardView cvMynews;
    @BindView(R.id.cv_feedback)
    CardView cvFeedback;
    @BindView(R.id.cv_settings)
    CardView cvSettings;
    @BindView(R.id.btn_vip_me)
    Button btnVipMe;
    private static final String TAG = "MeFragment";
    /**
     * Always non-null because it is set at construction; refresh checks it together with the
     * visibility flag.
     */
    private final String className = MeFragment.class.getSimpleName();
    @BindView(R.id.me_ad_view)
    FrameLayout meAdView;
    /**
     * Last non-null record passed to showUserInfo. The coupon card reads its coupon count from
     * here and falls back to "0" while it is still null.
     */
    UserInfoEntity userInfo;

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_vip_tip)
    ImageView ivVipTip;
    @BindView(R.id.rl_tologin)
    RelativeLayout rlTologin;
    @BindView(R.id.iv_mynews)
    ImageView ivMynews;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.rl_mynews)
    RelativeLayout rlMynews;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_settings)
    RelativeLayout rlSettings;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_speak_content)
    TextView tvSpeakContent;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rl_mycoupon_balance)
    RelativeLayout rlMycouponBalance;
    @BindView(R.id.iv_couponnum)
    TextView iv_couponnum;
    @BindView(R.id.rl_prompt)
    RelativeLayout rlPrompt;
    @BindView(R.id.iv_versionnew)
    ImageView ivVersionnew;

    /**
     * Filled by initDagger through the fragment component.
     */
    @Inject
    CommentService mRxBus;

    private BookSelfRvAdapter adapter;
    /**
     * Used only as the adapter's starting list; showBookList later replaces the adapter data with
     * setNewData.
     */
    private List<BookListModel> bookList;
    private LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }


    /**
     * An empty Bundle is still set, so initData sees non-null arguments and runs the update check.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    /**
     * True from the moment loadAd starts a request until onAllianceLoad or onAllianceError
     * arrives; onPause also clears it so a later refresh can ask again.
     */
    private boolean adLoading = false;
    /**
     * The ad view and its info currently on screen. showAd releases the previous pair before
     * storing a new one, and onDestroyView releases whatever is left.
     */
    private TAdNativeView adView = null;
    private TAdNativeInfo nativeAdInfo = null;
    private TNativeAd nativeAd;

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {
        // A fragment created without arguments skips the update check here.
        if (getArguments() == null) {
            return;
        }
        // The presenter replies through showUpdateInfo. Any exception while reading the app
        // version or starting the check is swallowed, which leaves the update badge unchanged.
        try {
            presenter.checkUpdate(AppUtil2.getAppVersion(getActivity()));
        } catch (Exception ex) {
        }
    }

    @Override
    public void initViewsAndListener() {
        bookList = new ArrayList<>();
        // History is laid out as a horizontal, non-reversed row; the 12dp gap is converted to
        // pixels for the item decoration.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvHistory.setLayoutManager(layoutManager);

        rvHistory.addItemDecoration(new SpacesItemHerDecoration(Tools.dp2px(getActivity(), 12)));
        adapter = new BookSelfRvAdapter(bookList, getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookListModel bookListModel = (BookListModel) adapter.getItem(position);
                // Both the cover image and the whole item open the book. A null item, or one with
                // neither chapter id nor book id, falls through every branch and does nothing.
                switch (view.getId()) {
                    case R.id.iv_image:
                    case R.id.ll_item:
                        //继续看
                        if (bookListModel != null && bookListModel.getLastReadChapter() != null
                                && bookListModel.getLastReadChapter().getId() != null) {
                            ComicChapterActivity.start(getActivity(), bookListModel.getId(), bookListModel.getLastReadChapter().getId(), "", getPageName());
                        }
                        //从第一章开始
                        else if (bookListModel != null && bookListModel.getFirstchapterid() != null) {
                            ComicChapterActivity.start(getActivity(), bookListModel.getId(), bookListModel.getFirstchapterid(), "", getPageName());
                        }
                        //走详情页面
                        else if (bookListModel != null && bookListModel.getId() != null) {
                            ComicDetaiActivity.startWithTitle(getActivity(), bookListModel.getId() + "", bookListModel.getTitle());
                        }
                        break;
                }
            }
        });
        rvHistory.setAdapter(adapter);
        // Runs the first history request as soon as the list is wired, before any visibility
        // refresh.
        loadHistory();
    }

    /**
     * 广告的回调
     */
    private class AllianceAdListener extends TAdAllianceListener {

        /**
         * Only the first returned ad is shown. The load event (type 1) is logged even when the
         * list is null or empty.
         */
        @Override
        public void onAllianceLoad(List<TAdNativeInfo> list) {
            adLoading = false;
            logAdEvent(1);
            if (list != null && list.size() > 0) {
                showAd(list.get(0));
            }
        }

        /**
         * Hands the first ad with downloaded media back to showAd, which binds it once its
         * material is valid.
         */
        @Override
        public void onMediaDownloaded(List<TAdNativeInfo> list) {
            if (list != null && list.size() > 0) {
                showAd(list.get(0));
            }
        }

        @Override
        public void onMediaDownloadFailed(TAdErrorCode code) {
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            // Clearing the guard lets the next refresh retry; the failure is logged as type 5.
            adLoading = false;
            logAdEvent(5);
        }

        @Override
        public void onShow() {
            logAdEvent(4);
        }

        @Override
        public void onClicked() {
            logAdEvent(2);
        }

        @Override
        public void onClosed() {

        }
    }

    /**
     * Each call builds a new TNativeAd and a request body carrying a fresh listener. The adLoading
     * check stops a second refresh from starting another request while one is still pending.
     */
    private void loadAd() {
        if (adLoading) {
            return;
        }
        try {
            adLoading = true;
            nativeAd = new TNativeAd(getContext(), "YOUR_AD_SLOT_ID");
            TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                    .setAllianceListener(new AllianceAdListener()).build();
            nativeAd.setRequestBody(body);
            nativeAd.loadAd();
        } catch (Exception e) {

        }
    }


    /**
     * Binds the ad into a freshly inflated native_ad layout only when its material is valid, then
     * puts that view into meAdView. Otherwise it asks the ad object to download media and waits
     * for onMediaDownloaded. When the activity is missing or finishing, the ad is released and
     * logged as a failure instead.
     */
    private void showAd(TAdNativeInfo info) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                TAdNativeView nativeView = new TAdNativeView(getContext());
                View v = LayoutInflater.from(getContext()).inflate(R.layout.native_ad, null, false);
                if (info.isMaterielValid()) {//物料加载完成
                    nativeView.bindAd(info, new ViewBinder
                            .Builder(v)
                            .mediaId(R.id.coverview)//大图
                            .titleId(R.id.native_ad_title)//标题
                            .iconId(R.id.native_ad_icon)//Icon
                            .bodyId(R.id.native_ad_body)//副标题
                            .callToActionId(R.id.call_to_action)//按钮
                            .build());
                    // The previous info is released and the previous view destroyed before the new
                    // pair is stored, so only one ad is held at a time.
                    if (nativeAdInfo != null) {
                        nativeAdInfo.release();
                        nativeAdInfo = null;
                    }
                    if (adView != null) {
                        adView.destroyAdView();
                        adView = null;
                    }
                    adView = nativeView;
                    nativeAdInfo = info;
                    if (meAdView != null && adView != null) {
                        // Clearing the container first keeps it at exactly one ad view.
                        meAdView.removeAllViews();
                        meAdView.addView(adView);
                    }
                } else {
                    if (nativeAd != null) {
                        nativeAd.downloadMedia(info);
                    }
                }
            } else {
                info.release();
                logAdEvent(5);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refresh runs only when the fragment is also resumed, so a visibility change that happens
        // before onResume does not start presenter or ad work.
        if (isResumed()) {
            refresh(true, true);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        refresh(false, true);
    }

    @Override
    public void onDestroyView() {
        // Ad objects are torn down before super.onDestroyView, and each field is nulled so a
        // recreated view starts with no ad held over.
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
        if (nativeAdInfo != null) {
            nativeAdInfo.release();
        }
        nativeAdInfo = null;
        if (adView != null) {
            adView.destroyAdView();
        }
        adView = null;
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        // Resetting the guard lets the next visible refresh send a new ad request even if the
        // earlier one never called back.
        adLoading = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Draws the header from the stored login info and from the application's ActStatus. Prompt and
     * coupon visibility change only when ActStatus carries those flags: a value of 1 shows the
     * entry and any other value hides it, while a missing flag leaves the current state alone.
     */
    private void showLoggedInState() {
        if (tvUsername != null) {
            tvUsername.setText(LocalDataManager.getInstance().getLoginInfo().getNick() + "");
        }
        if (NEWSApplication.getInstance().getExtras() != null && NEWSApplication.getInstance().getExtras().get("act_key") != null) {
            ActStatus actStatus = (ActStatus) NEWSApplication.getInstance().getExtras().get("act_key");
            if (actStatus != null && actStatus.getNewicon() != null) {
                if (rlPrompt != null) {
                    rlPrompt.setVisibility(actStatus.getNewicon() == 1 ? View.VISIBLE : View.GONE);
                }
            }
            if (actStatus != null && actStatus.getCoupon() != null) {
                if (cvMycoupon != null) {
                    cvMycoupon.setVisibility(actStatus.getCoupon() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
        if (rlTologin != null) {
            rlTologin.setBackgroundResource(R.mipmap.mine_vip_topbg_vip);
        }
        if (btnVipMe != null) {
            btnVipMe.setText(R.string.recharge);
        }
        if (ivUsericon != null) {
            if (LocalDataManager.getInstance().getLoginInfo() != null && LocalDataManager.getInstance().getLoginInfo().getIcon() != null) {
                // The avatar loads into the identity view's inner big circle image, and only when
                // the login info has an icon.
                ImageLoaderUtil.LoadImage(getActivity(), LocalDataManager.getInstance().getLoginInfo().getIcon(), ivUsericon.getBigCircleImageView());
            }
        }
    }

    /**
     * Puts every header element back to its signed-out default: login prompt text, reopen label,
     * plain VIP tag, hidden tip, prompt and coupon card, and the default avatar drawable.
     */
    private void showLoggedOutState() {
        if (tvUsername != null) {
            tvUsername.setText(getString(R.string.app_click_login));
        }
        if (btnVipMe != null) {
            btnVipMe.setText(R.string.reopen);
        }
        if (tvVipInfo != null) {
            tvVipInfo.setText(R.string.viptag);
        }
        if (ivVipTip != null) {
            ivVipTip.setVisibility(View.GONE);
        }
        if (rlTologin != null) {
            rlTologin.setBackgroundResource(R.mipmap.mine_vip_topbg);
        }
        if (rlPrompt != null) {
            rlPrompt.setVisibility(View.GONE);
        }
        if (ivUsericon != null) {
            Drawable drawable = getResources().getDrawable(R.mipmap.mine_img_users);
            ivUsericon.getBigCircleImageView().setImageDrawable(drawable);
        }
        if (cvMycoupon != null) {
            cvMycoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the sign card when ActStatus.sign is 1 and hides it for any other value. With no
     * ActStatus or no sign flag, the card keeps its current visibility.
     */
    private void updateSignEntry() {
        if (NEWSApplication.getInstance().getExtras() != null
                && NEWSApplication.getInstance().getExtras().get("act_key") != null) {
            ActStatus actStatus = (ActStatus) NEWSApplication.getInstance().getExtras().get("act_key");
            if (actStatus != null && actStatus.getSign() != null) {
                if (cvSign != null) {
                    cvSign.setVisibility(actStatus.getSign() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Does its work only when isVisibleToUser is true. The order is: history request, then header,
     * then ad load, then sign entry. On the logged-in path the presenter is asked for fresh user
     * info before the locally stored login data is drawn, so the VIP line is filled later by
     * showUserInfo.
     */
    public void refresh(boolean isVisibleToUser, boolean refresh) {
        if (isVisibleToUser && className != null) {
            loadHistory();
            if (LocalDataManager.getInstance().isLogin()) {
                presenter.loadUserInfo();
                showLoggedInState();
            } else {
                showLoggedOutState();
            }
            loadAd();
            updateSignEntry();
        }
    }

    /**
     * Skipped while the list view is unbound. It passes uid, device id, token, an empty string and
     * 1 to the presenter, which answers through showBookList.
     */
    void loadHistory() {
        if (rvHistory == null) {
            return;
        }
        presenter.loadBookList(Tools.getUidorNull(), Tools.getDeviceId(getActivity()), Tools.getTokenorNull(), "", 1);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Caches the record for the coupon entry. A VIP flag of 1 builds the text as members label +
     * vipendday + expire label and shows the tip icon. A null record, a null flag or any other
     * flag value resets the line to the plain VIP tag and hides the tip.
     */
    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            this.userInfo = userInfoEntity;
            if (userInfoEntity.getIfvipuser() != null && userInfoEntity.getIfvipuser() == 1) {
                if (tvVipInfo != null && userInfoEntity.getIfvipuser() == 1) {
                    tvVipInfo.setText(getString(R.string.app_members) + userInfoEntity.getVipendday() + getString(R.string.app_expire));
                } else if (tvVipInfo != null && userInfoEntity.getLevel() == 2) {
                    tvVipInfo.setText(R.string.autovip);
                }
                if (ivVipTip != null) {
                    ivVipTip.setVisibility(View.VISIBLE);
                }
            } else {
                showVipTip(View.GONE);
            }
        } else {
            showVipTip(View.GONE);
        }
    }

    /**
     * The text is always reset to the VIP tag; only the tip icon's visibility follows the
     * argument.
     */
    private void showVipTip(int visible) {
        if (tvVipInfo != null) {
            tvVipInfo.setText(R.string.viptag);
        }
        if (ivVipTip != null) {
            ivVipTip.setVisibility(visible);
        }
    }

    /**
     * The new-version badge appears when VersionUtil reports that an update is needed and hides
     * otherwise. Null info, a missing activity or an exception leaves it as it is.
     */
    @Override
    public void showUpdateInfo(UpdateInfoEntity info) {
        if (info != null && getActivity() != null) {
            try {
                if (VersionUtil.isNeedUpdate(getActivity(), info)) {
                    if (ivVersionnew != null) {
                        ivVersionnew.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivVersionnew != null) {
                        ivVersionnew.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void showBookList(List<BookListModel> bookListModelList) {
        // A null or empty result hides the strip; setNewData is still called so the adapter's data
        // matches the result.
        if (bookListModelList != null && bookListModelList.size() != 0) {
            rvHistory.setVisibility(View.VISIBLE);
        } else {
            rvHistory.setVisibility(View.GONE);
        }
        adapter.setNewData(bookListModelList);
    }

    /**
     * Routes taps by view id. The coupon, sign, VIP button and avatar entries need a login and
     * send logged-out users to the password login screen instead.
     */
    @OnClick({2131361955, 2131362026, 2131362354, 2131362723, 2131362029, 2131362028, 2131362027, 2131362031,
            2131362025, 2131362032})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_mycoupon:
                if (LocalDataManager.getInstance().isLogin()) {
                    // The coupon count is passed as a string, and as "0" when no user info has
                    // arrived or it has no count.
                    if (userInfo != null && userInfo.getCoupon_num() != null) {
                        MyCouponActivity.start(getActivity(), userInfo.getCoupon_num() + "");
                    } else {
                        MyCouponActivity.start(getActivity(), 0 + "");
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginByPasswordActivity.class));
                }
                break;
            case R.id.cv_history:
                // An empty parameter map is logged with the uid before history opens.
                HashMap<String, String> map = new HashMap<>();
                PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
                HistoryActivity.start(getActivity());
                break;
            case R.id.cv_sign:
                if (LocalDataManager.getInstance().isLogin()) {
                    SignedActivity.start(getActivity());

                } else {
                    startActivity(new Intent(getActivity(), LoginByPasswordActivity.class));
                }
                break;
            case R.id.cv_mynews:
                MessagesActivity.start(getActivity());
                break;
            case R.id.btn_vip_me:
                if (LocalDataManager.getInstance().isLogin()) {
                    RecRecordActivity.start(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), LoginByPasswordActivity.class));
                }
                break;
            case R.id.cv_settings:
                // Opening settings hides the new-version badge until a later showUpdateInfo shows
                // it again.
                if (ivVersionnew != null) {
                    ivVersionnew.setVisibility(View.GONE);
                }
                MySettingsActivity.start(getActivity(), "");
                break;
            case R.id.cv_feedback:
                FeedBackActivity.start(getActivity());
                break;
            case R.id.iv_usericon:
            case R.id.rl_user_info:
                if (LocalDataManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), EditActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginByPasswordActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the numeric type to an analytics event: 1 is load, 2 is click, 4 is show and 5 is fail;
     * any other value logs nothing. Every event carries the uid and device id, and any exception
     * while logging is swallowed.
     */
    private void logAdEvent(int type) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.KEY_UID, Tools.getUidorNull());
            bundle.putString(AnalyticsKeys.KEY_DEVICE_ID, Tools.getDeviceId(getActivity()));
            if (type == 1) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_LOAD, bundle);
            } else if (type == 2) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_CLICK, bundle);
            } else if (type == 4) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_SHOW, bundle);
            } else if (type == 5) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_FAIL, bundle);
            }
        } catch (Exception ex) {

        }
    }
}

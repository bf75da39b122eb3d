/*
 * Shows a paged list of comments for a comic, optionally limited to one chapter, and lets a
 * logged-in user like or post comments. The comic id, chapter id, optional detail entity and
 * source come from the launching intent; initViewsAndListener reads them and builds the list and
 * its listeners. initData then asks the presenter for page 1. The presenter answers through
 * showComments (first page replaces the list), showMoreComments (later pages are appended) and
 * showPublishResult (after a post, which may show a coupon dialog and always reloads page 1).
 * Pull-to-refresh and load-more on mPtrFrameLayout drive those same loads.
 */
package com.solsabex.freemanga.mvp.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.CommentsMuliteStateDetailAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.bean.comic.NewsDataEntity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.KLog;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.CommentCouponDialog;
import com.solritec.common.client.widget.KeyMapDailog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CommentPageActivity extends BaseActivity<CommentPagePresenter> implements CommentContract.View2 {
    private static final String EXTRA_CHAPTER_ID = "chapterId";
    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar_common)
    RelativeLayout toolbarCommon;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    CollapsingToolbarLayout collapsingToolbar;
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.edt_showcomment)
    TextView edtShowcomment;
    @BindView(R.id.iv_pub_top)
    ImageView ivPubTop;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_root_nocontent)
    RelativeLayout rlRootNocontent;
    private LinearLayoutManager layoutManager;
    private CommentsMuliteStateDetailAdapter commentAdapter;
    /**
     * Read from the intent extra "UserId" and sent with every load and publish request as the
     * comic id.
     */
    private String comicId;
    /**
     * Null when the activity was not started through startWithChapter; it is passed as-is to every
     * presenter call.
     */
    private String chapterId;
    private String from;
    private String sortType;
    /**
     * Only present when started through startWithDetail; showPublishResult bumps its comment count
     * after a post.
     */
    private NewsDataEntity newsEntity;
    private List<CommentListEntity> comments;
    private CommentPageActivity activityRef;
    @Inject
    CommentService mRxBus;
    /**
     * First-page number used by initData, refreshComments and showPublishResult; nothing here
     * changes it from 1.
     */
    private int pageIndex = 1;
    /**
     * Next page that load-more will request. It is reset to 2 whenever a first page arrives and
     * advances only when a later page brings data.
     */
    private int loadedPageCount = 2;
    /**
     * Held so a new coupon reward can replace an open one, and so onPause can dismiss it when the
     * activity is finishing.
     */
    private CommentCouponDialog couponDialog;
    /**
     * Rebuilt on each tap of the comment bar; its send callback reads this field to hide progress
     * and dismiss itself.
     */
    KeyMapDailog inputDialog;
    private String dialogTitle;
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    /**
     * Casts the context to Activity before starting, so callers must pass an Activity context; the
     * comic id travels under the "UserId" key that initViewsAndListener reads back.
     */
    public static void start(Context context, String comicId) {
        Intent intent = new Intent(context, CommentPageActivity.class);
        intent.putExtra("UserId", comicId);
        ((Activity) context).startActivity(intent);
    }

    public static void startWithDetail(Context context, String comicId, NewsDataEntity entity, String from) {
        Intent intent = new Intent(context, CommentPageActivity.class);
        intent.putExtra("detailEntity", entity);
        intent.putExtra("UserId", comicId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    /**
     * The chapter id goes under EXTRA_CHAPTER_ID, which scopes every later load and publish to
     * that chapter.
     */
    public static void startWithChapter(Context context, String chapterId, String comicId) {
        Intent intent = new Intent(context, CommentPageActivity.class);
        intent.putExtra(EXTRA_CHAPTER_ID, chapterId);
        intent.putExtra("UserId", comicId);
        context.startActivity(intent);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.app_comment));
        // Requests page pageIndex with a page size of "20" and mode "default"; the device id and
        // uid (or its string form when absent) go along with it.
        presenter.loadComments(chapterId, comicId, Tools.doGetPhoneMac(CommentPageActivity.this), "" + Tools.getUidorNull(), "" + pageIndex, "20", "default");
    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this, true);
        tvLoading.setText(getString(R.string.app_no_comment));
        // All intent extras are read here, before any presenter call can use them.
        comicId = getIntent().getStringExtra("UserId");
        from = getIntent().getStringExtra("from");
        chapterId = getIntent().getStringExtra(EXTRA_CHAPTER_ID);
        newsEntity = (NewsDataEntity) getIntent().getSerializableExtra("detailEntity");
        sortType = "1";
        comments = new ArrayList();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentAdapter = new CommentsMuliteStateDetailAdapter(comments, this);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Fetched once so both the like branch and the detail branch act on the tapped
                // row's entity.
                final CommentListEntity commentsBean = (CommentListEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_good:
                        KLog.e("iv_good");
                        // A like needs a login; without one, the tap opens the password login
                        // screen instead.
                        if (LocalDataManager.getInstance().isLogin()) {
                            // The count view is found as a sibling of the tapped icon, through
                            // their shared parent.
                            TextView tvZanNum = ((ViewGroup) view.getParent()).findViewById(R.id.tv_zan_num);
                            // The icon's selected state marks an existing like, so a second tap
                            // only shows a toast and sends nothing.
                            if (!view.isSelected()) {
                                if (tvZanNum != null) {
                                    // Optimistic update before the server call: a count showing
                                    // "12" becomes "13". The text must parse as an integer.
                                    tvZanNum.setText(Integer.parseInt(tvZanNum.getText().toString()) + 1 + "");
                                }
                                view.setSelected(true);
                                ((CommentListEntity) adapter.getItem(position)).setHas_like(1);
                                presenter.likeComment(Tools.getUidorNull(), Tools.getTokenorNull(), commentsBean.getId() + "");
                            } else {
                                showToast(getString(R.string.app_great));
                            }
                        } else {
                            Intent intent = new Intent(CommentPageActivity.this, LoginByPasswordActivity.class);
                            CommentPageActivity.this.startActivity(intent);
                        }
                        break;

                    case R.id.ll_root:
                    case R.id.tv_commentinfo:
                    case R.id.tv_nick:
                        KLog.e("tv_commentinfo");
                        // Tapping the row, its text or the nickname opens the detail page for that
                        // comment entity.
                        CommentDetailPageActivity.startWithEntity(CommentPageActivity.this, "", commentsBean);
                        break;
                }
            }
        });
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(commentAdapter);
        initRefreshListeners();
        swipeTarget.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        // The comment-bar label and icon are chosen only when the application extras hold an
        // "act_key" entry. An ActStatus whose comment flag equals 1 gets the coupon prompt; any
        // other value gets the plain write prompt. With no entry, the layout's defaults stay.
        if (NEWSApplication.getInstance().getExtras() != null && NEWSApplication.getInstance().getExtras().get("act_key") != null) {
            ActStatus actStatus = (ActStatus) NEWSApplication.getInstance().getExtras().get("act_key");
            if (actStatus != null && actStatus.getComment() != null && actStatus.getComment() == 1) {
                if (edtShowcomment != null)
                    edtShowcomment.setText(getString(R.string.app_comment_coupons));
                if (ivPubTop != null)
                    ivPubTop.setImageResource(R.mipmap.icon_read_comment01);
            } else {
                if (edtShowcomment != null)
                    edtShowcomment.setText(getString(R.string.app_write_comments));
                if (ivPubTop != null)
                    ivPubTop.setImageResource(R.mipmap.icon_edit_red);
            }
        }
    }

    @OnClick(R.id.back_title)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.back_title, R.id.rl_comment_b})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.rl_comment_b:
                // Posting needs a login; otherwise the tap goes to the password login screen.
                if (LocalDataManager.getInstance().isLogin()) {
                    dialogTitle = getString(R.string.app_enter_comment);
                    inputDialog = new KeyMapDailog(dialogTitle, new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String inputText) {
                            inputDialog.hideProgressdialog();
                            // Text shorter than 8 characters, such as "nice" (4), is rejected with
                            // a toast, and the dialog stays open for editing.
                            if (inputText != null && inputText.length() < 8) {

                                showToast(getString(R.string.app_eight_word));
                                return;
                            }
                            inputDialog.dismiss();
                            // The uid comes from the stored login info, checked just before the
                            // dialog was built.
                            presenter.publishComment(chapterId, comicId, inputText, LocalDataManager.getInstance().getLoginInfo().getUid() + "", Tools.getTokenorNull(), AppUtil2.getClientInfo(CommentPageActivity.this));
                        }
                    });
                    // The dialog is shown only when a fragment manager is available.
                    if (getSupportFragmentManager() != null) {
                        inputDialog.show(getSupportFragmentManager(), "dialog");
                    }
                } else {
                    startActivity(new Intent(this, LoginByPasswordActivity.class));
                }

                break;
        }

    }

    private void initRefreshListeners() {
        // onRefresh forwards to refreshComments (page 1). onLoadMore forwards to
        // loadMoreComments (page loadedPageCount).
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshComments();
            }
        });

        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreComments();
            }
        });

    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }

    }

    @Override
    public void showComments(List<CommentListEntity> data) {
        // Any first-page answer, even an empty one, makes the next load-more ask for page 2.
        loadedPageCount = 2;
        // On an empty result the no-content view is shown, but rows already in the adapter are
        // left in place.
        if (data == null || data.size() == 0) {
            mPtrFrameLayout.finishRefresh();
            rlRootNocontent.setVisibility(View.VISIBLE);
        } else {
            rlRootNocontent.setVisibility(View.GONE);
            // A non-empty first page replaces the whole list rather than appending to it.
            commentAdapter.setNewData(data);
            mPtrFrameLayout.finishRefresh();
        }
    }

    @Override
    public void showMoreComments(List<CommentListEntity> data) {
        // An empty later page leaves loadedPageCount unchanged, so the next load-more asks for the
        // same page again.
        if (data == null || data.size() == 0) {
            showToast(getString(R.string.app_nomore_data));
            mPtrFrameLayout.finishLoadMore();
        } else {
            // Example: after the first page, two non-empty load-mores request pages 2 and 3 and
            // leave the counter at 4.
            loadedPageCount++;
            commentAdapter.addData(data);
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity; repeated events from a held key go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this, "CommentPageActivity", "CommentPageActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any running indicators so they do not stay active while the screen is away.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }

        // The coupon dialog is closed and released only when the activity is really finishing, not
        // on an ordinary pause.
        if (isFinishing()) {
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.dismiss();
                couponDialog = null;
            }
        }
    }


    public void loadMoreComments() {
        // Same request as a refresh, but it asks for page loadedPageCount with mode "up".
        presenter.loadComments(chapterId, comicId, Tools.doGetPhoneMac(CommentPageActivity.this), "" + Tools.getUidorNull(), "" + loadedPageCount, "20", "up");
    }

    public void refreshComments() {
        presenter.loadComments(chapterId, comicId, Tools.doGetPhoneMac(CommentPageActivity.this), "" + Tools.getUidorNull(), "" + pageIndex, "20", "default");
    }

    @Override
    public void showPublishResult(Object object) {
        if (object instanceof CouponRewardEntity) {
            CouponRewardEntity result = (CouponRewardEntity) object;
            if (result.getCoupon() != null && result.getCoupon() > 0) {
                if (result != null && result.getCoupon() != null && result.getCoupon() == 1) { //1:奖励代金券
                    if (result.getCoupon_putnum() > 0) { //发放了红包

                        // The hint shows the number of vouchers just given; the second text shows
                        // the user's coupon total.
                        String couput_hint = getString(R.string.app_congratulations_write) + "\n"
                                + getString(R.string.app_get) + result.getCoupon_putnum() + getString(R.string.app_zhang_voucher);
                        String couponText = getString(R.string.app_my_coupon) + result.getCoupon_num();
//              提交评论发放优惠券奖励
                        if (couponDialog != null) {
                            couponDialog.dismiss();
                            couponDialog = null;
                        }
                        couponDialog = new CommentCouponDialog(CommentPageActivity.this, couput_hint, couponText);
                        couponDialog.setCanceledOnTouchOutside(false);
                        couponDialog.setListener(new CommentCouponDialog.onClickListener() {
                            @Override
                            public void OnClickCancel() {
                                couponDialog.dismiss();
                            }

                            @Override
                            public void OnClickConfirm() {
                            }
                        });

                        // Skipped while finishing, because a dialog cannot be shown over a closing
                        // window.
                        if (!isFinishing()) {
                            couponDialog.show();
                        }
                    }
                }
            }
        }
        // Runs whatever the result type, so every answer to a post counts one more comment on the
        // detail entity and then reloads page 1.
        if (newsEntity != null) {
            newsEntity.setNum_comment(newsEntity.getNum_comment() + 1);
        }
        presenter.loadComments(chapterId, comicId, Tools.doGetPhoneMac(CommentPageActivity.this), "" + Tools.getUidorNull(), "" + pageIndex, "20", "default");
    }
}

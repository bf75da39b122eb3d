/*
 * Shows one comment as a list header with its replies below, and lets the user like the comment or
 * a reply and post a new reply. Setup happens in initViewsAndListener, which reads the comment
 * entity from the intent, builds the adapter and then the header, and initData then sends the
 * first page request. Every reply request goes to the presenter's loadReplies with the comment's
 * did and id, a page number, pageSize and a mode. Pages come back through showReplies (page 1,
 * mode "default") and showMoreReplies (later pages, mode "up"), which share loadedPageCount to
 * choose the next page. Pull-to-refresh and a successful publish restart from page 1, while like
 * taps change the shown count at once, before the presenter call.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.CommentsMuliteStateDetailAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CommentReplyDetailEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.CommentCouponDialog;
import com.solritec.common.client.widget.KeyMapDailog;
import com.solritec.common.client.widget.cirimage.IdentityImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The overridden callbacks showReplies, showMoreReplies and showPublishResult are how reply data
 * and publish results reach this screen.
 */
public class CommentDetailPageActivity extends BaseActivity<CommentDetailPresenter> implements ReplyContract.View2 {

    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;



    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar_common)
    RelativeLayout toolbarCommon;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Hosts swipeTarget and drives both pull-to-refresh and pull-up load-more; each finished
     * request must call finishRefresh or finishLoadMore to end the matching indicator.
     */
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;


    @BindView(R.id.iv_pub_top)
    ImageView ivPubTop;
    @BindView(R.id.edt_showcomment)
    TextView edtShowcomment;


    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;


    /**
     * Made visible by showReplies when page 1 has no replies, and hidden when it has some.
     */
    @BindView(R.id.rl_root_nocontent)
    RelativeLayout rlRootNocontent;


    private CommentDetailPageActivity activityRef;
    private LinearLayoutManager layoutManager;
    private CommentsMuliteStateDetailAdapter commentAdapter;
    private String dialogTitle;
    /**
     * The comment being viewed, read from the "detailEntity" extra; when it is null, as after
     * start, no reply page is requested, the header like is ignored and no reply is published.
     */
    private CommentListEntity detailEntity;
    private String commentType;
    private List<CommentListEntity> commentList;
    /**
     * Sent as a string with every page request, so each page asks for 20 replies.
     */
    private String pageSize = "20";
    private String comicId;
    /**
     * Never changed in this class, so the first load, refresh and the reload after publishing
     * always ask for page 1.
     */
    private int pageIndex = 1;
    /**
     * Rebuilt on each tap of the comment bar; its send callback reads this field to hide the
     * progress and dismiss the dialog.
     */
    private KeyMapDailog inputDialog;
    IdentityImageView headAvatar;
    TextView nickText;
    TextView commentNumText;
    ImageView commentIcon;
    TextView zanNumText;
    ImageView goodIcon;
    TextView timeText;
    TextView commentInfoText;
    TextView deleteText;
    TextView allCommentText;
    LinearLayout linearLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout coordinatorLayout;
    /**
     * 作用：已加载的页数计数：刷新成功后重置为 2，每次加载更多成功后 +1
     */
    private int loadedPageCount=2;
    /**
     * Holds the last reward dialog so a new reward closes it instead of stacking a second one.
     */
    private CommentCouponDialog couponDialog;
    private View headerView;

    /**
     * 作用：初始化评论列表的 Header View
     */
    private void initHeaderView() {
        // Must run after commentAdapter exists, since the end of this method adds the header to
        // it; fillHeader writes into the views found here, so it depends on this method having
        // run.
        headerView = View.inflate(this, R.layout.head_comment_withall, null);
        headAvatar =  headerView.findViewById(R.id.iv_headicon);
        nickText =  headerView.findViewById(R.id.tv_nick);
        commentNumText =  headerView.findViewById(R.id.tv_comment_num);
        commentIcon =  headerView.findViewById(R.id.iv_commment);
        goodIcon =  headerView.findViewById(R.id.iv_good);
        zanNumText = headerView.findViewById(R.id.tv_zan_num);
        timeText = headerView.findViewById(R.id.tv_time);
        commentInfoText = headerView.findViewById(R.id.tv_commentinfo);
        deleteText = headerView.findViewById(R.id.tv_delete);
        allCommentText = headerView.findViewById(R.id.tv_commentall);

        goodIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded comment there is no id to send, so the tap is ignored.
                if (detailEntity == null) return;
                if (LocalDataManager.getInstance().isLogin()) {
                    // The selected state mirrors has_like: an unselected icon likes, a selected
                    // one unlikes. The count text is changed before the request, e.g. 12 becomes
                    // 13 on like and 13 goes back to 12 on unlike; the number parsed is the like
                    // count that fillHeader wrote.
                    if (!view.isSelected()) {
                        if (zanNumText != null) {
                            int likeNum = Integer.parseInt(zanNumText.getText().toString());
                            zanNumText.setText(likeNum + 1 + "");
                        }
                        view.setSelected(true);
                        detailEntity.setHas_like(1);
                        /**
                         * 请求点赞接口
                         */
                        presenter.likeReply(Tools.getUidorNull(), Tools.getTokenorNull(), detailEntity.getId() + "");

                    } else {

                        if (zanNumText != null) {
                            int likeNum = Integer.parseInt(zanNumText.getText().toString());
                            zanNumText.setText("" + (likeNum - 1));
                        }
                        view.setSelected(false);
                        detailEntity.setHas_like(0);
                        /**
                         * 请求cancel点赞接口  未做二次确认
                         */
                        presenter.unlikeReply(Tools.getUidorNull(), Tools.getTokenorNull(), detailEntity.getId() + "");

                    }
                } else {
                    // Logged-out users are sent to the password login screen and the like state is
                    // not touched.
                    Intent intent = new Intent(CommentDetailPageActivity.this, LoginByPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The guard keeps a single header if this method runs again on the same adapter.
        if (commentAdapter.getHeaderLayoutCount() < 1) {
            commentAdapter.addHeaderView(headerView);
        }
    }

    /**
     * 作用：刷新和加载更多的监听处理
     */
    private void initRefreshListeners() {
        // Pull-down reloads from page 1 and pull-up asks for page loadedPageCount; both send
        // nothing when detailEntity is null.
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

    /**
     * Opens the screen with only the id under "UserId" and no comment entity, so initData sends no
     * request; the context must be an Activity because it is cast to one before starting.
     */
    public static void start(Context context, String comicId) {
        Intent intent = new Intent(context, CommentDetailPageActivity.class);
        intent.putExtra("UserId", comicId);
        ((Activity) context).startActivity(intent);
    }


    /**
     * Passes the comment as a Serializable extra, which initViewsAndListener reads back into
     * detailEntity, so this entry point is the one that leads to replies being loaded.
     */
    public static void startWithEntity(Context context, String mangaId, CommentListEntity listEntity) {
        Intent intent = new Intent(context, CommentDetailPageActivity.class);
        intent.putExtra("detailEntity", listEntity);
        intent.putExtra("UserId", mangaId);
        context.startActivity(intent);
    }

    /**
     * Copies the comment's avatar, name, text, like state and counts into the header views; a null
     * comment leaves the header as it was. The reply count is shown twice: alone in the count view
     * and between two string resources in the all-comments line.
     */
    private void fillHeader(CommentListEntity commentEntitiy) {
        if (commentEntitiy != null) {
            String photo = commentEntitiy.getUhead();
            /**
             * 加载头像
             */

            ImageLoaderUtil.LoadImage(this, photo, headAvatar.getBigCircleImageView());
            // The header like handler reads this selection to decide between like and unlike, so
            // it has to match has_like.
            goodIcon.setSelected(commentEntitiy.getHas_like() == 1);
            nickText.setText(commentEntitiy.getUname());
            allCommentText.setText(getString(R.string.app_all_comment) + commentEntitiy.getReply_count() + getString(R.string.app_strip));
            zanNumText.setText(commentEntitiy.getLike_count() + "");
            commentNumText.setText(commentEntitiy.getReply_count() + "");
            commentInfoText.setText(commentEntitiy.getContent());
        }
    }

    static class HeaderViewHolder {
        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs the refresh layout's finishLoadMore() and finishRefresh() as well, the same pair onPause runs. showMoreReplies
     * runs only finishLoadMore() and showReplies only finishRefresh().
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    /**
     * Appends a later page. A null or empty list means the end was reached: a toast shows and
     * loadedPageCount stays, so the next pull-up asks for the same page again. Example: after a
     * refresh the counter is 2, the first pull-up asks for page 2, and a non-empty result makes
     * the next request page 3.
     */
    @Override
    public void showMoreReplies(CommentReplyDetailEntity replyDetailEntity) {
        List<CommentListEntity> newCommentList = replyDetailEntity.getList();
        if (newCommentList == null || newCommentList.size() == 0) {
            showToast(this.getString(R.string.app_nomore_data));
            mPtrFrameLayout.finishLoadMore();
        } else {
            loadedPageCount = loadedPageCount + 1;
            commentAdapter.addData(newCommentList);
            mPtrFrameLayout.finishLoadMore();
        }
    }

    /**
     * Filled by activityComponent.inject in initDagger.
     */
    @Inject
    mediation.bus.CommentService mRxBus;


    @Override
    public void initComponent() {
        setContentView(R.layout.activity_comment);
    }

    /**
     * Handles page 1: the header is refilled from the response's comment, and a non-empty list
     * replaces the adapter's data. On an empty page setNewData is not called; only the no-content
     * layout is made visible.
     */
    @Override
    public void showReplies(CommentReplyDetailEntity replyDetailEntity) {
        loadedPageCount = 2;
        fillHeader(replyDetailEntity.getComment());
        List<CommentListEntity> newCommentList = replyDetailEntity.getList();
        if (newCommentList != null && newCommentList.size() != 0) {
            commentAdapter.setNewData(newCommentList);
            mPtrFrameLayout.finishRefresh();
            rlRootNocontent.setVisibility(View.GONE);
        } else {
            mPtrFrameLayout.finishRefresh();
            rlRootNocontent.setVisibility(View.VISIBLE);
        }
    }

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



    @Override
    public void initData() {

        // detailEntity is set in initViewsAndListener, so that must have run first; this sends
        // page 1 in mode "default", the same request refreshComments makes.
        if (detailEntity != null) {
            presenter.loadReplies(detailEntity.getDid() + "", detailEntity.getId() + "", Tools.doGetPhoneMac(this),
                    Tools.getUidorNull() + "", pageIndex + "", pageSize, "default");

        }
    }


    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this, true);
        title.setText(getString(R.string.app_comment_detail));
        // "UserId" carries the comic id from start and the mangaId from startWithEntity.
        comicId = getIntent().getStringExtra("UserId");
        detailEntity = (CommentListEntity) getIntent().getSerializableExtra("detailEntity");
        commentType = "1";
        tvLoading.setText(getString(R.string.app_no_reply));
        commentList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // The adapter is created over commentList before initHeaderView runs, because that method
        // adds the header to it.
        commentAdapter = new CommentsMuliteStateDetailAdapter(commentList, this);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like button of a reply is handled. Unlike the header, a reply can only
                // be liked here: an already selected button shows a toast and sends nothing.
                CommentListEntity commentListEntity = (CommentListEntity) adapter.getItem(position);

                switch (view.getId()) {

                    case R.id.iv_good:
                        if (LocalDataManager.getInstance().isLogin()) {
                            // The count view is looked up in the button's parent, so tv_zan_num
                            // must sit in the same parent layout as iv_good in the item layout.
                            ViewGroup parentView = (ViewGroup) view.getParent();
                            TextView zanNum = parentView.findViewById(R.id.tv_zan_num);
                            if (!view.isSelected()) {
                               if (zanNum != null) {
                                    int likeNum = Integer.parseInt(zanNum.getText().toString());
                                    zanNum.setText("" + (likeNum + 1));
                                }
                                // has_like is stored on the item entity as well as on the view's
                                // selected state.
                                view.setSelected(true);
                                ((CommentListEntity) adapter.getItem(position)).setHas_like(1);
                                /**
                                 * 请求点赞接口
                                 */
                                presenter.likeReply(Tools.getUidorNull(), Tools.getTokenorNull(), commentListEntity.getId() + "");
                            } else {
                                showToast(CommentDetailPageActivity.this.getString(R.string.app_great));
                            }
                        } else {
                            Intent intent = new Intent(CommentDetailPageActivity.this, com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;

                }
            }

        });


        // The header is added only after the adapter exists; the RecyclerView then gets its layout
        // manager and adapter before the refresh listeners are registered.
        initHeaderView();
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(commentAdapter);
        initRefreshListeners();
        swipeTarget.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });




        // The comment bar's prompt depends on an ActStatus stored under "act_key" in the
        // application's extras: comment == 1 shows the coupon prompt and icon, any other value the
        // plain write prompt. With no such entry the layout's own text and icon stay.
        if (NEWSApplication.getInstance().getExtras() != null && NEWSApplication.getInstance().getExtras().get("act_key") != null) {
            ActStatus actStatus = (ActStatus) NEWSApplication.getInstance().getExtras().get("act_key");
            if (actStatus != null && actStatus.getComment() != null && actStatus.getComment() == 1) {
                if (edtShowcomment != null) {
                    edtShowcomment.setText(getString(R.string.app_comment_coupons));
                }
                if (ivPubTop != null) {
                    ivPubTop.setImageResource(R.mipmap.icon_read_comment01);
                }
            } else {
                if (edtShowcomment != null) {
                    edtShowcomment.setText(getString(R.string.app_write_comments));
                }
                if (ivPubTop != null) {
                    ivPubTop.setImageResource(R.mipmap.icon_edit_red);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityRef = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the first back key event finishes the activity and is consumed; repeat events from a
     * held key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {  // 拦截返回事件
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends any running refresh or load-more so neither indicator stays active while the screen is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsLogger.logScreenView(this, "CommentDetailPageActivity", "CommentDetailPageActivity");
    }

    /**
     * Bound to back_title; a back tap runs this and the overload below, each of which calls
     * finish.
     */
    @OnClick(R.id.back_title)
    public void onViewClicked() {
        finish();
    }


    /**
     * The comment bar opens the input dialog only for logged-in users; others are sent to the
     * password login screen.
     */
    @OnClick({R.id.back_title, R.id.edt_showcomment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.edt_showcomment:
                if (LocalDataManager.getInstance().isLogin()) {
                    dialogTitle = getString(R.string.app_enter_comment);
                    inputDialog = new KeyMapDailog(dialogTitle, new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String max_chx) {
                            // Progress is hidden first so both branches below leave the dialog
                            // usable.
                            inputDialog.hideProgressdialog();
                            // Text shorter than 8 characters keeps the dialog open and shows a
                            // toast; otherwise the dialog closes and a reply is published with the
                            // comment's did2, did and id, the text, the user id, token and device
                            // id.
                            if (max_chx != null && max_chx.length() < 8) {
                                showToast(getString(R.string.app_eight_word));
                            } else {
                                inputDialog.dismiss();
                                if (detailEntity != null) {
                                    presenter.publishReply("" + detailEntity.getDid2(), "" + detailEntity.getDid(), "" + detailEntity.getId(), max_chx, "" + LocalDataManager.getInstance().getLoginInfo().getUid(), Tools.getTokenorNull(), AppUtil2.getDeviceId(CommentDetailPageActivity.this));
                                }
                            }
                        }
                    });
                    if (getSupportFragmentManager() != null) {
                        inputDialog.show(getSupportFragmentManager(), "dialog");

                    }
                } else {
                    Intent intent = new Intent(this, com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 作用：上拉加载更多评论
     */
    public void loadMoreComments() {
        // Load-more sends mode "up" with the next page, loadedPageCount, and the same pageSize as refresh.
        if (detailEntity != null) {
            presenter.loadReplies(detailEntity.getDid() + "", detailEntity.getId() + "", Tools.doGetPhoneMac(this),
                    Tools.getUidorNull() + "", loadedPageCount + "", pageSize, "up");
        }
    }

    /**
     * 作用：下拉刷新评论
     */
    public void refreshComments() {

        // Same request as initData, page 1 in mode "default"; showReplies then resets
        // loadedPageCount to 2.
        if (detailEntity != null) {
            presenter.loadReplies(detailEntity.getDid() + "", detailEntity.getId() + "", Tools.doGetPhoneMac(this),
                    Tools.getUidorNull() + "", pageIndex + "", pageSize, "default");
        }
    }

    /**
     * A reward dialog appears only for a CouponRewardEntity whose coupon is exactly 1 and whose
     * coupon_putnum is above 0; it shows the vouchers given and the user's voucher total. Whatever
     * the result, page 1 is then reloaded, so the new reply and refreshed header reach the screen
     * through showReplies.
     */
    @Override
    public void showPublishResult(Object result) {

        if (result instanceof CouponRewardEntity) {
            CouponRewardEntity couponRewardEntity = (CouponRewardEntity) result;
            //判断是否反馈奖励
            if (couponRewardEntity.getCoupon() != null && couponRewardEntity.getCoupon().intValue() > 0) {
                if (couponRewardEntity.getCoupon() != null) {
                    if (couponRewardEntity.getCoupon().intValue() == 1) {
                        if (couponRewardEntity.getCoupon_putnum() > 0) {
                            String msg1 = getString(R.string.app_congratulations_write) + "\n" + getString(R.string.app_get) + couponRewardEntity.getCoupon_putnum() + " " + getString(R.string.app_zhang_voucher);
                            String msg2 = getString(R.string.app_my_coupon) + couponRewardEntity.getCoupon_num();
                            // An earlier reward dialog is closed first so only one is shown.
                            if (couponDialog != null) {
                                couponDialog.dismiss();
                                couponDialog = null;
                            }
                            couponDialog = new CommentCouponDialog(CommentDetailPageActivity.this, msg1, msg2);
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
                            // Showing is skipped while the activity is finishing, since the dialog
                            // needs a live window.
                            if (!isFinishing()) {
                                couponDialog.show();
                            }
                        }

                    }
                }
            }
        }
        presenter.loadReplies(detailEntity.getDid() + "", detailEntity.getId() + "", Tools.doGetPhoneMac(this),
                Tools.getUidorNull() + "", pageIndex + "", pageSize, "default");

    }
}

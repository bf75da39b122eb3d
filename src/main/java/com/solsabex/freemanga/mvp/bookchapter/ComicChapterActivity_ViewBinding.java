/*
 * Connects the views of the chapter reader screen to the fields of ComicChapterActivity and routes
 * their clicks back to it, following ButterKnife's Unbinder contract. The two-argument constructor
 * looks up every view by id under a source view and stores it on the target. For thirteen
 * clickable views it also installs a debouncing click listener and keeps that view in a private
 * field of this binding. The one-argument constructor simply uses the activity's window decor view
 * as the source. unbind() may run only once after binding: it nulls each view field on the
 * activity, then detaches and drops every stored click listener.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.custom.ReaderMenuLayout;
import com.zero.mediation.ad.view.TAdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComicChapterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind(), and that null also marks the binding
   * as already cleared.
   */
  private ComicChapterActivity target;

  /**
   * The …ClickView fields keep each view that got a click listener, so unbind() can remove the
   * listener; views bound only to a field need no such handle.
   */
  private View ivBackClickView;

  private View rlCommentClickView;

  private View rlUrgeClickView;

  private View rlCollectClickView;

  private View rlDetailClickView;

  private View rlSettingClickView;

  private View rlAcChapterClickView;

  private View ivBackColorClickView;

  private View ivAdPiaoClickView;

  private View tvDetailpageClickView;

  private View ivSharetopClickView;

  private View ivLockCloseClickView;

  private View ivNeterrorAgClickView;

  @UiThread
  public ComicChapterActivity_ViewBinding(ComicChapterActivity target) {
    // With no explicit source, the lookup runs over the whole window through its decor view, so
    // every id below must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicChapterActivity_ViewBinding(final ComicChapterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view is not a
    // RecyclerView; the quoted description names the field in that error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_chapters, "field 'mRecycleView'", RecyclerView.class);
    // Lookup and cast are split here because the raw View is needed twice, once cast into the
    // field and once as the click handle kept below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one onClickView method can tell the twelve views
        // routed to it apart by their ids.
        target.onClickView(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivRewardComment = Utils.findRequiredViewAsType(source, R.id.iv_reward_comment, "field 'ivRewardComment'", ImageView.class);
    // Like iv_back, rl_comment is both stored on the activity and wired to onClickView.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClickView'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivUrge = Utils.findRequiredViewAsType(source, R.id.iv_urge, "field 'ivUrge'", ImageView.class);
    target.tvUrge = Utils.findRequiredViewAsType(source, R.id.tv_urge, "field 'tvUrge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_urge, "field 'rlUrge' and method 'onClickView'");
    target.rlUrge = Utils.castView(view, R.id.rl_urge, "field 'rlUrge'", RelativeLayout.class);
    rlUrgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The id iv_topcollect differs from the field name ivCollect; the description string refers to
    // the field, so a failed lookup reports 'ivCollect'.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_topcollect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClickView'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_detail, "field 'rlDetail' and method 'onClickView'");
    target.rlDetail = Utils.castView(view, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    rlDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClickView'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivChapterLeft = Utils.findRequiredViewAsType(source, R.id.iv_chapter_left, "field 'ivChapterLeft'", ImageView.class);
    target.ivChapterRight = Utils.findRequiredViewAsType(source, R.id.iv_chapter_right, "field 'ivChapterRight'", ImageView.class);
    target.tvCatalogue = Utils.findRequiredViewAsType(source, R.id.tv_catalogue, "field 'tvCatalogue'", TextView.class);
    // rl_ac_chapter is the last of the top and bottom menu rows wired to onClickView before the
    // status and loading views.
    view = Utils.findRequiredView(source, R.id.rl_ac_chapter, "field 'rlAcChapter' and method 'onClickView'");
    target.rlAcChapter = Utils.castView(view, R.id.rl_ac_chapter, "field 'rlAcChapter'", RelativeLayout.class);
    rlAcChapterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottom'", RelativeLayout.class);
    target.mSeekbar_Light = Utils.findRequiredViewAsType(source, R.id.sb_light_seekbar, "field 'mSeekbar_Light'", SeekBar.class);
    target.rlChapterLightBottom = Utils.findRequiredViewAsType(source, R.id.rl_chapter_light_bottom, "field 'rlChapterLightBottom'", RelativeLayout.class);
    // rl_menu must be a ReaderMenuLayout, not a plain RelativeLayout, or the cast inside the
    // lookup fails.
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'menuLayout'", ReaderMenuLayout.class);
    target.tvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tvToptitle'", TextView.class);
    target.tvTopgengxin = Utils.findRequiredViewAsType(source, R.id.tv_topgengxin, "field 'tvTopgengxin'", TextView.class);
    target.ivOreder2 = Utils.findRequiredViewAsType(source, R.id.iv_oreder2, "field 'ivOreder2'", ImageView.class);
    target.tvChapterorder = Utils.findRequiredViewAsType(source, R.id.tv_chapterorder, "field 'tvChapterorder'", TextView.class);
    target.rlChapterorder = Utils.findRequiredViewAsType(source, R.id.rl_chapterorder, "field 'rlChapterorder'", RelativeLayout.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    // The view with id swipe_target lands in chapterRecycleView; it is a second RecyclerView,
    // separate from rv_chapters bound to mRecycleView.
    target.chapterRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'chapterRecycleView'", RecyclerView.class);
    target.rlChapterBottom = Utils.findRequiredViewAsType(source, R.id.rl_chapter_bottom, "field 'rlChapterBottom'", RelativeLayout.class);
    target.tvChapterinfonum = Utils.findRequiredViewAsType(source, R.id.tv_chapterinfonum, "field 'tvChapterinfonum'", TextView.class);
    target.rlChapterInfo = Utils.findRequiredViewAsType(source, R.id.rl_chapter_info, "field 'rlChapterInfo'", RelativeLayout.class);
    target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'tvNetStatus'", TextView.class);
    target.rlNetStatus = Utils.findRequiredViewAsType(source, R.id.rl_net_status, "field 'rlNetStatus'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.rlPower = Utils.findRequiredViewAsType(source, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    target.ivBatter = Utils.findRequiredViewAsType(source, R.id.iv_batter, "field 'ivBatter'", ImageView.class);
    target.ivBattercharge = Utils.findRequiredViewAsType(source, R.id.iv_battercharge, "field 'ivBattercharge'", ImageView.class);
    target.rlPowerimage = Utils.findRequiredViewAsType(source, R.id.rl_powerimage, "field 'rlPowerimage'", RelativeLayout.class);
    target.rlBottomStatus = Utils.findRequiredViewAsType(source, R.id.rl_bottom_status, "field 'rlBottomStatus'", RelativeLayout.class);
    // iv_back_color is wired to the same onClickView as iv_back but keeps its own click handle.
    view = Utils.findRequiredView(source, R.id.iv_back_color, "field 'ivBackColor' and method 'onClickView'");
    target.ivBackColor = Utils.castView(view, R.id.iv_back_color, "field 'ivBackColor'", ImageView.class);
    ivBackColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvLoadingTitle = Utils.findRequiredViewAsType(source, R.id.tv_loading_title, "field 'tvLoadingTitle'", TextView.class);
    target.tvDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mLoadingText'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.mRLloading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRLloading'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_unlockchapter, "field 'frameLayout'", FrameLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    // The banner is typed as TAdView from the mediation ad library, so the layout must declare
    // that class for the id bannerview.
    target.bannerview = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerview'", TAdView.class);
    target.rlRootPiao = Utils.findRequiredViewAsType(source, R.id.rl_root_piao, "field 'rlRootPiao'", RelativeLayout.class);
    target.rlAdPiao = Utils.findRequiredViewAsType(source, R.id.rl_ad_piao, "field 'rlAdPiao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad_piao, "field 'ivAdPiao' and method 'onClickView'");
    target.ivAdPiao = Utils.castView(view, R.id.iv_ad_piao, "field 'ivAdPiao'", ImageView.class);
    ivAdPiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tv_detailpage, iv_sharetop and iv_lock_close are bound only for clicks; no activity field
    // receives them, and only the kept handle reaches them later.
    view = Utils.findRequiredView(source, R.id.tv_detailpage, "method 'onClickView'");
    tvDetailpageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sharetop, "method 'onClickView'");
    ivSharetopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_close, "method 'onClickView'");
    ivLockCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_neterror_ag is the one view routed to onViewClicked instead of onClickView.
    view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "method 'onViewClicked'");
    ivNeterrorAgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on; this listener
        // serves only this one view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicChapterActivity target = this.target;
    // A second call, or a call after the target was cleared, throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding holds no activity even if a later step
    // fails.
    this.target = null;

    // Every view field set in the constructor is nulled on the activity, and code in the activity
    // that runs after unbind must expect null views.
    target.mRecycleView = null;
    target.ivBack = null;
    target.ivMore = null;
    target.mTitle = null;
    target.rlTop = null;
    target.ivComment = null;
    target.ivRewardComment = null;
    target.rlComment = null;
    target.ivUrge = null;
    target.tvUrge = null;
    target.rlUrge = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.rlCollect = null;
    target.ivDetail = null;
    target.rlDetail = null;
    target.ivSetting = null;
    target.rlSetting = null;
    target.ivChapterLeft = null;
    target.ivChapterRight = null;
    target.tvCatalogue = null;
    target.rlAcChapter = null;
    target.mBottom = null;
    target.mSeekbar_Light = null;
    target.rlChapterLightBottom = null;
    target.menuLayout = null;
    target.tvToptitle = null;
    target.tvTopgengxin = null;
    target.ivOreder2 = null;
    target.tvChapterorder = null;
    target.rlChapterorder = null;
    target.rlChapter = null;
    target.chapterRecycleView = null;
    target.rlChapterBottom = null;
    target.tvChapterinfonum = null;
    target.rlChapterInfo = null;
    target.tvNetStatus = null;
    target.rlNetStatus = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvPower = null;
    target.rlPower = null;
    target.ivBatter = null;
    target.ivBattercharge = null;
    target.rlPowerimage = null;
    target.rlBottomStatus = null;
    target.ivBackColor = null;
    target.tvLoadingTitle = null;
    target.tvDownloaded = null;
    target.rlActionbar = null;
    target.mLoading = null;
    target.mLoadingText = null;
    target.ivError = null;
    target.mRLloading = null;
    target.frameLayout = null;
    target.rlRoot = null;
    target.rlRootNonet = null;
    target.bannerview = null;
    target.rlRootPiao = null;
    target.rlAdPiao = null;
    target.ivAdPiao = null;

    // Each anonymous listener holds the activity, so removing it stops a later click from calling
    // onClickView or onViewClicked on an unbound activity.
    ivBackClickView.setOnClickListener(null);
    // Nulling the handle releases this binding's own reference to the view once its listener is
    // gone.
    ivBackClickView = null;
    rlCommentClickView.setOnClickListener(null);
    rlCommentClickView = null;
    rlUrgeClickView.setOnClickListener(null);
    rlUrgeClickView = null;
    rlCollectClickView.setOnClickListener(null);
    rlCollectClickView = null;
    rlDetailClickView.setOnClickListener(null);
    rlDetailClickView = null;
    rlSettingClickView.setOnClickListener(null);
    rlSettingClickView = null;
    rlAcChapterClickView.setOnClickListener(null);
    rlAcChapterClickView = null;
    ivBackColorClickView.setOnClickListener(null);
    ivBackColorClickView = null;
    ivAdPiaoClickView.setOnClickListener(null);
    ivAdPiaoClickView = null;
    tvDetailpageClickView.setOnClickListener(null);
    tvDetailpageClickView = null;
    ivSharetopClickView.setOnClickListener(null);
    ivSharetopClickView = null;
    ivLockCloseClickView.setOnClickListener(null);
    ivLockCloseClickView = null;
    ivNeterrorAgClickView.setOnClickListener(null);
    ivNeterrorAgClickView = null;
  }
}

/*
 * Shows a bottom sheet offering ways to unlock a chapter: spend a coupon, go to recharge, or sign
 * in, with the choice reported to the host ComicChapterActivity through onUnlockResult. User info
 * from the presenter arrives in showUserInfo, which stores the coupon count and toggles the coupon
 * text and the sign-in row; onResume and bindChapter both request it again. bindChapter records
 * the chapter id that later clicks pass back, loads the chapter's first picture as the bottom
 * background and shows its name. The coupon row is made visible only while the application's
 * act_key status has coupon equal to 1.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseBottomSheetFragment;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.AutoComicListEntity;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.bean.db.DBChapters;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.signed.SignedActivity;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class UnlockChapterFragment extends BaseBottomSheetFragment<UnlockChapterPresenter>
        implements AutoComicListContract.View2 {

    /**
     * Stays null until bindChapter runs; the unlock clicks pass whatever value it holds to the
     * activity.
     */
    private String chapterId = null;
    /**
     * Null until the first user info arrives; the coupon click treats null the same as zero
     * coupons.
     */
    private Long couponNum;
    private Context context;
    @BindView(R.id.tv_numhua)
    TextView tvNumhua;
    @BindView(R.id.rl_unlocklayout)
    RelativeLayout rlUnlocklayout;
    @BindView(R.id.rl_chapter_unlockbottom)
    RelativeLayout rlChapterUnlockbottom;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_unlock_sign)
    RelativeLayout rlUnlockSign;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    private DBChapters chapter;

    @Inject
    CommentService rxBus;

    @BindView(R.id.rl_selectcoupon)
    RelativeLayout rlSelectcoupon;
    @BindView(R.id.tv_un_sign)
    TextView tvUnSign;

    /**
     * The arguments bundle is empty; the chapter to unlock is supplied later through bindChapter,
     * not through arguments.
     */
    public static UnlockChapterFragment newInstance() {
        Bundle args = new Bundle();
        UnlockChapterFragment fragment = new UnlockChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showAutoComicList(List<AutoComicListEntity> datas) {

    }

    @Override
    public void showRecommendList(List<AutoComicListEntity> datas) {

    }

    @Override
    public void showUserInfo(UserInfoEntity results) {
        // The view null checks let the callback do nothing harmful when the bound view fields are
        // unset.
        if (tvCoupon != null && results != null) {
            couponNum = results.getCoupon_num();
            tvCoupon.setVisibility(View.VISIBLE);
            // The text is the surplus prefix string, the count, then the suffix string; a
            // coupon_num of 3 shows prefix + "3" + suffix.
            tvCoupon.setText(getString(R.string.app_surplus_more) + results.getCoupon_num() + getString(R.string.app_zhang_more));

        }
        // The sign-in row shows only when getIfsign() is 0; any other value, or null results,
        // hides it.
        if (rlUnlockSign != null && results != null && results.getIfsign() == 0) {
            rlUnlockSign.setVisibility(View.VISIBLE);
        } else if (rlUnlockSign != null) {
            rlUnlockSign.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unlock_layout;
    }

    @Override
    public void initDagger() {
        // Fills the @Inject fields, such as rxBus, from the fragment component.
        fragmentComponent.inject(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {


    }

    @Override
    public void initViewsAndListener() {

        //如果活动开启
        if (NEWSApplication.getExtra(false, "act_key") != null && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() != null
                && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() == 1) {
            if (rlCoupon != null) {
                rlCoupon.setVisibility(((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() == 1 ? View.VISIBLE : View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The coupon count and the sign-in row come from the user info; it is asked again on
        // every resume, so a login or sign-in made meanwhile shows up.
        presenter.loadUserInfo();
        //如果活动开启
        if (NEWSApplication.getExtra(false, "act_key") != null && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() != null
                && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() == 1) {
            if (rlCoupon != null) {

                rlCoupon.setVisibility(((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() == 1 ? View.VISIBLE : View.GONE);

            }
        }
        // The coupon-active event is logged only while the host activity is not finishing.
        if (NEWSApplication.getExtra(false, "act_key") != null && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() != null
                && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() == 1) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                EventLogger.onCouponActive();

            }
        }

    }

    @OnClick({R.id.tv_un_sign, R.id.rl_chapter_unlockbottom, R.id.btn_gotrecharge, R.id.rl_selectcoupon})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.tv_un_sign:
                // Signing in needs an account, so a logged-out user is sent to the password login
                // instead.
                if (LocalDataManager.getInstance().isLogin()) {
                    SignedActivity.start(getActivity());

                } else {
                    LoginByPasswordActivity.start(getActivity());
                }
                break;
            case R.id.rl_chapter_unlockbottom:
                ((ComicChapterActivity) getActivity()).onBackPressedCheck();
                break;
            case R.id.rl_selectcoupon:
                // A click that Tools.isFastClick flags is ignored entirely.
                if (Tools.isFastClick()) {
                    return;
                }

                if (LocalDataManager.getInstance().isLogin()) {
                    // Coupon unlock requires login and a positive count: couponNum 2 calls
                    // onUnlockResult(1, chapterId), while 0 or null shows the
                    // insufficient-vouchers toast.
                    if (couponNum != null && couponNum > 0) {
                        ((ComicChapterActivity) getActivity()).onUnlockResult(1, chapterId);
                    } else {
                        showToast(getString(R.string.app_vouchers_insufficient));
                    }
                } else {
                    LoginByPasswordActivity.start(getActivity());
                }

                break;
            case R.id.btn_gotrecharge:
                ((ComicChapterActivity) getActivity()).onUnlockResult(0, chapterId);

                break;
        }
    }

    public void bindChapter(String chapterId, DBChapters chapter) {
        this.chapterId = chapterId;
        this.chapter = chapter;
        // When detached, only the id and chapter are kept; no load or view update runs.
        if (getActivity() == null) {
            return;
        }
        // The coupon count may have changed since the last bind (a coupon unlock).
        presenter.loadUserInfo();
        // The first picture of piclist, loaded asynchronously by Glide, becomes the background of
        // the bottom area; an empty or null list leaves the background unchanged.
        if (chapter != null && chapter.getPiclist() != null && chapter.getPiclist().size() > 0) {

            Glide.with(getActivity()).load(ImageLoaderUtil.buildGlideUrl(chapter.getPiclist().get(0).getUrl())).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The callback may arrive later, so it checks that the view is still bound
                    // before setting it.
                    if (rlChapterUnlockbottom != null && resource != null) {
                        rlChapterUnlockbottom.setBackground(resource);
                    }
                }
            });

        }
        if (tvNumhua != null && chapter != null) {
            tvNumhua.setText(getString(R.string.app_currently) + chapter.getName());

        }

        // Each bind while the coupon activity is on logs the coupon-active event again.
        if (NEWSApplication.getExtra(false, "act_key") != null && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() != null
                && ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getCoupon() == 1) {
            EventLogger.onCouponActive();
        }


    }

    @Override
    public void showResult(Object data) {

    }


}

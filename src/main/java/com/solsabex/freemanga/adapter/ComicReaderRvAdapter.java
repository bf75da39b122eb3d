/*
 * Drives the chapter reader list. Type-1 rows are comic pages sized to the screen width by aspect
 * ratio, and type-2 rows are the end-of-chapter block with like, collect, urge, comment and ad
 * areas. For a non-VIP end row, the first bind chooses one of two options and stores the choice on
 * the item as adType. A rewarded-video unlock (adType 2) is chosen when RewardedAdHolder has a
 * ready ad, and an in-feed ad from the AdProvider (adType 3) otherwise. Later binds only restore
 * visibility from that stored choice. The views and item from the latest type-2 bind stay in
 * fields, so the activity can later grey out the video button or read the collect image.
 */
package com.solsabex.freemanga.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.AdListEntity;
import com.solsabex.freemanga.bean.db.ComicPicModel;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.bookchapter.RewardedAdHolder;
import com.solritec.common.client.utils.DensityUtils;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.zero.mediation.ad.TRewardedVideoAd;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class ComicReaderRvAdapter extends BaseMultiItemQuickAdapter<ComicPicModel, BaseViewHolder> {


    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;

    private List<ComicPicModel> picList;
    private ComicChapterActivity chapterActivity;
    private ComicPicModel currentPic;
    private ImageView topCollectImage, urgeImage;
    private Button lookVideoButton;
    private String sourceTag = "default";
    /**
     * Set to 1 when a rewarded ad was ready at the latest decision and 0 otherwise. It is only
     * read within the same bind.
     */
    private int adSourceState = 0;

    private AdBindListener adBindListener;

    /**
     * The activity is used as the context for screen width, Glide and resources, and it also
     * receives setAutoUnlock when an ad choice is made.
     */
    public ComicReaderRvAdapter(List<ComicPicModel> picList, ComicChapterActivity chapterActivity) {
        super(picList);
        this.picList = picList;
        this.chapterActivity = chapterActivity;
        addItemType(1, R.layout.item_comic_reader);
        addItemType(3, R.layout.item_comic_ad);
        addItemType(2, R.layout.item_chapter_new_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicPicModel item) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 1:
                ImageView pvComic = (ImageView) helper.getView(R.id.pv_comic);
                SoftReference<ImageView> softImageView = new SoftReference<ImageView>(pvComic);
                int width = item.getWidth();
                int height = item.getHeight();
                // scale is height divided by width. For example, a 720 x 2160 page on a 1080 px
                // screen gives 3.0, so the view is 3240 px high.
                float scale = (float) height / (float) width;
                // full screen width, height scaled to the picture's aspect ratio
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        DensityUtils.getScreenWidth(chapterActivity),
                        (int) (DensityUtils.getScreenWidth(chapterActivity) * scale));
                if (softImageView.get() != null) {
                    softImageView.get().setLayoutParams(layoutParams);
                    softImageView.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoaderUtil.LoadImage(chapterActivity, item.getUrl(), softImageView.get(), new RequestOptions().dontAnimate().placeholder(R.mipmap.bg_loading).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL));
                }

                break;
            case 2:
                // currentPic is overwritten on every type-2 bind, so disableLookVideoButton acts
                // on the most recently bound chapter-end item.
                currentPic = item;
                RelativeLayout rl_adview = helper.getView(R.id.rel_ad_view);
                FrameLayout layoutAdContainer=helper.getView(R.id.express_ad_container);
                RelativeLayout relativeLikeView = helper.getView(R.id.rl_like);
                RelativeLayout relativeCollectview = helper.getView(R.id.rl_collect);
                RelativeLayout relativeUrgeview = helper.getView(R.id.rl_urge);
                // These views are stored in fields on each bind, so getters and
                // disableLookVideoButton see the latest chapter-end row.
                urgeImage = helper.getView(R.id.iv_urge);
                topCollectImage = helper.getView(R.id.iv_topcollect);
                ImageView ivImageView = helper.getView(R.id.iv_good);
                lookVideoButton=helper.getView(R.id.look_video_btn);

                ImageView ad_bg_img=helper.getView(R.id.ad_bg_img);
                ImageView ad_bg_img_gray=helper.getView(R.id.ad_bg_img_gray);

                helper.addOnClickListener(R.id.rl_like);
                helper.addOnClickListener(R.id.rl_collect);
                helper.addOnClickListener(R.id.rl_urge);
                helper.addOnClickListener(R.id.look_video_btn);
                helper.addOnClickListener(R.id.tv_createtopic);
                helper.addOnClickListener(R.id.tv_lookall);

                if(adBindListener != null) {
                    int currentPosition=helper.getAdapterPosition();
                    // The listener receives the like, collect and urge views together with the
                    // adapter position, so the host can set their state for this chapter.
                    adBindListener.onAdBind(ivImageView, topCollectImage, urgeImage, currentPosition);
                }

                if (!currentPic.getVip()){
                    //非vip
                    rl_adview.setVisibility(View.VISIBLE);
                    // A null or -1 adType means no choice has been made yet. Both branches below
                    // set it to 2 or 3, so this block runs once per item.
                    if (item.getAdType()==null || item.getAdType()==-1){
                        //说明是默认值没有赋值
                        //第一步判断视频是否有
                        if (chapterActivity!=null){
                            // The ready ad, or null, is stored in the field. getRewardedVideoAd
                            // and the button colour on later binds read it.
                            rewardedVideoAd= RewardedAdHolder.getReadyAd(chapterActivity);
                        }
                        if (rewardedVideoAd!=null){
                            adSourceState = 1;
                        }else {
                            adSourceState = 0;
                        }


                        // When no video ad is ready, auto-unlock is turned on and the row switches
                        // to the in-feed ad container with the video background and button hidden.
                        if (adSourceState == 0) {
                            chapterActivity.setAutoUnlock(true);
                            item.setAdType(3);
                            layoutAdContainer.setVisibility(View.VISIBLE);
                            ad_bg_img.setVisibility(View.GONE);
                            ad_bg_img_gray.setVisibility(View.GONE);
                            lookVideoButton.setVisibility(View.GONE);

                            //取一次赋值
                            adView = null;
                            // At most one ad is requested. If two entries come back the second
                            // view is used, and with one entry the first is used.
                            currentAdList = adProvider.loadAds(1);

                            if ((currentAdList != null) && (currentAdList.size()>0)) {
                                if (currentAdList.size()==2) {
                                    adView = currentAdList.get(1).getAdView();
                                } else if (currentAdList.size()==1) {
                                    adView = currentAdList.get(0).getAdView();
                                } else adView = null;
                            }

                            if (adView != null && adView != null) {
                                // Counts ad views actually placed into a container.
                                // getAdShownCount exposes this number.
                                ++adShownCount;

                                layoutAdContainer.setVisibility(View.VISIBLE);
                                // The container is emptied, and the ad view is detached from any
                                // earlier parent, because a view can have only one parent and
                                // addView would throw otherwise.
                                if (layoutAdContainer.getChildCount() > 0) {
                                    layoutAdContainer.removeAllViews();
                                }
                                if (adView != null && adView.getParent() != null) {
                                    ((ViewGroup) adView.getParent()).removeView(adView);
                                }
                                if (adView != null) {
                                    layoutAdContainer.addView(adView);
                                } else {
                                    currentPic.setIsShowAd(-1);
                                    layoutAdContainer.setVisibility(View.GONE);
                                }
                            } else {
                                // An isShowAd of -1 records that no ad was placed, so later binds
                                // keep the container hidden.
                                currentPic.setIsShowAd(-1);
                                layoutAdContainer.setVisibility(View.GONE);
                            }

                            // Called after every loadAds(1), whether or not a view was placed.
                            adProvider.markAdsUsed(1);

                        } else if (adSourceState == 1) {
                            // When a video ad is ready, auto-unlock is turned off and the row
                            // shows the ad background, the grey overlay and the video button.
                            chapterActivity.setAutoUnlock(false);
                            item.setAdType(2);
                            layoutAdContainer.setVisibility(View.GONE);

                            String addBg = chapterActivity.getAdBg();
                            if (addBg != null) {
                                ImageLoaderUtil.LoadImage(chapterActivity, addBg, ad_bg_img);
                            }

                            ad_bg_img.setVisibility(View.VISIBLE);
                            ad_bg_img_gray.setVisibility(View.VISIBLE);
                            lookVideoButton.setVisibility(View.VISIBLE);
                            if (rewardedVideoAd!=null){
                                lookVideoButton.setBackground(chapterActivity.getResources().getDrawable(R.drawable.bg_cycle_corner_red));
                            }else {
                                lookVideoButton.setBackground(chapterActivity.getResources().getDrawable(R.drawable.bg_cycle_corner_gray));
                            }

                        }
                    }
                    // This runs on every bind, including the first. It restores visibility from
                    // the stored adType and isShowAd, so recycled rows show the right state for
                    // their own item.
                    if (item.getAdType()!=null && item.getAdType()==3){
                        if (item.getIsShowAd()!=null && item.getIsShowAd()==-1){
                            layoutAdContainer.setVisibility(View.GONE);
                        }else {
                            layoutAdContainer.setVisibility(View.VISIBLE);
                        }

                        ad_bg_img.setVisibility(View.GONE);
                        ad_bg_img_gray.setVisibility(View.GONE);
                        lookVideoButton.setVisibility(View.GONE);
                    }else if (item.getAdType()==2){
                        layoutAdContainer.setVisibility(View.GONE);
                        ad_bg_img.setVisibility(View.VISIBLE);
                        ad_bg_img_gray.setVisibility(View.VISIBLE);
                        lookVideoButton.setVisibility(View.VISIBLE);
                        // The -1 value written by disableLookVideoButton keeps the button grey
                        // across rebinds. Otherwise the button is red only while a rewarded ad is
                        // held.
                        if (item.getIsShowBtn()!=null && item.getIsShowBtn()==-1){
                            lookVideoButton.setBackground(chapterActivity.getResources().getDrawable(R.drawable.bg_cycle_corner_gray));
                        }else {
                            if (rewardedVideoAd!=null){
                                lookVideoButton.setBackground(chapterActivity.getResources().getDrawable(R.drawable.bg_cycle_corner_red));
                            }else {
                                lookVideoButton.setBackground(chapterActivity.getResources().getDrawable(R.drawable.bg_cycle_corner_gray));
                            }
                        }
                    }
                }else{
                    //vip
                    rl_adview.setVisibility(View.GONE);
                }

                break;

        }
    }
    private TRewardedVideoAd rewardedVideoAd;

    public int getAdShownCount() {
        return adShownCount;
    }

    public ImageView getTopCollectImage() {
        return topCollectImage;
    }

    public TRewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }

    /**
     * Does nothing before the first type-2 bind, when lookVideoButton is still null. After that,
     * it also marks currentPic so that later binds keep the button grey.
     */
    public void disableLookVideoButton(){

        if (lookVideoButton!=null){
            lookVideoButton.setBackground(chapterActivity.getResources().getDrawable(R.drawable.bg_cycle_corner_gray));
            currentPic.setIsShowBtn(-1);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.getItemViewType() == 1) {
            ImageView pvComic = (ImageView) holder.getView(R.id.pv_comic);
            if (pvComic != null) {
                // Cancels the page's Glide load and frees its bitmap when the row leaves the
                // screen.
                Glide.with(chapterActivity).clear(pvComic);
            }
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public interface AdBindListener {
        /**
         * Called during each type-2 bind with that row's like, collect and urge views and its
         * adapter position.
         */
        void onAdBind(View viewComment, View viewTopCollect, View viewUrge, int currentPosition);
    }

    public void setAdBindListener(AdBindListener adBindListener) {
        this.adBindListener = adBindListener;
    }

    private int adShownCount = 0;
    // 设置广告提供者
    public void setAdProvider(AdProvider provider) {
        // Must be set before the first bind of a non-VIP chapter-end row without a ready video,
        // because convert calls the provider there without a null check.
        this.adProvider = provider;
    }
    AdProvider adProvider;

    // 广告提供者接口
    public interface AdProvider {

        /**
         * convert accepts one or two entries from this list and uses the last one.
         */
        LinkedList<AdListEntity> loadAds(int maxAds);

        void markAdsUsed(int maxAds);
    }

    private LinkedList<AdListEntity> cachedAdList;

    private LinkedList<AdListEntity> currentAdList;

    private View pendingAdView;
    private View adView;


    public interface SelectListener {

        void onSelect(String type, String value);

    }
    private SelectListener listener;
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
}

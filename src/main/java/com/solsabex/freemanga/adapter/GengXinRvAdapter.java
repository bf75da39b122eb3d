/*
 * Binds the update list, which mixes comic rows (type 7) and ad rows (type 32). Comic rows get a
 * title, a like count, a chapter prefix, a like state and a flow of colour-coded genre labels
 * built by addTags and getTagBackground. Ad rows take ad views from the AdListCallback that the
 * host sets through setAdCallback, and attach one to the row's container on the row's first bind.
 * That view is stored in rowAds so later binds of the same item put it back. The adContainer,
 * adView and adList fields are overwritten on every ad bind and hold whatever the latest one left.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.AdListEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ScreenUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class GengXinRvAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;
    /**
     * Must be set through setAdCallback before the first ad row binds, because that bind calls
     * getAdList on it without a null check.
     */
    AdListCallback adCallback;
    private FrameLayout adContainer;
    private View adView;
    // The ad view each ad row took, so the row shows it again when bound to another holder.
    private final HashMap<BookListModel, View> rowAds = new HashMap<>();
    private LinkedList<AdListEntity> adList;

    /**
     * Source of ads for ad rows. getAdList is read once on an ad row's first bind. onAdListHandled
     * is called after a null, empty, one-entry or two-entry list has been used or skipped.
     */
    public interface AdListCallback {
        LinkedList<AdListEntity> getAdList();
        void onAdListHandled();
    }

    public GengXinRvAdapter(List<BookListModel> data, Context context) {
        super(data);
        this.context = context;
        addItemType(7, R.layout.item_comic_gengxin);
        addItemType(32, R.layout.item_comic_ad);
    }


    /**
     * Maps a genre tag to its background drawable by exact, case-sensitive match. Any other text,
     * for example "Horror" or "funny", gets textview_tagbg_default.
     */
    private int getTagBackground(String tagName) {
        switch (tagName) {
            case "Suspense":
                return R.drawable.textview_tagbg_xuanyi;
            case "Youth":
                return R.drawable.textview_tagbg_qingchun;
            case "Funny":
                return R.drawable.textview_tagbg_gaoxiao;
            case "Campus":
                return R.drawable.textview_tagbg_xiaoyuan;
            case "Urban":
                return R.drawable.textview_tagbg_dushi;
            case "Romance":
                return R.drawable.textview_tagbg_lianai;
            case "Fantasy":
                return R.drawable.textview_tagbg_xuanhuan;
            case "Adventure":
                return R.drawable.textview_tagbg_maoxian;
            case "Passion":
                return R.drawable.textview_tagbg_rexue;
            case "Inspiration":
                return R.drawable.textview_tagbg_lizhi;
            case "History":
                return R.drawable.textview_tagbg_gufeng;
            default:
                return R.drawable.textview_tagbg_default;

        }
    }

    /**
     * Rebuilds a row's tag flow from a slash-separated string, so "Funny/Romance" yields two white
     * labels with the Funny and Romance backgrounds. Existing children are removed first so a
     * recycled holder never keeps the previous comic's labels. A null string, or one that
     * Tools.isEmptyString rejects, leaves the flow empty.
     */
    private void addTags(XCFlowLayout flowLayout, String tags) {
        String[] tag = tags == null ? new String[0] : tags.split("/");
        flowLayout.removeAllViews();
        // Shared params for every label: 18dp high via Tools.dip2px, with margins of 5 raw pixels,
        // not dp, on each side.
        ViewGroup.MarginLayoutParams mTemp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(context, 18));
        mTemp.leftMargin = 5;
        mTemp.rightMargin = 5;
        mTemp.topMargin = 5;
        mTemp.bottomMargin = 5;
        if (tags != null && !Tools.isEmptyString(tags)) {
            for (int i = 0; i < tag.length; i++) {
                TextView textView = new TextView(context);
                textView.setText(tag[i]);
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(context, 18)));
                // getDimensionPixelOffset already returns pixels, so the size is applied with
                // COMPLEX_UNIT_PX to avoid scaling it twice.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.font_small));
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                textView.setBackgroundDrawable(context.getResources().getDrawable(getTagBackground(tag[i])));
                flowLayout.addView(textView, mTemp);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BookListModel response) {
        // These three clicks are registered for every row, ad rows included, before the view type
        // is checked.
        holder.addOnClickListener(R.id.iv_cover);
        holder.addOnClickListener(R.id.tv_title);
        holder.addOnClickListener(R.id.rl_shop);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 7:
                ScreenUtil.setOneHeightPhoto(context, (ImageView) holder.getView(R.id.iv_cover));
                holder.addOnClickListener(R.id.tv_uploadtime);
                holder.addOnClickListener(R.id.rl_joinnum);
                ((TextView) holder.getView(R.id.tv_title)).setText(response.getTitle());
                ((TextView) holder.getView(R.id.tv_goodnum)).setText(response.getNum_love() + "");
                // Ifend 1 prefixes the last chapter with app_total; any other value prefixes it
                // with app_update.
                if (response.getIfend() == 1) {
                    ((TextView) holder.getView(R.id.tv_gengxin)).setText(context.getString(R.string.app_total) + response.getLastchapter());
                } else {
                    ((TextView) holder.getView(R.id.tv_gengxin)).setText(context.getString(R.string.app_update) + response.getLastchapter());
                }
                // If_love 1 selects iv_good and uses the yellow background. Both branches set the
                // state explicitly so a recycled holder does not keep the old one.
                if (response.getIf_love() == 1) {
                    ((ImageView) holder.getView(R.id.iv_good)).setSelected(true);
                    ((RelativeLayout) holder.getView(R.id.rl_joinnum)).setBackground(context.getResources().getDrawable(R.drawable.bg_cycle_corner_yellow_10));
                } else {
                    ((ImageView) holder.getView(R.id.iv_good)).setSelected(false);
                    ((RelativeLayout) holder.getView(R.id.rl_joinnum)).setBackground(context.getResources().getDrawable(R.drawable.bg_cycle_corner_black_10));
                }
                addTags((XCFlowLayout) holder.getView(R.id.xcflowLayout), response.getTag());
                ImageLoaderUtil.LoadImageWithPlaceHolder(context, response.getBigpic(), (ImageView) holder.getView(R.id.iv_cover), R.mipmap.icon_bg_logo_home);
                break;
            case 32:
                // 广告
                adContainer = (FrameLayout) holder.getView(R.id.ad_container);
                // Ads are attached only on the first bind of an item. Setting adType to 4 marks
                // the item done, and later binds put its own ad back and apply isShowAd.
                if (response.getAdType() == null || response.getAdType() == -1) {
                    // adType is set before the list is read, so even a row that ends up with no ad
                    // is not fetched for again when it rebinds.
                    response.setAdType(4);
                    adList = adCallback.getAdList();
                    if (adList != null && adList.size() > 0) {
                        // With two ads the second entry's view is used, and with one ad the first.
                        // Either way the host is told through onAdListHandled once the view is
                        // attached or the container is hidden.
                        if (adList.size() == 2) {
                            adView = adList.get(1).getAdView();
                            if (adView != null) {
                                adContainer.setVisibility(View.VISIBLE);
                                // Clearing the container drops any ad that a recycled holder still
                                // shows from another row.
                                if (adContainer.getChildCount() > 0) {
                                    adContainer.removeAllViews();
                                }
                                // A view can have only one parent, and Android throws if a view is
                                // added while still attached elsewhere, so it is detached from its
                                // old container first.
                                if (adView != null && adView.getParent() != null) {
                                    ((ViewGroup) adView.getParent()).removeView(adView);
                                }
                                if (adView != null) {
                                    adContainer.addView(adView);
                                    rowAds.put(response, adView);
                                } else {
                                    response.setIsShowAd(-1);
                                    adContainer.setVisibility(View.GONE);
                                }
                            } else {
                                // isShowAd -1 marks the row as having no ad. The visibility check
                                // at the end of this case keeps applying that mark on later binds.
                                response.setIsShowAd(-1);
                                adContainer.setVisibility(View.GONE);
                            }
                            adCallback.onAdListHandled();
                        } else if (adList.size() == 1) {
                            adView = adList.get(0).getAdView();
                            if (adView != null) {
                                adContainer.setVisibility(View.VISIBLE);
                                if (adContainer.getChildCount() > 0) {
                                    adContainer.removeAllViews();
                                }
                                if (adView != null && adView.getParent() != null) {
                                    ((ViewGroup) adView.getParent()).removeView(adView);
                                }
                                if (adView != null) {
                                    adContainer.addView(adView);
                                    rowAds.put(response, adView);
                                } else {
                                    response.setIsShowAd(-1);
                                    adContainer.setVisibility(View.GONE);
                                }
                            } else {
                                response.setIsShowAd(-1);
                                adContainer.setVisibility(View.GONE);
                            }
                            adCallback.onAdListHandled();
                        }
                    } else {
                        // A null or empty list hides the row's container and still notifies the
                        // host.
                        response.setIsShowAd(-1);
                        adContainer.setVisibility(View.GONE);
                        adCallback.onAdListHandled();
                    }
                } else {
                    // Reattaches the view only if this item's ad sits elsewhere, such as in a
                    // holder now bound to another item. If it is already in this container,
                    // nothing changes.
                    View ownAd = rowAds.get(response);
                    if (ownAd != null && ownAd.getParent() != adContainer) {
                        adContainer.removeAllViews();
                        if (ownAd.getParent() != null) {
                            ((ViewGroup) ownAd.getParent()).removeView(ownAd);
                        }
                        adContainer.addView(ownAd);
                    }
                }
                // Applied on every bind: an isShowAd of null or any value but -1, such as 0, shows
                // the container, and -1 hides it.
                if (response.getIsShowAd() == null || response.getIsShowAd() != -1) {
                    adContainer.setVisibility(View.VISIBLE);
                } else {
                    adContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Registers the ad source. Call it before the list first binds a type 32 row whose adType is
     * null or -1.
     */
    public void setAdCallback(AdListCallback adCallback) {
        this.adCallback = adCallback;
    }
}

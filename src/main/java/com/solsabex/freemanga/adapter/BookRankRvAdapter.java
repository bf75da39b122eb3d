/*
 * Ranking list that mixes book rows (type 11) with ad rows (type 36). A book row's rank counts
 * only the book rows before it. An ad row, on its first bind, takes a view from the list
 * adCallback returns and records it in rowAds. Later binds of that row put the same view back, so
 * recycling never moves an ad to a different row. adCallback must be set before any ad row binds,
 * and editMode and positionMap are only stored here for callers.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.AdListEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.RoundedImagView;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BookRankRvAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;
    /**
     * Only stored and returned; convert does not read it.
     */
    protected boolean editMode;
    protected HashMap<Integer, Integer> positionMap;

    public BookRankRvAdapter(List<BookListModel> data, Context context) {
        super(data);
        this.context = context;
        positionMap = new HashMap<>();
        addItemType(11, R.layout.item_comic_rank);
        addItemType(36, R.layout.item_comic_rank_ad);
    }

    /**
     * adContainer and adView hold values from the most recently bound ad row only; each bind
     * overwrites them.
     */
    private FrameLayout adContainer;
    private View adView;
    // The ad view each ad row took, so the row shows it again when bound to another holder.
    private final HashMap<BookListModel, View> rowAds = new HashMap<>();
    private LinkedList<AdListEntity> adList;
    /**
     * Dereferenced with no null check on an ad row's first bind, so it must be set before such a
     * row appears.
     */
    GengXinRvAdapter.AdListCallback adCallback;

    public HashMap<Integer, Integer> getPositionMap() {
        return positionMap;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAdCallback(GengXinRvAdapter.AdListCallback callback) {
        adCallback  = callback;
    }

    private void addTags(XCFlowLayout ll, String tag) {
        // Tags are separated by "/". For example, "A/B/C/D" gives A, B and C, because at most
        // three are shown.
        String[] tags = tag == null ? new String[0] : tag.split("/");
        // Clears tags left over from the book that the recycled holder showed before.
        ll.removeAllViews();
        // Height is 14dp, but the margins are raw pixels, not dp.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(context, 14));
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.topMargin = 5;
        params.bottomMargin = 5;
        if (!Tools.isEmptyString(tag)) {
            // show at most three tags
            int len = 3;
            if (tags.length < 3) {
                len = tags.length;
            }
            for (int i = 0; i < len; i++) {
                final TextView textView = new TextView(context);
                textView.setText(tags[i]);
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);
                // addView below replaces these params with params, so the 14dp height and 5px
                // margins are what apply.
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(context, 10)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) context.getResources().getDimensionPixelOffset(R.dimen.app_normal_margin));
                textView.setTextColor(context.getResources().getColor(R.color.bg_BBBBBB));
                // The empty listener makes each tag clickable, so a tap on a tag is consumed by
                // the tag and never reaches the row.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_tagbg_small));
                ll.addView(textView, params);
            }

        }
    }

    /**
     * Subtracts each ad row that comes before position. For example, with data [book, ad, book,
     * book], position 3 gives 3 - 1 = 2.
     */
    private int rankIndex(int position) {
        int rank = position;
        for (int i = 0; i < position && i < getData().size(); i++) {
            if (getData().get(i).getItemType() == 36) rank--;
        }
        return rank;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListModel item) {
        switch (helper.getItemViewType()) {
            case 11:
                helper.addOnClickListener(R.id.ll_root);
                helper.addOnClickListener(R.id.iv_image);
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                if (item.getIfend() == 1) {
                    ((TextView) helper.getView(R.id.tv_history)).setText(context.getString(R.string.app_total)+item.getLastchapter());
                } else {
                    ((TextView) helper.getView(R.id.tv_history)).setText(context.getString(R.string.app_update)+item.getLastchapter());
                }
                ((TextView) helper.getView(R.id.tv_author)).setText(""+item.getAuthor());
                // The rank counts only book rows before this one, not ad rows. Ranks 0 to 2 show
                // medal images with no text; rank 3 shows "4".
                int rank = rankIndex(helper.getAdapterPosition());
                if (rank == 0) {
                    ((TextView) helper.getView(R.id.tv_num)).setText("");
                    ((TextView) helper.getView(R.id.tv_num)).setBackgroundResource(R.mipmap.icon_list_01);
                } else if (rank == 1) {
                    ((TextView) helper.getView(R.id.tv_num)).setText("");
                    ((TextView) helper.getView(R.id.tv_num)).setBackgroundResource(R.mipmap.icon_list_02);
                } else if (rank == 2) {
                    ((TextView) helper.getView(R.id.tv_num)).setText("");
                    ((TextView) helper.getView(R.id.tv_num)).setBackgroundResource(R.mipmap.icon_list_03);
                } else {
                    ((TextView) helper.getView(R.id.tv_num)).setText(""+(rank + 1));
                    ((TextView) helper.getView(R.id.tv_num)).setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
                // Set on every bind so a recycled holder always shows the rank view.
                helper.setVisible(R.id.tv_num, true);
                addTags((XCFlowLayout) helper.getView(R.id.xcflayout), item.getTag());
                ImageLoaderUtil.LoadImage(context, item.getPic(), (RoundedImagView) helper.getView(R.id.iv_image));
                break;
            case 36:

                adContainer = (FrameLayout) helper.getView(R.id.ad_container);
                // An ad is placed only on the first bind of a row. Setting adType to 4 stops later
                // rebinds from taking another ad; those rebinds put the row's own ad back.
                if (item.getAdType() == null || item.getAdType() == -1) {
                    // Marking the row before fetching means a later rebind never takes a second
                    // ad, even when this attempt finds none.
                    item.setAdType(4);

                    adList = adCallback.getAdList();
                    if (adList != null && adList.size() > 0) {
                        // A list of two uses its second entry and a list of one uses its first.
                        // With three or more, neither branch runs: no view is added and
                        // onAdListHandled is not called.
                        if (adList.size() == 2) {
                            adView = adList.get(1).getAdView();
                            if (adView != null) {
                                adContainer.setVisibility(View.VISIBLE);
                                if (adContainer.getChildCount() > 0) {
                                    // Removes any ad left in the container by the row this holder
                                    // showed before.
                                    adContainer.removeAllViews();
                                }
                                // A View can have only one parent, so it is detached from any
                                // earlier container before addView.
                                if (adView != null && adView.getParent() != null) {
                                    ((ViewGroup) adView.getParent()).removeView(adView);
                                }
                                if (adView != null) {
                                    adContainer.addView(adView);
                                    // Records the view so rebinds of this row restore it.
                                    rowAds.put(item, adView);
                                } else {
                                    item.setIsShowAd(-1);
                                    adContainer.setVisibility(View.GONE);
                                }
                            } else {
                                item.setIsShowAd(-1);
                                adContainer.setVisibility(View.GONE);
                            }
                            // Tells the host the list has been used for this row.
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
                                    rowAds.put(item, adView);
                                } else {
                                    item.setIsShowAd(-1);
                                    adContainer.setVisibility(View.GONE);
                                }
                            } else {
                                item.setIsShowAd(-1);
                                adContainer.setVisibility(View.GONE);
                            }
                            adCallback.onAdListHandled();
                        }
                    } else {
                        // With a null or empty list the row is marked as having no ad and hidden,
                        // and the host is still notified.
                        item.setIsShowAd(-1);
                        adContainer.setVisibility(View.GONE);
                        adCallback.onAdListHandled();
                    }
                } else {
                    // Rebind path: the row's own ad is moved back only when it is in some other
                    // container. A row that never got an ad keeps whatever the container already
                    // holds.
                    View ownAd = rowAds.get(item);
                    if (ownAd != null && ownAd.getParent() != adContainer) {
                        adContainer.removeAllViews();
                        if (ownAd.getParent() != null) {
                            ((ViewGroup) ownAd.getParent()).removeView(ownAd);
                        }
                        adContainer.addView(ownAd);
                    }
                }
                // Final visibility depends only on isShowAd, so a row marked -1 stays hidden on
                // every bind.
                if (item.getIsShowAd() != null && item.getIsShowAd() == -1) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    adContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Contract for a host that can reload ads and return its current ad list.
     */
    public interface AdCallback {
        void refreshAds();

        LinkedList<AdListEntity> getAds();
    }

    public void setPositionMap(HashMap<Integer, Integer> positionMap) {
        // Replaces the map reference; the adapter does not copy it.
        this.positionMap = positionMap;
    }

}

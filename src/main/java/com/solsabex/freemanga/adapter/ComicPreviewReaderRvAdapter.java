/*
 * Shows comic page pictures as type-1 rows. Each picture is stretched to the screen width, with
 * its height taken from the picture's own aspect ratio, and loaded through ImageLoaderUtil with
 * Glide options and a loading placeholder. When a row is recycled, its pending Glide load is
 * cleared. Clicks on the row container are registered for the adapter's child-click listener.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.db.ComicPicModel;
import com.solritec.common.client.utils.DensityUtils;
import com.solritec.common.client.utils.ImageLoaderUtil;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class ComicPreviewReaderRvAdapter extends BaseMultiItemQuickAdapter<ComicPicModel, BaseViewHolder> {

    private Context context;
    private List<ComicPicModel> picList;
    private ComicPicModel currentModel;

    private ImageView imageView;
    private SelectListener listener;

    public ComicPreviewReaderRvAdapter(List<ComicPicModel> picList, Context context) {
        super(picList);
        this.picList = picList;
        this.context = context;
        // Only type 1 is registered, so every ComicPicModel shown here must report item type 1.
        addItemType(1, R.layout.item_comic_reader);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicPicModel item) {
        int itemType = helper.getItemViewType();
        if (itemType == 1) {
            helper.addOnClickListener(R.id.rl_comic_reader);
            ImageView pvComic = (ImageView) helper.getView(R.id.pv_comic);
            int width = item.getWidth();
            int height = item.getHeight();
            // scale is height divided by width. For example, an 800 x 1200 picture on a 1080 px
            // wide screen gives 1.5, so the view becomes 1080 x 1620. A width of 0 makes this
            // division infinite or NaN.
            float scale = (float) height / (float) width;
            // full screen width, height scaled to the picture's aspect ratio
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DensityUtils.getScreenWidth(context),
                    (int) (DensityUtils.getScreenWidth(context) * scale));

            pvComic.setLayoutParams(layoutParams);
            // The view bounds already match the picture's ratio, so FIT_XY fills them without
            // visible stretching.
            pvComic.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderUtil.LoadImage(context, item.getUrl(), pvComic, new RequestOptions().dontAnimate().placeholder(R.mipmap.bg_loading).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL));
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.getItemViewType() == 1) {
            ImageView pvComic = (ImageView) holder.getView(R.id.pv_comic);
            if (pvComic != null) {
                // Clearing cancels any running load and releases the bitmap, so a reused row does
                // not briefly show an old page.
                Glide.with(context).clear(pvComic);
            }
        }
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        /**
         * Callback type kept through setListener, carrying a type string and a value string.
         */
        void onSelect(String type, String value);

    }

    public interface ChildClickListener {

        void onChildClick(View parentView, View childView, int position);
    }
}

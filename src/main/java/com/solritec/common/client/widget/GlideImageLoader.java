/*
 * Adapts the banner library's image loader by creating a plain ImageView per item and handing the
 * path and view to ImageLoaderUtil.LoadImage for display.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.widget.ImageView;

import com.solritec.common.client.utils.ImageLoaderUtil;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderUtil.LoadImage(context, path, imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

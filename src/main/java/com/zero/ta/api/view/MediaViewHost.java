package com.zero.ta.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mediation.ad.AdObject;

/**
 * The media area of an own (ADX) native ad: holds the MediaContainerView the ad's image or video
 * is shown in.
 */
public class MediaViewHost extends FrameLayout {
    private MediaContainerView mediaView;

    public MediaViewHost(Context context) {
        super(context);
    }

    public MediaViewHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupViews(AdObject adObject) {
        if (mediaView == null) {
            mediaView = new MediaContainerView(getContext());
            addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A native item is an AdObject too; its picture is its media part.
        AdObject media = adObject instanceof mediation.data.AdEvent ? ((mediation.data.AdEvent) adObject).getMedia() : adObject;
        mediaView.bindImageAd(media, ImageView.ScaleType.FIT_CENTER);
    }

    public MediaContainerView getMediaView() {
        return mediaView;
    }
}

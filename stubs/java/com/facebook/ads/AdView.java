// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// a banner. Each load answers with one plain banner naming the network and the placement id; it
// reports its impression once shown in a window, and a tap as a click.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A banner that never fails to load: loadAd posts to the main thread, draws a text banner whose
 * height is the AdSize dp times the screen density, and reports load and then impression, where
 * the real SDK fetches an ad over the network and can call onError instead.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                showBanner();
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onLoggingImpression(AdView.this);
                        }
                    }
                });
            }
        });
    }

    private void showBanner() {
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setText("Audience Network banner - placement " + placementId);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.DKGRAY);
        banner.setBackgroundColor(Color.rgb(0xE7, 0xF0, 0xFD));
        int height = adSize == null ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (adSize.getHeight() * getResources().getDisplayMetrics().density);
        addView(banner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(AdView.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}

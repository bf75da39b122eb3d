// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// the "AdChoices" mark of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        TextView mark = new TextView(context);
        mark.setText("AdChoices");
        mark.setTextSize(10);
        mark.setTextColor(Color.GRAY);
        addView(mark);
    }
}

// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// the view that shows a native ad's icon: here a plain square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showPlainIcon() {
        setBackgroundColor(Color.rgb(0x42, 0x67, 0xB2));
    }
}

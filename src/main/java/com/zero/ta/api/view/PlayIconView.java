/*
 * Plain ImageView that MediaContainerView centers over video ads as their play button.
 */
package com.zero.ta.api.view;

import android.content.Context;
import android.widget.ImageView;

public class PlayIconView extends ImageView {

    public PlayIconView(Context context) {
        super(context);
    }
}

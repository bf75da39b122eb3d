/*
 * Fixes the ad type to 5, which BaseAd passes to Constants.getAdType when it logs events.
 */
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadView;

public abstract class BaseEntirety extends BaseAd implements IadView {
    public BaseEntirety(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId,trackInfor);
    }
    @Override
    public int getAdType() {
        return 5;
    }

}

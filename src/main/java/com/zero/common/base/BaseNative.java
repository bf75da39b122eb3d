package com.zero.common.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Native adapter: loads mAdNumber ads of format mAdt into mNatives and binds views for clicks.
 */
public abstract class BaseNative extends BaseAd {
    protected int mAdNumber = 1;
    protected int mAdt;
    protected List<TAdNativeInfo> mNatives = new ArrayList<>();

    public BaseNative(Context context, String placementId, int adt, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
        this.mAdt = adt;
    }

    public abstract void initNative();

    public abstract void onNativeAdStartLoad();

    public abstract void registerViewForInteraction(ViewGroup root, List<View> views, TAdNativeInfo info);

    public abstract void unregisterView(TAdNativeInfo info);

    @Override
    public void loadAd() {
        super.loadAd();
        initNative();
        onNativeAdStartLoad();
    }

    /**
     * 0 keeps the ad; otherwise the reason it is dropped: no ad, a sensitive keyword in its text,
     * or no usable icon and image.
     */
    public int filter(TAdNativeInfo info) {
        if (info == null) {
            return TAdErrorCode.AD_FILTER_ERROR_CODE;
        }
        Set<String> keywords = SpUtil.getInstance().getStringSet("sensitive_keywords", null);
        if (keywords != null) {
            for (String keyword : keywords) {
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }
                if ((info.getTitle() != null && info.getTitle().contains(keyword))
                        || (info.getDescription() != null && info.getDescription().contains(keyword))) {
                    return TAdErrorCode.SENSITIVE_ERROR_CODE;
                }
            }
        }
        if (!info.isIconValid() && !info.isImageValid()) {
            return TAdErrorCode.AD_FILTER_ERROR_CODE;
        }
        return 0;
    }

    public boolean isNativeBanner() {
        return mAdt == 9;
    }

    public void setChoicesPosition(int position) {
    }

    /**
     * The loaded ads carry their media already; reports them as downloaded.
     */
    public void downloadMedia() {
        if (mNatives.isEmpty()) {
            mediaDownloadFailed(TAdErrorCode.DOWNLOAD_MEDIA_FAILED);
        } else {
            mediaDownloaded(mNatives);
        }
    }

    @Override
    public int getAdType() {
        return 3;
    }
}

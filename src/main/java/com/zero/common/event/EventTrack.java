/*
 * Offers one process-wide EventTrack instance and one logging method per tracking event, each
 * taking a TrackInfor; every method body shown is empty, so a call records nothing.
 */
package com.zero.common.event;

import androidx.annotation.NonNull;

import com.zero.common.bean.TrackInfor;

public class EventTrack {

    private static EventTrack eventTrack;

    /**
     * Creates the instance lazily; the null check is repeated inside the class lock so that two
     * threads racing on the first call do not both construct one, and later calls skip the lock.
     */
    public static EventTrack getInstance() {
        if (eventTrack == null) {
            synchronized (EventTrack.class) {
                if (eventTrack == null) {
                    eventTrack = new EventTrack();
                }
            }
        }
        return eventTrack;
    }

    /**
     * 发起配置请求
     */
    public void logEventConfigReq(@NonNull TrackInfor infor) {

    }

    /**
     * 返回配置结果
     */
    public void logEventConfigResponse(@NonNull TrackInfor infor) {

    }

    /**
     * 广告发起隐式请求
     */
    public void logEventLoadAd(@NonNull TrackInfor infor) {

    }

    /**
     * 发起广告隐式请求结果
     */
    public void logEventLoadAdResponse(@NonNull TrackInfor infor) {

    }

    /**
     * 请求渠道点击
     */
    public void logEventNetworkClick(@NonNull TrackInfor infor) {

    }

    /**
     * 渠道请求填充
     */
    public void logEventNetworkFill(@NonNull TrackInfor infor) {

    }

    /**
     * 渠道上报曝光
     */
    public void logEventNetworkImp(@NonNull TrackInfor infor) {

    }

    /**
     * 渠道广告发起请求
     */
    public void logEventNetworkReq(@NonNull TrackInfor infor) {

    }

    /**
     * 策略配置请求
     */
    public void logEventStrategyReq(@NonNull TrackInfor infor) {

    }

    /**
     * 策略返回结果
     */
    public void logEventStrategyResponse(@NonNull TrackInfor infor) {

    }

    /**
     * Unlike the other log methods, this one also takes a message string alongside the record.
     */
    public void logNativeVideoPlay(@NonNull TrackInfor infor, String message) {
    }

    public void logRewardedImpl(TrackInfor infor) {

    }
}

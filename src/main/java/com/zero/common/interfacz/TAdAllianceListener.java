/*
 * Receives an ad's lifecycle events; subclasses must implement click, close, error and show, while
 * the other callbacks have empty bodies and are overridden only when needed.
 */
package com.zero.common.interfacz;

import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;

import java.util.List;

public abstract class TAdAllianceListener {

    //广告被点击
    public abstract void onClicked();

    //广告消失
    public abstract void onClosed();

    /**
     * Abstract, so every subclass must handle errors reported as a TAdErrorCode.
     */
    public abstract void onAllianceError(TAdErrorCode code);

    //广告显示
    public abstract void onShow();

    //给到用户广告回调
    public void onAllianceLoad() {
    }

    //广告加载成功
    public void onAllianceLoad(List<TAdNativeInfo> adInfo) {
    }

    //广告请求开始
    public void onAllianceStart() {
    }

    //广告媒体资源下载完成
    public void onMediaDownloaded(List<TAdNativeInfo> adInfo) {
    }

    //广告媒体资源下载失败
    public void onMediaDownloadFailed(TAdErrorCode code) {
    }

    public void onRewarded() {
    }

    public void onClickIntercept(InterceptAdapter interceptor) {
    }

    public void onAllianceConfigVersionLoad(String configVersion, String strategyVersion) {
    }
}

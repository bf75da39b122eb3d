/*
 * Adds loading controls to the cacheable ad: a timeout, placement id, request body and delay, plus
 * loadAd(), and stopLoader() for an unfinished load.
 */
package com.zero.common.interfacz;

import com.zero.common.bean.TAdRequestBody;

public interface Iad extends ICacheAd {

    void setTimeout(int timeoutSecond);

    //加载广告
    void loadAd();


    //未完成加载终止操作
    void stopLoader();


    void setId(String placementId);

    void setRequestBody(TAdRequestBody requestBody);

    TAdRequestBody getRequestBody();

    void setDelay(int delay);

    int getDelay();
}

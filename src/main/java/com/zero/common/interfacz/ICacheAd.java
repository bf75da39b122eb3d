/*
 * Declares what a loaded ad offers for caching: its type and network codes, placement id,
 * priority, validity limit, an expiry check and resource release.
 */
package com.zero.common.interfacz;

import com.zero.common.constant.Constants;

/**
 * 广告加载接口声明
 *
 */
public interface ICacheAd {

    //设置此广告的渠道
    void setAdSource(@Constants.AdSourceInt int adSource);

    //获取此广告的类型，请参看Constants.AdType
    @Constants.AdTypeInt
    int getAdType();

    //获取渠道来自哪家
    @Constants.AdSourceInt
    int getAdSource();

    String getPlacementId();
 
    //释放资源
    void destroyAd();

    //优先级
    int getPriority();    
    
    //验证缓存数据有效期，超过有效期代表无效
    long getValidTimeLimit();
    
    //是否已过期
    boolean isExpired();

}

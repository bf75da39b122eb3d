/*
 * Declares one method, logEvent, which takes a string tid and a long code.
 */
package com.zero.common.event;

/**
 * 埋点统计接口，可以自己实现
 */
public interface ITrack {

    void logEvent(String tid, long code);

}

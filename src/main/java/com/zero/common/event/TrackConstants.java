/*
 * Keeps the tracking constants in three groups: event name strings, record field keys and long
 * ids.
 */
package com.zero.common.event;

public class TrackConstants {

    /**
     * TrackEvent and Tid declare the same ten member names, so one name such as AD_FILL finds both
     * an event's string name and its long id.
     */
    public interface TrackEvent {
        String STRATEGY_REQUEST = "strategy_config_req";
        String STRATEGY_RESULT = "strategy_config_result";
        String CONFIG_REQUEST = "config_req";
        String CONFIG_RESULT = "result";
        String AD_REQUEST = "req";
        String AD_FILL = "fill";
        String ALLIANCE_REQUEST = "start_network_request";
        String ALLIANCE_FILL = "loaded";
        String ALLIANCE_IMPRESSION = "imp";
        String ALLIANCE_CLICK = "click";
    }

    /**
     * Each key is a lowercase snake-case string that names one piece of event data.
     */
    public interface TrackField {
        String TK = "tk";
        String SID = "sid";
        String TIME = "time";
        String AID = "aid";
        String PMID = "pmid";
        String AD_TYPE = "ad_type";
        String NW = "nw";
        String CODE = "code";
        String CCODE = "ccode";
        String SDK_VERSION = "sdk_v";
        String APP_VERSION = "app_v";
        String NET_TYPE = "net_type";
        String CONFIG_VERSION = "config_v";
        String STRATEGY = "strategy";
    }

    /**
     * All ten values differ, so no two events share an id.
     */
    public interface Tid {
        long STRATEGY_REQUEST = 687860000005L;
        long STRATEGY_RESULT = 687860000006L;
        long CONFIG_REQUEST = 687860000003L;
        long CONFIG_RESULT = 687860000004L;
        long AD_REQUEST = 687860000001L;
        long AD_FILL = 687860000002L;
        long ALLIANCE_REQUEST = 687860000007L;
        long ALLIANCE_FILL = 687860000008L;
        long ALLIANCE_IMPRESSION = 687860000009L;
        long ALLIANCE_CLICK = 687860000010L;
    }
}

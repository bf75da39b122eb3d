package com.zero.adx.data.bean.response;

import java.util.Set;

/**
 * Answer of the own-ad config sync.
 */
public class AdSyncConfig {
    public Config config;

    public static class Config {
        public int isAllowSkipOut;
        /** Hours between syncs. */
        public int intervalTime;
        public int silenceDays;
        public Set<String> sensitiveKeywords;
        public String bidUrl;
    }
}

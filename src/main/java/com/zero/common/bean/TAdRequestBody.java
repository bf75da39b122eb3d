/*
 * Carries the options for one ad request: a listener, a bit mask of FLAG_ values, a fetch count
 * and two boolean switches. Callers fill an AdRequestBodyBuild through chained setters and call
 * build(), whose constructor copies each builder field into a new body. After that the body's
 * flag, fetch count and listener can still be changed, and copyAttributes moves settings from one
 * body to another.
 */
package com.zero.common.bean;

import com.zero.common.interfacz.TAdAllianceListener;

// 广告请求body
public class TAdRequestBody {
    /**
     * Each flag is a distinct power of two, so flags combine with OR: adding FLAG_USE_CACHE and
     * then FLAG_FILL_CACHE leaves flag at 1 | 4 = 5.
     */
    public static final int FLAG_USE_CACHE = 1;
    public static final int FLAG_FILL_CACHE = 4;
    public static final int FLAG_NO_WAIT_BEST_AD = 8;
    public static final int FLAG_NOT_AUTO_APPEND_CACHE = 16;

    private boolean showInterstitialAdByApk;//插页广告是否打开apk
    private TAdAllianceListener mAllianceListener;
    private int flag;
    private int fetchNum;
    private boolean urlForImage;

    /**
     * Defaults are no listener, both booleans false, flag 0 and a fetch count of 1, so build()
     * with no setters asks for one ad with no flags.
     */
    public static class AdRequestBodyBuild {
        private TAdAllianceListener mAllianceListener = null;
        private boolean showInterstitialAdByApk = false;
        private boolean urlForImage = false;

        private int flag;
        private int fetchNum = 1;

        /**
         * OR-ing keeps the earlier bits, so adding the same flag twice changes nothing; setFlag
         * instead replaces the whole mask.
         */
        public AdRequestBodyBuild addFlag(int flag) {
            this.flag |= flag;
            return this;
        }

        public TAdRequestBody build() {
            return new TAdRequestBody(this);
        }

        public TAdAllianceListener getAllianceListener() {
            return mAllianceListener;
        }

        public boolean isShowInterstitialAdByApk() {
            return showInterstitialAdByApk;
        }

        public AdRequestBodyBuild setAllianceListener(TAdAllianceListener mAllianceListener) {
            this.mAllianceListener = mAllianceListener;
            return this;
        }

        //同时获取的广告数量
        public AdRequestBodyBuild setFetchNum(int fetchNum) {
            this.fetchNum = fetchNum;
            return this;
        }

        public AdRequestBodyBuild setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public AdRequestBodyBuild setReturnUrlsForImageAssets(boolean urlForImage) {
            this.urlForImage = urlForImage;
            return this;
        }

        //是否打开插页广告打开apk
        public AdRequestBodyBuild showInterstitialAdByApk(boolean showInterstitialAdByApk) {
            this.showInterstitialAdByApk = showInterstitialAdByApk;
            return this;
        }

        @Override
        public String toString() {
            return "AdRequestBodyBuild{" +
                    "mAllianceListener=" + mAllianceListener +
                    ", showInterstitialAdByApk=" + showInterstitialAdByApk +
                    ", urlForImage=" + urlForImage +
                    '}';
        }
    }

    public void addFlag(int flag) {
        this.flag |= flag;
    }

    /**
     * Copies only the flag, the fetch count and the interstitial switch from the given body; this
     * body's listener and image-URL switch stay as they were.
     */
    public void copyAttributes(TAdRequestBody body) {
        this.flag = body.flag;
        this.fetchNum = body.fetchNum;
        this.showInterstitialAdByApk = body.showInterstitialAdByApk;
    }

    public TAdAllianceListener getAllianceListener() {
        return mAllianceListener;
    }

    public int getFetchNum() {
        return fetchNum;
    }

    /**
     * True only when every bit of the argument is set: with flag 5, hasFlag(4) is true but
     * hasFlag(12) is false because 5 & 12 is 4; hasFlag(0) is always true.
     */
    public boolean hasFlag(int flag) {
        return (this.flag & flag) == flag;
    }

    public boolean isShowInterstitialAdByApk() {
        return showInterstitialAdByApk;
    }

    public void setAllianceListener(TAdAllianceListener mAllianceListener) {
        this.mAllianceListener = mAllianceListener;
    }

    public void setFetchNum(int fetchNum) {
        this.fetchNum = fetchNum;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Reads the builder's private fields directly, which the enclosing class may do; the listener
     * reference is shared with the builder, not copied.
     */
    public TAdRequestBody(AdRequestBodyBuild requestBodyBuild) {
        this.mAllianceListener = requestBodyBuild.getAllianceListener();
        this.showInterstitialAdByApk = requestBodyBuild.isShowInterstitialAdByApk();
        this.flag = requestBodyBuild.flag;
        this.fetchNum = requestBodyBuild.fetchNum;
        this.urlForImage = requestBodyBuild.urlForImage;
    }

    public boolean isReturnUrlsForImageAssets() {
        return urlForImage;
    }

    @Override
    public String toString() {
        return "TAdRequestBody{" +
                "mAllianceListener=" + mAllianceListener +
                ", showInterstitialAdByApk=" + showInterstitialAdByApk +
                '}';
    }
}

package mediation.config;

import com.zero.common.utils.SpUtil;

/**
 * Request settings of an own-ad placement, built by the adapter from the synced media config:
 * the ad API address and the valid-impression thresholds.
 */
public class AdEvent {
    public String apiAddress;
    public int minImpressionTime;
    public float minVisiblePercent;

    public AdEvent(Builder builder) {
        apiAddress = builder.apiAddress;
        minImpressionTime = builder.validImpDuration;
        minVisiblePercent = builder.validPxRate;
    }

    public String getApiAddress() {
        return apiAddress;
    }

    /**
     * The settings the synced media config left in SpUtil (see MediaSync), for the ADX adapters.
     */
    public static AdEvent fromSavedConfig() {
        return new Builder()
                .setApiAddress(SpUtil.getInstance().getString("hippo_api_address"))
                .setValidImpDuration(SpUtil.getInstance().getInt("validImp_duration", 0))
                .setValidPxRate(SpUtil.getInstance().getInt("valid_pxrate", 0))
                .build();
    }

    public static class Builder {
        public String apiAddress;
        public int validImpDuration;
        public int validPxRate;

        public Builder setApiAddress(String apiAddress) {
            this.apiAddress = apiAddress;
            return this;
        }

        public Builder setValidImpDuration(int validImpDuration) {
            this.validImpDuration = validImpDuration;
            return this;
        }

        public Builder setValidPxRate(int validPxRate) {
            this.validPxRate = validPxRate;
            return this;
        }

        public AdEvent build() {
            return new AdEvent(this);
        }
    }
}

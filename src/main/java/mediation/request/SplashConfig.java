/*
 * A snapshot of a Builder's listener and timeout. The Builder has no timeout setter, so a config
 * built through it keeps the 10000 ms default unless the public field is assigned directly.
 */
package mediation.request;

/**
 * Parameters of one own-ad request: the app's listener and the load timeout in milliseconds.
 */
public class SplashConfig {
    public SplashListener listener;
    public int timeout;

    public SplashConfig(Builder builder) {
        listener = builder.listener;
        timeout = builder.timeout;
    }

    public SplashListener getListener() {
        return listener;
    }

    public int getTimeout() {
        return timeout;
    }

    public static class Builder {
        public SplashListener listener;
        public int timeout = 10000;

        public Builder setListener(SplashListener listener) {
            this.listener = listener;
            return this;
        }

        public SplashConfig build() {
            return new SplashConfig(this);
        }
    }
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's configuration (not served by any registry): the settings are
 * taken but there is no ad service to give them to.
 */
public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}

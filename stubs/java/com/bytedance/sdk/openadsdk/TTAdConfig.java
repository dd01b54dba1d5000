/*
 * Stand-in for the Pangle (GroMore) ad SDK's init config, which can't be had here. The placeholder
 * ads need no app id, name or debug flag, so the builder takes them and keeps none.
 */
package com.bytedance.sdk.openadsdk;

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

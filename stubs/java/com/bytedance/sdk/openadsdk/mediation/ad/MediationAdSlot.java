/*
 * Stand-in for GroMore's mediation options of an ad request.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private boolean muted;
    private float volume;
    private final Map<String, Object> extra = new HashMap<>();
    private MediationSplashRequestInfo splashRequestInfo;

    public boolean isMuted() {
        return muted;
    }

    public float getVolume() {
        return volume;
    }

    public Map<String, Object> getExtraObject() {
        return extra;
    }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preload) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extra.put(key, value);
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            slot.splashRequestInfo = info;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}

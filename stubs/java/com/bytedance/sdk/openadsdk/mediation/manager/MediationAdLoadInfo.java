/*
 * Stand-in for GroMore's per-network load record of one ad request.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdLoadInfo {
    private final String slotId;

    public MediationAdLoadInfo(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public String toString() {
        return "load " + slotId;
    }
}

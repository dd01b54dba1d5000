/*
 * Stand-in for GroMore's mediation manager of a loaded ad: its price, readiness and load records.
 * The stand-in mediates one network, so the shown and the best eCPM are the same.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediationBaseManager {
    private final MediationAdEcpmInfo info;
    private boolean shown;

    public MediationBaseManager(MediationAdEcpmInfo info) {
        this.info = info;
    }

    /** An ad can be shown once. */
    public void shown() {
        shown = true;
    }

    public boolean isReady() {
        return !shown;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return info;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return info;
    }

    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.singletonList(info);
    }

    public List<MediationAdLoadInfo> getAdLoadInfo() {
        List<MediationAdLoadInfo> list = new ArrayList<>();
        list.add(new MediationAdLoadInfo(info.getSlotId()));
        return list;
    }
}

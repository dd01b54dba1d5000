/*
 * Stand-in for GroMore's eCPM info of a mediated ad (network, slot, price).
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String customSdkName;
    private final String slotId;
    private final String ecpm;

    public MediationAdEcpmInfo(String sdkName, String customSdkName, String slotId, String ecpm) {
        this.sdkName = sdkName;
        this.customSdkName = customSdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getCustomSdkName() {
        return customSdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    /** 0: waterfall (no bidding). */
    public int getReqBiddingType() {
        return 0;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }

    @Override
    public String toString() {
        return sdkName + "/" + slotId + "/" + ecpm;
    }
}

/*
 * Stand-in for GroMore's fallback ("bottom") splash request: network, slot, app id and app key.
 * The stand-in's splash always comes from its one network, so the fallback is never asked for.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}

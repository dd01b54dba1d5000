/*
 * Stand-in for the Pangle ad SDK's load type (the app loads at once: LOAD).
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

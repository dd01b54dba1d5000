/*
 * Stand-in for the Pangle ad SDK's load type (load now vs preload).
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}

/*
 * The Pangle stand-in's own settings (no counterpart in the real SDK): which ad slots get no fill,
 * whose reward videos end with the reward refused, and the eCPM each slot bids. Every slot fills
 * at eCPM "0", and its videos reward, unless set here.
 */
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AdFill {
    public static final Set<String> noFill = new HashSet<>();
    public static final Set<String> noReward = new HashSet<>();
    public static final Map<String, String> ecpm = new HashMap<>();

    private AdFill() {
    }

    static boolean fills(AdSlot slot) {
        return slot.getCodeId() != null && !slot.getCodeId().isEmpty() && !noFill.contains(slot.getCodeId());
    }

    static boolean rewards(AdSlot slot) {
        return !noReward.contains(slot.getCodeId());
    }

    static String ecpmOf(AdSlot slot) {
        String value = ecpm.get(slot.getCodeId());
        return value == null ? "0" : value;
    }
}

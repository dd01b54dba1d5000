/*
 * Stand-in for an internal class of the Pangle SDK: the registry of Bridge callers by key.
 */
package com.bytedance.sdk.openadsdk.zn;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Caller;

public class c {
    private final SparseArray<Caller> callers = new SparseArray<>();

    public void c(int key, Caller caller) {
        callers.put(key, caller);
    }

    public Caller zn(int key) {
        return callers.get(key);
    }
}

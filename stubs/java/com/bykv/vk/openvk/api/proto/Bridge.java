/*
 * Stand-in for the Pangle SDK's Bridge protocol: a numbered call with its arguments as a ValueSet.
 */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet valueSet, Class<T> cls);

    ValueSet values();
}

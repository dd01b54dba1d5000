/*
 * Stand-in for the Pangle SDK's Caller: the far end of a Bridge call.
 */
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int id, ValueSet valueSet, Class<T> cls);
}

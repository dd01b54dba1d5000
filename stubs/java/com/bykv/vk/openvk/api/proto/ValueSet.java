/*
 * Stand-in for the Pangle SDK's ValueSet: call arguments keyed by int.
 */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> cls);

    int intValue(int key);

    float floatValue(int key);

    long longValue(int key);
}

/*
 * Stand-in for the Pangle SDK's Bridge event result.
 */
package com.bykv.vk.openvk.api.proto;

public interface Result {
    int code();
}

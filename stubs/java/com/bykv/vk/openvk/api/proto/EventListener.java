/*
 * Stand-in for the Pangle SDK's event listener of the Bridge protocol.
 */
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    ValueSet onEvent(int event, Result result);
}

/*
 * Stand-in for the Pangle SDK's Bridge event result: the app hands none on (its events carry null),
 * so it stands as the type of EventListener.onEvent's argument only.
 */
package com.bykv.vk.openvk.api.proto;

public interface Result {
}

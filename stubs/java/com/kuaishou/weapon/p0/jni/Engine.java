/*
 * Stand-in for the Kuaishou SDK's anti-fraud engine ("weapon"). Its native library can't load on
 * this host, so it reports not loaded.
 */
package com.kuaishou.weapon.p0.jni;

public class Engine {
    public static boolean loadSuccess = false;
}

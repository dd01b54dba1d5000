package com.garrilix.sleep;

/**
 * The sleep module's binding variable ids: ALL for every property, LIMIT for viewModel, KIND for
 * the click proxy (proxy / clickProxy / proxyClick).
 */
public class SleepConstants {
    public static final int ALL = 0;
    public static final int KIND = 1;
    public static final int LIMIT = 2;
}

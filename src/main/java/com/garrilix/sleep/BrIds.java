package com.garrilix.sleep;

/**
 * The sleep module's binding variable ids: ALL for every property, VIEW_MODEL for viewModel, PROXY
 * for the click proxy (proxy / clickProxy / proxyClick).
 */
public class BrIds {
    /**
     * These values must match what convertBrIdToString and each setVariable check.
     */
    public static final int ALL = 0;
    public static final int PROXY = 1;
    public static final int VIEW_MODEL = 2;
}

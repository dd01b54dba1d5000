package com.garrilix.group;

/** Variable ids of com.garrilix.group's bindings. */
public class BR {
    /**
     * These ids must match the names convertBrIdToString in DataBinderMapperImpl returns.
     */
    public static final int _all = 0;
    public static final int vm = 1;
    public static final int click = 2;
    public static final int res = 3;
    public static final int resource = 4;
    public static final int fragment = 5;
    public static final int controller = 6;
    public static final int viewModel = 7;
    public static final int item = 8;
}

package com.weldeza.home;

/** Binding variable ids of com.weldeza.home's layouts. */
public class BR {
    /**
     * _all (0) stands for every variable at once. These ids must match convertBrIdToString in
     * DataBinderMapperImpl.
     */
    public static final int _all = 0;

    public static final int viewModel = 1;
}

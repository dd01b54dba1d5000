package com.garrilix.walk;

/** Binding variable ids of com.garrilix.walk's layouts. */
public class BR {
    public static final int _all = 0;

    public static final int handler = 1;

    public static final int payType = 2;

    public static final int state = 3;
}

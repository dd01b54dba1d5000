package com.garrilix.walk;

/** Binding variable ids of com.garrilix.walk's layouts. */
public class BR {
    /**
     * Ids are shared by all of this module's layouts. 0 stands for every variable, and each id
     * must keep its name in convertBrIdToString.
     */
    public static final int _all = 0;

    public static final int handler = 1;

    public static final int payType = 2;

    public static final int state = 3;

    // The withdraw dialogs' and the red reward page's variables
    public static final int clickHandler = 4;

    public static final int controller = 5;

    public static final int click = 6;

    public static final int vm = 7;

    public static final int item = 8;
}

package com.common.setting;

/**
 * ALL, CLICK and ERROR_DESCRIPTION match the indices 0, 2 and 4 in BrNameMap.
 */
public class BrIds {
    public static final int ALL = 0;
    public static final int CLICK = 2;
    public static final int ERROR_DESCRIPTION = 4;
    public static final int MISC_ID = 19;
}

package com.garrilix.earn_appWidget;

/** The earn widget module's binding variable ids (0 is "_all"). */
public class BrIds {
    public static final int ALL = 0;
    /**
     * These must match the ids DataBinderMapperImpl maps to "handler" and "_all".
     */
    public static final int HANDLER = 1;
}

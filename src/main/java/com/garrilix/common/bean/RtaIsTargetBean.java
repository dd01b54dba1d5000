package com.garrilix.common.bean;

/** Whether the user is an RTA target, offered the one-tap withdrawal. */
public class RtaIsTargetBean {
    /**
     * There is no setter, so the value stays false unless it is set by reflection.
     */
    private boolean is_rta_target;

    public boolean is_rta_target() {
        return is_rta_target;
    }
}

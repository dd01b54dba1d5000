package com.garrilix.common.bean.walk;

/**
 * WeChat's answer to an auth request, posted by WXEntryActivity: the auth code and the position
 * (slot) that asked for it, or, when refused or cancelled, the position and WeChat's error code.
 */
public class BindWXEvent {
    public String code;
    public String position;
    /** 0 for an auth code; else WeChat's error code (-4 refused, -2 cancelled, -7 other). */
    public int resultCode;

    /**
     * With the auth-code constructor resultCode stays 0, which marks success.
     */
    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    /**
     * With the failure constructor code stays null, so check resultCode before reading code.
     */
    public BindWXEvent(String position, int resultCode) {
        this.position = position;
        this.resultCode = resultCode;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }

    public int getResultCode() {
        return resultCode;
    }
}

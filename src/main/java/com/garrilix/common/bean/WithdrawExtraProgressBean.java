package com.garrilix.common.bean;

/** One "watch video N" row of the extra withdrawal: 0 to do, 1 the current one, 2 done. */
public class WithdrawExtraProgressBean {
    private String text;
    /**
     * This stays 0 (to do) until it is set.
     */
    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

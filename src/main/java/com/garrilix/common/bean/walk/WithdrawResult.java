package com.garrilix.common.bean.walk;

/** A withdrawal's answer: its status, pay type (txType) and the tips to show. */
public class WithdrawResult {
    private int status;
    private int txType;
    /**
     * The two tips have getters only, and nothing in this class sets them.
     */
    private String withdraw_tips;
    private String withdraw_tips2;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }
}

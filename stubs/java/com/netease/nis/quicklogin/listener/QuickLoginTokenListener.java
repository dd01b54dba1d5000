package com.netease.nis.quicklogin.listener;

/** Stand-in for YiDun's one-tap token listener (com.netease.nis.quicklogin.listener). */
public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);
}

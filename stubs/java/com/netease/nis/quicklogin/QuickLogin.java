package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

/**
 * Stand-in for YiDun's one-tap login SDK (com.netease.nis.quicklogin.QuickLogin): onePass answers
 * on the main looper with a fresh token and access code once init has run and the device gives its
 * phone number (TelephonyManager's line 1 number), else with an error.
 */
public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private String businessId;
    private Context context;
    /** The look of the one-tap dialog, with its custom views. */
    public UnifyUiConfig uiConfig;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
        this.context = context;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    /**
     * This gives random UUIDs and makes no network call, unlike YiDun's SDK, where the access code
     * comes from the carrier's network.
     */
    public void onePass(QuickLoginTokenListener listener) {
        String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (businessId == null) listener.onGetTokenError(token, "未初始化");
            else if (TextUtils.isEmpty(phoneNumber())) listener.onGetTokenError(token, "无法获取本机号码");
            else listener.onGetTokenSuccess(token, UUID.randomUUID().toString());
        });
    }

    private String phoneNumber() {
        try {
            return context.getSystemService(TelephonyManager.class).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}

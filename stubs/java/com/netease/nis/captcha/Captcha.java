package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for NetEase YiDun's captcha SDK (com.netease.nis.captcha.Captcha): validate() answers
 * the configured listener on the main looper, as a solved puzzle (a fresh validate token) or, when
 * a test sets {@link #solves} false, a failed one.
 */
public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** Whether the user solves the next puzzle. */
    public static boolean solves = true;
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            c.listener.onReady();
            if (solves) {
                c.listener.onValidate("true", c.captchaId + ":" + UUID.randomUUID(), "");
                c.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
            } else {
                c.listener.onValidate("false", "", "验证失败");
            }
        });
    }

    public void destroy() {
        configuration = null;
    }
}

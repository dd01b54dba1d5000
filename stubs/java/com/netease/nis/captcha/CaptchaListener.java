package com.netease.nis.captcha;

/** Stand-in for YiDun's captcha listener (com.netease.nis.captcha.CaptchaListener). */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}

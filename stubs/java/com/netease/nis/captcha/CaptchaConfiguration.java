package com.netease.nis.captcha;

import android.content.Context;

/** Stand-in for YiDun's captcha configuration and its builder (com.netease.nis.captcha). */
public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        listener = b.listener;
    }

    public static class Builder {
        private String captchaId = "";
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /** Puzzle or no-sense check: the stand-in answers both alike. */
        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        /** The puzzle's size ("small", ...); the stand-in shows none. */
        public Builder size(String size) {
            return this;
        }

        /**
         * The timeout is ignored in this stub, unlike YiDun's builder, which keeps it for the
         * captcha.
         */
        public Builder timeout(long millis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}

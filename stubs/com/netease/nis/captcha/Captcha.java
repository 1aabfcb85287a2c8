// Stand-in for the captcha SDK (com.netease.nis.captcha.Captcha), which no registry serves; its member names
// follow the calls' use. It shows nothing: validating hands a fresh validate token to the listener at once.
package com.netease.nis.captcha;

import android.content.Context;

import java.util.UUID;

public class Captcha {
    private CaptchaListener listener;

    public Captcha(Context context) {
    }

    public void setCaptchaId(String captchaId) {
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeout(int timeout) {
    }

    public void setUser(String user) {
    }

    public void setCaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** Prepares the captcha (nothing to prepare here). */
    public void start() {
    }

    /** Validates: answers "true" and a non-empty validate token. */
    public void validate() {
        listener.onValidate("true", UUID.randomUUID().toString(), "");
    }
}

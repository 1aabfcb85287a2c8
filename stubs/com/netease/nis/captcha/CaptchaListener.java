// Stand-in for the captcha SDK's listener (com.netease.nis.captcha.CaptchaListener), as BindPhoneActivity and
// WithdrawActivity implement it.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady(boolean ready);

    /** Validation finished: result, validate token, message. */
    void onValidate(String result, String validate, String message);

    void onError(String error);

    void closeWindow();

    void onCancel();
}

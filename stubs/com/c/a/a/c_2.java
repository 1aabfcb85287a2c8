// Stand-in for the captcha SDK's callback (com.c.a.a.c_2), as BindPhoneActivity and WithdrawActivity implement it.
package com.c.a.a;

public interface c_2 {
    void a(boolean ready);

    /** Validation finished: result, validate token, message. */
    void a(String result, String validate, String message);

    void a(String error);

    void a();

    void b();
}

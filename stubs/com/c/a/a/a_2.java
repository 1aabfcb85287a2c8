// Stand-in for the captcha SDK (com.c.a.a.a_2): shows nothing; validating hands a fresh validate token to the
// callback at once.
package com.c.a.a;

import android.content.Context;

import java.util.UUID;

public class a_2 {
    private c_2 callback;

    public a_2(Context context) {
    }

    public void b(String appId) {
    }

    public void a(boolean debug) {
    }

    public void a(int timeout) {
    }

    public void a(String user) {
    }

    public void a(c_2 callback) {
        this.callback = callback;
    }

    /** Prepares the captcha (nothing to prepare here). */
    public void b() {
    }

    /** Validates: answers "true" and a non-empty validate token. */
    public void c() {
        callback.a("true", UUID.randomUUID().toString(), "");
    }
}

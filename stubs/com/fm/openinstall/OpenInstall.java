// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall): there is no install data here; getInstall
// answers the listener at once with an error.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.g.b_2;

public class OpenInstall {
    public static void init(Context context) {
    }

    public static void setDebug(boolean debug) {
    }

    public static void getInstall(com.fm.openinstall.f.a_2 listener) {
        listener.a(null, new b_2(-1, "no install data"));
    }
}

// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall): there is no install data here; getInstall
// answers the listener at once with an error.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.Error;

public class OpenInstall {
    public static void init(Context context) {
    }

    public static void setDebug(boolean debug) {
    }

    public static void getInstall(AppInstallListener listener) {
        listener.onInstallFinish(null, new Error(-1, "no install data"));
    }
}

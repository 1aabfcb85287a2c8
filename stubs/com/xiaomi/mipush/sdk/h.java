// Stand-in for the Xiaomi push SDK's receiver base class (com.xiaomi.mipush.sdk.h): a BroadcastReceiver for
// ACTION whose onReceive hands the message in EXTRA_MESSAGE (an e or a d_2) to the callback EXTRA_KIND names.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class h extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_MESSAGE = "message";
    public static final String PASS_THROUGH = "pass_through";
    public static final String CLICKED = "clicked";
    public static final String ARRIVED = "arrived";
    public static final String COMMAND = "command";
    public static final String REGISTER = "register";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (intent.getStringExtra(EXTRA_KIND)) {
            case PASS_THROUGH: a(context, (e) message); break;
            case CLICKED: b(context, (e) message); break;
            case ARRIVED: c(context, (e) message); break;
            case COMMAND: a(context, (d_2) message); break;
            case REGISTER: b(context, (d_2) message); break;
        }
    }

    /** A pass-through message arrived. */
    public void a(Context context, e message) {
    }

    /** A notification was clicked. */
    public void b(Context context, e message) {
    }

    /** A notification arrived. */
    public void c(Context context, e message) {
    }

    /** The result of a command. */
    public void a(Context context, d_2 result) {
    }

    /** The result of registering. */
    public void b(Context context, d_2 result) {
    }
}

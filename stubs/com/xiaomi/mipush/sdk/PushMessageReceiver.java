// Stand-in for the Xiaomi push SDK's receiver base class (com.xiaomi.mipush.sdk.PushMessageReceiver): a
// BroadcastReceiver for ACTION whose onReceive hands the message in EXTRA_MESSAGE (a MiPushMessage or a
// MiPushCommandMessage) to the callback EXTRA_KIND names.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_MESSAGE = "message";
    public static final String PASS_THROUGH = "pass_through";
    public static final String CLICKED = "clicked";
    public static final String ARRIVED = "arrived";
    public static final String COMMAND = "command";
    public static final String REGISTER = "register";

    /**
     * Dispatch here reads only the made-up kind and message extras, which MiPushClient's broadcast
     * supplies; the SDK feeds its receiver from its own service messages, not from these extras.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (intent.getStringExtra(EXTRA_KIND)) {
            case PASS_THROUGH: onReceivePassThroughMessage(context, (MiPushMessage) message); break;
            case CLICKED: onNotificationMessageClicked(context, (MiPushMessage) message); break;
            case ARRIVED: onNotificationMessageArrived(context, (MiPushMessage) message); break;
            case COMMAND: onCommandResult(context, (MiPushCommandMessage) message); break;
            case REGISTER: onReceiveRegisterResult(context, (MiPushCommandMessage) message); break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage result) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage result) {
    }
}

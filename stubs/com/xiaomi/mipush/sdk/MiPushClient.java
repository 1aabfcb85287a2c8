// Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk.MiPushClient): no push service here;
// registration is accepted locally and its result ("register", regId, code 0) is broadcast to the app's push
// receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.command = "register";
        result.arguments.add("local-" + appId);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.REGISTER)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, result));
    }
}

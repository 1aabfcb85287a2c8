// Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk.c_2): no push service here; registration
// is accepted locally and its result ("register", regId, code 0) is broadcast to the app's push receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class c_2 {
    public static void a(Context context, String appId, String appKey) {
        d_2 result = new d_2();
        result.command = "register";
        result.arguments.add("local-" + appId);
        context.sendBroadcast(new Intent(h.ACTION).setPackage(context.getPackageName())
                .putExtra(h.EXTRA_KIND, h.REGISTER).putExtra(h.EXTRA_MESSAGE, result));
    }
}

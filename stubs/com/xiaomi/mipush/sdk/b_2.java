// Stand-in for the Xiaomi push SDK's logger setup (com.xiaomi.mipush.sdk.b_2): nothing is logged, so the logger given is not kept.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b_2 {
    public static void a(Context context, com.xiaomi.a.a.c.a_2 l) {
    }
}

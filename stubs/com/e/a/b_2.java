// Stand-in for Umeng analytics (com.e.a.b_2, config class b_3): nothing is recorded.
package com.e.a;

import android.content.Context;

public class b_2 {
    public static void a(b_3 config) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static class b_3 {
        public b_3(Context context, String appKey, String channel) {
        }
    }
}

// Stand-in for the Walle channel reader (com.b.a.a.g): the apk carries no channel, so it answers null.
package com.b.a.a;

import android.content.Context;

public class g {
    public static String a(Context context) {
        return null;
    }
}

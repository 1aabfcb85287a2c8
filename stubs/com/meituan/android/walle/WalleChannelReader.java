// Stand-in for the Walle channel reader (com.meituan.android.walle.WalleChannelReader): the apk carries no
// channel, so it answers null.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}

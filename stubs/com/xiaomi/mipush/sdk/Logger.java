// Stand-in for the Xiaomi push SDK's logger setup (com.xiaomi.mipush.sdk.Logger): nothing is logged, so the
// logger given is not kept.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    public static void setLogger(Context context, LoggerInterface logger) {
    }
}

/*
 * Reports the screen width in pixels from the system display metrics.
 */
package cn.com.iv.util;

import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

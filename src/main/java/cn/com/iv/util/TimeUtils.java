/*
 * Formats epoch milliseconds as text with the caller's SimpleDateFormat pattern and time zone.
 */
package cn.com.iv.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}

// Stand-in for the debug logger util.log.DebugLog: writes to the Android log.
package util.log;

import android.util.Log;

public class DebugLog {
    public static void debug(String message) {
        Log.d("DebugLog", message);
    }
}

package cn.com.iv.util;

import android.preference.PreferenceManager;

/**
 * Writes to the app's default shared preferences.
 */
public class PrefsUtils {

    public static void put(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(AppInitializer.getContext())
                .edit().putString(key, value).apply();
    }
}

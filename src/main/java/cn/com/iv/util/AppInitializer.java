package cn.com.iv.util;

import android.app.Application;
import android.content.Context;

import timber.log.Timber;

/**
 * Runs first in Application.onCreate: keeps the application context for the static helpers and
 * plants the Timber debug tree.
 */
public class AppInitializer {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
        Timber.plant(new Timber.DebugTree());
    }

    public static Context getContext() {
        return context;
    }
}

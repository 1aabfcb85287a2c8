package cn.com.iv.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar styling: colour, translucency, and dark icons (MIUI and Flyme have their own
 * switches besides the Android 6 light-status-bar flag).
 */
public class AppInitHelper {

    private static final int TRANSLUCENT_ALPHA = 0x40;

    /**
     * Transparent status bar over the content. A given view is padded by the status bar height so
     * it starts below the bar.
     */
    public static void init(Activity activity, View paddingView) {
        setStatusBar(activity, Color.TRANSPARENT, true);
        padBelowStatusBar(activity, paddingView);
    }

    /**
     * Resets to a translucent dark status bar over the content, with light icons; a given view is
     * padded as in init.
     */
    public static void setTranslucent(Activity activity, View paddingView) {
        setLightStatusBar(activity, false);
        setStatusBar(activity, Color.argb(TRANSLUCENT_ALPHA, 0, 0, 0), true);
        padBelowStatusBar(activity, paddingView);
    }

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * Dark status bar icons on MIUI (its window extra flag, and the Android 6 flag MIUI 9+ reads).
     */
    public static void setMiuiDarkMode(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Exception e) {
            // Not a MIUI build with this switch; the Android 6 flag below still applies.
        }
        setLightStatusBar(activity, dark);
    }

    /**
     * Dark status bar icons on Flyme (its meizuFlags window field, and the Android 6 flag).
     */
    public static void setFlymeDarkMode(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
        } catch (Exception e) {
            // Not a Flyme build with this field; the Android 6 flag below still applies.
        }
        setLightStatusBar(activity, dark);
    }

    /**
     * Solid status bar colour, content laid out below the bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBar(activity, color, false);
    }

    /**
     * The colour with the given alpha (0-255) as a see-through status bar over the content.
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha) {
        setStatusBar(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), true);
    }

    private static void setStatusBar(Activity activity, int color, boolean overContent) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Android 4.4 has only the translucent flag.
            if (overContent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(overContent ? flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(color);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void padBelowStatusBar(Activity activity, View view) {
        if (view != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            view.setPadding(view.getPaddingLeft(), activity.getResources().getDimensionPixelSize(id),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}

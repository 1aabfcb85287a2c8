package cn.com.iv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.iv.db.AppDatabase;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: runs the app's screens as Android would, against the backend replacement. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the backend replacement in this JVM (once). */
    public static void startBackend() {
        try {
            server.Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and lets background requests answer until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets time pass on the main looper (delayed posts run). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, built and resumed as Android would. */
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** From the launcher: SplashActivity, then the MainActivity it starts after its delay. */
    public static Activity launch() {
        startBackend();
        Robolectric.buildActivity(cn.com.iv.activity.SplashActivity.class).setup();
        advance(600);
        return startNext(cn.com.iv.activity.MainActivity.class);
    }

    /** The texts of the shown TextViews under a view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** A fresh account registered through the app's API, stored as the signed-in user. */
    public static User signUp() {
        startBackend();
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000);
        ApiClient.getApi().sendSmsCode(null, phone, 2).blockingFirst();
        String uid = ApiClient.getApi().register(phone, "pw1234", server.Backend.smsCode(phone, 2)).blockingFirst().getUid();
        User user = ApiClient.getApi().getUserInfo(uid).blockingFirst().getItems();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().insertUser(user);
        return user;
    }

    /** The errors the app has logged under a tag (Timber tags each with its class). */
    public static long errorsLogged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.type == Log.ERROR).count();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

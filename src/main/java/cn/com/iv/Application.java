/*
 * Bootstraps the app process: attachBaseContext installs multidex, then onCreate runs
 * AppInitializer, publishes the singleton, and initialises push, crash reporting, analytics,
 * sharing, the trade SDK and install attribution in a fixed order. Push registration is limited to
 * the main process and OpenInstall to the package-named process, both checked by matching this pid
 * against the running-process list. The distribution channel is read lazily, cached in a static
 * field and passed to analytics. Activities are tracked in a list that only exists after onCreate.
 */
package cn.com.iv;

import io.reactivex.plugins.RxJavaPlugins;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.com.iv.util.AppInitializer;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.Share;
import com.fm.openinstall.OpenInstall;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class Application extends android.app.Application {

    /**
     * Tag under which the push SDK logger in onCreate writes its output.
     */
    public static final String logTag = Application.class.getSimpleName();

    /**
     * Assigned in onCreate only after AppInitializer.init returns, so getInstance yields null
     * before then, including inside that call.
     */
    private static Application instance;
    private static String channel;

    /**
     * Created in onCreate; calling addActivity or removeActivity before then throws
     * NullPointerException.
     */
    private List<Activity> activities;

    public static Application getInstance() {
        return instance;
    }

    private void initErrorHandler() {
        // Replaces RxJava's default handling of errors that have no subscriber to receive them,
        // which passes them to the thread's uncaught-exception handler; here they are only logged
        // by message.
        RxJavaPlugins.setErrorHandler(e -> Timber.e("error message is %s", e.getMessage()));
    }

    /**
     * True only when an entry has both this pid and the package name as its process name, so a
     * secondary process with a suffixed name returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cached after the first non-empty read; when the APK carries no Walle channel, the fixed
     * fallback is stored and returned on every later call.
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = WalleChannelReader.getChannel(this);
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "c1001";
        }
        return channel;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can load once onCreate
        // starts.
        MultiDex.install(this);
    }

    /**
     * Unlike isMainProcess, stops at the first entry with this pid and compares its name with the
     * package from ApplicationInfo.
     */
    public boolean isOwnProcess() {
        boolean flag = false;
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        int mCurProcessId = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processInfos) {
            if (process.pid == mCurProcessId) {
                flag = getApplicationInfo().packageName.equals(process.processName);
                break;
            }
        }
        return flag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppKeys is first referenced below this call, so its static fields are read only after
        // AppInitializer.init has run; moving an AppKeys access above it changes that order.
        AppInitializer.init(this);
        instance = this;

        activities = new ArrayList<>();

        // Other processes of the app skip registration, so push is registered once per app start
        // rather than once per process.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, AppKeys.miPushAppId, AppKeys.miPushAppKey);
        }
        //异常响应
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        //友盟
        UMConfigure.init(this, AppKeys.umengKey, getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);

        Timber.e("mi_push_id=" + AppKeys.miPushAppId + "mi_push_key=" + AppKeys.miPushAppKey);

        //分享
        ShareConfig.init();
        // Runs after ShareConfig.init so the platform credentials are already registered when the
        // share core is built.
        Share.init(new BiliShareConfiguration.Builder(this).build());

        // Initialisation completes asynchronously; success needs no action and failures are only
        // logged.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                //初始化成功
            }

            @Override
            public void onFailure(int code, String msg) {
                Timber.e("onFailure " + code + msg);
            }
        });

        if (isOwnProcess()) {
            OpenInstall.init(this);
            //是否打印Log
            OpenInstall.setDebug(false);
        }

        initErrorHandler();
        // Routes the Xiaomi push SDK's own log lines to logcat at debug level under logTag.
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void log(String content) {
                Log.d(logTag, content);
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(logTag, content, t);
            }
        });
    }
}

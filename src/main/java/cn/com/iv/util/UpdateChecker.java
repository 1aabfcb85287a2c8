package cn.com.iv.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.com.iv.network.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the backend for the newest version and offers it when it is newer than this build. A check
 * asked for by the user (manual) also says when the app is up to date or the check failed; the
 * silent check at start says nothing then.
 */
public class UpdateChecker {

    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate(boolean manual) {
        ApiClient.getApi()
                .getNewestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    VersionInfo version = response.getItems();
                    if (version != null && version.getVersion_code() > currentVersionCode()) {
                        offer(version);
                    } else if (manual) {
                        ToastUtils.show(activity, "已是最新版本");
                    }
                }, throwable -> {
                    if (manual) {
                        ToastUtils.show(activity, throwable.getMessage());
                    }
                });
    }

    private int currentVersionCode() throws PackageManager.NameNotFoundException {
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }

    private void offer(VersionInfo version) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.getVersion_name())
                .setMessage(version.getDescription())
                .setPositiveButton("立即更新", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownload_url()))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * The "data" of the newest-version reply.
     */
    public static class VersionInfo {
        private int version_code;
        private String version_name;
        private String download_url;
        private String description;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getDescription() {
            return description;
        }
    }
}

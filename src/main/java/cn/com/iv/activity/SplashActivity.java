/*
 * Runs app-wide setup and registers this activity for install attribution. It fires three
 * background requests that copy hot keys, the app config with its withdraw amounts, and the copy
 * config into the local database. After half a second it moves to the main screen. Install data
 * arrives in onInstallFinish and is kept in preferences.
 */
package cn.com.iv.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import cn.com.iv.R;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.model.WithdrawConfig;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.AppInitHelper;
import cn.com.iv.util.PrefsUtils;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splash页
 */
public class SplashActivity extends BaseActivity implements AppInstallListener {

    SharedPreferences preferences;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitHelper.init(this, null);
        // Passes this activity as the AppInstallListener whose onInstallFinish receives the
        // install data.
        com.fm.openinstall.OpenInstall.getInstall(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Hot keys are inserted on the main thread because of observeOn; failures are swallowed.
        ApiClient.getApi()
                .getHotKeys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> AppDatabase.getInstance(this).hotKeyDao().insertHotKeys(lists),
                        error -> {
                        });
        // Stores the config, its withdraw amounts (type 1 Alipay, 2 WeChat, 3 phone bill) and the copy config.
        ApiClient.getApi()
                .getConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(config -> {
                    AppDatabase.getInstance(this).configDao().insertConfig(config);
                    List<WithdrawConfig> amounts = new ArrayList<>();
                    List<List<List<String>>> sets = Arrays.asList(config.getAlipay_cash_set(), config.getWechat_cash_set(), config.getPhonebill_cash_set());
                    // type is the 1-based position in sets, and each inner list's first two
                    // strings become integers. For example, ["10","100"] in the WeChat set becomes
                    // WithdrawConfig(10, 100, 2).
                    for (int type = 1; type <= sets.size(); type++) {
                        for (List<String> amount : sets.get(type - 1)) {
                            // A non-numeric entry throws here and RxJava routes it to the error
                            // handler; by then the config itself is saved, but no withdraw amounts
                            // are.
                            amounts.add(new WithdrawConfig(Integer.valueOf(amount.get(0)), Integer.valueOf(amount.get(1)), type));
                        }
                    }
                    AppDatabase.getInstance(this).withdrawConfigDao().insertWithdrawConfigs(amounts);
                }, error -> {
                });
        ApiClient.getApi()
                .getCopyConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(copyConfig -> AppDatabase.getInstance(this).copyConfigDao().insertCopyConfig(copyConfig),
                        error -> {
                        });

        // The delay is a fixed 500 ms and does not wait for the request chains above.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }, 500);
    }

    /**
     * A null error means data is usable. Only data.getData() is persisted, under the
     * "OPEN_INSTALL_VALUE" key.
     */
    @Override
    public void onInstallFinish(AppData data, Error error) {
        if (error == null) {
            // 填写所获取到的数据进行业务逻辑处理;
            Timber.d("SplashActivity %s", "channel = " + data.getChannel());
            Timber.d("SplashActivity %s", "install = " + data.getData());
            PrefsUtils.put("OPEN_INSTALL_VALUE", data.getData());

        } else {
            // 获取数据错误，输出错误信息;
            Timber.d("SplashActivity %s", "error : " + error.toString());
        }
    }
}

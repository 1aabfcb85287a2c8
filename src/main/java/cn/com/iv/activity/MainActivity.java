/*
 * Hosts the app's main tabbed screen: a pager of pages driven by a TabLayout whose own selection
 * listener alone moves the pager, plus a status bar restyled for each selected page. On creation
 * it builds the pager and then starts three independent jobs: a home popup request, a background
 * refresh of the stored user and an update check. Tab position 3 needs a stored user id; without
 * one the login screen opens and the pager is sent back to page 0. Back must be pressed twice
 * within two seconds to finish, and an incoming intent's "page" extra selects a page.
 */
package cn.com.iv.activity;

import io.reactivex.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.adapter.MainTabAdapter;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.CouponFragment;
import cn.com.iv.fragment.HomeAdPopupDialogFragment;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.AppInitHelper;
import cn.com.iv.util.UpdateChecker;
import cn.com.iv.view.CustomViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public CustomViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    /**
     * Wall-clock millis of the back press that last showed the exit toast; it starts at 0, so the
     * first press shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViewPager(true);
        showHomePopup();
        refreshUser();
        new UpdateChecker(this).checkUpdate(false);
    }

    /**
     * Fetches popup data off the main thread and shows the ad dialog on the main thread only when
     * the item's pop_type is 2; any other type shows nothing, and errors are only logged.
     */
    private void showHomePopup() {
        ApiClient.getApi()
                .getHomePopup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (2 == data.getItems().getPop_type())
                        HomeAdPopupDialogFragment.newInstance(false, data.getItems()).show(getSupportFragmentManager(), HomeAdPopupDialogFragment.TAG);
                }, throwable -> Timber.e("showAd==" + throwable.getMessage()));
    }

    private void setupViewPager(boolean showSearchTab) {
        final MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager(), this, showSearchTab);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPagingEnabled(false);


        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                updateStatusBarStyle(position);
            }
        });

        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager registers its own tab listener that moves the pager; clearing all
        // listeners removes it, so only the listener added next decides whether a tab switch
        // happens. The pager-to-tab link set up above stays in place.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 3 is gated on a stored user id, read synchronously from the database here; a
                // null or empty id counts as no login.
                if (tab.getPosition() == 3) {
                    String userid = AppDatabase.getInstance(MainActivity.this).userDao().getUserId();

                    if (TextUtils.isEmpty(userid)) {


                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);

                        // After 500 ms the pager is moved to the tab's page and then to page 0;
                        // because the pager still drives the tabs, the tab strip also ends on the
                        // first tab.
                        new Handler().postDelayed(() -> {
                            mViewPager.setCurrentItem(tab.getPosition());
                            mViewPager.setCurrentItem(0);
                        }, 500);
                    } else {
                        mViewPager.setCurrentItem(tab.getPosition());
                    }
                } else {

                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting tab 0 sends the current fragment to its first inner page; the cast
                // needs the adapter's current fragment to be a CouponFragment at that moment.
                if (tab.getPosition() == 0) {
                    ((CouponFragment) adapter.getCurrentFragment()).selectPage(0);
                }
            }
        });


        // Styles the status bar for page 0, the page shown first, because no page-selected event
        // arrives for it.
        updateStatusBarStyle(0);


        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            if (null != tab) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
    }

    /**
     * The index layout depends on the pager's child count. With 4 children the white pages are 0
     * and 2 and the accent page is 3. Otherwise the white pages are 0 and 1 and the accent page is
     * 3.
     */
    private void updateStatusBarStyle(int position) {
        // Each call first applies setTranslucent and then sets a color only for the positions a
        // branch matches; other positions get no color call. On MIUI only the white pages get a
        // color, so page 3 gets none there.
        AppInitHelper.setTranslucent(this, null);

        // The branch depends on how many child views the pager holds at call time. Example: with 4
        // children position 2 is white; with any other count position 2 matches nothing and
        // position 1 is white instead.
        if (mViewPager.getChildCount() == 4) {
            if (AppInitHelper.isMiui()) {
                AppInitHelper.setMiuiDarkMode(true, this);
                if (position == 0 || position == 2) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
                }
            } else if (AppInitHelper.isFlyme()) {
                AppInitHelper.setFlymeDarkMode(true, this);
                if (position == 0 || position == 2) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
                } else if (position == 3) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
                }
            } else {
                if (position == 0 || position == 2) {
                    AppInitHelper.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.white), 80);
                } else if (position == 3) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
                }
            }
        } else {
            if (AppInitHelper.isMiui()) {
                AppInitHelper.setMiuiDarkMode(true, this);
                if (position == 0 || position == 1) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
                }
            } else if (AppInitHelper.isFlyme()) {
                AppInitHelper.setFlymeDarkMode(true, this);
                if (position == 0 || position == 1) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
                } else if (position == 3) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
                }
            } else {
                if (position == 0 || position == 1) {
                    AppInitHelper.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.white), 80);
                } else if (position == 3) {
                    AppInitHelper.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long now = System.currentTimeMillis();

                // Example: a press at 10000 ms after a toast at 9000 ms gives 1000, within 2000,
                // so the activity finishes; a press at 12500 ms after a toast at 10000 ms gives
                // 2500, so the toast shows again and the window restarts.
                if (now - lastBackPressTime > 2000) {
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = now;
                } else {
                    finish();
                }

                // Back is always reported as handled, so the default back behavior never runs;
                // every other key goes to the superclass.
                isKeyDown = true;
                break;
            default:
                isKeyDown = super.onKeyDown(keyCode, event);
                break;
        }

        return isKeyDown;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Chains the stored user into a server lookup by that user's id, unwraps the response items
     * and writes them back with insertUser. The chain subscribes on the io scheduler with no
     * observeOn, so the insert runs off the main thread. Any error ends in the empty handler and
     * leaves the stored user unchanged.
     */
    private void refreshUser() {
        AppDatabase.getInstance(this).userDao().getUser().flatMapObservable(user -> {
            String userid = user.getUserid();
            return ApiClient.getApi().getUserInfo(userid);
        }).flatMap(baseResponseModel ->
                Observable.just(baseResponseModel.getItems())).subscribeOn(Schedulers.io())
                .subscribe(user -> AppDatabase.getInstance(MainActivity.this)
                        .userDao()
                        .insertUser(user), throwable -> {

                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // -1 marks an intent with no "page" extra, which leaves the current page alone; page=2
        // moves the pager to page 2.
        int page = intent.getIntExtra("page", -1);

        if (page != -1) {
            mViewPager.setCurrentItem(page);
        }
    }
}

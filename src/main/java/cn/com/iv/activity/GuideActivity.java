/*
 * Shows a first-run guide in a pager and records init info from the server. onCreate hides the
 * navigation bar in immersive mode, sets a fragment adapter over guideList, and swaps the start
 * button and page indicator as pages change. Separately, loadInitInfo fetches a device id and
 * stores it in default shared preferences with an isFirst flag of false. The start and skip
 * buttons both open MainActivity and finish this activity.
 */
package cn.com.iv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.fragment.GuideFragment;
import cn.com.iv.model.Guide;
import cn.com.iv.network.ApiClient;

import com.rd.PageIndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.tv_start)
    TextView mStartTextView;
    /**
     * Shared by reference with GuidePagerAdapter, whose page count is this list's size.
     */
    private List<Guide> guideList;

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // HIDE_NAVIGATION hides the navigation bar, and IMMERSIVE keeps it hidden until the user
        // swipes from the screen edge instead of showing it again on the first touch.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View
                .SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);

        // Must run before the adapter is created, since the adapter keeps the list reference it is
        // given.
        initGuideList();
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager(), guideList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 2 counts as the last page: there the start button appears and the
                // indicator hides. At position 1 the indicator shows and start is gone.
                mStartTextView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                pageIndicatorView.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }
        });

        // Only preferences are written by this request; the pager works whether or not it
        // succeeds.
        loadInitInfo();
    }

    private void initGuideList() {
        guideList = new ArrayList<>();
    }

    private void loadInitInfo() {
        // Results are observed on the main thread; the thread the request itself runs on is
        // whatever getInitInfo's observable uses.
        ApiClient.getApi()
                .getInitInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // The two values are written in separate edits, each applied asynchronously;
                    // deviceId is read from the response's items.
                    PreferenceManager.getDefaultSharedPreferences(GuideActivity.this)
                            .edit()
                            .putString("deviceId", model.getItems().getDevice_id())
                            .apply();
                    PreferenceManager.getDefaultSharedPreferences(GuideActivity.this)
                            .edit()
                            .putBoolean("isFirst", false)
                            .apply();
                }, throwable -> {

                });
    }

    /**
     * Both buttons share this exit; finish removes the guide so back does not return to it.
     */
    @OnClick({R.id.tv_start, R.id.tv_skip})
    public void enterHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Static, so it holds no reference to the activity. FragmentPagerAdapter keeps created
     * fragments in the manager, so getItem runs only when no fragment exists yet for a position.
     */
    private static class GuidePagerAdapter extends FragmentPagerAdapter {
        private List<Guide> guides;

        public GuidePagerAdapter(FragmentManager fm, List<Guide> guides) {
            super(fm);
            this.guides = guides;
        }

        @Override
        public int getCount() {
            return guides.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The page at index i is a GuideFragment built from the guide at index i.
            return GuideFragment.newInstance(guides.get(position));
        }
    }
}

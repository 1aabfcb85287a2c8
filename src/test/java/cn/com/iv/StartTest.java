/*
 * Two Robolectric checks. The first starts the app from its launcher, lands on MainActivity and
 * finds a tab strip with four labelled tabs. The second builds ViewHistoryActivity on its own and
 * watches it enter, then leave, the private activities list the Application keeps.
 */
package cn.com.iv;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.ViewHistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher and reaches the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithFourTabs() {
        Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        // The TabLayout is found by position, as the second child of the ViewPager's parent, so
        // reordering those sibling views in the layout breaks this cast.
        TabLayout tabs = (TabLayout) ((ViewGroup) ((MainActivity) main).mViewPager.getParent()).getChildAt(1);
        assertEquals(4, tabs.getTabCount());
        assertEquals("[首页, 找券, 9.9包邮, 我的]", AppRun.texts(tabs).toString());
    }

    @Test
    public void destroyedScreenLeavesTheAppsList() throws Exception {
        // The field is private, so it is read by reflection; its presence after setup and absence
        // after destroy pin down when the app adds and removes entries.
        java.lang.reflect.Field field = Application.class.getDeclaredField("activities");
        field.setAccessible(true);
        List<?> activities = (List<?>) field.get(Application.getInstance());
        ActivityController<ViewHistoryActivity> screen = Robolectric.buildActivity(ViewHistoryActivity.class).setup();
        assertTrue(activities.contains(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(activities.contains(screen.get()));
    }
}

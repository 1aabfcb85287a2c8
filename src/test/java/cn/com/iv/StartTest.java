package cn.com.iv;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.iv.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the app starts from its launcher and reaches the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithFourTabs() {
        Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = (TabLayout) ((ViewGroup) ((MainActivity) main).mViewPager.getParent()).getChildAt(1);
        assertEquals(4, tabs.getTabCount());
        assertEquals("[首页, 找券, 9.9包邮, 我的]", AppRun.texts(tabs).toString());
    }
}

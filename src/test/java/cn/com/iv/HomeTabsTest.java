/*
 * Robolectric tests cover the main screen against the backend replacement. They exercise the home
 * ad popup, back-to-exit, refreshing the stored user, the category pager and home header, paging
 * and refresh, sort bars, the find-coupons tab, offline lists with retry, the price-band tab and
 * ProductListActivity. Helpers reach into the app's structure directly: the MainTabAdapter's
 * fragment list, child fragments identified by their "catid" argument, and the backend's seed JSON
 * through reflection. A test may edit the seed to set up a case and must restore it in a finally
 * block. List checks go through products and ids, which drop header and footer rows, so assertions
 * compare only the product ids from the seed data.
 */
package cn.com.iv;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.iv.activity.LoginActivity;
import cn.com.iv.activity.ProductListActivity;
import cn.com.iv.activity.SearchActivity;
import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.WebViewActivity;
import cn.com.iv.adapter.HeaderFooterAdapter;
import cn.com.iv.adapter.MainTabAdapter;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.db.UserDao;
import cn.com.iv.fragment.CouponListFragment;
import cn.com.iv.fragment.HomeAdPopupDialogFragment;
import cn.com.iv.model.HomePopup;
import cn.com.iv.model.Product;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.view.StateView;

import com.tmall.ultraviewpager.UltraViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, 首页, 找券, 9.9包邮 and product lists, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    static UserDao users() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
    }

    /** Launches with nobody signed in (or the demo account when signedIn). */
    static MainActivity launch(boolean signedIn) {
        users().deleteUser();
        // The signed-in case stores a bare user with only an id and a stale nickname.
        // storedUserIsRefreshed expects launching to replace it with the backend's values.
        if (signedIn) users().insertUser(new Gson().fromJson("{id:'10001',nickname:'old'}", User.class));
        return (MainActivity) AppRun.launch();
    }

    static TabLayout mainTabs(MainActivity main) {
        // The same lookup AccountsTest uses: the main tab strip is the pager parent's second
        // child.
        return (TabLayout) ((ViewGroup) main.mViewPager.getParent()).getChildAt(1);
    }

    static Fragment tab(MainActivity main, int i) {
        // Reads the adapter's fragment list directly. These tests use index 0 for the home tab, 1
        // for find coupons and 2 for the price-band tab.
        return ((MainTabAdapter) main.mViewPager.getAdapter()).fragments.get(i);
    }

    static DialogFragment popup(MainActivity main) {
        // Null whenever the popup is not currently added under its tag.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(HomeAdPopupDialogFragment.TAG);
    }

    /** The backend's seed data (changed by a test only to set up a case, and set back). */
    static JsonObject seed() throws Exception {
        // The static field backend holds the running instance, and its seed field is the
        // JsonObject the backend answers from. Edits made through it take effect immediately for
        // later requests.
        java.lang.reflect.Field backend = server.Backend.class.getDeclaredField("backend");
        java.lang.reflect.Field seed = server.Backend.class.getDeclaredField("seed");
        backend.setAccessible(true);
        seed.setAccessible(true);
        return (JsonObject) seed.get(backend.get(null));
    }

    /** Lets answers already on their way arrive. */
    static void settle() {
        // The condition only turns true after 500 ms, so the main looper keeps being idled for
        // half a second while pending answers arrive.
        long end = System.currentTimeMillis() + 500;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
    }

    static Intent next() {
        // Pops the oldest started intent. Calling it before a tap discards earlier starts, so
        // opened then sees the tap's own intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void popupShowsOnlyForPopType2AndOpensOrCloses() throws Exception {
        AppRun.startBackend();
        // With sytc at 1 no popup may show. The finally block puts back 2 so the rest of this test
        // and later tests see the popup.
        seed().getAsJsonObject("home_popup").addProperty("sytc", 1);
        try {
            MainActivity main = launch(false);
            homeList(main);
            // Gives the popup request time to answer before asserting that nothing appeared.
            settle();
            assertNull(popup(main));
        } finally {
            seed().getAsJsonObject("home_popup").addProperty("sytc", 2);
        }
        MainActivity main = launch(false);
        assertTrue(AppRun.waitFor(() -> popup(main) != null));
        popup(main).getDialog().findViewById(R.id.iv_activity).performClick();
        // Tapping the image opens the web page and dismisses the popup.
        opened(WebViewActivity.class, "url", ApiClient.noviceRedUrl);
        assertTrue(AppRun.waitFor(() -> popup(main) == null));
        MainActivity again = launch(false);
        assertTrue(AppRun.waitFor(() -> popup(again) != null));
        popup(again).getDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(AppRun.waitFor(() -> popup(again) == null));
    }

    @Test
    public void popupNeedingLoginOpensItsPageAfterLogin() {
        MainActivity main = launch(false);
        assertTrue(AppRun.waitFor(() -> popup(main) != null));
        // Reuses the shown popup's own argument to show a copy built with the login-required flag.
        HomePopup ad = popup(main).getArguments().getParcelable("homePopup");
        popup(main).dismiss();
        assertTrue(AppRun.waitFor(() -> popup(main) == null));
        HomeAdPopupDialogFragment.newInstance(true, ad).show(main.getSupportFragmentManager(), HomeAdPopupDialogFragment.TAG);
        assertTrue(AppRun.waitFor(() -> popup(main) != null && popup(main).getDialog() != null));
        // Drops the intents already started so the next check sees only the tap's result.
        next();
        popup(main).getDialog().findViewById(R.id.iv_activity).performClick();
        // Signed out, the tap starts login for a result, and the popup stays up until that result
        // arrives.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(popup(main) != null);
        // Delivering RESULT_OK completes the flow: the web page opens and the popup closes.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        opened(WebViewActivity.class, "url", ApiClient.noviceRedUrl);
        assertTrue(AppRun.waitFor(() -> popup(main) == null));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        MainActivity main = launch(false);
        // The first press only shows the exit toast. After the 2.1 s sleep the second press counts
        // as a first press again, and only the third, immediately after, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads System.currentTimeMillis, which is not Robolectric's clock in app code
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedUserIsRefreshed() {
        launch(true);
        // Polled because the stored user is rewritten only when the backend's profile answer
        // arrives.
        assertTrue(AppRun.waitFor(() -> "领券达人".equals(users().getUser().blockingGet().getNickname())));
        assertEquals("36.50", users().getUser().blockingGet().getMoney());
    }

    /** The products a list shows (header and footer rows left out). */
    @SuppressWarnings("unchecked")
    static List<Product> products(RecyclerView rv) {
        HeaderFooterAdapter<Product> adapter = (HeaderFooterAdapter<Product>) rv.getAdapter();
        List<Product> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows with a view type below 101 are products; header and footer rows use 101 and
            // above, and the paging test sees 102 as the loading footer.
            if (adapter.getItemViewType(i) < 101) out.add(adapter.getItem(i));
        }
        return out;
    }

    static String ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (Product p : products(rv)) ids.add(p.getGoods_id());
        return ids.toString();
    }

    /** The home page's fragment (category "0", the first page the 首页 tab adds). */
    static CouponListFragment homePage(MainActivity main) {
        // The home page is the first child fragment the home tab adds.
        return (CouponListFragment) tab(main, 0).getChildFragmentManager().getFragments().get(0);
    }

    static RecyclerView homeList(MainActivity main) {
        // Two rows means the header plus at least one product.
        return page(tab(main, 0), "0", 2);
    }

    /** The list of host's page for a category id, once it shows at least min rows. */
    static RecyclerView page(Fragment host, String catId, int min) {
        List<RecyclerView> found = new ArrayList<>();
        assertTrue("page " + catId, AppRun.waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // Pages are matched by their "catid" argument. Pages whose view is not created yet
                // are skipped.
                if (catId.equals(f.getArguments().getString("catid")) && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
                    // The lambda cannot assign a local, so the list carries the found RecyclerView
                    // out. add returns true, which also ends the wait.
                    if (rv.getAdapter().getItemCount() >= min) return found.add(rv);
                }
            }
            return false;
        }));
        // Only reached when the wait succeeded, so the list holds exactly one entry.
        return found.get(0);
    }

    @Test
    public void homeTabShowsCategoryPagesAndReselectGoesHome() {
        MainActivity main = launch(false);
        View coupon = tab(main, 0).getView();
        TabLayout tabs = coupon.findViewById(R.id.tablayout);
        ViewPager pager = coupon.findViewById(R.id.viewpager);
        // The category tabs come from the backend, so the test waits for all seven.
        assertTrue(AppRun.waitFor(() -> tabs.getTabCount() == 7));
        assertEquals("[首页, 女装, 男装, 美妆, 美食, 母婴, 居家]", AppRun.texts(tabs).toString());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // Selecting a category tab moves the pager and loads that category's products.
        assertEquals("[600006, 600007, 600008, 600009]", ids(page(tab(main, 0), "2", 2)));
        Fragment home = homePage(main);
        AppRun.advance(1000);   // Robolectric draws no frames: run the two that end the page scroll
        pager.computeScroll();
        pager.computeScroll();
        AppRun.advance(100);
        assertTrue(AppRun.waitFor(home::isHidden));   // off the pager's window: hidden, kept
        mainTabs(main).getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(AppRun.waitFor(() -> !home.isHidden()));
        // The home page is shown again with its first page of ten products still loaded.
        assertEquals(10, products(homeList(main)).size());
    }

    static View header(RecyclerView rv) {
        // The header is the row at adapter position 0, and its first child is the header layout
        // with the banner and menu lists.
        return ((ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
    }

    static void tap(RecyclerView rv, int position) {
        // Waits until layout has bound that position, since cells off-screen or not yet laid out
        // have no holder.
        assertTrue(AppRun.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Intent opened(Class<?> type, String extra, String value) {
        Intent intent = next();
        // Checks both the target class and the one extra that identifies what was opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
        return intent;
    }

    @Test
    public void homePageHeaderShowsAndOpensItsItems() {
        MainActivity main = launch(false);
        View header = header(homeList(main));
        UltraViewPager banners = header.findViewById(R.id.viewpager);
        RecyclerView top = header.findViewById(R.id.recyclerview), sale = header.findViewById(R.id.recyclerview2);
        RecyclerView middle = header.findViewById(R.id.recyclerview3), bottom = header.findViewById(R.id.recyclerview4);
        // These counts follow the seed data: three banners, a five-column menu, twenty sale items
        // and two cells in each lower block.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(5, ((GridLayoutManager) top.getLayoutManager()).getSpanCount());
        assertEquals("[女装, 美妆, 美食, 9.9包邮, 19.9特惠]", AppRun.texts(top).toString());
        assertEquals(20, sale.getAdapter().getItemCount());
        assertEquals(2, middle.getAdapter().getItemCount());
        assertEquals(2, bottom.getAdapter().getItemCount());
        next();
        tap(top, 0);
        // The first menu cell opens its category's list, carrying the cell's text as the title.
        assertEquals("女装", opened(ProductListActivity.class, "catId", "1").getStringExtra("title"));
        tap(bottom, 1);
        opened(ProductListActivity.class, "hd", "3");
        header.findViewById(R.id.tv_ms).performClick();
        assertEquals("秒杀", opened(ProductListActivity.class, "hd", "3").getStringExtra("title"));
        header.findViewById(R.id.iv_novice_red).performClick();
        // The novice-red image needs login, so signed out it starts LoginActivity for a result,
        // and the page opens only after RESULT_OK.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertTrue(opened(WebViewActivity.class, "url", ApiClient.noviceRedUrl) != null);
    }

    @Test
    public void menuCellReusedForItemWithoutIconClearsIt() throws Exception {
        AppRun.startBackend();
        JsonObject first = seed().getAsJsonObject("settings").getAsJsonArray("1").get(0).getAsJsonObject();
        // Gives only the first menu item an icon. The finally block removes it so other tests see
        // the usual seed.
        first.addProperty("icon", ApiClient.BASE_URL + "images/icon_2.png");
        try {
            RecyclerView top = header(homeList(launch(false))).findViewById(R.id.recyclerview);
            assertTrue(AppRun.waitFor(() -> top.findViewHolderForAdapterPosition(0) != null));
            RecyclerView.ViewHolder cell = top.findViewHolderForAdapterPosition(0);
            ImageView icon = cell.itemView.findViewById(R.id.iv_icon);
            assertTrue(AppRun.waitFor(() -> icon.getDrawable() != null));
            ((RecyclerView.Adapter) top.getAdapter()).onBindViewHolder(cell, 1);   // as the list reuses a cell
            assertEquals("美妆", ((TextView) cell.itemView.findViewById(R.id.tv_title)).getText().toString());
            // Binding an item without an icon must clear the drawable the cell kept from its
            // previous item.
            assertNull(icon.getDrawable());
        } finally {
            first.remove("icon");
        }
    }

    @Test
    public void menuItemWithIsLogin2AsksToSignIn() {
        MainActivity main = launch(false);
        RecyclerView top = header(homeList(main)).findViewById(R.id.recyclerview);
        next();
        // The third menu item requires login. Signed out, the tap starts LoginActivity; signed in,
        // the same tap opens category 4's list.
        tap(top, 2);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        main = launch(true);
        top = header(homeList(main)).findViewById(R.id.recyclerview);
        next();
        tap(top, 2);
        opened(ProductListActivity.class, "catId", "4");
    }

    /** Scrolls the list to its end and lets it stop there, as a user's fling does. */
    static void scrollToEnd(RecyclerView rv) {
        // The distance is far beyond any list's length, and 3000 ms on the main looper lets the
        // smooth scroll run until it stops at the end.
        rv.smoothScrollBy(0, 100000);
        AppRun.advance(3000);
    }

    @Test
    public void homeListPagesAtItsEndAndRefreshResets() {
        MainActivity main = launch(false);
        RecyclerView rv = homeList(main);
        assertEquals(10, products(rv).size());
        scrollToEnd(rv);
        View back = ((View) rv.getParent().getParent()).findViewById(R.id.iv_back_top);
        // The back-to-top button appears once the list has scrolled away from its top.
        assertEquals(View.VISIBLE, back.getVisibility());
        // While the next page loads, the last row is the type-102 loading footer.
        assertEquals(102, rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1));
        // 21 rows means the header plus 20 products, with the footer gone once the second page
        // arrives.
        assertTrue(AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 21));
        assertEquals(20, products(rv).size());
        CouponListFragment home = homePage(main);
        home.onRefresh();
        // A refresh drops the appended page and returns to the first ten, after the spinner stops.
        assertTrue(AppRun.waitFor(() -> products(rv).size() == 10 && !home.mSwipeRefreshLayout.isRefreshing()));
        scrollToEnd(rv);
        assertTrue(AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 21));
        // The HashSet checks that the second page loaded after a refresh adds no products already
        // shown.
        assertEquals(20, new java.util.HashSet<>(products(rv)).size());
        back.performClick();
        AppRun.advance(3000);
        // Back-to-top brings the first row back to position 0 after its scroll animation runs.
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** Checks a sort button and waits for the list to show the order. */
    static void sortBy(View bar, int button, RecyclerView rv, String order) {
        bar.findViewById(button).performClick();
        // The wait message is the expected order, so a failure shows what was expected.
        assertTrue(order, AppRun.waitFor(() -> order.equals(ids(rv))));
    }

    @Test
    public void categoryPageSortBarReloadsInEachOrder() {
        MainActivity main = launch(false);
        View coupon = tab(main, 0).getView();
        TabLayout tabs = coupon.findViewById(R.id.tablayout);
        assertTrue(AppRun.waitFor(() -> tabs.getTabCount() == 7));
        tabs.getTabAt(3).select();
        RecyclerView rv = page(tab(main, 0), "3", 2);
        // Category pages lay products out in two columns, unlike the home list.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals("[600010, 600011, 600012, 600013, 600030]", ids(rv));
        View bar = header(rv);
        // Checking a sort button reloads the list in that order; checking popular restores the
        // default order.
        sortBy(bar, R.id.rb_sales_volume, rv, "[600030, 600010, 600013, 600011, 600012]");
        sortBy(bar, R.id.rb_popular, rv, "[600010, 600011, 600012, 600013, 600030]");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void findCouponsTabOpensSearchesAndCategories() {
        MainActivity main = launch(false);
        mainTabs(main).getTabAt(1).select();
        View page = tab(main, 1).getView();
        RecyclerView hot = page.findViewById(R.id.rv_hot_search), categories = page.findViewById(R.id.rv_category);
        // Both grids fill from the backend, with four hot searches and six categories in the seed.
        assertTrue(AppRun.waitFor(() -> hot.getAdapter().getItemCount() == 4 && categories.getAdapter().getItemCount() == 6));
        assertEquals(3, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());
        assertEquals(4, ((GridLayoutManager) categories.getLayoutManager()).getSpanCount());
        next();
        tap(hot, 1);
        // A hot search opens the search screen with its keyword and type "1".
        assertEquals("1", opened(SearchActivity.class, "keyword", "面膜").getStringExtra("type"));
        tap(categories, 1);
        assertEquals("男装", opened(ProductListActivity.class, "catId", "2").getStringExtra("title"));
        page.findViewById(R.id.rl_search).performClick();
        AppRun.advance(0); // its ButterKnife binding takes clicks again only after the next loop
        // The search bar opens the same screen with no keyword.
        assertEquals("1", opened(SearchActivity.class, "keyword", null).getStringExtra("type"));
    }

    @Test
    public void leavingBeforeTheRefreshedHomeArrivesIsSafe() {
        launch(false);
        // A second main screen is built whose home refresh is started and then destroyed before
        // its answers arrive.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        homeList(screen.get());
        homePage(screen.get()).onRefresh();
        AppRun.advance(0);   // the refresh starts the header requests
        screen.pause().stop().destroy();
        // Error logs are counted before the late answers land. An unchanged count afterwards means
        // they were dropped without logging errors.
        long errors = AppRun.errorsLogged("Application") + AppRun.errorsLogged("CouponListFragment");
        settle();   // they answer after the screen is gone
        assertEquals(errors, AppRun.errorsLogged("Application") + AppRun.errorsLogged("CouponListFragment"));
    }

    @Test
    public void storedListsShowWhenBackendIsDownAndErrorRetries() throws Exception {
        MainActivity main = launch(false);
        homeList(main);
        // Stopping the backend makes the new screen rely on what the first launch stored.
        server.Backend.stop();
        try {
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            View coupon = tab(offline, 0).getView(), search = tab(offline, 1).getView();
            TabLayout tabs = coupon.findViewById(R.id.tablayout);
            RecyclerView hot = search.findViewById(R.id.rv_hot_search), categories = search.findViewById(R.id.rv_category);
            // The category tabs, hot searches and categories come from local storage while
            // offline.
            assertTrue(AppRun.waitFor(() -> tabs.getTabCount() == 7 && hot.getAdapter().getItemCount() == 4
                    && categories.getAdapter().getItemCount() == 6));
            StateView home = ((View) page(tab(offline, 0), "0", 0).getParent().getParent()).findViewById(R.id.state_view);
            TextView homeRetry = home.findViewById(R.id.state_retry);
            // The home product list has no stored copy, so it shows the retry view instead.
            assertTrue(AppRun.waitFor(homeRetry::isShown));
            tabs.getTabAt(1).select();
            StateView state = ((View) page(tab(offline, 0), "1", 0).getParent().getParent()).findViewById(R.id.state_view);
            TextView retry = state.findViewById(R.id.state_retry);
            assertTrue(AppRun.waitFor(() -> retry.isShown()));
            assertTrue(AppRun.texts(state).contains("网络已走丢，努力寻找中..."));
            AppRun.startBackend();
            retry.performClick();
            // After the backend restarts, retry loads category 1 and hides the retry view.
            assertEquals("[600001, 600002, 600003, 600004, 600005]", ids(page(tab(offline, 0), "1", 2)));
            assertFalse(retry.isShown());
            homeRetry.performClick();
            // Eleven rows is the header plus ten products.
            assertEquals(10, products(page(tab(offline, 0), "0", 11)).size());
            assertFalse(homeRetry.isShown());
            MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get(); // writes both tables again
            RecyclerView stored = tab(online, 1).getView().findViewById(R.id.rv_hot_search);
            assertTrue(AppRun.waitFor(() -> stored.getAdapter().getItemCount() == 4));
            settle();
            // The first offline screen's lists keep their counts after the online screen rewrites
            // the stored tables.
            assertEquals(4, hot.getAdapter().getItemCount());
            assertEquals(6, categories.getAdapter().getItemCount());
        } finally {
            // Restarted even when an assertion fails, so later tests find the backend running.
            AppRun.startBackend();
        }
    }

    @Test
    public void nineTabListsBothPriceBandsWithSortAndPaging() {
        MainActivity main = launch(false);
        mainTabs(main).getTabAt(2).select();
        Fragment nine = tab(main, 2);
        ViewGroup segments = nine.getView().findViewById(R.id.tablayout);
        ViewPager pager = nine.getView().findViewById(R.id.viewpager);
        assertEquals("[9.9包邮, 19.9包邮]", AppRun.texts(segments).toString());
        // The price-band tab's two pages use catid "48" and "49"; these pages have no header row.
        RecyclerView low = page(nine, "48", 1);
        assertEquals("[600016, 600008, 600030, 600029, 600005, 600013, 600018, 600004, 600026, 600028]", ids(low));
        scrollToEnd(low);
        // The second page adds a single product and no footer stays, so products and rows both
        // equal 11.
        assertTrue(AppRun.waitFor(() -> products(low).size() == 11 && low.getAdapter().getItemCount() == 11));
        assertEquals("600022", products(low).get(10).getGoods_id());
        scrollToEnd(low);
        // Scrolling to the end again loads nothing more once the last page is short.
        assertEquals(11, low.getAdapter().getItemCount());

        segments.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView high = page(nine, "49", 1);
        assertEquals("[600015, 600020, 600010, 600011, 600024]", ids(high));
        // This page's sort bar sits three parents above the list instead of in a header row.
        sortBy((View) high.getParent().getParent().getParent(), R.id.rb_coupon, high, "[600010, 600011, 600015, 600020, 600024]");
        pager.setCurrentItem(0);
        // Switching the pager back marks the first segment as selected with white text.
        assertEquals(android.graphics.Color.WHITE, ((TextView) segments.getChildAt(0)).getCurrentTextColor());
    }

    static StateView productList(Intent intent, String ids) {
        ProductListActivity activity = AppRun.start(ProductListActivity.class, intent);
        // The toolbar title must be the intent's title extra.
        assertEquals(intent.getStringExtra("title"), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView rv = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerview);
        // Waits until the loaded ids equal the expected order; an empty result is "[]".
        assertTrue(ids, AppRun.waitFor(() -> ids.equals(ids(rv))));
        return ((View) rv.getParent().getParent()).findViewById(R.id.state_view);
    }

    @Test
    public void productListByCategorySpecialTypeOrNothing() {
        AppRun.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class);
        productList(intent.putExtra("title", "女装").putExtra("catId", "1"), "[600005, 600004, 600001, 600002, 600003]");
        // A copy with catId set to null and hd "3", so the hd extra alone decides the list.
        productList(new Intent(intent).putExtra("title", "秒杀").putExtra("hd", "3").putExtra("catId", (String) null),
                "[600023, 600015, 600008, 600020, 600013, 600004, 600028]");
        // Reuses the first intent, with its title and catId replaced by a category that has no
        // products, which shows the empty state.
        StateView state = productList(intent.putExtra("title", "无").putExtra("catId", "99"), "[]");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(state).contains("暂无数据")));
    }
}

/*
 * Robolectric tests that drive the search screen, the product detail page, the trade callback for
 * paid orders and the viewing-history list through their UI and the local database. Each test
 * starts with emptied tables. It reaches a screen by intent or by click, waits on asynchronous
 * loads with AppRun.waitFor, and then checks the shown texts, the stored rows and the backend's
 * counters. The helpers open SearchActivity with extras, wait until the results fragment holds a
 * given number of rows, and read back history names, detail-dialog texts and the WebView's last
 * loaded url.
 */
package cn.com.iv;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.SearchActivity;
import cn.com.iv.activity.ViewHistoryActivity;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.SearchProductFragment;
import cn.com.iv.fragment.ShoppingCartDialogFragment;
import cn.com.iv.model.Product;
import cn.com.iv.model.SearchHistory;
import cn.com.iv.network.ApiClient;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, product detail and paid orders, viewing history. */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailTest {

    /**
     * The backend is started before the activity so its first request is answered. The "type"
     * extra is always put, but "keyword" only when it is non-null, so passing null opens the
     * screen with no keyword extra at all.
     */
    private static SearchActivity openSearch(String keyword, String type) {
        AppRun.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("type", type);
        if (keyword != null) intent.putExtra("keyword", keyword);
        return AppRun.start(SearchActivity.class, intent);
    }

    /** The results fragment once it shows the given number of rows. */
    private static SearchProductFragment results(SearchActivity search, int rows) {
        // A one-element array lets the lambda store the fragment it found. Lambdas may only
        // capture effectively final locals, and the array reference stays final while its slot
        // changes.
        SearchProductFragment[] shown = new SearchProductFragment[1];
        assertTrue(AppRun.waitFor(() -> {
            // The fragment is looked up again on every poll because it may not be attached yet.
            // The wait ends only when the adapter holds exactly the requested number of rows.
            shown[0] = (SearchProductFragment) search.getSupportFragmentManager().findFragmentById(R.id.content);
            return shown[0] != null && shown[0].mRecyclerView != null && shown[0].mRecyclerView.getAdapter().getItemCount() == rows;
        }));
        return shown[0];
    }

    private static List<String> historyNames(Activity activity) {
        // blockingFirst takes the first emission of the DAO's stream, which is the table as it is
        // now. Its order is the order the tests compare against, as in "[面膜, 口红]".
        List<SearchHistory> rows = AppDatabase.getInstance(activity).searchHistoryDao().getSearchHistories().blockingFirst();
        String[] names = new String[rows.size()];
        // The names are copied out so that Arrays.asList(...).toString() gives the "[a, b]" form
        // the assertions compare.
        for (int i = 0; i < names.length; i++) names[i] = rows.get(i).getName();
        return Arrays.asList(names);
    }

    private static List<String> detailDialogTexts(AliSdkWebViewProxyActivity detail) {
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DetailDialogFragment");
        // The wait continues until the fragment's Dialog exists, so the texts are read from a
        // created dialog window.
        assertTrue(AppRun.waitFor(() -> dialog.getDialog() != null));
        return AppRun.texts(dialog.getDialog().getWindow().getDecorView());
    }

    private static String loadedUrl(Activity activity) {
        // Robolectric's shadow records the url passed to the WebView. The test reads that recorded
        // value rather than any loaded content.
        return shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Signs in the seeded demo account the way the app keeps a signed-in user: stored in the DB. */
    private static void signInDemo() {
        AppRun.startBackend();
        // The user with id "10001" is fetched through the API and stored in the user table.
        // Screens that read that table then see a signed-in user.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao()
                .insertUser(ApiClient.getApi().getUserInfo("10001").blockingFirst().getItems());
    }

    @Before
    public void emptyDatabase() {
        // Tables are cleared before every test so that history rows from an earlier test cannot
        // break the exact list comparisons.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void searchFromFindCouponsTab() {
        MainActivity main = (MainActivity) AppRun.launch();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        // With tab index 1 selected, clicking the search bar starts SearchActivity, and
        // AppRun.startNext picks up that started screen.
        main.findViewById(R.id.rl_search).performClick();
        SearchActivity search = AppRun.startNext(SearchActivity.class);
        RecyclerView hotKeys = search.findViewById(R.id.rv_hot_key);
        assertTrue(AppRun.waitFor(() -> hotKeys.getChildCount() == 8));
        assertEquals("[连衣裙, 面膜, 纸巾, T恤, 坚果, 口红, 小风扇, 湿巾]", AppRun.texts(hotKeys).toString());

        EditText text = search.findViewById(R.id.et_search);
        text.setText("面膜");
        // Sending IME_ACTION_SEARCH to the field runs the search the way the keyboard's search key
        // would.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results(search, 1);
        assertEquals("[天猫补水保湿面膜20片, 券后 ￥19.90, 30元, 销量：40210, 奖3.48元]", AppRun.texts(search.findViewById(R.id.content)).toString());
        assertEquals("[面膜]", historyNames(search).toString());

        text.setText("");   // typing again: the history panel with the new chip, no results
        RecyclerView history = search.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(history).toString().equals("[面膜]")));
        // While the user is editing, the results container is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.content).getVisibility());
        // The child at index 5 is the sixth hot key in the list asserted above. Clicking it fills
        // the field and searches, and the new word is appended to the history after the first one.
        hotKeys.getChildAt(5).performClick();
        assertEquals("口红", text.getText().toString());
        results(search, 1);
        assertTrue(AppRun.texts(search.findViewById(R.id.content)).contains("淘宝持久不脱色口红"));
        assertEquals("[面膜, 口红]", historyNames(search).toString());
    }

    @Test
    public void emptyTextShowsToastAndSearchesNothing() {
        SearchActivity search = openSearch(null, "1");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Empty text adds no results fragment, keeps the search panel visible and stores nothing.
        assertNull(search.getSupportFragmentManager().findFragmentById(R.id.content));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_layout).getVisibility());
        assertTrue(historyNames(search).isEmpty());
    }

    @Test
    public void historyChipSearchesAndDeleteClearsScreenAndTable() {
        // Both rows are inserted before the activity opens, so the history list is loaded with
        // them at start. Row 0 is then expected to search for the first inserted name.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).searchHistoryDao().insertSearchHistory(new SearchHistory("坚果"));
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).searchHistoryDao().insertSearchHistory(new SearchHistory("纸巾"));
        SearchActivity search = openSearch(null, "1");
        RecyclerView history = search.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> history.getChildCount() == 2));
        history.getChildAt(0).performClick();
        assertTrue(AppRun.texts(results(search, 1).mRecyclerView).contains("天猫每日坚果30包"));

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Clearing the text brings the history panel back. The delete button must then empty both
        // the shown list and the table.
        search.findViewById(R.id.tv_delete).performClick();
        assertTrue(AppRun.waitFor(() -> history.getChildCount() == 0));
        assertTrue(historyNames(search).isEmpty());
    }

    @Test
    public void keywordExtraWithTypeZeroUsesTheProductQuery() {
        AppRun.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", "0").putExtra("keyword", "巾");
        // buildActivity keeps the controller so the test can later drive the screen's lifecycle by
        // hand.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity search = screen.get();
        // With type "0", the keyword "巾" yields five result rows.
        results(search, 5);
        EditText text = search.findViewById(R.id.et_search);
        assertEquals("巾", text.getText().toString());
        assertEquals("[巾]", historyNames(search).toString());

        text.setText("面膜");   // the user's own search, then away and back: it stays
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results(search, 1);
        // The activity is sent away and brought back. The asserts below check that this does not
        // rerun the keyword-extra search: the field keeps the user's text and no third history row
        // appears.
        screen.pause().stop().restart().start().resume();
        // Waiting on a condition that is already true only lets queued work run once.
        AppRun.waitFor(() -> true);
        assertEquals("面膜", text.getText().toString());
        assertEquals("[巾, 面膜]", historyNames(search).toString());
    }

    @Test
    public void impressionsReportedEveryTenSecondsAndCountersReset() {
        TestScheduler clock = new TestScheduler();
        // The handler must be installed before the screen opens. The report timer is then
        // scheduled on the TestScheduler and fires only when this clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            SearchActivity search = openSearch("巾", "1");
            SearchProductFragment fragment = results(search, 5);
            assertTrue(AppRun.waitFor(() -> fragment.mRecyclerView.getChildCount() > 0));
            BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) fragment.mRecyclerView.getAdapter();
            Map<String, Integer> expected = new HashMap<>();
            for (int i = 0; i < 5; i++) {
                Product product = (Product) adapter.getItem(i);
                // The expected value for each product is the backend's current count plus the
                // product's pending local count. For example, 7 recorded plus 3 pending should
                // become 10 after the report.
                expected.put(product.getGoods_id(), server.Backend.impressions("show", product.getGoods_id()) + product.getShow());
            }
            // At least one pending count must be non-zero, or the check after the report would
            // pass without anything being sent.
            assertTrue(expected.toString(), expected.values().stream().anyMatch(n -> n > 0));
            // Advancing the clock by ten seconds triggers one report.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            assertTrue(AppRun.waitFor(() -> {
                for (Map.Entry<String, Integer> e : expected.entrySet()) {
                    if (server.Backend.impressions("show", e.getKey()) != e.getValue()) return false;
                }
                return true;
            }));
            for (int i = 0; i < 5; i++) {
                // After reporting, each product's local counter is back to zero.
                assertEquals(0, ((Product) adapter.getItem(i)).getShow());
            }
        } finally {
            // reset runs in finally so that later tests get the normal computation scheduler even
            // when an assert fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void resultOpensDetailStoresHistoryAndLoadsCouponPage() {
        SearchActivity search = openSearch("面膜", "1");
        results(search, 1).mRecyclerView.getChildAt(0).performClick();
        AliSdkWebViewProxyActivity detail = AppRun.startNext(AliSdkWebViewProxyActivity.class);
        assertEquals("[49.90, 30元, ￥19.90, 奖3.48元]", detailDialogTexts(detail).toString());
        // The detail page loads BASE_URL + "h5/coupon?itemid=" followed by the product's goods id,
        // here 600010.
        assertEquals(ApiClient.BASE_URL + "h5/coupon?itemid=600010", loadedUrl(detail));
        // Opening a detail stores a view-history row for that goods id.
        assertEquals("600010", AppDatabase.getInstance(detail).viewHistoryDao().getAll().blockingFirst().get(0).getGoods_id());
    }

    @Test
    public void otherExtrasOpenTheirPages() {
        AppRun.startBackend();
        // A "url" extra is loaded as given, and no detail dialog is added.
        Intent url = new Intent(RuntimeEnvironment.getApplication(), AliSdkWebViewProxyActivity.class).putExtra("url", "http://127.0.0.1/x");
        AliSdkWebViewProxyActivity page = AppRun.start(AliSdkWebViewProxyActivity.class, url);
        assertEquals("http://127.0.0.1/x", loadedUrl(page));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("DetailDialogFragment"));

        Intent cart = new Intent(RuntimeEnvironment.getApplication(), AliSdkWebViewProxyActivity.class).putExtra("shoppingCart", true);
        page = AppRun.start(AliSdkWebViewProxyActivity.class, cart);
        assertTrue(loadedUrl(page).endsWith("cart.html"));
        // page is reassigned below, so the lambda captures this separate effectively final copy.
        AliSdkWebViewProxyActivity cartPage = page;
        assertTrue(AppRun.waitFor(() -> cartPage.getSupportFragmentManager().findFragmentByTag(ShoppingCartDialogFragment.TAG) != null));

        // An "orderType" of 2 yields a url ending in "tabCode=2".
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), AliSdkWebViewProxyActivity.class).putExtra("orderType", 2);
        assertTrue(loadedUrl(AppRun.start(AliSdkWebViewProxyActivity.class, orders)).endsWith("tabCode=2"));
        // None of the three pages opened by extras stores a view-history row.
        assertTrue(AppDatabase.getInstance(page).viewHistoryDao().getAll().blockingFirst().isEmpty());
    }

    @Test
    public void paidOrdersUploadedForTheUserAndFailureShown() {
        AppRun.startBackend();
        AlibcTradeResult result = new AlibcTradeResult();
        result.resultType = AlibcResultType.TYPEPAY;
        result.payResult = new AlibcTradeResult.PayResult();
        // A pay result is built by hand with two successful order ids.
        result.payResult.paySuccessOrders = Arrays.asList("T-900001", "T-900002");
        OrderTradeCallback callback = new OrderTradeCallback("10001");
        callback.onTradeSuccess(result);
        // The upload is asynchronous, so the test waits until the backend's paid orders for user
        // "10001" include both ids.
        assertTrue(AppRun.waitFor(() -> server.Backend.paidOrders("10001").containsAll(result.payResult.paySuccessOrders)));

        // onFailure shows a toast carrying both the error code and the message.
        callback.onFailure(14, "网络错误");
        assertEquals("电商SDK出错,错误码=14 / 错误消息=网络错误", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The toast is reset and the backend stopped so that the upload fails. The test then
        // expects some toast and does not check its text. The finally block restarts the backend
        // for later tests.
        server.Backend.stop();
        try {
            callback.onTradeSuccess(result);
            assertTrue(AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        } finally {
            AppRun.startBackend();
        }
    }

    @Test
    public void viewHistoryFromUserTabReopensTheSameDetail() {
        // The user is signed in first so that the user tab and the history flow run for a
        // signed-in account.
        signInDemo();
        SearchActivity search = openSearch("面膜", "1");
        results(search, 1).mRecyclerView.getChildAt(0).performClick();
        List<String> first = detailDialogTexts(AppRun.startNext(AliSdkWebViewProxyActivity.class));

        MainActivity main = (MainActivity) AppRun.launch();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(3).select();
        // The menu on tab index 3 is searched for its row by text, not by position.
        RecyclerView menu = main.findViewById(R.id.rv_setting);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(menu).contains("浏览足迹")));
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRun.texts(menu.getChildAt(i)).contains("浏览足迹")) menu.getChildAt(i).performClick();
        }
        ViewHistoryActivity history = AppRun.startNext(ViewHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        assertEquals("[补水保湿面膜20片, 49.90]", AppRun.texts(list).toString());
        list.getChildAt(0).performClick();
        // Reopening from history must show the same dialog texts as the first visit.
        assertEquals(first, detailDialogTexts(AppRun.startNext(AliSdkWebViewProxyActivity.class)));
    }

    @Test
    public void viewHistoryEmptyState() {
        // With the tables emptied by the @Before method, the screen shows its empty-state text and
        // the adapter holds no items.
        ViewHistoryActivity history = AppRun.start(ViewHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), ViewHistoryActivity.class));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(history.getWindow().getDecorView()).contains("暂无数据")));
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}

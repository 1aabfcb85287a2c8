/*
 * Robolectric tests for the feedback chat, the web pages and their JsBridge handlers, the second
 * web page, the guide screen, clicked push messages and splash start-up. setUp starts the backend
 * and deletes any stored user, so every test begins signed out, and tests that need a user call
 * AppRun.signUp. The chat tests measure and lay out the RecyclerView by hand at a chosen size
 * before reading its child rows. The bridge tests encode a JSON message into a url under
 * BridgeWebView.SCHEME and pass it to the page's WebViewClient. The push tests broadcast a clicked
 * MiPushMessage and read the next activity the app started.
 */
package cn.com.iv;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import cn.com.iv.activity.FeedBackActivity;
import cn.com.iv.activity.GuideActivity;
import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.WebViewActivity;
import cn.com.iv.activity.WebViewActivity2;
import cn.com.iv.db.UserDao;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.model.SettingItem;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service chat, web pages and their bridge, guide, push messages. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWebPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp, and later used to read the stored user after bridge calls.
     */
    private UserDao users;

    @Before
    public void setUp() {
        AppRun.startBackend();
        users = AppDatabase.getInstance(app).userDao();
        // Removing the user makes each test start signed out, whatever an earlier test stored.
        users.deleteUser();
    }

    private FeedBackActivity openChat() {
        SettingItem item = new SettingItem();
        item.setAction("5");
        // A SettingItem with action "5" builds the intent that the settings menu would use, and
        // that intent opens the chat screen.
        return AppRun.start(FeedBackActivity.class, item.getIntentByAction(app));
    }

    /** Lays the chat list out at the given height; returns its layout manager. */
    private static LinearLayoutManager laidOut(Activity activity, int height) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The width is fixed at 1080 and the height is chosen by the caller. The height decides
        // how many rows fit, which the pull-down test relies on with 500.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return (LinearLayoutManager) list.getLayoutManager();
    }

    /** A click on a view bound by ButterKnife, whose debouncing re-enables clicks on the next loop. */
    private static void click(View view) {
        view.performClick();
        AppRun.waitFor(() -> true);
    }

    private String clip() {
        // String.valueOf turns the clip's CharSequence into a String for equals comparisons.
        return String.valueOf(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void chatSendsTextAndCopiesIt() {
        AppRun.signUp();
        FeedBackActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        EditText editor = chat.findViewById(R.id.et_message_editor);
        View send = chat.findViewById(R.id.tv_message_send);
        // The first load shows one row, the service greeting.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // Send stays disabled while the editor is empty.
        assertFalse(send.isEnabled());
        editor.setText("兑换码<span>ABC123</span>");
        assertTrue(send.isEnabled());
        click(send);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // After sending, the editor is cleared and send is disabled again.
        assertEquals("", editor.getText().toString());
        assertFalse(send.isEnabled());
        laidOut(chat, 1920);
        LinearLayout admin = (LinearLayout) list.getChildAt(0), mine = (LinearLayout) list.getChildAt(1);
        // Masking with HORIZONTAL_GRAVITY_MASK keeps only the horizontal bits, so service rows sit
        // left and the user's rows sit right.
        assertEquals(Gravity.LEFT, admin.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, mine.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        admin.findViewById(R.id.tv_message_content).performLongClick();
        assertEquals("您好，我是客服小艾，有什么可以帮您？", clip());
        TextView content = mine.findViewById(R.id.tv_message_content);
        // A bare <span> pair is removed from the shown text, and the text it wrapped becomes a
        // clickable span.
        assertEquals("兑换码ABC123", content.getText().toString());
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] link = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("ABC123", text.subSequence(text.getSpanStart(link[0]), text.getSpanEnd(link[0])).toString());
        link[0].onClick(content);
        // Clicking the span copies the whole raw message, tags included, not just the span's text.
        assertEquals("兑换码<span>ABC123</span>", clip());

        editor.setText("口令<span class=\"k\">K9</span>");   // a span with attributes stays plain text
        click(send);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3));
        laidOut(chat, 1920);
        assertEquals("口令K9", ((TextView) list.getChildAt(2).findViewById(R.id.tv_message_content)).getText().toString());
    }

    @Test
    public void chatSendsPickedImageAfterPermission() {
        AppRun.signUp();
        FeedBackActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1));
        click(chat.findViewById(R.id.iv_feedback_add));
        ShadowActivity shadow = shadowOf(chat);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // The first recorded start-for-result has request code 0 and nothing follows it, so the
        // picker does not open before permission is granted.
        assertEquals(0, shadow.getNextStartedActivityForResult().requestCode);
        assertNull(shadow.peekNextStartedActivityForResult());
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered by hand. Only then is the PICK intent started.
        chat.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.PICK", pick.getAction());
        // A file uri is returned as the picked image.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/server/images/goods_1.png"))));
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2));
        laidOut(chat, 1920);
        View thumb = list.getChildAt(1).findViewById(R.id.iv_message_thumb);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        // An image row shows the thumbnail and hides the text view.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_message_content).getVisibility());
    }

    @Test
    public void chatPullDownPutsOlderPageAbove() {
        AppRun.signUp();
        // Eleven user messages plus the greeting make 12 messages on the server. The first page
        // holds the 10 newest, m2 to m11.
        for (int i = 1; i <= 11; i++) {
            java.util.Map<String, String> params = ApiClient.getCommonParams();
            params.put("type", "0");
            params.put("content", "m" + i);
            ApiClient.getApi().sendFeedback(ApiClient.toRequestBodies(ApiClient.signParams(params)), null).blockingFirst();
        }
        FeedBackActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 10));
        LinearLayoutManager rows = laidOut(chat, 500);
        // At a height of 500, the list opens scrolled to its last row, index 9, with the first row
        // off screen.
        assertEquals(9, rows.findLastVisibleItemPosition());
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        chat.onRefresh();
        // Refreshing adds the older page, the greeting and m1, which gives 10 + 2 = 12 rows.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 12));
        // After the refresh the list shows row 0, so the older rows were placed above the existing
        // ones. Row 0 is the greeting, followed by m1 and m2.
        assertEquals(0, laidOut(chat, 500).findFirstVisibleItemPosition());
        assertEquals("[客服, 您好，我是客服小艾，有什么可以帮您？]", AppRun.texts(list.getChildAt(0)).subList(0, 2).toString());
        assertTrue(AppRun.texts(list.getChildAt(1)).contains("m1"));
        assertTrue(AppRun.texts(list.getChildAt(2)).contains("m2"));
    }

    // ------------------------------------------------------------------ web pages

    private ActivityController<WebViewActivity> openPageScreen(String url) {
        SettingItem item = new SettingItem();
        item.setAction("1");
        item.setUrl(url);
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class, item.getIntentByAction(app)).setup();
        ShadowWebView web = shadowOf((BridgeWebView) screen.get().findViewById(R.id.webview));
        // The url is loaded only after an asynchronous step, so the helper waits until a load is
        // recorded.
        assertTrue(AppRun.waitFor(() -> web.getLastLoadedUrl() != null));
        return screen;
    }

    private WebViewActivity openPage(String url) {
        return openPageScreen(url).get();
    }

    /** The page sends a bridge message as JsBridge pages do: a url under the bridge scheme. */
    private static void sendBridge(Activity page, String handler, String data) {
        BridgeWebView view = page.findViewById(R.id.webview);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.addProperty("data", data);
        message.addProperty("callbackId", "cb_1");
        // The message carries handlerName, data and callbackId, and is Uri-encoded after the
        // scheme. The assert requires the client to intercept the url rather than let the WebView
        // load it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, BridgeWebView.SCHEME + Uri.encode(message.toString())));
    }

    /** sendBridge, then lets the handler's work run. */
    private static ShadowWebView callBridge(Activity page, String handler, String data) {
        sendBridge(page, handler, data);
        // The handler's work is queued, so one loop pass runs it before the caller checks effects.
        AppRun.waitFor(() -> true);
        return shadowOf((BridgeWebView) page.findViewById(R.id.webview));
    }

    /** A request the page makes, for the page itself (main frame) or for an image or script in it. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame varies between the two requests. The url is always inviteUrl.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(ApiClient.inviteUrl); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void invitePageCarriesUserShowsStatesAndGoesBack() {
        User user = AppRun.signUp();
        WebViewActivity page = openPage(ApiClient.inviteUrl);
        BridgeWebView view = page.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        // For a signed-in user, the loaded url is the page's address followed by "?" and a query
        // carrying uid and the fixed pid.
        assertTrue(url, url.startsWith(ApiClient.inviteUrl + "?") && url.contains("uid=" + user.getUserid()) && url.contains("pid=mm_0_10000_20000"));
        // The progress view's parent is the state panel, which stays visible while the page loads.
        View panel = (View) page.findViewById(R.id.state_progress).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        web.getWebChromeClient().onProgressChanged(view, 100);
        web.getWebViewClient().onPageFinished(view, url);
        // Full progress together with onPageFinished hides the panel.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(view.getTitle(), page.getTitle().toString());
        web.getWebViewClient().onReceivedError(view, request(false), null);
        // An error on a sub-resource request leaves the panel hidden. Only a main-frame error
        // shows the error message.
        assertEquals(View.GONE, panel.getVisibility());
        web.getWebViewClient().onReceivedError(view, request(true), null);
        assertEquals("网络已走丢，努力寻找中...", ((TextView) page.findViewById(R.id.state_message)).getText().toString());
        page.findViewById(R.id.state_retry).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.state_progress).getVisibility());
        // Retry shows progress again and reloads the same url.
        assertEquals(url, web.getLastLoadedUrl());

        assertTrue(shadowOf(page).clickMenuItem(R.id.action_invite));
        // On the invite page, the invite menu item starts a screen with friendsUrl as its "url"
        // extra.
        assertEquals(ApiClient.friendsUrl, shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        web.pushEntryToHistory(url);
        web.pushEntryToHistory(ApiClient.friendsUrl);
        // With two history entries, the first back press steps back inside the WebView. The second
        // finishes the activity.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageUrlGetsPidSignedOutAndUidOnceAfterSignIn() {
        WebViewActivity page = openPage(ApiClient.newsUrl + "?from=menu");
        // Signed out, only pid is added, joined with "&" because the url already has a query.
        assertEquals(ApiClient.newsUrl + "?from=menu&pid=mm_0_10000_20000", shadowOf((BridgeWebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The invite menu item is absent on pages other than the invite page.
        assertNull(shadowOf(page).getOptionsMenu().findItem(R.id.action_invite));
        String uid = AppRun.signUp().getUserid(); // signing in (as wap_login leads to) reloads the page with the user
        ShadowWebView web = shadowOf((BridgeWebView) page.findViewById(R.id.webview));
        assertTrue(AppRun.waitFor(() -> web.getLastLoadedUrl().contains("uid=")));
        // After sign-in, uid is inserted before pid. For example, "?from=menu" becomes
        // "?from=menu&uid=<id>&pid=mm_0_10000_20000".
        assertEquals(ApiClient.newsUrl + "?from=menu&uid=" + uid + "&pid=mm_0_10000_20000", web.getLastLoadedUrl());
    }

    @Test
    public void pageOpensAtItsOwnAddressWhenUserInfoFails() {
        // With the backend stopped, the user-info request fails and the page loads its bare
        // address with nothing appended. The finally block restarts the backend.
        server.Backend.stop();
        try {
            WebViewActivity page = openPage(ApiClient.newsUrl);
            assertEquals(ApiClient.newsUrl, shadowOf((BridgeWebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            AppRun.startBackend();
        }
    }

    @Test
    public void bridgeHandlersOpenTheirScreens() {
        WebViewActivity page = openPage(ApiClient.newsUrl);
        // Each case lists a handler name, its data and the class of the screen it must start.
        String[][] cases = {{"goHome", "", MainActivity.class.getName()},
                {"sharedetail", "", WebViewActivity.class.getName()},
                {"withdrawCash", "", cn.com.iv.activity.WithdrawListActivity.class.getName()},
                {"wap_login", "", cn.com.iv.activity.LoginActivity.class.getName()},
                {"couponBuy", "{\"itemid\":\"1001\",\"itemtitle\":\"T\"}", cn.com.iv.activity.AliSdkWebViewProxyActivity.class.getName()}};
        for (String[] c : cases) {
            callBridge(page, c[0], c[1]);
            Intent next = shadowOf(app).getNextStartedActivity();
            // The handler name is the assert message, so a failure names the case.
            assertEquals(c[0], c[2], next.getComponent().getClassName());
            // goHome opens page 0, sharedetail carries inviteUrl, and couponBuy turns itemid into
            // the product's goods id.
            if (c[0].equals("goHome")) assertEquals(0, next.getIntExtra("page", -1));
            if (c[0].equals("sharedetail")) assertEquals(ApiClient.inviteUrl, next.getStringExtra("url"));
            if (c[0].equals("couponBuy")) assertEquals("1001", ((cn.com.iv.model.Product) next.getParcelableExtra("product")).getGoods_id());
        }
    }

    @Test
    public void bridgeCopiesTextOrSaysEmpty() {
        WebViewActivity page = openPage(ApiClient.newsUrl);
        callBridge(page, "copyText", "INVITE42");
        assertEquals("INVITE42", clip());
        assertEquals(app.getString(R.string.copy_message_info), ShadowToast.getTextOfLatestToast());
        // Empty data copies nothing and shows the info_empty toast instead.
        callBridge(page, "copyText", "");
        assertEquals(app.getString(R.string.info_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeSavesImageAndSharesToWechat() {
        // Storage permission is granted before the page opens, so saving the image does not stop
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity page = openPage(ApiClient.newsUrl);
        callBridge(page, "bcimg", "{\"img\":\"" + ApiClient.BASE_URL + "images/goods_2.png\"}");
        assertTrue(AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存到")));
        // The toast is the 5-character prefix followed by the saved path, so substring(5) leaves
        // the path.
        String path = ShadowToast.getTextOfLatestToast().substring(5);
        assertTrue(new File(path).length() > 0);
        // share_img holds two image urls separated by a comma.
        String images = "{\"type\":\"2\",\"title\":\"领券\",\"share_img\":\"" + ApiClient.BASE_URL + "images/goods_1.png," + ApiClient.BASE_URL + "images/goods_3.png\"}";
        for (int id = 0; id < 6; id++) { // the media store's files for the inserted images
            shadowOf(app.getContentResolver()).registerOutputStreamSupplier(Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), java.io.ByteArrayOutputStream::new);
        }
        for (String handler : new String[]{"shareWxf", "share2WeChatTimelineByOneKey"}) {
            callBridge(page, handler, images);
            assertTrue(AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
            Intent wechat = shadowOf(app).getNextStartedActivity();
            // Both handlers start the same component, with two image streams and the title as
            // "Kdescription".
            assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", wechat.getComponent().getClassName());
            assertEquals(2, wechat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            assertEquals("领券", wechat.getStringExtra("Kdescription"));
        }
        callBridge(page, "shareWxhy", "{\"type\":\"1\",\"title\":\"领券\",\"url\":\"" + ApiClient.inviteUrl + "\"}");
        // shareWxhy with type "1" starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bridgeCreditsNewPackAndRedEnvelope() {
        AppRun.signUp();
        WebViewActivity page = openPage(ApiClient.noviceRedUrl);
        ShadowWebView web = callBridge(page, "grab_red_envelope", "go");
        // The handler answers the page by loading a url that contains the callback name and the
        // result text.
        assertTrue(AppRun.waitFor(() -> web.getLastLoadedUrl().contains("grab_red_envelope_callback")));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("恭喜抢到0.88元红包"));
        callBridge(page, "receiveNewPack", "");
        // receiveNewPack updates the stored user's flag to "1" and its money to "5.88".
        assertTrue(AppRun.waitFor(() -> "1".equals(users.getUser().blockingGet().getIs_receive_newpack())));
        assertEquals("5.88", users.getUser().blockingGet().getMoney());
    }

    @Test
    public void leavingBeforeRedEnvelopeAnswersIsSafe() {
        AppRun.signUp();
        ActivityController<WebViewActivity> page = openPageScreen(ApiClient.noviceRedUrl);
        // The message is sent without waiting, and the screen is destroyed before the answer
        // arrives.
        sendBridge(page.get(), "grab_red_envelope", "go");
        page.pause().stop().destroy();
        long errors = AppRun.errorsLogged("Application");   // the app's RxJava error handler
        HomeTabsTest.settle();   // the answer arrives after the screen is gone
        // An equal count of errors logged under the "Application" tag before and after settling
        // shows that the late answer logged none.
        assertEquals(errors, AppRun.errorsLogged("Application"));
    }

    @Test
    public void secondWebPageLoadsConfigured() {
        WebViewActivity2 page = AppRun.start(WebViewActivity2.class, new Intent(app, WebViewActivity2.class));
        android.webkit.WebView view = page.findViewById(R.id.webview);
        // WebViewActivity2 needs no extras. It loads a url under s.click.taobao.com with
        // JavaScript and wide viewport turned on.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://s.click.taobao.com/"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getUseWideViewPort());
    }

    // ------------------------------------------------------------------ guide, push, install data

    @Test
    public void guideStoresInitInfoAndSkipsHome() {
        GuideActivity guide = AppRun.start(GuideActivity.class, new Intent(app, GuideActivity.class));
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The guide stores a deviceId starting with "device-" and sets isFirst to false.
        assertTrue(AppRun.waitFor(() -> prefs.getString("deviceId", "").startsWith("device-")));
        assertFalse(prefs.getBoolean("isFirst", true));
        click(guide.findViewById(R.id.tv_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Skip starts MainActivity and finishes the guide. A second guide's start button also
        // leads to MainActivity.
        assertTrue(guide.isFinishing());
        GuideActivity again = AppRun.start(GuideActivity.class, new Intent(app, GuideActivity.class));
        click(again.findViewById(R.id.tv_start));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private void clickPush(String data) {
        MiPushMessage message = new MiPushMessage();
        message.messageId = "m1";
        if (data != null) message.extra.put("data", data);
        // setPackage limits the broadcast to this app's receivers. The extras mark the message as
        // clicked, and the optional "data" extra carries the JSON payload.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.CLICKED).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        AppRun.waitFor(() -> true);
    }

    @Test
    public void startRegistersPushAndSplashHandlesMissingInstallData() {
        boolean registered = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // The broadcasts already sent are scanned for one whose kind is REGISTER.
            registered |= PushMessageReceiver.REGISTER.equals(sent.getStringExtra(PushMessageReceiver.EXTRA_KIND));
        }
        assertTrue(registered);
        Robolectric.buildActivity(cn.com.iv.activity.SplashActivity.class).setup();
        boolean logged = false;
        // Splash start-up with no install data logs a line starting "SplashActivity error : ".
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) logged |= item.msg.startsWith("SplashActivity error : ");
        assertTrue(logged);
    }

    @Test
    public void clickedPushOpensItsScreenInNewTask() {
        clickPush("{\"type\":\"2\",\"title\":\"美妆\",\"flid\":\"3\"}");
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(cn.com.iv.activity.ProductListActivity.class.getName(), list.getComponent().getClassName());
        // Type "2" opens ProductListActivity, with flid passed on as "catId".
        assertEquals("3", list.getStringExtra("catId"));
        // The screen is started from the receiver's context with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        clickPush("{\"type\":\"1\",\"url\":\"" + ApiClient.newsUrl + "\"}");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ApiClient.newsUrl, web.getStringExtra("url"));
        clickPush("{\"type\":\"5\"}");
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clickPush(null);
        // A click with no "data" extra starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Exercises the user tab of the main screen and the screens it leads to, under Robolectric against
 * the backend the tests run. The @Before step deletes the stored user, so each test starts signed
 * out, and tests that need a user call AppRun.signUp first. Clicks go through helpers that perform
 * the click and then idle the main looper. Started screens are read back from the shadow
 * application's queue of started intents, which next and nextClass consume one at a time. Outcomes
 * are checked on views, in the local database through UserDao, and against the backend through
 * ApiClient.
 */
package cn.com.iv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.activity.ChangeNicknameActivity;
import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.MessageActivity;
import cn.com.iv.activity.ProfileActivity;
import cn.com.iv.adapter.MainTabAdapter;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.db.UserDao;
import cn.com.iv.fragment.UserCenterFragment;
import cn.com.iv.model.SettingItem;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 tab, profile, nickname and Alipay, messages, update check. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void signedOut() {
        // signedOutUserTabSendsGatedActionsToLogin never signs up and expects the login prompt, so
        // it depends on this delete.
        users().deleteUser();
    }

    private static UserDao users() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
    }

    /**
     * Blocks on the first emission to read the user as the backend holds it, so tests can compare
     * the server copy with the local one after a save.
     */
    private static User backendUser(String uid) {
        return ApiClient.getApi().getUserInfo(uid).blockingFirst().getItems();
    }

    /**
     * Index 3 of the main pager's adapter is the fourth tab, the user tab; its view is read
     * straight after, so the fragment returned must already have its view.
     */
    private static UserCenterFragment userTab(Activity main) {
        return (UserCenterFragment) ((MainTabAdapter) ((MainActivity) main).mViewPager.getAdapter()).getItem(3);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work a click posts, such as started activities and
        // toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(View root, int recyclerId, int row) {
        RecyclerView list = root.findViewById(recyclerId);
        // getChildAt counts attached child views, not adapter positions, so a row index only
        // matches a position while the list has not scrolled.
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Each call removes one intent from the shadow's queue, so every check consumes its intent
        // and the next call sees the following start, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextClass() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
                : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Lets the looper and background work run for a while (for what shows no sign when done). */
    private static void settle(long millis) {
        // The condition looks only at the clock and not at app state, so the wait ends on time
        // rather than when any work finishes.
        long end = System.currentTimeMillis() + millis;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static List<String> names(List<SettingItem> items) {
        List<String> out = new ArrayList<>();
        for (SettingItem item : items) out.add(item.getName());
        return out;
    }

    /**
     * The profile is reached through the user tab's avatar; waiting for a non-empty nickname makes
     * sure the stored user has been shown before callers read or click anything.
     */
    private static ProfileActivity openProfile(Activity main) {
        click(userTab(main).getView(), R.id.iv_avatar);
        ProfileActivity profile = AppRun.startNext(ProfileActivity.class);
        assertTrue(AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.tv_nickname)).length() > 0));
        return profile;
    }

    @Test
    public void userTabShowsUserListsAndOpensItems() {
        User user = AppRun.signUp();
        Activity main = AppRun.launch();
        View tab = userTab(main).getView();
        RecyclerView settings = tab.findViewById(R.id.rv_setting), menu = tab.findViewById(R.id.rv_setting2);
        // Both adapters are awaited in one condition: five entries in the upper list and four in
        // the lower one.
        assertTrue(AppRun.waitFor(() -> settings.getAdapter().getItemCount() == 5 && menu.getAdapter().getItemCount() == 4));
        List<String> texts = AppRun.texts(tab);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(user.getNickname(), "ID " + user.getUserid(),
                "在线客服", "消息通知", "我的订单", "查看淘宝订单", "新手教程")));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_login).getVisibility());
        // The stored middle location holds four items while the upper list shows five; position 4
        // is the row whose view type is 1.
        assertEquals(1, settings.getAdapter().getItemViewType(4));
        AppDatabase db = AppDatabase.getInstance(main);
        // Beyond what is on screen, the rows are also stored by location, middle and bottom, in
        // this order; the fallback test below relies on these stored rows.
        assertEquals("[我的订单, 购物车, 浏览足迹, 新手教程]", names(db.settingItemDao().getByLocation("middle")).toString());
        assertEquals("[在线客服, 邀请好友, 新人红包, 消息通知]", names(db.settingItemDao().getByLocation("bottom")).toString());

        // Each click is followed by reading exactly one started intent, so a click that started
        // two screens would leave the second one for the next check.
        clickRow(tab, R.id.rv_setting, 0);
        assertEquals("AliSdkWebViewProxyActivity", nextClass());
        clickRow(tab, R.id.rv_setting, 2);
        assertEquals("ViewHistoryActivity", nextClass());
        clickRow(tab, R.id.rv_setting2, 1);
        assertEquals(ApiClient.inviteUrl, next().getStringExtra("url"));
        // The message icon starts a screen carrying ApiClient.newsUrl as its url extra, while the
        // settings icon goes straight to ProfileActivity.
        click(tab, R.id.iv_message);
        assertEquals(ApiClient.newsUrl, next().getStringExtra("url"));
        click(tab, R.id.iv_setting);
        assertEquals("ProfileActivity", nextClass());
    }

    @Test
    public void signedOutUserTabSendsGatedActionsToLogin() {
        Activity main = AppRun.launch();
        View tab = userTab(main).getView();
        RecyclerView settings = tab.findViewById(R.id.rv_setting);
        // Attached children are awaited, not the item count, because clickRow needs the five rows
        // to exist as views.
        assertTrue(AppRun.waitFor(() -> settings.getChildCount() == 5));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_login).getVisibility());
        // Every gated control must start the login screen; each loop pass consumes its own intent,
        // so one control's start cannot satisfy another's check.
        for (int id : new int[]{R.id.iv_avatar, R.id.tv_withdraw, R.id.iv_message, R.id.tv_login}) {
            click(tab, id);
            assertEquals("LoginActivity", nextClass());
        }
        // Row 1 of the upper list is gated, but row 3 is not: it opens a web page even while
        // signed out.
        clickRow(tab, R.id.rv_setting, 1);
        assertEquals("LoginActivity", nextClass());
        clickRow(tab, R.id.rv_setting, 3);
        assertEquals("WebViewActivity", nextClass());
    }

    @Test
    public void userTabFallsBackToStoredItemsWhenRequestFails() {
        Activity first = AppRun.launch();
        RecyclerView stored = userTab(first).getView().findViewById(R.id.rv_setting2);
        assertTrue(AppRun.waitFor(() -> stored.getAdapter().getItemCount() == 4));
        // The first launch has already stored the lower list's four items, so once the backend is
        // stopped the second MainActivity's requests fail and its lists must be filled from the
        // stored rows.
        server.Backend.stop();
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View tab = userTab(main).getView();
            RecyclerView settings = tab.findViewById(R.id.rv_setting), menu = tab.findViewById(R.id.rv_setting2);
            assertTrue(AppRun.waitFor(() -> settings.getAdapter().getItemCount() == 5 && menu.getAdapter().getItemCount() == 4));
            assertEquals(1, settings.getAdapter().getItemViewType(4));
            List<String> texts = AppRun.texts(tab);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的订单", "浏览足迹", "在线客服", "消息通知")));
        } finally {
            AppRun.startBackend();
        }
    }

    @Test
    public void withdrawBindsAlipayFirstThenOpensWithdrawList() {
        User user = AppRun.signUp();
        Activity main = AppRun.launch();
        View tab = userTab(main).getView();
        // Until the login prompt hides, the tab has not shown the signed-up user, and a withdraw
        // click would take the signed-out route to login.
        assertTrue(AppRun.waitFor(() -> tab.findViewById(R.id.tv_login).getVisibility() == View.GONE));
        click(tab, R.id.tv_withdraw);
        // When the user has no Alipay account, withdraw reuses ChangeNicknameActivity under the
        // Alipay binding title.
        ChangeNicknameActivity bind = AppRun.startNext(ChangeNicknameActivity.class);
        assertEquals("绑定支付宝账号", bind.getTitle().toString());
        click(bind.getWindow().getDecorView(), R.id.tv_save);
        // Saving an empty field shows a toast, keeps the screen open and leaves the stored zfbuid
        // null.
        assertTrue(AppRun.waitFor(() -> "支付宝账号不能为空".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!bind.isFinishing() && users().getUser().blockingGet().getZfbuid() == null);
        ((EditText) bind.findViewById(R.id.et_nickname)).setText("me@alipay.test");
        click(bind.getWindow().getDecorView(), R.id.tv_save);
        // A non-empty account closes the screen and is written both to the local user and to the
        // backend copy.
        assertTrue(AppRun.waitFor(bind::isFinishing));
        assertEquals("支付宝账号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("me@alipay.test", users().getUser().blockingGet().getZfbuid());
        assertEquals("me@alipay.test", backendUser(user.getUserid()).getZfbuid());
        // The pause gives the tab time to pick up the new zfbuid; without it, the second withdraw
        // click could still take the binding route instead of opening the withdraw list.
        settle(500);
        click(tab, R.id.tv_withdraw);
        assertEquals("WithdrawListActivity", nextClass());
    }

    @Test
    public void profileShowsUserAndOpensItsRows() {
        User user = AppRun.signUp();
        Activity main = AppRun.launch();
        ProfileActivity profile = openProfile(main);
        View root = profile.getWindow().getDecorView();
        List<String> texts = AppRun.texts(root);
        // The expected texts pair the backend nickname and mobile with the Alipay status shown
        // while zfbuid is unset and with the version text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(user.getNickname(), "手机号：" + user.getMobile(), "未绑定", "1.0")));

        click(root, R.id.rl_nickname);
        // The nickname row passes the current nickname as an extra.
        assertEquals(user.getNickname(), next().getStringExtra("nickname"));
        // The Alipay row starts the same ChangeNicknameActivity, but without a nickname extra.
        click(root, R.id.rl_bind_zfb);
        Intent bind = next();
        assertEquals(ChangeNicknameActivity.class.getName(), bind.getComponent().getClassName());
        assertNull(bind.getStringExtra("nickname"));
        // Writing zfbuid straight into the database is enough for the open profile to show the
        // bound status and account, so the screen follows changes to the stored user; once bound,
        // the row starts nothing.
        users().updateZfbuid("x@alipay.test");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(root).contains("已绑定")));
        assertTrue(AppRun.texts(root).contains("支付宝：x@alipay.test"));
        click(root, R.id.rl_bind_zfb);
        assertNull(next());

        // The Taobao authorisation fails at once here: its toast text ends in a space, and no
        // fragment tagged loading may be left behind.
        click(root, R.id.rl_taobao_oauth);
        assertEquals("绑定失败 ", ShadowToast.getTextOfLatestToast());
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("loading"));
        click(root, R.id.rl_message);
        assertEquals("MessageActivity", nextClass());
        // Opening messages resets the stored notice_point to "0".
        assertEquals("0", users().getUser().blockingGet().getNotice_point());
        click(root, R.id.rl_check_update);
        // The update toast appears only after the check answers, hence the wait instead of an
        // immediate read.
        assertTrue(AppRun.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        click(root, R.id.rl_rate_app);
        // The rate row sends an implicit VIEW intent to the market URI for the app's package, so
        // nextClass formats it as action and data.
        assertEquals("android.intent.action.VIEW market://details?id=cn.com.iv", nextClass());
    }

    @Test
    public void logoutDeletesUserAndResetsUserTab() {
        AppRun.signUp();
        MainActivity main = (MainActivity) AppRun.launch();
        // The pager is moved to the user tab first, so the last assertion shows that logout
        // switches it back to the first page.
        main.mViewPager.setCurrentItem(3);
        ProfileActivity profile = openProfile(main);
        click(profile.getWindow().getDecorView(), R.id.btn_logout);
        assertTrue(AppRun.waitFor(profile::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertNull(users().getUserId());
        // The profile's RESULT_OK is handed to MainActivity by hand, which triggers its reset of
        // the user tab.
        shadowOf(main).receiveResult(new Intent(main, ProfileActivity.class), Activity.RESULT_OK, null);
        View tab = userTab(main).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_login).getVisibility());
        // After the reset, the nickname is empty and the money shows 0, as for a signed-out user.
        assertEquals("", ((TextView) tab.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(0, main.mViewPager.getCurrentItem());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndStored() throws Exception {
        User user = AppRun.signUp();
        ProfileActivity profile = openProfile(AppRun.launch());
        click(profile.getWindow().getDecorView(), R.id.iv_avatar);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked image leads to a crop intent; running UCropActivity on it and returning its
        // result code and intent to the profile carries the chain on to the upload.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity cropper = AppRun.start(com.yalantis.ucrop.UCropActivity.class, crop);
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload counts as done once the stored avatar URL contains uploads/avatar_, and the
        // backend must then hold the same URL.
        assertTrue(AppRun.waitFor(() -> users().getUser().blockingGet().getAvatar().contains("uploads/avatar_")));
        String avatar = users().getUser().blockingGet().getAvatar();
        assertEquals(avatar, backendUser(user.getUserid()).getAvatar());
        // inJustDecodeBounds reads only the dimensions: the 400 by 300 pick must end up as a 200
        // by 200 avatar.png in the external cache.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(profile.getExternalCacheDir(), "avatar.png").getPath(), size);
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
        // The avatar URL must serve a file with the same byte length as the local avatar.png,
        // which ties the upload to the cropped result.
        try (java.io.InputStream served = new java.net.URL(avatar).openStream()) {
            assertEquals(new File(profile.getExternalCacheDir(), "avatar.png").length(), served.readAllBytes().length);
        }
    }

    @Test
    public void renameRefusesEmptyNicknameAndStoresNewOne() {
        User user = AppRun.signUp();
        // With a nickname extra, the screen shows the rename title and prefills the field with
        // that nickname.
        ChangeNicknameActivity rename = AppRun.start(ChangeNicknameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeNicknameActivity.class).putExtra("nickname", user.getNickname()));
        EditText field = rename.findViewById(R.id.et_nickname);
        assertEquals("修改昵称", rename.getTitle().toString());
        assertEquals(user.getNickname(), field.getText().toString());
        field.setText("");
        click(rename.getWindow().getDecorView(), R.id.tv_save);
        // An empty field only shows a toast; a new name closes the screen and is stored both
        // locally and on the backend.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("新名字");
        click(rename.getWindow().getDecorView(), R.id.tv_save);
        assertTrue(AppRun.waitFor(rename::isFinishing));
        assertEquals("新名字", users().getUser().blockingGet().getNickname());
        assertEquals("新名字", backendUser(user.getUserid()).getNickname());
    }

    /**
     * Depth-first search in child order, starting with the root itself; it returns the first
     * RecyclerView found, or null when the tree has none.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void messagesShowGoodsAndNoticesAndOpenThem() {
        AppRun.signUp();
        MessageActivity messages = AppRun.start(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        // The fragment list is used by index: 0 is the goods messages page and 1 the notices page.
        List<android.support.v4.app.Fragment> pages = messages.getSupportFragmentManager().getFragments();
        RecyclerView goods = list(pages.get(0).getView()), notices = list(pages.get(1).getView());
        // goods is measured by adapter items (three) but notices by attached children (two); the
        // extra goods condition makes sure a goods row exists as a view before its texts are read.
        assertTrue(AppRun.waitFor(() -> goods.getAdapter().getItemCount() == 3 && goods.getChildCount() > 0 && notices.getChildCount() == 2));
        assertEquals("[消息, 公告]", AppRun.texts(messages.findViewById(R.id.tablayout)).toString());
        // A goods row shows the time as month-day hour:minute:second, the two prices to two
        // decimals, and the coupon value.
        assertEquals("[06-03 00:00:00, 整箱手撕面包，限时秒杀, 原价 ￥29.90, 券后 ￥14.90, 15元]", AppRun.texts(goods.getChildAt(0)).toString());
        assertEquals("[提现到账时间说明, 2024/06/02]", AppRun.texts(notices.getChildAt(0)).toString());
        // A goods row opens the coupon proxy with the Product as a parcelable extra; the second
        // notice opens BASE_URL plus its path as the url extra.
        goods.getChildAt(0).performClick();
        Intent product = next();
        assertEquals(AliSdkWebViewProxyActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("600015", ((cn.com.iv.model.Product) product.getParcelableExtra("product")).getGoods_id());
        notices.getChildAt(1).performClick();
        assertEquals(ApiClient.BASE_URL + "h5/novice_red", next().getStringExtra("url"));
    }

    @Test
    public void goodsRowReusedForPlainMessageOpensNoCoupon() throws Exception {
        AppRun.signUp();
        // A message of type 0 is added to the seed data reached through HomeTabsTest.seed(), which
        // makes the goods list show four items; finally removes it again so later tests see the
        // original seed.
        JsonObject plain = new JsonObject();
        plain.addProperty("type", 0);
        plain.addProperty("title", "平台公告");
        plain.addProperty("time", 1717459200);
        plain.addProperty("url", "h5/news");
        HomeTabsTest.seed().getAsJsonArray("messages").add(plain);
        try {
            MessageActivity messages = AppRun.start(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
            RecyclerView goods = list(messages.getSupportFragmentManager().getFragments().get(0).getView());
            assertTrue(AppRun.waitFor(() -> goods.getAdapter().getItemCount() == 4 && goods.findViewHolderForAdapterPosition(1) != null));
            // Binding position 0's data into the holder of position 1 imitates scroll reuse; the
            // title check shows that the plain message is the one at position 0.
            RecyclerView.ViewHolder row = goods.findViewHolderForAdapterPosition(1);
            ((RecyclerView.Adapter) goods.getAdapter()).onBindViewHolder(row, 0);   // as scrolling reuses a row
            assertEquals("平台公告", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
            // Consumes one queued start, so the null check below only sees what the coupon click
            // starts.
            next();
            // A reused row must not keep the coupon click from its earlier goods binding: for a
            // plain message, the coupon view starts nothing.
            row.itemView.findViewById(R.id.tv_coupon).performClick();
            assertNull(next());
        } finally {
            HomeTabsTest.seed().getAsJsonArray("messages").remove(plain);
        }
    }

    /**
     * getShownDialogs collects every dialog shown in the test, so a dialog from an earlier launch
     * in the same test still counts.
     */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) texts.addAll(AppRun.texts(dialog.getWindow().getDecorView()));
        return texts;
    }

    @Test
    public void updateCheckIsSilentUnlessNewerVersion() {
        AppRun.launch();
        // While the installed version is current, the check shows nothing to wait for, so a fixed
        // pause is used; after it, neither an update dialog nor a toast may have appeared.
        settle(1500);
        assertTrue(dialogTexts().toString(), !dialogTexts().contains("立即更新"));
        assertNull(ShadowToast.getLatestToast());

        // Setting the package's versionCode to 0 puts the installed version below the one the
        // backend reports, so the next launch must show the update dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("cn.com.iv").versionCode = 0;
        AppRun.launch();
        assertTrue(AppRun.waitFor(() -> dialogTexts().contains("发现新版本 1.0")));
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("发现新版本 1.0", "当前版本", "立即更新")));
        // Only support AlertDialogs are clicked; the positive button leads, after the looper
        // idles, to an implicit VIEW intent for BASE_URL plus h5/download.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.support.v7.app.AlertDialog) {
                ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.intent.action.VIEW " + ApiClient.BASE_URL + "h5/download", nextClass());
    }
}

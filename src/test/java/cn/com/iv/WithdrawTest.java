/*
 * Robolectric tests that drive the withdrawal screens through the backend started by
 * AppRun.startBackend. Each test first stores a signed-in user: signUp makes a new account, and
 * signInWithBalance uses the seeded one. launch then blanks the stored config and waits for app
 * start to refill it. openWithdrawList selects the fourth tab and taps its withdraw link, and
 * openChannel opens one channel's WithdrawActivity. Assertions read views, toasts and the stored
 * user's balance, and every helper reaches the same database through AppDatabase.getInstance.
 */
package cn.com.iv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import cn.com.iv.activity.BindPhoneActivity;
import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.WithdrawActivity;
import cn.com.iv.activity.WithdrawHistoryActivity;
import cn.com.iv.activity.WithdrawListActivity;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.FreezeMoneyDescDialogFragment;
import cn.com.iv.model.Config;
import cn.com.iv.model.CopyConfig;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.EncryptUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Config stored at start, withdraw list, withdraw per channel, withdraw history. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Tests read balances and config back from this database, so what they check is what the app
     * stored, not only what it showed.
     */
    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * A new account (by a fresh phone, or by WeChat without a phone) with Alipay bound,
     * stored as the signed-in user; money adds the new-user gifts (5.88).
     */
    private static User signUp(boolean byPhone, boolean money) {
        // Must run before the first ApiClient call, since both branches below talk to the backend.
        AppRun.startBackend();
        ApiClient.Api api = ApiClient.getApi();
        String uid;
        if (!byPhone) {
            // Login type "2" with an openid built from System.nanoTime gives each call its own
            // WeChat account with no phone number.
            uid = api.login("2", null, null, "微信用户", null, "openid-" + System.nanoTime(), null).blockingFirst().getUid();
        } else {
            // The phone is "139" plus the last eight digits of nanoTime, zero-padded; for nanoTime
            // 1234567 it is 13901234567.
            String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
            // The code must be sent first, because register reads it back from
            // server.Backend.smsCode for the same phone and type 2.
            api.sendSmsCode(null, phone, 2).blockingFirst();
            uid = api.register(phone, "123456", server.Backend.smsCode(phone, 2)).blockingFirst().getUid();
        }
        // Drops the user an earlier test stored, so the row read back at the end belongs to this
        // account.
        db().userDao().deleteUser();
        String account = "a" + uid + "@alipay.test";
        // The binding is signed by EncryptUtils over uid, account and salt, concatenated in that
        // order.
        api.bindAlipay(uid, account, EncryptUtils.encrypt(uid + account + "SIGN_SALT_PLACEHOLDER")).blockingFirst();
        // User info is fetched after binding, so the stored row carries the bound Alipay account.
        db().userDao().insertUser(api.getUserInfo(uid).blockingFirst().getItems());
        if (money) {
            // Both gift calls must finish before the second getUserInfo, whose row replaces the
            // first one and brings the 5.88 balance the tests expect.
            api.receiveNewPack().blockingFirst();
            api.grabRedEnvelope().blockingFirst();
            db().userDao().insertUser(api.getUserInfo(uid).blockingFirst().getItems());
        }
        return db().userDao().getUser().blockingGet();
    }

    /** The seeded account 13800000002 (balance 80.00, Alipay bound), stored as the signed-in user. */
    private static void signInWithBalance() {
        AppRun.startBackend();
        // Login type "1" is phone plus password, unlike the WeChat type "2" in signUp.
        String uid = ApiClient.getApi().login("1", "13800000002", "123456", null, null, null, null).blockingFirst().getUid();
        db().userDao().deleteUser();
        db().userDao().insertUser(ApiClient.getApi().getUserInfo(uid).blockingFirst().getItems());
    }

    /** The app from its launcher, once start has stored config, copy config and amounts anew (the DB outlives a test). */
    private static MainActivity launch() {
        // Empty rows overwrite what an earlier test left, so the wait below passes only after the
        // launched app has stored fresh values.
        db().configDao().insertConfig(new Config());
        db().copyConfigDao().insertCopyConfig(new CopyConfig());
        db().withdrawConfigDao().insertWithdrawConfigs(Collections.emptyList());
        MainActivity main = (MainActivity) AppRun.launch();
        // Ready means prompt-bind is 1, the WeChat minimum text has arrived, and type 3 has four
        // withdraw amounts.
        assertTrue(AppRun.waitFor(() -> db().configDao().getPromptBindPhone() == 1
                && "最低1元起提".equals(db().copyConfigDao().loadCopyConfig().blockingFirst().getWechat_withdraw_msg())
                && db().withdrawConfigDao().getWithdrawConfigs(3).blockingFirst().size() == 4));
        return main;
    }

    /** From the launcher to 我的, then its 提现. */
    private static WithdrawListActivity openWithdrawList() {
        return openWithdrawList(launch());
    }

    /**
     * Takes an already launched activity, so a test can change stored config between launch and
     * opening the list.
     */
    private static WithdrawListActivity openWithdrawList(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(3).select();
        // The link is tapped only once it is shown; selecting the tab does not make it visible at
        // once.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.tv_withdraw).isShown()));
        main.findViewById(R.id.tv_withdraw).performClick();
        return AppRun.startNext(WithdrawListActivity.class);
    }

    /** The list's channel at position (after the rows are loaded) opens its WithdrawActivity. */
    private static WithdrawActivity openChannel(WithdrawListActivity list, int position) {
        RecyclerView channels = list.findViewById(R.id.recyclerview);
        // Three rows is the full channel list; closedChannelsAreLeftOutAndBindingCanBeOff expects
        // two and so does not use this helper.
        assertTrue(AppRun.waitFor(() -> channels.getAdapter().getItemCount() == 3));
        item(list, channels, position).performClick();
        WithdrawActivity withdraw = AppRun.startNext(WithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerview);
        // Waits for both the amounts and the required-amount text, which callers read right after
        // opening.
        assertTrue(AppRun.waitFor(() -> amounts.getAdapter().getItemCount() > 0
                && withdraw.<TextView>findViewById(R.id.tv_need_money).length() > 0));
        return withdraw;
    }

    /** Lays the screen out tall enough for every row and returns the row at position. */
    private static View item(Activity activity, RecyclerView list, int position) {
        View root = activity.getWindow().getDecorView();
        // Laying the window out at 1080 by 5000 binds every row, because findViewByPosition
        // returns null for a row that is not laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String balance() {
        // Reads the stored user rather than the screen, so it shows what the app saved after a
        // withdrawal.
        return db().userDao().getUser().blockingGet().getMoney();
    }

    @Test
    public void withdrawListShowsUserAndChannelsAndWithdrawsAll() {
        User user = signUp(true, true);
        WithdrawListActivity list = openWithdrawList();
        RecyclerView channels = list.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> channels.getAdapter().getItemCount() == 3));
        // Called only for its layout pass, so texts sees every channel row.
        item(list, channels, 0);
        assertEquals("[支付宝提现, 最低10元起提, 微信提现, 最低1元起提, 话费充值, 10元起充]", AppRun.texts(channels).toString());
        assertEquals("5.88", text(list, R.id.tv_money));
        assertEquals("5.88", text(list, R.id.tv_all_money));
        assertEquals("0.00", text(list, R.id.tv_freeze_money));
        assertEquals(user.getZfbuid(), text(list, R.id.et_zfb));
        assertFalse(list.findViewById(R.id.rl_bind_phone).isShown());

        list.findViewById(R.id.rl_freeze_money_description).performClick();
        assertTrue(AppRun.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag(FreezeMoneyDescDialogFragment.TAG) != null));
        DialogFragment freeze = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(FreezeMoneyDescDialogFragment.TAG);
        assertTrue(AppRun.texts(freeze.getDialog().getWindow().getDecorView()).contains("冻结金额是订单确认收货前的预估收入，确认收货后转为可提现余额。"));

        list.findViewById(R.id.rl_detail_of_income_and_expenditure).performClick();
        assertNotNull(AppRun.startNext(WithdrawHistoryActivity.class));

        // Submitting on the list screen sends the whole 5.88 balance to the bound Alipay account;
        // the screen then closes and shows a toast.
        list.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(list::isFinishing));
        assertEquals("已申请提现5.88元到支付宝账号" + user.getZfbuid(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatWithdrawalStoresLowerBalanceAndPrefillsNextTime() {
        signUp(true, true);
        WithdrawListActivity list = openWithdrawList();
        // Position 1 is the WeChat channel, following the row order checked in the first test.
        WithdrawActivity withdraw = openChannel(list, 1);
        assertEquals("微信提现", withdraw.getTitle().toString());
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerview);
        assertEquals(3, ((GridLayoutManager) amounts.getLayoutManager()).getSpanCount());
        // The first amount, 1 yuan, starts selected, which matches the required amount of 1.
        assertTrue(item(withdraw, amounts, 0).isSelected());
        assertEquals("[1元, 5元, 10元]", AppRun.texts(amounts).toString());
        assertTrue(text(withdraw, R.id.tv_my_balance).contains("5.88"));
        assertTrue(text(withdraw, R.id.tv_need_money).contains("1"));
        assertTrue(withdraw.findViewById(R.id.btn_submit).isEnabled());

        AppRun.type(withdraw, R.id.et_name_editor, "张三");
        withdraw.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(withdraw::isFinishing));
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        // 5.88 minus the preselected 1 yuan leaves 4.88.
        assertEquals("4.88", balance());

        // Reopens the channel from the same list, which must now prefill the name from the last
        // withdrawal.
        WithdrawActivity again = openChannel(list, 1);
        assertTrue(AppRun.waitFor(() -> text(again, R.id.et_name_editor).length() > 0));
        assertEquals("张三", text(again, R.id.et_name_editor));
    }

    @Test
    public void alipayAndPhoneBillWithdrawalsAreSent() {
        signInWithBalance();
        // The seeded balance is 80.00, parsed for the arithmetic checks below.
        double before = Double.parseDouble(balance());
        WithdrawListActivity list = openWithdrawList();

        WithdrawActivity alipay = openChannel(list, 0);
        assertTrue(alipay.findViewById(R.id.ll_account).isShown() && alipay.findViewById(R.id.ll_account2).isShown());
        assertEquals("真实姓名", text(alipay, R.id.tv_name));
        AppRun.type(alipay, R.id.et_account1_editor, "pay@alipay.test");
        AppRun.type(alipay, R.id.et_account2_editor, "pay@alipay.test");
        AppRun.type(alipay, R.id.et_name_editor, "李四");
        alipay.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(alipay::isFinishing));
        // The preselected Alipay amount is 10, so 80 becomes 70.
        assertEquals(before - 10, Double.parseDouble(balance()), 0.001);

        WithdrawActivity again = openChannel(list, 0);   // the saved account fills both account rows
        assertTrue(AppRun.waitFor(() -> text(again, R.id.et_name_editor).length() > 0));
        assertEquals("pay@alipay.test", text(again, R.id.et_account1_editor));
        assertEquals("pay@alipay.test", text(again, R.id.et_account2_editor));
        again.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(again::isFinishing));
        // The second Alipay withdrawal takes 10 more (70 to 60). The phone check then compares 60
        // minus the phone amount with before - 20 = 50, so the phone amount is 10.
        before -= 10;

        WithdrawActivity phone = openChannel(list, 2);
        // Phone top-up amounts use two columns, where WeChat uses three.
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) phone.findViewById(R.id.recyclerview)).getLayoutManager()).getSpanCount());
        AppRun.type(phone, R.id.et_name_editor, "13800000002");
        phone.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(phone::isFinishing));
        assertEquals(before - 20, Double.parseDouble(balance()), 0.001);
    }

    @Test
    public void historyListsWithdrawalsWithStatus() {
        signUp(true, true);
        // This withdrawal is made through the API before the screens open, so the history must
        // list it as 1.00 under review.
        ApiClient.getApi().withdrawToWechat(1, "王五", "token").blockingFirst();
        WithdrawListActivity list = openWithdrawList();
        list.findViewById(R.id.rl_detail_of_income_and_expenditure).performClick();
        WithdrawHistoryActivity history = AppRun.startNext(WithdrawHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(root).contains("审核中")));
        List<String> texts = AppRun.texts(root);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("微信提现", "1.00元", "审核中")));
    }

    /** Taps an enabled submit button, as a user can, and lets its ButterKnife binding take the next tap. */
    private static String submit(WithdrawActivity withdraw) {
        // Checks the button is enabled, so any toast comes from the app's input checks and not
        // from a dead button.
        assertTrue(withdraw.findViewById(R.id.btn_submit).isEnabled());
        withdraw.findViewById(R.id.btn_submit).performClick();
        AppRun.advance(0);
        // If this click shows no toast, this returns the toast left by an earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void submitChecksRunInOrderAndBalanceRuleDisablesSubmit() {
        signInWithBalance();
        WithdrawListActivity list = openWithdrawList();
        WithdrawActivity alipay = openChannel(list, 0);
        // The checks run in order: empty account, then accounts that differ, then an empty name.
        // Each toast appears only once the earlier inputs are valid.
        assertEquals("支付宝账号不能为空", submit(alipay));
        AppRun.type(alipay, R.id.et_account1_editor, "x@alipay.test");
        AppRun.type(alipay, R.id.et_account2_editor, "y@alipay.test");
        assertEquals("两次账号输入不一致", submit(alipay));
        AppRun.type(alipay, R.id.et_account2_editor, "x@alipay.test");
        assertEquals("收款人姓名不能为空", submit(alipay));

        WithdrawActivity phone = openChannel(list, 2);
        // A phone number is required before any amount check.
        assertEquals("手机号不能为空", submit(phone));
        RecyclerView amounts = phone.findViewById(R.id.recyclerview);
        // The seeded 80.00 is below the 100 at position 3, so submit turns off. The cheaper amount
        // at position 2 turns it back on.
        item(phone, amounts, 3).performClick();
        assertFalse(phone.findViewById(R.id.btn_submit).isEnabled());
        assertTrue(text(phone, R.id.tv_need_money).contains("100"));
        item(phone, amounts, 2).performClick();
        assertTrue(phone.findViewById(R.id.btn_submit).isEnabled());
        // Selecting one amount clears the first one, so only one amount is selected at a time.
        assertTrue(item(phone, amounts, 2).isSelected() && !item(phone, amounts, 0).isSelected());
    }

    @Test
    public void submitWithNoUserLoadedSendsNothing() {
        AppRun.startBackend();
        db().userDao().deleteUser();
        // The list is opened directly with no stored user, skipping launch and its config wait.
        WithdrawListActivity list = AppRun.start(WithdrawListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawListActivity.class));
        list.findViewById(R.id.btn_submit).performClick();
        AppRun.advance(0);
        // With no user there is nothing to submit, so the screen stays open.
        assertFalse(list.isFinishing());
    }

    @Test
    public void closedChannelsAreLeftOutAndBindingCanBeOff() {
        // This WeChat account has no phone and no money, and WeChat withdrawal is switched off
        // below.
        signUp(false, false);
        MainActivity main = launch();
        Config config = db().configDao().loadConfig().blockingFirst();
        config.setWechat_cash_open(0);
        config.setIs_prompt_bind_phone(0);
        // Written after launch's wait, so these values replace the ones app start stored.
        db().configDao().insertConfig(config);
        WithdrawListActivity list = openWithdrawList(main);
        RecyclerView channels = list.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> channels.getAdapter().getItemCount() == 2));
        item(list, channels, 0);
        assertEquals("[支付宝提现, 最低10元起提, 话费充值, 10元起充]", AppRun.texts(channels).toString());
        // With WeChat gone, position 1 is the phone top-up channel.
        item(list, channels, 1).performClick();
        assertEquals("话费充值", AppRun.startNext(WithdrawActivity.class).getTitle().toString());
    }

    @Test
    public void forcedBindingStopsUserWithoutMobile() {
        // The account has no phone, and launch left prompt-bind at 1, so the bind banner shows.
        signUp(false, false);
        WithdrawListActivity list = openWithdrawList();
        assertTrue(list.findViewById(R.id.rl_bind_phone).isShown());
        RecyclerView channels = list.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitFor(() -> channels.getAdapter().getItemCount() == 3));
        // Tapping a channel shows the bind hint dialog instead of opening the channel.
        item(list, channels, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof cn.com.iv.view.BindMobileHintDialog);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.advance(0);
        // The dialog's positive button leads to phone binding.
        assertNotNull(AppRun.startNext(BindPhoneActivity.class));
    }
}

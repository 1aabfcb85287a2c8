/*
 * Robolectric tests drive the account screens against the in-JVM backend replacement: phone login,
 * register, password reset, WeChat binding and phone binding. They check toasts, activity results
 * and the user stored in AppDatabase. Each test starts the backend and clears the stored user
 * first, so a null stored() means nobody is signed in. Phone numbers come from a shared counter so
 * that repeated registrations do not collide. SMS codes are read straight from server.Backend
 * instead of a real message.
 */
package cn.com.iv;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.iv.activity.BindPhoneActivity;
import cn.com.iv.activity.BindPhoneSuccessActivity;
import cn.com.iv.activity.BindPhoneTwoActivity;
import cn.com.iv.activity.LoginActivity;
import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.RegisterActivity;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login, WeChat sign-in and binding, register, reset password, bind phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Seeded from the clock modulo 10^7 so each run starts from different numbers. It is advanced
     * by both freshPhone and wechatUser, so no two calls in one JVM reuse a value.
     */
    private static long next = System.currentTimeMillis() % 10000000;

    @Before
    public void backend() {
        AppRun.startBackend();
        // Every test begins signed out; assertions of a null stored user depend on this.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().deleteUser();
    }

    private static String freshPhone() {
        // The counter stays below 10^8 for practical runs, so %08d pads it to eight digits. For
        // example, 1234567 becomes "13701234567", an 11-digit number.
        return "137" + String.format("%08d", next++);
    }

    private static User stored() {
        // The assertNull checks below expect this to yield null when no user is stored.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getUser().blockingGet();
    }

    private static <T extends Activity> T open(Class<T> type, String extra, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Integer values go in as int extras and any other non-null value is cast to String. A
        // null value adds no extra, so open(type, null, null) starts the screen plain.
        if (value instanceof Integer) intent.putExtra(extra, (Integer) value);
        else if (value != null) intent.putExtra(extra, (String) value);
        return AppRun.start(type, intent);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Ten milliseconds on the main looper lets work posted by the click handler run before the
        // next assertion.
        AppRun.advance(10);
    }

    private static boolean toast(String text) {
        // Polls the latest toast text, up to AppRun's wait limit, until it equals the expected
        // message.
        return AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void closeWith(Activity parent, Activity child) {
        assertTrue(AppRun.waitFor(child::isFinishing));
        // Robolectric does not pass a finished child's result to its parent, so it is handed over
        // here with the child's result code and no data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
    }

    /** A WeChat account made by the backend (no phone yet: zt "1"), as the app fetches it. */
    private static User wechatUser() {
        // Each call uses a new openid built from the counter, so the backend makes a fresh
        // account. The user is then fetched by uid in the same form the app receives it.
        String uid = ApiClient.getApi().login("2", null, null, "微信用户", null, "wx-accounts-" + next++, null).blockingFirst().getUid();
        return ApiClient.getApi().getUser(uid).blockingFirst().getItems();
    }

    @Test
    public void phoneLoginFromMyTab() {
        MainActivity main = (MainActivity) AppRun.launch();
        // The main tab strip is the second child of the pager's parent. Selecting tab 3 while
        // signed out starts LoginActivity.
        TabLayout tabs = (TabLayout) ((ViewGroup) main.mViewPager.getParent()).getChildAt(1);
        tabs.getTabAt(3).select();
        LoginActivity login = AppRun.startNext(LoginActivity.class);
        assertEquals("登录", login.getTitle());

        // Empty fields are reported one at a time, phone before password.
        click(login, R.id.tv_login);
        assertTrue(toast("手机号不能为空"));
        AppRun.type(login, R.id.et_phone, "13800000000");
        click(login, R.id.tv_login);
        assertTrue(toast("密码不能为空"));
        AppRun.type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        assertTrue(toast("密码错误"));
        // A rejected password must leave nothing stored.
        assertNull(stored());
        AppRun.type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertTrue(AppRun.waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000000", stored().getMobile());

        AppRun.advance(600); // 500 ms after the gate the pager is back on tab 0
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        tabs.getTabAt(3).select();
        assertEquals(3, main.mViewPager.getCurrentItem());
        // Polled because the tab fills its content asynchronously after login.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main.mViewPager).contains("ID " + stored().getUserid())));
    }

    @Test
    public void wechatLoginAndBindingAnswerUnavailable() {
        LoginActivity login = open(LoginActivity.class, null, null);
        click(login, R.id.ll_login);
        // Waits until the fragment that the tap shows has been removed again; the screen itself
        // stays open.
        assertTrue(AppRun.waitFor(() -> login.getSupportFragmentManager().getFragments().isEmpty()));
        assertFalse(login.isFinishing());

        // A uid extra switches LoginActivity to binding mode, which hides the phone-login block
        // and the forgotten-password link.
        LoginActivity bind = open(LoginActivity.class, "uid", wechatUser().getUserid());
        assertEquals("绑定微信", bind.getTitle());
        assertEquals(View.GONE, bind.findViewById(R.id.ll_phone_login).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.ll_forget).getVisibility());
        click(bind, R.id.ll_login);
        assertTrue(AppRun.waitFor(() -> bind.getSupportFragmentManager().getFragments().isEmpty()));
        assertFalse(bind.isFinishing());
        assertNull(stored());
    }

    @Test
    public void registerFromLogin() {
        LoginActivity login = open(LoginActivity.class, null, null);
        click(login, R.id.tv_register);
        RegisterActivity register = AppRun.startNext(RegisterActivity.class);
        assertEquals("注册", register.getTitle());

        click(register, R.id.tv_send);
        assertTrue(toast("手机号不能为空"));
        String phone = freshPhone();
        AppRun.type(register, R.id.et_phone, phone);
        click(register, R.id.tv_send);
        TextView send = register.findViewById(R.id.tv_send);
        // While counting down, the send button is disabled and labelled with seconds, such as
        // "59s". After 60000 ms it is enabled again with its original label.
        assertTrue(AppRun.waitFor(() -> !send.isEnabled()));
        assertTrue(send.getText().toString().matches("\\d+s"));
        AppRun.advance(60000);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        click(register, R.id.tv_register);
        assertTrue(toast("验证码不能为空"));
        // A valid code with an extra digit appended. The empty-password check fires before the
        // code is verified, so the wrong-code toast appears only once a password is typed.
        AppRun.type(register, R.id.et_code, codeFor(phone, 2) + "0");
        click(register, R.id.tv_register);
        assertTrue(toast("密码不能为空"));
        AppRun.type(register, R.id.et_password, "secret1");
        click(register, R.id.tv_register);
        assertTrue(toast("验证码错误"));
        AppRun.type(register, R.id.et_code, codeFor(phone, 2));
        click(register, R.id.tv_register);
        // Finishing register with OK also finishes the login screen with RESULT_OK once the result
        // is handed over.
        closeWith(login, register);
        assertEquals(phone, stored().getMobile());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void sendCodeRefusedKeepsButton() {
        // 13800000000 is an existing backend account (the login test signs in with it). Asking for
        // a type-2 code for it is refused, and the button must not start counting down.
        RegisterActivity register = open(RegisterActivity.class, "type", 2);
        AppRun.type(register, R.id.et_phone, "13800000000");
        click(register, R.id.tv_send);
        assertTrue(toast("该手机号已注册"));
        assertTrue(register.findViewById(R.id.tv_send).isEnabled());
    }

    @Test
    public void resetPasswordThenLogin() {
        String phone = AppRun.signUp().getMobile();
        // signUp stores the new user, so it is removed again to start the reset flow signed out.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().deleteUser();

        LoginActivity login = open(LoginActivity.class, null, null);
        click(login, R.id.tv_forget_password);
        RegisterActivity reset = AppRun.startNext(RegisterActivity.class);
        assertEquals("找回密码", reset.getTitle());
        // Reset mode shows a confirm-password field that register does not.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.confirm_password_layout).getVisibility());
        AppRun.type(reset, R.id.et_phone, phone);
        click(reset, R.id.tv_send);
        AppRun.type(reset, R.id.et_code, codeFor(phone, 1));
        AppRun.type(reset, R.id.et_password, "new222");
        AppRun.type(reset, R.id.et_confirm_password, "new333");
        click(reset, R.id.tv_register);
        // A mismatch is rejected on the screen, before anything is submitted.
        assertTrue(toast("两次密码不一致"));
        AppRun.type(reset, R.id.et_confirm_password, "new222");
        click(reset, R.id.tv_register);
        closeWith(login, reset);
        assertTrue(login.isFinishing());
        // Cleared again so that the user stored after the next login can only come from that
        // login.
        AppDatabase.getInstance(login).userDao().deleteUser();

        LoginActivity again = open(LoginActivity.class, null, null);
        AppRun.type(again, R.id.et_phone, phone);
        // The password signUp registered with must no longer work after the reset.
        AppRun.type(again, R.id.et_password, "pw1234");
        click(again, R.id.tv_login);
        assertTrue(toast("密码错误"));
        AppRun.type(again, R.id.et_password, "new222");
        click(again, R.id.tv_login);
        assertTrue(AppRun.waitFor(again::isFinishing));
        assertEquals(phone, stored().getMobile());
    }

    private static String codeFor(String phone, int purpose) {
        // Polls until the backend has recorded a code for this phone and purpose. The tests pass 2
        // for register, 1 for reset and 0 for binding.
        assertTrue(AppRun.waitFor(() -> server.Backend.smsCode(phone, purpose) != null));
        return server.Backend.smsCode(phone, purpose);
    }

    @Test
    public void bindPhoneForUid() {
        User user = wechatUser();
        assertEquals("1", user.getZt());
        // The screens cannot reach zt "1" (WeChat sign-in is unavailable): start what handleLoginResult starts for it.
        RegisterActivity bind = open(RegisterActivity.class, "uid", user.getUserid());
        assertEquals("绑定手机号", bind.getTitle());
        String phone = freshPhone();
        AppRun.type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_send);
        AppRun.type(bind, R.id.et_code, codeFor(phone, 0));
        AppRun.type(bind, R.id.et_password, "pw0001");
        click(bind, R.id.tv_register);
        assertTrue(AppRun.waitFor(bind::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Binding keeps the WeChat account's user id and stores the new mobile on it.
        assertEquals(user.getUserid(), stored().getUserid());
        assertEquals(phone, stored().getMobile());
    }

    @Test
    public void ztTwoOpensWechatBinding() throws Exception {
        User user = wechatUser();
        // Changed only on this local copy; the backend account is not touched.
        user.setZt("2");
        LoginActivity login = open(LoginActivity.class, null, null);
        // Reflective: the backend never answers zt "2", so no screen reaches this branch.
        java.lang.reflect.Method route = LoginActivity.class.getDeclaredMethod("handleLoginResult", User.class);
        route.setAccessible(true);
        // The result is routed as if the login call had returned this user.
        route.invoke(login, user);
        LoginActivity wechat = AppRun.startNext(LoginActivity.class);
        assertEquals("绑定微信", wechat.getTitle());
        // The uid is forwarded so the new screen opens in binding mode for this account.
        assertEquals(user.getUserid(), wechat.getIntent().getStringExtra("uid"));
        assertNull(stored());
    }

    @Test
    public void bindPhoneWithCaptcha() {
        User user = wechatUser();
        // The WeChat user is stored as signed in before the binding screen opens.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().insertUser(user);
        BindPhoneActivity first = open(BindPhoneActivity.class, null, null);
        click(first, R.id.btn_next);
        assertTrue(toast("手机号不能为空"));
        // Seven digits is non-empty but fails the format check.
        AppRun.type(first, R.id.et_phone, "1234567");
        click(first, R.id.btn_next);
        assertTrue(toast("手机号不正确"));
        String phone = freshPhone();
        AppRun.type(first, R.id.et_phone, phone);
        click(first, R.id.btn_next);
        BindPhoneTwoActivity two = AppRun.startNext(BindPhoneTwoActivity.class);
        assertEquals(phone, two.getIntent().getStringExtra("phone"));
        // The first step passes the phone and a non-null validate value on to the second.
        assertNotNull(two.getIntent().getStringExtra("validate"));

        // Keeps the first three and last four digits of the 11-digit number, for example
        // 13700001234 becomes 137****1234.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        assertEquals(two.getString(R.string.input_code_hint, masked), ((TextView) two.findViewById(R.id.tv_hint)).getText().toString());
        // The second screen starts its countdown on opening, without a tap.
        assertTrue(AppRun.waitFor(() -> !two.findViewById(R.id.tv_send).isEnabled()));
        AppRun.advance(60000);
        // After the 60 s countdown a manual resend starts another countdown.
        click(two, R.id.tv_send);
        assertTrue(AppRun.waitFor(() -> !two.findViewById(R.id.tv_send).isEnabled()));
        click(two, R.id.tv_bind);
        assertTrue(toast("验证码不能为空"));
        AppRun.type(two, R.id.et_code, codeFor(phone, 0));
        click(two, R.id.tv_bind);
        assertTrue(toast("手机绑定成功"));
        closeWith(first, two);
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals(phone, stored().getMobile());
        assertTrue(first.isFinishing());
        // The backend's record now carries the new mobile as well, not just the local copy.
        assertEquals(phone, ApiClient.getApi().getUser(user.getUserid()).blockingFirst().getItems().getMobile());
    }

    @Test
    public void bindPhoneSuccessShowsNumber() {
        // The phone number arrives only as an extra and must appear among the shown texts.
        BindPhoneSuccessActivity success = open(BindPhoneSuccessActivity.class, "phone", "13912345678");
        assertTrue(AppRun.texts(success.getWindow().getDecorView()).contains("13912345678"));
    }
}

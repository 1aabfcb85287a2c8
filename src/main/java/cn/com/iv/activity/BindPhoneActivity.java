/*
 * Runs the first step of phone binding: the typed number is checked on the device, then a captcha
 * challenge is shown for it. Each valid tap rebuilds the captcha client in requestSmsCode before
 * starting it, so the listener always carries the number from that tap. When step two answers with
 * RESULT_OK, this screen closes as well.
 */
package cn.com.iv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.util.PhoneUtils;
import cn.com.iv.util.ToastUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import timber.log.Timber;

/**
 * Step one of binding a phone. The number is checked locally. A callback with a non-empty validate
 * token opens BindPhoneTwoActivity, which gets the number and that token as "validate".
 */
public class BindPhoneActivity extends BaseToolBarActivity {

    @BindView(R.id.et_phone) EditText mPhoneEditText;
    @BindView(R.id.et_password) EditText mPasswordEditText;

    /**
     * Stays null until the first valid tap on next; each later valid tap replaces it with a new
     * instance.
     */
    private Captcha smsSdk;

    @OnClick(R.id.btn_next) public void nextStep() {
        String phone = mPhoneEditText.getText().toString();
        // The empty check runs first, so blank input gets its own message instead of the format
        // message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "手机号不能为空");
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "手机号不正确");
        } else {
            // Must come before start and validate, because this call is what assigns smsSdk.
            requestSmsCode(phone);
            smsSdk.start();
            smsSdk.validate();
        }
    }

    // 验证通过后带着手机号和 validate 进入下一步
    private void requestSmsCode(String phone) {
        smsSdk = new Captcha(this);
        smsSdk.setCaptchaId("YOUR_APP_ID");
        smsSdk.setDebug(false);
        smsSdk.setTimeout(10000);
        // Ties the challenge to the number being bound.
        smsSdk.setUser(phone);
        smsSdk.setCaListener(new CaptchaListener() {
            @Override public void onReady(boolean b) {

            }

            @Override public void onValidate(String result, String validate, String message) {
                // Only a non-empty validate token moves on to step two. An empty one keeps the user on
                // this page.
                if (validate.length() > 0) {
                    Intent intent = new Intent(BindPhoneActivity.this, BindPhoneTwoActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("validate", validate);
                    // Request code 0; onActivityResult closes this screen when step two answers
                    // RESULT_OK.
                    startActivityForResult(intent, 0);
                }
            }

            @Override public void onError(String s) {
                // Errors are only logged, so the user stays here and can tap next again.
                Timber.e("错误信息" + s);
            }

            @Override public void closeWindow() {
                Timber.d("closeWindow");
            }

            @Override public void onCancel() {

            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes the screen; requestCode is not checked, and 0 is the only code this
        // class starts an activity with.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override public void setupToolBar() {
        setTitle("绑定手机号");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

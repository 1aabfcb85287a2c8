/*
 * Runs the second step of phone binding. onCreate masks the number into a hint, builds the
 * countdown and the captcha client, and at once asks the server to text a code using the token
 * from step one. Each successful send starts a 60-second countdown that keeps the send button
 * disabled; tapping send after that reruns the captcha, whose new token triggers another send. The
 * bind button posts the number and typed code, records the number in the local user row and
 * returns RESULT_OK, which closes step one too.
 */
package cn.com.iv.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import timber.log.Timber;

public class BindPhoneTwoActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.et_code) EditText etCode;
    @BindView(R.id.tv_send) TextView tvSend;
    @BindView(R.id.tv_bind) TextView tvBind;
    /**
     * Created in onCreate, started by each successful send and canceled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private Captcha smsSdk;
    String phoneNumber;

    /**
     * smsSdk is assigned in onCreate, so it exists before any tap can reach here.
     */
    @OnClick(R.id.tv_send) public void sendCode() {
        smsSdk.start();
        smsSdk.validate();
    }

    @Override public int getLayout() {
        return R.layout.activity_bind_phone_two;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getIntent().getStringExtra("phone");
        // phoneNumber needs at least 11 characters for the masking below, or substring throws; for
        // example 13812345678 becomes 138****5678.
        String validate = getIntent().getStringExtra("validate");
        // 隐藏手机号中间四位
        String hintPhone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        tvHint.setText(getResources().getString(R.string.input_code_hint, hintPhone));
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, e.g. 59999 ms left displays as 59s.
                tvSend.setText(millisUntilFinished / 1000 + "s");
            }

            @Override public void onFinish() {
                tvSend.setText(R.string.send_sms_code);
                tvSend.setEnabled(true);
            }
        };
        // The first send uses step one's token directly; the captcha client built next is only
        // needed for resends.
        requestVerifyCode(validate);
        requestSmsCode(phoneNumber);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the timer from writing to views after the screen is gone.
        countDownTimer.cancel();
    }

    @OnClick(R.id.tv_bind) public void bindPhone() {
        String verifyCode = etCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, "验证码不能为空");
        } else {
            ApiClient.getApi().bindPhone(phoneNumber, verifyCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        ToastUtils.show(this, "手机绑定成功");
                        AppDatabase.getInstance(this).userDao().updatePhone(phoneNumber);
                        // RESULT_OK is what makes BindPhoneActivity finish, so both steps leave
                        // the stack together.
                        setResult(RESULT_OK);
                        finish();
                    }, throwable -> {
                        ToastUtils.show(this, throwable.getMessage());
                    });
        }
    }

    private void requestSmsCode(String phone) {
        smsSdk = new Captcha(this);
        smsSdk.setCaptchaId("YOUR_APP_ID");
        smsSdk.setDebug(false);
        smsSdk.setTimeout(10000);
        smsSdk.setUser(phone);
        smsSdk.setCaListener(new CaptchaListener() {
            @Override public void onReady(boolean b) {

            }

            @Override public void onValidate(String result, String validate, String message) {
                if (validate.length() > 0) {
                    // A fresh validate token from smsSdk triggers another send to the same phoneNumber.
                    requestVerifyCode(validate);
                }
            }

            @Override public void onError(String s) {
                Timber.e("错误信息" + s);
            }

            @Override public void closeWindow() {
                Timber.d("closeWindow");
            }

            @Override public void onCancel() {

            }
        });
    }

    private void requestVerifyCode(String validate) {
        addDisposable(ApiClient.getApi().sendSmsCode(phoneNumber, 0, validate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ToastUtils.show(this, "验证码发送成功");
                    countDownTimer.start();
                    // Stays disabled until the countdown's onFinish enables it again, which blocks
                    // resends for 60 seconds.
                    tvSend.setEnabled(false);
                }, throwable -> {
                    ToastUtils.show(this, throwable.getMessage());
                }));
    }

    @Override public void setupToolBar() {
        setTitle("绑定手机号");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}

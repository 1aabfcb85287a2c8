/*
 * Drives one phone-number form through three flows: password reset, registration, and binding a
 * phone to an existing account. onCreate picks the flow from the "type" and "uid" extras. The user
 * first taps send, which stores the phone number and requests an SMS code with a 60-second resend
 * lockout. submit() then routes by actionType to a request whose returned uid is used to fetch the
 * full user. dispatchUser either opens another screen for a result or saves the user locally, and
 * onActivityResult passes any RESULT_OK back so each stacked screen finishes together.
 */
package cn.com.iv.activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;

import timber.log.Timber;

public class RegisterActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_phone)
    EditText mPhoneEditText;
    @BindView(R.id.et_code)
    EditText mCodeEditText;
    @BindView(R.id.et_password)
    EditText mPasswordEditText;
    @BindView(R.id.et_confirm_password)
    EditText mConfirmPasswordEditText;
    @BindView(R.id.tv_register)
    TextView mRegisterBtn;
    @BindView(R.id.confirm_password_layout)
    TextInputLayout mInputLayout;

    private int actionType;//0绑定手机号码,1找回密码,2注册
    /**
     * Counts down the resend lockout; it is created in onCreate, started after a code is sent, and
     * cancelled in onDestroy.
     */
    private CountDownTimer smsCountDownTimer;
    /**
     * Set only in sendCode(), so register, reset and bind all submit the number as it was when the
     * code was requested. Editing the phone field afterwards does not change it, and submitting
     * before any send passes null.
     */
    private String phoneNumber;
    private String code;
    private String password;
    private String confirmPassword;

    /**
     * The "uid" extra; a non-empty value forces bind mode in onCreate, and it is sent with both
     * the SMS request and the bind call.
     */
    private String userId;

    @OnClick(R.id.tv_send)
    public void sendCode() {
        phoneNumber = mPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(this, "手机号不能为空");
        } else {
            addDisposable(ApiClient.getApi()
                    .sendSmsCode(userId, phoneNumber, actionType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        ToastUtils.show(this, response.getItems());
                        // The send button then stays disabled until the timer's onFinish
                        // re-enables it 60 seconds later.
                        smsCountDownTimer.start();
                        tvSend.setEnabled(false);
                    }, throwable -> {
                        ToastUtils.show(this, throwable.getMessage());
                    }));
        }
    }

    @OnClick(R.id.tv_register)
    public void submit() {
        // Any actionType other than 0, 1 or 2 matches no branch, so the tap does nothing; onCreate
        // defaults it to -1 when no "type" extra is given.
        if (actionType == 1) {
            //重置密码
            resetPassword();
        } else if (actionType == 2) {
            //注册
            register();
        } else if (actionType == 0) {
            //绑定手机号码
            bindPhone();
        }
    }

    private void register() {
        code = mCodeEditText.getText().toString();
        password = mPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "密码不能为空");
        } else {
            // Registers, then chains a second request for the user's details by the returned uid,
            // unwraps the User and handles it on the main thread; a failure in either request
            // shows its message.
            addDisposable(ApiClient.getApi()
                    .register(phoneNumber, password, code)
                    .flatMap(userBaseResponseModel -> ApiClient.getApi().getUserInfo(userBaseResponseModel.getUid()))
                    .flatMap(userBaseResponseModel -> Observable.just(userBaseResponseModel.getItems()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> dispatchUser(user),
                            throwable -> {
                                ToastUtils.show(this, throwable.getMessage());
                            }));
        }
    }


    private void resetPassword() {
        code = mCodeEditText.getText().toString();
        password = mPasswordEditText.getText().toString();
        confirmPassword = mConfirmPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "密码不能为空");
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.show(this, "两次密码不一致");
        } else {
            addDisposable(ApiClient.getApi()
                    .resetPassword(phoneNumber, password, code)
                    .flatMap(userBaseResponseModel -> ApiClient.getApi().getUserInfo(userBaseResponseModel.getUid()))
                    .flatMap(userBaseResponseModel -> Observable.just(userBaseResponseModel.getItems()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> dispatchUser(user),
                            throwable -> {
                                ToastUtils.show(this, throwable.getMessage());
                            }));
        }
    }


    private void bindPhone() {
        code = mCodeEditText.getText().toString();
        password = mPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "密码不能为空");
        } else {
            addDisposable(ApiClient.getApi()
                    .bindPhone(userId, phoneNumber, password, code)
                    .flatMap(userBaseResponseModel -> ApiClient.getApi().getUserInfo(userBaseResponseModel.getUid()))
                    .flatMap(userBaseResponseModel -> {
                        // The bound user is stored before the switch to the main thread. The
                        // activity then closes with RESULT_OK directly, without going through
                        // dispatchUser's status check.
                        User user = userBaseResponseModel.getItems();
                        AppDatabase.getInstance(this).userDao().insertUser(user);
                        return Observable.just(user);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                                setResult(Activity.RESULT_OK);
                                finish();
                            },
                            throwable -> ToastUtils.show(this, throwable.getMessage())));
        }
    }

    private void dispatchUser(User user) {
        // Status "1" reopens this screen with the uid, which onCreate turns into bind mode
        // (request 2). "2" opens login (request 3). Any other status, null included, saves the
        // user and closes with RESULT_OK.
        if ("1".equals(user.getZt())) {
            //跳转绑定手机号码
            Timber.d("uid=" + user.getUserid());
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("uid", user.getUserid());
            startActivityForResult(intent, 2);
        } else if ("2".equals(user.getZt())) {
            //跳转登录界面
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("uid", user.getUserid());
            startActivityForResult(intent, 3);
        } else {
            AppDatabase.getInstance(this).userDao().insertUser(user);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored, so an OK from either the bind screen or the login screen
        // closes this one with OK too, and the chain unwinds to whoever opened the first screen.
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionType = getIntent().getIntExtra("type", -1);
        userId = getIntent().getStringExtra("uid");
        // Ticks every second for one minute; integer division truncates, so 59400 ms remaining
        // shows "59s".
        smsCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSend.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvSend.setText(R.string.send_sms_code);
                tvSend.setEnabled(true);
            }
        };
        // Without a uid, type 1 gets the reset labels and the confirm field, and every other type
        // gets the register labels; with a uid, the type extra is overridden to bind.
        if (TextUtils.isEmpty(userId)) {
            if (actionType == 1) {
                setTitle("找回密码");
                mRegisterBtn.setText("找回密码");
                mInputLayout.setVisibility(View.VISIBLE);
            } else {
                setTitle("注册");
                mRegisterBtn.setText("注册");
            }
        } else {
            actionType = 0;
            setTitle("绑定手机号");
            mRegisterBtn.setText("绑定手机号");
        }
    }

    @Override
    public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update tvSend after the activity is destroyed.
        smsCountDownTimer.cancel();
    }
}

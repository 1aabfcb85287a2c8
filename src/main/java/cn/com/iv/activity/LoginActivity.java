/*
 * Handles phone login and WeChat login. When started with a "uid" extra, it instead binds WeChat
 * to that account. Each path shows a progress dialog, chains ApiClient calls ending in getUser,
 * and dismisses the dialog on success or error. handleLoginResult routes by the user's status: to
 * RegisterActivity, to a nested LoginActivity in bind mode, or to local storage followed by
 * finishing with RESULT_OK. Any child returning RESULT_OK makes this activity finish with
 * RESULT_OK as well, so success travels back up the chain.
 */
package cn.com.iv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.ShareConfig;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.ProgressDialogFragment;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;

import com.bilibili.socialize.share.core.Result;
import com.bilibili.socialize.share.core.Share;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class LoginActivity extends BaseToolBarActivity {
    @BindView(R.id.et_phone)
    EditText mPhoneEdittext;
    @BindView(R.id.et_password)
    EditText mPasswordEdittext;
    @BindView(R.id.ll_phone_login)
    LinearLayout mLoginLayout;
    @BindView(R.id.ll_forget)
    LinearLayout mForgetLayout;
    /**
     * Created once in onCreate and reused for every login or bind attempt.
     */
    ProgressDialogFragment loadingDialog;
    /**
     * Set by the WeChat token step and read by the user-info and login or bind steps later in the
     * same chain.
     */
    String mOpenId = null;
    /**
     * From the "uid" extra. When it is empty or absent the activity is in login mode; otherwise it
     * is in bind mode.
     */
    private String mUid;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = ProgressDialogFragment.newInstance("正在登录...");
        mUid = getIntent().getStringExtra("uid");
        // In bind mode the phone login and forgot-password sections are hidden and the title
        // changes.
        if (TextUtils.isEmpty(mUid)) {
            setTitle("登录");
        } else {
            setTitle("绑定微信");
            mLoginLayout.setVisibility(View.GONE);
            mForgetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.ll_login)
    public void loginOrBindWechat() {
        // The same button does either job; mUid is checked at click time.
        if (TextUtils.isEmpty(mUid)) {
            loginWithWechat();
        } else {
            bindWechat();
        }
    }

    @OnClick(R.id.tv_login)
    public void loginOrBindPhone() {
        // Always does phone login, whatever the mode; in bind mode the phone section is hidden.
        loginWithPhone();
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        // Type 1 versus type 2 tells RegisterActivity which flow to run. onActivityResult ignores
        // the request codes (1 here, 0 for register) and checks only the result.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_register)
    public void register() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 0);
    }

    private void loginWithPhone() {
        String phone = mPhoneEdittext.getText().toString();
        String password = mPasswordEdittext.getText().toString();

        // Phone is checked before password, so when both are empty only the phone message is
        // shown.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "密码不能为空");
            return;
        }
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), ProgressDialogFragment.TAG);
        // Login type "1" sends phone and password. The four trailing nulls fill the slots the
        // WeChat path uses for nickname, avatar, openid and unionid.
        addDisposable(ApiClient.getApi()
                .login("1", phone, password, null, null, null, null)
                .flatMap(loginModel -> ApiClient.getApi().getUser(loginModel.getUid()))
                .flatMap(userModel -> {
                    // Stored by handleLoginResult once its status needs no further step.
                    User user = userModel.getItems();
                    return Observable.just(user);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> {
                    // handleLoginResult may start another activity or finish this one; the dialog
                    // is dismissed either way.
                    handleLoginResult(user);
                    loadingDialog.dismiss();
                }, e -> {
                    ToastUtils.show(this, e.getMessage());
                    loadingDialog.dismiss();
                }));
    }

    private void loginWithWechat() {
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), ProgressDialogFragment.TAG);
        // Share.login starts WeChat authorization; the outcome arrives in these callbacks.
        Share.login(this, SocializeMedia.WEIXIN, new SocializeListeners.ShareListener() {
            @Override
            public void onStart(SocializeMedia media) {

            }

            @Override
            public void onSuccess(SocializeMedia socializeMedia, int i, Result result) {
                // Exchanges the authorization code from result for an access token and openid at
                // WeChat's token endpoint, using the app id and secret from ShareConfig.
                Disposable disposable = ApiClient.getApi()
                        .getWxAccessToken("https://api.weixin.qq.com/sns/oauth2/access_token", "authorization_code", ShareConfig.wechatAppId, ShareConfig.wechatAppSecret,
                                result.code)
                        .flatMap(wxAuthInfo -> {
                            mOpenId = wxAuthInfo.getOpenid();
                            return ApiClient.getApi().getWxUserInfo("https://api.weixin.qq.com/sns/userinfo", wxAuthInfo.getAccess_token(), mOpenId);
                        })
                        .flatMap(wxAuthInfo ->
                                ApiClient.getApi().login("2", null, null, wxAuthInfo.getNickname(),
                                        wxAuthInfo.getHeadimgurl(), mOpenId, wxAuthInfo.getUnionid()))
                        .flatMap(model
                                -> ApiClient.getApi().getUser(model.getUid()))
                        .flatMap(model
                                -> Observable.just(model.getItems())).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            handleLoginResult(user);
                            loadingDialog.dismiss();
                        }, e -> {
                            ToastUtils.show(LoginActivity.this, e.getMessage());
                            loadingDialog.dismiss();
                        });

                // Tracked with addDisposable in the same way as the phone login request.
                addDisposable(disposable);
            }

            @Override
            public void onError(SocializeMedia media, int eCode, Throwable e) {
                // Failed or cancelled authorization only closes the dialog; no message is shown.
                loadingDialog.dismiss();
            }

            @Override
            public void onCancel(SocializeMedia media) {
                loadingDialog.dismiss();
            }

            @Override
            public void onProgress(SocializeMedia socializeMedia, String s) {

            }
        });
    }

    /**
     * Routes on the status field. With "1", RegisterActivity opens with the user's id under
     * request 2. With "2", a new LoginActivity opens with that uid, which puts it in bind mode,
     * under request 3. Any other value, including null, counts as done: the user is stored and
     * RESULT_OK is returned.
     */
    private void handleLoginResult(User user) {
        if ("1".equals(user.getZt())) {
            Timber.d("uid=" + user.getUserid());
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            intent.putExtra("uid", user.getUserid());
            startActivityForResult(intent, 2);
        } else if ("2".equals(user.getZt())) {
            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
            intent.putExtra("uid", user.getUserid());
            startActivityForResult(intent, 3);
        } else {
            // Runs on the calling thread, which is the main thread here because both chains
            // observe on it.
            AppDatabase.getInstance(LoginActivity.this).userDao().insertUser(user);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Follows the same WeChat authorization and token steps as loginWithWechat. It then calls
     * bindWechat with mUid, and on success stores the user and finishes directly, with no status
     * check by handleLoginResult.
     */
    private void bindWechat() {
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), ProgressDialogFragment.TAG);
        Share.login(this, SocializeMedia.WEIXIN, new SocializeListeners.ShareListener() {
            @Override
            public void onStart(SocializeMedia media) {

            }

            @Override
            public void onSuccess(SocializeMedia socializeMedia, int i, Result result) {
                Disposable disposable = ApiClient.getApi()
                        .getWxAccessToken("https://api.weixin.qq.com/sns/oauth2/access_token", "authorization_code", ShareConfig.wechatAppId, ShareConfig.wechatAppSecret,
                                result.code)
                        .flatMap(wxAuthInfo -> {
                            mOpenId = wxAuthInfo.getOpenid();
                            return ApiClient.getApi().getWxUserInfo("https://api.weixin.qq.com/sns/userinfo", wxAuthInfo.getAccess_token(), mOpenId);
                        })
                        .flatMap(wxAuthInfo ->
                                ApiClient.getApi().bindWechat(mUid, wxAuthInfo.getNickname(),
                                        wxAuthInfo.getHeadimgurl(), mOpenId, wxAuthInfo.getUnionid()))
                        .flatMap(model
                                -> ApiClient.getApi().getUser(model.getUid()))
                        .flatMap(model
                                -> Observable.just(model.getItems())).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            // Stored before setResult and finish, so the caller sees the user once
                            // RESULT_OK arrives.
                            AppDatabase.getInstance(LoginActivity.this).userDao().insertUser(user);
                            setResult(RESULT_OK);
                            loadingDialog.dismiss();
                            finish();
                        }, e -> {
                            ToastUtils.show(LoginActivity.this, e.getMessage());
                            loadingDialog.dismiss();
                        });
                addDisposable(disposable);
            }

            @Override
            public void onError(SocializeMedia media, int eCode, Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onCancel(SocializeMedia media) {
                loadingDialog.dismiss();
            }

            @Override
            public void onProgress(SocializeMedia socializeMedia, String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any child returning RESULT_OK (register, password reset or
        // nested bind) ends this activity with RESULT_OK too; any other result leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

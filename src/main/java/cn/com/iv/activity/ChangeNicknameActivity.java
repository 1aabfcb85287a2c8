/*
 * Serves two purposes chosen by the "nickname" extra: with a nickname the screen edits it, without
 * one it binds an Alipay account typed into the same field. Both modes load the stored user from
 * the local database, send a request that carries its user id, write the server's answer back to
 * the local user, show the response's items text and finish. Errors in either mode show the
 * exception message and keep the screen open.
 */
package cn.com.iv.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.ProgressDialogFragment;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.EncryptUtils;
import cn.com.iv.util.ToastUtils;

public class ChangeNicknameActivity extends BaseToolBarActivity {

    @BindView(R.id.et_nickname) EditText nicknameEditText;
    /**
     * Null or empty selects the Alipay mode; it is set once in onCreate and read on every save.
     */
    private String nickname;
    private ProgressDialogFragment loadingDialog;

    @OnClick(R.id.tv_save) public void save() {
        // Built on every tap but shown only in the nickname mode when input is present.
        loadingDialog = ProgressDialogFragment.newInstance(null);
        String newNickname = nicknameEditText.getText().toString();
        // 未传入昵称时，此页面用于绑定支付宝账号
        if (TextUtils.isEmpty(nickname)) {
            // An empty account only shows a toast, and no request is made.
            if (TextUtils.isEmpty(newNickname)) {
                ToastUtils.show(this, "支付宝账号不能为空");
                return;
            }
            // The user lookup and the request are subscribed on an I/O thread, and results come
            // back on the main thread.
            addDisposable(AppDatabase.getInstance(this)
                    .userDao()
                    .getUser()
                    .toObservable()
                    .flatMap(user -> {
                        // Signature input is the user id, the typed account and a fixed suffix
                        // joined in that order, e.g. id 42 and account abc give "42abc" followed
                        // by the suffix.
                        String signSource = user.getUserid() + newNickname + "SIGN_SALT_PLACEHOLDER";
                        return ApiClient.getApi()
                                .bindAlipay(user.getUserid(), newNickname, EncryptUtils.encrypt(signSource));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        // The returned zfbuid is stored locally.
                        AppDatabase.getInstance(this).userDao().updateZfbuid(response.getZfbuid());
                        ToastUtils.show(this, response.getItems());
                        finish();
                    }, throwable -> ToastUtils.show(this, throwable.getMessage())));
        } else {
            if (!TextUtils.isEmpty(newNickname)) {
                loadingDialog.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
                addDisposable(AppDatabase.getInstance(this)
                        .userDao()
                        .getUser()
                        .toObservable()
                        .flatMap(user -> ApiClient.getApi()
                                .changeNickname(newNickname, user.getUserid()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // The local nickname changes only after the server accepts it; the
                            // dialog is dismissed on success and on failure.
                            AppDatabase.getInstance(this).userDao().updateNickname(newNickname);
                            loadingDialog.dismiss();
                            ToastUtils.show(this, response.getItems());
                            finish();
                        }, throwable -> {
                            ToastUtils.show(this, throwable.getMessage());
                            loadingDialog.dismiss();
                        }));
            } else {
                ToastUtils.show(this, "昵称不能为空");
            }
        }
    }

    @Override public int getLayout() {
        return R.layout.activity_change_nickname;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nickname = getIntent().getStringExtra("nickname");
        // Same check as in save, so the title and hint match the mode that save will use.
        if (!TextUtils.isEmpty(nickname)) {
            setTitle("修改昵称");
            nicknameEditText.setText(nickname);
            nicknameEditText.setHint("请输入昵称");
        } else {
            setTitle("绑定支付宝账号");
            nicknameEditText.setHint("请输入支付宝账号");
        }
    }

    /**
     * The title is not set here because it depends on the mode, which onCreate decides.
     */
    @Override public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}

/*
 * Shows the stored user's profile, filled in by an observer on the user table that also sets the
 * user and taobaoBound state the click handlers read. Clicks start separate flows: nickname
 * change, Alipay binding, Taobao authorization through the Alibc login screen, a server bind and a
 * local tbopenid update. The avatar flow runs pick, then crop, then upload, then stores the new
 * avatar locally. Logout deletes the stored user and returns RESULT_OK. One loading dialog is
 * shared by the bind and upload flows, and the avatar flow passes its image between steps through
 * avatarUri and avatarFile.
 */
package cn.com.iv.activity;

import io.reactivex.Single;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.ProgressDialogFragment;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.MetaDataReader;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.util.UpdateChecker;

import com.bumptech.glide.Glide;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class ProfileActivity extends BaseToolBarActivity {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_oauth_state)
    TextView tvOauthState;
    @BindView(R.id.tv_zfb_bind_state)
    TextView tvBindState;
    @BindView(R.id.tv_oauth)
    TextView tvOauth;
    @BindView(R.id.tv_version)
    TextView mVersionTextView;
    @BindView(R.id.tv_phone)
    TextView mPhoneTextView;
    @BindView(R.id.tv_zfbuid)
    TextView mZfbTextView;


    /**
     * Image the crop reads: the picked image after request 1, later replaced by the crop output.
     */
    private Uri avatarUri;
    private User user;
    /**
     * Fixed crop destination in the external cache dir; each crop overwrites it, and the upload
     * and preview read this same file.
     */
    private File avatarFile;
    /**
     * Set true only by the user observer when tbopenid is non-empty and not "0"; nothing shown
     * resets it, and while it is true the auth click does nothing.
     */
    private boolean taobaoBound;

    /**
     * A single dialog instance shared by the Taobao bind and avatar upload flows; each flow
     * dismisses it on every exit path.
     */
    ProgressDialogFragment loadingDialog = ProgressDialogFragment.newInstance("正在修改...");


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVersionTextView.setText(MetaDataReader.getVersionName(this));

        addDisposable(AppDatabase.getInstance(this)
                .userDao()
                .observeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> {
                    this.user = user;
                    Glide.with(ProfileActivity.this).load(this.user.getAvatar()).into(ivAvatar);
                    tvNickname.setText(this.user.getNickname());
                    mPhoneTextView.setText("手机号：" + user.getMobile());

                    // A tbopenid of "0" counts as unbound, as does an empty one. Example: a bind
                    // stores "1" through updateTbopenid, so a user read after that passes this
                    // check and the auth button is hidden.
                    if (!TextUtils.isEmpty(user.getTbopenid()) && !"0".equals(user.getTbopenid())) {
                        tvOauthState.setText("淘宝账号已授权");
                        tvOauth.setVisibility(View.GONE);
                        taobaoBound = true;
                    }

                    // The labels are set only in the bound case and never reverted, so an unbound
                    // uid leaves the layout's own text.
                    if (!TextUtils.isEmpty(user.getZfbuid())) {
                        tvBindState.setText("已绑定");
                        mZfbTextView.setText("支付宝：" + user.getZfbuid());
                    }
                }));

        avatarFile = new File(getExternalCacheDir() + "/avatar.png");
        alibcLogin = AlibcLogin.getInstance();
    }

    @OnClick(R.id.rl_nickname)
    public void changeNickname() {
        // Does nothing until the observer in onCreate has loaded the user.
        if (user == null) {
            return;
        }
        Intent intent = new Intent(this, ChangeNicknameActivity.class);
        intent.putExtra("nickname", user.getNickname());
        startActivity(intent);
    }

    @OnClick(R.id.rl_bind_zfb)
    public void bindZfb() {
        // Acts only while no uid is bound. With a bound uid, or before the user has loaded, the
        // click does nothing.
        if (user != null && TextUtils.isEmpty(user.getZfbuid())) {
            startActivity(new Intent(this, ChangeNicknameActivity.class));
        }
    }

    @OnClick(R.id.rl_taobao_oauth)
    public void taobaoOauth() {
        if (!taobaoBound) {
            loadingDialog.show(getSupportFragmentManager(), "loading");

            // The user id is read before the login screen opens and is kept for the bind request.
            String userId = AppDatabase.getInstance(this).userDao().getUserId();
            //显示登陆页面
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult) {
                    //登录成功

                    Session session = ProfileActivity.this.alibcLogin.getSession();//获取授权信息

                    // A successful login with no session still dismisses the dialog but sends no
                    // bind request.
                    if (null != session) {
                        ApiClient.getApi().bindTaobao(userId, session.nick, session.avatarUrl, session.openId, session.openSid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                            // On success only the local tbopenid changes, to "1"; the response
                            // data is not used.
                            AppDatabase.getInstance(ProfileActivity.this)
                                    .userDao()
                                    .updateTbopenid("1");
                            loadingDialog.dismiss();
                        }, throwable -> {
                            loadingDialog.dismiss();
                            ToastUtils.show(ProfileActivity.this, throwable.getMessage());
                        });
                    } else {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    loadingDialog.dismiss();
                    Toast.makeText(ProfileActivity.this, "绑定失败 ", Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @OnClick(R.id.iv_avatar)
    public void pickAvatar() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 sends the picked image to the case-1 branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void cropAvatar() {
        // Crops to a 1:1 square of at most 200x200 and writes it into avatarFile; the result comes
        // back with UCrop.REQUEST_CROP.
        UCrop.of(avatarUri, Uri.fromFile(avatarFile)).withMaxResultSize(200, 200).withAspectRatio(1, 1).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so a cancelled pick or crop changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    avatarUri = UCrop.getOutput(data);
                    // The part is named "file" and typed image/png; the signed common parameters
                    // go along as separate request bodies.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), avatarFile);
                    MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestBody);
                    ivAvatar.setImageBitmap(BitmapFactory.decodeFile(avatarFile.getPath()));
                    Map<String, String> params = ApiClient.signParams(ApiClient.getCommonParams());
                    Map<String, RequestBody> requestMap = ApiClient.toRequestBodies(params);
                    // showAllowingStateLoss is used because this runs from onActivityResult, where
                    // a plain show can fail if the activity state has already been saved.
                    loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), "loading");
                    ApiClient.getApi().uploadAvatar(requestMap, multipartBody).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                        User user = response.getItems();
                        // The avatar is stored locally only when the response carries a user with
                        // an avatar; otherwise the dialog just closes.
                        if (null != user && null != user.getAvatar()) {
                            AppDatabase.getInstance(ProfileActivity.this)
                                    .userDao()
                                    .updateAvatar(user.getAvatar());
                        }
                        loadingDialog.dismiss();
                    }, throwable -> {
                        loadingDialog.dismiss();
                        ToastUtils.show(this, throwable.getMessage());
                    });
                    break;
                case 1:
                    avatarUri = data.getData();
                    cropAvatar();
                    break;
                // Request code 0 crops whatever avatarUri already holds.
                case 0:
                    cropAvatar();
                    break;
            }
        }
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // Deletes the stored user on the io scheduler, then on the main thread reports RESULT_OK
        // to the caller and closes.
        Single.fromCallable(() -> AppDatabase.getInstance(ProfileActivity.this)
                .userDao()
                .deleteUser()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(deleted -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_profile;
    }

    AlibcLogin alibcLogin;

    @OnClick(R.id.rl_message)
    public void message() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);

        // Sets the message state to "0" right after the message screen is launched.
        AppDatabase.getInstance(this).userDao().updateMessageState("0");
    }

    @OnClick(R.id.rl_check_update)
    public void checkUpdate() {
        new UpdateChecker(this).checkUpdate(true);
    }

    @Override
    public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("我的信息");
    }

    @OnClick(R.id.rl_rate_app)
    public void rateApp() {
        MetaDataReader.openMarketPage(this);
    }
}

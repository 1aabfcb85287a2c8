package cn.com.iv.activity;

import a.a.s;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.MetaDataReader;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.util.UpdateChecker;

import com.a.a.e;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class ProfileActivity extends BaseToolBarActivity {
    @BindView
    CircleImageView ivAvatar;
    @BindView
    TextView tvNickname;
    @BindView
    TextView tvOauthState;
    @BindView
    TextView tvBindState;
    @BindView
    TextView tvOauth;
    @BindView
    TextView mVersionTextView;
    @BindView
    TextView mPhoneTextView;
    @BindView
    TextView mZfbTextView;


    /**
     * Image to crop. It is set from the picker result for request 1 and later replaced by the crop
     * output.
     */
    private Uri avatarUri;
    private User user;
    /**
     * Fixed crop target in the external cache. The upload and the preview both read this same
     * file.
     */
    private File avatarFile;
    /**
     * Set when the stored Taobao open id is non-empty and not "0". Nothing here resets it to
     * false.
     */
    private boolean taobaoBound;

    /**
     * Shared by the Taobao bind and the avatar upload.
     */
    ProgressDialogFragment loadingDialog = ProgressDialogFragment.newInstance("正在修改...");


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVersionTextView.setText(MetaDataReader.getVersionName(this));

        // Each user emitted from the database refills the screen, including after the bind and
        // avatar writes below.
        addDisposable(AppDatabase.getInstance(this)
                .userDao()
                .observeUser()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.b())
                .a(user -> {
                    this.user = user;
                    e.a(ProfileActivity.this).b(this.user.getAvatar()).a(ivAvatar);
                    tvNickname.setText(this.user.getNickname());
                    mPhoneTextView.setText("手机号：" + user.getMobile());

                    // An empty open id or "0" means not authorised. The "1" stored after a
                    // successful bind passes this check.
                    if (!TextUtils.isEmpty(user.getTbopenid()) && !"0".equals(user.getTbopenid())) {
                        tvOauthState.setText("淘宝账号已授权");
                        tvOauth.setVisibility(View.GONE);
                        taobaoBound = true;
                    }

                    // Any non-empty Alipay uid counts as bound.
                    if (!TextUtils.isEmpty(user.getZfbuid())) {
                        tvBindState.setText("已绑定");
                        mZfbTextView.setText("支付宝：" + user.getZfbuid());
                    }
                }));

        avatarFile = new File(getExternalCacheDir() + "/avatar.png");
        alibcLogin = AlibcLogin.getInstance();
    }

    @OnClick
    public void changeNickname() {
        Intent intent = new Intent(this, ChangeNicknameActivity.class);
        // Needs user to have been loaded by the observer in onCreate.
        intent.putExtra("nickname", user.getNickname());
        startActivity(intent);
    }

    @OnClick
    public void bindZfb() {
        // Acts only while no uid is bound. With a bound uid the click does nothing.
        if (TextUtils.isEmpty(user.getZfbuid())) {
            startActivity(new Intent(this, ChangeNicknameActivity.class));
        }
    }

    @OnClick
    public void taobaoOauth() {
        // An account that is already bound skips the login entirely.
        if (!taobaoBound) {
            loadingDialog.show(getSupportFragmentManager(), "loading");

            String userId = AppDatabase.getInstance(this).userDao().getUserId();
            //显示登陆页面
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult) {
                    //登录成功

                    Session session = ProfileActivity.this.alibcLogin.getSession();//获取授权信息

                    if (null != session) {
                        // The server bind is sent only when a session exists. Afterwards the open
                        // id is stored locally as "1", which the observer reads as bound.
                        ApiClient.getApi().bindTaobao(userId, session.nick, session.avatarUrl, session.openId, session.openSid).b(Schedulers.b()).a(AndroidSchedulers.mainThread()).a(data -> {
                            AppDatabase.getInstance(ProfileActivity.this)
                                    .userDao()
                                    .updateTbopenid("1");
                            loadingDialog.dismiss();
                        }, throwable -> {
                            loadingDialog.dismiss();
                            ToastUtils.show(ProfileActivity.this, throwable.getMessage());
                        });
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

    private void cropAvatar() {
        // Crops to a square of at most 200 by 200 into avatarFile. The result returns under
        // UCrop.REQUEST_CROP.
        UCrop.of(avatarUri, Uri.fromFile(avatarFile)).withMaxResultSize(200, 200).withAspectRatio(1, 1).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    avatarUri = UCrop.getOutput(data);
                    // The upload and preview read avatarFile, not the returned uri, so the crop
                    // target and this file must stay the same.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), avatarFile);
                    MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestBody);
                    ivAvatar.setImageBitmap(BitmapFactory.decodeFile(avatarFile.getPath()));
                    // The common params are signed first, then each value is wrapped as a
                    // multipart part.
                    Map params = ApiClient.signParams(ApiClient.getCommonParams());
                    Map requestMap = ApiClient.toRequestBodies(params);
                    loadingDialog.showDialog(getSupportFragmentManager(), "loading");
                    ApiClient.getApi().uploadAvatar(requestMap, multipartBody).a(AndroidSchedulers.mainThread()).a((Consumer<BaseResponseModel>) baseResponseModel -> {
                        User user = (User) baseResponseModel.getItems();
                        // The stored avatar is updated only when the response carries a user with
                        // an avatar. The dialog closes in either case.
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
                    // Request 1 brings a picked image uri to crop. Request 0 crops avatarUri as it
                    // stands.
                    avatarUri = data.getData();
                    cropAvatar();
                    break;
                case 0:
                    cropAvatar();
                    break;
            }
        }
    }

    @OnClick
    public void logout() {
        // Deletes the stored user off the main thread, then finishes with RESULT_OK.
        s.b((Callable<Integer>) () -> AppDatabase.getInstance(ProfileActivity.this)
                .userDao()
                .deleteUser()).b(Schedulers.b()).a(AndroidSchedulers.mainThread()).a((Consumer<Integer>) integer -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_profile;
    }

    AlibcLogin alibcLogin;

    @OnClick
    public void message() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);

        // Stores message state "0" once the message screen is opened.
        AppDatabase.getInstance(this).userDao().updateMessageState("0");
    }

    @OnClick
    public void checkUpdate() {
        new UpdateChecker(this).checkUpdate(true);
    }

    @Override
    public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("我的信息");
    }

    @OnClick
    public void rateApp() {
        MetaDataReader.openMarketPage(this);
    }
}

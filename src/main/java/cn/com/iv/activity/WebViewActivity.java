package cn.com.iv.activity;

import a.a.d.d_2;
import a.a.d.e;
import a.a.e_2;
import a.a.l;
import a.a.o;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.ProgressDialogFragment;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.Product;
import cn.com.iv.model.ShareInfo;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ShareUtils;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.util.ImageDownloader;
import cn.com.iv.view.StateView;

import com.bilibili.socialize.share.core.Share;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamText;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.c_2;

import d.a.a_2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseToolBarActivity {

    private String url, title;
    @BindView(R.id.state_view)
    StateView mStateView;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    private ProgressDialogFragment mLoadingDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mLoadingDialogFragment = new ProgressDialogFragment();
        addDisposable(AppDatabase.getInstance(this).userDao().loadUsers()
                .f()
                .a((e) ((e<List, o>) users -> {
                    String userid = null;
                    if (users != null && users.size() > 0) {
                        userid = ((User) users.get(0)).getUserid();
                    }
                    return ApiClient.getApi().getUserInfo(userid);
                }))
                .a((e) ((e<BaseResponseModel, o>) userModelBaseResponseModel -> l.a(userModelBaseResponseModel.getItems())))
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a((d_2<User>) userModel -> {
                    url = buildUrl(userModel, url);
                    a_2.b("url=" + url);
                    mWebView.loadUrl(url);
                }, (d_2<Throwable>) throwable -> {
                    a_2.b("url=" + throwable.getMessage());
                }));

        setTitle(title);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setDefaultHandler(new com.github.lzyzsd.jsbridge.e());

        mStateView.showLoading();
        mWebView.setWebViewClient(new c_2(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.isEmpty(title)) {
                    setTitle(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                mStateView.showError("网络已走丢，努力寻找中...", v -> {
                    mStateView.showLoading();
                    mWebView.loadUrl(url);
                });

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mCloseImageView != null) {
                    mCloseImageView.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                }
                if (mStateView != null && newProgress > 70) {
                    mStateView.showContent();
                }
            }
        });


        mWebView.a("shareWxf", (data, function) -> {
            a_2.a("分享到微信朋友圈" + data);
            com.google.gson.e gson = new com.google.gson.e();
            ShareInfo info = gson.a(data, ShareInfo.class);
            if (info != null) {
                if (TextUtils.isEmpty(info.getDescription()) && !TextUtils.isEmpty(info.getTitle())) {
                    info.setDescription(info.getTitle());
                }
                com.d.a.b_2 rxPermissions = new com.d.a.b_2(WebViewActivity.this);
                rxPermissions
                        .b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .a((d_2<Boolean>) aBoolean -> {
                            if (aBoolean) {
                                if (!mLoadingDialogFragment.isAdded())
                                    mLoadingDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
                                if ("2".equals(info.getType())) {
                                    ShareUtils.shareMulitImageToTimeline(WebViewActivity.this, info, null);
                                } else {
                                    share(info, SocializeMedia.WEIXIN_MONMENT);
                                }
                            }
                        });
            }
        });
        mWebView.a("shareWxhy", (data, function) -> {
            a_2.a("分享到微信好友" + data);
            ShareInfo info = new com.google.gson.e().a(data, ShareInfo.class);
            share(info, SocializeMedia.WEIXIN);
        });
        mWebView.a("shareQzone", (data, function) -> {
            a_2.a("分享到QQ空间" + data);
            ShareInfo info = new com.google.gson.e().a(data, ShareInfo.class);
            share(info, SocializeMedia.QZONE);
        });
        mWebView.a("shareQhy", (data, function) -> {
            a_2.a("分享到QQ好友" + data);
            ShareInfo info = new com.google.gson.e().a(data, ShareInfo.class);
            share(info, SocializeMedia.QQ);
        });


        mWebView.a("bcimg", (data, function) -> {
            a_2.a("保存图片" + data);
            com.google.gson.e gson = new com.google.gson.e();
            com.google.gson.b.a_2<Map<String, String>> type = new com.google.gson.b.a_2<Map<String, String>>() {
            };
            Map<String, String> map = gson.a(data, type.b());
            com.d.a.b_2 rxPermissions = new com.d.a.b_2(this);
            rxPermissions.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .a((d_2<Boolean>) aBoolean -> {
                        if (aBoolean) {
                            ImageDownloader
                                    .download(map.get("img"), true, R.string.load_img)
                                    .a((d_2<File>) file -> {
                                        ToastUtils.show(this, "图片保存到" + file.getPath());
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    }, (d_2<Throwable>) throwable -> {
                                        a_2.b("保存图片失败%s", throwable.getMessage());
                                        ToastUtils.show(this, "保存图片失败");
                                    });
                        } else {
                            ToastUtils.show(this, "权限被拒");
                        }
                    });

        });

        mWebView.a("goHome", (data, function) -> {
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            intent.putExtra("page", 0);
            startActivity(intent);
        });

        mWebView.a("copyText", (data, function) -> {
            toCopy(data);
        });
        mWebView.a("sharedetail", (data, function) -> {
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("url", ApiClient.inviteUrl);
            startActivity(intent);
        });
        mWebView.a("withdrawCash", (data, function) -> {
            startActivity(new Intent(WebViewActivity.this, WithdrawListActivity.class));
        });
        mWebView.a("wap_login", (data, function) -> {
            startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
        });
        mWebView.a("couponBuy", (data, function) -> {
            a_2.a("进入产品详情：" + data);
            com.google.gson.e gson = new com.google.gson.e();
            Product p = gson.a(data, Product.class);
            AliSdkWebViewProxyActivity.showProductDetail(WebViewActivity.this, p);
        });
        mWebView.a("receiveNewPack", (data, function) -> {
            a_2.a("receiveNewPack：" + data);
            addDisposable(AppDatabase.getInstance(this).userDao().loadUser()
                    .f_()
                    .a((e) ((e<User, org.a.a_2>) user -> ApiClient.getApi().receiveNewPack()))
                    .a((e) ((e<BaseResponseModel, org.a.a_2>) baseResponseModel -> {
                        User user = (User) baseResponseModel.getItems();
                        AppDatabase.getInstance(WebViewActivity.this).userDao().insert(user);
                        return e_2.b(user);
                    }))
                    .b(a.a.h.a_2.b())
                    .a(a.a.a.b.a_2.a())
                    .a((d_2<User>) user -> {
                    }, throwable -> {
                    }));
        });
        mWebView.a("share2WeChatTimelineByOneKey", (data, callback) -> {
            a_2.a("share2WeChatTimelineByOneKey=" + data);
            com.google.gson.e gson = new com.google.gson.e();
            ShareInfo shareInfo = gson.a(data, ShareInfo.class);
            if (shareInfo != null) {
                if (TextUtils.isEmpty(shareInfo.getDescription()) && !TextUtils.isEmpty(shareInfo.getTitle())) {
                    shareInfo.setDescription(shareInfo.getTitle());
                }
                com.d.a.b_2 rxPermissions = new com.d.a.b_2(WebViewActivity.this);
                rxPermissions.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .a((d_2<Boolean>) aBoolean -> {
                            if (aBoolean) {
                                if (!mLoadingDialogFragment.isAdded() && url.startsWith("http") && url.contains("share"))
                                    mLoadingDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
                                ShareUtils.shareMulitImageToTimeline(WebViewActivity.this, shareInfo, null);
                            }
                        });
            }
        });
        mWebView.a("grab_red_envelope", (data, callback) -> {
            callback.a(data);
            a_2.a(data);
            ApiClient.getApi().grabRedEnvelope()
                    .a(a.a.a.b.a_2.a())
                    .a((d_2<String>) s -> {
                        mWebView.a("grab_red_envelope_callback", s, null);
                    }, (d_2<Throwable>) throwable -> {
                        mWebView.a("grab_red_envelope_callback", throwable.getMessage(), null);
                    });
        });
    }

    /**
     * 复制到剪切板
     */
    @SuppressWarnings("deprecation")
    public void toCopy(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(txt);
            ToastUtils.show(WebViewActivity.this, R.string.copy_message_info);
        } else {
            ToastUtils.show(WebViewActivity.this, R.string.info_empty);
        }
    }

    private void share(ShareInfo info, SocializeMedia media) {
        String postType = info.getType();
        BaseShareParam param = null;
        if ("1".equals(postType)) {//网页
            param = new ShareParamWebPage(info.getTitle(), info.getDesc(), info.getUrl());
            ShareImage image = generateImage(info.getThumb());
            ((ShareParamWebPage) param).setThumb(image);
        } else if ("2".equals(postType)) {//图片
            param = new ShareParamImage(info.getTitle(), info.getDesc(), info.getUrl());
            ShareImage image = generateImage(info.getShare_img());
            ((ShareParamImage) param).setImage(image);
        } else if ("3".equals(postType)) {//文字
            param = new ShareParamText(info.getTitle(), info.getShare_content(), info.getUrl());
        }
        Share.share(this, media, param, null);
    }

    private ShareImage generateImage(String url) {
        return new ShareImage(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (url.contains(ApiClient.inviteUrl)) {
            menuInflater.inflate(R.menu.invite, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_invite:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", ApiClient.friendsUrl);
                startActivity(intent);
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dialogDismiss();
    }

    private void dialogDismiss() {
        if (mLoadingDialogFragment != null && mLoadingDialogFragment.getDialog() != null
                && mLoadingDialogFragment.getDialog().isShowing()) {
            mLoadingDialogFragment.dismissAllowingStateLoss();
        }
    }

    private String buildUrl(User user, String url) {
        StringBuilder sbUrl = new StringBuilder(url);
        Iterator iter;
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.getUserid());
        params.put("pid", user.getApppid());
        iter = params.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (!TextUtils.isEmpty((String) entry.getKey()) && !TextUtils.isEmpty((String) entry.getValue())) {
                if (!sbUrl.toString().contains("?")) {
                    sbUrl.append("?");
                } else {
                    sbUrl.append("&");
                }
                sbUrl.append((String) entry.getKey());
                sbUrl.append("=");
                sbUrl.append(Uri.encode((String) entry.getValue()));
            }
        }

        return sbUrl.toString();
    }


    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

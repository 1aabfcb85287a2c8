/*
 * Hosts a web page with a JavaScript bridge inside a toolbar screen. onCreate reads the "url" and
 * "title" extras and looks up the first stored user. It fetches that user's info from the API,
 * appends uid and pid query parameters through buildUrl and loads the result, or the bare url if
 * any step fails. It then sets up the WebView, shows a loading StateView until progress passes 70,
 * and registers named bridge handlers the page calls for sharing, saving images, copying text,
 * navigation and API requests. The progress dialog shown before sharing is dismissed in onResume,
 * and onDestroy destroys the WebView.
 */
package cn.com.iv.activity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebViewActivity extends BaseToolBarActivity {

    /**
     * url starts as the "url" extra and is replaced by the parameterised address once user info
     * arrives. onCreateOptionsMenu, the retry action and the one-key share handler read this
     * field, so what they see depends on whether that request has finished. title decides whether
     * the page's own title may replace the toolbar title.
     */
    private String url, title;
    @BindView(R.id.state_view)
    StateView mStateView;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    /**
     * Created once in onCreate and reused by every share handler; the isAdded checks before show
     * stop the same fragment from being added twice.
     */
    private ProgressDialogFragment mLoadingDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mLoadingDialogFragment = new ProgressDialogFragment();
        // The user list is read and the API called on the io scheduler. When the list is null or
        // empty, userid stays null and getUserInfo is still called, with null.
        addDisposable(AppDatabase.getInstance(this).userDao().loadUsers()
                .toObservable()
                .flatMap(users -> {
                    String userid = null;
                    if (users != null && users.size() > 0) {
                        userid = users.get(0).getUserid();
                    }
                    return ApiClient.getApi().getUserInfo(userid);
                })
                .flatMap(response -> Observable.just(response.getItems()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // Builds from the original extra, not the field, so the parameters are
                    // appended to the untouched address.
                    url = buildUrl(user, getIntent().getStringExtra("url"));
                    Timber.e("url=" + url);
                    mWebView.loadUrl(url);
                }, throwable -> {
                    Timber.e("url=" + throwable.getMessage());
                    // Without the user's params the page still opens at its own address.
                    mWebView.loadUrl(url);
                }));

        // When the title extra is null or empty, onPageFinished later puts the page's own title in
        // the toolbar.
        setTitle(title);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Cached content is served even when stale; the network is used only when nothing is
        // cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // DefaultHandler receives bridge messages that name no registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());

        // The loading state stays until onProgressChanged reports more than 70 percent, or until
        // an error replaces it.
        mStateView.showLoading();
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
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
                // A failed image or script leaves the page as it is; only the page itself shows the error.
                if (!request.isForMainFrame()) {
                    return;
                }
                // onReceivedError has no url parameter, so the retry reloads the activity's url
                // field (the latest built address), not request.getUrl().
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
                // The close icon, when the base class provides one, is shown only while the
                // WebView has history to go back to.
                if (mCloseImageView != null) {
                    mCloseImageView.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                }
                // Content is revealed once progress passes 70 rather than waiting for 100. The
                // null check covers callbacks that arrive after the views are unbound.
                if (mStateView != null && newProgress > 70) {
                    mStateView.showContent();
                }
            }
        });


        // The page's JSON becomes a ShareInfo, and an empty description takes the title. After
        // write-storage permission is granted, the progress dialog is shown; type "2" goes to the
        // multi-image timeline share and any other type goes through share with WEIXIN_MONMENT. If
        // permission is denied, nothing happens.
        mWebView.registerHandler("shareWxf", (data, function) -> {
            Timber.d("分享到微信朋友圈" + data);
            Gson gson = new Gson();
            ShareInfo info = gson.fromJson(data, ShareInfo.class);
            if (info != null) {
                if (TextUtils.isEmpty(info.getDescription()) && !TextUtils.isEmpty(info.getTitle())) {
                    info.setDescription(info.getTitle());
                }
                RxPermissions rxPermissions = new RxPermissions(WebViewActivity.this);
                rxPermissions
                        .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(granted -> {
                            if (granted) {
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
        // This handler and the two after it pass the parsed ShareInfo straight to share, each with
        // a different SocializeMedia target. They skip the permission request, the progress dialog
        // and the description fallback.
        mWebView.registerHandler("shareWxhy", (data, function) -> {
            Timber.d("分享到微信好友" + data);
            ShareInfo info = new Gson().fromJson(data, ShareInfo.class);
            share(info, SocializeMedia.WEIXIN);
        });
        mWebView.registerHandler("shareQzone", (data, function) -> {
            Timber.d("分享到QQ空间" + data);
            ShareInfo info = new Gson().fromJson(data, ShareInfo.class);
            share(info, SocializeMedia.QZONE);
        });
        mWebView.registerHandler("shareQhy", (data, function) -> {
            Timber.d("分享到QQ好友" + data);
            ShareInfo info = new Gson().fromJson(data, ShareInfo.class);
            share(info, SocializeMedia.QQ);
        });


        // Expects a JSON object whose "img" value is the image address. Once permission is
        // granted, ImageDownloader fetches it and a toast shows the saved file path. A denied
        // permission or a failed download each shows its own toast.
        mWebView.registerHandler("bcimg", (data, function) -> {
            Timber.d("保存图片" + data);
            Gson gson = new Gson();
            TypeToken<Map<String, String>> type = new TypeToken<Map<String, String>>() {
            };
            Map<String, String> map = gson.fromJson(data, type.getType());
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .subscribe(granted -> {
                        if (granted) {
                            ImageDownloader
                                    .download(map.get("img"), true, R.string.load_img)
                                    .subscribe(file -> {
                                        ToastUtils.show(this, "图片保存到" + file.getPath());
                                        // The media scanner broadcast makes the saved file visible
                                        // to gallery apps without a rescan.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    }, throwable -> {
                                        Timber.e("保存图片失败%s", throwable.getMessage());
                                        ToastUtils.show(this, "保存图片失败");
                                    });
                        } else {
                            ToastUtils.show(this, "权限被拒");
                        }
                    });

        });

        // Opens MainActivity with "page" set to 0.
        mWebView.registerHandler("goHome", (data, function) -> {
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            intent.putExtra("page", 0);
            startActivity(intent);
        });

        // The raw bridge data is copied as it is; it is not parsed as JSON.
        mWebView.registerHandler("copyText", (data, function) -> {
            toCopy(data);
        });
        // Opens another instance of this screen on ApiClient.inviteUrl. Because that url contains
        // inviteUrl, the new instance also inflates the invite menu.
        mWebView.registerHandler("sharedetail", (data, function) -> {
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("url", ApiClient.inviteUrl);
            startActivity(intent);
        });
        mWebView.registerHandler("withdrawCash", (data, function) -> {
            startActivity(new Intent(WebViewActivity.this, WithdrawListActivity.class));
        });
        mWebView.registerHandler("wap_login", (data, function) -> {
            startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
        });
        mWebView.registerHandler("couponBuy", (data, function) -> {
            Timber.d("进入产品详情：" + data);
            Gson gson = new Gson();
            Product p = gson.fromJson(data, Product.class);
            AliSdkWebViewProxyActivity.showProductDetail(WebViewActivity.this, p);
        });
        // The stored user only starts the chain; its value is not used. On the io scheduler
        // receiveNewPack is called and the returned user is saved to the database. Success changes
        // nothing on screen, and an error shows its message in a toast.
        mWebView.registerHandler("receiveNewPack", (data, function) -> {
            Timber.d("receiveNewPack：" + data);
            addDisposable(AppDatabase.getInstance(this).userDao().getUser()
                    .toFlowable()
                    .flatMap(user -> ApiClient.getApi().receiveNewPack())
                    .flatMap(response -> {
                        User user = response.getItems();
                        AppDatabase.getInstance(WebViewActivity.this).userDao().insertUser(user);
                        return Flowable.just(user);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                    }, throwable -> ToastUtils.show(WebViewActivity.this, throwable.getMessage())));
        });
        // Like shareWxf, but every type goes to the multi-image timeline share. The progress
        // dialog appears only when url starts with "http" and contains "share".
        mWebView.registerHandler("share2WeChatTimelineByOneKey", (data, callback) -> {
            Timber.d("share2WeChatTimelineByOneKey=" + data);
            Gson gson = new Gson();
            ShareInfo shareInfo = gson.fromJson(data, ShareInfo.class);
            if (shareInfo != null) {
                if (TextUtils.isEmpty(shareInfo.getDescription()) && !TextUtils.isEmpty(shareInfo.getTitle())) {
                    shareInfo.setDescription(shareInfo.getTitle());
                }
                RxPermissions rxPermissions = new RxPermissions(WebViewActivity.this);
                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(granted -> {
                            if (granted) {
                                if (!mLoadingDialogFragment.isAdded() && url.startsWith("http") && url.contains("share"))
                                    mLoadingDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
                                ShareUtils.shareMulitImageToTimeline(WebViewActivity.this, shareInfo, null);
                            }
                        });
            }
        });
        // The page's callback is answered at once with its own data. The result of
        // grabRedEnvelope, or the error message, is then pushed back through the separate
        // JavaScript handler "grab_red_envelope_callback".
        mWebView.registerHandler("grab_red_envelope", (data, callback) -> {
            callback.onCallBack(data);
            Timber.d(data);
            addDisposable(ApiClient.getApi().grabRedEnvelope()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        mWebView.callHandler("grab_red_envelope_callback", result, null);
                    }, throwable -> {
                        mWebView.callHandler("grab_red_envelope_callback", throwable.getMessage(), null);
                    }));
        });
    }

    /**
     * 复制到剪切板
     */
    @SuppressWarnings("deprecation")
    public void toCopy(String txt) {
        // Null or empty text leaves the clipboard unchanged and shows the info_empty toast
        // instead.
        if (!TextUtils.isEmpty(txt)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(txt);
            ToastUtils.show(WebViewActivity.this, R.string.copy_message_info);
        } else {
            ToastUtils.show(WebViewActivity.this, R.string.info_empty);
        }
    }

    /**
     * Picks the share param from the type code. "1" builds a web page with a thumbnail from thumb,
     * "2" an image from share_img, and "3" text from share_content. Title, description and url go
     * into each one.
     */
    private void share(ShareInfo info, SocializeMedia media) {
        String postType = info.getType();
        BaseShareParam param = null;
        if ("1".equals(postType)) {//网页
            param = new ShareParamWebPage(info.getTitle(), info.getDescription(), info.getUrl());
            ShareImage image = generateImage(info.getThumb());
            ((ShareParamWebPage) param).setThumb(image);
        } else if ("2".equals(postType)) {//图片
            param = new ShareParamImage(info.getTitle(), info.getDescription(), info.getUrl());
            ShareImage image = generateImage(info.getShare_img());
            ((ShareParamImage) param).setImage(image);
        } else if ("3".equals(postType)) {//文字
            param = new ShareParamText(info.getTitle(), info.getShare_content(), info.getUrl());
        }
        Share.share(this, media, param, null);
    }

    /**
     * Wraps the address string in a ShareImage for the share library to load.
     */
    private ShareImage generateImage(String url) {
        return new ShareImage(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The invite menu is added only for pages whose url contains ApiClient.inviteUrl.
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

    /**
     * Home behaves like back, so it steps through web history first. action_invite opens
     * ApiClient.friendsUrl in a new instance of this screen. Any other item is left to the base
     * class.
     */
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
        // Back steps through the WebView's history and closes the screen only when there is none
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a share app resumes this screen, which closes the progress dialog shown
        // before the share.
        dialogDismiss();
    }

    private void dialogDismiss() {
        // Dismisses only when the dialog exists and is showing. Allowing state loss avoids an
        // exception if the state was already saved.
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


    /**
     * The WebView is destroyed before super.onDestroy, and the field is cleared so it no longer
     * refers to the destroyed view.
     */
    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

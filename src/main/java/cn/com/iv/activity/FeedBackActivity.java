/*
 * Drives a feedback conversation: it pages the history from the server, sends text or a picked
 * image as new feedback, and shows all of it in one list. Text goes out from the send button; an
 * image goes through openAlbum, the storage permission prompt if needed, the gallery picker and
 * onActivityResult, which calls sendFeedback with null content. The messages list is the adapter's
 * data, page counts the pages loaded so far, and imagePath carries the picked file into
 * sendFeedback. Pull-to-refresh loads the next page and puts it above what is shown.
 */
package cn.com.iv.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.FeedBackAdapterItem;
import cn.com.iv.model.FeedBackMessage;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.util.UriUtils;
import cn.com.iv.view.EditTextObservable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseToolBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, FeedBackAdapterItem.ContentCallback {
    @BindView(R.id.et_message_editor) EditText mEditor;
    @BindView(R.id.tv_message_send) TextView mTextSend;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;

    /**
     * Its data is the messages list itself, so each change to that list is followed by
     * notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<FeedBackMessage> adapter;
    private ArrayList<FeedBackMessage> messages;
    /**
     * Pages loaded so far; the next request asks for page + 1, so the first load asks for page 1.
     */
    private int page = 0; //页码
    private String imagePath; //图片路径
    private ArrayList<String> imageUrls; //反馈中的图片列表

    //发送消息
    @OnClick(R.id.tv_message_send) public void sendMessage() {
        // The send button is enabled only while the editor has text, so this path sends a text
        // message.
        sendFeedback(mEditor.getText().toString());
    }

    //发送反馈
    private void sendFeedback(String content) {
        String type;
        MultipartBody.Part file = null;
        // Non-empty text sends type "0" with no file part; empty or null content sends type "1"
        // with the picked image attached.
        if (!TextUtils.isEmpty(content)) {
            type = "0";
        } else {
            type = "1";
            // imagePath must be set by now, since new File throws NullPointerException on null.
            File f = new File(imagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            file = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        }
        Map<String, String> params = ApiClient.getCommonParams();
        params.put("type", type);
        params.put("content", content);
        // The common parameters plus type and content go through ApiClient.signParams and are then
        // turned into request bodies for the multipart call.
        Map<String, RequestBody> requestMap = ApiClient.toRequestBodies(ApiClient.signParams(params));
        ApiClient.getApi()
                .sendFeedback(requestMap, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    FeedBackMessage message = response.getItems();
                    // The server returns the stored message, which is appended and scrolled into
                    // view as the last item.
                    messages.add(message);
                    adapter.notifyDataSetChanged();
                    mEditor.setText("");
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }, throwable -> ToastUtils.show(this, throwable.getMessage()));
    }

    //打开相册
    @OnClick(R.id.iv_feedback_add) public void openAlbum() {
        // Request code 0x00 is matched in onRequestPermissionsResult, and picker code 0x01 in
        // onActivityResult.
        if (ContextCompat.checkSelfPermission(FeedBackActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(FeedBackActivity.this,
                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0x00);
        } else {
            imagePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 0x01);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null result are checked, not resultCode.
        if (0x01 == requestCode && data != null) {
            imagePath = UriUtils.getPath(this, data.getData());
            sendFeedback(null);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 0x00:
                // A denied or empty result does nothing; a grant opens the same picker that
                // openAlbum would.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 0x01);
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //监听内容
        EditTextObservable.textChanges(mEditor).subscribe(charSequence -> mTextSend.setEnabled(charSequence.length() > 0));
        imageUrls = new ArrayList<>();
        setupSwipeRefresh();
        setupRecyclerView();
        // Runs after the list and adapter exist, because its callback writes into them.
        loadMessages();
    }

    @Override public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("在线客服");
    }

    @Override public int getLayout() {
        return R.layout.activity_feed_back;
    }

    public void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green,
                R.color.purple);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupRecyclerView() {
        messages = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<FeedBackMessage>(this, messages) {
            @Override public int resolveViewType(int i, FeedBackMessage model) {
                // Messages whose is_admin is 1 get view type 0; all others get 1.
                return model.getIs_admin() == 1 ? 0 : 1;
            }

            @Override public AdapterItem<FeedBackMessage> createItemBinder() {
                FeedBackAdapterItem item = new FeedBackAdapterItem();
                // Each item binder reports content taps back to this activity through
                // onContentClick.
                item.setContentCallback(FeedBackActivity.this);
                return item;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadMessages() {
        ApiClient.getApi().getFeedbackMessages(page + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List feedBackMessages = response.getItems();
                    // Each loaded page is inserted before the messages already in the list.
                    messages.addAll(0, feedBackMessages);
                    adapter.notifyDataSetChanged();
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // The first load scrolls to the last item; later loads scroll to the top,
                    // where the new page sits.
                    if (page == 0) {
                        mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }
                    // Incremented only on success, so a failed refresh asks for the same page
                    // again.
                    page++;
                }, throwable -> {
                    ToastUtils.show(this, throwable.getMessage());
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, () -> {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override public void onRefresh() {
        loadMessages();
    }

    @Override public void onContentClick(String imageUrl) {
        // Rebuilt on each tap from every message with is_image equal to 1, in list order.
        imageUrls.clear();
        for (FeedBackMessage message : messages) {
            //是图片 -> 添加的图片列表
            if (message.getIs_image() == 1) {
                imageUrls.add(message.getContent());
                if (imageUrl.equals(message.getContent())) {
                }
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}

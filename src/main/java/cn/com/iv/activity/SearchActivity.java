/*
 * Shows a search box with two chip lists, saved past searches and hot keys, both loaded from the
 * local database, and swaps to a results fragment when a search runs. Every route ends in
 * performSearch(): keyboard action, search button, chip tap, or a "keyword" extra on resume.
 * performSearch() records the text in history, hides the keyboard and replaces the content
 * fragment. Typing again flips back from the results to the search layout, so the two containers
 * act as one toggled view.
 */
package cn.com.iv.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.HotKeyAdapterItem;
import cn.com.iv.adapter.SearchHistoryAdapterItem;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.SearchProductFragment;
import cn.com.iv.model.HotKey;
import cn.com.iv.model.SearchHistory;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.view.EditTextObservable;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_delete)
    TextView deleteTextView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.content)
    FrameLayout mContentLayout;
    @BindView(R.id.rv_hot_key)
    RecyclerView hotKeyRecyclerView;
    /**
     * Backing list shared with historyAdapter; it is refilled in place, so the adapter and the
     * click handler see the same items.
     */
    List<SearchHistory> historyList;
    BaseRecyclerAdapter<SearchHistory> historyAdapter;
    /**
     * The "type" extra, passed unchanged to each results fragment.
     */
    private String searchType;


    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = getIntent().getStringExtra("type");
        setupHistory();
        setupHotKeys();
        EditTextObservable.textChanges(etSearch).subscribe(cs -> {
            // Any text change, including clearing the box, hides the results and brings back
            // history and hot keys; the search button appears only for non-empty text.
            tvSearch.setVisibility(cs.length() > 0 ? View.VISIBLE : View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // IME search or done actions may arrive with a null event, while a hardware Enter
            // arrives as a key event. && binds tighter than ||, so the three event checks form one
            // alternative. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                handled = true;
                performSearch(etSearch.getText().toString());
            }
            return handled;
        });
    }

    private void setupHistory() {
        historyList = new ArrayList<>();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Lets the RecyclerView measure itself from the chips that were laid out, so it can wrap
        // its content.
        flowLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(flowLayoutManager);
        historyAdapter = new BaseRecyclerAdapter<SearchHistory>(this, historyList) {
            @Override
            public AdapterItem<SearchHistory> createItemBinder() {
                return new SearchHistoryAdapterItem();
            }
        };
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 20 px above and to the right of each chip, spacing both the rows and the
                // neighbours.
                outRect.set(0, 20, 20, 0);
            }
        });
        recyclerview.setAdapter(historyAdapter);
        // Reads historyList at click time, so the position maps to the current contents.
        historyAdapter.setItemClickListener((v, pos) -> performSearch(historyList.get(pos).getName()));

        AppDatabase.getInstance(this)
                .searchHistoryDao().getSearchHistories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchHistories -> {
                    // Each emission replaces the list rather than appending to it. Errors are
                    // ignored and leave the list as it was.
                    historyList.clear();
                    historyList.addAll(searchHistories);
                    historyAdapter.notifyDataSetChanged();
                }, throwable -> {

                });
    }


    private void setupHotKeys() {
        List<HotKey> hotKeys = new ArrayList<>();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        hotKeyRecyclerView.setLayoutManager(flowLayoutManager);
        BaseRecyclerAdapter<HotKey> adapter = new BaseRecyclerAdapter<HotKey>(this, hotKeys) {
            @Override
            public AdapterItem<HotKey> createItemBinder() {
                return new HotKeyAdapterItem();
            }
        };
        hotKeyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 20, 20, 0);
            }
        });
        hotKeyRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener((v, pos) -> performSearch(hotKeys.get(pos).getName()));

        AppDatabase.getInstance(this)
                .hotKeyDao().getHotKeys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // hotKeys exists only in this method; the adapter and the click lambda keep
                    // their references to it, and each result is appended to it.
                    hotKeys.addAll(list);
                    adapter.notifyDataSetChanged();
                }, throwable -> {

                });
    }


    public void performSearch(String text) {
        // Empty text from any entry point only shows a toast and leaves the view unchanged.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(SearchActivity.this, "搜索内容不能为空");
            return;
        }

        // Writing the text into the box may fire the text-change handler, which shows the search
        // layout. The visibility swap below runs afterwards, so the results end up showing.
        etSearch.setText(text);
        // Puts the cursor at the end; for example, it lands after "shoes" at index 5.
        etSearch.setSelection(text.length());
        AppDatabase.getInstance(this).searchHistoryDao().insertSearchHistory(new SearchHistory(text));
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        searchLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        SearchProductFragment fragment = SearchProductFragment.newInstance(text, searchType);
        // replace() removes any earlier results fragment, so only the latest search is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_delete)
    public void deleteHistory() {
        // Clears the shown list and the stored histories, then redraws the now-empty list.
        historyList.clear();
        AppDatabase.getInstance(this).searchHistoryDao().deleteAllSearchHistories();
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        performSearch(etSearch.getText().toString());
    }

    /**
     * A "keyword" extra starts a search directly when the screen is first shown; it is used up
     * then, so returning to the screen keeps the user's own search.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String key = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(key)) {
            getIntent().removeExtra("keyword");
            performSearch(key);
        }
    }
}

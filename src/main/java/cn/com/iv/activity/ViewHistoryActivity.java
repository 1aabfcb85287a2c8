/*
 * Lists viewed products from the local database under a state view that shows loading, then either
 * an empty message or the list. Tapping a row converts that history entry back into a product and
 * opens its detail page. onCreate sets up the adapter before loading, so the list that loading
 * fills is already attached.
 */
package cn.com.iv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.ViewHistoryAdapterItem;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.model.ViewHistory;
import cn.com.iv.view.DividerItemDecoration2;
import cn.com.iv.view.StateView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ViewHistoryActivity extends BaseToolBarActivity implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.state_view)
    StateView mStateView;

    /**
     * Shared with adapter and refilled in place on each load.
     */
    private List<ViewHistory> historyList;
    private BaseRecyclerAdapter<ViewHistory> adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_view_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading state shows until the first database result arrives.
        mStateView.showLoading();
        setupRecyclerView();
        loadHistory();
    }

    private void setupRecyclerView() {
        historyList = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<ViewHistory>(this, historyList) {
            @Override
            public AdapterItem<ViewHistory> createItemBinder() {
                return new ViewHistoryAdapterItem();
            }
        };
        adapter.setItemClickListener(this);
        // Fixed size lets the RecyclerView skip re-measuring itself when its items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.viewhostory_divider)));
    }

    private void loadHistory() {
        // subscribeOn applies to the query wherever it sits in the chain, so the read runs on the
        // io scheduler and results arrive on the main thread.
        addDisposable(AppDatabase.getInstance(this)
                .viewHistoryDao()
                .getAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(viewHistories -> {
                    // An empty result shows the no-data message and leaves the list untouched;
                    // otherwise the list is replaced and the content shown.
                    if (viewHistories.size() == 0) {
                        mStateView.showEmpty(getResources().getString(R.string.no_data));
                    } else {
                        mStateView.showContent();
                        historyList.clear();
                        historyList.addAll(viewHistories);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void setupToolBar() {
        setTitle("浏览记录");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Converts the tapped entry into a product before opening the detail page.
        AliSdkWebViewProxyActivity.showProductDetail(this, adapter.getItem(position).convertViewHistoryToProduct());
    }
}

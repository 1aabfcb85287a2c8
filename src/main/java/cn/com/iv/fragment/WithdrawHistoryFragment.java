/*
 * Shows the user's withdrawal history as a paged vertical list by filling in the hooks of
 * BasePageListLoadDataFragment: a linear layout manager, a HeaderFooterAdapter whose rows are
 * bound by WithdrawHistoryAdapterItem, and a request for one page of records. The base class
 * builds the adapter and layout manager when the view is set up, and calls createRequest for each
 * page.
 */
package cn.com.iv.fragment;

import io.reactivex.Observable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.iv.R;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.HeaderFooterAdapter;
import cn.com.iv.adapter.WithdrawHistoryAdapterItem;
import cn.com.iv.fragment.base.BasePageListLoadDataFragment;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.WithdrawHistory;
import cn.com.iv.network.ApiClient;
import cn.com.iv.view.DividerItemDecoration2;

import java.util.List;

public class WithdrawHistoryFragment extends BasePageListLoadDataFragment<WithdrawHistory> {

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Runs after super.initRecyclerView, so mRecyclerView already has its adapter and layout
        // manager when the divider is added between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.viewhostory_divider)));

    }

    @Override
    public BaseRecyclerAdapter<WithdrawHistory> createAdapter() {
        return new HeaderFooterAdapter<WithdrawHistory>(getActivity(), dataList, createLayoutManager()) {
            @Override
            public AdapterItem createItemBinder() {
                return new WithdrawHistoryAdapterItem();
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<WithdrawHistory>>> createRequest() {
        // page counts the pages already loaded and starts at 0, so the first request asks for page
        // 1, and after two successful loads it asks for page 3.
        return ApiClient.getApi().getWithdrawHistory(page+1);
    }
}

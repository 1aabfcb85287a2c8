/*
 * Turns the load-data base into a RecyclerView list. Once the view exists, it creates an empty
 * item list and then the adapter and layout manager that subclasses supply. Each loaded result
 * arrives as an Object, is cast to a List, and is appended to that list before the adapter
 * redraws. A pending refresh replaces the shown items instead of adding to them.
 */
package cn.com.iv.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListLoadDataFragment<T> extends BaseLoadDataFragment implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    protected BaseRecyclerAdapter<T> adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected List<T> dataList;

    public abstract BaseRecyclerAdapter<T> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public void initRecyclerView() {
        // The adapter is created before the layout manager, and both come from subclass hooks.
        adapter = createAdapter();
        adapter.setItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        layoutManager = createLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dataList must exist before initRecyclerView, because subclasses hand it to the adapter
        // they build in createAdapter.
        dataList = new ArrayList<>();
        initRecyclerView();
    }


    public void onListLoaded(List<T> list) {
        // Calls the superclass onDataLoaded directly, not this class's override, which would route
        // straight back here and recurse.
        super.onDataLoaded(list);
        if(isRefresh) {
            // On a refresh the old rows are dropped first, so 20 shown items followed by a
            // refreshed page of 10 leave 10 rows, not 30.
            dataList.clear();
        }
        isRefresh = false;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public boolean isEmptyList(List<T> list) {
        // Treats both null and an empty list as empty.
        return list == null || list.size() == 0;
    }

    @Override
    public void onDataLoaded(Object o) {
        onListLoaded((List<T>)o);
    }

    @Override
    public boolean isDataEmpty(Object o) {
        return isEmptyList((List<T>)o);
    }
}

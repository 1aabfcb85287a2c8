package cn.com.iv.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.view.StateView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment that loads its data from createRequest into a state view and a swipe refresh layout;
 * subclasses handle the data in the load, complete and error hooks.
 */
public abstract class BaseLoadDataFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.state_view) public StateView mStateView;
    @BindView(R.id.swipeRefreshLayout) public SwipeRefreshLayout mSwipeRefreshLayout;
    protected boolean isRefresh = false;

    public abstract Observable<? extends BaseResponseModel<?>> createRequest();

    public abstract boolean isDataEmpty(Object o);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the subclasses' onViewCreated has built the list and adapter.
        loadData();
        startTimer();
    }

    public void loadData() {
        if (shouldShowLoading()) {
            mStateView.showLoading();
        }
        addDisposable(createRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onDataLoaded(model.getItems()), this::onLoadError, this::onLoadComplete));
    }

    public void onDataLoaded(Object o) {
        if (isDataEmpty(o) && shouldShowError()) {
            mStateView.showEmpty(getResources().getString(R.string.no_data));
        } else {
            mStateView.showContent();
        }
    }

    public void onLoadComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void onLoadError(Throwable e) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (shouldShowError()) {
            mStateView.showError("网络已走丢，努力寻找中...", v -> loadData());
        }
    }

    public boolean shouldShowLoading() {
        return true;
    }

    public boolean shouldShowError() {
        return true;
    }

    /**
     * Posted, so the request is built after subclasses' onRefresh overrides have reset their
     * paging.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mSwipeRefreshLayout.post(this::loadData);
    }

    public void startTimer() {
    }
}

/*
 * Adds infinite scrolling and a back-to-top button to the list fragment. A scroll listener waits
 * for the list to stop with its last item showing, then adds a loading footer and calls loadData
 * one second later. Each loaded page advances the page counter, and a page with fewer than 10
 * items ends paging. The isLoading flag is set when a load starts and reset on completion or
 * error, so a second load cannot start while one is pending.
 */
package cn.com.iv.fragment.base;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.adapter.HeaderFooterAdapter;
import cn.com.iv.util.DisplayUtil;

import java.util.List;

public abstract class BasePageListLoadDataFragment<T> extends BaseListLoadDataFragment<T> {

    @BindView(R.id.iv_back_top) ImageView mBackTopImageView;
    private RecyclerView.OnScrollListener scrollListener;
    private boolean isLoading = false;
    private View footerView;
    protected int page = 0;
    protected HeaderFooterAdapter<T> footerAdapter;
    protected boolean isLastPage = false;
    private int scrollOffset = 0;

    private void initScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            int childCount;
            int itemCount;
            int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                childCount = mRecyclerView.getChildCount();
                itemCount = mRecyclerView.getLayoutManager().getItemCount();
                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // load the next page once scrolling stops at the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // True when the last attached child is the last item. With 25 items, 5
                    // children and the first visible at position 20, 25 - 5 == 20, so the next
                    // page is requested.
                    if (itemCount - childCount == firstVisiblePosition && !isLastPage && !isLoading) {
                        isLoading = true;
                        if(!footerAdapter.hasFooters()) {
                            footerAdapter.addFooterView(footerView);
                        }
                        // The Handler uses the main looper because scroll callbacks run on the UI
                        // thread, so loadData runs there after the 1000 ms delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                            }
                        }, 1000);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summing dy tracks the distance from the top. The button shows beyond 108dp
                // converted to pixels.
                scrollOffset += dy;
                // show the back-to-top button once scrolled far enough
                int height = DisplayUtil.dp2px(getActivity(), 108.0F);
                if (scrollOffset > height) {
                    mBackTopImageView.setVisibility(View.VISIBLE);
                } else {
                    mBackTopImageView.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onListLoaded(List<T> list) {
        // Fewer than 10 items ends paging: a page of 7 sets isLastPage, while a page of 10 leaves
        // it false. page is incremented only after the items have been added.
        isLastPage = list.size() < 10;
        super.onListLoaded(list);
        page++;
    }

    @Override
    public void onLoadError(Throwable e) {
        super.onLoadError(e);
        isLoading = false;
        if(footerAdapter.hasFooters()) {
            footerAdapter.removeFooterView(footerView);
        }
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Throws ClassCastException unless createAdapter returned a HeaderFooterAdapter.
        footerAdapter = (HeaderFooterAdapter<T>) adapter;
        footerView = View.inflate(getActivity(), R.layout.item_loading_footer, null);
        initScrollListener();
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean shouldShowLoading() {
        // True only while no items are held, for example before the first page arrives.
        return dataList.size() == 0;
    }

    @Override
    public boolean shouldShowError() {
        return dataList.size() == 0;
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        isLoading = false;
        if(footerAdapter.hasFooters()) {
            footerAdapter.removeFooterView(footerView);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs while mRecyclerView is still bound, because unbinding sets it to null.
        mRecyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets the counter so that paging counts from the first page again.
        page = 0;
    }

    @OnClick(R.id.iv_back_top) public void scrollToTop() {
        layoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
    }
}

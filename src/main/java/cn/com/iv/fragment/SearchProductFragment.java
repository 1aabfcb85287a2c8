/*
 * Lists products for a keyword in a two-column grid and reports product impressions every ten
 * seconds while running. Each request first fetches the current user, then calls one of two search
 * endpoints chosen by searchType, passing the user's rate. Impression counts are read from each
 * Product's show value, which reportImpressions sends and then zeroes.
 */
package cn.com.iv.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.HeaderFooterAdapter;
import cn.com.iv.adapter.ProductAdapterItem;
import cn.com.iv.fragment.base.BasePageListLoadDataFragment;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.Product;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.RxSchedulers;
import cn.com.iv.view.ProductItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchProductFragment extends BasePageListLoadDataFragment<Product> {

    private String keyword;
    /**
     * Only the value "0" selects the getProducts endpoint. Any other value, null included, selects
     * searchProducts.
     */
    private String searchType;

    public static SearchProductFragment newInstance(String keyword, String searchType) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("type", searchType);
        SearchProductFragment fragment = new SearchProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // reports how often each listed product was shown and resets the counters
    private void reportImpressions() {
        // Skips reporting when the fragment is detached or its activity is closing, since a tick
        // can still arrive then. Also skips when no adapter exists yet.
        if (getActivity() == null || getActivity().isFinishing() || footerAdapter == null) {
            return;
        }
        int count = footerAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Only rows of view type 0 or 1 are read as products. This adapter's resolveViewType
            // returns 1 for every product row, so rows of other types are skipped.
            if (footerAdapter.getItemViewType(i) == 1 || footerAdapter.getItemViewType(i) == 0) {
                Product product = footerAdapter.getItem(i);
                // Each counter is cleared as it is read, before the request is made. For example,
                // products 12 shown 3 times and 40 shown once, with all others at 0, give
                // "12-3,40-1," including the trailing comma.
                int n = product.getShow();
                if (n > 0) {
                    product.setShow(0);
                    strBuilder.append(product.getGoods_id()).append("-").append(n).append(",");
                }
            }
        }
        // Nothing is sent when no product was shown since the last report. The response and any
        // error are both ignored.
        if(!TextUtils.isEmpty(strBuilder.toString())){
            ApiClient.getApi()
                    .report("show"
                            , strBuilder.toString())
                    .compose(RxSchedulers.<String>applySchedulers())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        Product product = dataList.get(position);
        AliSdkWebViewProxyActivity.showProductDetail(getActivity(), product);
    }

    private Disposable timer;

    /**
     * Ticks every ten seconds, the first tick ten seconds after start, until onDestroy disposes
     * the subscription.
     */
    @Override
    public void startTimer() {
        super.startTimer();
        timer = Observable
                .interval(10L, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        reportImpressions();
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span size is looked up from footerAdapter when the grid lays out, not when
                // this lookup is created, so footerAdapter only needs to be set by the first
                // layout.
                return footerAdapter.getSpanSize2(position);
            }
        });
        return glm;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.addItemDecoration(new ProductItemDecoration(getActivity()));
    }

    @Override
    public BaseRecyclerAdapter<Product> createAdapter() {
        return new HeaderFooterAdapter<Product>(getActivity(), dataList, createLayoutManager()) {

            @Override
            public AdapterItem<Product> createItemBinder() {
                return new ProductAdapterItem();
            }

            @Override
            public int resolveViewType(int position, Product product) {
                // Every product uses view type 1, which is a type reportImpressions counts.
                return 1;
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<Product>>> createRequest() {
        // Both branches resolve the user first and then flatMap into the request so that
        // user.getRate() is available. The getProducts branch sends page + 1 with only the rate
        // and keyword, all other filters null. searchProducts gets page as it is.
        return "0".equals(searchType) ? User.getUser(getActivity())
                .flatMap(new Function<User, ObservableSource<BaseResponseModel<List<Product>>>>() {
                    @Override
                    public ObservableSource<BaseResponseModel<List<Product>>> apply(User user) throws Exception {
                        return ApiClient.getApi().getProducts(null, page + 1, null, null, null, null, null, null, user.getRate(), keyword);
                    }
                })
                : User.getUser(getActivity())
                .flatMap(new Function<User, ObservableSource<BaseResponseModel<List<Product>>>>() {
                    @Override
                    public ObservableSource<BaseResponseModel<List<Product>>> apply(User user) throws Exception {
                        return ApiClient.getApi().searchProducts(keyword, user.getRate(), page);
                    }
                });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set by newInstance. The "type" key holds the search type.
        keyword = getArguments().getString("keyword");
        searchType = getArguments().getString("type");
    }

    @Override
    public void onDestroy() {
        // Stops the impression timer before the base teardown. The null check covers a fragment
        // destroyed before startTimer ran.
        if (timer != null) {
            timer.dispose();
        }
        super.onDestroy();
    }
}

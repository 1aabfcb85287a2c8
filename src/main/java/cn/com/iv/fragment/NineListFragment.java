/*
 * Shows a paged, two-column product grid for one category or special type. The layout, loading and
 * refresh come from BasePageListLoadDataFragment. onCreate reads "catid" and "hd" from the
 * arguments and sets a price band for two fixed category IDs. createRequest builds the next page's
 * request from those values, the current sortType and the user's rate. The radio group changes
 * sortType and triggers a refresh. Tapping an item opens its product detail.
 */
package cn.com.iv.fragment;

import io.reactivex.Observable;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.HeaderFooterAdapter;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.ProductAdapterItem;
import cn.com.iv.fragment.base.BasePageListLoadDataFragment;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.Product;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.view.ProductItemDecoration;

import java.util.List;

public class NineListFragment extends BasePageListLoadDataFragment<Product>
    implements BaseRecyclerAdapter.OnItemClickListener {

  @BindView(R.id.rg)
  RadioGroup mRadioGroup;

  private String catId;
  private String specialType;
  private Float minPrice;
  private Float maxPrice;

  /**
   * Starts at "1", the value that rb_sales_volume sets, so the first load is sorted the same way
   * as that option.
   */
  private String sortType = "1";


  @Override public void onItemClick(View view, int position) {
    super.onItemClick(view, position);
    // The position indexes dataList directly. Item positions must therefore line up with dataList
    // entries.
    Product product = dataList.get(position);
    AliSdkWebViewProxyActivity.showProductDetail(getActivity(), product);
  }

  @Override public void onListLoaded(List<Product> data) {
    super.onListLoaded(data);
    // page is 1 after a first page or a refresh finishes loading, so the grid jumps back to the
    // top then. Later pages keep the scroll position.
    if (page == 1) {
      layoutManager.scrollToPosition(0);
    }
  }

  @Override public RecyclerView.LayoutManager createLayoutManager() {
    GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        // Each position's span size comes from footerAdapter.getSpanSize2, so items other than
        // products can take a different width in the two-column grid.
        return footerAdapter.getSpanSize2(position);
      }
    });
    return manager;
  }

  @Override public void initRecyclerView() {
    super.initRecyclerView();
    mRecyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
    mRecyclerView.setPadding(0, 0, 0, 0);
    mRecyclerView.addItemDecoration(new ProductItemDecoration(getActivity()));
  }

  @Override public BaseRecyclerAdapter<Product> createAdapter() {
    return new HeaderFooterAdapter<Product>(getActivity(), dataList, createLayoutManager()) {
      @Override public int resolveViewType(int position, Product item) {
        // Every product row uses view type 1 and is bound by ProductAdapterItem.
        return 1;
      }

      @Override public AdapterItem<Product> createItemBinder() {
        return new ProductAdapterItem();
      }
    };
  }

  /**
   * Requests page + 1. For example, when page is 1 after the first load, the next request asks for
   * page 2. For catId "48" or "49", no category is sent, only the price band from onCreate. Any
   * other non-null catId filters by category, and otherwise specialType is sent. Every branch
   * first fetches the user and passes user.getRate(). null is returned when catId and specialType
   * are both null.
   */
  @Override public Observable<BaseResponseModel<List<Product>>> createRequest() {
    if ("48".equals(catId) || "49".equals(catId)) {
      return User.getUser(getActivity()).flatMap(user -> {
        return ApiClient.getApi()
          .getProductList(null, page + 1, sortType, null, minPrice, maxPrice, null,
            null, user.getRate(), null);
      });
    } else if (catId != null) {
      return User.getUser(getActivity()).flatMap(user -> {
        return ApiClient.getApi().getProductList(catId, page + 1, sortType, null, null,
          null, null, null, user.getRate(), null);
      });
    } else if (specialType != null) {
      return User.getUser(getActivity()).flatMap(user -> {
        return ApiClient.getApi()
          .getProductList(null, page + 1, sortType, null, null, null,
            specialType, null, user.getRate(), null);
      });
    }
    return null;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_nine_list;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    catId = getArguments().getString("catid");
    specialType = getArguments().getString("hd");
    // "48" maps to 0 to 9.9 and "49" to 10 to 19.9. For any other catId, minPrice and maxPrice
    // stay null.
    if ("48".equals(catId)) {
      minPrice = 0f;
      maxPrice = 9.9f;
    } else if ("49".equals(catId)) {
      minPrice = 10f;
      maxPrice = 19.9f;
    }
  }

  public static NineListFragment newInstance(String catId, String hd) {
    Bundle args = new Bundle();
    args.putString("catid", catId);
    args.putString("hd", hd);

    NineListFragment fragment = new NineListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_popular:
          // rb_popular clears sortType, so null is passed as the sort argument in createRequest.
          sortType = null;
          break;
        case R.id.rb_sales_volume:
          sortType = "1";
          break;
        case R.id.rb_coupon:
          sortType = "2";
          break;
        case R.id.rb_discount:
          sortType = "4";
          break;
      }
      // The spinner is turned on by hand because onRefresh is called directly rather than by a
      // swipe. A checked ID not listed above keeps the old sortType but still refreshes.
      mSwipeRefreshLayout.setRefreshing(true);
      onRefresh();
    });
  }
}

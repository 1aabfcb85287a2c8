/*
 * Builds a search home screen with two grids, hot search keywords and categories. onViewCreated
 * sets up each adapter over its own empty list, then starts a load that appends into that list. A
 * load fetches from the API and stores the result in the local database. If any step fails, it
 * falls back to the first stored list, so cached data still shows offline. Taps open
 * SearchActivity with a keyword, or ProductListActivity for a category.
 */
package cn.com.iv.fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.activity.ProductListActivity;
import cn.com.iv.activity.SearchActivity;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.CategoryAdapterItem;
import cn.com.iv.adapter.HotSearchAdapterItem;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.base.BaseFragment;
import cn.com.iv.model.Category;
import cn.com.iv.model.HotSearch;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.view.ItemSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchFragment extends BaseFragment {


  @BindView(R.id.rv_hot_search)
  RecyclerView mHotSearchRecyclerView;
  @BindView(R.id.rv_category)
  RecyclerView mCategoryRecyclerView;


  /**
   * Each adapter is built over the matching list field below, and the loaders update the list and
   * then notify the adapter.
   */
  private BaseRecyclerAdapter<HotSearch> hotSearchAdapter;
  private BaseRecyclerAdapter<Category> categoryAdapter;

  private List<HotSearch> hotSearchList;
  private List<Category> categoryList;


  private void setupHotSearch() {
    hotSearchList = new ArrayList<>();
    // The adapter is given hotSearchList itself, so loadHotSearch fills the grid by appending to
    // this list. The setup must run before the load.
    hotSearchAdapter = new BaseRecyclerAdapter<HotSearch>(getActivity(), hotSearchList) {
      @Override public AdapterItem<HotSearch> createItemBinder() {
        return new HotSearchAdapterItem();
      }
    };
    hotSearchAdapter.setItemClickListener((view, position) -> {
      HotSearch hotSearch = hotSearchAdapter.getItem(position);
      Intent intent = new Intent(getActivity(), SearchActivity.class);
      // Uses the same "type" value of "1" as search(), with the tapped keyword added.
      intent.putExtra("type", "1");
      intent.putExtra("keyword", hotSearch.getKeyword());
      startActivity(intent);
    });
    mHotSearchRecyclerView.setAdapter(hotSearchAdapter);
    // Three columns of keywords. Nested scrolling is turned off so the grid scrolls with its
    // parent instead of on its own.
    mHotSearchRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    mHotSearchRecyclerView.setNestedScrollingEnabled(false);
    mHotSearchRecyclerView.addItemDecoration(new ItemSpaceDecoration());
  }

  private void setupCategory() {
    // Same pattern as setupHotSearch, over categoryList. A tap passes the category's name and ID
    // to ProductListActivity.
    categoryList = new ArrayList<>();
    categoryAdapter = new BaseRecyclerAdapter<Category>(getActivity(), categoryList) {
      @Override public AdapterItem<Category> createItemBinder() {
        return new CategoryAdapterItem();
      }
    };
    categoryAdapter.setItemClickListener((view, position) -> {
      Category category = categoryAdapter.getItem(position);
      Intent intent = new Intent(getActivity(), ProductListActivity.class);
      intent.putExtra("title", category.getName());
      intent.putExtra("catId", category.getId());
      startActivity(intent);
    });
    mCategoryRecyclerView.setAdapter(categoryAdapter);
    mCategoryRecyclerView.setNestedScrollingEnabled(false);
    // Four category columns per row.
    mCategoryRecyclerView.setLayoutManager(
      new GridLayoutManager(getActivity(), 4));
  }

  @OnClick(R.id.rl_search)
  public void search() {
    Intent intent = new Intent(getActivity(), SearchActivity.class);
    intent.putExtra("type", "1");
    startActivity(intent);
  }

  /**
   * On success, the list is written to hotSearchDao before it is passed on. onErrorResumeNext
   * catches a failure of either the request or the insert and switches to the first list emitted
   * by getAll(). The toast shows only when that fallback also fails. Results are appended, so a
   * second call without clearing the list would add the items again.
   */
  private void loadHotSearch() {
    addDisposable(ApiClient.getApi().getHotSearch()
      .flatMap(list -> {
        AppDatabase.getInstance(getActivity()).hotSearchDao().insertAll(list);
        return Observable.just(list);
      })
      .onErrorResumeNext(throwable -> {
        return AppDatabase.getInstance(getActivity()).hotSearchDao()
          .getAll().firstElement().toObservable();
      })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(hotSearches -> {
        hotSearchList.addAll(hotSearches);
        hotSearchAdapter.notifyDataSetChanged();
      }, throwable -> {
        ToastUtils.show(getActivity(), throwable.getMessage());
      }));
  }

  /**
   * Mirrors loadHotSearch with the category API and categoryDao. Categories are saved on success,
   * the first stored list is used after any failure, and the result is appended on the main
   * thread.
   */
  private void loadCategory() {
    addDisposable(ApiClient.getApi().getCategories()
      .flatMap(list -> {
        AppDatabase.getInstance(getActivity())
          .categoryDao().insertCategories(list);
        return Observable.just(list);
      })
      .onErrorResumeNext(throwable -> {
        return AppDatabase.getInstance(getActivity())
          .categoryDao().loadCategories().firstElement().toObservable();
      })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(categories -> {
        categoryList.addAll(categories);
        categoryAdapter.notifyDataSetChanged();
      }, throwable -> {
        ToastUtils.show(getActivity(), throwable.getMessage());
      }));
  }


  @Override public int getLayoutId() {
    return R.layout.fragment_home_search;
  }



  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupHotSearch();
    setupCategory();
    // The loads run after both setups, because their callbacks append to the lists and notify the
    // adapters that the setups created.
    loadHotSearch();
    loadCategory();
  }
}

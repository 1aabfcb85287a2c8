/*
 * Shows one product category as a paged product list, and treats category "0" as the home page.
 * For the home page, loadData runs loadHomeData, which fetches menus, sale products and banners in
 * sequence. It then calls initHomeHeader, which builds a banner pager and four small lists as a
 * header of footerAdapter before the base class loads the product pages. Other categories get a
 * sort header in onViewCreated, whose radio buttons set selectedSort and trigger a refresh.
 * createRequest supplies each product page, and a tap on a product row opens that product's detail
 * page.
 */
package cn.com.iv.fragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.activity.LoginActivity;
import cn.com.iv.activity.ProductListActivity;
import cn.com.iv.activity.WebViewActivity;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BannerPagerAdapter;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.HeaderFooterAdapter;
import cn.com.iv.adapter.HomeMenuAdapterItem;
import cn.com.iv.adapter.HomeMenuAdapterItem2;
import cn.com.iv.adapter.ProductAdapterItem;
import cn.com.iv.adapter.SaleAdapterItem;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.base.BasePageListLoadDataFragment;
import cn.com.iv.model.Banner;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.Product;
import cn.com.iv.model.SettingItem;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ScreenUtil;
import cn.com.iv.view.DividerItemDecoration2;
import cn.com.iv.view.GridSpacingDecoration;
import cn.com.iv.view.StepPagerStrip;

import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.List;

public class CouponListFragment extends BasePageListLoadDataFragment<Product> implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Looks up the tapped product in footerAdapter by the position the adapter reports, then opens
     * its detail page through AliSdkWebViewProxyActivity.
     */
    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        Product product = footerAdapter.getItem(position);
        AliSdkWebViewProxyActivity.showProductDetail(getActivity(), product);
    }

    @Override
    public void loadData() {
        // The home page first fetches its header data in loadHomeData, and that chain ends up
        // calling super.loadData through initHomeHeader.
        if ("0".equals(categoryId)) {
            loadHomeData();
        } else {
            super.loadData();
        }
    }

    /**
     * Holds the views of layout_home_header. The constructor binds all of them at once, so that
     * layout must contain every id below.
     */
    static class HomeHeaderViewHolder {
        @BindView(R.id.viewpager)
        UltraViewPager ultraViewPager;

        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.recyclerview2)
        RecyclerView recyclerView2;
        @BindView(R.id.recyclerview3)
        RecyclerView recyclerView3;
        @BindView(R.id.recyclerview4)
        RecyclerView recyclerView4;

        @BindView(R.id.indicator)
        StepPagerStrip indicator;

        @BindView(R.id.iv_novice_red)
        ImageView noviceRedImageView;

        @BindView(R.id.tv_ms)
        TextView miaoShaTextView;

        HomeHeaderViewHolder(View view) {
           ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the radio group of layout_condition_header, which picks the sort order for non-home
     * categories.
     */
    static class ConditionViewHolder {
        @BindView(R.id.rg)
        RadioGroup radioGroup;

        ConditionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * The id is stored under "catid" and read back in onCreate. Passing "0" gives the home page,
     * with its single-column list and big header.
     */
    public static CouponListFragment newInstance(String catId) {
        Bundle bundle = new Bundle();
        bundle.putString("catid", catId);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // header start
    BaseRecyclerAdapter<SettingItem> menuAdapter, secondMenuAdapter, thirdMenuAdapter;
    BaseRecyclerAdapter<Product> saleAdapter;
    BannerPagerAdapter bannerAdapter;
    /**
     * Set to the first user in the local database while the home header is built. While it is
     * null, protected taps are routed to the login screen.
     */
    private User currentUser;
    /**
     * "0" selects the home page in loadData, onViewCreated, createLayoutManager, initRecyclerView
     * and createAdapter.
     */
    private String categoryId;
    /**
     * Holds the loadHomeData chain so that onDestroy can cancel it. Each new call to loadHomeData
     * replaces it.
     */
    private Disposable disposable;
    private HomeHeaderViewHolder homeHeader;
    private View homeHeaderView;
    /**
     * banners, saleProducts and the three menu lists are filled by loadHomeData before
     * initHomeHeader passes them to the header adapters.
     */
    private List<Banner> banners;
    private List<Product> saleProducts;
    private List<SettingItem> topMenuItems, middleMenuItems, bottomMenuItems;
    // condition header
    private String selectedSort = null;
    private View conditionHeaderView;
    private ConditionViewHolder conditionHeader;
    // header end
    private boolean headerInitialized;

    /**
     * Builds the home header only on the first call. Any later call, made when loadHomeData runs
     * again, skips the header and only starts loading the product list.
     */
    private void initHomeHeader() {
        if (headerInitialized) {
            super.loadData();
            return;
        }
        headerInitialized = true;
        View view = getView();
        // Inflating against the parent of the fragment view without attaching gives the header
        // proper layout params. The header is attached only later, as a header of footerAdapter.
        homeHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, (ViewGroup) view.getParent(), false);
        homeHeader = new HomeHeaderViewHolder(homeHeaderView);
        // Reads the stored users off the main thread and keeps the first one as currentUser. Until
        // this query returns, currentUser stays null, so the login-gated taps below send the user
        // to login.
        AppDatabase.getInstance(getActivity()).userDao().loadUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    if (users.size() > 0) {
                        currentUser = users.get(0);
                    }
                });

        // The banner is full screen width and 40% of that width tall. For example, a screen 1080
        // px wide gives a banner 432 px high.
        ViewGroup.LayoutParams layoutParams = homeHeader.ultraViewPager.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = (int) (ScreenUtil.getScreenWidth() * 0.4);

        homeHeader.ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        bannerAdapter = new BannerPagerAdapter(getActivity(), banners);
        homeHeader.ultraViewPager.setAdapter(bannerAdapter);
        // Loops without end and auto-scrolls every 4000 ms. Because of the loop, the pager reports
        // positions beyond the banner count, and onPageSelected maps them back.
        homeHeader.ultraViewPager.setInfiniteRatio(100);
        homeHeader.ultraViewPager.setInfiniteLoop(true);
        homeHeader.ultraViewPager.setAutoScroll(4000);
        footerAdapter.addHeaderView(homeHeaderView);
        // Nested scrolling is turned off, so these inner lists do not run their own nested scroll
        // and the outer product list scrolls as one.
        homeHeader.recyclerView.setNestedScrollingEnabled(false);
        homeHeader.recyclerView2.setNestedScrollingEnabled(false);
        homeHeader.recyclerView3.setNestedScrollingEnabled(false);
        homeHeader.recyclerView4.setNestedScrollingEnabled(false);
        // The top menu is a 5-column grid, the middle menu (recyclerView3) a 2-column grid, the
        // sale products a horizontal row, and the bottom menu a vertical list.
        homeHeader.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        homeHeader.recyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeHeader.recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        homeHeader.recyclerView4.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Leaves 1 px on the inner side of each cell, so two cells side by side in the 2-column
        // grid are 2 px apart, and adds 2 px above every cell. For example, span index 0 gets
        // right = 1, while index 1 with span size 1 reaches spanCount 2 and gets left = 1.
        homeHeader.recyclerView3.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                final int spanSize = layoutParams.getSpanSize();
                int position = layoutParams.getSpanIndex();
                int spanCount = layoutManager.getSpanCount();
                if (position == 0) {
                    outRect.right = 1;
                } else if (position + spanSize == spanCount) {
                    outRect.left = 1;
                }
                outRect.top = 2;
            }
        });

        // Each header adapter wraps a list filled by loadHomeData. The top menu uses
        // HomeMenuAdapterItem, and the middle and bottom menus share HomeMenuAdapterItem2.
        menuAdapter = new BaseRecyclerAdapter<SettingItem>(getActivity(), topMenuItems) {
            @Override
            public AdapterItem<SettingItem> createItemBinder() {
                return new HomeMenuAdapterItem();
            }
        };

        saleAdapter = new BaseRecyclerAdapter<Product>(getActivity(), saleProducts) {
            @Override
            public AdapterItem<Product> createItemBinder() {
                return new SaleAdapterItem();
            }
        };

        secondMenuAdapter = new BaseRecyclerAdapter<SettingItem>(getActivity(), middleMenuItems) {
            @Override
            public AdapterItem<SettingItem> createItemBinder() {
                return new HomeMenuAdapterItem2();
            }
        };

        thirdMenuAdapter = new BaseRecyclerAdapter<SettingItem>(getActivity(), bottomMenuItems) {
            @Override
            public AdapterItem<SettingItem> createItemBinder() {
                return new HomeMenuAdapterItem2();
            }
        };

        // The indicator shows one step per banner and starts on the first step.
        homeHeader.indicator.setPageCount(banners.size());
        homeHeader.indicator.setCurrentPage(0);
        homeHeader.ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions run past the banner count in infinite mode, so the modulo maps them
                // back. For example, position 7 with 3 banners shows step 1.
                homeHeader.indicator.setCurrentPage(position % banners.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When nobody is logged in, login opens for a result with request code 0, and
        // onActivityResult then opens ApiClient.noviceRedUrl if it gets RESULT_OK. When a user is
        // logged in, the page opens directly in WebViewActivity.
        homeHeader.noviceRedImageView.setOnClickListener((v) -> {
            // ## 新手有礼
            if (currentUser == null)
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
            else {
                Intent intent =  new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", ApiClient.noviceRedUrl);
                startActivity(intent);
            }
        });

        // Opens ProductListActivity with a fixed title and the extra "hd" set to "3".
        homeHeader.miaoShaTextView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ProductListActivity.class);
            intent.putExtra("title", "秒杀");
            intent.putExtra("hd", "3");
            startActivity(intent);
        });

        // An item whose is_login is "2" needs a logged-in user. Without one, the tap opens
        // LoginActivity instead of the item's own intent. The two other menus repeat this rule.
        menuAdapter.setItemClickListener((itemView, pos) -> {
            SettingItem item = menuAdapter.getItem(pos);
            if ("2".equals(item.getIs_login()) && currentUser == null)
                startActivity(new Intent(getActivity(), LoginActivity.class));
            else
                startActivity(item.getIntentByAction(getActivity()));
        });

        saleAdapter.setItemClickListener((itemView, pos) -> {
            Product product = saleAdapter.getItem(pos);
            AliSdkWebViewProxyActivity.showProductDetail(getActivity(), product);
        });

        secondMenuAdapter.setItemClickListener((itemView, pos) -> {
            SettingItem item = secondMenuAdapter.getItem(pos);
            if ("2".equals(item.getIs_login()) && currentUser == null)
                startActivity(new Intent(getActivity(), LoginActivity.class));
            else
                startActivity(item.getIntentByAction(getActivity()));
        });

        thirdMenuAdapter.setItemClickListener((itemView, pos) -> {
            SettingItem item = thirdMenuAdapter.getItem(pos);
            if ("2".equals(item.getIs_login()) && currentUser == null)
                startActivity(new Intent(getActivity(), LoginActivity.class));
            else
                startActivity(item.getIntentByAction(getActivity()));
        });

        homeHeader.recyclerView.setAdapter(menuAdapter);
        homeHeader.recyclerView2.setAdapter(saleAdapter);
        homeHeader.recyclerView3.setAdapter(secondMenuAdapter);
        homeHeader.recyclerView4.setAdapter(thirdMenuAdapter);
        // The header is already attached to footerAdapter when the product list starts loading.
        super.loadData();
    }

    /**
     * Fetches the header data one request at a time: top menu "1", bottom "4", middle "5", then
     * the user, the sale products and the banners. If any step fails the whole chain stops and
     * shows the load error, whose retry starts the chain again.
     */
    private void loadHomeData() {
        // Each flatMap waits for the previous response, so the requests never overlap. The fields
        // are written as each step completes, before the main-thread subscriber runs.
        disposable = ApiClient.getApi().getSettingItems("1")
                .flatMap(model -> {
                    topMenuItems = model.getItems();
                    for (SettingItem item : topMenuItems) {
                        // Each image path is prefixed with the response's getLj() value. For
                        // example, "x/" + "a.png" gives "x/a.png". The same is done for the other
                        // two menus and the banners.
                        item.setImage(model.getLj() + item.getImage());
                    }

                    return ApiClient.getApi().getSettingItems("4");
                })
                .flatMap(model -> {
                    bottomMenuItems = model.getItems();
                    for (SettingItem item : bottomMenuItems) {
                        item.setImage(model.getLj() + item.getImage());
                    }

                    return ApiClient.getApi().getSettingItems("5");
                })
                .flatMap(model -> {
                    middleMenuItems = model.getItems();
                    for (SettingItem item : middleMenuItems) {
                        item.setImage(model.getLj() + item.getImage());
                    }

                    return User.getUser(getActivity());
                })
                .flatMap(user -> {
                    // The sale request carries the rate of the user returned by User.getUser,
                    // together with the fixed arguments "20" and "1".
                    return ApiClient.getApi().getSaleProducts("20", "1", user.getRate());
                })
                .flatMap(products -> {
                    saleProducts = products;
                    return ApiClient.getApi().getBanners();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    banners = model.getItems();
                    for (Banner banner : banners) {
                        banner.setImage(model.getLj() + banner.getImage());
                    }
                    // Runs only after every response has arrived, so initHomeHeader always sees
                    // all six results.
                    initHomeHeader();
                }, throwable -> {
                    Timber.e(throwable.getMessage());
                    // Logs the message, then passes the error to the base class to handle the load
                    // failure.
                    onLoadError(throwable);
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Needs the arguments set by newInstance. If the fragment is built without them,
        // getArguments() returns null and this line throws.
        categoryId = arguments.getString("catid");
    }

    @Override
    public void onDestroy() {
        // Cancels a pending header chain, so that its callbacks do not run against a destroyed
        // fragment.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The home page gets its header later, from initHomeHeader. Other categories add the sort
        // header now, before any data loads.
        if (!"0".equals(categoryId)) {
            initConditionHeader(view);
        }
    }

    private void initConditionHeader(View view) {
        conditionHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_condition_header, (ViewGroup) view.getParent(), false);
        conditionHeader = new ConditionViewHolder(conditionHeaderView);
        footerAdapter.addHeaderView(conditionHeaderView);
        // Maps each radio button to the sort code that createRequest sends: popular gives null,
        // sales volume "1", coupon "2" and discount "4". An unknown id leaves selectedSort
        // unchanged but still triggers the refresh.
        conditionHeader.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_popular:
                    selectedSort = null;
                    break;
                case R.id.rb_sales_volume:
                    selectedSort = "1";
                    break;
                case R.id.rb_coupon:
                    selectedSort = "2";
                    break;
                case R.id.rb_discount:
                    selectedSort = "4";
                    break;
                default:

            }

            // Shows the spinner, then calls onRefresh. createRequest reads selectedSort on every
            // request, so the next request uses the new order.
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The home page uses a single column. Other categories use a 2-column grid, in which each
        // position's span comes from footerAdapter.getSpanSize2.
        if ("0".equals(categoryId)) {
            return new LinearLayoutManager(getActivity());
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // footerAdapter is read when rows are laid out, not when this manager is
                    // built, so it must be set by the time the list first lays out.
                    return footerAdapter.getSpanSize2(position);
                }
            });
            return gridLayoutManager;
        }
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Removes all padding, so rows reach the edges of the list.
        mRecyclerView.setPadding(0, 0, 0, 0);
        if ("0".equals(categoryId)) {
            // Home rows are separated by the divider drawable. Grid categories get spacing
            // instead, plus a light gray list background.
            mRecyclerView.addItemDecoration(new DividerItemDecoration2(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider), 1, 0));
        }
        else {
            mRecyclerView.addItemDecoration(new GridSpacingDecoration(getActivity()));
            mRecyclerView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
    }

    @Override
    public BaseRecyclerAdapter<Product> createAdapter() {

        // createLayoutManager builds a new manager on every call, so the adapter gets its own
        // instance here.
        return new HeaderFooterAdapter<Product>(getActivity(), dataList, createLayoutManager()) {

            @Override
            public int resolveViewType(int position, Product product) {
                // Returns view type 0 for home list rows and 1 for grid cells. Every row binds
                // through ProductAdapterItem.
                if ("0".equals(categoryId)) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public AdapterItem<Product> createItemBinder() {
                return new ProductAdapterItem();
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<Product>>> createRequest() {

        // Fetches the user first, so that each page request carries the user's rate. It asks for
        // page + 1 (for example, page 0 requests page 1), with the current categoryId and
        // selectedSort.
        return User.getUser(getActivity()).flatMap(user -> {
            return ApiClient.getApi().getProducts(categoryId, page + 1, selectedSort, null, null, null, null, null, user.getRate(), null);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result opens ApiClient.noviceRedUrl, whatever the request code. The login
        // started from noviceRedImageView with request code 0 comes back through here.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent =  new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", ApiClient.noviceRedUrl);
            startActivity(intent);
        }
    }
}

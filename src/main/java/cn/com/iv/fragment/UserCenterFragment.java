/*
 * Renders the user center: the signed-in user's name, id and balances, a list of settings rows,
 * and a four-column menu grid. The user is read from the local database once the view is created,
 * and a non-null user field is the only login test the click handlers use. Both lists start empty
 * and are filled from the server, or from rows cached in the local database when the request
 * fails. Each fill is written back to that cache. Returning from the profile screen with RESULT_OK
 * clears the user and switches the host activity to its first page.
 */
package cn.com.iv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.activity.ChangeNicknameActivity;
import cn.com.iv.activity.LoginActivity;
import cn.com.iv.activity.MainActivity;
import cn.com.iv.activity.ProfileActivity;
import cn.com.iv.activity.WebViewActivity;
import cn.com.iv.activity.WithdrawListActivity;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.MenuAdapterItem;
import cn.com.iv.adapter.SettingAdapterItem;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.base.BaseFragment;
import cn.com.iv.model.SettingItem;
import cn.com.iv.model.User;
import cn.com.iv.network.ApiClient;
import cn.com.iv.view.DividerItemDecoration2;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends BaseFragment {

    /**
     * These views are assigned by UserCenterFragment_ViewBinding when the view is bound.
     */
    @BindView(R.id.rv_setting2)
    RecyclerView mSetting2Rv;

    @BindView(R.id.rv_setting)
    RecyclerView mSettingRv;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_uid)
    TextView mUidTextView;

    @BindView(R.id.tv_login)
    TextView mLoginTextView;

    @BindView(R.id.tv_money)
    TextView mMoneyTextView;

    @BindView(R.id.tv_all_money)
    TextView mAllMoneyTextView;

    /**
     * Null until the database load delivers at least one user. It is reset to null after a
     * RESULT_OK return from the profile screen.
     */
    private User user;

    /**
     * Each adapter wraps the matching list below. The lists must exist before the adapters are
     * built, and are changed in place afterwards.
     */
    BaseRecyclerAdapter<SettingItem> settingAdapter;
    BaseRecyclerAdapter<SettingItem> menuAdapter;

    private List<SettingItem> settingItems;
    private List<SettingItem> menuItems;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @OnClick(R.id.tv_login)
    public void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.iv_message)
    public void message() {
        // Signed-out users are sent to the login screen instead of the news page.
        if (isLoggedIn()) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", ApiClient.newsUrl);
            startActivity(intent);
        } else {
            login();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from profile(). On RESULT_OK the header is reset to its signed-out
        // state.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            user = null;
            mLoginTextView.setVisibility(View.VISIBLE);
            tvNickname.setText("");
            mUidTextView.setText("");
            mMoneyTextView.setText("0");
            mAllMoneyTextView.setText("0");

            ivAvatar.setImageResource(R.drawable.default_user_cover_filter);
            // This cast requires the fragment to be hosted by MainActivity.
            MainActivity activity = (MainActivity) getActivity();
            activity.mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lists are recreated on every view creation, before the adapters that wrap them, so a
        // re-created view starts from empty lists instead of appending to old rows.
        settingItems = new ArrayList<>();
        menuItems = new ArrayList<>();

        initSettingList();
        initMenuList();

        // Only the first stored user is shown. An empty result leaves the fragment signed out, and
        // load errors and completion are ignored.
        addDisposable(AppDatabase.getInstance(getActivity()).userDao().loadUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<User>>() {
                    @Override
                    public void accept(List<User> users) throws Exception {
                        if (users != null && users.size() > 0) {
                            user = users.get(0);
                            mLoginTextView.setVisibility(View.GONE);
                            tvNickname.setText(user.getNickname());
                            mUidTextView.setText("ID " + user.getUserid());
                            mMoneyTextView.setText(user.getMoney());
                            mAllMoneyTextView.setText(user.getAll_money());

                            Glide.with(getActivity()).load(user.getAvatar()).into(ivAvatar);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

        // Both list requests start without waiting for the user load. Each appends to its list
        // only after the adapters above exist.
        loadMiddleItems();

        loadBottomItems();
    }

    private void loadMiddleItems() {
        addDisposable(ApiClient.getApi().getSettingItems("2")
                .flatMap(baseResponseModel -> {
                    // Each image path is prefixed with the response's lj value, so an item image
                    // "a.png" with lj "x/" becomes "x/a.png".
                    List<SettingItem> items = baseResponseModel.getItems();
                    for (SettingItem item : items) {
                        item.setImage(baseResponseModel.getLj() + item.getImage());
                    }
                    return Observable.just(items);
                })
                // fall back to the cached items when the request fails
                .onErrorResumeNext(throwable -> {
                    // Cached rows were stored with their full image paths, so they need no prefix
                    // here.
                    return Observable.just(AppDatabase.getInstance(getActivity()).settingItemDao().getByLocation("middle"));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SettingItem>>() {
                    @Override
                    public void accept(List<SettingItem> settingItems2) throws Exception {
                        // Location and item type are set on server and cached rows alike, so each
                        // row renders as view type 0 and is cached under middle.
                        for (SettingItem item : settingItems2) {
                            item.setLocation("middle");
                            item.setItem_type("item");
                        }
                        // A single separator row is appended after the items. For example, three
                        // items give four rows, the last drawn as view type 1.
                        SettingItem item = new SettingItem();
                        item.setItem_type("line");
                        settingItems2.add(item);
                        settingItems.addAll(settingItems2);
                        settingAdapter.notifyDataSetChanged();
                        // The rows, separator included, are written to the cache after the list is
                        // updated.
                        AppDatabase.getInstance(getActivity())
                                .settingItemDao()
                                .insertAll(settingItems2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private void loadBottomItems() {
        // Same flow as loadMiddleItems with the request argument "3" and location bottom. However,
        // no item type is set and no separator is added, so every row uses the menu adapter's
        // default view type.
        addDisposable(ApiClient.getApi().getSettingItems("3")
                .flatMap(baseResponseModel -> {
                    List<SettingItem> items = baseResponseModel.getItems();
                    for (SettingItem item : items) {
                        item.setImage(baseResponseModel.getLj() + item.getImage());
                    }
                    return Observable.just(items);
                })
                .onErrorResumeNext(throwable -> {
                    return Observable.just(AppDatabase.getInstance(getActivity())
                            .settingItemDao()
                            .getByLocation("bottom"));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SettingItem>>() {
                    @Override
                    public void accept(List<SettingItem> menuItems2) throws Exception {
                        for (SettingItem item : menuItems2) {
                            item.setLocation("bottom");
                        }
                        menuItems.addAll(menuItems2);
                        menuAdapter.notifyDataSetChanged();
                        AppDatabase.getInstance(getActivity())
                                .settingItemDao()
                                .insertAll(menuItems2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private void initSettingList() {
        settingAdapter = new BaseRecyclerAdapter<SettingItem>(getActivity(), settingItems) {

            @Override
            public AdapterItem<SettingItem> createItemBinder() {
                return new SettingAdapterItem();
            }

            @Override
            public int resolveViewType(int position, SettingItem item) {
                // "item" maps to view type 0 and "line" to 1. Any other value falls back to the
                // base adapter's type.
                return "item".equals(item.getItem_type()) ? 0 : "line".equals(item.getItem_type()) ? 1 : super.resolveViewType(position, item);
            }
        };
        settingAdapter.setItemClickListener((view, i) -> {
            SettingItem item = settingAdapter.getItem(i);
            handleItemClick(item);
        });
        mSettingRv.setAdapter(settingAdapter);
        mSettingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSettingRv.addItemDecoration(new DividerItemDecoration2(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.setting_divider), 0, 2));
    }

    private void handleItemClick(SettingItem item) {
        Intent intent;
        // While signed out, items marked as needing login open the login screen. Any other click
        // launches the intent the item builds for its action.
        if (item.needLogin() && !isLoggedIn()) {
            intent = new Intent(getActivity(), LoginActivity.class);
        } else {
            intent = item.getIntentByAction(getActivity());
        }
        startActivity(intent);
    }

    private void initMenuList() {
        menuAdapter = new BaseRecyclerAdapter<SettingItem>(getActivity(), menuItems) {

            @Override
            public AdapterItem<SettingItem> createItemBinder() {
                return new MenuAdapterItem();
            }
        };
        menuAdapter.setItemClickListener((view, i) -> {
            SettingItem item = menuAdapter.getItem(i);
            handleItemClick(item);
        });
        mSetting2Rv.setAdapter(menuAdapter);
        mSetting2Rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    /**
     * The avatar and the settings icon both lead here. The result comes back to onActivityResult
     * under request code 1.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_setting})
    public void profile() {
        if (isLoggedIn()) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            startActivityForResult(intent, 1);
        } else {
            login();
        }
    }

    @OnClick(R.id.tv_withdraw)
    public void withdraw() {
        if (isLoggedIn()) {
            // For a user whose zfbuid is empty, the nickname-change screen opens instead of the
            // withdraw list.
            if (TextUtils.isEmpty(user.getZfbuid())) {
                startActivity(new Intent(getActivity(), ChangeNicknameActivity.class));
            } else {
                startActivity(new Intent(getActivity(), WithdrawListActivity.class));
            }
        } else {
            login();
        }
    }

    /**
     * Derived only from the user field, so it turns false as soon as onActivityResult clears that
     * field.
     */
    private boolean isLoggedIn() {
        return user != null;
    }
}

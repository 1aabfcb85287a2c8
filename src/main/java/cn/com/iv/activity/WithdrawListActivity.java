/*
 * Shows the user's balances and the list of withdrawal channels, and opens WithdrawActivity for
 * the chosen channel. loadSelectors builds the list once in onCreate from the switches in the
 * local config and the texts in the copy config. loadUser reruns on every onResume, so the
 * balances and the bind-phone row follow changes stored elsewhere, such as the refreshed user
 * saved after a withdrawal. A tap on a channel must first pass checkMobileBound, which may send
 * the user to bind a phone instead. The submit button sends a separate withdrawal request for the
 * user id.
 */
package cn.com.iv.activity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.WithdrawSelectorAdapterItem;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.FreezeMoneyDescDialogFragment;
import cn.com.iv.model.User;
import cn.com.iv.model.WithdrawSelector;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.view.BindMobileHintDialog;
import cn.com.iv.view.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_withdraw_des)
    TextView tvWithdrawalsDes;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<WithdrawSelector> selectorAdapter;
    /**
     * Backing list of the adapter; loadSelectors appends to it and then notifies the adapter.
     */
    private List<WithdrawSelector> withdrawSelectors;
    @BindView(R.id.tv_money)
    TextView mMoneyTextView;
    @BindView(R.id.tv_all_money)
    TextView mAllMoneyTextView;
    @BindView(R.id.tv_freeze_money)
    TextView mFreezeMoneyTextView;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mBindPhoneLayout;
    @BindView(R.id.et_zfb)
    EditText mZfbEditText;
    /**
     * Null until loadUser's first result arrives; submit and checkMobileBound both depend on it.
     */
    private User user;

    @OnClick(R.id.rl_freeze_money_description)
    public void showFreezeMoneyDescription(){
        // Reads the text from the local copy config and shows it in a dialog; a failure is
        // ignored, and no dialog appears.
        addDisposable(AppDatabase.getInstance(this)
                .copyConfigDao()
                .loadCopyText()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(desc->{
                    FreezeMoneyDescDialogFragment.newInstance(desc)
                            .show(getSupportFragmentManager(),FreezeMoneyDescDialogFragment.TAG);
                },error->{

                }));
    }

    private void loadUser() {
        // A new subscription is added on each onResume; it copies the stored id, balances and
        // frozen amount into the views.
        addDisposable(AppDatabase.getInstance(this).userDao().getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> {
                    this.user = user;
                    mZfbEditText.setText(user.getZfbuid());
                    mMoneyTextView.setText(user.getMoney());
                    mAllMoneyTextView.setText(user.getAll_money());
                    mFreezeMoneyTextView.setText(user.getFreeze_money());
                    // Hides the bind-phone row once a mobile number exists; nothing in this class
                    // makes the row visible again.
                    if (!TextUtils.isEmpty(user.getMobile())) {
                        mBindPhoneLayout.setVisibility(View.GONE);
                    }
                }));
    }

    private void loadSelectors() {
        // zip pairs one config with one copy config and maps the pair into selectors, so the list
        // appears only after both have loaded.
        addDisposable(
                Flowable.zip(
                        AppDatabase.getInstance(this).configDao().loadConfig(),
                        AppDatabase.getInstance(this).copyConfigDao().loadCopyConfig(),
                        (config, copyConfig) -> {
                            List<WithdrawSelector> selectors = new ArrayList<>();
                            // Each channel is added only when its switch equals 1, and its type
                            // matches the type WithdrawActivity branches on. With the first and
                            // third switches at 1 and the second at 0, the list holds two rows,
                            // with types 1 and 3.
                            if (config.getAlipay_cash_open() == 1) {
                                selectors.add(new WithdrawSelector("支付宝提现", R.drawable.ic_withdraw_alipay, copyConfig.getAlipay_withdraw_msg(), 1));
                            }
                            if (config.getWechat_cash_open() == 1) {
                                selectors.add(new WithdrawSelector("微信提现", R.drawable.ic_withdraw_wechat, copyConfig.getWechat_withdraw_msg(), 2));
                            }
                            if (config.getPhonebill_cash_open() == 1) {
                                selectors.add(new WithdrawSelector("话费充值", R.drawable.ic_withdraw_phone, copyConfig.getPhonebill_withdraw_msg(), 3));
                            }
                            return selectors;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            withdrawSelectors.addAll(result);
                            selectorAdapter.notifyDataSetChanged();
                        })
        );
    }

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        withdrawSelectors = new ArrayList<>();
        selectorAdapter = new BaseRecyclerAdapter<WithdrawSelector>(this, withdrawSelectors) {

            @Override
            public AdapterItem<WithdrawSelector> createItemBinder() {
                return new WithdrawSelectorAdapterItem();
            }
        };
        // Passes the channel's type and name as the extras WithdrawActivity reads for its form and
        // its title.
        selectorAdapter.setItemClickListener((View itemView, int position) -> {
            if (checkMobileBound()) {
                WithdrawSelector selector = selectorAdapter.getItem(position);
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("type", selector.getType());
                intent.putExtra("title", selector.getName());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(selectorAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        // The user is not loaded here; loadUser runs from onResume, which follows onCreate.
        loadSelectors();
    }

    /**
     * Returns false and shows a hint dialog, whose action opens BindPhoneActivity, only when the
     * config's prompt value is non-zero and the loaded user has no mobile. While the user has not
     * loaded yet, the tap goes through.
     */
    private boolean checkMobileBound() {
        // This config value is read synchronously, on the calling thread.
        if (AppDatabase.getInstance(this).configDao().getPromptBindPhone() != 0) {
            if (user != null && TextUtils.isEmpty(user.getMobile())) {
                new BindMobileHintDialog(this, () -> {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }).show();
                return false;
            }
        }
        return true;
    }


    @Override
    protected void onResume() {
        // Reloading here picks up user changes stored while another screen was on top.
        super.onResume();
        loadUser();
    }

    @Override
    public void setupToolBar() {
        setTitle("我要提现");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Uses the loaded user's id, and does nothing before it has loaded. On success it shows the
     * server's message and closes, and on failure it shows the error message and stays.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        if (user == null) {
            return;
        }
        // The request runs on an io thread and its result is handled on the main thread; getItems
        // is shown directly as the toast message.
        addDisposable(ApiClient.getApi()
                .requestWithdraw(user.getUserid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    ToastUtils.show(this, result.getItems());
                    finish();
                }, error -> {
                    ToastUtils.show(this, error.getMessage());
                }));
    }

    @OnClick(R.id.rl_bind_phone)
    public void bindPhone() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    @OnClick(R.id.rl_detail_of_income_and_expenditure)
    public void detailOfIncomeAndExpenditure() {
        startActivity(new Intent(this, WithdrawHistoryActivity.class));
    }
}

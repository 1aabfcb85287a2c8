/*
 * Lets the user withdraw or recharge a chosen amount through one of three channels, picked by the
 * intent's type extra: 1 calls withdrawToAlipay with an account, 2 calls withdrawToWechat, and 3
 * calls rechargePhoneBill with a phone number typed into the name field. onCreate reads the stored
 * user, shapes the form for the type, then fills it from three sources: the per-type top
 * description, any saved account from the server, and the amount options from the local database.
 * Tapping an option updates selectedMoney and the submit button. submit validates the form and
 * starts a captcha check, whose onValidate token drives submitWithdraw. A successful request
 * stores the refreshed user and closes the screen.
 */
package cn.com.iv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.adapter.AdapterItem;
import cn.com.iv.adapter.BaseRecyclerAdapter;
import cn.com.iv.adapter.WithdrawAdapterItem;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.ProgressDialogFragment;
import cn.com.iv.model.CallBack;
import cn.com.iv.model.User;
import cn.com.iv.model.WithdrawConfig;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.view.DefaultDividerDecoration;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity itself is the adapter's item listener, so taps on amount options arrive in
 * onItemClick.
 */
public class WithdrawActivity extends BaseToolBarActivity implements BaseRecyclerAdapter.OnItemClickListener {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_my_balance)
    TextView mMyBalanceTextView;
    @BindView(R.id.tv_need_money)
    TextView mNeedMoneyTextView;
    @BindView(R.id.et_account1_editor)
    EditText etAccount1Editor;
    @BindView(R.id.et_account2_editor)
    EditText etAccount2Editor;
    @BindView(R.id.et_name_editor)
    EditText etNameEditor;
    @BindView(R.id.tv_name)
    TextView mNameTextView;
    @BindView(R.id.btn_submit)
    TextView submitButton;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_account2)
    LinearLayout llAccount2;
    /**
     * Adapter over configs; the config subscription in onCreate fills that same list instance and
     * redraws it with notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<WithdrawConfig> configAdapter;
    private List<WithdrawConfig> configs;
    /**
     * Amount of the chosen option; 0 means nothing is chosen yet, and submit refuses it.
     */
    private int selectedMoney = 0;
    @BindView(R.id.tv_withdraw_des)
    TextView mDescriptionTextView;
    @BindView(R.id.tv_withdraw_des2)
    TextView mDescriptionTextView2;
    /**
     * Set synchronously in onCreate and replaced when the user subscription delivers; its money
     * string is parsed for every balance check.
     */
    private User user;
    /**
     * Shown before each request and dismissed by both the success handler and the failure handler.
     */
    ProgressDialogFragment loadingDialog = ProgressDialogFragment.newInstance("正在提交...");

    /**
     * Captcha verifier; it stays null until setupPaymentRequest runs from the user subscription in
     * onCreate, and submit calls start and validate on it.
     */
    private Captcha request;

    /**
     * Configures the verifier for the current user's id with a 10000 ms timeout. The only callback
     * with an effect is onValidate, which hands the validation token to submitWithdraw.
     */
    private void setupPaymentRequest() {
        request = new Captcha(this);
        request.setCaptchaId("YOUR_APP_ID");
        request.setDebug(false);
        request.setTimeout(10000);
        request.setUser(user.getUserid());

        request.setCaListener(new CaptchaListener() {
            @Override
            public void closeWindow() {
                Timber.d("closeWindow");
            }

            @Override
            public void onError(String msg) {
                Timber.e("错误信息" + msg);
            }

            @Override
            public void onValidate(String result, String validate, String message) {
                // An empty validation token means the check did not pass, so nothing is submitted.
                if (validate.length() > 0) {
                    submitWithdraw(validate);
                }
            }

            @Override
            public void onReady(boolean ready) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Channel taken from the intent extra: 1 for withdrawToAlipay, 2 for withdrawToWechat, 3 for
     * rechargePhoneBill; every branch in this class switches on it.
     */
    int type;

    /**
     * Sends the request for the current type with the selected amount and the captcha token, then
     * chains getUserInfo through flatMap so the success handler receives the user with the updated
     * balance. A failure in either call reaches onWithdrawFailed. Only type 1 sends the account
     * field; type 3 sends the name field, which holds the phone number.
     */
    private void submitWithdraw(String token) {
        String account = etAccount1Editor.getText().toString();
        String name = etNameEditor.getText().toString();
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), "loading");
        if (type == 1) {
            addDisposable(ApiClient.getApi()
                    .withdrawToAlipay(selectedMoney, name, account, token)
                    .flatMap(model -> {
                        return ApiClient.getApi().getUserInfo();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                                onWithdrawSucceeded(model.getItems());
                            },
                            error -> {
                                onWithdrawFailed(error);
                            }));
        } else if (type == 2) {
            addDisposable(ApiClient.getApi()
                    .withdrawToWechat(selectedMoney, name, token)
                    .flatMap(model -> {
                        return ApiClient.getApi().getUserInfo();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                                onWithdrawSucceeded(model.getItems());
                            },
                            error -> {
                                onWithdrawFailed(error);
                            }));
        } else if (type == 3) {
            addDisposable(ApiClient.getApi()
                    .rechargePhoneBill(selectedMoney, name, token)
                    .flatMap(model -> {
                        return ApiClient.getApi().getUserInfo();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                                onWithdrawSucceeded(model.getItems());
                            },
                            error -> {
                                onWithdrawFailed(error);
                            }));
        }
    }

    /**
     * Writes the refreshed user to the local database, so WithdrawListActivity's reload in
     * onResume shows the new balance. It then dismisses the dialog, confirms, and closes the
     * screen.
     */
    private void onWithdrawSucceeded(User user) {
        AppDatabase.getInstance(this).userDao().insertUser(user);
        loadingDialog.dismiss();
        ToastUtils.show(this, "申请提交成功");
        finish();
    }

    /**
     * Keeps the screen open so the user can retry; the toast shows the throwable's message.
     */
    private void onWithdrawFailed(Throwable error) {
        loadingDialog.dismiss();
        ToastUtils.show(this, error.getMessage());
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Recomputes the button state on each tap: with money "30.5", an option of 50 gives 50 >
        // 30.5 and disables submit, while an option of 20 enables it.
        selectedMoney = configs.get(position).getMoney();
        boolean overBalance = selectedMoney > Float.parseFloat(user.getMoney());
        submitButton.setEnabled(!overBalance);

        mNeedMoneyTextView.setText(Html.fromHtml(getResources().getString(R.string.need_money,
                selectedMoney + "")));
        // Marks only the tapped option as selected, so the adapter draws exactly one highlight
        // after the redraw.
        for (int i = 0; i < configs.size(); i++) {
            configs.get(i).setIsSelect(position == i);
        }
        configAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The amounts below check the balance, so the stored user is read before they can arrive.
        user = AppDatabase.getInstance(this).userDao().getUser().blockingGet();
        // A second read, subscribed on an io thread, refreshes the field and shows the total
        // balance from getAll_money, while balance checks use getMoney instead. It also builds the
        // captcha for this user's id, which submit relies on.
        Disposable userDispose = AppDatabase.getInstance(this).userDao().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    Timber.d("更新用户");
                    this.user = user;
                    mMyBalanceTextView.setText(Html.fromHtml(getResources().getString(R.string.my_balance,
                            user.getAll_money())));
                    setupPaymentRequest();
                });
        // Defaults to 1 when the extra is missing, so the screen falls back to the account form.
        type = getIntent().getIntExtra("type", 1);
        setTitle(getIntent().getStringExtra("title"));

        // Type 1 keeps both account rows and the real-name field. Types 2 and 3 hide the account
        // rows; type 2 keeps the name field for a real name, type 3 turns it into a phone-number field.
        if (type == 2) {
            llAccount.setVisibility(View.GONE);
            llAccount2.setVisibility(View.GONE);
            etNameEditor.setHint(R.string.please_enter_your_real_name);
            mDescriptionTextView2.setText("充值的金额将进入您的微信零钱中，可在明细中查看");
        } else if (type == 3) {
            llAccount.setVisibility(View.GONE);
            llAccount2.setVisibility(View.GONE);
            etNameEditor.setHint(R.string.please_enter_the_phone_number);
            etNameEditor.setInputType(InputType.TYPE_CLASS_PHONE);
            mNameTextView.setText(R.string.phone_number);
            mDescriptionTextView2.setText("话费将充值到您的手机号码中，可在明细中查看");
        }
        // Starts empty; the config subscription below appends to this same list.
        configs = new ArrayList<>();
        configAdapter = new BaseRecyclerAdapter<WithdrawConfig>(this, configs) {
            @Override
            public AdapterItem<WithdrawConfig> createItemBinder() {
                return new WithdrawAdapterItem();
            }
        };

        // Picks the top description for the type and renders it as HTML; a type outside 1 to 3
        // leaves it unset.
        Disposable disposable = AppDatabase.getInstance(this).copyConfigDao().loadCopyConfig()
                .subscribe(copyConfig -> {
                    if (type == 1) {
                        mDescriptionTextView.setText(Html.fromHtml(copyConfig.getAlipay_withdraw_top_msg()));
                    } else if (type == 2) {
                        mDescriptionTextView.setText(Html.fromHtml(copyConfig.getWechat_withdraw_top_msg()));
                    } else if (type == 3) {
                        mDescriptionTextView.setText(Html.fromHtml(copyConfig.getPhonebill_withdraw_top_msg()));
                    }
                });
        configAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(configAdapter);
        mRecyclerView.addItemDecoration(new DefaultDividerDecoration(this));
        // Prefills the form with the saved account for this type; errors are ignored, and the
        // fields keep whatever they already hold.
        Disposable accountDisposable = ApiClient
                .getApi()
                .getWithdrawAccount(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    CallBack callBack = result.getItems();
                    if (callBack != null) {
                        // Type 1 writes the saved account into both account fields, so the match
                        // check in submit passes unchanged. Type 2 reuses the username for its
                        // hidden account field and for the name. Any other type puts the mobile
                        // number into the name field.
                        if (type == 1) {
                            etAccount1Editor.setText(callBack.getInfo().getAccount());
                            etAccount2Editor.setText(callBack.getInfo().getAccount());
                            etNameEditor.setText(callBack.getInfo().getUsername());
                        } else if (type == 2) {
                            etAccount1Editor.setText(callBack.getInfo().getUsername());
                            etNameEditor.setText(callBack.getInfo().getUsername());
                        } else {
                            etNameEditor.setText(callBack.getInfo().getMobile());
                        }
                        // Moves each cursor to the end of the prefilled text.
                        etNameEditor.setSelection(etNameEditor.getText().length());
                        etAccount1Editor.setSelection(etAccount1Editor.getText().length());
                    }
                }, error -> {
                });
        // Loads the amount options for this type and sorts them by WithdrawConfig's own ordering.
        // The first after sorting is preselected and its amount is checked against the balance, as
        // onItemClick does on later taps.
        Disposable configsDisposable = AppDatabase
                .getInstance(this)
                .withdrawConfigDao()
                .getWithdrawConfigs(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Collections.sort(result);
                    configs.addAll(result);
                    // Exactly three options get three columns; any other count gets two.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this,
                            configs.size() == 3 ? 3 : 2));

                    selectedMoney = configs.get(0).getMoney();
                    configs.get(0).setIsSelect(true);
                    mNeedMoneyTextView.setText(Html.fromHtml(getResources().getString(R.string.need_money,
                            configs.get(0).getMoney() + "")));
                    boolean overBalance = result.get(0).getMoney() > Float.parseFloat(user.getMoney());
                    submitButton.setEnabled(!overBalance);
                    configAdapter.notifyDataSetChanged();
                }, error -> {
                });
        addDisposable(userDispose);
        addDisposable(disposable);
        addDisposable(accountDisposable);
        addDisposable(configsDisposable);
    }

    @Override
    public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        String account1 = etAccount1Editor.getText().toString();
        String account2 = etAccount2Editor.getText().toString();
        String name = etNameEditor.getText().toString();
        if (type == 1) {
            if (TextUtils.isEmpty(account1)) {
                ToastUtils.show(this, "支付宝账号不能为空");
                return;
            } else if (!account1.equals(account2)) {
                ToastUtils.show(this, "两次账号输入不一致");
                return;
            }
        }
        if (TextUtils.isEmpty(name)) {
            if (type == 3) {
                ToastUtils.show(this, "手机号不能为空");
            } else {
                ToastUtils.show(this, "收款人姓名不能为空");
            }
        } else if (selectedMoney == 0) {
            ToastUtils.show(this, "请选择提现金额");
        } else if (selectedMoney > Double.parseDouble(user.getMoney())) {
            ToastUtils.show(this, "用户可提现金额不足");
        } else {
            // start then validate opens the captcha check; its result arrives in the listener set
            // up in setupPaymentRequest.
            request.start();
            request.validate();
        }
    }
}

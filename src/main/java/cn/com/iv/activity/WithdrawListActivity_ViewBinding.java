/*
 * Binds WithdrawListActivity: each required view is found by id in source, cast, and assigned to
 * its activity field, failing with the quoted name if the view is absent or of the wrong type.
 * Four views get debouncing click listeners, each calling one activity method: bindPhone,
 * showFreezeMoneyDescription, detailOfIncomeAndExpenditure and submit. unbind nulls the fields,
 * detaches the four listeners, and then calls the parent's unbind.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class WithdrawListActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private WithdrawListActivity target;

    /**
     * Views holding click listeners, kept so that unbind can detach each one.
     */
    private View freezeMoneyView;
    private View bindPhoneView;
    private View incomeView;
    private View submitView;

    @UiThread
    public WithdrawListActivity_ViewBinding(final WithdrawListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvWithdrawalsDes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_des, "field 'tvWithdrawalsDes'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTextView'", TextView.class);
        target.mAllMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mAllMoneyTextView'", TextView.class);
        target.mFreezeMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mFreezeMoneyTextView'", TextView.class);
        // The bind-phone row is both a field and a click target, so it is fetched once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mBindPhoneLayout' and method 'bindPhone'");
        target.mBindPhoneLayout = Utils.castView(view, R.id.rl_bind_phone, "field 'mBindPhoneLayout'", RelativeLayout.class);
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindPhone();
            }
        });
        target.mZfbEditText = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'mZfbEditText'", EditText.class);
        // The freeze-money row, the income detail row and the submit button are click targets
        // only, with no activity field; the local view is reused for each lookup.
        view = Utils.findRequiredView(source, R.id.rl_freeze_money_description, "method 'showFreezeMoneyDescription'");
        freezeMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFreezeMoneyDescription();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_detail_of_income_and_expenditure, "method 'detailOfIncomeAndExpenditure'");
        incomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detailOfIncomeAndExpenditure();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawListActivity target = this.target;
        // Throws on a second call, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWithdrawalsDes = null;
        target.mRecyclerView = null;
        target.mMoneyTextView = null;
        target.mAllMoneyTextView = null;
        target.mFreezeMoneyTextView = null;
        target.mBindPhoneLayout = null;
        target.mZfbEditText = null;

        // Detaching the listeners stops later clicks from reaching the activity after unbind.
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        freezeMoneyView.setOnClickListener(null);
        freezeMoneyView = null;
        incomeView.setOnClickListener(null);
        incomeView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // Lets the parent binding release its own bindings after this class's.
        super.unbind();
    }
}

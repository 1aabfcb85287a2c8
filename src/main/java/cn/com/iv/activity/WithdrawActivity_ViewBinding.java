/*
 * Binds WithdrawActivity's views: the constructor looks up each view by id in source, casts it,
 * and assigns it to the matching activity field, failing with the quoted field name when a view is
 * missing or of the wrong type. The submit button is the only view given a click handler, wired to
 * submit() through a debouncing listener. unbind reverses this and may run only once.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class WithdrawActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private WithdrawActivity target;

    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View submitView;

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mMyBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mMyBalanceTextView'", TextView.class);
        target.mNeedMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mNeedMoneyTextView'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_des, "field 'mDescriptionTextView'", TextView.class);
        target.mDescriptionTextView2 = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_des2, "field 'mDescriptionTextView2'", TextView.class);
        target.etAccount1Editor = Utils.findRequiredViewAsType(source, R.id.et_account1_editor, "field 'etAccount1Editor'", EditText.class);
        target.etAccount2Editor = Utils.findRequiredViewAsType(source, R.id.et_account2_editor, "field 'etAccount2Editor'", EditText.class);
        target.etNameEditor = Utils.findRequiredViewAsType(source, R.id.et_name_editor, "field 'etNameEditor'", EditText.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
        // Looked up once and used both as the submitButton field and as the click target, hence
        // findRequiredView followed by castView.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitButton' and method 'submit'");
        target.submitButton = Utils.castView(view, R.id.btn_submit, "field 'submitButton'", TextView.class);
        submitView = view;
        // The debouncing listener ignores a repeat click arriving before the next frame, so a
        // double tap calls submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        target.llAccount2 = Utils.findRequiredViewAsType(source, R.id.ll_account2, "field 'llAccount2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the check above fire on any later call.
        this.target = null;

        target.mRecyclerView = null;
        target.mMyBalanceTextView = null;
        target.mNeedMoneyTextView = null;
        target.mDescriptionTextView = null;
        target.mDescriptionTextView2 = null;
        target.etAccount1Editor = null;
        target.etAccount2Editor = null;
        target.etNameEditor = null;
        target.mNameTextView = null;
        target.submitButton = null;
        target.llAccount = null;
        target.llAccount2 = null;

        // Removing the listener stops the view from calling into the activity after unbind.
        submitView.setOnClickListener(null);
        submitView = null;

        // Lets the parent binding release its own bindings after this class's.
        super.unbind();
    }
}

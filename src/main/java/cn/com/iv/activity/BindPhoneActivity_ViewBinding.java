/*
 * Connects BindPhoneActivity's annotated fields and its next button to the inflated views: the
 * constructor looks up each view in source and assigns it into the target, and unbind undoes this
 * once.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class BindPhoneActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private BindPhoneActivity target;
    /**
     * Kept so unbind can detach the listener set on it.
     */
    private View nextButton;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view is missing or of another type; the quoted string names the field in
        // that error.
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEditText'", EditText.class);
        // The DebouncingOnClickListener means a second tap in the same frame does not call nextStep
        // again.
        nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'nextStep'");
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nextStep();
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEditText = null;
        target.mPasswordEditText = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        // The parent's bindings are cleared after this class's own.
        super.unbind();
    }
}

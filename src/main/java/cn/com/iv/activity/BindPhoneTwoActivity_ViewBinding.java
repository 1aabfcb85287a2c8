/*
 * Connects BindPhoneTwoActivity's four view fields and its send and bind click handlers to the
 * inflated layout. Views that are both a field and a click target are found once as plain Views,
 * cast for the field, and kept here so unbind can detach their listeners; unbind clears all fields
 * and may run only once.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class BindPhoneTwoActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private BindPhoneTwoActivity target;

    private View sendButton;
    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View bindButton;

    @UiThread
    public BindPhoneTwoActivity_ViewBinding(BindPhoneTwoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        sendButton = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendCode'");
        // Casting the view already found gives the field and the click target the same object; a
        // view that is not a TextView throws with the quoted description.
        target.tvSend = Utils.castView(sendButton, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendCode();
            }
        });
        bindButton = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'bindPhone'");
        target.tvBind = Utils.castView(bindButton, R.id.tv_bind, "field 'tvBind'", TextView.class);
        bindButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bindPhone();
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneTwoActivity target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
        target.etCode = null;
        target.tvSend = null;
        target.tvBind = null;

        // Removing the listeners keeps a later tap from calling into the activity after its fields
        // were cleared.
        sendButton.setOnClickListener(null);
        sendButton = null;
        bindButton.setOnClickListener(null);
        bindButton = null;

        super.unbind();
    }
}

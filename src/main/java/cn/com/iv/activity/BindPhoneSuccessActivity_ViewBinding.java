/*
 * Binds BindPhoneSuccessActivity's tvPhone to the tv_phone view when constructed and sets it back
 * to null on unbind, which may run only once.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.com.iv.R;

public class BindPhoneSuccessActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private BindPhoneSuccessActivity target;

    @UiThread
    public BindPhoneSuccessActivity_ViewBinding(BindPhoneSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing tv_phone, or a view there that is not a TextView, makes this throw.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        BindPhoneSuccessActivity target = this.target;
        // Clearing target first makes a repeat call fail at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;

        super.unbind();
    }
}

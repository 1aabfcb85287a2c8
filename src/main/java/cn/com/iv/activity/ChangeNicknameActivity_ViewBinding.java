/*
 * Binds ChangeNicknameActivity's nickname field and wires the save view to save() with a debounced
 * listener; unbind clears both and may run only once.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class ChangeNicknameActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private ChangeNicknameActivity target;
    private View saveButton;

    @UiThread
    public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
        super(target, source);

        this.target = target;

        target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'nicknameEditText'", EditText.class);
        // Only a click target, so it is found as a plain View and not assigned into the activity.
        saveButton = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeNicknameActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nicknameEditText = null;

        // Detaching the listener keeps a late tap from calling save on an unbound activity.
        saveButton.setOnClickListener(null);
        saveButton = null;

        super.unbind();
    }
}

/*
 * Attaches debouncing click listeners to the dialog's two buttons, both of which call cancel, and
 * detaches them in unbind.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class ShoppingCartDialogFragment_ViewBinding implements Unbinder {
    private ShoppingCartDialogFragment target;

    /**
     * Kept so unbind can remove the listeners. The target holds no fields for these views.
     */
    private View viewKnow;
    private View viewCancel;

    @UiThread
    public ShoppingCartDialogFragment_ViewBinding(final ShoppingCartDialogFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails, naming the method in its message, when the layout lacks the view.
        view = Utils.findRequiredView(source, R.id.tv_know, "method 'cancel'");
        viewKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // This check makes a second unbind throw before it touches the already-null view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewKnow.setOnClickListener(null);
        viewKnow = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}

/*
 * A dialog that inflates the shopping-cart layout and closes when either of its two buttons is
 * tapped.
 */
package cn.com.iv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.iv.R;

public class ShoppingCartDialogFragment extends DialogFragment {

    public static final String TAG = ShoppingCartDialogFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_shopping_cart, container, false);
        // Binding connects both buttons to cancel through the matching _ViewBinding class.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both tv_know and tv_cancel only dismiss the dialog. Neither passes a choice back to the
     * caller.
     */
    @OnClick({R.id.tv_know, R.id.tv_cancel})
    public void cancel() {
        dismiss();
    }
}

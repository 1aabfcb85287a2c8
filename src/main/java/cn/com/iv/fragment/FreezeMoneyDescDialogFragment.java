/*
 * Shows a description text in a full-width dialog with a transparent background, and closes it
 * when tv_know is tapped. newInstance stores the text in the arguments and onCreate copies it into
 * desc. onCreateView then binds the views and shows the text, and onStart sizes the window.
 */
package cn.com.iv.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.iv.R;

public class FreezeMoneyDescDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    public static final String TAG = FreezeMoneyDescDialogFragment.class.getSimpleName();
    public String desc;

    @BindView(R.id.tv_content)
    TextView mContentTextView;


    /**
     * Creates the dialog with its text in the arguments. onCreate reads "desc" back from there, so
     * a fragment built without arguments would fail in onCreate.
     */
    public static FreezeMoneyDescDialogFragment newInstance(String desc) {

        Bundle args = new Bundle();
        args.putString("desc", desc);
        FreezeMoneyDescDialogFragment fragment = new FreezeMoneyDescDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        desc = getArguments().getString("desc");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_freeze_money_desc, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If null was passed to newInstance, desc is null and the text view shows empty text.
        mContentTextView.setText(desc);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        // Sizing runs on every start, so the window settings are applied again each time the
        // dialog starts.
        super.onStart();
        setupWindow();
    }

    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);

        // The transparent window background leaves the layout's own background to define the
        // dialog's look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    /**
     * ButterKnife wires this method to the tv_know view at bind time, and a tap only dismisses the
     * dialog.
     */
    @OnClick(R.id.tv_know)
    public void know() {
        dismiss();
    }
}

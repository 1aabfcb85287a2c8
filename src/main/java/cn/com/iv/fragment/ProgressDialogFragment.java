/*
 * A full-screen, transparent, untitled dialog that shows the fragment_progress layout and is
 * cancelled by a tap outside. showAllowingStateLoss adds it to a FragmentManager with a commit
 * that may happen after the host's state has been saved.
 */
package cn.com.iv.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import cn.com.iv.R;

import java.lang.reflect.Field;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which is why these window
        // settings are made in onCreateView rather than after it returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public static ProgressDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        ProgressDialogFragment pdFragment = new ProgressDialogFragment();
        pdFragment.setArguments(args);
        return pdFragment;
    }

    /**
     * The fields are looked up on DialogFragment itself because getDeclaredField does not search
     * superclasses, and the flags are private there.
     */
    private static final Class baseClass = DialogFragment.class;

    /**
     * Does what DialogFragment.show does before its commit: it sets the base class's private
     * dismissed flag to false and its shown flag to true by reflection, so that state matches a
     * dialog shown with show(). A missing field or denied access is printed and skipped, and the
     * fragment is still added.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // hook
        try {
            Field mDismissedField = baseClass.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMeField = baseClass.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss(); // 允许StateLoss
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

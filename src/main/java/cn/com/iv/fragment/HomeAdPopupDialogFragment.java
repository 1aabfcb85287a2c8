/*
 * Shows a dialog with one promotional image, loaded from the HomePopup, plus a close button.
 * newInstance packs the login flag and the popup into the arguments, and onCreate unpacks them. A
 * tap on the image either opens the popup URL in WebViewActivity or starts a login first. When
 * login returns RESULT_OK, onActivityResult clears the flag and retries the tap. onStart resizes
 * the window each time the dialog starts.
 */
package cn.com.iv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.iv.R;
import cn.com.iv.activity.LoginActivity;
import cn.com.iv.activity.WebViewActivity;
import cn.com.iv.model.HomePopup;
import cn.com.iv.view.ImageLoader;

public class HomeAdPopupDialogFragment extends DialogFragment{

    /**
     * Available as a tag string for callers that show or look up this dialog through a
     * FragmentManager.
     */
    public static final String TAG = HomeAdPopupDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_activity)
    ImageView mActivityImageView;

    /**
     * Read from the arguments in onCreate and set to false after a successful login. Only the
     * argument value survives recreation, because this field is not saved in instance state.
     */
    private boolean isNeedLogin;
    private HomePopup popup;


    public static HomeAdPopupDialogFragment newInstance(boolean isNeedLogin,HomePopup popup) {
        Bundle args = new Bundle();
        args.putBoolean("isNeedLogin", isNeedLogin);
        args.putParcelable("homePopup", popup);
        HomeAdPopupDialogFragment fragment = new HomeAdPopupDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onStart, so the full width, wrap-content height and transparent background are
     * applied once the dialog's window is in place.
     */
    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }


    @OnClick(R.id.iv_close)
    public void close() {
        getDialog().dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedLogin = getArguments().getBoolean("isNeedLogin");
        popup = getArguments().getParcelable("homePopup");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_home_ad_popup, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //在此设置活动图标
        ImageLoader.with(getActivity()).load(popup.getImage()).into(mActivityImageView);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }


    @OnClick(R.id.iv_activity)
    public void showActivity(){
        // On the login path the dialog stays open and login is started with request code 0;
        // onActivityResult takes the direct path once login returns RESULT_OK. Only the direct
        // path dismisses the dialog.
        if(isNeedLogin){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 0);
        }else{
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", popup.getUrl());
            startActivity(intent);
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result reaching this fragment counts as a
        // finished login. Setting the flag first makes showActivity take the direct path: it opens
        // the URL and dismisses the dialog.
        if (resultCode == Activity.RESULT_OK) {
            isNeedLogin = false;
            showActivity();
        }
    }


}

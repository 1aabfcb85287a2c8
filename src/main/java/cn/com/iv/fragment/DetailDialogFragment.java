/*
 * Shows a product's logo, prices, coupon and reward in a full-width dialog over a transparent
 * background, with a spinning frame animation. onCreate takes the product from the arguments under
 * "product". onCreateView then inflates the layout, binds the views and fills them, and onStart
 * sizes the window each time the dialog starts.
 */
package cn.com.iv.fragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.iv.R;
import cn.com.iv.model.Product;

public class DetailDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    public static final String TAG = DetailDialogFragment.class.getSimpleName();
    @BindView(R.id.iv_logo)
    ImageView mLogoImageView;
    @BindView(R.id.spinning_wheel_image)
    ImageView mImageView;
    @BindView(R.id.tv_price)
    TextView mPriceTextView;
    @BindView(R.id.tv_coupon)
    TextView mCouponTextView;
    @BindView(R.id.tv_coupon_price)
    TextView mCouponPriceTextView;
    @BindView(R.id.tv_reward)
    TextView mRewardTextView;
    private Product product;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a Parcelable Product under "product", because bindViews reads this
        // field directly.
        product = getArguments().getParcelable("product");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The views are filled right after binding, so product must already have been set by
        // onCreate.
        bindViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view is gone, using the unbinder saved in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    private void setupWindow() {
        // Makes the window full width and as tall as its content. The transparent window
        // background then lets only the layout's own background show.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    private void bindViews() {
        mImageView.setBackgroundResource(R.drawable.progress);
        // The background from R.drawable.progress is cast to AnimationDrawable, so that drawable
        // must be an animation list. start() then plays its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageView.getBackground();
        animationDrawable.start();

        // The logo is chosen by product.isTmall().
        mLogoImageView.setImageResource(product.isTmall() ? R.drawable.tmall_logo : R.drawable.taobao_logo);
        mPriceTextView.setText(product.getPromotion_price());
        mCouponTextView.setText(product.getCoupon_price());
        // Shows the real price from its first "￥" onward. For example, "abc￥9.9" becomes "￥9.9".
        mCouponPriceTextView.setText(product.getReal_price().substring(product.getReal_price().indexOf("￥")));
        mRewardTextView.setText(product.getReward());
    }
}

/*
 * Binds a Product into a coupon row. It loads the image with a placeholder, prefixes the title
 * with a colored two-character label, and fills the struck-through price, real price, reward,
 * coupon, sales count and play icon. Views are cached once by bindViews and filled again on each
 * bind.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.Product;
import cn.com.iv.util.TextColorSpan;
import cn.com.iv.view.ImageLoader;

public class ProductAdapterItem implements AdapterItem<Product> {

    @BindView(R.id.tv_title) TextView tvTitle;
    @Nullable @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_promotion_price) TextView tvPromotionPrice;
    @BindView(R.id.tv_sale_count) TextView tvSaleCount;
    @BindView(R.id.tv_coupon) TextView mCouponTextView;
    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.tv_reward) TextView mRewardTextView;
    @BindView(R.id.iv_play) ImageView mPlayImageView;

    @Override
    public int getLayoutId(int viewType) {
        // View type 0 gives item_coupon. Any other value, including the adapter's default of 100,
        // gives item_coupon_grid.
        return viewType == 0 ? R.layout.item_coupon : R.layout.item_coupon_grid;
    }

    @Override
    public void bind(Context context, int position, Product item, int viewType) {
        ImageLoader.with(context)
                .load(item.getImage())
                .placeholder(R.drawable.placeholder)
                .into(iv);

        String title = item.isTmall() ? "天猫" : "淘宝";
        SpannableString sp = new SpannableString(title + item.getTitle());
        // The span covers indices 0 to 2, exactly the two-character label, and its color is chosen
        // by isTmall.
        sp.setSpan(new TextColorSpan(context, item.isTmall() ? "#c40000" : "#f84401"), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(sp);

        // tvPrice is an optional binding, so a layout without tv_price skips this block.
        if (tvPrice != null) {
            tvPrice.getPaint().setAntiAlias(true);//抗锯齿
            // OR-ing the flag adds strike-through while keeping the paint's other flags.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG); //中划线
            tvPrice.setText(item.getPromotion_price());
        }

        sp = new SpannableString(item.getReal_price());
        // Text from index 3 to the end is drawn at 1.1 times the size. For example, a 7-character
        // price enlarges indices 3 to 6 and leaves the first three at normal size. The string must
        // have at least 3 characters.
        sp.setSpan(new RelativeSizeSpan(1.1f), 3, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPromotionPrice.setText(sp);
        mRewardTextView.setText(item.getReward());
        mCouponTextView.setText(item.getCoupon_price());
        tvSaleCount.setText("销量：" + item.getSale_volume());
        mRewardTextView.setText(item.getReward());
        mPlayImageView.setVisibility(item.isShowPlay()?View.VISIBLE:View.GONE);
        // This counter on the model goes up by one on every bind, so each rebind while scrolling
        // adds one more.
        item.setShow(item.getShow()+1);
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

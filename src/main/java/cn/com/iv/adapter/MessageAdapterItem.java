/*
 * Renders a Message in one of two layouts, chosen by the constructor argument and not by the view
 * type passed in: 0 gives item_message and any other value gives item_notice. With viewType 0 and
 * goods attached, bind shows a time with seconds, the avatar, the product image, the prices and a
 * coupon link that opens AliSdkWebViewProxyActivity. In every other case it shows only the title
 * and a date. All views are optional because the two layouts hold different sets of ids.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.activity.AliSdkWebViewProxyActivity;
import cn.com.iv.model.Message;
import cn.com.iv.model.Product;
import cn.com.iv.util.TimeUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

public class MessageAdapterItem implements AdapterItem<Message> {

    /**
     * Fixed per instance: getLayoutId and bind ignore the type arguments they receive and use this
     * value.
     */
    private int viewType;

    public MessageAdapterItem(int viewType) {
        this.viewType = viewType;
    }

    @BindView(R.id.tv_time)
    @Nullable
    TextView     tvTime;
    @BindView(R.id.iv_avatar)
    @Nullable
    CircleImageView ivAvatar;
    @BindView(R.id.tv_title)
    @Nullable
    TextView     tvTitle;
    @BindView(R.id.iv_message)
    @Nullable
    ImageView    ivMessage;
    @BindView(R.id.tv_price)
    @Nullable
    TextView     tvPrice;
    @BindView(R.id.tv_coupon)
    @Nullable
    TextView     tvCoupon;
    @BindView(R.id.tv_promotion_price)
    @Nullable
    TextView     tvPromotionPrice;

    @Override
    public int getLayoutId(int viewType) {
        return this.viewType == 0 ? R.layout.item_message : R.layout.item_notice;
    }

    @Override
    public void bind(Context context, int position, Message message, int itemViewType) {
        tvTitle.setText(message.getTitle());
        Product product = message.getGoods();
        // Goods details need both the message layout and a product, so a message without goods
        // falls to the date-only branch.
        if (viewType==0 && product!=null) {
            // Multiplying by 1000L keeps the arithmetic in long.
            tvTime.setText(TimeUtils.format(message.getTime() * 1000L,
                    new SimpleDateFormat("MM-dd HH:mm:ss")));
            Glide.with(context).load(message.getAvatar()).into(ivAvatar);
            Glide.with(context).load(product.getImage()).into(ivMessage);
            tvPrice.setText("原价 ￥" + product.getPromotion_price());
            tvCoupon.setText(product.getCoupon_price());
            tvPromotionPrice.setText(product.getReal_price());
            tvCoupon.setOnClickListener(view -> {
                // The coupon address is passed to AliSdkWebViewProxyActivity under the key "url".
                Intent intent = new Intent(context, AliSdkWebViewProxyActivity.class);
                intent.putExtra("url", product.getCoupon_url());
                context.startActivity(intent);
            });
        } else {
            // Rows outside the goods branch show only the year, month and day.
            tvTime.setText(TimeUtils.format(message.getTime() * 1000L,
                    new SimpleDateFormat("yyyy/MM/dd")));
            // A row reused from a goods message must not open that message's coupon.
            if (tvCoupon != null) {
                tvCoupon.setOnClickListener(null);
            }
        }
    }

    @Override
    public void bindViews(View view) {
        // Views whose ids are absent from the inflated layout stay null, so an item_notice row may
        // have no price or coupon views.
        ButterKnife.bind(this, view);
    }
}

/*
 * Binds a Product into an item_sale row. Glide loads the image with no placeholder, and the title
 * and a price with a currency sign are set on views cached once per holder.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.Product;

import com.bumptech.glide.Glide;

public class SaleAdapterItem implements AdapterItem<Product> {

    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_price) TextView tvPrice;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sale;
    }

    @Override
    public void bind(Context context, int position, Product item, int viewType) {
        Glide.with(context)
                .load(item.getImage())
                .into(iv);
        // Uses getReal_price2 with ￥ placed in front, so a value of "12.5" shows as "￥12.5".
        tvPrice.setText("￥" + item.getReal_price2());
        tvTitle.setText(item.getTitle());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

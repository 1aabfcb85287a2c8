/*
 * Binds a ViewHistory record into an item_view_history row. The image goes through ImageLoader
 * with a placeholder, and the title and price go onto views cached once per holder.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.ViewHistory;
import cn.com.iv.view.ImageLoader;

public class ViewHistoryAdapterItem implements AdapterItem<ViewHistory> {

    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_price) TextView tvPrice;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_view_history;
    }

    @Override
    public void bind(Context context, int position, ViewHistory item, int viewType) {
        // Uses the same loader and placeholder as ProductAdapterItem, unlike SaleAdapterItem,
        // which calls Glide directly with no placeholder.
        ImageLoader.with(context)
                .load(item.getImage())
                .placeholder(R.drawable.placeholder)
                .into(iv);
        // The price view shows getPromotion_price, the same value that ProductAdapterItem shows
        // struck through.
        tvPrice.setText(item.getPromotion_price());
        tvTitle.setText(item.getTitle());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

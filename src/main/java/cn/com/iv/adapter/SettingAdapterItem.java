/*
 * Binds a SettingItem into an item_line or an item_setting row. For view type 0 it loads the icon
 * with Glide and sets the title and a description rendered from HTML.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.SettingItem;

import com.bumptech.glide.Glide;

public class SettingAdapterItem implements AdapterItem<SettingItem> {

    @Nullable @BindView(R.id.iv_icon) ImageView ivIcon;
    @Nullable @BindView(R.id.tv_title) TextView tvTitle;
    @Nullable @BindView(R.id.tv_sub_title) TextView tvSubTitle;

    @Override
    public int getLayoutId(int viewType) {
        // All three views are optional bindings, so either layout can be inflated without a lookup
        // failing. Type 1 picks item_line; anything else picks item_setting.
        return 1 == viewType ? R.layout.item_line : R.layout.item_setting;
    }

    @Override
    public void bind(Context context, int position, SettingItem item, int viewType) {
        // Only type 0 fills the views. Type 1, and the adapter's default of 100, leave the
        // inflated row as it is.
        if (viewType == 0) {
            Glide.with(context)
                    .load(item.getImage())
                    .into(ivIcon);
            tvTitle.setText(item.getName());
            tvSubTitle.setText(Html.fromHtml(item.getDesc()));
        }
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

/*
 * Renders a SettingItem as a menu row from item_menu: an image, an optional label image and a
 * title. bindViews must run first so that the three fields hold the row's views.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.SettingItem;

import com.bumptech.glide.Glide;

public class MenuAdapterItem implements AdapterItem<SettingItem> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.iv_label)
    ImageView labelImageView;
    @BindView(R.id.title)
    TextView  title;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_menu;
    }

    @Override
    public void bind(Context context, int position, SettingItem settingItem, int type) {
        Glide.with(context).load(settingItem.getImage()).into(icon);
        // A null or empty getIcon() clears labelImageView.
        if (!TextUtils.isEmpty(settingItem.getIcon())) {
            Glide.with(context).load(settingItem.getIcon()).into(labelImageView);
        } else {
            // Clearing also stops any pending load, so a reused row keeps neither the previous
            // item's label nor a late copy of it.
            Glide.with(context).clear(labelImageView);
        }
        title.setText(settingItem.getName());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }
}

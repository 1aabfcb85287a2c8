/*
 * Renders a SettingItem as a home menu entry from item_home_menu, with a main image, an optional
 * small icon and a title. bindViews must set the three view fields before bind loads the images
 * with Glide.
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

public class HomeMenuAdapterItem implements AdapterItem<SettingItem> {

    @BindView(R.id.iv_icon)
    ImageView mIconImageView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView  tvTitle;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bind(Context context, int position, SettingItem settingItem, int type) {
        // Addresses ending in .gif get the shadow background. Any other address resets the
        // background to resource 0, which removes a shadow left on a reused row.
        if (settingItem.getImage().endsWith(".gif")) {
            iv.setBackgroundResource(R.drawable.shadow_bg);
        } else {
            iv.setBackgroundResource(0);
        }
        // The main image loads for every item, whatever its extension.
        Glide.with(context).load(settingItem.getImage()).into(iv);
        // A null or empty icon clears mIconImageView.
        if (!TextUtils.isEmpty(settingItem.getIcon())) {
            Glide.with(context).load(settingItem.getIcon()).into(mIconImageView);
        } else {
            Glide.with(context).clear(mIconImageView);
        }
        tvTitle.setText(settingItem.getName());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }
}

/*
 * Renders a SettingItem as an image-only home menu entry: item_home_menu2 is used for every view
 * type, and bind loads getImage() with Glide into the single view.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.SettingItem;

import com.bumptech.glide.Glide;

public class HomeMenuAdapterItem2 implements AdapterItem<SettingItem> {
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu2;
    }

    @Override
    public void bind(Context context, int position, SettingItem settingItem, int type) {
        Glide.with(context).load(settingItem.getImage()).into(iv);
    }

    @Override
    public void bindViews(View view) {
        // Sets iv through HomeMenuAdapterItem2_ViewBinding, so this must run before bind.
        ButterKnife.bind(this, view);
    }
}

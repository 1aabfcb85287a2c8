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

import com.a.a.e_2;

/**
 * Menu cell: the image in icon, an optional label image, and the name as title.
 */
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
        e_2.b(context).b(settingItem.getImage()).a(icon);
        // A null or empty getIcon() loads nothing new into labelImageView.
        if (!TextUtils.isEmpty(settingItem.getIcon())) {
            e_2.b(context).b(settingItem.getIcon()).a(labelImageView);
        }
        title.setText(settingItem.getName());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }
}

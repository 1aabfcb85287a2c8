package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.SettingItem;

import com.a.a.e_2;

/**
 * Image-only home menu cell; only getImage() is read from the SettingItem.
 */
public class HomeMenuAdapterItem2 implements AdapterItem<SettingItem> {
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu2;
    }

    @Override
    public void bind(Context context, int position, SettingItem settingItem, int type) {
        e_2.b(context).b(settingItem.getImage()).a(iv);
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }
}

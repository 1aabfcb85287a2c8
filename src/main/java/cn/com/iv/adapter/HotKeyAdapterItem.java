/*
 * Renders a HotKey as a single text row from item_hot_key, showing its name once bindViews has set
 * tvName.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.HotKey;

public class HotKeyAdapterItem implements AdapterItem<HotKey> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hot_key;
    }

    @Override
    public void bind(Context context, int position, HotKey hotKey, int type) {
        tvName.setText(hotKey.getName());
    }

    @Override
    public void bindViews(View view) {
        // Sets tvName through HotKeyAdapterItem_ViewBinding, so this must run before bind.
        ButterKnife.bind(this, view);
    }
}

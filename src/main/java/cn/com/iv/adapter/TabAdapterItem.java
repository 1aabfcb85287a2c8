/*
 * Shows a Category tab in an item_tab row. It sets the name and copies the model's selected flag
 * onto the text view.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.Category;

public class TabAdapterItem implements AdapterItem<Category> {

    @BindView(R.id.tv_name) TextView tvName;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tab;
    }

    @Override
    public void bind(Context context, int position, Category item, int viewType) {
        tvName.setText(item.getName());
        // Selected state is set on every bind, so a recycled row never keeps the previous tab's
        // selection.
        tvName.setSelected(item.isSelected());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

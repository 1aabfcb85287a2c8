/*
 * Renders one Category as a list item from the single layout item_category: bindViews attaches the
 * two views, then bind loads the icon with Glide and shows the name.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.Category;

import com.bumptech.glide.Glide;

public class CategoryAdapterItem implements AdapterItem<Category> {
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.iv)
    ImageView    iv;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_category;
    }

    @Override
    public void bind(Context context, int position, Category category, int viewType) {
        Glide.with(context).load(category.getIcon()).into(iv);
        tvTitle.setText(category.getName());
    }

    @Override
    public void bindViews(View view) {
        // Fills tvTitle and iv through CategoryAdapterItem_ViewBinding, so this must run before
        // bind or those fields are null.
        ButterKnife.bind(this, view);
    }
}

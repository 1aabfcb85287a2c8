/*
 * Renders a HotSearch entry in item_hot_search: bind loads the icon with Glide and shows the name
 * as the title and the keyword as the subtitle. It uses views that bindViews must have bound
 * first.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.HotSearch;

import com.bumptech.glide.Glide;

public class HotSearchAdapterItem implements AdapterItem<HotSearch> {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView  tvSubTitle;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hot_search;
    }

    @Override
    public void bind(Context context, int position, HotSearch hotSearch, int type) {
        Glide.with(context).load(hotSearch.getIcon()).into(iv);
        tvTitle.setText(hotSearch.getName());
        tvSubTitle.setText(hotSearch.getKeyword());
    }

    @Override
    public void bindViews(View view) {
        // Fills the three view fields through HotSearchAdapterItem_ViewBinding.
        ButterKnife.bind(this, view);
    }
}

/*
 * Shows a SearchHistory entry's name in an item_hot_key row. bindViews caches the single text view
 * once per holder, and bind fills it each time.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.SearchHistory;

public class SearchHistoryAdapterItem implements AdapterItem<SearchHistory> {

    @BindView(R.id.tv_name) TextView tvName;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hot_key;
    }

    @Override
    public void bind(Context context, int position, SearchHistory item, int viewType) {
        // The text is overwritten on every bind, so a recycled row shows the new entry's name.
        tvName.setText(item.getName());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

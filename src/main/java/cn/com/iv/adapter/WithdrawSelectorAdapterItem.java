/*
 * Shows a WithdrawSelector option in an item_withdraw_selector row: a local icon resource, a name
 * and a description, on views cached once per holder.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.WithdrawSelector;

public class WithdrawSelectorAdapterItem implements AdapterItem<WithdrawSelector> {

    @BindView(R.id.iv) ImageView mIconImageView;
    @BindView(R.id.tv_title) TextView mNameTextView;
    @BindView(R.id.tv_description) TextView mDescriptionTextView;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_withdraw_selector;
    }

    @Override
    public void bind(Context context, int position, WithdrawSelector item, int viewType) {
        // The icon is set directly from a drawable resource id, so no image loader is involved.
        mIconImageView.setImageResource(item.getIconRes());
        mNameTextView.setText(item.getName());
        mDescriptionTextView.setText(item.getDescription());
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

/*
 * Shows a WithdrawConfig amount in an item_withdraw row, and marks the whole row selected when the
 * config is selected.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.WithdrawConfig;

public class WithdrawAdapterItem implements AdapterItem<WithdrawConfig> {
    @BindView(R.id.tv_gold_value)
    TextView tvGoldValue;
    @BindView(R.id.tv_gold_flag)
    TextView tvGoldFlag;
    /**
     * Stored in bindViews because bind needs the row's root view to call setSelected.
     */
    private View itemView;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_withdraw;
    }

    @Override
    public void bind(Context context, int position, WithdrawConfig item, int viewType) {
        itemView.setSelected(item.getIsSelect());
        // Appends 元 to the amount, so a money value of 50 shows as "50元".
        tvGoldValue.setText(item.getMoney() + "元");
    }

    @Override
    public void bindViews(View view) {
        itemView = view;
        ButterKnife.bind(this, view);
    }
}

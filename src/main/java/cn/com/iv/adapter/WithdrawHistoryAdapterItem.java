/*
 * Shows one WithdrawHistory record in an item_withdraw_history row: the time, the source, the
 * amount with a 元 suffix, and a status label looked up from the record's status code.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.WithdrawHistory;

public class WithdrawHistoryAdapterItem implements AdapterItem<WithdrawHistory> {

    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_from) TextView tvFrom;
    @BindView(R.id.tv_cold) TextView tvCold;
    @BindView(R.id.tv_status) TextView tvStatus;

    /**
     * Indexed by status: 0 is under review, 1 is withdrawal succeeded, and 2 is withdrawal failed.
     */
    private String[] statusLabels = {
            "审核中",
            "提现成功",
            "提现失败"
    };

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_withdraw_history;
    }

    @Override
    public void bind(Context context, int position, WithdrawHistory item, int viewType) {
        tvTime.setText(item.getTime());
        tvFrom.setText(item.getSource());
        tvCold.setText(item.getMoney() + "元");
        // getStatus() must be 0, 1 or 2. For example, status 1 shows 提现成功.
        tvStatus.setText(statusLabels[item.getStatus()]);
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

}

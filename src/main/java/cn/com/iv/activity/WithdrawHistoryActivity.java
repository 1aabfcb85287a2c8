/*
 * Places WithdrawHistoryFragment into R.id.container and sets up the toolbar.
 */
package cn.com.iv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.iv.R;
import cn.com.iv.fragment.WithdrawHistoryFragment;

/**
 * 收支明细: hosts the paged withdraw history list.
 */
public class WithdrawHistoryActivity extends BaseToolBarActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate sets mActionBar and then calls setupToolBar, so the fragment is added
        // after the toolbar is ready.
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new WithdrawHistoryFragment())
                .commit();
    }

    @Override
    public void setupToolBar() {
        setTitle("收支明细");
        // The up arrow reaches BaseToolBarActivity.onOptionsItemSelected, which turns it into a
        // back press.
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}

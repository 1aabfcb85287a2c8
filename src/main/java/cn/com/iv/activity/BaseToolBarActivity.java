package cn.com.iv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.iv.R;

/**
 * Base for screens with a toolbar (layout/toolbar.xml): the toolbar becomes the support action
 * bar, subclasses set it up in setupToolBar, and the home button goes back.
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Nullable
    @BindView(R.id.iv_close)
    ImageView mCloseImageView;
    protected ActionBar mActionBar;

    public abstract void setupToolBar();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mCloseImageView != null) {
            mCloseImageView.setOnClickListener(v -> finish());
        }
        setupToolBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a product list by placing a NineListFragment, built from the "catId" and "hd" extras, in
 * the container view, with the "title" extra as the toolbar title and an up button.
 */
package cn.com.iv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.iv.R;
import cn.com.iv.fragment.NineListFragment;

/**
 * 商品列表
 */
public class ProductListActivity extends BaseToolBarActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));

        NineListFragment fragment = NineListFragment.newInstance(getIntent().getStringExtra("catId"), getIntent().getStringExtra("hd"));

        // replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void setupToolBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

}

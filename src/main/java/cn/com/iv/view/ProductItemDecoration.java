package cn.com.iv.view;

import android.content.Context;

/**
 * The spacing of the product grids (search results, 9.9 lists): that of GridSpacingDecoration.
 */
public class ProductItemDecoration extends GridSpacingDecoration {

    public ProductItemDecoration(Context context) {
        super(context);
    }
}

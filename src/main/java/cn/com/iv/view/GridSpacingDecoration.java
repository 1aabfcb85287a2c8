package cn.com.iv.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.iv.util.DisplayUtil;

/**
 * Equal 5dp gaps between and around the cells of a GridLayoutManager list. Rows that span the
 * whole width (headers, footers) get no space.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridSpacingDecoration(Context context) {
        space = DisplayUtil.dp2px(context, 5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = params.getSpanIndex();
        outRect.set(space - column * space / spanCount, 0, (column + 1) * space / spanCount, space);
    }
}

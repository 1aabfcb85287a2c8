package cn.com.iv.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space on every side of each item (4dp by default), so cells stand apart in a grid.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ItemSpaceDecoration() {
        this(Math.round(4 * Resources.getSystem().getDisplayMetrics().density));
    }

    protected ItemSpaceDecoration(int spacePx) {
        space = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}

/*
 * getItemOffsets reserves room after each eligible item, and onDraw paints the divider drawable
 * into that room. Both go through hasDivider, so the reserved space and the drawing always agree.
 * Eligibility compares the adapter position with headerCount and footerCount. The drawable's
 * intrinsic height (vertical) or intrinsic width (otherwise) sets the divider thickness.
 */
package cn.com.iv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after each item of a linear list (orientation as in LinearLayoutManager). The
 * first headerCount and the last footerCount items get none.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Compared against LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final Drawable divider;
    private final int headerCount;
    private final int footerCount;

    /**
     * Uses the theme's android:listDivider.
     */
    public DividerItemDecoration2(Context context, int orientation) {
        this(context, orientation, themeDivider(context));
    }

    public DividerItemDecoration2(Context context, int orientation, Drawable divider) {
        this(context, orientation, divider, 0, 0);
    }

    public DividerItemDecoration2(Context context, int orientation, Drawable divider, int headerCount, int footerCount) {
        this.orientation = orientation;
        this.divider = divider;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
    }

    private static Drawable themeDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = a.getDrawable(0);
        // Returns the TypedArray to the pool once the drawable has been read from it.
        a.recycle();
        return drawable;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 10 items, headerCount 1 and footerCount 2, positions 1 to 7 get dividers. A view
        // being removed reports -1 and a missing adapter counts as 0, so with a non-negative
        // headerCount both fall outside the range.
        return position >= headerCount && position < count - footerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Ineligible items get zero offsets, so no space is left for them.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Space goes only below (vertical) or only to the right (horizontal), matching where
            // onDraw paints.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so off-screen items are never drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the margin places the divider past the item's margin, and the rounded
                // translation makes it follow items that are animating.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            // One drawable serves every item: its bounds are reset before each draw.
            divider.draw(c);
        }
    }
}

/*
 * Draws a row of filled circles, one per page, centred horizontally. The current page's circle is
 * opaque white and the rest are translucent white. setPageCount also requests layout because the
 * measured width depends on the count, while setCurrentPage only redraws.
 */
package cn.com.iv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.iv.util.DisplayUtil;

/**
 * A centred row of dots, one per page; the current page's dot is solid white, the others
 * half-transparent.
 */
public class StepPagerStrip extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int gap;
    private int pageCount;
    private int currentPage;

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtil.dp2px(context, 3);
        gap = DisplayUtil.dp2px(context, 6);
    }

    public void setPageCount(int count) {
        pageCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is every diameter plus one gap between each neighbouring pair. For example, 4
        // pages at radius 6 px and gap 12 px give 48 + 36 = 84 px, plus padding. Math.max stops
        // zero pages from subtracting a gap.
        int width = pageCount * 2 * radius + Math.max(0, pageCount - 1) * gap + getPaddingLeft() + getPaddingRight();
        int height = 2 * radius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rowWidth = pageCount * 2 * radius + Math.max(0, pageCount - 1) * gap;
        // Starts at the first circle's centre, with the row centred in the whole view width.
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            // A currentPage outside 0..pageCount-1 leaves every circle translucent.
            paint.setColor(i == currentPage ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}

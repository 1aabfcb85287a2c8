/*
 * Builds equal-width TextView tabs inside a rounded accent outline. The selected tab gets a filled
 * rounded background and white text. setTabData rebuilds the tabs and reapplies the remembered
 * selection. A tap either reports a reselect or moves the highlight and then notifies the
 * listener. currentTab is the only selection state, shared by the click handlers and
 * setCurrentTab.
 */
package cn.com.iv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.iv.R;
import cn.com.iv.util.DisplayUtil;

/**
 * A row of segment buttons in an accent-coloured outline; the selected one is filled.
 */
public class SegmentTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final int accent;
    /**
     * Computed once and reused for the outline and for every selected fill, so their corners
     * match.
     */
    private final float radius;
    /**
     * Starts at 0, so the first tab is highlighted after the first setTabData.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        accent = ContextCompat.getColor(context, R.color.colorAccent);
        radius = DisplayUtil.dp2px(context, 4);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(radius);
        outline.setStroke(DisplayUtil.dp2px(context, 1), accent);
        setBackground(outline);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = DisplayUtil.dp2px(getContext(), 6);
            // Horizontal padding is twice the vertical: 6dp top and bottom, 12dp left and right.
            tab.setPadding(padding * 2, padding, padding * 2, padding);
            // A final local lets each click lambda keep its own index.
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    // Tapping the selected tab only reports a reselect; the highlight stays.
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    // The highlight moves before onTabSelect, so the listener already sees the new
                    // tab selected.
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            // Zero width with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the earlier selection if it still exists, otherwise clamps to the last tab:
        // currentTab 3 with two titles becomes 1. An empty array gives -1, which highlights
        // nothing.
        setCurrentTab(Math.min(currentTab, titles.length - 1));
    }

    /**
     * Moves the highlight without calling the listener.
     */
    public void setCurrentTab(int position) {
        // A position outside the tabs is stored but highlights no tab.
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast needs every child to be a tab added by setTabData.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? Color.WHITE : accent);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setCornerRadius(radius);
                fill.setColor(accent);
                tab.setBackground(fill);
            } else {
                // With no background, the parent's outline shows through unselected tabs.
                tab.setBackground(null);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}

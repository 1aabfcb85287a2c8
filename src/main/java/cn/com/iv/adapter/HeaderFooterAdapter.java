/*
 * Places this adapter's data items between a list of header views and a list of footer views in
 * one position space: headers first, then items, then footers. getItemViewType tags header
 * positions 101 and footer positions 102. onCreateViewHolder gives both an empty full-width
 * FrameLayout holder, and onBindViewHolder moves the stored view into it; every other type and
 * position goes to BaseRecyclerAdapter.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that wraps its items with header and footer views; on a grid, headers and footers span the full width.
 */
public abstract class HeaderFooterAdapter<T> extends BaseRecyclerAdapter<T>
{
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    public HeaderFooterAdapter(Context context, List<T> data,RecyclerView.LayoutManager layoutManager)
    {
        super(context, data);
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // With a GridLayoutManager, header and footer rows take every span, so on a 3-column
            // grid a header uses 3 spans and each item 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderPosition(position) || isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isFooterPosition(int position)
    {
        // With 2 headers and 5 items, positions 7 and up are footers.
        return position >= headerViews.size() + items.size();
    }

    @Override
    public T getItem(int position)
    {
        // With 2 headers, position 2 reads items index 0; when the offset would be negative, the
        // raw position is used instead.
        return items.get(position - headerViews.size() >= 0 ? position - headerViews.size() : position);
    }

    public void addHeaderView(View headerView)
    {
        // A view that was already added is ignored; a new header goes at the end of the header
        // block and pushes every item and footer down by one.
        if (!headerViews.contains(headerView))
        {
            headerViews.add(headerView);
            notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void addFooterView(View footerView)
    {
        if (!footerViews.contains(footerView)) {
            footerViews.add(footerView);
            // This is the new last footer's position: 1 header, 4 items and now 2 footers give 1 +
            // 4 + 2 - 1 = 6.
            notifyItemInserted(headerViews.size() + items.size() + footerViews.size() - 1);
        }
    }

    public boolean hasFooters(){
        return footerViews.size()>0;
    }

    public boolean isHeaderPosition(int position)
    {
        return position < headerViews.size();
    }

    /**
     * Returns 2 for header or footer rows and 1 otherwise, without reading any grid's span count.
     */
    public int getSpanSize2(int position){
        return getItemViewType(position) == 101 || getItemViewType(position) == 102 ? 2 : 1;
    }

    public void removeFooterView(View footerView)
    {
        if (footerViews.contains(footerView)) {
            // The position uses the footer's index before it is taken out of the list.
            notifyItemRemoved(headerViews.size() + items.size() + footerViews.indexOf(footerView));
            footerViews.remove(footerView);
        }
    }

    @Override
    public int getItemCount()
    {
        return headerViews.size() + items.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return isHeaderPosition(position) ? 101 : isFooterPosition(position) ? 102 : super
                .getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 101:
                View headerView = headerViews.get(position);
                bindFrameView((FrameViewHolder) holder, headerView);
                break;
            case 102:
                // With 2 headers and 5 items, position 8 binds footer index 1.
                View footerView = footerViews.get(position - items.size() - headerViews.size());
                bindFrameView((FrameViewHolder) holder, footerView);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case 102:
            case 101:
                FrameLayout frameLayout = new FrameLayout(parent.getContext());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FrameViewHolder(frameLayout);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }
    private void bindFrameView(FrameViewHolder holder, View view)
    {
        // A view can have only one parent, so it is taken out of whatever frame it was last bound
        // into before it joins this one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.container.removeAllViews();
        holder.container.addView(view);
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder
    {
        FrameLayout container;

        public FrameViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }
}

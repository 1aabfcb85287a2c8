/*
 * Generic RecyclerView adapter that hands each row to an AdapterItem binder. onCreateViewHolder
 * asks the subclass for a new binder, inflates that binder's layout for the view type, and wraps
 * both in an ItemViewHolder, whose constructor lets the binder cache its views. onBindViewHolder
 * then passes the list item at that position to the same binder. View types come from
 * resolveViewType, and an optional click listener receives the clicked view and its position.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * The caller's list is kept as given, not copied, so changes made to it show up in
     * getItemCount and getItem directly.
     */
    protected List<T> items;
    private Context context;
    private OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * This is called once for each created view holder. Each binder keeps its own view fields, so
     * returning a new instance on every call keeps holders from sharing views.
     */
    public abstract AdapterItem<T> createItemBinder();

    /**
     * Every row gets 100 unless a subclass overrides this. ProductAdapterItem maps any non-zero
     * type to its grid layout, and SettingAdapterItem fills its views only for type 0.
     */
    public int resolveViewType(int position, T item) {
        return 100;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position, getItem(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        ((ItemViewHolder<T>) holder).item.bind(context, position, item, getItemViewType(position));
        if (itemClickListener != null) {
            // The listener is set on every bind and replaces the previous one. Rows bound before
            // setItemClickListener was called get no listener until they are bound again.
            holder.itemView.setOnClickListener((view) -> itemClickListener.onItemClick(view, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem<T> itemBinder = createItemBinder();
        View view = LayoutInflater.from(context).inflate(itemBinder.getLayoutId(viewType), parent, false);
        return new ItemViewHolder<>(view, itemBinder);
    }

    static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        protected AdapterItem<T> item;

        protected ItemViewHolder(View itemView, AdapterItem<T> item) {
            super(itemView);
            this.item = item;
            // Runs once, when the holder is created, so the binder's view fields point into this
            // itemView before any call to bind.
            this.item.bindViews(itemView);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}

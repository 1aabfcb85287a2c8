/*
 * Contract for a per-row binder: it picks a layout for each view type, caches that row's views
 * once through bindViews, then fills them for each item through bind.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutId(int viewType);

    void bind(Context context, int position, T item, int viewType);

    void bindViews(View view);

}

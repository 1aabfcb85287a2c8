package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.ViewHistory;

import java.util.List;

public interface ViewHistoryDao {
    /**
     * Stores a viewed product, replacing an earlier view of the same goods_id.
     */
    void insertViewHistory(ViewHistory viewHistory);

    /**
     * Emits the whole ViewHistory table and emits again when that table changes.
     */
    Flowable<List<ViewHistory>> getAll();
}

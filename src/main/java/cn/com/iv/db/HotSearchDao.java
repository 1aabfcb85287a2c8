package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.HotSearch;

import java.util.List;

public interface HotSearchDao {
    /**
     * Stores the hot searches, replacing rows with the same name.
     */
    void insertAll(List<HotSearch> hotSearches);

    /**
     * Emits the whole HotSearch table and emits again when that table changes.
     */
    Flowable<List<HotSearch>> getAll();
}

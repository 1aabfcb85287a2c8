package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.HotKey;

import java.util.List;

public interface HotKeyDao {
    /**
     * Stores the hot keys, replacing rows with the same name.
     */
    void insertHotKeys(List<HotKey> hotKeys);

    /**
     * Emits the whole HotKey table and emits again when that table changes.
     */
    Flowable<List<HotKey>> getHotKeys();
}

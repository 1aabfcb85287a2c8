package cn.com.iv.db;

import cn.com.iv.model.SettingItem;

import java.util.List;

public interface SettingItemDao {
    /**
     * Stores the items, replacing rows with the same name; it runs synchronously.
     */
    void insertAll(List<SettingItem> items);

    /**
     * Returns the stored items of one location ("middle" or "bottom"); it runs synchronously.
     */
    List<SettingItem> getByLocation(String location);
}

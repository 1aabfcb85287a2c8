package cn.com.iv.db;

import a.a.e_2;

import cn.com.iv.model.CopyConfig;

public interface CopyConfigDao {
    /**
     * Emits the stored copy config.
     */
    e_2<CopyConfig> loadCopyConfig();

    /**
     * Emits the stored copy text.
     */
    e_2<String> loadCopyText();
}

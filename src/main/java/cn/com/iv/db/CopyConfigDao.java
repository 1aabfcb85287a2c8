package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.CopyConfig;

public interface CopyConfigDao {
    /**
     * Replaces the stored copy config with the given one, in one transaction.
     */
    void insertCopyConfig(CopyConfig copyConfig);

    /**
     * Emits the stored copy config.
     */
    Flowable<CopyConfig> loadCopyConfig();

    /**
     * Emits the stored copy text.
     */
    Flowable<String> loadCopyText();
}

package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.Config;

public interface ConfigDao {
    /**
     * Replaces the stored config with the given one, in one transaction.
     */
    void insertConfig(Config config);

    /**
     * Emits the first config row and re-emits when the CONFIG table changes.
     */
    Flowable<Config> loadConfig();

    /**
     * Returns null when no row exists or the column is NULL; it runs the query synchronously.
     */
    Integer getPromptBindPhone();
}

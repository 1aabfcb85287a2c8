package cn.com.iv.db;

import a.a.e_2;

import cn.com.iv.model.Config;

public interface ConfigDao {
    /**
     * Emits the first config row and re-emits when the CONFIG table changes.
     */
    e_2<Config> loadConfig();

    /**
     * Returns null when no row exists or the column is NULL; it runs the query synchronously.
     */
    Integer getPromptBindPhone();
}

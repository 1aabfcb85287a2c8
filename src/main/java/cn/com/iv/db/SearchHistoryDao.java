package cn.com.iv.db;

import io.reactivex.Flowable;

import cn.com.iv.model.SearchHistory;

import java.util.List;

public interface SearchHistoryDao {
    /**
     * Stores a searched word; searching it again replaces the earlier row.
     */
    void insertSearchHistory(SearchHistory searchHistory);

    /**
     * Emits the whole SearchHistory table and emits again when that table changes.
     */
    Flowable<List<SearchHistory>> getSearchHistories();

    void deleteAllSearchHistories();
}

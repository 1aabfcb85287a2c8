/*
 * Room DAO for the SearchHistory table of searched words. insertSearchHistory writes one word per
 * transaction. getSearchHistories returns a Flowable that RxRoom re-queries after every
 * SearchHistory write. deleteAllSearchHistories empties the table, which also triggers that
 * re-query, so subscribers get an empty list.
 */
package cn.com.iv.db;

import io.reactivex.Flowable;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cn.com.iv.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchHistoryDaoImpl implements SearchHistoryDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SearchHistory> insertionAdapter;
    /**
     * Shared DELETE statement; each use must acquire it and release it after the transaction.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a repeated word into an overwrite instead of a constraint
                // failure.
                return "INSERT OR REPLACE INTO `SearchHistory`(`name`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SearchHistory";
            }
        };
    }

    @Override
    public void insertSearchHistory(SearchHistory searchHistory) {
        // A single row still runs in an explicit transaction, so a failed insert leaves the table
        // unchanged.
        database.beginTransaction();
        try {
            insertionAdapter.insert(searchHistory);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<SearchHistory>> getSearchHistories() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchHistory", 0);
        return RxRoom.createFlowable(database, new String[] {"SearchHistory"}, new Callable<List<SearchHistory>>() {
            // Releases the pooled query only when the callable is collected, since call repeats on
            // each change.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<SearchHistory> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    // An empty table yields an empty list, not null.
                    final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new SearchHistory(_cursor.getString(_cursorIndexOfName)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteAllSearchHistories() {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release happens in finally, so the statement returns to the shared slot even when
            // the delete throws.
            deleteAllStatement.release(_stmt);
        }
    }
}

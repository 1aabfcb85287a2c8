/*
 * Room DAO for the HotSearch table, whose rows hold a name, keyword and icon. insertAll writes a
 * batch in one transaction through an INSERT OR REPLACE adapter. getAll returns a Flowable that
 * RxRoom re-runs after each HotSearch write, rebuilding the full list.
 */
package cn.com.iv.db;

import io.reactivex.Flowable;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import cn.com.iv.model.HotSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class HotSearchDaoImpl implements HotSearchDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<HotSearch> insertionAdapter;

    public HotSearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HotSearch>(database) {
            @Override
            public String createQuery() {
                // Placeholder positions 1, 2 and 3 stand for name, keyword and icon; bind must
                // keep this order.
                return "INSERT OR REPLACE INTO `HotSearch`(`name`,`keyword`,`icon`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HotSearch value) {
                // A null field binds SQL NULL; for example, a search with no icon binds text at 1
                // and 2 and NULL at 3.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getKeyword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeyword());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIcon());
                }
            }
        };
    }

    @Override
    public void insertAll(List<HotSearch> hotSearches) {
        database.beginTransaction();
        try {
            // One transaction covers the whole list, so a failing row also rolls back the rows
            // inserted before it.
            insertionAdapter.insert(hotSearches);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<HotSearch>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HotSearch", 0);
        return RxRoom.createFlowable(database, new String[] {"HotSearch"}, new Callable<List<HotSearch>>() {
            // The pooled query lives as long as the callable, because the Flowable calls it again
            // on each change.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HotSearch> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // All three indexes are resolved once before the loop; a missing column throws
                    // before any row is read.
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final List<HotSearch> _result = new ArrayList<HotSearch>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The HotSearch constructor takes name, keyword and icon in that order,
                        // matching the insert's column order.
                        _result.add(new HotSearch(_cursor.getString(_cursorIndexOfName),
                                _cursor.getString(_cursorIndexOfKeyword), _cursor.getString(_cursorIndexOfIcon)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}

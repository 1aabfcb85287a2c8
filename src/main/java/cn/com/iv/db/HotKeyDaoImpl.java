/*
 * Room DAO for the HotKey table, whose rows carry only a name. insertHotKeys writes a list in one
 * transaction. getHotKeys returns a Flowable that RxRoom re-queries after each HotKey write,
 * mapping every row to a HotKey.
 */
package cn.com.iv.db;

import io.reactivex.Flowable;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import cn.com.iv.model.HotKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class HotKeyDaoImpl implements HotKeyDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<HotKey> insertionAdapter;

    public HotKeyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HotKey>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a conflicting row be overwritten instead of aborting the batch.
                return "INSERT OR REPLACE INTO `HotKey`(`name`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HotKey value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
            }
        };
    }

    @Override
    public void insertHotKeys(List<HotKey> hotKeys) {
        database.beginTransaction();
        try {
            // The whole list goes in one transaction: a failure anywhere rolls back every row of
            // the batch, and an empty list commits nothing.
            insertionAdapter.insert(hotKeys);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<HotKey>> getHotKeys() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HotKey", 0);
        return RxRoom.createFlowable(database, new String[] {"HotKey"}, new Callable<List<HotKey>>() {
            // Releases the pooled query when the callable is collected, since call may run many
            // times.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HotKey> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // The column index is looked up once, before the loop, and the lookup throws
                    // if name is missing.
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    // The list is sized from the row count; an empty table yields an empty list,
                    // never null.
                    final List<HotKey> _result = new ArrayList<HotKey>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new HotKey(_cursor.getString(_cursorIndexOfName)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}

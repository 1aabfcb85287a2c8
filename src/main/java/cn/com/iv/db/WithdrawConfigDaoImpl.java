/*
 * Keeps the list of withdraw amounts in the WithdrawConfig table. insertWithdrawConfigs clears the
 * table and inserts the new list in one transaction. getWithdrawConfigs returns a Flowable that
 * re-queries the rows of one type each time the table changes. Amounts may be null; they are
 * stored as NULL and read back as null.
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

import cn.com.iv.model.WithdrawConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class WithdrawConfigDaoImpl implements WithdrawConfigDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<WithdrawConfig> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public WithdrawConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WithdrawConfig>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WithdrawConfig`(`money`,`realMoney`,`type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WithdrawConfig value) {
                // getMoney and getRealMoney can be null, so they are checked before bindLong. type
                // has no such check and is always bound as a number.
                if (value.getMoney() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getMoney());
                }
                if (value.getRealMoney() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getRealMoney());
                }
                stmt.bindLong(3, value.getType());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM WithdrawConfig";
            }
        };
    }

    @Override
    public void insertWithdrawConfigs(List<WithdrawConfig> configs) {
        // The delete and the inserts share one transaction, so if an insert throws, the rollback
        // also undoes the delete and the old amounts stay. An empty list leaves the table empty.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            insertionAdapter.insert(configs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction so the shared DELETE can be acquired again on the next
            // call.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<WithdrawConfig>> getWithdrawConfigs(int type) {
        // The type is bound once here and every re-run of the Callable reuses it, so a Flowable
        // built for type 1 only ever emits rows whose type is 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WithdrawConfig WHERE type = ?", 1);
        _statement.bindLong(1, type);
        return RxRoom.createFlowable(database, new String[] {"WithdrawConfig"}, new Callable<List<WithdrawConfig>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<WithdrawConfig> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Indexes are found once per query, before the loop, rather than once per row.
                    final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
                    final int _cursorIndexOfRealMoney = _cursor.getColumnIndexOrThrow("realMoney");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final List<WithdrawConfig> _result = new ArrayList<WithdrawConfig>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // NULL amounts stay null instead of being read as 0.
                        final Integer _tmpMoney = _cursor.isNull(_cursorIndexOfMoney) ? null : _cursor.getInt(_cursorIndexOfMoney);
                        final Integer _tmpRealMoney = _cursor.isNull(_cursorIndexOfRealMoney) ? null : _cursor.getInt(_cursorIndexOfRealMoney);
                        // type is read with getInt and has no null check, unlike the two amounts.
                        _result.add(new WithdrawConfig(_tmpMoney, _tmpRealMoney, _cursor.getInt(_cursorIndexOfType)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}

/*
 * Room DAO for the CopyConfig table, which holds a single row of display texts. insertCopyConfig
 * clears the table and inserts the new row in one transaction, so after it commits the table holds
 * exactly the new row. loadCopyConfig reads the whole row and loadCopyText reads only its
 * freeze_capital_title column. Both return Flowables that RxRoom re-queries whenever CopyConfig is
 * written, so every write reaches the subscribers of both.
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

import cn.com.iv.model.CopyConfig;

import java.util.concurrent.Callable;

public class CopyConfigDaoImpl implements CopyConfigDao
{
    /**
     * Shared by every method; each query and transaction runs against it.
     */
    private final RoomDatabase database;
    /**
     * Builds and binds the INSERT OR REPLACE statement for one CopyConfig.
     */
    private final EntityInsertionAdapter<CopyConfig> insertionAdapter;
    /**
     * Reusable DELETE of every row; each use must pair acquire with release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public CopyConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CopyConfig>(database) {
            @Override
            public String createQuery() {
                // The twelve columns here set placeholder positions 1 to 12, and bind must follow
                // the same order; reordering one side alone shifts every later value into the
                // wrong column.
                return "INSERT OR REPLACE INTO `CopyConfig`(`share_apprentice_title`,`share_apprentice_desc`,`withdraw_top_msg`,`wechat_withdraw_msg`,`alipay_withdraw_msg`,`phonebill_withdraw_msg`,`wechat_withdraw_top_msg`,`alipay_withdraw_top_msg`,`phonebill_withdraw_top_msg`,`freeze_capital_title`,`search_word`,`login_top_msg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CopyConfig value) {
                // A getter that returns null binds SQL NULL at its position, and a non-null value
                // binds as text. For example, a config with only search_word set binds text at 11
                // and NULL at the other eleven positions.
                if (value.getShare_apprentice_title() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getShare_apprentice_title());
                }
                if (value.getShare_apprentice_desc() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getShare_apprentice_desc());
                }
                if (value.getWithdraw_top_msg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWithdraw_top_msg());
                }
                if (value.getWechat_withdraw_msg() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWechat_withdraw_msg());
                }
                if (value.getAlipay_withdraw_msg() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAlipay_withdraw_msg());
                }
                if (value.getPhonebill_withdraw_msg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPhonebill_withdraw_msg());
                }
                if (value.getWechat_withdraw_top_msg() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWechat_withdraw_top_msg());
                }
                if (value.getAlipay_withdraw_top_msg() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAlipay_withdraw_top_msg());
                }
                if (value.getPhonebill_withdraw_top_msg() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPhonebill_withdraw_top_msg());
                }
                if (value.getFreeze_capital_title() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFreeze_capital_title());
                }
                if (value.getSearch_word() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSearch_word());
                }
                if (value.getLogin_top_msg() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLogin_top_msg());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CopyConfig";
            }
        };
    }

    @Override
    public void insertCopyConfig(CopyConfig copyConfig) {
        // The table keeps one copy config: the stored one is deleted in the same transaction.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // The delete runs inside the same transaction as the insert. If the insert throws,
        // setTransactionSuccessful is skipped, endTransaction rolls back and the old row survives.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            insertionAdapter.insert(copyConfig);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to its SharedSQLiteStatement only after the transaction
            // ends, including on failure.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<CopyConfig> loadCopyConfig() {
        // LIMIT 1 keeps the read to the single row the insert method maintains; the query takes no
        // arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CopyConfig LIMIT 1", 0);
        // Listening on the CopyConfig table makes RxRoom run call again after each write to it.
        return RxRoom.createFlowable(database, new String[] {"CopyConfig"}, new Callable<CopyConfig>() {
            // The pooled query is released when the callable is garbage collected, not after each
            // call, because call runs again on every table change.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public CopyConfig call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final CopyConfig _result;
                    // An empty table gives a null result instead of an object with null fields.
                    if (_cursor.moveToFirst()) {
                        _result = new CopyConfig();
                        // getColumnIndexOrThrow throws if the table lacks the column, so a renamed
                        // column fails here instead of reading nulls.
                        _result.setShare_apprentice_title(_cursor.getString(_cursor.getColumnIndexOrThrow("share_apprentice_title")));
                        _result.setShare_apprentice_desc(_cursor.getString(_cursor.getColumnIndexOrThrow("share_apprentice_desc")));
                        _result.setWithdraw_top_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("withdraw_top_msg")));
                        _result.setWechat_withdraw_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("wechat_withdraw_msg")));
                        _result.setAlipay_withdraw_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("alipay_withdraw_msg")));
                        _result.setPhonebill_withdraw_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("phonebill_withdraw_msg")));
                        _result.setWechat_withdraw_top_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("wechat_withdraw_top_msg")));
                        _result.setAlipay_withdraw_top_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("alipay_withdraw_top_msg")));
                        _result.setPhonebill_withdraw_top_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("phonebill_withdraw_top_msg")));
                        _result.setFreeze_capital_title(_cursor.getString(_cursor.getColumnIndexOrThrow("freeze_capital_title")));
                        _result.setSearch_word(_cursor.getString(_cursor.getColumnIndexOrThrow("search_word")));
                        _result.setLogin_top_msg(_cursor.getString(_cursor.getColumnIndexOrThrow("login_top_msg")));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor closes on every path, including a throwing column lookup.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<String> loadCopyText() {
        // The copy text is the frozen-money description, freeze_capital_title.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT freeze_capital_title FROM CopyConfig LIMIT 1", 0);
        // Like loadCopyConfig, this re-queries after every CopyConfig write, even one that leaves
        // freeze_capital_title unchanged.
        return RxRoom.createFlowable(database, new String[] {"CopyConfig"}, new Callable<String>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public String call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Index 0 is the only selected column. The result is null both for an empty
                    // table and for a stored row whose freeze_capital_title is NULL, so callers
                    // cannot tell the two cases apart.
                    return _cursor.moveToFirst() ? _cursor.getString(0) : null;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}

/*
 * Implements ConfigDao over a RoomDatabase for a Config table kept at one row. insertConfig
 * deletes every row and then inserts the given config in one transaction. loadConfig wraps a
 * first-row query in an RxRoom Flowable that emits again after the table changes.
 * getPromptBindPhone reads one column once, on the calling thread. The insert and delete
 * statements are built once in the constructor and reused.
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

import cn.com.iv.model.Config;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ConfigDaoImpl implements ConfigDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Config> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    public ConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Config>(database) {
            @Override
            public String createQuery() {
                // There are thirteen columns in a fixed order, and bind below must fill positions
                // 1 to 13 in exactly this order. Adding a column means changing this statement,
                // the binds and the reads in loadConfig together.
                return "INSERT OR IGNORE INTO `Config`(`taobaoke_pid`,`server_url`,`share_url`,`logo`,`wechat_cash_open`,`alipay_cash_open`," +
                        "`phonebill_cash_open`,`share_type`,`is_use_safe_check`,`is_goods_share`,`find_coupon_show`,`coupon_information_callback`,`is_prompt_bind_phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Config value) {
                // The four text columns bind SQL NULL when the getter returns null; the nine
                // numeric columns, 5 to 13, are bound directly as longs.
                if (value.getTaobaoke_pid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaobaoke_pid());
                }
                if (value.getServer_url() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getServer_url());
                }
                if (value.getShare_url() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getShare_url());
                }
                if (value.getLogo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLogo());
                }
                stmt.bindLong(5, value.getWechat_cash_open());
                stmt.bindLong(6, value.getAlipay_cash_open());
                stmt.bindLong(7, value.getPhonebill_cash_open());
                stmt.bindLong(8, value.getShare_type());
                stmt.bindLong(9, value.getIs_use_safe_check());
                stmt.bindLong(10, value.getIs_goods_share());
                stmt.bindLong(11, value.getFind_coupon_show());
                // This is the column that AppDatabase's version 1 to 2 migration adds; every
                // insert here writes it.
                stmt.bindLong(12, value.getCoupon_information_callback());
                stmt.bindLong(13, value.getIs_prompt_bind_phone());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row; CONFIG names the same table as `Config` because SQLite table
                // names ignore case.
                return "DELETE  FROM CONFIG";
            }
        };
    }

    @Override
    public void insertConfig(Config config) {
        // The table keeps one config: the stored one is deleted first, since OR IGNORE would
        // otherwise keep an old row with the same pid.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // If the insert throws after the delete, the transaction is never marked successful,
            // so endTransaction rolls back and the old row stays.
            _stmt.executeUpdateDelete();
            insertionAdapter.insert(config);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Integer getPromptBindPhone() {
        // This is a one-time read on the caller's thread, with no Flowable; AppDatabase allows
        // such queries on the main thread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_prompt_bind_phone FROM CONFIG LIMIT 1", 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final Integer _result;
            // Returns null both for an empty table and for a stored NULL, so callers cannot tell
            // the two apart; a stored 1 returns Integer 1.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released as soon as the cursor closes because it runs only once, unlike
            // the Flowable queries, which keep theirs until finalize.
            _statement.release();
        }

    }

    @Override
    public Flowable<Config> loadConfig() {
        // LIMIT 1 reads at most one row; insertConfig keeps the table at one row, so this is that
        // row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CONFIG LIMIT 1", 0);
        return RxRoom.createFlowable(database, new String[] {"CONFIG"}, new Callable<Config>() {
            @Override
            protected void finalize() {
                // Released only when the callable is finalized, because the statement is reused on
                // every re-run after the CONFIG table changes.
                _statement.release();
            }

            @Override
            public Config call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfTaobaokePid = _cursor.getColumnIndexOrThrow("taobaoke_pid");
                    final int _cursorIndexOfServerUrl = _cursor.getColumnIndexOrThrow("server_url");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
                    final int _cursorIndexOfWechatCashOpen = _cursor.getColumnIndexOrThrow("wechat_cash_open");
                    final int _cursorIndexOfAlipayCashOpen = _cursor.getColumnIndexOrThrow("alipay_cash_open");
                    final int _cursorIndexOfPhonebillCashOpen = _cursor.getColumnIndexOrThrow("phonebill_cash_open");
                    final int _cursorIndexOfShareType = _cursor.getColumnIndexOrThrow("share_type");
                    final int _cursorIndexOfIsUseSafeCheck = _cursor.getColumnIndexOrThrow("is_use_safe_check");
                    final int _cursorIndexOfIsGoodsShare = _cursor.getColumnIndexOrThrow("is_goods_share");
                    final int _cursorIndexOfFindCouponShow = _cursor.getColumnIndexOrThrow("find_coupon_show");
                    final int _cursorIndexOfCouponInformationCallback = _cursor.getColumnIndexOrThrow("coupon_information_callback");
                    final int _cursorIndexOfIsPromptBindPhone = _cursor.getColumnIndexOrThrow("is_prompt_bind_phone");
                    final Config _result;
                    // With no row, the callable returns null rather than an empty Config.
                    if(_cursor.moveToFirst()) {
                        _result = new Config();
                        _result.setTaobaoke_pid(_cursor.getString(_cursorIndexOfTaobaokePid));
                        _result.setServer_url(_cursor.getString(_cursorIndexOfServerUrl));
                        _result.setShare_url(_cursor.getString(_cursorIndexOfShareUrl));
                        _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
                        // Each column index was found by name above, so the order of these setters
                        // need not match the table's column order.
                        _result.setWechat_cash_open(_cursor.getInt(_cursorIndexOfWechatCashOpen));
                        _result.setAlipay_cash_open(_cursor.getInt(_cursorIndexOfAlipayCashOpen));
                        _result.setPhonebill_cash_open(_cursor.getInt(_cursorIndexOfPhonebillCashOpen));
                        _result.setShare_type(_cursor.getInt(_cursorIndexOfShareType));
                        _result.setIs_use_safe_check(_cursor.getInt(_cursorIndexOfIsUseSafeCheck));
                        _result.setIs_goods_share(_cursor.getInt(_cursorIndexOfIsGoodsShare));
                        _result.setFind_coupon_show(_cursor.getInt(_cursorIndexOfFindCouponShow));
                        _result.setCoupon_information_callback(_cursor.getInt(_cursorIndexOfCouponInformationCallback));
                        _result.setIs_prompt_bind_phone(_cursor.getInt(_cursorIndexOfIsPromptBindPhone));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}

/*
 * Stores and reads User rows through Room's support classes: one insertion adapter writes a whole
 * User, a set of single-statement SQL objects changes one column or clears the table, and queries
 * turn cursor rows into User objects through readUser. The reactive reads (loadUsers, observeUser)
 * hand a Callable to RxRoom keyed on the "User" table, so they run again after writes such as
 * insertUser or the update methods change it. Every write runs inside a database transaction that
 * is committed only after the statement succeeds. Each statement acquired for a write is released
 * afterwards so Room can reuse it.
 */
package cn.com.iv.db;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cn.com.iv.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserDaoImpl implements UserDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<User> insertionAdapter;
    /**
     * Each shared statement holds fixed SQL and is acquired and released around one use in
     * execute, so the same compiled statement can serve repeated calls.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement updateNicknameStatement;
    private final SharedSQLiteStatement updateAvatarStatement;
    private final SharedSQLiteStatement updatePhoneStatement;
    private final SharedSQLiteStatement updateZfbuidStatement;
    private final SharedSQLiteStatement updateTbopenidStatement;
    private final SharedSQLiteStatement updateMessageStateStatement;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        // Writes all 28 columns. The placeholders in createQuery and the indexes in bind must stay
        // in the same order, so adding a column means changing both of them and readUser.
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: a refreshed user from the server overwrites the stored row.
                return "INSERT OR REPLACE INTO `User`(`userid`,`nickname`,`avatar`,`mobile`,`money`,`total_money`,`all_money`,`freeze_money`,`invite_num`,`is_sign`,`regist_time`,`notice_point`,`is_receive_newpack`,`is_binding_taobao`,`apppid`,`rate`,`siteid`,`adzoneid`,`tbuid`,`sign`,`wxkf`,`qqkf`,`qqqun`,`dhkf`,`fxurl`,`tbopenid`,`zt`,`zfbuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                bindString(stmt, 1, value.getUserid());
                bindString(stmt, 2, value.getNickname());
                bindString(stmt, 3, value.getAvatar());
                bindString(stmt, 4, value.getMobile());
                bindString(stmt, 5, value.getMoney());
                bindString(stmt, 6, value.getTotal_money());
                bindString(stmt, 7, value.getAll_money());
                bindString(stmt, 8, value.getFreeze_money());
                bindString(stmt, 9, value.getInvite_num());
                bindString(stmt, 10, value.getIs_sign());
                bindString(stmt, 11, value.getRegist_time());
                bindString(stmt, 12, value.getNotice_point());
                bindString(stmt, 13, value.getIs_receive_newpack());
                // is_binding_taobao is bound with bindLong, so unlike the string columns it has no
                // NULL path.
                stmt.bindLong(14, value.getIs_binding_taobao());
                bindString(stmt, 15, value.getApppid());
                bindString(stmt, 16, value.getRate());
                bindString(stmt, 17, value.getSiteid());
                bindString(stmt, 18, value.getAdzoneid());
                bindString(stmt, 19, value.getTbuid());
                bindString(stmt, 20, value.getSign());
                bindString(stmt, 21, value.getWxkf());
                bindString(stmt, 22, value.getQqkf());
                bindString(stmt, 23, value.getQqqun());
                bindString(stmt, 24, value.getDhkf());
                bindString(stmt, 25, value.getFxurl());
                bindString(stmt, 26, value.getTbopenid());
                bindString(stmt, 27, value.getZt());
                bindString(stmt, 28, value.getZfbuid());
            }
        };
        this.deleteAllStatement = statement(database, "DELETE FROM User");
        this.updateNicknameStatement = statement(database, "UPDATE User SET nickname = ?");
        this.updateAvatarStatement = statement(database, "UPDATE User SET avatar = ?");
        this.updatePhoneStatement = statement(database, "UPDATE User SET mobile = ?");
        this.updateZfbuidStatement = statement(database, "UPDATE User SET zfbuid = ?");
        this.updateTbopenidStatement = statement(database, "UPDATE User SET tbopenid = ?");
        this.updateMessageStateStatement = statement(database, "UPDATE User SET notice_point = ?");
    }

    /**
     * Wraps fixed SQL in a SharedSQLiteStatement so the constructor can build each single-column
     * update without a separate anonymous class.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /** Binds a string, or NULL when it is missing (shared by the DAOs written in this style). */
    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        // The null check keeps a missing value away from bindString, which on the framework
        // statement refuses null.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Copies the row the cursor currently points at into a new User, so the caller must have moved
     * the cursor onto a row first. Columns are found by name, so the SELECT may list them in any
     * order, but a missing column makes getColumnIndexOrThrow throw.
     */
    private static User readUser(Cursor cursor) {
        final User user = new User();
        user.setUserid(cursor.getString(cursor.getColumnIndexOrThrow("userid")));
        user.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
        user.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
        user.setMobile(cursor.getString(cursor.getColumnIndexOrThrow("mobile")));
        user.setMoney(cursor.getString(cursor.getColumnIndexOrThrow("money")));
        user.setTotal_money(cursor.getString(cursor.getColumnIndexOrThrow("total_money")));
        user.setAll_money(cursor.getString(cursor.getColumnIndexOrThrow("all_money")));
        user.setFreeze_money(cursor.getString(cursor.getColumnIndexOrThrow("freeze_money")));
        user.setInvite_num(cursor.getString(cursor.getColumnIndexOrThrow("invite_num")));
        user.setIs_sign(cursor.getString(cursor.getColumnIndexOrThrow("is_sign")));
        user.setRegist_time(cursor.getString(cursor.getColumnIndexOrThrow("regist_time")));
        user.setNotice_point(cursor.getString(cursor.getColumnIndexOrThrow("notice_point")));
        user.setIs_receive_newpack(cursor.getString(cursor.getColumnIndexOrThrow("is_receive_newpack")));
        user.setIs_binding_taobao(cursor.getInt(cursor.getColumnIndexOrThrow("is_binding_taobao")));
        user.setApppid(cursor.getString(cursor.getColumnIndexOrThrow("apppid")));
        user.setRate(cursor.getString(cursor.getColumnIndexOrThrow("rate")));
        user.setSiteid(cursor.getString(cursor.getColumnIndexOrThrow("siteid")));
        user.setAdzoneid(cursor.getString(cursor.getColumnIndexOrThrow("adzoneid")));
        user.setTbuid(cursor.getString(cursor.getColumnIndexOrThrow("tbuid")));
        user.setSign(cursor.getString(cursor.getColumnIndexOrThrow("sign")));
        user.setWxkf(cursor.getString(cursor.getColumnIndexOrThrow("wxkf")));
        user.setQqkf(cursor.getString(cursor.getColumnIndexOrThrow("qqkf")));
        user.setQqqun(cursor.getString(cursor.getColumnIndexOrThrow("qqqun")));
        user.setDhkf(cursor.getString(cursor.getColumnIndexOrThrow("dhkf")));
        user.setFxurl(cursor.getString(cursor.getColumnIndexOrThrow("fxurl")));
        user.setTbopenid(cursor.getString(cursor.getColumnIndexOrThrow("tbopenid")));
        user.setZt(cursor.getString(cursor.getColumnIndexOrThrow("zt")));
        user.setZfbuid(cursor.getString(cursor.getColumnIndexOrThrow("zfbuid")));
        return user;
    }

    @Override
    public Flowable<List<User>> loadUsers() {
        // The statement outlives this method. The Callable re-runs the query each time the User
        // table changes, so the statement is released only in finalize, not after the first query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User", 0);
        return RxRoom.createFlowable(database, new String[] {"User"}, new Callable<List<User>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<User> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // The list is presized from getCount, and an empty table gives an empty list
                    // rather than null.
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readUser(_cursor));
                    }
                    return _result;
                } finally {
                    // Closed in finally so a throw from readUser still frees the cursor.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Maybe<User> getUser() {
        // Maybe.fromCallable completes without a value when the callable returns null, so an empty
        // table gives an empty Maybe, not an error.
        return Maybe.fromCallable(firstUser());
    }

    @Override
    public Flowable<User> observeUser() {
        // RxRoom drops the null of an empty table, so nothing is emitted until a user is stored.
        return RxRoom.createFlowable(database, new String[] {"User"}, firstUser());
    }

    /**
     * Reads the first stored user, or null when the table is empty.
     */
    private Callable<User> firstUser() {
        // Each call acquires its own statement, which the returned Callable keeps and releases in
        // finalize. The query has no ORDER BY, so if several rows are stored it does not fix which
        // one comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
        return new Callable<User>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public User call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // moveToFirst both positions the cursor for readUser and reports whether any
                    // row exists.
                    return _cursor.moveToFirst() ? readUser(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }
        };
    }

    @Override
    public String getUserId() {
        // Runs synchronously on the calling thread, unlike the reactive reads. The statement is
        // released at once in finally because nothing reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT userid FROM User LIMIT 1", 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Only userid is selected, so it is column 0, and an empty table gives null.
            return _cursor.moveToFirst() ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertUser(User user) {
        // endTransaction without setTransactionSuccessful rolls back, so if insert throws nothing
        // is written.
        database.beginTransaction();
        try {
            insertionAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteUser() {
        // DELETE has no placeholder, so no value is bound. The return value is the number of rows
        // removed, for example 1 when one user was stored.
        return execute(deleteAllStatement, null, false);
    }

    @Override
    public void updateNickname(String nickname) {
        // The UPDATE statements have no WHERE clause, so each one changes that column in every
        // stored row, and a null argument stores NULL.
        execute(updateNicknameStatement, nickname, true);
    }

    @Override
    public void updateAvatar(String avatar) {
        execute(updateAvatarStatement, avatar, true);
    }

    @Override
    public void updatePhone(String mobile) {
        execute(updatePhoneStatement, mobile, true);
    }

    @Override
    public void updateZfbuid(String zfbuid) {
        execute(updateZfbuidStatement, zfbuid, true);
    }

    @Override
    public void updateTbopenid(String tbopenid) {
        execute(updateTbopenidStatement, tbopenid, true);
    }

    @Override
    public void updateMessageState(String noticePoint) {
        execute(updateMessageStateStatement, noticePoint, true);
    }

    /**
     * Runs an UPDATE or DELETE in a transaction, binding value as its one parameter when it has
     * one, and returns the number of rows changed.
     */
    private int execute(SharedSQLiteStatement statement, String value, boolean hasParameter) {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back to Room whether the update succeeds or throws.
        final SupportSQLiteStatement _stmt = statement.acquire();
        database.beginTransaction();
        try {
            // Skipping the bind matters for the DELETE, which has no parameter at index 1. For
            // example, updateNickname("abc") binds "abc" at 1 and, with one stored user, returns
            // 1.
            if (hasParameter) {
                bindString(_stmt, 1, value);
            }
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            statement.release(_stmt);
        }
    }
}

/*
 * Room DAO for the SettingItem table. Unlike the other DAOs here, neither method returns a
 * Flowable. insertAll and getByLocation both run on the caller's thread, and a read does not
 * update when the table later changes. insertAll stores a batch through an INSERT OR REPLACE
 * adapter in one transaction. getByLocation filters rows by their location column and builds one
 * SettingItem per row.
 */
package cn.com.iv.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cn.com.iv.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingItemDaoImpl implements SettingItemDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SettingItem> insertionAdapter;

    public SettingItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SettingItem>(database) {
            @Override
            public String createQuery() {
                // The twelve columns fix positions 1 to 12, and bind passes the getters in exactly
                // this order; a column added here needs a bind call at the matching position.
                return "INSERT OR REPLACE INTO `SettingItem`(`item_type`,`name`,`desc`,`image`,`icon`,`action`,`is_wap`,`is_login`,`scheme`,`url`,`location`,`catid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SettingItem value) {
                // Each value goes through UserDaoImpl.bindString with its position, from item_type
                // at 1 to catid at 12.
                UserDaoImpl.bindString(stmt, 1, value.getItem_type());
                UserDaoImpl.bindString(stmt, 2, value.getName());
                UserDaoImpl.bindString(stmt, 3, value.getDesc());
                UserDaoImpl.bindString(stmt, 4, value.getImage());
                UserDaoImpl.bindString(stmt, 5, value.getIcon());
                UserDaoImpl.bindString(stmt, 6, value.getAction());
                UserDaoImpl.bindString(stmt, 7, value.getIs_wap());
                UserDaoImpl.bindString(stmt, 8, value.getIs_login());
                UserDaoImpl.bindString(stmt, 9, value.getScheme());
                UserDaoImpl.bindString(stmt, 10, value.getUrl());
                UserDaoImpl.bindString(stmt, 11, value.getLocation());
                UserDaoImpl.bindString(stmt, 12, value.getCatid());
            }
        };
    }

    @Override
    public void insertAll(List<SettingItem> items) {
        database.beginTransaction();
        try {
            // One transaction covers the batch, so a failing item rolls back every item of the
            // call.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<SettingItem> getByLocation(String location) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SettingItem WHERE location = ?", 1);
        // A null location binds SQL NULL, and location = NULL is never true in SQL, so null
        // returns an empty list rather than the rows with no location.
        if (location == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, location);
        }
        // The query runs right away on the calling thread.
        final Cursor _cursor = database.query(_statement);
        try {
            final List<SettingItem> _result = new ArrayList<SettingItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SettingItem _item = new SettingItem();
                // Column indexes are looked up by name on each row, and a missing column throws.
                _item.setItem_type(_cursor.getString(_cursor.getColumnIndexOrThrow("item_type")));
                _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
                _item.setDesc(_cursor.getString(_cursor.getColumnIndexOrThrow("desc")));
                _item.setImage(_cursor.getString(_cursor.getColumnIndexOrThrow("image")));
                _item.setIcon(_cursor.getString(_cursor.getColumnIndexOrThrow("icon")));
                _item.setAction(_cursor.getString(_cursor.getColumnIndexOrThrow("action")));
                _item.setIs_wap(_cursor.getString(_cursor.getColumnIndexOrThrow("is_wap")));
                _item.setIs_login(_cursor.getString(_cursor.getColumnIndexOrThrow("is_login")));
                _item.setScheme(_cursor.getString(_cursor.getColumnIndexOrThrow("scheme")));
                _item.setUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("url")));
                _item.setLocation(_cursor.getString(_cursor.getColumnIndexOrThrow("location")));
                _item.setCatid(_cursor.getString(_cursor.getColumnIndexOrThrow("catid")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // This statement is released in finally right after the read, since no Flowable keeps
            // it for later re-runs as in the other DAOs.
            _cursor.close();
            _statement.release();
        }
    }
}

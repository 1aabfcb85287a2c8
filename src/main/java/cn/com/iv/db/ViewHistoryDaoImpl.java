/*
 * Writes and reads viewed products in the ViewHistory table through Room's support classes.
 * insertViewHistory binds one ViewHistory into an INSERT OR REPLACE inside a transaction. getAll
 * gives RxRoom a Callable that turns every row back into a ViewHistory; RxRoom runs it again
 * whenever that table changes. String columns go through UserDaoImpl.bindString, so missing fields
 * become NULL.
 */
package cn.com.iv.db;

import io.reactivex.Flowable;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import cn.com.iv.model.ViewHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ViewHistoryDaoImpl implements ViewHistoryDao
{
    private final RoomDatabase database;
    /**
     * Holds the compiled INSERT OR REPLACE, and EntityInsertionAdapter binds each entity through
     * bind before running it.
     */
    private final EntityInsertionAdapter<ViewHistory> insertionAdapter;

    public ViewHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        // The 19 placeholders line up one-to-one with the column list and with the indexes in
        // bind. A new column must be added to the column list, the placeholders, bind and getAll
        // together.
        this.insertionAdapter = new EntityInsertionAdapter<ViewHistory>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ViewHistory`(`goods_id`,`item_iid`,`open_iid`,`sale_volume`,`title`,`image`,`detail_url`,`post_fee`,`reserve_price`,`promotion_price`,`real_price`,`shop_coupon`,`coupon_status`,`coupon_price`,`coupon_end_time`,`coupon_url`,`commision`,`reward`,`tkrates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ViewHistory value) {
                UserDaoImpl.bindString(stmt, 1, value.getGoods_id());
                UserDaoImpl.bindString(stmt, 2, value.getItem_iid());
                UserDaoImpl.bindString(stmt, 3, value.getOpen_iid());
                UserDaoImpl.bindString(stmt, 4, value.getSale_volume());
                UserDaoImpl.bindString(stmt, 5, value.getTitle());
                UserDaoImpl.bindString(stmt, 6, value.getImage());
                UserDaoImpl.bindString(stmt, 7, value.getDetail_url());
                // post_fee is the one numeric column. It is bound as a double with no NULL path
                // and read back with getDouble in getAll.
                stmt.bindDouble(8, value.getPost_fee());
                UserDaoImpl.bindString(stmt, 9, value.getReserve_price());
                UserDaoImpl.bindString(stmt, 10, value.getPromotion_price());
                UserDaoImpl.bindString(stmt, 11, value.getReal_price());
                UserDaoImpl.bindString(stmt, 12, value.getShop_coupon());
                UserDaoImpl.bindString(stmt, 13, value.getCoupon_status());
                UserDaoImpl.bindString(stmt, 14, value.getCoupon_price());
                UserDaoImpl.bindString(stmt, 15, value.getCoupon_end_time());
                UserDaoImpl.bindString(stmt, 16, value.getCoupon_url());
                UserDaoImpl.bindString(stmt, 17, value.getCommision());
                UserDaoImpl.bindString(stmt, 18, value.getReward());
                UserDaoImpl.bindString(stmt, 19, value.getTkrates());
            }
        };
    }

    @Override
    public void insertViewHistory(ViewHistory viewHistory) {
        // If insert throws, endTransaction runs without setTransactionSuccessful and the row is
        // rolled back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(viewHistory);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<ViewHistory>> getAll() {
        // Released only in finalize, because the Callable re-runs this statement on every change
        // to ViewHistory while the Flowable is in use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ViewHistory", 0);
        return RxRoom.createFlowable(database, new String[] {"ViewHistory"}, new Callable<List<ViewHistory>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<ViewHistory> call() throws Exception {
                // The query has no ORDER BY, so it does not tie the order of the list to the order
                // in which products were viewed.
                final Cursor _cursor = database.query(_statement);
                try {
                    // The list is presized from getCount, and an empty table yields an empty list.
                    final List<ViewHistory> _result = new ArrayList<ViewHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ViewHistory _item = new ViewHistory();
                        // Column indexes are looked up by name for each row. A missing column
                        // makes getColumnIndexOrThrow throw, and the query fails.
                        _item.setGoods_id(_cursor.getString(_cursor.getColumnIndexOrThrow("goods_id")));
                        _item.setItem_iid(_cursor.getString(_cursor.getColumnIndexOrThrow("item_iid")));
                        _item.setOpen_iid(_cursor.getString(_cursor.getColumnIndexOrThrow("open_iid")));
                        _item.setSale_volume(_cursor.getString(_cursor.getColumnIndexOrThrow("sale_volume")));
                        _item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
                        _item.setImage(_cursor.getString(_cursor.getColumnIndexOrThrow("image")));
                        _item.setDetail_url(_cursor.getString(_cursor.getColumnIndexOrThrow("detail_url")));
                        _item.setPost_fee(_cursor.getDouble(_cursor.getColumnIndexOrThrow("post_fee")));
                        _item.setReserve_price(_cursor.getString(_cursor.getColumnIndexOrThrow("reserve_price")));
                        _item.setPromotion_price(_cursor.getString(_cursor.getColumnIndexOrThrow("promotion_price")));
                        _item.setReal_price(_cursor.getString(_cursor.getColumnIndexOrThrow("real_price")));
                        _item.setShop_coupon(_cursor.getString(_cursor.getColumnIndexOrThrow("shop_coupon")));
                        _item.setCoupon_status(_cursor.getString(_cursor.getColumnIndexOrThrow("coupon_status")));
                        _item.setCoupon_price(_cursor.getString(_cursor.getColumnIndexOrThrow("coupon_price")));
                        _item.setCoupon_end_time(_cursor.getString(_cursor.getColumnIndexOrThrow("coupon_end_time")));
                        _item.setCoupon_url(_cursor.getString(_cursor.getColumnIndexOrThrow("coupon_url")));
                        _item.setCommision(_cursor.getString(_cursor.getColumnIndexOrThrow("commision")));
                        _item.setReward(_cursor.getString(_cursor.getColumnIndexOrThrow("reward")));
                        _item.setTkrates(_cursor.getString(_cursor.getColumnIndexOrThrow("tkrates")));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a failing row still frees the cursor, while the
                    // statement stays held for the next run.
                    _cursor.close();
                }
            }
        });
    }
}

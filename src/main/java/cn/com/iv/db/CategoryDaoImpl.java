/*
 * Implements CategoryDao over a RoomDatabase. Inserts go through an EntityInsertionAdapter whose
 * statement binds the four fields of each Category. loadCategories wraps a SELECT of the whole
 * table in an RxRoom Flowable tied to the "Category" table, which runs the query again after that
 * table changes and emits the new list.
 */
package cn.com.iv.db;

import io.reactivex.Flowable;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import cn.com.iv.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class CategoryDaoImpl implements CategoryDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Category> insertionAdapter;

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                // When a row clashes with a primary or unique key, OR IGNORE skips it without an
                // error, so the stored row is left unchanged rather than updated.
                return "INSERT OR IGNORE INTO `Category`(`id`,`name`,`sort`,`icon`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                // Each nullable text column binds SQL NULL when its getter returns null; bind
                // indexes start at 1 and follow the column order in the query above.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getSort());
                if (value.getIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon());
                }
            }
        };
    }

    @Override
    public void insertCategories(List<Category> category) {
        // The whole list is written in one transaction: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call.
        database.beginTransaction();
        try {
            insertionAdapter.insert(category);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<Category>> loadCategories() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category", 0);
        return RxRoom.createFlowable(database, new String[] {"Category"}, new Callable<List<Category>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Category> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    // The list is sized from the cursor's row count; an empty table gives an empty
                    // list, never null.
                    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Category _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpSort;
                        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                        final String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        // Columns were looked up by name, so the constructor gets id, name, sort
                        // and icon in that order whatever the table's column order is.
                        _item = new Category(_tmpId,_tmpName,_tmpSort,_tmpIcon);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}

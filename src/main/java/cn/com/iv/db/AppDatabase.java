/*
 * Holds the app's single Room database in the file "hzj.db" and exposes one abstract accessor per
 * DAO. getInstance builds it on the first call from the application context. It adds a callback
 * that logs the database path on create and on open, the version 1 to 2 migration, and permission
 * for queries on the main thread. Later calls return the same object.
 */
package cn.com.iv.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

import timber.log.Timber;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static final Object lock = new Object();
    public static AppDatabase getInstance(Context context)
    {
        synchronized (lock)
        {
            // The null check runs inside the synchronized block, so two threads calling at once
            // cannot build two databases.
            if(instance==null)
                instance= Room.databaseBuilder(context.getApplicationContext(),AppDatabase.class,"hzj.db")
                    .addCallback(new RoomDatabase.Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                            Timber.d("AppDatabase,onCreate"+db.getPath());
                        }

                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            super.onOpen(db);
                            Timber.d("AppDatabase,onOpen"+db.getPath());
                        }
                    })
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract UserDao userDao();
    public abstract ViewHistoryDao viewHistoryDao();
    public abstract SettingItemDao settingItemDao();
    public abstract CategoryDao categoryDao();
    public abstract HotKeyDao hotKeyDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract HotSearchDao hotSearchDao();
    public abstract WithdrawConfigDao withdrawConfigDao();
    public abstract ConfigDao configDao();
    public abstract CopyConfigDao copyConfigDao();

    static final Migration MIGRATION_1_2 = new Migration(1 , 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Moving from schema version 1 to 2 adds the nullable INTEGER column
            // coupon_information_callback to Config, and existing rows hold NULL there.
            database.execSQL("ALTER TABLE Config  ADD COLUMN coupon_information_callback INTEGER");
        }
    };

}

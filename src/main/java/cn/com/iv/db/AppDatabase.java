package cn.com.iv.db;

import android.content.Context;
import android.support.annotation.NonNull;

public abstract class AppDatabase extends android.arch.b.b.e {
    private static AppDatabase instance;
    private static final Object lock = new Object();
    public static AppDatabase getInstance(Context context)
    {
        // The lock keeps two threads from each building a database instance; callers share one
        // instance.
        synchronized (lock)
        {
            if(instance==null)
                instance= (AppDatabase) android.arch.b.b.d_2.a(context.getApplicationContext(),AppDatabase.class,"hzj.db")
                    .a(new android.arch.b.b.e.b_2() {
                        @Override
                        public void a(@NonNull android.arch.b.a.b_2 db) {
                            // Both callbacks only log the database path when it is created and
                            // each time it is opened.
                            super.a(db);
                            d.a.a_2.a("AppDatabase,onCreate"+db.e());
                        }

                        @Override
                        public void b(@NonNull android.arch.b.a.b_2 db) {
                            super.b(db);
                            d.a.a_2.a("AppDatabase,onOpen"+db.e());
                        }
                    })
                    .a(MIGRATION_1_2)
                    .a()
                    .b();
        }
        return instance;
    }

    public abstract UserDao userDao();
    public abstract ViewHistoryDao viewHistoryDao();
    public abstract SettingItemDao settingItemDao();
    public abstract CategoryDao categoryDao();
    public abstract HotKeyDao hotKeyDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract ConfigDao configDao();
    public abstract CopyConfigDao copyConfigDao();

    /**
     * The version 1 to 2 step adds only the coupon_information_callback column. Rows that already
     * exist get NULL there.
     */
    static final android.arch.b.b.a.a_2 MIGRATION_1_2 = new android.arch.b.b.a.a_2(1 , 2) {
        @Override
        public void a(android.arch.b.a.b_2 database) {
            database.c("ALTER TABLE Config  ADD COLUMN coupon_information_callback INTEGER");
        }
    };

}

/*
 * Provides the concrete Room database behind AppDatabase. It defines the SQL for ten tables,
 * checks a migrated file against that schema, and offers ten DAO getters that each build their
 * implementation once. Room's builder calls createOpenHelper. The RoomOpenHelper it returns then
 * drives the delegate's createAllTables, validateMigration, dropAllTables, onCreate and onOpen as
 * SQLite creates, upgrades or opens the file. onOpen stores the live connection and starts the
 * invalidation tracker, which watches the table names listed in createInvalidationTracker.
 * clearAllTables empties the same ten tables inside one transaction.
 */
package cn.com.iv.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's builder locates this class by appending _Impl to the AppDatabase class name and
 * instantiating it, so the name and the implicit no-argument constructor must stay as they are.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled once by its getter. volatile lets a thread that
     * skips the lock still see a fully built instance that another thread published.
     */
    private volatile UserDao _userDao;

    private volatile ViewHistoryDao _viewHistoryDao;

    private volatile SettingItemDao _settingItemDao;

    private volatile CategoryDao _categoryDao;

    private volatile HotKeyDao _hotKeyDao;

    private volatile SearchHistoryDao _searchHistoryDao;

    private volatile HotSearchDao _hotSearchDao;

    private volatile WithdrawConfigDao _withdrawConfigDao;

    private volatile ConfigDao _configDao;

    private volatile CopyConfigDao _copyConfigDao;

    /**
     * RoomDatabase calls this while initialising, to build the helper that owns the SQLite file.
     * The file itself is opened later, on the first getReadableDatabase or getWritableDatabase
     * call.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate holds all schema knowledge. The trailing string is the expected identity
        // hash, which RoomOpenHelper compares with the one stored in room_master_table on open. It
        // must stay identical to the value inserted in createAllTables, or opening an existing
        // file fails.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Used when Room recreates the schema instead of migrating, such as under a
            // destructive fallback, and createAllTables runs afterwards. No table references
            // another, so the drop order does not matter. room_master_table is kept, and its row
            // is overwritten on recreate.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `ViewHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `SettingItem`");
                _db.execSQL("DROP TABLE IF EXISTS `Category`");
                _db.execSQL("DROP TABLE IF EXISTS `HotSearch`");
                _db.execSQL("DROP TABLE IF EXISTS `HotKey`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `WithdrawConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `Config`");
                _db.execSQL("DROP TABLE IF EXISTS `CopyConfig`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every entity table uses IF NOT EXISTS, so rerunning this on a file that already
                // holds a table leaves that table and its rows untouched. User is keyed by the
                // nullable text column userid, and its sole INTEGER column is the only one
                // declared NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userid` TEXT, `nickname` TEXT, `avatar` TEXT, `mobile` TEXT, `money` TEXT, `total_money` TEXT, `all_money` TEXT, `freeze_money` TEXT, `invite_num` TEXT, `is_sign` TEXT, `regist_time` TEXT, `notice_point` TEXT, `is_receive_newpack` TEXT, `is_binding_taobao` INTEGER NOT NULL, `apppid` TEXT, `rate` TEXT, `siteid` TEXT, `adzoneid` TEXT, `tbuid` TEXT, `sign` TEXT, `wxkf` TEXT, `qqkf` TEXT, `qqqun` TEXT, `dhkf` TEXT, `fxurl` TEXT, `tbopenid` TEXT, `zt` TEXT, `zfbuid` TEXT, PRIMARY KEY(`userid`))");
                // post_fee is the only REAL column here and carries NOT NULL. Its
                // validateMigration entry uses REAL and true, so the two must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ViewHistory` (`goods_id` TEXT, `item_iid` TEXT, `open_iid` TEXT, `sale_volume` TEXT, `title` TEXT, `image` TEXT, `detail_url` TEXT, `post_fee` REAL NOT NULL, `reserve_price` TEXT, `promotion_price` TEXT, `real_price` TEXT, `shop_coupon` TEXT, `coupon_status` TEXT, `coupon_price` TEXT, `coupon_end_time` TEXT, `coupon_url` TEXT, `commision` TEXT, `reward` TEXT, `tkrates` TEXT, PRIMARY KEY(`goods_id`))");
                // SettingItem is keyed by name rather than by its first column, so several rows
                // may share the same item_type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingItem` (`item_type` TEXT, `name` TEXT, `desc` TEXT, `image` TEXT, `icon` TEXT, `action` TEXT, `is_wap` TEXT, `is_login` TEXT, `scheme` TEXT, `url` TEXT, `location` TEXT, `catid` TEXT, PRIMARY KEY(`name`))");
                // sort is the only non-null column of Category; the key id stays nullable text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT, `name` TEXT, `sort` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HotSearch` (`name` TEXT, `keyword` TEXT, `icon` TEXT, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HotKey` (`name` TEXT, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`name` TEXT, PRIMARY KEY(`name`))");
                // The two-column key is declared as type then money. That declared order, not the
                // column order, gives type key position 1 and money position 2 in
                // validateMigration. A money value may repeat across different types but not
                // within one type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WithdrawConfig` (`money` INTEGER, `realMoney` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`type`, `money`))");
                // All nine INTEGER columns of Config are NOT NULL, while its text columns,
                // including the key column, accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`taobaoke_pid` TEXT, `server_url` TEXT, `share_url` TEXT, `logo` TEXT, `wechat_cash_open` INTEGER NOT NULL, `alipay_cash_open` INTEGER NOT NULL, `phonebill_cash_open` INTEGER NOT NULL, `share_type` INTEGER NOT NULL, `is_use_safe_check` INTEGER NOT NULL, `is_goods_share` INTEGER NOT NULL, `find_coupon_show` INTEGER NOT NULL, `coupon_information_callback` INTEGER NOT NULL, `is_prompt_bind_phone` INTEGER NOT NULL, PRIMARY KEY(`taobaoke_pid`))");
                // CopyConfig holds only nullable text columns and is keyed by its first one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CopyConfig` (`share_apprentice_title` TEXT, `share_apprentice_desc` TEXT, `withdraw_top_msg` TEXT, `wechat_withdraw_msg` TEXT, `alipay_withdraw_msg` TEXT, `phonebill_withdraw_msg` TEXT, `wechat_withdraw_top_msg` TEXT, `alipay_withdraw_top_msg` TEXT, `phonebill_withdraw_top_msg` TEXT, `freeze_capital_title` TEXT, `search_word` TEXT, `login_top_msg` TEXT, PRIMARY KEY(`share_apprentice_title`))");
                // room_master_table is Room's own bookkeeping table rather than an entity. That is
                // why it is absent from dropAllTables, clearAllTables and the tracker list.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, so a rerun
                // overwrites it rather than adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4b8753e7005701cd7fb979064028823e\")");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened connection in the RoomDatabase field mDatabase, which
                // RoomDatabase.isOpen consults.
                mDatabase = _db;
                // Prepares the tracker's bookkeeping on this connection so that later writes to
                // the tracked tables can be reported to observers. It runs on every open, not only
                // on creation.
                internalInitInvalidationTracker(_db);
                // mCallbacks is null when the builder registered no callback, so the check is
                // required. The index loop runs the callbacks in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Reached after createAllTables when SQLite creates a new file, which lets
                // registered callbacks seed data. It walks the same callback list, in the same
                // way, as onOpen.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Room calls this after running the supplied migrations, to prove the result matches a
            // fresh install. For each of the ten tables it builds the expected TableInfo, reads
            // the actual one from the file and throws on the first difference. A faulty migration
            // therefore stops the open instead of leaving a mismatched schema.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count, 28 here. Each key must equal its
                // column name, because the map is compared with the name-keyed columns that
                // TableInfo.read returns.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(28);
                // The arguments are name, declared type, not-null flag and position in the primary
                // key, where 0 means not part of the key. userid alone forms the key, so it gets
                // 1.
                _columnsUser.put("userid", new TableInfo.Column("userid", "TEXT", false, 1));
                _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
                _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
                _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
                _columnsUser.put("money", new TableInfo.Column("money", "TEXT", false, 0));
                _columnsUser.put("total_money", new TableInfo.Column("total_money", "TEXT", false, 0));
                _columnsUser.put("all_money", new TableInfo.Column("all_money", "TEXT", false, 0));
                _columnsUser.put("freeze_money", new TableInfo.Column("freeze_money", "TEXT", false, 0));
                _columnsUser.put("invite_num", new TableInfo.Column("invite_num", "TEXT", false, 0));
                _columnsUser.put("is_sign", new TableInfo.Column("is_sign", "TEXT", false, 0));
                _columnsUser.put("regist_time", new TableInfo.Column("regist_time", "TEXT", false, 0));
                _columnsUser.put("notice_point", new TableInfo.Column("notice_point", "TEXT", false, 0));
                _columnsUser.put("is_receive_newpack", new TableInfo.Column("is_receive_newpack", "TEXT", false, 0));
                // true mirrors the NOT NULL in the CREATE statement. If one side changes without
                // the other, every migrated install fails validation.
                _columnsUser.put("is_binding_taobao", new TableInfo.Column("is_binding_taobao", "INTEGER", true, 0));
                _columnsUser.put("apppid", new TableInfo.Column("apppid", "TEXT", false, 0));
                _columnsUser.put("rate", new TableInfo.Column("rate", "TEXT", false, 0));
                _columnsUser.put("siteid", new TableInfo.Column("siteid", "TEXT", false, 0));
                _columnsUser.put("adzoneid", new TableInfo.Column("adzoneid", "TEXT", false, 0));
                _columnsUser.put("tbuid", new TableInfo.Column("tbuid", "TEXT", false, 0));
                _columnsUser.put("sign", new TableInfo.Column("sign", "TEXT", false, 0));
                _columnsUser.put("wxkf", new TableInfo.Column("wxkf", "TEXT", false, 0));
                _columnsUser.put("qqkf", new TableInfo.Column("qqkf", "TEXT", false, 0));
                _columnsUser.put("qqqun", new TableInfo.Column("qqqun", "TEXT", false, 0));
                _columnsUser.put("dhkf", new TableInfo.Column("dhkf", "TEXT", false, 0));
                _columnsUser.put("fxurl", new TableInfo.Column("fxurl", "TEXT", false, 0));
                _columnsUser.put("tbopenid", new TableInfo.Column("tbopenid", "TEXT", false, 0));
                _columnsUser.put("zt", new TableInfo.Column("zt", "TEXT", false, 0));
                _columnsUser.put("zfbuid", new TableInfo.Column("zfbuid", "TEXT", false, 0));
                // No table here declares a foreign key, so each expected set is empty and the file
                // must have none either.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                // The comparison covers the table name, each column's type, not-null flag and key
                // position, and the foreign keys. Column order in the file does not matter, since
                // the columns sit in a map.
                if (! _infoUser.equals(_existingUser)) {
                    // The message prints both the expected and the found description, which is the
                    // quickest way to see which column a migration got wrong.
                    throw new IllegalStateException("Migration didn't properly handle User(cn.com.iv.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Same check for ViewHistory's 19 columns. A migration that stored post_fee as
                // TEXT, or allowed null in it, fails here.
                final HashMap<String, TableInfo.Column> _columnsViewHistory = new HashMap<String, TableInfo.Column>(19);
                _columnsViewHistory.put("goods_id", new TableInfo.Column("goods_id", "TEXT", false, 1));
                _columnsViewHistory.put("item_iid", new TableInfo.Column("item_iid", "TEXT", false, 0));
                _columnsViewHistory.put("open_iid", new TableInfo.Column("open_iid", "TEXT", false, 0));
                _columnsViewHistory.put("sale_volume", new TableInfo.Column("sale_volume", "TEXT", false, 0));
                _columnsViewHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsViewHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsViewHistory.put("detail_url", new TableInfo.Column("detail_url", "TEXT", false, 0));
                _columnsViewHistory.put("post_fee", new TableInfo.Column("post_fee", "REAL", true, 0));
                _columnsViewHistory.put("reserve_price", new TableInfo.Column("reserve_price", "TEXT", false, 0));
                _columnsViewHistory.put("promotion_price", new TableInfo.Column("promotion_price", "TEXT", false, 0));
                _columnsViewHistory.put("real_price", new TableInfo.Column("real_price", "TEXT", false, 0));
                _columnsViewHistory.put("shop_coupon", new TableInfo.Column("shop_coupon", "TEXT", false, 0));
                _columnsViewHistory.put("coupon_status", new TableInfo.Column("coupon_status", "TEXT", false, 0));
                _columnsViewHistory.put("coupon_price", new TableInfo.Column("coupon_price", "TEXT", false, 0));
                _columnsViewHistory.put("coupon_end_time", new TableInfo.Column("coupon_end_time", "TEXT", false, 0));
                _columnsViewHistory.put("coupon_url", new TableInfo.Column("coupon_url", "TEXT", false, 0));
                _columnsViewHistory.put("commision", new TableInfo.Column("commision", "TEXT", false, 0));
                _columnsViewHistory.put("reward", new TableInfo.Column("reward", "TEXT", false, 0));
                _columnsViewHistory.put("tkrates", new TableInfo.Column("tkrates", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysViewHistory = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoViewHistory = new TableInfo("ViewHistory", _columnsViewHistory, _foreignKeysViewHistory);
                final TableInfo _existingViewHistory = TableInfo.read(_db, "ViewHistory");
                if (! _infoViewHistory.equals(_existingViewHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle ViewHistory(cn.com.iv.model.ViewHistory).\n"
                            + " Expected:\n" + _infoViewHistory + "\n"
                            + " Found:\n" + _existingViewHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsSettingItem = new HashMap<String, TableInfo.Column>(12);
                _columnsSettingItem.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0));
                // Only name carries position 1 in SettingItem, even though item_type is listed
                // first.
                _columnsSettingItem.put("name", new TableInfo.Column("name", "TEXT", false, 1));
                _columnsSettingItem.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
                _columnsSettingItem.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsSettingItem.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                _columnsSettingItem.put("action", new TableInfo.Column("action", "TEXT", false, 0));
                _columnsSettingItem.put("is_wap", new TableInfo.Column("is_wap", "TEXT", false, 0));
                _columnsSettingItem.put("is_login", new TableInfo.Column("is_login", "TEXT", false, 0));
                _columnsSettingItem.put("scheme", new TableInfo.Column("scheme", "TEXT", false, 0));
                _columnsSettingItem.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsSettingItem.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                _columnsSettingItem.put("catid", new TableInfo.Column("catid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettingItem = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoSettingItem = new TableInfo("SettingItem", _columnsSettingItem, _foreignKeysSettingItem);
                final TableInfo _existingSettingItem = TableInfo.read(_db, "SettingItem");
                if (! _infoSettingItem.equals(_existingSettingItem)) {
                    throw new IllegalStateException("Migration didn't properly handle SettingItem(cn.com.iv.model.SettingItem).\n"
                            + " Expected:\n" + _infoSettingItem + "\n"
                            + " Found:\n" + _existingSettingItem);
                }
                // Category has four columns, and only sort is expected to be non-null.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
                _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", false, 1));
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsCategory.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
                _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory);
                final TableInfo _existingCategory = TableInfo.read(_db, "Category");
                if (! _infoCategory.equals(_existingCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle Category(cn.com.iv.model.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                final HashMap<String, TableInfo.Column> _columnsHotSearch = new HashMap<String, TableInfo.Column>(3);
                _columnsHotSearch.put("name", new TableInfo.Column("name", "TEXT", false, 1));
                _columnsHotSearch.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0));
                _columnsHotSearch.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHotSearch = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoHotSearch = new TableInfo("HotSearch", _columnsHotSearch, _foreignKeysHotSearch);
                final TableInfo _existingHotSearch = TableInfo.read(_db, "HotSearch");
                if (! _infoHotSearch.equals(_existingHotSearch)) {
                    throw new IllegalStateException("Migration didn't properly handle HotSearch(cn.com.iv.model.HotSearch).\n"
                            + " Expected:\n" + _infoHotSearch + "\n"
                            + " Found:\n" + _existingHotSearch);
                }
                // HotKey and, below it, SearchHistory each consist of a single key column, so
                // every row is a distinct string. Storing the same string twice collides on the
                // key.
                final HashMap<String, TableInfo.Column> _columnsHotKey = new HashMap<String, TableInfo.Column>(1);
                _columnsHotKey.put("name", new TableInfo.Column("name", "TEXT", false, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHotKey = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoHotKey = new TableInfo("HotKey", _columnsHotKey, _foreignKeysHotKey);
                final TableInfo _existingHotKey = TableInfo.read(_db, "HotKey");
                if (! _infoHotKey.equals(_existingHotKey)) {
                    throw new IllegalStateException("Migration didn't properly handle HotKey(cn.com.iv.model.HotKey).\n"
                            + " Expected:\n" + _infoHotKey + "\n"
                            + " Found:\n" + _existingHotKey);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(1);
                _columnsSearchHistory.put("name", new TableInfo.Column("name", "TEXT", false, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
                if (! _infoSearchHistory.equals(_existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle SearchHistory(cn.com.iv.model.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsWithdrawConfig = new HashMap<String, TableInfo.Column>(3);
                // money is the second key column (position 2) yet nullable, while type is the
                // first (position 1) and non-null, exactly as the CREATE statement declares them.
                _columnsWithdrawConfig.put("money", new TableInfo.Column("money", "INTEGER", false, 2));
                _columnsWithdrawConfig.put("realMoney", new TableInfo.Column("realMoney", "INTEGER", false, 0));
                _columnsWithdrawConfig.put("type", new TableInfo.Column("type", "INTEGER", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawConfig = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoWithdrawConfig = new TableInfo("WithdrawConfig", _columnsWithdrawConfig, _foreignKeysWithdrawConfig);
                final TableInfo _existingWithdrawConfig = TableInfo.read(_db, "WithdrawConfig");
                if (! _infoWithdrawConfig.equals(_existingWithdrawConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle WithdrawConfig(cn.com.iv.model.WithdrawConfig).\n"
                            + " Expected:\n" + _infoWithdrawConfig + "\n"
                            + " Found:\n" + _existingWithdrawConfig);
                }
                // Config expects 13 columns, and all nine INTEGER ones carry a true not-null flag,
                // matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(13);
                _columnsConfig.put("taobaoke_pid", new TableInfo.Column("taobaoke_pid", "TEXT", false, 1));
                _columnsConfig.put("server_url", new TableInfo.Column("server_url", "TEXT", false, 0));
                _columnsConfig.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                _columnsConfig.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
                _columnsConfig.put("wechat_cash_open", new TableInfo.Column("wechat_cash_open", "INTEGER", true, 0));
                _columnsConfig.put("alipay_cash_open", new TableInfo.Column("alipay_cash_open", "INTEGER", true, 0));
                _columnsConfig.put("phonebill_cash_open", new TableInfo.Column("phonebill_cash_open", "INTEGER", true, 0));
                _columnsConfig.put("share_type", new TableInfo.Column("share_type", "INTEGER", true, 0));
                _columnsConfig.put("is_use_safe_check", new TableInfo.Column("is_use_safe_check", "INTEGER", true, 0));
                _columnsConfig.put("is_goods_share", new TableInfo.Column("is_goods_share", "INTEGER", true, 0));
                _columnsConfig.put("find_coupon_show", new TableInfo.Column("find_coupon_show", "INTEGER", true, 0));
                _columnsConfig.put("coupon_information_callback", new TableInfo.Column("coupon_information_callback", "INTEGER", true, 0));
                _columnsConfig.put("is_prompt_bind_phone", new TableInfo.Column("is_prompt_bind_phone", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig);
                final TableInfo _existingConfig = TableInfo.read(_db, "Config");
                if (! _infoConfig.equals(_existingConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle Config(cn.com.iv.model.Config).\n"
                            + " Expected:\n" + _infoConfig + "\n"
                            + " Found:\n" + _existingConfig);
                }
                // CopyConfig is the last table checked. Getting past it without throwing lets
                // RoomOpenHelper go on to record the identity hash for the upgraded file.
                final HashMap<String, TableInfo.Column> _columnsCopyConfig = new HashMap<String, TableInfo.Column>(12);
                _columnsCopyConfig.put("share_apprentice_title", new TableInfo.Column("share_apprentice_title", "TEXT", false, 1));
                _columnsCopyConfig.put("share_apprentice_desc", new TableInfo.Column("share_apprentice_desc", "TEXT", false, 0));
                _columnsCopyConfig.put("withdraw_top_msg", new TableInfo.Column("withdraw_top_msg", "TEXT", false, 0));
                _columnsCopyConfig.put("wechat_withdraw_msg", new TableInfo.Column("wechat_withdraw_msg", "TEXT", false, 0));
                _columnsCopyConfig.put("alipay_withdraw_msg", new TableInfo.Column("alipay_withdraw_msg", "TEXT", false, 0));
                _columnsCopyConfig.put("phonebill_withdraw_msg", new TableInfo.Column("phonebill_withdraw_msg", "TEXT", false, 0));
                _columnsCopyConfig.put("wechat_withdraw_top_msg", new TableInfo.Column("wechat_withdraw_top_msg", "TEXT", false, 0));
                _columnsCopyConfig.put("alipay_withdraw_top_msg", new TableInfo.Column("alipay_withdraw_top_msg", "TEXT", false, 0));
                _columnsCopyConfig.put("phonebill_withdraw_top_msg", new TableInfo.Column("phonebill_withdraw_top_msg", "TEXT", false, 0));
                _columnsCopyConfig.put("freeze_capital_title", new TableInfo.Column("freeze_capital_title", "TEXT", false, 0));
                _columnsCopyConfig.put("search_word", new TableInfo.Column("search_word", "TEXT", false, 0));
                _columnsCopyConfig.put("login_top_msg", new TableInfo.Column("login_top_msg", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCopyConfig = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoCopyConfig = new TableInfo("CopyConfig", _columnsCopyConfig, _foreignKeysCopyConfig);
                final TableInfo _existingCopyConfig = TableInfo.read(_db, "CopyConfig");
                if (! _infoCopyConfig.equals(_existingCopyConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle CopyConfig(cn.com.iv.model.CopyConfig).\n"
                            + " Expected:\n" + _infoCopyConfig + "\n"
                            + " Found:\n" + _existingCopyConfig);
                }
            }
        }, "4b8753e7005701cd7fb979064028823e");
        // Delegate(2) above is the schema version SQLite records. After any change to a CREATE statement
        // or column list, this number must go up and a migration must be supplied. Otherwise
        // existing installs keep the old tables and fail validation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory and file name both come from the builder. The factory chooses the SQLite
        // implementation, and a null name yields an in-memory database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Throws if called on the main thread, unless the builder allowed main-thread queries.
     */
    @Override
    public void clearAllTables() {
        // Empties every entity table in one transaction; nothing in the app calls it.
        super.assertNotMainThread();
        // Fetching the writable database here may itself trigger creation or migration before any
        // row is deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction begins through RoomDatabase rather than on _db directly, pairing
            // with endTransaction below, so the invalidation tracker can report the cleared tables
            // once it ends.
            super.beginTransaction();
            for (String _table : new String[] {"User","ViewHistory","SettingItem","Category","HotSearch","HotKey","SearchHistory","WithdrawConfig","Config","CopyConfig"}) {
                // Table names come only from the fixed array above, so the concatenated SQL is
                // always one of these ten statements. DELETE without WHERE removes the rows but
                // keeps each table and its schema.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // Success is marked only after the loop. If a DELETE throws, control skips this line
            // and endTransaction rolls every table back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, so the transaction is always closed.
            super.endTransaction();
        }
    }

    /**
     * These names must match the CREATE statements exactly. The tracker watches only the tables
     * listed here, and an observer naming any other table is rejected when added.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "User","ViewHistory","SettingItem","Category","HotSearch","HotKey","SearchHistory","WithdrawConfig","Config","CopyConfig");
    }

    @Override
    public UserDao userDao() {
        // Fast path: once the DAO is built, it is returned without taking the lock.
        if (_userDao != null) {
            return _userDao;
        } else {
            // Locks on this database instance, the same monitor every DAO getter uses. Two threads
            // racing on first use therefore create only one UserDaoImpl.
            synchronized(this) {
                // Rechecked under the lock, because another thread may have finished creating the
                // DAO while this one waited.
                if(_userDao == null) {
                    // The field is assigned only after construction completes, and it is volatile,
                    // so the unlocked fast path never sees a half-built object.
                    _userDao = new UserDaoImpl(this);
                }
                // Returned inside the block, so the caller gets the value this thread saw while
                // holding the lock.
                return _userDao;
            }
        }
    }

    @Override
    public ViewHistoryDao viewHistoryDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_viewHistoryDao != null) {
            return _viewHistoryDao;
        } else {
            synchronized(this) {
                if(_viewHistoryDao == null) {
                    _viewHistoryDao = new ViewHistoryDaoImpl(this);
                }
                return _viewHistoryDao;
            }
        }
    }

    @Override
    public SettingItemDao settingItemDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_settingItemDao != null) {
            return _settingItemDao;
        } else {
            synchronized(this) {
                if(_settingItemDao == null) {
                    _settingItemDao = new SettingItemDaoImpl(this);
                }
                return _settingItemDao;
            }
        }
    }

    @Override
    public CategoryDao categoryDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDaoImpl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public HotKeyDao hotKeyDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_hotKeyDao != null) {
            return _hotKeyDao;
        } else {
            synchronized(this) {
                if(_hotKeyDao == null) {
                    _hotKeyDao = new HotKeyDaoImpl(this);
                }
                return _hotKeyDao;
            }
        }
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    @Override
    public HotSearchDao hotSearchDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_hotSearchDao != null) {
            return _hotSearchDao;
        } else {
            synchronized(this) {
                if(_hotSearchDao == null) {
                    _hotSearchDao = new HotSearchDaoImpl(this);
                }
                return _hotSearchDao;
            }
        }
    }

    /**
     * This getter shares the database monitor with the other nine, so first calls to different
     * getters from different threads briefly wait on each other.
     */
    @Override
    public WithdrawConfigDao withdrawConfigDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_withdrawConfigDao != null) {
            return _withdrawConfigDao;
        } else {
            synchronized(this) {
                if(_withdrawConfigDao == null) {
                    _withdrawConfigDao = new WithdrawConfigDaoImpl(this);
                }
                return _withdrawConfigDao;
            }
        }
    }

    @Override
    public ConfigDao configDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_configDao != null) {
            return _configDao;
        } else {
            synchronized(this) {
                if(_configDao == null) {
                    _configDao = new ConfigDaoImpl(this);
                }
                return _configDao;
            }
        }
    }

    /**
     * Last of the ten getters. A new table needs a field, a getter in this pattern, and matching
     * entries in createAllTables, dropAllTables, validateMigration, clearAllTables and
     * createInvalidationTracker.
     */
    @Override
    public CopyConfigDao copyConfigDao() {
        // Same single-instance lazy creation as userDao, locking on this database.
        if (_copyConfigDao != null) {
            return _copyConfigDao;
        } else {
            synchronized(this) {
                if(_copyConfigDao == null) {
                    _copyConfigDao = new CopyConfigDaoImpl(this);
                }
                return _copyConfigDao;
            }
        }
    }
}

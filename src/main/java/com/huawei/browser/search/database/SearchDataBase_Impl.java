/*
 * Implements SearchDataBase for schema version 1: it creates, drops and checks the two tables,
 * tracks changes to them and hands out one lazily built object per DAO. createOpenHelper wraps a
 * delegate in RoomOpenHelper. That helper calls createAllTables for a new file, dropAllTables on
 * destructive migration, onValidateSchema to compare the file's tables with the expected columns
 * and indices, and onOpen once the database is ready. The invalidation tracker watches both table
 * names, and clearAllTables empties both in one transaction.
 */
package com.huawei.browser.search.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.browser.search.database.dao.HotwordDao;
import com.huawei.browser.search.database.dao.HotwordDaoImpl;
import com.huawei.browser.search.database.dao.QueryAnalysisWordDao;
import com.huawei.browser.search.database.dao.QueryAnalysisWordDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SearchDataBase_Impl extends SearchDataBase {
    /**
     * Built on the first hotwordDao call and reused; volatile so a value assigned under the lock
     * is seen by callers checking outside it.
     */
    private volatile HotwordDao hotwordDaoInstance;

    private volatile QueryAnalysisWordDao queryAnalysisWordDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) states the schema version; the two strings after the delegate are hash
        // values that RoomOpenHelper compares with the one stored in room_master_table to spot a
        // schema change.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Integer columns are NOT NULL and text columns nullable; every column here must
                // match onValidateSchema exactly or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hotword_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hotword_type` INTEGER NOT NULL, `hotword_content` TEXT, `display_times` INTEGER NOT NULL, `url` TEXT, `style` INTEGER NOT NULL, `hotword_list_id` TEXT, `location_index` INTEGER NOT NULL, `has_widget_show` INTEGER NOT NULL, `jumpPaths` TEXT)");
                // word is NOT NULL, and the next statement makes it unique, so inserting a word
                // already present violates that index unless the insert uses a conflict strategy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `query_analysis_word_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `type` INTEGER NOT NULL, `need_divert` INTEGER NOT NULL, `cloud_query_time` INTEGER NOT NULL, `cp_traffic_trace_info` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_query_analysis_word_record_word` ON `query_analysis_word_record` (`word`)");
                // The hash written into room_master_table must equal the one passed to
                // RoomOpenHelper, or the file is treated as having another schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0464df01faad8c96a2b8335afc15d74b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; registered callbacks then learn of the
                // loss through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `hotword_record`");
                _db.execSQL("DROP TABLE IF EXISTS `query_analysis_word_record`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after the tables are first created and only forwards the event to registered
            // callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open database in the base class and starts invalidation tracking
                // before callbacks run, so callbacks can already query and observe.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds in the file. The first mismatch returns a failed result
            // carrying both descriptions, and success needs both tables to match. Column arguments
            // are name, type, not-null, primary key position (1 for id, 0 otherwise) and no
            // default value.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsHotwordRecord = new HashMap<String, TableInfo.Column>(10);
                _columnsHotwordRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("hotword_type", new TableInfo.Column("hotword_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("hotword_content", new TableInfo.Column("hotword_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("display_times", new TableInfo.Column("display_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("style", new TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("hotword_list_id", new TableInfo.Column("hotword_list_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("location_index", new TableInfo.Column("location_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("has_widget_show", new TableInfo.Column("has_widget_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHotwordRecord.put("jumpPaths", new TableInfo.Column("jumpPaths", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHotwordRecord = new HashSet<TableInfo.ForeignKey>(0);
                // No foreign keys or indices are expected, so an extra index found in the file
                // makes the comparison fail.
                final HashSet<TableInfo.Index> _indicesHotwordRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHotwordRecord = new TableInfo("hotword_record", _columnsHotwordRecord, _foreignKeysHotwordRecord, _indicesHotwordRecord);
                final TableInfo _existingHotwordRecord = TableInfo.read(_db, "hotword_record");
                if (!_infoHotwordRecord.equals(_existingHotwordRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "hotword_record(com.huawei.browser.search.database.entities.Hotword).\n"
                            + " Expected:\n" + _infoHotwordRecord + "\n"
                            + " Found:\n" + _existingHotwordRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsQueryAnalysisWordRecord = new HashMap<String, TableInfo.Column>(6);
                _columnsQueryAnalysisWordRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueryAnalysisWordRecord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueryAnalysisWordRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueryAnalysisWordRecord.put("need_divert", new TableInfo.Column("need_divert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueryAnalysisWordRecord.put("cloud_query_time", new TableInfo.Column("cloud_query_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueryAnalysisWordRecord.put("cp_traffic_trace_info", new TableInfo.Column("cp_traffic_trace_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQueryAnalysisWordRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQueryAnalysisWordRecord = new HashSet<TableInfo.Index>(1);
                // Must mirror the CREATE UNIQUE INDEX statement on word, including uniqueness and
                // ascending order.
                _indicesQueryAnalysisWordRecord.add(new TableInfo.Index("index_query_analysis_word_record_word", true, Arrays.asList("word"), Arrays.asList("ASC")));
                final TableInfo _infoQueryAnalysisWordRecord = new TableInfo("query_analysis_word_record", _columnsQueryAnalysisWordRecord, _foreignKeysQueryAnalysisWordRecord, _indicesQueryAnalysisWordRecord);
                final TableInfo _existingQueryAnalysisWordRecord = TableInfo.read(_db, "query_analysis_word_record");
                if (!_infoQueryAnalysisWordRecord.equals(_existingQueryAnalysisWordRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "query_analysis_word_record(com.huawei.browser.search.database.entities.QueryAnalysisWord).\n"
                            + " Expected:\n" + _infoQueryAnalysisWordRecord + "\n"
                            + " Found:\n" + _existingQueryAnalysisWordRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0464df01faad8c96a2b8335afc15d74b", "4db712d98f397c7d76000c2474b6768e");
        // Passes the database file name and the RoomOpenHelper callback to whichever helper
        // factory the configuration holds.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are involved; both tables are watched so observers of either
        // are told when it changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hotword_record","query_analysis_word_record");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted but the tables and the unique index stay.
            _db.execSQL("DELETE FROM `hotword_record`");
            _db.execSQL("DELETE FROM `query_analysis_word_record`");
            super.setTransactionSuccessful();
        } finally {
            // Ending in finally rolls back if a delete failed. The WAL checkpoint then writes
            // logged pages into the main file. VACUUM shrinks the file and runs only outside a
            // transaction, where SQLite permits it.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation reports, so Room can
        // check they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HotwordDao.class, HotwordDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(QueryAnalysisWordDao.class, QueryAnalysisWordDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs exist, and getAutoMigrations returns none, so upgrades rely on
        // SearchDataBase's migration list and destructive fallback.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * Unlocked fast path once built; otherwise checks again under this database's monitor so only
     * one HotwordDaoImpl is ever created.
     */
    @Override
    public HotwordDao hotwordDao() {
        if (hotwordDaoInstance != null) {
            return hotwordDaoInstance;
        } else {
            synchronized(this) {
                if(hotwordDaoInstance == null) {
                    hotwordDaoInstance = new HotwordDaoImpl(this);
                }
                return hotwordDaoInstance;
            }
        }
    }

    /**
     * Same double-checked lazy creation as hotwordDao, producing a single
     * QueryAnalysisWordDaoImpl.
     */
    @Override
    public QueryAnalysisWordDao queryAnalysisWordDao() {
        if (queryAnalysisWordDaoInstance != null) {
            return queryAnalysisWordDaoInstance;
        } else {
            synchronized(this) {
                if(queryAnalysisWordDaoInstance == null) {
                    queryAnalysisWordDaoInstance = new QueryAnalysisWordDaoImpl(this);
                }
                return queryAnalysisWordDaoInstance;
            }
        }
    }
}

/*
 * Implements the database declared by DownloadDatabase on top of Room, holding the `download_info`
 * and `agd_info` tables. createOpenHelper hands RoomOpenHelper a delegate that creates, drops and
 * checks both tables, plus the schema version and identity hashes it uses to choose between
 * creating, migrating or only validating. The delegate's onOpen publishes the open database to
 * `mDatabase` and starts the invalidation tracker, which createInvalidationTracker sets to watch
 * both tables. clearAllTables empties both tables and then compacts the file. The two DAO
 * accessors lazily build one DAO instance each, which then stays cached for the life of this
 * object.
 */
package com.huawei.hicloud.download.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.hicloud.download.database.dao.AgdInfoDao;
import com.huawei.hicloud.download.database.dao.AgdInfoDao_Impl;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class DownloadDatabase_Impl extends DownloadDatabase {

  /**
   * Cached DAO, created on first call to downloadInfoDao; volatile so the unlocked read in that
   * method sees a fully constructed instance.
   */
  private volatile DownloadInfoDao _downloadInfoDao;

  /**
   * Cached DAO for `agd_info`, created on first call to agdInfoDao under the same double-checked
   * locking.
   */
  private volatile AgdInfoDao _agdInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate argument is the schema version; RoomOpenHelper pairs it with the identity hash
    // string passed after the delegate to decide whether to call createAllTables, run migrations,
    // or just validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(28) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared NOT NULL here must also be marked notNull in onValidateSchema, and `id`
        // must stay the autoincrementing primary key, or validation of a freshly created file
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT, `start_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `referrer` TEXT, `url` TEXT, `path` TEXT, `file_name` TEXT, `total_length` INTEGER NOT NULL, `download_length` INTEGER NOT NULL, `pause_reason_type` INTEGER NOT NULL, `mime_type` TEXT, `resumable_flag` INTEGER NOT NULL, `notificationid` INTEGER NOT NULL, `user_agent` TEXT, `etag` TEXT, `userInfo` TEXT, `httpMethod` TEXT, `postInfo` TEXT, `contentType` TEXT, `storage_type` INTEGER NOT NULL, `content_uri` TEXT, `check_server_cert` INTEGER NOT NULL, `slice_info` TEXT, `use_sec_fetch` INTEGER NOT NULL, `raw_content_type` TEXT, `pkg_name` TEXT, `source` INTEGER NOT NULL, `complete_time` INTEGER NOT NULL, `ext1` TEXT, `accept` TEXT, `acceptLanguage` TEXT, `ext2` INTEGER NOT NULL)");
        // Unique on `guid`, but the column is nullable and SQLite treats NULLs as distinct, so any
        // number of rows may have a NULL guid.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_info_guid` ON `download_info` (`guid`)");
        // Same 17 columns, types and nullability that onValidateSchema expects for `agd_info`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agd_info` (`package_name` TEXT, `progress` INTEGER NOT NULL, `detail_id` TEXT, `adv_info` TEXT, `isCacheTask` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT, `start_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `referrer` TEXT, `app_name` TEXT, `total_length` INTEGER NOT NULL, `iconUrl` TEXT, `source` INTEGER NOT NULL, `install_type` TEXT, `complete_time` INTEGER NOT NULL, `ext1` TEXT)");
        // Unique on `package_name`; as with guid, rows with NULL package names do not conflict
        // with each other.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_agd_info_package_name` ON `agd_info` (`package_name`)");
        // Bookkeeping table Room reads on later opens to compare the stored identity hash with the
        // one this class was built with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running createAllTables
        // overwrites the hash instead of adding a second row; this string must equal the identity
        // hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59f4e5442d51c11a592d7da4529532fa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped before the destructive-migration callbacks run, so those
        // callbacks see a database without app tables.
        _db.execSQL("DROP TABLE IF EXISTS `download_info`");
        _db.execSQL("DROP TABLE IF EXISTS `agd_info`");
        // mCallbacks is null when no callbacks were registered on the builder, so every dispatch
        // loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // mDatabase must be set before the tracker is initialised and before user callbacks run,
        // since both may issue queries through this database.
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
        // Runs before any migration step so that sync triggers do not fire while tables are being
        // altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Expected layout is built as a map keyed by column name, so column order does not matter;
        // only name, type, nullability, primary key position and default value are compared.
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(33);
        // Arguments are name, type affinity, notNull, primary key position (1 marks the single key
        // column, 0 means not part of the key) and default value.
        _columnsDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("referrer", new TableInfo.Column("referrer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("total_length", new TableInfo.Column("total_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("download_length", new TableInfo.Column("download_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("pause_reason_type", new TableInfo.Column("pause_reason_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("resumable_flag", new TableInfo.Column("resumable_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("notificationid", new TableInfo.Column("notificationid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("user_agent", new TableInfo.Column("user_agent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("userInfo", new TableInfo.Column("userInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("httpMethod", new TableInfo.Column("httpMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("postInfo", new TableInfo.Column("postInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("storage_type", new TableInfo.Column("storage_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("content_uri", new TableInfo.Column("content_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("check_server_cert", new TableInfo.Column("check_server_cert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("slice_info", new TableInfo.Column("slice_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("use_sec_fetch", new TableInfo.Column("use_sec_fetch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("raw_content_type", new TableInfo.Column("raw_content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("complete_time", new TableInfo.Column("complete_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("accept", new TableInfo.Column("accept", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("acceptLanguage", new TableInfo.Column("acceptLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("ext2", new TableInfo.Column("ext2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(1);
        // Must match the index created in createAllTables: unique, on `guid` only, ascending.
        _indicesDownloadInfo.add(new TableInfo.Index("index_download_info_guid", true, Arrays.asList("guid"), Arrays.asList("ASC")));
        final TableInfo _infoDownloadInfo = new TableInfo("download_info", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(_db, "download_info");
        // Any mismatch in columns, foreign keys or indices returns failure with both layouts in
        // the message; `agd_info` is not checked when this table already fails.
        if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "download_info(com.huawei.hicloud.download.database.entities.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
        // 17 expected columns; `id` is again the only primary key column, even though it is not
        // the first column declared.
        final HashMap<String, TableInfo.Column> _columnsAgdInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsAgdInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("detail_id", new TableInfo.Column("detail_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("adv_info", new TableInfo.Column("adv_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("isCacheTask", new TableInfo.Column("isCacheTask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("referrer", new TableInfo.Column("referrer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("total_length", new TableInfo.Column("total_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("install_type", new TableInfo.Column("install_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("complete_time", new TableInfo.Column("complete_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgdInfo.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgdInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgdInfo = new HashSet<TableInfo.Index>(1);
        _indicesAgdInfo.add(new TableInfo.Index("index_agd_info_package_name", true, Arrays.asList("package_name"), Arrays.asList("ASC")));
        final TableInfo _infoAgdInfo = new TableInfo("agd_info", _columnsAgdInfo, _foreignKeysAgdInfo, _indicesAgdInfo);
        final TableInfo _existingAgdInfo = TableInfo.read(_db, "agd_info");
        // A failing ValidationResult makes RoomOpenHelper throw IllegalStateException while
        // opening, carrying the expected and found text.
        if (!_infoAgdInfo.equals(_existingAgdInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "agd_info(com.huawei.hicloud.download.database.entities.AgdInfo).\n"
                  + " Expected:\n" + _infoAgdInfo + "\n"
                  + " Found:\n" + _existingAgdInfo);
        }
        // Reached only when both tables match their expected layout exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "59f4e5442d51c11a592d7da4529532fa", "d3942809dca08b1a5b37086cc497846d");
    // The helper is opened under the configured database name, with the RoomOpenHelper callback
    // above receiving create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty and only the two named tables are
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_info","agd_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so on failure neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download_info`");
      _db.execSQL("DELETE FROM `agd_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends, so the WAL checkpoint and VACUUM also happen
      // when a DELETE throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; this check skips it when the caller still
      // holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so schema changes rely on migrations added to the builder
    // or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares; Room checks
    // that each of them was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadInfoDao.class, DownloadInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AgdInfoDao.class, AgdInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DownloadInfoDao downloadInfoDao() {
    // Fast path without locking; on a race, the null check inside synchronized stops a second DAO
    // from being created.
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDao_Impl(this);
        }
        return _downloadInfoDao;
      }
    }
  }

  @Override
  public AgdInfoDao agdInfoDao() {
    // Same double-checked locking as downloadInfoDao, sharing the lock on this instance.
    if (_agdInfoDao != null) {
      return _agdInfoDao;
    } else {
      synchronized(this) {
        if(_agdInfoDao == null) {
          _agdInfoDao = new AgdInfoDao_Impl(this);
        }
        return _agdInfoDao;
      }
    }
  }
}

/*
 * Concrete Room implementation of AdDatabase that tells Room how to create, drop, validate and
 * observe the pps_ad_record and ad_data_record tables, and lazily builds the two DAO
 * implementations. Room calls createOpenHelper when the database is built; the RoomOpenHelper
 * delegate creates the tables on a fresh file, migrates an older one, and checks the result
 * against the expected column and index layout before the database is used.
 * createInvalidationTracker registers both tables so writes through either DAO can notify
 * observers. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.huawei.feedskit.ad.database;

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

import com.huawei.feedskit.ad.database.dao.AdDataDao;
import com.huawei.feedskit.ad.database.dao.AdDataDao_Impl;
import com.huawei.feedskit.ad.database.dao.PpsAdRecordDao;
import com.huawei.feedskit.ad.database.dao.PpsAdRecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdDatabase_Impl extends AdDatabase {
  // Cached DAO created on the first ppsAdRecordDao call; volatile so the unlocked read in the
  // accessor sees a fully built instance.
  private volatile PpsAdRecordDao _ppsAdRecordDao;

  private volatile AdDataDao _adDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 must equal the @Database version; the first hash string is the
    // schema identity Room stores in room_master_table and compares on later opens, and the second
    // is an older-format hash it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The `from` column is backquoted because FROM is an SQL keyword; every column is listed
        // again in onValidateSchema and both lists must agree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pps_ad_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `progress` INTEGER NOT NULL, `package_name` TEXT, `uniqueid` TEXT, `app_name` TEXT, `start_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `total_length` INTEGER NOT NULL, `icon_url` TEXT, `source` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `from` TEXT, `complete_time` INTEGER NOT NULL)");
        // SQLite lets several rows with a NULL package_name coexist under this unique index, but a
        // second row with the same non-null name conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pps_ad_record_package_name` ON `pps_ad_record` (`package_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_data_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_id` TEXT, `package_name` TEXT, `iNative_ad_info` TEXT, `creative_data` TEXT, `source` TEXT, `ext_info` TEXT)");
        // Unique on unique_id, so each non-null id matches at most one row, which the by-id
        // lookups in AdDataProvider rely on to return a single record.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ad_data_record_unique_id` ON `ad_data_record` (`unique_id`)");
        // Room's master table keeps the identity hash that is checked on later opens to catch a
        // schema changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1cdeb26f6af6a651c135bc8f2c250eb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by Room for a destructive migration, which AdDatabase.instance enables; Room then
        // recreates the tables, and registered callbacks hear of it through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `pps_ad_record`");
        _db.execSQL("DROP TABLE IF EXISTS `ad_data_record`");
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
        // mDatabase must be set and the invalidation tracker started before user callbacks run, so
        // a callback that queries or observes finds a ready database.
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
        // Clears any full-text-search sync triggers before migrations run; neither table here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, NOT NULL flag and position in the primary key (0 when
        // not part of it), with no default; the capacity 15 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsPpsAdRecord = new HashMap<String, TableInfo.Column>(15);
        _columnsPpsAdRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("uniqueid", new TableInfo.Column("uniqueid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("total_length", new TableInfo.Column("total_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPpsAdRecord.put("complete_time", new TableInfo.Column("complete_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPpsAdRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPpsAdRecord = new HashSet<TableInfo.Index>(1);
        _indicesPpsAdRecord.add(new TableInfo.Index("index_pps_ad_record_package_name", true, Arrays.asList("package_name"), Arrays.asList("ASC")));
        final TableInfo _infoPpsAdRecord = new TableInfo("pps_ad_record", _columnsPpsAdRecord, _foreignKeysPpsAdRecord, _indicesPpsAdRecord);
        // Reads the layout actually on disk; any difference in columns, foreign keys or indices
        // fails validation, and Room then refuses to open the database, reporting the Expected and
        // Found text.
        final TableInfo _existingPpsAdRecord = TableInfo.read(_db, "pps_ad_record");
        if (! _infoPpsAdRecord.equals(_existingPpsAdRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "pps_ad_record(com.huawei.feedskit.ad.database.entities.PpsAdRecord).\n"
                  + " Expected:\n" + _infoPpsAdRecord + "\n"
                  + " Found:\n" + _existingPpsAdRecord);
        }
        // Checked only when pps_ad_record matched; here id is again the sole primary-key column,
        // and the capacity 7 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsAdDataRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsAdDataRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdDataRecord.put("unique_id", new TableInfo.Column("unique_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdDataRecord.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdDataRecord.put("iNative_ad_info", new TableInfo.Column("iNative_ad_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdDataRecord.put("creative_data", new TableInfo.Column("creative_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdDataRecord.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdDataRecord.put("ext_info", new TableInfo.Column("ext_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdDataRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdDataRecord = new HashSet<TableInfo.Index>(1);
        _indicesAdDataRecord.add(new TableInfo.Index("index_ad_data_record_unique_id", true, Arrays.asList("unique_id"), Arrays.asList("ASC")));
        final TableInfo _infoAdDataRecord = new TableInfo("ad_data_record", _columnsAdDataRecord, _foreignKeysAdDataRecord, _indicesAdDataRecord);
        final TableInfo _existingAdDataRecord = TableInfo.read(_db, "ad_data_record");
        if (! _infoAdDataRecord.equals(_existingAdDataRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_data_record(com.huawei.feedskit.ad.database.entities.AdDataRecord).\n"
                  + " Expected:\n" + _infoAdDataRecord + "\n"
                  + " Found:\n" + _existingAdDataRecord);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1cdeb26f6af6a651c135bc8f2c250eb", "37a957add1eda362407a06e439b3ddac");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration opens the file named in AdDatabase.instance, with the
    // delegate above as its callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow or view tables, so only direct writes to the two listed tables trigger observer
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pps_ad_record","ad_data_record");
  }

  @Override
  public void clearAllTables() {
    // Room throws when this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a statement
      // fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pps_ad_record`");
      _db.execSQL("DELETE FROM `ad_data_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even if a delete failed; the full WAL checkpoint copies logged
      // pages into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when the caller holds an outer transaction
      // the rows are removed but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations; the only upgrade path is the manual one supplied in AdDatabase.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation lists, so Room can check
    // that every required converter has been supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PpsAdRecordDao.class, PpsAdRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdDataDao.class, AdDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PpsAdRecordDao ppsAdRecordDao() {
    if (_ppsAdRecordDao != null) {
      return _ppsAdRecordDao;
    } else {
      synchronized(this) {
        if(_ppsAdRecordDao == null) {
          _ppsAdRecordDao = new PpsAdRecordDao_Impl(this);
        }
        return _ppsAdRecordDao;
      }
    }
  }

  @Override
  public AdDataDao adDataDao() {
    if (_adDataDao != null) {
      return _adDataDao;
    } else {
      synchronized(this) {
        if(_adDataDao == null) {
          _adDataDao = new AdDataDao_Impl(this);
        }
        return _adDataDao;
      }
    }
  }
}

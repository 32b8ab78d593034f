/*
 * Concrete Room implementation of VoiceDataBase. It creates, validates and wipes the
 * voice_data_record table at schema version 5, and it hands out one lazily built VoiceDataDao.
 * createOpenHelper wires up a RoomOpenHelper delegate whose callbacks Room invokes when the file
 * is created, opened or migrated. onValidateSchema checks that the live table matches the expected
 * columns and index. The invalidation tracker watches the same table so that observers learn of
 * changes.
 */
package com.huawei.feedskit.voice.database;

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

import com.huawei.feedskit.voice.database.dao.VoiceDataDao;
import com.huawei.feedskit.voice.database.dao.VoiceDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VoiceDataBase_Impl extends VoiceDataBase {
  /**
   * Cached DAO. It is volatile so the unlocked read in voiceDataDao sees a fully built instance.
   */
  private volatile VoiceDataDao _voiceDataDao;

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, the checkpoint and the vacuum all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction. endTransaction sits in finally so the
      // transaction is closed even if the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `voice_data_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back to the main
      // file. VACUUM then shrinks the file. SQLite cannot vacuum inside a transaction, so the
      // check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only voice_data_record is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "voice_data_record");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 5 must equal the version in the @Database annotation. Room compares it with
    // the file's stored version to decide whether to create the tables or migrate them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_data_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doc_id` TEXT, `source` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `is_transfer` INTEGER NOT NULL, `read_info_str` TEXT, `time_stamp` INTEGER NOT NULL, `version` TEXT, `scene` INTEGER NOT NULL, `first_play_time` INTEGER NOT NULL, `is_group` INTEGER NOT NULL, `page_number` INTEGER NOT NULL)");
        // A second row with an existing doc_id violates this unique index. Rows whose doc_id is
        // NULL do not conflict with each other in SQLite.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_voice_data_record_doc_id` ON `voice_data_record` (`doc_id`)");
        // room_master_table keeps the schema identity value that Room checks on each open. The
        // check detects a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89d86c38226799bfcb00d4472da3181c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this for a destructive migration. It drops the table and then notifies each
        // registered callback.
        _db.execSQL("DROP TABLE IF EXISTS `voice_data_record`");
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
        // Stores the open handle first, so that the tracker setup and the callbacks that follow
        // run against it.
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
        // Removes any FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the twelve columns. The boolean marks NOT NULL and the integer is the
        // column's position in the primary key, so only id has 1; doc_id, read_info_str and
        // version may be null.
        final HashMap<String, TableInfo.Column> _columnsVoiceDataRecord = new HashMap<String, TableInfo.Column>(12);
        _columnsVoiceDataRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("is_transfer", new TableInfo.Column("is_transfer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("read_info_str", new TableInfo.Column("read_info_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("scene", new TableInfo.Column("scene", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("first_play_time", new TableInfo.Column("first_play_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("is_group", new TableInfo.Column("is_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceDataRecord.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceDataRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceDataRecord = new HashSet<TableInfo.Index>(1);
        _indicesVoiceDataRecord.add(new TableInfo.Index("index_voice_data_record_doc_id", true, Arrays.asList("doc_id"), Arrays.asList("ASC")));
        final TableInfo _infoVoiceDataRecord = new TableInfo("voice_data_record", _columnsVoiceDataRecord, _foreignKeysVoiceDataRecord, _indicesVoiceDataRecord);
        // Reads the table as it actually exists in the file. Any difference in columns, types,
        // nullability, keys or index fails validation, and the message lists both the expected and
        // the found form.
        final TableInfo _existingVoiceDataRecord = TableInfo.read(_db, "voice_data_record");
        if (! _infoVoiceDataRecord.equals(_existingVoiceDataRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_data_record(com.huawei.feedskit.voice.database.entities.VoiceDataRecord).\n"
                  + " Expected:\n" + _infoVoiceDataRecord + "\n"
                  + " Found:\n" + _existingVoiceDataRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "89d86c38226799bfcb00d4472da3181c", "7f1726d6748890e4051292369217ad14");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Opening the database is left to the configured factory, so the file name and other settings
    // come from the builder in VoiceDataBase.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared; every upgrade comes from the manual migrations added
    // in VoiceDataBase.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters the DAO implementation requires, so Room can check at build time that
    // they were supplied.
    _typeConvertersMap.put(VoiceDataDao.class, VoiceDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public VoiceDataDao voiceDataDao() {
    // Same double-checked pattern as the database singleton. Locking on this database instance
    // keeps it to one DAO per database.
    if (_voiceDataDao != null) {
      return _voiceDataDao;
    } else {
      synchronized(this) {
        if(_voiceDataDao == null) {
          _voiceDataDao = new VoiceDataDao_Impl(this);
        }
        return _voiceDataDao;
      }
    }
  }
}

/*
 * Stores, finds, counts, updates and deletes DownloadInfo rows in the download_info table on top
 * of a RoomDatabase. Writes of whole objects go through three entity adapters built in the
 * constructor. Narrower writes use shared prepared statements that a method acquires, binds, runs
 * inside a transaction and hands back. Reads bind a pooled RoomSQLiteQuery, open a cursor through
 * DBUtil.query and copy each row column by column into a new DownloadInfo. Cursors are closed, and
 * pooled queries and shared statements handed back, in finally blocks; the one exception is the
 * LiveData count, which keeps its query until its callable is finalized.
 */
package com.huawei.hicloud.download.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hicloud.download.database.entities.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The DAO owns nothing but the database handle and the adapters and statements built once in the
 * constructor, so one instance can serve many calls. A SharedSQLiteStatement reuses its single
 * compiled statement while no other caller holds it, and compiles a fresh one when the shared one
 * is in use. That is why every method that acquires one must release it in its finally block, or
 * later callers keep compiling new statements.
 */
public final class DownloadInfoDao_Impl implements DownloadInfoDao {
  /**
   * Every query, transaction and statement compilation in this class runs against this one
   * database. Transactions are opened and closed on it around each write, so a write done here can
   * join a transaction the caller already holds on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 33 columns with INSERT OR REPLACE. It is used by both add methods, the single form
   * returning the new row id and the list form returning nothing.
   */
  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  /**
   * Deletes by id only. The delete(List) method feeds it each object in turn, so only the id field
   * of those objects affects which rows go.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __deletionAdapterOfDownloadInfo;

  /**
   * Rewrites every column of the row whose id matches the object's id. Both update methods go
   * through it; an object whose id is in no row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

  /**
   * Sets state and pause reason on every row that is in either of two given states. It is used
   * only by updateByState.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByState;

  /**
   * Changes only the state column of the rows with one guid. updateDownloadState binds the new
   * state first and the guid second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  /**
   * Like the state-only statement, but it also writes pause_reason_type in the same UPDATE, so
   * both values change together for the matching guid.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadPauseState;

  /**
   * Deletes the rows with one guid. When no row has that guid the statement simply affects zero
   * rows, and no error is raised.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Has no parameters, so every caller binds nothing and the compiled statement can be reused as
   * it is.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Its single parameter is a row limit for a subquery ordered by ascending id, not an id itself.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLastItems;

  /**
   * Deletes only when both url and mime type match, so passing a url alone is not enough to remove
   * a row.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrlAndMimeType;

  /**
   * Writes the ext1 text of the rows with one guid. Its parameter order is value first, guid
   * second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExt1;

  /**
   * Has no WHERE clause, so one call writes the same ext2 value into every row of the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExt2;

  /**
   * The guid-scoped form of the ext2 write. Rows with other guids keep their ext2 values.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExt2WithGuid;

  /**
   * Building the adapters and statements compiles no SQL yet. Each one compiles its createQuery
   * text the first time it is used, so a typo in the SQL shows up only when the matching method is
   * first called.
   */
  public DownloadInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one DownloadInfo onto the INSERT below. The numbered positions 1 to 33 in bind must
    // follow the column list in createQuery exactly; adding a column means adding both a name
    // there and a bind here at the matching index.
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Position 1 feeds nullif(?, 0) in the INSERT, so an id of 0 reaches the database as NULL
        // and the database supplies the key. An id such as 17 is inserted as 17 and, through OR
        // REPLACE, takes the place of any row already keyed 17.
        stmt.bindLong(1, value.getId());
        // String fields are bound with bindNull when absent, because the Android statement classes
        // reject a null passed to bindString. The same null test repeats for every text column
        // below.
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getState());
        if (value.getReferrer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReferrer());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getTargetPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTargetPath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        stmt.bindLong(9, value.getTotalLength());
        stmt.bindLong(10, value.getDownloadLength());
        stmt.bindLong(11, value.getPauseReasonType());
        if (value.getMimeType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMimeType());
        }
        // The boolean resumable flag has no SQLite type of its own, so it is stored as the integer
        // 1 for true and 0 for false. Every read path turns it back with a non-zero test.
        final int _tmp;
        _tmp = value.isResumableFlag() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // Numeric fields such as notification id, storage type, source and the length and time
        // values are bound directly as longs. They never pass through a null check because the
        // getters return primitives.
        stmt.bindLong(14, value.getNotificationId());
        if (value.getUserAgent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserAgent());
        }
        if (value.getETag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getETag());
        }
        if (value.getUserInfo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserInfo());
        }
        if (value.getHttpMethod() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHttpMethod());
        }
        if (value.getPostInfo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPostInfo());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContentType());
        }
        stmt.bindLong(21, value.getStorageType());
        if (value.getContentUri() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContentUri());
        }
        stmt.bindLong(23, value.getCheckServerCert());
        if (value.getSliceInfo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSliceInfo());
        }
        stmt.bindLong(25, value.getUseSecFetch());
        if (value.getRawContentType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRawContentType());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPkgName());
        }
        stmt.bindLong(28, value.getSource());
        stmt.bindLong(29, value.getCompleteTime());
        if (value.getExt1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getExt1());
        }
        if (value.getAccept() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAccept());
        }
        if (value.getAcceptLanguage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAcceptLanguage());
        }
        // ext2 is the 33rd and last parameter, matching the last name in the column list and the
        // last question mark in VALUES.
        stmt.bindLong(33, value.getExt2());
      }

      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing on the key or on any unique constraint is deleted
        // before the new one is written, so add can overwrite instead of failing. The 33 names and
        // the 33 placeholders must stay in step with the binds above.
        return "INSERT OR REPLACE INTO `download_info` (`id`,`guid`,`start_time`,`state`,`referrer`,`url`,`path`,`file_name`,`total_length`,`download_length`,`pause_reason_type`,`mime_type`,`resumable_flag`,`notificationid`,`user_agent`,`etag`,`userInfo`,`httpMethod`,`postInfo`,`contentType`,`storage_type`,`content_uri`,`check_server_cert`,`slice_info`,`use_sec_fetch`,`raw_content_type`,`pkg_name`,`source`,`complete_time`,`ext1`,`accept`,`acceptLanguage`,`ext2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds only the id, so the delete needs nothing else from the object and ignores every other
    // field.
    this.__deletionAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Rows are matched by id alone. Two objects with the same id and different guids therefore
        // delete the same row.
        stmt.bindLong(1, value.getId());
      }

      @Override
      public String createQuery() {
        // handleMultiple in delete(List) runs this statement once per object, each time with that
        // object's id bound.
        return "DELETE FROM `download_info` WHERE `id` = ?";
      }
    };
    // The same 33 column values are bound as for insert, plus one more parameter for the WHERE
    // clause.
    this.__updateAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // The SET clause writes the id back onto itself, so the row keeps its key while every
        // other column takes the object's values.
        stmt.bindLong(1, value.getId());
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getState());
        if (value.getReferrer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReferrer());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getTargetPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTargetPath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        stmt.bindLong(9, value.getTotalLength());
        stmt.bindLong(10, value.getDownloadLength());
        stmt.bindLong(11, value.getPauseReasonType());
        if (value.getMimeType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMimeType());
        }
        final int _tmp;
        _tmp = value.isResumableFlag() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.getNotificationId());
        if (value.getUserAgent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserAgent());
        }
        if (value.getETag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getETag());
        }
        if (value.getUserInfo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserInfo());
        }
        if (value.getHttpMethod() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHttpMethod());
        }
        if (value.getPostInfo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPostInfo());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContentType());
        }
        stmt.bindLong(21, value.getStorageType());
        if (value.getContentUri() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContentUri());
        }
        stmt.bindLong(23, value.getCheckServerCert());
        if (value.getSliceInfo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSliceInfo());
        }
        stmt.bindLong(25, value.getUseSecFetch());
        if (value.getRawContentType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRawContentType());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPkgName());
        }
        stmt.bindLong(28, value.getSource());
        stmt.bindLong(29, value.getCompleteTime());
        if (value.getExt1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getExt1());
        }
        if (value.getAccept() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAccept());
        }
        if (value.getAcceptLanguage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAcceptLanguage());
        }
        stmt.bindLong(33, value.getExt2());
        // The 34th parameter is the WHERE id. For an object with id 9 the row with id 9 is
        // rewritten; with no such row, nothing is written and no row is added.
        stmt.bindLong(34, value.getId());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this one statement and throw. Inside the
        // enclosing transaction the exception skips setTransactionSuccessful, so the whole update
        // call rolls back.
        return "UPDATE OR ABORT `download_info` SET `id` = ?,`guid` = ?,`start_time` = ?,`state` = ?,`referrer` = ?,`url` = ?,`path` = ?,`file_name` = ?,`total_length` = ?,`download_length` = ?,`pause_reason_type` = ?,`mime_type` = ?,`resumable_flag` = ?,`notificationid` = ?,`user_agent` = ?,`etag` = ?,`userInfo` = ?,`httpMethod` = ?,`postInfo` = ?,`contentType` = ?,`storage_type` = ?,`content_uri` = ?,`check_server_cert` = ?,`slice_info` = ?,`use_sec_fetch` = ?,`raw_content_type` = ?,`pkg_name` = ?,`source` = ?,`complete_time` = ?,`ext1` = ?,`accept` = ?,`acceptLanguage` = ?,`ext2` = ? WHERE `id` = ?";
      }
    };
    // State and pause reason are written together, so rows matched by the old state never end up
    // with the new state but a stale reason.
    this.__preparedStmtOfUpdateByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with arguments 2, 5, 1 and 3, every row whose state is 1 or 3 gets state 2 and
        // pause_reason_type 5, while rows in any other state are left alone.
        final String _query = "UPDATE `download_info` SET `state` = ?, `pause_reason_type` = ? WHERE `state` = ? OR `state` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new state and parameter 2 the guid. A NULL guid matches no row,
        // because = against NULL is never true in SQL.
        final String _query = "UPDATE `download_info` SET `state` = ? WHERE `guid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadPauseState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is state, then reason, then guid. The Java method takes the guid first,
        // so the bind calls reorder the arguments.
        final String _query = "UPDATE `download_info` SET `state` = ?, `pause_reason_type` = ? WHERE `guid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with this guid, however many there are.
        final String _query = "DELETE FROM `download_info` WHERE `guid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row at once. Other readers of the table see the change through Room's
        // invalidation, which also re-runs sizeLiveData.
        final String _query = "DELETE FROM `download_info`";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLastItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the smallest ids first. For ids 4, 7, 9 and 12 and a limit of 3 it
        // deletes 4, 7 and 9 and keeps 12; a limit of 0 deletes nothing, and a negative limit
        // lifts the bound in SQLite, so every row is deleted.
        final String _query = "DELETE FROM `download_info` WHERE `id` IN (SELECT `id` FROM `download_info` ORDER BY `id` ASC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUrlAndMimeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both columns equal the bound values.
        final String _query = "DELETE FROM `download_info` WHERE `url` = ? AND `mime_type` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExt1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the ext1 text and parameter 2 the guid; updateExt1 binds its arguments in
        // that order, not in the order the method receives them.
        final String _query = "UPDATE `download_info` SET `ext1` = ? WHERE `guid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExt2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row's ext2 becomes the bound value.
        final String _query = "UPDATE `download_info` SET `ext2` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExt2WithGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same write as the unscoped ext2 statement, limited to the rows with the bound guid.
        final String _query = "UPDATE `download_info` SET `ext2` = ? WHERE `guid` = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row and returns the row id the database gave it. When the object's id is 0, that
   * returned value is the only place the caller learns the new id.
   */
  @Override
  public long add(final DownloadInfo info) {
    // Each blocking method starts with Room's check that the calling context is not inside one of
    // Room's suspending transactions; the check throws before any SQL runs.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, or joins one the caller already opened on this
    // database. Only setTransactionSuccessful marks it for commit.
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the INSERT OR REPLACE and yields the row id. When a row is
      // replaced, the returned value is the id of the newly written row.
      long _result = __insertionAdapterOfDownloadInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally commits when the success mark was set and rolls back otherwise,
      // for example when the insert threw a constraint error.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list inside one transaction, so either every row is written or, on a failure
   * part way, none are. An empty list opens and commits a transaction that changes nothing.
   */
  @Override
  public void add(final List<DownloadInfo> collections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo.insert(collections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts the rows whose url and mime type both match. A null argument is bound as NULL, and =
   * NULL matches nothing, so the count is then 0.
   */
  @Override
  public int countByUrlAndMimeType(final String url, final String mimeType) {
    final String _sql = "SELECT count(*) FROM `download_info` WHERE `url` = ? AND `mime_type` = ?";
    // Takes a pooled query object sized for two arguments. It must be released after use, which
    // the finally block does, or the pool hands out fresh objects instead of reusing them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (mimeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mimeType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the else branch is reached only if the cursor
      // comes back empty. In that case the method returns 0 rather than failing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, in finally, so an exception
      // while reading still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose ext2 equals the value passed as state and whose start_time is at or after
   * startTime. Example: with state 1 and startTime 1000, a row with ext2 1 and start_time 1000
   * counts, while one with start_time 999 does not.
   */
  @Override
  public int countExt2(final int state, final long startTime) {
    final String _sql = "SELECT count(*) FROM `download_info` WHERE (`ext2` = ? AND `start_time` >= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Parameter 1 is the value compared with ext2, and parameter 2 is the start_time bound; both
    // are bound as longs.
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes each listed row by id inside one transaction, so a failure on any object rolls back
   * the deletes already done in this call. Objects whose ids are in no row just delete nothing.
   */
  @Override
  public void delete(final List<DownloadInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row carrying the given guid. A null guid is bound as NULL and removes nothing.
   */
  @Override
  public void delete(final String guid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins, and handed back
    // only after the transaction ends, so no other caller can rebind it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method drops it, so
      // callers cannot tell whether the guid existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement returns it to the shared slot for the next caller. It happens
      // after endTransaction so that the statement is still held while the transaction finishes.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Empties the table inside a transaction, using the parameterless shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes all rows whose guid is in the list. The IN clause gets one placeholder per list item,
   * so the SQL text changes with the list's length.
   */
  @Override
  public void deleteByIdList(final List<String> requestIdList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `download_info` WHERE `guid` in (");
    final int _inputSize = requestIdList.size();
    // Example: a list of three guids yields "DELETE FROM `download_info` WHERE `guid` in (?,?,?)".
    // An empty list yields "in ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on every call rather than taken from a shared one, because the
    // SQL text depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Items are bound in list order to positions 1, 2, 3 and so on. A null item is bound as NULL,
    // which matches no guid. A very long list can exceed SQLite's limit on bound parameters and
    // fail to compile.
    for (String _item : requestIdList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows whose url and mime type both match. It binds position 1 to url and position 2
   * to mime type, and a null in either removes nothing.
   */
  @Override
  public void deleteByUrlAndMimeType(final String url, final String mimeType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrlAndMimeType.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (mimeType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mimeType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUrlAndMimeType.release(_stmt);
    }
  }

  /**
   * Binds the row limit for the subquery and runs the delete in one transaction. Because the
   * subquery orders by ascending id, it is the rows with the smallest ids that go.
   */
  @Override
  public void deleteLastItems(final int num) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastItems.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, num);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLastItems.release(_stmt);
    }
  }

  /**
   * Returns the first row with the given guid, or null when there is none. The query has no ORDER
   * BY, so if several rows share a guid the query does not fix which one is returned.
   */
  @Override
  public DownloadInfo findByGuid(final String guid) {
    final String _sql = "SELECT * FROM `download_info` WHERE `guid` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    // SELECT * returns columns in the table's own order, so each index below is looked up by name
    // instead of assumed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. A table
      // lacking any of these 33 names fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      final DownloadInfo _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. LIMIT
      // 1 means at most one row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new DownloadInfo();
        final int _tmpId;
        // The id is read as an int and passed to setId.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpGuid;
        // Each text column is tested with isNull first, so an SQL NULL becomes a Java null, while
        // an empty string stays an empty string.
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _result.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _result.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _result.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _result.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _result.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        // The stored 1 or 0 is turned back into a boolean; any non-zero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _result.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _result.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _result.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _result.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _result.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _result.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _result.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _result.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _result.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _result.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _result.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _result.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _result.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _result.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _result.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _result.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _result.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _result.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _result.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _result.setExt2(_tmpExt2);
      } else {
        // No matching row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row whose pkg_name equals pkgName and whose referrer column equals the referer
   * argument, or null. Both must match, a null in either finds nothing, and with no ORDER BY the
   * query does not fix which row is chosen when several match.
   */
  @Override
  public DownloadInfo findByPkgName(final String pkgName, final String referer) {
    final String _sql = "SELECT * FROM `download_info` WHERE `pkg_name` = ? AND `referrer` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    _argIndex = 2;
    if (referer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referer);
    }
    __db.assertNotSuspendingTransaction();
    // Like findByGuid, the cursor comes from SELECT *, so the column positions are found by name
    // below before the single row is copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      final DownloadInfo _result;
      // Only the first matching row is read; the else branch returns null for no match.
      if(_cursor.moveToFirst()) {
        _result = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _result.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _result.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _result.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _result.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _result.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _result.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _result.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _result.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _result.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _result.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _result.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _result.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _result.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _result.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _result.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _result.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _result.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _result.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _result.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _result.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _result.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _result.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _result.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _result.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _result.setExt2(_tmpExt2);
      } else {
        _result = null;
      }
      // The object returned is built fresh for this call, so changing it does not touch the
      // database until the caller passes it to update.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the guids from the list that occur in the table. The result follows the table's scan
   * order, not the list order, and a guid stored in two rows appears twice.
   */
  @Override
  public List<String> findExist(final List<String> requestIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `guid` FROM `download_info` WHERE `guid` in (");
    final int _inputSize = requestIdList.size();
    // One placeholder per list item. Example: ["a","b"] gives "SELECT `guid` FROM `download_info`
    // WHERE `guid` in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to the number of items, because RoomSQLiteQuery needs the argument
    // count when it is acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds items from position 1 upward; a null item is bound as NULL and can never match.
    for (String _item : requestIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list for the rows returned, so the list does not grow while it is
      // filled.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // moveToNext starts before the first row, so this loop reads each row once and stops after
      // the last; an empty result leaves the list empty.
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row in the table with no filter, unlike size, which skips rows without a file
   * name.
   */
  @Override
  public int getAllNum() {
    final String _sql = "SELECT count(*) FROM `download_info`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Reads the single count value from column 0, the only column the query returns.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows in one given state whose pause reason equals either of the two given reasons.
   * Example: with state 4 and reasons 1 and 2, a row in state 4 paused for reason 3 is left out.
   */
  @Override
  public List<DownloadInfo> getAutoResumeTask(final int state, final int pauseCTypeReason,
      final int pauseWifiReason) {
    final String _sql = "SELECT * FROM `download_info` WHERE `state` = ? AND (`pause_reason_type` = ? OR `pause_reason_type` = ?) ORDER BY `state` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding order follows the SQL: state at 1, then the two pause reasons at 2 and 3.
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pauseCTypeReason);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pauseWifiReason);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      // Each row becomes a new DownloadInfo, so the list entries share no state with each other or
      // with the cursor.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _item.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _item.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _item.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _item.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _item.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _item.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _item.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _item.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _item.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _item.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _item.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _item.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _item.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _item.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _item.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _item.setExt2(_tmpExt2);
        // The object is added only after all 33 columns have been copied, so the list never holds
        // a half-filled entry.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows in the given state that have a non-empty file name. Rows whose file_name is NULL
   * or '' are not counted.
   */
  @Override
  public int getItemNumByState(final int state) {
    // Both tests are needed: <> '' alone does not exclude NULL, because NULL <> '' is NULL, not
    // true, and NULL rows are already dropped; IS NOT NULL states that exclusion explicitly.
    final String _sql = "SELECT count(*) FROM `download_info`  WHERE `state` = ? AND `file_name` IS NOT NULL AND `file_name` <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose state equals either argument, the larger state value first. Example:
   * with 3 and 5, rows in state 5 come before rows in state 3, and within one state the query
   * fixes no order.
   */
  @Override
  public List<DownloadInfo> getItemsByState(final int finishedState, final int errorState) {
    final String _sql = "SELECT * FROM `download_info` WHERE `state` = ? OR `state` = ? ORDER BY `state` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // finishedState is bound at position 1 and errorState at position 2. The SQL treats them the
    // same way, so swapping them changes no results.
    _statement.bindLong(_argIndex, finishedState);
    _argIndex = 2;
    _statement.bindLong(_argIndex, errorState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _item.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _item.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _item.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _item.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _item.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _item.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _item.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _item.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _item.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _item.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _item.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _item.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _item.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _item.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _item.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _item.setExt2(_tmpExt2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose path column, the one DownloadInfo exposes as targetPath, equals the given
   * path. A null path gives 0.
   */
  @Override
  public int getNumByTargetFilePath(final String targetFilePath) {
    final String _sql = "SELECT count(*) FROM `download_info`  WHERE `path` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetFilePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetFilePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows have this url, which is a row count and not a byte size; a null url
   * gives 0.
   */
  @Override
  public int getSizeByUrl(final String url) {
    final String _sql = "SELECT count(*) FROM `download_info` WHERE `url` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows with newest id first, but reads only 25 of the 33 columns. user_agent, etag,
   * userInfo, httpMethod, postInfo, contentType, slice_info and pkg_name are never set, so those
   * fields keep whatever a new DownloadInfo holds.
   */
  @Override
  public List<DownloadInfo> queryAll() {
    // The SELECT names notificationId while the table column is notificationid; SQLite matches
    // column names without regard to case, so the query still finds it.
    final String _sql = "SELECT `id`, `guid`, `path`, `file_name`, `mime_type`,  `total_length`, `download_length`, `referrer`, `state`, `url`, `storage_type`, `content_uri`, `resumable_flag`, `start_time`, `notificationId`, `pause_reason_type`, `check_server_cert`, `use_sec_fetch`, `raw_content_type`,`source`, `complete_time`, `ext1`, `accept`, `acceptLanguage`, `ext2`  FROM `download_info` ORDER BY `id` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes below are fixed positions in this SELECT list, not looked up by name.
      // Reordering or inserting a column in the SQL string means renumbering every index that
      // follows.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfGuid = 1;
      final int _cursorIndexOfTargetPath = 2;
      final int _cursorIndexOfFileName = 3;
      final int _cursorIndexOfMimeType = 4;
      final int _cursorIndexOfTotalLength = 5;
      final int _cursorIndexOfDownloadLength = 6;
      final int _cursorIndexOfReferrer = 7;
      final int _cursorIndexOfState = 8;
      final int _cursorIndexOfUrl = 9;
      final int _cursorIndexOfStorageType = 10;
      final int _cursorIndexOfContentUri = 11;
      final int _cursorIndexOfResumableFlag = 12;
      final int _cursorIndexOfStartTime = 13;
      // Position 14 is the notification id column, the 15th name in the SELECT list.
      final int _cursorIndexOfNotificationId = 14;
      final int _cursorIndexOfPauseReasonType = 15;
      final int _cursorIndexOfCheckServerCert = 16;
      final int _cursorIndexOfUseSecFetch = 17;
      final int _cursorIndexOfRawContentType = 18;
      final int _cursorIndexOfSource = 19;
      final int _cursorIndexOfCompleteTime = 20;
      final int _cursorIndexOfExt1 = 21;
      final int _cursorIndexOfAccept = 22;
      final int _cursorIndexOfAcceptLanguage = 23;
      final int _cursorIndexOfExt2 = 24;
      // Rows arrive in id-descending order, and the list keeps that order.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _item.setDownloadLength(_tmpDownloadLength);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _item.setContentUri(_tmpContentUri);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _item.setResumableFlag(_tmpResumableFlag);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _item.setPauseReasonType(_tmpPauseReasonType);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _item.setCheckServerCert(_tmpCheckServerCert);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _item.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _item.setRawContentType(_tmpRawContentType);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _item.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _item.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _item.setExt2(_tmpExt2);
        // Each object carries only the selected columns. Passing one of them to update would write
        // the defaults of the unread fields back into the row.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to max rows with start_time at or after startTime whose ext1 differs from emptyTag,
   * newest start_time first. IS NOT compares NULLs as values, so a null tag selects rows with any
   * non-null ext1, while a text tag also selects rows whose ext1 is NULL.
   */
  @Override
  public List<DownloadInfo> queryAllRecordWithoutExt1(final long startTime, final int max,
      final String emptyTag) {
    final String _sql = "SELECT * FROM `download_info` WHERE (`start_time` >= ? AND `ext1` IS NOT ?) ORDER BY `start_time` DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding order follows the SQL: start time at 1, tag at 2, row limit at 3, even though the
    // Java arguments come in another order.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    if (emptyTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emptyTag);
    }
    _argIndex = 3;
    // Example: with max 5 and eight qualifying rows, the five with the latest start_time are
    // returned. A negative max lifts the bound in SQLite and returns them all.
    _statement.bindLong(_argIndex, max);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      // The list keeps the descending start_time order the query produces.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _item.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _item.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _item.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _item.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _item.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _item.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _item.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _item.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _item.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _item.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _item.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _item.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _item.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _item.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _item.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _item.setExt2(_tmpExt2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose file name contains the keyword, highest id first. LIKE matches ASCII
   * letters without regard to case, and % and _ in the keyword act as wildcards unless each is
   * preceded by a backslash, the escape character the query declares.
   */
  @Override
  public List<DownloadInfo> queryByKeyword(final String keyword) {
    final String _sql = "SELECT * FROM `download_info` WHERE (`file_name` LIKE '%' || ? || '%' ESCAPE '\\') ORDER BY `id` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword makes '%' || NULL || '%' NULL, and LIKE NULL is never true, so the result is
    // an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      // Rows with a NULL file_name cannot match the LIKE, so every object returned here has a file
      // name.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _item.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _item.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _item.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _item.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _item.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _item.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _item.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _item.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _item.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _item.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _item.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _item.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _item.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _item.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _item.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _item.setExt2(_tmpExt2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with exactly this mime type, in no order fixed by the query. A null mime
   * type returns an empty list.
   */
  @Override
  public List<DownloadInfo> queryByMimeType(final String mimeType) {
    final String _sql = "SELECT * FROM `download_info` WHERE `mime_type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mimeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mimeType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      // Each matching row is copied in full, the same 33 columns as in findByGuid.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _item.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _item.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _item.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _item.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _item.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _item.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _item.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _item.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _item.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _item.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _item.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _item.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _item.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _item.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _item.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _item.setExt2(_tmpExt2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through rows with a non-empty file name, highest id first. In SQLite's "LIMIT a, b" form
   * the first number is the offset and the second the count, so fromNumber 20 and maxNumber 10
   * return the 21st to 30th such rows.
   */
  @Override
  public List<DownloadInfo> queryInfo(final int fromNumber, final int maxNumber) {
    final String _sql = "SELECT * FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> '' ORDER BY id DESC LIMIT ? , ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // fromNumber fills the offset slot and maxNumber the count slot. Swapping them would skip
    // maxNumber rows and return fromNumber rows.
    _statement.bindLong(_argIndex, fromNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
      final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
      final int _cursorIndexOfSliceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "slice_info");
      final int _cursorIndexOfUseSecFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "use_sec_fetch");
      final int _cursorIndexOfRawContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content_type");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "accept");
      final int _cursorIndexOfAcceptLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLanguage");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      // A page past the end of the table gives an empty list, not an error.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final long _tmpDownloadLength;
        _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
        _item.setDownloadLength(_tmpDownloadLength);
        final int _tmpPauseReasonType;
        _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
        _item.setPauseReasonType(_tmpPauseReasonType);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpResumableFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
        _tmpResumableFlag = _tmp != 0;
        _item.setResumableFlag(_tmpResumableFlag);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _item.setUserAgent(_tmpUserAgent);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _item.setETag(_tmpETag);
        final String _tmpUserInfo;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmpUserInfo = null;
        } else {
          _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _item.setUserInfo(_tmpUserInfo);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _item.setPostInfo(_tmpPostInfo);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpContentUri;
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _tmpContentUri = null;
        } else {
          _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        _item.setContentUri(_tmpContentUri);
        final int _tmpCheckServerCert;
        _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
        _item.setCheckServerCert(_tmpCheckServerCert);
        final String _tmpSliceInfo;
        if (_cursor.isNull(_cursorIndexOfSliceInfo)) {
          _tmpSliceInfo = null;
        } else {
          _tmpSliceInfo = _cursor.getString(_cursorIndexOfSliceInfo);
        }
        _item.setSliceInfo(_tmpSliceInfo);
        final int _tmpUseSecFetch;
        _tmpUseSecFetch = _cursor.getInt(_cursorIndexOfUseSecFetch);
        _item.setUseSecFetch(_tmpUseSecFetch);
        final String _tmpRawContentType;
        if (_cursor.isNull(_cursorIndexOfRawContentType)) {
          _tmpRawContentType = null;
        } else {
          _tmpRawContentType = _cursor.getString(_cursorIndexOfRawContentType);
        }
        _item.setRawContentType(_tmpRawContentType);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        _item.setPkgName(_tmpPkgName);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.setCompleteTime(_tmpCompleteTime);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpAccept;
        if (_cursor.isNull(_cursorIndexOfAccept)) {
          _tmpAccept = null;
        } else {
          _tmpAccept = _cursor.getString(_cursorIndexOfAccept);
        }
        _item.setAccept(_tmpAccept);
        final String _tmpAcceptLanguage;
        if (_cursor.isNull(_cursorIndexOfAcceptLanguage)) {
          _tmpAcceptLanguage = null;
        } else {
          _tmpAcceptLanguage = _cursor.getString(_cursorIndexOfAcceptLanguage);
        }
        _item.setAcceptLanguage(_tmpAcceptLanguage);
        final int _tmpExt2;
        _tmpExt2 = _cursor.getInt(_cursorIndexOfExt2);
        _item.setExt2(_tmpExt2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with a non-empty file name, the same filter that queryInfo pages through. That
   * makes it a total for sizing those pages, while getAllNum counts every row.
   */
  @Override
  public int size() {
    final String _sql = "SELECT count(*) FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same count as size, wrapped in LiveData. Room runs the callable while the LiveData has active
   * observers and runs it again each time it reports download_info as changed.
   */
  @Override
  public LiveData<Integer> sizeLiveData() {
    final String _sql = "SELECT count(*) FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room's invalidation tracker which writes should trigger a new
    // count. The false flag means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"download_info"}, false, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        // Each run opens and closes its own cursor, but keeps the shared query object, which the
        // finally block below does not release.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The count is boxed as Integer, so an empty cursor or a NULL value yields null rather
            // than 0, and observers must allow for a null count.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Rewrites the row with the object's id inside one transaction. handle returns the number of
   * rows changed, but the method drops it, so an unknown id fails silently.
   */
  @Override
  public void update(final DownloadInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies each object's full-row update inside one shared transaction. A constraint violation on
   * any element rolls back the whole list, and objects whose ids are missing are skipped.
   */
  @Override
  public void update(final List<DownloadInfo> info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadInfo.handleMultiple(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row in state status1 or status2 to pauseState, with reason pauseReasonType, in one
   * statement inside a transaction.
   */
  @Override
  public void updateByState(final int pauseState, final int pauseReasonType, final int status1,
      final int status2) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByState.acquire();
    int _argIndex = 1;
    // Binding order matches the SQL: the new state and reason first, then the two states that
    // select the rows.
    _stmt.bindLong(_argIndex, pauseState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pauseReasonType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, status1);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, status2);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByState.release(_stmt);
    }
  }

  /**
   * Sets both state and pause reason for the rows with guid requestId. Rows with any other guid
   * are untouched, and a null requestId updates nothing.
   */
  @Override
  public void updateDownloadPauseState(final String requestId, final int downloadState,
      final int pauseReason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadPauseState.acquire();
    int _argIndex = 1;
    // The guid argument comes first in the Java signature but is bound last, at position 3, to
    // match the WHERE clause.
    _stmt.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pauseReason);
    _argIndex = 3;
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadPauseState.release(_stmt);
    }
  }

  /**
   * Sets only the state column for the given guid; pause_reason_type keeps its old value.
   */
  @Override
  public void updateDownloadState(final String requestId, final int downloadState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
    int _argIndex = 1;
    // downloadState is bound at position 1 and the guid at position 2, the reverse of the argument
    // order.
    _stmt.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadState.release(_stmt);
    }
  }

  /**
   * Writes tag into ext1 for the rows with the given guid. A null tag stores NULL; a null guid
   * matches no row.
   */
  @Override
  public void updateExt1(final String guid, final String tag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExt1.acquire();
    int _argIndex = 1;
    // tag is bound first because SET comes before WHERE in the SQL, even though guid is the first
    // argument.
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExt1.release(_stmt);
    }
  }

  /**
   * Writes the value passed as state into the ext2 column of every row, since the statement has no
   * WHERE clause.
   */
  @Override
  public void updateExt2(final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExt2.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExt2.release(_stmt);
    }
  }

  /**
   * Writes the value passed as state into ext2 for the rows with this guid only. The argument
   * order, state then guid, matches the bind order here.
   */
  @Override
  public void updateExt2(final int state, final String guid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExt2WithGuid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExt2WithGuid.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every column maps directly to a primitive or String field, so
   * Room needs no type converters for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

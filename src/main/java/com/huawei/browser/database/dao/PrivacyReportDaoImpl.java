/*
 * Stores, counts and removes per-domain rows of the `privacy_report` SQLite table through Room,
 * and rebuilds them as PrivacyReport objects. Writes go either through an insertion adapter or
 * through one of four reusable statements that are compiled against the database given to the
 * constructor. Each write runs in its own transaction, which commits only when
 * setTransactionSuccessful is reached before endTransaction and otherwise rolls back. Reusable
 * statements follow a fixed order: acquire, bind, execute, then release in finally. Reads take a
 * pooled RoomSQLiteQuery, copy each cursor column into a setter, and close the cursor and release
 * the query together.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.PrivacyReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no row data itself, only the database and the statement holders tied to it, so one
 * instance can serve repeated calls.
 */
public final class PrivacyReportDaoImpl implements PrivacyReportDao {
  private final RoomDatabase database;

  /**
   * Binds all eleven columns in one statement; because of INSERT OR REPLACE, a row that clashes on
   * its id replaces the stored row instead of failing, so re-adding a report with id 5 overwrites
   * every counter of row 5.
   */
  private final EntityInsertionAdapter<PrivacyReport> insertionAdapter;

  /**
   * Each SharedSQLiteStatement compiles its query lazily and hands the same compiled statement to
   * later callers once it has been released.
   */
  private final SharedSQLiteStatement deleteByDomainStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteLastItemsStatement;

  /**
   * Zeroes only the three intercept counters on every row; ad filter counts, timestamps and the
   * reported flag are left as they are.
   */
  private final SharedSQLiteStatement resetItemsStatement;

  public PrivacyReportDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PrivacyReport>(database) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL so that SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `privacy_report` (`id`,`domain`,`ad_filter_num`,`last_ad_filter_num`,`app_download_intercepted_num`,`app_open_intercepted_num`,`cookie_intercepted_num`,`last_modify_time`,`reported`,`fixed_ad_filter_num`,`last_fixed_ad_filter_num`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PrivacyReport entity) {
        // The id is bound as a long, and the query turns 0 into NULL so new reports can carry id
        // 0.
        statement.bindLong(1, entity.getId());
        // bindString does not accept null, so a missing domain is bound explicitly as SQL NULL.
        if (entity.getDomain() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDomain());
        }
        statement.bindLong(3, entity.getAdFilterNum());
        statement.bindLong(4, entity.getLastAdFilterNum());
        statement.bindLong(5, entity.getAppDownloadInterceptedNum());
        statement.bindLong(6, entity.getAppOpenInterceptedNum());
        statement.bindLong(7, entity.getCookieInterceptedNum());
        statement.bindLong(8, entity.getLastModifyTime());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with `!= 0`.
        final int _tmp = entity.getReported() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, entity.getFixedAdFilterNum());
        statement.bindLong(11, entity.getLastFixedAdFilterNum());
      }
    };
    this.deleteByDomainStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // In SQL, `domain = NULL` is never true, so binding null here deletes no rows.
        final String _query = "DELETE FROM `privacy_report` WHERE `domain` = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `privacy_report`";
        return _query;
      }
    };
    this.deleteLastItemsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes the given number of least recently modified rows.
        final String _query = "DELETE FROM `privacy_report` WHERE `id` IN (SELECT `id` FROM `privacy_report` ORDER BY `last_modify_time` ASC LIMIT ?)";
        return _query;
      }
    };
    this.resetItemsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it touches every row in the table.
        final String _query = "UPDATE `privacy_report` SET `app_download_intercepted_num` = 0,`app_open_intercepted_num` = 0 ,`cookie_intercepted_num` = 0";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list, so callers that try to add to it get
   * UnsupportedOperationException.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public void add(final PrivacyReport privacyReport) {
    // Room throws here if the caller is inside a suspending transaction, because this blocking
    // call would otherwise run outside that transaction's connection.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      this.insertionAdapter.insert(privacyReport);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void addItems(final List<PrivacyReport> privacyReports) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All rows go in under one transaction: if any insert throws, the rows already inserted in
      // this call are rolled back too.
      this.insertionAdapter.insert(privacyReports);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final String domain) {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before binding, so the bound value belongs to this call until it
    // is released.
    final SupportSQLiteStatement _stmt = this.deleteByDomainStatement.acquire();
    if (domain == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, domain);
    }
    // The delete runs in a transaction so that it commits as one unit and is undone if
    // executeUpdateDelete throws.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Release comes after endTransaction, so the shared statement is handed back only once this
      // call has finished using it.
      this.deleteByDomainStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // No parameter to bind; the statement empties the whole table.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteLastItems(final int count) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteLastItemsStatement.acquire();
    // SQLite reads the LIMIT value as a row count: 3 removes the three rows with the smallest
    // last_modify_time, 0 removes none, and a negative value means no limit, so every row is
    // deleted.
    _stmt.bindLong(1, count);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteLastItemsStatement.release(_stmt);
    }
  }

  @Override
  public List<PrivacyReport> getAllItemsNotReported() {
    // Selects rows whose flag is stored as 0, that is, reports that have not been marked reported.
    final String _sql = "SELECT * FROM `privacy_report` WHERE `reported` = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The false flag returns the live cursor rather than a copied one, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a column missing from the
      // table makes this throw instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_filter_num");
      final int _cursorIndexOfLastAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ad_filter_num");
      final int _cursorIndexOfAppDownloadInterceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "app_download_intercepted_num");
      final int _cursorIndexOfAppOpenInterceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "app_open_intercepted_num");
      final int _cursorIndexOfCookieInterceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie_intercepted_num");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      final int _cursorIndexOfFixedAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_ad_filter_num");
      final int _cursorIndexOfLastFixedAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fixed_ad_filter_num");
      // The cursor's row count is used as the initial capacity, so the list does not have to grow
      // while rows are added.
      final List<PrivacyReport> _result = new ArrayList<PrivacyReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrivacyReport _item;
        _item = new PrivacyReport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDomain;
        // The domain column may be NULL, which getString would not clearly distinguish, so it is
        // checked first and kept as Java null.
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _item.setDomain(_tmpDomain);
        final int _tmpAdFilterNum;
        _tmpAdFilterNum = _cursor.getInt(_cursorIndexOfAdFilterNum);
        _item.setAdFilterNum(_tmpAdFilterNum);
        final int _tmpLastAdFilterNum;
        _tmpLastAdFilterNum = _cursor.getInt(_cursorIndexOfLastAdFilterNum);
        _item.setLastAdFilterNum(_tmpLastAdFilterNum);
        final int _tmpAppDownloadInterceptedNum;
        _tmpAppDownloadInterceptedNum = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedNum);
        _item.setAppDownloadInterceptedNum(_tmpAppDownloadInterceptedNum);
        final int _tmpAppOpenInterceptedNum;
        _tmpAppOpenInterceptedNum = _cursor.getInt(_cursorIndexOfAppOpenInterceptedNum);
        _item.setAppOpenInterceptedNum(_tmpAppOpenInterceptedNum);
        final int _tmpCookieInterceptedNum;
        _tmpCookieInterceptedNum = _cursor.getInt(_cursorIndexOfCookieInterceptedNum);
        _item.setCookieInterceptedNum(_tmpCookieInterceptedNum);
        final long _tmpLastModifyTime;
        // The modification time is the only field read as a long; the counters are read as ints.
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        _item.setLastModifyTime(_tmpLastModifyTime);
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        _tmpReported = _tmp != 0;
        _item.setReported(_tmpReported);
        final int _tmpFixedAdFilterNum;
        _tmpFixedAdFilterNum = _cursor.getInt(_cursorIndexOfFixedAdFilterNum);
        _item.setFixedAdFilterNum(_tmpFixedAdFilterNum);
        final int _tmpLastFixedAdFilterNum;
        _tmpLastFixedAdFilterNum = _cursor.getInt(_cursorIndexOfLastFixedAdFilterNum);
        _item.setLastFixedAdFilterNum(_tmpLastFixedAdFilterNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled query even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT count(*) FROM `privacy_report`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even on an empty table, for example 0 when no reports exist; the
      // else branch is only a fallback.
      if (_cursor.moveToFirst()) {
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

  @Override
  public PrivacyReport getItemByDomain(final String domain) {
    // LIMIT 1 means that if several rows share a domain, only one is returned; a null domain never
    // matches.
    final String _sql = "SELECT * FROM `privacy_report` WHERE `domain` = ? LIMIT 1";
    // The second argument reserves one bind slot in the pooled query for the domain.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (domain == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, domain);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_filter_num");
      final int _cursorIndexOfLastAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ad_filter_num");
      final int _cursorIndexOfAppDownloadInterceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "app_download_intercepted_num");
      final int _cursorIndexOfAppOpenInterceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "app_open_intercepted_num");
      final int _cursorIndexOfCookieInterceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie_intercepted_num");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      final int _cursorIndexOfFixedAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_ad_filter_num");
      final int _cursorIndexOfLastFixedAdFilterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fixed_ad_filter_num");
      final PrivacyReport _result;
      // With no matching row, moveToFirst fails and the method returns null instead of an empty
      // report.
      if (_cursor.moveToFirst()) {
        _result = new PrivacyReport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _result.setDomain(_tmpDomain);
        final int _tmpAdFilterNum;
        _tmpAdFilterNum = _cursor.getInt(_cursorIndexOfAdFilterNum);
        _result.setAdFilterNum(_tmpAdFilterNum);
        final int _tmpLastAdFilterNum;
        _tmpLastAdFilterNum = _cursor.getInt(_cursorIndexOfLastAdFilterNum);
        _result.setLastAdFilterNum(_tmpLastAdFilterNum);
        final int _tmpAppDownloadInterceptedNum;
        _tmpAppDownloadInterceptedNum = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedNum);
        _result.setAppDownloadInterceptedNum(_tmpAppDownloadInterceptedNum);
        final int _tmpAppOpenInterceptedNum;
        _tmpAppOpenInterceptedNum = _cursor.getInt(_cursorIndexOfAppOpenInterceptedNum);
        _result.setAppOpenInterceptedNum(_tmpAppOpenInterceptedNum);
        final int _tmpCookieInterceptedNum;
        _tmpCookieInterceptedNum = _cursor.getInt(_cursorIndexOfCookieInterceptedNum);
        _result.setCookieInterceptedNum(_tmpCookieInterceptedNum);
        final long _tmpLastModifyTime;
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        _result.setLastModifyTime(_tmpLastModifyTime);
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        _tmpReported = _tmp != 0;
        _result.setReported(_tmpReported);
        final int _tmpFixedAdFilterNum;
        _tmpFixedAdFilterNum = _cursor.getInt(_cursorIndexOfFixedAdFilterNum);
        _result.setFixedAdFilterNum(_tmpFixedAdFilterNum);
        final int _tmpLastFixedAdFilterNum;
        _tmpLastFixedAdFilterNum = _cursor.getInt(_cursorIndexOfLastFixedAdFilterNum);
        _result.setLastFixedAdFilterNum(_tmpLastFixedAdFilterNum);
      } else {
        // Callers must handle null, which stands for no stored report for that domain.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetItems() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.resetItemsStatement.acquire();
    this.database.beginTransaction();
    try {
      // The reset runs in a transaction, so all rows are reset together, or none are if the update
      // fails.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is released after the transaction ends, matching the order used by the
      // delete methods.
      this.resetItemsStatement.release(_stmt);
    }
  }
}

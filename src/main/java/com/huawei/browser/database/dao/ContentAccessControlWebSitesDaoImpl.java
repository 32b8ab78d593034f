/*
 * Stores and reads domain records in the content_access_control_web_sites table through Room. Each
 * row holds an id, a domain, an integer forbidden value and an update time. Writes take three
 * forms: the insertion adapter for upserts, the id-keyed deletion adapter for removing given
 * entities, and two pooled statements for bulk deletes of the whole table or of one forbidden
 * value. Every read filters on forbidden and either counts rows, returns a full list or hands out
 * a paged source; the list and paged reads put the newest update_time first. Each write runs in
 * its own transaction, so a failure rolls back the whole call.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.ContentAccessControlWebSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentAccessControlWebSitesDaoImpl implements ContentAccessControlWebSitesDao {
  /**
   * Handed to every adapter and pooled statement below, so their writes join the transactions
   * opened on it in each method.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ContentAccessControlWebSite> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ContentAccessControlWebSite> deletionOrUpdateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByForbiddenStatement;

  public ContentAccessControlWebSitesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ContentAccessControlWebSite>(database) {
      @Override
      public String createQuery() {
        // The nullif writes an id of 0 as NULL, which leaves the database to assign the key. With
        // OR REPLACE, a nonzero id replaces whatever row conflicts with it: id 0 adds a record,
        // while id 7 overwrites record 7.
        return "INSERT OR REPLACE INTO `content_access_control_web_sites` (`id`,`domain`,`forbidden`,`update_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentAccessControlWebSite value) {
        // Bind positions 1-4 follow the column list in the query above. Reordering either side
        // without the other shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // A null domain is stored as SQL NULL rather than failing the bind.
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
        stmt.bindLong(3, value.getForbidden());
        stmt.bindLong(4, value.getUpdateTime());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<ContentAccessControlWebSite>(database) {
      @Override
      public String createQuery() {
        // Matches only on id, so the other fields of the passed entity are ignored, and an id that
        // matches no row deletes nothing.
        return "DELETE FROM `content_access_control_web_sites` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentAccessControlWebSite value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Compiled once and reused: each caller acquires it, binds any arguments, executes it and
    // releases it.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `content_access_control_web_sites`";
        return _query;
      }
    };
    this.deleteByForbiddenStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `content_access_control_web_sites` WHERE `forbidden` = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps directly to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void add(final ContentAccessControlWebSite webSite) {
    // Room check that throws when called during a suspending transaction, before this method opens
    // its own transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(webSite);
      // Marking success lets endTransaction commit. If insert throws, this line is skipped and
      // endTransaction rolls back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(final ContentAccessControlWebSite webSite) {
    database.assertNotSuspendingTransaction();
    int _total = 0;
    database.beginTransaction();
    try {
      // handle returns the number of rows the id-keyed delete removed, 0 when no row has that id.
      // The value is computed before the commit in the finally block runs.
      _total +=deletionOrUpdateAdapter.handle(webSite);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement. It is released in the finally block after
    // the transaction ends, so the next caller can reuse it even if execution threw.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByForbidden(final int forbidden) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByForbiddenStatement.acquire();
    // Bound before the transaction opens. With forbidden 1, every row whose forbidden column is 1
    // is removed, whatever its domain.
    _stmt.bindLong(1, forbidden);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByForbiddenStatement.release(_stmt);
    }
  }

  @Override
  public int getSingleWebSitesCount(final int forbidden, final String domain) {
    // Counts rows that match both values. A null domain binds NULL, and since NULL never equals
    // anything in SQL, the count is then 0.
    final String _sql = "SELECT count(*) from `content_access_control_web_sites` WHERE `forbidden` = ? AND `domain` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, forbidden);
    _argIndex = 2;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) without grouping yields exactly one row, so the 0 fallback only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query returns the pooled RoomSQLiteQuery for reuse,
      // so the statement must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, ContentAccessControlWebSite> getWebSites(final int forbidden) {
    final String _sql = "SELECT * from `content_access_control_web_sites` WHERE `forbidden` = ? ORDER BY `update_time` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, forbidden);
    // Every source made by this factory shares the one bound statement and pages it with limit and
    // offset. Each source is invalidated when the named table changes, after which the paging
    // layer asks the factory for a fresh one.
    return new DataSource.Factory<Integer, ContentAccessControlWebSite>() {
      @Override
      public LimitOffsetDataSource<ContentAccessControlWebSite> create() {
        return new LimitOffsetDataSource<ContentAccessControlWebSite>(database, _statement, false, true, "content_access_control_web_sites") {
          @Override
          protected List<ContentAccessControlWebSite> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page, and a missing column throws
            // rather than reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
            final int _cursorIndexOfForbidden = CursorUtil.getColumnIndexOrThrow(cursor, "forbidden");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            final List<ContentAccessControlWebSite> _result = new ArrayList<ContentAccessControlWebSite>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpDomain;
              if (cursor.isNull(_cursorIndexOfDomain)) {
                _tmpDomain = null;
              } else {
                _tmpDomain = cursor.getString(_cursorIndexOfDomain);
              }
              final int _tmpForbidden;
              _tmpForbidden = cursor.getInt(_cursorIndexOfForbidden);
              final long _tmpUpdateTime;
              _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
              final ContentAccessControlWebSite _item;
              // The constructor takes no id, so the id is read from the same row and set
              // afterwards; a record read back keeps the id it was stored with.
              _item = new ContentAccessControlWebSite(_tmpDomain,_tmpForbidden,_tmpUpdateTime);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<ContentAccessControlWebSite> getWebSitesByForbidden(final int forbidden) {
    final String _sql = "SELECT * from `content_access_control_web_sites` WHERE `forbidden` = ? ORDER BY `update_time` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, forbidden);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "forbidden");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Presized to the row count. An empty result gives an empty list, never null.
      final List<ContentAccessControlWebSite> _result = new ArrayList<ContentAccessControlWebSite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final int _tmpForbidden;
        _tmpForbidden = _cursor.getInt(_cursorIndexOfForbidden);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final ContentAccessControlWebSite _item;
        _item = new ContentAccessControlWebSite(_tmpDomain,_tmpForbidden,_tmpUpdateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getWebSitesCount(final int forbidden) {
    final String _sql = "SELECT count(*) from `content_access_control_web_sites` WHERE `forbidden` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, forbidden);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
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
  public void add(final List<ContentAccessControlWebSite> contentAccessControlWebSitesList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any insert fails, none of the list is kept.
      // Each entity still follows the id-0 and replace rules of the insertion query.
      insertionAdapter.insert(contentAccessControlWebSitesList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(final List<ContentAccessControlWebSite> webSites) {
    database.assertNotSuspendingTransaction();
    int _total = 0;
    database.beginTransaction();
    try {
      // handleMultiple sums the per-entity delete counts. Passing ids 3, 3 and 99 when only 3
      // exists gives 1, because the second delete of 3 finds nothing.
      _total +=deletionOrUpdateAdapter.handleMultiple(webSites);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}

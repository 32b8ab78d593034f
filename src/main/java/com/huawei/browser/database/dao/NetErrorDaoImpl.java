/*
 * Stores NetErrorRecord rows in `net_error_record` and reads them back through the given
 * RoomDatabase. Two add overloads, one for a list and one for varargs, share a single
 * insert-or-replace statement, and each wraps its batch in a transaction. deleteAll empties the
 * table with a pooled DELETE. getAllRecords rebuilds each record through its fifteen-argument
 * constructor and sets the id afterwards, and getAllRecordsCount reports the row count.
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

import com.huawei.browser.database.entities.NetErrorRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room dao implementation class of NetErrorRecord.
 *
 */
@SuppressWarnings("all")
public final class NetErrorDaoImpl implements NetErrorDao {
    /**
     * Database on which every statement and query here runs.
     */
    private final RoomDatabase database;

    /**
     * Shared by both add overloads; binds 16 values in the column order listed in its query.
     */
    private final EntityInsertionAdapter<NetErrorRecord> insertAdapter;

    /**
     * Pooled DELETE used by deleteAll; each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public NetErrorDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<NetErrorRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0, so a record whose id was never
                // set is written without an explicit id. A clash on a unique key replaces the old
                // row instead of failing. The placeholder positions must stay in step with the
                // bind indexes below.
                return "INSERT OR REPLACE INTO `net_error_record` (`id`,`url`,`error_code`,`ip_list`,`rsrp`,`rsrq`,`dns_server`,`block_status`,`network_reachable`,`netWorkType`,`carrierType`,`policy`,`hwCode`,`networkChangedReload`,`dnsStatus`,`dnsErrorCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NetErrorRecord value) {
                // Only url, ip_list, dns_server and network_reachable can be bound as NULL; the
                // twelve numeric fields, id included, always bind a number.
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                stmt.bindLong(3, value.getErrorCode());
                if (value.getIpList() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIpList());
                }
                stmt.bindLong(5, value.getRsrp());
                stmt.bindLong(6, value.getRsrq());
                if (value.getDnsServer() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDnsServer());
                }
                stmt.bindLong(8, value.getBlockStatus());
                if (value.getNetworkReachable() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNetworkReachable());
                }
                stmt.bindLong(10, value.getNetWorkType());
                stmt.bindLong(11, value.getCarrierType());
                stmt.bindLong(12, value.getPolicy());
                stmt.bindLong(13, value.getHwCode());
                stmt.bindLong(14, value.getNetworkChangedReload());
                stmt.bindLong(15, value.getDnsStatus());
                stmt.bindLong(16, value.getDnsErrorCode());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `net_error_record`";
            }
        };
    }

    /**
     * Returns a fixed, immutable empty list; callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row of the call. An empty list commits an empty
     * transaction.
     */
    @Override
    public void add(final List<NetErrorRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertAdapter.insert(records);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Taken before the transaction begins and released in finally after it ends, so the pooled
        // statement comes back even if the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Reads every row with no ORDER BY, so the list order is whatever SQLite yields. An empty
     * table gives an empty list, not null.
     */
    @Override
    public List<NetErrorRecord> getAllRecords() {
        final String _sql = "SELECT * FROM `net_error_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name. If the table lacks one, getColumnIndexOrThrow throws
            // before any record is built, and finally still closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
            final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_list");
            final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
            final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
            final int _cursorIndexOfDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_server");
            final int _cursorIndexOfBlockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "block_status");
            final int _cursorIndexOfNetworkReachable = CursorUtil.getColumnIndexOrThrow(_cursor, "network_reachable");
            final int _cursorIndexOfNetWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "netWorkType");
            final int _cursorIndexOfCarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "carrierType");
            final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
            final int _cursorIndexOfHwCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hwCode");
            final int _cursorIndexOfNetworkChangedReload = CursorUtil.getColumnIndexOrThrow(_cursor, "networkChangedReload");
            final int _cursorIndexOfDnsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStatus");
            final int _cursorIndexOfDnsErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsErrorCode");
            final List<NetErrorRecord> _result = new ArrayList<NetErrorRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NetErrorRecord _item;
                final String _tmpUrl;
                // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
                // rather than an empty string.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final int _tmpErrorCode;
                _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                final String _tmpIpList;
                if (_cursor.isNull(_cursorIndexOfIpList)) {
                    _tmpIpList = null;
                } else {
                    _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
                }
                final int _tmpRsrp;
                _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
                final int _tmpRsrq;
                _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
                final String _tmpDnsServer;
                if (_cursor.isNull(_cursorIndexOfDnsServer)) {
                    _tmpDnsServer = null;
                } else {
                    _tmpDnsServer = _cursor.getString(_cursorIndexOfDnsServer);
                }
                final int _tmpBlockStatus;
                _tmpBlockStatus = _cursor.getInt(_cursorIndexOfBlockStatus);
                final String _tmpNetworkReachable;
                if (_cursor.isNull(_cursorIndexOfNetworkReachable)) {
                    _tmpNetworkReachable = null;
                } else {
                    _tmpNetworkReachable = _cursor.getString(_cursorIndexOfNetworkReachable);
                }
                final int _tmpNetWorkType;
                _tmpNetWorkType = _cursor.getInt(_cursorIndexOfNetWorkType);
                final int _tmpCarrierType;
                _tmpCarrierType = _cursor.getInt(_cursorIndexOfCarrierType);
                final int _tmpPolicy;
                _tmpPolicy = _cursor.getInt(_cursorIndexOfPolicy);
                final int _tmpHwCode;
                _tmpHwCode = _cursor.getInt(_cursorIndexOfHwCode);
                final int _tmpNetworkChangedReload;
                _tmpNetworkChangedReload = _cursor.getInt(_cursorIndexOfNetworkChangedReload);
                final int _tmpDnsStatus;
                _tmpDnsStatus = _cursor.getInt(_cursorIndexOfDnsStatus);
                final int _tmpDnsErrorCode;
                _tmpDnsErrorCode = _cursor.getInt(_cursorIndexOfDnsErrorCode);
                // The constructor takes every field except id, in this argument order. The id is
                // read afterwards and applied with setId, so the rebuilt record carries its stored
                // row id; a later add of that record replaces the row instead of creating a new
                // one.
                _item = new NetErrorRecord(_tmpUrl,_tmpErrorCode,_tmpIpList,_tmpRsrp,_tmpRsrq,_tmpDnsServer,_tmpBlockStatus,_tmpNetworkReachable,_tmpNetWorkType,_tmpCarrierType,_tmpPolicy,_tmpHwCode,_tmpNetworkChangedReload,_tmpDnsStatus,_tmpDnsErrorCode);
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

    /**
     * count(*) always returns exactly one row, so the 0 branch only covers an empty cursor.
     */
    @Override
    public int getAllRecordsCount() {
        final String _sql = "SELECT count(*) FROM `net_error_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
     * Varargs form of add: it uses the same statement and the same all-or-nothing transaction, and
     * a call with no arguments inserts nothing.
     */
    @Override
    public void add(final NetErrorRecord... errors) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertAdapter.insert(errors);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Keeps one row per APK entry in the apk_info table and uses each row's guid to pick the rows to
 * update or delete. An insert adapter writes whole entries with INSERT OR REPLACE. Two shared
 * UPDATE statements change either the package name and version code or the click-install flag of
 * every row with a given guid. Rows are deleted all at once, or by a guid list whose SQL is
 * rebuilt on each call. Each write commits only if its statement completes, and getAll reads every
 * row back into ApkInfo objects.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.ApkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link ApkInfoDao}.
 */
@SuppressWarnings("PMD")
public final class ApkInfoDaoImpl implements ApkInfoDao {
    private final RoomDatabase db;

    /**
     * INSERT OR REPLACE: a new row that conflicts with an existing row on a key or unique
     * constraint replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<ApkInfo> __insertionAdapterOfApkInfo;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePkgNameAndVersion;

    private final SharedSQLiteStatement __preparedStmtOfUpdateHasClickInstall;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ApkInfoDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfApkInfo = new EntityInsertionAdapter<ApkInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so an entry that has no id yet is
                // inserted without one.
                return "INSERT OR REPLACE INTO"
                    + " `apk_info` (`id`,`guid`,`package_name`,`version_code`,`has_click_install`)"
                    + " VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApkInfo value) {
                stmt.bindLong(1, value.getId());
                if (value.getGuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGuid());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                stmt.bindLong(4, value.getVersionCode());
                // Comparing to false is the same as using the flag directly; true is stored as 1
                // and false as 0.
                final int value2 = value.getHasClickInstall() != false ? 1 : 0;
                stmt.bindLong(5, value2);
            }
        };
        // The placeholders are package name, version code, guid in that order, which is why the
        // method binds pkgName first even though guid is its first parameter.
        this.__preparedStmtOfUpdatePkgNameAndVersion = new SharedSQLiteStatement(__db
        ) {
            @Override
            public String createQuery() {
                return "UPDATE `apk_info` SET `package_name` = ?, `version_code` = ? WHERE `guid` = ?";
            }
        };
        this.__preparedStmtOfUpdateHasClickInstall = new SharedSQLiteStatement(__db
        ) {
            @Override
            public String createQuery() {
                return "UPDATE `apk_info` SET `has_click_install` = ? WHERE `guid` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db
        ) {
            @Override
            public String createQuery() {
                return "DELETE FROM `apk_info`";
            }
        };
    }

    @Override
    public void insert(final ApkInfo info) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfApkInfo.insert(info);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updatePkgNameAndVersion(final String guid, final String pkgName,
        final long versionCode) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdatePkgNameAndVersion.acquire();
        int _argIndex = 1;
        // A null package name writes NULL into package_name.
        if (pkgName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pkgName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, versionCode);
        _argIndex = 3;
        // A null guid binds NULL, `guid` = NULL is never true, and no row is updated.
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // The shared statement is released after the transaction ends, on success or failure.
            this.__preparedStmtOfUpdatePkgNameAndVersion.release(_stmt);
        }
    }

    @Override
    public void updateHasClickInstall(final String guid, final boolean hasClickInstall) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateHasClickInstall.acquire();
        int _argIndex = 1;
        // The flag is written as 1 or 0, matching how getAll reads it back.
        final int valueTrans = hasClickInstall ? 1 : 0;
        _stmt.bindLong(_argIndex, valueTrans);
        _argIndex = 2;
        // As in updatePkgNameAndVersion, a null guid matches no rows.
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfUpdateHasClickInstall.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByGuidListAsync(final List<String> guidList) {
        this.db.assertNotSuspendingTransaction();
        // The SQL is built on each call because the number of placeholders follows the list size;
        // three guids give "DELETE FROM `apk_info` WHERE `guid` in (?,?,?)". A null list fails at
        // size().
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `apk_info` WHERE `guid` in (");
        final int _inputSize = guidList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled directly from the database rather than taken from a shared
        // statement, since its text changes with the list size.
        SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        // _argIndex starts at 1 and goes up once per element, so element i of the list binds to
        // placeholder i + 1; null elements bind NULL and match nothing.
        for (String _item : guidList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.beginTransaction();
        try {
            // Runs on the calling thread, and the method returns only after the delete has
            // finished.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<ApkInfo> getAll() {
        final String _sql = "SELECT * FROM `apk_info`";
        // No arguments to bind, so the query is acquired with zero slots.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor,
                "package_name");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor,
                "version_code");
            final int _cursorIndexOfHasClickInstall = CursorUtil.getColumnIndexOrThrow(_cursor,
                "has_click_install");
            final List<ApkInfo> _result = new ArrayList<ApkInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                // ApkInfo is built from the guid alone; id, package name, version code and flag
                // are filled in afterwards through setters.
                final ApkInfo _item = new ApkInfo(_tmpGuid);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _item.setPackageName(_tmpPackageName);
                final long _tmpVersionCode;
                _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
                _item.setVersionCode(_tmpVersionCode);
                final boolean _tmpHasClickInstall;
                final int _tmp6;
                // Any non-zero stored value reads back as true.
                _tmp6 = _cursor.getInt(_cursorIndexOfHasClickInstall);
                _tmpHasClickInstall = _tmp6 != 0;
                _item.setHasClickInstall(_tmpHasClickInstall);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * getRequiredConverters
     *
     * @return Collections.emptyList()
     */
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column is a number, a string or NULL.
        return Collections.emptyList();
    }
}

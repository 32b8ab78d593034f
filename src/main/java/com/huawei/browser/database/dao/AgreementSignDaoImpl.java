/*
 * Stores, deletes and looks up agreement-sign records in the agreement_sign_record table through
 * the Room database passed to the constructor. The constructor prepares an insert adapter, a
 * delete-by-id adapter and a shared delete-all statement. Each write method wraps its statement in
 * a transaction that is marked successful only after the statement returns, so an exception ends
 * the transaction without committing it. The country lookup maps rows back into AgreementSign
 * objects by column name. Every public method first asserts that it is not running inside a
 * suspending transaction.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.AgreementSign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link AgreementSignDao}.
 */
@SuppressWarnings("PMD")
public final class AgreementSignDaoImpl implements AgreementSignDao {
    /**
     * Database behind every transaction and query in this class; all three prepared statements are
     * built against it.
     */
    private final RoomDatabase db;

    /**
     * Uses INSERT OR ABORT, so a row that conflicts with an existing key fails the statement
     * instead of replacing the stored row.
     */
    private final EntityInsertionAdapter<AgreementSign> __insertionAdapterOfAgreementSign;

    private final EntityDeletionOrUpdateAdapter<AgreementSign> __deletionAdapterOfAgreementSign;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AgreementSignDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfAgreementSign = new EntityInsertionAdapter<AgreementSign>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL, so a record that has no id yet is
                // inserted without one; a record with rowId 5 is inserted with id 5.
                return "INSERT OR ABORT INTO `agreement_sign_record` (`id`,`country`,`branch_id`,"
                    + "`is_agree`,`sign_time`,`latest_version`,`agr_type`,`language`,`need_sign`,"
                    + "`version`,`save_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AgreementSign value) {
                // Placeholder positions 1 to 11 must follow the column order in createQuery;
                // adding or moving a column means changing both the query text and these binds.
                stmt.bindLong(1, value.getRowId());
                if (value.getCountry() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCountry());
                }
                stmt.bindLong(3, value.getBranchId());
                // Booleans are stored as 1 or 0, and findByCountryCode reads any non-zero value
                // back as true.
                final int valueTrans = value.isAgreed() ? 1 : 0;
                stmt.bindLong(4, valueTrans);
                stmt.bindLong(5, value.getSignTime());
                stmt.bindLong(6, value.getLatestVersion());
                stmt.bindLong(7, value.getAgrType());
                if (value.getLanguage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLanguage());
                }
                final int valueTrans2 = value.isNeedSign() ? 1 : 0;
                stmt.bindLong(9, valueTrans2);
                stmt.bindLong(10, value.getVersion());
                stmt.bindLong(11, value.getSaveTimestamp());
            }
        };
        // Matches rows only by id, so the other fields of the record passed to delete are ignored.
        this.__deletionAdapterOfAgreementSign = new EntityDeletionOrUpdateAdapter<AgreementSign>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `agreement_sign_record` WHERE `id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, AgreementSign value) {
                stmt.bindLong(1, value.getRowId());
            }
        };
        // Shared statement, so deleteAll reuses one compiled statement between acquire and
        // release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `agreement_sign_record`";
            }
        };
    }

    @Override
    public void add(final AgreementSign... record) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All records in the array are inserted in one transaction; if one of them aborts, the
            // exception skips setTransactionSuccessful and none of the inserts are committed.
            this.__insertionAdapterOfAgreementSign.insert(record);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void add(final List<AgreementSign> records) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same all-or-nothing insert as the array overload, taking a list.
            this.__insertionAdapterOfAgreementSign.insert(records);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(final AgreementSign record) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Deletes the row whose id equals record's row id; no row is removed if that id is not
            // stored.
            this.__deletionAdapterOfAgreementSign.handle(record);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it returns to the shared pool even when the delete throws.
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
    public List<AgreementSign> findByCountryCode(final String country) {
        // UPPER on both sides makes letter case irrelevant, so "cn" matches a stored "CN"; a null
        // country binds NULL, UPPER(NULL) = NULL is never true, and the result is an empty list.
        final String _sql = "SELECT * FROM `agreement_sign_record` WHERE UPPER(`country`) = UPPER(?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argThreshold = 1;
        if (country == null) {
            _statement.bindNull(_argThreshold);
        } else {
            _statement.bindString(_argThreshold, country);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter; a missing column throws.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_agree");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_time");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_version");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(_cursor, "agr_type");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(_cursor, "need_sign");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(_cursor, "save_timestamp");
            // The list is pre-sized to the cursor's row count.
            final List<AgreementSign> _result = new ArrayList<AgreementSign>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpCountry;
                if (_cursor.isNull(columnIndexOrThrow2)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(columnIndexOrThrow2);
                }
                final int _tmpBranchId;
                _tmpBranchId = _cursor.getInt(columnIndexOrThrow3);
                final boolean _tmpIsAgreed;
                final int _tmp;
                _tmp = _cursor.getInt(columnIndexOrThrow4);
                _tmpIsAgreed = _tmp != 0;
                final long _tmpSignTime;
                _tmpSignTime = _cursor.getLong(columnIndexOrThrow5);
                final long _tmpLatestVersion;
                _tmpLatestVersion = _cursor.getLong(columnIndexOrThrow6);
                final int _tmpAgrType;
                _tmpAgrType = _cursor.getInt(columnIndexOrThrow7);
                final String _tmpLanguage;
                if (_cursor.isNull(columnIndexOrThrow8)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(columnIndexOrThrow8);
                }
                final boolean _tmpNeedSign;
                final int _tmp2;
                _tmp2 = _cursor.getInt(columnIndexOrThrow9);
                _tmpNeedSign = _tmp2 != 0;
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(columnIndexOrThrow10);
                final long _tmpSaveTimestamp;
                _tmpSaveTimestamp = _cursor.getLong(columnIndexOrThrow11);
                final AgreementSign _item;
                // The constructor takes every column except id, which is set separately on the
                // next line.
                _item = new AgreementSign(_tmpCountry,_tmpBranchId,_tmpIsAgreed,_tmpSignTime,_tmpLatestVersion,_tmpAgrType,_tmpLanguage,_tmpNeedSign,_tmpVersion,_tmpSaveTimestamp);
                // The id is read as an int even though insert binds it as a long.
                _item.setRowId(_cursor.getInt(columnIndexOrThrow));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally runs on both the normal and
            // the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * getRequiredConverters
     *
     * @return list
     */
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column is bound as a long, a string or NULL.
        return Collections.emptyList();
    }
}

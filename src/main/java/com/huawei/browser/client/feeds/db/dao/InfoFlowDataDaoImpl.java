/*
 * Reads and writes info flow data records in the info_flow_data_record table; each record has an
 * id, a block type, a block uuid and a card data string. Writes go through an insert-or-replace
 * adapter, a delete-by-id adapter, two shared DELETE statements or per-call DELETE statements.
 * Each write runs in a transaction of its own, which rolls back if the statement throws. List
 * reads map every cursor row to a new record and close the cursor before returning. Three methods
 * return an open Cursor instead: one by block uuid and two that join block_index_record on the
 * block uuid, filtered by channel id and, in one of them, also by city id.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.InfoFlowDataRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InfoFlowDataDaoImpl implements InfoFlowDataDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<InfoFlowDataRecord> insertionAdapter;

    /**
     * Matches on the primary key only, so a record is deleted by its id and its other fields are
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<InfoFlowDataRecord> deletionAdapter;

    /**
     * Both shared statements are compiled on demand and reused; each caller releases the one it
     * acquired in a finally block.
     */
    private final SharedSQLiteStatement deleteByBlockUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public InfoFlowDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<InfoFlowDataRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a record that has never been given
                // an id is not stored under the literal key 0; a conflicting key replaces the old
                // row.
                return "INSERT OR REPLACE INTO `info_flow_data_record` (`id`,`block_type`,`block_uuid`,`card_data`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InfoFlowDataRecord value) {
                // Positions follow the column list: id 1, block_type 2, block_uuid 3, card_data 4;
                // null strings are stored as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getBlockType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBlockType());
                }
                if (value.getBlockUuid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBlockUuid());
                }
                if (value.getCardData() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCardData());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InfoFlowDataRecord>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `info_flow_data_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InfoFlowDataRecord value) {
                // Only the id is bound; an id with no matching row deletes nothing.
                stmt.bindLong(1, value.getId());
            }
        };
        this.deleteByBlockUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `info_flow_data_record` WHERE `block_uuid` = ?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `info_flow_data_record`";
                return query;
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after it ends, so it
        // is not reused while still running.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteByBlockUuid(final List<String> blockUuidList) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For uuids x and y the SQL ends in "in (?,?)", and x is bound to 1 and y to 2. An empty
        // list gives "in ()", which SQLite treats as an empty set, so nothing is deleted; null
        // items match no row.
        _stringBuilder.append("DELETE FROM info_flow_data_record where block_uuid in (");
        StringUtil.appendPlaceholders(_stringBuilder, blockUuidList.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call because the placeholder count depends on the list size.
        final SupportSQLiteStatement stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : blockUuidList) {
            if (_item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final List<InfoFlowDataRecord> infoFlowDataRecords) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the id delete once per record in list order, all inside this one transaction,
            // so an exception partway through also rolls back the earlier deletes.
            this.deletionAdapter.handleMultiple(infoFlowDataRecords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Cursor getCursorByChannelIdAndBlockUUid(final String cid) {
        // The INNER JOIN leaves out data records that have no index row for this channel, and a
        // data record that matches several index rows appears once per match. Columns of
        // block_index_record come first in each row.
        final String _sql = "SELECT block_index_record.*, info_flow_data_record.* FROM `info_flow_data_record`  INNER JOIN `block_index_record` ON (block_index_record.block_ud = info_flow_data_record.block_uuid AND block_index_record.channel_id = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        // The cursor is returned open; the caller owns it and must close it. A null channel id
        // matches no row, because channel_id = NULL is never true.
        return this.database.query(_statement);
    }

    @Override
    public Cursor getCursorByChannelIdAndBlockUUidWithCityId(final String cid, final String cityId) {
        // Like the channel-only query, with the added condition that the index row's city_id
        // equals cityId; a null cityId yields an empty cursor.
        final String _sql = "SELECT block_index_record.*, info_flow_data_record.* FROM `info_flow_data_record`  INNER JOIN `block_index_record` ON (block_index_record.block_ud = info_flow_data_record.block_uuid AND block_index_record.channel_id = ? AND block_index_record.city_id = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex = 2;
        if (cityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityId);
        }
        return this.database.query(_statement);
    }

    @Override
    public Cursor getDataByBud(final String blockUuid) {
        // Returns an open cursor over all columns of the records with this block uuid; the caller
        // must close it, and a null uuid yields no rows.
        final String _sql = "SELECT * FROM `info_flow_data_record` WHERE block_uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (blockUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, blockUuid);
        }
        return this.database.query(_statement);
    }

    @Override
    public List<InfoFlowDataRecord> getDataRecord() {
        final String _sql = "SELECT * FROM `info_flow_data_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "block_uuid");
            final int _cursorIndexOfCardData = CursorUtil.getColumnIndexOrThrow(_cursor, "card_data");
            // The list is presized to the row count, and one new record is made per row.
            final List<InfoFlowDataRecord> _result = new ArrayList<InfoFlowDataRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockUuid;
                if (_cursor.isNull(_cursorIndexOfBlockUuid)) {
                    _tmpBlockUuid = null;
                } else {
                    _tmpBlockUuid = _cursor.getString(_cursorIndexOfBlockUuid);
                }
                final String _tmpCardData;
                if (_cursor.isNull(_cursorIndexOfCardData)) {
                    _tmpCardData = null;
                } else {
                    _tmpCardData = _cursor.getString(_cursorIndexOfCardData);
                }
                final InfoFlowDataRecord _item;
                // The record is built from block type, block uuid and card data, then the id is
                // set separately through setId.
                _item = new InfoFlowDataRecord(_tmpBlockType, _tmpBlockUuid, _tmpCardData);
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
    public List<InfoFlowDataRecord> getDataRecordByType(final String blockType) {
        // A null block type yields an empty list, because block_type = NULL matches no row.
        final String _sql = "SELECT * FROM `info_flow_data_record` WHERE `block_type` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (blockType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, blockType);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "block_uuid");
            final int _cursorIndexOfCardData = CursorUtil.getColumnIndexOrThrow(_cursor, "card_data");
            final List<InfoFlowDataRecord> _result = new ArrayList<InfoFlowDataRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockUuid;
                if (_cursor.isNull(_cursorIndexOfBlockUuid)) {
                    _tmpBlockUuid = null;
                } else {
                    _tmpBlockUuid = _cursor.getString(_cursorIndexOfBlockUuid);
                }
                final String _tmpCardData;
                if (_cursor.isNull(_cursorIndexOfCardData)) {
                    _tmpCardData = null;
                } else {
                    _tmpCardData = _cursor.getString(_cursorIndexOfCardData);
                }
                final InfoFlowDataRecord _item;
                _item = new InfoFlowDataRecord(_tmpBlockType, _tmpBlockUuid, _tmpCardData);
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
    public List<InfoFlowDataRecord> getDataRecordByTypeAndId(final String type, final String uuId) {
        // A row must match both the block type and the block uuid; if either argument is null, the
        // list is empty.
        final String _sql = "SELECT * FROM `info_flow_data_record` WHERE `block_type` = ? AND `block_uuid` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        if (uuId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "block_uuid");
            final int _cursorIndexOfCardData = CursorUtil.getColumnIndexOrThrow(_cursor, "card_data");
            final List<InfoFlowDataRecord> _result = new ArrayList<InfoFlowDataRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockUuid;
                if (_cursor.isNull(_cursorIndexOfBlockUuid)) {
                    _tmpBlockUuid = null;
                } else {
                    _tmpBlockUuid = _cursor.getString(_cursorIndexOfBlockUuid);
                }
                final String _tmpCardData;
                if (_cursor.isNull(_cursorIndexOfCardData)) {
                    _tmpCardData = null;
                } else {
                    _tmpCardData = _cursor.getString(_cursorIndexOfCardData);
                }
                final InfoFlowDataRecord _item;
                _item = new InfoFlowDataRecord(_tmpBlockType, _tmpBlockUuid, _tmpCardData);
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
    public void saveRecord(final List<InfoFlowDataRecord> infoFlowDataRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each record is inserted with OR REPLACE inside this one transaction, so either the
            // whole list is written or, if any insert throws, none of it is.
            this.insertionAdapter.insert(infoFlowDataRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final String blockUd) {
        this.database.assertNotSuspendingTransaction();
        // Single-uuid form of deleteByBlockUuid that uses the shared statement instead of
        // compiling one per call; a null uuid deletes nothing.
        final SupportSQLiteStatement stmt = this.deleteByBlockUuidStatement.acquire();
        int _argIndex = 1;
        if (blockUd == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, blockUd);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByBlockUuidStatement.release(stmt);
        }
    }

    /**
     * Returns an empty list because every column maps to a String or int without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Room entity for info_flow_data_record rows, each pairing a block type and block uuid with a
 * card-data string under a generated id. Rows are built from the three strings before insert, or
 * from a Cursor when read back.
 */
package com.huawei.feedskit.database.entities;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.feedskit.database.utils.DbUtils;

/**
 * The index on block_uuid is not unique, so several rows may share one uuid.
 */
@Entity(
        tableName = "info_flow_data_record",
        indices = {
                @Index(InfoFlowDataRecord.Columns.BLOCK_UD)
        }
)
public class InfoFlowDataRecord {

    public interface Columns {
        String ID = "id";
        String BLOCK_UD = "block_uuid";
        String BLOCK_TYPE = "block_type";
        String CARD_DATA = "card_data";
    }

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    @ColumnInfo(name = Columns.BLOCK_TYPE)
    @Nullable
    private String blockType;

    @ColumnInfo(name = Columns.BLOCK_UD)
    @Nullable
    private String blockUuid;
    @ColumnInfo(name = Columns.CARD_DATA)
    @Nullable
    private String cardData;

    // The second argument becomes blockUuid whatever its name says. id stays 0, so autoGenerate
    // assigns it on insert.
    public InfoFlowDataRecord(String blockType, @Nullable String infoFlowRecord, String cardDatas) {
        this.blockType = blockType;
        this.blockUuid = infoFlowRecord;
        this.cardData = cardDatas;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getBlockUuid() {
        return blockUuid;
    }

    @Nullable
    public String getCardData() {
        return cardData;
    }

    public int getId() {
        return id;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setBlockUuid(String blockUuid) {
        this.blockUuid = blockUuid;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setId(int id) {
        this.id = id;
    }

    // Fills all four fields, id included, by column name from Columns through DbUtils.
    public InfoFlowDataRecord(Cursor cursor) {
        this.id = DbUtils.getInt(cursor, Columns.ID);
        this.blockType = DbUtils.getString(cursor, Columns.BLOCK_TYPE);
        this.blockUuid = DbUtils.getString(cursor, Columns.BLOCK_UD);
        this.cardData = DbUtils.getString(cursor, Columns.CARD_DATA);
    }
}

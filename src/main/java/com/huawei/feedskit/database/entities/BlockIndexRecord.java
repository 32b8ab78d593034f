/*
 * Room entity for the block_index_record table, where each row ties a block (type, id, ud) to a
 * card and a channel and carries three integer sequence values, a city id, a config string, an
 * update time and a layout group. Instances come either from the full constructor, which Room also
 * uses when reading rows, or from an empty instance filled from an Android Cursor by
 * inflateEntity. Column names are declared once in the nested Columns interface, and both the
 * @ColumnInfo annotations and the cursor reads refer to them.
 */
package com.huawei.feedskit.database.entities;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.feedskit.database.utils.DbUtils;

/**
 * Block Index Record
 */
@Entity(tableName = "block_index_record", indices = {@Index(value = {"block_type", "block_id"})})
public class BlockIndexRecord {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    // Together with blockId this makes up the composite index declared on the entity; the index is
    // not unique, so several rows may share the same type and id pair.
    @ColumnInfo(name = Columns.BLOCK_TYPE)
    @Nullable
    private String blockType;

    @ColumnInfo(name = Columns.BLOCK_ID)
    @Nullable
    private String blockId;

    @ColumnInfo(name = Columns.BLOCK_UD)
    @Nullable
    private String blockUd;

    @ColumnInfo(name = Columns.CARD_TYPE)
    @Nullable
    private String cardType;

    @ColumnInfo(name = Columns.CARD_ID)
    @Nullable
    private String cardId;

    @ColumnInfo(name = Columns.CHANNEL_ID)
    @Nullable
    private String channelId;

    // The three sequence columns are plain ints with no range checks here; an object built by the
    // empty constructor holds 0 in each until it is set.
    @ColumnInfo(name = Columns.BLOCK_SEQ)
    private int blockSeq;

    @ColumnInfo(name = Columns.ORDER_SEQ)
    private int orderSeq;

    @ColumnInfo(name = Columns.CARD_SEQ)
    private int cardSeq;

    @ColumnInfo(name = Columns.CITY_ID)
    @Nullable
    private String cityId;

    @ColumnInfo(name = Columns.BLOCK_CONFIG)
    @Nullable
    private String blockConfig;

    // Stored as the long passed in; nothing here converts or validates it.
    @ColumnInfo(name = Columns.UPDATE_TIME)
    private long updateTime;

    @ColumnInfo(name = Columns.LAYOUT_GROUP)
    private int layoutGroup;

    // Marked @Ignore so Room does not pick this constructor; callers fill the object afterwards,
    // for example through inflateEntity.
    @Ignore
    public BlockIndexRecord() {
    }

    /**
     * parameterized constructor
     *
     * @param blockType block type
     * @param blockId block id
     * @param blockUd block ud
     * @param cardType card type
     * @param cardId card id
     * @param channelId channel id
     * @param blockSeq block seq
     * @param orderSeq block order sequence
     * @param cardSeq card sequence
     * @param cityId city id
     * @param blockConfig block config
     * @param updateTime block update time
     * @param layoutGroup layout group
     */
    public BlockIndexRecord(String blockType, @Nullable String blockId, @Nullable String blockUd,
        @Nullable String cardType, @Nullable String cardId, String channelId, int blockSeq, int orderSeq, int cardSeq,
        @Nullable String cityId, @Nullable String blockConfig, long updateTime, int layoutGroup) {
        // Room reads rows through this constructor, the only one not marked @Ignore, matching each
        // parameter to the field of the same name; id is not a parameter and is set afterwards
        // through setId.
        this.blockType = blockType;
        this.blockId = blockId;
        this.blockUd = blockUd;
        this.cardType = cardType;
        this.cardId = cardId;
        this.channelId = channelId;
        this.blockSeq = blockSeq;
        this.orderSeq = orderSeq;
        this.cardSeq = cardSeq;
        this.cityId = cityId;
        this.blockConfig = blockConfig;
        this.updateTime = updateTime;
        this.layoutGroup = layoutGroup;
    }

    @Nullable
    public String getBlockConfig() {
        return blockConfig;
    }

    @Nullable
    public String getBlockId() {
        return blockId;
    }

    public int getBlockSeq() {
        return blockSeq;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getBlockUd() {
        return blockUd;
    }

    @Nullable
    public String getCardId() {
        return cardId;
    }

    public int getCardSeq() {
        return cardSeq;
    }

    @Nullable
    public String getCardType() {
        return cardType;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    public int getId() {
        return id;
    }

    public int getLayoutGroup() {
        return layoutGroup;
    }

    public int getOrderSeq() {
        return orderSeq;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Update Entity through the Cursor.
     *
     * @param cursor data cursor
     */
    public void inflateEntity(Cursor cursor) {
        // Each value is looked up by column name through DbUtils, so the order of these calls does
        // not matter; id is not read, so an instance filled this way keeps whatever id it already
        // had.
        setBlockType(DbUtils.getString(cursor, Columns.BLOCK_TYPE));
        setBlockId(DbUtils.getString(cursor, Columns.BLOCK_ID));
        setBlockUd(DbUtils.getString(cursor, Columns.BLOCK_UD));
        setCardType(DbUtils.getString(cursor, Columns.CARD_TYPE));
        setCardId(DbUtils.getString(cursor, Columns.CARD_ID));
        setChannelId(DbUtils.getString(cursor, Columns.CHANNEL_ID));
        setBlockSeq(DbUtils.getInt(cursor, Columns.BLOCK_SEQ));
        setOrderSeq(DbUtils.getInt(cursor, Columns.ORDER_SEQ));
        setCardSeq(DbUtils.getInt(cursor, Columns.CARD_SEQ));
        setCityId(DbUtils.getString(cursor, Columns.CITY_ID));
        setBlockConfig(DbUtils.getString(cursor, Columns.BLOCK_CONFIG));
        setUpdateTime(DbUtils.getLong(cursor, Columns.UPDATE_TIME));
        setLayoutGroup(DbUtils.getInt(cursor, Columns.LAYOUT_GROUP));
    }

    public void setBlockConfig(@Nullable String blockConfig) {
        this.blockConfig = blockConfig;
    }

    public void setBlockId(@Nullable String blockId) {
        this.blockId = blockId;
    }

    public void setBlockSeq(int blockSeq) {
        this.blockSeq = blockSeq;
    }

    public void setBlockType(@Nullable String blockType) {
        this.blockType = blockType;
    }

    public void setBlockUd(@Nullable String blockUd) {
        this.blockUd = blockUd;
    }

    public void setCardId(@Nullable String cardId) {
        this.cardId = cardId;
    }

    public void setCardSeq(int cardSeq) {
        this.cardSeq = cardSeq;
    }

    public void setCardType(@Nullable String cardType) {
        this.cardType = cardType;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayoutGroup(int layoutGroup) {
        this.layoutGroup = layoutGroup;
    }

    public void setOrderSeq(int orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    // Shared by the @ColumnInfo annotations and inflateEntity, so a name changed here changes both
    // the schema and the cursor lookup together.
    public interface Columns {
        String ID = "id";
        String BLOCK_TYPE = "block_type";
        String BLOCK_ID = "block_id";
        String BLOCK_UD = "block_ud";
        String CARD_TYPE = "card_type";
        String CARD_ID = "card_id";
        String CHANNEL_ID = "channel_id";
        String BLOCK_SEQ = "block_seq";
        String ORDER_SEQ = "order_seq";
        String CARD_SEQ = "card_seq";
        String CITY_ID = "city_id";
        String BLOCK_CONFIG = "block_config";
        String UPDATE_TIME = "update_time";
        String LAYOUT_GROUP = "layout_group";
    }
}

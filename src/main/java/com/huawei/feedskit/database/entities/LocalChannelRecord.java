/*
 * Room entity mapping one row of the local_channel_record table, holding a channel's city, display
 * level, ordering index, name, region links and refresh and unsubscribe bookkeeping. The unique
 * index over channel_id, city_id and channel_display_level allows at most one row per combination
 * of those three values when all of them are non-null. Room builds instances through the public
 * no-argument constructor and fills fields through the setters, because the all-fields constructor
 * is marked @Ignore. Every accessor reads or writes its field directly with no validation or
 * derived state.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * local channel db
 */
@Entity(tableName = "local_channel_record", indices = {
        @Index(value = {"channel_id", "city_id", "channel_display_level"}, unique = true)})
public class LocalChannelRecord {
    /**
     * 省市区级别的title
     */
    public static final int CHANNEL_DISPLAY_LEVEL_GROUP = 1;

    /**
     * 单个展示的频道
     */
    public static final int CHANNEL_DISPLAY_LEVEL_CHILD = 2;

    // With autoGenerate, an id of 0 is treated as unset on insert, so SQLite assigns a new row id;
    // give a nonzero id only to update or replace an existing row.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    // Part of the unique index. SQLite treats NULLs as distinct in a unique index, so two rows
    // with the same channel_id and level but a null city_id do not conflict.
    @ColumnInfo(name = Columns.CITY_ID)
    @Nullable
    private String cityId;

    // The column name "index" is an SQL keyword, so any hand-written query that names this column
    // has to quote it.
    @ColumnInfo(name = Columns.INDEX)
    private int index;

    @ColumnInfo(name = Columns.NAME)
    @Nullable
    private String name;

    // Also part of the unique index. A null channelId escapes the uniqueness check in the same way
    // as a null cityId.
    @ColumnInfo(name = Columns.CHANNELID)
    @Nullable
    private String channelId;

    @ColumnInfo(name = Columns.REGIONCHANNELID)
    @Nullable
    private String regionChannelId;

    @ColumnInfo(name = Columns.PARENTREGINCHANNELID)
    @Nullable
    private String parentRegionChannelId;

    /**
     * 渠道显示级别
     *
     * @see #CHANNEL_DISPLAY_LEVEL_GROUP
     * @see #CHANNEL_DISPLAY_LEVEL_CHILD
     */
    @ColumnInfo(name = Columns.CHANNELDISPLAYLEVEL)
    private int channelDisplayLevel;

    // Defaults to 0 until set. Nothing here increments it, so callers must read, add and write it
    // back themselves.
    @ColumnInfo(name = Columns.REFRESH_TIMES)
    private int refreshTimes;

    // Stored as a raw long with no unit conversion. Its meaning depends entirely on what callers
    // pass to setLastRefreshTime, and 0 means it has never been set.
    @ColumnInfo(name = Columns.LAST_REFRESH_TIME)
    private long lastRefreshTime;

    // Like lastRefreshTime, this is a plain long that stays 0 until a caller records a value.
    @ColumnInfo(name = Columns.LAST_CANCEL_SUBSCRIBER_TIME)
    private long lastCancelSubscriberTime;

    // Room needs this constructor because the other one is marked @Ignore. Every field starts at
    // its Java default: 0 for numbers and null for strings.
    public LocalChannelRecord() {
    }

    /**
     * get channelDisplayLevel
     *
     * @return int channelDisplayLevel
     */
    public int getChannelDisplayLevel() {
        // Matches one of the CHANNEL_DISPLAY_LEVEL constants only if callers stored one. A row
        // built with the no-argument constructor reports 0 until the level is set.
        return channelDisplayLevel;
    }

    /**
     * get channelId
     *
     * @return channelId
     */
    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /**
     * get cityId
     *
     * @return String
     */
    @Nullable
    public String getCityId() {
        return cityId;
    }

    /**
     * get id
     *
     * @return int
     */
    public int getId() {
        return id;
    }

    /**
     * get index
     *
     * @return int
     */
    public int getIndex() {
        return index;
    }

    /**
     * get lastCancelSubscriberTime
     *
     * @return long
     */
    public long getLastCancelSubscriberTime() {
        return lastCancelSubscriberTime;
    }

    /**
     * getLastRefreshTime
     *
     * @return long
     */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * get name
     *
     * @return String
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * get parentRegionChannel
     *
     * @return String
     */
    @Nullable
    public String getParentRegionChannelId() {
        return parentRegionChannelId;
    }

    /**
     * get refreshTimes
     *
     * @return int
     */
    public int getRefreshTimes() {
        return refreshTimes;
    }

    /**
     * get regionChannelId
     *
     * @return String
     */
    @Nullable
    public String getRegionChannelId() {
        return regionChannelId;
    }

    /**
     * set channelDisplayLevel
     *
     * @param channelDisplayLevel channelDisplayLevel
     */
    public void setChannelDisplayLevel(int channelDisplayLevel) {
        // Accepts any int. Changing the level of a stored row can collide with another row in the
        // unique index, where an insert or update fails or replaces according to the DAO's
        // conflict strategy.
        this.channelDisplayLevel = channelDisplayLevel;
    }

    /**
     * set channelId
     *
     * @param channelId channelId
     */
    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    /**
     * set cityId
     *
     * @param cityId cityId
     */
    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    /**
     * set id
     *
     * @param id id
     */
    public void setId(int id) {
        // Setting a nonzero id on a new record makes an insert target that exact primary key
        // instead of letting SQLite generate one.
        this.id = id;
    }

    /**
     * set index
     *
     * @param index index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * set lastCancelSubscriberTime
     *
     * @param lastCancelSubscriberTime lastCancelSubscriberTime
     */
    public void setLastCancelSubscriberTime(long lastCancelSubscriberTime) {
        this.lastCancelSubscriberTime = lastCancelSubscriberTime;
    }

    /**
     * setLastRefreshTime
     *
     * @param lastRefreshTime lastRefreshTime
     */
    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    /**
     * set name
     *
     * @param name name
     */
    public void setName(@Nullable String name) {
        this.name = name;
    }

    /**
     * set parentRegionChannel
     *
     * @param parentRegionChannelId parentRegionChannelId
     */
    public void setParentRegionChannelId(@Nullable String parentRegionChannelId) {
        this.parentRegionChannelId = parentRegionChannelId;
    }

    /**
     * set refreshTimes
     *
     * @param refreshTimes refreshTimes
     */
    public void setRefreshTimes(int refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    /**
     * set regionChannelId
     *
     * @param regionChannelId regionChannelId
     */
    public void setRegionChannelId(@Nullable String regionChannelId) {
        this.regionChannelId = regionChannelId;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string in a fixed field order. Null strings print as the text
        // null, so a record with only id 3 set gives LocalChannelRecord{id=3, cityId='null',
        // index=0, ...}.
        StringBuilder builder = new StringBuilder();
        builder.append("LocalChannelRecord");
        builder.append("{");
        builder.append("id=");
        builder.append(id);
        builder.append(", cityId='");
        builder.append(cityId);
        builder.append('\'');
        builder.append(", index=");
        builder.append(index);
        builder.append(", name='");
        builder.append(name);
        builder.append('\'');
        builder.append(", regionChannelId='");
        builder.append(regionChannelId);
        builder.append('\'');
        builder.append(", parentRegionChannelId='");
        builder.append(parentRegionChannelId);
        builder.append('\'');
        builder.append(", channelId=");
        builder.append(channelId);
        builder.append(", channelDisplayLevel='");
        builder.append(channelDisplayLevel);
        builder.append(", refreshTimes=");
        builder.append(refreshTimes);
        builder.append(", lastRefreshTime=");
        builder.append(lastRefreshTime);
        builder.append(", lastCancelSubscriberTime=");
        builder.append(lastCancelSubscriberTime);
        builder.append('}');
        return builder.toString();
    }

    // Room ignores this constructor, so it exists for code that builds records directly. The
    // parameter order places regionChannelId before channelId, unlike the field order, and both
    // are Strings, so swapped arguments still compile.
    @Ignore
    public LocalChannelRecord(int id, String cityId, int index, String name,
            String regionChannelId,
            String channelId, String parentRegionChannelId, int channelDisplayLevel,
            int refreshTimes,
            long lastRefreshTime, long lastCancelSubscriberTime) {
        this.id = id;
        this.cityId = cityId;
        this.index = index;
        this.name = name;
        this.channelId = channelId;
        this.regionChannelId = regionChannelId;
        this.parentRegionChannelId = parentRegionChannelId;
        this.channelDisplayLevel = channelDisplayLevel;
        this.refreshTimes = refreshTimes;
        this.lastRefreshTime = lastRefreshTime;
        this.lastCancelSubscriberTime = lastCancelSubscriberTime;
    }

    /**
     * 字段的定义
     */
    public interface Columns {
        /**
         * ID
         */
        String ID = "id";
        /**
         * city_id
         */
        String CITY_ID = "city_id";
        /**
         * index
         */
        String INDEX = "index";
        /**
         * name
         */
        String NAME = "name";
        /**
         * region_channel_id
         */
        String REGIONCHANNELID = "region_channel_id";
        /**
         * parent_region_channel_id
         */
        String PARENTREGINCHANNELID = "parent_region_channel_id";
        /**
         * channel_id
         */
        String CHANNELID = "channel_id";
        /**
         * channel_display_level
         */
        String CHANNELDISPLAYLEVEL = "channel_display_level";
        /**
         * refresh_times
         */
        String REFRESH_TIMES = "refresh_times";
        /**
         * last_refresh_time
         */
        String LAST_REFRESH_TIME = "last_refresh_time";
        /**
         * last_cancel_subscriber_time
         */
        String LAST_CANCEL_SUBSCRIBER_TIME = "last_cancel_subscriber_time";
    }
}

/*
 * Room entity for one row of the deprecated city_record table, holding a city's channel, name,
 * category, refresh count and timestamps. Room reads rows through the no-arg constructor and
 * setters, because the all-fields constructor carries @Ignore. Every @ColumnInfo takes its name
 * from the nested Columns interface.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on channel_id plus city_id allows one row per pair. As usual in SQLite, rows
 * with a null channel_id or city_id never count as duplicates.
 */
@Deprecated
@Entity(
        tableName = "city_record",
        indices = {
                @Index(value = {"channel_id", "city_id"}, unique = true)
        }
)
public class CityRecord {

    // Values are the literal SQL column names. Changing one changes the stored schema, which Room
    // then needs a migration for.
    public interface Columns {
        String ID = "id";
        String CHANNEL_ID = "channel_id";
        String CITY_ID = "city_id";
        String INDEX = "index";
        String NAME = "name";
        String CATEGORY = "category";
        String REFRESH_TIMES = "refresh_times";
        String LAST_REFRESH_TIME = "last_refresh_time";
        String CPID = "cpid";
        String LAST_CANCEL_SUBSCRIBER_TIME = "last_cancel_subscriber_time";
    }

    // Room treats an id of 0 as unset on insert and lets SQLite assign one, so new records should
    // keep id at 0.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    @ColumnInfo(name = Columns.CHANNEL_ID)
    @Nullable
    private String channelId;

    @ColumnInfo(name = Columns.CITY_ID)
    @Nullable
    private String cityId;

    @ColumnInfo(name = Columns.INDEX)
    private int index;

    @ColumnInfo(name = Columns.NAME)
    @Nullable
    private String name;

    @ColumnInfo(name = Columns.CATEGORY)
    @Nullable
    private String category;

    @ColumnInfo(name = Columns.REFRESH_TIMES)
    private int refreshTimes;

    @ColumnInfo(name = Columns.LAST_REFRESH_TIME)
    private long lastRefreshTime;

    @ColumnInfo(name = Columns.CPID)
    @Nullable
    private String cpId;

    @ColumnInfo(name = Columns.LAST_CANCEL_SUBSCRIBER_TIME)
    private long lastCancelSubscriberTime;

    // Room skips this constructor. It copies each argument as given, id included, and the cpid
    // argument fills cpId.
    @Ignore
    public CityRecord(int id, String channelId, String cityId, int index, String name, String category, int refreshTimes, long lastRefreshTime, String cpid, long lastCancelSubscriberTime) {
        this.id = id;
        this.channelId = channelId;
        this.cityId = cityId;
        this.index = index;
        this.name = name;
        this.category = category;
        this.refreshTimes = refreshTimes;
        this.lastRefreshTime = lastRefreshTime;
        this.cpId = cpid;
        this.lastCancelSubscriberTime = lastCancelSubscriberTime;
    }

    // Used by Room to build each queried row before filling the columns through the setters.
    public CityRecord() {
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public long getLastCancelSubscriberTime() {
        return lastCancelSubscriberTime;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getRefreshTimes() {
        return refreshTimes;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastCancelSubscriberTime(long lastCancelSubscriberTime) {
        this.lastCancelSubscriberTime = lastCancelSubscriberTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setRefreshTimes(int refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    // Null strings print as 'null' in quotes, and cpId is labelled cpid to match its column name.
    @Override
    public String toString() {
        return "CityRecord{"+
                "id=" + id +
                ", channelId='" + channelId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", index=" + index +
                ", name='" + name + '\'' +
                ", category='" + category + '\'' +
                ", refreshTimes=" + refreshTimes +
                ", lastRefreshTime=" + lastRefreshTime +
                ", cpid='" + cpId +'\'' +
                ", lastCancelSubscriberTime=" + lastCancelSubscriberTime +
                '}';
    }
}

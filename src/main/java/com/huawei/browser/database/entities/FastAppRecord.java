package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

public class FastAppRecord {
    /**
     * This is 0 for any record made by the main constructor until a database insert assigns it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "name")
    private String name;

    @NonNull
    @ColumnInfo(name = "fast_app_uri")
    private String fastAppUri;

    @NonNull
    @ColumnInfo(name = "icon_url")
    private String iconUrl;

    /**
     * Both time fields are plain longs. Nothing here sets or checks their unit.
     */
    @ColumnInfo(name = "last_used_time")
    private long lastUsedTime;

    @Nullable
    @ColumnInfo(name = "package_name")
    private String packageName;

    @ColumnInfo(name = "rpk_query_time")
    private long rpkQueryTime;

    /**
     * The id is left out, so a new record carries id 0 until stored.
     */
    public FastAppRecord(@NonNull String name, @NonNull String fastAppUri, @NonNull String iconUrl,
            long lastUsedTime, @Nullable String packageName, long rpkQueryTime) {
        this.name = name;
        this.fastAppUri = fastAppUri;
        this.iconUrl = iconUrl;
        this.lastUsedTime = lastUsedTime;
        this.packageName = packageName;
        this.rpkQueryTime = rpkQueryTime;
    }

    @NonNull
    public String getFastAppUri() {
        return fastAppUri;
    }

    @NonNull
    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public long getRpkQueryTime() {
        return rpkQueryTime;
    }

    public void setFastAppUri(@NonNull final String fastAppUri) {
        this.fastAppUri = fastAppUri;
    }

    public void setIconUrl(@NonNull final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public void setName(@NonNull final String name) {
        this.name = name;
    }

    public void setPackageName(@Nullable final String packageName) {
        this.packageName = packageName;
    }

    public void setRpkQueryTime(long rpkQueryTime) {
        this.rpkQueryTime = rpkQueryTime;
    }

    @Ignore
    public FastAppRecord(@NonNull final FastAppRecord fastAppRecord) {
        this.id = fastAppRecord.id;
        this.name = fastAppRecord.name;
        this.fastAppUri = fastAppRecord.fastAppUri;
        this.iconUrl = fastAppRecord.iconUrl;
        this.lastUsedTime = fastAppRecord.lastUsedTime;
        this.packageName = fastAppRecord.packageName;
        this.rpkQueryTime = fastAppRecord.rpkQueryTime;
    }
}

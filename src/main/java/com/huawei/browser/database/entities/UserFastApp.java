/*
 * A Room entity in the user_fast_apps table for a fast app the user has opened. It extends
 * FastAppRecord, which holds the persisted fields such as name, URI, icon, last-used time, package
 * name and rpk query time. It adds an item type and a report position that are marked @Ignore and
 * so are never saved. The unique index on fast_app_uri allows one row per URI. Equality and
 * hashing use the id together with the fast app URI.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import com.huawei.browser.widget.fakecardview.ItemType;

import java.util.Objects;

/**
 * type: database entity class.
 */
@Entity(
        tableName = "user_fast_apps",
        indices = @Index(value = {"fast_app_uri"}, unique = true))
public class UserFastApp extends FastAppRecord {
    // Neither this field nor reportPos is stored in the database, so both are null on rows read
    // back from it.
    @Ignore @Nullable private ItemType itemType;

    @Ignore @Nullable private String reportPos;

    /**
     * default constructor.
     *
     * @param name name
     * @param fastAppUri fastAppUri
     * @param iconUrl iconUrl
     * @param packageName packageName
     */
    @Ignore
    public UserFastApp(
            @NonNull String name,
            @NonNull String fastAppUri,
            @NonNull String iconUrl,
            @NonNull String packageName,
            long rpkQueryTime) {
        this(
                name,
                fastAppUri,
                iconUrl,
                System.currentTimeMillis(),
                packageName,
                rpkQueryTime);
    }

    /**
     * default constructor.
     *
     * @param name name
     * @param fastAppUri fastAppUri
     * @param iconUrl iconUrl
     * @param packageName packageName
     */
    public UserFastApp(
            @NonNull String name,
            @NonNull String fastAppUri,
            @NonNull String iconUrl,
            long lastUsedTime,
            @Nullable String packageName,
            long rpkQueryTime) {
        super(name, fastAppUri, iconUrl, lastUsedTime, packageName, rpkQueryTime);
    }

    /**
     * constructor for convert.
     *
     * @param baseFastAppRecord baseFastAppRecord
     */
    @Ignore
    public UserFastApp(@NonNull FastAppRecord baseFastAppRecord) {
        super(baseFastAppRecord);
    }

    /**
     * equals.
     *
     * @param obj obj
     * @return ret
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserFastApp)) {
            return false;
        }

        final FastAppRecord otherRecord = (UserFastApp) obj;
        return getId() == otherRecord.getId()
                && getFastAppUri().equals(otherRecord.getFastAppUri());
    }

    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    @Nullable
    public String getReportPos() {
        return reportPos;
    }

    /**
     * hashCode.
     *
     * @return ret
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getFastAppUri());
    }

    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }

    public void setReportPos(@Nullable String reportPos) {
        this.reportPos = reportPos;
    }
}

/*
 * A Room entity that stores one domain with an integer forbidden value and an update time in the
 * content_access_control_web_sites table. It also carries a checked flag and an item type that are
 * never persisted. The unique index on domain plus forbidden lets the same domain appear once for
 * each distinct forbidden value, and inserting a second row with the same pair breaks the index.
 * Room fills the id column.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * type: database entity class.
 */
@Entity(
        tableName = "content_access_control_web_sites",
        indices = @Index(value = {"domain", "forbidden"}, unique = true))
public class ContentAccessControlWebSite {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "domain")
    private String domain;

    @NonNull
    @ColumnInfo(name = "update_time")
    private long updateTime;

    @ColumnInfo(name = "forbidden")
    private int forbidden;

    // Marked @Ignore, so it is never saved and is false on every row read from the database.
    @Ignore private boolean checked;

    // Also @Ignore; it stays null unless setItemType is called.
    @Nullable
    @Ignore
    private ItemType itemType;

    /**
     * content access control web site.
     *
     * @param domain domain
     * @param forbidden forbidden
     * @param updateTime updateTime
     */
    public ContentAccessControlWebSite(
            @NonNull String domain, int forbidden, @NonNull long updateTime) {
        this.domain = domain;
        this.forbidden = forbidden;
        this.updateTime = updateTime;
    }

    public String getDomain() {
        return domain;
    }

    public int getForbidden() {
        return forbidden;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * for copy.
     *
     * @param site site
     */
    public ContentAccessControlWebSite(@NonNull ContentAccessControlWebSite site) {
        // Copies only the four stored columns, so the copy starts with checked false and itemType
        // null whatever the source held.
        this.id = site.id;
        this.domain = site.domain;
        this.forbidden = site.forbidden;
        this.updateTime = site.updateTime;
    }
}

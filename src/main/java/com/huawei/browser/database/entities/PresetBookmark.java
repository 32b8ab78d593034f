/*
 * Room row and Gson model for one preset bookmark or folder in the preset_bookmark_record table.
 * Each object gets a luid of the form "PRESETBOOKMARK_" plus a UUID, and parentLuid defaults to
 * "root", so entries form a tree under that parent. Gson-facing fields are marked @Expose with
 * their JSON names, while id and position are excluded in both directions. Equality and hashing
 * depend on luid alone.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

@Entity(tableName = "preset_bookmark_record",
        indices = {@Index(value = {"luid"}, unique = true)})
public class PresetBookmark {
    public static final int typeBookmark = 0;
    public static final int typeFolder = 1;

    // Default parentLuid for entries made without a parent and for the two-argument constructor.
    public static final String rootParentLuid = "root";
    public static final String defaultLanguage = "default";

    // Example: the no-arg constructor builds luid as "PRESETBOOKMARK" + "_" + a UUID from
    // StringUtils.generateUUID().
    public static final String luidPrefix = "PRESETBOOKMARK";

    public static final int dirFalse = 0;
    public static final int dirTrue = 1;

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @Expose(serialize = false, deserialize = false)
    private int id;

    @NonNull
    @ColumnInfo(name = "luid")
    @SerializedName(value = "luid")
    @Expose
    private String luid;

    @Nullable
    @ColumnInfo(name = "name")
    @SerializedName(value = "name")
    @Expose
    private String name;

    @Nullable
    @ColumnInfo(name = "url")
    @SerializedName(value = "url")
    @Expose
    private String url;

    // Starts as "root" even for objects Room loads, until the stored value replaces it.
    @ColumnInfo(name = "parent_luid")
    @SerializedName(value = "parent_luid")
    @Expose
    private String parentLuid = rootParentLuid;

    @ColumnInfo(name = "is_directory")
    @SerializedName(value = "is_directory")
    @Expose
    private int isDirectory;

    @Nullable
    @ColumnInfo(name = "language_key")
    @SerializedName(value = "language_key")
    @Expose
    private String languageKey;

    // Table-only column; Gson neither writes nor reads it.
    @ColumnInfo(name = "position")
    @Expose(serialize = false, deserialize = false)
    private long position;

    // Both counters start at 0; iconNeedUpdate is an int column rather than a boolean.
    @ColumnInfo(name = "bookmark_counts")
    @SerializedName(value = "bookmark_counts")
    @Expose
    private int bookmarkCounts = 0;

    @Nullable
    @ColumnInfo(name = "icon_url")
    @SerializedName(value = "icon_url")
    @Expose
    private String iconUrl;

    @ColumnInfo(name = "icon_need_update")
    @SerializedName(value = "icon_need_update")
    @Expose
    private int iconNeedUpdate = 0;

    // Delegates with parent "root"; the three-argument constructor then generates the luid and
    // marks the entry as a non-directory.
    @Ignore
    public PresetBookmark(String name, String url) {
        this(rootParentLuid, name, url);
    }

    // this() runs first so the luid is generated before the fields are set; isDirectory is then
    // forced to dirFalse, so a folder needs a later setIsDirectory(dirTrue).
    @Ignore
    public PresetBookmark(String parentLuid, @Nullable String name, String url) {
        this();
        this.parentLuid = parentLuid;
        this.name = name;
        this.url = url;
        this.isDirectory = dirFalse;
    }

    // Sets iconUrl after the full three-argument setup, so luid and isDirectory are already set.
    @Ignore
    public PresetBookmark(String parentLuid, String name, String url, String iconUrl) {
        this(parentLuid, name, url);
        this.iconUrl = iconUrl;
    }

    // The only constructor Room may use, since the others are @Ignore; any luid it makes is
    // replaced through setLuid when a stored row is loaded.
    public PresetBookmark() {
        this.luid = luidPrefix + "_" + StringUtils.generateUUID();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getLuid() {
        return luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String title) {
        this.name = title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParentLuid() {
        return parentLuid;
    }

    public void setParentLuid(String parentLuid) {
        this.parentLuid = parentLuid;
    }

    public int getIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }

    @Nullable
    public String getLanguageKey() {
        return languageKey;
    }

    public void setLanguageKey(@Nullable String languageKey) {
        this.languageKey = languageKey;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getBookmarkCounts() {
        return bookmarkCounts;
    }

    public void setBookmarkCounts(int bookmarkCounts) {
        this.bookmarkCounts = bookmarkCounts;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconNeedUpdate() {
        return iconNeedUpdate;
    }

    public void setIconNeedUpdate(int iconNeedUpdate) {
        this.iconNeedUpdate = iconNeedUpdate;
    }

    // instanceof is false for null, so no separate null check is needed; only luid is compared.
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PresetBookmark)) {
            return false;
        }

        PresetBookmark item = (PresetBookmark) obj;
        return StringUtils.equals(this.luid, item.luid);
    }

    @Override
    public int hashCode() {
        // Uses luid only, matching equals.
        return luid == null ? 0 : luid.hashCode();
    }

    // Prints name under the label "title" and leaves luid out.
    @NonNull
    @Override
    public String toString() {
        return "PresetBookmark{" +
                "id=" + id +
                ", title='" + name + '\'' +
                ", url=" + url +
                '}';
    }
}

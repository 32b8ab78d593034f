/*
 * A Room entity for mdm_bookmark, where each row is either a folder or a bookmark. The rows form a
 * tree: parentLuid holds the luid of the parent row. Both constructors assign a fresh luid of the
 * form prefix, underscore, UUID, and a unique index keeps each luid to one row. The empty
 * constructor makes a folder under ROOT_LUID, and the three-argument one makes a bookmark under a
 * given parent. equals and hashCode compare luid only, so two instances with the same luid count
 * as equal even if other fields differ.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.hicloud.base.utils.StringUtils;

@Entity(
    tableName = "mdm_bookmark",
    indices = {@Index(value = "luid", unique = true)}
)
public class MdmBookmark {
    // The parent value given to folders made by the empty constructor.
    public final static String ROOT_LUID = "root";
    // Every generated luid starts with this prefix followed by "_", for example LUID_PREFIX + "_"
    // + a UUID string.
    public final static String LUID_PREFIX = "MDMBOOKMARK";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;

    // Unique across the table. setLuid can replace the generated value, and a duplicate then
    // conflicts on insert.
    @ColumnInfo(name = "luid")
    @NonNull
    private String luid;

    @ColumnInfo(name = "parent_luid")
    @Nullable
    private String parentLuid;

    // Never set by either constructor, so it starts at 0.
    @ColumnInfo(name = "position")
    private long position;

    @ColumnInfo(name = "name")
    @Nullable
    private String name;

    @ColumnInfo(name = "url")
    @Nullable
    private String url;

    @ColumnInfo(name = "bookmark_counts")
    private int bookmarkCounts;

    @ColumnInfo(name = "icon_url")
    @Nullable
    private String iconUrl;

    // Holds one of the IconNeedUpdate values. Both constructors start it at 0, which is
    // NO_NEED_UPDATE.
    @ColumnInfo(name = "icon_need_update")
    private int iconNeedUpdate;

    // Holds one of the IsDirectory values, stored as an int rather than a boolean.
    @ColumnInfo(name = "is_directory")
    private int isDirectory;

    // Builds a bookmark leaf. A new UUID is generated on every call, so two bookmarks built from
    // the same arguments get different luids. iconUrl stays null and position stays 0.
    @Ignore
    public MdmBookmark(@Nullable String parentLuid, @Nullable String name, @Nullable String url) {
        this.parentLuid = parentLuid;
        this.luid = LUID_PREFIX + "_" + StringUtils.generateUUID();
        this.bookmarkCounts = 0;
        this.iconNeedUpdate = 0;
        this.name = name;
        this.url = url;
        this.isDirectory = IsDirectory.IS_BOOKMARK;
    }

    // Builds a folder under ROOT_LUID with a fresh luid. When Room loads a row through this
    // constructor, the stored values set afterwards replace the generated luid and defaults.
    public MdmBookmark() {
        this.parentLuid = ROOT_LUID;
        this.luid = LUID_PREFIX + "_" + StringUtils.generateUUID();
        this.bookmarkCounts = 0;
        this.iconNeedUpdate = 0;
        this.isDirectory = IsDirectory.IS_FOLDER;
    }

    public int getBookmarkCounts() {
        return bookmarkCounts;
    }

    public int getIconNeedUpdate() {
        return iconNeedUpdate;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public int getRowId() {
        return rowId;
    }

    public int getIsDirectory() {
        return isDirectory;
    }

    // Compares luid alone, so rowId, name and url are ignored. The instanceof check also accepts
    // subclasses.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MdmBookmark)) {
            return false;
        }
        MdmBookmark mdmBookmark = (MdmBookmark) o;
        return StringUtils.equals(luid, mdmBookmark.luid);
    }

    @NonNull
    public String getLuid() {
        return luid;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getParentLuid() {
        return parentLuid;
    }

    // Hashes luid alone, which keeps it consistent with equals. A null luid hashes to 0.
    @Override
    public int hashCode() {
        return luid == null ? 0 : luid.hashCode();
    }

    public long getPosition() {
        return position;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setBookmarkCounts(int bookmarkCounts) {
        this.bookmarkCounts = bookmarkCounts;
    }

    public void setIconNeedUpdate(int iconNeedUpdate) {
        this.iconNeedUpdate = iconNeedUpdate;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    // The argument should be IsDirectory.IS_BOOKMARK or IS_FOLDER; no other value is rejected.
    public void setIsDirectory(int folder) {
        this.isDirectory = folder;
    }

    public void setLuid(@NonNull String luid) {
        this.luid = luid;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setParentLuid(@Nullable String parentLuid) {
        this.parentLuid = parentLuid;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only the two tree links, luid and parent_luid.
        return "MdmBookmark { luid = " + luid + " , parent_luid = " + parentLuid + " }";
    }

    public interface Columns {
        String ID = "id";
        String LUID = "luid";
        String PARENT_LUID = "parent_luid";
        String POSITION = "position";
        String NAME = "name";
        String URL = "url";
        String BOOKMARK_COUNTS = "bookmark_counts";
        String ICON_URL = "icon_url";
        String ICON_NEED_UPDATE = "icon_need_update";
        String IS_DIRECTORY = "is_directory";
    }

    public interface IconNeedUpdate {
        int NO_NEED_UPDATE = 0;
        int NEED_UPDATE = 1;
    }

    public interface IsDirectory {
        int IS_BOOKMARK = 0;
        int IS_FOLDER = 1;
    }
}

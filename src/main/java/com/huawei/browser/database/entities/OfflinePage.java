/*
 * Room row for the offline_page table, tying a unique guid to a page url and a digest string. The
 * three columns come in through the constructor, id is generated on insert, and title travels only
 * in memory.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * An entity for a table <b>offline_page</b>
 */
@Entity(tableName = "offline_page",
        indices = {@Index(value = "guid", unique = true)})
public class OfflinePage {
    private static final String tag = "OfflinePage";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // The unique index on guid allows one row per guid; a second insert with the same guid is
    // resolved by the DAO's conflict strategy.
    @NonNull
    @ColumnInfo(name = "guid")
    private String guid;

    @NonNull
    @ColumnInfo(name = "url")
    private String url;

    @NonNull
    @ColumnInfo(name = "digest")
    private String digest;

    // The page title is checked before insert; it is not a column, the download record keeps it.
    @Ignore
    private String title;

    // The only constructor, so Room also uses it to load rows, matching guid, url and digest to
    // their columns. title stays null until setTitle is called and is never restored from the
    // table.
    public OfflinePage(String guid, String url, String digest) {
        this.guid = guid;
        this.url = url;
        this.digest = digest;
    }

    // Returns 0 until Room has inserted the row and assigned an id.
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}

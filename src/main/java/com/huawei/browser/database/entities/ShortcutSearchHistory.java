/*
 * Stores one shortcut search history entry in Room, keyed by a unique key and a unique URL title,
 * with the URL address and a creation timestamp. The constructor derives the key from the title,
 * or from the address when the title is empty, and stamps the current wall-clock time. Before
 * storing, isWithinSizeLimit sums the UTF-8 byte sizes of key, address and title. It rejects the
 * entry when the sum exceeds MAX_RECORD_SIZE.
 */
package com.huawei.browser.database.entities;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.browser.log.Logger;

import java.nio.charset.Charset;

/**
 * Both key and url_title must be unique. Any entry built with a null or empty title stores "" as
 * its title, so a second such entry breaks the url_title index.
 */
@Entity(tableName = "shortcut_search_history_record",
        indices = {@Index(value = {"key"}, unique = true),
                @Index(value = {"url_title"}, unique = true)
                })
public class ShortcutSearchHistory {
    // These names match the ColumnInfo names. byteSizeOf uses them as labels in its log messages.
    public interface Columns {
        String ID = "id";
        String KEY = "key";
        String URL_TITLE = "url_title";
        String URL_ADDR = "url_addr";
        String TIME_STAMP = "time_stamp";
    }

    private static final String TAG = "ShortcutSearchHistory";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // Key: the url title, or the url address when the title is empty
    @NonNull
    @ColumnInfo(name = "key")
    private String key;

    @NonNull
    @ColumnInfo(name = "url_title")
    private String urlTitle;

    // Value: web url address, can be null
    @Nullable
    @ColumnInfo(name = "url_addr")
    private String urlAddr;

    @ColumnInfo(name = "time_stamp")
    private long timeStamp;

    // A title of "News" gives key "News". A null or empty title with address "a.b" gives key "a.b"
    // and title "". If both are null, key and title are "" and the address is null.
    public ShortcutSearchHistory(@Nullable String urlTitle, @Nullable String urlAddr) {
        this.key = (urlTitle == null || TextUtils.isEmpty(urlTitle))
                ? (urlAddr == null ? "" : urlAddr)
                : urlTitle;
        this.urlTitle = (urlTitle == null) ? "" : urlTitle;
        this.urlAddr = urlAddr;
        this.timeStamp = System.currentTimeMillis();
    }

    // Max size for database field(KEY + URL + URL_TITLE), slightly below 1M
    private static final int MAX_RECORD_SIZE = 1047452;
    // This is 102400 bytes. Going over it only logs a warning, and the field still counts toward
    // the record total.
    private static final int MAX_FIELD_SIZE = 100 * 1024;

    // Returns 0 for a null or empty value, or an empty label. Otherwise it counts UTF-8 bytes
    // rather than characters, so "é" counts as 2.
    private long byteSizeOf(final String keyName, @Nullable final String value) {
        if (value == null || TextUtils.isEmpty(value) || TextUtils.isEmpty(keyName)) {
            return 0;
        }

        long size = value.getBytes(Charset.forName("UTF-8")).length;

        if (size >= MAX_FIELD_SIZE) {
            Logger.warnLog(TAG, keyName + " size beyond 100K size: " + size);
        }
        return size;
    }

    // The key usually repeats the title or address, so that text is counted twice. For example, a
    // 600,000-byte title gives a 600,000-byte key, which makes 1,200,000 in all. That exceeds
    // 1,047,452, so the method returns false.
    public boolean isWithinSizeLimit() {
        long totalSize = 0;
        totalSize += byteSizeOf(Columns.KEY, key);
        totalSize += byteSizeOf(Columns.URL_ADDR, urlAddr);
        totalSize += byteSizeOf(Columns.URL_TITLE, urlTitle);
        // The test is strictly greater, so a total of exactly 1,047,452 bytes passes. The logged
        // id is 0 for an entry that has not been inserted.
        if (totalSize > MAX_RECORD_SIZE) {
            Logger.errorLog(TAG,
                    id + " SearchHistoryItem is more than 1M , drop it! size =  " + totalSize);
            return false;
        }
        return true;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Nullable
    public String getUrlAddr() {
        return urlAddr;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUrlAddr(@Nullable String urlAddr) {
        this.urlAddr = urlAddr;
    }

    public void setUrlTitle(@NonNull String urlTitle) {
        this.urlTitle = urlTitle;
    }

    @Override
    @NonNull
    public String toString() {
        return "ShortcutSearchHistory{" + "id=" + id + ", key='" + key + '\'' + ", urlTitle='"
                + urlTitle + '\'' + ", urlAddr='" + urlAddr + '\'' + ", timestamp=" + timeStamp
                + '}';
    }
}

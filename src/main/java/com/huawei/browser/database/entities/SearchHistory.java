/*
 * A Room entity for search_history_record, with one row per search term or visited URL. The
 * constructor takes the key from the title, or else from the address, and stamps the current time.
 * Two unique indices stop a key or a title from repeating within the same url flag and channel.
 * isSizeValid adds up the UTF-8 sizes of the key, address and title to decide whether a record is
 * small enough to keep. channelId and general start with defaults that match their SQL column
 * defaults.
 */
package com.huawei.browser.database.entities;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.nio.charset.Charset;

/**
 * The first index allows each key once per url_flag and channel_id pair. The second does the same
 * for url_title, where null titles never conflict with one another.
 */
@Entity(indices = { @Index(value = { "key", "url_flag", "channel_id" }, unique = true),
    @Index(value = {"url_title", "url_flag", "channel_id"}, unique = true)},
    tableName = "search_history_record")
public class SearchHistory {
    // Used both as the Java field initialiser and as the SQL column default, so rows made either
    // way get the same channel.
    public static final String DEFAULT_CHANNEL_ID = "HW_SEARCH_GENERAL_H5_ZH";
    private static final String TAG = "SearchHistory";

    // isSizeValid rejects a record only when the summed bytes are strictly greater than this
    // value.
    private static final int MAX_RECORD_SIZE = 1047452;
    // 100 * 1024 = 102400 bytes. A field at or above this size is only logged, never rejected on
    // its own.
    private static final int MAX_FIELD_SIZE = 100 * 1024;

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;

    @ColumnInfo(name = "key")
    @NonNull
    private String key;

    @ColumnInfo(name = "url_flag")
    private boolean urlFlag;

    @ColumnInfo(name = "url_title")
    @Nullable
    private String urlTitle;

    @ColumnInfo(name = "url_addr")
    @Nullable
    private String urlAddr;

    @ColumnInfo(name = "time_stamp")
    private long timeStamp;

    @ColumnInfo(name = "channel_id", defaultValue = DEFAULT_CHANNEL_ID)
    @Nullable
    private String channelId = DEFAULT_CHANNEL_ID;

    // Starts as true both in Java and as the column default "1".
    @ColumnInfo(name = "is_general", defaultValue = "1")
    private boolean general = true;

    // Marked @Ignore and transient, so it is never stored and is false on every loaded row.
    @Ignore
    private transient boolean topFrequentWords;

    // The key is the title if it is non-empty, otherwise the address, otherwise "". For example,
    // (true, "", "a.com") gives key "a.com", and (false, null, null) gives "". The time comes from
    // the clock at construction, not from the caller.
    public SearchHistory(boolean urlFlag, @Nullable String urlTitle, @Nullable String urlAddr) {
        this.key = urlTitle != null && !TextUtils.isEmpty(urlTitle) ? urlTitle
            : (urlAddr == null ? ""
                : urlAddr);
        this.urlFlag = urlFlag;
        this.urlTitle = urlTitle;
        this.urlAddr = urlAddr;
        this.timeStamp = System.currentTimeMillis();
    }

    // Returns 0 when either string is null or empty. Otherwise it returns the UTF-8 byte count,
    // where "abc" is 3 bytes and a single CJK character is also 3. The size is returned even after
    // the warning is logged.
    private long measureSize(String fieldName, @Nullable String fieldValue) {
        if (TextUtils.isEmpty(fieldValue) || TextUtils.isEmpty(fieldName)) {
            return 0L;
        }
        long fieldSize = fieldValue.getBytes(Charset.forName("UTF-8")).length;
        if (fieldSize >= MAX_FIELD_SIZE) {
            Logger.warnLog(TAG, fieldName + " size beyond 100K size: " + fieldSize);
        }
        return fieldSize;
    }

    // The key is usually a copy of the title or address, so that text is counted twice. For
    // example, a 600000-byte title makes the key 600000 bytes too, the sum 1200000 is above
    // MAX_RECORD_SIZE, and the method returns false. Before insert, rowId is 0 in the log line.
    public boolean isSizeValid() {
        long recordSize = 0;
        recordSize += measureSize("key", key);
        recordSize += measureSize("url_addr", urlAddr);
        recordSize += measureSize("url_title", urlTitle);
        if (recordSize > MAX_RECORD_SIZE) {
            Logger.errorLog(TAG, rowId + " SearchHistoryItem is more than 1M , drop it! size =  " + recordSize);
            return false;
        }

        return true;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public int getRowId() {
        return rowId;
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

    @Nullable
    public String getUrlTitle() {
        return urlTitle;
    }

    public boolean isGeneral() {
        return general;
    }

    public boolean isTopFrequentWords() {
        return topFrequentWords;
    }

    public boolean isUrlFlag() {
        return urlFlag;
    }

    // Maps both null and "" to DEFAULT_CHANNEL_ID, so after this call the getter never returns
    // null.
    public void setChannelId(@Nullable String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            this.channelId = DEFAULT_CHANNEL_ID;
        } else {
            this.channelId = channelId;
        }
    }

    public void setGeneral(boolean general) {
        this.general = general;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    // Sets the key on its own. It is not recomputed from the title or address, and those setters
    // do not update it either.
    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTopFrequentWords(boolean topFrequentWords) {
        this.topFrequentWords = topFrequentWords;
    }

    public void setUrlAddr(@Nullable String urlAddr) {
        this.urlAddr = urlAddr;
    }

    public void setUrlFlag(boolean urlFlag) {
        this.urlFlag = urlFlag;
    }

    public void setUrlTitle(@Nullable String urlTitle) {
        this.urlTitle = urlTitle;
    }

    // Leaves out channelId, general and topFrequentWords.
    @NonNull
    @Override
    public String toString() {
        return "SearchHistory{"
            + "id=" + rowId
            + ", key='" + key + '\''
            + ", urlFlag=" + urlFlag
            + ", urlTitle='" + urlTitle + '\''
            + ", urlAddr='" + urlAddr + '\''
            + ", timestamp=" + timeStamp
            + '}';
    }

    // Each constant must match the @ColumnInfo name of the same field, including the names used in
    // the index definitions.
    public interface Columns {
        String ID = "id";
        String KEY = "key";
        String URL_FLAG = "url_flag";
        String URL_TITLE = "url_title";
        String URL_ADDR = "url_addr";
        String TIME_STAMP = "time_stamp";
        String CHANNEL_ID = "channel_id";
        String IS_GENERAL = "is_general";
    }
}

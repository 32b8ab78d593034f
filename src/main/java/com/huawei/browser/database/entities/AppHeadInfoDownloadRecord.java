/*
 * A Room entity for app_headinfo_download_record, holding one row per download request with its
 * URL, original file name and size, the size of its head part, and how long that part took to
 * download. A unique index on request_id lets each request id appear in only one row. Columns
 * holds the column names for use in query strings.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Unique request_id means a second insert with the same id conflicts. Whether that fails, replaces
 * or is skipped depends on the DAO's conflict strategy.
 */
@Entity(
    tableName = "app_headinfo_download_record",
    indices = {@Index(value = "request_id", unique = true)}
)
public class AppHeadInfoDownloadRecord {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;

    // Declared @NonNull, so Room creates the column as NOT NULL and an insert with a null id
    // fails.
    @ColumnInfo(name = "request_id")
    @NonNull
    private String requestId;

    @ColumnInfo(name = "url")
    @Nullable
    private String url;

    // The original file size is a long, so it can exceed the int range used for headSize.
    @ColumnInfo(name = "original_file_size")
    private long originalFileSize;

    @ColumnInfo(name = "head_size")
    private int headSize;

    @ColumnInfo(name = "head_download_duration")
    private int headDownloadDuration;

    @ColumnInfo(name = "original_file_name")
    @Nullable
    private String originalFileName;

    // Each parameter is named after the field it fills. The id stays 0 so Room assigns it on
    // insert.
    public AppHeadInfoDownloadRecord(@NonNull String requestId, long originalFileSize, int headSize,
        int headDownloadDuration, @Nullable String url, @Nullable String originalFileName) {
        this.requestId = requestId;
        this.originalFileSize = originalFileSize;
        this.headSize = headSize;
        this.headDownloadDuration = headDownloadDuration;
        this.url = url;
        this.originalFileName = originalFileName;
    }

    public int getHeadDownloadDuration() {
        return headDownloadDuration;
    }

    public int getHeadSize() {
        return headSize;
    }

    public int getRowId() {
        return rowId;
    }

    @Nullable
    public String getOriginalFileName() {
        return originalFileName;
    }

    public long getOriginalFileSize() {
        return originalFileSize;
    }

    @NonNull
    public String getRequestId() {
        return requestId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setHeadDownloadDuration(int headDownloadDuration) {
        this.headDownloadDuration = headDownloadDuration;
    }

    public void setHeadSize(int headSize) {
        this.headSize = headSize;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setOriginalFileName(@Nullable String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setOriginalFileSize(long originalFileSize) {
        this.originalFileSize = originalFileSize;
    }

    public void setRequestId(@NonNull String requestId) {
        this.requestId = requestId;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    // Leaves out requestId and url, so two records for different requests can print alike.
    @Override
    public String toString() {
        return "AppHeadInfoDownloadRecord{"
            + "id=" + rowId
            + ", originalFileSize=" + originalFileSize
            + ", headSize=" + headSize
            + ", headDownloadDuration=" + headDownloadDuration
            + ", originalFileName=" + originalFileName
            + '}';
    }

    // Each constant must match the @ColumnInfo name of the same field.
    public interface Columns {
        String ID = "id";
        String REQUEST_ID = "request_id";
        String URL = "url";
        String ORIGINAL_FILE_SIZE = "original_file_size";
        String ORIGINAL_FILE_NAME = "original_file_name";
        String HEAD_SIZE = "head_size";
        String HEAD_DOWNLOAD_DURATION = "head_download_duration";
    }
}

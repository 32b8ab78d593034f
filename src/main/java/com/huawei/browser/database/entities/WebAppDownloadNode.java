/*
 * Room entity for one download request, keeping its identifier and its URL list as a single text
 * column; the unique index on request_id allows at most one row per request identifier.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Entity class for web app download node.
 *
 */
@Entity(indices = {@Index(value = "request_id", unique = true)}, tableName = "web_app_download_nodes")
public class WebAppDownloadNode {
    // Stays zero after construction, and Room treats zero as unset and assigns a new value on
    // insert because autoGenerate is set.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "request_id")
    private String requestId;

    @NonNull
    @ColumnInfo(name = "url_list")
    private String urlList;

    /**
     * Constructor of web app download info
     *
     * @param requestId request id
     * @param urlList   url list
     */
    public WebAppDownloadNode(@NonNull String requestId, @NonNull String urlList) {
        this.requestId = requestId;
        this.urlList = urlList;
    }

    public int getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    @NonNull
    public String getUrlList() {
        return urlList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUrlList(@NonNull String urlList) {
        this.urlList = urlList;
    }
}

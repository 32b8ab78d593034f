/*
 * Holds the reply to a download-status query: whether the task exists, the app's current status
 * and the download mode, each mapped to a JSON key by Gson's @SerializedName. Fields are set only
 * through the constructor, and equals and hashCode compare all three fields, handing the nested
 * status to RefreshAppStatus's own value equality.
 */
package com.huawei.feedskit.data.model.js.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.js.Constants;

/**
 * 下载状态查询返回实体
 */
public class QueryDownloadRes {
    /**
     * 下载任务是否存在
     *
     * @see com.huawei.feedskit.data.model.js.Constants.TaskExisted
     */
    @SerializedName("isExist")
    @Constants.TaskExisted
    private int isExist;

    /**
     * 应用当前状态
     */
    @SerializedName("status")
    @Nullable
    private RefreshAppStatus status;

    /**
     * 下载模式
     *
     * @see com.huawei.feedskit.data.model.js.Constants.DownLoadMode
     */
    @SerializedName("downloadMode")
    @Constants.DownLoadMode
    private int downloadMode;

    /**
     * The int arguments are stored as given, with no check against the annotated constant sets,
     * and status may be null.
     */
    public QueryDownloadRes(@Constants.TaskExisted int isExist,
                            @Nullable RefreshAppStatus status,
                            int downloadMode) {
        this.isExist = isExist;
        this.status = status;
        this.downloadMode = downloadMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QueryDownloadRes)) return false;

        QueryDownloadRes that = (QueryDownloadRes) o;

        if (isExist != that.isExist) return false;
        if (downloadMode != that.downloadMode) return false;
        // Two null statuses count as equal; a non-null status defers to RefreshAppStatus.equals,
        // which compares its four fields.
        return status != null ? status.equals(that.status) : that.status == null;
    }

    @Override
    public int hashCode() {
        int result = isExist;
        // A null status adds 0, which keeps hashCode consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + downloadMode;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "QueryDownloadRes{" +
                "isExist=" + isExist +
                ", status=" + status +
                ", downloadMode=" + downloadMode +
                '}';
    }

}

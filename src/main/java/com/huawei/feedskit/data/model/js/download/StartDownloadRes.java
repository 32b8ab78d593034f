/*
 * Holds the reply to a start-download request: a result code, the created task's id, which may be
 * null, and the download mode, each mapped to a JSON key by @SerializedName. Unlike
 * QueryDownloadRes it has setters, so values can change after construction, and equals and
 * hashCode cover all three fields.
 */
package com.huawei.feedskit.data.model.js.download;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.js.Constants;

/**
 * 下载请求返回实体
 */
public class StartDownloadRes {
    /**
     * 下载结果返回码
     *
     * @see com.huawei.feedskit.data.model.js.Constants.ResponseCode
     */
    @SerializedName("result")
    @Constants.ResponseCode
    private int result;

    /**
     * 下载任务唯一标识
     */
    @SerializedName("taskId")
    @Nullable
    private String taskId;

    /**
     * 下载模式
     *
     * @see com.huawei.feedskit.data.model.js.Constants.DownLoadMode
     */
    @SerializedName("downloadMode")
    @Constants.DownLoadMode
    private int downloadMode;

    /**
     * All three values are stored as given, with no validation.
     */
    public StartDownloadRes(@Constants.ResponseCode int result,
                            @Nullable String taskId,
                            int downloadMode) {
        this.result = result;
        this.taskId = taskId;
        this.downloadMode = downloadMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StartDownloadRes)) return false;

        StartDownloadRes that = (StartDownloadRes) o;

        if (result != that.result) return false;
        if (downloadMode != that.downloadMode) return false;
        // A null taskId equals only another null taskId.
        return taskId != null ? taskId.equals(that.taskId) : that.taskId == null;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public int getResult() {
        return result;
    }

    @Nullable
    public String getTaskId() {
        return taskId;
    }

    @Override
    public int hashCode() {
        // The local is named result1 so it does not shadow the field result; with result 0, a null
        // taskId and downloadMode 1, the steps give 0, then 0, then 1.
        int result1 = result;
        result1 = 31 * result1 + (taskId != null ? taskId.hashCode() : 0);
        result1 = 31 * result1 + downloadMode;
        return result1;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTaskId(@Nullable String taskId) {
        this.taskId = taskId;
    }

}

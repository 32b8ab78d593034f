/*
 * Carries one app's download state as JSON-mapped fields: task id, app type, status code and
 * progress percentage. Fields are public and also have setters, so an instance can change after it
 * is built. Because equals and hashCode cover all four fields, changing an instance while it sits
 * in a hash-based collection changes its hash and breaks lookups.
 */
package com.huawei.feedskit.data.model.js.download;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.js.Constants;

import java.util.Objects;

public class RefreshAppStatus {
    @SerializedName("taskId")
    public String taskId;

    @SerializedName("appType")
    @Constants.AppType
    public int appType;

    /**
     * Status is a plain int with no range or constant annotation, so any value is accepted.
     */
    @SerializedName("status")
    public int status;

    /**
     * 下载百分比
     */
    @SerializedName("progress")
    @IntRange(from = 0, to = 100)
    public int progress;

    /**
     * Arguments are stored as given; progress is not clamped to the annotated 0 to 100 range here.
     */
    public RefreshAppStatus(String taskId, int appType, int status, int progress) {
        this.taskId = taskId;
        this.appType = appType;
        this.status = status;
        this.progress = progress;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof RefreshAppStatus)) return false;

        RefreshAppStatus that = (RefreshAppStatus) o;

        if (appType != that.appType) return false;
        if (status != that.status) return false;
        if (progress != that.progress) return false;
        // Objects.equals treats two null task ids as equal and does not throw on null.
        return Objects.equals(taskId, that.taskId);
    }

    public int getAppType() {
        return appType;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public int hashCode() {
        // Combines fields as 31 * h + next; for example, a null taskId with appType 1, status 2
        // and progress 50 gives 0, then 1, then 33, then 31 * 33 + 50 = 1073.
        int result = taskId != null ? taskId.hashCode() : 0;
        result = 31 * result + appType;
        result = 31 * result + status;
        result = 31 * result + progress;
        return result;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @NonNull
    @Override
    public String toString() {
        return "RefreshAppStatus{" +
                "taskId='" + taskId + '\'' +
                ", appType=" + appType +
                ", status=" + status +
                ", progress=" + progress +
                '}';
    }
}

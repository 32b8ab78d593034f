/*
 * Holds one monitor entry as read from JSON through Gson: the tracking URLs to call, the H5 and
 * SDK report conditions, a type string, a retry count and a persistence flag. Every list field and
 * the type may be null when the JSON omits them. Callers read the flag through needPersistentStore
 * rather than comparing the raw int.
 */
package com.huawei.feedskit.data.model.monitor;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.ReportCondition;

import java.util.List;

/**
 * The Monitor.
 */
public class Monitor {
    /**
     * Flag value meaning the monitor is not persisted; it is also the default for isPersistent.
     */
    private static final int MONITORS_NO_NEED_PERSISTENT_STORE = 0;

    /**
     * The only isPersistent value that makes needPersistentStore return true.
     */
    private static final int MONITORS_NEED_PERSISTENT_STORE = 1;

    @SerializedName("h5ReportConditions")
    @Nullable
    private List<ReportCondition> h5ReportConditions;

    /**
     * monitorUrl: get the DSP track url list.
     */
    @SerializedName("monitorUrls")
    @Nullable
    private List<MonitorUrl> monitorUrls;

    @SerializedName("sdkReportConditions")
    @Nullable
    private List<ReportCondition> sdkReportConditions;

    @SerializedName("type")
    @Nullable
    private String type;

    /**
     * When the JSON omits this key, Gson builds the object through the implicit no-arg
     * constructor, so this initializer leaves it at 0 and needPersistentStore returns false.
     */
    @SerializedName("isPersistent")
    private int isPersistent = MONITORS_NO_NEED_PERSISTENT_STORE;

    /**
     * A primitive int, so it reads 0 when the JSON omits it.
     */
    @SerializedName("retryTimes")
    private int retryTimes;

    @Nullable
    public List<ReportCondition> getH5ReportConditions() {
        return h5ReportConditions;
    }

    public int getIsPersistent() {
        return isPersistent;
    }

    @Nullable
    public List<MonitorUrl> getMonitorUrls() {
        return monitorUrls;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    @Nullable
    public List<ReportCondition> getSdkReportConditions() {
        return sdkReportConditions;
    }

    @Nullable
    public String getType() {
        return type;
    }

    /**
     * Check whether the monitors information needs to be persistent.
     *
     * @return true if store is needed, false if not.
     */
    public boolean needPersistentStore() {
        // Exact match only: 1 returns true, while 0, 2 or -1 all return false.
        return MONITORS_NEED_PERSISTENT_STORE == isPersistent;
    }

    public void setH5ReportConditions(List<ReportCondition> h5ReportConditions) {
        this.h5ReportConditions = h5ReportConditions;
    }

    public void setIsPersistent(int isPersistent) {
        this.isPersistent = isPersistent;
    }

    public void setMonitorUrls(List<MonitorUrl> monitorUrls) {
        this.monitorUrls = monitorUrls;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setSdkReportConditions(List<ReportCondition> sdkReportConditions) {
        this.sdkReportConditions = sdkReportConditions;
    }

    public void setType(String type) {
        this.type = type;
    }
}

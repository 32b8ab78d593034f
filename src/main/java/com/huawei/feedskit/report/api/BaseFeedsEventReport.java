package com.huawei.feedskit.report.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.report.entity.EventDetailEntity;

/**
 * 事件上报公共类
 */
public abstract class BaseFeedsEventReport implements EventDetailEntity {
    /**
     * Values for subclasses to return from getVersion; the default is VERSION_1.
     */
    protected static final int VERSION_1 = 1;

    protected static final int VERSION_2 = 2;

    protected static final int VERSION_3 = 3;

    protected static final int VERSION_4 = 4;

    protected static final int VERSION_5 = 5;

    protected static final int VERSION_6 = 6;

    protected static final int VERSION_7 = 7;

    protected static final int VERSION_8 = 8;

    protected static final int VERSION_9 = 9;

    /**
     * Transient so Gson leaves the name out of the serialized detail; it is passed to onEvent
     * separately.
     */
    @NonNull
    private final transient String eventName;

    /**
     * Serialized under the short key "u".
     */
    @Nullable
    @SerializedName(value = "u")
    private String subType;

    /**
     * Construct method
     *
     * @param eventName 事件名称
     */
    public BaseFeedsEventReport(@NonNull String eventName) {
        this(eventName, null);
    }

    /**
     * Exec report with sub-thread
     */
    public void doReport() {
        // getTimestamp runs inside the task on the report executor, not on the caller's thread.
        FeedsKitExecutors.instance().report().submit(() -> doReportSync(getTimestamp()));
    }

    /**
     * Exec report with current-thread
     *
     * @param timeStamp 上报时间戳
     */
    public void doReportSync(long timeStamp) {
        // This object itself is passed as the detail entity, so fields changed after an async
        // doReport() call may show up in what is sent.
        ReportManager.instance().getEventReport().onEvent(eventName, this, getVersion(),
            isOverseaReport(), isDesensitization(), isReportImmediately(), timeStamp);
    }

    /**
     * Get event name
     *
     * @return 事件名称
     */
    @NonNull
    public String getEventName() {
        return eventName;
    }

    /**
     * Get sub type id.
     *
     * @return sub type id
     */
    @Nullable
    public String getSubType() {
        return subType;
    }

    /**
     * Set sub type id.
     *
     * @param subType type id
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Construct method
     *
     * @param eventName 事件名称
     * @param subType 子类型
     */
    public BaseFeedsEventReport(@NonNull String eventName, @Nullable String subType) {
        this.eventName = eventName;
        this.subType = subType;
    }

    /**
     * Exec report with sub-thread
     *
     * @param reportTime 上报时间
     */
    public void doReport(long reportTime) {
        FeedsKitExecutors.instance().report().submit(() -> doReportSync(reportTime));
    }

    /**
     * getTimestamp
     *
     * @return 时间戳
     */
    public long getTimestamp() {
        // -1 means no explicit time; subclasses override this to supply one.
        return -1;
    }

    /**
     * getVersion
     *
     * @return 上报版本号
     */
    public int getVersion() {
        return VERSION_1;
    }

    /**
     * 是否需要脱敏
     *
     * @return 是否需要脱敏
     */
    public boolean isDesensitization() {
        return false;
    }

    /**
     * 是否上报到Oversea
     *
     * @return 是否上报到Oversea
     */
    public boolean isOverseaReport() {
        return false;
    }

    /**
     * 是否需要及时上报
     *
     * @return 是否需要及时上报
     */
    public boolean isReportImmediately() {
        return false;
    }
}

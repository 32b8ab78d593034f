/*
 * Event record for the domain channel. The domain and event name go to BaseFeedsEventReport, and
 * the given EventExtInfo is serialized under extInfo. The version, desensitization and
 * immediate-report options answer the parent's overridable getters.
 */
package com.huawei.feedskit.report;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.api.EventExtInfo;

/**
 * 短链事件上报类
 */
public class DomainEventReport extends BaseFeedsEventReport {
    private static final String TAG = "DomainEventReport";

    /**
     * BaseDomainReport passes itself here, so its serialized fields become the nested extInfo
     * payload.
     */
    @SerializedName("extInfo")
    private EventExtInfo extInfo;

    /**
     * Transient, so they stay out of the serialized payload and serve only the overridden getters.
     */
    private transient int version;
    private transient boolean isDesensitization;
    private transient boolean isReportImmediately;

    public DomainEventReport(@NonNull String domainName, String eventName, EventExtInfo extInfo,
                             int version, boolean isDesensitization, boolean isReportImmediately) {
        super(domainName, eventName);
        this.extInfo = extInfo;
        this.version = version;
        this.isDesensitization = isDesensitization;
        this.isReportImmediately = isReportImmediately;
    }

    public EventExtInfo getExtInfo() {
        return extInfo;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public boolean isDesensitization() {
        return isDesensitization;
    }

    @Override
    public boolean isReportImmediately() {
        return isReportImmediately;
    }
}

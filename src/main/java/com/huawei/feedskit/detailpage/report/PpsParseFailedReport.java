package com.huawei.feedskit.detailpage.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.common.base.utils.ReflectionUtil;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.report.BaseDomainReport;
import com.huawei.feedskit.report.DomainEventReport;

import java.util.LinkedHashMap;

/**
 * Ad error report
 *
 */

public class PpsParseFailedReport extends BaseDomainReport {
    /**
     * Kept because the in-China path builds a separate DomainEventReport under the same name.
     */
    private final String eventName;
    @NonNull
    private final PpsAdErrorInfo mPpsAdErrorInfo;

    public PpsParseFailedReport(@NonNull String eventName, @NonNull PpsAdErrorInfo adErrorInfo) {
        super(eventName, "BOCE",
                3, false);
        mPpsAdErrorInfo = adErrorInfo;
        this.eventName = eventName;
    }

    /**
     * Reports the error as a domain event in China, otherwise to HiAnalytics
     */
    @Override
    public void doReport() {
        // Outside China, the error fields go to HiAnalytics with an empty page label. Inside
        // China, a new DomainEventReport is sent with level 1 instead of the 3 given to super.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            doHiAnalyticsReport(buildMap(getData(), ""));
        } else {
            new DomainEventReport("BOCE", eventName, mPpsAdErrorInfo,
                    1, false, false).doReport();
        }
    }

    /**
     * reflect the field we need report
     *
     * @return get the field need report
     */
    @Override
    public LinkedHashMap<String, String> getData() {
        // Report fields come from the wrapped error info, not from this object's own fields.
        return ReflectionUtil.collectAllSerializedFields(mPpsAdErrorInfo, null);
    }
}

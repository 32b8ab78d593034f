package com.huawei.feedskit.detailpage.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.common.base.utils.ReflectionUtil;
import com.huawei.feedskit.report.BaseDomainReport;

import java.util.LinkedHashMap;

/**
 * Ad seeker bi report
 */

public class PpsAdSeekBIReport extends BaseDomainReport {
    @NonNull
    private final PreCheckResult mAdSeekInfo;

    public PpsAdSeekBIReport(@NonNull PreCheckResult adSeekInfo) {
        super("app_ad_seek", "BOCE",
                1, false);
        mAdSeekInfo = adSeekInfo;
    }

    /**
     * Reports the ad seek info to HiAnalytics
     */
    public void doBIReport() {
        // Goes straight to HiAnalytics under a fixed page label instead of the domain report path.
        doHiAnalyticsReport(buildMap(getData(), "ChromeTabbedActivity_Ntp"));
    }

    /**
     * reflect the field we need report
     *
     * @return get the field need report
     */
    @Override
    public LinkedHashMap<String, String> getData() {
        // Report fields come from the wrapped PreCheckResult, not from this object's own fields.
        return ReflectionUtil.collectAllSerializedFields(mAdSeekInfo, null);
    }
}

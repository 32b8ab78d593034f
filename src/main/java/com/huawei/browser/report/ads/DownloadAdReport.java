/*
 * Creates SPDT ad tracking reports. Unlike the builder-based reports, the caller supplies the
 * subtype directly through the public constructor.
 */
package com.huawei.browser.report.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * SPDT 类型广告打点
 */

public class DownloadAdReport extends AdTrackingReport {
    private static final String TYPE_CODE = "SPDT";

    public DownloadAdReport(@NonNull String subType, @Nullable String cpIdCode,
                            @Nullable String adSlotId, @Nullable String dspId,
                            int startType) {
        super(TYPE_CODE, subType, cpIdCode, adSlotId, dspId, startType);
    }
}

/*
 * Sends a PreCheckResult as an "ADSEEK" event through ReportManager's event report. doReport
 * queues the send on the report executor and returns right away.
 */
package com.huawei.feedskit.detailpage.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.report.entity.EventDetailEntity;

/**
 * Ad seeker event report
 */

public class PpsAdSeekEventReport implements EventDetailEntity {
    @NonNull
    private final PreCheckResult adSeekInfo;

    public PpsAdSeekEventReport(@NonNull PreCheckResult adSeekInfo) {
        this.adSeekInfo = adSeekInfo;
    }

    /**
     * Submits the ad seek event on the report executor
     */
    public void doReport() {
        // The task holds the same PreCheckResult instance, so changes made to it before the task
        // runs can appear in the sent event.
        FeedsKitExecutors.instance().report().submit(() -> ReportManager.instance().getEventReport().onEvent("ADSEEK",
                adSeekInfo, 3, true,
                false, true, -1L));
    }
}

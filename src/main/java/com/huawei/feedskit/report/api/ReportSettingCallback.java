/*
 * Host-supplied hooks that ReportManager.init requires to be non-null and passes to both backends.
 * The two server getters are marked @WorkerThread, and getBiServer may return null.
 */
package com.huawei.feedskit.report.api;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.Map;

/**
 * ReportSettingCallback
 */
public interface ReportSettingCallback {
    boolean canPrintReportDetail();

    @Nullable
    @WorkerThread
    String getBiServer();

    @WorkerThread
    String getEventReportServer();

    String getGuestUserName();

    String getStartType();

    boolean getSupportUseGpsInfo();

    boolean isInChina();

    boolean isOpsEventEnableUDID(String eventId, Map<String, String> businessInfo);

    void onInitSuccess(ReportType reportType);
}

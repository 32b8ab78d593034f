/*
 * Starts the shared ReportManager with a ReportSetting and a callback object that answers its
 * runtime questions by reading other SDK singletons. It also forwards A/B trace values under one
 * fixed tag. Each callback reads its value when it is called rather than at init, so later changes
 * in those singletons are seen.
 */
package com.huawei.litefeedskit.data.report;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.report.api.ReportSettingCallback;
import com.huawei.feedskit.report.api.ReportType;
import com.huawei.feedskit.utils.NewsFeedStartTypeUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.NewsFeedLiteSdk;

import java.util.Map;

/**
 * 上报初始化辅助类
 */
public class ReportInitHelper {

    private static final String TAG = "com.huawei.litefeedskitReportInitHelper";

    /**
     * Fixed key passed to ReportManager with every A/B trace value set through this helper.
     */
    private static final String AB_TEST_TRACE_TAG = "AB_TEST_TRACE_TAG_NEWS_FEED_SDK";

    public static void init(@NonNull Context context, @NonNull ReportSetting setting) {
        Logger.i(TAG, "init");
        ReportManager.instance().init(context, setting, new ReportSettingProvider());
    }

    public static void setAbTraceInfo(String value) {
        ReportManager.instance().setAbTraceInfo(AB_TEST_TRACE_TAG, value);
    }

    /**
     * Every getter except getBiServer asks an SDK singleton for its answer at the moment
     * ReportManager calls it.
     */
    private static class ReportSettingProvider implements ReportSettingCallback {
        @Override
        public String getEventReportServer() {
            return GrsClientManager.getInstance().getBrowserBaseUrlSync();
        }

        @Nullable
        @Override
        public String getBiServer() {
            // No separate BI server is supplied, and the Nullable annotation marks null as an
            // allowed answer.
            return null;
        }

        @Override
        public boolean isInChina() {
            return ServiceLocationManagerApi.getInstance().isInChina();
        }

        @Override
        public boolean canPrintReportDetail() {
            return NewsFeedLiteSdk.getInstance().isCanPrintReportDetail();
        }

        @Override
        public String getGuestUserName() {
            return AccountCacheManager.instance().getGuestUserName();
        }

        @Override
        public boolean getSupportUseGpsInfo() {
            return NewsFeedLiteSdk.getInstance().isSupportUseGpsInfo();
        }

        @Override
        public boolean isOpsEventEnableUDID(String s, Map<String, String> map) {
            // Checks the pair of the event name s and the error_code entry of map, using an empty
            // string when that key is absent. The map itself must be non-null.
            return NewsFeedLiteSdk.getInstance().checkPair(s, map.getOrDefault("error_code", ""));
        }

        @Override
        public String getStartType() {
            return NewsFeedStartTypeUtils.getStartType();
        }

        @Override
        public void onInitSuccess(ReportType type) {

        }
    }
}

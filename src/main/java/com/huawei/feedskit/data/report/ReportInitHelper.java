/*
 * Connects the feed SDK to the shared ReportManager. init registers the context and report
 * settings together with a callback that answers the manager's questions from SDK singletons such
 * as the region flag, the event server base URL, the guest user name, the start type and the
 * logging switches. The callback queries those singletons on each call rather than caching their
 * answers. setAbTestTraceTag stores A/B trace info under one fixed key.
 */
package com.huawei.feedskit.data.report;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.report.api.ReportSettingCallback;
import com.huawei.feedskit.report.api.ReportType;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.NewsFeedStartTypeUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Map;

/**
 * 初始化上报工具
 */
public class ReportInitHelper {
    private static final String AB_TEST_TRACE_TAG = "AB_TEST_TRACE_TAG_NEWS_FEED_SDK";
    private static final String TAG = "ReportInitHelper";

    /**
     * 初始化上报工具
     *
     * @param context       context
     * @param reportSetting reportSetting
     */
    public static void init(@NonNull Context context, @NonNull ReportSetting reportSetting) {
        Logger.i(TAG, "init");
        // A new callback instance is created on every init, and the manager receives it along with
        // the caller's settings.
        ReportManager.instance().init(context, reportSetting, new ReportSettingCallbackInit());
    }

    public static void setAbTestTraceTag(String abTestTraceInfo) {
        // The trace info is always stored under AB_TEST_TRACE_TAG, whatever value the caller
        // passes.
        ReportManager.instance().setAbTraceInfo(AB_TEST_TRACE_TAG, abTestTraceInfo);
    }

    private static class ReportSettingCallbackInit implements ReportSettingCallback {

        @Override
        public boolean isInChina() {
            return ServiceLocationManager.getInstance().isInChina();
        }

        @Override
        public String getEventReportServer() {
            return GrsClientManager.getInstance().getBrowserBaseUrlSync();
        }

        @Override
        @Nullable
        public String getBiServer() {
            // No BI server is supplied; this returns null on every call.
            return null;
        }

        @Override
        public String getGuestUserName() {
            return AccountUtil.getGuestUserName();
        }

        @Override
        public String getStartType() {
            return NewsFeedStartTypeUtils.getStartType();
        }

        @Override
        public boolean getSupportUseGpsInfo() {
            return NewsFeedUiSDK.getNewsFeedUiSDK().isSupportUseGpsInfo();
        }

        @Override
        public boolean canPrintReportDetail() {
            return NewsFeedUiSDK.getNewsFeedUiSDK().canPrintEventDetailLog();
        }

        @Override
        public void onInitSuccess(ReportType reportType) {

        }

        /**
         * 是否开放的opsEvent上报的 udid（根据错误码开关）
         *
         * @param traceName traceName
         * @param dot       事件数据，从中读取错误码
         * @return boolean  true:上报给当前会话标识 udid
         */
        @Override
        public boolean isOpsEventEnableUDID(String traceName, Map<String, String> dot) {
            // The error code is read from the "error_code" key, and an empty string is used when
            // it is absent. dot itself must be non-null, because getOrDefault is called on it.
            return NewsFeedUiSDK.getNewsFeedUiSDK().enableOpsEventUDID(traceName,
                    dot.getOrDefault("error_code", ""));
        }
    }
}

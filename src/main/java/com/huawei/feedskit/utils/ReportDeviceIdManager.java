/*
 * Hands out a report device id that is reused for the day it was stored and replaced otherwise.
 * The id is kept as JSON through NewsFeedPreferenceManager. getDeviceId reads it back and calls
 * generateDeviceId, which builds and saves a fresh ReportDeviceIdInfo, whenever the stored value
 * is empty, parses to null, or has an update time that DateUtils.isSameDay rejects.
 */
package com.huawei.feedskit.utils;

import com.huawei.feedskit.data.model.ReportDeviceIdInfo;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

public class ReportDeviceIdManager {

    private static final String TAG = "ReportDeviceIdManager";

    private static String generateDeviceId() {
        // Serialized as constructed, so the id and update time its constructor sets are what later
        // calls read back and compare.
        ReportDeviceIdInfo reportDeviceIdInfo = new ReportDeviceIdInfo();
        NewsFeedPreferenceManager.getInstance()
                .saveReportDeviceIdInfo(GsonUtils.instance().toJson(reportDeviceIdInfo));
        return reportDeviceIdInfo.getDeviceId();
    }

    /**
     * Synchronized so two concurrent callers of this method cannot each generate and save a
     * different id.
     */
    public static synchronized String getDeviceId() {
        Logger.i(TAG, "getDeviceId");
        String info = NewsFeedPreferenceManager.getInstance().getReportDeviceidInfo();
        if (StringUtils.isEmpty(info)) {
            Logger.i(TAG, "info is empty");
            return generateDeviceId();
        }
        ReportDeviceIdInfo reportDeviceIdInfo =
                GsonUtils.instance().fromJson(info, ReportDeviceIdInfo.class);
        if (reportDeviceIdInfo == null) {
            Logger.i(TAG, "reportDeviceIdInfo == null");
            return generateDeviceId();
        }
        if (!DateUtils.isSameDay(reportDeviceIdInfo.getUpdateTime())) {
            Logger.i(TAG, "updateTime is not match");
            return generateDeviceId();
        }
        return reportDeviceIdInfo.getDeviceId();
    }
}

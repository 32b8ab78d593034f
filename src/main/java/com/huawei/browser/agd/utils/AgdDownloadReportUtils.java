/*
 * Routes an "open" click on a finished AGD download to one of three reporters, chosen by the kind
 * of request ID.
 */
package com.huawei.browser.agd.utils;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import app.agd.report.AgdReport;
import app.agd.report.AgdReportInfo;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Agd下载上报
 */
public class AgdDownloadReportUtils {
    private static final String TAG = "AgdDownloadReportUtils";

    /**
     * AGD上报点击打开事件
     *
     * @param requestId
     * @param targetPkgName
     */
    public static void reportOpenClick(String requestId, String targetPkgName) {
        // Null or empty IDs are dropped before routing, since every branch below decides by the
        // ID.
        if (StringUtils.isEmpty(requestId)) {
            Logger.warnLog(TAG, "taskId is null, not report");
            return;
        }
        //AGD任务下载点击打开事件上报
        if (SearchAppDownloadUtils.isSearchAppRequest(requestId)) {
            Logger.infoLog(TAG, "report direct search app click open");
            DirectSearchReportUtils.reportAppClickOpen(requestId, "6", 527, "4");
        } else if (GpAgdUtils.isGpAgdId(requestId)) {
            Logger.infoLog(TAG, "report gp app click open");
            AgdReport.reportClickDetail(new AgdReportInfo("4"));
        } else {//AGD非搜索预装任务下载点击打开事件上报
            NewsFeedUiSDK.getNewsFeedUiSDK().reportClickOpenNotification(requestId, targetPkgName);
        }
    }
}

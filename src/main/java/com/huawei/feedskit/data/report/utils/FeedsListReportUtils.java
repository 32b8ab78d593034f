/*
 * Removes the desktop cold-start feed-list display entry from EventReportDataPool, found by the
 * DESKTOP_FEED_LIST_DISPLAY domain, subdomain and key, so later lookups of that entry return
 * nothing.
 */
package com.huawei.feedskit.data.report.utils;

import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.data.report.datapool.dataenum.ColdStartMetricsDataItem;

public class FeedsListReportUtils {
    public static void clearCacheDesktopColdStartupFeedListOperateData() {
        EventReportDataPool.instance().remove(ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY.domain(),
                ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY.subDomain(),
                ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY.key());
    }
}

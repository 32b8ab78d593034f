/*
 * Keeps a process-wide record of which hot-list ids have already been exposed, so callers can tell
 * a first exposure from a repeat. The single shared instance holds a list guarded by its own
 * monitor, and clearData empties it.
 */
package com.huawei.feedskit.hotlist.report;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportedHotListManager {
    private static final ReportedHotListManager INSTANCE = new ReportedHotListManager();

    private static final String EXPOSE = "_expose";

    private static final String REPORTED = "1";

    private static final String TAG = "ReportedHotListManager";

    private static final String UN_REPORT = "0";

    private List<String> reportedList = new ArrayList<>();

    public static ReportedHotListManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clearData() {
        Logger.i(TAG, "hotList reported data will be cleared.");
        reportedList.clear();
    }

    /**
     * The first call with a non-empty id stores id + "_expose" and returns "0"; later calls with
     * that id return "1" until clearData. An id that StringUtils.isEmpty rejects returns "0" and
     * is not stored. Lookup scans the list linearly.
     */
    public synchronized String updateExposureList(@Nullable String hotListUd) {
        if (StringUtils.isEmpty(hotListUd)) {
            return UN_REPORT;
        }
        String hotListUdExpose = hotListUd + EXPOSE;
        if (!reportedList.contains(hotListUdExpose)) {
            reportedList.add(hotListUdExpose);
            return UN_REPORT;
        } else {
            return REPORTED;
        }
    }
}

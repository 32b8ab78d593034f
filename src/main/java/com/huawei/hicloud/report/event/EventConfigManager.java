/*
 * Fetches reporting settings from a server and copies them into ReportConfig. The fetch happens
 * only when more than QUERY_CONFIG_TIME_INTERVAL milliseconds have passed since the last
 * successful fetch, whose time SharePreferenceManager keeps. A query sends the stored client head,
 * or a freshly built one if none is stored. On HTTP 200 it records the fetch time, stores the
 * returned head for the next query, and maps each named integer value onto a ReportConfig setter.
 * Negative or unparsable values are skipped, so the local setting stays in force.
 */
package com.huawei.hicloud.report.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.http.BasicEventConfigServer;
import com.huawei.hicloud.report.http.EventClientHead;
import com.huawei.hicloud.report.http.EventConfigServer;
import com.huawei.hicloud.report.http.ReportConfigParamsBody;
import com.huawei.hicloud.report.http.ReportConfigParamsResponse;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.ReportConfig;
import com.huawei.hicloud.report.utils.SharePreferenceManager;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Event 配置管理器，负责从服务端查询配置以及更新本地配置
 *
 * 注意，如果服务端查询的配置如果没有或者为负数，则以本地配置为准
 */
public class EventConfigManager {
    private static final String TAG = "EventConfigManager";
    /**
     * Compared with a difference of System.currentTimeMillis values, so 216000 means 216 seconds
     * between successful queries.
     */
    private static final int QUERY_CONFIG_TIME_INTERVAL = 216000;
    /**
     * Matched against each response entry's name in setConfigFromResponse; entries with any other
     * name are ignored.
     */
    private static final String PRO_EVENT_INTERVAL_REPORT = "BEventReportInterval";
    private static final String PRO_EVENT_CACHE_REMOVE_RATE = "BEventCacheRemoveRate";
    private static final String PRO_EVENT_MAX_CACHE_NUM = "BEventMaxCacheNum";
    private static final String PRO_EVENT_TOTAL_SIZE = "BEventCacheTotalSize";
    private static final String PRO_EVENT_LOG_FILE_INTERVAL = "AEventFileUploadInterval";
    private static final String PRO_EVENT_LOG_FILE_TOTAL_SIZE = "AEventFileTotalSize";
    private static final String PRO_EVENT_LOG_FILE_CLOSE_SIZE = "AEventFileCloseSize";
    private static final String PRO_EVENT_REPORT_SIZE = "BEventReportSize";

    @Nullable
    private static volatile EventConfigManager sEventConfigManager;

    /**
     * get EventConfigManager
     *
     * @return EventConfigManager
     */
    public static EventConfigManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // creating one.
        if (sEventConfigManager == null) {
            synchronized (EventConfigManager.class) {
                if (sEventConfigManager == null) {
                    sEventConfigManager = new EventConfigManager();
                }
            }
        }
        return sEventConfigManager;
    }

    /**
     * 判断是否需要从服务器查询配置参数
     *
     * @return true 若需要
     */
    private boolean needQueryConfigFromServer() {
        long lastGetConfigTime = SharePreferenceManager.getInstance().getLastGetConfigTime();
        // Strictly greater than, so exactly 216000 ms since the last fetch still means no query;
        // if the clock moves backwards the difference is negative and no query is made.
        return (System.currentTimeMillis() - lastGetConfigTime) > QUERY_CONFIG_TIME_INTERVAL;
    }

    /**
     * Returns -1 for null or non-numeric text, for example "12" gives 12 and "abc" gives -1;
     * callers treat any negative result, including a parsed "-5", as "keep local value".
     */
    private int parseToInt(@Nullable String strValue) {
        if (strValue == null) {
            Logger.e(TAG, "parseToInt, strValue is null");
            return -1;
        }
        int value = -1;
        try {
            value = Integer.parseInt(strValue);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "NumberFormatException!");
        }
        return value;
    }

    private void queryConfigFromServer() {
        String headStr = SharePreferenceManager.getInstance().getEventHead();
        // An empty stored head means none has been saved yet, so a basic head is built instead of
        // deserialising JSON.
        EventClientHead head = TextUtils.isEmpty(headStr) ? BasicEventConfigServer.buildClientHead()
                : GsonUtils.instance().fromJson(headStr, EventClientHead.class);

        BasicEventConfigServer.Response<ReportConfigParamsResponse> response =
                EventConfigServer.queryReportConfigParams(EventContextUtils.getApplicationContext(), head);

        // Any other status leaves the last fetch time unchanged, so the next
        // initAndCheckServerConfig call queries again.
        if (response.getCode() == HttpURLConnection.HTTP_OK) {
            // The time is recorded before the body is checked, so a 200 reply with no object still
            // suppresses queries for the full interval.
            SharePreferenceManager.getInstance().setLastGetConfigTime(System.currentTimeMillis());
            ReportConfigParamsResponse configParamsResponse = response.getObj();
            if (configParamsResponse == null) {
                Logger.w(TAG, "queryConfigParams Server error : obj is null");
                return;
            }
            EventClientHead responseHead = configParamsResponse.getHead();
            if (responseHead != null) {
                // Saved as JSON so the next query sends the head the server returned.
                SharePreferenceManager.getInstance().setEventHead(GsonUtils.instance().toJson(responseHead));
            }
            setConfigFromResponse(configParamsResponse.getBody());
        }
    }

    private void setConfigFromResponse(@Nullable List<ReportConfigParamsBody> body) {
        if (body == null || body.isEmpty()) {
            Logger.d(TAG, "Config body from response is empty.");
            return;
        }
        for (ReportConfigParamsBody bodyEntity : body) {
            int value = parseToInt(bodyEntity.getValue());
            // A negative or unparsable value leaves the matching ReportConfig setting untouched.
            if (value < 0) {
                continue;
            }

            String bodyName = bodyEntity.getName();
            // Returning here, not continuing, means a null name also stops every later entry in
            // the list from being applied.
            if (bodyName == null) {
                Logger.d(TAG, "setConfigFromResponse, bodyName is null");
                return;
            }

            Logger.d(TAG, "setConfigFromResponse, name = " + bodyName + ", value = " + value);
            // These values feed EventDispatcher: BEventReportSize sets the list size that triggers
            // an upload, BEventMaxCacheNum the size at which new events are dropped, and
            // BEventCacheTotalSize with BEventCacheRemoveRate control trimming of the oldest
            // queued events.
            switch (bodyName) {
                case PRO_EVENT_INTERVAL_REPORT:
                    ReportConfig.getInstance().setEvtLogMaxReportTime(value);
                    break;
                case PRO_EVENT_CACHE_REMOVE_RATE:
                    ReportConfig.getInstance().setEvtLogDelRatio(value);
                    break;
                case PRO_EVENT_MAX_CACHE_NUM:
                    ReportConfig.getInstance().setEvtLogMaxCacheNum(value);
                    break;
                case PRO_EVENT_TOTAL_SIZE:
                    ReportConfig.getInstance().setEvtLogMaxLogNum(value);
                    break;
                case PRO_EVENT_LOG_FILE_INTERVAL:
                    ReportConfig.getInstance().setLogFileMaxUploadTime(value);
                    break;
                case PRO_EVENT_LOG_FILE_TOTAL_SIZE:
                    ReportConfig.getInstance().setLogFileMaxDiskSize(value);
                    break;
                case PRO_EVENT_LOG_FILE_CLOSE_SIZE:
                    ReportConfig.getInstance().setLogFileMaxNum(value);
                    break;
                case PRO_EVENT_REPORT_SIZE:
                    ReportConfig.getInstance().setEvtLogMaxReportCacheNum(value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化并且检查是否需要更新服务器配置
     */
    public void initAndCheckServerConfig() {
        // The query runs directly on the calling thread; no executor is used here.
        if (needQueryConfigFromServer()) {
            queryConfigFromServer();
        }
    }
}

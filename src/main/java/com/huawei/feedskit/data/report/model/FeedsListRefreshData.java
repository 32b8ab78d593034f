/*
 * Tracks one feeds list refresh or load-more from its trigger time through the request, the
 * response and the list display, and builds a report from it. Each stage callback (beforeRequest,
 * onResponse through checkAndSetTime, onDisplayFinish) records a timestamp and checks it against a
 * fixed window after the previous stage. When a stage is called a second time or falls outside its
 * window, a tag plus the delta is appended to extMsg. onResponse also extracts the HTTP code, the
 * server code, the item count and the cpid, and marks empty or failed responses. doReport computes
 * capped durations and sends the object under event 20002, and reportIfNeed sends it with a
 * no_report tag only if it was neither reported nor marked displayable.
 */
package com.huawei.feedskit.data.report.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ChannelResponse;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.network.NetworkStatusUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.LinkedHashMap;
import java.util.List;

/** 信息流列表的刷新和加载更多的数据模型 */
public class FeedsListRefreshData implements MetricsData {
    public static final String MSG_DISPLAY_VIEW_NULL = "display_view_null";
    public static final String MSG_RESPONSE_WRAPPER_NULL = "rsp_wrapper_null";
    public static final String MSG_RESPONSE_NULL = "rsp_null";
    public static final String MSG_CHANNEL_RESPONSE_NULL = "channel_rsp_null";
    public static final String MSG_INVALID_BEFORE_REQUEST_TIME = "invalid_br";
    public static final String MSG_REPEAT_BEFORE_REQUEST_TIME = "repeat_br";
    public static final String MSG_INVALID_START_REQUEST_TIME = "invalid_sr";
    public static final String MSG_REPEAT_START_REQUEST_TIME = "repeat_sr";
    public static final String MSG_INVALID_ON_RESPONSE_TIME = "invalid_rsp_time";
    public static final String MSG_REPEAT_ON_RESPONSE_TIME = "repeat_rsp_time";
    public static final String MSG_INVALID_DISPLAY_FINISH_TIME = "invalid_df";
    public static final String MSG_REPEAT_DISPLAY_FINISH_TIME = "repeat_df";
    public static final String MSG_INVALID_DATA_AND_NOT_REPORT = "no_report";

    public static final String LOAD_MORE_SCENE_ID = "NCU0010";
    public static final String REFRESH_SCENE_ID = "NCD0010";

    public static final int DEFAULT_HTTP_CODE = 200;

    private static final String TAG = "FeedsListRefreshData";

    /**
     * Reported as respType: 0 for a parsed response, 1 when the response or its body is missing.
     */
    private static final int NORMAL_RESPONSE = 0;
    private static final int FAILED_RESPONSE = 1;
    /**
     * Longest allowed time from initTime to the end of the request.
     */
    private static final long MAX_DELTA_TIME_REQUEST = 21_000;
    /**
     * Longest allowed time from initTime to beforeRequest and to the start of the request.
     */
    private static final long MAX_DELTA_TIME_HANDLE = 300;
    /**
     * Longest allowed time from the response to the end of the display.
     */
    private static final long MAX_DELTA_TIME_DISPLAY = 500;
    /**
     * Cap on respTime, and on the response part of displayTime.
     */
    private static final long MAX_TIMEOUT = 40_000;

    private static final String KEY_CHANNELID = "channelId";
    private static final String KEY_CPID = "cpid";
    public static final String KEY_NETTYPE = "netType";
    private static final String KEY_SDKVER = "sdkVer";
    private static final String KEY_RESPTYPE = "respType";
    private static final String KEY_HTTPCODE = "httpCode";
    private static final String KEY_REQID = "requestid";
    private static final String KEY_SERVIP = "servIp";
    private static final String KEY_RESPTIME = "respTime";
    private static final String KEY_DISPLAYTIME = "displayTime";
    private static final String KEY_CODE = "code";
    private static final String KEY_EXTMSG = "ext";
    private static final String KEY_LENGTH = "length";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_OBJ_CODE = "objCode";
    private static final String KEY_SCENE_ID = "sceneId";
    /**
     * Default objCode for every instance; no shown code changes it.
     */
    private static final String NATIVE_CHANNEL_REFRESH = "NC001";

    private final String channelId;
    /**
     * The refresh trigger time, which is the zero point for every window check and duration.
     */
    private final long initTime;
    private final String netType = NetworkStatusUtils.getNetStatus();

    @Nullable private String sceneId;

    @Nullable private String objCode;

    private long respTime;

    private long beforeRequestTime;
    private long startRequestTime;
    private long onResponseTime;
    private long onDisplayFinishTime;

    private long displayTime;

    @Nullable private String reqId;
    @Nullable private String servIp;
    private int respType = NORMAL_RESPONSE;
    /**
     * Stays null until onResponse runs, so toMap's httpCode then carries a null value.
     */
    @Nullable private String httpCode = EMPTY_HTTP_CODE;
    @Nullable private String code = EMPTY_SERVER_CODE;
    private int length;

    @Nullable private String cpid;

    /**
     * Set for failed, zero-length or non-200 responses; in these cases the display finish is
     * pinned to initTime.
     */
    private boolean isEmptyResponse = false;

    @Nullable private static final String EMPTY_HTTP_CODE = null;
    @Nullable private static final String EMPTY_SERVER_CODE = null;

    /**
     * Accumulates "|"-terminated tags, for example a second beforeRequest 35 ms after the first
     * adds "repeat_br35|".
     */
    private String extMsg = "";
    /**
     * Set by canCompleteDisplay; when it is true, reportIfNeed skips its fallback report.
     */
    private boolean canDisplay = false;
    private boolean hasReport = false;

    public FeedsListRefreshData(String channelId, long initTime) {
        this.channelId = channelId;
        this.initTime = initTime;
        this.objCode = NATIVE_CHANNEL_REFRESH;
    }

    /**
     * Example: init 0, response 1000, display 1200 gives min(1200, 200+40000) = 1200. With
     * response 50000 and display 50300 it gives min(50300, 40300) = 40300. An empty response pins
     * the display finish to initTime, which gives 0.
     */
    private long calcDisplayTime() {
        long displayDuration = Math.max(0, onDisplayFinishTime - onResponseTime);
        long duration = Math.max(0, onDisplayFinishTime - initTime);
        return Math.min(duration, displayDuration + MAX_TIMEOUT);
    }

    /**
     * Example: response 25000 ms after init is reported as 25000, and 45000 is capped to 40000; a
     * response before init clamps to 0.
     */
    private long calcRespTime() {
        long diff = Math.max(0, onResponseTime - initTime);
        return Math.min(diff, MAX_TIMEOUT);
    }

    /**
     * Only tags issues and never rejects: the start and end times are stored even when they repeat
     * or fall outside their windows.
     */
    private void checkAndSetTime(final long start, final long end) {
        if (startRequestTime != 0) {
            addExtMsg(MSG_REPEAT_START_REQUEST_TIME + (start - startRequestTime));
        }

        if (onResponseTime != 0) {
            addExtMsg(MSG_REPEAT_ON_RESPONSE_TIME + (end - onResponseTime));
        }

        // 检查刷新时序
        long diff = start - initTime;
        // The start is valid only within 0..300 ms after initTime, both ends inclusive; an earlier
        // start gives a negative diff and is tagged as well.
        if (!isValidTime(0, diff, FeedsListRefreshData.MAX_DELTA_TIME_HANDLE)) {
            Logger.e(TAG, "feedsListRefreshError, start request time is " + diff);
            addExtMsg(MSG_INVALID_START_REQUEST_TIME + diff);
        }

        diff = end - initTime;
        if (!isValidTime(0, diff, FeedsListRefreshData.MAX_DELTA_TIME_REQUEST)) {
            Logger.e(TAG, "feedsListRefreshError, finish request time is " + diff);
            addExtMsg(MSG_INVALID_ON_RESPONSE_TIME + diff);
        }

        // These are stored after the repeat checks above, so the repeat deltas are measured
        // against the previous values.
        onResponseTime = end;
        startRequestTime = start;
    }

    /**
     * Computes the durations from the current stamps and marks the object as reported before
     * sending it.
     */
    public void doReport() {
        hasReport = true;
        respTime = calcRespTime();
        displayTime = calcDisplayTime();
        Logger.i(TAG, "respTime : " + respTime + ", displayTime : " + displayTime);
        NewsCylaVel.instance().doReport(20002, this);
    }

    /**
     * Chooses the cpid in priority order: a non-empty recommendCpId, then the first doc with a
     * non-null cpid that is not a "cpad" card, then curCpid.
     */
    @Nullable
    private String getCpId(
            @Nullable final List<InfoFlowDoc> infoFlowList,
            @Nullable final String recommendCpId,
            @Nullable final String curCpid) {
        if (!StringUtils.isEmpty(recommendCpId)) {
            Logger.i(TAG, "getCpId, use recommendCpId " + recommendCpId);
            return recommendCpId;
        }

        if (infoFlowList == null || ArrayUtils.isEmpty(infoFlowList)) {
            Logger.w(TAG, "infoFlowList is null, use curCpid " + curCpid);
            return curCpid;
        }

        String cpidFromServer = null;
        for (InfoFlowDoc doc : infoFlowList) {
            // Null docs, docs without a cpid and "cpad" cards are skipped, so a list of only ads
            // falls back to curCpid.
            if (doc == null || doc.getCpId() == null || "cpad".equals(doc.getCardType())) {
                Logger.d(TAG, "Need to get cpid from next item");
                continue;
            }
            cpidFromServer = doc.getCpId();
            break;
        }
        Logger.d(TAG, "Cpid from server is :" + cpidFromServer);
        // An empty-string cpid found in a doc also falls back to curCpid.
        if (StringUtils.isEmpty(cpidFromServer)) {
            Logger.w(TAG, "Cpid from server is empty");
            return curCpid;
        }
        return cpidFromServer;
    }

    /**
     * Pins the display finish to initTime, so displayTime reports 0 for a failed response.
     */
    private void onResponseFailed(@Nullable final String curCpid, @Nullable String httpCode) {
        Logger.i(TAG, "enter onResponseFailed, httpCode: " + httpCode);
        respType = FAILED_RESPONSE;
        this.httpCode = httpCode;
        code = EMPTY_SERVER_CODE;
        length = 0;
        onDisplayFinishTime = initTime;
        isEmptyResponse = true;
        cpid = curCpid;
    }

    /**
     * Null or empty messages are ignored, so a missing server error message adds no stray
     * separator.
     */
    public void addExtMsg(@Nullable String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        extMsg = extMsg + msg + "|";
    }

    /**
     * Validates that the request preparation starts within 300 ms of initTime and tags a repeat
     * call with the gap since the previous one.
     */
    public void beforeRequest() {
        long now = System.currentTimeMillis();
        if (beforeRequestTime != 0) {
            addExtMsg(MSG_REPEAT_BEFORE_REQUEST_TIME + (now - beforeRequestTime));
        }

        // 检查刷新时序
        long diff = now - initTime;
        if (!isValidTime(0, diff, FeedsListRefreshData.MAX_DELTA_TIME_HANDLE)) {
            Logger.e(TAG, "feedsListRefreshError, before request time is " + diff);
            addExtMsg(MSG_INVALID_BEFORE_REQUEST_TIME + diff);
        }

        beforeRequestTime = now;
    }

    /**
     * Marking the refresh as displayable makes reportIfNeed skip its report.
     */
    public void canCompleteDisplay() {
        canDisplay = true;
    }

    public long getInitTime() {
        return initTime;
    }

    public long getOnResponseTime() {
        return onResponseTime;
    }

    public boolean isEmptyResponse() {
        return isEmptyResponse;
    }

    public boolean isHasReport() {
        return hasReport;
    }

    /**
     * If onResponse already pinned the display finish to initTime, and initTime is non-zero, this
     * call adds a repeat_df tag and then overwrites the pinned value.
     */
    public void onDisplayFinish() {
        Logger.i(TAG, "enter onDisplayFinish");
        long finishDisplayTimestamp = System.currentTimeMillis();
        if (onDisplayFinishTime != 0) {
            addExtMsg(MSG_REPEAT_DISPLAY_FINISH_TIME + (finishDisplayTimestamp - onDisplayFinishTime));
        }
        // 检查刷新时序
        long diff = finishDisplayTimestamp - onResponseTime;
        // Measured from onResponseTime, so if onResponse never ran the diff is huge and gets
        // tagged as invalid.
        if (!isValidTime(0, diff, FeedsListRefreshData.MAX_DELTA_TIME_DISPLAY)) {
            Logger.e(TAG, "feedsListRefreshError, finish display time is " + diff);
            addExtMsg(MSG_INVALID_DISPLAY_FINISH_TIME + diff);
        }

        onDisplayFinishTime = finishDisplayTimestamp;
    }

    /**
     * Extracts the request ids, the times and the response from the wrapper, validates the timing,
     * and then classifies the outcome as failed, empty or normal.
     */
    public void onResponse(
            @Nullable final FeedsListRefreshResponseWrapper wrapper, @Nullable String curCpid) {
        // Without a wrapper the start falls back to the beforeRequest stamp and the end to now.
        long start = beforeRequestTime;
        long end = System.currentTimeMillis();
        BasicConfigServer.Response<ChannelResponse> response = null;
        if (wrapper != null) {
            reqId = wrapper.getReqId();
            start = wrapper.getStartRequestTime();
            end = wrapper.getFinishRequestTime();
            response = wrapper.getResponse();
            servIp = response.getServerIp();
            if (TextUtils.isEmpty(servIp)) {
                Logger.w(TAG, "server ip is empty");
            }
            addExtMsg(response.getErrorMsg());
        } else {
            addExtMsg(MSG_RESPONSE_WRAPPER_NULL);
        }

        // Runs before the null checks, so the timing is recorded even for failed responses.
        checkAndSetTime(start, end);

        // 数据处理
        Logger.i(TAG, "enter onResponse");
        // A missing response leaves httpCode null and respType 1.
        if (response == null) {
            Logger.w(TAG, "onResponse, response == null");
            onResponseFailed(curCpid, EMPTY_HTTP_CODE);
            addExtMsg(MSG_RESPONSE_NULL);
            return;
        }
        int httpCode = response.getCode();
        ChannelResponse rsp = response.getObj();
        // A response without a body keeps the HTTP code it received but is reported as failed.
        if (rsp == null) {
            Logger.w(TAG, "onResponse, rsp == null");
            onResponseFailed(curCpid, String.valueOf(httpCode));
            addExtMsg(MSG_CHANNEL_RESPONSE_NULL);
            return;
        }

        respType = NORMAL_RESPONSE;
        this.httpCode = String.valueOf(httpCode);
        code = rsp.getCode();
        length = ListUtil.getSize(rsp.getInfoFlowDocList());
        // The list size and cpid are taken before the empty check, so an empty page still reports
        // its code and cpid.
        this.cpid = getCpId(rsp.getInfoFlowDocList(), rsp.getRecommendCpId(), curCpid);

        // 处理空白页
        if (length <= 0 || httpCode != DEFAULT_HTTP_CODE) {
            // 空页面，也要上报这条链路
            onDisplayFinishTime = initTime;
            // Zero items or any code other than 200 are still reported, with displayTime forced to
            // 0.
            isEmptyResponse = true;
            Logger.i(TAG, "onResponse, empty Response, will report it");
        } else  {
            isEmptyResponse = false;
        }
    }

    /**
     * Fallback path: it reports only when doReport has not run and the refresh was never marked
     * displayable, tagging the report no_report.
     */
    public void reportIfNeed() {
        if (hasReport) {
            return;
        }
        if (canDisplay) {
            return;
        }

        addExtMsg(MSG_INVALID_DATA_AND_NOT_REPORT);
        doReport();
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Reports the durations frozen at doReport time, not recomputed here, so they stay 0 if
     * doReport has not run.
     */
    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> metricDataMap = new LinkedHashMap<>();
        Context context = ContextUtils.getApplicationContext();

        putNonNullToMap(metricDataMap, KEY_NETTYPE, netType);
        putNonNullToMap(metricDataMap, KEY_SDKVER, PackageUtils.getMyApkVerName(context));
        putNonNullToMap(metricDataMap, KEY_REQID, reqId);
        putNonNullToMap(metricDataMap, KEY_RESPTYPE, String.valueOf(respType));
        putNonNullToMap(metricDataMap, KEY_HTTPCODE, httpCode);
        putNonNullToMap(metricDataMap, KEY_CODE, code);
        putNonNullToMap(metricDataMap, KEY_LENGTH, String.valueOf(length));
        putNonNullToMap(metricDataMap, KEY_CPID, cpid);
        putNonNullToMap(metricDataMap, KEY_CHANNELID, channelId);
        putNonNullToMap(metricDataMap, KEY_RESPTIME, String.valueOf(respTime));
        putNonNullToMap(metricDataMap, KEY_DISPLAYTIME, String.valueOf(displayTime));
        putNonNullToMap(metricDataMap, KEY_SERVIP, servIp);
        putNonNullToMap(metricDataMap, KEY_EXTMSG, extMsg);
        putNonNullToMap(metricDataMap, KEY_CHANNEL, ProductDataUtils.getChannelId(context));
        putNonNullToMap(metricDataMap, KEY_OBJ_CODE, objCode);
        putNonNullToMap(metricDataMap, KEY_SCENE_ID, sceneId);

        return metricDataMap;
    }

    /**
     * Inclusive on both ends: for the range 0..300, the values 0 and 300 pass, while -1 and 301
     * fail.
     */
    private boolean isValidTime(final long min, final long obj, final long max) {
        return min <= obj && obj <= max;
    }
}

/*
 * Supplies the status codes used by the search-page ad reports, a store of one-shot sync codes
 * keyed by a prefix plus a request id, and the builder of the AppReportMetrics payload.
 * SAdReportHelper saves a code on one AGD callback and takes it on a later one; taking removes the
 * entry, so each saved code is returned once. buildReportData reads the app name from the AGD
 * request and scene, uuid and contentId from the request's ext1 JSON, and derives an error code
 * from the AGD app type when asked.
 */
package com.huawei.browser.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SAdReportUtil {
    private static final String TAG = "SAdReportUtil";

    public static final String RESUME_TAG_PREFIX = "resume_tag_";

    public static final String START_DOWNLOAD_TAG_PREFIX = "start_download_tag_";

    /**
     * Shared by the static helpers across threads; a key holds the first code saved for it until
     * takeSyncCode removes it.
     */
    private static Map<String, Integer> syncCodes = new ConcurrentHashMap<>();

    public static final int STATUS_CODE_1 = 1;
    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_3 = 3;
    public static final int STATUS_CODE_4 = 4;
    public static final int STATUS_CODE_5 = 5;
    public static final int STATUS_CODE_6 = 6;
    public static final int STATUS_CODE_7 = 7;
    public static final int STATUS_CODE_8 = 8;
    public static final int STATUS_CODE_9 = 9;
    public static final int STATUS_CODE_10 = 10;
    public static final int STATUS_CODE_11 = 11;
    public static final int STATUS_CODE_12 = 12;
    public static final int STATUS_CODE_13 = 13;
    public static final int STATUS_CODE_14 = 14;
    public static final int STATUS_CODE_15 = 15;
    public static final int STATUS_CODE_16 = 16;
    public static final int STATUS_CODE_18 = 18;
    public static final int STATUS_CODE_18_ALT = 18;
    public static final int STATUS_CODE_19 = 19;
    public static final int STATUS_CODE_20 = 20;

    public static final String SEARCH_TYPE_ONE = "1";
    public static final String SEARCH_TYPE_TWO = "2";
    public static final String ENTRY_TYPE_ONE = "1";
    public static final String ENTRY_TYPE_TWO = "2";
    public static final String ENTRY_TYPE_THREE = "3";
    public static final String ENTRY_TYPE_FOUR = "4";
    public static final String ENTRY_TYPE_FIVE = "5";
    public static final int INVALID_SYNC_CODE = -1;

    /**
     * Returns the saved code and removes it; an empty key or one with nothing saved gives
     * INVALID_SYNC_CODE, so a second take of the same key also gives it.
     */
    public static Integer takeSyncCode(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is null");
            return INVALID_SYNC_CODE;
        }
        Integer syncCode = syncCodes.remove(requestId);
        if (syncCode != null) {
            return syncCode;
        }
        return INVALID_SYNC_CODE;
    }

    /**
     * Example: saving 6 and then 2 under the same key leaves 6 stored until it is taken.
     */
    public static void saveSyncCode(String requestId, int syncCode) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is null");
            return;
        }

        // keep the first code saved for a request
        if (!syncCodes.containsKey(requestId)) {
            syncCodes.put(requestId, syncCode);
        }
    }

    /**
     * 构建数据
     *
     * @param statusCode the status code
     * @param request the request
     * @param errCode the error code
     * @param requireRealErrorCode the require real error code
     * @return the app report metrics
     */
    public static ReportMetrics.AppReportMetrics buildReportData(int statusCode,
            @NonNull final DownloadRequest request,
            String errCode, boolean requireRealErrorCode) {
        // The cast throws ClassCastException for other request types; the callers in
        // SAdReportHelper check instanceof AgdDownloadRequest first.
        AgdDownloadRequest agdDownloadRequest = (AgdDownloadRequest) request;
        String appName = agdDownloadRequest.getAppName();

        String ext = request.getExt1();
        String scene = "";
        String uuid = "";
        String contentId = "";
        // optString returns an empty string for a missing key, and a parse failure leaves all
        // three values empty.
        if (!StringUtils.isEmpty(ext)) {
            try {
                JSONObject extJson = new JSONObject(ext);
                scene = extJson.optString("scene");
                uuid = extJson.optString("uuid");
                contentId = extJson.optString("contentId");
            } catch (JSONException exception) {
                Logger.e(TAG, "ext parse exception: " + exception);
            }
        }

        // Without a uuid in ext1 a fresh one is generated on each call, so separate reports for
        // the same request do not share it.
        if (StringUtils.isEmpty(uuid)) {
            uuid = StringUtils.generateUUID();
        }
        // A non-empty errCode is always kept; an empty one is replaced only when
        // requireRealErrorCode is true, otherwise the empty value is sent.
        final String errorCode = StringUtils.isEmpty(errCode) && requireRealErrorCode
                ? buildErrorCode(statusCode, request, errCode) : errCode;

        return new ReportMetrics.AppReportMetrics(statusCode, appName,
                uuid, contentId, scene, errorCode);
    }

    /**
     * Builds an error code from the app type of the request's agd status;
     * other app types keep the given default code.
     *
     * @param finalStage int
     * @param noneAgdRequest AgdDownloadRequest
     * @param defaultErrorCode the code kept for other app types
     * @return errorCode
     */
    private static String buildErrorCode(int finalStage,
        @NonNull final DownloadRequest noneAgdRequest, String defaultErrorCode) {
        final String errorCode;
        AgdDownloadRequest request = (AgdDownloadRequest) noneAgdRequest;
        // The request must carry an AgdStatus, since an empty Optional makes get() throw
        // NoSuchElementException.
        int appType = Optional.ofNullable(request.getAgdStatus())
                .map(AgdStatus::getAppType)
                .get();
        // Example: app type 3 gives "sync_3" whatever the stage; app type 1 with finalStage 9
        // gives "async_9_1"; app type 0 keeps defaultErrorCode.
        if (appType == 3) {
            errorCode = "sync_" + appType;
        } else if (appType == 1
                || appType == 2) {
            errorCode = "async_" + finalStage + "_" + appType;
        } else {
            errorCode = defaultErrorCode;
        }
        return errorCode;
    }
}

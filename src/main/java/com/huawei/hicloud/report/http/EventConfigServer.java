/*
 * Sends the two event-reporting requests to the configured server. The configuration query posts a
 * CommonEventClientHead and returns a parsed ReportConfigParamsResponse, and the event upload
 * posts an UploadEventBody and reports success as a boolean. Both return a failure at once, with
 * no network call, when the server URL is empty. Otherwise they build the body and headers through
 * the inherited helpers and call request.
 */
package com.huawei.hicloud.report.http;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Server requests for event report configuration and event upload.
 *
 */
public class EventConfigServer extends BasicEventConfigServer {
    private static final String TAG = "EventConfigServer";

    // Maximum number of upload attempts.
    private static final int RETRY_MAX_TIME = 1;

    /**
     * Posts to "/collector/v1/latest/eventlogparameters" under the server URL with full headers
     * and a single attempt. A code of 200 with a null object means the server returned an empty
     * body.
     */
    public static Response<ReportConfigParamsResponse> queryReportConfigParams(
        Context context, @Nullable EventClientHead clientHead) {
        String serverUrl = ReportConfig.getInstance().getServerUrl();
        if (StringUtils.isEmpty(serverUrl)) {
            Logger.w(TAG, "queryReportConfigParams fail, Server url is empty!");
            return new Response<>(-1, null);
        }

        CommonEventClientHead commonClientHead = buildCommonClientHead(context, clientHead);
        final String url = serverUrl + "/collector/v1/latest/eventlogparameters";
        return request(
            context,
            url,
            GsonUtils.instance().toJson(commonClientHead),
            ReportConfigParamsResponse.class,
            1,
            buildCommonHttpHeader(context));
    }

    /**
     * Returns true only when request yields 200. Because no response class is passed, a 200 with
     * an empty body succeeds, while a 200 with any non-empty body maps to -1 and returns false.
     */
    public static boolean uploadEventLogs(Context context, @Nullable String  uploadEvent,  boolean isDesensitizationEvent,  @Nullable Supplier<Boolean> isGpsLocationEnabled) {
        if (uploadEvent == null || StringUtils.isEmpty(uploadEvent)) {
            Logger.i(TAG, "uploadEventLogs bodyEvent is empty!");
            return false;
        }
        String serverUrl = ReportConfig.getInstance().getServerUrl();
        if (StringUtils.isEmpty(serverUrl)) {
            Logger.w(TAG, "uploadEventLogs fail, Server url is empty!");
            return false;
        }
        UploadEventBody uploadEventBody = buildUploadEventBody(context, uploadEvent, isDesensitizationEvent, isGpsLocationEnabled);
        final String url = serverUrl + "/collector/v1/event";
        Map<String, String> headers = buildCommonHttpHeader(context, isDesensitizationEvent);
        // RETRY_MAX_TIME is 1, so this makes one POST with no wait.
        Response<?> response = request(
            context,
            url,
            GsonUtils.instance().toJson(uploadEventBody),
            null,
            RETRY_MAX_TIME,
            headers);
        return HttpURLConnection.HTTP_OK == response.getCode();
    }
}

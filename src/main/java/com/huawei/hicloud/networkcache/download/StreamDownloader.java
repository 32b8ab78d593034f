/*
 * Performs an HTTP GET through NetworkKitFacade and hands back the streaming result, after
 * checking the arguments and the network type allowed by the current StreamDownloadConfig.
 * Failures are returned as an HttpStreamResult carrying a code and message rather than thrown.
 * download reads the config on every call, so a config passed to updateConfig applies to the next
 * request.
 */
package com.huawei.hicloud.networkcache.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpStreamResult;
import com.huawei.hicloud.network.networkkit.NetworkKitFacade;
import com.huawei.hicloud.network.util.ConditionCheck;
import com.huawei.hicloud.network.util.ExceptionCode;
import com.huawei.hicloud.networkcache.download.config.StreamDownloadConfig;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StreamDownloader {
    private static final String TAG = "StreamDownloader";
    @NonNull
    private StreamDownloadConfig config;

    public StreamDownloader(@NonNull StreamDownloadConfig config) {
        this.config = config;
    }

    @NonNull
    public HttpStreamResult download(@Nullable Context context,
                                     @Nullable String url, @Nullable Map<String, String> headers, int timeoutInMs) {
        if (context == null || url == null) {
            Logger.e(TAG, "download: bad parameter");
            // A null context or url returns code 3 before any network check or request.
            return new HttpStreamResult(3, "download: bad parameter");
        }
        int allowNetworkType = config.getAllowNetworkType();
        // The allowed type comes from the config and is passed unchanged, with false as the second
        // argument.
        if (!ConditionCheck.isNetworkTypeSatisfied(allowNetworkType, false)) {
            String errMsg = "network condition is not allowed: " + allowNetworkType;
            Logger.e(TAG, errMsg);
            return new HttpStreamResult(1, errMsg, null, null);
        }
        // When the caller supplies a map, it is changed in place, and any Range entry it already
        // had is overwritten.
        if (headers == null) {
            headers = new HashMap<>(4);
        }
        // bytes=0- asks for the whole body starting at offset zero, so a server may answer 206
        // instead of 200.
        headers.put("Range", "bytes=0-");
        try {
            HttpStreamResult result = NetworkKitFacade.get(context, url, headers, timeoutInMs);
            ResponseBody body = result.getBody();
            // The size limit is only checked when a body is present. With the default limit of
            // 52,428,800 bytes, a reported length of 60 MB is rejected.
            if (body != null && body.getContentLength() > config.getMaxStreamLength()) {
                String errMsg = "buffer is oversize: " + body.getContentLength();
                Logger.w(TAG, errMsg);
                // The body is closed before returning because the error result does not carry it,
                // so nothing else could close it.
                body.close();
                return new HttpStreamResult(-1, errMsg, null);
            }
            return result;
        } catch (IOException e) {
            int errorCode = ExceptionCode.parseIOExceptionCode(e);
            String errorInfo = "IOException while requesting, errorCode: " + errorCode + ", " + e.getMessage();
            Logger.e(TAG, errorInfo);
            return new HttpStreamResult(errorCode, errorInfo, null, e);
        } catch (Exception e) {
            String exceptionMsg = e.getMessage();
            // An IllegalArgumentException whose message contains Unexpected char gets a fixed text
            // without the exception message. Every other exception includes its message, and both
            // cases return code 13.
            String errorInfo = (e instanceof IllegalArgumentException && exceptionMsg != null
                    && exceptionMsg.contains("Unexpected char"))
                    ? "IllegalArgumentException, Unexpected char while requesting"
                    : "Exception while requesting: " + e.getMessage();
            Logger.e(TAG, errorInfo);
            return new HttpStreamResult(13, errorInfo, null, e);
        }
    }

    public static boolean isDownloadSuccess(@NonNull HttpStreamResult result) {
        // Only status 200 and 206 count as success; the Partial Content code 206 is possible
        // because of the Range header sent by download.
        return result.getCode() == 200 || result.getCode() == 206;
    }

    public void updateConfig(@NonNull StreamDownloadConfig config) {
        this.config = config;
    }
}

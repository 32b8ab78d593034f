/*
 * Runs one asynchronous OBS file upload and reports the outcome to a VoicekitCallback as a small
 * JSON error-code/message string. uploadFile stores the callback, checks the network and the file,
 * and then enqueues a PUT through ObsUploadRequest with a Callback made by createCallback. That
 * Callback sends transport failures to responseListener, which calls notifyFailure. It sends HTTP
 * responses to parseResponse. Both paths end in notifyCallback, which puts the JSON under
 * "operationResponse". Only one callback is stored at a time, and each uploadFile call replaces
 * it.
 */
package com.huawei.hiassistant.voice.abilityconnector.obs;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.sdkimpl.ResponseListener;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.net.ssl.SSLException;

/**
 * Obs RequestClient
 *
 * {@hide}
 */
public class ObsRequestClient {
    private static final String TAG = "ObsRequestClient";
    /**
     * Result format. For example, code 802001 with content "server response error code:403" gives
     * {"errorCode":"802001","errorMsg":"server response error code:403"}.
     */
    private static final String PARAMS_TEMPLATE = "{\"errorCode\":\"%s\",\"errorMsg\":\"%s\"}";
    private ObsUploadRequest uploadRequest;
    /**
     * Shared by every result path and overwritten by each uploadFile, so results go to the
     * callback of the most recent call.
     */
    private VoicekitCallback callback;
    /**
     * Turns transport failures into a callback result through notifyFailure; onSucceed only logs.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onFailed(int errorCode, String error, String requestType) {
            KitLog.error(TAG, "postRequestListener onFailed " + requestType);
            notifyFailure(errorCode, error);
        }

        @Override
        public void onSucceed(int times, String requestType) {
            KitLog.info(TAG, "postRequestListener onSucceed, event=" + requestType);
        }
    };

    public ObsRequestClient() {
        uploadRequest = new ObsUploadRequest();
    }

    private Callback createCallback(ResponseListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Submit callSubmit, Throwable throwable) {
                KitLog.info(TAG, "Response onFailure");
                if (listener == null) {
                    return;
                }
                // This compares the exact class, so only a plain SSLException maps to 801009; its
                // subclasses and all other failures map to 802000.
                if (throwable != null && throwable.getClass().equals(SSLException.class)) {
                    listener.onFailed(801009, throwable.getMessage(), "uploadData2Obs");
                } else {
                    if (throwable != null) {
                        KitLog.debug(TAG, "exception:{}", throwable.getMessage());
                    }
                    listener.onFailed(802000, "response error", "uploadData2Obs");
                }
            }

            @Override
            public void onResponse(Submit callSubmit, Response response) throws IOException {
                // The response is closed in finally, so it is released even when reading the body
                // throws.
                try {
                    parseResponse(response);
                } finally {
                    response.close();
                }
            }
        };
    }

    /**
     * Wraps code and text in the JSON template. For example, -10000 with "network error" becomes
     * {"errorCode":"-10000","errorMsg":"network error"}.
     */
    private void notifyFailure(int errorCode, String content) {
        String result = String.format(Locale.ROOT, PARAMS_TEMPLATE, errorCode, content);
        notifyCallback(callback, errorCode, result);
    }

    private static void invokeCallback(VoicekitCallbackInfo info, VoicekitCallback callback) {
        callback.onCallback(info);
    }

    /**
     * Puts the JSON under "operationResponse" and skips delivery when the callback is null.
     */
    private void notifyCallback(VoicekitCallback callback, int errorCode, String response) {
        Bundle bundle = new Bundle();
        bundle.putString("operationResponse", response);
        VoicekitCallbackInfo info = new VoicekitCallbackInfo(errorCode, bundle);
        Optional.ofNullable(callback).ifPresent(callback1 -> invokeCallback(info, callback1));
    }

    /**
     * A successful status reports code 0 with the body, or "success" when there is no body. Any
     * other status reports 802001 with the body, or with the status code text when there is no
     * body.
     */
    private void parseResponse(Response response) throws IOException {
        String content;
        int error;
        if (response.isSuccessful()) {
            if (response.getBody() == null) {
                content = "success";
            } else {
                content = readBody(response.getBody());
                KitLog.debug(TAG, "parseSuccessResponse:{}", content);
            }
            error = 0;
        } else {
            error = 802001;
            if (response.getBody() == null) {
                content = "server response error code:" + response.getCode();
            } else {
                content = readBody(response.getBody());
                KitLog.debug(TAG, "parseErrorMsg:{}", content);
            }
        }
        String result = String.format(Locale.ROOT, PARAMS_TEMPLATE, error, content);
        notifyCallback(callback, error, result);
    }

    /**
     * A ResponseBody is read fully and decoded as UTF-8; any other object is turned into text with
     * String.valueOf.
     */
    private static String readBody(Object body) throws IOException {
        if (body instanceof ResponseBody) {
            return new String(((ResponseBody) body).bytes(), StandardCharsets.UTF_8);
        }
        return String.valueOf(body);
    }

    /**
     * cancel submit
     */
    public void cancel() {
        if (uploadRequest != null) {
            uploadRequest.cancel();
        }
    }

    /**
     * upload file request
     *
     * @param context context
     * @param bundle bundle
     * @param headers headers
     * @param callback callback
     */
    public void uploadFile(Context context, Bundle bundle, Map<String, String> headers, VoicekitCallback callback) {
        KitLog.info(TAG, "putFileRequest");
        // The callback is stored before the network check, so a network failure is reported to
        // this caller.
        this.callback = callback;
        if (!NetworkUtil.isNetworkAvailable(context)) {
            KitLog.info(TAG, "Network unvalidated");
            notifyFailure(-10000, "network error");
            return;
        }

        String url = BaseUtils.getStringFromBundle(bundle, "url");
        String filePath = BaseUtils.getStringFromBundle(bundle, "filePath");
        File file = new File(filePath);
        // A missing path, or one that is not a regular file such as a directory, ends the call
        // before any request is made.
        if (!file.exists() || !file.isFile()) {
            KitLog.error(TAG, "file error, is exists:" + file.exists() + ", is file:" + file.isFile());
            return;
        }
        // The request is enqueued asynchronously; the result arrives later through the Callback.
        uploadRequest.upload(context, url, headers, file, createCallback(responseListener));
    }
}

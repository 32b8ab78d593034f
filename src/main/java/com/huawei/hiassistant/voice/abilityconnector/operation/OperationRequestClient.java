/*
 * Sends a post-operation event to the voice server asynchronously and turns its outcome into a
 * VoicekitCallbackInfo for the caller's callback. sendPostEventString checks connectivity, then
 * posts requestBundle through an HttpReqSender with an OperationResponseCallback that wraps
 * responseListener. A parsed body reaches handleResponse, which reads its errorCode and delivers
 * the body. On a token-invalid code it refreshes the access token and resends instead. Transport
 * and parse failures go through responseListener.onFailed or straight to reportError. reportError
 * wraps a code and message into a small JSON error string before delivery.
 */
package com.huawei.hiassistant.voice.abilityconnector.operation;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpReqSender;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpResponse;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpRspCallback;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.at.AccessTokenManager;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpStatusException;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.sdkimpl.ResponseListener;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

/**
 * communicate with voice server
 *
 */
public class OperationRequestClient {

    private static final String TAG = "OperationRequestClient";

    /**
     * May be null; deliverResponse then drops results without calling anything.
     */
    private VoicekitCallback callback;

    private AuthRequest authRequest;

    private Context context;

    /**
     * Reused unchanged on every send, including the resend after a token refresh.
     */
    private Bundle requestBundle;

    /**
     * OperationRequestClient
     *
     * @param callback callback
     * @param authRequest authRequest
     * @param context context
     * @param requestBundle requestBundle
     */
    public OperationRequestClient(VoicekitCallback callback, AuthRequest authRequest, Context context,
                                  Bundle requestBundle) {
        this.callback = callback;
        this.authRequest = authRequest;
        this.context = context;
        this.requestBundle = requestBundle;
    }

    private static void invokeCallback(final VoicekitCallbackInfo responseData, VoicekitCallback voicekitCallback) {
        voicekitCallback.onCallback(responseData);
    }

    /**
     * reportError
     *
     * @param errCode errCode
     * @param errMsg errMsg
     */
    private void reportError(int errCode, String errMsg) {
        // Produces the same JSON shape the server uses, with the code as a quoted string; for
        // example reportError(-10000, "network error") gives
        // {"errorCode":"-10000","errorMsg":"network error"}.
        String errorResponse = String.format(Locale.ROOT, "{\"errorCode\":\"%s\",\"errorMsg\":\"%s\"}", errCode,
                errMsg);
        deliverResponse(callback, errCode, errorResponse);
    }

    /**
     * deliverResponse
     *
     * @param callback callback
     * @param errCode errCode
     * @param operationResponse operationResponse
     */
    private void deliverResponse(VoicekitCallback callback, int errCode, String operationResponse) {
        Bundle bundle = new Bundle();
        // The receiver reads the JSON text under the key "operationResponse", and the numeric code
        // separately from VoicekitCallbackInfo.
        bundle.putString("operationResponse", operationResponse);
        VoicekitCallbackInfo info = new VoicekitCallbackInfo(errCode, bundle);
        Optional.ofNullable(callback).ifPresent(voicekitCallback -> invokeCallback(info, voicekitCallback));
    }

    /**
     * handleResponse
     *
     * @param header header
     * @param parseBoundary object
     * @param event event
     */
    private void handleResponse(Map header, JSONObject parseBoundary, String event) {
        KitLog.debug(TAG, String.format(Locale.ROOT, "parseBoundary event %s, parseBoundary %s", event, parseBoundary));
        int errorCode;
        try {
            // optString returns "" when errorCode is absent, and a numeric field is returned as
            // its text. For example, {"errorCode":0} parses to 0, while a missing field throws and
            // falls back to 802000.
            errorCode = Integer.parseInt(parseBoundary.optString("errorCode"));
        } catch (NumberFormatException e) {
            KitLog.warn(TAG, "error code parseInt exception");
            errorCode = 802000;
        }

        // Refresh accessToken
        if (errorCode == 40002) {
            KitLog.error(TAG, "parseBoundary ERROR_TOKEN_INVALID");
            if (AccessTokenManager.getInstance().updateAccessToken(this.authRequest, true)) {
                sendPostEventString();
                return;
            }
        }
        deliverResponse(callback, errorCode, parseBoundary.toString());
    }

    /**
     * Failures become error JSON via reportError. Success is only logged, because the body itself
     * arrives separately through onParseData.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onFailed(int failedCode, String errorMsg, String interactionId) {
            KitLog.error(TAG, "postRequestListener onFailed " + interactionId);
            reportError(failedCode, errorMsg);
        }

        @Override
        public void onSucceed(int successCode, String interactionId) {
            KitLog.info(TAG, "postRequestListener onSucceed, event=" + interactionId);
        }
    };

    /**
     * sendPostEventString
     */
    public void sendPostEventString() {
        KitLog.info(TAG, "postEventStringRequest");

        // Without a network, the caller gets -10000 at once and no request is made.
        if (NetworkUtil.isNetworkAvailable(context)) {
            HttpReqSender httpReqSender = new HttpReqSender();
            httpReqSender.doPostEventStringAsync(new OperationResponseCallback(responseListener), requestBundle);
        } else {
            KitLog.warn(TAG, "Network unvalidated");
            reportError(-10000, "network error");
        }

    }

    /**
     * Operation Response Callback
     *
     */
    private class OperationResponseCallback extends HttpRspCallback {
        ResponseListener listener;

        OperationResponseCallback(ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(HttpResponse response, int callbackId, String interactionId, Bundle tag) {
            // A null response is ignored, so no callback is delivered for it.
            if (response == null) {
                return;
            }
            super.onResponse(response, callbackId, interactionId, tag);
            if (listener != null) {
                // A non-successful HTTP status is reported as 802001, with the status in the
                // message; for example, a 500 status yields "server response error code:500".
                if (response.get().isSuccessful()) {
                    listener.onSucceed(response.get().getCode(), interactionId);
                } else {
                    listener.onFailed(802001,
                        "server response error code:" + response.get().getCode(), interactionId);
                }
            }
        }

        @Override
        public void onParseFailed(HttpResponse response, String interactionId, Bundle tag) {
            KitLog.warn(TAG, "onParseFailed");
            if (response == null) {
                KitLog.error(TAG, "response is null");
                return;
            }
            // A null response ends here silently; any other parse failure is reported as 801999.
            reportError(801999, "onParseFailed");
        }

        @Override
        public void onParseData(Map header, JSONObject body, String interactionId, Bundle tag) {
            KitLog.debug(TAG, "cmd onResponseBody");
            if (body == null) {
                KitLog.error(TAG, "responseBody is null");
                return;
            }
            KitLog.debug(TAG, "onResponseBody {}", body.toString());
            handleResponse(header, body, interactionId);
        }

        @Override
        public void onError(Submit<ResponseBody> call, Exception exception, int callbackId, String interactionId,
                            Bundle tag) {
            if (listener == null) {
                return;
            }
            // This compares the exact class, so subclasses of SSLException fall through to the
            // last branch and are reported as 802000 rather than 801009.
            if ((exception != null) && (exception.getClass().equals(SSLException.class))) {
                listener.onFailed(801009, "network not available", interactionId);
            } else if (exception instanceof HttpStatusException) {
                final HttpStatusException httpStatusException = (HttpStatusException) exception;
                listener.onFailed(httpStatusException.getErrorCode(), httpStatusException.getErrorMsg(),
                    interactionId);
            } else {
                listener.onFailed(802000, "response error", interactionId);
            }
        }

        @Override
        public void onParseCompleted(String interactionId, Bundle tag) {
            KitLog.warn(TAG, "cmd onClose");
            // Completion of parsing is reported to the caller as error 801999 with the message
            // "other error".
            reportError(801999, "other error");
        }
    }
}

package com.huawei.browser.jsbridge.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;

/**
 * PluginResultEncoder
 */
public class PluginResultEncoder {
    /**
     * encodeResult
     * @param status Status
     * @param callbackId callbackId
     * @return the encoded message prefixed with its length
     */
    public static String encodeResult(PluginResult.Status status, String callbackId) {
        return buildResponse(status, callbackId, PluginResult.getStatusMessage(status));
    }

    /**
     * buildResponse
     *
     * @param status Status
     * @param callbackId callbackId
     * @param message message
     * @return the encoded message with callbackId, prefixed with its length
     */
    public static String buildResponse(PluginResult.Status status, String callbackId, String message) {
        StringBuilder sb = new StringBuilder();
        // The body is 'S' for OK or NO_RESULT and 'F' otherwise, then '0', the status ordinal, a
        // space, the callbackId, " s" and the message. With ordinal 1, "cb1" and "x", this gives
        // "S01 cb1 sx".
        sb.append((status == PluginResult.Status.STATUS_OK || status == PluginResult.Status.STATUS_NO_RESULT) ? 'S' : 'F')
                .append('0')
                .append(status.ordinal())
                .append(" ")
                .append(callbackId)
                .append(" s")
                .append(message);
        // The prefix counts only the body. The example above becomes "10 S01 cb1 sx".
        sb.insert(0, sb.length() + " ");
        return sb.toString();
    }

    /**
     * encodeCallback
     * @param callbackId callbackId
     * @param status message used when result is null
     * @param result result
     * @return the encoded message prefixed with its length
     */
    public static String encodeCallback(String callbackId, String status, @Nullable final PluginResult result) {
        // A missing result is sent as STATUS_ERROR, with the status text as the message.
        if (result == null) {
            return buildResponse(PluginResult.Status.STATUS_ERROR, callbackId, status);
        }
        return encodeResultMessage(result, callbackId);
    }

    private static String encodeResultMessage(@NonNull PluginResult pluginResult, @NonNull String callbackId) {
        StringBuilder sb = new StringBuilder();
        JsMessage js = new JsMessage(pluginResult, callbackId);
        js.appendMessage(sb);
        sb.insert(0, sb.length() + " ");
        return sb.toString();
    }
}

/*
 * Turns a plugin outcome and a callback id into text for the page. The output is either JavaScript
 * source calling hwbr.callbackFromNative or hwbr.onNativeValueCallback, or a compact message
 * string of flags, status, callback id and encoded payload. appendValue, computeLength and
 * encodeAsMessage all switch on the same result.c() codes, whose cases carry labels such as string
 * or multipart, and recurse into parts for the multipart case. computeEncodedLength mirrors
 * appendMessage piece by piece, so the two must change together. A null result stands for a bare
 * callback id with no payload.
 */
package com.huawei.browser.jsbridge.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.hicloud.log.Logger;

/**
 * The js message, which carries info back to JS.
 */
public class JsMessage {
    private static final String TAG = "JsMessage";

    /**
     * Null when the message carries only the callback id; every method below checks this before
     * reading the result.
     */
    @Nullable
    final PluginResult result;

    final String callbackId;

    /**
     * callbackId is assumed non-null because computeEncodedLength and the append methods read its
     * length or append it unchecked.
     */
    public JsMessage(@Nullable PluginResult pResult, @NonNull String callId) {
        callbackId = callId;
        result = pResult;
    }

    /**
     * Builds the payload-free form, which appendMessage encodes through appendNoResult and
     * appendCallbackScript writes as the bare callback id.
     */
    JsMessage(@NonNull String callId) {
        callbackId = callId;
        result = null;
    }

    /**
     * Appends the payload as a JavaScript expression, appending nothing when result is null.
     */
    void appendValue(StringBuilder sb) {
        if (result == null) {
            return;
        }
        switch (result.c()) {
            case 1: // string
                sb.append(result.b());
                break;
            case 7: // binary string
                // The value is wrapped in atob('...') so the page decodes it at run time; the
                // array-buffer case below does the same.
                sb.append("atob('").append(result.b()).append("')");
                break;
            case 2: // json
            case 3: // number
            case 4: // boolean
                sb.append(result.b());
                break;
            case 6: // array buffer
                sb.append("atob('").append(result.b()).append("')");
                break;
            case 5: // null
                sb.append("null");
                break;
            case 8: // multipart
                int size = result.e();
                sb.append('[');
                // Separate out all message elements with array separators.
                for (int i = 0; i < size; ++i) {
                    // Each part is re-wrapped with the same callback id so this switch formats it.
                    // A null part appends nothing, leaving an empty slot between two commas.
                    JsMessage subMessage = new JsMessage(result.d(i), callbackId);
                    subMessage.appendValue(sb);
                    if (i < size - 1) {
                        sb.append(",");
                    }
                }
                sb.append(']');
                break;
            default:
                sb.append(result.b());
                break;
        }
    }

    /**
     * Counts the characters encodeAsMessage writes for this result. Example: a multipart with a
     * number part "42" (3 chars) and a null part (1 char) gives 1 + (1+1+3) + (1+1+1) = 9,
     * matching "M3 n421 N".
     */
    static int computeLength(PluginResult message) {
        switch (message.c()) {
            case 1: // string
                String text = message.h();
                return (text != null ? text.length() : 0) + 1;
            case 3: // number
            case 6: // array buffer
            case 7: // binary string
                return message.b().length() + 1;
            case 4: // boolean
            case 5: // null
                return 1;
            case 8: // multipart: each part is prefixed with its length and a space
                int ret = 1;
                for (int i = 0; i < message.e(); ++i) {
                    PluginResult subResult = message.d(i);
                    if (subResult != null) {
                        int subLength = computeLength(subResult);
                        // Adds the digits of the part's length, one space, then the part itself,
                        // because encodeAsMessage prefixes each part that way.
                        ret += String.valueOf(subLength).length() + 1 + subLength;
                    }
                }
                return ret;
            default:
                return message.b().length();
        }
    }

    /**
     * Predicts appendMessage's length. With no result and callback id "cb1" this gives 6 + 3 = 9,
     * matching "S00 cb1 N". Otherwise it adds 2 flag chars, the status digits, two spaces, the id
     * and the payload.
     */
    int computeEncodedLength() {
        if (result == null) {
            return 6 + callbackId.length();
        }
        int ret = 2 + String.valueOf(result.f()).length() + 1 + callbackId.length() + 1;
        ret += computeLength(result);
        return ret;
    }

    /**
     * Writes a hwbr.callbackFromNative call with callback id, success flag, status, value and
     * result.a(). With no result only the callback id itself is appended.
     */
    void appendCallbackScript(StringBuilder sb) {
        if (result == null) {
            sb.append(callbackId);
            return;
        }
        int status = result.f();
        // Success is true only for the OK and NO_RESULT statuses; every other status reports
        // failure to the page.
        boolean success = (status == PluginResult.Status.STATUS_OK.ordinal()) ||
                (status == PluginResult.Status.STATUS_NO_RESULT.ordinal());
        sb.append("hwbr.callbackFromNative('")
                .append(callbackId)
                .append("',")
                .append(success)
                .append(",")
                .append(status)
                .append(",");
        appendValue(sb);
        sb.append(",")
                .append(result.a())
                .append(");");
    }

    /**
     * Create a javascript result callback with result data.
     *
     * @return the javascript string of result callback.
     */
    @NonNull
    public String toJavascript() {
        return buildValueCallback(false);
    }

    /**
     * Create a javascript result callback with result data.
     *
     * @param keepCallback whether keep js callback
     * @return the javascript string of result callback.
     */
    @NonNull
    public String buildValueCallback(boolean keepCallback) {
        StringBuilder sb = new StringBuilder();
        // The try/catch swallows any error thrown by the page's handler. Example: callback id
        // "evt", null result and keepCallback true give
        // try{hwbr.onNativeValueCallback('evt',null,true);}catch(e){}.
        sb.append("try{");
        sb.append("hwbr").append(".")
                .append("onNativeValueCallback('")
                    .append(callbackId).append("',");
        if (result == null) {
            sb.append("null");
        } else {
            appendValue(sb);
        }
        sb.append(",").append(keepCallback).append(");");
        sb.append("}catch(e){}");
        return sb.toString();
    }

    /**
     * Format is S or F (success as in appendCallbackScript), 1 or 0 for result.a(), the status
     * digits, a space, the callback id, a space, then the encoded payload.
     */
    void appendMessage(@NonNull StringBuilder sb) {
        if (result == null) {
            appendNoResult(sb);
            return;
        }
        int status = result.f();
        boolean noResult = (status == PluginResult.Status.STATUS_NO_RESULT.ordinal());
        boolean resultOk = (status == PluginResult.Status.STATUS_OK.ordinal());
        boolean keepCallback = result.a();
        sb.append((noResult || resultOk) ? 'S' : 'F')
                .append(keepCallback ? '1' : '0')
                .append(status)
                .append(' ')
                .append(callbackId)
                .append(' ');
        encodeAsMessage(sb, result);
    }

    /**
     * Encodes the payload with a one-letter type prefix for most cases. The json case has no
     * prefix, and the boolean case writes only the first character of b().
     */
    static void encodeAsMessage(@NonNull StringBuilder sb, @NonNull PluginResult result) {
        switch (result.c()) {
            case 5: // null
                sb.append('N');
                break;
            case 1: // string
                sb.append('s');
                sb.append(result.h());
                break;
            case 2: // json
                sb.append(result.b());
                break;
            case 7: // binary string
                sb.append('S');
                sb.append(result.b());
                break;
            case 6: // array buffer
                sb.append('A');
                sb.append(result.b());
                break;
            case 3: // number
                sb.append('n')
                        .append(result.b());
                break;
            case 4: // boolean
                sb.append(result.b().charAt(0));
                break;
            case 8: // multipart
                // Null parts are skipped entirely, which keeps this output in step with
                // computeLength.
                sb.append('M');
                for (int i = 0; i < result.e(); ++i) {
                    PluginResult subResult = result.d(i);
                    if (subResult != null) {
                        sb.append(computeLength(subResult));
                        sb.append(' ');
                        encodeAsMessage(sb, subResult);
                    }
                }
                break;
            default:
                Logger.d(TAG, "encodeAsMessage with default.");
                sb.append(result.b());
        }
    }

    /**
     * Uses the fixed header S00, so the length is always 6 plus the callback id length, as
     * computeEncodedLength assumes.
     */
    private void appendNoResult(@NonNull StringBuilder sb) {
        // Encoded as a successful message with a null payload.
        sb.append("S00")
                .append(' ')
                .append(callbackId)
                .append(' ');
        sb.append('N');
    }

}

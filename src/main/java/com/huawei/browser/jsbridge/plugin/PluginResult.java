package com.huawei.browser.jsbridge.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a plugin call, sent back to the page by the message queue (see JsMessage).
 * The message type numbers match the cases JsMessage encodes.
 */
public class PluginResult {
    public static final int MESSAGE_TYPE_STRING = 1;
    public static final int MESSAGE_TYPE_JSON = 2;
    public static final int MESSAGE_TYPE_NUMBER = 3;
    public static final int MESSAGE_TYPE_BOOLEAN = 4;
    public static final int MESSAGE_TYPE_NULL = 5;
    public static final int MESSAGE_TYPE_ARRAYBUFFER = 6;
    public static final int MESSAGE_TYPE_BINARYSTRING = 7;

    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";

    private final int status;
    private final int messageType;
    private boolean keepCallback = false;
    @Nullable
    private String strMessage;
    @Nullable
    private String encodedMessage;

    public PluginResult(@NonNull Status status) {
        this(status, getStatusMessage(status));
    }

    public PluginResult(@NonNull Status status, @Nullable String message) {
        this.status = status.ordinal();
        this.messageType = message == null ? MESSAGE_TYPE_NULL : MESSAGE_TYPE_STRING;
        this.strMessage = message;
    }

    /**
     * Result whose text is JSON when isJson is set, a plain string otherwise.
     */
    public PluginResult(@NonNull Status status, @Nullable String message, boolean isJson) {
        this.status = status.ordinal();
        if (message == null) {
            this.messageType = MESSAGE_TYPE_NULL;
        } else if (isJson) {
            this.messageType = MESSAGE_TYPE_JSON;
            this.encodedMessage = message;
        } else {
            this.messageType = MESSAGE_TYPE_STRING;
            this.strMessage = message;
        }
    }

    /**
     * Result that carries an error code and its message as a JSON object.
     */
    public PluginResult(@NonNull Status status, int code, @Nullable String message) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_JSON;
        JSONObject body = new JSONObject();
        try {
            body.put(KEY_CODE, code);
            body.put(KEY_MESSAGE, message == null ? "" : message);
        } catch (JSONException e) {
            // put with a non-null key and these value types does not throw
        }
        this.encodedMessage = body.toString();
    }

    public PluginResult(@NonNull Status status, @Nullable JSONArray message) {
        this.status = status.ordinal();
        this.messageType = message == null ? MESSAGE_TYPE_NULL : MESSAGE_TYPE_JSON;
        this.encodedMessage = message == null ? null : message.toString();
    }

    public PluginResult(@NonNull Status status, @Nullable JSONObject message) {
        this.status = status.ordinal();
        this.messageType = message == null ? MESSAGE_TYPE_NULL : MESSAGE_TYPE_JSON;
        this.encodedMessage = message == null ? null : message.toString();
    }

    public PluginResult(@NonNull Status status, int i) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_NUMBER;
        this.encodedMessage = String.valueOf(i);
    }

    
    public PluginResult(@NonNull Status status, float f) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_NUMBER;
        this.encodedMessage = String.valueOf(f);
    }

    public PluginResult(@NonNull Status status, boolean b) {
        this.status = status.ordinal();
        this.messageType = MESSAGE_TYPE_BOOLEAN;
        this.encodedMessage = Boolean.toString(b);
    }

    /**
     * Default text of a status, as sent when a result carries no message of its own.
     */
    @NonNull
    public static String getStatusMessage(@NonNull Status status) {
        return status.message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean isKeepCallback() {
        return keepCallback;
    }

    public int getStatus() {
        return status;
    }

    /** Short name of {@link #isKeepCallback()} used by the message encoder. */
    public boolean a() {
        return isKeepCallback();
    }

    /** The message as it goes into the page: strings JSON-quoted, other types as encoded. */
    public String b() {
        if (encodedMessage == null) {
            encodedMessage = messageType == MESSAGE_TYPE_STRING ? JSONObject.quote(strMessage) : "null";
        }
        return encodedMessage;
    }

    /** Message type, one of the MESSAGE_TYPE_ values. */
    public int c() {
        return messageType;
    }

    /** Part of a multipart result; no multipart results are built, so there is none. */
    @Nullable
    public PluginResult d(int index) {
        return null;
    }

    /** Number of parts of a multipart result; no multipart results are built. */
    public int e() {
        return 0;
    }

    /** Short name of {@link #getStatus()} used by the message encoder. */
    public int f() {
        return getStatus();
    }

    /** The plain text of a string result. */
    @Nullable
    public String h() {
        return strMessage;
    }

    /**
     * An error code with its message.
     */
    public static class ErrorInfo {
        private final int errorCode;

        @Nullable
        private final String errorMsg;

        public ErrorInfo(int errorCode, @Nullable String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        @Nullable
        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * Status of a call. The page receives the ordinal, so the order is part of the protocol.
     */
    public enum Status {
        STATUS_NO_RESULT("No result"),
        STATUS_OK("OK"),
        STATUS_CLASS_NOT_FOUND_EXCEPTION("Class not found"),
        STATUS_ILLEGAL_ACCESS_EXCEPTION("Illegal access"),
        STATUS_INSTANTIATION_EXCEPTION("Instantiation error"),
        STATUS_IO_EXCEPTION("IO error"),
        STATUS_INVALID_ACTION("Invalid action"),
        STATUS_JSON_EXCEPTION("JSON error"),
        STATUS_ERROR("Error"),
        STATUS_PLUGIN_CONNECTING_EXCEPTION("Plugin is connecting"),
        STATUS_PLUGIN_DISCONNECTED_EXCEPTION("Plugin is disconnected");

        private final String message;

        Status(String message) {
            this.message = message;
        }
    }
}

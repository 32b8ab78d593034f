/*
 * Shared string and number constants for the unified access code: header and parameter names, MIME
 * types, multipart markers and the JSON keys read from responses. The private constructor keeps
 * the class from being instantiated.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

/**
 * Constants
 *
 */
public class Constants {

    /**
     * Must stay lowercase, because ResponseParser looks this name up in a part header map whose
     * keys are lowercased.
     */
    public static final String HEADER_CONTENT_TYPE = "content-type";

    // 上下文信息
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_PERSON = "person";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_DEVICE_CATEGORY = "deviceCategory";

    public static final String RELEASE_FINISH_MSG = "release finish";

    public static final String BOUNDARY_KEY = "boundary";

    public static final int INVALID_CODE = -1;
    /**
     * ResponseParser matches this by substring, so a part type of application/json; charset=UTF-8
     * also counts as JSON.
     */
    public static final String MIME_JSON = "application/json";
    public static final String FORMAT_JSON = "json";

    /**
     * ResponseParser checks whether a request type contains this text to choose the
     * retCode/description schema.
     */
    public static final String IDS = "ids";

    public static final String BOUNDARY_HIVOICE = "hivoice-boundary";
    public static final String FORM_DATA_PREFIX = "form-data; name=\"";
    public static final String QUOTE = "\"";

    public static final String MIME_JSON_UTF8 = "application/json; charset=UTF-8";
    public static final String MIME_ZIP = "application/x-zip-compressed";
    public static final String MIME_MP3 = "audio/mp3";

    /**
     * Same value as HEADER_CONTENT_TYPE. ResponseParser uses this one to read the boundary from
     * the whole-response header.
     */
    public static final String CONTENT_TYPE_HEADER = "content-type";
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";

    // 响应参数
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MSG = "errorMsg";
    public static final String KEY_EXPIRE_TIME = "expireTime";
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    public static final String VALUE_INVALID = "invalid";

    public static final String KEY_RET_CODE = "retCode";
    public static final String KEY_DESCRIPTION = "description";

    public static final String KEY_MESSAGE_NAME = "messageName";

    // 发送方标识
    public static final String KEY_SENDER = "sender";
    // 接收方标识
    public static final String KEY_RECEIVER = "receiver";
    // 设备唯一标识号
    public static final String KEY_DEVICE_ID = "deviceId";
    // 访问token
    public static final String KEY_TOKEN = "token";
    // 会话id
    public static final String KEY_SESSION_ID = "sessionId";
    // 交互id
    public static final String KEY_INTERACTION_ID = "interactionId";
    // 位置信息
    public static final String KEY_LOCATE = "locate";

    private Constants() {
    }
}

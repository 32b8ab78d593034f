/*
 * Checked exception that carries one message; the constants are ready-made messages for failed
 * parameter checks such as a null context, empty AppId or missing callback.
 */
package com.huawei.hwidauth.api;

public class ParamException extends Exception {

    public static final String CONTEXT_NULL = "Context is null";

    public static final String APP_ID_NULL = "Appid is null";

    public static final String ACTIVITY_INVALID = "Actvity status invalid";

    public static final String REDIRECT_URI_NULL = "RedirectUri is null";

    public static final String DEVICE_INFO_NULL = "deviceInfo is null";

    public static final String ACCESS_TOKEN_EMPTY = "AT is empty";

    public static final String JSON_NULL = "jsonObject is null";

    public static final String CALLBACK_EMPTY = "resultCallback is empty";

    public static final String GRS_APP_NAME_EMPTY = "grsAppName is empty";

    public static final String RESULT_CALLBACK_NULL = "ResultResultCallBack is null";

    /**
     * The text is returned by getMessage.
     */
    public ParamException(String message) {
        super(message);
    }
}

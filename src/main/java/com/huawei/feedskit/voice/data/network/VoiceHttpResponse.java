/*
 * Holds the result of a voice network call and cannot be changed after it is built: a status code,
 * an optional parsed object, and an optional server IP and error message for failed responses.
 */
package com.huawei.feedskit.voice.data.network;

import androidx.annotation.Nullable;

public class VoiceHttpResponse<T> {
    public static final int RESULT_CODE_OK = 200;
    private final int code;
    @Nullable
    private final T obj;
    @Nullable
    private final String serverIp;
    @Nullable
    private final String errorMsg;

    /**
     * This short form fills the IP and error message with empty strings rather than null. A null
     * from those getters therefore only comes from the four-argument constructor.
     */
    public VoiceHttpResponse(int code, @Nullable T obj) {
        this(code, obj, "", "");
    }

    public VoiceHttpResponse(int code, @Nullable T obj, @Nullable String ip, @Nullable String errorMsg) {
        this.code = code;
        this.obj = obj;
        this.serverIp = ip;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getErrorMsg() {
        return errorMsg;
    }

    @Nullable
    public T getObj() {
        return obj;
    }

    @Nullable
    public String getServerIp() {
        return serverIp;
    }

}

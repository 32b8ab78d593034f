package com.huawei.feedskit.account.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Base response of the enclosing class.
 */
public class BaseResponse {
    /**
     * Filled by Gson from the server body. Any key missing from the JSON leaves its field null, so
     * every getter here must be null-checked.
     */
    @SerializedName("code")
    @Nullable
    private String code;
    @SerializedName("message")
    @Nullable
    private String message;
    /**
     * Kept separate from code. Both are strings and both may be absent.
     */
    @SerializedName("tokenCode")
    @Nullable
    private String tokenCode;

    /**
     * Code of the Code enclosing class.
     *
     * @return code
     */
    @Nullable
    public String getCode() {
        return code;
    }

    /**
     * Message error message of the enclosing class.
     *
     * @return error message
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * TokenCode tokenCode of the enclosing class.
     *
     * @return tokenCode
     */
    @Nullable
    public String getTokenCode() {
        return tokenCode;
    }

    /**
     * The error code for the SetCode enclosing class is returned by the server.
     *
     * @param code errorcode
     */
    public void setCode(@Nullable String code) {
        this.code = code;
    }

    /**
     * Error message of the SetMessage enclosing class.
     *
     * @param message error message
     */
    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    /**
     * SetTokenCode tokenCode of the enclosing class.
     *
     * @param tokenCode tokenCode
     */
    public void setTokenCode(@Nullable String tokenCode) {
        this.tokenCode = tokenCode;
    }
}

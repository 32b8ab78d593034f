package com.huawei.feedskit.account.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Account server error message report body.
 */
public class AccountServerErrorInfo {
    /**
     * Uses this class's Behavior values, which start at 0 (LOGIN_WITH_AUTH_CODE). The SDK report's
     * Behavior starts at 1, so the two sets of constants are not interchangeable.
     */
    @SerializedName("behavior")
    private int behavior;
    /**
     * The code is a String, not an int. Match it against ErrorCode constants such as "404" with
     * equals, never with ==. It may be null.
     */
    @SerializedName("code")
    @Nullable
    private String code;
    @SerializedName("message")
    @Nullable
    private String message;
    /**
     * Carries the same code, message and tokenCode keys as BaseResponse, so a server response can
     * be copied field by field into this report.
     */
    @SerializedName("tokenCode")
    @Nullable
    private String tokenCode;

    /**
     * Constructor.
     *
     * @param behavior  behavior of the enclosing class
     * @param code      code of the enclosing class
     * @param message   message of the enclosing class
     * @param tokenCode tokenCode of the enclosing class
     */
    public AccountServerErrorInfo(int behavior, @Nullable String code, @Nullable String message,
                                  @Nullable String tokenCode) {
        // Stored as given. Null code, message or tokenCode stay null in the report.
        this.behavior = behavior;
        this.code = code;
        this.message = message;
        this.tokenCode = tokenCode;
    }

    /**
     * Behavior behavior of the enclosing class.
     *
     * @return behavior
     */
    public int getBehavior() {
        return behavior;
    }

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
     * SetBehavior behavior of the enclosing class.
     *
     * @param behavior behavior
     */
    public void setBehavior(int behavior) {
        this.behavior = behavior;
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

    /**
     * Account info behavior of the enclosing class.
     */
    public static class Behavior {
        /**
         * LOGIN_WITH_AUTH_CODE of the enclosing class.
         */
        public static final int LOGIN_WITH_AUTH_CODE = 0;
        /**
         * QUERY_USER_INFO of the enclosing class.
         */
        public static final int QUERY_USER_INFO = 1;
        /**
         * REFRESH_ACCESS_TOKEN of the enclosing class.
         */
        public static final int REFRESH_ACCESS_TOKEN = 2;
        /**
         * LOGOUT of the enclosing class.
         */
        public static final int LOGOUT = 3;
    }

    /**
     * ErrorCode of the enclosing class.
     */
    public static class ErrorCode {
        /**
         * CODE_NOT_EXIST of the enclosing class.
         */
        public static final String CODE_NOT_EXIST = "0";
        /**
         * RESPONSE_NOT_EXIST of the enclosing class.
         */
        public static final String RESPONSE_NOT_EXIST = "404";
        /**
         * AUTH_CODE_EXPIRED of the enclosing class.
         */
        public static final String AUTH_CODE_EXPIRED = "1";
        /**
         * AUTH_CODE_CHANGED of the enclosing class.
         */
        public static final String AUTH_CODE_CHANGED = "2";
    }
}

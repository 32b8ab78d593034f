package com.huawei.feedskit.account.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Account sdk error message report body.
 */
public class AccountSdkErrorInfo {
    /**
     * default code.
     */
    public static final int SDK_DEFAULT_ERROR_CODE = 0;
    /**
     * hms error code.
     */
    public static final int SDK_HMS_ERROR_CODE = 1;
    /**
     * huawei id encrypt and decrypt error code.
     */
    public static final int ENCRYPT_DECRYPT_ERROR_CODE = 2;
    /**
     * Serialized names are the keys of the reported payload. Java fields can be renamed freely,
     * but changing a name string changes what is sent.
     */
    @SerializedName("behavior")
    private int behavior;
    /**
     * One of SDK_DEFAULT_ERROR_CODE (0), SDK_HMS_ERROR_CODE (1) or ENCRYPT_DECRYPT_ERROR_CODE (2).
     * An int field left unset serializes as 0, the default code.
     */
    @SerializedName("mainErrorCode")
    private int mainErrorCode;
    /**
     * Holds a SubCode value. Sub codes share a leading group per main cause: 420000 to 420003,
     * 430000 to 430001, and 440000 to 440001 (encrypt and decrypt).
     */
    @SerializedName("subErrorCode")
    private int subErrorCode;
    /**
     * Both userId and message may be null. Readers of the report must accept a missing user or
     * text.
     */
    @SerializedName("userId")
    @Nullable
    private String userId;
    @SerializedName("message")
    @Nullable
    private String message;

    /**
     * Constructor.
     *
     * @param behavior      errorBehavior of the enclosing class
     * @param mainErrorCode mainErrorCode of the enclosing class
     * @param subErrorCode  subErrorCode
     * @param userId        userId of the enclosing class
     * @param message       message of the enclosing class
     */
    public AccountSdkErrorInfo(int behavior, int mainErrorCode, int subErrorCode, @Nullable String userId,
                               @Nullable String message) {
        // Values are stored as given, with no range check. Any int is accepted for behavior and
        // both codes.
        this.behavior = behavior;
        this.mainErrorCode = mainErrorCode;
        this.subErrorCode = subErrorCode;
        this.userId = userId;
        this.message = message;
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
     * MainErrorCode mainErrorCode of the enclosing class.
     *
     * @return mainErrorCode
     */
    public int getMainErrorCode() {
        return mainErrorCode;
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
     * SubErrorCode subErrorCode of the enclosing class.
     *
     * @return subErrorCode
     */
    public int getSubErrorCode() {
        return subErrorCode;
    }

    /**
     * UserId userId of the enclosing class.
     *
     * @return userId
     */
    @Nullable
    public String getUserId() {
        return userId;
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
     * SetMainErrorCode mainErrorCode of the enclosing class.
     *
     * @param mainErrorCode mainErrorCode
     */
    public void setMainErrorCode(int mainErrorCode) {
        this.mainErrorCode = mainErrorCode;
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
     * SubErrorCode subErrorCode of the enclosing class.
     *
     * @param subErrorCode subErrorCode
     */
    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    /**
     * UserId userId of the enclosing class.
     *
     * @param userId userId
     */
    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    /**
     * Account info behavior of the enclosing class.
     */
    public static class Behavior {
        /**
         * Sign in.
         */
        public static final int SIGN_IN = 1;
        /**
         * Sign out.
         */
        public static final int SIGN_OUT = 2;
    }

    /**
     * Account error code of the enclosing class.
     */
    public static class SubCode {
        /**
         * DisplayName invalid of the enclosing class.
         */
        public static final int DISPLAY_NAME_INVALID = 420000;
        /**
         * AuthCode invalid of the enclosing class.
         */
        public static final int AUTH_CODE_INVALID = 420001;
        /**
         * AuthCode expired of the enclosing class.
         */
        public static final int AUTH_CODE_EXPIRED = 420002;
        /**
         * AccessToken invalid of the enclosing class.
         */
        public static final int ACCESS_TOKEN_INVALID = 420003;
        /**
         * No hms signed in of the enclosing class.
         */
        public static final int NO_HMS_SIGN_IN_FAILED = 430000;
        /**
         * No hms signed out of the enclosing class.
         */
        public static final int NO_HMS_SIGN_OUT_FAILED = 430001;
        /**
         * Account encrypt failed.
         */
        public static final int ACCOUNT_ENCRYPT_FAILED = 440000;
        /**
         * Account decrypt failed.
         */
        public static final int ACCOUNT_DECRYPT_FAILED = 440001;
    }
}

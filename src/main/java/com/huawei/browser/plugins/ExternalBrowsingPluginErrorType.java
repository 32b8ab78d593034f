/*
 * Defines error code and message pairs for the external browsing plugin, grouped into three enums
 * that all implement getErrorCode and getErrorMsg so callers can handle any of them through this
 * interface. Codes are negative: the common errors use -1000 to -1002, and the app-status and
 * open-app groups start at -1100 and use -1199 for unknown errors. Each enum constant keeps its
 * code and message in final fields set by its constructor.
 */
package com.huawei.browser.plugins;

/**
 * The error type for the external browsing plugin.
 */
public interface ExternalBrowsingPluginErrorType {
    /**
     * Message texts shared by the enum entries. OpenAppErrorType repeats the texts of
     * NO_APP_SUPPORT_APPURI, NOT_USER_ACTIVE_OPERATION, TIMEOUT_DISMISS and
     * DISMISS_BY_OTHER_SCENES as literals, so editing one of these constants does not change those
     * entries' messages.
     */
    String NOT_HTTPS_MSG = "not https schema";
    String NO_PERMISSION_MSG = "no permission";
    String PARAMETER_FORMAT_ERR0R_MSG = "the passed parameter is incorrect";
    String APP_NOT_ALLOW_QUERY_MSG = "app not allow query";
    String OVER_FREQUENCY_MSG = "call over frequency";
    String NO_APP_SUPPORT_APPURI = "No App that can support appUri, android webUrl is null";
    String NOT_USER_ACTIVE_OPERATION = "behavior is not the active operation of the user";
    String TIMEOUT_DISMISS = "SnackBar timeout auto dismiss";
    String REFUSE_TO_OPEN_APP = "User refuse to open APP";
    String DISMISS_BY_OTHER_SCENES = "SnackBar dismiss by other scenes";
    String OTHER_UNKNOWN_ERROR = "Other unknown error";

    int getErrorCode();

    String getErrorMsg();

    enum CommonErrorType implements ExternalBrowsingPluginErrorType {
        NOT_HTTPS(-1000, NOT_HTTPS_MSG),
        NO_PERMISSION(-1001, NO_PERMISSION_MSG),
        PARAMETER_FORMAT_ERR0R(-1002, PARAMETER_FORMAT_ERR0R_MSG);

        private final int errorCode;
        private final String errorMsg;

        CommonErrorType(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        @Override
        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * Codes -1100, -1101 and -1199 are also used by OpenAppErrorType with other meanings, so a
     * code can only be interpreted together with its enum type.
     */
    enum GetAppStatusErrorType implements ExternalBrowsingPluginErrorType {
        APP_NOT_ALLOW_QUERY(-1100, APP_NOT_ALLOW_QUERY_MSG),
        OVER_FREQUENCY(-1101, OVER_FREQUENCY_MSG),
        OTHER_ERROR(-1199, OTHER_UNKNOWN_ERROR);

        private final int errorCode;
        private final String errorMsg;

        GetAppStatusErrorType(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        @Override
        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * Errors from opening an app: no supporting app, no user action, or one of three SnackBar
     * dismissal cases, with -1199 for anything else.
     */
    enum OpenAppErrorType implements ExternalBrowsingPluginErrorType {
        NO_SUPPORT_APP(-1100, "No App that can support appUri, android webUrl is null"),
        NOT_USER_OPERATION(-1101, "behavior is not the active operation of the user"),
        SNACKBAR_DISMISS_USER_DENY(-1102, REFUSE_TO_OPEN_APP),
        SNACKBAR_DISMISS_TIME_OUT(-1103, "SnackBar timeout auto dismiss"),
        SNACKBAR_DISMISS_OTHER(-1104, "SnackBar dismiss by other scenes"),
        OTHER_ERROR(-1199, OTHER_UNKNOWN_ERROR);

        private final int errorCode;
        private final String errorMsg;

        OpenAppErrorType(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        @Override
        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public String getErrorMsg() {
            return errorMsg;
        }
    }
}

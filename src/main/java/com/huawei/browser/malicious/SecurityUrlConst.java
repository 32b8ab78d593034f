package com.huawei.browser.malicious;

/**
 * const and enum definition for security checking.
 */
public interface SecurityUrlConst {
    /**
     * Normal page.
     */
    int MALICIOUS_URL_TYPE_NORMAL = 0;

    /**
     * Fishing page.
     */
    int MALICIOUS_URL_TYPE_FISHING = 3;

    /**
     * Fraud page.
     */
    int MALICIOUS_URL_TYPE_DEFRAUD = 101;

    /**
     * Low level Fraud page.
     */
    int MALICIOUS_URL_TYPE_DEFRAUD_LOW = 102;

    /**
     * Middle level Fraud page.
     */
    int MALICIOUS_URL_TYPE_DEFRAUD_MIDDLE = 103;


    /**
     * High level Fraud page.
     */
    int MALICIOUS_URL_TYPE_DEFRAUD_HIGH = 104;

    /**
     * Invalid malicious url type value.
     */
    int INVALID_MALICIOUS_URL_TYPE_VAL = -1;


    /**
     * Interception type: normal.
     */
    int INTERCEPTION_URL_TYPE_NORMAL = 120;

    /**
     * Interception type: pre-warning.
     */
    int INTERCEPTION_URL_TYPE_PRE_WARNING = 121;

    /**
     * Interception type: warning in a dialog.
     */
    int INTERCEPTION_URL_TYPE_DIALOG_WARNING = 122;

    /**
     * Interception type: handled by the app itself.
     */
    int INTERCEPTION_URL_TYPE_SELF = 123;
}

/*
 * Holds the fixed names, URIs, codes, limits and SQL pieces shared by the browser's parent control
 * code. The package, activity and action strings address the parent control app. The three content
 * URIs point at its browser provider for block list, allow list and content rating data. The
 * numeric sets are separate and must not be mixed: status is 1/0, restrict mode is 1/2 and list
 * page type is 0/1.
 */
package com.huawei.browser.parentcontrol.constants;

import android.net.Uri;

/**
 * 家长管控相关常量
 */
public class ParentControlConstants {
    public static final String PARENT_CONTROL_PACKAGE = "com.huawei.parentcontrol";
    public static final String CONFIRM_PASSWORD_ACTIVITY = "com.huawei.parentcontrol.ui.activity.ConfirmPasswordActivity";
    public static final String ACTION_SET_YOUTH_MODE = "huawei.intent.action.SET_YOUTH_MODE";

    public static final Uri BLACK_LIST_URI = Uri.parse("content://com.huawei.parentcontrol.browser/web_blacklist");
    public static final Uri WHITE_LIST_URI = Uri.parse("content://com.huawei.parentcontrol.browser/web_whitelist");
    public static final Uri CONTENT_RATING_URI =
        Uri.parse("content://com.huawei.parentcontrol.browser/content_rating_info");

    /**
     * Compared with the result of queryParentControlModeStatus to decide whether settings open
     * directly.
     */
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 0;

    public static final String KEY_YOUTH_MODE_SUPPORTED = "parentcontrol_issupport_youth_mode";
    public static final String KEY_RESTRICT_TYPE = "parentcontrol_browser_restrict_type";
    public static final String KEY_RESTRICT_UPDATE_TIME = "parentcontrol_browser_restrict_updatetime";

    /**
     * Restrict type codes are strings, so compare them with equals rather than ==.
     */
    public static final String RESTRICT_TYPE_BLACK = "0";
    public static final String RESTRICT_TYPE_WHITE = "1";
    public static final String RESTRICT_TYPE_ALL = "2";

    public static final String LIST_PAGE_TYPE_KEY = "list_page_type";
    /**
     * The default shares the value 0 with LIST_PAGE_TYPE_BLACK, so a page type left at the default
     * selects the black list page.
     */
    public static final int LIST_PAGE_TYPE_DEFAULT = 0;
    public static final int LIST_PAGE_TYPE_BLACK = 0;
    public static final int LIST_PAGE_TYPE_WHITE = 1;

    public static final int RESTRICT_MODE_ON = 1;
    public static final int RESTRICT_MODE_OFF = 2;

    /**
     * 253 characters is the DNS maximum for a full domain name. The add dialog rejects longer
     * hosts.
     */
    public static final int MAX_DOMAIN_LENGTH = 253;
    /**
     * The add dialog treats a list of this size as full. At 999 entries one more host is saved; at
     * 1000 the full prompt appears.
     */
    public static final int MAX_WEB_LIST_SIZE = 1000;

    public static final int MAX_LIST_COUNT = 1000;

    public static final String COLUMN_DOMAIN = "domain";
    public static final String COLUMN_VALUE = "value";

    public static final int MAX_RECORD_COUNT = 1000;
    public static final String SORT_BY_ID_DESC = "_id desc";

    public static final String SQL_KEY_CONDITION = "key=?";
    /**
     * Pieces of a selection like domain in (?,?,?). Each SQL_PLACEHOLDERS ends with a comma, so
     * the last comma has to be dropped before SQL_CLOSE_PAREN.
     */
    public static final String SQL_DOMAIN_IN = "domain in ";
    public static final String SQL_OPEN_PAREN = "(";
    public static final String SQL_CLOSE_PAREN = ")";
    public static final String SQL_PLACEHOLDERS = "?,";
}

package com.huawei.browser.customtab.userdefine;

/**
 * The menu items a custom tab can show, in its horizontal bar or its vertical list.
 */
public enum MenuType {
    NONE,
    BACK,
    FORWARD,
    SAVE_PAGE,
    WEB_SITE,
    REFRESH,
    ADD_TO,
    FIND_IN_PAGE,
    TRANSLATE,
    OPEN_IN_BROWSER,
    SHARE,
    COPY_LINK
}

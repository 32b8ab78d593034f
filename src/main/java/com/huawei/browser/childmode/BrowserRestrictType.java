/*
 * Integer codes for which URL list, if any, restricts browsing.
 */
package com.huawei.browser.childmode;

/**
 * restrict type.
 */
public interface BrowserRestrictType {
    int NO_RESTRICT = 0;
    int BLACK_LIST_RESTRICT = 1;
    int WHITE_LIST_RESTRICT = 2;
}

/*
 * Names when an icon is resolved: INIT runs the interval check before degrading, SELECTED skips
 * it.
 */
package com.huawei.browser.tabpage.icon;

public enum IconDegradedScene {
    INIT, SELECTED
}

/*
 * Three sources of a switch change: user, cloud, or reset.
 */
package com.huawei.browser.setting;

public enum SwitchChangeType {
    CHANGE_BY_USER,
    CHANGE_BY_CLOUD,
    CHANGE_BY_RESET
}

/*
 * Enumerates the notification categories that a push switch can target.
 */
package com.huawei.browser.external.push;

public enum NotificationItem {
    NEWS, PROMOTION, INTERNAL_INFO
}

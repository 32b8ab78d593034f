/*
 * Marker interface that declares no methods or constants.
 */
package com.huawei.feedskit.report.api;

public interface EventExtInfo {
}

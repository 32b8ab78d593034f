/*
 * Two ad kinds: PPS and DEFAULT.
 */
package com.huawei.feedskit.widget.ad;

public enum AdType {
    PPS,
    DEFAULT
}

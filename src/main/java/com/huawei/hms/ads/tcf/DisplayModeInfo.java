/*
 * Contract for reporting a version class name and an integer display mode.
 */
package com.huawei.hms.ads.tcf;

public interface DisplayModeInfo {
    String getVersionClassName();

    int getDisplayMode();
}

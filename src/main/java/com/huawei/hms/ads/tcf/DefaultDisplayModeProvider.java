/*
 * Fallback display-mode source that reports no version class and display mode 0.
 */
package com.huawei.hms.ads.tcf;

public class DefaultDisplayModeProvider implements DisplayModeInfo {
    @Override
    public String getVersionClassName() {
        return null;
    }

    @Override
    public int getDisplayMode() {
        return 0;
    }
}

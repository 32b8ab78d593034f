/*
 * Mutable record of one bottom tab's display state, keyed by an immutable page name: its current
 * icon type, a default content icon type, whether it was degraded once, and whether a red dot
 * should show. Both icon types start at -1 and both flags at false until they are set.
 */
package com.huawei.browser.tabpage;

import androidx.annotation.NonNull;

public class BottomTabState {
    @NonNull
    private final String pageName;

    private int iconType;

    private boolean degraded;

    private int defaultContentIconType;

    private boolean needShowRedDot;

    public BottomTabState(@NonNull String pageName) {
        this.pageName = pageName;
        iconType = -1;
        degraded = false;
        defaultContentIconType = -1;
        needShowRedDot = false;
    }

    public int getDefaultContentIconType() {
        return defaultContentIconType;
    }

    public int getIconType() {
        return iconType;
    }

    @NonNull
    public String getPageName() {
        return pageName;
    }

    public boolean isDegradedOnce() {
        return degraded;
    }

    public boolean isNeedShowRedDot() {
        return needShowRedDot;
    }

    public void setDefaultContentIconType(int defaultContentIconType) {
        this.defaultContentIconType = defaultContentIconType;
    }

    public void setDegradedOnce(boolean degraded) {
        this.degraded = degraded;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setNeedShowRedDot(boolean needShowRedDot) {
        this.needShowRedDot = needShowRedDot;
    }
}

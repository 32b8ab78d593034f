package com.huawei.feedskit.widget.badge;

/**
 * Implemented by BadgeView, which forwards every call to its BadgeViewUtil.
 */
public interface Badge {

    /**
     * change badge color
     */
    void setBadgeColor(int color);

    /**
     * set the count of badge
     */
    void setBadgeCount(int count);

    /**
     * if true, show badge
     */
    void setBadgeShown(boolean shown);

    void setmDefaultRightPadding(int rightPadding);

    void setmDefaultTopPadding(int topPadding);
}

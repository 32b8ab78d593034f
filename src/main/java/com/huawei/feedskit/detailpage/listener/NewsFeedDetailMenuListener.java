package com.huawei.feedskit.detailpage.listener;

/**
 * Told about the detail page menu: when a menu page is shown or hidden, and the settings the user
 * changes in it.
 */
public interface NewsFeedDetailMenuListener {
    /**
     * A menu page was shown.
     *
     * @param menuType the menu page.
     */
    void onNewsFeedDetailMenuShown(int menuType);

    /**
     * A menu page was hidden.
     *
     * @param menuType the menu page.
     */
    void onNewsFeedDetailMenuHidden(int menuType);

    /**
     * The font scale was changed.
     *
     * @param fontScale the new scale.
     */
    void updateFontSize(float fontScale);

    /**
     * The smart no-picture mode was switched.
     *
     * @param isNoPictureMode whether pictures are now hidden.
     */
    void updateSmartNoPicture(boolean isNoPictureMode);

    /**
     * Night mode was switched.
     *
     * @param isInNightMode whether night mode is now on.
     */
    void updateInNightMode(boolean isInNightMode);

    /**
     * Share was chosen.
     */
    void onNewsFeedDetailShare();
}

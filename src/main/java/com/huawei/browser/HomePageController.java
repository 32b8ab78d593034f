package com.huawei.browser;

/**
 * Home page controller, also used for navigation report controller.
 */
public interface HomePageController {
    /**
     * called when home page data changed.
     *
     * @param isMultiColumn is multi column
     * @param isMoreView    is more views
     */
    void onHomePageChanged(boolean isMultiColumn, boolean isMoreView);

    /**
     * Called when home page created.
     */
    void onHomePageCreated();

    /**
     * Report navigation to show government sites.
     */
    void reportNavShowGovSites();

    /**
     * Report navigation to show famous sites.
     */
    void reportNavShowFamousSites();

    /**
     * Called before the home page moves to another browser tab. The navigation sites keep no
     * per-tab state, so by default there is nothing to do.
     */
    default void prepareTabSwitch() {
    }

    /**
     * Called once the home page has moved to another browser tab; nothing to do by default.
     */
    default void finishTabSwitch() {
    }
}

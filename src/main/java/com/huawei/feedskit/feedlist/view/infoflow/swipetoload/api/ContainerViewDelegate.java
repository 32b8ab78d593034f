package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api;

public interface ContainerViewDelegate {
    /**
     * CLICK is sent for a tap that ended where it started; SWIPE is sent when a horizontal swipe
     * passes both thresholds.
     */
    int SHOW_LANDING_PAGE_TYPE_CLICK = 0;
    int SHOW_LANDING_PAGE_TYPE_SWIPE = 1;

    /**
     * Show landing page.
     *
     * @param showPageType Show page which scene.
     */
    void showLandingPage(int showPageType);

    /**
     * Show the swipe gesture leading animation.
     */
    void showSwipeToLoadAnim();

    /**
     * Disable paging of the parent view.
     */
    void disableParentPaging();

    /**
     * Restore the parent paging disabled in {@link #disableParentPaging()}.
     */
    void resumeParentPaging();

    /**
     * Pressed.
     */
    default void onPressed() {
    }

    /**
     * Press finished.
     */
    default void onPressFinished() {
    }
}

package com.huawei.feedskit.expose;

/**
 * ViewExpose in list.
 */
public interface ViewExpose {
    /**
     * Called while expose duration over min effective show time.
     *
     * @param durationTime The duration time of elements on exposing.
     */
    void onExposed(long durationTime);

    /**
     * Called back while deliver exposing.
     *
     * @param percent The percent of the window.
     */
    void onBeginExpose(int percent);

    /**
     * The the expose has end.
     *
     * @param force  The force true, You must reset all state
     *               after onBeginExpose has been called.
     * @param percent current expose percent
     * @see #onBeginExpose(int)
     */
    void onEndExpose(boolean force, int percent);

    /**
     * Expose ratios less than this value are considered to be
     * invisible (not viewable) and can be used for deferred load.
     *
     * @return the percent
     */
    int getMinDisplayRatio();
    /**
     * As long as the exposure ratio reaches this
     * value, the view was considered to be visible.
     *
     * @return the percent
     */
    int getMinEffectiveShowRatio();

    /**
     * During this minimum waiting time, even if the being viewed
     * is not web page is ignored.
     *
     * @return the minEffectiveShowTime
     */
    long getMinEffectiveShowTime();
}

package com.huawei.browser.bottomhotlist;

import androidx.annotation.NonNull;

/**
 * Page bottom hotList data delegate.
 */
public interface PageBottomHotListDataDelegate {
    /**
     * register the data change Listener
     *
     * @param callback register the data changed listener
     */
    void registerDataChangeListener(@NonNull PageBottomHotListDataCallback callback);

    /**
     * unregister the data changed listener
     */
    void unregisterDataChangeListener();

    /**
     * get the hot list
     *
     * @param position position
     * @param applyScenario apply scenario
     * @param callback callback
     */
    void getHotList(int position, int applyScenario,
            @NonNull PageBottomHotListDataCallback callback);
}

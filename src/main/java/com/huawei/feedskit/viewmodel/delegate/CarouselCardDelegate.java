package com.huawei.feedskit.viewmodel.delegate;

import androidx.annotation.NonNull;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * Delegate to visit the carousel card.
 */
public interface CarouselCardDelegate {
    /**
     * pauseAutoTuring auto turing
     */
    void pauseAutoTuring();

    /**
     * resumeAutoTuring auto turing
     */
    void resumeAutoTuring();

    /**
     * invokeItemOnclick
     *
     * @param infoFlowRecord infoFlowRecord
     */
    void invokeItemOnclick(@NonNull InfoFlowRecord infoFlowRecord);

    /**
     * removeCarouselCard
     *
     * @param position position
     */
    void removeCarouselCard(int position);

    /**
     * setViewPageChangeListener
     *
     * @param viewPageChangeListener viewPageChangeListener
     */
    void setViewPageChangeListener(@NonNull ViewPageChangeListener viewPageChangeListener);

    /**
     * listener for the carousel card view pager change.
     */
    interface ViewPageChangeListener {
        /**
         * Called when the scroll state changes.
         *
         * @param state scroll state
         */
        void onPageScrollStateChanged(int state);
    }
}

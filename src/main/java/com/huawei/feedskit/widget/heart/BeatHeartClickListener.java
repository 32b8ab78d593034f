/*
 * Callback with one no-argument method, onClickWithBeatHeart, that returns nothing.
 */
package com.huawei.feedskit.widget.heart;

public interface BeatHeartClickListener {
    void onClickWithBeatHeart();
}

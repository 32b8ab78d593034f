package com.huawei.browser.media;

import androidx.annotation.NonNull;

import com.huawei.browser.tab.Tab;

/**
 * Callback for video playback in a tab, with the current resolution and play time.
 */
public interface BrowserMediaPlayDelegate {
    /**
     * on play video.
     *
     * @param tab current tab
     * @param playTime play time
     */
    void onPlayVideo(@NonNull Tab tab, int currentVideoResolution, int playTime);
}

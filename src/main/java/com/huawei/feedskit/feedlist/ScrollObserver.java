package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A observer for scroll, such as {@link RecyclerView}.
 *
 */
public interface ScrollObserver {
    /**
     * Called when the observed view scrolled.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx The delta x has moved.
     * @param dy The delta y has moved.
     * @param state The state of scroll.
     */
    @UiThread
    void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy, int state);
}

package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.ArrayList;

/**
 * Scenes: display scroll bar when slide fast.
 */
public class InfoFlowScrollbarManager {
    /**
     * information stream scrolls fast callback listener.
     */
    public interface ScrollbarVisibleListener {
        /**
         * information stream scrolls fast callback listener.
         * @param isVisible isVisible.
         */
        void onScrollbarVisible(boolean isVisible);
    }

    /**
     * Created lazily on first getInstance call and kept for the life of the process.
     */
    @Nullable
    private static volatile InfoFlowScrollbarManager sInstance;
    /**
     * Holds the last value passed to notifyScrollbarVisible. It is false until the first
     * notification.
     */
    private boolean isScrollbarVisible = false;
    private ArrayList<ScrollbarVisibleListener> mListeners = new ArrayList<>();

    private InfoFlowScrollbarManager() {
    }

    /**
     * Meant for UI-thread callers only. The null check and creation run without a lock.
     */
    @UiThread
    public static InfoFlowScrollbarManager getInstance() {
        if (sInstance == null) {
            sInstance = new InfoFlowScrollbarManager();
        }

        return sInstance;
    }

    /**
     * Whether the scroll bar is displayed.
     *
     * @return isScrollbarVisible.
     */
    public boolean isScrollbarVisible() {
        return isScrollbarVisible;
    }

    /**
     * Display or hide the scroll bar.
     *
     * @param isVisible isVisible.
     */
    public void notifyScrollbarVisible(boolean isVisible) {
        // The flag is stored before listeners run, so a listener that queries isScrollbarVisible
        // sees the new value. Every listener is called in registration order, even when the value
        // did not change.
        isScrollbarVisible = isVisible;
        for (ScrollbarVisibleListener listener : mListeners) {
            listener.onScrollbarVisible(isVisible);
        }
    }

    /**
     * Sign up for a listener.
     * @param listener listener.
     */
    public void register(@NonNull ScrollbarVisibleListener listener) {
        // A listener registered twice is added twice and notified twice per change. unregister
        // removes only one occurrence.
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Unregistered listener.
     * @param listener listener.
     */
    public void unregister(@NonNull ScrollbarVisibleListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }
}

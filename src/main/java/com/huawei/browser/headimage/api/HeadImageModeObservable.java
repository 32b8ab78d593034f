package com.huawei.browser.headimage.api;

import androidx.annotation.NonNull;

import com.huawei.browser.headimage.impl.HeadImageMode;

import java.util.function.Consumer;

/**
 * Observable of the head image mode.
 *
 */
public interface HeadImageModeObservable {
    /**
     * Mode switch.
     *
     * @param mode Home page mode
     */
    void switchMode(@NonNull HeadImageMode mode);

    /**
     * Register a mode observer.
     *
     * @param observer Mode observer
     */
    void observe(@NonNull Consumer<HeadImageMode> observer);

    /**
     * Unregister a mode observer.
     *
     * @param observer Mode observer
     */
    void unObserve(@NonNull Consumer<HeadImageMode> observer);
}

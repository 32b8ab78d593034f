package com.huawei.browser.ad.splashad.api;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Call store and restore on the same Activity so that its system UI returns to the captured state.
 */
public interface SystemUIStateStore {

    /**
     * store current system ui state.
     *
     * @param activity Current Activity
     */
    void store(@NonNull Activity activity);

    /**
     * restore system ui state.
     *
     * @param activity Current Activity
     */
    void restore(@NonNull Activity activity);
}

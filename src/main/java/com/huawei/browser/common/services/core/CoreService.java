package com.huawei.browser.common.services.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.serviceregistry.core.Service;

/**
 * Core Service
 *
 */
public interface CoreService extends Service {
    /**
     * Add a observer to observe "switch to foreground" event.
     *
     * @param observer The observer
     */
    void addSwitchToForegroundObserve(@NonNull Observer<Boolean> observer);

    /**
     * Remove the previous added observer.
     *
     * @param observer The observer
     */
    void removeSwitchToForegroundObserve(@NonNull Observer<Boolean> observer);

    /**
     * Check if the app is in background
     *
     * @return True if the app is in background, false otherwise.
     */
    boolean isBackground();

    /**
     * Check if the app is in foreground
     *
     * @return True if the app is in foreground, false otherwise.
     */
    boolean isForeground();

    /**
     * Get current activity
     *
     * @return The current activity
     */
    @Nullable
    Activity getCurrentActivity();

    /**
     * Query the state of the given activity
     *
     * @param activity Activity
     * @return The state of an activity
     */
    @NonNull
    ActivityState getActivityState(@Nullable Activity activity);

    /**
     * Return the application instance
     *
     * @return The application instance
     */
    @NonNull
    Application getApplication();

    /**
     * Return the top level context
     *
     * @return App context
     */
    @NonNull
    Context getApplicationContext();

    /**
     * Represent the state of an activity
     */
    enum ActivityState {
        /**
         * Declaration order is not lifecycle order (RESUMED comes before STARTED), so ordinal
         * comparisons do not track lifecycle progress.
         */
        CREATED,
        RESUMED,
        STARTED,
        PAUSED,
        STOPPED,
        /**
         * Returned for a null activity and for any activity that is not tracked.
         */
        UNKNOWN,
    }
}

/*
 * Tracks activity lifecycles through callbacks registered in the constructor. It keeps a state per
 * activity in a weak map, the last resumed activity as a weak reference, and a count of started
 * activities. Foreground and background are derived from that count, and foregroundLiveData
 * receives true each time the count rises from zero. Weak references avoid holding destroyed
 * activities in memory. The fields are not synchronized and are updated from the lifecycle
 * callbacks.
 */
package com.huawei.browser.common.services.core.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.browser.common.services.core.CoreService;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * CoreServiceImpl
 *
 */
public class CoreServiceImpl implements CoreService {
    private static final String TAG = "CoreServiceImpl";

    // Application instance
    @NonNull private final Application application;

    // Current visible activity
    @NonNull private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    // The states of the current activities.
    // Note: the activities is put in this map when they are created, and removed once they are
    // destroyed.
    @NonNull private final WeakHashMap<Activity, ActivityState> activityStates = new WeakHashMap<>();

    // Record how many activities in started state
    private int startedActivityCount = 0;

    // Notified when the app switches to foreground
    @NonNull private final MutableLiveData<Boolean> foregroundLiveData = new MutableLiveData<>();

    /**
     * constructor function
     *
     * @param application The Application
     */
    public CoreServiceImpl(@NonNull Application application) {
        this.application = application;
        // Activities started before this registration are never counted or given a state.
        this.application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    @Override
    public void addSwitchToForegroundObserve(@NonNull Observer<Boolean> observer) {
        // With observeForever, the observer is not tied to any lifecycle and stays until
        // removeSwitchToForegroundObserve is called. LiveData also delivers the latest value on
        // registration if one was set.
        foregroundLiveData.observeForever(observer);
    }

    @Override
    public void removeSwitchToForegroundObserve(@NonNull Observer<Boolean> observer) {
        foregroundLiveData.removeObserver(observer);
    }

    @Override
    public boolean isBackground() {
        // A count of zero, including before any activity starts, counts as background.
        return startedActivityCount <= 0;
    }

    @Override
    public boolean isForeground() {
        return !isBackground();
    }

    @Nullable
    @Override
    public Activity getCurrentActivity() {
        // Can be null if no activity has been resumed or it was garbage-collected. It is not
        // cleared on pause, so it may return a paused or stopped activity.
        return currentActivity.get();
    }

    @Override
    @NonNull
    public ActivityState getActivityState(@Nullable Activity activity) {
        if (activity == null) {
            return ActivityState.UNKNOWN;
        }
        // Activities created before tracking began, or already destroyed, report UNKNOWN.
        ActivityState activityState = activityStates.get(activity);
        return activityState == null ? ActivityState.UNKNOWN : activityState;
    }

    @NonNull
    @Override
    public Application getApplication() {
        return application;
    }

    @NonNull
    @Override
    public Context getApplicationContext() {
        return application;
    }

    /**
     * track activity lifecycle
     */
    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activityStates.put(activity, ActivityState.CREATED);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activityStates.remove(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            activityStates.put(activity, ActivityState.PAUSED);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Logger.i(TAG, "onActivityResumed: " + activity.hashCode());
            // Only resume updates the current activity, so it is the most recently resumed one.
            currentActivity = new WeakReference<>(activity);
            activityStates.put(activity, ActivityState.RESUMED);
        }

        @Override
        public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            activityStates.put(activity, ActivityState.STARTED);

            // Example: the first start moves the count from 0 to 1 and emits true, and a second
            // start moves it to 2 without emitting. Once both stop, the count is back to 0, so the
            // next start emits true again. False is never emitted.
            if (startedActivityCount == 0) {
                foregroundLiveData.setValue(true);
            }
            startedActivityCount++;
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Clamping at zero stops a stop event for an untracked start, such as an activity
            // started before registration, from driving the count negative and hiding the next
            // foreground switch.
            startedActivityCount = Math.max(0, startedActivityCount - 1);

            activityStates.put(activity, ActivityState.STOPPED);
        }
    }
}

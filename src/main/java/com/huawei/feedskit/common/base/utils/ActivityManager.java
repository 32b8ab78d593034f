package com.huawei.feedskit.common.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity the user sees now (weakly), from the lifecycle callbacks registered with
 * {@link #registerActivityListener(Application)} or set by a host view.
 */
public final class ActivityManager {
    private static final String TAG = "ActivityManager";

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Package prefix of the host's own activities, for {@link #getCurrentBrowserActivity()}.
     */
    private static final String BROWSER_PACKAGE_PREFIX = "com.huawei.browser.";

    @Nullable
    private WeakReference<Activity> currentActivity;

    @Nullable
    private WeakReference<Activity> currentBrowserActivity;

    private boolean registered;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            synchronized (ActivityManager.this) {
                if (currentActivity != null && currentActivity.get() == activity) {
                    currentActivity = null;
                }
                if (currentBrowserActivity != null && currentBrowserActivity.get() == activity) {
                    currentBrowserActivity = null;
                }
            }
        }
    };

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the lifecycle callbacks once per process.
     *
     * @param application the application.
     */
    public synchronized void registerActivityListener(@Nullable Application application) {
        if (application == null || registered) {
            return;
        }
        Logger.i(TAG, "registerActivityListener");
        application.registerActivityLifecycleCallbacks(callbacks);
        registered = true;
    }

    @Nullable
    public synchronized Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public synchronized void setCurrentActivity(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        currentActivity = new WeakReference<>(activity);
        if (activity.getClass().getName().startsWith(BROWSER_PACKAGE_PREFIX)) {
            currentBrowserActivity = new WeakReference<>(activity);
        }
    }

    /**
     * The latest of the host's own activities (not the kit's), or null.
     */
    @Nullable
    public synchronized Activity getCurrentBrowserActivity() {
        return currentBrowserActivity == null ? null : currentBrowserActivity.get();
    }
}

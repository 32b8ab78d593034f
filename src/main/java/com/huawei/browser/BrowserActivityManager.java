package com.huawei.browser;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.utils.ProcessUtil;
import com.huawei.feedskit.NewsFeedUiSDK;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Keeps track of the browser's activities.
 */
public class BrowserActivityManager {
    private static final String TAG = "BrowserActivityManager";
    private static final BrowserActivityManager INSTANCE = new BrowserActivityManager();
    /**
     * Weak references keep tracking from holding activities alive; cleared entries stay in the
     * list until removeActivity or exitApp.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Starts with an empty reference so the getter returns null before any activity is set.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Activity> previousActivity = new WeakReference<>(null);
    private String lastStartedActivityName = "";

    /**
     * Get the {@code BrowserActivityManager} instance.
     *
     * @return The single {@code BrowserActivityManager} instance.
     */
    public static BrowserActivityManager getInstance() {
        return INSTANCE;
    }

    private static boolean isActivityOfClass(Class activityClass, Activity activityObj) {
        // Exact class match, so subclasses do not count; finishing activities are excluded.
        return activityObj != null && !activityObj.isFinishing() && activityObj.getClass().equals(activityClass);
    }

    /**
     * Adds an activity to the manager.
     *
     * @param activity activity instance
     */
    public void addActivity(Activity activity) {
        if (activity == null) {
            Logger.errorLog(TAG, "addActivity error");
            return;
        }

        // No duplicate check: adding the same activity twice stores two entries, and
        // removeActivity drops both.
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Close all activities.
     *
     * @param isKillBrowserProcess whether to kill the browser process
     */
    public void exitApp(boolean isKillBrowserProcess) {
        for (WeakReference<Activity> item : activities) {
            Activity currActivity = item.get();
            // Activities already collected or finishing are skipped.
            if (currActivity != null && !currActivity.isFinishing()) {
                currActivity.finishAndRemoveTask();
            }
        }
        // Cleared after the loop so the list is not modified while being iterated.
        activities.clear();
        ModuleReporter.getInstance().reportExit();
        NewsFeedUiSDK.getNewsFeedUiSDK().onAppExit();

        if (isKillBrowserProcess) {
            // Reports above run before the process is killed.
            ProcessUtil.killProcessShortly();
        }
    }

    /**
     * Find all activities matching the provided name.
     *
     * @param activityName activity Name
     * @return a list of matched activity
     */
    public List<Activity> findActivities(Class<? extends Activity> activityName) {
        // Returns a new list; collected references map to null and fail the class check.
        return activities.stream()
                .map(Reference::get)
                .filter((activity) -> isActivityOfClass(activityName, activity))
                .collect(Collectors.toList());
    }

    /**
     * Get current activity, may be null in some corner cases e.g. before first activity is started.
     *
     * @return Current activity
     */
    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * Get previous activity, may return null.
     *
     * @return Previous activity
     * @deprecated no longer recommended.
     */
    @Nullable
    @Deprecated
    public Activity getPreviousActivity() {
        return previousActivity.get();
    }

    /**
     * get last started activity name
     *
     * @return last started activity name
     */
    public String getLastStartedActivityName() {
        return lastStartedActivityName;
    }

    /**
     * Remove an activity from the manager.
     *
     * @param activity activity instance
     */
    public void removeActivity(Activity activity) {
        if (activity == null) {
            Logger.errorLog(TAG, "removeActivity error");
            return;
        }

        // WeakReference has no value equality, so match on the referenced activity
        activities.removeIf(reference -> reference.get() == activity);
    }

    /**
     * Sets an activity to manager as current activity.
     *
     * @param currentActivity activity instance
     */
    public void setCurrentActivity(Activity currentActivity) {
        // Replaces the reference; passing null makes getCurrentActivity return null.
        this.currentActivity = new WeakReference<>(currentActivity);
    }

    /**
     * Sets an activity to manager as previous activity.
     *
     * @param previousActivity activity instance
     */
    public void setPreviousActivity(Activity previousActivity) {
        this.previousActivity = new WeakReference<>(previousActivity);
    }

    /**
     * set last started activity name
     *
     * @param activityName started activity name
     */
    public void setLastStartedActivityName(String activityName) {
        this.lastStartedActivityName = activityName;
    }
}

/*
 * Decides whether a splash ad should be shown when the browser comes back from the background (a
 * hot start). Callers record state in the boolean flags through the setters, markOtherActivity and
 * updateActivityMismatch, and stamp the start time. They then ask shouldShowSplashAd, which checks
 * the flags in a fixed order. Only if every check passes does it defer to SplashAdHelper with the
 * desktop start type and the recorded time. reset returns every flag to false and the time to
 * zero, so one hot start's state does not carry into the next.
 */
package com.huawei.browser.ad.splashad.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.StringUtils;

public class SplashAdHotStartHelper {
    private static final String TAG = "SplashAdHotStartHelper";

    private boolean fromBackground;
    private boolean hadNewIntent;
    private boolean notSupportSplashAdIntent;
    private boolean activityMismatched;
    private boolean destroyInBackground;
    private boolean otherCreatedActivity;
    /**
     * Wall-clock milliseconds set by recordStartTime. It stays 0 until recorded or after reset,
     * and is handed unchanged to SplashAdHelper.
     */
    private long startTime;

    /**
     * Record whether another activity than the given one has been created
     *
     * @param activity current activity
     */
    public void markOtherActivity(@NonNull Activity activity) {
        Activity previousActivity = BrowserActivityManager.getInstance().getPreviousActivity();
        // True only when the manager knows a previous activity and it is a different object from
        // the given one. A null previous activity counts as no other activity, and the same
        // instance as activity also gives false.
        otherCreatedActivity = previousActivity != null && previousActivity != activity;
    }

    public boolean getActivityMismatched() {
        return activityMismatched;
    }

    public boolean getDestroyInBackground() {
        return destroyInBackground;
    }

    /**
     * Record the time started
     */
    public void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Reset all
     */
    public void reset() {
        this.fromBackground = false;
        this.hadNewIntent = false;
        this.notSupportSplashAdIntent = false;
        this.activityMismatched = false;
        this.destroyInBackground = false;
        this.otherCreatedActivity = false;
        this.startTime = 0;
    }

    /**
     * Update activity mismatch status
     *
     * @param activity current activity
     */
    public void updateActivityMismatch(@NonNull Activity activity) {
        // Any of three cases sets the flag: no current activity, a current activity equal to the
        // given one, or the two in different tasks. Only a distinct current activity in the same
        // task clears it.
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            Logger.infoLog(TAG, "currentActivity == null");
            activityMismatched = true;
        } else if (activity.equals(currentActivity)) {
            Logger.infoLog(TAG, "activity.equals(currentActivity)");
            activityMismatched = true;
        } else if (currentActivity.getTaskId() != activity.getTaskId()) {
            Logger.infoLog(TAG, "TaskId not equal");
            activityMismatched = true;
        } else {
            activityMismatched = false;
        }
    }

    public void setDestroyInBackground(boolean destroyInBackground) {
        this.destroyInBackground = destroyInBackground;
    }

    public void setFromBackground(boolean fromBackground) {
        this.fromBackground = fromBackground;
    }

    public void setHadNewIntent(boolean hadNewIntent) {
        this.hadNewIntent = hadNewIntent;
    }

    public void setNotSupportSplashAdIntent(boolean notSupportSplashAdIntent) {
        this.notSupportSplashAdIntent = notSupportSplashAdIntent;
    }

    /**
     * Check show splash ad or not.
     *
     * @param isSupportSplashAd splash ad flag
     * @param activity current activity
     * @return result
     */
    public boolean shouldShowSplashAd(boolean isSupportSplashAd, @NonNull Activity activity) {
        // Checks run in this order, and the first failing one returns false with its own log line,
        // so the log shows which condition blocked the ad.
        if (!isSupportSplashAd) {
            Logger.infoLog(TAG, "isSupportSplashAd is false");
            return false;
        }
        if (hadNewIntent) {
            Logger.infoLog(TAG, "hadNewIntent is true");
            return false;
        }
        if (!fromBackground) {
            Logger.infoLog(TAG, "isFromBackground is false");
            return false;
        }
        if (notSupportSplashAdIntent) {
            Logger.infoLog(TAG, "isNotSupportSplashAdIntent is true");
            return false;
        }
        // Compares simple class names, so any instance of the same activity class passes this
        // check.
        if (!StringUtils.equal(activity.getClass().getSimpleName(),
            BrowserActivityManager.getInstance().getLastStartedActivityName())) {
            Logger.infoLog(TAG, "LastStartedActivity is not this");
            return false;
        }
        // Either flag is enough to continue. The ad is blocked here only when the activity was
        // neither mismatched nor destroyed in the background.
        if (!activityMismatched && !destroyInBackground) {
            Logger.infoLog(TAG, "isActivityMatched is false");
            return false;
        }
        if (otherCreatedActivity) {
            Logger.infoLog(TAG, "getCurrentCreatedActivity not equal");
            return false;
        }
        Logger.infoLog(TAG, "condition is match");
        // Reaching this line only means the hot-start conditions hold; SplashAdHelper still makes
        // the final decision.
        return SplashAdHelper.shouldShowSplashAd(
            activity, true, MetricsDataModel.EStartType.DESKTOP.startType, startTime);
    }
}

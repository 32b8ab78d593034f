package com.huawei.browser.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.Locale;

/*
  Helper for App font scale
 */

public class ActivityFontManager {
    private static final String TAG = "ActivityFontManager";

    /**
     * ensuring font scale
     * @param activity activity
     */
    public static void ensureFontScale(@Nullable Activity activity) {
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            Logger.errorLog(TAG, "currentActivity is null or destroyed");
            return;
        }
        float currentFontScale = activity.getResources().getConfiguration().fontScale;
        // The read-only resolve lets a plain check avoid writing preferences. applyFontScale
        // resolves again with writes enabled.
        float expectedFontScale = resolveFontScale(true);
        if (Float.compare(currentFontScale, expectedFontScale) != 0) {
            Logger.infoLog(TAG,
                    String.format(Locale.ENGLISH, "Font scale has been changed unexpectedly! "
                            + "current: %s, expected: %s", currentFontScale, expectedFontScale));
            applyFontScale(activity);
        }
    }

    private static float getFontScale() {
        return resolveFontScale(false);
    }

    /**
     * Resolve font scale.
     * If the system font scale differs from the saved one, the system font scale is used;
     * otherwise the app font scale is used, falling back to the system font scale when none is saved.
     * @param readOnly if true, only read the values without updating the preferences
     */
    private static float resolveFontScale(boolean readOnly) {
        float autoFontScale = Resources.getSystem().getConfiguration().fontScale;
        // -1 means never saved. A system scale that differs from the last saved one, including on
        // first run, overrides the app scale and resets both preferences and the feed SDK to it.
        if (Float.compare(autoFontScale,
                BrowserPreferenceManager.getInstance().getSystemFontScaleFactor(-1.0f)) != 0) {
            if (!readOnly) {
                BrowserPreferenceManager.getInstance().setUniqueFontScaleFactor(autoFontScale);
                BrowserPreferenceManager.getInstance().setSystemFontScaleFactor(autoFontScale);
                NewsFeedUiSDK.getNewsFeedUiSDK().setFontSize(autoFontScale);
            }
            return autoFontScale;
        } else {
            float fontScale = BrowserPreferenceManager.getInstance().getUniqueFontScaleFactor(-1.0f);
            // With no app scale saved, the system scale is used and stored as the app scale.
            if (Float.compare(fontScale, -1.0f) == 0) {
                if (!readOnly) {
                    BrowserPreferenceManager.getInstance().setUniqueFontScaleFactor(autoFontScale);
                }
            } else {
                autoFontScale = fontScale;
            }
            return autoFontScale;
        }
    }

    /**
     * Apply the resolved font scale to the activity.
     *
     * @param activityContext calling activity
     */
    public static void applyFontScale(@NonNull Activity activityContext) {
        Configuration configuration = activityContext.getResources().getConfiguration();
        configuration.fontScale = getFontScale();
        DisplayMetrics displayMetrics = activityContext.getResources().getDisplayMetrics();

        WindowManager windowManager =
                (WindowManager) activityContext.getSystemService("window");

        // The metrics are refreshed from the display before scaledDensity is overridden below.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // scaledDensity drives sp conversion. For example, density 3.0 and fontScale 1.15 give
        // 3.45.
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        // This mutates the activity's own Resources, so it affects views inflated afterwards.
        activityContext.getResources().updateConfiguration(configuration, displayMetrics);

        // For cloned packages the font style does not follow the system.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            BrowserPreferenceManager.getInstance().setFontStyleFollowSystem(false);
            NewsFeedUiSDK.getNewsFeedUiSDK().setFontStyleFollowSystem(false);
        }
    }
}

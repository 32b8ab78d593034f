package com.huawei.browser.preference;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Keeps the browser activity that is in front when the tabs are set up on resume, the one that
 * shows the effect of preference changes. Held weakly, so a finished activity is not kept alive.
 */
public final class PreferenceChangeNotifier {
    private static final String TAG = "PreferenceChangeNotifier";

    private static final PreferenceChangeNotifier INSTANCE = new PreferenceChangeNotifier();

    @NonNull
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    private PreferenceChangeNotifier() {
    }

    public static PreferenceChangeNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the activity; a later call replaces it.
     *
     * @param activity the activity in front
     */
    public void register(@Nullable Activity activity) {
        Logger.i(TAG, "register " + activity);
        activityRef = new WeakReference<>(activity);
    }
}

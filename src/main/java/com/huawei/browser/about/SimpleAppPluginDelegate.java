/*
 * Answers web-page plugin requests on behalf of an activity, supporting only "go back"; the option
 * begin and end callbacks do nothing. The activity is held weakly so the delegate never keeps a
 * finished screen alive.
 */
package com.huawei.browser.about;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

/**
 * A simple implementation of {@link AppPluginDelegate}
 *
 */
public class SimpleAppPluginDelegate implements AppPluginDelegate {
    private static final String TAG = "SimpleAppPluginDelegate";

    @NonNull
    private final WeakReference<BaseActivity> activityRef;

    public SimpleAppPluginDelegate(@NonNull BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Must run on the UI thread; silently does nothing if the activity was collected, and logs and
     * returns if it is no longer valid.
     */
    private void goBackInternal() {
        BaseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.infoLog(TAG, "activity is invalid when go back");
            return;
        }
        activity.onBackPressed();
    }

    @Override
    public void goBack() {
        // goBack may be called from any thread, so the work is posted to the UI thread, where
        // onBackPressed has to run.
        ThreadUtils.runOnUiThread(() -> goBackInternal());
    }

    @Override
    public void requestOptionBegin(@NonNull String option, @Nullable JSONArray jsonArrayData) {
        // Do nothing
    }

    @Override
    public void requestOptionEnd(@NonNull String option, @Nullable JSONArray jsonArrayData) {
        // Do nothing
    }
}

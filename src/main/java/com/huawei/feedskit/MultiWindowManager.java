/*
 * Caches the app's window state as last seen on a configuration change: freeform, multi-window,
 * and whether an unfolded screen layout is in use. A lazily created singleton holds the values,
 * and the getters return what the last onConfigurationChanged call computed, false until then.
 */
package com.huawei.feedskit;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Multi window manager
 *
 */
public class MultiWindowManager {
    private static final String TAG = "MultiWindowManager";

    private boolean isInMultiWindowFreeform;
    private boolean isInMultiWindowMode;
    private boolean isAppFoldScreenExpand;

    /**
     * MultiWindowManager Inner class
     *
     */
    private static class MultiWindowManagerHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes the holder class, which
         * it does only once.
         */
        private static MultiWindowManager instance = new MultiWindowManager();
    }

    private MultiWindowManager() {
    }

    public static MultiWindowManager getInstance() {
        return MultiWindowManagerHolder.instance;
    }

    public boolean isAppFoldScreenExpand() {
        return isAppFoldScreenExpand;
    }

    public boolean isInMultiWindowFreeform() {
        return isInMultiWindowFreeform;
    }

    public boolean isInMultiWindowMode() {
        return isInMultiWindowMode;
    }

    public void onConfigurationChanged(@Nullable Activity activity, @Nullable Configuration newConfig) {
        Logger.i(TAG, "onConfigurationChanged");
        // Null arguments keep the values computed before.
        if (activity == null || newConfig == null) {
            Logger.e(TAG, "activity or newConfig is null, app not FoldScreenExpand");
            return;
        }

        boolean isFoldScreenHasSpread = DeviceUtils.isFoldableScreenExpandLayout(newConfig.screenWidthDp, activity);
        isInMultiWindowFreeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        // Counts as expanded only when the fold layout is spread and the window is neither split
        // nor freeform; for example, a spread layout with multi-window on gives false.
        this.isAppFoldScreenExpand = isFoldScreenHasSpread && !isInMultiWindowMode && !isInMultiWindowFreeform;

        Logger.i(TAG, "isInMultiWindowFreeform: " + isInMultiWindowFreeform
            + " isInMultiWindowMode: " + isInMultiWindowMode + " isAppFoldScreenExpand:" + isAppFoldScreenExpand);
    }

}

/*
 * Fallback page behavior whose three page-opening methods only log an info line and open nothing,
 * ignoring the URL or channel and the activity passed in.
 */
package com.huawei.feedskit.ad.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.hicloud.log.Logger;

/**
 * The default implement of page behavior
 */
public class DefaultPageBehaviorImpl implements AdPageBehavior {
    private static final String TAG = "DefaultPageBehaviorImpl";

    /**
     * Nothing is thrown or returned, so a caller cannot tell from the call that no page was
     * opened.
     */
    @Override
    public void startAppDetailPage(String channelId, @Nullable Activity activity) {
        Logger.i(TAG, "startAppDetailPage not support!");
    }

    @Override
    public void startPermissionPage(String permissionUrl, @Nullable Activity activity) {
        Logger.i(TAG, "startPermissionPage not support!");
    }

    @Override
    public void startPrivacyPolicy(String privacyUrl, @Nullable Activity activity) {
        Logger.i(TAG, "startPrivacyPolicy not support!");
    }
}

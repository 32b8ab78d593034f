package com.huawei.feedskit.ad.api;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * The interface of page behaviour
 */
public interface AdPageBehavior {

    /**
     * Start Privacy policy page
     *
     * @param pkgName packageName
     * @param activity activity
     */
    void startPrivacyPolicy(String pkgName, @Nullable Activity activity);

    /**
     * Start permission policy page
     *
     * @param pkgName packageName
     * @param activity activity
     */
    void startPermissionPage(String pkgName, @Nullable Activity activity);

    /**
     * Start detail page
     *
     * @param pkgName packageName
     * @param activity activity
     */
    void startAppDetailPage(String pkgName, @Nullable Activity activity);

}

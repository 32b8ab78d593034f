package com.huawei.feedskit.ad.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Handler of ad
 */
public interface AdHandler {
    /**
     * Open app
     *
     * @param activity Activity
     * @param pkgName  Package of Apk
     * @param extInfo  extra info
     */
    void openApp(@Nullable Activity activity, @NonNull String pkgName, @Nullable String extInfo);

    /**
     * Trigger ad click, open landing page or start download
     *
     * @param activity  Activity
     * @param pkgName   Package of Apk
     * @param extInfo extra info
     * @return trigger result
     */
    boolean triggerClick(@Nullable Activity activity, @NonNull String pkgName, @Nullable String extInfo);

    /**
     * Trigger ad click but do not start landing page or download
     *
     * @param activity  Activity
     * @param pkgName     Package of Apk
     * @return trigger result
     */
    boolean triggerClickNoBrowserReport(@Nullable Activity activity, @NonNull String pkgName);

    /**
     * Record expose but never report when no landing page or download
     *
     * @param activity  Activity
     * @param pkgName  PackageName
     * @return trigger result
     */
    boolean recordExposeNoBrowserReport(@Nullable Activity activity, @NonNull String pkgName);

    /**
     * reportAdShow
     *
     * @param activity  activity
     * @param extInfo extra info
     * @param pkg     packageName
     * @return report when expose
     */
    boolean recordShowStartEvent(@Nullable Activity activity, @NonNull String pkg, @Nullable String extInfo);

    /**
     * recordImpressionEvent
     *
     * @param activity  activity
     * @param extInfo extra info
     * @param pkg     packageName
     * @return report when impression
     */
    boolean recordImpressionEvent(@Nullable Activity activity, @NonNull String pkg, @Nullable String extInfo);

    /**
     * onAdClose
     *
     * @param activity  activity
     * @param pkg  packageName
     * @param type close reason
     * @param extInfo extra info
     */
    void onAdClose(
            @Nullable Activity activity,
            @NonNull String pkg,
            @Nullable List<String> type,
            @Nullable String extInfo);

    /**
     * Ad feedback type list
     *
     * @param context Activity
     * @param pkg PackageName
     * @param type type id
     * @return result
     */
    boolean onFeedback(@Nullable Context context, @NonNull String pkg,  int type);

}

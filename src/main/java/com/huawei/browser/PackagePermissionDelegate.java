package com.huawei.browser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.plugins.ExternalBrowsingPluginErrorType;
import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.feedskit.hwbrplugin.model.HwbrAppPackage;
import com.huawei.hicloud.concurrent.Action1;

import java.util.List;

/**
 * Manage the permission of the calling package when querying package info.
 *
 */
public interface PackagePermissionDelegate {

    /**
     * get PackagePermissionDelegate
     *
     * @return PackagePermissionDelegate
     */
    static PackagePermissionDelegate getInstance() {
        // The shared instance always comes from PackagePermissionManager.getInstance.
        return PackagePermissionManager.getInstance();
    }

    /**
     * Query package info asynchronously
     *
     * @param webUrl packages to query
     * @param callingPackage Invoking package name
     * @param remoteInstalledPackagesNotify calling times manager
     * @param result callback
     */
    void getPackageInfo(@NonNull List<HwbrAppPackage> webUrl, @Nullable String callingPackage,
            @NonNull JsApiCallingTimesManager remoteInstalledPackagesNotify,
            @NonNull PackageInfoCallback result);

    /**
     * Get package remaining count
     *
     * @param callingPackage calling package
     * @param result remainingCount
     */
    void getPackageInfoRemainingCount(@Nullable String callingPackage,
            @NonNull Action1<Integer> result);

    /**
     * Get remaining count when query package info
     *
     * @param callingPackage calling package
     * @return remaining count
     */
    int getPackageInfoRemainingCountSync(@Nullable String callingPackage);

    /**
     * get package info
     *
     * @param url url
     * @param domain domain
     * @param userId userId
     * @param manager manager
     * @return PackageInstallResult
     */
    @Nullable
    PackageInstallResult getPackageInfoSync(@NonNull String url, @NonNull String domain,
            int userId, @NonNull JsApiCallingTimesManager manager);

    /**
     * Get host package info
     *
     * @param userId User Id
     *
     * @return PackageInfo
     */
    @Nullable
    PackageInfo getHostPackageInfo(int userId);

    /**
     * Get host application info
     *
     * @param userId User id
     *
     * @return application info
     */
    @Nullable
    ApplicationInfo getHostApplicationInfo(int userId);

    /**
     * the result of get package info
     */
    interface PackageInfoCallback {
        /**
         * Get package info success
         *
         * @param info packageInstallResults
         */
        void getInfoSuccess(@NonNull List<PackageInstallResult> info);

        /**
         * Get package info error
         *
         * @param errorType errorType
         */
        void getInfoFail(@NonNull ExternalBrowsingPluginErrorType errorType);
    }
}

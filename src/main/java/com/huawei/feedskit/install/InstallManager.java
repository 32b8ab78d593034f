/*
 * Process-wide singleton in front of ad app installation: it starts a non-silent install through
 * DefaultInstallUtils with its current callback, reports the attempt, and forwards foreground
 * switches. The callback defaults to DefaultAppInstallCallback and can be replaced, with the
 * replacement used by installs started afterwards. The install mode is read from the self-config
 * cache under the ADapkInstallMode key.
 */
package com.huawei.feedskit.install;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.hicloud.base.utils.StringUtils;

public class InstallManager {

    private static final String TAG = "InstallManager";

    private static final String AD_APK_INSTALL_MODE = "ADapkInstallMode";

    private static final String NON_SILENT = "nonSilent";

    @Nullable
    private static volatile InstallManager sInstance;

    @NonNull
    private AppInstallCallback appInstallCallback = new DefaultAppInstallCallback();

    private InstallManager() {

    }

    private void doTrackPPS(@Nullable String appId) {
        DownloadAdAppHelper.getInstance().doReport(appId, -1, 9);
    }

    /**
     * Returns the instance of Install Manager.
     *
     * @return instance
     */
    public static InstallManager getInstance() {
        // Only a caller that still finds no instance while holding the class lock creates one; the
        // inner check stops a thread that waited on the lock from building a second instance.
        if (sInstance == null) {
            synchronized (InstallManager.class) {
                if (sInstance == null) {
                    sInstance = new InstallManager();
                }
            }
        }
        return sInstance;
    }

    private static boolean getSilentInstallMode() {
        String installMode = InfoFlowSelfCfgCache.instance().getValue(AD_APK_INSTALL_MODE);
        // Default mode is silent.
        if (StringUtils.isEmpty(installMode)) {
            Logger.e(TAG, "Cache installMode is null, use default ad apk installMode");
            return true;
        }

        Logger.i(TAG, "InstallMode:" + installMode);

        // Any stored value other than the exact, case-sensitive "nonSilent" means silent:
        // "nonSilent" gives false, while "silent" or "NonSilent" gives true.
        return !TextUtils.equals(installMode, NON_SILENT);
    }


    /**
     * Installs the ad app non silently and reports it.
     *
     * @param apkId      String
     * @param apkPkgName String
     * @param accessURI  String
     */
    public void installApkByNonSilent(@Nullable String apkId, @Nullable String apkPkgName,
                                      @Nullable String accessURI) {
        // The report follows the hand-off unconditionally, so it is sent whether or not the
        // installer later opens.
        DefaultInstallUtils.nonSilentInstall(apkId, apkPkgName, accessURI, appInstallCallback);
        // report to ppsReportor
        doTrackPPS(apkId);
    }

    /**
     * Notifies that the app has been switched to the foreground.
     */
    public void onAppSwitchToFront() {
        DefaultInstallUtils.onAppSwitchToFront();
    }

    /**
     * set install callback.
     *
     * @param callback callback
     */
    public void setAppInstallCallback(@NonNull AppInstallCallback callback) {
        this.appInstallCallback = callback;
    }
}

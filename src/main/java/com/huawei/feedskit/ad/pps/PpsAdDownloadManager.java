/*
 * Provides a lazily created singleton that forwards app-download operations for native ads (start,
 * pause, resume, cancel, status, progress) to the app download manager of whatever iHiAd currently
 * holds. It also fans SDK download callbacks out to registered AdAppDownloadListener objects.
 * Until initHiAd runs, iHiAd is an EmptyHiAd, so earlier calls never reach the HiAd SDK. initHiAd
 * swaps in the HiAd instance, configures it and installs one SDK listener. That listener wraps
 * each AppInfo in an AdAppInfo and each AppStatus through AdAppStatus.of, then notifies every
 * registered listener in insertion order. Each operation first checks the context and the ad; if
 * either is null it logs a warning and returns nothing, null, 0 or false.
 */
package com.huawei.feedskit.ad.pps;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.ad.api.AdAppDownloadListener;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.download.app.AppStatus;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.IHiAd;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.AppDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class PpsAdDownloadManager {
    private static final String TAG = "PpsAdDownloadManager";
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object;
     * public for test access.
     */
    @Nullable
    @VisibleForTesting
    public static volatile PpsAdDownloadManager sInstance;
    /**
     * Only this result code from startDownload or resumeDownload makes those methods return true.
     */
    private static final int DOWNLOAD_CODE_SUCCESS = 0;
    /**
     * Registered listeners in insertion order; they stay registered for as long as this singleton
     * lives, since nothing in this class removes them.
     */
    private final List<AdAppDownloadListener> appDownloadListeners = new ArrayList<>();
    /**
     * Read at every call, so which SDK object serves a request depends on whether initHiAd has
     * already run.
     */
    @NonNull
    private IHiAd iHiAd;

    private PpsAdDownloadManager() {
        Logger.i(TAG, "enter construct");
        ContextUtils.getApplicationContext();
        // placeholder until initHiAd is called with a real context
        iHiAd = new EmptyHiAd();
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check under the class
     * lock stops two racing threads from each constructing one.
     */
    public static PpsAdDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (PpsAdDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new PpsAdDownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Null-safe accessors used only for callback log lines, so a null AppInfo logs the text null
     * instead of throwing.
     */
    @Nullable
    private String getPackageName(@Nullable AppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        return appInfo.getPackageName();
    }

    @Nullable
    private String getUniqueId(@Nullable AppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        return appInfo.getUniqueId();
    }

    /**
     * Duplicates are detected with equals, so the same listener is not notified twice for one
     * event.
     */
    public void addAppDownloadListener(@NonNull AdAppDownloadListener appDownloadListener) {
        if (appDownloadListeners.contains(appDownloadListener)) {
            return;
        }
        appDownloadListeners.add(appDownloadListener);
    }

    public void cancelDownload(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "cancelDownload: context is null.");
            return;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "cancelDownload: ad is null.");
            return;
        }
        iHiAd.getAppDownloadManager().cancelDownload(context, iNativeAd);
    }

    /**
     * Returns null for null inputs and also when the SDK reports no status; otherwise converts the
     * SDK status through AdAppStatus.of.
     */
    @Nullable
    public AdAppStatus getAppStatus(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "getAppStatus: context is null.");
            return null;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "getAppStatus: ad is null.");
            return null;
        }

        AppStatus appStatus = iHiAd.getAppDownloadManager().getAppStatus(context, iNativeAd);
        return appStatus == null ? null : AdAppStatus.of(appStatus);
    }

    /**
     * Null inputs return 0, the same value as a download that has not progressed.
     */
    public int getDownloadProgress(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "getDownloadProgress: context is null.");
            return 0;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "getDownloadProgress: ad is null.");
            return 0;
        }

        return iHiAd.getAppDownloadManager().getDownloadProgress(context, iNativeAd);
    }

    /**
     * Must run before the download operations reach the SDK. Calling it again fetches HiAd again,
     * repeats the configuration and sets a new SDK listener over the same listener list.
     */
    public void initHiAd(Context context) {
        iHiAd = HiAd.getInstance(context);
        iHiAd.initLog(true, Log.INFO);
        iHiAd.enableUserInfo(true);

        iHiAd.setAppAutoOpenForbidden(true);
        // A new AdAppInfo is built for each registered listener on each event, so listeners do not
        // share a wrapper object.
        iHiAd.setAppDownloadListener(new AppDownloadListener() {
            @Override
            public void onAppOpen(AppInfo appInfo) {
                Logger.i(TAG, "onAppOpen uniqueId: " + getUniqueId(appInfo) + " ,packageName: " + getPackageName(appInfo));
                appDownloadListeners.forEach(appDownloadListener -> {
                    appDownloadListener.onAppOpen(new AdAppInfo(appInfo));
                });
            }

            @Override
            public void onDownloadProgress(AppInfo appInfo, int progress) {
                Logger.i(TAG, "onDownloadProgress uniqueId: " + getUniqueId(appInfo)
                        + " ,packageName: " + getPackageName(appInfo) + " ,progress: " + progress);
                appDownloadListeners.forEach(appDownloadListener -> {
                    appDownloadListener.onDownloadProgress(new AdAppInfo(appInfo), progress);
                });
            }

            @Override
            public void onStatusChanged(AppStatus appStatus, AppInfo appInfo) {
                Logger.i(TAG, "onStatusChanged uniqueId: " + getUniqueId(appInfo)
                        + " ,packageName: " + getPackageName(appInfo) + " ,appStatus: " + appStatus);
                appDownloadListeners.forEach(appDownloadListener -> {
                    appDownloadListener.onStatusChanged(AdAppStatus.of(appStatus), new AdAppInfo(appInfo));
                });
            }

            @Override
            public void onUserCancel(AppInfo appInfo) {
                Logger.i(TAG, "onUserCancel uniqueId: " + getUniqueId(appInfo) + ", packageName: " + getPackageName(appInfo));
                appDownloadListeners.forEach(appDownloadListener -> {
                    appDownloadListener.onUserCancel(new AdAppInfo(appInfo));
                });
            }

            // This overload forwards the raw package name without wrapping, since there is no
            // AppInfo to convert.
            @Override
            public void onAppOpen(String packageName) {
                Logger.i(TAG, "onAppOpen packageName: " + packageName);
                appDownloadListeners.forEach(appDownloadListener -> {
                    appDownloadListener.onAppOpen(packageName);
                });
            }
        });
    }

    /**
     * Built on getAppStatus, so null inputs or a null status give false, as does any status other
     * than INSTALLED.
     */
    public boolean isAppInstalled(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        AdAppStatus appStatus = getAppStatus(context, iNativeAd);
        return appStatus == AdAppStatus.INSTALLED;
    }

    public void pauseDownload(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "pauseDownload: context is null.");
            return;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "pauseDownload: ad is null.");
            return;
        }
        iHiAd.getAppDownloadManager().pauseDownload(context, iNativeAd);
    }

    public boolean resumeDownload(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "resumeDownload: context is null.");
            return false;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "resumeDownload: ad is null.");
            return false;
        }
        // The raw code is logged before being reduced to a boolean, so failure codes are only
        // visible in the log.
        int startDownloadResult = iHiAd.getAppDownloadManager().resumeDownload(context, iNativeAd);
        Logger.i(TAG, "resumeDownload result: " + startDownloadResult);
        return startDownloadResult == DOWNLOAD_CODE_SUCCESS;
    }

    /**
     * No null checks; before initHiAd this goes to the EmptyHiAd rather than the SDK.
     */
    public void setGrs(String applicationName, String countryCode) {
        iHiAd.syncMediaGrs(applicationName, countryCode);
    }

    public boolean startDownload(@Nullable Context context, @Nullable INativeAd iNativeAd) {
        if (context == null) {
            Logger.w(TAG, "startDownload: context is null.");
            return false;
        }
        if (iNativeAd == null) {
            Logger.w(TAG, "startDownload: ad is null.");
            return false;
        }
        // Same guards and success mapping as resumeDownload: any code other than 0 returns false.
        int startDownloadResult = iHiAd.getAppDownloadManager().startDownload(context, iNativeAd);
        Logger.i(TAG, "startDownload result: " + startDownloadResult);
        return startDownloadResult == DOWNLOAD_CODE_SUCCESS;
    }
}

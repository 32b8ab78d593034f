/*
 * Routes ad events to listeners registered per source string. The constructor subscribes to the
 * shared download manager. Each app status change or app-open event is turned into an integer
 * event code and sent, together with the cached creative and extra info, to the listener whose
 * source AdCache records for the ad's unique id. Callers can also send seek, error and custom
 * events, either by unique id (through the cache lookup) or directly by source. The listener map
 * is concurrent, so registration and reporting may run on different threads.
 */
package com.huawei.feedskit.ad.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdAppDownloadListener;
import com.huawei.feedskit.ad.api.AdDownloadManager;
import com.huawei.feedskit.ad.api.AdReport;
import com.huawei.feedskit.ad.api.ReportAdListener;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.ad.repository.AdCache;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdReportImpl implements AdReport {
    private static final String TAG = "AdReportImpl";

    /**
     * Keyed by source with one listener per source, so registering again for the same source
     * replaces the earlier listener.
     */
    @NonNull
    private final Map<String, ReportAdListener> reportAdListeners = new ConcurrentHashMap<>();

    @NonNull
    private final AdCache adCache;

    /**
     * Each construction adds a further listener to the download manager singleton, and nothing in
     * this class removes it.
     */
    public AdReportImpl(@NonNull AdCache adCache) {
        this.adCache = adCache;
        initAppDownloadListener();
    }

    /**
     * Maps a status to a fixed event code: DOWNLOADED sends 6 and PAUSE sends 3, for example,
     * while statuses not named in the switch send nothing. Creative and extInfo are read from the
     * cache at report time and may be null.
     */
    private void doDownloadReport(@NonNull AdAppStatus appStatus, @NonNull String uniqueId,
                                  @Nullable ReportAdListener reportAdListener) {
        if (reportAdListener == null) {
            Logger.i(TAG, "reportAdListener is null");
            return;
        }
        ProductCreative productCreative = adCache.getProductCreative(uniqueId);
        String extInfo = adCache.getExtInfo(uniqueId);
        switch (appStatus) {
            case DOWNLOADED:
                reportAdListener.onReport(6, productCreative, extInfo, uniqueId);
                return;
            case DOWNLOADFAILED:
                reportAdListener.onReport(7, productCreative, extInfo, uniqueId);
                return;
            case DOWNLOADCANCELLED:
                reportAdListener.onReport(5, productCreative, extInfo, uniqueId);
                return;
            case INSTALLED:
                reportAdListener.onReport(8, productCreative, extInfo, uniqueId);
                return;
            case INSTALLING:
                reportAdListener.onReport(14, productCreative, extInfo, uniqueId);
                return;
            case INSTALL:
                reportAdListener.onReport(13, productCreative, extInfo, uniqueId);
                return;
            case PAUSE:
                reportAdListener.onReport(3, productCreative, extInfo, uniqueId);
                return;
            case RESUME:
                reportAdListener.onReport(4, productCreative, extInfo, uniqueId);
                return;
            case WAITING_FOR_WIFI:
                reportAdListener.onReport(11, productCreative, extInfo, uniqueId);
                return;
            default:
                return;
        }
    }

    /**
     * Two-step lookup: the unique id gives the ad's source in AdCache, and the source picks the
     * listener. An ad that was never cached, or was cached without a source, yields null.
     */
    @Nullable
    private ReportAdListener getReportListener(String uniqueId) {
        String source = adCache.getSource(uniqueId);
        if (StringUtils.isEmpty(source)) {
            Logger.e(TAG, "source is null");
            return null;
        }

        return reportAdListeners.get(source);
    }

    /**
     * Same lookup as getReportListener but for callers that already hold the source, so no cache
     * access is needed.
     */
    @Nullable
    private ReportAdListener getReportListenerBySource(@Nullable String source) {
        if (source == null || StringUtils.isEmpty(source)) {
            Logger.e(TAG, "source is null");
            return null;
        }

        return reportAdListeners.get(source);
    }

    private void initAppDownloadListener() {
        AdDownloadManager.instance().addAppDownloadListener(new AdAppDownloadListener() {
            @Override
            public void onUserCancel(@NonNull AdAppInfo appInfo) {
                // Do nothing
            }

            @Override
            public void onAppOpen(String packageName) {
                // Do nothing
            }

            @Override
            public void onAppOpen(AdAppInfo appInfo) {
                if (appInfo == null) {
                    return;
                }

                String uniqueId = appInfo.getUniqueId();
                Logger.i(TAG, "onAppOpen uniqueId: " + uniqueId);
                ReportAdListener reportAdListener = getReportListener(uniqueId);
                if (reportAdListener != null) {
                    // App open always reports the fixed code 15, with extra info taken from the
                    // cache rather than from the caller.
                    reportAdListener.onReport(15, adCache.getProductCreative(uniqueId),
                            adCache.getExtInfo(appInfo.getUniqueId()), uniqueId);
                }
            }

            @Override
            public void onStatusChanged(AdAppStatus appStatus, AdAppInfo appInfo) {
                if (appInfo == null || appStatus == null) {
                    return;
                }

                String uniqueId = appInfo.getUniqueId();
                ReportAdListener reportAdListener = getReportListener(uniqueId);
                Logger.i(TAG, "onStatusChanged uniqueId: " + uniqueId + " ,appStatus: " + appStatus);
                // A second DOWNLOADCANCELLED for an ad already recorded as cancelled is dropped,
                // so the cancel is reported once. This guard applies only when a listener exists;
                // otherwise the state is simply rewritten.
                if (reportAdListener != null && appStatus == AdAppStatus.DOWNLOADCANCELLED
                        && adCache.getDownloadState(uniqueId) == appStatus) {
                    return;
                }
                // State is cached before reporting, even when no listener is found, so the
                // duplicate-cancel check above still sees it on a later event.
                adCache.setDownloadState(uniqueId, appStatus);
                doDownloadReport(appStatus, uniqueId, reportAdListener);
            }

            @Override
            public void onDownloadProgress(AdAppInfo appInfo, int progress) {
                // Do nothing
            }
        });
    }

    public void onAdSeekReport(@Nullable String source, @NonNull PreCheckResult adSeekInfo) {
        ReportAdListener adListener = getReportListenerBySource(source);
        if (adListener == null) {
            Logger.w(TAG, "adListener == null");
            return;
        }
        adListener.onAdSeekReport(adSeekInfo);
    }

    public void onErrorReportBySource(@Nullable String source, @NonNull PpsAdErrorInfo errorInfo) {
        ReportAdListener adListener = getReportListenerBySource(source);
        if (adListener == null) {
            Logger.w(TAG, "adListener == null");
            return;
        }
        adListener.onErrorReport(errorInfo);
    }

    /**
     * Here extInfo comes from the caller rather than the cache, unlike the status and app-open
     * reports.
     */
    public void onReport(String uniqueId, int eventType, @Nullable String extInfo) {
        ReportAdListener reportAdListener = getReportListener(uniqueId);
        if (reportAdListener == null) {
            return;
        }
        reportAdListener.onReport(eventType, adCache.getProductCreative(uniqueId), extInfo, uniqueId);
    }

    /**
     * The first argument is used as a source key, not looked up in the cache. The event goes out
     * with a null creative and a null unique id.
     */
    public void onReportBySource(@Nullable String uniqueId, int eventType, String extInfo) {
        ReportAdListener reportAdListener = getReportListenerBySource(uniqueId);
        if (reportAdListener == null) {
            Logger.w(TAG, "adListener == null");
            return;
        }
        reportAdListener.onReport(eventType, null, extInfo, null);
    }

    @Override
    public void registerReportListener(@Nullable String source, @Nullable ReportAdListener reportAdListener) {
        if (source == null) {
            Logger.e(TAG, "source is null");
            return;
        }
        // Passing a null listener acts as unregistering the source.
        if (reportAdListener == null) {
            reportAdListeners.remove(source);
            return;
        }
        reportAdListeners.put(source, reportAdListener);
    }

    @Override
    public void unRegisterReportListener(@Nullable String source) {
        if (source == null) {
            Logger.e(TAG, "source is null");
            return;
        }
        reportAdListeners.remove(source);
    }
}

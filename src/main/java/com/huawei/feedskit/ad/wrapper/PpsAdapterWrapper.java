/*
 * Connects ads cached in AdCache to an ad SDK adapter and its download manager: each public method
 * looks up the cached INativeAd by uniqueId, then forwards clicks, impressions, feedback, close
 * and the detail, permission and privacy pages, or issues a download command. Download commands
 * first store extInfo and often a from flag in the cache. The constructor registers one
 * AdAppDownloadListener on PpsAdDownloadManager. That listener throttles progress and writes state
 * through AdDataProvider and AdDownloadProvider on the db executor. It reports a download start
 * through AdReportImpl unless the cache shows the start was already handled, and relays every
 * event to DownloadListenerManager. The cache flags (task started, from, task exist) and
 * updateTimeMap are the state that the commands and callbacks share.
 */
package com.huawei.feedskit.ad.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdAppDownloadListener;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.database.AdDataProvider;
import com.huawei.feedskit.ad.database.AdDownloadProvider;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.ad.database.entities.AdDataUtils;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.ad.impl.AdReportImpl;
import com.huawei.feedskit.ad.pps.PpsAdDownloadManager;
import com.huawei.feedskit.ad.pps.api.PpsAdapter;
import com.huawei.feedskit.ad.repository.AdCache;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;
import com.huawei.openalliance.ad.inter.data.IAd;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class PpsAdapterWrapper {
    private static final String TAG = "PpsAdapterWrapper";

    /**
     * 下载处理
     */
    @NonNull
    private final PpsAdDownloadManager ppsAdDownloadManager = PpsAdDownloadManager.getInstance();

    /**
     * Holds one download row (PpsAdRecord) per app. Rows are looked up and deleted by package name
     * and updated with state, progress and completion time.
     */
    @NonNull
    private final AdDownloadProvider adDownloadProvider = AdDownloadProvider.instance();

    /**
     * Per-uniqueId ad state that nearly every method reads: the INativeAd, creative, source,
     * extInfo, the from flag and the task-started and task-exist flags.
     */
    @NonNull
    private final AdCache adCache;

    /**
     * Receives the download-start report that the listener sends, with report type 2 and the
     * cached extInfo.
     */
    @NonNull
    private final AdReportImpl adReport;

    /**
     * Not final: setPpsAdapter replaces it, and later forwarding calls go to the new adapter.
     */
    @NonNull
    private PpsAdapter ppsAdapter;

    /**
     * Time in epoch milliseconds when the last progress update for each package name was
     * forwarded. A missing entry lets the next update through. It is a ConcurrentHashMap, so the
     * listener callbacks can read and write it without a lock.
     */
    @NonNull
    private final Map<String, Long> updateTimeMap = new ConcurrentHashMap<>();

    public PpsAdapterWrapper(
            @NonNull AdCache adCache, @NonNull AdReportImpl adReport, @NonNull PpsAdapter ppsAdapter) {
        this.adCache = adCache;
        this.adReport = adReport;
        this.ppsAdapter = ppsAdapter;
        // Each construction calls addAppDownloadListener again, so the manager singleton gets one
        // more listener for every wrapper built.
        initAppDownloadListener();
    }

    /**
     * Every download callback from the manager passes through this anonymous listener. DB writes
     * are queued on the db executor, UI notification goes through DownloadListenerManager, and
     * notifyDownloadStart decides whether a DOWNLOADING status is a new start.
     */
    private void initAppDownloadListener() {
        PpsAdDownloadManager.getInstance()
                .addAppDownloadListener(
                        new AdAppDownloadListener() {
                            // Resolves false when the start was already handled and true when a
                            // new start is recorded. It treats the download as ongoing when the
                            // APK is not installed, the ad is still cached and the stored row has
                            // a start time above 0. Only if the task is also flagged as started
                            // does it stop early. Otherwise it flags the task, sends the report,
                            // writes states 2 and 12, and notifies listeners when no row existed.
                            private Promise<Boolean> notifyDownloadStart(@NonNull AdAppInfo appInfo) {
                                String uniqueId = appInfo.getUniqueId();
                                // Without a uniqueId no cache entry or report can be addressed, so
                                // the promise fails and the DOWNLOADING handler does nothing
                                // further.
                                if (uniqueId == null || StringUtils.isEmpty(uniqueId)) {
                                    Logger.e(TAG, "notifyDownloadStart: uniqueId is null");
                                    return Promise.fail();
                                }

                                // A null package name becomes empty, so the installed check and
                                // the DB query still run.
                                String packageName = Optional.ofNullable(appInfo.getPackageName()).orElse("");
                                boolean targetApkExist =
                                        PackageUtils.isTargetApkExist(
                                                ContextUtils.getApplicationContext(), packageName);
                                // When there is no stored row, startTime is 0, which forces
                                // isDownloading to false.
                                PpsAdRecord ppsAdRecord = adDownloadProvider.queryByPackageName(packageName);
                                long startTime = ppsAdRecord == null ? 0 : ppsAdRecord.getStartTime();
                                // Example: APK not installed, ad cached, row startTime 5000 gives
                                // true. If the APK is installed, or the row is absent, the result
                                // is false.
                                boolean isDownloading =
                                        !targetApkExist && adCache.isContain(uniqueId) && startTime > 0;

                                Logger.i(
                                        TAG,
                                        String.format(
                                                Locale.ENGLISH,
                                                "targetApkExist: %s, startTime: %s, isDownloading: %s",
                                                targetApkExist,
                                                startTime,
                                                isDownloading));

                                // start already reported for this task
                                if (adCache.isTaskStarted(uniqueId) && isDownloading) {
                                    // Resolving false makes the DOWNLOADING handler call
                                    // notifyDownloading instead of treating this as a new start.
                                    return Promise.success(false);
                                }

                                // The flag is set before the report, so a later DOWNLOADING
                                // callback for the same uniqueId takes the early return above
                                // while the download is still running.
                                adCache.setTaskStarted(uniqueId);
                                adReport.onReport(uniqueId, 2, adCache.getExtInfo(uniqueId));

                                ThreadUtils.runOnUiThread(
                                        () -> {
                                            // The check uses the row captured before the inserts
                                            // below. notifyDownloadStarted therefore fires only
                                            // for a package that had no download row when the
                                            // query ran.
                                            if (ppsAdRecord != null) {
                                                return;
                                            }
                                            DownloadListenerManager.getInstance().notifyDownloadStarted(appInfo);
                                        });
                                // State 2 takes updateDB's insert branch (ad record plus a new
                                // download row). State 12 then falls to the default branch and
                                // writes that state onto the package's row.
                                updateDB(appInfo, 2);
                                updateDB(appInfo, 12);
                                // True tells the DOWNLOADING handler the start was recognized, so
                                // it skips notifyDownloading.
                                return Promise.success(true);
                            }

                            @Override
                            public void onDownloadProgress(AdAppInfo appInfo, int progress) {
                                if (appInfo == null) {
                                    Logger.e(TAG, "appInfo is null");
                                    return;
                                }
                                Logger.i(
                                        TAG,
                                        "onDownloadProgress"
                                                + " uniqueId: "
                                                + appInfo.getUniqueId()
                                                + ","
                                                + "packageName: "
                                                + appInfo.getPackageName()
                                                + " ,"
                                                + "progress: "
                                                + progress);

                                // A package with no entry yields 0, which marks its first update.
                                long lastUpdateTime =
                                        Optional.ofNullable(updateTimeMap.getOrDefault(appInfo.getPackageName(), null))
                                                .orElse(0L);
                                long nowTime = System.currentTimeMillis();

                                /**
                                 * lastUpdateTime == 0 for first state change;
                                 * progress < 100 && nowTime - lastUpdateTime < 500
                                 * too frequently;
                                 */
                                if (lastUpdateTime == 0) {
                                    updateTimeMap.put(appInfo.getPackageName(), nowTime);
                                } else {
                                    // Example: last update at 1000 ms, now 1300 ms, progress 40:
                                    // dropped. Progress 100 passes regardless of timing, so
                                    // completion is never held back.
                                    if (progress < 100 && nowTime - lastUpdateTime < 500L) {
                                        return;
                                    }
                                    // computeIfPresent does not re-add an entry, so one removed in
                                    // the meantime by a PAUSE, DOWNLOADED or DOWNLOADFAILED status
                                    // stays absent.
                                    updateTimeMap.computeIfPresent(appInfo.getPackageName(), (key, value) -> nowTime);
                                }
                                updateProgress(appInfo, progress);
                                DownloadListenerManager.getInstance().notifyDownloadProgress(appInfo, progress);
                            }

                            @Override
                            public void onStatusChanged(AdAppStatus adAppStatus, AdAppInfo appInfo) {
                                if (appInfo == null || adAppStatus == null) {
                                    return;
                                }
                                Logger.i(
                                        TAG,
                                        "onStatusChanged"
                                                + " uniqueId: "
                                                + appInfo.getUniqueId()
                                                + " ,"
                                                + "appStatus: "
                                                + adAppStatus);

                                FeedsKitExecutors.instance()
                                        .db()
                                        .submit(
                                                () -> {
                                                    // A cancel deletes the package's download row. Any
                                                    // other status is mapped by AdDataUtils.getState and
                                                    // handed to updateDB, which drops -1.
                                                    if (adAppStatus == AdAppStatus.DOWNLOADCANCELLED) {
                                                        adDownloadProvider.delete(
                                                                Optional.ofNullable(appInfo.getPackageName()).orElse(""));
                                                    } else {
                                                        updateDB(appInfo, AdDataUtils.getState(adAppStatus));
                                                    }
                                                });

                                // Only DOWNLOAD, DOWNLOADFAILED and DOWNLOADCANCELLED actually
                                // reset anything. See resetTaskStarted.
                                resetTaskStarted(
                                        adAppStatus, Optional.ofNullable(appInfo.getPackageName()).orElse(""));
                                DownloadListenerManager.getInstance().notifyState(appInfo, adAppStatus);
                                switch (adAppStatus) {
                                    // Statuses that halt or end a transfer clear the throttle
                                    // entry, so the next progress update for that package passes
                                    // at once.
                                    case PAUSE:
                                    case DOWNLOADED:
                                    case DOWNLOADFAILED:
                                        updateTimeMap.remove(appInfo.getPackageName());
                                        break;
                                    case DOWNLOADING:
                                        // The start check reads the DB, so it runs on the db
                                        // executor. notifyDownloading fires only when the promise
                                        // succeeds with code 0 and resolves false.
                                        FeedsKitExecutors.instance().db()
                                                .submit(
                                                        () -> {
                                                            notifyDownloadStart(appInfo)
                                                                    .thenAccept(
                                                                            result -> {
                                                                                // A failed promise, for example from a missing
                                                                                // uniqueId, ends here with no notification.
                                                                                if (result.getCode() != 0) {
                                                                                    return;
                                                                                }
                                                                                boolean recognize =
                                                                                        Optional.ofNullable(result.getResult())
                                                                                                .orElse(false);
                                                                                if (recognize) {
                                                                                    Logger.i(TAG, "Download start is recognized.");
                                                                                    return;
                                                                                }
                                                                                DownloadListenerManager.getInstance()
                                                                                        .notifyDownloading(appInfo);
                                                                            });
                                                        });
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onUserCancel(@NonNull AdAppInfo adAppInfo) {
                                // A user cancel follows the DOWNLOADCANCELLED path: the row is
                                // deleted, task flags and from are reset, and listeners are told.
                                onStatusChanged(AdAppStatus.DOWNLOADCANCELLED, adAppInfo);
                            }

                            // App-open callbacks are accepted and ignored.
                            @Override
                            public void onAppOpen(AdAppInfo adAppInfo) {}

                            @Override
                            public void onAppOpen(String packageName) {}
                        });
    }

    /**
     * Stores a snapshot of the cached ad under uniqueId and package name: the serialized
     * INativeAd, the creative as JSON, the source and the extInfo. Every caller in this class
     * reaches it from a task on the db executor, because addSingleRecordSync writes synchronously.
     */
    private void insertAdDataRecord(@NonNull AdAppInfo adAppInfo) {
        String uniqueId = adAppInfo.getUniqueId();
        String packageName = adAppInfo.getPackageName();

        if (adCache == null) {
            Logger.e(TAG, "adCache is null");
            return;
        }

        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);

        ProductCreative productCreative = adCache.getProductCreative(uniqueId);
        String source = adCache.getSource(uniqueId);
        String extInfo = adCache.getExtInfo(uniqueId);

        AdDataRecord adDataRecord =
                new AdDataRecord(
                        uniqueId,
                        packageName,
                        INativeAd.Converter.serialization(iNativeAd),
                        GsonUtils.instance().toJson(productCreative),
                        source,
                        extInfo);

        // openApp reads an AdDataRecord back through AdDataProvider by uniqueId when the ad is no
        // longer cached.
        AdDataProvider.getInstance().addSingleRecordSync(adDataRecord);
    }

    /**
     * needReplace is true only for state 2 with a cached from of "1". Example: state 2 with from
     * "0" inserts without replacing.
     */
    private void insertPpsAdRecord(@NonNull AdAppInfo appInfo, int state) {
        boolean needReplace = state == 2 && StringUtils.equals(adCache.getFrom(appInfo.getUniqueId()), "1");
        Logger.i(TAG, "needReplace when state change " + needReplace);
        insertPpsAdRecord(appInfo, needReplace);
    }

    /**
     * For DOWNLOAD, DOWNLOADFAILED and DOWNLOADCANCELLED, it clears the started flag of every ad
     * record stored for the package, so several ads for the same app are all reset. Any other
     * status does nothing. The work runs on the db executor.
     */
    private void resetTaskStarted(AdAppStatus adAppStatus, String packageName) {
        if (adAppStatus == AdAppStatus.DOWNLOAD
                || adAppStatus == AdAppStatus.DOWNLOADFAILED
                || adAppStatus == AdAppStatus.DOWNLOADCANCELLED) {
            FeedsKitExecutors.instance()
                    .db()
                    .submit(
                            () -> {
                                Logger.i(TAG, "resetTaskStarted");
                                List<AdDataRecord> adDataRecords =
                                        AdDataProvider.getInstance().getRecordByPackageName(packageName);
                                // No stored records for the package means no cache flags to reset.
                                if (adDataRecords == null || ArrayUtils.isEmpty(adDataRecords)) {
                                    Logger.i(TAG, " resetTaskStarted list is null");
                                    return;
                                }

                                for (AdDataRecord adDataRecord : adDataRecords) {
                                    if (adDataRecord == null) {
                                        continue;
                                    }
                                    Logger.i(TAG, "resetTaskStarted uniqueId : " + adDataRecord.getUniqueId());
                                    adCache.resetTaskStarted(adDataRecord.getUniqueId());
                                    // Only a cancel also resets from; failures and other terminal
                                    // statuses keep it.
                                    if (adAppStatus == AdAppStatus.DOWNLOADCANCELLED) {
                                        // 取消下载时才将lastFrom设置为0
                                        adCache.resetFrom(adDataRecord.getUniqueId());
                                    }
                                }
                            });
        }
    }

    /**
     * Maps a state code to DB writes. -1 is dropped. 3 stores the ad record, the manager's current
     * progress and the state. 4 stores the ad record and the state. 2 stores the ad record and
     * inserts a new download row. 6 only stamps the completion time. Any other code updates the
     * row's state.
     */
    private void updateDB(@NonNull AdAppInfo appInfo, int state) {
        if (state == -1) {
            return;
        }
        switch (state) {
            case 3:
                // Progress comes from the download manager for the cached ad, so it reflects the
                // manager's view at the moment of this status change.
                int progress =
                        getDownloadProgress(ContextUtils.getApplicationContext(), appInfo.getUniqueId());
                insertAdDataRecord(appInfo);
                adDownloadProvider.updateProgressAndAppInfo(appInfo, progress);
                adDownloadProvider.updateStateAndAppInfo(appInfo, state);
                break;
            case 4:
                insertAdDataRecord(appInfo);
                adDownloadProvider.updateStateAndAppInfo(appInfo, state);
                break;
            case 2:
                insertAdDataRecord(appInfo);
                insertPpsAdRecord(appInfo, state);
                break;
            case 6:
                adDownloadProvider.updateCompleteTime(appInfo, System.currentTimeMillis());
                break;
            default:
                adDownloadProvider.updateStateAndAppInfo(appInfo, state);
                break;
        }
    }

    /**
     * Queued on the db executor, so the caller (the progress callback) does not wait on the DB.
     */
    private void updateProgress(@NonNull AdAppInfo appInfo, int progress) {
        FeedsKitExecutors.instance()
                .db()
                .submit(() -> adDownloadProvider.updateProgressAndAppInfo(appInfo, progress));
    }

    /**
     * The manager's cancel is issued even when no ad is cached. Writing state 5 and calling
     * notifyDownloadCancel happen only when both the ad and its AppInfo exist.
     */
    public void cancelDownload(
            @Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null) {
            Logger.w(TAG, "cancelDownload: context is null.");
            return;
        }

        // extInfo is stored before the SDK call, so listener reports for this ad read the value
        // given here.
        adCache.setExtInfo(uniqueId, extInfo);
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        ppsAdDownloadManager.cancelDownload(activity, iNativeAd);

        if (iNativeAd == null) {
            Logger.w(TAG, "cancelDownload: iNativeAd is null or downloadListeners is empty.");
            return;
        }
        AppInfo ppsAppInfo = iNativeAd.getAppInfo();
        if (ppsAppInfo == null) {
            Logger.w(TAG, "ppsAppInfo == null");
            return;
        }

        AdAppInfo adAppInfo = new AdAppInfo(ppsAppInfo);
        FeedsKitExecutors.instance()
                .db()
                .submit(
                        () -> updateDB(adAppInfo, 5));
        DownloadListenerManager.getInstance().notifyDownloadCancel(adAppInfo);
    }

    @Nullable
    public AdAppStatus getAppStatus(@Nullable Activity activity, @Nullable String uniqueId) {
        // The cached ad, possibly null, goes straight to the manager, which decides the result.
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        return ppsAdDownloadManager.getAppStatus(activity, iNativeAd);
    }

    public int getDownloadProgress(@Nullable Context context, String uniqueId) {
        // Also used by updateDB for state 3; a missing ad is passed through as null.
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        return ppsAdDownloadManager.getDownloadProgress(context, iNativeAd);
    }

    public void onAdClose(
            @Nullable Activity activity,
            @Nullable String uniqueId,
            @Nullable List<String> keyWords,
            @Nullable String extInfo) {
        // With no cached ad nothing is sent to the adapter; otherwise keyWords go to the current
        // ppsAdapter.
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "onAdClose: iNativeAd is null.");
            return;
        }
        ppsAdapter.onAdClose(activity, iNativeAd, keyWords);
    }

    /**
     * Returns false without calling the adapter when no ad is cached. Otherwise it returns the
     * adapter's result for the ad's feedback entries of the given type.
     */
    public boolean onFeedback(@Nullable Context context, @NonNull String uniqueId, int eventType) {
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "onFeedback: iNativeAd is null.");
            return false;
        }

        List<FeedbackInfo> feedBackInfoList = iNativeAd.getFeedbackInfoList();
        List<FeedbackInfo> copyFeedbackInfoList = new ArrayList<>();
        if (feedBackInfoList != null) {
            // Example: entries of types 1, 2 and 2 with eventType 2 leave the two type-2 entries.
            // A null list sends an empty one.
            copyFeedbackInfoList =
                    feedBackInfoList
                            .stream()
                            .filter(s -> s.getType() == eventType)
                            .collect(Collectors.toList());
        }

        return ppsAdapter.onFeedback(context, iNativeAd, eventType, copyFeedbackInfoList);
    }

    /**
     * Starts the ad's download through the manager with from set to "1". A cached ad is used at
     * once. Otherwise the ad is rebuilt from the stored AdDataRecord on the db executor and
     * started there, so in that case the Activity is used off the calling thread.
     */
    public void openApp(@Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null) {
            Logger.w(TAG, "openApp: context is null.");
            return;
        }

        adCache.setExtInfo(uniqueId, extInfo);
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd != null) {
            adCache.setFrom(uniqueId, "1");
            ppsAdDownloadManager.startDownload(activity, iNativeAd);
            return;
        }
        FeedsKitExecutors.instance()
                .db()
                .submit(
                        () -> {
                            AdDataRecord adDataRecord =
                                    AdDataProvider.getInstance().getPpsAdDataByUniqueId(uniqueId);
                            if (adDataRecord == null) {
                                Logger.i(TAG, "openApp record == null");
                                return;
                            }

                            // A record that yields no PpsAdData stops the request with only a log
                            // line.
                            PpsAdData adData = adDataRecord.transToPpsAdData();
                            if (adData == null) {
                                Logger.i(TAG, "openApp adData == null");
                                return;
                            }

                            INativeAd iNativeAd1 = adData.getINativeAd();
                            adData.setFrom("1");
                            // Caching the rebuilt ad, with from already "1", lets later commands
                            // and listener callbacks find it by uniqueId.
                            adCache.setAdData(uniqueId, adData);
                            ppsAdDownloadManager.startDownload(activity, iNativeAd1);
                        });
    }

    public void pauseDownload(@Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null) {
            Logger.w(TAG, "pauseDownload: context is null.");
            return;
        }

        adCache.setExtInfo(uniqueId, extInfo);
        // Unlike most commands, a missing ad is not checked here; the manager receives null.
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        ppsAdDownloadManager.pauseDownload(activity, iNativeAd);
    }

    public boolean recordImpressionEvent(
            @Nullable Activity activity, @Nullable String uniqueId) {
        // Returns false when no ad is cached, otherwise the adapter's result.
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "recordImpressionEvent: iNativeAd is null.");
            return false;
        }

        return ppsAdapter.recordImpressionEvent(activity, iNativeAd);
    }

    public boolean recordShowStartEvent(@Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        // Same contract as recordImpressionEvent, but records the show-start event; extInfo is not
        // stored here.
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "recordShowStartEvent: iNativeAd is null.");
            return false;
        }

        return ppsAdapter.recordShowStartEvent(activity, iNativeAd);
    }

    public void resumeDownload(
            @Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null) {
            Logger.w(TAG, "resumeDownload: context is null.");
            return;
        }

        // from is set to "1" before the lookup, so it changes even when no ad is cached.
        adCache.setExtInfo(uniqueId, extInfo);
        adCache.setFrom(uniqueId, "1");
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "resumeDownload: iNativeAd is null.");
            return;
        }

        boolean isResumed = ppsAdDownloadManager.resumeDownload(activity, iNativeAd);
        // A failed resume reaches listeners as notifyDownloadResumeFailed only when the ad carries
        // AppInfo.
        if (!isResumed) {
            Optional.ofNullable(iNativeAd.getAppInfo())
                    .ifPresent(
                            s ->
                                    DownloadListenerManager.getInstance()
                                            .notifyDownloadResumeFailed(new AdAppInfo(s)));
        }
    }

    /**
     * The download manager and the listener registered in the constructor are unaffected; only
     * adapter calls switch.
     */
    public void setPpsAdapter(@NonNull PpsAdapter ppsAdapter) {
        this.ppsAdapter = ppsAdapter;
    }

    public void showAppDetailPage(@Nullable Activity activity, @Nullable String uniqueId) {
        if (activity == null) {
            Logger.w(TAG, "showAppDetailPage: context is null.");
            return;
        }

        // Needs an Activity and a cached ad; either missing ends with a warning.
        IAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "showAppDetailPage: iNativeAd is null.");
            return;
        }

        iNativeAd.showAppDetailPage(activity);
    }

    public void showAppPermissionPage(@Nullable Activity activity, @Nullable String uniqueId) {
        if (activity == null) {
            Logger.w(TAG, "showAppPermissionPage: context is null.");
            return;
        }

        // Opens the ad app's permission page in a web view; it needs an Activity, a cached ad and
        // its AppInfo.
        IAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "showAppPermissionPage: iNativeAd is null.");
            return;
        }

        AppInfo ppsAppInfo = iNativeAd.getAppInfo();
        if (ppsAppInfo == null) {
            Logger.w(TAG, "showAppPermissionPage: iNativeAd is null.");
            return;
        }

        ppsAppInfo.showPermissionPageInWeb(activity);
    }

    public void showAppPrivacyPage(@Nullable Activity activity, @Nullable String uniqueId) {
        if (activity == null) {
            Logger.w(TAG, "showAppPrivacyPage: context is null.");
            return;
        }

        // Same checks as the permission page, then opens the privacy policy page.
        IAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "showAppPrivacyPage: iNativeAd is null.");
            return;
        }

        AppInfo ppsAppInfo = iNativeAd.getAppInfo();
        if (ppsAppInfo == null) {
            Logger.w(TAG, "showAppPrivacyPage: iNativeAd is null.");
            return;
        }

        ppsAppInfo.showPrivacyPolicyInWeb(activity);
    }

    /**
     * Listeners hear notifyDownloadCreated before the manager is called, and
     * notifyDownloadCreatedFailed if it refuses. On success, from becomes "1", the ad record and a
     * download row are written on the db executor, and the task is flagged as existing.
     */
    public void startDownload(@Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null) {
            Logger.w(TAG, "startDownload: context is null.");
            return;
        }
        adCache.setExtInfo(uniqueId, extInfo);

        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "startDownload: iNativeAd is null.");
            return;
        }

        AppInfo appInfo = iNativeAd.getAppInfo();
        if (appInfo == null) {
            Logger.e(TAG, "appInfo is null");
            return;
        }
        AdAppInfo adAppInfo = new AdAppInfo(appInfo);

        DownloadListenerManager.getInstance().notifyDownloadCreated(adAppInfo);
        boolean isOk = ppsAdDownloadManager.startDownload(activity, iNativeAd);
        if (isOk) {
            // The previous from is read before being overwritten. Example: previous "0" makes the
            // row insert replace an existing row; "1" does not.
            String lastFrom = adCache.getFrom(adAppInfo.getUniqueId());
            adCache.setFrom(uniqueId, "1");
            FeedsKitExecutors.instance()
                    .db()
                    .submit(
                            () -> {
                                insertAdDataRecord(adAppInfo);
                                insertPpsAdRecord(adAppInfo, StringUtils.equals(lastFrom, "0"));
                            }
                    );
            adCache.setTaskExist(uniqueId, true);
        } else {
            DownloadListenerManager.getInstance().notifyDownloadCreatedFailed(adAppInfo);
        }
    }

    public boolean triggerClick(
            @Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null) {
            Logger.w(TAG, "triggerClick: context is null.");
            return false;
        }

        adCache.setExtInfo(uniqueId, extInfo);
        // Returns false when there is no Activity or no cached ad, otherwise the adapter's click
        // result.
        INativeAd iNativeAd = adCache.getNativeAd(uniqueId);
        if (iNativeAd == null) {
            Logger.w(TAG, "triggerClick: iNativeAd is null.");
            return false;
        }

        return ppsAdapter.triggerClick(activity, iNativeAd);
    }

    /**
     * Builds a new download row with state 2, progress 0, start time now, the cached source (empty
     * when none) and the cached from. The start time above 0 is what notifyDownloadStart later
     * checks to decide a download is ongoing. needReplace is passed to the provider's insert.
     */
    private void insertPpsAdRecord(@NonNull AdAppInfo appInfo, boolean needReplace) {
        String source = adCache.getSource(appInfo.getUniqueId());
        PpsAdRecord ppsAdRecord = new PpsAdRecord();
        ppsAdRecord.setUniqueId(appInfo.getUniqueId());
        ppsAdRecord.setPackageName(appInfo.getPackageName());
        ppsAdRecord.setAppName(appInfo.getAppName());
        ppsAdRecord.setIconUrl(appInfo.getIconUrl());
        ppsAdRecord.setTotalLength(appInfo.getFileSize());
        ppsAdRecord.setSource(Optional.ofNullable(source).orElse(""));
        ppsAdRecord.setFrom(adCache.getFrom(appInfo.getUniqueId()));
        ppsAdRecord.setState(2);
        ppsAdRecord.setStartTime(System.currentTimeMillis());
        ppsAdRecord.setProgress(0);

        adDownloadProvider.insert(ppsAdRecord, needReplace);
    }
}

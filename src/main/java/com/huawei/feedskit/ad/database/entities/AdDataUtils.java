/*
 * Bridges the ad SDK's app status and the local download tables. getState maps an AdAppStatus to
 * the integer state stored in pps_ad_record. recoverDownloadTask walks every unfinished download
 * record and loads the matching ad data by package name. For each ad entry it asks
 * AdDownloadManager for the current status and progress, writes them back through
 * AdDownloadProvider, and reports installs through AdReportImpl. It then refills AdCache with
 * PpsAdData marked as an existing, started task.
 */
package com.huawei.feedskit.ad.database.entities;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdDownloadManager;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.database.AdDataProvider;
import com.huawei.feedskit.ad.database.AdDownloadProvider;
import com.huawei.feedskit.ad.impl.AdReportImpl;
import com.huawei.feedskit.ad.repository.AdCache;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;
import java.util.Optional;

/**
 * Helpers for ad download records.
 *
 */
public class AdDataUtils {
    private static final String TAG = "AdDataUtils";

    /**
     * Convert ad status to download progress status.
     * @param state AdAppStatus state
     * @return int
     */
    public static int getState(@Nullable AdAppStatus state) {
        // Null maps to -1, the same value as an unlisted status and the initial state of a new
        // PpsAdRecord, so -1 means no known state.
        if (state == null) {
            return -1;
        }
        int ret;
        // The results are stored state codes, not enum ordinals; for example PAUSE yields 3 and
        // INSTALLED yields 8, the value recoverDownloadTask writes directly for installed apps.
        switch (state) {
            case WAITING:
                ret = 10;
                break;
            case WAITING_FOR_WIFI:
                ret = 11;
                break;
            case PAUSE:
                ret = 3;
                break;
            case RESUME:
                ret = 4;
                break;
            case DOWNLOADED:
                ret = 6;
                break;
            case DOWNLOADFAILED:
                ret = 7;
                break;
            case INSTALL:
                ret = 13;
                break;
            case INSTALLING:
                ret = 14;
                break;
            case INSTALLED:
                ret = 8;
                break;
            case DOWNLOADING:
                ret = 12;
                break;
            case DOWNLOAD:
                ret = 9;
                break;
            case DOWNLOADCANCELLED:
                ret = 5;
                break;
            // Any other constant of the enum also falls back to -1.
            default:
                ret = -1;
                break;
        }
        return ret;
    }

    /**
     * Recover download task.
     * @param context Context context
     * @param adReport AdReportImpl
     * @param adCache AdCache
     */
    public static void recoverDownloadTask(Context context, @NonNull AdReportImpl adReport,
                                           @NonNull AdCache adCache) {
        // A single provider instance both reads the unfinished rows and writes the refreshed ones.
        AdDownloadProvider provider = AdDownloadProvider.instance();
        // The query runs on the database executor and the rest continues asynchronously once it
        // completes, so this method returns before any record is recovered.
        FeedsKitExecutors.instance().db().promise(provider::queryNotFinish).thenAcceptAsync(result -> {
            // Both the wrapper and its payload can be null; either case ends the recovery with
            // only a log line.
            if (result == null || result.getResult() == null) {
                Logger.e(TAG, "get records is null");
                return;
            }
            result.getResult().forEach(record -> {
                if (record == null) {
                    Logger.e(TAG, "record is null");
                    return;
                }
                String uniqueId = record.getUniqueId();
                String packageName = record.getPackageName();
                // Both keys are needed: the package name finds the ad data, and the unique id
                // decides whether this record may be updated.
                if (TextUtils.isEmpty(uniqueId) || TextUtils.isEmpty(packageName)) {
                    Logger.e(TAG, "uniqueId or packageName is null");
                    return;
                }
                // Several ad entries can share one package name; each is handled below, and their
                // unique ids may differ from the download record's.
                List<AdDataRecord> adDataRecordList = AdDataProvider.getInstance().getRecordByPackageName(packageName);
                if (adDataRecordList == null || ListUtil.isEmpty(adDataRecordList)) {
                    Logger.e(TAG, "adDataRecord list is null");
                    return;
                }
                adDataRecordList.forEach(adDataRecord -> {
                    if (adDataRecord == null) {
                        Logger.e(TAG, "adDataRecord is null");
                        return;
                    }
                    String tempUniqueId = adDataRecord.getUniqueId();
                    INativeAd iNativeAd = adDataRecord.getINativeAd();
                    ProductCreative productCreative = adDataRecord.getProductCreative();
                    String source = adDataRecord.getSource();
                    String extInfo = adDataRecord.getExtInfo();
                    // The status comes from the download manager for this ad entry, not from the
                    // stored state, so the stored row is refreshed from it.
                    AdAppStatus appStatus = AdDownloadManager.instance().getAppStatus(context, adDataRecord);
                    // Without a status or a decodable native ad the entry is skipped entirely,
                    // with no database write and no cache entry.
                    if (appStatus == null || iNativeAd == null) {
                        Logger.i(TAG, "appStatus or iNativeAd is null");
                        return;
                    }
                    Logger.i(TAG, "appStatus is " + appStatus);
                    // An installed app finishes the task: progress 100 and state 8, the same code
                    // getState gives for INSTALLED.
                    if (appStatus == AdAppStatus.INSTALLED) {
                        Logger.i(TAG, "app has install");
                        // Only the entry whose unique id equals the download record's writes and
                        // reports, so other entries for the same package leave the row untouched.
                        if (TextUtils.equals(uniqueId, tempUniqueId)) {
                            record.setProgress(100);
                            record.setState(8);
                            provider.update(record);

                            // report the status to ad system.
                            adReport.onReport(uniqueId, 8, extInfo);
                        }
                        // Installed entries are never put into the cache, whatever their unique
                        // id.
                        return;
                    }
                    // Example: a download record with unique id A and ad entries A and B for the
                    // same package. Only A refreshes progress and state, but both A and B reach
                    // the cache below.
                    if (TextUtils.equals(uniqueId, tempUniqueId)) {
                        // update progress to database
                        record.setProgress(AdDownloadManager.instance().getDownloadProgress(context, adDataRecord));
                        record.setState(getState(appStatus));
                        provider.update(record);
                    }
                    // Rebuilt from the decoded parts in the same way as
                    // AdDataRecord.transToPpsAdData, then flagged below as a task that already
                    // exists and has started.
                    PpsAdData data = new PpsAdData(iNativeAd, productCreative, source, extInfo);
                    // set isTaskExist for ad data
                    data.setTaskExist(true);
                    data.setTaskStarted(true);
                    // Keyed by the ad entry's own unique id, so matching and non-matching entries
                    // each get their own cache slot.
                    Optional.of(adCache).ifPresent(cache -> cache.setAdData(tempUniqueId, data));
                });
            });
        });
    }
}

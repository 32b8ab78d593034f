/*
 * Wraps the ad service's download and handler APIs for the feeds code. The constructor caches the
 * AdHandler once and registers a single PpsDownloadListener with the ad download service. Start,
 * pause and resume reject a missing activity or empty id before forwarding, while status and
 * progress queries forward directly. Package-name lookups run on the db executor and hand the
 * record, or null, to the callback on the UI thread.
 */
package com.huawei.feedskit.download.pps;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdHandler;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

public class PpsDownloadManager {
    private static final String TAG = "PpsAdDownloadManager";
    @NonNull
    private final AdHandler mHandler;
    @Nullable
    private PpsDownloadListener mPpsDownloadListener;

    public PpsDownloadManager() {
        mHandler = AdService.instance().getAdHandler();
        // Registering at construction means each manager listens from the start, so later
        // registerPpsDownloadListener calls on it only log.
        registerPpsDownloadListenerInner();
    }

    /**
     * Synchronized on this instance so two concurrent calls cannot both see null and register two
     * listeners.
     */
    private synchronized void registerPpsDownloadListenerInner() {
        if (mPpsDownloadListener != null) {
            Logger.i(TAG, "has register ppsDownloadListener");
            return;
        }
        mPpsDownloadListener = new PpsDownloadListener();
        AdService.instance().getAdDownload().registerDownloadListener(mPpsDownloadListener);
    }

    @Nullable
    public AdAppStatus getAppStatus(@Nullable Activity context, String ppsUniqueId) {
        return AdService.instance().getAdDownload().getAppStatus(context, ppsUniqueId);
    }

    public int getDownloadProgress(@Nullable Activity context, String ppsUniqueId) {
        return AdService.instance().getAdDownload().getDownloadProgress(context, ppsUniqueId);
    }

    public void openPpsApp(@Nullable Activity context, String ppsUniqueId, @Nullable String extInfo) {
        mHandler.openApp(context, ppsUniqueId, extInfo);
    }

    /**
     * A null activity or a null or empty id logs a warning and returns without reaching the
     * download service; resume and start use the same guard.
     */
    public void pauseDownload(@Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null || uniqueId == null || StringUtils.isEmpty(uniqueId)) {
            Logger.w(TAG, "activity or uniqueid is null");
            return;
        }
        AdService.instance().getAdDownload().pauseDownload(activity, uniqueId, extInfo);
    }

    public void queryDownloadInfoByPkgName(@Nullable String packageName, @NonNull Action1<PpsAdRecord> action) {
        FeedsKitExecutors.instance().db().submit(() -> {
            // Even the empty-name path answers through the UI thread, so the callback runs on the
            // UI thread on every path that reaches it.
            if (packageName == null || StringUtils.isEmpty(packageName)) {
                Logger.w(TAG, "packageName is empty");
                ThreadUtils.postOnUiThread(() -> action.call(null));
                return;
            }
            Promise<PpsAdRecord> promise =
                AdService.instance().getAdDownloadDB().queryByPackageName(packageName);
            // A null promise from the database layer is reported as a null record rather than
            // leaving the callback uncalled.
            if (promise == null) {
                Logger.w(TAG, "PpsAdRecord not find");
                ThreadUtils.postOnUiThread(() -> action.call(null));
                return;
            }
            promise.thenAccept(result -> {
                // The promise yields a wrapper: a null wrapper gives null, otherwise getResult()
                // unwraps the PpsAdRecord.
                ThreadUtils.postOnUiThread(() -> action.call(result == null ? null : result.getResult()));
            });
        });
    }

    /**
     * Idempotent for this instance, because the inner method returns early once a listener is set.
     */
    public void registerPpsDownloadListener() {
        registerPpsDownloadListenerInner();
    }

    public void resumeDownload(@Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null || uniqueId == null || StringUtils.isEmpty(uniqueId)) {
            Logger.w(TAG, "activity or uniqueid is null");
            return;
        }
        AdService.instance().getAdDownload().resumeDownload(activity, uniqueId, extInfo);
    }

    public void startDownload(@Nullable Activity activity, @Nullable String uniqueId, @Nullable String extInfo) {
        if (activity == null || uniqueId == null || StringUtils.isEmpty(uniqueId)) {
            Logger.w(TAG, "activity or uniqueid is null");
            return;
        }
        AdService.instance().getAdDownload().startDownload(activity, uniqueId, extInfo);
    }

    /**
     * Returns the handler's own answer; no argument checks are made here.
     */
    public boolean triggerClick(@Nullable Activity context, String ppsUniqueId, @Nullable String extInfo) {
        return mHandler.triggerClick(context, ppsUniqueId, extInfo);
    }
}

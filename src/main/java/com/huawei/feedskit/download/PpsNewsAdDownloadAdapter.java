/*
 * Connects one ad card's app download to the PPS download controller and manager wrapper, and
 * turns their answers into (status, progress) pushes on the inherited change callback. saveInfo
 * must run first, because most methods read the card id and app info it stores and return early or
 * use an empty package name without them. Status and record lookups run off the caller's thread,
 * through the network-io executor or controller callbacks, and some results are posted back to the
 * UI thread. Click handlers choose between opening the installed app, handing the click to the
 * wrapper, resuming an existing task or starting a new one, and then report the click through
 * reportAdClickEvent.
 */
package com.huawei.feedskit.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.adapter.AppAdDownloadState;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.pps.PpsAdAppHelper;
import com.huawei.feedskit.download.pps.PpsAdDownloadController;
import com.huawei.feedskit.download.pps.PpsDownloadMgrWrapper;
import com.huawei.feedskit.download.pps.PpsObserver;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Optional;

/**
 * Manager the pps download task
 * <p>
 * Responsible for managing pps app download class.
 *
 */
public class PpsNewsAdDownloadAdapter extends DownloadAdAdapter {
    private static final String TAG = "PpsNewsAdDownloadAdapter";

    /**
     * current adCard id
     */
    protected @Nullable
    String mId;

    /**
     * Supplies the package name for download queries and report ext; when null, startAppDownload,
     * removeAdDownloadAndReport and the not-installed click path return early.
     */
    protected @Nullable
    AppInfo mAppInfo;

    /**
     * Passed to startPpsDownload as the int 1 when true and 0 when false.
     */
    protected boolean mIsCommentDetailAd;

    /**
     * Set by updateAdClickPos; fed into every report ext and every reportAdClickEvent call.
     */
    protected @Nullable
    String mAdClickPos;

    /**
     * Stays null until updateAdClickPos runs, so pause, resume and start build their ext with a
     * null value before that.
     */
    protected @Nullable
    String from;

    public PpsNewsAdDownloadAdapter(@Nullable Context context) {
        super(context);
    }

    /**
     * Returns 0 both when id or context is missing and when the controller reports no progress, so
     * callers cannot tell these apart.
     */
    private int getDownloadProgress() {
        int downloadProgress = 0;
        if (mId == null || StringUtils.isEmpty(mId) || mContext == null) {
            Logger.e(TAG, "current id is empty");
            return downloadProgress;
        }
        downloadProgress = PpsAdDownloadController.getInstance().getPpsDownloadProgress(mContext, mId);
        return downloadProgress;
    }

    @Nullable
    private String getPackageName() {
        // Gives an empty string rather than null when no app info is saved, so addObserver still
        // passes a package name.
        if (mAppInfo == null) {
            return "";
        } else {
            return mAppInfo.getPackageName();
        }
    }


    /**
     * Runs the status query on the network-io executor and resolves false for an empty id. For
     * example, a controller status of 6 resolves true and a status of 3 resolves false.
     */
    private Promise<Boolean> needResetInstallState(@Nullable String ppsUniqueId) {
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            if (ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId)) {
                Logger.e(TAG, "ppsUniqueId is null");
                return Boolean.FALSE;
            }
            int ppsAppStatus = PpsAdDownloadController.getInstance().getPpsAppStatus(mContext, ppsUniqueId);
            boolean isNeedResetState = ppsAppStatus == 1
                || ppsAppStatus == 6
                || ppsAppStatus == 7;
            return isNeedResetState;
        });
    }

    /**
     * Does nothing when no callback is set; it runs on whatever thread calls it and always passes
     * true as the third argument.
     */
    private void notifyUpdateDownloadProgress(int status, int progress) {
        Optional.ofNullable(mChangeCallback).ifPresent(callback -> {
            callback.updateDownload(status, progress, true);
        });
    }

    private void openPpsApp(@Nullable String clickLocation) {
        if (mId == null || StringUtils.isEmpty(mId)) {
            Logger.i(TAG, "id is null");
            return;
        }
        // The click action carries the click location, the package name (empty without app info)
        // and the fixed value "1".
        String ext = ApkAdReportUtils.getPpsReportExt(-1, null, null, new AdClickAction(clickLocation,
            "", mAppInfo != null ? mAppInfo.getPackageName() : "", "1"), null);
        PpsDownloadMgrWrapper.getInstance().openPpsApp(mContext, mId, ext);
    }

    private void queryPpsDownloadAndUpdateState() {
        if (mAppInfo == null) {
            Logger.e(TAG, "appInfo is null");
            return;
        }
        PpsAdDownloadController.getInstance().queryPpsDownloadByPkgName(mAppInfo.getPackageName(), result -> {
            // With no matching download record, the card is reset to status -1 with zero progress.
            if (result == null) {
                notifyUpdateDownloadProgress(-1, 0);
                return;
            }

            notifyUpdateDownloadProgress(AppAdDownloadState.convertPpsAdStatusToAppAdState(result.getState()),
                result.getProgress());
        });

    }

    /**
     * Shared by the single-item and all-items remove notifications; without app info the callback
     * gets no update.
     */
    private void removeAdDownloadAndReport(@Nullable InfoFlowRecord infoFlowRecord, int adStyle) {
        if (mAppInfo == null) {
            return;
        }
        Logger.i(TAG, "removeAdDownloadAndReport");
        if (isAppInstalled(mAppInfo, infoFlowRecord, mContext, adStyle)) {
            notifyUpdateDownloadProgress(6, 0);
        } else {
            notifyUpdateDownloadProgress(-1, 0);
        }
    }

    /**
     * Unlike openPpsApp, this hands the possibly null activity to the wrapper's triggerClick.
     */
    private void triggerClick(@Nullable Activity activity, @Nullable String clickLocation) {
        if (mId == null || StringUtils.isEmpty(mId)) {
            Logger.e(TAG, "ppsUniqueId is null");
            return;
        }
        String ext = ApkAdReportUtils.getPpsReportExt(-1, null, null, new AdClickAction(clickLocation,
            "", mAppInfo != null ? mAppInfo.getPackageName() : "", "1"), null);
        PpsDownloadMgrWrapper.getInstance().triggerClick(activity, mId, ext);
    }

    /**
     * Returns true only when a record exists and its converted state is neither 7 nor 6; in that
     * case it resumes the task. A converted state of 7 returns false, so startAppDownload starts a
     * fresh download instead.
     */
    private boolean tryResumeDownload(@Nullable PpsAdRecord ppsAdRecord,
        @Nullable String ppsUniqueId, int position) {
        if (ppsAdRecord == null) {
            return false;
        }
        int status = ppsAdRecord.getState();
        int downloadAdState = AppAdDownloadState.convertPpsAdStatusToAppAdState(status);
        if (downloadAdState != 7
            && downloadAdState != 6) {
            resumeAppAdDownload(ppsUniqueId, mAppInfo, position);
            return true;
        }

        return false;
    }

    @Override
    public void cancelAppDownloadTask(@NonNull String taskId) {

    }

    /**
     * The DownloadAdAppObserver argument is not used; only ppsObserver is registered, keyed by the
     * package name and mId saved through saveInfo.
     */
    @Override
    public void addObserver(DownloadAdAppObserver cb, PpsObserver ppsObserver) {
        PpsAdAppHelper.getInstance().addObserver(getPackageName(), mId, ppsObserver);
    }

    @Override
    public void updateAdClickPos(@NonNull String cardClickPos) {
        mAdClickPos = cardClickPos;
        // A click position of "1" sets from to "6"; any other value, including "2", sets it to
        // "1".
        if (TextUtils.equals(cardClickPos, "1")) {
            from = "6";
        } else {
            from = "1";
        }
    }

    @Override
    public void bindAdAppStatus(@Nullable InfoFlowRecord infoFlowRecord,
        @Nullable String downloadStatus, int adStyle) {

        // Checking installation first shows status 6 at once and skips the controller query for
        // apps that are already present.
        if (isAppInstalled(mAppInfo, infoFlowRecord, mContext, adStyle)) {
            notifyUpdateDownloadProgress(6, 0);
            Logger.i(TAG, " PPS App is Installed");
            return;
        }

        queryPpsDownloadAndUpdateState();
        Logger.i(TAG, " PPS App is not Installed");
    }

    @Override
    public void notifyDownloadItemRemove(@Nullable InfoFlowRecord infoFlowRecord, int adStyle) {
        removeAdDownloadAndReport(infoFlowRecord, adStyle);
    }

    @Override
    public void notifyDownloadStateChange(final @NonNull String id, final int downloadAdAppState) {
        // Progress is read for mId rather than for the id argument, on the network-io executor,
        // and the callback update is then posted to the UI thread.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            int downloadProgress = getDownloadProgress();
            ThreadUtils.postOnUiThread(() -> notifyUpdateDownloadProgress(downloadAdAppState, downloadProgress));
        });
    }

    @Override
    public void notifyDownloadAllRemove(@Nullable InfoFlowRecord infoFlowRecord, int adStyle) {
        removeAdDownloadAndReport(infoFlowRecord, adStyle);
    }

    @Override
    public void onClickForInstallFail(@Nullable final InfoFlowRecord infoFlowRecord,
        @Nullable final String clickLocation, final int position) {

        // Resolves asynchronously; a missing promise result leaves the card untouched.
        needResetInstallState(mId).thenAccept(result -> {
            if (result == null || result.getResult() == null) {
                return;
            }
            boolean isNeedResetState = result.getResult();
            // On the UI thread, a reset shows -1 and then reopens the app through the wrapper when
            // an id is saved.
            ThreadUtils.runOnUiThread(() -> {
                if (isNeedResetState) {
                    notifyUpdateDownloadProgress(-1, 0);
                    if (mId == null || StringUtils.isEmpty(mId)) {
                        return;
                    }
                    openPpsApp(clickLocation);
                }
            });

            // The click report goes to the db executor only when a reset happened, separately from
            // the UI post above.
            if (isNeedResetState) {
                FeedsKitExecutors.instance().db().submit(() -> {
                    reportAdClickEvent(infoFlowRecord, clickLocation, mAdClickPos, false);
                });
            }

        });



    }

    @Override
    public void onClickForInstallSuccess(@Nullable final InfoFlowRecord infoFlowRecord,
        final int adStyle, @Nullable final String clickLocation) {
        if (mContext == null) {
            Logger.e(TAG, "context is null");
            return;
        }

        int scene = getAdType(infoFlowRecord);
        Activity activity = ActivityUtils.getActivity(mContext);

        // Scene 3 skips the install check: it shows status 6 and hands the click to the wrapper
        // without reporting a click event here.
        if (scene == 3) {
            notifyUpdateDownloadProgress(6, 0);
            Logger.d(TAG, "AdCard click pos is (onClickForInstallSuccess): " + clickLocation);
            triggerClick(activity, clickLocation);
            return;
        }

        boolean isInstalled = isAppInstalled(mAppInfo, infoFlowRecord, mContext, scene);
        if (isInstalled) {
            notifyUpdateDownloadProgress(6, 0);
            // openPpsApp does not use the activity, yet a null activity still stops the open and
            // the report.
            if (activity == null || mId == null || StringUtils.isEmpty(mId)) {
                Logger.e(TAG, "activity or ppsUniqueId is null when open pps app");
                return;
            }
            openPpsApp(clickLocation);
            reportAdClickEvent(infoFlowRecord, clickLocation, mAdClickPos, false);
            return;
        }

        // not installed
        if (NewsAdUtils.isSupportCustomText(infoFlowRecord, isInstalled, AdStyleConfigUtil.getNativeGlobalAppBtnConfig())) {
            // When custom button text applies, the click goes to the wrapper and no click event is
            // reported from this method.
            triggerClick(activity, clickLocation);
            return;
        }

        if (mAppInfo == null) {
            Logger.i(TAG, "mAppInfo is null");
            return;
        }

        String packageName = mAppInfo.getPackageName();
        // The query result is not read; the callback only triggers the reset check, which shows 7
        // when true and -1 otherwise.
        PpsAdDownloadController.getInstance().queryPpsDownloadByPkgName(packageName, result -> {
            needResetInstallState(mId).thenAccept(resetInstallState -> {
                final boolean isNeedResetState = (resetInstallState != null) && (resetInstallState.getResult() != null)
                    && resetInstallState.getResult();
                ThreadUtils.runOnUiThread(() -> {
                    if (isNeedResetState) {
                        notifyUpdateDownloadProgress(7, 0);
                    } else {
                        notifyUpdateDownloadProgress(-1, 0);
                    }
                });
            });
        });
        // Reported right away, before the asynchronous queries above finish.
        reportAdClickEvent(infoFlowRecord, clickLocation, mAdClickPos, false);
    }

    @Override
    public void pauseAppAdDownload(final @Nullable String ppsUniqueId) {
        Logger.i(TAG, "pause pps app download");
        if (mContext == null) {
            Logger.e(TAG, "context is null");
            return;
        }

        // The ext carries the from value and click position set by updateAdClickPos.
        String extra = ApkAdReportUtils.getPpsReportExt(-1, null, from, null, mAdClickPos);
        PpsAdDownloadController.getInstance().pausePpsDownload(mContext, ppsUniqueId, extra);
    }

    @Override
    public void recordAddDownloadTask(@Nullable final String id, final int status,
        @NonNull final InfoFlowRecord infoFlowRecord, @Nullable final String adClickPos) {
        // A non-null id must match the saved card id; a null id passes this check.
        if ((id != null) && !(StringUtils.equals(id, mId))) {
            return;
        }

        // Status 10 records synchronously on the caller's thread. Any other status records on
        // network-io only when eventAdDao finds no existing entry for (id, 0), which prevents
        // duplicate records.
        if (status == 10) {
            recordAddDownloadTaskSync(id, infoFlowRecord, adClickPos);
        } else {
            FeedsKitExecutors.instance().networkIo().submit(() -> {
                if (NewsFeedDatabase.instance().eventAdDao().find(id, 0) != null) {
                    Logger.i(TAG, "eventAdRecord ha existed");
                    return;
                }
                recordAddDownloadTaskSync(id, infoFlowRecord, adClickPos);
            });
        }
    }

    @Override
    public void removeObserver(DownloadAdAppObserver observer) {
        // Removal is keyed by mId alone, while addObserver also used the package name.
        PpsAdAppHelper.getInstance().removeObserver(mId, observer);
    }

    @Override
    public void resumeAppAdDownload(final @Nullable String ppsUniqueId,
        @Nullable final AppInfo appInfo, final int position) {
        Logger.i(TAG, "resume pps app download");
        if (mContext == null) {
            Logger.e(TAG, "context is null");
            return;
        }

        // The appInfo and position arguments are not used; only the id and the ext reach the
        // controller.
        String extra = ApkAdReportUtils.getPpsReportExt(-1, null, from, null, mAdClickPos);
        PpsAdDownloadController.getInstance().resumePpsDownload(mContext, ppsUniqueId, extra);
    }

    @Override
    public void retryDownload(@Nullable final InfoFlowRecord infoFlowRecord, final int position,
        @Nullable final String clickLocation) {
        int scene = getAdType(infoFlowRecord);
        // An installed app shows status 6; otherwise the download restarts for the saved mId
        // through startAppDownload.
        if (isAppInstalled(mAppInfo, infoFlowRecord, mContext, scene)) {
            notifyUpdateDownloadProgress(6, 0);
            return;
        }

        startAppDownload(mId, position, infoFlowRecord, clickLocation);
    }

    @Override
    public void saveInfo(@Nullable String id, @Nullable AppInfo appInfo, boolean isCommentDetailAd) {
        // Overwrites all three fields, including with nulls, so a rebound card must call this
        // again before other methods.
        mId = id;
        mAppInfo = appInfo;
        mIsCommentDetailAd = isCommentDetailAd;
    }

    @Override
    public void startAppDownload(final @Nullable String ppsUniqueId, final int position,
        @Nullable final InfoFlowRecord infoFlowRecord, @Nullable final String clickLocation) {
        Logger.i(TAG, "startAppAdDownloadTask");
        if (mAppInfo == null) {
            Logger.i(TAG, "mAppInfo is null");
            return;
        }

        String packageName = mAppInfo.getPackageName();
        // The lookup callback decides whether to resume an existing task or start a new one; a
        // null infoFlowRecord with no resumable task returns before the report.
        PpsAdDownloadController.getInstance().queryPpsDownloadByPkgName(packageName, result -> {
            if (!tryResumeDownload(result, ppsUniqueId, position)) {
                if (infoFlowRecord == null) {
                    return;
                }
                FeedsKitExecutors.instance().networkIo().submit(() -> {
                    // The local int from shadows the field, so the ext reads the field explicitly
                    // through this.from.
                    int from = mIsCommentDetailAd ? 1 : 0;
                    String extra = ApkAdReportUtils.getPpsReportExt(-1, null, this.from, null, mAdClickPos);
                    PpsAdDownloadController.getInstance().startPpsDownload(mContext, infoFlowRecord, from, ppsUniqueId,
                        extra);
                });
            }
            // Reached after a resume and after a new start is submitted, so both paths report the
            // click.
            reportAdClickEvent(infoFlowRecord, clickLocation, mAdClickPos, false);
        });
    }
}

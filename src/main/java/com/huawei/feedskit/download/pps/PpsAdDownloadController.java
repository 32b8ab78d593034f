/*
 * Drives ad app downloads for feed records by resolving an Activity from the given Context and
 * handing start, pause, resume, status and progress requests to PpsDownloadMgrWrapper, keyed by
 * the unique id. Starting a download also stores auto-open info with
 * NewsFeedDownloadAutoOpenManager under the same id, after the download request is issued. The
 * status and progress queries return -1 when no Activity can be found. Status values are converted
 * to the app ad state scale before they are returned.
 */
package com.huawei.feedskit.download.pps;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.download.adapter.AppAdDownloadState;
import com.huawei.feedskit.download.autoopen.NewsFeedDownloadAutoOpenManager;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.AppAutoOpenInfo;

import java.util.Optional;

public class PpsAdDownloadController {
    private static final String TAG = "PpsAdDownloadController";
    @Nullable
    private static volatile PpsAdDownloadController instance;

    private PpsAdDownloadController() {

    }

    /**
     * Lazily created once; the private constructor makes this the only way to obtain an instance.
     */
    public static PpsAdDownloadController getInstance() {
        if (instance == null) {
            synchronized (PpsAdDownloadController.class) {
                if (instance == null) {
                    instance = new PpsAdDownloadController();
                }
            }
        }
        return instance;
    }

    /**
     * 启动下载
     */
    @SuppressWarnings("checkstyle:parameternumber")
    public void startPpsDownload(@Nullable Context context, @NonNull InfoFlowRecord infoFlowRecord,
                                 int adFromType, @Nullable String ppsUniqueId, @Nullable String extInfo) {
        // A null or empty id or a null context ends the call before any download work, so no
        // auto-open info is stored either.
        if (ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId) || context == null) {
            Logger.e(TAG, "ppsUniqueId is null when start download");
            return;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "current activity is null");
            return;
        }
        // The download request is issued first. The auto-open info is stored right after, keyed by
        // the same unique id, which the auto-open manager receives as the task id.
        PpsDownloadMgrWrapper.getInstance().startDownload(activity, ppsUniqueId, extInfo);
        addAppAutoInfoByConfig(infoFlowRecord, adFromType, ppsUniqueId);
    }

    /**
     * 暂停下载任务
     */
    public void pausePpsDownload(Context context, @Nullable String ppsUniqueId, @Nullable String extInfo) {
        // The id is validated before the Activity is resolved; either failure only logs and
        // returns.
        if (ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId)) {
            Logger.e(TAG, "ppsUniqueId is null");
            return;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "current activity is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().pauseDownload(activity, ppsUniqueId, extInfo);
    }

    /**
     * 恢复下载任务
     */
    public void resumePpsDownload(Context context, @Nullable String ppsUniqueId, @Nullable String extInfo) {
        Activity activity = ActivityUtils.getActivity(context);
        // Here the Activity is resolved before the id is checked, and both failures share one log
        // message.
        if (activity == null || ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId)) {
            Logger.e(TAG, "current activity or ppsUniqueId is null when resume pps download");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().resumeDownload(activity, ppsUniqueId, extInfo);
    }

    /**
     * ppsUniqueId 下载任务状态
     */
    @WorkerThread
    public int getPpsAppStatus(@Nullable Context context, @NonNull String ppsUniqueId) {
        // Returns -1 without asking the download manager when there is no context or no Activity.
        if (context == null) {
            Logger.e(TAG, "current context is null when resume pps download");
            return -1;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "current activity is null when resume pps download");
            return -1;
        }
        // The raw status from the download manager is mapped to app ad state values by
        // AppAdDownloadState before it is returned.
        int ppsState = PpsDownloadMgrWrapper.getInstance().getAppStatus(activity, ppsUniqueId);
        return AppAdDownloadState.convertPpsAdStatusToAppAdState(ppsState);
    }

    /**
     * ppsUniqueId 获取下载进度
     */
    @WorkerThread
    public int getPpsDownloadProgress(Context context, @NonNull String ppsUniqueId) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "current activity is null when resume pps download");
            return -1;
        }
        // Progress is passed through unchanged from the download manager; the -1 above means only
        // that no Activity was found.
        return PpsDownloadMgrWrapper.getInstance().getDownloadProgress(activity, ppsUniqueId);
    }

    /**
     * 按包名查询下载任务
     */
    public void queryPpsDownloadByPkgName(@Nullable String pkgName, Action1<PpsAdRecord> action) {
        // No Activity is needed here. The package name, possibly null, and the callback go
        // straight to the wrapper, which delivers results through action.
        PpsDownloadMgrWrapper.getInstance().queryDownloadByPkgName(pkgName, action);
    }

    /**
     * 更新资讯的自动开启
     */
    private void addAppAutoInfoByConfig(@NonNull InfoFlowRecord infoFlowRecord, int adFromType, String ppsUniqueId) {
        // Auto-open is recorded only when the record's app info supports opening after install;
        // the second argument, true, is passed to that check as given.
        boolean isOpenAfterFinished = NewsAdUtils.isSupportAutoOpenAfterInstall(
                NewsAdUtils.getAppInfo(infoFlowRecord), true);
        if (!isOpenAfterFinished) {
            Logger.i(TAG, "isSupportAutoOpenAfterInstall");
            return;
        }
        Logger.i(TAG, "adFromType is " + adFromType);
        AppAutoOpenInfo autoOpenInfo;
        // For adFromType 1, the URL is the original URL of the news item currently held by the
        // detail context. If the context, its current item or that URL is missing, an empty string
        // is used. Every other type uses the record's own URL.
        if (adFromType == 1) {
            String postUrl = Optional.ofNullable(NewsfeedDownloadPromptManager.instance()
                    .getNewsFeedDetailContext())
                    .map(NewsFeedDetailContext::getCurNewsFeedInfo).map(NewsFeedInfo::getOrgUrl).orElse("");
            autoOpenInfo = new AppAutoOpenInfo(adFromType, infoFlowRecord.getChannelId(), postUrl);
            NewsFeedDownloadAutoOpenManager.instance().setAppAutoInfoWithTaskId(ppsUniqueId, autoOpenInfo);
            return;
        }
        autoOpenInfo = new AppAutoOpenInfo(adFromType, infoFlowRecord.getChannelId(), infoFlowRecord.getUrl());
        NewsFeedDownloadAutoOpenManager.instance().setAppAutoInfoWithTaskId(ppsUniqueId, autoOpenInfo);
    }
}

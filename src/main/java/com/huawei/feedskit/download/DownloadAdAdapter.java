package com.huawei.feedskit.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.pps.PpsObserver;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

/**
 * 广告应用直接下载 Adapter
 */
public abstract class DownloadAdAdapter {
    private static final String TAG = "DownloadAdAdapter";
    @Nullable
    protected Context mContext;
    @Nullable
    protected DownloadStateChangeCallback mChangeCallback;

    /**
     * The context is stored as given and may be null, so subclasses must check it before use.
     */
    protected DownloadAdAdapter(@Nullable Context context) {
        this.mContext = context;
    }

    /**
     * 获取下载Adapter
     *
     * @param context    应用程序上下文
     * @param isPpsDload 是否为PPS下载
     * @return 广告下载Adapter
     */
    public static DownloadAdAdapter getDownloadAdapter(@Nullable Context context, boolean isPpsDload) {
        // Builds a new adapter on every call. PPS downloads get PpsNewsAdDownloadAdapter and all
        // others get DefaultNewsAdDownloadAdapter, each holding the same context.
        DownloadAdAdapter downloadAdAdapter;
        if (isPpsDload) {
            downloadAdAdapter = new PpsNewsAdDownloadAdapter(context);
        } else {
            downloadAdAdapter = new DefaultNewsAdDownloadAdapter(context);
        }
        return downloadAdAdapter;
    }

    /**
     * 回调下载完成Item点击事件
     *
     * @param state 下载状态
     * @param adClickLoc 下载位置点击的广告按钮
     */
    public abstract void onClickForInstallSuccess(
            @Nullable InfoFlowRecord infoFlowRecord, int state, @Nullable String adClickLoc);

    public abstract void onClickForInstallFail(
            @Nullable InfoFlowRecord infoFlowRecord, @Nullable String downloadId, int state);

    /**
     * 重试下载
     *
     * @param infoFlowRecord 广告应用信息记录
     * @param downloadId 下载状态
     * @param adClickLoc 下载位置
     */
    public abstract void retryDownload(
            @Nullable InfoFlowRecord infoFlowRecord, int downloadId,
            @Nullable String adClickLoc);

    /**
     * 获取广告类型
     *
     * @param infoFlowRecord 广告应用信息记录
     * @return 广告类型
     */
    protected int getAdType(@Nullable InfoFlowRecord infoFlowRecord) {
        // A null record logs an error and yields the fixed type 4 instead of delegating, so
        // callers always receive a value.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null ");
            return 4;
        }
        return NewsAdUtils.getAdType(infoFlowRecord);
    }


    /**
     * 检测应用是否安装
     *
     * @param appInfo 应用信息
     * @param infoFlowRecord 广告应用信息记录
     * @return 应用是否安装
     */
    protected boolean isAppInstalled(
            @Nullable AppInfo appInfo, @Nullable InfoFlowRecord infoFlowRecord, @Nullable Context context,
            int adType) {
        // FA ads count as installed before any package check, even when appInfo is supplied.
        if (NewsAdUtils.isFaAd(infoFlowRecord)) {
            Logger.i(TAG, "is fa ad no installation required, default installation status");
            return true;
        }
        // 检测应用是否安装
        if (appInfo == null) {
            // Without appInfo, the package name comes from the record's intent.
            String packageName = BaseNewsAdUtils.getPackageNameFromIntent(infoFlowRecord);
            boolean isTargetApkInstalled = PackageUtils.isTargetApkExist(context, packageName);
            // For ad type 3, an app reachable through the record's intent counts as installed even
            // when the package lookup fails.
            if (adType == 3) {
                return isTargetApkInstalled || (NewsAdUtils.isAppAvailableByIntent(infoFlowRecord));
            }
            return isTargetApkInstalled;
        } else {
            // With appInfo, only its package is checked and the record's intent is not consulted.
            return PackageUtils.isTargetApkExist(context,
                BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo));
        }
    }

    /**
     * 添加下载任务
     *
     * @param downloadId 下载Id
     * @param infoFlowRecord 广告下载信息
     * @param adClickLoc 广告点击位置
     */
    public abstract void startAppDownload(
            @Nullable String downloadId, int status, @Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String adClickLoc);

    /**
     * 添加下载任务(同步上报)
     *
     * @param downloadId 下载Id
     * @param infoFlowRecord 广告下载信息
     * @param adClickLoc 广告点击位置
     */
    protected void recordAddDownloadTaskSync(
            @Nullable String downloadId, @NonNull InfoFlowRecord infoFlowRecord, @Nullable String adClickLoc) {
        // TextUtils.equals accepts null. Only location "1" reports "6" as the third value; any
        // other location, including null, reports "1".
        if (TextUtils.equals(adClickLoc, "1")) {
            ApkAdReportUtils.recordAddDownloadTask(
                    downloadId, "1",
                    "6", infoFlowRecord, "", "");
        } else {
            ApkAdReportUtils.recordAddDownloadTask(
                    downloadId, "1",
                    "1", infoFlowRecord, "", "");
        }
    }

    /**
     * 记录添加下载任务
     *
     * @param downloadId 下载ID
     * @param status 下载状态
     * @param infoFlowRecord 广告下载信息
     * @param adClickLoc 广告点击位置
     */
    public abstract void recordAddDownloadTask(
            @Nullable String downloadId, int status, @NonNull InfoFlowRecord infoFlowRecord,
            @Nullable String adClickLoc);

    /**
     * 更新广告点击位置信息
     *
     * @param adClickLoc 广告点击位置
     */
    public abstract void updateAdClickPos(@NonNull String adClickLoc);

    /**
     * 绑定广告应用状态
     *
     * @param infoFlowRecord 广告应用信息记录
     * @param adClickLoc 广告点击位置
     * @param downloadStatus 下载状态
     */
    public abstract void bindAdAppStatus(@Nullable InfoFlowRecord infoFlowRecord, @Nullable String adClickLoc, int downloadStatus);

    /**
     * 记录广告点击事件(异步)
     *
     * @param infoFlowRecord 广告下载信息
     * @param adClickLoc 广告点击位置
     * @param adClickPos 广告点击入口
     */
    protected void reportAdClickEvent(
            @Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String adClickLoc, @Nullable String adClickPos, boolean needReportClickMonitor) {
        // The report runs on the db executor, so this returns before anything is sent. A null
        // record still queues a task that does nothing.
        FeedsKitExecutors.instance().db().submit(() -> {
            if (infoFlowRecord == null) {
                return;
            }
            Logger.d(TAG, "AdCard click pos is(startAppAdDownloadTask) : " + adClickLoc);
            // Each click gets a fresh UUID, and whether it counts as a button click is derived
            // from adClickLoc.
            ApkAdReportUtils.reportAdClickBoth(
                    infoFlowRecord, StringUtils.generateUUID(), adClickPos,
                    new AdClickAction(adClickLoc, "", "",
                            "1"),
                    BaseNewsAdUtils.isButtonClickLoc(adClickLoc), needReportClickMonitor);
        });
    }


    /**
     * 保存信息
     */
    public abstract void saveInfo(
            @Nullable String state, @Nullable AppInfo packageName, boolean downloadId);

    /**
     * 通知下载状态回调
     *
     * @param id 下载Id
     * @param downloadState 下载状态
     */
    public abstract void notifyDownloadStateChange(@NonNull String id, int downloadState);

    /**
     * 通知下载item remove
     *
     * @param infoFlowRecord 广告应用信息记录
     * @param downloadState 下载状态
     */
    public abstract void notifyDownloadItemRemove(@Nullable InfoFlowRecord infoFlowRecord, int downloadState);

    /**
     * 通知下载全部remove
     *
     * @param infoFlowRecord 广告应用信息记录
     * @param downloadState 下载状态
     */
    public abstract void notifyDownloadAllRemove(@Nullable InfoFlowRecord infoFlowRecord, int downloadState);

    /**
     * 暂停应用广告下载
     *
     * @param downloadId 下载Id
     */
    public abstract void pauseAppAdDownload(@Nullable String downloadId);

    /**
     * 恢复应用广告下载
     *
     * @param downloadUrl 下载地址
     * @param appInfo 应用信息
     * @param downloadId 下载tag
     */
    public abstract void resumeAppAdDownload(@Nullable String downloadUrl, @Nullable AppInfo appInfo, int downloadId);

    /**
     * 添加广告应用观察者
     *
     * @param downloadAdAppObserver 观察者
     */
    public abstract void addObserver(
            DownloadAdAppObserver downloadAdAppObserver, PpsObserver ppsObserver);

    /**
     * 移除广告应用观察者
     *
     * @param downloadAdAppObserver 观察者
     */
    public abstract void removeObserver(DownloadAdAppObserver downloadAdAppObserver);

    /**
     * 取消App广告任务
     *
     * @param downloadId 下载ID
     */
    public abstract void cancelAppDownloadTask(@NonNull String downloadId);

    /**
     * 设置状态通知回调
     *
     * @param callBack 状态回调
     */
    public void setDownloadChangeCallBack(@NonNull DownloadStateChangeCallback callBack) {
        // Replaces any earlier callback, since only one is held at a time.
        this.mChangeCallback = callBack;
    }

    /**
     * Receives download progress and status updates from the adapter.
     */
    public interface DownloadStateChangeCallback {
        /**
         * 刷新全部下载进度
         *
         * @param progress 下载进度
         * @param downloadStatus 下载状态
         * @param needNotify 是否需要通知Items全部刷新
         */
        void updateDownload(int progress, int downloadStatus, boolean needNotify);

        /**
         * 处理新闻广告
         */
        void handleNewsAd();
    }
}

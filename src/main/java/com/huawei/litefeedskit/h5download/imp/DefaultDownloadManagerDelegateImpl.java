/*
 * Connects the feeds download adapter to the hicloud DownloadManager. Tasks become DownloadRequest
 * objects and are enqueued, while pause, resume, cancel, remove and state changes are passed on by
 * the given id or URL. The constructor registers a DownloadTaskListenerImpl on the same manager
 * with the same database, so lifecycle events come back through that listener. Images are saved
 * either from bytes the caller already holds or, when there are none, through a network download
 * that may first ask the user on mobile data. Task lookups run on the FeedsKit db executor; the
 * asynchronous lookup merges the stored install state into the reported state and hands a
 * DownloadTask to the callback on the UI thread.
 */
package com.huawei.litefeedskit.h5download.imp;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.download.adapter.AppAdDownloadState;
import com.huawei.feedskit.download.adapter.DownloadManagerDelegate;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.DownloadRequestFactory;
import com.huawei.feedskit.download.utils.FileMimeTypeUtil;
import com.huawei.feedskit.download.utils.MobileDownloadUtils;
import com.huawei.feedskit.download.widget.MobileNetCheckDialog;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.h5download.DownloadManagerWrapper;

import java.util.Locale;

/**
 * H5下载的默认业务实现
 */
public class DefaultDownloadManagerDelegateImpl implements DownloadManagerDelegate {
    /**
     * API调用超时时间，单位ms
     */
    public static final int TIMEOUT_MS = 2000;

    private static final String LOG_TAG = "DefaultDownloadManagerDelegateImpl";
    /**
     * mimetype image前缀
     */
    private static final String IMAGE_MIME_PREFIX = "image/";
    /**
     * Shared with the registered listener, and read by queryTaskForCallback so that a stored app
     * install state can replace the plain download state.
     */
    @NonNull
    private final FeedsDatabase database;
    private final DownloadManager downloadManager;
    // 为true时，网络图片下载请求不显示通知
    private final boolean showNotification;

    /**
     * Each construction registers another listener on the manager obtained for this context, so
     * every delegate built adds its own listener.
     */
    public DefaultDownloadManagerDelegateImpl(Context context, boolean showNotification,
                                               @NonNull FeedsDatabase database) {
        downloadManager = DownloadManager.getInstance(context);
        downloadManager.registerDownloadListener(new DownloadTaskListenerImpl(database));

        this.showNotification = showNotification;
        this.database = database;
    }

    /**
     * The MIME type falls back to image/jpeg when the URL has no extension, when the extension
     * maps to no type, or when the mapped type is not an image/ type. For example, ".../a.png"
     * keeps image/png, while ".../a.php" yields null or a non-image type and so gets image/jpeg.
     */
    private void downloadImageFromNetwork(@Nullable String imgUrl, Context context) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(imgUrl);
        String mimeType = null;
        if (!TextUtils.isEmpty(extension)) {
            // Lower-casing with Locale.ENGLISH keeps the extension lookup the same on any device
            // locale.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
        }
        if (mimeType == null || TextUtils.isEmpty(mimeType)
                || !mimeType.toLowerCase(Locale.ENGLISH).startsWith(IMAGE_MIME_PREFIX)) {
            mimeType = "image/jpeg";
        }
        DownloadRequest request
                = DownloadRequestFactory.buildImageDownloadRequest(imgUrl, imgUrl, null, null, mimeType, -1, true);
        // A failed build or a null context makes the call return without enqueueing anything.
        if (request != null && context != null) {
            // The lp_img_net_ prefix sets network image requests apart from the lp_img_cache_
            // requests created in saveImage, and the UUID gives each call a new id.
            request.setRequestId("lp_img_net_" + StringUtils.generateUUID());
            if (showNotification) {
                request.setShowNotification(false);
            }

            // 默认发起方式
            request.setAllowNetworkType(1);

            // 移动网络需要提示用户
            if (NetworkUtils.isMobileConnected(context)) {
                // The positive choice raises the allowed network type from 1 to 2 before
                // enqueueing, the negative choice enqueues with 1, and dismissing enqueues
                // nothing. All three act on the same captured request.
                MobileDownloadUtils.ActionCallBack actionCallBack = new MobileDownloadUtils.ActionCallBack() {
                    @Override
                    public void positiveProc() {
                        request.setAllowNetworkType(2);
                        downloadManager.enqueue(request);
                    }

                    @Override
                    public void negativeProc() {
                        downloadManager.enqueue(request);
                    }

                    @Override
                    public void dismissProc() {
                    }
                };
                // The helper also receives the callback. The dialog is only built and shown, on
                // the UI thread, when the helper returns true; on this branch the method itself
                // never calls enqueue.
                if (MobileDownloadUtils.ifShowMobileCheckDialog(actionCallBack, false)) {
                    MobileNetCheckDialog mobileNetCheckDialog = new MobileNetCheckDialog(0L, false, actionCallBack);
                    ThreadUtils.runOnUiThread(() -> showMobileCheckDialog(mobileNetCheckDialog, context));
                }
            } else {
                downloadManager.enqueue(request);
            }
        }
    }

    private static BaseDialog showMobileCheckDialog(MobileNetCheckDialog dialog, Context context) throws Exception {
        return dialog.show(context);
    }

    /**
     * Callers of the asynchronous queryTaskByTaskId therefore get a null task when no request
     * matches the id.
     */
    private static void notifyRequestNotFound(Action1 callback) {
        Logger.i(LOG_TAG, "request is null");
        callback.call(null);
    }

    /**
     * Copies the request's fields into a DownloadTask carrying the merged state; appDownloadUrl is
     * used only to look up the saved origin path for setFrom. For AGD requests it adds the
     * package, icon, app name, install type and progress, and overwrites the total length and
     * source with the AGD request's values. If the cast yields null, the task keeps only the
     * common fields.
     */
    private static void deliverDownloadTask(DownloadRequest request, int appAdDownloadState,
                                            String appDownloadUrl, Action1 callback) {
        DownloadTask.Builder builder = new DownloadTask.Builder(request.getSource());

        String contentUri = DataUrlDownload.getFileUri(request.getStorageType(),
                request.getFilePath(),
                request.getContentUri());
        builder.setUrl(request.getUrl())
                .setTaskId(request.getRequestId())
                .setFileName(request.getFileName())
                .setPath(request.getFilePath())
                .setMimeType(request.getMimeType())
                .setContentUri(contentUri)
                .setState(appAdDownloadState)
                .setDownloadLength(request.getDownloadBytes())
                .setTotalLength(request.getTotalLength())
                .setStorageType(request.getStorageType())
                .setFrom(DownloadManagerWrapper.getInstance().getSavedPath(appDownloadUrl))
                .setReferer(request.getReferrer())
                .setEnableAgd(request.isEnableAgd());

        if (request.isEnableAgd()) {
            // 安全转换
            AgdDownloadRequest agdRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
            if (agdRequest != null) {
                builder.setPackageName(agdRequest.getPackageName())
                        .setAgdIconUrl(agdRequest.getIconUrl())
                        .setAppName(agdRequest.getAppName())
                        .setTotalLength(agdRequest.getTotalLength())
                        .setSource(agdRequest.getSource())
                        .setInstallType(agdRequest.getInstallType())
                        .setAgdProgress(agdRequest.getProgressNum());
            }
        }

        callback.call(builder.build());
    }

    /**
     * Runs on the db executor because it queries both the manager and the database. Both the
     * not-found result and the found result are posted to the UI thread, so the callback runs
     * there either way.
     */
    private void queryTaskForCallback(String requestId, Action1 callback) {
        DownloadRequest downloadRequest = downloadManager.queryByRequestId(requestId);
        if (downloadRequest == null) {
            ThreadUtils.postOnUiThread(() -> {
                notifyRequestNotFound(callback);
            });
            return;
        }
        // 下载已完成时，若数据库中记录了安装状态，则优先使用安装状态
        int appAdDownloadState;
        // The database is read only for state 16. With a record whose install state is 2, the task
        // reports convertInstallStateToAppAdState(2). With install state 3, or with no record, it
        // falls back to converting the download state.
        if (downloadRequest.getState() == 16) {
            AppDownloadAdRecord appDownloadAdRecord = database.appDownloadAdDao().findByGuid(requestId);
            if (appDownloadAdRecord != null) {
                int dbAppInstallState = appDownloadAdRecord.getInstallState();
                if (isInstallInProgress(dbAppInstallState)) {
                    appAdDownloadState = AppAdDownloadState.convertInstallStateToAppAdState(dbAppInstallState);
                } else {
                    appAdDownloadState = AppAdDownloadState.convertDownloadStateToAppAdState(
                            downloadRequest.getState());
                }
            } else {
                appAdDownloadState = AppAdDownloadState.convertDownloadStateToAppAdState(downloadRequest.getState());
            }
        } else {
            appAdDownloadState = AppAdDownloadState.convertDownloadStateToAppAdState(downloadRequest.getState());
        }

        ThreadUtils.postOnUiThread(() -> {
            deliverDownloadTask(downloadRequest, appAdDownloadState, requestId, callback);
        });
    }

    /**
     * Only install states 1, 2 and 4 take precedence; any other value, such as 0 or 3, leaves the
     * download state in charge.
     */
    private boolean isInstallInProgress(int dbAppInstallState) {
        return dbAppInstallState == 1 || dbAppInstallState == 2
                || dbAppInstallState == 4;
    }

    /**
     * The throwing signature lets this method serve as the body of the db executor promise in
     * queryTaskByTaskId.
     */
    private DownloadRequest queryRequestById(String requestId) throws Exception {
        return downloadManager.queryByRequestId(requestId);
    }

    /**
     * 添加下载任务
     */
    @Override
    public boolean addTask(DownloadTask task) {
        // Returns false for a null task or when the factory builds no request. Returning true only
        // means the request was handed to enqueue. Tasks with AGD enabled are built with
        // buildAgdDownloadRequest and all others with buildDownloadRequest.
        Logger.i(LOG_TAG, "addTask");

        if (task == null) {
            Logger.e(LOG_TAG, "task can not be null");
            return false;
        }

        DownloadRequest request;
        if (task.isEnableAgd()) {
            request = DownloadRequestFactory.buildAgdDownloadRequest(task);
        } else {
            request = DownloadRequestFactory.buildDownloadRequest(task);
        }

        if (request == null) {
            Logger.e(LOG_TAG, "buildDownloadItem failed");
            return false;
        }

        downloadManager.enqueue(request);

        return true;
    }

    /**
     * 取消下载任务
     *
     */
    @Override
    public void cancelTask(String appDownloadUrl) {
        // Both cancel calls get the same key, so an ordinary task and an AGD task are each
        // cancelled through one call.
        downloadManager.cancel(appDownloadUrl);
        downloadManager.cancelAgdTask(appDownloadUrl);
    }

    @Override
    @NonNull
    public FeedsDatabase getDataBase() {
        return database;
    }

    /**
     * 暂停下载任务
     *
     */
    @Override
    public void pauseTask(@Nullable String appDownloadUrl) {
        downloadManager.pause(appDownloadUrl);
    }

    /**
     * 查询任务，判断指定的包是否有对应的下载任务
     */
    @Override
    @Nullable
    public DownloadRequest queryTaskByPackageName(@Nullable String packageName, String appDownloadUrl) {
        Logger.i(LOG_TAG, "query task by package: " + packageName);
        return downloadManager.queryByPackageName(packageName, appDownloadUrl);
    }

    /**
     * 根据Id异步查询request item
     */
    @Override
    public void queryTaskByTaskId(@Nullable String appDownloadUrl, Action1<DownloadTask> action) {
        // Returns at once. The lookup runs on the db executor, and the action is called later on
        // the UI thread, with null when no request exists.
        FeedsKitExecutors.instance().db().submit(() -> {
            queryTaskForCallback(appDownloadUrl, action);
        });
    }

    /**
     * 从数据库删除记录
     *
     */
    @Override
    public void removeDataFromDB(String appDownloadUrl) {
        downloadManager.remove(appDownloadUrl);
    }

    /**
     * 继续下载任务
     *
     */
    @Override
    public void resumeTask(@Nullable String appDownloadUrl, int networkType) {
        downloadManager.resume(appDownloadUrl, networkType);
    }

    /**
     * 保存图片
     *
     */
    @Override
    public void saveImage(@Nullable String imgUrl, @Nullable byte[] content, Context context) {
        // Null or empty bytes switch to a network download of imgUrl, so callers may omit the
        // content.
        if (content == null || content.length == 0) {
            Logger.i(LOG_TAG, "saveImage bytes is null");
            downloadImageFromNetwork(imgUrl, context);
            return;
        }

        // The type is sniffed from the bytes themselves, not taken from the URL as in the network
        // path.
        String mimeType = FileMimeTypeUtil.getMimeTypeFromBytes(content);
        DownloadRequest request
                = DownloadRequestFactory.buildImageDownloadRequest(null, imgUrl, null, null, mimeType, -1, false);
        if (request == null) {
            Logger.e(LOG_TAG, "failed to build DownloadRequest");
            return;
        }
        // The lp_img_cache_ prefix marks requests written from supplied bytes, as opposed to
        // lp_img_net_ network downloads.
        request.setRequestId("lp_img_cache_" + StringUtils.generateUUID());
        downloadManager.downloadFromCache(request, content);
    }

    /**
     * 变更任务下载的状态
     *
     */
    @Override
    public void setDownloadState(String appDownloadUrl, int netWorkType) {
        downloadManager.setState(appDownloadUrl, netWorkType);
    }

    /**
     * 根据Id查询request item
     */
    @Override
    @Nullable
    public DownloadRequest queryTaskByTaskId(String appDownloadUrl) {
        // Blocks the calling thread for up to TIMEOUT_MS (2000 ms) while the db executor runs the
        // query. Unlike the asynchronous overload, it does no install-state merge and returns the
        // raw request.
        Logger.i(LOG_TAG, "query task by id: " + appDownloadUrl);

        return FeedsKitExecutors.instance().db()
                .promise(() -> {
                    return queryRequestById(appDownloadUrl);
                })
                .result(TIMEOUT_MS)
                .getResult();
    }
}

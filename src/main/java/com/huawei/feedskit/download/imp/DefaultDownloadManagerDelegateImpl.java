/*
 * Adapts the download manager to the feeds kit's DownloadManagerDelegate interface. Tasks are
 * turned into requests by DownloadRequestFactory and enqueued, and pause, resume, cancel, remove
 * and state changes are forwarded by task id. The constructor registers a DownloadTaskListener, so
 * lifecycle callbacks from the manager flow back through that listener into
 * DownloadManagerWrapper. Task lookups run on the feeds kit db executor: the callback form hands a
 * rebuilt DownloadTask to the UI thread, while the returning form blocks for at most
 * MAX_QUERY_TASK_TIMEOUT ms. Saving an image writes the given bytes through the manager's cache
 * path, or downloads the URL instead, asking the user first when on a mobile connection and the
 * helper wants a dialog.
 */
package com.huawei.feedskit.download.imp;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.adapter.AppAdDownloadState;
import com.huawei.feedskit.download.adapter.DownloadManagerDelegate;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.DownloadRequestFactory;
import com.huawei.feedskit.download.utils.FileMimeTypeUtil;
import com.huawei.feedskit.download.utils.MobileDownloadUtils;
import com.huawei.feedskit.download.widget.MobileNetCheckDialog;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.Locale;

/**
 * Default download implementation.
 *
 */
public class DefaultDownloadManagerDelegateImpl implements DownloadManagerDelegate {
    private static final String TAG = "DefaultDownloadManagerDelegateImpl";

    /**
     * Timeout in milliseconds handed to result() in the returning queryTaskByTaskId, which bounds
     * how long that call blocks its caller.
     */
    public static final int MAX_QUERY_TASK_TIMEOUT = 2000;

    private static final String IMAGE_TYPE_PRE = "image/";
    /**
     * Assigned once in the constructor; every delegate operation forwards to this manager.
     */
    private DownloadManager mDownloadManager;

    public DefaultDownloadManagerDelegateImpl(Context context) {
        mDownloadManager = DownloadManager.getInstance(context);
        mDownloadManager.registerDownloadListener(new DownloadTaskListener());
    }

    @Override
    public boolean addTask(DownloadTask task) {
        Logger.i(TAG, "addTask");
        if (task == null) {
            Logger.e(TAG, "task can not be null");
            return false;
        }
        // AGD-enabled tasks get an AGD request built from the task, others a plain one; a null
        // from the factory returns false so the caller knows nothing was enqueued.
        DownloadRequest request = (task.isEnableAgd()) ? DownloadRequestFactory.buildAgdDownloadRequest(task)
                : DownloadRequestFactory.buildDownloadRequest(task);
        if (request == null) {
            Logger.e(TAG, "buildDownloadItem failed");
            return false;
        }
        mDownloadManager.enqueue(request);
        return true;
    }

    @Override
    public void cancelTask(String taskId) {
        // Both cancel calls run for every id, so the caller can cancel an ordinary or an AGD task
        // without knowing which kind it is.
        mDownloadManager.cancel(taskId);
        mDownloadManager.cancelAgdTask(taskId);
    }

    @NonNull
    @Override
    public FeedsDatabase getDataBase() {
        return NewsFeedDatabase.instance();
    }

    @Override
    public void pauseTask(@Nullable String taskId) {
        mDownloadManager.pause(taskId);
    }

    @Nullable
    @Override
    public DownloadRequest queryTaskByPackageName(@Nullable String packageName, String referer) {
        Logger.i(TAG, "query task by package: " + packageName);
        return mDownloadManager.queryByPackageName(packageName, referer);
    }

    @Override
    public void queryTaskByTaskId(@Nullable String taskId, Action1<DownloadTask> action) {
        // The lookup runs on the db executor and the action is always called later on the UI
        // thread, with null when no request matches the id, so callers must not expect a
        // synchronous answer.
        FeedsKitExecutors.instance().db().submit(() -> {
            DownloadRequest request = mDownloadManager.queryByRequestId(taskId);
            if (request == null) {
                ThreadUtils.postOnUiThread(() -> {
                    Logger.i(TAG, "request is null");
                    action.call(null);
                });
                return;
            }
            int state;
            // Only when the raw request state is 16 is the ad install record consulted: if its
            // install state is 1, 2 or 4 that value is converted instead of the download state.
            // For example, state 16 with a stored installState of 2 reports
            // convertInstallStateToAppAdState(2), while a missing record or installState 3 falls
            // back to the download state.
            if (request.getState() == 16) {
                AppDownloadAdRecord record = NewsFeedDatabase.instance().appDownloadAdDao().findByGuid(taskId);
                if (record != null) {
                    final int installState = record.getInstallState();
                    state = isInSdkIntallStates(installState)
                            ? AppAdDownloadState.convertInstallStateToAppAdState(installState)
                            : AppAdDownloadState.convertDownloadStateToAppAdState(request.getState());
                } else {
                    state = AppAdDownloadState.convertDownloadStateToAppAdState(request.getState());
                }
            } else {
                state = AppAdDownloadState.convertDownloadStateToAppAdState(request.getState());
            }
            ThreadUtils.postOnUiThread(() -> {
                // The task is assembled on the UI thread; the "from" value is looked up there
                // through DownloadManagerWrapper.
                DownloadTask.Builder builder = new DownloadTask.Builder(request.getSource());
                String fileUri = DataUrlDownload.getFileUri(
                        request.getStorageType(), request.getFilePath(), request.getContentUri());
                builder.setUrl(request.getUrl())
                        .setTaskId(request.getRequestId())
                        .setFileName(request.getFileName())
                        .setPath(request.getFilePath())
                        .setMimeType(request.getMimeType())
                        .setContentUri(fileUri)
                        .setState(state)
                        .setDownloadLength(request.getDownloadBytes())
                        .setTotalLength(request.getTotalLength())
                        .setStorageType(request.getStorageType())
                        .setFrom(DownloadManagerWrapper.getInstance().queryTaskFromByTaskId(taskId))
                        .setReferer(request.getReferrer())
                        .setEnableAgd(request.isEnableAgd());
                // For AGD requests the AGD fields are layered on top, and their totalLength and
                // source replace the values set above; if the cast yields null the plain fields
                // are kept.
                if (request.isEnableAgd()) {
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
                action.call(builder.build());
            });
        });
    }

    @Override
    public void removeDataFromDB(String taskId) {
        mDownloadManager.remove(taskId);
    }

    @Override
    public void resumeTask(@Nullable String taskId, int allowNetworkType) {
        mDownloadManager.resume(taskId, allowNetworkType);
    }

    @Override
    public void saveImage(@Nullable String url, @Nullable byte[] bytes, Context context) {
        // Null or empty bytes mean there is nothing to write from cache, so the image is fetched
        // from the URL instead.
        if (bytes == null || bytes.length == 0) {
            Logger.i(TAG, "saveImage bytes is null");
            downloadImageFromInternet(url, context);
        } else {
            // The MIME type is sniffed from the bytes themselves. The id prefix here differs from
            // the "feeds_lp_img_net_" prefix used for network downloads, which keeps the two
            // origins distinguishable.
            DownloadRequest request = DownloadRequestFactory.buildImageDownloadRequest(
                    null, url, null, null, FileMimeTypeUtil.getMimeTypeFromBytes(bytes), -1L, false);
            if (request == null) {
                Logger.e(TAG, "failed to build DownloadRequest");
                return;
            }
            request.setRequestId("feeds_lp_img_cache_" + StringUtils.generateUUID());
            mDownloadManager.downloadFromCache(request, bytes);
        }
    }

    @Override
    public void setDownloadState(String taskId, int state) {
        mDownloadManager.setState(taskId, state);
    }

    @Nullable
    @Override
    public DownloadRequest queryTaskByTaskId(String taskId) {
        Logger.i(TAG, "query task by id: " + taskId);
        // Blocks the calling thread for up to MAX_QUERY_TASK_TIMEOUT ms while the db executor runs
        // the query.
        return FeedsKitExecutors.instance().db().promise(
                () -> mDownloadManager.queryByRequestId(taskId)).result(MAX_QUERY_TASK_TIMEOUT).getResult();
    }

    private void downloadImageFromInternet(@Nullable String url, Context context) {
        String mimeType = null;
        // The MIME type is guessed from the URL's extension, lowercased first; for example, a URL
        // ending in ".PNG" yields "png" and then "image/png".
        if (!TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(url))) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ENGLISH));
        }
        // Any guess that is missing or not an "image/" type is replaced by "image/jpeg"; for
        // example, ".txt" maps to "text/plain" and so becomes "image/jpeg".
        DownloadRequest request = DownloadRequestFactory.buildImageDownloadRequest(
                url, url, null, null, (TextUtils.isEmpty(mimeType) || !mimeType.toLowerCase(Locale.ENGLISH)
                        .startsWith(IMAGE_TYPE_PRE)) ? "image/jpeg" : mimeType, -1L, true);
        // Stops without enqueuing when the request can't be built or there is no context, because
        // the network check and the dialog both need a context.
        if (request == null || context == null) {
            return;
        }
        request.setRequestId("feeds_lp_img_net_" + StringUtils.generateUUID());
        if (UiUtils.isSystemWebView()) {
            request.setShowNotification(false);
        }
        // The request starts with allowed network type 1. Choosing the negative option enqueues it
        // as is, choosing the positive option raises it to 2 first, and dismissing the dialog
        // enqueues nothing.
        request.setAllowNetworkType(1);
        // Without a mobile connection the request is enqueued at once, with no prompt.
        if (!NetworkUtils.isMobileConnected(context)) {
            mDownloadManager.enqueue(request);
        } else {
            MobileDownloadUtils.ActionCallBack callBack = new MobileDownloadUtils.ActionCallBack() {
                @Override
                public void negativeProc() {
                    mDownloadManager.enqueue(request);
                }

                @Override
                public void positiveProc() {
                    request.setAllowNetworkType(2);
                    mDownloadManager.enqueue(request);
                }

                @Override
                public void dismissProc() {
                }
            };
            // The dialog is built and shown on the UI thread only when the helper returns true;
            // the same callback is passed to both.
            if (MobileDownloadUtils.ifShowMobileCheckDialog(callBack, false)) {
                MobileNetCheckDialog dialog = new MobileNetCheckDialog(0L, false, callBack);
                ThreadUtils.runOnUiThread(() -> dialog.show(context));
            }
        }
    }

    /**
     * Install states 1, 2 and 4 are the values DownloadTaskListener writes for installing and
     * install success, so a record with one of them reflects installation progress rather than
     * download progress.
     */
    private boolean isInSdkIntallStates(int state) {
        return state == 1
                || state == 2
                || state == 4;
    }
}

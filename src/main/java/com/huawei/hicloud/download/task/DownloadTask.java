/*
 * Runs one DownloadRequest: run() checks network type, URL, target URI and parent directory, then
 * hands the transfer to a ParallelHttpDownloader built from the request's parameters. Results come
 * back through an anonymous ProcessCallBack that drops events after cancel or pause, keeps a
 * running byte total and forwards to the listener given at construction. On failure that callback
 * may rebuild the parameters and call startDownload again, within a budget kept in mRetryCount.
 * cancel() and pause() set volatile flags read by the callback and stop the current downloader.
 */
package com.huawei.hicloud.download.task;

import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.task.parallel.DownloadParams;
import com.huawei.hicloud.download.task.parallel.ParallelHttpDownloader;
import com.huawei.hicloud.download.task.parallel.SliceInfo;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.util.ConditionCheck;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;

/**
 * <p>DownloadTask is responsible for scheduling download task with a parallel
 * http downloader.</p>
 *
 * <p>When server does not respond correctly, or network error occurs. DownloadTask will
 * retry to finish download, with retry count limit.</p>
 */
public class DownloadTask implements Runnable {
    private static final int MAX_RETRY_COUNT = 3;
    private static final String TAG = "DownloadTask";
    private ProcessCallBack mListener;
    /**
     * Counts every failure checked by needRetry over the task's whole life and is never reset, so
     * retries for different causes share one budget.
     */
    private long mRetryCount;
    /**
     * Replaced from the request on every retry, so it reflects the request's state at the start of
     * the current attempt.
     */
    @NonNull
    private RequestParameters mParams;
    /**
     * Set by cancel() and pause(), possibly from another thread, and read inside the download
     * callbacks; either one makes isInterrupted() true.
     */
    private volatile boolean mShutdownRequested;
    private volatile boolean mPauseRequested;
    private final boolean mCheckServerCert;
    /**
     * Empty until the first startDownload gets past its checks; then holds the latest downloader
     * so cancel, pause and a retry can stop it.
     */
    @NonNull
    private Optional<ParallelHttpDownloader> parallelDownloader = Optional.empty();

    private DownloadRequest request;

    /**
     * Constructor.
     *
     * @param request  request
     * @param listener listener that may be used to get download status.
     */
    public DownloadTask(@NonNull DownloadRequest request, @NonNull ProcessCallBack listener) {
        this.request = request;
        mParams = RequestParameters.build(request);
        mListener = listener;
        mShutdownRequested = false;
        mPauseRequested = false;
        mRetryCount = 0;
        // Read once here, so retries keep using the same choice of client even though mParams is
        // rebuilt.
        mCheckServerCert = request.isCheckServerCert();
    }

    @Nullable
    private OkHttpClient createClient(boolean checkServerCert, @NonNull String url) {
        OkHttpClient client;
        if (checkServerCert && URLUtil.isHttpsUrl(url)) {
            client = TrustOkHttpClient.getInstance()
                    .getCheckServerCertClient();
        } else {
            client = TrustOkHttpClient.getInstance()
                    .getTrustAllClient();
        }
        return client;
    }

    /**
     * Returns true when the parent is already a directory, false when the path has no parent (for
     * example "a.bin") or the parent exists as a non-directory, else the result of creating it.
     */
    private boolean ensureFileDir(@NonNull File file) {
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            Logger.e(TAG, "ensureFileDir, parentFile is null");
            return false;
        }

        if (parentFile.isDirectory()) {
            return true;

        } else if (parentFile.exists()) {
            return false;

        } else {
            return parentFile.mkdirs();
        }
    }

    private boolean isInterrupted() {
        return mShutdownRequested || mPauseRequested;
    }

    private void startDownload(@NonNull ProcessCallBack callBack) {
        // Checks run in a fixed order and the first failure ends the attempt; these failures go to
        // mListener directly rather than to callBack, so they skip the retry logic. A null
        // sliceInfo is swapped for an empty one before reporting.
        if (!ConditionCheck.isNetworkTypeSatisfied(mParams.getAllowNetworkType(), true)) {
            if (mListener != null) {
                SliceInfo sliceInfo =
                    mParams.sliceInfo == null ? new SliceInfo() : mParams.sliceInfo;
                // network type not allowed
                mListener.onFailed(64, sliceInfo);
            }
            return;
        }

        String url = mParams.getUrl();
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.e(TAG, "url is empty");
            if (mListener != null) {
                SliceInfo sliceInfo =
                    mParams.sliceInfo == null ? new SliceInfo() : mParams.sliceInfo;
                // no address to download from
                mListener.onFailed(1073741824, sliceInfo);
            }
            return;
        }

        Uri uri = mParams.pathUri;
        if (uri == null) {
            Logger.e(TAG, "uri is null");
            if (mListener != null) {
                SliceInfo sliceInfo =
                    mParams.sliceInfo == null ? new SliceInfo() : mParams.sliceInfo;
                // file access failure
                mListener.onFailed(128, sliceInfo);
            }
            return;
        }

        // Only storage type 0 with a non-null file path gets the parent directory check; other
        // cases go straight on.
        String filePath = request.getFilePath();
        if (request.getStorageType() == 0
            && filePath != null && !ensureFileDir(new File(filePath))) {
            Logger.e(TAG, "Parent dir not exist");
            if (mListener != null) {
                SliceInfo sliceInfo =
                    mParams.sliceInfo == null ? new SliceInfo() : mParams.sliceInfo;
                // file access failure
                mListener.onFailed(128, sliceInfo);
            }
            return;
        }

        // Any downloader from an earlier attempt is stopped before a new one replaces it, so a
        // retry does not leave the old one running.
        OkHttpClient client = createClient(mCheckServerCert, url);
        // stop last downloader.
        parallelDownloader.ifPresent(ParallelHttpDownloader::stop);

        if (client == null) {
            Logger.e(TAG, "startDownload, client is null");
            return;
        }

        ParallelHttpDownloader downloader = new ParallelHttpDownloader(
            ContextUtils.getApplicationContext(),
            client,
            url,
            uri,
            mParams.sliceInfo,
            callBack,
            toDownloadParams(mParams),
            request.getRawContentType());
        // Stored before download() starts so that cancel() or pause() can find it and stop it.
        parallelDownloader = Optional.of(downloader);
        downloader.download();
    }

    /**
     * Copies each field one to one; a new field in RequestParameters reaches the downloader only
     * if it is also copied here.
     */
    private static DownloadParams toDownloadParams(@NonNull RequestParameters param) {
        DownloadParams downloadParams = new DownloadParams();
        downloadParams.setETag(param.eTag);
        downloadParams.setContentType(param.contentType);
        downloadParams.setCookie(param.cookie);
        downloadParams.setReferer(param.referer);
        downloadParams.setUserAgent(param.userAgent);
        downloadParams.setIsPost(param.isPostRequest);
        downloadParams.setPostData(param.postData);
        downloadParams.setSecFetchDest(param.secFetchDest);
        downloadParams.setSecFetchMode(param.secFetchMode);
        downloadParams.setSecFetchSite(param.secFetchSite);
        downloadParams.setSecFetchUser(param.secFetchUser);
        downloadParams.setSupportParallel(param.supportParallel);
        downloadParams.setTotalLength(param.totalLength);
        downloadParams.setAccept(param.accept);
        downloadParams.setAcceptLanguage(param.acceptLanguage);
        return downloadParams;
    }

    /**
     * Cancel downloading task asynchronously.
     */
    public void cancel() {
        Logger.i(TAG, "DownloadTask cancel, guid is " + mParams.getGuid());
        // Callbacks arriving after this point find the flag set, so onFailed and onCompleted
        // return without notifying the listener.
        mShutdownRequested = true;
        parallelDownloader.ifPresent(ParallelHttpDownloader::stop);
    }

    /**
     * Pause downloading task asynchronously.
     *
     * @return whether the task is paused immediately or not.
     */
    public boolean pause() {
        Logger.i(TAG, "DownloadTask paused, guid is " + mParams.getGuid());
        // The flag is set even when no downloader exists yet, so a later run() returns at its
        // isInterrupted check; false tells the caller to record the pause itself.
        mPauseRequested = true;
        if (!parallelDownloader.isPresent()) {
            // In some cases, task is submitted but not executed.
            // we need to pause the task here.
            Logger.i(TAG, "Task is not executed before it's submitted, pause manually.");
            return false;
        }
        // Stop the running downloader.
        parallelDownloader.ifPresent(ParallelHttpDownloader::stop);
        // onPaused will be called later, from here the task has been paused successfully.
        return true;
    }

    /**
     * Begin this task.
     */
    @Override
    public void run() {
        // Every callback below forwards to mListener, so without one there is nothing to report
        // to.
        if (mListener == null) {
            Logger.e(TAG, "Listener is null, stop task, requestId: " + mParams
                    .getGuid());
            return;
        }
        Logger.i(TAG, "DownloadTask run, requestId: " + mParams.getGuid());
        // A task cancelled or paused before run() starts does no work and sends no callbacks.
        if (isInterrupted()) {
            Logger.w(TAG, "Task interrupted before run, requestId: " + mParams.getGuid());
            return;
        }

        // Seeded with bytes already saved so progress is cumulative: with 1000 bytes stored, a
        // first chunk of 500 reports 1500.
        AtomicLong downloadedLen = new AtomicLong(request.getDownloadBytes());

        startDownload(new ProcessCallBack() {
            @Override
            public void onConnected(long totalBytes, String eTag, String contentType) {
                // Connected, flushed, start and progress events are dropped once either flag is
                // set; only onPaused, and onCompleted after a pause, still get through.
                if (isInterrupted()) {
                    Logger.w(TAG, "has been cancelled, not notify connected");
                    return;
                }
                mListener.onConnected(totalBytes, eTag, contentType);
            }

            @Override
            public void onFlushed(@NonNull SliceInfo sliceInfo) {
                if (isInterrupted()) {
                    Logger.d(TAG, "has been cancelled, not notify progress");
                    return;
                }
                mListener.onFlushed(sliceInfo);
            }

            @Override
            public void onPaused(@NonNull SliceInfo sliceInfo) {
                // Forwarded unconditionally, including after cancel.
                mListener.onPaused(sliceInfo);
            }

            @Override
            public void onStart() {
                if (isInterrupted()) {
                    Logger.w(TAG, "has been cancelled, not notify started");
                    return;
                }
                mListener.onStart();
            }

            @Override
            public void onProgress(long newReceived) {
                if (isInterrupted()) {
                    Logger.d(TAG, "has been cancelled, not notify progress");
                    return;
                }
                mListener.onProgress(downloadedLen.addAndGet(newReceived));
            }

            // Mutates the shared request itself: empty slices, zero bytes and no ETag, so the
            // parameters rebuilt next describe a fresh download.
            private void resetRequest(@NonNull DownloadRequest request) {
                request.setSliceInfo(new SliceInfo());
                request.setDownloadBytes(0);
                request.setETag(null);
            }

            @Override
            public void onFailed(int cause, @NonNull SliceInfo sliceInfo) {
                Logger.i(TAG, "onFailed, isInterrupted: " + isInterrupted() + ", cause: "
                    + cause);

                // Cancel is checked before pause, so a task both cancelled and paused reports
                // nothing rather than a pause.
                if (mShutdownRequested) {
                    Logger.w(TAG, "has been cancelled, not notify complete");
                    return;
                }

                if (mPauseRequested) {
                    onPaused(sliceInfo);
                    return;
                }

                // When no retry is made, the cause is reported with bits 0x2, 0x4 and 0x8 cleared;
                // for example cause 0x24 reaches the listener as 0x20.
                boolean retry = needRetry(cause);
                if (retry) {
                    // these causes require downloading from the beginning
                    if ((cause & 0xc) != 0) {
                        resetRequest(request);
                        // Zeroed together with the request, or progress would keep adding onto the
                        // discarded byte count.
                        downloadedLen.set(0);
                    }
                    Logger.i(TAG, "startDownloadRetry");
                    // Rebuilt after any reset so the next attempt starts from the request's
                    // current slices, bytes and ETag.
                    mParams = RequestParameters.build(request);
                    // server does not support range requests
                    if ((cause & 0x200) != 0) {
                        // Has to follow the rebuild, because the assignment above replaces mParams
                        // and would drop this change.
                        mParams.supportParallel = false;
                    }
                    // Passing this callback again keeps downloadedLen and the same filtering for
                    // the new attempt.
                    startDownload(this);
                    return;
                }
                // clear the retry-related bits before reporting.
                mListener.onFailed(cause & ~0xe, sliceInfo);
            }

            // The count is post-incremented on every call, even when the cause is then refused.
            private boolean needRetry(int cause) {
                boolean needRetry = true;
                // With bit 8 set, counts 0 through 6 pass the check, allowing up to seven retries,
                // and the (cause & 6) test is skipped.
                if ((cause & 8) != 0) {
                    // this cause is allowed a higher retry limit.
                    if (mRetryCount++ > MAX_RETRY_COUNT * 2) {
                        needRetry = false;
                    }
                } else if (mRetryCount++ >= MAX_RETRY_COUNT) {
                    // Counts 0, 1 and 2 pass, so other causes get at most three retries.
                    Logger.i(TAG, "attemptToRetry, reach MAX_RETRY_COUNT: " + MAX_RETRY_COUNT);
                    needRetry = false;
                } else if ((cause & 6) == 0) {
                    // Under the limit, only causes with bit 2 or 4 set are retried; cause 1, for
                    // example, still uses up a count but is reported at once.
                    needRetry = false;
                }
                return needRetry;
            }

            @Override
            public void onCompleted(@NonNull SliceInfo sliceInfo) {
                if (mShutdownRequested) {
                    Logger.w(TAG, "has been cancelled, not notify complete");
                    return;
                }

                // A pause that arrives after the transfer finished does not block completion; only
                // cancel suppresses it.
                if (mPauseRequested) {
                    Logger.i(TAG, "User paused manually, while task is already completed, "
                        + "continue to finish");
                }

                mListener.onCompleted(sliceInfo);
            }

            @Override
            public boolean isReDownloadWhenResumeFail() {
                return false;
            }
        });
    }
}

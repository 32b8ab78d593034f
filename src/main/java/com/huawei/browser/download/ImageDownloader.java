/*
 * Downloads a batch of images through the app's image loader, copies each loaded file into a
 * download folder, and reports one success or failure result per started request to a single
 * listener. startDownload drops entries without a URL, adds the remaining count to a shared
 * pending counter and starts one request per entry. Each request's InnerImageDownloadCallback
 * moves its handling onto the disk IO executor, appends a result to the shared result list and
 * decrements the counter. The listener is called when the counter reaches zero. Entries flagged as
 * failed retries take a different path through folder choice, path locking and cleanup.
 */
package com.huawei.browser.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.utils.ImageDownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.ImageDownloadPreference;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDownloader {
    private static final String TAG = "ImageDownloader";

    /**
     * Requests whose result has not yet been handled. startDownload raises it and
     * tryFinishAllRequest lowers it once per result. It is atomic because it is updated from
     * executor threads.
     */
    private final AtomicInteger pendingRequestCount = new AtomicInteger();

    /**
     * The caller's entries, copied into this object's own list. startDownload filters this list in
     * place, so removed entries stay gone for later calls.
     */
    private final List<ImageDownloadInfo> downloadInfos = new ArrayList<>();

    /**
     * Filled from disk IO executor threads and handed to the listener as the same list object. A
     * copy-on-write list allows those adds and the listener's reads to run at the same time.
     */
    private final List<ImageDownloadResult> downloadResults = new CopyOnWriteArrayList<>();

    @Nullable
    private final OnImageDownloadListener listener;

    /**
     * A null or empty list leaves downloadInfos empty, so startDownload later logs and returns
     * without ever calling the listener. The listener is stored before the early return, so it is
     * kept in both cases.
     */
    public ImageDownloader(@Nullable List<ImageDownloadInfo> imageDownloadInfos,
            @Nullable OnImageDownloadListener listener) {
        this.listener = listener;
        if (imageDownloadInfos == null || ArrayUtils.isEmpty(imageDownloadInfos)) {
            return;
        }
        downloadInfos.clear();
        // Only the list is copied; the entry objects are shared with the caller.
        downloadInfos.addAll(imageDownloadInfos);
    }

    /**
     * Used as the removeIf predicate in startDownload. It returns true, which drops the entry, for
     * a null entry or an entry with an empty URL.
     */
    private static boolean isInvalid(ImageDownloadInfo imageDownloadInfo) {
        if (imageDownloadInfo == null) {
            Logger.warnLog(TAG, "startDownload,imageDownloadInfo is null.");
            return true;
        }
        if (StringUtils.isEmpty(imageDownloadInfo.getUrl())) {
            Logger.warnLog(TAG, "startDownload,url is empty.");
            return true;
        }
        return false;
    }

    /**
     * Only starts the request. The callback bound to this entry produces the result and decrements
     * the counter. The null check is defensive, because startDownload has already removed null
     * entries.
     */
    private void startSingleDownload(ImageDownloadInfo imageDownloadInfo) {
        if (imageDownloadInfo == null) {
            return;
        }
        ImageLoaderFacade.downloadFile(imageDownloadInfo.getUrl(),
                new InnerImageDownloadCallback(imageDownloadInfo));
    }

    /**
     * 开始下载，可下载一个或多个文件
     */
    public void startDownload() {
        // With no entries, no result is produced and the listener is never called.
        if (ArrayUtils.isEmpty(downloadInfos)) {
            Logger.warnLog(TAG, "startDownload, download info empty.");
            return;
        }
        // Clears results left from an earlier call before new ones arrive.
        downloadResults.clear();
        Logger.infoLog(TAG, "startDownload");
        // Invalid entries are removed before counting, so the counter matches the number of
        // requests actually started. For example, 3 entries with one empty URL add 2, and the
        // listener fires after the second result. If every entry is removed, 0 is added, no
        // request starts, and the listener is not called.
        downloadInfos.removeIf(ImageDownloader::isInvalid);
        pendingRequestCount.addAndGet(this.downloadInfos.size());
        // The counter is raised before any request starts, so a fast callback cannot bring it to
        // zero early.
        downloadInfos.forEach(this::startSingleDownload);
    }

    /**
     * Called once the counter reaches zero, on the thread that handled the last result (a disk IO
     * executor thread). It receives the shared, live result list.
     */
    public interface OnImageDownloadListener {

        /**
         * 全部请求结束， 包含成功与失败
         *
         * @param downloadResults downloadResults
         */
        void onImageDownloadFinish(@NonNull List<ImageDownloadResult> downloadResults);
    }

    /**
     * 自定义监听器
     *
     */
    public class InnerImageDownloadCallback implements RequestListener<File> {

        /**
         * The entry this callback reports on; its tag and the entry itself are copied into every
         * result.
         */
        @NonNull
        private final ImageDownloadInfo downloadInfo;

        InnerImageDownloadCallback(@NonNull ImageDownloadInfo imageDownloadInfo) {
            this.downloadInfo = imageDownloadInfo;
        }

        /**
         * Builds a result with the given outcome, the entry's tag and the entry itself.
         */
        @NonNull
        private ImageDownloadResult createResult(boolean isSuccess) {
            ImageDownloadResult downloadResult = new ImageDownloadResult();
            downloadResult.setSuccess(isSuccess);
            downloadResult.setTag(this.downloadInfo.getTag());
            downloadResult.setInfo(this.downloadInfo);
            return downloadResult;
        }

        /**
         * Runs on the disk IO executor. If resolving the canonical path fails, the path stays null
         * and the empty check below records a failure and counts the request as done.
         */
        private void handleResourceReady(File resource) {
            String tmpSrcPath = null;
            try {
                tmpSrcPath = resource.getCanonicalPath();
            } catch (IOException e) {
                Logger.errorLog(TAG, "InnerImageDownloadCallbackImp, getCanonicalPath failed.");
            }
            final String srcPath = tmpSrcPath;
            if (StringUtils.isEmpty(srcPath)) {
                Logger.warnLog(TAG, "InnerImageDownloadCallbackImp,bitmap srcPath isEmpty");
                downloadResults.add(createResult(false));
                tryFinishAllRequest();
                return;
            }
            Logger.infoLog(TAG, "onResourceReady");
            String dirName = this.downloadInfo.getDirName();
            String subDirName = this.downloadInfo.getSubDirName();
            boolean isFromFailedRetry = this.downloadInfo.isFromFailedRetry();
            String fileName = this.downloadInfo.getFileName();
            // The last argument is the negation of the retry flag: true for normal downloads,
            // false for retries. The same value goes to getSwitchedFilePath and FileUtils.copy.
            String downloadDirPath = ImageDownloadUtils.getDownloadDirPath(dirName, subDirName,
                    !isFromFailedRetry);
            // Without a folder nothing can be written, so a failure is recorded and the request is
            // counted as done.
            if (StringUtils.isEmpty(downloadDirPath)) {
                Logger.warnLog(TAG, "onResourceReady,dirPath empty.");
                downloadResults.add(createResult(false));
                tryFinishAllRequest();
                return;
            }
            String destPath = ImageDownloadUtils.getSwitchedFilePath(dirName, subDirName,
                    fileName, !isFromFailedRetry);
            // A retry whose destination is currently listed as in use skips the copy entirely, but
            // still falls through to the success result below.
            if (isFromFailedRetry && ImageDownloadPreference.getInstance()
                    .isPathInUsingList(destPath)) {
                Logger.warnLog(TAG,
                        "TabIconDownloadListener, onResourceReady, failed retry and path using.");
            } else {
                // Normal downloads list the destination as in use while they copy, so a retry of
                // the same path that sees the listing backs off.
                if (!isFromFailedRetry) {
                    //加锁
                    ImageDownloadPreference.getInstance().addPathToUsingList(destPath);
                }
                // mkdirs returns false both on failure and when the folder already exists, so the
                // result is only logged.
                boolean result = new File(downloadDirPath).mkdirs();
                Logger.debugLog(TAG,
                        "TabIconDownloadListener, onResourceReady:" + destPath + ",mkdirsResult:"
                                + result);
                // The copy happens only when isFileSafe accepts the destination. Otherwise no file
                // is written, and the request is still reported as a success.
                if (ImageDownloadUtils.isFileSafe(new File(destPath))) {
                    FileUtils.copy(destPath, srcPath, !isFromFailedRetry);
                }
                // The path is released in the same branch that listed it, so retries never touch
                // the using list. Only normal downloads record the path type.
                if (!isFromFailedRetry) {
                    //解锁
                    ImageDownloadPreference.getInstance().removePathFromUsingList(destPath);
                    //记录有效下载的路径类型
                    recordDownload(dirName, subDirName);
                }
            }
            // Reached from both the retry-in-use branch and the copy branch. Success here means
            // the image loaded, not that a file was written.
            ImageDownloadResult downloadResult = createResult(true);
            downloadResults.add(downloadResult);
            tryFinishAllRequest();
        }

        /**
         * Joins the folder names, asks ImageDownloadUtils for the path type with the flag set to
         * true, and saves that type under the joined name.
         */
        private void recordDownload(@Nullable String dirName, @Nullable String subDirName) {
            String combineDirName = ImageDownloadUtils.combineDirName(dirName, subDirName);
            String type = ImageDownloadUtils.getDownloadPathType(combineDirName, true);
            ImageDownloadPreference.getInstance().saveDownloadPathType(combineDirName, type);
        }

        /**
         * Runs on the disk IO executor and records a failure first. For a normal download it then
         * deletes any existing file at the destination, if isFileSafe accepts it, and records the
         * path type. Retries skip both steps.
         */
        private void handleLoadFailed() {
            Logger.warnLog(TAG, "InnerImageDownloadCallbackImp,onLoadFailed.");
            ImageDownloadResult downloadResult = createResult(false);
            downloadResults.add(downloadResult);
            if (!this.downloadInfo.isFromFailedRetry()) {
                String dirName = this.downloadInfo.getDirName();
                String subDirName = this.downloadInfo.getSubDirName();
                // The destination is computed with the flag set to true, the same as for a normal
                // download in handleResourceReady.
                String filePath = ImageDownloadUtils.getSwitchedFilePath(dirName, subDirName,
                        this.downloadInfo.getFileName(), true);
                File file = new File(filePath);
                if (file.exists()) {
                    // The && short-circuits, so no delete is attempted when isFileSafe rejects the
                    // file.
                    boolean deleteResult =
                            ImageDownloadUtils.isFileSafe(file) && file.delete();
                    Logger.infoLog(TAG, "InnerImageDownloadCallbackImp,onLoadFailed,file deleted ? "
                            + deleteResult);
                }
                recordDownload(dirName, subDirName);
            }
            tryFinishAllRequest();
        }

        /**
         * Decrements once per handled result. Only the call that brings the count to zero or below
         * notifies the listener: with a count of 2, the first call leaves 1 and returns, and the
         * second leaves 0 and notifies.
         */
        private void tryFinishAllRequest() {
            int requestCount = pendingRequestCount.decrementAndGet();
            Logger.infoLog(TAG, "tryFinishAllRequest,requestCount:" + requestCount);
            if (requestCount > 0) {
                return;
            }
            // With a null listener, downloads still run and results are kept only in
            // downloadResults.
            if (listener != null) {
                listener.onImageDownloadFinish(downloadResults);
            }
        }

        /**
         * File work moves to the disk IO executor instead of running on the thread that delivers
         * this callback. Returning false lets Glide go on to notify the target as usual.
         */
        @Override
        public boolean onResourceReady(File resource, Object model, Target<File> target,
                DataSource dataSource, boolean isFirstResource) {
            //异步
            AppExecutors.getInstance().getDiskIo().submit(() -> handleResourceReady(resource));
            return false;
        }

        /**
         * Failures go through the same executor as successes, so results and counter updates
         * follow one path.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                boolean isFirstResource) {
            //异步
            AppExecutors.getInstance().getDiskIo().submit(this::handleLoadFailed);
            return false;
        }
    }

    /**
     * 下载结果
     *
     */
    public static class ImageDownloadResult {

        /**
         * True when the image loaded, even if the copy step was skipped.
         */
        private boolean success;

        @Nullable
        private String tag;

        @Nullable
        private ImageDownloadInfo info;

        @Nullable
        public ImageDownloadInfo getInfo() {
            return info;
        }

        @Nullable
        public String getTag() {
            return tag;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setInfo(@Nullable ImageDownloadInfo downloadInfo) {
            this.info = downloadInfo;
        }

        public void setSuccess(boolean isSuccess) {
            this.success = isSuccess;
        }

        public void setTag(@Nullable String tag) {
            this.tag = tag;
        }
    }

    /**
     * 自定义模块下载信息
     *
     */
    public static class ImageDownloadInfo {

        @Nullable
        private String url;

        @Nullable
        private String tag;

        @Nullable
        private String dirName;

        @Nullable
        private String fileName;

        @Nullable
        private String subDirName;

        /**
         * Selects the retry path in the callback: a different folder choice, no using-list lock,
         * no failure cleanup and no path-type record.
         */
        private boolean fromFailedRetry;

        @Nullable
        public String getDirName() {
            return this.dirName;
        }

        @Nullable
        public String getFileName() {
            return fileName;
        }

        @Nullable
        public String getSubDirName() {
            return subDirName;
        }

        @Nullable
        public String getTag() {
            return tag;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public boolean isFromFailedRetry() {
            return this.fromFailedRetry;
        }

        public void setDirName(@Nullable String dirName) {
            this.dirName = dirName;
        }

        public void setFileName(@Nullable String fileName) {
            this.fileName = fileName;
        }

        public void setFromFailedRetry(boolean fromFailedRetry) {
            this.fromFailedRetry = fromFailedRetry;
        }

        public void setSubDirName(@Nullable String subDirName) {
            this.subDirName = subDirName;
        }

        public void setTag(@Nullable String tag) {
            this.tag = tag;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }
    }
}

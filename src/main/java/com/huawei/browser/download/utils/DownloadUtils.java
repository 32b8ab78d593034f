/*
 * Static helpers for downloads: choosing the allowed network type when an AGD download is enqueued
 * or resumed, turning download requests and ad records into DownloadItem objects, resolving a URI
 * for a finished item, and small UI actions such as toasts, snack bars, thumbnails and starting
 * the file manager or download records screen. The network choices share one input, the mobile-net
 * download mode from BrowserPreferenceManager. shouldShowMobileDialog settles mode 1, and mode 2
 * for new downloads, through a DiagActionCallBack. Otherwise MobileNetCheckDialog may be shown,
 * and its buttons drive that same callback. URI lookup branches on storage type, then on legacy
 * storage, falling back to FileProvider.
 */
package com.huawei.browser.download.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.StrictMode;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.apkparse.BriraRio;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.FileMimeTypeUtil;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.utils.AppMarketUtil2;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.MobileNetCheckDialog;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.OpenAndDownloadSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.ObjectUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import recommend.DownloadTaskHolder;

/**
 * Tool class of downloads
 */
public class DownloadUtils {
    private static final String TAG = "DownloadUtils";

    /**
     * Callback for the mobile-data dialog of a new AGD download. Either button sets the request's
     * allowed network type and enqueues it on the held DownloadManager. Closing the dialog without
     * pressing a button only files a report.
     */
    private static class AgdDownloadCallBack implements DiagActionCallBack {
        /**
         * Held until a button callback runs; it is enqueued from positiveProc or negativeProc and
         * from nowhere else in this class.
         */
        private DownloadRequest request;

        private DownloadManager downloadManager;

        /**
         * Passed unchanged to DirectSearchReportUtils when the dialog is dismissed unanswered.
         */
        private String monitorId;

        // the flag indicating whether already respond the dialog, if not, it means dismiss
        private boolean responded = false;

        // Agd download callback
        private AgdDownloadCallBack(DownloadRequest request,
                DownloadManager downloadManager, String monitorId) {
            this.request = request;
            this.downloadManager = downloadManager;
            this.monitorId = monitorId;
        }

        /**
         * Callback when positive button clicked.
         */
        @Override
        public void positiveProc() {
            Logger.infoLog(TAG, "show agdDownloadDialog and accept to download by mobile network");
            // Accepting uses type 2, the same value getAllowedNetworkType returns in download mode
            // 1.
            request.setAllowNetworkType(2);
            downloadManager.enqueue(request);
            // Set after enqueueing, so a later dismissProc does not report the dialog as
            // unanswered.
            responded = true;
        }

        /**
         * Callback when negative button clicked.
         */
        @Override
        public void negativeProc() {
            Logger.infoLog(TAG, "show agdDownloadDialog and refuse to download by mobile network");
            // Refusing still enqueues the request, with type 3, the value getAllowedNetworkType
            // returns in every mode but 1. The toast shown first is the same notice as
            // onMobileDownloadCancelled.
            showAutoDownloadToast();
            request.setAllowNetworkType(3);
            downloadManager.enqueue(request);
            responded = true;
        }

        /**
         * Callback when the dialog is dismissed.
         */
        @Override
        public void dismissProc() {
            Logger.infoLog(TAG, "show agdDownloadDialog and dismiss");
            // responded stays false only if neither button callback ran, so a dismissal after a
            // button press files no report.
            if (!responded) {
                DirectSearchReportUtils.reportAppStatusByRequestId(request.getRequestId(),
                        monitorId, "54", 3, 0);
            }
        }
    }

    /**
     * Same button mapping as AgdDownloadCallBack, but for a paused item that is resumed by request
     * id through DownloadController instead of being enqueued. It keeps no responded flag because
     * its dismissProc reports nothing.
     */
    private static class AgdResumeCallBack implements DiagActionCallBack {
        private String requestId;

        // Agd resume callback
        private AgdResumeCallBack(String requestId) {
            this.requestId = requestId;
        }

        /**
         * Callback when positive button clicked.
         */
        @Override
        public void positiveProc() {
            Logger.infoLog(TAG, "show agdResumeDialog and accept to download by mobile network");
            // Type 2 matches the accept case of AgdDownloadCallBack and the PAUSED_WAIT_WIFI
            // branch of resumePausedDownload.
            DownloadController.getInstance().resumeWithCallback(requestId, 2);
        }

        /**
         * Callback when negative button clicked.
         */
        @Override
        public void negativeProc() {
            Logger.infoLog(TAG, "show agdResumeDialog and refuse to download by mobile network");
            showAutoDownloadToast();
            // Refusing still resumes, with type 3, the same value resumePausedDownload uses for a
            // plain PAUSE.
            DownloadController.getInstance().resumeWithCallback(requestId, 3);
        }

        /**
         * Callback when the dialog is dismissed.
         */
        @Override
        public void dismissProc() {
            Logger.infoLog(TAG, "show agdResumeDialog and dismiss");

        }
    }

    /**
     * Package of the cloud disk app that downloads can be uploaded to.
     *
     * @return the cloud disk package name
     */
    @NonNull
    public static String getCloudDiskPackageName() {
        return "com.huawei.hidisk";
    }

    /**
     * get file manager real package name
     *
     * @return file manager real package name
     */
    @NonNull
    public static String getFileManagerPackageName() {
        // A non-empty package from getHonorFileManagerPackage always wins. Otherwise
        // EmuiBuildVersion.getEmuiSdkInt() picks between two fixed packages: 25 and above gives
        // one, and lower levels give the same package as getCloudDiskPackageName.
        String honorFileManager = getHonorFileManagerPackage();
        if (!StringUtils.isEmpty(honorFileManager)) {
            return honorFileManager;
        }
        return EmuiBuildVersion.getEmuiSdkInt() >= 25
                ? "com.huawei.filemanager"
                : "com.huawei.hidisk";
    }

    /**
     * show the storage permission dialog
     */
    private static void showPermissionDialog(Context context) {
        // The dialog needs the activity in front to host it. With none, nothing is shown, and
        // requestStoragePermissionWithCallback still runs its cancel action afterwards.
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            Logger.warnLog(TAG, "current activity is null.");
            return;
        }
        UiUtils.hideKeyboardForActivity(activity);
        final BrowserDialog dialog = new BrowserDialog();
        PermissionUtil.makeIntoPermissionDialog(dialog, context,
                R.string.feedskit_dialog_to_setup, R.string.feedskit_dialog_cancel,
                R.string.feedskit_dialog_permission_title);
        dialog.show(activity);

    }

    /**
     * Ask the user whether to download in mobile network.
     *
     * @param totalBytes the total bytes of file
     * @param isResumeDialog the flag to distinguish whether it is a resume dialog
     * @param numDownloads the number of files to be downloaded
     * @param callBack the callback when the diag is dismissed or clicked
     * @param cancelDownload the cancel download callback
     *
     * @return return diag or null if the diag should not be shown
     */
    @Nullable
    public static MobileNetCheckDialog showDownloadDialog(long totalBytes, boolean isResumeDialog,
            int numDownloads, @NonNull DiagActionCallBack callBack,
            @Nullable Action0 cancelDownload) {
        // Returns null and runs cancelDownload when the foreground activity is missing, is not a
        // BaseActivity, or is no longer valid. A caller that passes null as cancelDownload gets no
        // other signal.
        MobileNetCheckDialog mobileNetCheckDialog = null;
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            Logger.warnLog(TAG, "activity is not instance of BaseActivity");
            Optional.ofNullable(cancelDownload).ifPresent(Action0::call);
            return mobileNetCheckDialog;
        }
        final BaseActivity baseActivity = (BaseActivity) activity;
        if (!baseActivity.isValid()) {
            Logger.warnLog(TAG, "current activity is not valid, can not popup dialog");
            Optional.ofNullable(cancelDownload).ifPresent(Action0::call);
            return mobileNetCheckDialog;
        }
        // The dialog is built on the calling thread and returned at once, while showing it is
        // posted to the UI thread. The returned dialog may therefore not be visible yet when the
        // caller receives it.
        mobileNetCheckDialog = new MobileNetCheckDialog(callBack, totalBytes, isResumeDialog,
                numDownloads);
        // A separate final copy is needed because the lambda cannot capture mobileNetCheckDialog,
        // which is assigned twice.
        final MobileNetCheckDialog checkDialog = mobileNetCheckDialog;
        ThreadUtils.runOnUiThread(
                () -> showDialogOnActivity(checkDialog, baseActivity));
        return mobileNetCheckDialog;
    }

    /**
     * Returns the text after the last dot. For example, "a.tar.gz" gives "gz" and "name." gives an
     * empty string. A null, empty or dotless name also gives an empty string.
     */
    private static String getFileExtension(@Nullable String fileName) {
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            return "";
        }

        int index = fileName.lastIndexOf(".");
        if (index > -1) {
            return fileName.substring(index + 1);
        }
        return "";
    }

    /**
     * The user refused to download on mobile data: tell that the download goes on over Wi-Fi/WLAN.
     */
    public static void onMobileDownloadCancelled() {
        // Shows the same message as showAutoDownloadToast, with the WLAN or Wi-Fi wording chosen
        // by LocaleUtils.isGrsEnabled().
        ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), LocaleUtils.isGrsEnabled()
                ? R.string.auto_download_when_wlan : R.string.auto_download_when_wifi);
    }

    /**
     * Show toast when start downloading in mobile network
     *
     * @param totalBytes file total bytes
     */
    public static void showMobileDataToast(long totalBytes) {
        Context appContext = AppContextHolder.getAppContext();
        int toastId;
        // A size of zero or less selects the message without a size. LocaleUtils.isGrsEnabled()
        // chooses between two wordings of each message.
        if (totalBytes <= 0) {
            toastId = LocaleUtils.isGrsEnabled()
                    ? R.string.downloadsdk_mobile_no_dialog_tips
                    : R.string.downloadsdk_mobile_no_dialog_tips_wifi;
            ToastUtils.toastShortMsg(appContext, toastId);
        } else {
            // For example, 1536 bytes is shown as 1.50 with the kilobyte unit, since
            // formatFileSize is called without ratio and so keeps two decimals.
            String bytesString = formatFileSize(appContext, totalBytes, false);
            toastId = LocaleUtils.isGrsEnabled()
                    ? R.string.downloadsdk_mobile_no_dialog_filesize
                    : R.string.downloadsdk_mobile_no_dialog_filesize_wifi;
            ToastUtils.toastShortMsg(appContext,
                    appContext.getString(toastId, bytesString));
        }
    }

    /**
     * Reads the legacy "_data" column of the item's content URI and returns the first row's value.
     * A null URI, a null or empty cursor, or any exception during the query gives null, which
     * getApkParseInfo takes as the cue to parse through the URI instead.
     */
    @Nullable
    private static String getFilePathFromUri(@NonNull Context context,
            @NonNull DownloadItem downloadItem) {
        String contentUri = downloadItem.getContentUri();
        if (contentUri == null) {
            Logger.infoLog(TAG, "getPackageArchiveInfo: contentUri is null.");
            return null;
        }
        String[] filePathCoulmn = {"_data"};
        ContentResolver contentResolver = context.getContentResolver();
        try (Cursor cursor = contentResolver.query(Uri.parse(contentUri), filePathCoulmn, null,
                null, null)) {
            if (cursor == null || cursor.getCount() == 0) {
                Logger.infoLog(TAG, "query cursor is empty");
                return null;
            }
            // With at least one row present, moveToFirst lands on it, so column 0, the only
            // projected column, can be read.
            cursor.moveToFirst();
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(TAG, "getFilePath: path is " + cursor.getString(0));
            }
            return cursor.getString(0);
        } catch (Exception exception) {
            String exceptionType = exception.getClass().getSimpleName();
            Logger.errorLog(TAG, "getEmptyUriByFileName failed: " + exceptionType);
            return null;
        }
    }

    /**
     * get download file uri
     *
     * @param downloadRequest downloadRequest
     * @return download file uri
     */
    @Nullable
    public static Uri getDownloadUri(@NonNull DownloadRequest downloadRequest) {
        // Storage type 0 stores a file path, which is turned into a FileProvider URI string; any
        // other type stores a content URI directly. getFileUriString returns an empty string
        // rather than null on failure, so null comes back only when a non-zero type has no content
        // URI.
        String uriString = downloadRequest.getStorageType() == 0
                ? getFileUriString(downloadRequest.getFilePath())
                : downloadRequest.getContentUri();
        return uriString == null ? null : Uri.parse(uriString);
    }

    /**
     * Show toast when auto download
     */
    public static void showAutoDownloadToast() {
        Context appContext = AppContextHolder.getAppContext();
        // LocaleUtils.isGrsEnabled() selects which of two wordings of the same notice is shown.
        if (LocaleUtils.isGrsEnabled()) {
            ToastUtils.toastShortMsg(appContext, R.string.auto_download_when_wlan);
        } else {
            ToastUtils.toastShortMsg(appContext, R.string.auto_download_when_wifi);
        }
    }

    /**
     * get the item's uri
     *
     * @param downloadItem the downloadItem
     * @return the downloadItem's uri
     */
    @Nullable
    public static String getItemUriString(@NonNull DownloadItem downloadItem) {
        // Uses the same storage-type split as getDownloadUri but returns the string. For type 0, a
        // failed FileProvider lookup yields an empty string, not null.
        if (downloadItem.getStorageType() == 0) {
            return getFileUriString(downloadItem.getFilePath());
        }
        return downloadItem.getContentUri();
    }

    /**
     * Check whether the offline Page is valid
     *
     * @param uri the offline file uri
     * @param hashValue the offline page's hash value
     * @param offlinePageIsInvalid whether the offline is invalid
     */
    public static void checkOfflinePageValid(@Nullable Uri uri, String hashValue, Action1<Boolean> offlinePageIsInvalid, Context context) {
        // On Android Q and above the check runs at once. On P and below it runs only after the
        // storage permission is granted, and on refusal the callback is never called, because
        // requestStoragePermission passes no cancel action. The callback receives the result of
        // AppFileUtils.checkFileHash for the URI and hash.
        requestStoragePermission(() -> invokeOfflinePageCheck(offlinePageIsInvalid, uri, hashValue), context);
    }

    /**
     * get honor file manager package name
     *
     * @return full package name, if empty means can't find honor file manager
     */
    @NonNull
    private static String getHonorFileManagerPackage() {
        // Returns the empty string at the first check that fails. The device must pass
        // ProductDataUtils.isHonorPresetPackage, the "hfilemanager" authority must pass
        // PackageUtils.isSafeContentProvider, and the package manager must resolve a provider for
        // it with a non-empty package name.
        Context appContext = AppContextHolder.getAppContext();
        if (!ProductDataUtils.isHonorPresetPackage(appContext)) {
            return "";
        }
        final String authority = "hfilemanager";
        final Uri hiFileUri = new Uri.Builder().authority(authority).build();
        if (!PackageUtils.isSafeContentProvider(appContext, hiFileUri)) {
            return "";
        }
        PackageManager pm = appContext.getPackageManager();
        // Flags 0 request no extra provider data; only packageName is read from the result.
        ProviderInfo providerInfo = pm.resolveContentProvider(authority, 0);
        if (providerInfo == null || StringUtils.isEmpty(providerInfo.packageName)) {
            return "";
        }
        Logger.infoLog(TAG, "Find Honor fileManager");
        return providerInfo.packageName;
    }

    /**
     * get image thumbnail
     * @param context context
     * @param imagePath imagePath
     * @return get images thumbnail
     */
    @Nullable
    public static Bitmap getImageThumbnail(Context context, @Nullable String imagePath) {
        // Delegates to queryMediaThumbnail against the images collection, so a path that
        // MediaStore does not know gives null.
        return queryMediaThumbnail(context, imagePath, false);
    }

    /**
     * get downloadItem Uri
     * @param downloadItem downloadItem
     * @return the downloadItem uri
     */
    @Nullable
    public static Uri getDownloadItemUri(DownloadItem downloadItem) {
        // Storage types 1 and 2 already hold a content URI and are parsed as-is. Every other type
        // is treated as a file path and resolved by storage mode: with scoped storage, through the
        // Download document tree of the file's volume; on Android P or below for APK files,
        // through FileProvider; otherwise through MediaProvider, which itself falls back to
        // FileProvider.
        if (downloadItem.getStorageType() == 1
                || downloadItem.getStorageType() == 2) {
            // Uri.parse throws on a null string, so types 1 and 2 require the item to carry a
            // content URI.
            return Uri.parse(downloadItem.getContentUri());
        }
        Uri uri = null;
        if (!isLegacyStorageMode()) {
            uri = queryDocumentUri(downloadItem);
            return uri;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && AppFileUtils.isApkFile(downloadItem.getFilePath())) {
            uri = getFileUriFromItem(downloadItem);
            return uri;
        }
        uri = queryMediaProviderUri(downloadItem);
        return uri;
    }

    /**
     * get thumbnail of media files via MediaProvider
     * @param context context
     * @param mediaFileUri mediaFileUri
     * @return thumbnail of the media file
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Bitmap loadMediaThumbnail(Context context, Uri mediaFileUri, Size size) {
        // ContentResolver.loadThumbnail returns a bitmap near the requested size. extractThumbnail
        // then center-crops it to exactly that size, and OPTIONS_RECYCLE_INPUT recycles the
        // intermediate bitmap. Any failure, such as an IOException when no thumbnail can be made,
        // is logged and null is returned.
        if (context == null) {
            Logger.errorLog(TAG, "getMediaThumbnail, context is null");
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.extractThumbnail(
                    context.getContentResolver().loadThumbnail(mediaFileUri, size, null),
                    size.getWidth(), size.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (IOException e) {
            Logger.errorLog(TAG, "getMediaThumbnail IOException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "getMediaThumbnail Exception");
        }
        return bitmap;
    }

    /**
     * Finds the MediaStore row whose DATA column equals filePath in the video or image collection,
     * then loads its MICRO_KIND thumbnail decoded as RGB_565, which uses two bytes per pixel. No
     * match, a null context or any exception gives null.
     */
    @Nullable
    private static Bitmap queryMediaThumbnail(Context context, @Nullable String filePath,
            boolean isVideo) {
        if (context == null) {
            Logger.errorLog(TAG, "getMediaThumbnail, context is null");
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {MediaStore.MediaColumns._ID};
        String selection = MediaStore.MediaColumns.DATA + " = ?";
        String[] selectionArgs = { filePath };
        Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Bitmap bitmap = null;
        try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs,
                null)) {
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    // If several rows share the path, only the first is used.
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
                    bitmapOption.inPreferredConfig = Bitmap.Config.RGB_565;
                    if (isVideo) {
                        bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id,
                                MediaStore.Images.Thumbnails.MICRO_KIND, bitmapOption);
                    } else {
                        bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id,
                                MediaStore.Images.Thumbnails.MICRO_KIND, bitmapOption);
                    }
                }
            }
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "getMediaThumbnail RuntimeException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "getMediaThumbnail Exception");
        }
        return bitmap;
    }

    /**
     * Maps the text after the last dot through MimeTypeMap, so "a.pdf" looks up "pdf". An empty
     * name, a name without a dot, or a trailing dot gives an empty string, while an extension
     * MimeTypeMap does not know gives null. Callers test the result with TextUtils.isEmpty to
     * cover both.
     */
    public static String getMimeTypeFromFileName(@Nullable String fileName) {
        String extension = "";
        if (TextUtils.isEmpty(fileName)) {
            Logger.infoLog(TAG, "isFileTypeUnknown, fileName is null");
            return extension;
        }
        int lastDotPos = fileName.lastIndexOf(".");
        // The second test skips names ending in a dot, such as "file.", whose extension would be
        // empty.
        if (lastDotPos > -1 && (lastDotPos < fileName.length() - 1)) {
            extension = fileName.substring(lastDotPos + 1);
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return extension;
    }

    /**
     * get the mimeType by the fileName
     * @param fileName fileName
     * @return mimeType by the fileName
     */
    public static String getMimeType(String fileName) {
        // Lookup order is FileMimeTypeUtil, then MimeTypeMap by extension, then
        // "application/octet-stream". The result is never empty.
        String mimeType = FileMimeTypeUtil.getMimeTypeInfo(fileName, false).getMimeType();
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = getMimeTypeFromFileName(fileName);
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "application/octet-stream";
            }
        }
        return mimeType;
    }

    /**
     * get mounted StorageVolumes Paths
     * @param context context
     * @return mounted StorageVolumes Paths
     */
    public static List<String> getMountedStoragePaths(Context context) {
        // Keeps only volumes in the MEDIA_MOUNTED state and reads each path through reflection on
        // a method named getPath. If reflection fails, the paths collected so far are returned,
        // which may be none.
        if (context == null) {
            Logger.infoLog(TAG, "getMountedStorageVolumesPath, context is null");
            return Collections.emptyList();
        }
        StorageManager storageManager = (StorageManager) context
            .getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null) {
            Logger.infoLog(TAG, "getCurrentSdcardName, storageManager is null");
            return Collections.emptyList();
        }
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        List<String> storagePaths = new ArrayList<>();
        try {
            // The method is looked up once before the loop, so a lookup failure ends the whole
            // scan with an empty list.
            Method pathMethod = StorageVolume.class.getMethod("getPath");
            for (StorageVolume volume : storageVolumes) {
                String state = volume.getState();
                if (!Environment.MEDIA_MOUNTED.equals(state)) {
                    continue;
                }
                Object path = pathMethod.invoke(volume);
                // Results that are not Strings, including null, are skipped.
                if (path instanceof String) {
                    storagePaths.add((String) path);
                }
            }
        } catch (InvocationTargetException e) {
            Logger.errorLog(TAG, "getMountedStorageVolumesPath, InvocationTargetException");
        } catch (NoSuchMethodException e) {
            Logger.errorLog(TAG, "getMountedStorageVolumesPath, NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.errorLog(TAG, "getMountedStorageVolumesPath, IllegalAccessException");
        }
        return storagePaths;
    }

    /**
     * create DownloadSnackBar
     * @param drawable drawable
     * @param fileName fileName
     * @param totalBytes totalBytes
     * @param snackBarListener snackBarListener
     * @return OpenAndDownloadSnackBar
     */
    public static OpenAndDownloadSnackBar createDownloadSnackBar(@NonNull Context context,
            Drawable drawable, String fileName, long totalBytes,
            BrowserSnackBar.SnackBarListener snackBarListener) {
        // The snack bar is built but not shown. A size of zero or less shows the unknown string
        // instead of a number; a positive size keeps two decimals, for example 2048 bytes as 2.00
        // with the kilobyte unit.
        String downloadSize;
        if (totalBytes <= 0) {
            downloadSize = ResUtils.getString(context, R.string.unknown);
        } else {
            downloadSize = formatFileSize(context, totalBytes, false);
        }
        String downloadDescription = ResUtils.getString(context, R.string.snack_bar_download_desc);
        SnackBarData snackBarData = new SnackBarData(drawable, fileName, downloadSize,
                downloadDescription);
        return new OpenAndDownloadSnackBar(BrowserSnackBar.SnackBarType.DOWNLOAD, snackBarData,
                snackBarListener);
    }

    /**
     * get available storage size
     * @return available storage size
     */
    public static long getAvailableStorageSize() {
        // Free space on the primary external storage, computed as available blocks times block
        // size through the ColorUtils helpers. For example, 1000 blocks of 4096 bytes gives
        // 4096000 bytes.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long size = ColorUtils.getAvailableBlocks(stat);
        return ColorUtils.getBlockSize(stat) * size;
    }

    /**
     * get storage path
     * @param contentUri contentUri
     * @return storage path
     */
    public static String getStoragePathFromUri(String contentUri) {
        // Returns the folder of the file behind a content URI, read from the DATA column. For
        // example, "/storage/emulated/0/Download/a.pdf" gives "/storage/emulated/0/Download". An
        // empty URI, no row, a missing column, an empty path, a path without a separator, or a
        // query error all give an empty string.
        if (TextUtils.isEmpty(contentUri)) {
            Logger.errorLog(TAG, "getStoragePath, ContentUri is null");
            return "";
        }
        Uri uri = Uri.parse(contentUri);
        Context context = AppContextHolder.getAppContext();
        ContentResolver contentResolver = context.getContentResolver();
        String storagePath = "";
        String[] filePathColumn = { MediaStore.MediaColumns.DATA };
        try (Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return storagePath;
            }
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (columnIndex > -1) {
                String filePath = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(filePath)) {
                    int lastSepIndex = filePath.lastIndexOf(File.separator);
                    if (lastSepIndex > -1 && lastSepIndex < filePath.length()) {
                        storagePath = filePath.substring(0, lastSepIndex);
                    }
                } else {
                    Logger.errorLog(TAG, "getStoragePath, path is null");
                }
            }
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "getStoragePath, error SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "getStoragePath, failed with exception");
        }
        return storagePath;
    }

    /**
     * Builds a content URI through the app's FileProvider authority. FileProvider.getUriForFile
     * throws IllegalArgumentException for a file outside the configured roots, and that failure
     * becomes null here.
     */
    @Nullable
    private static Uri getFileProviderUri(File file) {
        if (file == null) {
            Logger.errorLog(TAG, "getUriByFileProvider, file is null");
            return null;
        }
        Context context = AppContextHolder.getAppContext();
        Uri uri = null;
        try {
            uri = FileProvider.getUriForFile(context,
                    AuthorityUtil.getFileProviderAuthority(), file);
        } catch (Exception e) {
            Logger.errorLog(TAG, "FileProvider get file uri failed");
        }
        return uri;
    }

    /**
     * get video's thumbnail
     * @param context context
     * @param videoPath videoPath
     * @return video bitmaps
     */
    @Nullable
    public static Bitmap getVideoThumbnail(Context context, @Nullable String videoPath) {
        // Same lookup as getImageThumbnail, but against the video collection.
        return queryMediaThumbnail(context, videoPath, true);
    }

    /**
     * get volumeName from the file path
     * @param filePath filePath
     * @return volume Name
     */
    @Nullable
    public static String getVolumeNameFromPath(@Nullable String filePath) {
        // for simu model like this: /storage/emulated/O/xxx
        if (filePath != null && filePath.startsWith("/storage/emulated")) {
            // "primary" is the volume id the external storage documents provider uses for emulated
            // storage; getVolumeDocumentFile turns it into "primary:Download".
            return "primary";
        }
        if (filePath != null) {
            // For example, "/storage/ABCD-1234/Download/a.apk" splits into "", "storage",
            // "ABCD-1234", and so on, so index 2 gives "ABCD-1234". By contrast, "/storage" splits
            // into only two parts and gives null.
            String[] splitPath = filePath.split("/");
            // normal situation like: /storage/Ext_Volumn_Name/xxx
            if (splitPath.length > 2) {
                return splitPath[2];
            }
        }
        return null;
    }

    public static boolean isVolumeAccessible(String volumName) {
        // A volume counts as accessible when its Download tree can be both read and written
        // through DocumentFile. An empty volume name or a null context gives false.
        DocumentFile documentFile = getVolumeDocumentFile(volumName);
        return documentFile != null && documentFile.canRead() && documentFile.canWrite();
    }

    /**
     * Determine whether use download mode when using mobile network
     *
     * @param callBack MobileCheckDiag's action callback
     * @param isResume is a resume or not
     * @return true to go on diag, false to go on download
     */
    public static boolean shouldShowMobileDialog(DiagActionCallBack callBack,
            boolean isResume) {
        // Mode 1 accepts at once through positiveProc. Mode 2 refuses at once through
        // negativeProc, but only for new downloads, so a resume in mode 2 still returns true. Any
        // other mode, including 0, returns true and leaves the caller to decide whether a dialog
        // is shown.
        if (callBack == null) {
            Logger.warnLog(TAG, "ifShowMobileCheckDialog callBack is null");
            return false;
        }

        // Check for download mode
        int downloadMode = BrowserPreferenceManager.getInstance().getMobileNetDownloadMode();
        if (downloadMode == 1) {
            callBack.positiveProc();
            return false;
        } else if (downloadMode == 2 && !isResume) {
            callBack.negativeProc();
            return false;
        }
        return true;
    }

    /**
     * To judge whether fileName of request is valid or not
     * @param downloadRequest downloadRequest
     * @return valid or not
     */
    public static boolean isRequestFileNameValid(DownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            return false;
        }
        // Returns true only when FileMimeTypeUtil classifies the request's file name as an APK.
        // Other file types and a null request give false.
        return FileMimeTypeUtil.isApkType(
                FileMimeTypeUtil.getMimeTypeInfo(downloadRequest.getFileName(), false).getFileType());
    }

    /**
     * whether the device is in legacy mode to handle media file
     *
     * @return is in legacy mode or not
     */
    public static boolean isLegacyStorageMode() {
        // Android P and below have no scoped storage, so they count as legacy. From Q on,
        // Environment.isExternalStorageLegacy decides, and any exception from it is also treated
        // as legacy.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return true;
        }
        try {
            return Environment.isExternalStorageLegacy();
        } catch (Exception e) {
            Logger.errorLog(TAG,
                    "isExternalStorageLegacy exception, assume legacy mode");
            return true;
        }
    }

    /**
     * Check is feeds download by request id
     *
     * @param requestId the request id
     *
     * @return judge ifFeedDownload or not
     */
    public static boolean isFeedsDownload(@NonNull String requestId) {
        // The "feeds_" prefix of the request id is the only test; the id must not be null.
        return requestId.startsWith("feeds_");
    }

    /**
     * check unknown type
     *
     * @param fileName fileName
     * @return boolean type
     */
    public static boolean isUnknownFileType(@Nullable String fileName) {
        // XAPK files never count as unknown, even when MimeTypeMap has no type for their
        // extension. Any other name counts as unknown when getMimeTypeFromFileName yields an empty
        // string or null, for example a name without an extension.
        if (FileMimeTypeUtil.isXapkType(FileMimeTypeUtil.getMimeTypeInfo(fileName, false).getFileType())) {
            return false;
        }
        return TextUtils.isEmpty(getMimeTypeFromFileName(fileName));
    }

    /**
     * check whether has installed huawei file manger
     *
     * @param context context
     * @return if contains huawei file manager return true, otherwise return false
     */
    public static boolean hasFileManagerInstalled(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        // True when either of the two fixed packages is installed; these are the same two that
        // getFileManagerPackageName falls back to.
        return AppMarketUtil2.isPackageInstalled(packageManager, "com.huawei.hidisk")
                || AppMarketUtil2.isPackageInstalled(packageManager, "com.huawei.filemanager");
    }

    /**
     * check whether it is a landing page cache request
     * @param requestId requestId
     * @return whether the requestId starts with lp_img_cache_
     */
    public static boolean isLandingPageCacheRequest(@NonNull String requestId) {
        return requestId.startsWith("lp_img_cache_");
    }

    /**
     * check whether it is a landing page net request
     * @param requestId requestId
     * @return whether the requestId starts with lp_img_net_
     */
    public static boolean isLandingPageNetRequest(@NonNull String requestId) {
        return requestId.startsWith("lp_img_net_");
    }

    /**
     * check whether it is a cast screen multipart download
     *
     * @param mimeType mimeType
     * @return true if casting screen and the mimeType is multipart/related
     */
    public static boolean isCastScreenMultipart(@Nullable String mimeType) {
        // Both conditions must hold: a cast screen is active, and the MIME type equals
        // multipart/related ignoring case. convertDownloadRequests uses this to hide such
        // requests.
        return CastScreenUtil.isCastScreen() && "multipart/related".equalsIgnoreCase(mimeType);
    }

    /**
     * Asks whether any activity can open a content URI with the XAPK MIME type. Unless
     * ProductDataUtils.isCrossPackage holds, the query is limited to one fixed market package, so
     * another app handling the type does not count. A failed query counts as no installer.
     */
    private static boolean hasXapkInstaller() {
        // the mime type which fits the XAPK format
        final String installMimeTypeForApk = "application/xapk-package-archive";
        final String installType = "content://";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndTypeAndNormalize lower-cases the MIME type and URI scheme before matching.
        intent.setDataAndTypeAndNormalize(Uri.parse(installType), installMimeTypeForApk);
        Context context = AppContextHolder.getAppContext();
        if (!ProductDataUtils.isCrossPackage(context)) {
            intent.setPackage("com.huawei.appmarket");
        }
        return !ListUtil.isEmpty(queryActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY));
    }

    /**
     * AGD download
     *
     * @param request download request
     * @param downloadManager downloadManager
     */
    public static void enqueueAgdDownload(DownloadRequest request,
            DownloadManager downloadManager) {
        // No dialog is shown here. On a mobile connection the request is enqueued with type 0, and
        // on Wi-Fi or Ethernet with getAllowedNetworkType (2 in mode 1, else 3). With no
        // connection only a toast appears and nothing is enqueued.
        if (request == null) {
            Logger.errorLog(TAG, "checkNetThenDownloadAgd but request is null");
            return;
        }
        if (downloadManager == null) {
            Logger.errorLog(TAG, "checkNetThenDownloadAgd but downloadManager is null");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        if (appContext == null) {
            Logger.warnLog(TAG, "context is null");
            return;
        }
        // When AgdClient lacks the mobile function, the request is enqueued without any network
        // type being set.
        if (!AgdClient.isSupportMobileFunc(appContext)) {
            Logger.infoLog(TAG, "is not support agd mobile func");
            downloadManager.enqueue(request);
            return;
        }

        // If both checks would pass, the mobile branch wins because it is tested first.
        if (NetworkUtils.isMobileConnected(appContext)) {
            request.setAllowNetworkType(0);
            downloadManager.enqueue(request);
        } else if (NetworkUtils.isWifiOrEthernetConnected(appContext)) {
            request.setAllowNetworkType(getAllowedNetworkType());
            downloadManager.enqueue(request);
        } else {
            ToastUtils.toastShortMsg(appContext, R.string.connect_wifi_first);
        }
    }

    /**
     * jump to fileManager by path
     *
     * @param path the filePath's parent file
     */
    public static void jumpToFileManager(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.errorLog(TAG, "jumpToPath, path is empty");
            return;
        }
        Context context = AppContextHolder.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("filemanager.dir/*");
        intent.putExtra("curr_dir", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ComponentName componentName = getFileManagerComponent(context, intent);
        if (componentName == null) {
            Logger.errorLog(TAG, "onItemClick, componentName is null");
            return;
        }
        intent.setComponent(componentName);
        // If the resolved component refuses the start with a SecurityException, a second attempt
        // names the activity "<package>.filemanager.FileManager" directly through
        // IntentUtils.safeStartActivity. Other exceptions are only logged.
        try {
            context.startActivity(intent);
        } catch (SecurityException securityException) {
            String packageName = getFileManagerPackageName();
            String activityName = packageName + ".filemanager.FileManager";
            intent.setComponent(new ComponentName(packageName, activityName));
            IntentUtils.safeStartActivity(context, intent);
        } catch (Exception exception) {
            Logger.errorLog(TAG, "jumpToPath Exception");
        }
    }

    /**
     * AGD download, asking the user first when on mobile network
     *
     * @param request download request
     * @param downloadManager downloadManager
     * @param totalBytes long
     * @param monitorId String
     */
    public static void enqueueAgdDownloadWithConfirm(DownloadRequest request,
            DownloadManager downloadManager, long totalBytes, String monitorId) {
        if (request == null) {
            Logger.errorLog(TAG, "checkNetThenDownloadAgd but request is null");
            return;
        }
        if (downloadManager == null) {
            Logger.errorLog(TAG, "checkNetThenDownloadAgd but downloadManager is null");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        if (!AgdClient.isSupportMobileFunc(appContext)) {
            Logger.infoLog(TAG, "is not support agd mobile func");
            downloadManager.enqueue(request);
            return;
        }

        // On mobile data, only AG landing-page install types are enqueued directly with type 0;
        // all other requests go through the mobile-mode decision below. A request that is not an
        // AgdDownloadRequest counts as not landing-page.
        if (NetworkUtils.isMobileConnected(appContext)) {
            AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(request,
                    AgdDownloadRequest.class);
            boolean shouldShowMobileDialog = agdDownloadRequest != null
                    && AgInstallType.isAgLandingPageInstallType(
                    agdDownloadRequest.getInstallType());
            // Inverted so the flag means "not a landing-page install", the case that needs the
            // mobile-data decision.
            shouldShowMobileDialog = !shouldShowMobileDialog;
            if (shouldShowMobileDialog) {
                AgdDownloadCallBack agdDownloadCallBack = new AgdDownloadCallBack(request,
                        downloadManager, monitorId);
                // In modes 1 and 2, shouldShowMobileDialog has already run the callback, which
                // enqueued the request, so nothing more happens here.
                if (shouldShowMobileDialog(agdDownloadCallBack, false)) {
                    // With the confirm dialog enabled, the request is enqueued only from the
                    // dialog's buttons. showDownloadDialog gets no cancel action, so if no valid
                    // BaseActivity is in front the request is not enqueued here. With the dialog
                    // disabled, a toast gives the size and the request is enqueued with type 3.
                    if (ClientDiversionUiConfigCache.getInstance().isMobileTrafficConfirmDialogEnabled()) {
                        showDownloadDialog(totalBytes, false, 1,
                                agdDownloadCallBack, null);
                    } else {
                        showMobileDataToast(totalBytes);
                        request.setAllowNetworkType(3);
                        downloadManager.enqueue(request);
                    }
                }
            } else {
                request.setAllowNetworkType(0);
                downloadManager.enqueue(request);
            }
        } else if (NetworkUtils.isWifiOrEthernetConnected(appContext)) {
            request.setAllowNetworkType(getAllowedNetworkType());
            downloadManager.enqueue(request);
        } else {
            // With no connection the request is not enqueued, and the outcome is reported with the
            // request id and monitorId.
            ToastUtils.toastShortMsg(appContext, R.string.connect_wifi_first);
            DirectSearchReportUtils.reportAppStatusByRequestId(request.getRequestId(), monitorId,
                    "53", 3, 0);
        }
    }

    /**
     * Runs on the disk IO executor for queryMediaProviderUri. A null path becomes new File(""),
     * which leaves AppFileUtils.getContentUri to handle an empty path. Exceptions propagate into
     * the promise.
     */
    @Nullable
    private static Uri getMediaProviderUri(DownloadItem downloadItem) throws Exception {
        File downloadFile = new File(
                downloadItem.getFilePath() != null ? downloadItem.getFilePath() : "");
        return AppFileUtils.getContentUri(downloadFile);
    }

    /**
     * AGD resume
     *
     * @param requestId downloadItem id
     * @param state ItemState
     */
    public static void resumeAgdDownload(String requestId, @Nullable ItemState state) {
        // Without the AGD mobile function, the item resumes at once with type 3. On mobile data,
        // mode 1 resumes with type 2 inside shouldShowMobileDialog, while mode 2 is not settled
        // there for resumes and reaches the dialog branch.
        if (requestId == null || TextUtils.isEmpty(requestId)) {
            Logger.errorLog(TAG, "checkNetThenResumeAgd but requestId is null");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        if (!AgdClient.isSupportMobileFunc(appContext)) {
            Logger.infoLog(TAG, "is not support agd mobile func");
            DownloadController.getInstance().resumeWithCallback(requestId, 3);
            return;
        }

        if (NetworkUtils.isMobileConnected(appContext)) {
            AgdResumeCallBack agdResumeCallBack = new AgdResumeCallBack(requestId);
            if (shouldShowMobileDialog(agdResumeCallBack, true)) {
                // Mode 1 never reaches this line, so the dialog appears when it is enabled or the
                // mode is any other non-zero value such as 2. Only with the dialog disabled and
                // mode 0 does resumePausedDownload pick the type from the item state.
                if (ClientDiversionUiConfigCache.getInstance().isMobileTrafficConfirmDialogEnabled()
                        || BrowserPreferenceManager.getInstance().getMobileNetDownloadMode() != 0) {
                    showDownloadDialog(0, true, 1, agdResumeCallBack,
                            null);
                } else {
                    resumePausedDownload(requestId, state);
                }
            }
        } else if (NetworkUtils.isWifiOrEthernetConnected(appContext)) {
            // Wi-Fi or Ethernet resumes without asking, with type 2 in mode 1 and type 3
            // otherwise.
            DownloadController.getInstance().resumeWithCallback(requestId,
                    getAllowedNetworkType());
        } else {
            ToastUtils.toastShortMsg(appContext, R.string.connect_wifi_first);
        }
    }

    /**
     * Runs on the UI thread, posted by showDownloadDialog, which does not use the BaseDialog
     * returned by customShow.
     */
    private static BaseDialog showDialogOnActivity(MobileNetCheckDialog checkDialog,
            BaseActivity baseActivity) throws Exception {
        return checkDialog.customShow(baseActivity);
    }

    /**
     * create DownloadItem from AdInfo
     *
     * @param adInfo ad app info
     * @return downloadItem
     */
    @NonNull
    public static DownloadItem createItemFromAdInfo(@NonNull AdAppInfo adInfo) {
        // The package name serves as guid and the app name as file name. The start time is the
        // moment of creation, and the item is marked as a PPS download with AGD off; state,
        // progress and received bytes are left unset.
        DownloadItem.Builder2 builder = new DownloadItem.Builder2();
        builder.setGuid(adInfo.getPackageName())
                .setAppName(adInfo.getAppName())
                .setFileName(adInfo.getAppName())
                .setUniqueId(adInfo.getUniqueId())
                .setPackageName(adInfo.getPackageName())
                .setTotalLength(adInfo.getFileSize())
                .setStartTime(System.currentTimeMillis())
                .setPpsIconUrl(adInfo.getIconUrl())
                .setPpsDownload(true)
                .setAgdEnabled(false);
        return builder.build();
    }

    private static void invokeOfflinePageCheck(Action1<Boolean> offlinePageIsInvalid, Uri uri,
            String hashValue) {
        // Passes the boolean from AppFileUtils.checkFileHash straight to the callback, on
        // whichever thread runs the permission action.
        offlinePageIsInvalid.call(AppFileUtils.checkFileHash(uri, hashValue));
    }

    /**
     * convert download State
     *
     * @param downloadState downloadState
     * @return itemState
     */
    public static ItemState convertDownloadState(int downloadState) {
        // Download states are single-bit flags from 1 to 512, and each maps to one ItemState; for
        // example 16 gives COMPLETE and 512 gives PAUSED_WAIT_WIFI. Any other value, including 0
        // and combined bits such as 3, falls back to INIT.
        switch (downloadState) {
            case 1:
                return ItemState.INIT;
            case 2:
                return ItemState.WAITING;
            case 4:
                return ItemState.IN_PROGRESS;
            case 8:
                return ItemState.PAUSE;
            case 16:
                return ItemState.COMPLETE;
            case 32:
                return ItemState.FAIL;
            case 64:
                return ItemState.INSTALLING;
            case 128:
                return ItemState.INSTALL_SUC;
            case 256:
                return ItemState.INSTALL_FAIL;
            case 512:
                return ItemState.PAUSED_WAIT_WIFI;
            default:
                return ItemState.INIT;
        }
    }

    /**
     * convert installState
     *
     * @param installState installState
     * @return itemState
     */
    public static ItemState convertInstallState(int installState) {
        // Install states 1, 2 and 4 map to installing, failed and succeeded. Any other value
        // leaves the item COMPLETE, the state convertDownloadRequests has already checked before
        // calling this.
        switch (installState) {
            case 1:
                return ItemState.INSTALLING;
            case 2:
                return ItemState.INSTALL_FAIL;
            case 4:
                return ItemState.INSTALL_SUC;
            default:
                return ItemState.COMPLETE;
        }
    }

    /**
     * Open the item
     *
     * @param downloadItem down item
     * @param uri file uri
     * @param originalUrl original url
     * @param referUrl refer url
     * @param needCheck check state
     * @param clickFrom click from
     * @return whether the file is opened
     */
    public static boolean openDownloadedFile(@NonNull DownloadItem downloadItem, Uri uri,
            @Nullable String originalUrl, @Nullable String referUrl, boolean needCheck,
            int clickFrom) {
        // A missing file shows a toast, is still reported as a click, and returns false. An
        // existing file goes to DownloadOpenAppUtil.openApkWithInstallCheck with the URI and both
        // URLs, and its result is returned.
        Context context = AppContextHolder.getAppContext();
        if (!AppFileUtils.isFileExists(uri)) {
            ToastUtils.toastShortMsg(context,
                    context.getString(R.string.download_cant_open_no_exit_file));
            Logger.errorLog(TAG, "file of the uri not exists");
            reportItemClick(downloadItem, clickFrom);
            return false;
        }
        return DownloadOpenAppUtil.openApkWithInstallCheck(context, downloadItem, uri, originalUrl, referUrl, needCheck, clickFrom,
                null);
    }

    /**
     * Works like createItemFromAdInfo but from a stored record, so times, progress, state and
     * origin are copied too. The state goes through convertPpsAdStatus, and received bytes come
     * from total length and progress via DownloadItem.computeProgressBytes. A null record gives
     * null.
     */
    @Nullable
    public static DownloadItem createItemFromPpsAdRecord(@Nullable PpsAdRecord downloadRecord) {
        if (downloadRecord == null) {
            return null;
        }
        DownloadItem.Builder2 builder = new DownloadItem.Builder2();
        builder.setGuid(downloadRecord.getPackageName())
                .setAppName(downloadRecord.getAppName())
                .setFileName(downloadRecord.getAppName())
                .setUniqueId(downloadRecord.getUniqueId())
                .setPackageName(downloadRecord.getPackageName())
                .setTotalLength(downloadRecord.getTotalLength())
                .setStartTime(downloadRecord.getStartTime())
                .setCompleteTime(downloadRecord.getCompleteTime())
                .setProgressNum(downloadRecord.getProgress())
                .setState(convertPpsAdStatus(downloadRecord.getState()))
                .setPpsIconUrl(downloadRecord.getIconUrl())
                .setBytesReceived(DownloadItem.computeProgressBytes(
                        downloadRecord.getTotalLength(), downloadRecord.getProgress()))
                .setPpsDownload(true)
                .setAgdEnabled(false)
                .setFrom(downloadRecord.getFrom());
        return builder.build();
    }

    /**
     * Open a file by data uri
     *
     * @param downloadItem downloadItem
     * @param needCheck check to set full screen or not
     * @param clickFrom reason for click
     * @return Found application or not
     */
    public static boolean openKnownFile(@NonNull DownloadItem downloadItem,
            boolean needCheck, int clickFrom) {
        // The URI comes from getDownloadItemUri. When that yields null, the user sees the same
        // missing-file toast as in openDownloadedFile and the click is still reported. The
        // original URL passed on is null, and the item's referrer is used.
        Uri uri = getDownloadItemUri(downloadItem);
        if (uri == null) {
            Logger.errorLog(TAG, "openKnownFile, item uri is null, can not open");
            Context context = AppContextHolder.getAppContext();
            ToastUtils.toastShortMsg(context,
                    context.getString(R.string.download_cant_open_no_exit_file));
            reportItemClick(downloadItem, clickFrom);
            return false;
        }
        return openDownloadedFile(downloadItem, uri, null, downloadItem.getReferrer(), needCheck, clickFrom);
    }

    /**
     * Null entries are filtered out before mapping, so createItemFromPpsAdRecord never sees null
     * and the result holds no nulls. A null or empty input gives a new, mutable empty list.
     */
    @NonNull
    public static List<DownloadItem> convertPpsAdRecords(@Nullable List<PpsAdRecord> downloadRecords) {
        if (downloadRecords == null || ListUtil.isEmpty(downloadRecords)) {
            return new ArrayList<>();
        }
        return downloadRecords.stream()
                .filter(Objects::nonNull)
                .map(DownloadUtils::createItemFromPpsAdRecord)
                .collect(Collectors.toList());
    }

    /**
     * the method may block the thread, must run in a worker thread
     */
    @Nullable
    @WorkerThread
    public static BriraRio.ApkPackageInfo getApkParseInfo(@NonNull DownloadItem item) {
        // Storage type 0 in legacy mode parses the file path directly and returns that result even
        // if it is null. In every other case, on Android R and above, the real path is looked up
        // from the content URI and parsed first. If that gives nothing, or the device is below R,
        // the content URI is parsed instead.
        Context appContext = AppContextHolder.getAppContext();
        if (appContext == null) {
            return null;
        }
        BriraRio.ApkPackageInfo apkInfo = null;
        if (item.getStorageType() == 0
                && isLegacyStorageMode()) {
            apkInfo = BriraRio.parseApkFile(appContext, item.getFilePath());
            return apkInfo;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String filePathFromUri = getFilePathFromUri(appContext, item);
            if (filePathFromUri != null) {
                apkInfo = BriraRio.parseApkFile(appContext, filePathFromUri);
            }
        }
        if (apkInfo == null) {
            apkInfo = BriraRio.parseApkUri(appContext, item.getContentUri());
        }
        return apkInfo;
    }

    /**
     * 将ppsAdStatus转换为DownloadItem对应状态
     *
     * @param ppsAdStatus PpsAdRecord里的状态
     *
     * @return DownloadItem里的状态
     */
    public static ItemState convertPpsAdStatus(int ppsAdStatus) {
        // Several record statuses fold into one item state: 2, 10 and 11 give WAITING, 4 and 12
        // give IN_PROGRESS, 5 and 7 give FAIL, 6 and 13 give COMPLETE, and 8 and 15 give
        // INSTALL_SUC. Unlisted values such as 0 or 1 give UNKOWN, and every input is logged on
        // entry.
        Logger.infoLog(TAG, "convertPpsAdStatus2DownloadItemState, ppsAdStatus=" + ppsAdStatus);
        switch (ppsAdStatus) {
            case 2:
                return ItemState.WAITING;
            case 3:
                return ItemState.PAUSE;
            case 4:
            case 12:
                return ItemState.IN_PROGRESS;
            case 5:
            case 7:
                return ItemState.FAIL;
            case 6:
            case 13:
                return ItemState.COMPLETE;
            case 8:
            case 15:
                return ItemState.INSTALL_SUC;
            case 9:
                return ItemState.INSTALL_FAIL;
            case 10:
            case 11:
                return ItemState.WAITING;
            case 14:
                return ItemState.INSTALLING;
            default:
                return ItemState.UNKOWN;
        }
    }

    /**
     * send a preload event for the download request
     */
    public static void preloadDownloadRequest(@Nullable Context context,
            @Nullable DownloadRequest downloadRequest) {
        if (context == null) {
            Logger.errorLog(TAG, "context is null");
            return;
        }

        // The preload is skipped on mobile data in mode 2, the mode in which
        // shouldShowMobileDialog refuses new downloads. Otherwise the request, even a null one, is
        // dispatched through BrowserDispatcher in a DownloadTaskHolder keyed by
        // ObjectUtils.getObjectKey of the context.
        if (NetworkUtils.isMobileConnected(context)
                && BrowserPreferenceManager.getInstance().getMobileNetDownloadMode() == 2) {
            Logger.infoLog(TAG, "use mobile network and block it when downloading, do not preload");
            return;
        }
        BrowserDispatcher.getInstance().send(430,
                new DownloadTaskHolder(ObjectUtils.getObjectKey(context), downloadRequest));
    }

    /**
     * create DownloadItem from request
     *
     * @param downloadRequest downloadRequest
     * @return downloadItem
     */
    public static DownloadItem createItemFromRequest(DownloadRequest downloadRequest) {
        // AGD fields are read only when the request enables AGD and really is an
        // AgdDownloadRequest. Otherwise the package name stays null, progress stays 0, and install
        // type, app name and icon URL stay empty. The request id becomes the item's guid, and
        // convertDownloadState turns the numeric state into an ItemState.
        String packageName = null;
        int progressNum = 0;
        String installType = "";
        String appName = "";
        String iconUrl = "";
        if (downloadRequest.isEnableAgd()) {
            AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest,
                AgdDownloadRequest.class);
            if (agdDownloadRequest != null) {
                packageName = agdDownloadRequest.getPackageName();
                progressNum = agdDownloadRequest.getProgressNum();
                installType = agdDownloadRequest.getInstallType();
                appName = agdDownloadRequest.getAppName();
                iconUrl = agdDownloadRequest.getIconUrl();
            }
        }
        DownloadItem.Builder2 builder = new DownloadItem.Builder2();
        builder.setBytesReceived(downloadRequest.getDownloadBytes())
                .setFileName(downloadRequest.getFileName())
                .setFilePath(downloadRequest.getFilePath())
                .setGuid(downloadRequest.getRequestId())
                .setMimeType(downloadRequest.getMimeType())
                .setTotalLength(downloadRequest.getTotalLength())
                .setUrl(downloadRequest.getUrl())
                .setReferrer(downloadRequest.getReferrer())
                .setState(convertDownloadState(downloadRequest.getState()))
                .setStorageType(downloadRequest.getStorageType())
                .setContentUri(downloadRequest.getContentUri())
                .setErrorType(downloadRequest.getDownloadErrorType())
                .setAgdEnabled(downloadRequest.isEnableAgd())
                .setPackageName(packageName)
                .setProgressNum(progressNum)
                .setInstallType(installType)
                .setAppName(appName)
                .setStartTime(downloadRequest.getStartTime())
                .setAgdIconUrl(iconUrl)
                .setSource(downloadRequest.getSource())
                .setCompleteTime(downloadRequest.getCompleteTime());
        return builder.build();
    }

    /**
     * get document (SAF) uri
     *
     * @param downloadItem fileUri
     * @return Uri
     */
    @Nullable
    public static Uri queryDocumentUri(DownloadItem downloadItem) {
        // Only direct children of the Download folder on the file's volume are searched, matched
        // by the item's file name; the rest of the path serves only to find the volume. A null
        // file name, a volume with no tree, or no match gives null.
        String filePath = downloadItem.getFilePath();
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            Logger.errorLog(TAG, "queryDocumentProviderAndOpen error, file path is empty");
            return null;
        }
        String volumnName = getVolumeNameFromPath(filePath);
        DocumentFile rootDir = getVolumeDocumentFile(volumnName);
        if (rootDir == null) {
            Logger.errorLog(TAG, "queryDocumentProvider, rootDir is null");
            return null;
        }
        // search the file by name in the root dir
        DocumentFile documentFile = downloadItem.getFileName() == null
                ? null
                : rootDir.findFile(downloadItem.getFileName());
        if (documentFile == null) {
            Logger.errorLog(TAG, "queryDocumentProviderAndOpen error, found nothing");
            return null;
        }
        return documentFile.getUri();
    }

    /**
     * convert DownloadRequests
     * @param downloadRequestList downloadRequest
     * @return List<DownloadItem>
     */
    @NonNull
    public static List<DownloadItem> convertDownloadRequests(@NonNull List<DownloadRequest> downloadRequestList) {
        // Builds the visible list in input order, dropping null requests, cast screen multipart
        // downloads, and items whose install type AgInstallType says not to show.
        List<DownloadItem> result = new ArrayList<>(downloadRequestList.size());
        for (DownloadRequest downloadRequest : downloadRequestList) {
            if (downloadRequest == null) {
                Logger.errorLog(TAG, "the download data is null");
                continue;
            }
            if (isCastScreenMultipart(downloadRequest.getMimeType())) {
                Logger.infoLog(TAG, "is cast screen, not show data");
                continue;
            }
            DownloadItem downloadItem = createItemFromRequest(downloadRequest);
            if (!AgInstallType.shouldShowInDownloadManager(downloadItem.getInstallType())) {
                Logger.infoLog(TAG, "should not show in download manager");
                continue;
            }
            // A completed APK whose request id has an app download record takes its package name
            // and install state from that record, through convertInstallState; without a record it
            // stays COMPLETE.
            if (downloadItem.getState() == ItemState.COMPLETE && downloadItem.isApkFile()) {
                AppDownloadAdRecord ppsAdRecord =
                    NewsFeedUiSDK.getNewsFeedUiSDK().queryAppDownloadRecord(downloadRequest.getRequestId());
                if (ppsAdRecord != null) {
                    downloadItem.setPackageName(ppsAdRecord.getPackageName());
                    downloadItem.setState(convertInstallState(ppsAdRecord.getInstallState()));
                }
            }
            result.add(downloadItem);
        }
        return result;
    }

    /**
     * get file uri from the downloadItem
     *
     * @param downloadItem the downloadItem
     * @return the uri
     */
    @Nullable
    public static Uri getFileUriFromItem(DownloadItem downloadItem) {
        // Returns null unless the item's path names an existing file.
        File fileToBeChecked = null;
        if (downloadItem.getFilePath() != null) {
            fileToBeChecked = new File(downloadItem.getFilePath());
        }
        if (fileToBeChecked == null || !fileToBeChecked.exists()) {
            Logger.errorLog(TAG, "file not exist");
            return null;
        }
        // Disk reads are allowed on this thread only for the FileProvider lookup, and the previous
        // policy is restored right after, so a StrictMode disk-read policy does not flag it.
        StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
        Uri fileUri = getFileProviderUri(fileToBeChecked);
        StrictMode.setThreadPolicy(oldThreadPolicy);
        return fileUri;
    }

    /**
     * clone Items
     *
     * @param items the list of downloadItem
     * @return the cloned items
     */
    public static List<DownloadItem> cloneItems(List<DownloadItem> items) {
        // Null entries stay in place as null, but an item whose clone throws
        // CloneNotSupportedException is left out, so the result can be shorter than the input. A
        // null list gives an immutable empty list.
        if (items == null) {
            return Collections.emptyList();
        }
        List<DownloadItem> resultClone = new ArrayList<>();
        for (DownloadItem downloadItem : items) {
            if (downloadItem == null) {
                resultClone.add(null);
                continue;
            }
            try {
                resultClone.add((DownloadItem) downloadItem.clone());
            } catch (CloneNotSupportedException e) {
                Logger.errorLog(TAG, "deep copy exception, not support");
            }
        }
        return resultClone;
    }

    @NonNull
    public static List<ResolveInfo> queryActivities(Intent intent, int flag) {
        // A RuntimeException from the package manager becomes an empty list.
        try {
            return AppContextHolder.getAppContext().getPackageManager()
                .queryIntentActivities(intent, flag);
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "queryIntentActivities RuntimeException");
            return Collections.emptyList();
        }
    }

    /**
     * dot report of click a download item
     *
     * @param downloadItem downloadItem
     * @param from clickFrom
     */
    public static void reportItemClick(@NonNull DownloadItem downloadItem, int from) {
        // The fixed operation value 1 is passed with the item and click source to
        // DownloadItemReportUtils.reportDownloadOperation.
        DownloadItemReportUtils.reportDownloadOperation(downloadItem, from, 1);
    }

    /**
     * Query the MediaProvider for a content URI matching this file
     *
     * @param downloadItem downloadItem
     * @return Uri
     */
    @Nullable
    private static Uri queryMediaProviderUri(DownloadItem downloadItem) {
        // The MediaProvider lookup runs on the disk IO executor while this thread waits at most 5
        // seconds. Disk reads are allowed on the waiting thread for that span so StrictMode does
        // not flag the block. A timeout, an interruption, or a null or empty URI falls back to
        // getFileUriFromItem.
        final long blockReadFileTimeout = 5;
        Uri downloadFileUri;
        StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
        try {
            Promise.Result task = (Promise.Result) AppExecutors.getInstance().getDiskIo()
                    .promise(() -> getMediaProviderUri(downloadItem))
                    .get(blockReadFileTimeout, TimeUnit.SECONDS);
            // The promise result is cast to Uri, the type getMediaProviderUri returns.
            downloadFileUri = (Uri) task.getResult();
        } catch (InterruptedException e) {
            Logger.errorLog(TAG, "query mediaprovider InterruptedException");
            downloadFileUri = null;
        } catch (TimeoutException e) {
            Logger.errorLog(TAG, "query mediaprovider TimeoutException");
            downloadFileUri = null;
        }
        // The policy is restored before the fallback, because getFileUriFromItem sets and restores
        // its own.
        StrictMode.setThreadPolicy(oldThreadPolicy);
        if (downloadFileUri == null || TextUtils.isEmpty(downloadFileUri.toString())) {
            downloadFileUri = getFileUriFromItem(downloadItem);
        }
        return downloadFileUri;
    }

    /**
     * formats the given file size into a properly localized string.
     * @param context context
     * @param fileSize fileSize
     * @param hasRatio hasRatio
     * @return properly localized string
     */
    public static String formatFileSize(Context context, long fileSize, boolean hasRatio) {
        // The size is divided by 1024 until it drops below 1024 or reaches the petabyte unit.
        // Values below 1 keep two decimals. Values below 10 keep one with hasRatio and two
        // without, and larger values keep none with hasRatio and two without. For example, 5000000
        // bytes becomes 4882.8 KB, then 4.77 MB, shown as 4.8 with ratio or 4.77 without.
        if (context == null) {
            return "";
        }
        // A float holds about seven significant digits, so very large sizes are shown
        // approximately.
        float number = fileSize;
        int size = R.string.byteShort;
        if (number >= 1024.0F) {
            size = R.string.kilobyteShort;
            number = number / 1024.0F;
        }
        if (number >= 1024.0F) {
            size = R.string.megabyteShort;
            number = number / 1024.0F;
        }
        if (number >= 1024.0F) {
            size = R.string.gigabyteShort;
            number = number / 1024.0F;
        }
        if (number >= 1024.0F) {
            size = R.string.terabyteShort;
            number = number / 1024.0F;
        }
        if (number >= 1024.0F) {
            size = R.string.petabyteShort;
            number = number / 1024.0F;
        }

        final int scaleOne = 1;
        final int scaleTen = 10;
        String number1;
        // Only sizes under one byte, that is 0 or negative input, reach this branch; for example,
        // 0 becomes 0.00 with the byte unit.
        if (number < scaleOne) {
            number1 = String.format(Locale.getDefault(), "%.2f", number);
        } else if (number < scaleTen) {
            if (hasRatio) {
                number1 = String.format(Locale.getDefault(), "%.1f", number);
            } else {
                number1 = String.format(Locale.getDefault(), "%.2f", number);
            }
        } else {
            if (hasRatio) {
                number1 = String.format(Locale.getDefault(), "%.0f", number);
            } else {
                number1 = String.format(Locale.getDefault(), "%.2f", number);
            }
        }
        // The unit string resource takes the formatted number as its argument, and String.format
        // uses the default locale's decimal separator.
        return context.getString(size, number1);
    }

    /**
     * Same as requestStoragePermissionWithCallback with no cancel action, so a refusal only shows
     * the settings dialog.
     */
    public static void requestStoragePermission(Action0 action, final Context context) {
        requestStoragePermissionWithCallback(action, context, null);
    }

    public static String getFileUriString(@Nullable String filePath) {
        // Returns the FileProvider content URI of the path as a string. An empty path, or a
        // getUriForFile failure such as for a path outside the provider's roots, gives an empty
        // string. Disk reads are allowed only around the lookup.
        if (filePath == null || StringUtils.isEmpty(filePath)) {
            Logger.warnLog(TAG, "generateFileUri failed, due to file path is empty.");
            return "";
        }
        StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
        Uri fileUri = null;
        try {
            fileUri = FileProvider.getUriForFile(AppContextHolder.getAppContext(),
                    AuthorityUtil.getFileProviderAuthority(), new File(filePath));
        } catch (Exception exception) {
            Logger.errorLog(TAG, "getFileUri exception.");
        }
        StrictMode.setThreadPolicy(oldThreadPolicy);
        return fileUri == null ? "" : fileUri.toString();
    }

    /**
     * Request the storage permission and do sth with permission granted
     *
     * @param action sth to do when permission is granted, or success.
     * @param context context to show dialog
     * @param cancelAction sth to do when cancel permission.
     */
    public static void requestStoragePermissionWithCallback(Action0 action, final Context context,
            @Nullable Action0 cancelAction) {
        // From Android Q on, the action runs at once without any permission request. On P and
        // below it runs only after the runtime storage permission is granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            action.call();
        } else {
            BrowserPermissionUtils.requestStoragePermission(context, new PermissionUtil.RequestPermissionCallBack() {
                @Override
                public void granted() {
                    action.call();
                }

                @Override
                public void forbidden() {
                    Logger.infoLog(TAG, "requestStoragePermission: forbidden");
                    // On refusal, the permission settings dialog is shown first, then cancelAction
                    // runs if one was given.
                    showPermissionDialog(context);
                    Optional.ofNullable(cancelAction).ifPresent(Action0::call);
                }
            });
        }
    }

    /**
     * The network type a download resumed on Wi-Fi or Ethernet uses, the same value
     * DownloadItemClickHandler passes when no mobile network is connected.
     */
    public static int getWifiNetworkType() {
        return 1;
    }

    public static int getAllowedNetworkType() {
        // Mode 1 gives 2 and every other mode gives 3. The value is used for Wi-Fi or Ethernet
        // enqueues and resumes of AGD downloads.
        if (BrowserPreferenceManager.getInstance().getMobileNetDownloadMode() == 1) {
            return 2;
        }
        return 3;
    }

    /**
     * Resume paused download
     *
     * @param downloadId paused download id
     * @param state item state
     */
    public static void resumePausedDownload(String downloadId, @Nullable ItemState state) {
        // PAUSED_WAIT_WIFI resumes with type 2 and no notice. PAUSE shows the mobile data toast
        // without a size and resumes with type 3. Any other state, including null, does nothing.
        if (state == ItemState.PAUSED_WAIT_WIFI) {
            DownloadController.getInstance().resumeWithCallback(downloadId, 2);
        } else if (state == ItemState.PAUSE) {
            showMobileDataToast(0L);
            DownloadController.getInstance().resumeWithCallback(downloadId, 3);
        }
    }

    /**
     * get apk icon
     * @param context context
     * @param apkPath apk path
     * @return icon drawable
     */
    @Nullable
    public static Drawable getApkIcon(Context context, @Nullable String apkPath) {
        // Package info is read straight from the archive file. sourceDir and publicSourceDir are
        // pointed at the APK so that loadIcon reads the icon from it. If parsing throws or yields
        // no info, or loading the icon runs out of memory, the generic application drawable is
        // returned.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "get packageInfo failed with exception");
        }
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = BrowserTextUtils.nullToEmpty(apkPath);
            appInfo.publicSourceDir = appInfo.sourceDir;
            try {
                return appInfo.loadIcon(packageManager);
            } catch (OutOfMemoryError e) {
                Logger.errorLog(TAG, "getApkIcon failed");
            }
        }

        return ResUtils.getDrawable(context, R.drawable.ic_list_application);
    }

    /**
     * SetMobileDownloadMode
     * @param downloadMode downloadMode
     */
    public static void setMobileDownloadMode(int downloadMode) {
        // Hands the mode to the feeds SDK together with true and the localized settings tip
        // string.
        NewsFeedUiSDK.getNewsFeedUiSDK().setMobileNetDownloadMode(downloadMode, true,
            AppContextHolder.getAppContext().getString(R.string.dialog_setting_tips));
    }

    /**
     * get document file by volume name
     * @param volumeName volumeName
     * @return DocumentFile
     */
    @Nullable
    public static DocumentFile getVolumeDocumentFile(@Nullable String volumeName) {
        if (volumeName == null || TextUtils.isEmpty(volumeName)) {
            return null;
        }
        // Builds the tree URI of the Download folder on the volume from the external storage
        // documents provider; for example, volume "primary" gives document id "primary:Download".
        Uri rootUri = DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents",
                volumeName + ":Download");
        // get the document tree of the target folder
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "getDocumentFile error: context is null");
            return null;
        }
        return DocumentFile.fromTreeUri(context, rootUri);
    }
    /**
     * Check whether the current download is allowed to recover
     *
     * @param downloadItem the download item
     *
     * @return can resume or not
     */
    public static boolean isResumeAllowed(@NonNull DownloadItem downloadItem) {
        // Non-AGD download support to resume directly
        if (!downloadItem.isAgdEnabled()) {
            // Returns false only for AGD items when the confirm dialog is disabled and the mode is
            // 0. In that same combination, resumeAgdDownload on mobile data resumes without a
            // dialog.
            return true;
        }
        if (ClientDiversionUiConfigCache.getInstance().isMobileTrafficConfirmDialogEnabled()) {
            return true;
        }

        return BrowserPreferenceManager.getInstance().getMobileNetDownloadMode() != 0;
    }

    public static Uri getVolumeDocumentUri(String volumName) {
        // Builds the same Download tree URI that getVolumeDocumentFile wraps, without resolving a
        // DocumentFile.
        return DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents",
                volumName + ":Download");
    }

    /**
     * Open download manager
     *
     * @param activity current activity
     * @return return true if start activity success, else return false
     */
    public static boolean openDownloadManager(@Nullable Activity activity) {
        // Same as openDownloadManagerFromNotify with isFromNotify false.
        return openDownloadManagerFromNotify(activity, false);
    }

    /**
     * build ApkFile name format
     *
     * @param appName appName
     * @param versionCode versionCode
     * @return apk file name
     */
    @Nullable
    public static String buildApkFileName(String appName,int versionCode) {
        // Keeps at most the first 50 characters of the app name and appends the version code when
        // it is at least 1. For example, "Maps" with 12 gives "Maps_12.apk" and with 0 gives
        // "Maps.apk"; an empty name gives null.
        if (TextUtils.isEmpty(appName)) {
            return null;
        }
        final int maxAppNameLen = 50;
        appName = appName.substring(0, Math.min(appName.length(), maxAppNameLen));
        if (versionCode < 1) {
            return appName + ".apk";
        } else {
            return appName + "_" + versionCode + ".apk";
        }
    }

    /**
     * Open download manager
     *
     * @param activity current activity
     * @param isFromNotify the src source is Notification
     *
     * @return return true if start activity success, else return false
     */
    public static boolean openDownloadManagerFromNotify(@Nullable Activity activity, boolean isFromNotify) {
        // Passes no extra intent, so a new Intent is built.
        return startDownloadRecordsActivity(activity, isFromNotify, null);
    }

    /**
     * build Request Id
     *
     * @param requestIdPrefix requestIdPrefix
     * @param tempRequestIdPrefix tempRequestIdPrefix
     * @param sha256 sha256
     * @param packageName packageName
     * @param appId appId
     * @return requestId
     */
    @NonNull
    public static String buildRequestId(@NonNull String requestIdPrefix, @NonNull String tempRequestIdPrefix,
            @Nullable String sha256, @Nullable String appId, @Nullable String packageName) {
        // The first non-empty value among appId, packageName and sha256 is hashed with SHA-256 and
        // appended to requestIdPrefix, so the same app always gets the same id. Only when all
        // three are empty does the id use tempRequestIdPrefix and a fresh UUID, which differs on
        // every call.
        String requestId = requestIdPrefix;
        if (!TextUtils.isEmpty(appId)) {
            requestId = requestIdPrefix + StringUtils.getSHA256String(appId);
        } else if (!TextUtils.isEmpty(packageName)) {
            requestId = requestIdPrefix + StringUtils.getSHA256String(packageName);
        } else if (sha256 != null && !TextUtils.isEmpty(sha256)) {
            requestId = requestIdPrefix + StringUtils.getSHA256String(sha256);
        } else {
            requestId = tempRequestIdPrefix + StringUtils.generateUUID();
        }
        return requestId;
    }

    /**
     * start downloadRecordsActivity
     *
     * @param activity activity
     * @param isFromNotify isFromNotify
     * @param extraIntent extraIntent
     * @return boolean
     */
    public static boolean startDownloadRecordsActivity(@Nullable Activity activity, boolean isFromNotify, @Nullable Intent extraIntent) {
        Logger.infoLog(TAG, "showDownloadManager");
        Context context = AppContextHolder.getAppContext();
        // A given extraIntent is reused and changed in place: its class becomes
        // DownloadRecordsActivity and "from_outside" is set.
        Intent intent = extraIntent == null ? new Intent() : extraIntent;
        intent.setClass(context, DownloadRecordsActivity.class);
        intent.putExtra("from_outside", isFromNotify);
        try {
            // Without an activity, the start comes from the application context and needs
            // FLAG_ACTIVITY_NEW_TASK; when the app is in the background, the start type is
            // recorded as a download start. With an activity, its component is passed as the
            // parent extra.
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (BrowserApplication.isRunningBackground()) {
                    StartTypeUtils.setStartType(MetricsDataModel.EStartType.DOWNLOAD.startType);
                }
                IntentUtils.safeStartActivity(context, intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.putExtra("com.huawei.browser.parent_component", activity.getComponentName());
                IntentUtils.safeStartActivity(activity, intent);
            }
            return true;
        } catch (RuntimeException e) {
            // Any RuntimeException from the start leads to false.
            Logger.errorLog(TAG, "download activity has not started successful, and there is a exception: " + e);
            return false;
        }

    }
    /**
     *
     * get file manager component name
     *
     * @param context context
     *
     * @param intent intent
     *
     * @return file manager component name
     */
    @Nullable
    private static ComponentName getFileManagerComponent(Context context, @NonNull Intent intent) {
        // Returns the first activity matching the intent that belongs to the package from
        // getFileManagerPackageName. Matching activities of other packages are ignored, and no
        // match gives null.
        if (context == null) {
            Logger.errorLog(TAG, "getFileManagerComponent, context is null");
            return null;
        }
        if (context.getPackageManager() == null) {
            Logger.errorLog(TAG, "PackageManager is null");
            return null;
        }
        String packageName = getFileManagerPackageName();
        List<ResolveInfo> resolveInfoList = queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!ArrayUtils.isEmpty(resolveInfoList)) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                    return new ComponentName(packageName, resolveInfo.activityInfo.name);
                }
            }
        }
        return null;
    }

    /**
     * show toast message if the browser is in foreground. Otherwise, don't show and just record a
     * log.
     *
     * @param context app context (application context)
     * @param msgResId string resource id
     *
     * @return whether toast is shown successfully; if not shown, return false.
     */
    public static boolean showToastIfForeground(@NonNull Context context, int msgResId) {
        if (!BrowserApplication.isRunningBackground()) {
            ToastUtils.toastShortMsg(context, msgResId);
            return true;
        } else {
            Logger.infoLog(TAG, "Not foreground, do not show toast");
            return false;
        }
    }

    /**
     * judge whether the download state is one of the unfinished states
     * @param fileStateFlag download state flag
     * @return boolean
     */
    public static boolean isInactiveState(int fileStateFlag) {
        // True for 0 and for the flags convertDownloadState maps to INIT, WAITING, IN_PROGRESS,
        // PAUSE and PAUSED_WAIT_WIFI (1, 2, 4, 8 and 512). Finished and install states such as 16
        // or 32 give false.
        return fileStateFlag == 0 || fileStateFlag == 1 ||
                fileStateFlag == 2 || fileStateFlag == 4 ||
                fileStateFlag == 8 || fileStateFlag == 512;
    }

    /**
     * Dialog Action CallBack
     */
    public interface DiagActionCallBack {
        /**
         * Runs when the user accepts mobile data, or directly from shouldShowMobileDialog in mode
         * 1.
         */
        void positiveProc();

        /**
         * Runs on refusal, or directly from shouldShowMobileDialog in mode 2 for new downloads.
         */
        void negativeProc();

        /**
         * AgdDownloadCallBack files a report here only when no button was pressed before;
         * AgdResumeCallBack only logs.
         */
        void dismissProc();
    }

    /**
     * A finished item whose file is gone (or cannot be trusted) loses its record.
     *
     * @param item the item
     * @param from where the click came from, kept as the removal reason
     */
    public static void handleFileNotFound(@NonNull DownloadItem item, int from) {
        Logger.warnLog(TAG, "handleFileNotFound, from: " + from);
        // Wraps the item in a one-element list, the form deleteNotExistRecords takes, and passes
        // from through unchanged.
        DownloadController.getInstance().deleteNotExistRecords(Collections.singletonList(item), from);
    }

    /**
     * Whether resuming the item on mobile data asks the user first: only in the "always ask" mobile
     * download mode (0); otherwise it resumes with a notice.
     *
     * @param item the item
     * @return whether the mobile data dialog is needed
     */
    public static boolean needShowMobileDialog(@NonNull DownloadItem item) {
        return BrowserPreferenceManager.getInstance().getMobileNetDownloadMode() == 0;
    }
}

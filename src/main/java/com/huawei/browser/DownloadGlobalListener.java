/*
 * Reacts to download lifecycle events; most callbacks only log. A success first passes filters for
 * multipart, landing-page and feeds downloads. After that, and on failure, parseApkInBackground
 * drops several special download kinds and parses the APK on the apk-parse executor. The parse
 * result then drives handleDownloadSuccess or handleDownloadError on that worker thread. Those
 * handlers show a snack bar, record and report APK downloads without AGD enabled, and on success
 * hand the file to the installer. Success, failure and install results also queue a launcher badge
 * update on the database executor.
 */
package com.huawei.browser;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.browser.agd.utils.GpAgdUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.ApkInfo;
import com.huawei.browser.download.DownloadWrapperListener;
import com.huawei.browser.download.apkparse.ApkInfoProvider;
import com.huawei.browser.download.apkparse.BriraRio;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.recommend.webpage.WebRecommendAppHelper;
import com.huawei.browser.download.reddot.DownloadSnackBarAndRedDotManager;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.download.utils.WebPageDownloadReportUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.ShortcutRedDotUtil;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import apkinstall.ApkInstallHelper;

import java.io.File;

/**
 * Listen the Download status.
 */
public class DownloadGlobalListener implements DownloadWrapperListener {
    private static final String TAG = "DownloadGlobalListener";

    @Override
    public void onCreated(@NonNull DownloadItem downloadItem) {
        Logger.infoLog(TAG, "onCreated appName = " + downloadItem.getGuid());
    }

    @Override
    public void onWaitDownload(DownloadItem downloadItem) {
        // do nothing
    }

    @Override
    public void onStarted(@NonNull DownloadItem downloadItem) {
        Logger.infoLog(TAG, "onStarted appName = " + downloadItem.getGuid());
    }

    @Override
    public void onPaused(@NonNull DownloadItem downloadItem) {
        Logger.infoLog(TAG, "onPaused appName = " + downloadItem.getGuid());
    }

    @Override
    public void onRemove(String key) {
        Logger.infoLog(TAG, "onRemove requestId=" + key);
    }

    @Override
    public void onSuccess(@NonNull DownloadItem downloadItem) {
        // Multipart-related items, logged as offline web pages, get no parsing, badge update or
        // snack bar.
        if (downloadItem.isMultipartRelated()) {
            Logger.infoLog(TAG, "downloadItem is offline webPage");
            return;
        }
        // Landing-page downloads, from network or cache, only get a save-success toast and skip
        // the badge update.
        if (DownloadUtils.isLandingPageNetRequest(downloadItem.getGuid()) || DownloadUtils
                .isLandingPageCacheRequest(downloadItem.getGuid())) {
            ToastUtils
                    .toastShortMsg(AppContextHolder.getAppContext(), R.string.download_save_success);
            return;
        }
        // Feeds downloads stop here, with no toast, parse or badge update.
        if (DownloadUtils.isFeedsDownload(downloadItem.getGuid())) {
            return;
        }

        // The callback runs on the apk-parse executor after parsing. It is never called for the
        // kinds filtered out in parseApkInBackground.
        parseApkInBackground(downloadItem, new Action1<BriraRio.ApkPackageInfo>() {
            @Override
            public void call(BriraRio.ApkPackageInfo parseResult) {
                handleDownloadSuccess(downloadItem, parseResult);
            }
        });
        // Runs on a different executor than the parse, and no order between the two is enforced.
        updateBadgeAsync(downloadItem);
    }

    @Override
    public void onFailed(@NonNull DownloadItem downloadItem) {
        Logger.logErrorWithUrl(TAG, "onFailed, url: ", downloadItem.getUrl());
        // Failures skip the multipart, landing-page and feeds checks done on success, so any item
        // passing parseApkInBackground's filters reaches the error handling.
        parseApkInBackground(downloadItem, new Action1<BriraRio.ApkPackageInfo>() {
            @Override
            public void call(BriraRio.ApkPackageInfo parseResult) {
                handleDownloadError(downloadItem, parseResult);
            }
        });
        updateBadgeAsync(downloadItem);
    }

    @Override
    public void onInstalling(@NonNull DownloadItem downloadItem) {
        Logger.infoLog(TAG, "onInstalling appName = " + downloadItem.getGuid());
    }

    @Override
    public void onInstallSuccess(@NonNull DownloadItem downloadItem) {
        updateBadgeAsync(downloadItem);
    }

    @Override
    public void onInstallFailed(@NonNull DownloadItem downloadItem) {
        Logger.infoLog(TAG, "onInstallFailed appName = " + downloadItem.getGuid());
        updateBadgeAsync(downloadItem);
    }

    @Override
    public void onProgress(DownloadItem downloadItem) {
        // do nothing
    }

    @Override
    public void onInstallState(String packageName, ItemState itemState, boolean forcedQuit) {
        // do nothing
    }

    /**
     * Runs on the parse worker. A null error type ends handling with no snack bar and no record.
     */
    private void handleDownloadError(DownloadItem downloadItem,
            BriraRio.ApkPackageInfo parseResult) {
        int errorRes;

        DownloadErrorType errorType = downloadItem.getErrorType();
        if (errorType == null) {
            Logger.errorLog(TAG, "errorType is null");
            return;
        }

        // Four error types get a specific message; every other type, for example OTHER, uses the
        // generic download_fail text.
        switch (errorType) {
            case NO_SPACE_LEFT:
                errorRes = R.string.download_fail_storage;
                break;
            case SERVER_RSP_ERROR:
                errorRes = R.string.download_fail_link;
                break;
            case NETWORK_ERROR:
                errorRes = R.string.download_fail_network;
                break;
            case SECURITY_EXCEPTION:
                errorRes = R.string.download_fail_permission_revision;
                break;
            default:
                errorRes = R.string.download_fail;
                break;
        }

        DownloadSnackBarAndRedDotManager.getInstance()
                .markReadAndShowSnackBar(downloadItem.getGuid(), errorRes);
        // Only APK downloads without AGD enabled are recorded.
        if (!downloadItem.isAgdEnabled() && downloadItem.isApkFile()) {
            recordApkDownloadResult(downloadItem, parseResult);
        }
    }

    private void handleDownloadSuccess(DownloadItem downloadItem,
            BriraRio.ApkPackageInfo parseResult) {
        // Recording and the recommendation report happen before installation, so both are done
        // even when the installer starts.
        if (!downloadItem.isAgdEnabled() && downloadItem.isApkFile()) {
            recordApkDownloadResult(downloadItem, parseResult);
        }
        // parseResult can be null here, for non-APK items or when no file URI could be built.
        WebRecommendAppHelper.reportAppInfoIfNeeded(parseResult, downloadItem);
        // Show the finish snack bar only when no install was started
        if (!installDownloadedApk(downloadItem)) {
            DownloadSnackBarAndRedDotManager.getInstance()
                    .markReadAndShowSnackBar(downloadItem.getGuid(), R.string.download_finish);
        }
    }

    private void parseApkInBackground(@NonNull DownloadItem downloadItem,
            @NonNull Action1<BriraRio.ApkPackageInfo> apkInfoCallback) {
        final String guid = downloadItem.getGuid();
        // Empty-guid, search-app, recommend-app, Gp Agd and navi PPS requests return without
        // parsing, so none of them reaches the success or error handling.
        if (StringUtils.isEmpty(guid)) {
            Logger.infoLog(TAG, "download item guid is empty");
            return;
        }

        if (SearchAppDownloadUtils.isSearchAppRequest(guid)) {
            return;
        }

        if (RecommendAppHelper.isRecommendAppGuid(guid)) {
            return;
        }

        if (GpAgdUtils.isGpAgdId(guid)) {
            Logger.debugLog(TAG, "is Gp Agd task, return");
            return;
        }

        if (NtpShortcutUtils.isNaviPpsRequest(guid)) {
            return;
        }

        // Both the parse and the callback run on the apk-parse executor, off the calling thread.
        AppExecutors.getInstance().getApkParse().promise(new Runnable() {
            @Override
            public void run() {
                parseApkInfoAndCall(guid, downloadItem, apkInfoCallback);
            }
        });
    }

    private void parseApkInfoAndCall(String guid, DownloadItem downloadItem,
            Action1<BriraRio.ApkPackageInfo> apkInfoCallback) {
        // Checked on the worker thread: when the feeds SDK reports this guid as an info-flow ad
        // download, no callback is made.
        if (NewsFeedUiSDK.getNewsFeedUiSDK().isInfoFlowAdDownloadSync(guid)) {
            return;
        }

        // parseApkInfo may return null, and the callback still runs with that null.
        apkInfoCallback.call(parseApkInfo(downloadItem));
    }

    private void recordApkDownloadResult(@NonNull DownloadItem downloadItem,
            BriraRio.ApkPackageInfo parseResult) {
        // A row keyed by guid is inserted first. Package name and version are filled in only when
        // parsing produced a result.
        ApkInfo apkInfo = new ApkInfo(downloadItem.getGuid());
        ApkInfoProvider.getInstance().insert(apkInfo);

        // The host is taken from the download URL.
        String downloadSource = UriUtil.getHostByURI(downloadItem.getUrl());
        // Without a parse result, the report gets a null package name and version code 0.
        String packageName = null;
        long versionCode = 0;
        if (parseResult != null) {
            ApkInfoProvider.getInstance().updatePkgNameAndVersion(downloadItem.getGuid(),
                    parseResult.getPackageName(), parseResult.getVersionCode());
            packageName = parseResult.getPackageName();
            versionCode = parseResult.getVersionCode();
        }

        // Falls back to OTHER's value when the item carries no error type.
        int errorType = DownloadErrorType.OTHER.getValue();
        DownloadErrorType downloadErrorType = downloadItem.getErrorType();
        if (downloadErrorType == null) {
            Logger.warnLog(TAG, "errorType is null");
        } else {
            errorType = downloadErrorType.getValue();
        }
        WebPageDownloadReportUtils
                .reportApkDownloadAsync(packageName, downloadSource, errorType, downloadItem,
                        versionCode, parseResult);
    }

    /**
     * Queues showDesktopBadge on the database executor so its checks stay off the calling thread.
     */
    private void updateBadgeAsync(@NonNull DownloadItem downloadItem) {
        //update badge
        AppExecutors.getInstance().getDb().submit(new Runnable() {
            @Override
            public void run() {
                showDesktopBadge(downloadItem);
            }
        });
    }

    @Nullable
    private String getFileUri(@NonNull DownloadItem downloadItem) {
        // A non-zero storage type already carries a content URI. For storage type 0, a path is
        // turned into a URI only below Android Q (API 29); on Q or later the result is null.
        if (downloadItem.getStorageType() != 0) {
            return downloadItem.getContentUri();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.errorLog(TAG, "getFileUri failed, sdk version wrong");
            return null;
        }

        Uri uri = null;
        // FileProvider.getUriForFile resolves canonical paths, which touches the disk, so
        // StrictMode disk reads are allowed inside this block only.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            // A null file path becomes an empty path. A file outside the provider's configured
            // roots makes getUriForFile throw IllegalArgumentException, which is caught and leaves
            // the result null.
            uri = FileProvider.getUriForFile(AppContextHolder.getAppContext(),
                    AuthorityUtil.getFileProviderAuthority(),
                    new File(downloadItem.getFilePath() != null ? downloadItem.getFilePath() : ""));
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "getFileUri RuntimeException");
        } catch (Exception exception) {
            Logger.errorLog(TAG, "getFileUri exception");
        }

        if (uri != null) {
            return uri.toString();
        }
        return null;
    }

    @Nullable
    private BriraRio.ApkPackageInfo parseApkInfo(@NonNull DownloadItem downloadItem) {
        // Returns null for non-APK items or when no URI can be built. The URI is only a gate,
        // since DownloadUtils parses from the item itself.
        if (!downloadItem.isApkFile()) {
            return null;
        }

        String fileUri = getFileUri(downloadItem);
        if (TextUtils.isEmpty(fileUri)) {
            return null;
        }

        return DownloadUtils.getApkParseInfo(downloadItem);
    }

    /**
     * Returns true once the install is handed to ApkInstallHelper, not when it finishes. It
     * returns false for non-APK items or a missing URI, which makes the caller show the finish
     * snack bar instead.
     */
    private boolean installDownloadedApk(@NonNull DownloadItem downloadItem) {
        if (!downloadItem.isApkFile()) {
            return false;
        }

        String fileUri = getFileUri(downloadItem);
        if (TextUtils.isEmpty(fileUri)) {
            return false;
        }

        ApkInstallHelper.install(downloadItem.getGuid(), downloadItem, fileUri);
        return true;
    }

    private static void showDesktopBadge(DownloadItem downloadItem) {
        Context context = AppContextHolder.getAppContext();
        // The badge is set only when the launcher supports desktop red dots and the item
        // qualifies. It is set to a count of 1, not incremented.
        if (LauncherBadgeUtil.canShowDesktopRedDot(context) && ShortcutRedDotUtil
                .needShowRedDot(downloadItem)) {
            Logger.infoLog(TAG, "Show desktop badge");
            LauncherBadgeUtil.setBadgeNum(context, 1, 0);
        }
    }
}

/*
 * Turns a click on a download entry into the action that fits its state: pausing, resuming or
 * retrying a transfer, opening a finished file, launching an installed app, or showing a saved
 * offline page. onActionClick is the entry point. Multipart items go through a disk-IO lookup of
 * their offline record and a digest check before the viewer starts, and all other items go to
 * handleItemClick, which branches on isAgdEnabled, isPpsDownload and ItemState. Opening an APK
 * without install permission stores pendingItem, queues a delayed permission dialog on a
 * main-looper Handler, and guards repeats with isPermissionDialogShowing; release and the dismiss
 * and cancel methods drop queued messages and dialogs.
 */
package com.huawei.browser.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.browser.OfflineWebPageActivity;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.OfflinePage;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.download.apkparse.ApkInfoLoader;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.ui.DownloadOpenUnknownFileDialog;
import com.huawei.browser.download.ui.RequestInstallPermissionDialog;
import com.huawei.browser.download.utils.DownloadOpenAppUtil;
import com.huawei.browser.download.utils.DownloadItemReportUtils;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.download.utils.RecommendReportUtils;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.offlinepages.OfflinePageProvider;
import com.huawei.browser.offlinepages.OfflinePageUtils;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.widget.MobileNetCheckDialog;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Each instance keeps its own dialog and pending-install state, and passes fromSource to every
 * report and handleFileNotFound call so those events carry the click's source.
 */
public class DownloadItemClickHandler {
    private static final String TAG = "DownloadItemClickHandler";

    /**
     * handleMessage reacts to this what value only, and dismissRequestInstallDialog checks for it
     * to see whether the dialog is still queued rather than shown.
     */
    private static final int MSG_INSTALL_PERMISSION = 1;

    /**
     * Used both as the delay before the permission dialog appears and as the delay passed to
     * resumeDownloadDelayed when the device is not on mobile data.
     */
    private static final int DELAY_MS = 500;

    private int fromSource;

    /**
     * Kept so a repeat click can dismiss the previous chooser before a new one opens, and so
     * release can dismiss it; it is not cleared after dismissal.
     */
    @Nullable
    private DownloadOpenUnknownFileDialog unknownFileDialog;

    /**
     * Starts with an empty reference so get() returns null until the first mobile-data dialog is
     * shown; the weak reference does not keep a closed dialog reachable from this handler.
     */
    private WeakReference<MobileNetCheckDialog> mobileCheckDialog = new WeakReference<>(null);

    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    /**
     * Set by startPendingInstall and read and cleared by retryLastOpenApk; it stays set when the
     * open attempt in startPendingInstall fails.
     */
    @Nullable
    private DownloadItem pendingItem = null;

    /**
     * Assigned from handleMessage with whatever showRequestInstallPermissionDialog returns, which
     * may be null.
     */
    @Nullable
    public Dialog installPermissionDialog = null;

    /**
     * True from startPendingInstall until the dialog is dismissed, cannot be shown, the open
     * attempt fails, or the queued message is dropped; while true, openItem ignores further APK
     * clicks that would need the dialog.
     */
    private boolean isPermissionDialogShowing = false;

    public DownloadItemClickHandler(int fromSource) {
        this.fromSource = fromSource;
    }

    /**
     * Builds an explicit intent to OfflineWebPageActivity carrying the display name, the offline
     * page provider URL and the original download URL.
     */
    private void openOfflinePageView(@NonNull DownloadItem downloadItem) {
        String pageFile = OfflinePageUtils.getOfflinePageProviderUrl(downloadItem);
        Logger.debug(TAG, "View Offline page: " + pageFile);
        Context context = AppContextHolder.getAppContext();
        Intent mhtFileIntent = new Intent(context, OfflineWebPageActivity.class);
        mhtFileIntent.putExtra("offline_web_title", downloadItem.getDisplayName());
        mhtFileIntent.putExtra("offline_web_file_path", pageFile);
        mhtFileIntent.putExtra("offline_web_url", downloadItem.getUrl());

        // The intent is started from the application context, not an activity, so NEW_TASK is
        // needed for the launch to work.
        mhtFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(context, new SafeIntent(mhtFileIntent));
    }

    /**
     * Lets the user pick a type for a file whose extension is not recognised; a missing file gets
     * a toast and handleFileNotFound, and when no valid BaseActivity is in front the file is
     * opened directly instead.
     */
    private void openUnknownFile(DownloadItem item) {
        if (!AppFileUtils.isFileExists(DownloadUtils.getDownloadItemUri(item))) {
            Logger.warn(TAG, "openUnknownFile, file is not exists, can not open");
            Context context = AppContextHolder.getAppContext();
            ToastUtils.toastShortMsg(context, context.getString(R.string.download_cant_open_no_exit_file));
            DownloadUtils.handleFileNotFound(item, fromSource);
            return;
        }
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(currentActivity instanceof BaseActivity)) {
            Logger.warn(TAG, "activity is not " + "instance of BaseActivity");
            openDownloadedItem(item);
            return;
        }
        final BaseActivity activity = (BaseActivity) currentActivity;
        if (!activity.isValid()) {
            Logger.warn(TAG, "current activity is not valid, can not popup dialog");
            openDownloadedItem(item);
            return;
        }
        // A second click while the chooser is up closes the old one so at most one chooser is tied
        // to this handler.
        if (unknownFileDialog != null && unknownFileDialog.isShowing()) {
            Logger.info(TAG, "DownloadOpenUnknownFileDialog dismiss for repeat click.");
            unknownFileDialog.dismiss();
        }
        unknownFileDialog = new DownloadOpenUnknownFileDialog();

        // The picked MIME type is passed with the captured activity and item to
        // openUnknownFileByType.
        unknownFileDialog.setOnDialogClickListener(
                (String mimeType) -> openUnknownFileWithType(activity, item, mimeType));
        unknownFileDialog.customShow(activity);
    }

    private void openUnknownFileWithType(BaseActivity activity, DownloadItem item,
            String mimeType) {
        openUnknownFileByType(activity, mimeType, item);
    }

    /**
     * Resolves a content Uri for the item and hands it with the picked MIME type to
     * openApkWithInstallCheck; an empty type or a null Uri falls back to openDownloadedItem.
     */
    private void openUnknownFileByType(@NonNull Activity activity, String mimeType,
            DownloadItem item) {
        if (TextUtils.isEmpty(mimeType)) {
            Logger.warn(TAG, "openUnknownFileByType, mimeType is null");
            openDownloadedItem(item);
            return;
        }
        Uri uri;
        // Items of storage type 1 or 2 already carry a content URI; any other storage type is
        // opened from its file path through FileProvider.
        if (item.getStorageType() == 1
                || item.getStorageType() == 2) {
            uri = Uri.parse(item.getContentUri());
        } else {
            String downloadFilePath = item.getFilePath();

            if (TextUtils.isEmpty(downloadFilePath)) {
                Logger.error(TAG, "openUnknownFile, filePath is null");
                DownloadUtils.handleFileNotFound(item, fromSource);
                return;
            }
            // The raw path must equal its canonical form before it is turned into a FileProvider
            // Uri; otherwise the item is treated as not found.
            boolean isSecure = isFilePathSecure(downloadFilePath);
            if (!isSecure) {
                Logger.error(TAG, "openUnknownFile, filePath is untrusted");
                DownloadUtils.handleFileNotFound(item, fromSource);
                return;
            }
            File normalApk = new File(downloadFilePath);
            uri = FileProvider.getUriForFile(AppContextHolder.getAppContext(),
                    AuthorityUtil.getFileProviderAuthority(), normalApk);
        }

        if (uri == null) {
            Logger.warn(TAG, "openUnknownFile, uri is null");
            openDownloadedItem(item);
            return;
        }

        DownloadOpenAppUtil.openApkWithInstallCheck(activity, item, uri, null, null, false, fromSource, mimeType);
    }

    /**
     * Returns true only when the path is already canonical. For example "/storage/a/../b.apk"
     * canonicalises to "/storage/b.apk", the strings differ and the result is false; a path
     * through a symbolic link differs the same way. Any exception from getCanonicalPath also
     * yields false.
     */
    private boolean isFilePathSecure(String downloadFilePath) {
        File normalApk = new File(downloadFilePath);
        String pathForCheck;
        try {
            pathForCheck = normalApk.getCanonicalPath();
        } catch (Exception exc) {
            Logger.error(TAG, "isFilePathSecure, failed with exception");
            return false;
        }
        if (!TextUtils.equals(downloadFilePath, pathForCheck)) {
            Logger.error(TAG, "isFilePathSecure, FilePath can not be trusted");
            return false;
        }
        return true;
    }

    /**
     * Runs installDownloadedApk only after the storage permission request succeeds; that callback
     * calls dispatchOpen with checkExistingApk false, for any file type.
     */
    private void openDownloadedItem(@NonNull DownloadItem item) {
        DownloadUtils.requestStoragePermission(() ->installDownloadedApk(item), AppContextHolder.getAppContext());
    }

    /**
     * A false result means openKnownFile did not open the item; startPendingInstall relies on this
     * to undo the queued permission dialog.
     */
    private boolean dispatchOpen(@NonNull DownloadItem item, boolean checkExistingApk) {
        return DownloadUtils.openKnownFile(item, checkExistingApk, fromSource);
    }

    /**
     * Used for FAIL items: resumes like resumeDownloadItem, then sends event 428 and reports
     * operation code 4 instead of 3.
     */
    private void retryDownloadItem(@NonNull DownloadItem downloadItem) {
        ensureNetworkAndDownload(downloadItem);
        BrowserDispatcher.getInstance().send(428,
                downloadItem);
        DownloadItemReportUtils.reportDownloadOperation(downloadItem, fromSource,
                4);
    }

    /**
     * When the device is not on mobile data, which includes having no connection, the item is
     * resumed after DELAY_MS with network type 1; on mobile data the user may be asked first.
     */
    private void ensureNetworkAndDownload(@NonNull DownloadItem item) {
        if (!NetworkUtils.isMobileConnected(AppContextHolder.getAppContext())) {
            DownloadController.getInstance().resumeDownloadDelayed(item, 1, DELAY_MS);
        } else {
            checkMobileNetworkAndStart(item);
        }
    }

    /**
     * Public resume path; reports operation code 3 whether or not a dialog was shown.
     */
    public void resumeDownloadItem(@NonNull DownloadItem item) {
        ensureNetworkAndDownload(item);
        DownloadItemReportUtils.reportDownloadOperation(item, fromSource,
                3);
    }

    /**
     * When shouldShowMobileDialog returns false nothing more happens here. Otherwise either the
     * confirmation dialog is shown, or the item is resumed straight away: PAUSE, FAIL and
     * INSTALL_FAIL show the data toast and resume with type 3, PAUSED_WAIT_WIFI resumes with type
     * 2, and other states do nothing.
     */
    private void checkMobileNetworkAndStart(DownloadItem item) {
        MobileNetworkCallback callback = new MobileNetworkCallback(item);
        if (!DownloadUtils.shouldShowMobileDialog(callback, true)) {
            return;
        }
        if (DownloadUtils.needShowMobileDialog(item)) {
            MobileNetCheckDialog pausedMobile = mobileCheckDialog.get();
            // Avoids stacking a second confirmation dialog on top of one still visible.
            if (pausedMobile != null && pausedMobile.isShowing()) {
                Logger.warn(TAG, "MobileNetworkCheckDialog is showing");
                return;
            }

            MobileNetCheckDialog dialog = DownloadUtils.showDownloadDialog(0L,
                    true, 1, callback, null);
            // Remembered only weakly; the next call checks it to see whether that dialog is still
            // showing.
            mobileCheckDialog = new WeakReference<>(dialog);
        } else {
            ItemState state = item.getState();
            if (state == ItemState.PAUSE || state == ItemState.FAIL
                    || state == ItemState.INSTALL_FAIL) {
                DownloadUtils.showMobileDataToast(0L);
                DownloadController.getInstance().resumeDownload(item.getGuid(),
                        3);
            } else if (state == ItemState.PAUSED_WAIT_WIFI) {
                DownloadController.getInstance().resumeDownload(item.getGuid(),
                        2);
            }
        }
    }

    /**
     * Bridges the mobile-data dialog to the download controller. actionTaken is set by either
     * button so the dismiss that follows a button press does not resume the item a second time.
     */
    private static class MobileNetworkCallback implements DownloadUtils.DiagActionCallBack {
        private DownloadItem downloadItem;

        private boolean actionTaken = false;

        public MobileNetworkCallback(@NonNull DownloadItem toDownload) {
            downloadItem = toDownload;
        }

        /**
         * Items with isAgdEnabled are resumed by guid, while others are restarted with
         * startDownloadItem, which receives the whole item.
         */
        private void resumeWithNetworkType(int networkType) {
            if (downloadItem.isAgdEnabled()) {
                DownloadController.getInstance().resumeDownload(downloadItem.getGuid(),
                        networkType);
            } else {
                DownloadController.getInstance().startDownloadItem(downloadItem, networkType);
            }
        }

        /**
         * Accepting resumes with network type 2.
         */
        @Override
        public void positiveProc() {
            actionTaken = true;

            Logger.info(TAG, "Accept download by mobile network, resume");
            resumeWithNetworkType(2);
        }

        /**
         * The toast text depends on isGrsEnabled; the item is then resumed with network type 3,
         * the same type a plain dismissal uses.
         */
        @Override
        public void negativeProc() {
            Logger.info(TAG, "Refuse to download by mobile network");
            actionTaken = true;

            if (LocaleUtils.isGrsEnabled()) {
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.auto_download_when_wlan);
            } else {
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.auto_download_when_wifi);
            }
            resumeWithNetworkType(3);
        }

        /**
         * Closing the dialog without pressing a button resumes the same way as refusing, with
         * network type 3.
         */
        @Override
        public void dismissProc() {
            if (actionTaken) {
                return;
            }
            Logger.info(TAG, "Mobile check dialog dismiss, auto resume when wifi connected");

            resumeWithNetworkType(3);
        }
    }

    /**
     * open the system setting page for installing apps from unknown sources.
     *
     * @param baseActivity BaseActivity
     */
    private void openUnknownSourcesSettings(@NonNull BaseActivity baseActivity) {
        // With an empty package name no settings page is opened and nothing is reported to the
        // user.
        String packageName = baseActivity.getPackageName();
        if (StringUtils.isEmpty(packageName)) {
            Logger.info(TAG, "current pkg name is empty");
            return;
        }
        Intent getInstallIntent = new Intent();
        // This action string matches the platform's unknown-app-sources settings action; the
        // "package:" data opens the page for this app, and the activity is started with request
        // code 1.
        getInstallIntent.setAction("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        getInstallIntent.setData(Uri.fromParts("package", packageName, null));
        baseActivity.startActivityForResult(getInstallIntent, 1);
    }

    /**
     * Shows the dialog on the current activity, or returns null and clears
     * isPermissionDialogShowing when no valid BaseActivity is in front, so a later APK click can
     * queue it again.
     */
    @Nullable
    private Dialog showRequestInstallPermissionDialog() {
        Logger.info(TAG, "start showRequestInstallPermissionDialog");
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        BaseActivity activeActivity =
                ClassCastUtils.cast(activity, BaseActivity.class);
        if (activeActivity == null || !activeActivity.isValid()) {
            Logger.info(TAG, "current activity is invalid");
            isPermissionDialogShowing = false;
            return null;
        }
        Dialog requestPermissionDialog = new RequestInstallPermissionDialog(activeActivity,
                () -> onRequestInstallPermission(activeActivity));
        // Clearing the flag on dismiss is what lets the next APK click request permission again.
        requestPermissionDialog.setOnDismissListener(dialog ->
                onPermissionDialogDismissed(dialog));
        requestPermissionDialog.show();

        return requestPermissionDialog;
    }

    private void onRequestInstallPermission(BaseActivity baseActivity) {
        openUnknownSourcesSettings(baseActivity);
    }

    /**
     * Returns true only for an APK marked installed whose package is present on the device, after
     * launching that app. Any other APK is submitted to ApkInfoLoader as a click install and false
     * is returned so the caller opens the file; a non-APK returns false without that submission.
     */
    private boolean tryInstallExistingApk(@NonNull DownloadItem downloadItem) {
        if (!downloadItem.isApkFile()) {
            return false;
        }
        if (downloadItem.isInstalled()) {
            Context context = AppContextHolder.getAppContext();
            String packageName = downloadItem.getPackageName();
            if (PackageUtils.isTargetApkExist(context, packageName)) {
                DownloadOpenAppUtil.openWithSystemApp(context, packageName, downloadItem, fromSource,
                        "system");
                return true;
            }
        }
        ApkInfoLoader.getInstance().submitClickInstall(downloadItem.getGuid());
        return false;
    }

    /**
     * The offline page lookup and digest check start on the disk IO executor, off the thread that
     * delivered the click.
     */
    private void openMhtOnBackground(@NonNull DownloadItem item) {
        AppExecutors.getInstance().getDiskIo().submit(() -> handleOfflineItemClick(item));
    }

    /**
     * A null context or PackageManager counts as granted, so openItem opens directly. Below API 26
     * the result is true with no query; on API 26 and later it is canRequestPackageInstalls.
     */
    private boolean isInstallPermissionGranted() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.info(TAG, "context is null");
            return true;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.info(TAG, "packageManager is null");
            return true;
        }
        return (Build.VERSION.SDK_INT < 26) || pm.canRequestPackageInstalls();
    }

    /**
     * Handles items with isAgdEnabled purely by state: WAITING or IN_PROGRESS pause, the four
     * retryable states resume by network type, and INSTALL_SUC opens the installed app.
     */
    private void handleStateClick(@NonNull DownloadItem item) {
        ItemState state = item.getState();
        if (state == ItemState.WAITING || state == ItemState.IN_PROGRESS) {
            // Pause the item.
            pauseDownloadItem(item);
        } else if (state == ItemState.PAUSE
                || state == ItemState.FAIL
                || state == ItemState.INSTALL_FAIL
                || state == ItemState.PAUSED_WAIT_WIFI) {
            Context context = AppContextHolder.getAppContext();
            // Mobile data goes through the confirmation path, Wi-Fi or Ethernet resumes with the
            // Wi-Fi network type, and with neither a toast asks the user to connect.
            if (NetworkUtils.isMobileConnected(context)) {
                // Mobile network: let the user confirm before starting.
                checkMobileNetworkAndStart(item);
            } else if (NetworkUtils.isWifiOrEthernetConnected(context)) {
                DownloadController.getInstance().resumeDownload(item.getGuid(),
                        DownloadUtils.getWifiNetworkType());
            } else {
                // No network: ask the user to connect to Wi-Fi.
                ToastUtils.toastShortMsg(context, R.string.connect_wifi_first);
            }
            // The report is sent even when only the connect toast was shown: PAUSE reports code 3,
            // while FAIL, INSTALL_FAIL and PAUSED_WAIT_WIFI send event 428 and report code 4.
            if (state == ItemState.PAUSE) {
                DownloadItemReportUtils.reportDownloadOperation(item, fromSource,
                        3);
            } else {
                BrowserDispatcher.getInstance().send(428,
                        item);
                DownloadItemReportUtils.reportDownloadOperation(item, fromSource,
                        4);
            }
        } else if (state == ItemState.INSTALL_SUC) {
            Context context = AppContextHolder.getAppContext();
            String itemPkg = item.getPackageName();
            // If the package is gone, the method returns before event 428 and the card recovery
            // call.
            if (PackageUtils.isTargetApkExist(context, itemPkg)) {
                DownloadOpenAppUtil.openWithSystemApp(context, itemPkg, item, fromSource,
                        "system");
            } else {
                ToastUtils.toastShortMsg(context,
                        context.getString(R.string.download_cant_open_no_exit_file));
                Logger.error(TAG, "agdItem not exists");
                return;
            }
            BrowserDispatcher.getInstance().send(428,
                    item);
            // Recovery is requested with true here, while the other click paths pass false.
            DownloadCardRecoveryHelper.getInstance().recoveryDownloadItem(item.getGuid(), true);
        }
    }

    /**
     * Checks isAgdEnabled first, then isPpsDownload, and only then the state; an item matching
     * both flags goes through handleStateClick.
     */
    private void handleItemClick(@NonNull DownloadItem item) {
        if (item.isAgdEnabled()) {
            handleStateClick(item);
            return;
        }

        // PPS Ad.
        if (item.isPpsDownload()) {
            Logger.info(TAG, "Click Pps Ad");
            handlePpsAdClick(item);
            return;
        }

        ItemState curState = item.getState();
        if (curState == ItemState.IN_PROGRESS || curState == ItemState.WAITING) {
            pauseDownloadItem(item);
        } else if (curState == ItemState.COMPLETE || curState == ItemState.INSTALL_SUC
                || curState == ItemState.INSTALL_FAIL) {
            // When tryInstallExistingApk launched the installed app, openItem is skipped.
            if (!tryInstallExistingApk(item)) {
                openItem(item);
            }
            BrowserDispatcher.getInstance().send(428,
                    item);
            // The condition reduces to not an APK or installed, so recovery is skipped only for an
            // APK not marked installed; a finished PDF or an installed APK both trigger it.
            if ((item.isApkFile() && item.isInstalled()) || !item.isApkFile()) {
                DownloadCardRecoveryHelper.getInstance().recoveryDownloadItem(item.getGuid(), false);
            }
        } else if (curState == ItemState.FAIL || curState == ItemState.PAUSE) {
            // Within this branch FAIL is retried and PAUSE resumed; any state not listed above,
            // such as PAUSED_WAIT_WIFI, falls through with no action.
            if (isFailState(item.getState())) {
                retryDownloadItem(item);
            } else {
                resumeDownloadItem(item);
            }
        }
    }

    /**
     * Routes ad downloads through AdService by unique id with an extra JSON built from the item
     * and fromSource. Pause, open, resume and retry report click codes 2, 1, 3 and 4, while
     * COMPLETE starts the download again and sends event 428 with no click report.
     */
    private void handlePpsAdClick(@NonNull DownloadItem downloadItem) {
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        ItemState curState = downloadItem.getState();
        if (curState == ItemState.WAITING || curState == ItemState.IN_PROGRESS) {
            AdService.instance().getAdDownload().pauseDownload(currentActivity,
                    downloadItem.getUniqueId(), DirectSearchReportUtils.buildExtJsonWithSource(downloadItem,
                            fromSource));
            RecommendReportUtils.reportClickOperation(downloadItem, 2);
        } else if (curState == ItemState.INSTALL_SUC) {
            Context context = AppContextHolder.getAppContext();
            // A missing package stops before the app is opened, so neither event 428 nor the
            // recovery call is sent.
            if (!PackageUtils.isTargetApkExist(context, downloadItem.getPackageName())) {
                ToastUtils.toastShortMsg(context,
                        context.getString(R.string.download_cant_open_no_exit_file));
                Logger.error(TAG, "ppsItem not exists");
                return;
            }
            AdService.instance().getAdHandler().openApp(currentActivity,
                    downloadItem.getUniqueId(), DirectSearchReportUtils.buildExtJsonWithSource(downloadItem, fromSource));
            BrowserDispatcher.getInstance().send(428,
                    downloadItem);
            RecommendReportUtils.reportClickOperation(downloadItem, 1);
            DownloadCardRecoveryHelper.getInstance().onClickPpsDownloadItem(downloadItem.getGuid());
        } else if (curState == ItemState.PAUSE) {
            AdService.instance().getAdDownload().resumeDownload(currentActivity,
                    downloadItem.getUniqueId(), DirectSearchReportUtils.buildExtJsonWithSource(downloadItem, fromSource));
            RecommendReportUtils.reportClickOperation(downloadItem, 3);
        } else if (curState == ItemState.FAIL || curState == ItemState.INSTALL_FAIL) {
            AdService.instance().getAdDownload().startDownload(currentActivity,
                    downloadItem.getUniqueId(), DirectSearchReportUtils.buildExtJsonWithSource(downloadItem, fromSource));
            BrowserDispatcher.getInstance().send(428,
                    downloadItem);
            RecommendReportUtils.reportClickOperation(downloadItem, 4);
        } else if (curState == ItemState.COMPLETE) {
            AdService.instance().getAdDownload().startDownload(currentActivity,
                    downloadItem.getUniqueId(), DirectSearchReportUtils.buildExtJsonWithSource(downloadItem, fromSource));
            BrowserDispatcher.getInstance().send(428,
                    downloadItem);
        }
    }

    /**
     * Public entry for a click on the item's action; multipart items return here after starting
     * the background check and never reach handleItemClick directly.
     */
    public void onActionClick(@NonNull DownloadItem item) {
        Logger.info(TAG, "actionClick, state = " + item.getState());
        if (item.isMultipartRelated()) {
            // Event 428 and card recovery are sent before the existence check, so they happen even
            // when the file turns out to be missing.
            BrowserDispatcher.getInstance().send(428,
                    item);
            DownloadCardRecoveryHelper.getInstance().recoveryDownloadItem(item.getGuid(), false);
            if (!item.isFileAccessibleQuick()) {
                Logger.info(TAG, "open mht file but file is not exits");
                Context context = AppContextHolder.getAppContext();
                ToastUtils.toastShortMsg(context,
                        context.getString(R.string.download_cant_open_no_exit_file));
                return;
            }
            // When child mode forbids offline pages the click ends silently, after the event and
            // recovery above.
            if (!ChildModeManager.getInstance().checkOfflineWebPageAllowed()) {
                return;
            }
            // The digest check runs off the main thread. When no offline record exists,
            // handleOfflineItemClick falls back to handleItemClick on the main thread.
            openMhtOnBackground(item);
            return;
        }
        handleItemClick(item);
    }

    /**
     * Reports operation code 2 right after asking the controller to pause by guid.
     */
    public void pauseDownloadItem(@NonNull DownloadItem downloadItem) {
        DownloadController.getInstance().pauseDownload(downloadItem.getGuid());
        DownloadItemReportUtils.reportDownloadOperation(downloadItem, fromSource,
                2);
    }

    /**
     * Drops the queued permission message and the open dialogs when the page goes away.
     */
    public void release() {
        // Passing null removes every queued message and posted runnable, including the permission
        // dialog message and any handleItemClick posted from handleOfflineItemClick.
        this.handler.removeCallbacksAndMessages(null);
        dismissOpenUnknownFileDialog();
        // true makes the install dialog close if it is showing, not just lose its reference.
        dismissRequestInstallDialog(true);
    }

    /**
     * dismiss open file dialog.
     */
    public void dismissOpenUnknownFileDialog() {
        // The field keeps the dismissed dialog, so a later repeat-click check sees it as not
        // showing.
        if (unknownFileDialog != null) {
            unknownFileDialog.dismiss();
        }
    }

    /**
     * dismiss dialog.
     *
     * @param isActivePage boolean
     */
    public void dismissRequestInstallDialog(boolean isActivePage) {
        // A still-queued message means the dialog was never shown and no dismiss listener will
        // clear the flag, so it is cleared here; a dialog already on screen clears it through its
        // own dismiss listener. With isActivePage false a showing dialog is left open, but its
        // reference is still dropped.
        if (this.handler.hasMessages(MSG_INSTALL_PERMISSION)) {
            isPermissionDialogShowing = false;
        }
        this.handler.removeCallbacksAndMessages(null);
        if (isActivePage) {
            Dialog hostDialog = installPermissionDialog;
            if (hostDialog != null && hostDialog.isShowing()) {
                try {
                    // Failures from dismiss are logged and swallowed so the reference below is
                    // still cleared.
                    installPermissionDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    Logger.warn(TAG,
                           "fail to dismiss requestInstallDialog because of illegalArgumentException");
                } catch (Exception e) {
                    Logger.warn(TAG, "fail to dismiss requestInstallDialog");
                }
            }
        }
        installPermissionDialog = null;
    }

    /**
     * cancel dialog.
     *
     * @param isDelayMsg boolean
     */
    public void cancelRequestInstallDialog(boolean isDelayMsg) {
        // With isDelayMsg true the queued dialog message is dropped as well. The field is cleared
        // only when the dialog was showing, and isPermissionDialogShowing is left for the caller
        // to reset.
        Dialog hostDialog = installPermissionDialog;
        if (isDelayMsg) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (hostDialog != null && hostDialog.isShowing()) {
            hostDialog.dismiss();
            installPermissionDialog = null;
        }
    }

    /**
     * Opens pendingItem through the storage-permission path and then clears it, so a second call
     * logs and does nothing until startPendingInstall stores another item.
     */
    public void retryLastOpenApk() {
        DownloadItem waitForInstall = pendingItem;
        if (waitForInstall == null) {
            Logger.info(TAG, "last open apk item is null");
            return;
        }
        openDownloadedItem(waitForInstall);
        pendingItem = null;
    }

    private boolean isFailState(@Nullable ItemState curState) {
        return curState == ItemState.FAIL;
    }

    /**
     * Returning false lets the Handler's own handleMessage run too, which is the default no-op for
     * a plain Handler.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == MSG_INSTALL_PERMISSION) {
            // May store null when no valid activity was in front;
            // showRequestInstallPermissionDialog has already cleared the flag in that case.
            installPermissionDialog = showRequestInstallPermissionDialog();
        }
        return false;
    }

    private void onPermissionDialogDismissed(DialogInterface dialog) {
        Logger.info(TAG, "onDismiss is invoked : " + isPermissionDialogShowing);
        isPermissionDialogShowing = false;
    }

    /**
     * Order matters: the flag and pendingItem are set and the dialog is queued DELAY_MS ahead
     * before the open attempt. If dispatchOpen returns false, the queued message is dropped, any
     * showing dialog is closed and the flag reset, but pendingItem stays for retryLastOpenApk. If
     * it succeeds, the dialog still appears 500 ms later.
     */
    private void startPendingInstall(DownloadItem downloadItem) {
        isPermissionDialogShowing = true;
        pendingItem = downloadItem;
        handler.sendEmptyMessageDelayed(MSG_INSTALL_PERMISSION, DELAY_MS);
        if (!dispatchOpen(downloadItem, true)) {
            cancelRequestInstallDialog(true);
            isPermissionDialogShowing = false;
        }
    }

    private void installDownloadedApk(DownloadItem downloadItem) {
        dispatchOpen(downloadItem, false);
    }

    /**
     * An empty file name is treated as not found. Unrecognised types go to the chooser, and an APK
     * needing a permission check without the grant queues the permission flow unless one is
     * already running; every other file opens directly.
     */
    private void openItem(@NonNull DownloadItem downloadItem) {
        String fileName = downloadItem.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            Logger.error(TAG, "openItem, fileName is null");
            DownloadUtils.handleFileNotFound(downloadItem, fromSource);
            return;
        }

        if (DownloadUtils.isUnknownFileType(fileName)) {
            openUnknownFile(downloadItem);
        } else if (downloadItem.isApkFile()
                && LocaleUtils.shouldCheckInstallPermission()
                && !isInstallPermissionGranted()) {
            if (isPermissionDialogShowing) {
                Logger.info(TAG, "permission request dialog is showing");
            } else {
                DownloadUtils.requestStoragePermission(() -> startPendingInstall(downloadItem),
                        AppContextHolder.getAppContext());
            }
        } else {
            openDownloadedItem(downloadItem);
        }
    }

    /**
     * Runs on the disk IO thread. With an offline record the provider URL is checked against the
     * stored digest and the result goes to onOfflinePageChecked; without one, the click is handled
     * as an ordinary item on the main thread.
     */
    private void handleOfflineItemClick(DownloadItem item) {
        OfflinePageProvider offlinePageProvider = OfflinePageProvider.getInstance();
        OfflinePage offlinePage = offlinePageProvider.getPage(item.getGuid());
        if (offlinePage != null) {
            String offlineUri = OfflinePageUtils.getOfflinePageProviderUrl(item);
            // An empty provider URL ends the click with only a log line and no toast.
            if (TextUtils.isEmpty(offlineUri)) {
                Logger.error(TAG, "offline page uri is null");
                return;
            }
            DownloadUtils.checkOfflinePageValid(Uri.parse(offlineUri), offlinePage.getDigest(),
                    onChecked -> onOfflinePageChecked(item, onChecked), AppContextHolder.getAppContext());
        } else {
            handler.post(() -> handleItemClick(item));
        }
    }

    /**
     * A failed digest check shows the invalid-page toast instead of opening the viewer.
     */
    private void onOfflinePageChecked(DownloadItem item, Boolean checked) {
        if (!checked) {
            Logger.warn(TAG, "offline page is invalid");
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.offline_page_invalid_tips);
            return;
        }
        openOfflinePageView(item);
    }
}

/*
 * Saves the current web page as an offline archive, with an optional overwrite dialog whose
 * confirm button starts the save. saveOfflinePage asks the web view to write an .mht archive into
 * the app-private archive directory, under a name derived from the SHA-256 of the URL. The web
 * view's callback hands the work to the disk IO executor. There saveOfflineFile copies the file
 * out through DownloadAgent, replaces any earlier record and database row for the same URL,
 * inserts a fresh OfflinePage row, shows a result toast and deletes the temporary archive.
 */
package com.huawei.browser.offlinepages;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.OfflinePage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.AutoDismissDialog;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.UUID;

public class OfflinePageUi {
    private static final String TAG = "OfflinePageUI";

    /**
     * Show overwrite file dialog
     *
     * @param webViewWrapper The web view wrapper to be called by when user choose confirm entry.
     * @param url url address
     * @param title page title
     * @param onConfirm Callback when user choose confirm entry.
     * @return alert dialog
     */
    public static AutoDismissDialog showOverwriteDialog(
            @NonNull BaseWebViewWrapper webViewWrapper, @NonNull String url, String title,
            @Nullable Action0 onConfirm) {
        AutoDismissDialog dialog = new AutoDismissDialog(false);
        dialog.setMessage(ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.save_offline_page_dlg));
        dialog.setPositive(ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.save_offline_page_dlg_overwrite));
        dialog.setNegative(ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.save_offline_page_dlg_cancel));
        // Tapping outside does not close the dialog, but cancelling (for example with the back
        // key) still does, so the user either chooses a button or backs out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.debug(TAG, "Offline Confirm: overwrite");
                // saveOfflinePage only requests the archive and registers a callback, so onConfirm
                // does not wait for the copy and database work, which is submitted later to the
                // disk IO executor.
                saveOfflinePage(webViewWrapper, url, title);
                if (onConfirm != null) {
                    onConfirm.call();
                }
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.debug(TAG, "Offline Confirm: cancel");
                return super.call();
            }
        });
        dialog.onDismiss(() -> logDialogDismiss());
        return dialog;
    }

    /**
     * Must run on the main thread. The temporary path depends only on the URL (the URL's SHA-256
     * plus ".mht" under the archive directory), so saving the same URL twice reuses the same
     * temporary file.
     */
    @MainThread
    public static void saveOfflinePage(@NonNull BaseWebViewWrapper webViewWrapper,
            @NonNull String url, String title) {
        Logger.info(TAG, "doSaveOfflinePage");
        String tempFileName = OfflinePageUtils.getUrlFileName(url);
        String filePath = OfflinePageUtils.getArchiveFilePath(tempFileName);
        Logger.debug(TAG, "doSaveOfflinePage tempFileName: " + tempFileName);
        // The callback receives the written file name, and onWebArchiveReceived treats an empty
        // name as a failed save.
        webViewWrapper.saveWebArchive(filePath, false, fileName -> {
            onWebArchiveReceived(filePath, url, title, tempFileName, fileName);
        });
        // 用户触发修订离线ID为421
        EventReporter.getInstance().reportEvent(421, null);
    }

    private static void logDialogDismiss() {
        Logger.debug(TAG, "Offline Confirm: dialog onDismiss");
    }

    /**
     * Runs on the disk IO executor. The old record and row for the URL are removed only after the
     * copy succeeds, so a failed copy leaves the earlier saved page in place. The new row's random
     * UUID also keys the DownloadAgent record.
     */
    private static void saveOfflineFile(String filePath, String url, String title, String tempFileName) {
        // The length and, below, the SHA-256 are both taken from the temporary archive, before it
        // is deleted at the end.
        long fileLength = AppFileUtils.getFileLength(filePath);
        OfflineFileObject fileObject = new OfflineFileObject(url, title, fileLength, filePath, tempFileName);
        boolean copySuccess = DownloadAgent.copyFile(fileObject);
        if (copySuccess) {
            // 删除已有记录
            DownloadAgent.deleteRecord(url);
            OfflinePageProvider.getInstance().deleteByUrl(url);
            String id = UUID.randomUUID().toString();
            String fileSha256 = AppFileUtils.getFileSha256ByPath(filePath);
            OfflinePage offlinePage = new OfflinePage(id, url, fileSha256);
            offlinePage.setTitle(title);
            boolean insertSuccess = OfflinePageProvider.getInstance().insertPage(offlinePage);
            // On a failed insert, the earlier row and record for this URL have already been
            // deleted at this point.
            if (insertSuccess) {
                DownloadAgent.saveRecord(id, fileObject);
                DownloadAgent.checkMimeType(fileObject.getContentUri());
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.save_offline_page_success_revision);
            } else {
                Logger.error(TAG, "insert offline page failed");
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.save_offline_page_failure);
            }
        } else {
            Logger.error(TAG, "copyOfflineFileToExternal failed, pls check logs");
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.save_offline_page_failure);
        }
        // 删除临时文件
        OfflinePageUtils.deleteOfflineFile(tempFileName);
    }

    private static void onWebArchiveReceived(String filePath, String url, String title, String tempFileName, String fileName) {
        Logger.debug(TAG, "saveWebArchive onReceiveValue: " + fileName);
        // On an empty name the method returns here, so no copy is attempted and no temporary-file
        // cleanup runs.
        if (StringUtils.isEmpty(fileName)) {
            Logger.warn(TAG, "saveWebArchive failed, pls check logs");
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.save_offline_page_failure);
            return;
        }
        // 子线程执行
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            saveOfflineFile(filePath, url, title, tempFileName);
        });
    }
}

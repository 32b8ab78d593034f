package com.huawei.browser.download;

import static com.huawei.browser.log.Logger.infoLog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PpsDownloadTaskManager {
    private static final String TAG = "PpsDownloadTaskMgr";

    public static void deletePpsDownloadTasks(final List<DownloadItem> downloadItems, int source) {
        infoLog(TAG, "deletePpsDownloadTasks");
        if (ListUtil.isEmpty(downloadItems)) {
            infoLog(TAG, "downloadItems is null or empty");
            return;
        }
        // The stream runs over a copy, so changes to the caller's list during this pass do not
        // affect which items are handled.
        List<DownloadItem> cloneDownloadItems = new ArrayList<>(downloadItems);
        final List<String> idList = new ArrayList<>();
        cloneDownloadItems.stream().filter(PpsDownloadTaskManager::isDeletable)
                .forEach(downloadItem -> cancelAndCollectId(idList, source, downloadItem));
        // Every PPS item's id is deleted from the ad download database, finished or not. If no
        // item is a PPS download, the list is empty but delete is still called.
        AdService.instance().getAdDownloadDB().delete(idList);
    }

    /**
     * Get the corresponding download records from a list of download records,
     * The number of records to be obtained is count.
     *
     * @param ppsAdRecords list objects
     * @param count is the number of records to be obtained
     * @return the list object
     */
    public static List<PpsAdRecord> getPpsDownloadItems(List<PpsAdRecord> ppsAdRecords, int count) {
        infoLog(TAG, "getPpsDownloadItems");
        if (ListUtil.isEmpty(ppsAdRecords)) {
            infoLog(TAG, "ppsAdRecords is null or empty");
            return new ArrayList<>();
        }
        if (count <= 0) {
            infoLog(TAG, "count <= 0");
            return new ArrayList<>();
        }
        // Null and hidden records are dropped before count is applied, so hidden records never use
        // up a slot.
        List<PpsAdRecord> adRecords =
                ppsAdRecords.stream().filter(PpsDownloadTaskManager::isVisibleRecord)
                        .collect(Collectors.toList());
        // For example, with 5 visible records and count 3, the first 3 are returned as a subList
        // view of the filtered list. With count 8, all 5 are returned.
        if (count < adRecords.size()) {
            return adRecords.subList(0, count);
        }
        return adRecords;
    }

    /**
     * Query whether the download has completed or reached an install state.
     *
     * @param downloadItem download info bean
     * @return true if download success,otherwise false
     */
    public static boolean isDownloadedSuccess(DownloadItem downloadItem) {
        infoLog(TAG, "isDownloadedSuccess");
        if (downloadItem == null) {
            infoLog(TAG, "downloadItem is null");
            return false;
        }
        ItemState state = downloadItem.getState();
        // INSTALL_FAIL counts as downloaded because the file itself finished. Such items are
        // therefore not cancelled on delete.
        return state == ItemState.COMPLETE
                || state == ItemState.INSTALL_SUC
                || state == ItemState.INSTALL_FAIL;
    }

    /**
     * Only non-null PPS downloads are cancelled and removed. Other items in the list are ignored.
     */
    private static boolean isDeletable(DownloadItem downloadItem) {
        return downloadItem != null && downloadItem.isPpsDownload();
    }

    /**
     * Collect the id and cancel the download if it has not finished.
     * @param idList idList
     * @param source source
     * @param downloadItem downloadItem
     */
    private static void cancelAndCollectId(List<String> idList, int source, DownloadItem downloadItem) {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        // The id is collected before the state check, so the record is deleted even when no cancel
        // is needed.
        idList.add(downloadItem.getGuid());
        if (!isDownloadedSuccess(downloadItem)) {
            AdService.instance().getAdDownload().cancelDownload(activity, downloadItem.getUniqueId(),
                    DirectSearchReportUtils.buildExtJsonWithSource(downloadItem, source));
        }
    }

    // records whose ext1 is "1" are hidden
    private static boolean isVisibleRecord(PpsAdRecord ppsAdRecord) {
        return ppsAdRecord != null
                && !StringUtils.equals(ppsAdRecord.getExt1(), "1");
    }

    /**
     * Query download record by package name.
     *
     * @param targetPackage the apk package name of the query
     * @param onReceive do what you want to do when you get the result
     */
    public static void queryPpsDownloadItem(@Nullable String targetPackage, @NonNull
            Action1<DownloadItem> onReceive) {
        infoLog(TAG, "queryPpsDownloadItem");
        // The query runs on the database executor, and the result is handed back on the UI thread.
        AppExecutors.getInstance().getDb().submit(() -> {
            queryDownloadItem(targetPackage, onReceive);
        });
    }

    // 调用会耗时，需要放在异步线程里面
    private static void queryDownloadItem(String targetPackage, Action1<DownloadItem> onReceive) {
        AdService.instance().getAdDownloadDB().queryByPackageName(targetPackage)
                .thenAccept(result -> dispatchQueryResult(onReceive, result));
    }

    private static void dispatchQueryResult(Action1<DownloadItem> onReceive, Promise.Result<?> result) {
        // A null result is passed on as a null record, so onReceive still runs.
        PpsAdRecord ppsAdRecord = result == null ? null : (PpsAdRecord) result.getResult();
        // onReceive is always called on the UI thread, whatever thread completed the query.
        ThreadUtils.postOnUiThread(() -> notifyActionWithItem(onReceive, ppsAdRecord));
    }

    private static void notifyActionWithItem(Action1<DownloadItem> onReceive, PpsAdRecord ppsAdRecord) {
        onReceive.call(DownloadUtils.createItemFromPpsAdRecord(ppsAdRecord));
    }
}

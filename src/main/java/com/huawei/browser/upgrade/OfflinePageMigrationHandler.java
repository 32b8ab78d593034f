/*
 * Copies saved pages with MIME type multipart/related from the download records into the offline
 * page table. run gathers those download items, checks read-storage permission and indexes the
 * items by guid. migrateOfflinePages drops guids already in the offline table.
 * saveOfflinePageEntries then hashes each remaining file through its content URL and inserts
 * OfflinePage rows in batches. The migrated flag is set when there is nothing to migrate or after
 * saving, but not when permission is missing, so a later run retries.
 */
package com.huawei.browser.upgrade;

import android.Manifest;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.database.entities.OfflinePage;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.browser.offlinepages.OfflinePageProvider;
import com.huawei.browser.offlinepages.OfflinePageUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.hicloud.framework.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Migrates saved mht pages from the download table into the
 * offline page table.
 */
class OfflinePageMigrationHandler implements Runnable {
    private static final String TAG = "OfflinePageMigrationHandler";

    /**
     * Largest number of rows passed to one insertPages call inside the loop.
     */
    private static final int BATCH_SIZE = 500;

    private void migrateOfflinePages(
            @NonNull List<String> guidList, @NonNull Map<String, DownloadItem> downloadItemMap) {
        Logger.infoLog(TAG, "Start to migrate offline page");
        long start = System.currentTimeMillis();
        List<String> existGuidList = OfflinePageProvider.getInstance().findExistingGuids(guidList);
        // Removing from keySet removes those entries from the map itself, so pages already in the
        // offline table are not inserted twice.
        downloadItemMap.keySet().removeAll(existGuidList);

        saveOfflinePageEntries(downloadItemMap);

        BrowserPreferenceManager.getInstance().setOfflinePageHasMigrated(true);

        // totalNum is the map size after removal, so it also counts items later skipped in
        // saveOfflinePageEntries.
        Logger.infoLog(TAG, "migrate finished, cost " + (System.currentTimeMillis() - start)
                + ", totalNum: " + downloadItemMap.size());
    }

    private void saveOfflinePageEntries(@NonNull Map<String, DownloadItem> downloadItemMap) {
        List<OfflinePage> offlinePageList = new ArrayList<>();
        for (Map.Entry<String, DownloadItem> entry : downloadItemMap.entrySet()) {
            DownloadItem downloadItem = entry.getValue();
            if (downloadItem == null) {
                continue;
            }
            // Items without a provider URL are skipped before any hashing is done.
            String contentUrl = OfflinePageUtils.getOfflinePageProviderUrl(downloadItem);
            if (TextUtils.isEmpty(contentUrl)) {
                continue;
            }
            // The hash is computed from the file behind the content URI; an empty result drops the
            // item, as does an empty guid or URL.
            String contentHash = AppFileUtils.getFileSha256ByUri(Uri.parse(contentUrl));
            if (TextUtils.isEmpty(downloadItem.getGuid())
                    || TextUtils.isEmpty(downloadItem.getUrl())
                    || TextUtils.isEmpty(contentHash)) {
                Logger.errorLog(TAG, "offlinePage parameter is empty, ignore");
                continue;
            }
            offlinePageList.add(
                    new OfflinePage(downloadItem.getGuid(), downloadItem.getUrl(), contentHash));
            // Flushes at 500 rows. For example, 1,200 valid pages are inserted as 500, 500 and a
            // final 200; with exactly 500, the final call gets an empty list.
            if (offlinePageList.size() >= BATCH_SIZE) {
                OfflinePageProvider.getInstance().insertPages(offlinePageList);
                offlinePageList.clear();
            }
        }
        // Inserts whatever remains after the last full batch.
        OfflinePageProvider.getInstance().insertPages(offlinePageList);
    }

    @Override
    public void run() {
        // Once set, the flag stops every later run here, before any download query.
        if (BrowserPreferenceManager.getInstance().isOfflinePageHasMigrated()) {
            Logger.infoLog(TAG, "No need to migrate again");
            return;
        }
        List<DownloadItem> downloadItems =
                DownloadController.getInstance().queryItemsByMimeType("multipart/related");
        if (downloadItems.isEmpty()) {
            Logger.infoLog(TAG, "No data to migrate");
            BrowserPreferenceManager.getInstance().setOfflinePageHasMigrated(true);
            return;
        }
        // Without read permission, run returns before setting the flag, so the migration is
        // attempted again on a later run.
        if (!PermissionUtil.checkSelfPermission(AppContextHolder.getAppContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Logger.infoLog(TAG, "No write permission");
            return;
        }
        Map<String, DownloadItem> downloadItemMap = new HashMap<>();
        List<String> guidList = new ArrayList<>();
        for (DownloadItem downloadItem : downloadItems) {
            // When guids repeat, the map keeps only the last item, while guidList keeps every
            // copy.
            downloadItemMap.put(downloadItem.getGuid(), downloadItem);
            guidList.add(downloadItem.getGuid());
        }
        migrateOfflinePages(guidList, downloadItemMap);
    }
}

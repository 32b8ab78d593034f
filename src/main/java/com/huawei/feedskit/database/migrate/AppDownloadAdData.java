package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;

/**
 * This is the application download the Ad data source class.
 *
 */
public class AppDownloadAdData {
    private static final String TAG = "AppDownloadAdData";

    /**
     * Application download category ad data insertion.
     *
     * @param appDownloadAdList List of application download ad data
     */
    public static void insertData(List<AppDownloadAdRecord> appDownloadAdList) {
        Logger.i(TAG, "insertData batch");
        // On the UI thread the insert is queued and this method returns before it runs. On any
        // other thread the insert finishes before return.
        if (ThreadUtils.runningOnUiThread()) {
            FeedsKitExecutors.instance().db().submit(() -> {
                // The lambda holds the same list object, so changing the list after this call can
                // change what gets written.
                NewsFeedDatabase.instance().appDownloadAdDao().add(appDownloadAdList);
            });
        } else {
            NewsFeedDatabase.instance().appDownloadAdDao().add(appDownloadAdList);
        }
    }
}

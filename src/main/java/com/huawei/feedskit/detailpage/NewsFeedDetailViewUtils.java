/*
 * Prepares the V2 JavaScript bridge for a detail web view and fills it with the article's
 * info-flow record. The record comes from two sources in turn. First, an in-memory lookup by UUID
 * is applied right away. Then a database query runs on the db executor, and its result is posted
 * to the UI thread and applied again, replacing any cached record. Either success marks the bridge
 * as having its document queried.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.detailpage.helper.DataBaseHelper;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedV2JsImpl;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

public class NewsFeedDetailViewUtils {
    private static final String TAG = "NewsFeedDetailViewUtils";

    /**
     * Binds the JS interface to the web view and feeds it the info flow record,
     * first from the in-memory cache, then from the database.
     */
    public static void initV2JsInterfaceImpl(
            @NonNull NewsFeedV2JsImpl newsFeedV2JsInterfaceImpl,
            @NonNull NewsFeedInfo currentNewsFeedInfo,
            NewsFeedInfo orgNewsFeedInfo,
            @NonNull NewsFeedDetailContext newsFeedDetailContext, @NonNull Activity activity,
            WebView webView) {
        Logger.i(TAG, "initV2JsInterfaceImpl");
        // The bridge is registered on the web view and given the activity before any record is
        // pushed into it.
        newsFeedV2JsInterfaceImpl.registerJavascriptInterface(webView);
        newsFeedV2JsInterfaceImpl.setActivity(activity);

        // The lookup is keyed by the current article's UUID. On a miss, the bridge holds no record
        // until the database query returns.
        InfoFlowRecord queriedInfoFlowRecord =
                NewsFeedInfoManager.infoFlowRecordInstance().get(currentNewsFeedInfo.getUuid());

        if (queriedInfoFlowRecord != null) {
            Logger.i(TAG, "update infoflow from global var");
            newsFeedV2JsInterfaceImpl.updateInfoFlow(queriedInfoFlowRecord);
            newsFeedV2JsInterfaceImpl.setHasDocQueried(true);
        }

        // UUID and record type are set whether or not the cache hit, so the bridge has them before
        // the asynchronous query completes.
        newsFeedV2JsInterfaceImpl.setUuid(currentNewsFeedInfo.getUuid());
        newsFeedV2JsInterfaceImpl.setRecordType(newsFeedDetailContext.getInfoFlowRecordType());

        // The query uses the current article's UUID but takes the record type from
        // orgNewsFeedInfo. That argument is dereferenced inside the database task, so this path
        // needs it to be non-null.
        FeedsKitExecutors.instance().db()
                .promise(() -> DataBaseHelper.getInfoFlowRecordByUuid(currentNewsFeedInfo.getUuid(),
                        newsFeedDetailContext.isFromExtLink(),
                        orgNewsFeedInfo.getRecordType()))
                .thenAccept(result -> {
                    // A null promise result or a null record ends the chain with only an error
                    // log. The bridge keeps whatever the cache supplied, or nothing.
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "get infoFlowRecord result is null");
                        return;
                    }

                    InfoFlowRecord infoFlowRecord = result.getResult();

                    // The bridge is updated through a post to the UI thread, not from the thread
                    // that runs the database callback.
                    ThreadUtils.postOnUiThread(() -> {
                        if (infoFlowRecord != null && newsFeedV2JsInterfaceImpl != null) {
                            newsFeedV2JsInterfaceImpl.updateInfoFlow(infoFlowRecord);
                            newsFeedV2JsInterfaceImpl.setHasDocQueried(true);
                        }
                        Logger.i(TAG, "setInfoFlowDoc end!");
                    });
                });
    }
}

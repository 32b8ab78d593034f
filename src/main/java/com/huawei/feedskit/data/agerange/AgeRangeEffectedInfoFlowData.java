/*
 * Reacts to a change of age range by wiping cached feed content and fetching it again when the
 * change moves into or out of the youth range, or when a child grows into the teens. The wipe runs
 * as one task on the database executor, so the deletions, cache resets and channel refetch happen
 * off the UI thread in the order written. Only the web view cleanup is posted back to the UI
 * thread. Any other age range change leaves data untouched.
 */
package com.huawei.feedskit.data.agerange;

import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.ChannelCfgCache;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.feedlist.h5.NewsListWebViewManager;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.preload.DocumentCacheManager;
import com.huawei.feedskit.relatedquery.RelatedQueryConfig;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.feedskit.voice.data.file.ReadTextDiskWriter;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class AgeRangeEffectedInfoFlowData {

    private static final String TAG = "AgeRangeEffectedInfoFlowData";

    public static void updateData(@Nullable String oldAgeRange, @Nullable String newAgeRange) {
        Logger.i(TAG, "oldAgeRange: " + oldAgeRange + " newAgeRange: " + newAgeRange);
        // Any one of the three checks triggers the reset; null old or new values are handed to
        // them unchanged.
        if (AgeRangeUtils.isDowngradeToYouth(oldAgeRange, newAgeRange) ||
                AgeRangeUtils.isUpgradeFromYouth(oldAgeRange, newAgeRange) ||
                AgeRangeUtils.isChildGrowUpToTeens(oldAgeRange, newAgeRange)) {
            // 年龄段切换涉及青少年时，清空并重新获取信息流数据
            FeedsKitExecutors.instance().db().submit(() -> {
                // 清空频道数据
                ChannelCfgCache.instance().invalidate();
                // Channel rows are deleted after the channel cache is invalidated, so the later
                // forceUpdate starts from empty storage.
                NewsFeedDatabase.instance().channelDao().deleteAll();
                // 清空信息流数据
                NewsFeedDatabase.instance().infoFlowDao().deleteAll();
                NewsFeedDatabase.instance().infoFlowDataDao().deleteAll();
                NewsFeedDatabase.instance().blockIndexDao().deleteAll();
                NewsFeedDatabase.instance().appAdDao().deleteAll();
                NewsFeedDatabase.instance().sourceDao().deleteAll();
                // Besides the database tables, the other content caches are cleared as well, so
                // nothing from the previous age range survives the reset.
                DocumentCacheManager.getInstance().clear();
                RelatedQueryConfig.instance().reset();
                ReadTextDiskWriter.clear();
                // 重置频道缓存时间
                RefreshTimeUtils.clearChannelTime();
                // 重新获取频道数据
                ChannelCfgCache.instance().forceUpdate();
                // WebView work must run on the Android main thread, hence the hop from the
                // database executor.
                ThreadUtils.runOnUiThread(() -> {
                    // 清空资讯h5页面缓存
                    NewsListWebViewManager.getInstance().clearNewsListWebView();
                });
                // Sends code 8002 with no payload once the reset steps have been issued; the
                // posted web view clear may still be pending on the UI thread at that moment.
                NewsDispatcher.instance().send(8002, null);
            });
        }
    }
}

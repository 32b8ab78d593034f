/*
 * Default click handling for feed items: opens the built-in detail activity for the clicked item,
 * then passes false to the feeds' setRefreshNewsFeedFlagIfOnResume. The activity and the feeds are
 * both fixed at construction.
 */
package com.huawei.feedskit;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.feedlist.GeneralNewsFeeds;

/**
 * Default news feed callback
 *
 */
public class DefaultNewsFeedCallback extends NewsFeedCallback {
    private Activity mActivity;
    private GeneralNewsFeeds mNewsFeeds;

    public DefaultNewsFeedCallback(@NonNull Activity activity, GeneralNewsFeeds newsFeeds) {
        mActivity = activity;
        mNewsFeeds = newsFeeds;
    }

    /**
     * News feed click callback
     *
     * @param newsFeedInfo new feed info
     */
    @Override
    public void onNewsClick(@NonNull NewsFeedInfo newsFeedInfo) {
        DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity(mActivity, newsFeedInfo);
        mNewsFeeds.setRefreshNewsFeedFlagIfOnResume(false);
    }
}

/*
 * ViewPager listener that turns a selected page index into a news-feed channel id and passes it to
 * HomePageDelegate. In right-to-left layouts the index is mirrored first. Scroll callbacks are
 * ignored.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.feedskit.NewsFeedView;

/**
 * A listener monitoring the junction change of newsFeed channel.
 */
class NewsFeedPageListener implements ViewPager.OnPageChangeListener {
    private static final String logTag = "OnNewsFeedChannelChangeListener";

    NewsFeedView feedView;

    @NonNull
    HomePageDelegate homePageDelegate;

    public NewsFeedPageListener(NewsFeedView feedView, @NonNull HomePageDelegate homePageDelegate) {
        this.feedView = feedView;
        this.homePageDelegate = homePageDelegate;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no feed view, the selection is not forwarded at all.
        if (feedView == null) {
            return;
        }

        Logger.infoLog(logTag, "onPageSelected position=" + position);
        int channelSize = feedView.totalChannelCount();
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            // Mirroring example: with 5 channels, page 0 maps to channel 4 and page 4 to channel
            // 0.
            position = toReversedIndex(position, channelSize);
        }
        String channelId = feedView.getChannelId(position);
        homePageDelegate.onNewsFeedChannelChanged(channelId);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int toReversedIndex(int index, int size) {
        int reversedIndex = size - index - 1;
        // Clamps to 0 when the index is at or past the size, e.g. size 3 and index 5 gives -3,
        // which becomes 0.
        return reversedIndex < 0 ? 0 : reversedIndex;
    }
}

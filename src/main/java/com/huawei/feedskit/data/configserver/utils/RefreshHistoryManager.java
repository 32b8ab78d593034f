/*
 * Copies per-channel refresh counters between the ChannelRecord row in the feed database and a
 * RefreshHistory object. getRefreshHistory fills a history from the row and stamps it with the
 * current time; saveRefreshHistory writes the counters back and stores the history's start date as
 * the row's last refresh time. Both directions use the same date pattern, so the stored time keeps
 * whole seconds only.
 */
package com.huawei.feedskit.data.configserver.utils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.hicloud.base.utils.DateUtils;

public class RefreshHistoryManager {
    private static final String TAG = "RefreshHistoryManager";

    /**
     * An unknown channel yields a RefreshHistory left at its defaults rather than null, and no
     * start date is set on it.
     */
    public static RefreshHistory getRefreshHistory(String channelID, @Nullable String refreshMode) {
        RefreshHistory his = new RefreshHistory();

        ChannelRecord record = NewsFeedDatabase.instance().channelDao().findByChannelId(channelID);
        if (record == null) {
            Logger.e(TAG, "get record returns empty, channelID: "+channelID);
            return his;
        }

        long currentTime = System.currentTimeMillis();

        his.setSum(record.getRefreshTimes());
        his.setPullDownToRefreshTimes(record.getPullDownToRefreshTimes());
        his.setLoadMoreTimes(record.getLoadMoreTimes());
        his.setTryToRefreshTimes(record.getTryToRefreshTimes());

        // When refreshMode equals "001" the independent count is the load-more count; any other
        // value, null included, takes the pull-down count.
        if ("001".equals(refreshMode)) {
            his.setIndependentSum(record.getLoadMoreTimes());
        } else {
            his.setIndependentSum(record.getPullDownToRefreshTimes());
        }

        his.setPageNumber(record.getPageNumber());
        his.setStartDate(DateUtils.formatDateTime(currentTime, "yyyy-MM-dd HH:mm:ss"));
        his.setLeaveTime(record.getLeaveTime());

        return his;
    }

    /**
     * A channel with no row saves nothing and logs an error; otherwise the whole row is written
     * back through updateRecord.
     */
    public static void saveRefreshHistory(RefreshHistory his, String channelID) {
        ChannelRecord record = NewsFeedDatabase.instance().channelDao().findByChannelId(channelID);
        if (record == null) {
            Logger.e(TAG, "get record returns empty, channelID: "+channelID);
            return;
        }

        record.setRefreshTimes(his.getSum());
        record.setPullDownToRefreshTimes(his.getPullDownToRefreshTimes());
        record.setLoadMoreTimes(his.getLoadMoreTimes());
        record.setTryToRefreshTimes(his.getTryToRefreshTimes());
        record.setPageNumber(his.getPageNumber());
        record.setLastRefreshTime(DateUtils.formatDateToTimestamp(his.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
        record.setLeaveTime(his.getLeaveTime());

        Logger.i(TAG, "saveRefreshHistory: " + his + ", " + channelID);

        NewsFeedDatabase.instance().channelDao().updateRecord(record);
    }
}

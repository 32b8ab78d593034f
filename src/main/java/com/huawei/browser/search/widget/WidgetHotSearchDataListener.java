/*
 * Receives hot-list results and pushes them into the search widget only when every check in
 * canRefresh passes and isDataModified agrees. It then stores the new modify time in
 * SearchWidgetPreference and hands the events to SearchWidgetProvider for a refresh marked as
 * received data.
 */
package com.huawei.browser.search.widget;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.hotlist.api.data.HotListDataListener;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;

/**
 * WidgetHotSearchDataListener.
 *
 */
public class WidgetHotSearchDataListener implements HotListDataListener {
    private static final String TAG = "WidgetHotSearchDataListener";

    @Override
    public void onReceivedHostEvents(
            int requestSource,
            int resultCode,
            long newModifyTime,
            @Nullable List<ZalneLix> hotEvents) {
        // The checks run before anything is stored, so a rejected result leaves the saved modify
        // time unchanged.
        if (!canRefresh(requestSource, resultCode, hotEvents)) {
            Logger.infoLog(TAG, "onReceivedHostEvents, but no need to refresh");
            return;
        }

        if (!isDataModified(newModifyTime)) {
            Logger.infoLog(TAG, "onReceivedHostEvents, data not changed");
            return;
        }

        // The modify time is saved before the refresh, so it is recorded even if the widget update
        // itself fails.
        SearchWidgetPreference.getInstance().setHotSearchLastModifyTime(newModifyTime);
        SearchWidgetProvider.setHotSearchEventsAndRefresh(
                hotEvents, SearchWidgetProvider.WidgetHotSearchRefreshType.RECEIVE_DATA_UPDATED);
    }

    private boolean isSuccessResultCode(int resultCode) {
        // Only result codes 200 and 410 are accepted; any other code drops the events.
        return resultCode == 200 || resultCode == 410;
    }

    /**
     * Checks run in order: context present, hot list enabled, events non-empty, accepted result
     * code, matching source, then an existing widget. Example: with source 80 configured, results
     * requested for source 0 are ignored.
     */
    protected boolean canRefresh(
            int requestSource, int resultCode, @Nullable List<ZalneLix> hotEvents) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.infoLog(TAG, "context is null");
            return false;
        }
        if (!SearchWidgetConfigManager.getInstance().isHotListEnable()) {
            Logger.infoLog(TAG, "hotList is unable");
            return false;
        }
        if (ListUtil.isEmpty(hotEvents)) {
            Logger.infoLog(TAG, "hotEvents is empty");
            return false;
        }
        if (!isSuccessResultCode(resultCode)) {
            Logger.infoLog(TAG, "resultCode is not success type: " + resultCode);
            return false;
        }
        if (SearchWidgetConfigManager.getInstance().getHotListSource() != requestSource) {
            Logger.infoLog(TAG, "requestSource is different");
            return false;
        }
        if (!SearchWidgetHelper.isWidgetExist(context, SearchWidgetProvider.class)) {
            Logger.infoLog(TAG, "widget is not exist");
            return false;
        }
        return true;
    }

    protected boolean isDataModified(long newModifyTime) {
        // the data is always treated as modified
        return true;
    }
}

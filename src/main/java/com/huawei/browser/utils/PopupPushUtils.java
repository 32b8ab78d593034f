/*
 * Decides whether an incoming push news item opens in a popup detail activity. tryPopupPush first
 * requires the intent URL, once normalized, to be a news-feed detail URL. canPopupPush then
 * requires the item to come from push, to have a page type allowed to pop up, and to have an
 * original URL that UrlUtils accepts as an allowed HTTPS URL. Only then is an activity looked up
 * and the popup started.
 */
package com.huawei.browser.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.IntentInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;

/**
 * PopupPushUtils
 *
 */
public class PopupPushUtils {
    private static final String TAG = "PopupPushUtils";

    private static boolean canPopupPush(@Nullable NewsFeedInfo info) {
        Logger.i(TAG, "enter canPopupPush");
        if (info == null) {
            Logger.i(TAG, "info == null");
            return false;
        }
        if (!info.isPush()) {
            Logger.i(TAG, "NewsFeedInfo is not from push");
            return false;
        }

        String convPageType = info.getConvPageType();
        Logger.i(TAG, "requestPageType = " + convPageType);

        String pageType = PageTypeManager.checkPageType(convPageType, info.getCType());
        // The resolved page type is written back into the info as a side effect, even when the
        // method goes on to return false.
        info.setPageType(pageType);
        boolean canPopupPush = PageTypeManager.shouldShowPopupNewsFeedDetailActivity(pageType);

        boolean canShowByNewsFeed = UrlUtils.isAllowedHttpsUrl(info.getOrgUrl());

        Logger.i(TAG, "isEnablePushPopUps:" + ", canShowByNewsFeed:" + canShowByNewsFeed + ", info canPopupPush:" + canPopupPush);
        // Both the page-type check and the original-URL check must pass.
        return canPopupPush && canShowByNewsFeed;
    }

    /**
     * try open window
     *
     * @param uiChangeViewModel uiChangeViewModel
     * @param intentInfo  intentInfo
     * @param newsFeedInfo newsFeedInfo
     * @return isOpenWindow
     */
    public static boolean tryPopupPush(@NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull IntentInfo intentInfo, @NonNull NewsFeedInfo newsFeedInfo) {
        Logger.i(TAG, "enter tryPopupPush");
        // The URL check runs before canPopupPush, so intents that are not detail URLs never have
        // their news info inspected or modified.
        boolean isNewsFeedDetailUrl = UrlUtils.isNewsFeedDetailUrl(UrlUtils.normalizeUrl(intentInfo.getRealUrl()));
        if (!isNewsFeedDetailUrl) {
            Logger.i(TAG, "url is not newsFeedDetail");
            return false;
        }
        if (!canPopupPush(newsFeedInfo)) {
            Logger.i(TAG, "can not popup push");
            return false;
        }

        // The popup is launched from the current activity, falling back to the previous one; with
        // neither, nothing starts and false is returned.
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = BrowserActivityManager.getInstance().getPreviousActivity();
            if (activity == null) {
                Logger.e(TAG, "currentActivity is null, can't start PushNewsFeedDetailActivity");
                return false;
            }
        }
        PushNewsFeedManager.startPopupPushActivity(activity, newsFeedInfo);
        return true;
    }
}

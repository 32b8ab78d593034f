/*
 * Holds the local-app suggestion results and reports exposure for plain local-app cards and for ad
 * (product-creative) cards. setData sorts valid items into ppsAdItemList and normalItemList and
 * records the session and keyword that every report uses. The inherited exposure logic calls
 * doNormalItemExpose and doPpsItemExpose. When the local app list expands, reportPpsItemsShown
 * sends show-start events for the ad items. setData, reportPpsItemsShown and getSessionId all lock
 * on this view, so they never run at the same time.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.LocalAppSuggestionItem;
import com.huawei.browser.model.LocalAppSuggestionList;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.feedskit.ad.api.AdService;

import java.util.List;

public class LocalAppListItemView extends SearchExposeListView implements
        DirectSearchListItemReportTrigger {
    private static final String LOG_TAG = "LocalAppListItemView";

    /**
     * Written under the view's lock in setData and read back under the same lock by getSessionId
     * and reportPpsItemsShown.
     */
    @Nullable
    private String sessionId;

    @Nullable
    private String searchKey;

    public LocalAppListItemView(Context context) {
        super(context);
    }

    public LocalAppListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalAppListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing is sent when the view is not shown on screen; otherwise each ad item gets a
     * show-start event with report type "9", built from its 1-based index.
     */
    private synchronized void reportPpsItemsShown() {
        if (!isShown()) {
            return;
        }
        int itemSize = ppsAdItemList.size();
        for (int position = 0; position < itemSize; position++) {
            PpsAdSearchItem integratedItem = ppsAdItemList.get(position);
            // isViewVisible is checked again for each item, so if visibility changes partway
            // through the loop, the later items are not reported.
            if (integratedItem != null && isViewVisible()) {
                ReportData reportData = getReportData(integratedItem.index, sessionId, searchKey);
                SearchCenterCardInfo cardInfo = integratedItem.cardInfo;
                if (cardInfo == null) {
                    Logger.warn(LOG_TAG, "cardInfo is null");
                    return;
                }
                AdService.instance().getAdHandler().recordShowStartEvent(BrowserActivityManager.getInstance().getCurrentActivity(),
                    integratedItem.getUniqueId(), DirectSearchReportUtils.buildReportExtJson(reportData,
                        "9", null, cardInfo));
            }
        }
    }

    /**
     * Plain local-app exposure goes through reportLocalAppExpose with the card's app info instead
     * of through the ad handler.
     */
    @Override
    public void doNormalItemExpose(int position, @Nullable SearchCenterCardInfo cardInfo) {
        if (cardInfo == null) {
            Logger.warn(LOG_TAG, "cardInfo is null");
            return;
        }
        DirectSearchReportUtils.reportLocalAppExpose(cardInfo.getAppInfo(), getReportData(position, sessionId, searchKey));
    }

    /**
     * Ad exposure is recorded as an impression under uniqueId, using the same report type "9" as
     * the show-start events.
     */
    @Override
    public void doPpsItemExpose(int position, @Nullable SearchCenterCardInfo cardInfo,
            @NonNull String uniqueId) {
        Logger.info(LOG_TAG, "doPpsItemExpose: index is " + position);
        if (cardInfo == null) {
            Logger.warn(LOG_TAG, "cardInfo is null");
            return;
        }
        AdService.instance().getAdHandler().recordImpressionEvent(BrowserActivityManager.getInstance().getCurrentActivity(), uniqueId,
            DirectSearchReportUtils.buildReportExtJson(getReportData(position, sessionId, searchKey),
                "9", null, cardInfo));
    }

    @Nullable
    public synchronized String getSessionId() {
        return sessionId;
    }

    @Override
    protected void onLocalAppExpand() {
        // add pps ad show exposed after local app expand
        reportPpsItemsShown();
    }

    /**
     * set suggestion data to view.
     *  @param queryId           query id of local app data
     *  @param localAppSuggestions The local app data, it may be null.
     *  @param searchKey         search key word
     */
    public void setData(String queryId, LocalAppSuggestionList localAppSuggestions, String sessionId, String searchKey) {
        // The lock keeps reportPpsItemsShown from seeing half-updated lists or session fields
        // while they are being replaced.
        synchronized (this) {
            this.sessionId = sessionId;
            // The list's own keyword takes priority; the searchKey argument is used only when the
            // list is null.
            this.searchKey = localAppSuggestions != null ? localAppSuggestions.getKeyword() : searchKey;
            searchReqId = queryId;
            setSuggestionModel(localAppSuggestions);
            if (localAppSuggestions == null) {
                Logger.info(LOG_TAG, "localAppSuggestionList is null ");
                return;
            }
            // A null or empty list returns before clear(), so the item lists built by an earlier
            // call are kept.
            List<LocalAppSuggestionItem> localAppList = localAppSuggestions.getFilledItems();
            if (localAppList.isEmpty()) {
                Logger.info(LOG_TAG, "localAppList is empty ");
                return;
            }

            // Clear old data before add new.
            clear();
            // Positions are i + 1 over the full list, so skipped entries still use up a position:
            // an invalid entry at index 0 followed by an app at index 1 gives that app position 2.
            for (int i = 0; i < localAppList.size(); i++) {
                LocalAppSuggestionItem suggestionItem = localAppList.get(i);
                if (suggestionItem == null || !suggestionItem.isDataValid() || suggestionItem.getCardInfo() == null) {
                    continue;
                }
                SearchCenterCardInfo cardInfo = suggestionItem.getCardInfo();
                if (cardInfo == null) {
                    Logger.warn(LOG_TAG, "cardInfo is null");
                    continue;
                }
                // Ad cards are checked first; a card that is neither an ad nor a local-app card is
                // left out of both lists and never reported.
                if (cardInfo.isProductCreative()) {
                    ppsAdItemList.add(new PpsAdSearchItem(suggestionItem, i + 1, this));
                } else if (cardInfo.isLocalAppCard()) {
                    normalItemList.add(new SearchItemHolder(cardInfo, i + 1, this));
                }
            }
        }
    }
}

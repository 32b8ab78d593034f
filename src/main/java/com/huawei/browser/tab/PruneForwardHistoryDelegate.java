package com.huawei.browser.tab;

import androidx.annotation.NonNull;

import com.huawei.browser.external.UrlParamsInfo;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;

/**
 * Per-tab holder for the forward-history prune flag. The flag starts false and changes only
 * through the setter.
 */
public class PruneForwardHistoryDelegate {
    private static final String TAG = "PruneForwardHistoryDelegate";

    private final Tab tab;
    private boolean needPruneForwardHistory;

    /**
     * Constructor
     * @param tab tab
     */
    public PruneForwardHistoryDelegate(@NonNull Tab tab) {
        this.tab = tab;
    }

    public boolean getNeedPruneForwardHistory() {
        return needPruneForwardHistory;
    }

    /**
     * needPruneCurrentNode
     * @param currentUrl is current url
     * @return true or false
     */
    public boolean needPruneCurrentNode(String currentUrl) {
        // Only news-feed detail URLs can qualify. Every other URL is rejected before it is parsed.
        if (!UrlUtils.isNewsFeedDetailUrl(currentUrl)) {
            Logger.infoLog(TAG, "needPruneForwardHistory, currentUrl is not NewsFeedDetail Url");
            return false;
        }

        UrlParamsInfo urlParamsInfo = UrlParamsInfoUtil.createInfoFromUrl(currentUrl);

        // The URL must be both feed and push. Either one alone returns false.
        if (urlParamsInfo.isFeed() && urlParamsInfo.isPush()) {
            return true;
        }

        Logger.errorLog(TAG, "needPruneCurrentNode, urlParamsInfo is not Feed or push");
        return false;
    }

    /**
     * If current url is a news feed page and need prune forward-history,
     * then should prune forward-history.
     *
     * @return true if forward-history should be pruned
     */
    public boolean shouldPruneForwardHistory() {
        // Needs both the flag and a news-feed page as the tab's current URL. The flag alone is not
        // enough.
        return UrlUtils.isNewsFeedPageUrl(tab.getUrl()) && needPruneForwardHistory;
    }

    public void setNeedPruneForwardHistory(boolean needPruneForwardHistory) {
        this.needPruneForwardHistory = needPruneForwardHistory;
    }
}

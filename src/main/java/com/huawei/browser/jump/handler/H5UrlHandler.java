/*
 * Opens an H5 page for a jump request. handle checks for the H5 info, a non-empty URL and a search
 * listener, and defers to the base handler if any is missing. Otherwise it submits prepareAndLoad
 * to the disk-IO executor. There, when the info flow is shown, the feed card is stored in the feed
 * SDK, a return target is chosen from the sorted return-target list, and the URL is rebuilt
 * through FeedUrlUtils. The result is then posted to the UI thread, where dispatchLoad loads the
 * URL: novel URLs go through a keyboard hide and a 200 ms delay. It then reports success with "1"
 * for feed-list mode or "2" otherwise.
 */
package com.huawei.browser.jump.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.jump.data.H5UrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.listener.UrlHandlerReportListener;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.search.appsearch.clickresult.jump.JumpPriorityItem;
import com.huawei.browser.utils.FeedUrlUtils;
import com.huawei.hicloud.framework.utils.KeyboardUtils;
import com.huawei.browser.utils.NovelUtils;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.model.LpConfigFS;
import com.huawei.feedskit.data.model.LpOpenStyle;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.MonitorObj;
import com.huawei.feedskit.data.model.inventory.ReturnTarget;
import com.huawei.feedskit.feedlist.NewsFeedChannelManage;
import com.huawei.feedskit.utils.FeedInfoUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class H5UrlHandler extends BaseUrlHandler {
    private static final String TAG = "H5UrlHandler";

    /**
     * Returns the first target, in JumpPriorityItem's natural order, that is an enabled novel
     * page or a subscribed channel. Returns null when the list is null or empty, or when nothing
     * qualifies.
     */
    @Nullable
    private JumpPriorityItem selectFirstMatch(@Nullable List<ReturnTarget> returnTargets) {
        List<JumpPriorityItem> returnTargetModels = buildTargetModels(returnTargets);
        if (returnTargetModels == null) {
            Logger.i(TAG, "returnTargetModels is null");
            return null;
        }
        // The list is already sorted, so findFirst returns the earliest usable target in sort
        // order. A list left empty because every entry was skipped also ends in null here.
        return returnTargetModels.stream()
                .filter(this::isAvailableTarget)
                .findFirst()
                .orElse(null);
    }

    /**
     * Converts raw return targets into JumpPriorityItem models sorted by their natural order. Null
     * targets and targets without a config map are dropped, so non-empty input can still produce
     * an empty list. Null or empty input produces null.
     */
    @Nullable
    private List<JumpPriorityItem> buildTargetModels(@Nullable List<ReturnTarget> returnTargets) {
        if (returnTargets == null || ListUtil.isEmpty(returnTargets)) {
            return null;
        }
        List<JumpPriorityItem> returnTargetModels = new ArrayList<>();
        for (ReturnTarget returnTarget : returnTargets) {
            if (returnTarget == null) {
                continue;
            }
            JumpPriorityItem returnTargetModel = new JumpPriorityItem();
            Map<String, String> targetConfig = returnTarget.getTargetConfig();
            if (targetConfig == null) {
                continue;
            }
            // Priority is set only when the config has an "index" key; otherwise the item keeps
            // JumpPriorityItem's default priority, which then decides its place in the sort.
            if (targetConfig.containsKey("index")) {
                int index = ParseUtil.parseInt(targetConfig.get("index"));
                returnTargetModel.setPriority(index);
            }

            String type = returnTarget.getType();
            returnTargetModel.setType(type);
            // The return path comes from a type-specific key: "channel" reads "channelCode", "tab"
            // reads "tabPageId", and any other type gets null. Example: type "tab" with tabPageId
            // "novelPage" gets return path "novelPage".
            if ("channel".equals(type)) {
                returnTargetModel.setReturnPath(targetConfig.get("channelCode"));
            } else if ("tab".equals(type)) {
                returnTargetModel.setReturnPath(targetConfig.get("tabPageId"));
            } else {
                returnTargetModel.setReturnPath(null);
            }
            returnTargetModels.add(returnTargetModel);
        }
        Collections.sort(returnTargetModels);
        return returnTargetModels;
    }

    /**
     * Yields the selected item's type, not its stored return path, or "" when nothing was
     * selected. prepareAndLoad passes this value to buildFeedUrl in its return-path position.
     */
    private String getReturnPath(@Nullable JumpPriorityItem returnTargetModel) {
        return Optional.ofNullable(returnTargetModel)
                .map(JumpPriorityItem::getType)
                .orElse("");
    }

    /**
     * Follows the chain feed card, page configuration, LP config, open style, skeleton type; a
     * null at any step yields 0.
     */
    @Nullable
    public static int getSkeletonType(@Nullable FeedsCardInfo feedsCardInfo) {
        return Optional.ofNullable(feedsCardInfo)
                .map(FeedsCardInfo::getLpPageConfiguration)
                .map(LpPageConfiguration::getLpConfigFS)
                .map(LpConfigFS::getLpOpenStyle)
                .map(LpOpenStyle::getSkeletonType)
                .orElse(0);
    }

    /**
     * 判断小说页面是否打开
     *
     * @param returnPath 返回路径
     * @return 是否打开
     */
    private boolean isNovelPageEnabled(@Nullable String returnPath) {
        return NovelUtils.isNovelSupported()
                && "novelPage".equals(returnPath)
                && HomePageTabInfoManager.getInstance().containsPage("novelPage");
    }

    /**
     * A target is usable if it is the novel page while novels are supported and the home page
     * holds that tab, or if its return path is a subscribed feed channel. Example: a "tab" target
     * with tabPageId "novelPage" passes the novel check only when both other conditions hold.
     */
    private boolean isAvailableTarget(JumpPriorityItem item) {
        return isNovelPageEnabled(item.getReturnPath()) || NewsFeedChannelManage.isSubscribedChannel(item.getReturnPath());
    }

    /**
     * Runs on the UI thread. Its searchHistoryAction argument is the one prepareAndLoad already
     * nulled in feed-list mode, and it is used for novel URLs. finalSearchHistoryAction is the
     * caller's original action; the non-novel branch drops it only if the info flow is showing at
     * dispatch time, a state checked again here rather than taken from isFeedList.
     */
    private void dispatchLoad(H5UrlInfo h5UrlInfo, SearchListener searchListener, String target, Action1 searchHistoryAction, String returnPath, Action1 finalSearchHistoryAction, UrlHandlerReportListener urlHandlerReportListener, String h5Url, boolean isFeedList) {
        if (h5UrlInfo.isNovelUrl()) {
            hideKeyboardAndLoad(searchListener, target, searchHistoryAction, returnPath);
        } else {
            searchListener.onLoadUrl(target,
                    null,
                    InfoFlowDisplayManager.getInstance().shouldShowInfoFlow() ? null : finalSearchHistoryAction,
                    returnPath);
        }
        // Success is reported right after the load is requested, so for novel URLs it is sent
        // before the delayed load actually runs.
        onLoadSuccess(urlHandlerReportListener, h5Url, isFeedList ? "1" : "2");
    }

    /**
     * Runs on the disk-IO thread; reads everything it needs from h5UrlInfo once, then hands all UI
     * work back to the UI thread.
     */
    private void prepareAndLoad(H5UrlInfo h5UrlInfo,
                                String h5Url,
                                Action1 searchHistoryAction,
                                SearchListener searchListener,
                                UrlHandlerReportListener urlHandlerReportListener) {
        long dataRealTime = h5UrlInfo.getDataRealTime();
        FeedsCardInfo feedsCardInfo = h5UrlInfo.getFeedsCardInfo();
        List<ReturnTarget> returnTargets = h5UrlInfo.getReturnTargetList();
        String sendTo = h5UrlInfo.getTrafficTraceInfo();
        MonitorObj monitorObj = h5UrlInfo.getMonitorObj();
        boolean isFeedList = InfoFlowDisplayManager.getInstance().shouldShowInfoFlow();
        String target = h5Url;
        JumpPriorityItem selectReturnTarget = null;
        // Only in feed-list mode is the card stored and the URL rebuilt; otherwise target stays
        // h5Url and returnPath ends up "".
        if (isFeedList) {
            // Stays true only when there is no card to store; after storeFeed the URL is rebuilt
            // with false.
            boolean isFeedsUrl = true;
            if (feedsCardInfo != null) {
                Logger.i(TAG, "storeFeed");
                String feedJSON = GsonUtils.instance().toJson(
                        FeedInfoUtils.convertToFeedInfo(feedsCardInfo, sendTo, monitorObj));
                String sourceInfoJSON = GsonUtils.instance().toJson(feedsCardInfo.getSourceInfo());
                NewsFeedUiSDK.getNewsFeedUiSDK().storeFeed(h5Url, feedJSON, sourceInfoJSON);
                // Optional.of is used because feedsCardInfo was null-checked above. A card without
                // ebook info passes null to updateReaderData along with dataRealTime.
                String ebookInfo = Optional.of(feedsCardInfo)
                        .map(FeedsCardInfo::getEbookInfo)
                        .map(JsonElement::toString)
                        .orElse(null);
                NewsFeedUiSDK.getNewsFeedUiSDK().updateReaderData(ebookInfo, dataRealTime);
                isFeedsUrl = false;
            }
            selectReturnTarget = selectFirstMatch(returnTargets);
            target = FeedUrlUtils.buildFeedUrl(h5Url,
                    h5UrlInfo.getFeedId(),
                    h5UrlInfo.getChannelCode(),
                    getReturnPath(selectReturnTarget),
                    isFeedsUrl,
                    h5UrlInfo.getExtraInfo());
        }

        String returnPath = Optional.ofNullable(selectReturnTarget)
                .map(JumpPriorityItem::getReturnPath)
                .orElse("");
        // Copies into effectively final locals, which the lambda requires because target is
        // reassigned above.
        final String finalTarget = target;
        final boolean finalIsFeedList = isFeedList;
        // In feed-list mode the history action is withheld from the novel path. dispatchLoad also
        // receives the original action so the non-novel path can make its own choice.
        Action1 finalSearchHistoryAction = finalIsFeedList ? null : searchHistoryAction;
        ThreadUtils.postOnUiThread(() ->
                dispatchLoad(h5UrlInfo, searchListener, finalTarget, finalSearchHistoryAction, returnPath, searchHistoryAction, urlHandlerReportListener, h5Url, finalIsFeedList));
    }

    private static void loadNovelUrl(SearchListener searchListener, String target, Action1 searchHistoryAction, String returnPath) {
        Logger.i(TAG, "load novel h5 url");
        searchListener.onLoadUrl(target,
                null, searchHistoryAction, returnPath);
    }

    /**
     * Moves preparation onto the disk-IO executor. Nothing loads until prepareAndLoad posts back
     * to the UI thread, so handle returns before the load starts.
     */
    private void submitLoad(@NonNull H5UrlInfo h5UrlInfo,
                            @NonNull String h5Url,
                            @NonNull SearchListener searchListener,
                            @Nullable UrlHandlerReportListener urlHandlerReportListener,
                            @Nullable Action1<SearchHistory> searchHistoryAction) {
        AppExecutors.getInstance().getDiskIo().submit(() ->
                prepareAndLoad(h5UrlInfo, h5Url, searchHistoryAction, searchListener, urlHandlerReportListener));
    }

    /**
     * A keyboard that fails to hide is only logged; the novel URL still loads, 200 ms later on the
     * UI thread.
     */
    private static void hideKeyboardAndLoad(@NonNull SearchListener searchListener, @NonNull String target, @Nullable Action1<SearchHistory> searchHistoryAction, @NonNull String returnPath) {
        if (!KeyboardUtils.hideKeyboard(BrowserActivityManager.getInstance().getCurrentActivity())) {
            Logger.w(TAG, "hideKeyboard fail");
        }
        ThreadUtils.postOnUiThreadDelayed(() -> loadNovelUrl(searchListener, target, searchHistoryAction, returnPath), 200);
    }

    @Override
    public void handle(@NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam) {
        Logger.i(TAG, TAG);
        H5UrlInfo h5UrlInfo = jumpParam.getH5UrlInfo();
        if (h5UrlInfo == null) {
            Logger.i(TAG, "h5UrlInfo is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }
        String h5Url = h5UrlInfo.getH5Url();
        if (h5Url == null || StringUtils.isEmpty(h5Url)) {
            Logger.i(TAG, "h5Url is invalid");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }

        SearchListener searchListener = jumpHandlerContext.getSearchListener();
        if (searchListener == null) {
            Logger.i(TAG, "searchListener is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }

        submitLoad(h5UrlInfo, h5Url, searchListener, jumpHandlerContext.getReportListener(), jumpHandlerContext.getSearchHistoryAction());
    }
}

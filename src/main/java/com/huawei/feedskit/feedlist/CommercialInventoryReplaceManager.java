/*
 * When a card that is not itself commercial is tapped in a native feed list, finds the commercial
 * slot cards shown above it and replaces them with new inventory. handleCommercialInventoryReplace
 * runs the guards, getCommercialCards scans from the first half-exposed position up to the tapped
 * position, and tryReplaceCommercialInventory first uses inventory cached in the layout's
 * CommercialInventoryCacheManager, then requests the rest. Keys already in flight are tracked per
 * channel key in the synchronized requestCache, so repeated taps do not send the same slot twice.
 * Each inventory result reaches doReplaceCommercialInventory on the UI thread. That method either
 * swaps the card in place (carousel or single block) and persists the change on the database
 * executor, or stores the inventory in the layout's cache manager for a later tap.
 */
package com.huawei.feedskit.feedlist;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.asyncad.schema.AdRequestType;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.InfoFlowBlockRecord;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.utils.CommercialInventoryUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.infoflow.NewsCarouselView;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CommercialInventoryReplaceManager {
    private static final String TAG = "CommercialInventoryReplaceManager";
    /**
     * 查询任务超时时间
     */
    public static final int MAX_QUERY_TASK_TIMEOUT = 2000;
    /**
     * Sentinel returned when the first exposed position cannot be found; getCommercialCards treats
     * any negative first position as "collect nothing".
     */
    private static final int ERROR_POS = -1;

    /**
     * Key and value in a record's inventory info map that mark a commercial slot;
     * checkCardSlotType needs this value on candidate cards, while clickFeedInfoIsCommercialCard
     * uses it to reject taps on commercial cards.
     */
    private static final String SLOT_TYPE = "slotType";
    private static final String SLOT_TYPE_COMMERCIAL = "2";

    /**
     * 防止并发请求到顶替太多请求
     */
    private final Map<String, Set<CommercialInventory.CommercialInventoryKey>> requestCache = new HashMap<>();

    /**
     * Read again on every call, so each method acts on whichever list page is current at that
     * moment, not the page that was current when a request started.
     */
    @NonNull
    private final GeneralNewsFeeds mNewsFeeds;

    public CommercialInventoryReplaceManager(@NonNull GeneralNewsFeeds newsFeeds) {
        mNewsFeeds = newsFeeds;
    }

    /**
     * Merges keys into the set for a channel key, creating the set on first use. Synchronized
     * together with isRequestCacheContainsKey and removeRequestCache, because removal runs in the
     * request's completion callback while additions come from the tap path.
     */
    private synchronized void addRequestCache(String channelId,
        Collection<CommercialInventory.CommercialInventoryKey> keys) {
        requestCache.computeIfAbsent(channelId, s -> new HashSet<>()).addAll(keys);
    }

    /**
     * Returns true when the type is none of "107", "106" or "102", which findCommercialInfo treats
     * as a reason to skip the card. Only those three block types can be replaced.
     */
    private boolean checkBlockType(String originBlockType) {
        return !"107".equals(originBlockType)
            && !"106".equals(originBlockType)
            && !"102".equals(originBlockType);
    }

    /**
     * The tapped card must have block type "104" or "107"; any other type stops the scan before it
     * starts.
     */
    private boolean checkCardBlockType(@Nullable String blockType) {
        Logger.i(TAG, "blockType is = " + blockType);
        return StringUtils.equals(blockType, "104")
            || StringUtils.equals(blockType, "107");
    }

    /**
     * Uses the vertical helper to compare the view's bottom edge with half its height. Example: a
     * 400 px card whose end is at 150 px gives 150 < 200, so it counts as not exposed. A null
     * view, meaning the position is not laid out, also counts as not exposed.
     */
    private boolean checkCardExpose(View view, @NonNull OrientationHelper orientationHelper) {
        if (view == null) {
            return false;
        }
        int end = ViewUtils.getDecoratedEnd(view, orientationHelper);
        return end >= ViewUtils.getDecoratedMeasurement(view, orientationHelper) / 2;
    }

    /**
     * True only when the inventory info map exists and its slotType entry equals the commercial
     * value; a missing map or a missing entry gives false.
     */
    private boolean checkCardSlotType(InfoFlowRecord infoFlowRecord) {
        Map<String, String> inventoryInfoMap = infoFlowRecord.getInventoryInfoObj();
        if (inventoryInfoMap == null) {
            Logger.i(TAG, "inventoryInfoObj is null");
            return false;
        }
        String slotType = inventoryInfoMap.get(SLOT_TYPE);
        if (slotType == null) {
            Logger.i(TAG, "slotType is null");
            return false;
        }
        return SLOT_TYPE_COMMERCIAL.equals(slotType);
    }

    /**
     * Callers already reject negative positions, so only the upper bound is checked here. The
     * record at the tapped position must be non-null and of a card block type.
     */
    private boolean checkClickRecord(List<BaseBlockRecord<?, ?>> recordList, int clickPos) {
        if (recordList.size() <= clickPos) {
            Logger.i(TAG, "recordList size is error!");
            return false;
        }
        BaseBlockRecord<?, ?> baseBlockRecord = recordList.get(clickPos);
        if (baseBlockRecord == null || !checkCardBlockType(baseBlockRecord.getOriginBlockType())) {
            Logger.i(TAG, "recordList is error!");
            return false;
        }
        return true;
    }

    /**
     * Eligibility against server settings. With an inventory replace count of 2, records with
     * replaceTimes 0 or 1 pass and a record with 2 fails. The record's slotId must also appear in
     * the layout's slot id list; a null list rejects every record.
     */
    private boolean checkInventoryConfig(@NonNull NativeNewsListLayout newsListLayout,
        @NonNull InfoFlowRecord infoFlowRecord) {
        // 没有顶替或者顶替次数已经超过服务端限制，不支持顶替
        if (infoFlowRecord.getReplaceTimes() >= newsListLayout.getInventoryReplaceCount()) {
            Logger.i(TAG, "replace times is over");
            return false;
        }
        Map<String, String> inventoryInfoMap = infoFlowRecord.getInventoryInfoObj();
        if (inventoryInfoMap == null) {
            Logger.i(TAG, "inventoryInfoObj is null");
            return false;
        }
        List<String> inventorySlotIdList = newsListLayout.getInventorySlotIdList();
        if (inventorySlotIdList == null) {
            Logger.i(TAG, "inventorySlotIdList is null");
            return false;
        }
        String slotId = inventoryInfoMap.get("slotId");
        if (!inventorySlotIdList.contains(slotId)) {
            Logger.i(TAG, "slotId not in the list of parameters to be delivered");
            return false;
        }
        return true;
    }

    /**
     * A tapped card whose slotType is the commercial value ends handleCommercialInventoryReplace,
     * so tapping commercial content never triggers replacement.
     */
    private boolean clickFeedInfoIsCommercialCard(@NonNull NewsFeedInfo newsFeedInfo) {
        Map<String, String> inventoryInfoMap = newsFeedInfo.getInventoryInfoObj();
        if (inventoryInfoMap != null && TextUtils.equals(inventoryInfoMap.get(SLOT_TYPE), SLOT_TYPE_COMMERCIAL)) {
            Logger.i(TAG, "newsFeedInfo is Commercial card");
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread, either posted after a cache hit or posted from a request callback.
     * The inventory is applied only when the current page is a NativeNewsListLayout that reports
     * isPaused(); otherwise it is handed to that layout's cache manager.
     */
    private void doReplaceCommercialInventory(final CommercialInventory inventory) {
        final NewsListPage currentNewsListLayout = mNewsFeeds.getCurrentNewsListLayout();
        Logger.i(TAG, "doReplaceCommercialInventory.");
        if (currentNewsListLayout == null) {
            Logger.e(TAG, "getCurrentNewsListLayout is null");
            return;
        }
        if (!(currentNewsListLayout instanceof NativeNewsListLayout)) {
            Logger.i(TAG, "h5 channel needn't replace inventory");
            return;
        }
        NativeNewsListLayout nativeNewsListLayout = (NativeNewsListLayout) currentNewsListLayout;
        if (nativeNewsListLayout.isPaused()) {
            NewsAdapter newsAdapter = nativeNewsListLayout.getNewsAdapter();
            if (newsAdapter == null) {
                return;
            }
            CommercialInfo commercialInfo = inventory.getCommercialInfo();
            // Channel id and city id are joined as strings on both sides, so a page that changed
            // channel or city since the scan is rejected. A null city becomes the text "null" on
            // either side, so two null cities still compare equal.
            if (!StringUtils.equals(commercialInfo.getChannelId() + commercialInfo.getCityId(),
                currentNewsListLayout.getChannelId() + newsAdapter.getCityId())) {
                Logger.e(TAG, "channel is changed");
                return;
            }
            List<BaseBlockRecord<?, ?>> baseBlockRecords = newsAdapter.getData();
            if (baseBlockRecords == null) {
                Logger.w(TAG, "h5 channel needn't replace inventory");
                return;
            }
            // The position was recorded when the list was scanned. The list may have changed
            // since, so it is bounds-checked here, and the replace methods later compare inventory
            // keys to confirm the slot still holds the same card.
            int position = commercialInfo.getPosition();
            if (position < 0 || position >= baseBlockRecords.size()) {
                Logger.w(TAG, "position is invalid");
                return;
            }
            BaseBlockRecord<?, ?> oldBaseBlockRecord = baseBlockRecords.get(position);
            if (oldBaseBlockRecord == null) {
                return;
            }
            String originBlockType = oldBaseBlockRecord.getOriginBlockType();
            Logger.i(TAG, "originBlockType = " + originBlockType);
            if (TextUtils.isEmpty(originBlockType)) {
                return;
            }
            // "102" is handled as a carousel, where only the item currently shown is replaced;
            // "107" and "106" replace the whole block. Other types are left untouched.
            if (originBlockType.equals("102")) {
                replaceCarouselInventory(inventory, position, nativeNewsListLayout);
            } else if (originBlockType.equals("107")
                || originBlockType.equals("106")) {
                replaceSingleAndAdBlock(inventory, newsAdapter, position, oldBaseBlockRecord);
            }
        } else {
            // Stored for later; the next tryReplaceCommercialInventory call takes it out through
            // findAndDeleteCommercialInventory instead of sending a request for that key.
            CommercialInventoryCacheManager inventoryCacheManager = nativeNewsListLayout.getInventoryCacheManager();
            inventoryCacheManager.addCommercialInventory(inventory);
        }
    }

    /**
     * Applies the checks in order: replaceable block type, resolvable record (carousels use the
     * item on screen), no download tied to the record, commercial slot type, and server limits.
     * The first failing check returns null. On success it captures the position, replace count,
     * inventory info and trace info that later requests and replacements need.
     */
    @Nullable
    private CommercialInfo findCommercialInfo(@NonNull NativeNewsListLayout newsListLayout, @NonNull String channelId,
        List<BaseBlockRecord<?, ?>> baseBlockRecords, int pos) {
        // The caller keeps pos below the list size, so this get stays in bounds.
        BaseBlockRecord<?, ?> infoFlowBlockRecord = baseBlockRecords.get(pos);
        if (infoFlowBlockRecord == null) {
            return null;
        }
        String originBlockType = infoFlowBlockRecord.getOriginBlockType();
        if (originBlockType == null || checkBlockType(originBlockType)) {
            return null;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord(newsListLayout, pos, infoFlowBlockRecord, originBlockType);
        if (infoFlowRecord == null) {
            Logger.i(TAG, "the infoFlowRecord is null!");
            return null;
        }
        // Can block the calling thread for up to MAX_QUERY_TASK_TIMEOUT milliseconds while the
        // download database answers.
        if (hasDownloadAction(infoFlowRecord)) {
            Logger.i(TAG, "the record has download action!");
            return null;
        }
        if (!checkCardSlotType(infoFlowRecord)) {
            Logger.i(TAG, "the slotType is mismatch!");
            return null;
        }
        if (!checkInventoryConfig(newsListLayout, infoFlowRecord)) {
            Logger.i(TAG, "the record is not commercial!");
            return null;
        }
        Map<String, String> inventoryInfoMap = infoFlowRecord.getInventoryInfoObj();
        if (inventoryInfoMap == null) {
            Logger.i(TAG, "the inventoryInfoObj is null!");
            return null;
        }
        return new CommercialInfo(channelId, infoFlowRecord.getCityId(), originBlockType, pos,
            infoFlowRecord.getReplaceTimes(), inventoryInfoMap, infoFlowRecord.getTrafficTraceInfo());
    }

    /**
     * Returns an empty list when the adapter or its data is null, so callers never need to check
     * for null.
     */
    @NonNull
    private List<BaseBlockRecord<?, ?>> getBaseBlockRecords(@NonNull NativeNewsListLayout newsListLayout) {
        return Optional.of(newsListLayout)
            .map(NativeNewsListLayout::getNewsAdapter)
            .map(NewsRecyclerViewAdapter::getData)
            .orElse(new ArrayList<>());
    }

    @NonNull
    private Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> getCommercialCards(
        @NonNull NativeNewsListLayout newsListLayout, int clickPos, @NonNull String channelId) {
        // Iterates over a copy so later adapter updates do not change the list while it is being
        // scanned.
        List<BaseBlockRecord<?, ?>> baseBlockRecords = new ArrayList<>(getBaseBlockRecords(newsListLayout));
        if (clickPos < 0 || !checkClickRecord(baseBlockRecords, clickPos)) {
            return new HashMap<>();
        }
        int firstNewsFeedPos;
        try {
            // Layout manager lookups may throw while the list is changing; any exception is mapped
            // to ERROR_POS and the scan is skipped.
            firstNewsFeedPos = getNewsFeedFirstPos(newsListLayout);
        } catch (Exception e) {
            Logger.e(TAG, "getNewsFeedFirstPos exception: " + e);
            firstNewsFeedPos = ERROR_POS;
        }
        if (firstNewsFeedPos < 0) {
            return new HashMap<>();
        }

        Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> commercialMap = new HashMap<>();
        int newsFeedLength = baseBlockRecords.size();

        // Scans the half-open range from the first exposed position up to the tapped one. Example:
        // position 3 is half hidden, so the start is 4; a tap at 8 checks positions 4 to 7. Cards
        // with the same inventory key overwrite each other, so the last position wins.
        for (int pos = firstNewsFeedPos; pos < clickPos && pos < newsFeedLength; pos++) {
            CommercialInfo commercialInfo = findCommercialInfo(newsListLayout, channelId, baseBlockRecords, pos);
            if (commercialInfo != null) {
                commercialMap.put(commercialInfo.getCommercialInventoryKey(), commercialInfo);
            }
        }
        return commercialMap;
    }

    /**
     * For carousel blocks the candidate is the item the carousel view is showing, not the block's
     * stored record. When that item is the carousel's first card, the block is skipped.
     */
    @Nullable
    private InfoFlowRecord getInfoFlowRecord(@NonNull NativeNewsListLayout newsListLayout, int pos,
        BaseBlockRecord<?, ?> infoFlowBlockRecord, String originBlockType) {
        InfoFlowRecord infoFlowRecord;
        if ("102".equals(originBlockType)) {
            infoFlowRecord = getNewsCarouselViewPlayingRecord(newsListLayout, pos);
            if (CarouselUtils.isFirstCard(infoFlowRecord)) {
                Logger.i(TAG, "Carousel is FirstCard!");
                return null;
            }
        } else {
            infoFlowRecord = infoFlowBlockRecord.getInfoFlowRecord();
        }
        return infoFlowRecord;
    }

    /**
     * Returns null unless the RecyclerView exists and uses a LinearLayoutManager, since the
     * position and exposure math depends on that manager.
     */
    @Nullable
    private LinearLayoutManager getLayoutManager(NativeNewsListLayout newsListLayout) {
        RecyclerView recyclerView = newsListLayout.getRecyclerView();
        if (recyclerView == null) {
            Logger.i(TAG, "recyclerview is null");
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            Logger.i(TAG, "It is not linearlayout manager");
            return null;
        }
        return (LinearLayoutManager) layoutManager;
    }

    /**
     * findViewByPosition returns null for positions that are not laid out, and the instanceof
     * check turns that case, or any other view type, into null.
     */
    @Nullable
    private NewsCarouselView getNewsCarouselViewByPos(NativeNewsListLayout newsListLayout, int pos) {
        LinearLayoutManager layoutManager = getLayoutManager(newsListLayout);
        if (layoutManager == null) {
            return null;
        }
        View carouselView;
        try {
            carouselView = layoutManager.findViewByPosition(pos);
        } catch (Exception e) {
            Logger.e(TAG, "getNewsCarouselViewByPos findViewByPosition exception: " + e);
            return null;
        }
        if (!(carouselView instanceof NewsCarouselView)) {
            Logger.i(TAG, "view is not NewsCarouselView");
            return null;
        }
        return (NewsCarouselView) carouselView;
    }

    /**
     * Null when the carousel view is not on screen, which makes both candidate lookup and carousel
     * replacement skip that position.
     */
    @Nullable
    private InfoFlowCarouselRecord getNewsCarouselViewPlayingRecord(NativeNewsListLayout newsListLayout, int pos) {
        return Optional.ofNullable(getNewsCarouselViewByPos(newsListLayout, pos))
            .map(NewsCarouselView::getCurrentInfoFlowRecord)
            .orElse(null);
    }

    /**
     * Starts from the first visible item and moves one position down when less than half of it is
     * exposed, so a card mostly scrolled off the top is never replaced.
     */
    private int getNewsFeedFirstPos(NativeNewsListLayout newsListLayout) {
        LinearLayoutManager linearLayoutManager = getLayoutManager(newsListLayout);
        if (linearLayoutManager == null) {
            Logger.e(TAG, "linearLayoutManager is null");
            return ERROR_POS;
        }
        int firstNewsFeedPos = linearLayoutManager.findFirstVisibleItemPosition();
        OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(linearLayoutManager);
        if (!checkCardExpose(linearLayoutManager.findViewByPosition(firstNewsFeedPos), orientationHelper)) {
            // 不满足半屏曝光则取后一个
            Logger.i(TAG, "the record is not expose!");
            firstNewsFeedPos++;
        }
        return firstNewsFeedPos;
    }

    /**
     * Two lookups, depending on isPpsSdkMode and whether the record has a unique id. In that mode
     * the ad download database is queried by package name and waits up to MAX_QUERY_TASK_TIMEOUT;
     * any record found counts as a download, and a null package name counts as none. Otherwise the
     * download manager is asked for a task with the helper's task id.
     */
    private boolean hasDownloadAction(InfoFlowRecord infoFlowRecord) {
        String ppsDownloadUrl = infoFlowRecord.getPpsUniqueId();
        String packageName = NewsAdUtils.getAppInfoPackageName(infoFlowRecord);
        if (NewsAdUtils.isPpsSdkMode(infoFlowRecord) && ppsDownloadUrl != null && !StringUtils.isEmpty(ppsDownloadUrl)) {
            if (packageName == null) {
                return false;
            }
            Promise<PpsAdRecord> result = AdService.instance().getAdDownloadDB().queryByPackageName(packageName);
            return result != null && result.result(MAX_QUERY_TASK_TIMEOUT).getResult() != null;
        } else {
            String taskId = DownloadAdAppHelper.getInstance().getTaskId(infoFlowRecord);
            return DownloadManagerWrapper.getInstance().queryTaskByTaskId(taskId) != null;
        }
    }

    /**
     * Parses the card's landing page configuration. Returns true when its back-jump destination is
     * a channel in the selected channel list that differs from the card's own channel. A config
     * that fails to parse, or an empty channel list, gives false. The channel query runs on the
     * calling thread.
     */
    private boolean hasJumpDestination(@NonNull NewsFeedInfo newsFeedInfo) {
        String lpPageConfiguration = newsFeedInfo.getLpPageConfiguration();
        LpPageConfiguration pageConfiguration = GsonUtils.instance()
            .fromJson(lpPageConfiguration, LpPageConfiguration.class);
        if (pageConfiguration == null) {
            return false;
        }
        String backJumpDestination = pageConfiguration.getBackJumpDestination();
        List<ChannelRecord> channels = NewsFeedDatabase.instance().channelDao().findBySelected(1);
        if (ListUtil.isEmpty(channels)) {
            return false;
        }
        for (ChannelRecord channel : channels) {
            if (StringUtils.equals(channel.getChannelId(), backJumpDestination)
                && !StringUtils.equals(backJumpDestination, newsFeedInfo.getHwChannelId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isChannelSupportReplace(NativeNewsListLayout newsListLayout) {
        return newsListLayout.isSupportReplaceAdvertise();
    }

    /**
     * The channel key is the channel id, with the city id appended when the city id is non-empty.
     * A key counts as in flight only if it is in that channel's set.
     */
    private synchronized boolean isRequestCacheContainsKey(String channelKey,
        CommercialInventory.CommercialInventoryKey key) {
        Set<CommercialInventory.CommercialInventoryKey> keySet = requestCache.get(channelKey);
        boolean hasRequest = (keySet != null && keySet.contains(key));
        Logger.i(TAG, key + " hasRequest = " + hasRequest);
        return hasRequest;
    }

    /**
     * Rebuilds the key from the record now in the slot. A mismatch means the slot holds other
     * content than when the request was made, and the replacement is dropped.
     */
    private boolean isSameCommercialInventoryKey(CommercialInventory.CommercialInventoryKey key,
        @Nullable InfoFlowRecord oldInfoFlowRecord) {
        if (oldInfoFlowRecord == null) {
            return false;
        }
        Map<String, String> inventoryInfoMap = oldInfoFlowRecord.getInventoryInfoObj();
        if (inventoryInfoMap == null) {
            return false;
        }
        return key.equals(CommercialInventoryUtils.generateCommercialInventoryKey(inventoryInfoMap));
    }

    /**
     * computeIfAbsent leaves an empty set behind for a channel that had none, so the map keeps one
     * entry per channel key that has been seen.
     */
    private synchronized void removeRequestCache(String channelKey, Set<CommercialInventory.CommercialInventoryKey> keys) {
        Set<CommercialInventory.CommercialInventoryKey> cacheKeys = requestCache.computeIfAbsent(channelKey, s -> new HashSet<>());
        cacheKeys.removeAll(keys);
    }

    /**
     * Replaces only the carousel item now playing, after checking in order: the item still has the
     * requested key, the view is still on screen, the old item has a display type, and the new
     * record has the same card style.
     */
    private void replaceCarouselInventory(@NonNull CommercialInventory commercialInventory, int pos,
        @NonNull NativeNewsListLayout newsListLayout) {
        Logger.i(TAG, "replaceCarouselInventory.");
        InfoFlowRecord oldInfoFlowRecord = getNewsCarouselViewPlayingRecord(newsListLayout, pos);
        if (oldInfoFlowRecord == null) {
            return;
        }
        if (!isSameCommercialInventoryKey(commercialInventory.getKey(), oldInfoFlowRecord)) {
            Logger.i(TAG, "newsfeed list has changed.");
            return;
        }
        NewsCarouselView newsCarouselView = getNewsCarouselViewByPos(newsListLayout, pos);
        if (newsCarouselView == null) {
            return;
        }

        String oldDType = oldInfoFlowRecord.getDisplayType();
        if (oldDType == null || StringUtils.isEmpty(oldDType)) {
            Logger.e(TAG, "oldInfoFlowRecord dType is null");
            return;
        }
        InfoFlowRecord newInfoFlowRecord = commercialInventory.getInfoFlowRecord();
        // A style mismatch is reported with status "4" and the old item stays; status "3" is
        // reported only after a successful swap.
        if (!CarouselUtils.isSameStyleCard(oldDType, newInfoFlowRecord)) {
            reportInventorySlotReFill("4",
                commercialInventory.getCommercialInfo().getTrafficTraceInfo());
            Logger.w(TAG, "is not same style!");
            return;
        }
        // The new record is wrapped as a carousel record that keeps the old item's section info
        // and positional attributes. The view is updated before the database work is queued.
        InfoFlowCarouselRecord infoFlowRecord = new InfoFlowCarouselRecord(newInfoFlowRecord);
        infoFlowRecord.setSectionInfo(oldInfoFlowRecord.getSectionInfo());
        infoFlowRecord.setSectionInfoObj(oldInfoFlowRecord.getSectionInfoObj());
        updateAttr(oldInfoFlowRecord, infoFlowRecord);
        newsCarouselView.updateRecordListByNewInfoFlowRecorder(infoFlowRecord);
        reportInventorySlotReFill("3",
            commercialInventory.getCommercialInfo().getTrafficTraceInfo());

        // Runs on the database executor after the view has already changed. It removes the old
        // external link and carousel rows before saving the new ones, so storage matches what is
        // shown.
        FeedsKitExecutors.instance().db().submit(() -> {
            if (oldInfoFlowRecord.getExtLinkRecord() != null) {
                NewsFeedDatabase.instance().infoFlowExtLinkDao().deleteByUuid(oldInfoFlowRecord.getExtLink());
            }
            NewsFeedDatabase.instance().infoFlowCarouselDao().deleteByUuid(oldInfoFlowRecord.getUuid());
            InfoFlowExtLinkRecord extLinkRecord = commercialInventory.getExtLinkRecord();
            if (extLinkRecord != null) {
                NewsFeedDatabase.instance().infoFlowExtLinkDao().saveRecord(extLinkRecord);
            }
            NewsFeedDatabase.instance().infoFlowCarouselDao().saveRecord(infoFlowRecord);
        });
    }

    /**
     * Replaces a whole single-record block after the key check. The new record's uuid is required
     * because it becomes the new block's id in the adapter.
     */
    private void replaceSingleAndAdBlock(@NonNull CommercialInventory commercialInventory,
        @NonNull NewsAdapter newsAdapter, int pos, @NonNull BaseBlockRecord<?, ?> baseBlockRecord) {
        Logger.i(TAG, "replaceSingleAndAdBlock.");
        InfoFlowRecord oldInfoFlowRecord = baseBlockRecord.getInfoFlowRecord();
        if (oldInfoFlowRecord == null) {
            return;
        }
        if (!isSameCommercialInventoryKey(commercialInventory.getKey(), oldInfoFlowRecord)) {
            Logger.i(TAG, "newsfeed list has changed.");
            return;
        }
        InfoFlowRecord newInfoFlowRecord = commercialInventory.getInfoFlowRecord();
        String newInfoFlowUuid = newInfoFlowRecord.getUuid();
        if (TextUtils.isEmpty(newInfoFlowUuid)) {
            Logger.e(TAG, "newInfoFlowRecord is invalid");
            return;
        }
        updateAttr(oldInfoFlowRecord, newInfoFlowRecord);
        // The block id, block type and block config (parsed from JSON) come from the index record
        // delivered with the inventory, not from the block being replaced.
        BlockIndexRecord oldBlockIndexRecord = commercialInventory.getIndexRecord();
        String blockConfig = oldBlockIndexRecord.getBlockConfig();
        BaseConfig baseConfig = GsonUtils.instance().fromJson(blockConfig, BaseConfig.class);
        InfoFlowBlockRecord newInfoFlowBlockRecord = new InfoFlowBlockRecord(newInfoFlowUuid,
            oldBlockIndexRecord.getBlockId(), oldBlockIndexRecord.getBlockType(),
            Collections.singletonList(newInfoFlowRecord), baseConfig);
        // The adapter entry is found by the old block's id and replaced at pos, so the card
        // changes on screen before storage is updated.
        newsAdapter.updateItemByBud(baseBlockRecord.getBlockUd(), newInfoFlowBlockRecord, pos);
        reportInventorySlotReFill("3",
            commercialInventory.getCommercialInfo().getTrafficTraceInfo());

        // Deletes the old info flow row and its external link. Then it looks up the old block
        // index by the old uuid and copies that index's card and order sequence into the new index
        // before saving, so on reload the new block takes the old block's place.
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsFeedDatabase.instance()
                .infoFlowDao()
                .deleteByUuid(Collections.singletonList(oldInfoFlowRecord.getUuid()));
            if (oldInfoFlowRecord.getExtLinkRecord() != null) {
                NewsFeedDatabase.instance().infoFlowExtLinkDao().deleteByUuid(oldInfoFlowRecord.getExtLink());
            }
            BlockIndexRecord blockIndexRecord = NewsFeedDatabase.instance()
                .blockIndexDao()
                .getRecordByCid(oldInfoFlowRecord.getUuid());
            if (blockIndexRecord != null) {
                NewsFeedDatabase.instance().blockIndexDao().deleteRecordById(blockIndexRecord.getId());
                oldBlockIndexRecord.setCardSeq(blockIndexRecord.getCardSeq());
                oldBlockIndexRecord.setOrderSeq(blockIndexRecord.getOrderSeq());
            }
            InfoFlowExtLinkRecord extLinkRecord = commercialInventory.getExtLinkRecord();
            if (extLinkRecord != null) {
                NewsFeedDatabase.instance().infoFlowExtLinkDao().saveRecord(extLinkRecord);
            }
            NewsFeedDatabase.instance().infoFlowDao().saveRecord(newInfoFlowRecord);
            NewsFeedDatabase.instance().blockIndexDao().saveRecord(Collections.singletonList(oldBlockIndexRecord));
        });
    }

    /**
     * Sends report event 10045 with a status: "1" before a request, "2" for each inventory
     * received, "3" after a swap, "4" on a carousel style mismatch.
     */
    private void reportInventorySlotReFill(String adReFillStatus, @Nullable String trafficTraceInfo) {
        NewsCylaVel.instance()
            .doReport(10045,
                new InfoFlowEventDataModel.InventorySlotReFillData(adReFillStatus, trafficTraceInfo));
    }

    /**
     * The map holds the candidates from getCommercialCards. The first removeIf drops cache hits,
     * the second drops keys already in flight, and only the remaining entries are requested.
     * Because keySet() is a view of the map, each removal also shrinks the map passed to the
     * request.
     */
    private void tryReplaceCommercialInventory(@NonNull String channelId, @Nullable String cityId,
        @NonNull Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> replaceInfoMap,
        @NonNull NativeNewsListLayout newsListLayout) {
        if (replaceInfoMap.isEmpty()) {
            Logger.i(TAG, "replaceInfoMap is empty ");
            return;
        }
        CommercialInventoryCacheManager cacheManager = newsListLayout.getInventoryCacheManager();
        // Each cache hit is taken out of the cache manager and applied after a
        // MAX_QUERY_TASK_TIMEOUT delay on the UI thread. Returning true removes its key, so it is
        // not requested again.
        replaceInfoMap.keySet().removeIf(key -> {
            CommercialInventory commercialInventory = cacheManager.findAndDeleteCommercialInventory(key);
            boolean hasCache = (commercialInventory != null);
            if (hasCache) {
                Logger.i(TAG, "hasCache: " + key);
                ThreadUtils.postOnUiThreadDelayed(() -> doReplaceCommercialInventory(commercialInventory),
                    MAX_QUERY_TASK_TIMEOUT);
            }

            return hasCache;
        });
        Set<CommercialInventory.CommercialInventoryKey> keySet = replaceInfoMap.keySet();
        // Example: channel "c1" with city "sz" gives "c1sz"; with an empty city it gives "c1".
        String channelKey = TextUtils.isEmpty(cityId) ? channelId : (channelId + cityId);
        keySet.removeIf(key -> isRequestCacheContainsKey(channelKey, key));
        if (keySet.isEmpty()) {
            Logger.i(TAG, "keySet isEmpty");
            return;
        }
        for (CommercialInfo commercialInfo : replaceInfoMap.values()) {
            reportInventorySlotReFill("1",
                commercialInfo.getTrafficTraceInfo());
        }
        // Keys are marked in flight before the request is sent. The callback clears them before
        // checking the response for null, so a null response still frees the keys.
        addRequestCache(channelKey, keySet);
        CommercialInventoryRequest inventoryRequest = new CommercialInventoryRequest(mNewsFeeds.getContext(),
            channelId, cityId, replaceInfoMap);
        inventoryRequest.requestInventory(AdRequestType.REPLACE_REQUEST)
            .thenAcceptAsync(result -> {
                // Status "3" is passed to the response parser; the second argument is null.
                List<CommercialInventory> commercialInventoryList = inventoryRequest.getCommercialInventoryResponse(
                    (BasicConfigServer.Response) result.getResult(), null, "3");
                removeRequestCache(channelKey, keySet);
                if (commercialInventoryList == null) {
                    Logger.i(TAG, "commercialInventoryList is null");
                    return;
                }
                Logger.i(TAG, "requestInventory response: " + commercialInventoryList.size());
                for (CommercialInventory commercialInventory : commercialInventoryList) {
                    if (commercialInventory != null) {
                        reportInventorySlotReFill("2",
                            commercialInventory.getCommercialInfo().getTrafficTraceInfo());
                    }
                }
                // Applied on the UI thread; null entries are filtered out here just as they are
                // skipped in the reporting loop.
                ThreadUtils.postOnUiThread(() -> commercialInventoryList.stream()
                    .filter(inventory -> inventory != null)
                    .forEach(this::doReplaceCommercialInventory));
            });
    }

    /**
     * Copies refresh, position, page and ordering attributes from the record being replaced onto
     * the new one, so the card keeps its slot and tracking data. replaceTimes becomes the old
     * value plus one (for example 1 becomes 2), and checkInventoryConfig compares that value
     * against the server limit on later taps.
     */
    private void updateAttr(@NonNull InfoFlowRecord oldInfoFlowRecord, @NonNull InfoFlowRecord newInfoFlowRecord) {
        Logger.i(TAG, "updateAttr replaceTimes = " + oldInfoFlowRecord.getReplaceTimes());
        newInfoFlowRecord.setRefreshNum(oldInfoFlowRecord.getRefreshNum());
        newInfoFlowRecord.setPosition(oldInfoFlowRecord.getPosition());
        newInfoFlowRecord.setCa(oldInfoFlowRecord.getCa());
        newInfoFlowRecord.setIndependentSum(oldInfoFlowRecord.getIndependentSum());
        newInfoFlowRecord.setPageNumber(oldInfoFlowRecord.getPageNumber());
        newInfoFlowRecord.setReplaceTimes(oldInfoFlowRecord.getReplaceTimes() + 1);
        newInfoFlowRecord.setAcUuid(oldInfoFlowRecord.getAcUuid());
        newInfoFlowRecord.setAcInnerPos(oldInfoFlowRecord.getAcInnerPos());
        newInfoFlowRecord.setRecordType(oldInfoFlowRecord.getRecordType());
        newInfoFlowRecord.setOrderFlag(oldInfoFlowRecord.getOrderFlag());
    }

    /**
     * 处理商业化广告顶替
     *
     * @param newsFeedInfo 点击的卡片信息
     */
    public void handleCommercialInventoryReplace(@NonNull NewsFeedInfo newsFeedInfo) {
        // Entry point for a tapped card. It stops when the current page is not a native list
        // layout, when the channel does not support replacement, when the card jumps back to
        // another selected channel, when the tapped card is itself commercial, or when the tap has
        // no channel id.
        NativeNewsListLayout nativeNewsListLayout = ClassCastUtils.cast(mNewsFeeds.getCurrentNewsListLayout(),
            NativeNewsListLayout.class);
        if (nativeNewsListLayout == null) {
            Logger.i(TAG, "h5 channel needn't replace inventory");
            return;
        }
        if (!isChannelSupportReplace(nativeNewsListLayout)) {
            Logger.i(TAG, "channel is not support replace");
            return;
        }
        if (hasJumpDestination(newsFeedInfo)) {
            Logger.i(TAG, "hasJumpDestination ");
            return;
        }
        if (clickFeedInfoIsCommercialCard(newsFeedInfo)) {
            Logger.i(TAG, "click feedInfo is commercial card ");
            return;
        }
        String channelId = newsFeedInfo.getHwChannelId();
        if (TextUtils.isEmpty(channelId)) {
            Logger.i(TAG, "channelId is null");
            return;
        }
        // The scan uses the tapped position from the feed info and runs before the adapter null
        // check; with no adapter data the scan finds nothing anyway.
        Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> replaceInfoMap = getCommercialCards(
            nativeNewsListLayout, newsFeedInfo.getPos(), channelId);
        NewsAdapter newsAdapter = nativeNewsListLayout.getNewsAdapter();
        if (newsAdapter == null) {
            return;
        }
        // The city id comes from the adapter, so the in-flight keys and requests are grouped per
        // channel and city.
        tryReplaceCommercialInventory(channelId, newsAdapter.getCityId(), replaceInfoMap, nativeNewsListLayout);
    }
}

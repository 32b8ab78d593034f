/*
 * Caches each channel's news blocks in memory, keyed by channel ID joined with city ID, and keeps
 * that cache in step with the database layer. getData and loadData fill the cache from
 * InfoFlowUtils on a miss. inflateFromCursor later fills an empty block by reading rows from
 * cursors held in the channel's NewsBlockRecord, so those cursors stay open until removeData or
 * removeAll closes them. Item updates and removals either edit a channel's block map in place or
 * swap in a rebuilt LinkedHashMap that keeps the block order. Some methods also lock the singleton
 * instance; others rely only on the synchronized map for single operations.
 */
package com.huawei.feedskit.block;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.HorizontalSlideBlockRecord;
import com.huawei.feedskit.block.record.InfoFlowBlockRecord;
import com.huawei.feedskit.block.record.NewsBlockRecord;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * News data manager.
 */
public class NewsDataManager {
    /**
     * Maps each channel key from getChannelKey to that channel's block map and open cursors. The
     * synchronized wrapper makes each single call atomic. The containsKey-then-get steps are only
     * atomic together inside the methods that also lock the instance.
     */
    @NonNull
    private final Map<String, NewsBlockRecord> blockRecordMap = Collections.synchronizedMap(new HashMap<>());
    private static final String TAG = "NewsDataManager";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final NewsDataManager INSTANCE = new NewsDataManager();

    private NewsDataManager() {
    }

    public static NewsDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clear old data in the database.
     */
    @WorkerThread
    public synchronized void clearOldData() {
        // Resets the stored channel refresh times, then deletes every row from six DAOs. The
        // in-memory blockRecordMap is not touched, so cached records and their cursors stay until
        // removeData or removeAll runs.
        Logger.i(TAG, "clearOldData start");
        RefreshTimeUtils.clearChannelTime();
        NewsFeedDatabase.instance().infoFlowDao().deleteAll();
        NewsFeedDatabase.instance().infoFlowDataDao().deleteAll();
        NewsFeedDatabase.instance().blockIndexDao().deleteAll();
        NewsFeedDatabase.instance().infoFlowExtLinkDao().deleteAll();
        NewsFeedDatabase.instance().sourceDao().deleteAll();
        NewsFeedDatabase.instance().infoFlowCarouselDao().deleteAll();
        Logger.i(TAG, "clearOldData end");
    }

    /**
     * Joins the two IDs with no separator. For example, channel "news" with city "0755" gives
     * "news0755", and channel "news" with an empty or null city gives just "news".
     */
    private String getChannelKey(@NonNull String channelId, @Nullable String cityId) {
        if (StringUtils.isEmpty(cityId)) {
            return channelId;
        }
        return channelId + cityId;
    }

    /**
     * Get the block map of a channel, loading it from the database when it is not cached.
     *
     * @param channelId Channel ID
     * @param cityId    City ID
     * @return the block map of the channel
     */
    @NonNull
    @WorkerThread
    public synchronized Map<String, BaseBlockRecord<?, ?>> getData(@NonNull String channelId, @Nullable String cityId) {
        String channelKey = getChannelKey(channelId, cityId);
        NewsBlockRecord cardRecord;
        // A key can be present but mapped to null. In that case the code falls through to a
        // database load, and the loaded record overwrites the null entry.
        if (blockRecordMap.containsKey(channelKey)) {
            cardRecord = blockRecordMap.get(channelKey);
            if (cardRecord != null) {
                return cardRecord.getBlockMap();
            }
        }
        Logger.w(TAG, "getData: the cardRecordMap is not find, channelKey: " + channelKey);
        // getDataFromDb is declared non-null, so the result is cached and dereferenced without a
        // null check.
        NewsBlockRecord ret = getDataFromDb(channelId, cityId);
        blockRecordMap.put(channelKey, ret);
        return ret.getBlockMap();
    }

    @NonNull
    private NewsBlockRecord getDataFromDb(String channelId, @Nullable String cityId) {
        return InfoFlowUtils.getInfoFlowCardData(channelId, cityId);
    }

    /**
     * Get the cached block maps of all channels except the given one.
     *
     * @param channelId channel ID
     * @param cityId    city ID
     * @return the block maps of the other cached channels
     */
    @NonNull
    public List<Map<String, BaseBlockRecord<?, ?>>> getOtherChannelData(@NonNull String channelId,
            @Nullable String cityId) {
        // Keys are compared, not channel IDs. So the same channel under another city counts as
        // "other": with key "newsA", an entry cached as "news" is included.
        String channelKey = getChannelKey(channelId, cityId);
        List<Map<String, BaseBlockRecord<?, ?>>> otherChannelData = new ArrayList<>();
        blockRecordMap.keySet().forEach(key -> {
            if (key != null && !StringUtils.equals(key, channelKey)) {
                NewsBlockRecord cardRecord = blockRecordMap.get(key);
                if (cardRecord != null) {
                    // Adds the maps returned by getBlockMap without copying them here, so later
                    // edits to a channel are visible through this list.
                    otherChannelData.add(cardRecord.getBlockMap());
                }
            }
        });
        return otherChannelData;
    }

    /**
     * Find whether the feed list of the channel contains the article.
     *
     * @param docId     doc link ID
     * @param channelId channel ID
     * @param cityId    city ID
     * @return true - contains the article / false - does not contain the article
     */
    @WorkerThread
    public boolean includeArticles(@NonNull String docId, @NonNull String channelId, @Nullable String cityId) {
        // Checks only the cache and never loads from the database. An uncached channel leaves this
        // map empty, and the method returns false.
        Map<String, BaseBlockRecord<?, ?>> map = new HashMap<>();
        String channelKey = getChannelKey(channelId, cityId);
        if (blockRecordMap.containsKey(channelKey)) {
            NewsBlockRecord cardRecord = blockRecordMap.get(channelKey);
            if (cardRecord != null) {
                map = cardRecord.getBlockMap();
            }
        }

        // Both the block values and each block's data list are copied into CopyOnWriteArrayList
        // snapshots before streaming, so the streams do not iterate the live collections while
        // they are edited. Elements the cast does not yield as an InfoFlowRecord are dropped by
        // the null check.
        return new CopyOnWriteArrayList<>(map.values()).stream().map(BaseBlockRecord::getData)
            .anyMatch(dataList -> {
                if (dataList != null) {
                    return new CopyOnWriteArrayList<>(dataList).stream()
                        .map(e -> ClassCastUtils.cast(e, InfoFlowRecord.class))
                        .anyMatch(record -> record != null && TextUtils.equals(docId, record.getDocId()));
                }
                return false;
            });
    }

    @Nullable
    private BaseBlockRecord<?, ?> getItemFromDb(int blockType, String blockUd) {
        // Reloads one block from the database by its type and block ID. A null result means no
        // such block was found.
        return InfoFlowUtils.getInfoFlowCardItem(blockType, blockUd);
    }

    /**
     * Fill the data read from the cursors into the cached block object.
     *
     * @param channelId The channel id.
     * @param cityId The city id.
     * @param item The block data.
     */
    public void inflateFromCursor(@NonNull String channelId, @Nullable String cityId,
            @NonNull BaseBlockRecord<?, ?> item) {
        // Only an item with no data yet is worth inflating. The work is then done on the cached
        // block with the same block ID, which may be a different object from the item passed in.
        if (!ArrayUtils.isEmpty(item.getData())) {
            return;
        }
        Logger.d(TAG, "inflateFromCursor");
        String channelKey = getChannelKey(channelId, cityId);
        NewsBlockRecord cardRecord = blockRecordMap.get(channelKey);
        if (cardRecord == null) {
            Logger.w(TAG, "inflateFromCursor: newsBlockRecord is null.");
            return;
        }
        Map<String, BaseBlockRecord<?, ?>> itemCache = cardRecord.getBlockMap();
        BaseBlockRecord<?, ?> ret = itemCache.get(item.getBlockUd());
        // Inflation runs only while the cached block is still empty, so repeated calls do not
        // append the same rows twice.
        if (ret != null && ArrayUtils.isEmpty(ret.getData())) {
            // parseBlockIndexData fills the block's cursor position list. These are row positions
            // into the record cursor or the data cursor chosen below.
            Cursor blockIndexCursor = cardRecord.getBlockIndexCursor();
            if (blockIndexCursor == null) {
                Logger.w(TAG, "inflateFromCursor: blockIndexCursor is null.");
                return;
            }
            InfoFlowUtils.parseBlockIndexData(blockIndexCursor, ret);
            List<Integer> cursorIndexList = ret.getCursorPositionList();
            if (ArrayUtils.isEmpty(cursorIndexList)) {
                Logger.w(TAG, "inflateFromCursor: cursorPositionList is empty. bud: " + ret.getBlockUd());
                return;
            }
            Logger.d(TAG, "inflateFromCursor: item need add data.");
            // The branch is chosen from the passed item's block type, not the cached block's. Type
            // 0 reads full InfoFlowRecords, type 9 builds a horizontal slide block, and every
            // other type reads from the info flow data cursor.
            if (item.getBlockType() == 0) {
                Cursor infoFlowRecordCursor = cardRecord.getInfoFlowRecordCursor();
                if (infoFlowRecordCursor == null) {
                    Logger.i(TAG, "inflateFromCursor: infoFlowRecordCursor is null.");
                    return;
                }
                for (Integer rowId : cursorIndexList) {
                    if (rowId == null) {
                        continue;
                    }
                    // moveToPosition returns false for a position outside the cursor. That row is
                    // logged and skipped, and the rest are still read. For example, positions [3,
                    // 7] on a five-row cursor parse row 3 and skip row 7.
                    if (infoFlowRecordCursor.moveToPosition(rowId)) {
                        InfoFlowUtils.parseInfoFlowRecord(infoFlowRecordCursor, ret);
                    } else {
                        Logger.w(TAG, "inflateFromCursor: infoFlowRecordCursor cursor move error.");
                    }
                }
            } else if (item.getBlockType() == 9) {
                Cursor infoFlowRecordCursor = cardRecord.getInfoFlowRecordCursor();
                if (infoFlowRecordCursor == null) {
                    Logger.i(TAG, "inflateFromCursor: infoFlowRecordCursor is null.");
                    return;
                }
                // Type 9 needs the HorizontalSlideBlockRecord methods. If the cached block is not
                // one, nothing is inflated.
                HorizontalSlideBlockRecord horizontalSlideBlockRecord =
                    ClassCastUtils.cast(ret, HorizontalSlideBlockRecord.class);
                if (horizontalSlideBlockRecord == null) {
                    return;
                }
                for (Integer rowId : cursorIndexList) {
                    if (rowId == null) {
                        continue;
                    }
                    if (infoFlowRecordCursor.moveToPosition(rowId)) {
                        InfoFlowRecord record = new InfoFlowRecord();
                        record.inflateEntity(infoFlowRecordCursor);
                        // The row whose uuid equals the block's further uuid becomes the separate
                        // "further" record, and all other rows go into the slide's data list. For
                        // example, rows with uuids u1, u2, u3 and further uuid u2 give data [u1,
                        // u3] plus further u2.
                        if (TextUtils.equals(record.getUuid(), horizontalSlideBlockRecord.getFurtherUuid())) {
                            horizontalSlideBlockRecord.setFurtherInfoFlowRecord(record);
                        } else {
                            horizontalSlideBlockRecord.addData(record);
                        }
                    } else {
                        Logger.w(TAG, "inflateFromCursor: infoFlowRecordCursor cursor move error.");
                    }
                }
            } else {
                // Non-record block types keep their content in the info flow data table, so they
                // read from the third cursor.
                Cursor infoFlowDataCursor = cardRecord.getInfoFlowDataCursor();
                if (infoFlowDataCursor == null) {
                    Logger.i(TAG, "inflateFromCursor: infoFlowDataCursor is null.");
                    return;
                }
                for (Integer rowId : cursorIndexList) {
                    if (rowId == null) {
                        continue;
                    }
                    if (infoFlowDataCursor.moveToPosition(rowId)) {
                        InfoFlowUtils.parseInfoFlowDataRecord(infoFlowDataCursor, ret);
                    } else {
                        Logger.w(TAG, "inflateFromCursor: infoFlowDataCursor cursor move error.");
                    }
                }
            }
        }
    }

    /**
     * Load the article information list from the cache and return a new list object.
     *
     * @param channelId The channel id.
     * @param cityId The city id.
     * @return List<BaseBlockRecord<?, ?>> the information object list.
     */
    @NonNull
    @WorkerThread
    public synchronized List<BaseBlockRecord<?, ?>> loadData(@NonNull String channelId, @Nullable String cityId) {
        String channelKey = getChannelKey(channelId, cityId);
        NewsBlockRecord cardRecord;

        // Unlike getData, a key present but mapped to null is not reloaded from the database. It
        // is handled by the empty-record fallback below.
        if (blockRecordMap.containsKey(channelKey)) {
            cardRecord = blockRecordMap.get(channelKey);
        } else {
            cardRecord = getDataFromDb(channelId, cityId);
            blockRecordMap.put(channelKey, cardRecord);
        }
        if (cardRecord == null) {
            // Caches an empty block map with no cursors. Any later inflateFromCursor for this
            // channel then stops at the null block index cursor.
            cardRecord = new NewsBlockRecord(new LinkedHashMap<>(), null, null, null);
            blockRecordMap.put(channelKey, cardRecord);
        }
        Map<String, BaseBlockRecord<?, ?>> recordMap = cardRecord.getBlockMap();
        Logger.i(TAG,
            "loadData: " + blockRecordMap.size() + " ,recordMap.size: " + recordMap.size() + " , channelKey: "
                + channelKey);
        // A new list is returned, so callers can reorder or trim it without changing the cached
        // map. The block objects inside are still the cached ones.
        return new ArrayList<>(recordMap.values());
    }

    /**
     * Process SourceRecord data changes.
     */
    public void processSourceRecordChange(@NonNull final SourceRecord sourceRecord) {
        // Nothing can match without a source ID, and nothing needs updating when no channel is
        // cached.
        final String srId = sourceRecord.getSourceId();
        if (srId == null || StringUtils.isEmpty(srId) || blockRecordMap.isEmpty()) {
            Logger.i(TAG, "SourceRecord id or blockRecordMap is empty.");
            return;
        }
        final String followStatus = sourceRecord.getFollowStatus();
        blockRecordMap.values().forEach(item -> {
            if (item == null) {
                return;
            }
            Map<String, BaseBlockRecord<?, ?>> map = item.getBlockMap();
            if (map.isEmpty()) {
                return;
            }
            // Applies the new follow status to every block of every cached channel, not just the
            // current one.
            map.values().forEach(bl -> updateSourceRecord(bl, srId, followStatus));
        });
    }

    /**
     * Update the followed state of the source.
     *
     * @param record The block item.
     * @param srId The source id.
     * @param fs The follow status.
     */
    public void updateSourceRecord(BaseBlockRecord<?, ?> record, @Nullable String srId, @Nullable String fs) {
        // Only type 0 blocks carry an InfoFlowRecord with a source, so every other block type is
        // ignored.
        if (record == null || record.getBlockType() != 0) {
            return;
        }
        InfoFlowRecord infoFlowRecord = record.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        String oldSrId = infoFlowRecord.getSourceId();
        if (!StringUtils.equals(srId, oldSrId)) {
            return;
        }
        SourceRecord sourceRecord = infoFlowRecord.getSourceRecord();
        if (sourceRecord != null) {
            // Changes the cached SourceRecord in place. No database write happens here.
            sourceRecord.setFollowStatus(fs);
        }
    }

    /**
     * Delete all block objects in the channel.
     */
    public synchronized void removeAll() {
        Logger.i(TAG, "removeAll: ");
        // Each channel's cursors are closed before the entries are dropped. Clearing first would
        // leave no reference through which to close them.
        blockRecordMap.forEach((key, record) -> {
            if (record != null) {
                record.closeCursor();
            }
        });
        blockRecordMap.clear();
    }

    /**
     * Remove block data in a channel.
     *
     * @param channelId The channel ID.
     * @param cityId The city ID
     */
    public void removeData(@NonNull String channelId, @Nullable String cityId) {
        // Releases the carousel entries and PPS ad data tied to this channel's blocks, closes its
        // cursors, and then removes the entry.
        String channelKey = getChannelKey(channelId, cityId);
        Logger.i(TAG, "removeData channelKey: " + channelKey);
        if (!blockRecordMap.containsKey(channelKey)) {
            Logger.w(TAG, "removeData: not found in the blockRecordMap, channelKey: " + channelKey);
            return;
        }
        NewsBlockRecord record = blockRecordMap.get(channelKey);
        if (record != null) {
            removeCarouselCache(record);
            removePpsAdCache(record);
            record.closeCursor();
        }
        // Runs even when the entry's value is null, so a null placeholder left by loadData or
        // getData is also removed.
        blockRecordMap.remove(channelKey);
    }

    /**
     * Collects the InfoFlowRecord of each block whose origin block type is "102". These are passed
     * in one call to the carousel helper's delete. The call is skipped when no such block exists.
     */
    private void removeCarouselCache(@NonNull NewsBlockRecord record) {
        Map<String, BaseBlockRecord<?, ?>> blockRecordMap = record.getBlockMap();
        List<InfoFlowRecord> carouselList = new ArrayList<>();
        blockRecordMap.forEach((k, v) -> {
            if (v == null) {
                return;
            }
            if (!StringUtils.equal(v.getOriginBlockType(), "102")) {
                return;
            }
            InfoFlowRecord data = v.getInfoFlowRecord();
            if (data == null) {
                return;
            }
            carouselList.add(data);
        });
        if (ArrayUtils.isEmpty(carouselList)) {
            Logger.i(TAG, "carouselList is empty when remove data");
            return;
        }
        InfoFlowCarouselCardHelper.instance().delete(carouselList);
    }

    /**
     * For every InfoFlowBlockRecord, gathers the non-empty PPS unique IDs of items that
     * NewsAdUtils reports as PPS SDK mode. All of them are then cleared through AdService in one
     * call.
     */
    private void removePpsAdCache(@NonNull NewsBlockRecord record) {
        Map<String, BaseBlockRecord<?, ?>> blockRecordMap = record.getBlockMap();
        List<String> uniqueIds = new ArrayList<>();
        blockRecordMap.forEach((k, v) -> {
            InfoFlowBlockRecord blockRecord = ClassCastUtils.cast(v,
                InfoFlowBlockRecord.class);
            if (blockRecord == null) {
                return;
            }
            // A block's data list may be null, in which case that block contributes no IDs.
            Optional.ofNullable(blockRecord.getData()).ifPresent(data -> {
                data.forEach(e -> {
                    String uniqueId = e.getPpsUniqueId();
                    if (StringUtils.isEmpty(uniqueId)) {
                        return;
                    }
                    if (!NewsAdUtils.isPpsSdkMode(e)) {
                        return;
                    }
                    uniqueIds.add(uniqueId);
                });
            });
        });
        if (ArrayUtils.isEmpty(uniqueIds)) {
            Logger.i(TAG, "uniqueIds is empty when remove data");
            return;
        }
        AdService.instance().clearAdData(uniqueIds, false);
    }

    /**
     * Delete a data block based on the Block_ID.
     *
     * @param channelId The channel id.
     * @param cityId The city id.
     * @param blockUd The block ID.
     */
    @WorkerThread
    public synchronized void removeItemByBud(@NonNull String channelId, @Nullable String cityId,
            @Nullable String blockUd) {
        // Only the cached block map is changed. The database rows for the block are left in place.
        String channelKey = getChannelKey(channelId, cityId);
        NewsBlockRecord cardRecord = null;
        if (blockRecordMap.containsKey(channelKey)) {
            cardRecord = blockRecordMap.get(channelKey);
        }
        if (cardRecord == null) {
            Logger.w(TAG, "removeItemByBid: remove item fails, recordMap is null.");
            return;
        }
        Map<String, BaseBlockRecord<?, ?>> recordMap = cardRecord.getBlockMap();
        if (recordMap.containsKey(blockUd)) {
            recordMap.remove(blockUd);
        } else {
            Logger.w(TAG, "removeItemByBid: remove item fails, channelId: " + channelId + " ,cityId: " + cityId
                + " ,blockUd: " + blockUd);
        }
    }

    /**
     * Replace LinkedHashMap Node.
     *
     * @param blockUd block ID
     * @param newNode new record
     * @param linkedHashMap the origin linked hash map.
     * @return the replaced map.
     */
    @VisibleForTesting
    public LinkedHashMap<String, BaseBlockRecord<?, ?>> replaceLinkedHashMapNode(String blockUd,
        @NonNull BaseBlockRecord<?, ?> newNode, @NonNull Map<String, BaseBlockRecord<?, ?>> linkedHashMap) {
        // Rebuilds the map in its original order, putting newNode in the slot of blockUd under
        // newNode's own block ID. For example, keys [a, b, c] with blockUd b and new ID x give [a,
        // x, c]. A plain put would keep key b, or append x at the end.
        LinkedHashMap<String, BaseBlockRecord<?, ?>> map = new LinkedHashMap<>(linkedHashMap.size());
        linkedHashMap.forEach((key, value) -> {
            if (key.equals(blockUd)) {
                map.put(newNode.getBlockUd(), newNode);
            } else {
                map.put(key, value);
            }
        });
        return map;
    }

    /**
     * Update a data block based on the Block_ID.
     *
     * @param channelId The channel id.
     * @param cityId The city id.
     * @param blockUd The block id.
     * @param newRecord The block record.
     * @return List<BaseBlockRecord<?, ?>> The update list.
     */
    @NonNull
    @WorkerThread
    public synchronized List<BaseBlockRecord<?, ?>> updateItemByBud(@NonNull String channelId, @Nullable String cityId,
            @NonNull String blockUd, @Nullable BaseBlockRecord<?, ?> newRecord) {
        // An uncached channel yields an empty list. A block ID not found in the map leaves the map
        // unchanged, and its current values are returned.
        String channelKey = getChannelKey(channelId, cityId);
        NewsBlockRecord cardRecord = null;
        if (blockRecordMap.containsKey(channelKey)) {
            cardRecord = blockRecordMap.get(channelKey);
        }
        if (cardRecord == null) {
            Logger.w(TAG, "updateItemByBid: query item fails, recordMap is null.");
            return new ArrayList<>();
        }
        Map<String, BaseBlockRecord<?, ?>> recordMap = cardRecord.getBlockMap();
        if (recordMap.containsKey(blockUd)) {
            // With no usable replacement, the block is reloaded from the database using the cached
            // block's type. If that load returns null, the old entry is kept and only a warning is
            // logged.
            if (newRecord == null || newRecord.getBlockUd() == null) {
                Optional<BaseBlockRecord<?, ?>> ret = Optional.ofNullable(recordMap.get(blockUd));
                BaseBlockRecord<?, ?> insertRecord = ret.map(BaseBlockRecord::getBlockType)
                    .map(e -> getItemFromDb(e, blockUd)).orElse(null);
                if (insertRecord != null) {
                    recordMap.put(blockUd, insertRecord);
                } else {
                    Logger.w(TAG, "updateItemByBid: query item fails, channelId: " + channelId + " ,cityId: " + cityId
                        + " ,blockUd: " + blockUd);
                }
            } else {
                // The rebuilt map becomes the channel's map through setBlockMap. Any map obtained
                // earlier from getData still refers to the old object and does not see this
                // change.
                LinkedHashMap<String, BaseBlockRecord<?, ?>> replacedMap =
                    replaceLinkedHashMapNode(blockUd, newRecord, recordMap);
                recordMap = replacedMap;
                cardRecord.setBlockMap(replacedMap);
            }
        }
        // Returns a copy of the values of whichever map is now current, so the caller sees the
        // replaced or reloaded block.
        return new ArrayList<>(recordMap.values());
    }
}

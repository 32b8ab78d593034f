/*
 * Converts a list of server block instances into feed storage records: index records, per-item
 * data records, per-block record objects keyed by block uuid, and extra feed docs. The constructor
 * takes the output lists and map from the caller, and processData fills them. processData passes
 * each block to applyItem, which switches on the block type string, parses the block's info JSON
 * with Gson, checks it, and either returns card-based index records or hands off to a
 * type-specific handler. Each handler appends to the shared collections directly. processData then
 * sorts the index records and drops weather records that are not first. getHorizontalSlideIds
 * exposes content ids gathered from "131" blocks.
 */
package com.huawei.feedskit.block;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.block.config.FinancialConfig;
import com.huawei.feedskit.block.config.HorizontalSlideConfig;
import com.huawei.feedskit.block.config.HotListConfig;
import com.huawei.feedskit.block.config.NewBlockBaseConfig;
import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.block.config.TopicCarouselBlockConfig;
import com.huawei.feedskit.block.config.WeatherConfig;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.FinancialBlockRecord;
import com.huawei.feedskit.block.record.HotListBlockRecord;
import com.huawei.feedskit.block.record.NavigationBlockRecord;
import com.huawei.feedskit.block.record.TelegramBlockRecord;
import com.huawei.feedskit.block.record.TopicCarouselBlockRecord;
import com.huawei.feedskit.block.record.WeatherBlockRecord;
import com.huawei.feedskit.block.utils.WeatherDataUtils;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.block.BlockInstance;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.Display;
import com.huawei.feedskit.data.model.block.FinancialIndex;
import com.huawei.feedskit.data.model.block.LayoutStyle;
import com.huawei.feedskit.data.model.block.Navigation;
import com.huawei.feedskit.data.model.block.NavigationData;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.block.StockIndexData;
import com.huawei.feedskit.data.model.block.Telegram;
import com.huawei.feedskit.data.model.block.TelegramData;
import com.huawei.feedskit.data.model.block.TopicCarouselBlock;
import com.huawei.feedskit.data.model.block.TopicCarouselContent;
import com.huawei.feedskit.data.model.block.Weather;
import com.huawei.feedskit.data.model.hotlist.HotList;
import com.huawei.feedskit.data.model.hotlist.TpZalneLix;
import com.huawei.feedskit.data.model.hotlist.TpPageLink;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * An instance appends into the collections it was given, so calling processData a second time adds
 * every record again instead of starting over.
 */
public class BlockDataProcess {
    private static final String TAG = "BlockDataProcess";

    /**
     * Input blocks, read only by processData; a null element or one without a block type produces
     * nothing.
     */
    @NonNull
    private final List<BlockInstance> origBlockInstances;

    /**
     * Content ids that a card must match before card-based block types ("101" to "107", "131",
     * "132") produce an index record.
     */
    @NonNull
    private final List<String> uuidList;

    private final String channelId;

    @Nullable
    private final String cityId;

    /**
     * Added to each block's seq to form the record's order seq; for example, block seq 3 with
     * baseSeq 100 gives order seq 103, which processData sorts on.
     */
    private final int baseSeq;

    /**
     * Captured once in the constructor, so every record from one run shares this timestamp, except
     * hot list records, which carry the hot list's own last update time.
     */
    private final long updateTime;

    /**
     * Output list owned by the caller; the handlers for finance, navigation, telegram, hot list,
     * carousel and weather blocks append the JSON of each kept item here.
     */
    @NonNull
    private final List<InfoFlowDataRecord> dataRecords;

    /**
     * Output list owned by the caller; only processData adds to it, then sorts and filters it in
     * place.
     */
    @NonNull
    private final List<BlockIndexRecord> indexRecords;

    /**
     * Output map keyed by block uuid; a later block with the same uuid replaces the earlier entry,
     * and a null uuid is used as a key like any other.
     */
    @NonNull
    private final Map<String, BaseBlockRecord<?, ?>> blockRecordMap;

    @Nullable
    private final String business;

    /**
     * Only the carousel handler adds to this list, appending the block's related topic doc.
     */
    @NonNull
    private final List<InfoFlowDoc> infoFlowDocs;

    /**
     * Weather blocks are accepted only when this is true.
     */
    private final boolean isFirstRefresh;

    /**
     * Filled while "131" blocks are processed; it holds each block's further-doc id and the
     * content id of every non-null card, as returned, whether or not that card later yields a
     * record.
     */
    @NonNull
    private final Set<String> horizontalSlideIds = new HashSet<>();

    public BlockDataProcess(@NonNull List<BlockInstance> origBlockInstances, @NonNull List<String> uuidList,
                            String channelId, @Nullable String cityId, int baseSeq,
                            @NonNull List<BlockIndexRecord> indexRecords, @NonNull List<InfoFlowDataRecord> dataRecords,
                            @NonNull Map<String, BaseBlockRecord<?, ?>> blockRecordMap,
                            @NonNull List<InfoFlowDoc> infoFlowDocs, @Nullable String business,
                            boolean isFirstRefresh) {
        this.origBlockInstances = origBlockInstances;
        this.uuidList = uuidList;
        this.channelId = channelId;
        this.cityId = cityId;
        this.baseSeq = baseSeq;
        // One timestamp for the whole batch, taken at construction rather than when processData
        // runs.
        this.updateTime = System.currentTimeMillis();
        this.dataRecords = dataRecords;
        this.indexRecords = indexRecords;
        this.blockRecordMap = blockRecordMap;
        this.infoFlowDocs = infoFlowDocs;
        this.business = business;
        this.isFirstRefresh = isFirstRefresh;
    }

    /**
     * Sorts the cards by seq in place, then indexes the first card in that order whose content id
     * is non-empty and listed in uuidList. Unlike applyMasterRecord, it keeps scanning past
     * non-matching cards. Example: cards with seq 2, 1, 3 sort to 1, 2, 3; if card 1's id is not
     * in uuidList, card 2 gets the record, with card seq 2.
     */
    private void applyHorizontalSlideRecord(@NonNull String blockType, int blockSeq, @Nullable String bid,
                                            @Nullable String bud, @Nullable String info,
                                            @NonNull List<BlockIndexRecord> records,
                                            @NonNull List<CardInstance> cardList) {
        // The comparator reports any pair involving a null card as equal, so null cards cause no
        // exception here; the filter below skips them.
        cardList.sort((firstCard, secondCard) -> {
            if (firstCard == null || secondCard == null) {
                return 0;
            }
            return Integer.compare(firstCard.getSeq(), secondCard.getSeq());
        });

        if (ListUtil.isEmpty(cardList)) {
            Logger.w(TAG, "applyHorizontalSlideRecord cardList is empty");
            return;
        }

        // At most one record is added per block, since findFirst stops at the first match.
        cardList.stream().filter(cardInstance -> cardInstance != null
                && StringUtils.isNotEmpty(cardInstance.getContentId())
                && uuidList.contains(cardInstance.getContentId()))
                .findFirst()
                .ifPresent(validCard -> records.add(new BlockIndexRecord(blockType, bid, bud,
                        validCard.getContentType(), validCard.getContentId(), channelId, blockSeq,
                        blockSeq + baseSeq, validCard.getSeq(), cityId, info, updateTime, getLayoutGroup())));
    }

    /**
     * Returns null for a null block, a missing type, an unknown type, or a card-based block with
     * no cards. Otherwise it returns a list that may be empty. For types "108" to "125" the list
     * holds at most the one block-level record, and the handler also writes data records and the
     * block record map itself.
     */
    @Nullable
    private List<BlockIndexRecord> applyItem(@Nullable BlockInstance block) {
        if (block == null || block.getBlockType() == null) {
            Logger.d(TAG, "applyItem, block or blockType is null.");
            return null;
        }
        String blockType = block.getBlockType();
        int blockSeq = block.getSeq();
        String bid = block.getBlockId();
        String bud = block.getBlockUuid();
        String info = block.getInfo();

        List<BlockIndexRecord> indexRecordList = new ArrayList<>();
        List<CardInstance> cards;
        switch (blockType) {
            case "102":
            case "105":
                // only the first matching card of the sorted list is indexed
                BaseConfig masterBlockConfig = GsonUtils.instance().fromJson(info, BaseConfig.class);
                // A null parse result and a config without cards both lead to the early return
                // below.
                cards = masterBlockConfig != null ? masterBlockConfig.getCards() : null;
                if (cards == null || ListUtil.isEmpty(cards)) {
                    return null;
                }
                applyMasterRecord(blockType, blockSeq, bid, bud, info, indexRecordList, cards);
                break;
            case "131":
                HorizontalSlideConfig horizontalSlideConfig =
                        GsonUtils.instance().fromJson(info, HorizontalSlideConfig.class);
                if (horizontalSlideConfig == null) {
                    return null;
                }
                cards = horizontalSlideConfig.getCards();
                if (cards == null || ListUtil.isEmpty(cards)) {
                    return null;
                }
                // The ids are recorded before any card is matched, so they reach
                // getHorizontalSlideIds even when no card is in uuidList and the block yields no
                // record.
                String furtherUids = horizontalSlideConfig.getFurtherDocUd();
                horizontalSlideIds.add(furtherUids);
                horizontalSlideIds.addAll((cards.stream().filter(Objects::nonNull)
                        .map(CardInstance::getContentId)
                        .collect(Collectors.toList())));
                applyHorizontalSlideRecord(blockType, blockSeq, bid, bud, info, indexRecordList, cards);
                break;
            case "101":
            case "103":
            case "104":
            case "106":
            case "107":
            case "132":
                // every matching card gets its own index record
                BaseConfig baseConfig = GsonUtils.instance().fromJson(info, BaseConfig.class);
                cards = baseConfig != null ? baseConfig.getCards() : null;
                if (cards == null || ListUtil.isEmpty(cards)) {
                    return null;
                }
                // Example: three cards, two of them in uuidList, give two records with the same
                // order seq that differ only in card seq, so processData keeps them in card order.
                cards.forEach(cardInstance -> {
                    if (cardInstance == null || !StringUtils.isNotEmpty(cardInstance.getContentId())
                            || !uuidList.contains(cardInstance.getContentId())) {
                        return;
                    }
                    indexRecordList.add(new BlockIndexRecord(blockType, bid, bud, cardInstance.getContentType(),
                            cardInstance.getContentId(), channelId, blockSeq, blockSeq + baseSeq,
                            cardInstance.getSeq(), cityId, info, updateTime, getLayoutGroup()));
                });
                break;
            case "108":
                applyFinanceItem(blockType, bid, bud, info, blockSeq, indexRecordList);
                break;
            case "109":
                applyNavigationItem(blockType, bid, bud, info, blockSeq, indexRecordList);
                break;
            case "110":
                applyTelegramItem(blockType, bid, bud, info, blockSeq, indexRecordList);
                break;
            case "111":
                applyHotListItem(blockType, bid, bud, info, blockSeq, indexRecordList);
                break;
            case "116":
                applyCarouselNews(blockType, bid, bud, info, blockSeq, indexRecordList);
                break;
            case "125":
                applyWeatherItem(blockType, bid, bud, info, blockSeq, indexRecordList, block);
                break;
            default:
                return null;
        }
        return indexRecordList;
    }

    /**
     * Looks only at the lowest-seq card after sorting. If that card is null, lacks a content id or
     * is not in uuidList, the block yields nothing, even when a later card would match. The
     * position parameter is the block seq.
     */
    private void applyMasterRecord(@NonNull String blockType, int position, @Nullable String bid, @Nullable String bud,
                                   @Nullable String info, @NonNull List<BlockIndexRecord> record,
                                   @NonNull List<CardInstance> cardList) {
        cardList.sort((firstCard, secondCard) -> {
            if (firstCard == null || secondCard == null) {
                return 0;
            }
            return Integer.compare(firstCard.getSeq(), secondCard.getSeq());
        });
        // The list is non-empty whenever applyItem calls this, so the empty branch only matters
        // for other callers.
        CardInstance card = ListUtil.isEmpty(cardList) ? null : cardList.get(0);
        if (card == null || !StringUtils.isNotEmpty(card.getContentId())
                || !uuidList.contains(card.getContentId())) {
            return;
        }
        record.add(new BlockIndexRecord(blockType, bid, bud,
                card.getContentType(), card.getContentId(), channelId,
                position, position + baseSeq, card.getSeq(),
                cityId, info, updateTime, getLayoutGroup()));
    }

    /**
     * Every record built here gets layout group 0.
     */
    private int getLayoutGroup() {
        return 0;
    }

    /**
     * Four gates run in order: the business must be a local channel, this must be the first
     * refresh, the info must parse to a Weather, and WeatherDataUtils must accept the block with
     * it. The stored info is the re-serialised WeatherConfig (weather plus the block's more link),
     * not the raw info, and the index record carries no content type or id and card seq 0.
     */
    private void applyWeatherItem(@NonNull String blockType, @Nullable String bid, @Nullable String bud,
                                  @Nullable String info, int seq, @NonNull List<BlockIndexRecord> record,
                                  @NonNull BlockInstance block) {
        if (!ChannelManage.isBusinessLocalChannel(business)) {
            Logger.i(TAG, "not local channel, discard");
            return;
        }
        if (!isFirstRefresh) {
            Logger.i(TAG, "not first refresh, discard");
            return;
        }
        Weather weather = GsonUtils.instance().fromJson(info, Weather.class);
        if (weather == null) {
            Logger.i(TAG, "weather data is null");
            return;
        }
        if (!WeatherDataUtils.isValidWeatherItem(block, weather)) {
            Logger.w(TAG, "weather blockInstance is invalid, discard");
            return;
        }

        WeatherConfig config = new WeatherConfig(weather, block.getMoreLink());
        String strJson = GsonUtils.instance().toJson(config);
        record.add(new BlockIndexRecord(blockType, bid, bud, null, null, channelId, seq, seq + baseSeq,
                0, cityId, strJson, updateTime, getLayoutGroup()));

        // The same config JSON is stored as the block's single data record.
        dataRecords.add(new InfoFlowDataRecord(blockType, bud, strJson));
        blockRecordMap.put(bud, new WeatherBlockRecord(bud, bid, null, config));
    }

    /**
     * Requires a name, an icon URL and at least one redirection that passes linksValid.
     */
    private boolean isNavigationDataValid(@Nullable NavigationData navigationData) {
        return navigationData != null
                && StringUtils.isNotEmpty(navigationData.getName())
                && StringUtils.isNotEmpty(navigationData.getIconUrl())
                && linksValid(navigationData.getRedirections());
    }

    /**
     * Needs at least 3 cards and 3 stock entries. It indexes the stock entries by code, then walks
     * the cards in order and counts those whose content id maps to a complete entry, returning
     * true as soon as the count reaches 3. Example: with 4 cards where the second has no matching
     * code, the counts go 1, skip, 2, 3, so it returns true at the fourth card.
     */
    private boolean isStockDataValid(@NonNull List<StockIndexData> intiStockIndexData,
                                     @NonNull List<CardInstance> cards) {
        if (cards.size() < 3 || intiStockIndexData.size() < 3) {
            return false;
        }

        // When two entries share a code, the later one replaces the earlier one in the map.
        Map<String, StockIndexData> stockDataMap = new HashMap<>();
        intiStockIndexData.forEach(stockIndexData -> {
            if (stockIndexData == null || StringUtils.isEmpty(stockIndexData.getCode())) {
                return;
            }
            stockDataMap.put(stockIndexData.getCode(), stockIndexData);
        });

        int validStockSize = 0;
        for (CardInstance cardInstance : cards) {
            String contentId = cardInstance != null ? cardInstance.getContentId() : null;
            if (StringUtils.isEmpty(contentId)) {
                continue;
            }

            StockIndexData stockData = stockDataMap.get(contentId);
            if (isStockIndexDataInvalid(stockData)) {
                continue;
            }
            validStockSize++;

            if (validStockSize >= 3) {
                return true;
            }
        }
        Logger.i(TAG, "valid stock count: " + validStockSize);
        return false;
    }

    /**
     * An entry counts as invalid when any of name, price, percent or up/down value is empty.
     */
    private boolean isStockIndexDataInvalid(@Nullable StockIndexData stockIndexData) {
        return stockIndexData == null
                || StringUtils.isEmpty(stockIndexData.getName())
                || StringUtils.isEmpty(stockIndexData.getPrice())
                || StringUtils.isEmpty(stockIndexData.getPercent())
                || StringUtils.isEmpty(stockIndexData.getUpDown());
    }

    /**
     * Returns true at the first link that has a URL and a type, whose type is in
     * PageLink.VALID_LINK_TYPE, and, for type "2", that can be opened as a fast view. A null or
     * empty list, or one with no such link, gives false.
     */
    private boolean linksValid(@Nullable List<PageLink> linkList) {
        boolean linkValid = false;
        if (linkList != null && !ListUtil.isEmpty(linkList)) {
            for (PageLink it : linkList) {
                if (it == null || StringUtils.isEmpty(it.getUrl()) || StringUtils.isEmpty(it.getType())) {
                    continue;
                }

                if (!PageLink.VALID_LINK_TYPE.contains(it.getType())) {
                    continue;
                }

                // type "2" links need a fast view runtime to open
                if (StringUtils.equal("2", it.getType())
                        && !FastViewUtil.couldStartFastView(ContextUtils.getApplicationContext())) {
                    continue;
                }

                linkValid = true;
                break;
            }
            Logger.i(TAG, "linksValid is " + linkValid);
        }
        return linkValid;
    }

    /**
     * The block is kept only if its related topic doc has a URL, passes the record size check, and
     * there are at least two display contents, each with a title. It must also still show at least
     * two contents once built into a record. When kept, each content becomes a data record and the
     * topic doc is added to infoFlowDocs.
     */
    void applyCarouselNews(String blockType, @Nullable String bid, @Nullable String bud, @Nullable String info, int seq,
                           @NonNull List<BlockIndexRecord> record) {
        TopicCarouselBlock topicCarouselBlock = GsonUtils.instance().fromJson(info, TopicCarouselBlock.class);
        if (topicCarouselBlock == null || topicCarouselBlock.getRelatedTopicDoc() == null
                || TextUtils.isEmpty(topicCarouselBlock.getRelatedTopicDoc().getUrl())) {
            Logger.i(TAG, "topicCarouselBlock data is invalid");
            return;
        }
        // Wraps the related doc in an InfoFlowRecord only to run the size check; the doc itself is
        // what gets stored in infoFlowDocs.
        if (!InfoFlowRecordUtils.checkSizeIsValid(new InfoFlowRecord(topicCarouselBlock.getRelatedTopicDoc()))) {
            Logger.i(TAG, "topicCarouselBlock data is too large!");
            return;
        }
        List<TopicCarouselContent> cycleDisplayContents = topicCarouselBlock.getCycleDisplayContents();
        // A null list or one with fewer than 2 entries rejects the block.
        if (cycleDisplayContents == null || ArrayUtils.size(cycleDisplayContents) < 2) {
            return;
        }
        for (TopicCarouselContent content : cycleDisplayContents) {
            // A single untitled entry rejects the whole block, not just that entry.
            if (StringUtils.isEmpty(content.getTitle())) {
                return;
            }
        }

        TopicCarouselBlockConfig config = new TopicCarouselBlockConfig(topicCarouselBlock.getStyle(),
                topicCarouselBlock.getCards(), topicCarouselBlock.getInventoryInfo(),
                topicCarouselBlock.getIcon(), topicCarouselBlock.getRelatedTopicDoc().getUuid());
        // The block record is built before the final check so its own getDisplayContents(false)
        // decides whether enough contents remain; nothing is stored when fewer than 2 come back.
        TopicCarouselBlockRecord record1 = new TopicCarouselBlockRecord(bud, bid, cycleDisplayContents, config);
        if (ArrayUtils.size(record1.getDisplayContents(false)) < 2) {
            return;
        }
        String strJson = GsonUtils.instance().toJson(config);
        record.add(new BlockIndexRecord(blockType, bid, bud, null, null, channelId, seq, seq + baseSeq,
                0, cityId, strJson, updateTime, getLayoutGroup()));

        // Every cycle content is stored, not only those returned by getDisplayContents.
        cycleDisplayContents.forEach(contents ->
                dataRecords.add(new InfoFlowDataRecord(blockType, bud, GsonUtils.instance().toJson(contents))));
        blockRecordMap.put(bud, record1);
        infoFlowDocs.add(topicCarouselBlock.getRelatedTopicDoc());
    }

    /**
     * Needs at least 3 cards. Without initial stock data, the block is still indexed with an empty
     * data list so it shows an empty view, and stock and link checks are skipped. With stock data,
     * it needs 3 complete stock entries matched to cards and one valid redirection. When those
     * pass, every stock entry is stored as a data record.
     */
    @VisibleForTesting
    void applyFinanceItem(String blockType, @Nullable String bid, @Nullable String bud, @Nullable String info,
                          int seq, @NonNull List<BlockIndexRecord> record) {

        FinancialIndex financialIndex = GsonUtils.instance().fromJson(info, FinancialIndex.class);
        if (financialIndex == null) {
            Logger.i(TAG, "financialIndex is null, discard!");
            return;
        }

        List<CardInstance> cards = financialIndex.getCards();
        if (cards == null || cards.size() < 3) {
            Logger.i(TAG, "CardInstance num < 3, discard!");
            return;
        }

        // This branch adds an index record and a block record but no data records.
        if (financialIndex.getInitStockIndexData() == null) {
            Logger.i(TAG, "has valid CardInstance, data is null, add it to show empty view.");
            FinancialConfig config = new FinancialConfig(financialIndex.getStyle(), financialIndex.getCards(),
                    financialIndex.getDataReq(), financialIndex.getRefreshPolicies(),
                    financialIndex.getRedirections(), financialIndex.getDataProviderName(),
                    financialIndex.getInventoryInfo());
            String strJson = GsonUtils.instance().toJson(config);
            record.add(new BlockIndexRecord(blockType, bid, bud, null, null,
                    channelId, seq, seq + baseSeq, 0, cityId, strJson, updateTime, getLayoutGroup()));
            blockRecordMap.put(bud, new FinancialBlockRecord(bud, bid, new ArrayList<>(), config));
            return;
        }

        List<StockIndexData> initStockIndexData = financialIndex.getInitStockIndexData();
        if (initStockIndexData == null) {
            Logger.e(TAG, "applyFinanceItem, initStockIndexData is null");
            return;
        }

        // Both checks must pass; a failed link check discards the block even when the stock data
        // is complete.
        if (!isStockDataValid(initStockIndexData, cards) || !linksValid(financialIndex.getRedirections())) {
            Logger.i(TAG, "FINANCIAL info is not valid, discard!");
            return;
        }

        FinancialConfig config = new FinancialConfig(financialIndex.getStyle(), financialIndex.getCards(),
                financialIndex.getDataReq(), financialIndex.getRefreshPolicies(),
                financialIndex.getRedirections(), financialIndex.getDataProviderName(),
                financialIndex.getInventoryInfo());
        String strJson = GsonUtils.instance().toJson(config);
        record.add(new BlockIndexRecord(blockType, bid, bud, null, null,
                channelId, seq, seq + baseSeq, 0, cityId, strJson, updateTime, getLayoutGroup()));

        // Every stock entry is stored, including those that did not count toward the three valid
        // matches.
        initStockIndexData.forEach(stockData ->
                dataRecords.add(new InfoFlowDataRecord(blockType, bud, GsonUtils.instance().toJson(stockData))));
        blockRecordMap.put(bud, new FinancialBlockRecord(bud, bid, initStockIndexData, config));
    }

    /**
     * The index record uses the hot list's last update time rather than the batch timestamp. It is
     * added before the items are filtered, so it stays in the index even when no item survives and
     * no block record is stored.
     */
    void applyHotListItem(String blockType, @Nullable String bid, @Nullable String bud, @Nullable String info, int seq,
                          @NonNull List<BlockIndexRecord> record) {
        HotList hotList = GsonUtils.instance().fromJson(info, HotList.class);
        if (hotList == null || ListUtil.isEmpty(hotList.getCycleDisplayContents())) {
            Logger.i(TAG, "hotList data is null ");
            return;
        }

        HotListConfig config = new HotListConfig(hotList.getStyle(), hotList.getCards(),
                hotList.getDisplaySource(), hotList.getHotListSource(), hotList.getTrafficTraceInfo(),
                hotList.getInventoryInfo());
        String strJson = GsonUtils.instance().toJson(config);
        record.add(new BlockIndexRecord(blockType, bid, bud, null, null,
                channelId, seq, seq + baseSeq, 0, cityId, strJson, hotList.getLastUpdateTime(), getLayoutGroup()));

        List<TpZalneLix> cycleDisplayContents = hotList.getCycleDisplayContents();
        if (cycleDisplayContents == null) {
            blockRecordMap.put(bud, new HotListBlockRecord(bud, bid, new ArrayList<>(), config));
            return;
        }
        List<TpZalneLix> finalHotDataList = new ArrayList<>();
        // Accepted items go straight into dataRecords while the loop runs, in their original
        // order.
        cycleDisplayContents.forEach(data -> {
            if (data == null) {
                Logger.e(TAG, "hot data is null");
                return;
            }
            String type = data.getType();
            String title = data.getTitle();
            List<TpPageLink> pageLinks = data.getPageLinks();

            // An item is kept only if its type is "zalneLix", its title is non-empty and it has
            // page links.
            if (TextUtils.equals(type, "zalneLix") && !TextUtils.isEmpty(title)
                    && !ListUtil.isEmpty(pageLinks)) {
                dataRecords.add(new InfoFlowDataRecord(blockType, bud, GsonUtils.instance().toJson(data)));
                finalHotDataList.add(data);
                return;
            }
            Logger.w(TAG, "hot data is invalid type: " + type);
        });

        // The block record is stored only when at least one item passed.
        if (ListUtil.isEmpty(finalHotDataList)) {
            Logger.e(TAG, "finalHotDataList is empty");
            return;
        }
        blockRecordMap.put(bud, new HotListBlockRecord(bud, bid, finalHotDataList, config));
    }

    /**
     * Keys the navigation entries by ud, then walks the cards in order and keeps each entry whose
     * ud matches a card's content id and passes isNavigationDataValid. The block needs at least
     * one valid entry, and no fewer than the style's column count, which defaults to 0 when any
     * part of the style chain is null. Example: 4 columns with 3 valid entries drops the block.
     */
    @VisibleForTesting
    void applyNavigationItem(String blockType, @Nullable String bid, @Nullable String bud, @Nullable String info,
                             int seq, @NonNull List<BlockIndexRecord> record) {
        Navigation navBlock = GsonUtils.instance().fromJson(info, Navigation.class);
        if (navBlock == null || ListUtil.isEmpty(navBlock.getNavigationDataList())) {
            Logger.i(TAG, "Navigation data is null, discard!");
            return;
        }
        List<CardInstance> cards = navBlock.getCards();
        if (cards == null || ListUtil.isEmpty(cards)) {
            Logger.i(TAG, "Navigation cards is empty!");
            return;
        }

        List<NavigationData> validData = new ArrayList<>();
        // Data records are staged locally and reach the shared list only once the block is
        // accepted.
        List<InfoFlowDataRecord> dataRecordList = new ArrayList<>();
        List<NavigationData> navigationDataList = navBlock.getNavigationDataList();
        if (navigationDataList == null) {
            Logger.e(TAG, "applyNavigationItem, navigationDataList is null");
            return;
        }
        Map<String, NavigationData> navigationDataMap = new HashMap<>();
        navigationDataList.forEach(navigationData -> {
            if (navigationData == null || !StringUtils.isNotEmpty(navigationData.getUd())) {
                return;
            }
            // When two entries share a ud, the later one wins.
            navigationDataMap.put(navigationData.getUd(), navigationData);
        });

        int validDataCount = 0;
        for (CardInstance cardInstance : cards) {
            String contentId = cardInstance != null ? cardInstance.getContentId() : null;
            if (contentId == null || StringUtils.isEmpty(contentId)) {
                continue;
            }
            NavigationData navigationData = navigationDataMap.get(contentId);
            if (!isNavigationDataValid(navigationData)) {
                Logger.i(TAG, "Navigation item data is invalid, discard!");
                continue;
            }
            // The kept entries follow card order, and a card listed twice adds its entry twice.
            validData.add(navigationData);
            dataRecordList.add(new InfoFlowDataRecord(blockType, bud, GsonUtils.instance().toJson(navigationData)));
            validDataCount++;
        }

        int column = Optional.ofNullable(navBlock.getStyle()).map(LayoutStyle::getDisplay)
                .map(Display::getColumn).orElse(0);
        if (validDataCount <= 0 || validDataCount < column) {
            return;
        }

        NewBlockBaseConfig config = new NewBlockBaseConfig(navBlock.getStyle(),
                navBlock.getCards(), navBlock.getInventoryInfo());
        String strJson = GsonUtils.instance().toJson(config);
        record.add(new BlockIndexRecord(blockType, bid, bud, null, null, channelId,
                seq, seq + baseSeq, 0, cityId, strJson, updateTime, getLayoutGroup()));

        dataRecords.addAll(dataRecordList);
        blockRecordMap.put(bud, new NavigationBlockRecord(bud, bid, validData, config));
    }

    /**
     * The only requirement is a jump page. The index record is always added after that, and the
     * display contents are stored as they are, without checking each item; a null list stores an
     * empty block record.
     */
    @VisibleForTesting
    void applyTelegramItem(String blockType, @Nullable String bid, @Nullable String bud, @Nullable String info,
                           int seq, @NonNull List<BlockIndexRecord> record) {

        Telegram telegramBlock = GsonUtils.instance().fromJson(info, Telegram.class);
        if (telegramBlock == null || telegramBlock.getJumpPage() == null) {
            Logger.i(TAG, "Telegram jumpPage is null, discard!");
            return;
        }
        TelegramConfig config = new TelegramConfig(telegramBlock.getStyle(),
                telegramBlock.getCards(), telegramBlock.getDataReq(),
                telegramBlock.getRefreshPolicies(), telegramBlock.getJumpPage(),
                telegramBlock.getCount(), telegramBlock.getInventoryInfo());
        String strJson = GsonUtils.instance().toJson(config);
        record.add(new BlockIndexRecord(blockType, bid, bud, null, null,
                channelId, seq, seq + baseSeq, 0, cityId, strJson, updateTime, getLayoutGroup()));

        List<TelegramData> dataList = telegramBlock.getCycleDisplayContents();
        if (dataList == null) {
            blockRecordMap.put(bud, new TelegramBlockRecord(bud, bid, new ArrayList<>(), config));
            return;
        }
        dataList.forEach(data ->
                dataRecords.add(new InfoFlowDataRecord(blockType, bud, GsonUtils.instance().toJson(data))));

        blockRecordMap.put(bud, new TelegramBlockRecord(bud, bid, dataList, config));
    }

    /**
     * Returns the live set rather than a copy, and it is filled only once processData has run.
     */
    @NonNull
    public Set<String> getHorizontalSlideIds() {
        return horizontalSlideIds;
    }

    /**
     * Each block's records are appended before any sorting, so blocks contribute in input order
     * and the sort alone sets the final order.
     */
    public void processData() {
        for (BlockInstance block : origBlockInstances) {
            List<BlockIndexRecord> records = applyItem(block);
            if (records == null) {
                continue;
            }
            for (BlockIndexRecord record : records) {
                if (record == null) {
                    continue;
                }
                indexRecords.add(record);
            }
        }

        // Sorts by order seq, then card seq; for example, (103, 2) comes before (103, 5), which
        // comes before (104, 0). List.sort is stable, so equal pairs keep their insertion order.
        indexRecords.sort((record1, record2) -> {
            if (record1 == null || record2 == null) {
                return 0;
            }
            if (record1.getOrderSeq() == record2.getOrderSeq()) {
                return Integer.compare(record1.getCardSeq(), record2.getCardSeq());
            }
            return Integer.compare(record1.getOrderSeq(), record2.getOrderSeq());
        });

        // The filter runs after the sort so that "first" means the lowest order seq rather than
        // the first block in the input.
        int origSize = indexRecords.size();
        filterNonFirstWeatherItem(indexRecords);

        Logger.i(TAG, "processData, origData size: " + origSize + ", result size: "
                + indexRecords.size() + ", origBlockInstances size: " + origBlockInstances.size());
    }

    /**
     * A weather ("125") record survives only at index 0; every later one is removed through the
     * iterator. Example: [125, 101, 125] becomes [125, 101], and [101, 125] becomes [101]. The
     * related data records and block record map entries are left as they are.
     */
    @VisibleForTesting
    void filterNonFirstWeatherItem(@NonNull List<BlockIndexRecord> indexRecordList) {
        Iterator<BlockIndexRecord> iterator = indexRecordList.iterator();
        if (!iterator.hasNext()) {
            Logger.i(TAG, "indexRecords is less than one");
            return;
        }

        // skip first
        iterator.next();
        while (iterator.hasNext()) {
            BlockIndexRecord next = iterator.next();
            if (next == null) {
                continue;
            }
            if ("125".equals(next.getBlockType())) {
                iterator.remove();
            }
        }
    }
}

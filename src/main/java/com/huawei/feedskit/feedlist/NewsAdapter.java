/*
 * Backs one feed channel's RecyclerView. It loads the channel's block records through
 * NewsDataManager, maps each record to a view type and binds records to holders. It drives
 * pull-down refreshes and load-more through QueryInfoFlow, whose results come back to this same
 * instance as delegate callbacks. Database and network work runs on FeedsKitExecutors pools, and
 * the resulting lists are posted to the UI thread before changeData or refresh replaces the shown
 * data. Local-business channels keep a weather block at position 0, either a real one or a
 * placeholder inserted after loading. The channel id may be rewritten by the creation task and by
 * each refreshInternal, and ChannelManage's reentrancy guard taken there must be released after
 * each refresh attempt.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.CachedAdExceedShelfLifeHandler;
import com.huawei.feedskit.ad.ChannelAsyncAdDataHandler;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.ad.asyncad.schema.InventoryInfo;
import com.huawei.feedskit.ad.asyncad.utils.AsyncAdUtils;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.NewsDataManager;
import com.huawei.feedskit.block.config.CarouselConfig;
import com.huawei.feedskit.block.config.NewBlockBaseConfig;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.HorizontalSlideBlockRecord;
import com.huawei.feedskit.block.record.InfoFlowBlockRecord;
import com.huawei.feedskit.block.record.WeatherBlockRecord;
import com.huawei.feedskit.channels.citychangetip.LocalCityTipManager;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.configserver.utils.RefreshHistoryManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.CpCopyrightInfo;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.data.report.model.FeedsListRefreshData;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.ChannelUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.newslist.NewsRecyclerViewHolder;
import com.huawei.feedskit.feedlist.refresh.DownRefreshTipsHandler;
import com.huawei.feedskit.feedlist.refresh.RefreshAction;
import com.huawei.feedskit.feedlist.refresh.RefreshBaseSession;
import com.huawei.feedskit.feedlist.refresh.RefreshMode;
import com.huawei.feedskit.feedlist.refresh.RefreshPolicy;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.feedlist.refresh.RefreshTransferObj;
import com.huawei.feedskit.feedlist.refresh.RefreshTypeUtils;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.utils.VerticalPicUtils;
import com.huawei.feedskit.feedlist.view.FeedsCardViewHolderFactory;
import com.huawei.feedskit.feedlist.view.infoflow.ChangeCityDelegate;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.repository.QueryInfoFlow;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegate;
import com.huawei.feedskit.viewmodel.delegate.QueryInfoFlowDelegate;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.layout.refresh.api.OnLoadMoreListener;
import com.huawei.hicloud.widget.layout.refresh.api.OnRefreshListener;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Implements both layout refresh listeners and the QueryInfoFlowDelegate callbacks, so one
 * instance starts a query and also receives its outcome through onResponseSuccess, the error
 * callbacks and onQueryTaskComplete.
 */
public class NewsAdapter extends NewsAdapterWrapper<BaseBlockRecord<?, ?>> implements OnRefreshListener,
    OnLoadMoreListener, QueryInfoFlowDelegate, InfoFlowAdapterDelegate {

    private static final String TAG = "NewsAdapter";

    private static final int DEFAULT_DISPLAY_TYPE = 0;

    /**
     * Shared by every adapter instance in the process. It starts true and is cleared by the first
     * needRefresh call made with modifyFlag true, so only that first check can force the
     * cold-start homepage refresh when pullDownType is 1.
     */
    private static boolean sColdStartFlag = true;

    private final QueryInfoFlow mQueryInfoFlow;

    /**
     * Set once the creation task or a delete refresh has shown data. Until then an empty list
     * shows the loading state, as decided by setRefreshOrRefreshLoadingMode.
     */
    protected boolean mIsInit = false;

    protected @Nullable String mCpId;

    /**
     * Can be replaced through ChannelManage.getNewChannelId in the creation task and on every
     * refreshInternal, so it may differ from mChannelRecord's id. getOriginalChannelId keeps
     * returning the record's id.
     */
    protected String mChannelId;

    @Nullable
    protected NewsFeedCallback mOnNewsFeedCallback;

    /**
     * Last visible adapter position handed out by getItemShow. When the same position comes up
     * again, getItemShow returns null.
     */
    private int mLastVisiblePos;

    /**
     * Policy consulted for manual, automatic and reset decisions; the constructor creates it as a
     * RefreshBaseSession.
     */
    private final RefreshPolicy refreshPolicy;

    @NonNull
    private final List<Action0> onResumeCallbackList = new ArrayList<>();

    /**
     * One-shot listeners: onVisibilityChanged calls each of them once with the new visibility and
     * then empties the list.
     */
    @NonNull
    private final List<Action1<Integer>> onVisibleCallbackList = new ArrayList<>();

    /**
     * Display type stored per uuid by setSourceAndDeleteDisplayType. Every refresh that is not a
     * load-more clears it, so entries only cover the cards shown since the last top refresh.
     */
    private final Map<String, Integer> disPlayTypeMap = new HashMap<>();

    private boolean mIsInMultiWindowMode = false;

    @Nullable
    private View mRootContainerView;
    private String mChannelName;
    /**
     * City id the channel shows, seeded from the channel record. getCityId exposes it only for the
     * local business and only when it is non-empty.
     */
    @Nullable
    private String mCurrentShownCity;
    @NonNull
    protected final NativeNewsListLayout mNewsListLayout;
    @Nullable
    private final HeartFrameLayout mHeartFrameLayout;
    private boolean isTalkbackEnabled;
    @NonNull
    private final ChannelRecord mChannelRecord;
    /**
     * Business type of the channel. If the record gives none, the creation task looks it up by the
     * original channel id. The value local turns on the weather block, city ids in data keys and
     * the index offset in ad lookups.
     */
    @Nullable
    private String mBusiness;

    /**
     * Returns AsyncAdLoader.DEFAULT until setAsyncAdLoader installs a supplier. It is read through
     * getAsyncAdLoader on each use, so the current supplier decides which loader answers.
     */
    @NonNull
    private Supplier<AsyncAdLoader> adLoaderSupplier = () -> AsyncAdLoader.DEFAULT;

    /**
     * Filled by initAsyncAdLoader: onItemVisible feeds this list and onDataChanged feeds the next
     * one.
     */
    @NonNull
    private final List<BiConsumer<String, String>> itemVisibleConsumers = new ArrayList<>();

    @NonNull
    private final List<Consumer<Void>> dataChangedConsumers = new ArrayList<>();

    @NonNull
    private final FeedsCardViewHolderFactory viewHolderFactory;

    /**
     * Run once when the adapter becomes invisible or gone, then dropped.
     */
    @Nullable
    private Action0 carouselRefreshCallback;

    /**
     * Taken from the weather block holder's root view when that holder is created. It stays null
     * until then, so setChangeCityBtnVisibility does nothing before the banner exists.
     */
    @Nullable
    private ChangeCityDelegate changeCityDelegate;

    /**
     * Set by notifyRefreshStandByChannel for the default channel; syncSameChannelFromDB then skips
     * its reload.
     */
    private boolean firstChannelDBUpdated;

    /**
     * Set once insertFakeWeatherRecord has prepended a placeholder; isWeatherWidgetFirstItem then
     * reports false.
     */
    private boolean hasFakeWeatherWidget = false;

    NewsAdapter(Context context, @NonNull ChannelRecord channelRecord, String channelId,
        @NonNull NativeNewsListLayout newsListLayout,
        @Nullable HeartFrameLayout heartFrameLayout, boolean refreshOnCreate,
        @NonNull FeedsCardViewHolderFactory viewHolderFactory) {
        super(context);
        this.mChannelRecord = channelRecord;
        this.mNewsListLayout = newsListLayout;
        this.mHeartFrameLayout = heartFrameLayout;
        updateChannel(channelRecord, channelId);
        this.isTalkbackEnabled = AccessibilityUtil.isAccessibilityEnabled(context);

        Logger.d(TAG, " Initial cpId: " + mCpId + " channelId:" + mChannelId + ":"
            + mChannelName + ":" + mCurrentShownCity + ", byJumpOption:" + refreshOnCreate);
        refreshCursorAsyncOnCreate(refreshOnCreate);
        mQueryInfoFlow = new QueryInfoFlow(context, this);
        this.refreshPolicy = new RefreshBaseSession();
        this.viewHolderFactory = viewHolderFactory;
    }

    /**
     * Decides whether the query may drop the cached list. With pullDownType 1, only the policy's
     * canReset for this manual or automatic action counts. Any other type also needs
     * RefreshTimeUtils to allow clearing for this channel and city. refreshInternal additionally
     * refuses clearing for load-more.
     */
    private boolean checkIsInfoFlowCanCleared(int action, String channelId, @Nullable String cityId) {
        int pullDownType = FeedsKitServerConfigManager.getInstance().getPullDownType(channelId);
        boolean isInfoFlowCanCleared;
        if (pullDownType == 1) {
            isInfoFlowCanCleared = refreshPolicy.canReset(refreshPolicy.isManual(action));
        } else {
            isInfoFlowCanCleared = RefreshTimeUtils.isInfoFlowCanCleared(channelId, cityId)
                && refreshPolicy.canReset(refreshPolicy.isManual(action));
        }
        Logger.i(TAG, "checkIsInfoFlowCanCleared pullDownType "
            + pullDownType + ", isInfoFlowCanCleared " + isInfoFlowCanCleared);
        return isInfoFlowCanCleared;
    }

    @NonNull
    private NewsRecyclerViewViewHolder<BaseBlockRecord<?, ?>> createLocationCityBanner(@NonNull ViewGroup parent) {
        // Builds the holder for view type 119, the weather block of local channels; a separate
        // layout is used when the system font is at its largest scale.
        int layoutRes = FontUtil.isUsingSuperLargestSysFontScale()
            ? R.layout.feedskit_weather_widget_super_font_scale
            : R.layout.feedskit_weather_widget;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        NewsRecyclerViewHolder viewHolder = new NewsRecyclerViewHolder(view, this, 119);
        // The banner's root view doubles as the change-city delegate; ClassCastUtils.cast yields
        // null when the root does not implement it.
        changeCityDelegate = ClassCastUtils.cast(view, ChangeCityDelegate.class);

        // The button shows only in a local channel that has at least one city. needRefresh(false)
        // is the two-argument form with modifyFlag true, so this call also clears the shared
        // cold-start flag. The city banner is only checked when no refresh is due and data is
        // already present.
        if (!needShowChangeCityButton()) {
            setChangeCityBtnVisibility(false);
        } else {
            setChangeCityBtnVisibility(true);
            if (!needRefresh(false) && !ListUtil.isEmpty(mData)) {
                checkAndSetBanner();
            }
        }
        return viewHolder;
    }

    /**
     * Expands a horizontal-slide block into one CardInfo per child record, carrying the child's
     * position, refresh number and uuid (empty when null) and no ad data. A block of another
     * class, or one without children, yields an empty list rather than null, so callers can addAll
     * the result directly.
     */
    @NonNull
    private List<CardInfo> getAcCardInfoList(BaseBlockRecord<?, ?> baseBlockRecord) {
        HorizontalSlideBlockRecord slideVideoBlockRecord =
            ClassCastUtils.cast(baseBlockRecord, HorizontalSlideBlockRecord.class);
        if (slideVideoBlockRecord == null) {
            Logger.w(TAG, "slideVideoBlockRecord is null, return empty list");
            return new ArrayList<>();
        }
        List<InfoFlowRecord> infoFlowRecords = slideVideoBlockRecord.getData();
        if (infoFlowRecords == null || ArrayUtils.isEmpty(infoFlowRecords)) {
            Logger.w(TAG, "slideVideoBlockRecord data is empty");
            return new ArrayList<>();
        }
        return infoFlowRecords.stream()
            .map(record -> new CardInfo(record.getPosition(), record.getRefreshNum(),
                Optional.ofNullable(record.getUuid()).orElse(""), null))
            .collect(Collectors.toList());
    }

    /**
     * Builds the card list the async ad loader uses to place ads. It runs on a worker thread
     * because blocks whose InfoFlowRecord has not been loaded are looked up in the database. The
     * result has one entry per block, except AC blocks, which expand into their children. Null is
     * returned only when there is no data at all.
     */
    @WorkerThread
    @Nullable
    private List<CardInfo> getCardInfoList() {
        Logger.i(TAG, "getCardInfoList");
        List<BaseBlockRecord<?, ?>> baseBlockRecords = getData();
        if (baseBlockRecords == null || ListUtil.isEmpty(baseBlockRecords)) {
            Logger.e(TAG, "infoFlowRecords is null");
            return null;
        }

        List<CardInfo> list = new ArrayList<>();
        List<String> emptyRecordUds = new ArrayList<>();

        for (int index = 0; index < baseBlockRecords.size(); index++) {
            BaseBlockRecord<?, ?> baseBlockRecord = baseBlockRecords.get(index);
            InfoFlowRecord infoFlowRecord = baseBlockRecord.getInfoFlowRecord();
            CardInfo cardInfo;
            // For a block not yet inflated, position and refresh number are -1 placeholders and
            // the block ud stands in for the uuid, so the database pass below can match it.
            // Special block types keep the placeholders because they are not queried.
            if (infoFlowRecord == null) {
                cardInfo = new CardInfo(-1, -1,
                    Optional.ofNullable(baseBlockRecord.getBlockUd()).orElse(""), null);
                if (!InfoFlowUtils.isSpecialBlockType(baseBlockRecord)) {
                    emptyRecordUds.add(baseBlockRecord.getBlockUd());
                }
            } else {
                String ud = Optional.ofNullable(infoFlowRecord.getUuid()).orElse("");
                // An ad stub card passes its inventory to the loader as AsyncAdData. The index
                // given is the block's adapter index, which can differ from its place in the card
                // list once AC blocks have been expanded.
                if (InfoFlowUtils.isAdStubCard(infoFlowRecord)) {
                    Logger.i(TAG, "isAdStubCard ud : " + infoFlowRecord.getUuid()
                        + ", position : " + infoFlowRecord.getPosition());
                    InventoryInfo inventoryInfo = InventoryInfo.of(infoFlowRecord.getInventoryInfoObj());
                    AsyncAdData asyncAdData = new AsyncAdData(inventoryInfo, index, mChannelId,
                        infoFlowRecord.getCityId(),
                        infoFlowRecord.getTrafficTraceInfo(), infoFlowRecord.getRefreshNum());
                    cardInfo = new CardInfo(infoFlowRecord.getPosition(),
                        infoFlowRecord.getRefreshNum(), ud,
                        asyncAdData);
                } else if (InfoFlowUtils.isAcCard(baseBlockRecord)) {
                    list.addAll(getAcCardInfoList(baseBlockRecord));
                    continue;
                } else {
                    cardInfo = new CardInfo(infoFlowRecord.getPosition(),
                        infoFlowRecord.getRefreshNum(), ud, null);
                }
            }
            list.add(cardInfo);
        }

        if (ArrayUtils.isEmpty(emptyRecordUds)) {
            Logger.i(TAG, "emptyRecordUds is empty");
            return list;
        }

        Logger.i(TAG, "emptyRecordUds is not empty");
        // 将这些记录都取出来
        List<List<String>> partitionList = ArrayUtils.splitList(emptyRecordUds, 100);
        List<InfoFlowRecord> recordList = new ArrayList<>();
        partitionList.forEach(udList -> {
            List<InfoFlowRecord> infoFlowRecords = NewsFeedDatabase.instance().infoFlowDao().findListWithUds(udList);
            if (infoFlowRecords != null) {
                recordList.addAll(infoFlowRecords);
            }
        });

        if (ArrayUtils.isEmpty(recordList)) {
            Logger.i(TAG, "recordList is empty");
            return list;
        }

        // Keyed by uuid, so if two rows share a uuid the later one wins. Cards are matched by
        // their ud, which for placeholders is the block ud.
        Map<String, InfoFlowRecord> map = new HashMap<>();

        recordList.stream().filter(Objects::nonNull)
            .forEach(infoFlowRecord -> map.put(infoFlowRecord.getUuid(), infoFlowRecord));

        // The second pass fills in the placeholders. Cards without a database match keep -1.
        // Matched cards take the stored position and refresh number. Ad stubs get AsyncAdData
        // built with the card-list index i.
        for (int i = 0; i < list.size(); i++) {
            CardInfo cardInfo = list.get(i);
            if (cardInfo == null) {
                continue;
            }
            InfoFlowRecord infoFlowRecord = map.get(cardInfo.getUd());
            if (infoFlowRecord == null) {
                continue;
            }

            cardInfo.setPosition(infoFlowRecord.getPosition());
            if (InfoFlowUtils.isAdStubCard(infoFlowRecord)) {
                Logger.i(TAG, "isAdStubCard ud : " + infoFlowRecord.getUuid()
                    + ", position : " + infoFlowRecord.getPosition());
                InventoryInfo inventoryInfo = InventoryInfo.of(infoFlowRecord.getInventoryInfoObj());
                cardInfo.setAsyncAdData(new AsyncAdData(inventoryInfo, i, mChannelId,
                    infoFlowRecord.getCityId(),
                    infoFlowRecord.getTrafficTraceInfo(), infoFlowRecord.getRefreshNum()));
            }
            cardInfo.setPosition(infoFlowRecord.getPosition());
            cardInfo.setRefreshNum(infoFlowRecord.getRefreshNum());
        }
        return list;
    }

    /**
     * Adapter and data positions are the same here. A negative position is logged but still
     * returned, so callers must range-check the result, as getItemShow does.
     */
    private int getDataPosition(int position) {
        if (position < 0) {
            Logger.e(TAG, "onBindViewHolder: invalid position!");
        }
        return position;
    }

    /**
     * Tells whether the block at an adapter position is an ad slot. In the local business,
     * position 0 never counts, and later positions read list index position minus one; for
     * example, position 3 reads index 2. The block is inflated first so its config or record can
     * be read.
     */
    private boolean getItemIsAdPosition(@NonNull List<BaseBlockRecord<?, ?>> list, int position) {
        int index = position;
        if (StringUtils.equal("local", mBusiness)) {
            if (position == 0) {
                return false;
            }
            index -= 1;
        }
        if (index >= list.size() || position < 0) {
            return false;
        }
        BaseBlockRecord<?, ?> blockRecord = list.get(index);
        if (blockRecord == null) {
            return false;
        }

        NewsDataManager.getInstance()
            .inflateFromCursor(mChannelId, getCityId(), blockRecord);
        NewBlockBaseConfig config = ClassCastUtils
            .cast(blockRecord.getConfig(), NewBlockBaseConfig.class);
        // A block with a config decides through its inventory info, and carousel configs never
        // count. The block counts when slotType is 2 and slotId does not end in 02. A missing
        // inventory map or slotId gives false.
        if (config != null) {
            return Optional.of(config)
                 // 非carousel的图片组中广告占位的配置需要计入广告计数
                .filter(cfg -> !(cfg instanceof CarouselConfig))
                .map(NewBlockBaseConfig::getInventoryInfo)
                .filter(inventoryInfo -> TextUtils.equals("2", inventoryInfo.get("slotType")))
                .map(inventoryInfo -> inventoryInfo.get("slotId"))
                .map(slotId -> !slotId.endsWith("02"))
                .orElse(Boolean.FALSE);
        } else {
            // Without a block config, a record counts when its function id marks an ad position or
            // it is an anchor commercial. An uninflated record gives false.
            return Optional.ofNullable(blockRecord.getInfoFlowRecord())
                .map(infoFlowRecord -> InfoFlowRecordUtils.isAdPosition(infoFlowRecord.getFunctionId())
                    || infoFlowRecord.isAnchorCommercial())
                .orElse(Boolean.FALSE);
        }
    }

    /**
     * Returns the date of the first record whose recommend flag is not 0, skipping pinned cards
     * and uninflated blocks. If every record is pinned, the last pinned date is returned. If no
     * block has a record, the result is the string 0, not null.
     */
    @Nullable
    private String getLatestTime(@NonNull List<BaseBlockRecord<?, ?>> baseBlockRecords) {
        if (ArrayUtils.isEmpty(baseBlockRecords)) {
            return null;
        }

        long date = 0;

        for (BaseBlockRecord<?, ?> baseBlockRecord : baseBlockRecords) {
            InfoFlowRecord infoFlowRecord = baseBlockRecord.getInfoFlowRecord();
            if (infoFlowRecord == null) {
                continue;
            }
            String isTop = infoFlowRecord.getRecommend();
            date = infoFlowRecord.getDate();
            // 置顶卡跳过
            if ("0".equals(isTop)) {
                continue;
            }

            break;
        }
        return String.valueOf(date);
    }

    @Nullable
    private String getOldestTime(List<BaseBlockRecord<?, ?>> baseBlockRecords) {
        if (ArrayUtils.isEmpty(baseBlockRecords)) {
            return null;
        }
        InfoFlowRecord infoFlowRecord = null;
        for (int i = baseBlockRecords.size() - 1; i >= 0; i--) {
            final BaseBlockRecord<?, ?> baseBlockRecord = baseBlockRecords.get(i);
            if (baseBlockRecord instanceof InfoFlowBlockRecord) {
                infoFlowRecord = baseBlockRecord.getInfoFlowRecord();
                break;
            }
        }

        if (infoFlowRecord == null) {
            return null;
        }

        // For example, a last card dated 48 hours ago gives now minus 86400000 ms, while one dated
        // 2 hours ago keeps its own date.
        long infoFlowRecordDate = infoFlowRecord.getDate();
        // at most one day back
        return String.valueOf(StrictMath.max(infoFlowRecordDate, System.currentTimeMillis()
            - 86400000L));
    }

    /**
     * In load-more mode (001) it scans from the bottom for a pinned record (recommend 0); other
     * modes scan from the top for the first record with recommend 1. If nothing matches, the
     * record examined last is used: for 001 that is the first block's record, otherwise the last
     * block's. A null record there gives 0.
     */
    private int getOrderFlag(@NonNull List<BaseBlockRecord<?, ?>> baseBlockRecords, @NonNull String refreshMode) {
        if (ArrayUtils.isEmpty(baseBlockRecords)) {
            return 0;
        }
        InfoFlowRecord infoFlowRecord = null;
        if ("001".equals(refreshMode)) {
            int index = baseBlockRecords.size() - 1;
            while (index >= 0) {
                infoFlowRecord = baseBlockRecords.get(index).getInfoFlowRecord();
                if (infoFlowRecord != null && "0".equals(infoFlowRecord.getRecommend())) {
                    break;
                }
                index--;
            }
        } else {
            for (BaseBlockRecord<?, ?> baseBlockRecord : baseBlockRecords) {
                infoFlowRecord = baseBlockRecord.getInfoFlowRecord();
                if (infoFlowRecord == null) {
                    continue;
                }
                String isTop = infoFlowRecord.getRecommend();
                if ("1".equals(isTop)) {
                    break;
                }
            }
        }

        return infoFlowRecord != null ? infoFlowRecord.getOrderFlag() : 0;
    }

    /**
     * Only the local business sends a refresh city. While the adapter still uses the record's own
     * channel id, the stored location area id is sent. Once the id has been switched, the shown
     * city is sent, or null when it is empty.
     */
    @Nullable
    private String getRefreshCityId() {
        if (!StringUtils.equals(mBusiness, "local")) {
            return null;
        }
        String channelId = mChannelRecord.getChannelId();
        if (StringUtils.equals(mChannelId, Optional.ofNullable(channelId).orElse(null))) {
            return NewsFeedPreferenceManager.getInstance().getLocationAreaId();
        }
        if (StringUtils.isEmpty(mCurrentShownCity)) {
            return null;
        }
        return mCurrentShownCity;
    }

    /**
     * Maps a record to a view type. Positions at or beyond the item count skip the record fields
     * and leave cType and dType empty, so only the special-card checks can change the result from
     * 0. A null record within range returns -4, the same error value getItemViewType uses.
     */
    private int handleData(int position, @Nullable InfoFlowRecord infoFlowRecord, @Nullable String originBlockType) {
        int cursorCount = getItemCount();
        String cType = "";
        String dType = "";
        String topicType;
        String[] urlsString;
        String picUrls;
        String image;
        int sectionType;
        AcInfo acInfo;
        if (position < cursorCount) {
            // 为避免npe和错误的cType&displayType组合，进行null检查
            if (infoFlowRecord == null) {
                Logger.e(TAG, "info is null, position fail: " + position);
                return -4;
            }
            if (!TextUtils.isEmpty(originBlockType)) {
                infoFlowRecord.setBlockType(originBlockType);
            }
            cType = infoFlowRecord.getCardType();
            dType = infoFlowRecord.getDisplayType();
            topicType = infoFlowRecord.getTopicType();
            image = infoFlowRecord.getImage();
            picUrls = infoFlowRecord.getImageUrls();
            if (picUrls != null && !StringUtils.isEmpty(picUrls)) {
                urlsString = picUrls.split("\\|");
            } else {
                urlsString = new String[0];
            }
            sectionType = infoFlowRecord.getSectionType();
            acInfo = infoFlowRecord.getAcInfo();
            // When card type and display type do not form a supported pair, a plain news layout is
            // chosen from the images. No image and no url list gives 0, otherwise 1; no main image
            // with three or more urls gives 3. For example, an empty image with imageUrls a|b|c
            // splits into three entries, so dType becomes 3 and cType becomes news.
            boolean isDefaultType = isNeedUseDefaultType(dType, cType, topicType, sectionType, acInfo);
            if (isDefaultType) {
                Logger.d(TAG, "isDefaultType = true");
                String textOnly = String.valueOf(0);
                String pictureOnly = String.valueOf(1);
                String largePicture = String.valueOf(3);
                if (TextUtils.isEmpty(image) && TextUtils.isEmpty(picUrls)) {
                    dType = textOnly;
                } else {
                    dType = pictureOnly;
                }
                if (TextUtils.isEmpty(image) && urlsString.length >= 3) {
                    dType = largePicture;
                }
                cType = "news";
            }
        }

        // Special cards are checked before the display type and in this order, so the first match
        // wins. A carousel's first card picks 9001 or 9000 depending on whether the tile style is
        // active.
        boolean isPpsNative3DAd = InfoFlowUtils.isPpsNative3DAd(infoFlowRecord);
        if (isPpsNative3DAd) {
            Logger.i(TAG, "ad is CARD_TYPE_PPS_3D_AD");
            return 117;
        }
        boolean isAdStubCard = InfoFlowUtils.isAdStubCard(infoFlowRecord);
        if (isAdStubCard) {
            if (infoFlowRecord != null) {
                Logger.i(TAG, "adStudCard uuid is " + infoFlowRecord.getUuid());
            }
            return 115;
        }
        boolean isAcSheet = InfoFlowUtils.isNavigationCard(infoFlowRecord);
        if (isAcSheet) {
            return 120;
        }
        if (CarouselUtils.isFirstCard(infoFlowRecord)) {
            if (CarouselUtils.isTileStyle(mContext)) {
                return 9001;
            } else {
                return 9000;
            }
        }

        // 第一张卡是竖图卡
        if (VerticalPicUtils.isFirstVideoVerticalPicCard(infoFlowRecord)) {
            return 102;
        }

        // Old topics, timed news, jokes and pinned cards are settled by card type before the
        // display type is parsed.
        if ("old_topic".equals(cType) || "specific_time_news".equals(cType)) {
            return 100;
        }
        if ("joke".equals(cType)) {
            return 0;
        }
        if (InfoFlowUtils.isTop(infoFlowRecord)) {
            return -6;
        }
        // Other cases use dType as the view type, with remaps. An unparsable value gives 0. 21
        // becomes 101 for pre-version video data. 23 becomes 103 unless the AC display type is
        // 100. 32 splits into 321 for ads and 320 otherwise.
        int type = StringUtils.parseInt(dType, -3);
        if (type == -3) {
            return 0;
        } else if (type == 21) {
            if (infoFlowRecord != null && infoFlowRecord.isPreVersionVideoData()) {
                return 101;
            } else {
                return type;
            }
        } else if (type == 23) {
            String acDType = infoFlowRecord != null ? infoFlowRecord.getAcDType() : null;
            if (!"100".equals(acDType)) {
                return 103;
            }
        } else if (type == 32) {
            if (NewsAdUtils.isAdType(infoFlowRecord)) {
                return 321;
            } else {
                return 320;
            }
        }
        return type;
    }

    /**
     * Connects the async ad loader to the list. Visible items are reported only while the latest
     * swipe state is 1, and ad data returned for an item goes to a ChannelAsyncAdDataHandler. Each
     * data change rebuilds the card list on the database executor, because getCardInfoList may
     * query the database. Each call adds another pair of consumers.
     */
    private void initAsyncAdLoader() {
        itemVisibleConsumers.add((ud, title) -> {
            if (!isSwipingUp()) {
                Logger.d(TAG, "Ignore swiping up.");
                return;
            }
            Logger.i(TAG, "isSwipingUp : " + isSwipingUp());
            getAsyncAdLoader().itemShow(getChannelId(), ud, AsyncAdUtils.cutOffTag(title), AdContainerType.NEWS_LIST,
                (adUd, inventory) -> new ChannelAsyncAdDataHandler(this).dealAsyncAdData(inventory));
        });
        dataChangedConsumers.add(v -> {
            FeedsKitExecutors.instance().db().submit(() ->
                getAsyncAdLoader().updateCardInfoList(mChannelId,
                    Optional.ofNullable(getCardInfoList()).orElse(new ArrayList<>()), AdContainerType.NEWS_LIST));
        });
    }

    /**
     * Reads the database, so it runs inside the creation task on the db executor. For non-local
     * businesses the layout keeps its existing city count.
     */
    private void initCityNum() {
        if (!ChannelManage.isBusinessLocalChannel(mBusiness)) {
            return;
        }
        String originalId = getOriginalChannelId();
        int cityNum = NewsFeedDatabase.instance().localChannelDao().querySizeByChannelId(originalId);
        mNewsListLayout.setCityNum(cityNum);
    }

    /**
     * Changes the given list in place. For the local business with at least one block, a
     * placeholder weather block is put at index 0 unless the first block already has block type
     * 10, which doGetItemViewType shows as 119. An empty list stays empty. The loads in this class
     * call it before the list reaches the UI.
     */
    private void insertFakeWeatherRecord(@NonNull List<BaseBlockRecord<?, ?>> data) {
        if (!StringUtils.equals(mBusiness, "local")) {
            return;
        }
        if (data.size() < 1) {
            return;
        }
        BaseBlockRecord<?, ?> record = data.get(0);
        if (record == null || record.getBlockType() != 10) {
            data.add(0, WeatherBlockRecord.createFakeRecord());
            hasFakeWeatherWidget = true;
        }
    }

    /**
     * True when the record carries the given AC uuid and its section info marks it as the master
     * document. A null block or an uninflated record gives false.
     */
    private boolean isAcMasterCard(BaseBlockRecord<?, ?> baseBlockRecord, @Nullable String acUuid) {
        boolean isAcMaster = false;
        if (baseBlockRecord != null) {
            InfoFlowRecord infoFlowRecord = baseBlockRecord.getInfoFlowRecord();
            if (infoFlowRecord != null) {
                String uuid = infoFlowRecord.getAcUuid();
                String sectionInfo = infoFlowRecord.getSectionInfo();
                if (StringUtils.equals(acUuid, uuid)
                    && InfoFlowRecordUtils.isMasterDoc(sectionInfo)) {
                    isAcMaster = true;
                }
            }
        }
        return isAcMaster;
    }

    /**
     * True when dType cannot be used for this card type. Timed news, live streams and old topics
     * of type topic or focus always keep their own type. An unparsable dType, a null cType or an
     * unlisted cType forces the default. Listed card types keep dType only if the matching
     * InfoFlowUtils check accepts it.
     */
    private boolean isNeedUseDefaultType(@Nullable String dType, @Nullable String cType,
                                         @Nullable String topicType, int sectionType, @Nullable AcInfo acInfo) {
        if ("specific_time_news".equals(cType)) {
            return false;
        }
        if ("live_stream".equals(cType)) {
            return false;
        }
        if ("old_topic".equals(cType)
            && ("topic".equals(topicType)
            || "focus".equals(topicType))) {
            return false;
        }
        int type = StringUtils.parseInt(dType, -3);
        if (type == -3) {
            Logger.e(TAG, "illegal type: " + dType);
            return true;
        }
        if (cType == null) {
            Logger.e(TAG, "isNeedUseDefaultType, cType is null.");
            return true;
        }
        boolean isSpecDisplayType;
        switch (cType) {
            case "news":
                isSpecDisplayType = !InfoFlowUtils.isNewsCardDType(type, sectionType, acInfo);
                break;
            case "video_live":
                isSpecDisplayType = !InfoFlowUtils.isVideoLiveCardDType(type, acInfo);
                break;
            case "picture":
                isSpecDisplayType = !InfoFlowUtils.isPictureCardDType(type);
                break;
            case "picture_gallery":
                isSpecDisplayType = !InfoFlowUtils.isPicGalleryCardDType(type);
                break;
            case "ebook":
                isSpecDisplayType = !InfoFlowUtils.isEbookCardDType(type, acInfo);
                break;
            case "joke":
                isSpecDisplayType = !InfoFlowUtils.isJokeCardDType(type);
                break;
            case "topic":
                isSpecDisplayType = !InfoFlowUtils.isTopicCardDType(type, sectionType, acInfo);
                break;
            case "question_answer":
                isSpecDisplayType = !InfoFlowUtils.isQuestionAnswerDType(type, acInfo);
                break;
            case "cpad":
                isSpecDisplayType = !InfoFlowUtils.isAdCardDType(type);
                break;
            default:
                isSpecDisplayType = true;
                break;
        }
        return isSpecDisplayType;
    }

    /**
     * True only when the recycler view exists and its latest swiping state is 1.
     */
    private boolean isSwipingUp() {
        return Optional.of(mNewsListLayout)
            .map(NativeNewsListLayout::getRecyclerView)
            .filter(rv -> (rv.getLatestSwipingState() == 1))
            .isPresent();
    }

    /**
     * Only modes 007 and 008 qualify, and only while the report status is -1, the value
     * refreshInfoFlowData sets for home-triggered 003 refreshes.
     */
    private boolean needSetHomepageRefresh(String refreshMode) {
        if (!("007".equals(refreshMode)
            || "008".equals(refreshMode))) {
            return false;
        }
        return InfoFlowModuleReport.getInstance().getInfoFlowChannelRefreshStatus()
            == -1;
    }

    /**
     * Releases the channel's reentrancy guard first so a later refresh can start. It then closes
     * the refresh header after 250 ms on the UI thread without reporting success; it is called
     * from the network executor, so that UI work has to be posted.
     */
    private void noRefreshFinish(final String refreshMode) {
        ChannelManage.clearReentrant(mChannelId);
        ThreadUtils.postOnUiThreadDelayed(() -> {
            Logger.i(TAG, "Will cancelRefreshDirectly");
            mNewsListLayout.cancelRefreshDirectly(false, refreshMode);
        }, 250L);
        Logger.d(TAG, "Refresh condition not met. Refresh cancel.");
    }

    @Nullable
    private String oldestTimeBasedOnRefreshMode(@NonNull List<BaseBlockRecord<?, ?>> baseBlockRecords,
                                                String refreshMode) {
        // Only load-more (001) sends an oldest time. latestTimeBasedOnRefreshMode mirrors this and
        // sends a latest time for every other mode.
        if (!"001".equals(refreshMode)) {
            return null;
        }
        return getOldestTime(baseBlockRecords);
    }

    /**
     * Fires the no-content error only when nothing was cached and nothing is displayed; for
     * example, counts 0 and 0 fire it, while 0 and 5 do not.
     */
    private void processNoContent(int cachedCount, int displayCount) {
        if (cachedCount == 0 && displayCount == 0) {
            if (mOnNewsFeedCallback != null) {
                Logger.i(TAG, "onNoContent");
                mOnNewsFeedCallback.onNoContentError();
            }
        }
    }

    /**
     * Asks the policy about a requested refresh for this channel-and-city key. Result 1 zeroes the
     * page counters in refreshHistory and refreshes. Result 2 hands over to
     * DownRefreshTipsHandler, which may scroll the list, and skips the query. Result 3 skips it
     * silently. Any other value refreshes without a reset.
     */
    private boolean processRefreshPolicy(int action, RefreshHistory refreshHistory, String channelId) {
        String channelAndCityId = RefreshTimeUtils.generateKey(channelId, getCityId());
        int onRefreshRequestedResult = refreshPolicy.onRefreshRequested(refreshPolicy.isManual(action),
            channelAndCityId, channelId);
        Logger.i(TAG, "channelAndCityId = " + channelAndCityId
            + "; onRefreshRequested result = " + onRefreshRequestedResult);
        switch (onRefreshRequestedResult) {
            case 3:
                return false;
            case 1:
                resetRefreshHistory(refreshHistory);
                Logger.d(TAG, "Refresh is ready, prepare to refresh.");
                return true;
            case 2:
                DownRefreshTipsHandler.processRefreshInSession(action, refreshHistory,
                    channelId, mNewsListLayout::smoothMoveToPosition, getOriginalChannelId());
                return false;
            default:
                return true;
        }
    }

    private void refreshCursorAsyncOnCreate(boolean refreshOnCreate) {
        Logger.i(TAG, "enter refreshCursorAsyncOnCreate，channelId: "
                + mChannelId + ", byJumpOption:" + refreshOnCreate);
        FeedsKitExecutors.instance().db().submit(() -> {
            mChannelId = ChannelManage.getNewChannelId(mChannelId);
            if (StringUtils.isEmpty(mBusiness)) {
                mBusiness = ChannelManage.getBusiness(getOriginalChannelId());
            }

            initCityNum();
            List<BaseBlockRecord<?, ?>> data = getCurrentData();
            final String channelId = mChannelId;
            CachedAdExceedShelfLifeHandler.clearCachedAdExceedShelfLife(channelId, getCityId(), data);
            insertFakeWeatherRecord(data);
            CpCopyrightInfo cpCopyRightInfo = ChannelUtils.queryCpCopyRightByChannelId(getOriginalChannelId());
            mNewsListLayout.setCpCopyRightParam(cpCopyRightInfo.getTitle(), cpCopyRightInfo.getPowerBy());
            ThreadUtils.postOnUiThread(() -> {
                mNewsListLayout.updateBusiness(mBusiness);
                final List<BaseBlockRecord<?, ?>> cachedData = data;
                // When the id changed, the cached data is not shown. In that case, and when the
                // shown city differs from LocalCityManager's last local city, refresh type 13 is
                // set before the refresh attempt.
                boolean isLocalChannelAutoChange = false;
                if (!StringUtils.equals(channelId, this.mChannelId)) { // means from online to offline
                    Logger.i(TAG, "isLocalChannelAutoChange, from online to offline");
                    isLocalChannelAutoChange = true;
                } else {
                    Logger.i(TAG, "refreshCursorAsyncOnCreate recordCount: " + cachedData.size());
                    changeData(cachedData);
                    mNewsListLayout.updateViewWithContent(true);
                    mNewsListLayout.switchToRefreshState(4);
                    if (getCityId() != null && !StringUtils
                            .equals(getCityId(), LocalCityManager.instance().getLastLocalCityId())) {
                        isLocalChannelAutoChange = true;
                    }
                }
                setRefreshOrRefreshLoadingMode();

                // Set after setRefreshOrRefreshLoadingMode, so that call can still show the
                // loading state for an empty first load. Only the channel currently displayed
                // tries to refresh.
                mIsInit = true;

                if (isLocalChannelAutoChange) {
                    mNewsListLayout.setRefreshType(13);
                }
                // check need refresh
                if (mNewsListLayout.isCurrentChannelInfoFlow()) {
                    if (!tryRefreshOnCreate(refreshOnCreate)) { // not need refresh, switch to default state.
                        mNewsListLayout.switchToRefreshState(8);
                    }
                }
                mNewsListLayout.updateCpCopyRightView();
            });
        });
    }

    private void refreshInfoFlowData(@Nullable final String refreshMode, int refreshAction, int refreshType) {
        refreshInfoFlowData(refreshMode, false, refreshAction, refreshType);
    }

    /**
     * Entry point for every refresh and load-more. The UI-thread part picks up the latest channel
     * id, dismisses the local city tip on a manual refresh and takes the channel's reentrancy
     * guard. The policy check and the query run on the network executor. The guard is released by
     * noRefreshFinish or by onQueryTaskComplete.
     */
    @UiThread
    private void refreshInternal(@NonNull final String refreshMode, int refreshAction, int refreshType) {
        final String channelId = ChannelManage.getNewChannelId(mChannelId);
        this.mChannelId = channelId;
        final String channelName = mChannelName;
        final String cpId = mCpId;
        final String cityId = getCityId();
        Logger.i(TAG, "enter NewsAdapter:refreshInternal "
            + cityId + ":" + channelName + ":" + cpId + ":" + channelId
            + ":pullDownType "
            + FeedsKitServerConfigManager.getInstance().getPullDownType(channelId)
            + ":initRefreshResetType "
            + FeedsKitServerConfigManager.getInstance().getInitRefreshResetType(channelId)
            + ":initRefreshTime "
            + FeedsKitServerConfigManager.getInstance().getInitRefreshTime(channelId)
            + ":autoRefreshTime "
            + FeedsKitServerConfigManager.getInstance().getAutoRefreshTime(channelId)
            + ":refreshAction "
            + refreshAction);

        setRefreshOrRefreshLoadingMode();

        // If user manually refresh the channel, dismiss the local city tip immediately.
        if (ChannelManage.isBusinessLocalChannel(getBusiness()) && RefreshAction.isManual(refreshAction)) {
            Logger.i(TAG, "Manual refresh in local channel. Dismiss local city tip.");
            LocalCityTipManager.getInstance().dismiss(LocalCityTipManager.TipDismissPoint.MANUAL_REFRESH);
        }

        // tryReentrantRefresh fails while a query is already running for this channel. A load-more
        // arriving during a preload leaves the running preload's header alone; any other overlap
        // cancels this request's header at once.
        boolean reentrant = !ChannelManage.tryReentrantRefresh(channelId, refreshAction);
        if (reentrant) {
            int lastQueryTaskAction = ChannelManage.getRunningRefreshAction(channelId);
            Logger.w(TAG, "Query task is running, action: " + refreshAction +
                ", runningAction: " + lastQueryTaskAction);

            if (RefreshMode.isLoadMore(refreshMode) && RefreshAction.isPreloadAction(lastQueryTaskAction)) {
                return;
            }

            mNewsListLayout.cancelRefreshDirectly(false, refreshMode);
            return;
        }

        // A top refresh clears the display types stored for the previous cards; load-more keeps
        // them.
        if (!RefreshMode.isLoadMore(refreshMode)) {
            clearDisplayTypeMap();
        }

        final FeedsListRefreshData refreshData = new FeedsListRefreshData(channelId, System.currentTimeMillis());
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            final RefreshHistory refreshHistory = RefreshHistoryManager.getRefreshHistory(
                getOriginalChannelId(), refreshMode);

            // Load-more always queries, while other modes ask processRefreshPolicy. An empty list
            // forces a query whatever the policy says; for example, policy result 3 with no data
            // still refreshes.
            boolean needRefresh = RefreshMode.isLoadMore(refreshMode)
                || processRefreshPolicy(refreshAction, refreshHistory, channelId);
            // an empty list is always refreshed
            needRefresh |= ListUtil.isEmpty(mData);

            if (!needRefresh) {
                Logger.i(TAG, "processRefreshPolicy , no need do refresh.");
                noRefreshFinish(refreshMode);
                return;
            }
            int orderFlag = 0;
            String latestTime = null;
            String oldestTime = null;
            // Size, order flag and time bounds come from the list currently shown. With no data
            // they stay 0 and null and are passed to the query that way.
            final List<BaseBlockRecord<?, ?>> baseBlockRecords = getData();
            int size = 0;
            if (baseBlockRecords != null && !ArrayUtils.isEmpty(baseBlockRecords)) {
                size = baseBlockRecords.size();
                orderFlag = getOrderFlag(baseBlockRecords, refreshMode);
                latestTime = latestTimeBasedOnRefreshMode(baseBlockRecords, refreshMode);
                oldestTime = oldestTimeBasedOnRefreshMode(baseBlockRecords, refreshMode);
            }

            boolean isInfoFlowCanCleared = checkIsInfoFlowCanCleared(refreshAction, channelId, cityId);
            // Action 16, the action tryRefreshOnCreate uses when the adapter was opened through a
            // jump, asks the query to adjust ad positions.
            boolean adjustAdPosition = refreshAction == 16;
            int convertRefreshType = RefreshTypeUtils.convertRefreshType(refreshType, refreshAction);

            // The layout's refresh type is reset to -1, the value tryRefreshOnCreate treats as
            // unset and replaces with 6.
            mNewsListLayout.setRefreshType(-1);

            Logger.i(TAG, "refreshInternal action:" + refreshAction
                + ", adjustAdPosition:" + adjustAdPosition
                + ", refreshType:" + convertRefreshType);

            // The scene id in the report data separates load-more from other refreshes.
            if (RefreshMode.isLoadMore(refreshMode)) {
                refreshData.setSceneId("NCU0010");
            } else {
                refreshData.setSceneId("NCD0010");
            }

            // Clearing the cached list is passed as allowed only for refreshes that are not
            // load-more.
            mQueryInfoFlow.queryInfoFlow(mCurrentShownCity, refreshMode, channelId, channelName, cpId,
                cityId, refreshData, size, orderFlag, refreshHistory, adjustAdPosition,
                    isInfoFlowCanCleared && !RefreshMode.isLoadMore(refreshMode), latestTime,
                oldestTime, getRefreshCityId(), getOriginalChannelId(), convertRefreshType,
                getBusiness());
        });
    }

    @Nullable
    private String latestTimeBasedOnRefreshMode(@NonNull List<BaseBlockRecord<?, ?>> baseBlockRecords,
                                                String refreshMode) {
        if ("001".equals(refreshMode)) {
            return null;
        }
        return getLatestTime(baseBlockRecords);
    }

    private static void resetColdStartFlag() {
        sColdStartFlag = false;
    }

    /**
     * Zeroes all six counters of the history object in place. The same object goes on to
     * queryInfoFlow, so the query starts from page 0.
     */
    private void resetRefreshHistory(RefreshHistory refreshHistory) {
        refreshHistory.setSum(0);
        refreshHistory.setIndependentSum(0);
        refreshHistory.setPullDownToRefreshTimes(0);
        refreshHistory.setLoadMoreTimes(0);
        refreshHistory.setTryToRefreshTimes(0);
        refreshHistory.setPageNumber(0);
        Logger.i(TAG, "isInfoFlowCanCleared: true, set sum to 0");
    }

    /**
     * Requests the first refresh after creation. It uses action 16 when opened through a jump
     * option, otherwise 100. The mode is 007 on the default channel in home mode, otherwise 003.
     * The refresh type is the layout's, or 6 when that is -1. Returns false when the layout
     * declines, and the caller then switches to the idle state.
     */
    private boolean tryRefreshOnCreate(boolean refreshOnCreate) {
        boolean isCurrentPosition = true;
        Logger.i(TAG, "current item equals current position, byJumpOption:" + refreshOnCreate);
        int action = 100;
        if (refreshOnCreate) {
            action = 16;
        }
        int refreshType = mNewsListLayout.getRefreshType() == -1 ? 6 : mNewsListLayout.getRefreshType();
        if (mNewsListLayout.isDefaultChannelInfoHomeMode()) {
            Logger.i(TAG, "current home mode and first channel");
            isCurrentPosition &= mNewsListLayout.tryRefresh(
                    RefreshTransferObj.create(action, "007", refreshType));
        } else {
            isCurrentPosition &= mNewsListLayout.tryRefresh(
                    RefreshTransferObj.create(action, "003", refreshType));
        }
        return isCurrentPosition;
    }

    @Override
    public void addOnResumeCallback(@NonNull Action0 onResumeCallback) {
        onResumeCallbackList.add(onResumeCallback);
    }

    public void addOnScrollStateChanged(@Nullable ScrollStateChangeListener changeListener) {
        Optional.of(mNewsListLayout).ifPresent(layout -> layout.addOnScrollStateChanged(changeListener));
    }

    @Override
    public void addOnVisibleCallback(Action1<Integer> onVisibleCallback) {
        onVisibleCallbackList.add(onVisibleCallback);
    }

    @Override
    public boolean canShowSearchWord(@Nullable String id) {
        return mNewsListLayout.canShowSearchWord(id);
    }

    /**
     * Shows the change-city tip at most once per stored flag. It needs needShowLocatedCityBanner,
     * a known city name and the per-channel flag (the pair's second value) to be true. After
     * showing, the pair is saved with the located city id and false, so later calls return false
     * until the flag is set again.
     */
    public boolean checkAndSetBanner() {
        Logger.i(TAG, "checkAndSetBanner");
        if (!needShowLocatedCityBanner()) {
            return false;
        }
        String currentCityName = LocalCityManager.instance().getCurrentCityNameByChannelId(getOriginalChannelId());
        if (StringUtils.isEmpty(currentCityName)) {
            Logger.e(TAG, "checkAndSetBanner error: needShowCityBanner but no city Name.");
            return false;
        }
        boolean needShowBaner = Optional.ofNullable(LocalCityManager.instance()
            .getLocationInfoByChannelId(getOriginalChannelId())).map(pair -> pair.second).orElse(false);
        Logger.i(TAG, "showCityChangedBanner needShowBaner:" + needShowBaner);
        if (needShowBaner) {
            LocalCityTipManager.getInstance().show(ResUtils
                .getString(mContext, R.string.feedskit_change_city_hint, currentCityName));
            String cityLocated = LocalCityManager.instance().getCurrentCityIdByChannelId(getOriginalChannelId());
            LocalCityManager.instance().saveLocationInfoByChannelId(getOriginalChannelId(),
                new Pair<>(cityLocated, false));
            return true;
        }
        return false;
    }

    /**
     * Need hide sticky card when back.
     */
    @Override
    public void checkBackNeedHideSticky(int position, boolean feedMode) {
        mNewsListLayout.checkBackHideStickyCard(position, feedMode);
    }

    public void clearDisplayTypeMap() {
        disPlayTypeMap.clear();
    }

    @Override
    public void clearLastSearchWordInfo(@Nullable String channel) {
        mNewsListLayout.clearLastSearchWordInfo(channel);
    }

    /**
     * Builds the key from mCurrentShownCity directly rather than getCityId, so the record's city
     * is used whatever the business.
     */
    public void clearRefreshTime() {
        String key = RefreshTimeUtils.generateKey(mChannelId, mCurrentShownCity);
        RefreshTimeUtils.clearChannelTime(key);
    }

    /**
     * Block types 1, 2, 3, 4, 8, 9 and 10 map to fixed view types without loading their record.
     * Other blocks are inflated from the data manager first, because handleData reads their
     * InfoFlowRecord. A missing item gives -4.
     */
    protected int doGetItemViewType(int position) {
        BaseBlockRecord<?, ?> cursor = (BaseBlockRecord<?, ?>) getItem(position);
        if (cursor == null) {
            Logger.e(TAG, "null cursor adapter!");
            return -4;
        }

        if (cursor.getBlockType() == 1) {
            return 108;
        } else if (cursor.getBlockType() == 2) {
            return 109;
        } else if (cursor.getBlockType() == 3) {
            return 110;
        } else if (cursor.getBlockType() == 4) {
            return 111;
        } else if (cursor.getBlockType() == 8) {
            return 116;
        } else if (cursor.getBlockType() == 9) {
            return 118;
        } else if (cursor.getBlockType() == 10) {
            return 119;
        }

        NewsDataManager.getInstance().inflateFromCursor(mChannelId, getCityId(), cursor);
        InfoFlowRecord infoFlowRecord = cursor.getInfoFlowRecord();
        String originBlockType = cursor.getOriginBlockType();
        return handleData(position, infoFlowRecord, originBlockType);
    }

    @Override
    public void enterCityManagement() {
        mNewsListLayout.enterCityManagement();
    }

    /**
     * find the first card is an ad card in limit card
     *
     * @param maxFindCount count of cards that will be detected
     * @return the position of an ad card
     */
    int findFirstAdPosition(int maxFindCount) {
        // The scan length is clamped to the item count: 0 or less scans all items, and 50 with 30
        // items scans 30. The result is 0 both when the first ad is at 0 and when no ad is found.
        List<BaseBlockRecord<?, ?>> infoFlowRecords = getData();
        if (infoFlowRecords == null || ArrayUtils.isEmpty(infoFlowRecords)) {
            return 0;
        }

        int cardCount = maxFindCount;
        if (maxFindCount <= 0) {
            cardCount = getItemCount();
        } else if (maxFindCount > this.getItemCount()) {
            cardCount = this.getItemCount();
        }

        for (int index = 0; index < cardCount; index++) {
            if (getItemIsAdPosition(infoFlowRecords, index)) {
                Logger.i(TAG, "findFirstAdPosition " + index);
                return index;
            }
        }
        return 0;
    }

    @Override
    public int getAcMasterCardPosition(@Nullable String acUuid, int acSuppleCardPosition) {
        // Walks backward from the supplement card's position down to index 1, looking for the
        // master card of the same AC group; index 0 is never checked. Each block is inflated
        // before its record is read. Returns -1 for empty data, an out-of-range start or no match.
        List<BaseBlockRecord<?, ?>> infoFlowRecords = getData();
        if (infoFlowRecords == null || ArrayUtils.isEmpty(infoFlowRecords)) {
            return -1;
        }
        if (acSuppleCardPosition >= infoFlowRecords.size()) {
            return -1;
        }
        for (int index = acSuppleCardPosition; index > 0; index--) {
            BaseBlockRecord<?, ?> baseBlockRecord = (BaseBlockRecord<?, ?>) getItem(index);
            if (baseBlockRecord == null) {
                continue;
            }
            NewsDataManager.getInstance()
                .inflateFromCursor(mChannelId, getCityId(), baseBlockRecord);
            if (isAcMasterCard(baseBlockRecord, acUuid)) {
                Logger.i(TAG, "getAcMasterCardPosition " + index);
                return index;
            }
        }
        return -1;
    }

    @NonNull
    public AsyncAdLoader getAsyncAdLoader() {
        return adLoaderSupplier.get();
    }

    @Override
    @Nullable
    public String getBusiness() {
        return mBusiness;
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public String getChannelName() {
        return mChannelName;
    }

    @Override
    public int getChannelPosition() {
        return mNewsListLayout.getChannelPosition();
    }

    @NonNull
    public ChannelRecord getChannelRecord() {
        return mChannelRecord;
    }

    /**
     * Non-null only for the local business with a non-empty shown city. It is the city part of the
     * data-manager keys, so other businesses use a single list per channel.
     */
    @Nullable
    public final String getCityId() {
        if (!StringUtils.equals(mBusiness, "local")) {
            return null;
        }
        if (StringUtils.isEmpty(mCurrentShownCity)) {
            return null;
        }
        return mCurrentShownCity;
    }

    @Override
    @Nullable
    public String getCpId() {
        return mCpId;
    }

    @NonNull
    public List<BaseBlockRecord<?, ?>> getCurrentData() {
        String cityId = getCityId();
        // Reads the channel's blocks for the current id and city. Callers add the weather
        // placeholder themselves before showing the list.
        return NewsDataManager.getInstance().loadData(mChannelId, cityId);
    }

    @Override
    public String getExDocListStr() {
        return mNewsListLayout.getExDocListStr();
    }

    public int getFixedItemCount() {
        // One fixed item, the weather block, in local channels; zero otherwise.
        return ChannelManage.isBusinessLocalChannel(mBusiness) ? 1 : 0;
    }

    @Override
    @Nullable
    public HeartFrameLayout getHeartFrameLayout() {
        return mHeartFrameLayout;
    }

    @Override
    public boolean getIsInMultiWindowMode() {
        return mIsInMultiWindowMode;
    }

    @Override
    public boolean getIsVideoChannel() {
        return ChannelManage.isVideoChannel(mBusiness);
    }

    @Override
    public boolean getItemIsTop(int position) {
        List<BaseBlockRecord<?, ?>> baseBlockRecords = getData();
        if (baseBlockRecords == null) {
            return false;
        }

        BaseBlockRecord<?, ?> baseBlockRecord = (BaseBlockRecord<?, ?>) getItem(position);
        if (baseBlockRecord == null) {
            return false;
        }

        // Pinned means recommend is 0; the block is inflated first so its record can be read.
        NewsDataManager.getInstance()
            .inflateFromCursor(mChannelId, getCityId(), baseBlockRecord);
        boolean isTop = false;
        InfoFlowRecord infoFlowRecord = baseBlockRecord.getInfoFlowRecord();
        if (infoFlowRecord != null) {
            isTop = TextUtils.equals("0", infoFlowRecord.getRecommend());
        }

        return isTop;
    }

    /**
     * 获取可见卡片
     *
     * @return the last visible record
     */
    @Nullable
    public BaseBlockRecord<?, ?> getItemShow() {
        // Returns the block at the last visible position only when the latest swipe state is 1,
        // the layout manager is linear and the position changed since the last call. The position
        // is remembered only when a block is returned. For example, two calls with the last
        // visible item at 7 give the block and then null.
        NewsRecyclerView recyclerView = mNewsListLayout.getRecyclerView();
        if (recyclerView == null) {
            return null;
        }
        if (recyclerView.getLatestSwipingState() != 1) {
            return null;
        }

        List<BaseBlockRecord<?, ?>> baseBlockRecords = getData();
        if (baseBlockRecords == null || ListUtil.isEmpty(baseBlockRecords)) {
            return null;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int lastPos = linearLayoutManager.findLastVisibleItemPosition();
        if (lastPos == mLastVisiblePos) {
            return null;
        }

        int position = getDataPosition(lastPos);
        if (position < 0 || position >= baseBlockRecords.size()) {
            Logger.i(TAG, "lastVisiblePos is invalid");
            return null;
        }
        BaseBlockRecord<?, ?> infoFlowRecord = baseBlockRecords.get(position);
        mLastVisiblePos = lastPos;
        return infoFlowRecord;
    }

    @Override
    public int getItemViewType(int position) {
        // -4 is reported while no data list exists yet, matching the missing-item value of
        // doGetItemViewType.
        if (getData() == null) {
            Logger.e(TAG, "getItemViewType cursorAdapter is null!");
            return -4;
        }
        return doGetItemViewType(position);
    }

    @Override
    public int getNewsListLayoutHeight() {
        return mNewsListLayout.getHeight();
    }

    @Override
    @Nullable
    public NewsFeedCallback getOnNewsFeedCallback() {
        return mOnNewsFeedCallback;
    }

    @NonNull
    public String getOriginalChannelId() {
        return Optional.of(mChannelRecord)
            .map(ChannelRecord::getChannelId)
            .orElse("");
    }

    @Override
    @Nullable
    public View getRootContainerView() {
        return mRootContainerView;
    }

    @Override
    public int getSourceAndDeleteDisplayType(@Nullable String uuid) {
        // Uuids never stored, or cleared by a top refresh, read as 0.
        int displayType = Optional.of(disPlayTypeMap)
            .map(typeMap -> typeMap.get(uuid)).orElse(0);
        return displayType;
    }

    @Override
    public boolean isCurrentInfoFlowDisplaying() {
        return mNewsListLayout.isCurrentChannelInfoFlow();
    }

    boolean isCursorNull() {
        return getData() == null;
    }

    @Override
    public boolean isHeaderRefreshing() {
        return mNewsListLayout.isHeaderRefreshing();
    }

    public boolean isInit() {
        return mIsInit;
    }

    @Override
    public boolean isLandscapeUnderVideoChannel() {
        return getIsVideoChannel() && OrientationUtil.isLandscapeOrPadDevice();
    }

    public boolean isWeatherWidgetFirstItem() {
        // True only for a real weather block at position 0 in a local channel; once a placeholder
        // has been inserted it reports false.
        return ChannelManage.isBusinessLocalChannel(mBusiness) && !hasFakeWeatherWidget && doGetItemViewType(0)
            == 119;
    }

    public boolean needRefresh(boolean isHomepageRefresh) {
        // Passes modifyFlag true, so this form clears the shared cold-start flag.
        return needRefresh(isHomepageRefresh, true);
    }

    public boolean needShowChangeCityButton() {
        return ChannelManage.isBusinessLocalChannel(mBusiness) && mNewsListLayout.getCityNum() > 0;
    }

    public boolean needShowLocatedCityBanner() {
        // Checks in order that this channel is showing, that a located city exists and differs
        // from the shown city, and that the channel's located city, its name and the record's city
        // id allow a banner.
        if (!mNewsListLayout.isCurrentChannelInfoFlow()) {
            return false;
        }
        String cityId = LocalCityManager.instance().getCurrentCityId();
        if (StringUtils.isEmpty(cityId) || StringUtils.equal(cityId, mCurrentShownCity)) {
            Logger.i(TAG, "needShowLocatedCityBanner " + StringUtils.isEmpty(cityId) + ":" + mCurrentShownCity);
            return false;
        }
        String cityLocated = LocalCityManager.instance().getCurrentCityIdByChannelId(getOriginalChannelId());
        // For city type 2 with no per-channel located city, the banner is refused. The generic
        // city-changed tip may be shown instead, after which its stored flag is saved as false.
        if (mChannelRecord.getCityType() == 2
            && StringUtils.isEmpty(cityLocated)) {
            boolean needShowBanner = Optional.ofNullable(LocalCityManager.instance()
                .getLocationInfoByChannelId(getOriginalChannelId())).map(pair -> pair.second).orElse(false);
            Logger.i(TAG, "showCityChangedBanner needShowBaner:" + needShowBanner);
            if (needShowBanner) {
                LocalCityTipManager.getInstance().show(ResUtils
                    .getString(mContext, R.string.feedskit_city_changed_hint));
                LocalCityManager.instance().saveLocationInfoByChannelId(getOriginalChannelId(),
                        new Pair<>(cityLocated, false));
            }
            return false;
        }
        String currentCityName = LocalCityManager.instance().getCurrentCityNameByChannelId(getOriginalChannelId());
        if (StringUtils.isEmpty(currentCityName)) {
            Logger.e(TAG, "needShowLocatedCityBanner error: City is located but no city Name.");
            return false;
        }
        if (StringUtils.equals(currentCityName, mChannelRecord.getCityName())) {
            Logger.i(TAG, "cityName from location manager equals channel!");
            return false;
        }
        if (StringUtils.isEmpty(mChannelRecord.getCityId())) {
            Logger.i(TAG, "needShowLocatedCityBanner no city in channelRecord. cannot show banner");
            return false;
        }
        return true;
    }

    public void notifyRefreshStandByChannel() {
        // Only the adapter at the default channel position sends message 3016 with its channel id.
        // It also marks itself updated, so syncSameChannelFromDB skips its reload.
        if (mNewsListLayout.getChannelPos() != ChannelManage.getDefaultChannelPos()) {
            return;
        }
        firstChannelDBUpdated = true;
        NewsDispatcher.instance().send(3016, mChannelId);
    }

    public void notifySourceRecordChange(@NonNull final SourceRecord sourceRecord) {
        Logger.i(TAG, "notifySourceRecordChange");
        // The data manager applies the source change and the list is reloaded on the db executor;
        // the data swap then happens on the UI thread.
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsDataManager.getInstance().processSourceRecordChange(sourceRecord);
            List<BaseBlockRecord<?, ?>> data = getCurrentData();
            insertFakeWeatherRecord(data);
            ThreadUtils.postOnUiThread(() -> changeData(data));
        });
    }

    @Override
    public void onChannelOffline(String refreshMode, int offlineType) {
        Logger.i(TAG, "onChannelOffline: " + refreshMode + "; offlineType: "
            + offlineType);
        // Shows whatever is cached, marked as not loaded, before the layout ends the refresh with
        // the offline type. onCityOffline does the same with type 2.
        postRefresh(false);
        mNewsListLayout.finishRefreshWithOffline(refreshMode, offlineType);
    }

    @Override
    public void onCityOffline(String refreshMode) {
        Logger.i(TAG, "onCityOffline: " + refreshMode);
        postRefresh(false);
        mNewsListLayout.finishRefreshWithOffline(refreshMode, 2);
    }

    @Override
    public void onCpCopyRightUpdate(@Nullable CpCopyrightInfo cpCopyRight) {
        Logger.i(TAG, "onCpCopyRightUpdate");
        String cpTitle = cpCopyRight == null ? "" : cpCopyRight.getTitle();
        String cpPowerBy = cpCopyRight == null ? "" : cpCopyRight.getPowerBy();
        Logger.d(TAG, "cpid data. mChannelId:" + mChannelId + " mCpid:" + mCpId);
        final String channelId = this.mChannelId;
        mNewsListLayout.setCpCopyRightParam(cpTitle, cpPowerBy);
        CpCopyrightInfo dbCpCopyRightInfo = ChannelUtils.queryCpCopyRightByChannelId(channelId);
        String dbCpTitle = dbCpCopyRightInfo.getTitle();
        String dbCpPowerBy = dbCpCopyRightInfo.getPowerBy();
        Logger.d(TAG, "cpCopyRight data, cpTitle: " + dbCpTitle + " cpPowerBy:" + dbCpPowerBy);
        if (StringUtils.equal(dbCpTitle, cpTitle) && StringUtils.equal(dbCpPowerBy, cpPowerBy)) {
            Logger.d(TAG, "cpCopyRight from server is the same as from db, skip update db.");
            return;
        }
        NewsFeedDatabase.instance().channelDao().updateCpCopyRight(channelId, cpTitle, cpPowerBy);
    }

    @Override
    public void onCpIdUpdate(String cpidFromServer) {
        Logger.i(TAG, "onCpIdUpdate: " + cpidFromServer);
        this.mCpId = cpidFromServer;
    }

    @Override
    protected void onDataChanged() {
        // Runs each consumer registered by initAsyncAdLoader; with no loader installed the list is
        // empty and nothing happens.
        dataChangedConsumers.forEach(c -> c.accept(null));
    }

    /**
     * Passes a visible item to the registered item visible consumers.
     *
     * @param ud uniqueId
     * @param title title
     */
    public void onItemVisible(String ud, String title) {
        itemVisibleConsumers.forEach(c -> c.accept(ud, title));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A tap on the abnormal footer marks this load-more with refresh type 11 and clears the
        // footer flag, so only that one request carries it. Other load-mores pass -1. Action 8 is
        // used either way.
        int refreshType = -1;
        if (refreshLayout instanceof NewsFeedRefreshLayout) {
            NewsFeedRefreshLayout newsFeedRefreshLayout = (NewsFeedRefreshLayout) refreshLayout;
            if (newsFeedRefreshLayout.isClickAbnormalFooter()) {
                refreshType = 11;
                newsFeedRefreshLayout.setClickAbnormalFooter(false);
            }
        }
        refreshLoadMoreMode(8, refreshType);
    }

    @Override
    public void onQueryTaskComplete(String refreshMode, int cachedCount, int displayCount) {
        // Ends a query. If the running action was a preload, the header closes after 250 ms and is
        // marked successful when cards are displayed. The running action is read before the
        // reentrancy guard is released.
        if (RefreshAction.isPreloadAction(ChannelManage.getRunningRefreshAction(mChannelId))) {
            ThreadUtils.postOnUiThreadDelayed(() -> {
                Logger.i(TAG, "cancelRefreshDirectly on onQueryTaskComplete");
                mNewsListLayout.cancelRefreshDirectly(displayCount > 0, refreshMode);
            }, 250L);
        }
        ChannelManage.clearReentrant(mChannelId);
        processNoContent(cachedCount, displayCount);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, @Nullable Object tag) {
        // A refused refresh closes the header in mode 007 at once. Otherwise a RefreshTransferObj
        // tag supplies action, mode and type. A pull without one uses action 6, no mode (later
        // 003) and type -1. The inventory cache is cleared on each accepted refresh, and
        // onRefreshManually fires only for action 6.
        if (mOnNewsFeedCallback != null && !mOnNewsFeedCallback.canRefreshNewsfeed()) {
            Logger.i(TAG, "onRefresh, can not Refresh Newsfeed");
            mNewsListLayout.cancelRefreshDirectly(false, "007");
            return;
        }

        RefreshTransferObj obj = tag instanceof RefreshTransferObj ? (RefreshTransferObj) tag : null;
        int action = obj == null ? 6 : obj.getAction();
        refreshInfoFlowData(obj == null ? null : obj.getMode(), action,
                obj == null ? -1 : obj.getRefreshType());

        mNewsListLayout.getInventoryCacheManager().clearCache();

        if (action == 6 && mOnNewsFeedCallback != null) {
            mOnNewsFeedCallback.onRefreshManually();
        }
        mNewsListLayout.updateClickReplaceConfig();
    }

    @Override
    public void onResponseNoDataSuccess(@NonNull String refreshMode) {
        Logger.w(TAG, "onResponseNoDataSuccess: No Result from Server");
        mNewsListLayout.finishRefresh(null, refreshMode,
            new RefreshResult(RefreshResultState.NO_DATA_SUCCESS, 0));
    }

    @Override
    public void onResponseSuccess(FeedsListRefreshData reportData,
        @NonNull String refreshMode, int cacheCount, int displayCount,
            List<BaseBlockRecord<?, ?>> requestBlockData) {
        Logger.i(TAG, "onResponseSuccess: " + refreshMode + ", displayCount: " + displayCount);
        // With TalkBack on, a load-more passes a range to changeData that starts one before the
        // cached count; for example, 20 cached and 10 displayed give start 19 and count 10. Other
        // cases reload the whole list. A response flagged empty sends null report data to the
        // layout.
        if (isTalkbackEnabled && "001".equals(refreshMode)) {
            int from = 0;
            if (cacheCount > 0) {
                from = cacheCount - 1;
            }
            postRefresh(true, from, displayCount);
        } else {
            postRefresh(true);
        }

        RefreshResultState refreshResultState = displayCount == 0
            ? RefreshResultState.NO_DATA_SUCCESS : RefreshResultState.SUCCESS;
        FeedsListRefreshData data = reportData.isEmptyResponse() ? null : reportData;
        mNewsListLayout.finishRefresh(data, refreshMode,
            new RefreshResult(refreshResultState, displayCount));
    }

    @Override
    public void onResponseWithCodeError(@NonNull String refreshMode) {
        Logger.i(TAG, "onResponseWithCodeError: " + refreshMode);
        mNewsListLayout.finishRefreshWithCodeError(refreshMode);
    }

    @Override
    public void onResponseWithInternalError(@NonNull String refreshMode, boolean loadSuccess,
                                            String channelId, @Nullable String cityId) {
        Logger.i(TAG, "onResponseWithInternalError: " + refreshMode
            + ", loadSuccess: " + loadSuccess);
        // Partly loaded data is shown before the layout reports the internal error.
        if (loadSuccess) {
            postRefresh(true);
        }
        mNewsListLayout.finishRefreshWithInternalError(refreshMode);
    }

    public void onResume() {
        Logger.i(TAG, "onResume channelId = " + mChannelId + " resumeSize = " + onResumeCallbackList.size());
        // Resume callbacks stay registered until removed, unlike the one-shot visibility
        // callbacks.
        for (Action0 action : onResumeCallbackList) {
            action.call();
        }
    }

    public void onVisibilityChanged(int visibility) {
        Logger.i(TAG, "onVisibilityChanged channelId = " + mChannelId + " visibility = " + visibility);

        // Invisible and gone both run the carousel refresh callback once and drop it. Visibility
        // callbacks run once for any visibility, including visible.
        if ((visibility == View.INVISIBLE) || (visibility == View.GONE)) {
            Optional.ofNullable(carouselRefreshCallback).ifPresent(Action0::call);
            carouselRefreshCallback = null;
        }

        for (Action1<Integer> action : onVisibleCallbackList) {
            action.call(visibility);
        }
        onVisibleCallbackList.clear();
    }

    protected void postRefresh(boolean loadSuccess) {
        postRefresh(loadSuccess, -1, -1);
    }

    @UiThread
    protected void refresh(boolean loadSuccess, List<BaseBlockRecord<?, ?>> itemList, int positionStart,
            int displayCount) {
        if (loadSuccess) {
            mNewsListLayout.updateCpCopyRightView();
        }
        // update view of recyclerView.
        if (itemList != null) {
            Logger.i(TAG, "Notify Refresh UI.");
            changeData(itemList, positionStart, displayCount);
            mNewsListLayout.updateViewWithContent(loadSuccess);
        }
        setRefreshOrRefreshLoadingMode();
    }

    @Override
    public void refreshCursorOnDeletePos(int pos) {
        Logger.i(TAG, "refreshCursorOnDeletePos = " + pos);
        // Removes the block at pos from the data manager on the db executor. Then, on the UI
        // thread, it refreshes the list at pos, updates the view, notifies other adapters if this
        // is the default channel and marks the adapter initialised.
        FeedsKitExecutors.instance().db().submit(() -> {
            Logger.d(TAG, "mChannelId=" + mChannelId);
            BaseBlockRecord<?, ?> baseBlockRecord = (BaseBlockRecord<?, ?>) getItem(pos);
            if (baseBlockRecord != null) {
                NewsDataManager.getInstance()
                    .removeItemByBud(mChannelId, getCityId(), baseBlockRecord.getBlockUd());
                String title = Optional.ofNullable(baseBlockRecord.getInfoFlowRecord())
                    .map(InfoFlowRecord::getTitle).orElse("");
                Logger.i(TAG, "delete title : " + title);
            } else {
                Logger.e(TAG, "blockRecord = null");
            }
            ThreadUtils.runOnUiThread(() -> {
                if (getItemCount() >= 0) {
                    Logger.i(TAG, "will refresh mData and delete item, pos:" + pos);
                    refreshDataOnDeletePos(pos, pos);

                    mNewsListLayout.updateViewWithContent(true);
                    notifyRefreshStandByChannel();
                } else {
                    Logger.i(TAG, "refresh mData failed, pos:" + pos);
                }
                setRefreshOrRefreshLoadingMode();
                NewsAdapter.this.mIsInit = true;
            });
        });
    }

    protected void refreshDataOnDeletePos(int curPos, int pos) {
        // Subclass hook; here both positions go unchanged to changeDataAndRefreshByPos.
        changeDataAndRefreshByPos(curPos, pos);
    }

    void refreshLoadMoreMode(int action) {
        refreshLoadMoreMode(action, -1);
    }

    @Override
    public void refreshWhenAccountSignOut() {
        // Starts an automatic refresh with action 100 and the same mode choice as
        // tryRefreshOnCreate: 007 on the default home channel, otherwise 003.
        Logger.i(TAG, "refreshWhenAccountSignOut");
        String mode = mNewsListLayout.isDefaultChannelInfoHomeMode()
                ? "007" : "003";

        mNewsListLayout.autoRefresh(RefreshTransferObj.create(100, mode));
    }

    public void removeCurrentData() {
        NewsDataManager.getInstance().removeData(mChannelId, getCityId());
    }

    @WorkerThread
    @Override
    public void removeItemByBud(@Nullable String blockUd, int pos) {
        // Worker-thread removal by block ud, and an empty ud does nothing. The UI refresh passes
        // getRealPosOnDelete(pos) as the current position, so subclasses can map it, and pos
        // itself as the second argument.
        if (StringUtils.isEmpty(blockUd)) {
            Logger.i(TAG, "removeItemByBud: blockUd is empty!");
            return;
        }
        NewsDataManager.getInstance()
            .removeItemByBud(mChannelId, getCityId(), blockUd);
        ThreadUtils.postOnUiThread(() -> changeDataAndRefreshByPos(getRealPosOnDelete(pos), pos));
    }

    @Override
    public void removeOnResumeCallback(@NonNull Action0 onResumeCallback) {
        onResumeCallbackList.remove(onResumeCallback);
    }

    @Override
    public void scrollViewToPlayPosition(View view) {
        if (!ChannelManage.isVideoChannel(mBusiness)) {
            return;
        }
        mNewsListLayout.scrollViewToPlayPosition(view);
    }

    public void setAsyncAdLoader(@NonNull Supplier<AsyncAdLoader> supplier) {
        // Installing a loader also registers the visibility and data-change consumers. Calling it
        // again replaces the supplier but adds another pair of consumers.
        adLoaderSupplier = supplier;
        initAsyncAdLoader();
    }

    /**
     * set refresh carousel Action callback
     *
     * @param carouselRefreshCallback called when the adapter becomes invisible
     */
    public void setCarouselRefreshCallback(@Nullable Action0 carouselRefreshCallback) {
        Logger.i(TAG, "setCarouselRefreshCallback " + (carouselRefreshCallback != null));
        this.carouselRefreshCallback = carouselRefreshCallback;
    }

    /**
     * set "change city" button visibility.
     *
     * @param isVisible realVisibility
     */
    public void setChangeCityBtnVisibility(boolean isVisible) {
        if (changeCityDelegate == null) {
            Logger.i(TAG, "changeCityDelegate is null");
            return;
        }
        changeCityDelegate.setChangeCityBtnVisibility(isVisible);
    }

    /**
     * Set the status of multiwindow.
     *
     * @param isInMultiWindowMode whether in multiwindow mode
     */
    public void setIsInMultiWindowMode(boolean isInMultiWindowMode) {
        this.mIsInMultiWindowMode = isInMultiWindowMode;
    }

    public void setOnNewsFeedCallback(@Nullable NewsFeedCallback onNewsFeedCallback) {
        this.mOnNewsFeedCallback = onNewsFeedCallback;
    }

    protected void setRefreshOrRefreshLoadingMode() {
        // The loading state shows only before initialisation and while the list is empty; for
        // example, an empty list after init shows no loading state.
        mNewsListLayout.setNeedLoading(!mIsInit && (getItemCount() <= 0));
    }

    public void setRootContainerView(@Nullable View rootContainerView) {
        mRootContainerView = rootContainerView;
    }

    @Override
    public void setSourceAndDeleteDisplayType(@Nullable String uuid, int disPlayType) {
        disPlayTypeMap.put(uuid, disPlayType);
    }

    public void setTalkbackEnabled(boolean talkbackEnabled) {
        this.isTalkbackEnabled = talkbackEnabled;
    }

    @Override
    public void showDeleteDialog(@NonNull View anchorView,
                                 @Nullable InfoFlowRecord infoFlowRecord, String logoShowStatus,
            @NonNull FeedsListDialogDelegate feedsListDialogDelegate,
            @Nullable CarouselCardDelegate carouselCardDelegate) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "showDeleteDialog error, record is null ");
            return;
        }
        // The dialog treats a card as video only in a video channel with display type 21. An
        // unparsable display type reads as -1 and is not video.
        int displayType = StringUtils.parseInt(infoFlowRecord.getDisplayType(), -1);
        boolean isVideo = ChannelManage.isVideoChannel(mBusiness)
                && (21 == displayType);
        FeedsListDialog listDialog = new FeedsListDialog(mContext, feedsListDialogDelegate);
        listDialog.setCarouselCardDelegate(carouselCardDelegate);
        listDialog.showDeleteDialog(mChannelId, mChannelName, mCpId, mOnNewsFeedCallback,
            anchorView, mNewsListLayout, infoFlowRecord, mCurrentShownCity, isVideo, false, logoShowStatus);
    }

    public void syncSameChannelFromDB() {
        // Reloads from the database unless notifyRefreshStandByChannel has already marked this
        // adapter updated.
        if (firstChannelDBUpdated) {
            return;
        }
        Logger.w(TAG, "Curr NewsAdapter is created, while is not invoked for loading from DB");
        postRefresh(true);
    }

    public void syncStandByFromDB() {
        postRefresh(true);
    }

    public void tryToShowCityBanner() {
        checkAndSetBanner();
    }

    public final void updateChannel(ChannelRecord channelRecord, String channelId) {
        mChannelId = channelId;
        mCpId = channelRecord.getCpId();
        mBusiness = channelRecord.getBusiness();
        mChannelName = channelRecord.getDisplayName();
        mCurrentShownCity = channelRecord.getCityId();
        mNewsListLayout.setCpCopyRightParam(channelRecord.getCpTitle(), channelRecord.getCpPowerBy());
    }

    @WorkerThread
    @Override
    public void updateItemByBud(@Nullable String blockUd, @Nullable BaseBlockRecord<?, ?> newRecord) {
        if (blockUd == null || StringUtils.isEmpty(blockUd)) {
            Logger.i(TAG, "updateItemByBid: blockId is empty!");
            return;
        }
        // The data manager returns the whole updated list, which gets the weather placeholder and
        // then replaces the adapter data on the UI thread. The three-argument overload refreshes
        // only at the given position instead.
        List<BaseBlockRecord<?, ?>> list = NewsDataManager.getInstance()
            .updateItemByBud(mChannelId, getCityId(), blockUd, newRecord);
        insertFakeWeatherRecord(list);
        ThreadUtils.postOnUiThread(() -> changeData(list));
    }

    @Override
    @WorkerThread
    public void updateItemByPos(int position, @Nullable BaseBlockRecord<?, ?> newRecord) {
        // Resolves the block ud at the position and delegates to updateItemByBud; an empty slot is
        // logged and skipped.
        BaseBlockRecord<?, ?> baseBlockRecord = (BaseBlockRecord<?, ?>) getItem(position);
        if (baseBlockRecord == null) {
            Logger.e(TAG, "updateItemByPos: current pos is error, position:"
                + position + " getItemCount:" + getItemCount());
            return;
        }
        updateItemByBud(baseBlockRecord.getBlockUd(), newRecord);
    }

    @Override
    public void updateLastSearchWordId(@Nullable String channel, @Nullable String id) {
        mNewsListLayout.updateLastSearchWordInfo(channel, id);
    }

    public void updateQueryInfoFlowDelegate(@NonNull QueryInfoFlowDelegate delegate) {
        // Replaces the delegate that was set to this adapter at construction.
        mQueryInfoFlow.setQueryInfoFlowDelegate(delegate);
    }

    private void postRefresh(boolean loadSuccess, int positionStart, int displayCount) {
        // load data and insert the first weather widget record after DB loading finished
        final List<BaseBlockRecord<?, ?>> data = getCurrentData();
        // Reads the data manager on the calling thread and posts only the list swap to the UI
        // thread.
        insertFakeWeatherRecord(data);
        ThreadUtils.postOnUiThread(() -> refresh(loadSuccess, data, positionStart, displayCount));
    }

    private void refreshInfoFlowData(@Nullable final String refreshMode, boolean fromHome,
                                         int action, int refreshType) {
        // Prepares a top or load-more refresh. Any mode other than 001 releases the video player
        // unless it is in full screen. A missing mode becomes 003 with report status 2. The report
        // status is settled before the search-word info is cleared and refreshInternal runs.
        Logger.i(TAG, "refreshInfoFlowData, refreshMode: " + refreshMode
            + ", refreshAction:" + action + " ,fromHome: " + fromHome);
        if (!"001".equals(refreshMode)) {
            Logger.i(TAG, "refreshInfoFlowData releaseVideoPlayer isInFullScreenMode:"
                + VideoPlayManager.instance().isInFullScreenMode());
            if (!VideoPlayManager.instance().isInFullScreenMode()) {
                VideoPlayManager.instance().releaseVideoPlayer();
            }
        }
        String modeTemp;
        if (refreshMode != null && !TextUtils.isEmpty(refreshMode)) {
            modeTemp = refreshMode;
        } else {
            Logger.i(TAG, "refresh mode is empty ,set to default: "
                + "003");
            InfoFlowModuleReport.getInstance()
                .setInfoFlowChannelRefreshStatus(2);
            modeTemp = "003";
        }
        // The raw mode is compared here, so a null mode replaced by 003 does not set status -1.
        if (fromHome && "003".equals(refreshMode)) {
            InfoFlowModuleReport.getInstance()
                .setInfoFlowChannelRefreshStatus(-1);
        }
        if (needSetHomepageRefresh(modeTemp)) {
            InfoFlowModuleReport.getInstance().setInfoFlowChannelRefreshStatus(6);
        }

        clearLastSearchWordInfo(getChannelId());

        refreshInternal(modeTemp, action, refreshType);
    }

    /**
     * Checks whether the channel needs an automatic refresh.
     *
     * @param isHomepageRefresh whether the refresh comes from the homepage
     * @param modifyFlag whether to consume the cold start flag
     * @return is need refresh
     */
    public boolean needRefresh(boolean isHomepageRefresh, boolean modifyFlag) {
        // Starts from the policy's auto-refresh verdict. With pullDownType 1, a cold start from
        // the homepage always refreshes, and when the flag may be consumed the saved refresh time
        // is set to 0. For example, the first homepage check with modifyFlag true returns true and
        // clears sColdStartFlag, so a second identical call depends on the policy alone.
        String channelAndCityId = RefreshTimeUtils.generateKey(mChannelId, mCurrentShownCity);
        boolean needRefresh = RefreshPolicy.canRefresh(refreshPolicy.onAutoRequested(channelAndCityId, mChannelId));

        int pullDownType = FeedsKitServerConfigManager.getInstance().getPullDownType(mChannelId);
        if (pullDownType == 1) {
            if (sColdStartFlag && isHomepageRefresh) {
                needRefresh = true;
            }
            // 如果是冷启动，并且进入首页场景，将刷新时间置为0
            if (sColdStartFlag && isHomepageRefresh && modifyFlag) {
                RefreshTimeUtils.saveRefreshTime(mChannelId, 0L);
            }
        }
        Logger.i(TAG, "needRefresh pullDownType is "
            + pullDownType
            + ", sColdStartFlag is "
            + sColdStartFlag
            + ", canRefresh is "
            + needRefresh);
        if (modifyFlag) {
            resetColdStartFlag();
        }
        return needRefresh;
    }

    /**
     * Kinds of outcome passed to the layout in a RefreshResult. Only SUCCESS and NO_DATA_SUCCESS
     * are produced in this class.
     */
    public enum RefreshResultState {
        SUCCESS,
        NO_DATA_SUCCESS,
        NETWORK_DISCONNECTED_ERROR,
        LOADING_ERROR
    }

    /**
     * InfoFlow refresh status
     */
    public static class RefreshResult {

        /**
         * count is the number of displayed cards; onResponseSuccess picks NO_DATA_SUCCESS when it
         * is 0.
         */
        private final RefreshResultState state;

        private final int count;

        public RefreshResult(RefreshResultState state, int count) {
            this.state = state;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public RefreshResultState getState() {
            return state;
        }
    }

    /**
     * Listen to scrolling state changes
     */
    public interface ScrollStateChangeListener {
        /**
         * Listeners are passed to the news list layout by addOnScrollStateChanged.
         */
        void onScrollStateChanged();
    }

    @Override
    @NonNull
    public NewsRecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        assertUiThread();
        Logger.d(TAG, "onCreateViewHolder: " + viewType);
        // The weather block (119) is built here because its holder also supplies the change-city
        // delegate; every other view type goes to the factory.
        if (viewType == 119) {
            return createLocationCityBanner(parent);
        }

        return viewHolderFactory.createViewHolder(parent, viewType, this);
    }

    void refreshLoadMoreMode(int action, int refreshType) {
        // Load-more sets report status 0 and always uses mode 001. It goes straight to
        // refreshInternal, skipping refreshInfoFlowData, so the video player is not released and
        // search-word info is kept.
        InfoFlowModuleReport.getInstance()
            .setInfoFlowChannelRefreshStatus(0);
        refreshInternal("001", action, refreshType);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsRecyclerViewViewHolder<BaseBlockRecord<?, ?>> holder, int position,
                                 @NonNull List<Object> payloads) {
        assertUiThread();
        if (getData() == null) {
            Logger.d(TAG, "mData is null.");
            return;
        }

        int dataPosition = getDataPosition(position);
        BaseBlockRecord<?, ?> baseBlockRecord = (BaseBlockRecord<?, ?>) getItem(dataPosition);

        if (baseBlockRecord == null) {
            return;
        }

        // The block is inflated just before binding, so the holder receives its InfoFlowRecord;
        // payloads go to the holder unchanged.
        NewsDataManager.getInstance()
                .inflateFromCursor(mChannelId, getCityId(), baseBlockRecord);
        holder.bindItem(baseBlockRecord, dataPosition, payloads);
    }

    @Override
    @WorkerThread
    public void updateItemByBud(@Nullable String blockUd,
                                @Nullable BaseBlockRecord<?, ?> newRecord, int position) {
        if (blockUd == null || StringUtils.isEmpty(blockUd)) {
            Logger.i(TAG, "updateItemByBid: blockId is empty!");
            return;
        }
        List<BaseBlockRecord<?, ?>> list = NewsDataManager.getInstance()
                .updateItemByBud(mChannelId, getCityId(), blockUd, newRecord);
        insertFakeWeatherRecord(list);
        ThreadUtils.postOnUiThread(() -> changeDataAndRefreshAtPos(list, position));
    }

    protected int getRealPosOnDelete(final int pos) {
        // Identity here; subclasses can override it to map the adapter position used when
        // refreshing after a delete.
        return pos;
    }

    @Override
    public boolean isGridLayout() {
        return false;
    }

    /**
     * RecyclerView calls the overload with payloads, which does the binding, so this one stays
     * empty.
     */
    @Override
    public void onBindViewHolder(@NonNull NewsRecyclerViewViewHolder<BaseBlockRecord<?, ?>> holder, int position) {
        // binding is done in the overload with payloads
    }
}

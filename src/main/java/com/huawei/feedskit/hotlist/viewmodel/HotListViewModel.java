/*
 * Turns hot-list events from an IHotListData source into per-source HotListMessage values and
 * publishes one of them, cut to a display count, through hotListMessage for a data-bound
 * RecyclerView. init registers a listener that passes only result codes 200 and 410 to
 * refreshHotListAndTitle. That method builds records from the events (a title, the entries and an
 * optional read-more item), caches the message in hotListMessageMap under its cloud source, and
 * calls tryBindData. tryBindData binds at most once, and only for the source the supplier reports;
 * onEnterSearchPage can rebind later. Item clicks go through an interval click handler to
 * itemClickListener, together with a reporting callback, and removeListeners detaches everything
 * from the data manager.
 */
package com.huawei.feedskit.hotlist.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.HotListsImpl;
import com.huawei.feedskit.hotlist.api.data.HotListDataListener;
import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.feedskit.hotlist.api.view.HotListItemClickListener;
import com.huawei.feedskit.hotlist.api.view.IHotListView;
import com.huawei.feedskit.hotlist.report.HotListReportUtils;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.ZalneLixLinkInfo;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.repository.HotSourceInfo;
import com.huawei.feedskit.hotlist.repository.PageLink;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.feedskit.hotlist.utils.HotListUtils;
import com.huawei.feedskit.hotlist.widgets.HotListViewSetting;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.WithIntervalClickHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

public class HotListViewModel extends AndroidViewModel {
    private static final String TAG = "HotListViewModel";

    private static final long DEFAULT_HOT_LIST_VERSION = -1;

    /**
     * Passed to disableAnimations in createHotListViewBinder.
     */
    public static final int MULTI_PAGE_SIZE = 15;

    private final int applyScenario;

    private final IHotListData hotListDataManager;

    public MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<HotListMessage> hotListMessage = new MutableLiveData<>();

    /**
     * Latest message per cloudSource, written by refreshHotListAndTitle and read by bindData and
     * requestData. A refresh with no events keeps cloudSource -1 and is stored under key -1.
     */
    public Map<Integer, HotListMessage> hotListMessageMap = new HashMap<>();

    @NonNull
    protected final UiChangeViewModel uiChangeViewModel;

    @Nullable
    private HotListItemClickListener itemClickListener;

    public MutableLiveData<Boolean> isSupperFontScale = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasStickyItem = new MutableLiveData<>();

    public MutableLiveData<RecyclerItemViewBinder<HotListRecord>> hotListViewBinder = new MutableLiveData<>();

    @Nullable
    private HotListDataListener dataChangeListener;

    @Nullable
    private Consumer<String> titleChangeListener;

    @Nullable
    private Action0 requestDataEndListener;

    @Nullable
    private Supplier<HotSourceInfo> mSourceInfoSupplier;

    /**
     * Set by the first successful tryBindData; after that, refreshes only update
     * hotListMessageMap. onEnterSearchPage still binds directly.
     */
    private boolean mHasBindData;

    /**
     * Taken from the first event of the last list processed by getHotListRecords, and sent back by
     * getReportInfo.
     */
    @Nullable
    private String thirdHotListUd;

    public HotListViewModel(Application application, @NonNull UiChangeViewModel uiChangeViewModel,
            @NonNull IHotListData hotListData, @NonNull HotListViewSetting viewSetting) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.hotListDataManager = hotListData;
        this.itemClickListener = viewSetting.getHotListItemClickListener();
        this.applyScenario = viewSetting.getApplyScenario();
        this.requestDataEndListener = viewSetting.getRequestDataEndListener();
        this.titleChangeListener = viewSetting.getTitleChangeListener();
        this.mSourceInfoSupplier = viewSetting.getSourceInfoSupplier();
        init();
    }

    /**
     * Posts a new message instead of the cached one, so the full cached record list stays intact
     * while only ArrayUtils.getSubList(records, num) is shown. An unknown source posts the -1
     * placeholder with a null list, which makes isDataValid return false. LiveData.setValue must
     * run on the main thread.
     */
    private void bindData(int source, int num) {
        HotListMessage sourceMessage = hotListMessageMap.get(source);

        HotListMessage tempMessage;
        // No message has been cached yet for this source, so the empty placeholder is posted.
        if (sourceMessage == null) {
            tempMessage = new HotListMessage(-1, -1, -1, null);
        } else {
            List<HotListRecord> subRecords = ArrayUtils.getSubList(sourceMessage.hotListRecords, num);
            tempMessage = new HotListMessage(sourceMessage.code, sourceMessage.modifyTime, sourceMessage.cloudSource,
                    subRecords);
        }

        Logger.i(TAG, "bindData, source:" + source + ",num:" + num + ", hotListMessage size:"
                + ArrayUtils.getSize(tempMessage.hotListRecords));
        hotListMessage.setValue(tempMessage);
    }

    @Nullable
    private HotListRecord buildReadMoreRecord(@NonNull ZalneLix zalneLix) {
        List<PageLink> pageLinks = zalneLix.getPageLink();
        if (pageLinks == null || pageLinks.size() == 0) {
            return null;
        }

        boolean isValidFromCloud = pageLinks.stream()
                .filter(link -> isValidTypeFromCloud(link.getType()))
                .anyMatch(link -> !TextUtils.isEmpty(link.getUrl()));
        if (!isValidFromCloud) {
            Logger.i(TAG, "pageLinks of HotList are invalid, don't show read more item.");
            return null;
        }

        ThirdPartyHotListRecord thirdPartyHotInfo = zalneLix.getThirdPartyHotListRecord();
        if (thirdPartyHotInfo != null) {
            zalneLix.setThirdHotListId(thirdPartyHotInfo.getHotListId());
            zalneLix.setThirdHotListUd(thirdPartyHotInfo.getHotListUd());
        }
        // type 2 is the read more item; it has no position in the list
        return new HotListRecord(2, -1, zalneLix);
    }

    /**
     * For source type 0 the event's info-flow record, if any, is first added to the HotListsImpl
     * cache. The listener then receives the link info and a callback that reports the click for
     * whichever tab type it chooses, using this record's list position.
     */
    private void clickHotItem(@NonNull HotListRecord hotListRecord, int applyScenario) {
        if (itemClickListener == null) {
            Logger.i(TAG, "itemClickListener is null.");
            return;
        }

        ZalneLix zalneLix = hotListRecord.getZalneLix();
        if (zalneLix == null) {
            Logger.i(TAG, "zalneLix is null.");
            return;
        }

        if (zalneLix.getSourceType() == 0) {
            Optional.ofNullable(zalneLix.getInfoFlowRecord())
                    .ifPresent(HotListsImpl.instance().getHotListInfoCache()::add);
        }
        ZalneLixLinkInfo zalneLixLinkInfo = zalneLix.getZalneLixLinkInfo();
        itemClickListener.onItemClick(zalneLixLinkInfo,
                (tabType) -> HotListReportUtils.hotListClickReport(zalneLix, String.valueOf(tabType),
                        ThirdZalneLixInfo.getUrlByType(tabType, zalneLixLinkInfo), hotListRecord.getPosition(),
                        applyScenario, ""));
    }

    private ClickHandler<HotListRecord> clickItemHandler() {
        // Clicks on type-2 read-more records go to readMore and all others go to clickHotItem.
        // Both use the scenario fixed at construction, and the interval handler is built with true
        // and 500L.
        return new WithIntervalClickHandler<HotListRecord>(true, 500L) {
            @Override
            public void onWithIntervalClick(HotListRecord record, View view) {
                if (record == null) {
                    Logger.i(TAG, "hotListRecord is null!");
                    return;
                }

                if (record.getType() == 2) {
                    readMore(record, applyScenario);
                } else {
                    clickHotItem(record, applyScenario);
                }
            }
        };
    }

    /**
     * Null events are skipped without using up a position, so [A, null, B] gives positions 0 and
     * 1. Every entry's third-party id and ud are overwritten, with "" when readMoreZalneLix or its
     * record is absent.
     */
    private List<HotListRecord> convertToHotListRecords(@NonNull List<ZalneLix> hotEvents,
            @Nullable ZalneLix readMoreZalneLix) {
        if (ListUtil.isEmpty(hotEvents)) {
            return Collections.emptyList();
        }

        // The id and ud default to empty so that every entry gets overwritten, even when there is
        // no header.
        String hotListId = "";
        String hotListUd = "";
        if (readMoreZalneLix != null) {
            ThirdPartyHotListRecord hotListRecord = readMoreZalneLix.getThirdPartyHotListRecord();
            if (hotListRecord != null) {
                hotListId = hotListRecord.getHotListId();
                hotListUd = hotListRecord.getHotListUd();
            }
        }

        int position = 0;
        List<HotListRecord> hotListRecords = new ArrayList<>();
        for (ZalneLix zalneLix : hotEvents) {
            if (zalneLix == null) {
                Logger.i(TAG, "record is null");
                continue;
            }
            zalneLix.setThirdHotListId(hotListId);
            zalneLix.setThirdHotListUd(hotListUd);
            hotListRecords.add(new HotListRecord(1, position, zalneLix));
            position++;
        }
        return hotListRecords;
    }

    /**
     * Two layouts: type-1 entries use the hot-list item layout bound to uiChangeViewModel, this
     * view model and applyScenario, while type-2 records use the read-more layout without the view
     * model. Records of any other type match neither binder. The item diff treats every old/new
     * pair as the same item, so changes are judged only by equals on contents. A null record or
     * event counts as changed.
     */
    private RecyclerItemViewBinder<HotListRecord> createHotListViewBinder() {
        return new RecyclerItemViewBinder<HotListRecord>()
                .itemBinder(
                        ItemBinderProvider.<HotListRecord>of()
                                .add(ItemBinderProvider
                                        .<HotListRecord>of(BR.hotListRecord, R.layout.feedskit_hotlist_item)
                                        .match(record -> record != null && 1 == record
                                                .getType())
                                        .bind(BR.uiChangeViewModel, uiChangeViewModel)
                        .bind(BR.hotListViewModel, this).bind(BR.applyScenario, applyScenario).get())
                        .add(ItemBinderProvider.<HotListRecord>of(BR.hotListRecord, R.layout.feedskit_third_hot_list_read_more).match(
                                record -> record != null && 2 == record
                                        .getType())
                                .bind(BR.uiChangeViewModel,
                                        uiChangeViewModel)
                        .bind(BR.applyScenario, applyScenario).get())
                        .get())
                .clickHandler(clickItemHandler())
                .diffItemsHandler(((oldItem, newItem) -> true))
                .diffContentsHandler((oldItem, newItem) -> {
                    if (oldItem == null || newItem == null || oldItem.getZalneLix() == null
                            || newItem.getZalneLix() == null) {
                        Logger.w(TAG, "hotListItemDiffItemsHandler oldItem or newItem or zalneLix is null");
                        return false;
                    }
                    return newItem.equals(oldItem);
                })
                .disableAnimations(MULTI_PAGE_SIZE);
    }

    @NonNull
    @UiThread
    private HotListDataListener getHotListDataListener() {
        // Built once and cached, so removeListeners removes the same instance that init
        // registered.
        if (this.dataChangeListener != null) {
            return this.dataChangeListener;
        }

        this.dataChangeListener = (source, resultCode, modifyTime, hotEvents) -> {
            Logger.i(TAG, "onReceivedHostEvents , resultCode:" + resultCode);
            // Any other code is ignored, which leaves both the cached and the displayed message as
            // they were.
            if (resultCode != 200 && resultCode != 410) {
                return;
            }
            refreshHotListAndTitle(resultCode, modifyTime, hotEvents);
        };
        return this.dataChangeListener;
    }

    @NonNull
    private List<HotListRecord> getHotListRecords(List<ZalneLix> hotEvents) {
        List<HotListRecord> hotListRecords = new ArrayList<>();

        if (ListUtil.isEmpty(hotEvents)) {
            Logger.i(TAG, "zalneLixList is Empty");
            return hotListRecords;
        }

        ZalneLix firstZalneLix = hotEvents.get(0);
        // Set before the null check, so a null first event resets it to "" through
        // getThirdHotListUd.
        thirdHotListUd = getThirdHotListUd(firstZalneLix);
        if (firstZalneLix == null) {
            Logger.w(TAG, "first zalneLix is null.");
            return hotListRecords;
        }

        int sourceType = firstZalneLix.getSourceType();

        // This path returns before setStickyProperty, so hasStickyItem keeps its previous value.
        if (firstZalneLix.getType() == 0) {
            setDefaultHotListTitle(sourceType);
            hotListRecords.addAll(convertToHotListRecords(hotEvents, null));
            return hotListRecords;
        }

        // Otherwise the first event carries the list title; the entries follow it.
        String title = firstZalneLix.getTitle();
        if (StringUtils.isEmpty(title)) {
            setDefaultHotListTitle(sourceType);
        } else {
            // A non-empty header title goes straight to the listener, and the default string is
            // not used.
            Optional.ofNullable(titleChangeListener).ifPresent(listener -> listener.accept(title));
        }

        // Source 0 gets no read-more item and no third-party ids, because null is passed as the
        // header.
        if (sourceType == 0) {
            hotListRecords
                    .addAll(convertToHotListRecords(new ArrayList<>(hotEvents.subList(1, hotEvents.size())), null));
        } else {
            hotListRecords.addAll(convertToHotListRecords(
                    new ArrayList<>(hotEvents.subList(1, hotEvents.size())), firstZalneLix));

            HotListRecord readMoreRecord = buildReadMoreRecord(firstZalneLix);
            if (readMoreRecord != null) {
                hotListRecords.add(readMoreRecord);
            }
        }

        setStickyProperty(hotListRecords);
        return hotListRecords;
    }

    @Nullable
    private String getThirdHotListUd(@Nullable ZalneLix firstEvent) {
        // Each missing link in the chain (event, third-party record or ud) falls back to "".
        return Optional.ofNullable(firstEvent)
                .map(ZalneLix::getThirdPartyHotListRecord)
                .map(ThirdPartyHotListRecord::getHotListUd)
                .orElse("");
    }

    private void init() {
        // The binder and placeholder are posted before the listener is added, so observers never
        // see a null message.
        hotListViewBinder.setValue(createHotListViewBinder());

        hotListMessage.setValue(new HotListMessage(-1, -1, -1, null));

        hotListDataManager.addDataChangeListener(getHotListDataListener());
    }

    /**
     * A null first event returns without caching or binding anything. An empty or null list caches
     * an empty record list under source -1. Source-0 events are dropped to an empty list while
     * NewsFeedUiSDK is uninitialized, but their source is still recorded. The code and modifyTime
     * are set last in every case that stores a message.
     */
    private void refreshHotListAndTitle(int resultCode, long modifyTime, @Nullable List<ZalneLix> hotEvents) {
        HotListMessage message = new HotListMessage(-1, -1, -1, null);
        if (hotEvents == null || ListUtil.isEmpty(hotEvents)) {
            message.setHotListRecords(new ArrayList<>());
        } else {
            ZalneLix zalneLix = hotEvents.get(0);
            if (zalneLix == null) {
                Logger.w(TAG, "first zalneLix is null.");
                return;
            }
            int cloudSource = zalneLix.getSourceType();

            // Only source 0 depends on NewsFeedUiSDK initialization; other sources are processed
            // either way.
            if (!NewsFeedUiSDK.isInitialized() && cloudSource == 0) {
                Logger.i(TAG, "NewsFeed is not initialized, don't support HW HotList");
                message.setHotListRecords(new ArrayList<>());
            } else {
                message.setHotListRecords(getHotListRecords(hotEvents));
            }

            message.setCloudSource(cloudSource);
        }

        message.setCode(resultCode);
        message.setModifyTime(modifyTime);

        hotListMessageMap.put(message.cloudSource, message);
        Logger.i(TAG, "refreshHotListAndTitle, source:" + message.cloudSource);
        tryBindData(message.cloudSource);
    }

    private void setDefaultHotListTitle(int sourceType) {
        int defaultTitleRes;
        // Source 0 uses the hot-list title, source 80 the daily top searches title, and every
        // other value the micro-blog hot-list title.
        switch (sourceType) {
            case 0:
                defaultTitleRes = R.string.feedskit_hot_list_title;
                break;
            case 80:
                defaultTitleRes = R.string.feedskit_daily_top_searches;
                break;
            default:
                defaultTitleRes = R.string.feedskit_micro_blog_hot_list_title;
                break;
        }

        // Nothing happens without a title listener, for example after removeListeners.
        Optional.ofNullable(titleChangeListener).ifPresent(
                listener -> listener.accept(ResUtils.getString(getApplication(), defaultTitleRes)));
    }

    /**
     * Publishes true as soon as HotListUtils reports any sticky record, and false for an empty
     * list.
     */
    private void setStickyProperty(@NonNull List<HotListRecord> hotListRecords) {
        boolean hasStickyItem = false;
        for (HotListRecord record : hotListRecords) {
            if (HotListUtils.isStickyItem(record)) {
                hasStickyItem = true;
                break;
            }
        }
        this.hasStickyItem.setValue(hasStickyItem);
    }

    /**
     * Binds only when no bind has happened yet, the supplier and its info exist, and the refreshed
     * source equals the supplier's source. For example, a refresh for source 80 while the supplier
     * reports 0 is only cached, and a later refresh for 0 binds. The end listener runs once, right
     * after the single bind.
     */
    private void tryBindData(int source) {
        if (mHasBindData) {
            Logger.w(TAG, "tryBindData has bind data.");
            return;
        }

        Supplier<HotSourceInfo> supplier = this.mSourceInfoSupplier;
        if (supplier == null) {
            Logger.w(TAG, "tryBindData supplier is null.");
            return;
        }

        HotSourceInfo hotSourceInfo = supplier.get();
        if (hotSourceInfo == null) {
            Logger.w(TAG, "tryBindData hotSourceInfo is null.");
            return;
        }

        int curSource = hotSourceInfo.getSource();
        Logger.i(TAG, "curSource:" + source);

        if (source != curSource) {
            return;
        }
        Logger.i(TAG, "tryBindData real");

        bindData(hotSourceInfo.getSource(), hotSourceInfo.getNum());
        this.mHasBindData = true;
        Optional.ofNullable(this.requestDataEndListener).ifPresent(Action0::call);
    }

    @Nullable
    public IHotListView.HotListReportInfo getReportInfo() {
        // Uses the cloudSource of the message on screen, which is -1 while the placeholder is
        // shown.
        HotListMessage message = hotListMessage.getValue();
        if (message == null) {
            Logger.i(TAG, "getReportInfo: message is null!");
            return null;
        }
        return new IHotListView.HotListReportInfo(message.cloudSource, thirdHotListUd);
    }

    /**
     * False for the placeholder posted by init or bindData, and also for an empty or null record
     * list.
     */
    public boolean isDataValid() {
        return Optional.ofNullable(hotListMessage.getValue())
                .map(message -> !ListUtil.isEmpty(message.getHotListRecords()))
                .orElse(false);
    }

    /**
     * Skips the mHasBindData and supplier checks, so it rebinds whatever is cached for the source,
     * or the placeholder if nothing is.
     */
    public void onEnterSearchPage(int source, int num) {
        bindData(source, num);
    }

    /**
     * Builds fresh link info from the header event's source type and third-party data, instead of
     * using its stored link info. The reported position is that of the read-more record, which is
     * -1 for records built by buildReadMoreRecord.
     */
    public void readMore(@NonNull HotListRecord hotListRecord, int applyScenario) {
        ZalneLix zalneLix = hotListRecord.getZalneLix();
        if (zalneLix == null) {
            return;
        }

        if (itemClickListener == null) {
            Logger.i(TAG, "itemClickListener is null.");
            return;
        }

        ZalneLixLinkInfo info = new ZalneLixLinkInfo();
        info.setSource(zalneLix.getSourceType());
        info.setThirdZalneLixInfo(ThirdZalneLixInfo.buildThirdZalneLixInfo(zalneLix));
        itemClickListener.onItemClick(info,
                (tabType) -> HotListReportUtils.hotListClickReport(zalneLix, String.valueOf(tabType),
                        ThirdZalneLixInfo.getUrlByType(tabType, info), hotListRecord.getPosition(), applyScenario,
                        ""));
    }

    /**
     * Once this runs, clicks only log and titles stop updating. A second call finds
     * dataChangeListener null and returns after clearing the callbacks again.
     */
    public void removeListeners() {
        itemClickListener = null;
        titleChangeListener = null;
        requestDataEndListener = null;

        if (dataChangeListener == null) {
            return;
        }
        hotListDataManager.removeDataChangeListener(dataChangeListener);
        dataChangeListener = null;
    }

    public void requestData(int source, int displayNum) {
        Logger.i(TAG, "requestData: " + source + ", " + displayNum);

        HotListMessage message = hotListMessageMap.get(source);
        // A cloud query is forced when nothing is cached for the source or its modifyTime is not
        // positive, which includes a message with -1 or 0.
        boolean doForceFromCloud = message == null || message.modifyTime <= 0;

        hotListDataManager.forceQuery(source, doForceFromCloud, null);
    }

    private boolean isValidTypeFromCloud(int type) {
        // The only link types buildReadMoreRecord accepts.
        return type == 3 || type == 2 || type == 1;
    }

    /**
     * Immutable holder of one data callback's source, result code, modify time and events.
     */
    private static class RequestDataResult {
        public final int source;

        public final int resultCode;

        public final long modifyTime;

        @Nullable
        public final List<ZalneLix> hotEvents;

        public RequestDataResult(int source, int resultCode, long modifyTime, @Nullable List<ZalneLix> hotEvents) {
            this.source = source;
            this.resultCode = resultCode;
            this.modifyTime = modifyTime;
            this.hotEvents = hotEvents;
        }
    }

    /**
     * Mutable result of one refresh. The combination -1 code, -1 modifyTime, -1 cloudSource and a
     * null list is the placeholder meaning nothing is bound yet. cloudSource is the key under
     * which hotListMessageMap stores the message.
     */
    public static class HotListMessage {
        private int code;

        private long modifyTime;

        private int cloudSource;

        @Nullable
        private List<HotListRecord> hotListRecords;

        public HotListMessage(int code, long modifyTime, int cloudSource, @Nullable List<HotListRecord> hotListRecords) {
            this.code = code;
            this.modifyTime = modifyTime;
            this.cloudSource = cloudSource;
            this.hotListRecords = hotListRecords;
        }

        public int getCloudSource() {
            return cloudSource;
        }

        public int getCode() {
            return code;
        }

        @Nullable
        public List<HotListRecord> getHotListRecords() {
            return hotListRecords;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setCloudSource(int cloudSource) {
            this.cloudSource = cloudSource;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Replacing the list here also changes any copy in hotListMessageMap that shares this
         * object.
         */
        public void setHotListRecords(@Nullable List<HotListRecord> hotListRecords) {
            this.hotListRecords = hotListRecords;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }
    }
}

/*
 * A feed-list card that shows a horizontally paging, auto-turning carousel of
 * InfoFlowCarouselRecord items. setInfoFlowRecordList takes records either passed in or loaded
 * from the database, and init then copies them into recordList, builds a CarouselViewPagerHelper
 * and a CarouselPagerAdapter, and binds the first record as the section record. recordList mirrors
 * the pager's pages, so removing or replacing a record updates both by the same index. Auto
 * turning is started and stopped from channel selection, visible percentage, window visibility,
 * cover state and a controller published to TinyServiceHub while attached. Offsets from the block
 * config reposition commercial records on init and again after returning from a click.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.CachedAdExceedShelfLifeHandler;
import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.block.config.CarouselConfig;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.InfoFlowBlockRecord;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.cover.NewsFeedCoverStateProvider;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.utils.CommercialUtils;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.api.NewsFeedFullCoverStateProvider;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPager;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPagerHelper;
import com.huawei.feedskit.feedlist.view.carousel.CustomHwViewPager;
import com.huawei.feedskit.feedlist.view.carousel.adapter.CarouselPagerAdapter;
import com.huawei.feedskit.feedlist.view.carousel.util.CarouselViewUtils;
import com.huawei.feedskit.feedlist.widget.NewsCardVerticalLayoutAdapter;
import com.huawei.feedskit.utils.GlideAnimateDrawAble;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.widget.RadiusCardView;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.tinyservicehub.TinyServiceHub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class NewsCarouselView extends InfoFlowView
        implements CarouselCardDelegate, NewsCardVerticalLayoutAdapter {
    /**
     * Lets other components pause or resume auto turning of carousels; implementations are
     * registered as a group in TinyServiceHub, so find() streams every currently published one.
     */
    public interface NewsCarouselController {
        void pauseAutoTuring();

        void resumeAutoTuring();

        /**
         * Adds api to the hub group for this interface; the view calls it on attach and pairs it
         * with withdraw on detach.
         */
        static void publish(@NonNull NewsCarouselController api) {
            TinyServiceHub.publisher().publishGroup(NewsCarouselController.class, api);
        }

        static void withdraw(@NonNull NewsCarouselController api) {
            TinyServiceHub.publisher().withdrawGroup(NewsCarouselController.class, api);
        }

        static Stream<NewsCarouselController> find() {
            return TinyServiceHub.client().findGroup(NewsCarouselController.class);
        }
    }

    private static final String TAG = "NewsCarouselView";

    /**
     * Visibility thresholds for setVisiblePercent: below 50 stops playback, and reaching exactly
     * 100 from a lower value restarts it.
     */
    private static final int FULL_VISIBLE_PERCENT = 100;

    private static final int HALF_FULL_VISIBLE_PERCENT = 50;

    // Big pic corner radius
    private static final int BIG_PIC_CORNER_RADIUS = 8;

    /**
     * Keys looked up in the config's offset2Commercial map by parseOffset; RESET_REFRESH feeds
     * resetOffset and CAROUSEL_RDRTN feeds returnOffset.
     */
    private static final String CAROUSEL_RDRTN = "carouselRdRtn";

    private static final String RESET_REFRESH = "resetRefresh";

    /**
     * Means no offset is configured; setCommercialDataOffset ignores any negative offset, so -1
     * leaves commercial records untouched.
     */
    private static final int INVALID_OFFSET = -1;

    /**
     * Falls back to 2 when setCardType gets null or a non-numeric string; passed to the pager and
     * pager adapter, and it chooses the bottom margin.
     */
    public int cardType;

    /**
     * Last percentage given to setVisiblePercent; init sets it to 100, and onVisibilityChanged
     * restarts auto turning only when it is 100.
     */
    private int visiblePercent;

    /**
     * Stays null if the layout has no carousel_viewpager_view; most methods then log and return
     * early.
     */
    @Nullable
    protected CarouselViewPager viewPager;

    @Nullable
    private CarouselViewPagerHelper.PageChangeListener pageChangeListener;

    /**
     * Recreated on every init; null before the first init, so the play and stop methods do nothing
     * until data is bound.
     */
    @Nullable
    protected CarouselViewPagerHelper helper;

    protected NewsAdapter mNewsAdapter;

    private RadiusCardView cardContent;

    /**
     * Copied from the CarouselConfig show-progress flag; it selects the 16dp bottom margin and
     * stops setFootAlpha from being called when playback stops.
     */
    private boolean needShowProgress;

    /**
     * Offset applied to commercial records on init; returnOffset is applied instead when the click
     * refresh callback runs.
     */
    private int resetOffset = INVALID_OFFSET;

    protected int returnOffset = INVALID_OFFSET;

    /**
     * Records currently shown by the pager and handed to CarouselPagerAdapter; it is only cleared
     * and refilled in this class, never reassigned.
     */
    @NonNull
    protected List<InfoFlowCarouselRecord> recordList = new ArrayList<>();

    /**
     * Original channel id of the news adapter; compared with detail ids to decide playback and
     * used to build the carousel key.
     */
    private String channelId = "";

    /**
     * Mirrors the fold-screen expansion state after a configuration change; while true,
     * setInfoFlowRecordList rebuilds even an unchanged carousel, and init clears it.
     */
    protected boolean resetPlayProgress;

    /**
     * Published while attached; it forwards group pause and resume calls only when the bound
     * record's section type is 1, so other carousels ignore them.
     */
    private final NewsCarouselController controller = new NewsCarouselController() {
        @Override
        public void pauseAutoTuring() {
            if (isBriefing()) {
                NewsCarouselView.this.pauseAutoTuring();
            }
        }

        @Override
        public void resumeAutoTuring() {
            if (isBriefing()) {
                NewsCarouselView.this.resumeAutoTuring();
            }
        }

        // False when no record is bound or its section type differs from 1.
        private boolean isBriefing() {
            return Optional.ofNullable(NewsCarouselView.this.getInfoFlowRecord())
                    .map(InfoFlowRecord::getSectionType)
                    .filter(
                            sectionType ->
                                    sectionType == 1)
                    .isPresent();
        }
    };

    public NewsCarouselView(Context context) {
        this(context, null);
    }

    public NewsCarouselView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCarouselView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and withdrawn on detach, so only views in a window receive group
        // pause and resume calls.
        NewsCarouselController.publish(controller);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NewsCarouselController.withdraw(controller);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // card_content must be found here, because initCardParams and every margin change act on
        // it.
        cardContent = findViewById(R.id.card_content);
        initViewPager();
    }

    /**
     * Hook for subclasses that locate the pager differently.
     */
    protected void initViewPager() {
        viewPager = findViewById(R.id.carousel_viewpager_view);
    }

    /**
     * Runs the normal measure first so the pager has a measured height, then forces this view's
     * height to exactly that height when it is positive.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewPager == null) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasureHeight(viewPager);
        int heightMeasuredSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (height > 0) {
            setMeasuredDimension(widthMeasureSpec, heightMeasuredSpec);
        }
    }

    /**
     * Subclass hook; by default the height is the pager's measured height passed through
     * MeasureSpec.getSize.
     */
    protected int getMeasureHeight(@NonNull CarouselViewPager viewPager) {
        return MeasureSpec.getSize(viewPager.getMeasuredHeight());
    }

    /**
     * Margins are recomputed at once, while the section view is rebound after the next layout
     * pass, when the new size is known; the reset flag makes the next setInfoFlowRecordList
     * rebuild when the fold screen is expanded.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        modifyMarginLayoutParam();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // One-shot listener: after its first callback it removes itself, so later layouts do not
        // rebind.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.i(TAG, "onGlobalLayout");
                bindSectionView();
                // avoid "ViewTreeObserver$OnGlobalLayoutListener dispatchOnGlobalLayout
                // threw : java.lang.IllegalStateException: This ViewTreeObserver is not
                // alive, call getViewTreeObserver() again"
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    // The captured observer may no longer be alive after the change, so removal
                    // goes through the view's current observer.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        resetPlayProgressFlag(MultiWindowManager.getInstance().isAppFoldScreenExpand());
    }

    /**
     * Hook that subclasses can override to decide when a reset is forced.
     */
    protected void resetPlayProgressFlag(boolean isAppFoldScreenExpand) {
        this.resetPlayProgress = isAppFoldScreenExpand;
    }

    /**
     * Example: "21" gives cardType 21, while null or "abc" leaves the default 2 and logs an error.
     */
    public void setCardType(@Nullable String dType) {
        cardType = 2;
        if (dType == null) {
            Logger.e(TAG, "setCardType, cardType is null");
            return;
        }
        try {
            cardType = Integer.parseInt(dType);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "dType is not a number: " + dType);
        }
    }

    /**
     * Stored only; it reaches the pager at the next init, when it is passed to the helper before
     * build.
     */
    public void setCombineCarouselPageChangeListener(@Nullable CarouselViewPagerHelper.PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Forwarded straight to the pager; dropped with a log when no pager exists.
     */
    @Override
    public void setViewPageChangeListener(@NonNull CarouselCardDelegate.ViewPageChangeListener viewPageChangeListener) {
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null when set view page change listener");
            return;
        }
        viewPager.setViewPageChangeListener(viewPageChangeListener);
    }

    /**
     * True whenever the interaction mode is not the default one; in default mode only when a pager
     * exists and reports it can auto turn.
     */
    public boolean checkStartEnabled() {
        boolean canAutoTurning =
                !CarouselCardConfigManager.instance().isDefaultInteractionMode()
                        || (viewPager != null
                        && viewPager.isCanAutoTurning());
        return canAutoTurning;
    }

    /**
     * Shrinks margins by neighbour: a qualifying top view sets the top margin to 4dp, and a
     * qualifying bottom view or a HotListCarouselView below sets the bottom margin to 8dp, passing
     * MATCH_PARENT for the other margin.
     */
    @Override
    public void adjustForNeighbour(
            @Nullable InfoFlowBaseView topView, @Nullable InfoFlowBaseView bottomView) {
        if (topView != null && CarouselViewUtils.needToDecreaseMargin(topView)) {
            modifyMarginLayoutParam(R.dimen.feedskit_cs_4_dp, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (bottomView != null && CarouselViewUtils.needToDecreaseMargin(bottomView)) {
            modifyMarginLayoutParam(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.feedskit_cs_8_dp);
        }
        if (bottomView != null && bottomView instanceof HotListCarouselView) {
            modifyMarginLayoutParam(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.feedskit_cs_8_dp);
        }
    }

    /**
     * Delegates with the two resource ids and 0 for the last two arguments.
     */
    protected void modifyMarginLayoutParam(int topMarginId, int bottomMarginId) {
        CarouselViewUtils.modifyMarginLayoutParam(
                cardContent, topMarginId, bottomMarginId, 0, 0);
    }

    /**
     * Bottom margin rule: 16dp when progress is shown; otherwise 12dp for card types 2, 62, 21 and
     * 72, and 8dp for any other type. Example: cardType 62 without progress gives 12dp, cardType 5
     * gives 8dp.
     */
    private void modifyMarginLayoutParam() {
        if (needShowProgress) {
            modifyMarginLayoutParam(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.feedskit_cs_16_dp);
        } else {
            if (cardType == 2
                    || cardType == 62
                    || cardType == 21
                    || cardType == 72) {
                modifyMarginLayoutParam(
                        ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.feedskit_cs_12_dp);
            } else {
                modifyMarginLayoutParam(
                        ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.feedskit_cs_8_dp);
            }
        }
    }

    /**
     * Rejects blocks that are not InfoFlowBlockRecord and null records or adapter, then stores
     * adapter, channel and position. An empty list triggers an asynchronous database load; a list
     * CarouselUtils treats as the same carousel, with no reset pending, keeps the pager; anything
     * else runs a full init.
     */
    public void setInfoFlowRecordList(@NonNull InfoFlowRecord infoFlowRecord,
                                      @NonNull BaseBlockRecord<?, ?> blockRecord, NewsAdapter adapter, List<InfoFlowCarouselRecord> records,
                                      String position, int index, @Nullable SourceRecord channelInfo) {
        if(!(blockRecord instanceof InfoFlowBlockRecord)) {
            Logger.e(TAG, "data is not instance of InfoFlowBlockRecord");
            return;
        }
        InfoFlowBlockRecord blockRecordTmp = (InfoFlowBlockRecord) blockRecord;
        if (records == null || adapter == null) {
            return;
        }
        setCardScenario(adapter.getChannelPosition(), infoFlowRecord.getPageNumber());
        BaseConfig blockConfig = blockRecordTmp.getConfig();
        if (blockConfig instanceof CarouselConfig) {
            Logger.e(TAG, "config is instanceof CarouselConfig");
            CarouselConfig carouselConfig = (CarouselConfig) blockConfig;
            // parseOffset clears both offsets first; when the config is not a CarouselConfig, the
            // previous offsets and progress flag stay in effect.
            parseOffset(carouselConfig);
            needShowProgress = carouselConfig.isShowProgress();
        }
        Logger.i(TAG, "setInfoFlowRecordList");
        mNewsAdapter = adapter;
        channelId = adapter.getOriginalChannelId();
        mPosition = index;
        // Nothing is shown yet; init runs later on the UI thread once the load completes.
        if (records.size() == 0) {
            Logger.i(TAG, "getDataFromDb");
            getDataFromDb(position, channelInfo, needShowProgress);
        } else {
            Logger.i(TAG, "resetPlayState=" + resetPlayProgress);
            // For the same carousel only a size change matters: equal sizes leave everything as
            // is, different sizes refill recordList and push it to the pager without rebuilding
            // the helper.
            if (CarouselUtils.isSameCarousel(recordList, records) && !resetPlayProgress) {
                if (recordList.size() == records.size()) {
                    Logger.i(TAG, "same list");
                } else {
                    if (viewPager == null) {
                        return;
                    }
                    // recordList is refilled before the pager update so both hold the same records
                    // at the same indexes.
                    recordList.clear();
                    recordList.addAll(records);
                    viewPager.updateRecordList(records);
                }
            } else {
                // A different carousel or a pending reset rebuilds the helper, adapter and
                // bindings.
                init(records, channelInfo, needShowProgress);
            }
        }
    }

    @Override
    public void refresh() {
        // Refresh only rebinds the section view; it does not reload the records or restart the
        // pager.
        bindSectionView();
    }

    /**
     * Logs and returns when no record is bound, which is the case before bindData has added the
     * first carousel record.
     */
    private void bindSectionView() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }
        bindSectionView(infoFlowRecord);
    }

    /**
     * Keeps only the first carousel record in mInfoFlowRecordList before binding. For section type
     * 1, auto turning is paused when either cover provider reports the feed as covered.
     */
    @Override
    protected void bindData() {
        if (ListUtil.isEmpty(recordList)) {
            return;
        }
        mInfoFlowRecordList.clear();
        mInfoFlowRecordList.add(recordList.get(0));
        bindSectionView();
        if (Optional.ofNullable(getInfoFlowRecord())
                .map(InfoFlowRecord::getSectionType)
                .filter(
                        sectionType ->
                                sectionType == 1)
                .isPresent()) {
            // A provider that is not published counts as not covered, because orElse supplies
            // false.
            boolean coverFlag =
                    ((boolean)
                            NewsFeedCoverStateProvider.find()
                                    .map(NewsFeedCoverStateProvider::isBeenCovered)
                                    .orElse(false))
                            || ((boolean)
                            NewsFeedFullCoverStateProvider.find()
                                    .map(NewsFeedFullCoverStateProvider::isFullCovered)
                                    .orElse(false));
            if (coverFlag) {
                Logger.i(TAG, "NewsFeed has been covered. Pause auto turing.");
                pauseAutoTuring();
            }
        }
    }

    /**
     * The lookup completes off the UI thread and its result is handled with
     * ThreadUtils.runOnUiThread; a null or empty result only logs, leaving the view unchanged.
     */
    protected void getDataFromDb(
            final String position,
            @Nullable final SourceRecord channelInfo,
            boolean needShowProgress) {
        InfoFlowCarouselCardHelper.instance()
                .findRecordFromDb(position)
                .thenAccept(
                        result ->
                                ThreadUtils.runOnUiThread(
                                        () -> {
                                            // The raw List cast is used only to read the size of
                                            // the untyped result.
                                            if (result == null
                                                    || result.getResult() == null
                                                    || ((List) result.getResult()).size() == 0) {
                                                Logger.e(TAG, "get infoFlowRecord result is null");
                                                return;
                                            }
                                            List<InfoFlowCarouselRecord> records =
                                                    result.getResult();
                                            InfoFlowRecord infoFlowRecord = records.get(0);
                                            if (infoFlowRecord != null) {
                                                // 由于从数据库取出来的卡片可能是过时广告，
                                                // 所以此处需要进行过时处理
                                                CachedAdExceedShelfLifeHandler
                                                        .clearCachedCarouselAdExceedShelfLife(
                                                                records);
                                                // The count on the first record is taken after the
                                                // shelf-life step, then the records are cached in
                                                // the helper before init.
                                                infoFlowRecord.setCarouselCardCount(records.size());
                                                InfoFlowCarouselCardHelper.instance()
                                                        .addRecordList(records);
                                                init(records, channelInfo, needShowProgress);
                                            }
                                        }));
    }

    /**
     * Step order matters: offsets are written to commercial records before the copy; the helper
     * must exist before getOffsetRecordList and initPagerAdapter, which hands it the adapter;
     * build comes after that, and bindData runs last because it reads recordList.
     */
    private void init(
            @NonNull List<InfoFlowCarouselRecord> infoFlowRecords,
            @Nullable SourceRecord channelInfo,
            boolean showProgress) {
        if (viewPager == null || ListUtil.isEmpty(infoFlowRecords)) {
            return;
        }
        // Clearing the flag lets later calls for the same carousel skip a rebuild.
        resetPlayProgress = false;
        viewPager.setTagViewGone();
        Logger.i(TAG, "init");
        processDataList(infoFlowRecords, channelInfo);
        setCommercialDataOffset(infoFlowRecords, resetOffset);
        // A fresh carousel is treated as fully visible, so a later drop below 50 stops it and a
        // return to 100 restarts it.
        visiblePercent = FULL_VISIBLE_PERCENT;
        recordList.clear();
        recordList.addAll(infoFlowRecords);
        viewPager.setCardType(cardType);
        helper = new CarouselViewPagerHelper(viewPager);
        // The helper derives the first page to show from recordList and resetOffset; with -1 no
        // reset offset is applied.
        int startItem = helper.getOffsetRecordList(recordList, resetOffset);
        Logger.i(TAG, "init startItem = " + startItem);
        initPagerAdapter();
        helper.setStartItemAndAutoTurningTime(startItem)
                .setShowProgress(showProgress)
                .setChannelId(channelId)
                .setPageChangeListener(pageChangeListener)
                .build();
        initCardParams();
        bindData();
    }

    protected void initCardParams() {
        // An 8dp radius converted to pixels is applied to all four corners of card_content,
        // followed by the margin rule.
        float corner = DensityUtil.dp2px(BIG_PIC_CORNER_RADIUS);
        if (cardContent != null) {
            cardContent.setAllRadius(corner, corner, corner, corner);
        }
        modifyMarginLayoutParam();
    }

    protected void initPagerAdapter() {
        // The adapter receives recordList, cardType, the progress flag, this view as its delegate,
        // the carousel key and the list position.
        CarouselPagerAdapter adapter =
                new CarouselPagerAdapter(
                        mNewsAdapter,
                        recordList,
                        cardType,
                        needShowProgress,
                        this,
                        getCarouselKey(),
                        mPosition);
        adapter.setOnClickListener(
                (view, isNavigationToVideo) -> {
                    // Capture the feed mode at click time for the refresh callback.
                    final boolean oldFeedMode = FeedKitStatus.isFeedMode();
                    // The callback runs later, not at click time. It lets the news adapter check
                    // the sticky state with the captured mode, then, unless the click went to a
                    // video, reapplies returnOffset to commercial records, updates the adapter
                    // only if one changed, and moves the helper's start position.
                    mNewsAdapter.setCarouselRefreshCallback(
                            () -> {
                                Optional.ofNullable(mNewsAdapter)
                                        .ifPresent(
                                                adapterTmp ->
                                                        adapterTmp.checkBackNeedHideSticky(
                                                                mPosition, oldFeedMode));
                                if (isNavigationToVideo) {
                                    Logger.i(TAG, "navigationToVideo");
                                    return;
                                }
                                if (setCommercialDataOffset(recordList, returnOffset)) {
                                    adapter.update(recordList);
                                }
                                if (helper != null) {
                                    helper.setStartPosition(recordList, returnOffset);
                                }
                            });
                });
        adapter.setOnAdTagTouchListener(
                (view, event) -> {
                    if (viewPager != null) {
                        Logger.d(TAG, "initPagerAdapter, pauseAutoTuring");
                        // Pause the auto turning when the ad tag is touched.
                        viewPager.pauseAutoTuring();
                    }
                });
        // Always true when called from init, which creates the helper first; a subclass calling
        // this earlier would get an adapter that never reaches the helper.
        if (helper != null) {
            helper.setAdapter(adapter);
        }
    }

    /**
     * Example: offset 2 with five records, one of them commercial, updates that record and returns
     * true; offset -1 or 5 returns false without touching any record, as does a list with no
     * commercial records.
     */
    protected boolean setCommercialDataOffset(
            @NonNull List<InfoFlowCarouselRecord> records, int offset) {
        boolean ret = false;
        if (offset < 0 || offset >= records.size()) {
            return ret;
        }
        for (InfoFlowCarouselRecord record : records) {
            if (record != null && record.isCommercial()) {
                CommercialUtils.updateCarouselOffset(record, offset);
                ret = true;
            }
        }
        return ret;
    }

    @NonNull
    private String getCarouselKey() {
        // The key combines channelId and mPosition, so it changes whenever setInfoFlowRecordList
        // sets either of them.
        return CarouselUtils.getCarouselKey(channelId, mPosition);
    }

    /**
     * Forwards the click only when the record equals the one on the current page; a stale record
     * or a missing page is logged and ignored.
     */
    @Override
    public void invokeItemOnclick(@NonNull InfoFlowRecord infoFlowRecord) {
        Logger.i(TAG, "invokeItemOnclick");
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return;
        }
        CarouselItemView currentView = viewPager.getCurrentView();
        if (currentView == null) {
            Logger.e(TAG, "currentView is null");
            return;
        }
        if (!infoFlowRecord.equals(currentView.getInfoFlowRecord())) {
            Logger.e(TAG, "infoFlowRecord of showing is not clicked info");
            return;
        }
        InfoFlowView infoFlowView = currentView.getInfoFlowView();
        if (infoFlowView != null) {
            infoFlowView.onClick(infoFlowView);
        }
    }

    /**
     * The pager's current position indexes recordList, which relies on both staying aligned; an
     * out-of-range position returns null.
     */
    @Nullable
    public InfoFlowCarouselRecord getCurrentInfoFlowRecord() {
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return null;
        }
        List<InfoFlowCarouselRecord> records = recordList;
        if (ListUtil.isEmpty(records)) {
            Logger.e(TAG, "records is null");
            return null;
        }
        int position = viewPager.getCurrentPosition();
        if (position >= 0 && position < records.size()) {
            return records.get(position);
        }
        Logger.e(TAG, "position invalid");
        return null;
    }

    /**
     * Replaces the record at the pager's current position, then pushes the whole list back to the
     * pager so it redraws with the new record.
     */
    public void updateRecordListByNewInfoFlowRecorder(
            InfoFlowCarouselRecord infoFlowCarouselRecord) {
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return;
        }
        List<InfoFlowCarouselRecord> records = recordList;
        if (ListUtil.isEmpty(records)) {
            Logger.e(TAG, "recordList is null");
            return;
        }
        records.set(viewPager.getCurrentPosition(), infoFlowCarouselRecord);
        viewPager.updateRecordList(records);
    }

    /**
     * Removes from recordList first and then from the pager by the same index, keeping them
     * aligned; an out-of-range position is ignored.
     */
    @Override
    public void removeCarouselCard(int position) {
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return;
        }
        if (position < 0 || position >= recordList.size()) {
            Logger.e(TAG, "position is invalid, position is " + position);
            return;
        }
        recordList.remove(position);
        viewPager.removeCarouselCardByPosition(position);
    }

    /**
     * Missing keys or a null map yield -1. Example: a map holding only resetRefresh=2 gives
     * resetOffset 2 and returnOffset -1.
     */
    protected void parseOffset(CarouselConfig carouselConfig) {
        resetOffset = INVALID_OFFSET;
        returnOffset = INVALID_OFFSET;
        Map<String, Integer> offset2Commercial = carouselConfig.getOffset2Commercial();
        if (offset2Commercial == null) {
            Logger.i(TAG, "offset2Commercial is null");
            return;
        }
        resetOffset = SafeUnbox.unbox(offset2Commercial.get(RESET_REFRESH), INVALID_OFFSET);
        returnOffset = SafeUnbox.unbox(offset2Commercial.get(CAROUSEL_RDRTN), INVALID_OFFSET);
        Logger.i(TAG, "parseOffset resetOffset = " + resetOffset
                + " returnOffset = " + returnOffset);
    }

    /**
     * Plays only when channelId is non-empty, equals detailId and isCurrentChannel is true;
     * otherwise it stops, and without a progress bar also calls setFootAlpha.
     */
    public void handleAutoTurning(boolean isCurrentChannel, String detailId) {
        Logger.i(TAG, "handleAutoTurning");
        if (helper == null) {
            return;
        }
        if (!TextUtils.isEmpty(channelId) && channelId.equals(detailId) && isCurrentChannel) {
            helper.startPlay();
        } else {
            helper.stopPlay();
            Logger.i(TAG, "handleAutoTurning showProgress is " + needShowProgress);
            if (!needShowProgress) {
                helper.setFootAlpha();
            }
        }
    }

    /**
     * Starts or stops the GIF animations of the carousel's item views.
     *
     * @param flag is current channel
     */
    public void handleCarouselItemViewsGif(boolean flag) {
        // Does nothing when there is no outer pager or no inner view pager.
        Optional.ofNullable(viewPager)
                .map(CarouselViewPager::getViewPager)
                .ifPresent(
                        cusViewPager -> {
                            handleCarouselItemViewsGif(flag, cusViewPager);
                        });
    }

    /**
     * Looks only at the direct children of the inner pager; children that are not
     * GlideAnimateDrawAble are skipped.
     */
    private void handleCarouselItemViewsGif(
            boolean isCurrentChannel, CustomHwViewPager cusViewPager) {
        for (int i = 0; i < cusViewPager.getChildCount(); i++) {
            View view = cusViewPager.getChildAt(i);
            if (view instanceof GlideAnimateDrawAble) {
                handleGifDrawableCard(isCurrentChannel, (GlideAnimateDrawAble) view);
            }
        }
    }

    /**
     * Outside the current channel the drawable is stopped; inside it is started only when not
     * already running, so an animation in progress keeps going.
     */
    private void handleGifDrawableCard(boolean isCurrentChannel, @Nullable GlideAnimateDrawAble view) {
        Optional.ofNullable(view)
                .map(GlideAnimateDrawAble::getAnimateDrawable)
                .ifPresent(
                        drawable -> {
                            if (!isCurrentChannel) {
                                drawable.stop();
                                return;
                            }
                            if (!drawable.isRunning()) {
                                drawable.start();
                            }
                        });
    }

    /**
     * The carousel card is never treated as the top item by the list.
     */
    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public void clickToSkipEvent() {}

    /**
     * Exposure is a no-op for the carousel container; it is not reported by this view.
     */
    @Override
    protected void exposeInfoFlow(long exposeTime) {}

    @Override
    protected boolean isAdvertisement() {
        return false;
    }

    /**
     * Example: 100 then 40 stops playback; 60 then 100 starts it; 100 then 100 does nothing; 60
     * then 70 only stores the value.
     */
    public void setVisiblePercent(int visiblePercent) {
        if (visiblePercent < HALF_FULL_VISIBLE_PERCENT) {
            Logger.i(TAG, "setVisiblePercent, visiblePercent = " + visiblePercent);
            stopViewPagerAnimation();
        } else if (this.visiblePercent < FULL_VISIBLE_PERCENT
                && visiblePercent == FULL_VISIBLE_PERCENT) {
            startViewPagerAnimation();
        }
        this.visiblePercent = visiblePercent;
    }

    /**
     * Hiding stops playback through the helper; showing again restarts it only when the last
     * percentage was 100 and the pager is actually shown.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            if (viewPager != null) {
                stopViewPagerAnimation();
            }
        } else {
            if (visiblePercent == FULL_VISIBLE_PERCENT && viewPager != null && viewPager.isShown()) {
                viewPager.setCanAutoTurning(true);
                viewPager.startAutoTurningAfterVisibleChanged();
            }
        }
    }

    /**
     * Same rule as handleAutoTurning without the current-channel check: plays only when detailId
     * is non-empty and equals channelId.
     */
    public void startViewPagerAnimation(String detailId) {
        if (helper == null) {
            return;
        }
        if (!TextUtils.isEmpty(detailId) && detailId.equals(channelId)) {
            helper.startPlay();
        } else {
            helper.stopPlay();
        }
    }

    public void startViewPagerAnimation() {
        if (helper != null) {
            helper.startPlay();
        }
    }

    public void stopViewPagerAnimation() {
        if (helper != null) {
            helper.stopPlay();
        }
    }

    /**
     * Also called by the published controller and by bindData when the feed is covered; it does
     * nothing but log without a pager.
     */
    @Override
    public void pauseAutoTuring() {
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return;
        }
        viewPager.pauseAutoTuring();
    }

    /**
     * Counterpart of pauseAutoTuring, used by the controller to let a paused carousel turn again.
     */
    @Override
    public void resumeAutoTuring() {
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return;
        }
        viewPager.resumeAutoTuring();
    }
}

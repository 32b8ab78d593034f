/*
 * Binds one feed record into a list card and handles its clicks, exposure reports and read state.
 * The caller hands a record in through setInfoFlowRecord, which replaces mInfoFlowRecordList with
 * that single record and then runs bindData. bindData calls the bind* steps in a fixed order to
 * fill the title, summary, source, time, label, delete button, reader entry, section title,
 * aggregated header and footer. A click passes through onClick's throttle to clickToSkipEvent,
 * which records report data, opens either the ad handling or the news callback, and then marks the
 * record read on the db executor. Exposure thresholds are read from the self-config cache in the
 * constructor, and each ad can override them through its AdAction. Subclasses supply
 * isAdvertisement and can override hooks such as selectTitleView, saveAdType, bindTopTitle and
 * chooseDeleteButton.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.MarkConfig;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.feedstyleconfig.FeedsDocStyleConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.DocListData;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.data.model.RelatedQueryInfo;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.ArticleEventDataModel;
import com.huawei.feedskit.data.report.model.FeedsDetailData;
import com.huawei.feedskit.data.report.model.InfoFlowEventAdvData;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.FadeViewManage;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.download.pps.PpsDownloadMgrWrapper;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowCommentRefreshManager;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.NewsClickParam;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.ScrollObserver;
import com.huawei.feedskit.feedlist.SectionTitleScaleHelper;
import com.huawei.feedskit.feedlist.SectionTitleScaleInfo;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.TranslateObserver;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.imageloader.listeners.ReportParams;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.FeedsListUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.TagAndTitleSpan;
import com.huawei.feedskit.feedlist.view.TopImageSpan;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewOnClickListener;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPager;
import com.huawei.feedskit.talravia.NewsCardClickStateManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.novelchannel.ReaderDataManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.preload.DocumentCacheManager;
import com.huawei.feedskit.relatedquery.RelatedQueryConfig;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.AdExposeInfo;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.FormatUtils;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.NavigationToVideoManager;
import com.huawei.feedskit.video.NewsNonVideoChannelVideoCardView;
import com.huawei.feedskit.video.NewsVideoChannelVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegate;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InfoFlowView extends InfoFlowBaseView implements Refreshable,
        ScrollObserver, TranslateObserver, SourceStatusHelper, FeedsListDialogDelegate {
    /**
     * A regex with the pipe escaped, so String.split breaks on a literal "|": "a|b" gives
     * ["a","b"]. An unescaped "|" would be an empty alternation and would split between every
     * character.
     */
    public static final String SEPARATOR = "\\|";
    public static final String URL_REPLACE = "_UUID_";
    /**
     * Sizes in sp; updateAdTextSize uses the first when no mark config gives a size, and
     * setTopLabelText uses the second.
     */
    protected static final int ADVERTISER_TEXT_SIZE = 10;
    protected static final int TOP_TEXT_SIZE = 12;
    public static final int SOURCE_SUPPORT_SUBSCRIPTION = 2;
    public static final int CARD_MAX_THREE_LINES = 3;
    public static final int CARD_MAX_TWO_LINES = 2;
    public static final int CARD_SINGLE_LINE = 1;
    private static final String TAG = "InfoFlowView";
    /**
     * Keys looked up in InfoFlowSelfCfgCache by the constructor; the feeds keys and the AD keys
     * fill separate field sets.
     */
    private static final String FEEDS_DISPLAY_RATIO = "FeedsminDisplayRatio";
    private static final String AD_DISPLAY_RATIO = "ADminDisplayRatio";
    private static final String FEEDS_SHOW_RATIO = "FeedsminEffectiveShowRatio";
    private static final String AD_SHOW_RATIO = "ADminEffectiveShowRatio";
    private static final String FEEDS_SHOW_TIME = "FeedsMinEffectiveShowTime";
    private static final String AD_SHOW_TIME = "ADMinEffectiveShowTime";
    /**
     * The value MarkConfig.getTxtSp returns when no size is configured; updateAdTextSize then
     * falls back to ADVERTISER_TEXT_SIZE.
     */
    private static final int SELF_CONFIG_EMPTY = -1;
    /**
     * Defaults used when the cached thresholds are not all numeric. The two ratios are percentages
     * and the time is in milliseconds.
     */
    private static final int DISPLAY_RATIO_DEFAULT_VALUE = 50;
    private static final int SHOW_RATIO_DEFAULT_VALUE = 50;
    private static final int SHOW_TIME_DEFAULT_VALUE = 1000;
    /**
     * The max show time is 5min
     */
    private static final int MAX_SHOW_TIME = 300000;

    /**
     * Set on every setInfoFlowRecord call. When true, bindDelete hides the delete button and
     * updateReadStatus writes the read flag through the column update instead of the uuid update.
     */
    protected boolean mIsSpecialTopic;
    protected TextView mSource;
    protected TextView mSubSource;
    protected TextView mDisplayTime;
    protected TextView mTopOrAdLabel;
    protected boolean isPartRefresh;
    @Nullable
    protected AggregatedCardHeadView mAcHeadView;
    @Nullable
    protected ImageView mDeleteButton;
    protected ViewGroup mCardLayout;
    @Nullable
    protected TextView mTitle;
    @Nullable
    protected TextView mSummary;
    @Nullable
    protected View mSectionTitleWrapBriefling;
    @Nullable
    protected TodayTitleView mSectionTitleBriefling;
    @Nullable
    protected TextView mSectionTitleRecommend;
    @Nullable
    protected View mEnterHwReader;
    /**
     * Raw strings from the self-config cache, kept as read at construction. The getters parse them
     * on each call, and only when isEffectiveAdParameter or isEffectiveParameter finds all three
     * of a set numeric.
     */
    @Nullable
    protected String mAdDisplayRatioSystem;
    @Nullable
    protected String mAdMinShowRatioSystem;
    @Nullable
    protected String mAdMinShowTimeSystem;
    @Nullable
    protected String mMinDisplayRatio;
    @Nullable
    protected String mMinShowRatio;
    @Nullable
    protected String mMinShowTime;
    @Nullable
    protected View mItemLayout;
    /**
     * initImageRoundCornerSize replaces this value on each bind. getRoundCornerPx returns it only
     * in grid layout and otherwise returns the fixed 4dp value below.
     */
    protected int mRoundCornerPx = DensityUtil.dp2px(8.0f);
    protected int mRoundCornerFourPx = DensityUtil.dp2px(4.0f);
    /**
     * Reset to 0 by bindSource for non-ad cards. It is set to the dot drawable's width when the
     * source-and-reason span is drawn, or to -1 when the drawable cannot be loaded.
     */
    protected int mSourceSpanWidth = 0;
    @Nullable
    protected CarouselCardFooterView mCarouselCardFooterView;
    /**
     * bindData resets this to "8" on each bind, and a touch on the title sets it to "1". The ad
     * click path and its reports read it, so it must not carry over from a previous record.
     */
    @Nullable
    private String mClickLoc;
    private boolean isCarouselCard;
    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;
    private static final float ALPHA_50 = 0.5f;
    private static final float MAX_ALPHA = 1.0f;
    private static final int TITLE_MAX_LINES_WITH_SUMMARY = 2;
    /**
     * For Blue Style
     */
    private static final int BLUE_BACKGROUND_SIZE = 10;
    private static final int RIGHT_MARGIN_VALUE = 9;
    /**
     * Static, so the 500 ms click throttle in onClick is shared by every card: a click on one card
     * soon after a click on another is ignored.
     */
    private static long mLastClickTime;
    @Nullable
    private SectionTitleScaleInfo sectionTitleScaleInfo;
    @Nullable
    private CarouselCardDelegate mCarouselCardDelegate;
    /**
     * Most flags and report values (cp id, doc data, section and aggregated-card checks, margins)
     * come from the delegate, which reads this view back.
     */
    private final InfoFlowViewDelegate infoFlowViewDelegate = new InfoFlowViewDelegate(this);
    /**
     * getInfoFlowRecord returns the element at mCurrRecordIndex, or null when the list is shorter.
     * setInfoFlowRecord leaves exactly one element, so any index other than 0 yields null unless a
     * subclass fills the list.
     */
    private int mCurrRecordIndex = 0;
    protected List<InfoFlowRecord> mInfoFlowRecordList = new ArrayList<>();

    /**
     * exposeAdv(true) sets both fields and exposeAdv(false) clears them. cancel(false) only stops
     * a task that has not started; a report already running completes.
     */
    @Nullable
    Runnable taskForExposeAd = null;

    @Nullable
    ScheduledFuture futureTaskForExposeAd = null;

    /**
     * When false, clickToSkipEvent returns before updateReadStatus, so clicking this card does not
     * mark the record read.
     */
    private boolean mNeedSetAlphaIfRead = true;

    /**
     * Neighbouring records of a carousel, given by setCarouselAdjacentRecord.
     * preloadCarouselRecord preloads them together with this card once it has been shown long
     * enough.
     */
    @Nullable
    private InfoFlowRecord carouselPreviousRecord;

    @Nullable
    private InfoFlowRecord carouselNextRecord;
    /**
     * Looked up in onFinishInflate. The default chooseDeleteButton returns it, and bindDelete
     * falls back to it when a subclass's choice is null.
     */
    @NonNull
    private ImageView commonDeleteIv;
    @Nullable
    private CarouselViewOnClickListener onCarouselViewClickListener;
    /**
     * showDeleteDialog passes this to the adapter, or this view itself when it is null.
     */
    @Nullable
    private FeedsListDialogDelegate feedsListDialogDelegate;

    /**
     * Set to true when the scheduled ad exposure task actually runs, including a PPS task that
     * then finds no unique id. Only resetAdExposeConsumed clears it.
     */
    private boolean hasAdExposeConsumed = false;

    /**
     * Registered on every non-ad click. When comments refresh, it asks the adapter on the db
     * executor to update the item at this card's current position. mAdapter is checked again
     * inside the task because setInfoFlowRecord can replace it before the task runs.
     */
    private final InfoFlowCommentRefreshManager.InfoFlowCommentRefreshListener
            mInfoFlowCommentRefreshListener = () -> {
                if (mAdapter == null) {
                    Logger.w(TAG, "adapter is null");
                    return;
                }
                FeedsKitExecutors.instance().db().submit(() -> {
                    if (mAdapter == null) {
                        Logger.e(TAG, "mInfoFlowCommentRefreshListener, mAdapter is null");
                        return;
                    }
                    mAdapter.updateItemByPos(getPosition(), null);
                });
            };

    /**
     * Makes onVisible notify listeners at most once per record. tryResetVisible clears it when a
     * record with a different uuid is bound.
     */
    private final AtomicBoolean alreadyVisible = new AtomicBoolean(false);
    /**
     * Handed to the ad click handling, which calls it back to report. A null action is replaced by
     * an empty AdClickAction so the report always has one. Whether the click was on a button is
     * read from mClickLoc when the callback runs, not when the click happened.
     */
    private final Action1<AdClickAction> adClickReportAction = (action) -> {
        AdClickAction adClickAction = Optional.ofNullable(action)
                .orElse(new AdClickAction("", ""));
        NewsAdUtils.doAdEventReport(adClickAction, getInfoFlowRecord(), mClickLoc, mAdapter,
                BaseNewsAdUtils.isButtonClickLoc(mClickLoc));
    };

    public InfoFlowView(@NonNull Context context) {
        this(context, null);
    }

    public InfoFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoFlowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All six thresholds are read once here; the fields keep these strings for the life of
        // this view.
        InfoFlowSelfCfgCache cache = InfoFlowSelfCfgCache.instance();
        mMinDisplayRatio = cache.getValue(FEEDS_DISPLAY_RATIO);
        mMinShowRatio = cache.getValue(FEEDS_SHOW_RATIO);
        mMinShowTime = cache.getValue(FEEDS_SHOW_TIME);
        mAdMinShowTimeSystem = cache.getValue(AD_SHOW_TIME);
        mAdMinShowRatioSystem = cache.getValue(AD_SHOW_RATIO);
        mAdDisplayRatioSystem = cache.getValue(AD_DISPLAY_RATIO);
    }

    /**
     * Builds the AC button click report from the record, with feed mode sent as 1 or 0 and the
     * exposure scenario looked up by channel and uuid. bindAcHeadView passes it as the header's
     * click callback; a null record only logs.
     */
    private static void reportAcButtonClick(InfoFlowRecord record) {
        if (record == null) {
            Logger.i(TAG, "infoFlowRecord is null");
            return;
        }
        InfoFlowEventDataModel.AcButtonData acButtonData = new InfoFlowEventDataModel.AcButtonData(
                record.getChannelId(), record.getAcUuid(), record.getDisplayType(),
                record.getCpChannelId(), record.getAcExtInfo(), record.getAcTraceInfo(),
                record.getRefreshNum(), record.getPosition(), FeedKitStatus.isFeedMode() ? 1 : 0,
                record.getCa(), record.getIndependentSum(), record.getPageNumber(),
                record.getSectionType(),
                ReportedFeedsListManager.getInstance()
                        .getExposureScenario(record.getChannelId(), record.getUuid()));
        NewsCylaVel.instance().doReport(10037, acButtonData);
    }

    /**
     * Sets "source reason" with an image span over the single space at index source.length(), so
     * the dot icon is drawn between the two parts. For source "News" and reason "Hot" the text is
     * "News Hot" and the span covers [4,5). Returns the icon width for mSourceSpanWidth; the text
     * is set only when the view is non-null, and a missing drawable returns -1 without setting any
     * text.
     */
    private int showSourceAndRecommReason(@NonNull String source,
            @NonNull String recommReason, @Nullable TextView sourceOrAdNameTextView) {
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        Drawable drawable = ResourcesUtil.getDrawable(
                getContext(), R.drawable.feedskit_ic_source_dot);
        if (drawable == null) {
            Logger.e(TAG, "showSourceAndRecommReason, drawable is null");
            return -1;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        TopImageSpan imageSpan = new TopImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        SpannableString spanString = new SpannableString(source + " " + recommReason);
        int end = source.length();
        spanString.setSpan(imageSpan, end, end + 1, flag);
        if (sourceOrAdNameTextView != null) {
            sourceOrAdNameTextView.setText(spanString);
        }
        return drawable.getIntrinsicWidth();
    }

    private void actionClickInfo(@Nullable final String channelName, final InfoFlowRecord infoFlowRecord) {
        // Every value is read on the calling thread, so the report task works on fixed strings
        // even if the view is rebound before it runs.
        String docId = infoFlowRecord.getDocId();
        String cardType = infoFlowRecord.getCardType();
        String displayType = infoFlowRecord.getDisplayType();
        String source = infoFlowRecord.getSource();
        String uuid = infoFlowRecord.getUuid();
        String cpId = infoFlowRecord.getCpId();
        String refreshNum = String.valueOf(infoFlowRecord.getRefreshNum());
        String position = String.valueOf(infoFlowRecord.getPosition());
        String channelId = infoFlowRecord.getChannelId();
        String ticketUuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        String exDocListStr = getExDocListStr();
        String[] infoFlowTag = getInfoFlowTag(infoFlowRecord);
        String channelCpId = getChannelCpId();
        // Computed before submitting because it needs this view's context.
        final String supportMultiLinkType = InfoFlowRecordUtils.getSupportMultiLinkType(getContext(),
                infoFlowRecord.getDefineMultiLinkList());
        // 耗时操作
        FeedsKitExecutors.instance().report().submit(() -> {
            DocData docData = new DocData(docId, cardType, displayType, source, infoFlowTag, uuid,
                    cpId, refreshNum, position);
            String docDataStr = GsonUtils.instance().toJson(docData);
            NewsFeedPreferenceManager.getInstance().setDocData(docDataStr);
            if (!StringUtils.equal(cardType, "cpad")) {
                MetricsDataModel.InfoFlowClickData infoFlowClickData =
                        new MetricsDataModel.InfoFlowClickData(channelName, channelId,
                                channelCpId, docDataStr, "0", null);
                NewsCylaVel.instance().doReport(242,
                        infoFlowClickData);
                final long startTime = System.currentTimeMillis();
                NewsCylaVel.instance().doReport(
                        10005,
                        new ArticleEventDataModel.ClickArticleData(infoFlowRecord, ticketUuid,
                                exDocListStr, supportMultiLinkType, FeedKitStatus.isFeedMode(),
                                ReportedFeedsListManager.getInstance()
                                        .getClickScenario(channelId, uuid), 0,
                                getLogoShowStatus()), startTime);
                MonitorReportManager.report("C", "-1",
                        infoFlowRecord.getMonitorsObj(),
                        new MonitorReportMacroData("", "", "", startTime),
                        new MonitorReportFailedData("", infoFlowRecord.getCpId(),
                                infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(),
                                infoFlowRecord.getDocId(), infoFlowRecord.getDisplayType(),
                                infoFlowRecord.getUuid()));
            }
        });
    }

    /**
     * Registers a visibility callback only when related-query display is enabled and the record's
     * JSON list parses to at least one entry with a non-empty word. Any other case returns without
     * registering anything.
     */
    private void addOnVisibleCallback(@NonNull InfoFlowAdapterDelegate adapterDelegate,
            @NonNull InfoFlowRecord infoFlowRecord, @Nullable String channelId) {
        if (!RelatedQueryConfig.instance().isQueryDisplayEnable()) {
            Logger.i(TAG, "isQueryDisplayEnable false");
            return;
        }
        if (StringUtils.isEmpty(infoFlowRecord.getRelatedQueryInfoList())) {
            Logger.i(TAG, "relatedQuery is empty");
            return;
        }
        // Gson needs the TypeToken's generic type to build a List of RelatedQueryInfo; the cast
        // only restates that type.
        List<RelatedQueryInfo> relatedQueryInfos = (List<RelatedQueryInfo>) GsonUtils.instance()
                .fromJson(infoFlowRecord.getRelatedQueryInfoList(),
                        new TypeToken<List<RelatedQueryInfo>>() {}.getType());
        if (ListUtil.isEmpty(relatedQueryInfos)) {
            Logger.i(TAG, "relatedQuery size empty");
            return;
        }
        if (!relatedQueryInfos.stream().map(RelatedQueryInfo::getWord).anyMatch(StringUtils::isNotEmpty)) {
            Logger.i(TAG, "no Valid RelatedQuery");
            return;
        }
        // A visibleState of 0 is ignored. Any other state marks this uuid as the channel's last
        // search word and then rebinds this item's position on the db executor.
        adapterDelegate.addOnVisibleCallback(visibleState -> {
            if (visibleState == 0) {
                return;
            }
            adapterDelegate.updateLastSearchWordId(channelId, infoFlowRecord.getUuid());
            FeedsKitExecutors.instance().db().submit(() -> updateItemAtPosition(adapterDelegate));
        });
    }

    /**
     * Chooses how a read title is dimmed. When a tag is shown, a top card (opTagC contains
     * "headlines", or an op tag at position 2, 3 or 5) gets 50% alpha when read status is
     * supported; any other card gets its tag span rebuilt, which colours a read title. Without a
     * tag, top cards go to bindTopTitle(title, true) and other cards are dimmed.
     */
    private void alreadyReadSpan(String[] tags, TextView titleView) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        if (titleView == null) {
            Logger.e(TAG, "infoFlowView titleView is null");
            return;
        }
        boolean needShowTag = needShowTag(tags);
        OpTag topOpTag = InfoFlowRecordUtils.getOpTagByPosition(
                infoFlowRecord.getOpTags(), "2", "3", "5");
        boolean beTop = (infoFlowRecord.getOpTagC() != null && infoFlowRecord.getOpTagC()
                .contains("headlines")) || topOpTag != null;
        if (needShowTag) {
            if (beTop && isSupportReadStatus()) {
                titleView.setAlpha(ALPHA_50);
            } else {
                setTagAndTitleSpan();
            }
        } else {
            if (isTop()) {
                bindTopTitle(infoFlowRecord.getTitle(), true);
            } else {
                if (isSupportReadStatus()) {
                    titleView.setAlpha(ALPHA_50);
                }
            }
        }
    }

    /**
     * The header is inflated at most once per view. The callback passed to it is null when no
     * adapter is set.
     */
    protected void bindAcHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        inflateAcHeadView(infoFlowRecord);
        if (mAcHeadView == null) {
            return;
        }
        final NewsFeedCallback callback =
                mAdapter == null ? null : mAdapter.getOnNewsFeedCallback();
        mAcHeadView.bind(infoFlowRecord, callback, () -> reportAcButtonClick(infoFlowRecord));
    }

    private void bindContentDescription() {
        // Cleared first so a recycled view does not keep the previous record's description when
        // one of the early returns below is taken.
        if (mItemLayout != null) {
            mItemLayout.setContentDescription(null);
        }
        if (mItemLayout == null || mTitle == null || mSource == null) {
            return;
        }
        if (!isShowSectionTitle()) {
            return;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        // 1、标题、来源为空
        String title = infoFlowRecord.getTitle();
        String source = infoFlowRecord.getSource();
        if (StringUtils.isEmpty(title, true) && StringUtils.isEmpty(source, true)) {
            return;
        }
        // 推广内容不读取显示时间
        boolean isAdvertisement = isAdvertisement();
        String displayTime = isAdvertisement ? ""
                : Optional.ofNullable(mDisplayTime).map(TextView::getText).map(CharSequence::toString).orElse("");
        if (!AccessibilityUtil.isAccessibilityEnabled(getContext())) {
            return;
        }
        // 2、若标题为空，则读取来源、显示时间；若来源为空，则只读取标题
        // 3、否则读取标题、来源、显示时间
        boolean isBriefling = infoFlowRecord.getSectionType() == 1;
        String contentDescription;
        if (StringUtils.isEmpty(title, true)) {
            String subDescription = new StringBuilder().append(source).append(" ").append(
                    displayTime).toString();
            contentDescription = ResUtils.getString(getContext(), isBriefling ? R.string.feedskit_daily_picks
                    : R.string.feedskit_recommended_for_you, subDescription);
        } else if (StringUtils.isEmpty(source, true)) {
            contentDescription = ResUtils.getString(getContext(), isBriefling ? R.string.feedskit_daily_picks
                    : R.string.feedskit_recommended_for_you, title);
        } else {
            String subDescription = new StringBuilder().append(title).append(" ")
                    .append(source).append(" ").append(displayTime).toString();
            contentDescription = ResUtils.getString(getContext(), isBriefling ? R.string.feedskit_daily_picks
                    : R.string.feedskit_recommended_for_you, subDescription);
        }
        mItemLayout.setContentDescription(contentDescription);
    }

    /**
     * chooseDeleteButton picks the view first. If it returns null, the common view is stored and
     * the method returns without touching visibility or listeners.
     */
    private void bindDelete() {
        chooseDeleteButton();
        if (mDeleteButton == null) {
            Logger.i(TAG, "mDeleteButton is null, use commonDeleteIv");
            mDeleteButton = commonDeleteIv;
            return;
        }
        if (mDeleteButton == null) {
            Logger.i(TAG, "mDeleteButton still null, forward return");
            return;
        }
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null || mAdapter == null) {
            return;
        }
        // A recommend value of "0" or a special topic hides the button and removes its listener. A
        // briefing-section record that is not an ad or business news is handled the same way.
        if (TextUtils.equals("0", infoFlowRecord.getRecommend()) || mIsSpecialTopic) {
            mDeleteButton.setVisibility(View.GONE);
            enableDeleteClickListener(mDeleteButton, false);
        } else {
            // 是否是时政/要闻
            boolean isBrieflingSection = isBrieflingSection(infoFlowRecord);
            if (isBrieflingSection && !NewsAdUtils.isAdOrBusinessNews(infoFlowRecord)) {
                mDeleteButton.setVisibility(View.GONE);
                enableDeleteClickListener(mDeleteButton, false);
                return;
            }
            // 文档样式配置的右下角
            if (bindDeleteByDocStyleConfig(infoFlowRecord.getDocStyleId())) {
                Logger.d(TAG, "bind delete by docStyle config");
                return;
            }
            showDeleteButton();
        }
    }

    /**
     * Returns true when the doc style config decided the button: an empty bottomRight list hides
     * it, and the first "dislike" code shows it. Returns false when there is no style id or no
     * code matched, and bindDelete then shows the default button.
     */
    private boolean bindDeleteByDocStyleConfig(@Nullable String docStyleId) {
        if (StringUtils.isEmpty(docStyleId)) {
            return false;
        }
        String[] bottomRight = FeedsDocStyleConfigManager.instance().getBottomRight(docStyleId);
        if (ArrayUtils.isEmpty(bottomRight)) {
            Logger.i(TAG, "bindDeleteByDocStyleConfig empty bottomRight");
            ViewUtils.setViewVisibility(mDeleteButton, View.GONE);
            return true;
        }
        for (String codeRight : bottomRight) {
            if (handleBottomRightType(codeRight)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 绘制阅读器入口
     */
    private void bindEnterReader() {
        // Shown only when the record has a fast-view book detail URL; otherwise it is hidden.
        // bindData runs bindDelete before this method because the end margin below depends on the
        // delete button's visibility.
        if (mEnterHwReader == null) {
            Logger.e(TAG, "mEnterHwReader is null");
            return;
        }
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return;
        }
        final String bookDetailUrl = infoFlowRecord.getBookDetailUrl();
        if (bookDetailUrl == null) {
            Logger.w(TAG, "bookDetailUrl is null.");
            mEnterHwReader.setVisibility(View.GONE);
            return;
        } else if (!FastViewUtil.isFastViewUrl(bookDetailUrl)) {
            Logger.w(TAG, "bookDetailUrl is not fast view url.");
            mEnterHwReader.setVisibility(View.GONE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = ClassCastUtils.cast(mEnterHwReader
                .getLayoutParams(), LinearLayout.LayoutParams.class);
        // A 14dp end margin is applied only when the layout params are LinearLayout params and the
        // delete button exists but is not visible.
        if (layoutParams != null && mDeleteButton != null
                && mDeleteButton.getVisibility() != View.VISIBLE) {
            layoutParams.setMarginEnd(ViewUtils.dp2px(getContext(), 14));
            mEnterHwReader.setLayoutParams(layoutParams);
            Logger.i(TAG, "setMarginEnd end");
        }
        mEnterHwReader.setVisibility(View.VISIBLE);
        mEnterHwReader.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                Logger.i(TAG, "enter huawei reader.");
                String nightMode = NightModeManager.isNightMode() ? "night" : "day";
                // The click adds browserMode=night or browserMode=day to the URL's query, so
                // "…?id=1" becomes "…?id=1&browserMode=day". It then opens the fast view and sends
                // the click report synchronously.
                Uri.Builder builder = Uri.parse(bookDetailUrl).buildUpon();
                builder.appendQueryParameter("browserMode", nightMode);
                Uri uri = builder.build();
                String fastViewUrl = uri.toString();
                FastViewUtil.startFastView(getContext(), fastViewUrl,
                        FastAppInfo.SceneType.NEWS_FEED_LIST, null);
                doClickInfoReport();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTitle() {
        // Alpha is reset to 1 before the read check below, so a recycled view does not keep the
        // previous record's 50% alpha. A blank title returns before the text is changed.
        if (mTitle == null) {
            Logger.e(TAG, "mTitle is null");
            return;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return;
        }
        String title = infoFlowRecord.getTitle();
        boolean isRead = infoFlowRecord.getRead() == 1;
        if (title == null || StringUtils.isEmpty(title, true)) {
            Logger.e(TAG, "infoFlowRecord title is null");
            return;
        }
        mTitle.setAlpha(MAX_ALPHA);
        if (isTop()) {
            bindTopTitle(title, isRead);
        } else {
            String[] tags = getOpTagData();
            if (needShowTag(tags)) {
                setTagAndTitleSpan();
            } else {
                ViewUtils.setText(mTitle, title);
            }
            // The tag span or plain text is set first and then dimmed when read. alreadyReadSpan
            // may rebuild the tag span with its read colour.
            if (isSupportReadStatusUi() && isRead) {
                alreadyReadSpan(tags, mTitle);
            } else {
                ViewUtils.setAlpha(mTitle, MAX_ALPHA);
            }
        }
        // 记录点击位置为标题
        mTitle.setOnTouchListener((view, motionEvent) -> {
            mClickLoc = "1";
            return false;
        });
    }

    @Nullable
    private AdAction getAdAction() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return null;
        }
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialObj();
        if (adMaterials == null || adMaterials.size() <= 0) {
            Logger.e(TAG, "cannot get AdAction, adMaterials is null.");
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            Logger.e(TAG, "cannot get AdAction, first AdMaterial is null.");
            return null;
        }
        return adMaterial.getAdAction();
    }

    @Nullable
    private AdMaterial getAdMaterial() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return null;
        }
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialObj();
        if (adMaterials == null || adMaterials.size() <= 0) {
            Logger.e(TAG, "cannot get AdAction, adMaterials is null.");
            return null;
        }
        return adMaterials.get(0);
    }

    /**
     * Per-ad values win: when the AdAction has both ratios set (not -1), the smaller is used, so
     * 60 and 40 give 40. Otherwise 50 is returned unless all three system strings are numeric. In
     * that case the display ratio is parsed by StringUtils.parseInt with default 50 and the range
     * arguments 0 and the parsed system show ratio; a NumberFormatException leaves 0.
     */
    private int getAdMinDisplayRatio() {
        AdAction adAction = getAdAction();
        if (adAction != null
                && adAction.getMinDisplayRatio() != -1
                && adAction.getMinEffectiveShowRatio() != -1) {
            return Math.min(adAction.getMinEffectiveShowRatio(), adAction.getMinDisplayRatio());
        }
        if (!isEffectiveAdParameter()) {
            return DISPLAY_RATIO_DEFAULT_VALUE;
        }
        int adDisplayRatio = 0;
        try {
            adDisplayRatio = StringUtils.parseInt(mAdDisplayRatioSystem,
                    DISPLAY_RATIO_DEFAULT_VALUE, 0, Integer.parseInt(mAdMinShowRatioSystem));
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseInt is error");
        }
        return adDisplayRatio;
    }

    /**
     * The ad's own show ratio is used unless it is -1. Then 50 is used when the system strings are
     * not all numeric, and otherwise the system value parsed with default 50 and range arguments 0
     * and 100.
     */
    private int getAdMinEffectiveShowRatio() {
        AdAction adAction = getAdAction();
        if (adAction != null
                && adAction.getMinEffectiveShowRatio() != -1) {
            return adAction.getMinEffectiveShowRatio();
        }
        return !isEffectiveAdParameter() ? SHOW_RATIO_DEFAULT_VALUE
                : StringUtils.parseInt(mAdMinShowRatioSystem, SHOW_RATIO_DEFAULT_VALUE, 0, 100);
    }

    /**
     * Same order as the show ratio: the ad's own time unless it is -1, then 1000 ms, then the
     * system string parsed with range arguments 0 and MAX_SHOW_TIME.
     */
    private long getAdMinEffectiveShowTime() {
        AdAction adAction = getAdAction();
        if (adAction != null
                && adAction.getMinEffectiveShowTime() != -1) {
            return adAction.getMinEffectiveShowTime();
        }
        return !isEffectiveAdParameter() ? SHOW_TIME_DEFAULT_VALUE : StringUtils
                .parseInt(mAdMinShowTimeSystem, SHOW_TIME_DEFAULT_VALUE, 0, MAX_SHOW_TIME);
    }

    /**
     * Get minimum display ratio of information rolling.
     * If the screen ratio in information rolling component is more than minimum display ratio,
     * the news should be exposed.
     * Min (minEffectiveShowRatio, minDisplayRatio) is returned.
     * If these two values are not obtained or invalid, default value(50%) is returned.
     *
     * @return minimum display ratio (0%-100%)
     */
    private int getFeedsMinDisplayRatio() {
        if (!isEffectiveParameter()) {
            return DISPLAY_RATIO_DEFAULT_VALUE;
        }
        // The display ratio is capped by the effective show ratio. For display 70 and show 50 the
        // result is 50; for display 30 and show 50 it is the parsed 30. A display ratio that fails
        // Integer.parseInt also yields the show ratio.
        int feedsMinEffectiveShowRatio = getFeedsMinEffectiveShowRatio();
        try {
            if (Integer.parseInt(mMinDisplayRatio) > feedsMinEffectiveShowRatio) {
                return feedsMinEffectiveShowRatio;
            }
        } catch (NumberFormatException e) {
            return feedsMinEffectiveShowRatio;
        }
        return StringUtils.parseInt(mMinDisplayRatio,
                DISPLAY_RATIO_DEFAULT_VALUE, 0, feedsMinEffectiveShowRatio);
    }

    /**
     * Get minimum effective show ratio of information rolling.
     * This parameter is got from the self config cache.
     * If this parameter is not got or invalid, default value is returned.
     *
     * @return minimum effective show ratio (0-100)
     */
    private int getFeedsMinEffectiveShowRatio() {
        if (!isEffectiveParameter()) {
            return DISPLAY_RATIO_DEFAULT_VALUE;
        }
        return StringUtils.parseInt(mMinShowRatio, DISPLAY_RATIO_DEFAULT_VALUE, 0, 100);
    }

    /**
     * Get minimum effective show time of information rolling.
     * If the exposure time of information rolling is more than minimum effective show time,
     * the information rolling should be exposed.
     *
     * @return minimum effective show time
     */
    private int getFeedsMinEffectiveShowTime() {
        if (!isEffectiveParameter()) {
            return SHOW_TIME_DEFAULT_VALUE;
        }
        return StringUtils.parseInt(mMinShowTime, SHOW_TIME_DEFAULT_VALUE, 0, MAX_SHOW_TIME);
    }

    /**
     * Snapshot of the record's report fields for the detail page. Ads report the ad source name,
     * the first ad material and the ext feed detail; other cards report the record's source, with
     * null material and detail. Returns null when no record is bound.
     */
    @Nullable
    private InfoFlowDataForReport getInfoFlowDataForReport(@Nullable String channelName,
            @Nullable String channelCpId) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return null;
        }
        String cpId = infoFlowRecord.getCpId();
        String advertiserName = null;
        AdMaterial adMaterial = null;
        ExtFeedDetail extFeedDetail = null;
        if (isAdvertisement()) {
            advertiserName = NewsAdUtils.getAdSource(infoFlowRecord);
            adMaterial = getAdMaterial();
            extFeedDetail = infoFlowRecord.getExtFeedDetail();
        } else {
            advertiserName = infoFlowRecord.getSource();
        }
        SourceDataForReport sourceData = new SourceDataForReport(
                InfoFlowUtils.getAllowFollow(infoFlowRecord), InfoFlowRecordUtils.getFollowStatus(
                infoFlowRecord), getLogoShowStatus());
        return new InfoFlowDataForReport(channelName, infoFlowRecord.getChannelId(), cpId,
                getDocData(), infoFlowRecord.getCardType(),
                infoFlowRecord.getLogInfo(), infoFlowRecord.getPipelineTraceInfo(),
                infoFlowRecord.getCpChannelId(), infoFlowRecord.getChannelTraceInfo(),
                infoFlowRecord.getUserTagInfo(), infoFlowRecord.getDocTagInfo(),
                infoFlowRecord.getTagCode(), infoFlowRecord.getRealCpId(),
                infoFlowRecord.getOriDoc(), String.valueOf(infoFlowRecord.getCpCooperationMode()),
                channelCpId, advertiserName, adMaterial, extFeedDetail, infoFlowRecord.getUuid(),
                infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(),
                infoFlowRecord.getPageNumber(), infoFlowRecord.isNewsFeedV2(),
                infoFlowRecord.getSectionType(), infoFlowRecord.getLpPageConfiguration(),
                infoFlowRecord.getCommentCount(), infoFlowRecord.getDocExtInfo(),
                infoFlowRecord.getSourceId(), infoFlowRecord.getAcExtInfo(),
                infoFlowRecord.getAcTraceInfo(), infoFlowRecord.getAcInnerPos(),
                infoFlowRecord.getPageType(), infoFlowRecord.getAgreementTraceInfo(),
                infoFlowRecord.getTrafficTraceInfo(), infoFlowRecord.getCpTrafficTraceInfo(),
                infoFlowRecord.getMonitorsObj(), infoFlowRecord.getBlockType(),
                infoFlowRecord.getUp(), infoFlowRecord.getUpStatus(), sourceData,
                infoFlowRecord.getSummaryEmoticonsIconMap());
    }

    /**
     * Copies the record fields the detail page needs, and attaches the cover bitmap when this view
     * is one of the two video card types. Both the NewsFeedInfo and the record are stored in
     * NewsFeedInfoManager under the same uuid. Comments are forbidden for top cards.
     */
    @NonNull
    private NewsFeedInfo createNewsFeedInfo(@NonNull InfoFlowRecord infoFlowRecord) {
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(infoFlowRecord);
        newsFeedInfo.setUuid(infoFlowRecord.getUuid());
        newsFeedInfo.setIsFromNewsFeeds(true);
        newsFeedInfo.setSummary(infoFlowRecord.getSummary());
        newsFeedInfo.setTitle(infoFlowRecord.getTitle());
        newsFeedInfo.setImageUrl(infoFlowRecord.getImage());
        newsFeedInfo.setChannelTraceInfo(infoFlowRecord.getChannelTraceInfo());
        newsFeedInfo.setPipelineTraceInfo(infoFlowRecord.getPipelineTraceInfo());
        newsFeedInfo.setCa(infoFlowRecord.getCa());
        newsFeedInfo.setIndependentSum(infoFlowRecord.getIndependentSum());
        newsFeedInfo.setPageNumber(infoFlowRecord.getPageNumber());
        newsFeedInfo.setSectionType(infoFlowRecord.getSectionType());
        newsFeedInfo.setPageType(infoFlowRecord.getPageType());
        newsFeedInfo.setRecordType(infoFlowRecord.getRecordType());
        newsFeedInfo.setUpStatus(infoFlowRecord.getUpStatus());
        newsFeedInfo.setUp(infoFlowRecord.getUp());
        newsFeedInfo.setHwChannelId(infoFlowRecord.getChannelId());
        if (this instanceof NewsVideoChannelVideoCardView) {
            newsFeedInfo.setBitmap(((NewsVideoChannelVideoCardView) this).getCoverBitmap());
        } else if (this instanceof NewsNonVideoChannelVideoCardView) {
            newsFeedInfo.setBitmap(((NewsNonVideoChannelVideoCardView) this).getCoverBitmap());
        }
        newsFeedInfo.setTrafficTraceInfo(infoFlowRecord.getTrafficTraceInfo());
        newsFeedInfo.setCpTrafficTraceInfo(infoFlowRecord.getCpTrafficTraceInfo());
        newsFeedInfo.setSummaryEmoticonsIconMap(infoFlowRecord.getSummaryEmoticonsIconMap());
        newsFeedInfo.setForbidCommentStyle(InfoFlowUtils.isTop(infoFlowRecord));
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        NewsFeedInfoManager.infoFlowRecordInstance().add(infoFlowRecord, newsFeedInfo.getUuid());
        return newsFeedInfo;
    }

    /**
     * Splits the pipe-joined tag string and decodes each part; a null or empty tag string gives an
     * empty array rather than null.
     */
    private String[] getInfoFlowTag(final InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return new String[0];
        }
        String tagArray = infoFlowRecord.getTags();
        if (tagArray == null || StringUtils.isEmpty(tagArray)) {
            return new String[0];
        }
        String[] eachValue = tagArray.split(SEPARATOR);
        return InfoFlowRecordUtils.decodeTags(eachValue);
    }

    /**
     * Splits opTagC on "|". needShowTag only checks that the first element is non-empty.
     */
    private String[] getOpTagData() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return new String[0];
        }
        String tagInfo = infoFlowRecord.getOpTagC();
        if (tagInfo == null || StringUtils.isEmpty(tagInfo, true)) {
            return new String[0];
        }
        return tagInfo.split(SEPARATOR);
    }

    private String getTitle() {
        return Optional.ofNullable(getInfoFlowRecord()).map(InfoFlowRecord::getTitle).orElse("");
    }

    @Nullable
    private String getUuid() {
        return Optional.ofNullable(getInfoFlowRecord()).map(InfoFlowRecord::getUuid).orElse(null);
    }

    /**
     * Leaves the source view visible with empty text. bindSourceByDocStyleConfig then returns
     * true, so no later bottom-left code is tried.
     */
    private void handleBottomLeftComment(final int commentCount, @Nullable final String topicUrl) {
        mSource.setText("");
        mSource.setVisibility(View.VISIBLE);
    }

    /**
     * Only "dislike" is handled; any other code returns false so the next code in bottomRight is
     * tried.
     */
    private boolean handleBottomRightType(@Nullable String codeRight) {
        if (StringUtils.equals(codeRight, "dislike")) {
            showDeleteButton();
            return true;
        }
        return false;
    }

    /**
     * Inflates the header only when showAcHead is 1 and card_content_root exists, and inserts it
     * at index 0 so it sits above the rest of the card. Once inflated it is kept, and later binds
     * call bind on it with whatever record comes next.
     */
    private void inflateAcHeadView(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.w(TAG, "infoFlowRecord is null");
            return;
        }
        if (mAcHeadView != null) {
            Logger.i(TAG, "has inflate mAcHeadView");
            return;
        }
        if (infoFlowRecord.getShowAcHead() != 1) {
            Logger.i(TAG, "do not need show ac head view");
            return;
        }
        LinearLayout cardContentRootView = ViewUtils
                .findViewById(this, R.id.card_content_root, LinearLayout.class);
        if (cardContentRootView == null) {
            Logger.w(TAG, "cardContentRootView is null");
            return;
        }
        mAcHeadView = ClassCastUtils.cast(LayoutInflater.from(getContext()).inflate(
                R.layout.feedskit_section_ac_card_head, null), AggregatedCardHeadView.class);
        if (mAcHeadView == null) {
            Logger.w(TAG, "mAcHeadView inflate error");
            return;
        }
        cardContentRootView.addView(mAcHeadView, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private boolean isChinaLanguage() {
        return infoFlowViewDelegate.isChinaLanguage();
    }

    /**
     * All three ad strings must be effective numbers. A single bad value makes every ad getter
     * fall back to its default, even when the other two are valid.
     */
    private boolean isEffectiveAdParameter() {
        return !StringUtils.isNotEffectiveNumeric(mAdMinShowTimeSystem)
                && !StringUtils.isNotEffectiveNumeric(mAdMinShowRatioSystem)
                && !StringUtils.isNotEffectiveNumeric(mAdDisplayRatioSystem);
    }

    /**
     * Same rule for the feeds strings: if any of the three fails, all three feeds getters return
     * their defaults.
     */
    private boolean isEffectiveParameter() {
        return !StringUtils.isNotEffectiveNumeric(mMinDisplayRatio)
                && !StringUtils.isNotEffectiveNumeric(mMinShowRatio)
                && !StringUtils.isNotEffectiveNumeric(mMinShowTime);
    }

    /**
     * getExposureU reads the fifth ancestor, so it needs every parent up to that level to exist.
     */
    private boolean isGetExposureUParamIllegal() {
        return getParent() == null || getParent().getParent() == null
                || getParent().getParent().getParent() == null
                || getParent().getParent().getParent().getParent() == null
                || getParent().getParent().getParent().getParent().getParent() == null;
    }

    /**
     * Tags are never shown on top or ad cards. An empty array or an empty first tag also returns
     * false.
     */
    private boolean needShowTag(String[] tags) {
        return !isTopOrAd() && tags != null && tags.length > 0
                && !StringUtils.isEmpty(tags[0]);
    }

    /**
     * In PPS SDK mode with a non-empty unique id, the click goes straight to the download
     * manager's triggerClick with a report ext and returns, skipping the in-card ad handling.
     * Video card subclasses first hand their player view to VideoPlayManager so the detail page
     * can take it over.
     */
    private void onAdvertisementClick(@NonNull final InfoFlowRecord infoFlowRecord) {
        final String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
        if (NewsAdUtils.isPpsSdkMode(infoFlowRecord)
                && ppsUniqueId != null && !StringUtils.isEmpty(ppsUniqueId)) {
            String reportExt = ApkAdReportUtils.getPpsReportExt(-1L, null, null,
                    new AdClickAction(mClickLoc, "", "", "1"), null);
            PpsDownloadMgrWrapper.getInstance().triggerClick(getContext(), ppsUniqueId, reportExt);
            return;
        } else if (this instanceof NewsVideoChannelVideoCardView
                || this instanceof NewsNonVideoChannelVideoCardView) {
            VideoPlayManager.instance().setVideoCardViewToDetailPage(
                    (IVideoCardView) findViewById(R.id.news_common_video_card));
        }
        NewsAdUtils.handleNewsAdInCardArea(getContext(), mAdapter, infoFlowRecord,
                mClickLoc, adClickReportAction, getNewsClickParam());
    }

    /**
     * Does nothing unless this card is marked as a carousel card. The previous and next records
     * may be null.
     */
    private void preloadCarouselRecord() {
        if (!isCarouselCard) {
            return;
        }
        DocumentCacheManager.getInstance().preloadDocuments(carouselPreviousRecord,
                ContextUtils.getApplicationContext());
        DocumentCacheManager.getInstance().preloadDocuments(carouselNextRecord,
                ContextUtils.getApplicationContext());
    }

    /**
     * Uses the AdAction of the first ad material; without one the display report is dropped and
     * only logged.
     */
    private void reportDisplayAd(String uuid, MetricsDataModel.AdMonitorData adMonitorData) {
        Logger.d(TAG, "Begin to report ad display info.");
        AdAction action = getAdAction();
        if (action == null) {
            Logger.e(TAG, "cannot report, adAction is null." + uuid);
            return;
        }
        AdMonitor.reportAdShow(action, uuid, adMonitorData);
    }

    /**
     * Hides all three title views when no title is shown. Section type 1 shows the briefing image,
     * and every other type shows the recommended text instead.
     */
    private void selectSectionTitle(int sectionType, boolean showTitle) {
        if (!showTitle) {
            ViewUtils.setViewVisibility(mSectionTitleRecommend, View.GONE);
            ViewUtils.setViewVisibility(mSectionTitleBriefling, View.GONE);
            ViewUtils.setViewVisibility(mSectionTitleWrapBriefling, View.GONE);
            return;
        }
        if (sectionType == 1) {
            Logger.d(TAG, "selectSectionTitle, briefling section");
            // 显示要闻标题
            ViewUtils.setViewVisibility(mSectionTitleRecommend, View.GONE);
            ViewUtils.setViewVisibility(mSectionTitleBriefling, View.VISIBLE);
            ViewUtils.setViewVisibility(mSectionTitleWrapBriefling, View.VISIBLE);
            // Non-Chinese languages always get the English image. For Chinese, the image is set
            // only when scale info exists and no animation has run or is running, so an animated
            // title keeps its current frame.
            if (!isChinaLanguage()) {
                SkinManager.setImageResource(mSectionTitleBriefling,
                        R.drawable.feedskit_ic_news_today_en);
            } else {
                if (sectionTitleScaleInfo == null || sectionTitleScaleInfo.isAnimationExecuted()
                        || sectionTitleScaleInfo.isAnimationRunning()) {
                    return;
                }
                SkinManager.setImageResource(mSectionTitleBriefling,
                        R.drawable.news_today_cn);
            }
        } else {
            Logger.d(TAG, "selectSectionTitle, recommend section");
            // 显示推荐标题
            ViewUtils.setViewVisibility(mSectionTitleRecommend, View.VISIBLE);
            ViewUtils.setViewVisibility(mSectionTitleBriefling, View.GONE);
            ViewUtils.setViewVisibility(mSectionTitleWrapBriefling, View.GONE);
        }
    }

    /**
     * The text is sized in sp and the view gets padding, a minimum height, a maximum width, and
     * the accent colour on a rounded background. An empty text or a null view returns without
     * making the view visible.
     */
    private void setBlueBGStyle(@Nullable TextView mSetBlueBackground,
            @Nullable String blueBGText) {
        if (StringUtils.isEmpty(blueBGText)) {
            Logger.e(TAG, "blue background text is null");
            return;
        }
        if (mSetBlueBackground == null) {
            Logger.e(TAG, "mSetBlueBackground is null");
            return;
        }
        mSetBlueBackground.setVisibility(View.VISIBLE);
        mSetBlueBackground.setText(blueBGText);
        int padding = ResUtils.getDimensionPixelSize(getContext(),
                R.dimen.feedskit_blue_style_left_right_padding);
        mSetBlueBackground.setPadding(padding, 0, padding, 0);
        SkinManager.getInstance().setTextViewColor(mSetBlueBackground, R.color.emui_accent);
        mSetBlueBackground.setTextSize(TypedValue.COMPLEX_UNIT_SP, BLUE_BACKGROUND_SIZE);
        SkinManager.getInstance().setViewBackground(mSetBlueBackground,
                R.drawable.feedskit_daily_telected_translations_textview_background);
        mSetBlueBackground.setMinHeight(
                ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_blue_style_size));
        mSetBlueBackground.setGravity(Gravity.CENTER_VERTICAL);
        mSetBlueBackground.setMaxWidth(
                ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_blue_style_max_width));
    }

    /**
     * Shows the label in the accent colour at TOP_TEXT_SIZE on a transparent background. An empty
     * text leaves the view's visibility as it was.
     */
    private void setTopLabelText(@Nullable TextView mSetTop, @Nullable String topText) {
        if (StringUtils.isEmpty(topText)) {
            Logger.e(TAG, "top text is null");
            return;
        }
        if (mSetTop == null) {
            Logger.e(TAG, "mSetTop is null");
            return;
        }
        mSetTop.setVisibility(View.VISIBLE);
        mSetTop.setText(topText);
        SkinManager.getInstance().setTextViewColor(mSetTop, R.color.emui_accent);
        mSetTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, TOP_TEXT_SIZE);
        SkinManager.getInstance().setViewBackground(mSetTop, android.R.color.transparent);
    }

    /**
     * Only section type 1 animates. The running flag is set before playAnimation so later checks
     * see the animation as running.
     */
    private void startAnimation(int sectionType, TodayTitleView todayTitleView,
            @NonNull SectionTitleScaleInfo sectionTitleScaleInfo) {
        if (sectionType == 1) {
            todayTitleView.initResource();
            todayTitleView.addAnimationListener(sectionTitleScaleInfo);
            sectionTitleScaleInfo.setRunningState(true);
            todayTitleView.playAnimation();
        }
    }

    private void startBriefingAnimation(@Nullable final SectionTitleScaleInfo sectionTitleScaleInfo,
            final boolean isChinaLanguage, final int sectionType) {
        // Runs only for Chinese with both a briefing view and scale info present.
        if (sectionTitleScaleInfo == null
                || mSectionTitleBriefling == null || !isChinaLanguage) {
            return;
        }
        final boolean isOnTranslate = sectionTitleScaleInfo.isOnTranslateState();
        final float currentTitleY = sectionTitleScaleInfo.getCurOutsideHeight();
        // When the title has reached the top (outside height 0 or less), this card sits at y 0 and
        // a translate is in progress, the display and running flags are cleared so the check below
        // can start the animation again.
        if (currentTitleY <= 0 && getY() == 0 && isOnTranslate) {
            sectionTitleScaleInfo.setDisplayState(false);
            sectionTitleScaleInfo.setRunningState(false);
        }
        // currentTitleY <= 0 and currentItemY <= 0 and is in translate state : start animation
        if (sectionTitleScaleInfo.isAnimationExecuted()
                || sectionTitleScaleInfo.isAnimationRunning()
                || currentTitleY > 0
                || getY() > 0
                || !isOnTranslate) {
            return;
        }
        startAnimation(sectionType, mSectionTitleBriefling, sectionTitleScaleInfo);
        sectionTitleScaleInfo.setDisplayState(true);
    }

    /**
     * Only a change of uuid resets the flag. A first bind (no previous record) or a rebind of the
     * same record leaves it as it was.
     */
    private void tryResetVisible(@Nullable InfoFlowRecord last, @NonNull InfoFlowRecord current) {
        if (last != null && !StringUtils.equals(last.getUuid(), current.getUuid())) {
            alreadyVisible.set(false);
        }
    }

    /**
     * No config, or a non-zero border, gives the bordered background. A border of 0 replaces it
     * with an empty ColorDrawable.
     */
    private void updateAdTextBorder(@NonNull TextView adTv, @Nullable MarkConfig markPosition) {
        if (markPosition == null) {
            SkinManager.getInstance().setViewBackground(adTv,
                    R.drawable.feedskit_ad_textview_background);
        } else if (markPosition.getBorder() != 0) {
            SkinManager.getInstance().setViewBackground(adTv,
                    R.drawable.feedskit_ad_textview_background);
        } else {
            adTv.setBackground(new ColorDrawable());
        }
    }

    private void updateBgAndStartAnimation(@Nullable RecyclerView recyclerView) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        startBriefingAnimation(sectionTitleScaleInfo, isChinaLanguage(),
                infoFlowRecord.getSectionType());
    }

    /**
     * Read records get 50% alpha when read status is supported; every other case resets the view
     * to full opacity.
     */
    private void updateReadStatus(InfoFlowRecord infoFlowRecord, TextView textView) {
        boolean isAlpha = isSupportReadStatus() && infoFlowRecord.getRead() == 1;
        textView.setAlpha(isAlpha ? ALPHA_50 : 1);
    }

    private void updateItemAtPosition(InfoFlowAdapterDelegate adapterDelegate) {
        adapterDelegate.updateItemByPos(getPosition(), null);
    }

    /**
     * Re-applies read styling only when the record has op tags. It runs on the UI thread after
     * updateReadStatus has written the read flag.
     */
    private void refreshReadTitle(TextView textView) {
        String[] tags = getOpTagData();
        if (textView != null && !ArrayUtils.isEmpty(tags)) {
            alreadyReadSpan(tags, textView);
        }
    }

    /**
     * Hook: by default the summary view is just hidden; subclasses can also move other views.
     */
    protected void adjustLayoutWhenHideSummary() {
        ViewUtils.setViewVisibility(mSummary, View.GONE);
    }

    protected void autoAdapterLayout() {
        // DO NOTHING
    }

    /**
     * Uses the op tag at position 2 or 3; without one the label is left unchanged. An op tag of
     * style "2" with content is shown as a top label instead of an ad label.
     */
    protected void bindAd(TextView adTv) {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        OpTag tag = InfoFlowRecordUtils
                .getOpTagByPosition(infoFlowRecord.getOpTags(), "2", "3");
        if (tag == null) {
            return;
        }
        String content = tag.getContent();
        String pos = tag.getCode();
        if (isAdUseOpTag()) {
            setTopLabelText(adTv, content);
            return;
        }
        // Non-empty tag content is shown verbatim (needUpdateText false). With empty content, the
        // global mark config supplies the text. With neither, an empty code shows the built-in
        // default label, and any other code hides the label.
        MarkConfig adNativeGlobalMarkConfig = AdStyleConfigUtil.getNativeGlobalMarkConfig();
        if (!TextUtils.isEmpty(content)) {
            setAdvertText(adTv, content, adNativeGlobalMarkConfig, false);
        } else if (adNativeGlobalMarkConfig != null) {
            setAdvertText(adTv, "", adNativeGlobalMarkConfig);
        } else if (!TextUtils.isEmpty(content) && TextUtils.equals(pos, "ad")) {
            setAdvertText(adTv, content, null);
        } else if (TextUtils.isEmpty(pos)) {
            setAdvertText(adTv, "\u5e7f\u544a", null);
        } else {
            adTv.setVisibility(GONE);
        }
    }

    /**
     * Carousel cards have no footer. The footer view is looked up once and kept; a null record
     * still reaches bind when the view was already found.
     */
    protected void bindCarouselFooterView(@Nullable InfoFlowRecord infoFlowRecord) {
        if (isCarouselCard()) {
            Logger.i(TAG, "is carousel card, do not need bind footerView");
            return;
        }
        if (mCarouselCardFooterView == null && infoFlowRecord != null) {
            Logger.i(TAG, "need add foot view, find it");
            mCarouselCardFooterView = (CarouselCardFooterView) findViewById(
                    R.id.carousel_card_footer_layout);
        }
        if (mCarouselCardFooterView == null) {
            Logger.i(TAG, "mCarouselCardFooterView is null");
            return;
        }
        mCarouselCardFooterView.bind(infoFlowRecord, false, false);
    }

    protected void bindData() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        // Binding needs both a record and an adapter. setInfoFlowRecord with a null adapter stores
        // the record but leaves the views as they were.
        if (infoFlowRecord == null || mAdapter == null) {
            return;
        }
        setCardScenario(mAdapter.getChannelPosition(), infoFlowRecord.getPageNumber());
        // The order below matters. The click location is reset before the title installs its touch
        // listener. saveAdType and selectTitleView run before the title is bound, so a subclass
        // can swap mTitle. bindDelete runs before bindEnterReader, which reads the button's
        // visibility. The content description comes last because it reads the display time text
        // set just before it.
        mClickLoc = "8";
        initImageRoundCornerSize();
        saveAdType();
        selectTitleView();
        bindTitle();
        bindSummary(infoFlowRecord);
        bindSource();
        bindSubSource(infoFlowRecord);
        bindDisplayTime(infoFlowRecord);
        bindDelete();
        bindEnterReader();
        bindTopOrAdLabel();
        bindSectionView(infoFlowRecord);
        bindAcHeadView(infoFlowRecord);
        bindCarouselFooterView(infoFlowRecord);
        bindContentDescription();
    }

    protected void bindDisplayTime(@NonNull InfoFlowRecord infoFlowRecord) {
        if (mDisplayTime == null) {
            return;
        }
        // An op tag of style "4" wins over the computed time and is shown even on ads.
        OpTag OpTagTime = InfoFlowRecordUtils.getOpTagByStyle(
                infoFlowRecord.getOpTags(), "4", false);
        if (OpTagTime != null) {
            mDisplayTime.setText(OpTagTime.getContent());
            mDisplayTime.setVisibility(VISIBLE);
            return;
        }
        String displayTime = "";
        // Ads and records that do not need a time get an empty string and are hidden below; others
        // show the real UTC date formatted for the context.
        if (isAdvertisement() || !InfoFlowUtils.needShowDisplayTime(infoFlowRecord)) {
            // 若为广告，不显示发布时间
        } else {
            displayTime = FormatUtils.formatDisplayTime(getContext(), infoFlowRecord.getRealDateUTC());
        }
        if (StringUtils.isEmpty(displayTime)) {
            mDisplayTime.setVisibility(View.GONE);
        } else {
            mDisplayTime.setText(displayTime);
            mDisplayTime.setVisibility(VISIBLE);
        }
    }

    protected void bindSectionView(@Nullable InfoFlowRecord infoFlowRecord) {
        // A missing record hides every section title view.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "initView, infoFlowRecord == null");
            selectSectionTitle(1, false);
            return;
        }
        int sectionType = infoFlowRecord.getSectionType();
        // Section titles are shown on bind only when this card should show one.
        selectSectionTitle(sectionType, isShowSectionTitle());
        boolean chinaLanguage = isChinaLanguage();
        // The animation check and the scale both use the card's current y, so a bind while
        // scrolled can start the animation at once.
        startBriefingAnimation(sectionTitleScaleInfo, chinaLanguage, sectionType);
        SectionTitleScaleHelper
                .scaleTitleOnBind(infoFlowRecord, mSectionTitleBriefling, getY(),
                        sectionTitleScaleInfo, chinaLanguage);
    }

    protected void bindSource() {
        if (mSource == null) {
            return;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        // Ad and business cards never show the source here. The span width is reset before the doc
        // style config is tried, so a plain text result reports 0.
        if (NewsAdUtils.isAdOrBusinessNews(infoFlowRecord)) {
            mSource.setVisibility(View.GONE);
        } else {
            mSourceSpanWidth = 0;
            if (bindSourceByDocStyleConfig(infoFlowRecord)) {
                Logger.d(TAG, "bind source by doc style config");
                return;
            }
            String source = infoFlowRecord.getSource();
            String recommendReason = infoFlowRecord.getRecommendReason();
            // A record-level recommend reason replaces the source text. An empty result hides the
            // view.
            if (!TextUtils.isEmpty(recommendReason)) {
                source = recommendReason;
            }
            if (source == null || StringUtils.isEmpty(source)) {
                mSource.setVisibility(View.GONE);
                return;
            }
            SectionInfo sectionInfo = infoFlowRecord.getSectionInfoObj();
            // The dot-and-reason span is used only for section type 1 with section reason text,
            // and only when the record had no reason of its own. For source "A" and section reason
            // "B" the view shows "A B" with the dot between them.
            if (sectionInfo != null && isSupportRecommReason(sectionInfo)) {
                String recomReason = sectionInfo.getRecommReasonText();
                if (recomReason != null && !StringUtils.isEmpty(recomReason)
                        && TextUtils.isEmpty(infoFlowRecord.getRecommendReason())) {
                    mSourceSpanWidth = showSourceAndRecommReason(source, recomReason, mSource);
                } else {
                    mSource.setText(source);
                }
            } else {
                mSource.setText(source);
            }
            mSource.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when the style config decided the bottom-left slot. An empty bottomLeft list
     * blanks the source and makes it INVISIBLE, so it keeps its space, unlike GONE.
     */
    private boolean bindSourceByDocStyleConfig(@NonNull InfoFlowRecord infoFlowRecord) {
        final String docStyleId = infoFlowRecord.getDocStyleId();
        if (StringUtils.isEmpty(docStyleId)) {
            return false;
        }
        String[] bottomLeft = FeedsDocStyleConfigManager.instance().getBottomLeft(docStyleId);
        if (ArrayUtils.isEmpty(bottomLeft)) {
            mSource.setText("");
            mSource.setVisibility(View.INVISIBLE);
            return true;
        }
        int commentCount = infoFlowRecord.getCommentCount();
        String source = infoFlowRecord.getSource();
        String recommendReason = infoFlowRecord.getRecommendReason();
        // The record's recommend reason replaces the source here as well, while the section reason
        // text is passed separately to the "_recommend" codes.
        if (!TextUtils.isEmpty(recommendReason)) {
            source = recommendReason;
        }
        String productName = infoFlowRecord.getProductName();
        String virtualSource = infoFlowRecord.getVirtualSource();
        SectionInfo sectionInfo = infoFlowRecord.getSectionInfoObj();
        String recomReason = "";
        if (sectionInfo != null) {
            recomReason = sectionInfo.getRecommReasonText();
        }
        String topicUrl = infoFlowRecord.getUrl();
        // Codes are tried in list order and the first that shows wins. For
        // ["productName","source"] with an empty product name and source "S", the product name
        // fails and "S" is shown. Blank and unknown codes are skipped, and if none shows the
        // method returns false so bindSource uses its plain path.
        for (String codeLeft : bottomLeft) {
            if (StringUtils.isEmpty(codeLeft)) {
                continue;
            }
            switch (codeLeft) {
                case "comment":
                    handleBottomLeftComment(commentCount, topicUrl);
                    return true;
                case "source":
                    if (handleBottomLeft("source", source, recomReason, mSource)) {
                        return true;
                    }
                    break;
                case "productName":
                    if (handleBottomLeft("productName", productName, recomReason, mSource)) {
                        return true;
                    }
                    break;
                case "virtualSource":
                    if (handleBottomLeft("virtualSource", virtualSource, recomReason, mSource)) {
                        return true;
                    }
                    break;
                case "source_recommend":
                    if (handleBottomLeft("source_recommend", source, recomReason, mSource)) {
                        return true;
                    }
                    break;
                case "productName_recommend":
                    if (handleBottomLeft("productName_recommend", productName, recomReason, mSource)) {
                        return true;
                    }
                    break;
                case "virtualSource_recommend":
                    if (handleBottomLeft("virtualSource_recommend", virtualSource, recomReason, mSource)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * The sub-source is shown for ebook cards with an original subcategory, or for ads whose first
     * material has a subcategory name; every other case hides it.
     */
    protected void bindSubSource(@NonNull InfoFlowRecord infoFlowRecord) {
        if (mSubSource == null) {
            return;
        }
        String oriSubCategory = infoFlowRecord.getOriSubcat();
        if (InfoFlowUtils.isEbookCard(infoFlowRecord.getCardType())
                && StringUtils.isNotEmpty(oriSubCategory)) {
            mSubSource.setVisibility(View.VISIBLE);
            mSubSource.setText(oriSubCategory);
        } else if (isAdvertisement()) {
            String advertiserSub = getAdvertiserSub();
            if (StringUtils.isNotEmpty(advertiserSub)) {
                mSubSource.setVisibility(View.VISIBLE);
                mSubSource.setText(advertiserSub);
            } else {
                mSubSource.setVisibility(View.GONE);
            }
        } else {
            mSubSource.setVisibility(View.GONE);
        }
    }

    /**
     * Only question-and-answer cards with display type 3000, 3001 or 3002 and a non-empty summary
     * show it. A shown summary limits the title to two lines.
     */
    protected void bindSummary(InfoFlowRecord infoFlowRecord) {
        if (mSummary == null) {
            return;
        }
        if (!shouldShowSummary(infoFlowRecord)) {
            adjustLayoutWhenHideSummary();
            return;
        }
        mSummary.setText(infoFlowRecord.getSummary());
        ViewUtils.setViewVisibility(mSummary, View.VISIBLE);
        updateReadStatus(infoFlowRecord, mSummary);
        if (mTitle != null) {
            mTitle.setMaxLines(TITLE_MAX_LINES_WITH_SUMMARY);
        }
    }

    /**
     * Hook for top cards, called by bindTitle and alreadyReadSpan; the default does nothing.
     */
    protected void bindTopTitle(@Nullable String title, boolean beRead) {
        // Non-implementation
    }

    /**
     * Reports 0 when no aggregated header has been inflated.
     */
    @Override
    protected int calTopicHeadPercent() {
        if (mAcHeadView == null) {
            return 0;
        }
        return mAcHeadView.calTopicHeadPercent();
    }

    /**
     * Hook: subclasses can return another delete view or null. bindDelete falls back to the common
     * view on null.
     */
    protected void chooseDeleteButton() {
        mDeleteButton = commonDeleteIv;
    }

    public void clickToSkipEvent() {
        clickToSkipEvent(getInfoFlowRecord());
    }

    public void doAdReServeEventReport(String reserveStatus, String from) {
        infoFlowViewDelegate.doAdReServeEventReport(reserveStatus, from);
    }

    /**
     * Sends the same click, article and monitor reports as actionClickInfo, but synchronously on
     * the calling thread and with 1 in the article flag. The click report's cp id comes from the
     * record, not the channel. Needs both a record and an adapter.
     */
    protected void doClickInfoReport() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "doClickInfoReport mInfoFlowRecord is null!");
            return;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "doClickInfoReport mAdapter is null, skip report.");
            return;
        }
        String ticketUuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        String exDocListStr = mAdapter.getExDocListStr();
        String channelName = mAdapter.getChannelName();
        final String supportMultiLinkType = InfoFlowRecordUtils.getSupportMultiLinkType(getContext(),
                infoFlowRecord.getDefineMultiLinkList());
        int clickScenario = ReportedFeedsListManager.getInstance()
                .getClickScenario(infoFlowRecord.getChannelId(), infoFlowRecord.getUuid());
        DocData docData = new DocData(infoFlowRecord.getDocId(), infoFlowRecord.getCardType(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getSource(),
                getInfoFlowTag(infoFlowRecord), infoFlowRecord.getUuid(),
                infoFlowRecord.getCpId(), String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()));
        String docDataStr = GsonUtils.instance().toJson(docData);
        NewsFeedPreferenceManager.getInstance().setDocData(docDataStr);
        NewsCylaVel.instance().doReport(242,
                new MetricsDataModel.InfoFlowClickData(channelName, infoFlowRecord.getChannelId(),
                        infoFlowRecord.getCpId(), docDataStr, "0", null));
        final long startTime = System.currentTimeMillis();
        NewsCylaVel.instance().doReport(10005,
                new ArticleEventDataModel.ClickArticleData(infoFlowRecord, ticketUuid,
                        exDocListStr, supportMultiLinkType, FeedKitStatus.isFeedMode(),
                        clickScenario, 1, getLogoShowStatus()), startTime);
        MonitorReportManager.report("C", "-1",
                infoFlowRecord.getMonitorsObj(),
                new MonitorReportMacroData("", "", "", startTime),
                new MonitorReportFailedData("", infoFlowRecord.getCpId(),
                        infoFlowRecord.getRealCpId(),
                        infoFlowRecord.getOriDoc(), infoFlowRecord.getDocId(),
                        infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
    }

    public void enableDeleteClickListener(@Nullable View deleteButton, boolean isEnable) {
        enableDeleteClickListener(deleteButton, getInfoFlowRecord(), isEnable);
    }

    /**
     * Expose news value-added services(Ac Button)
     */
    @Override
    protected void exposeAcButton() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.i(TAG, "mInfoFlowRecord is null");
            return;
        }
        InfoFlowEventDataModel.AcButtonData acButtonData = new InfoFlowEventDataModel.AcButtonData(
                infoFlowRecord.getChannelId(), infoFlowRecord.getAcUuid(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getCpChannelId(),
                infoFlowRecord.getAcExtInfo(), infoFlowRecord.getAcTraceInfo(),
                infoFlowRecord.getRefreshNum(), infoFlowRecord.getPosition(),
                FeedKitStatus.isFeedMode() ? 1 : 0, infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber(),
                infoFlowRecord.getSectionType(), ReportedFeedsListManager.getInstance()
                .getExposureScenario(infoFlowRecord.getChannelId(), infoFlowRecord.getUuid()));
        NewsCylaVel.instance().doReport(10038,
                acButtonData);
    }

    @Override
    protected void exposeAdv(boolean beAdd, final long duration) {
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.w(TAG, "InfoFlow is null, skip to expose ADV.");
            return;
        }
        if (!isAdvertisement()) {
            return;
        }
        if (beAdd) {
            // The no-expose tag suppresses one exposure and is cleared here, so the next exposure
            // of this view is reported.
            if (getTag(R.id.feedskit_no_expose_ad) != null) {
                Logger.w(TAG, "InfoFlow no expose ad");
                setTag(R.id.feedskit_no_expose_ad, null);
                return;
            }
            taskForExposeAd = () -> {
                // Set before any check, so a PPS task with no unique id still counts as consumed.
                hasAdExposeConsumed = true;
                if (NewsAdUtils.isPpsSdkMode(infoFlowRecord)) {
                    // 曝光上报。
                    String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
                    if (ppsUniqueId != null && StringUtils.isNotEmpty(ppsUniqueId)) {
                        String cpId = null;
                        if (mAdapter != null) {
                            cpId = mAdapter.getCpId();
                        }
                        String ext = ApkAdReportUtils.getPpsReportExt(duration, cpId, null, null, null);
                        // Stores an EventAdRecord of type 2 holding the record as JSON, then
                        // records the impression with the current activity. Both run on the db
                        // executor.
                        FeedsKitExecutors.instance().db().submit(() -> {
                            EventAdRecord adRecord = new EventAdRecord(ppsUniqueId,
                                    2, GsonUtils.instance().toJson(
                                    infoFlowRecord));
                            NewsFeedDatabase.instance().eventAdDao().add(adRecord);
                            AdService.instance().getAdHandler()
                                    .recordImpressionEvent(
                                            ActivityManager.getInstance().getCurrentActivity(),
                                            ppsUniqueId, ext);
                        });
                    } else {
                        return;
                    }
                } else {
                    // Whole seconds by integer division, so 1500 ms reports 1. One fresh uuid
                    // links the display, recommendation, single-ad and monitor reports of this
                    // exposure.
                    long durationSecond = duration / 1000L;
                    String uuid = StringUtils.generateUUID();
                    String channelName = ChannelManage.getChannelName(
                            infoFlowRecord.getChannelId());
                    final long startTime = System.currentTimeMillis();
                    Logger.i(TAG, " Begin to report expose event:" + System.currentTimeMillis()
                            + ": minExpTime:" + durationSecond
                            + ": uuid:" + uuid
                            + " DocId:" + infoFlowRecord.getDocId()
                            + " Title: " + infoFlowRecord.getTitle());
                    // 展示上报AdExposeInfo
                    FeedsKitExecutors.instance().db().submit(() -> {
                        // The exposure time in milliseconds is saved under the record's uuid, away
                        // from the scheduled thread.
                        String exposeTime = String.valueOf(System.currentTimeMillis());
                        ApkAdReportUtils.saveAdExposeInfo(infoFlowRecord.getUuid(), new AdExposeInfo(exposeTime));
                        Logger.i(TAG, "save showId data from expose, showId: " + exposeTime);
                    });
                    String adBlockType = NewsAdUtils.getAdBlockType(infoFlowRecord, null);
                    MetricsDataModel.AdMonitorData adMonitorData = new MetricsDataModel.AdMonitorData(
                            channelName,
                            infoFlowRecord.getChannelId(),
                            "",
                            mAdapter != null ? mAdapter.getCpId() : null,
                            "2",
                            infoFlowRecord.getTitle(),
                            NewsAdUtils.getAdSource(infoFlowRecord),
                            String.valueOf(durationSecond),
                            infoFlowRecord.getUuid(),
                            uuid,
                            infoFlowRecord.getCpId(),
                            String.valueOf(infoFlowRecord.getRefreshNum()),
                            String.valueOf(infoFlowRecord.getPosition()),
                            null,
                            null,
                            null,
                            null,
                            FeedKitStatus.isFeedMode(),
                            false,
                            adBlockType,
                            BaseNewsAdUtils.getAdId(infoFlowRecord),
                            infoFlowRecord.getCa(),
                            infoFlowRecord.getIndependentSum(),
                            infoFlowRecord.getPageNumber());
                    // 展示上报
                    reportDisplayAd(uuid, adMonitorData);
                    // 曝光推荐上报
                    NewsCylaVel.instance()
                            .doReport(110,
                                    new MetricsDataModel.InfoFlowAdvData(
                                            infoFlowRecord.getDocId(),
                                            infoFlowRecord.getChannelId(),
                                            (mAdapter != null) ? mAdapter.getCpId() : null,
                                            infoFlowRecord.getTitle(),
                                            infoFlowRecord.getUuid(),
                                            String.valueOf(durationSecond),
                                            channelName,
                                            NewsAdUtils.getAdSource(infoFlowRecord),
                                            uuid,
                                            infoFlowRecord.getCpId(),
                                            "2",
                                            String.valueOf(infoFlowRecord.getRefreshNum()),
                                            String.valueOf(infoFlowRecord.getPosition()),
                                            false,
                                            adBlockType), startTime);
                    // 单广告曝光上报
                    ChannelRecord channelRecord = NewsFeedDatabase.instance()
                            .channelDao().findByChannelId(infoFlowRecord.getChannelId());
                    String cpId = channelRecord != null ? channelRecord.getCpId() : "";
                    new InfoFlowEventAdvData(infoFlowRecord, durationSecond, cpId, uuid, "1")
                            .doReport(startTime);
                    MonitorReportManager.report("SA", "-1", infoFlowRecord.getMonitorsObj(),
                            new MonitorReportMacroData("", "", "", startTime),
                            new MonitorReportFailedData(getExposureU(), infoFlowRecord.getCpId(),
                                    infoFlowRecord.getRealCpId(),
                                    infoFlowRecord.getOriDoc(), infoFlowRecord.getDocId(),
                                    infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
                }
            };
            futureTaskForExposeAd = FeedsKitExecutors.instance().scheduled()
                    .schedule(taskForExposeAd, duration, TimeUnit.MILLISECONDS);
            Logger.i(TAG, "Add expose task success." + System.currentTimeMillis()
                    + taskForExposeAd.toString());
        } else {
            if (futureTaskForExposeAd != null) {
                futureTaskForExposeAd.cancel(false);
                Logger.i(TAG, "Canceled expose task success.");
                futureTaskForExposeAd = null;
            }
            taskForExposeAd = null;
        }
    }

    @Override
    protected void exposeInfoFlow(long duration) {
        // Reports each record in the list through the single-record overload.
        Logger.i(TAG, "exposeInfoFlow");
        for (InfoFlowRecord infoFlowRecord : mInfoFlowRecordList) {
            exposeInfoFlow(infoFlowRecord);
        }
    }

    @Override
    protected void exposeInfoFlow(@NonNull final InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null");
            return;
        }
        // Decided by this view's isAdvertisement, not by the record passed in. A record with null
        // tags is not reported at all.
        if (isAdvertisement()) {
            return;
        }
        String tagArray = infoFlowRecord.getTags();
        if (tagArray == null) {
            return;
        }
        String[] eachValue = tagArray.split(SEPARATOR);
        String[] tagValue = InfoFlowRecordUtils.decodeTags(eachValue);
        DocData docData = new DocData(infoFlowRecord.getDocId(), infoFlowRecord.getCardType(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getSource(), tagValue,
                infoFlowRecord.getUuid(), infoFlowRecord.getCpId(),
                String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()));
        // The read report takes a one-element doc list as JSON. The channel id comes from the
        // adapter when there is one, otherwise from the record. The read report needs an adapter;
        // the show and monitor reports are sent either way.
        String docListStr = DocListData.getDocListDataToJson(Collections
                .singletonList(docData));
        String channelId = Optional.ofNullable(mAdapter).map(InfoFlowAdapterDelegate::getChannelId)
                .orElse(infoFlowRecord.getChannelId());
        if (mAdapter != null) {
            NewsCylaVel.instance().doReport(255,
                    new MetricsDataModel.NewsInfoReadData(mAdapter.getChannelName(),
                            channelId, getChannelCpId(), docListStr, "0"));
        }
        final long startTime = System.currentTimeMillis();
        NewsCylaVel.instance().doReport(10008,
                new ArticleEventDataModel.ShowArticleData(infoFlowRecord, channelId,
                        InfoFlowModuleReport.getUFromDocData(getDocData()), getExposureU(),
                        getLogoShowStatus()));
        MonitorReportManager.report("E", getExposureU(), infoFlowRecord.getMonitorsObj(),
                new MonitorReportMacroData("", "", "", startTime),
                new MonitorReportFailedData(getExposureU(), infoFlowRecord.getCpId(),
                        infoFlowRecord.getRealCpId(),
                        infoFlowRecord.getOriDoc(), infoFlowRecord.getDocId(),
                        infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
    }

    /**
     * Passes needUpdateText as true, so the mark config's text is preferred over the given text.
     */
    protected void setAdvertText(TextView adTv, String advertiserText,
            @Nullable MarkConfig adMarkConfig) {
        setAdvertText(adTv, advertiserText, adMarkConfig, true);
    }

    @Override
    protected void exposeInfoFlowStart(long startTime) {
        // Preloads only when the card has been shown longer than the effective show time: a start
        // 1200 ms ago with a 1000 ms threshold preloads, and 800 ms does nothing.
        if (System.currentTimeMillis() - startTime > getMinEffectiveShowTime()) {
            for (InfoFlowRecord record : mInfoFlowRecordList) {
                DocumentCacheManager.getInstance().preloadDocuments(record,
                        ContextUtils.getApplicationContext());
            }
            preloadCarouselRecord();
        }
    }

    @Nullable
    protected String getAdvertiserSub() {
        // Returns null when there is no first ad material.
        AdMaterial adMaterial = NewsAdUtils.getAdMaterial(getInfoFlowRecord());
        return adMaterial == null ? null : adMaterial.getSubCategoryName();
    }

    @Override
    @Nullable
    public String getAllowFollow() {
        return InfoFlowUtils.getAllowFollow(getInfoFlowRecord());
    }

    @Nullable
    public String getChannelCpId() {
        // Returns an empty string when there is no adapter, and the adapter's value otherwise.
        return mAdapter != null ? mAdapter.getCpId() : "";
    }

    @Nullable
    protected String getClickLoc() {
        return mClickLoc;
    }

    @Nullable
    public String getCpId() {
        return infoFlowViewDelegate.getCpId();
    }

    @Nullable
    public DocData getDocData() {
        return infoFlowViewDelegate.getDocData();
    }

    @Nullable
    protected String getDocExtInfo(@Nullable InfoFlowRecord infoFlowRecord) {
        return infoFlowRecord == null ? "" : infoFlowRecord.getDocExtInfo();
    }

    @Nullable
    public String getDocId() {
        return infoFlowViewDelegate.getDocId();
    }

    public int getDuration() {
        return infoFlowViewDelegate.getDuration();
    }

    @Nullable
    public String getExDocListStr() {
        return mAdapter != null ? mAdapter.getExDocListStr() : "";
    }

    /**
     * "0" for non-carousel cards. A carousel card gets "2" only when its fifth ancestor is a
     * CarouselViewPager that is not auto-playing. A missing ancestor, an auto-playing pager, or
     * any other fifth ancestor gives "1".
     */
    protected String getExposureU() {
        if (!isCarouselCard()) {
            return "0";
        }
        if (isGetExposureUParamIllegal()) {
            return "1";
        }
        ViewParent viewPager = getParent().getParent().getParent().getParent().getParent();
        if (viewPager instanceof CarouselViewPager && !((CarouselViewPager) viewPager).isAutoPlay()) {
            return "2";
        }
        return "1";
    }

    @Override
    @Nullable
    public String getFollowStatus() {
        return infoFlowViewDelegate.getFollowStatus();
    }

    @Nullable
    public InfoFlowRecord getInfoFlowRecord() {
        // Null whenever the index is past the list end, including before the first
        // setInfoFlowRecord call.
        if (mInfoFlowRecordList.size() <= mCurrRecordIndex) {
            return null;
        }
        return mInfoFlowRecordList.get(mCurrRecordIndex);
    }

    @Override
    public int getInnerPos() {
        return mInnerPosition;
    }

    @Override
    public String getLogoShowStatus() {
        return infoFlowViewDelegate.getLogoShowStatus();
    }

    /**
     * The three threshold getters switch on isAdvertisement: ads use AdAction overrides and the AD
     * keys, and other cards use the feeds keys.
     */
    @Override
    public int getMinDisplayRatio() {
        if (isAdvertisement()) {
            return getAdMinDisplayRatio();
        }
        return getFeedsMinDisplayRatio();
    }

    @Override
    public int getMinEffectiveShowRatio() {
        if (isAdvertisement()) {
            return getAdMinEffectiveShowRatio();
        }
        return getFeedsMinEffectiveShowRatio();
    }

    @Override
    public long getMinEffectiveShowTime() {
        if (isAdvertisement()) {
            return getAdMinEffectiveShowTime();
        }
        return getFeedsMinEffectiveShowTime();
    }

    @Override
    public int getPosInAdapter() {
        return mPosition;
    }

    /**
     * Collects report parameters for image loading. Returns null without a record or an adapter.
     */
    @Nullable
    protected ReportParams getReportParams() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return null;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "showImage, mAdapter is null");
            return null;
        }
        boolean isVideoChannel = mAdapter.getIsVideoChannel();
        return new ReportParams().setSectionType(infoFlowRecord.getSectionType())
                .setChannelId(infoFlowRecord.getChannelId())
                .setCpId(infoFlowRecord.getCpId())
                .setDocData(getDocData())
                .setPosition(mPosition)
                .setVideoChannel(isVideoChannel)
                .setDocExtInfo(infoFlowRecord.getDocExtInfo())
                .setOriCpId(infoFlowRecord.getRealCpId())
                .setOriDoc(infoFlowRecord.getOriDoc())
                .setCpMode(String.valueOf(infoFlowRecord.getCpCooperationMode()));
    }

    /**
     * Grid layouts use the style-configured radius; every other layout uses 4dp.
     */
    protected int getRoundCornerPx() {
        if (isGridLayout()) {
            return mRoundCornerPx;
        }
        return mRoundCornerFourPx;
    }

    /**
     * In a landscape video channel outside multi-window mode, the width is replaced by an image
     * width computed from the indented width. Otherwise the given width, or the given width when
     * there is no adapter, is returned unchanged.
     */
    protected int getWidthUnderVideoChannel(int width) {
        if (mAdapter == null) {
            Logger.i(TAG, "setPaddingUnderVideoChannel: adapter is null!");
            return width;
        }
        return isNeedChangeWidthWithVideoChannel()
                ? ViewUtils.getImageWidth(0, 1, getWidthWithIndentation()) : width;
    }

    protected int getWidthWithIndentation() {
        return infoFlowViewDelegate.getWidthWithIndentation(getColumnType());
    }

    /**
     * 推广内容是否显示顶标制定标签或推广默认标签
     *
     * @return true 显示顶标中制定标签； false 显示推广默认标签
     */
    protected boolean isAdUseOpTag() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return false;
        }
        OpTag OpTagTime = InfoFlowRecordUtils.getOpTagByStyle(
                infoFlowRecord.getOpTags(), "2", false);
        return OpTagTime != null && !StringUtils.isEmpty(OpTagTime.getContent());
    }

    /**
     * Reads the op tag at position 2, 3 or 5 and hides the label when there is none. A tag counts
     * as top when its code is "headlines" or its style is "2".
     */
    private void bindTopOrAdLabel() {
        if (mTopOrAdLabel == null) {
            Logger.e(TAG, "mTopOrAdLabel is null");
            return;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return;
        }
        List<OpTag> opTags = infoFlowRecord.getOpTags();
        if (opTags == null) {
            mTopOrAdLabel.setVisibility(GONE);
            Logger.e(TAG, "mOpTags is null");
            return;
        }
        OpTag opTag = InfoFlowRecordUtils
                .getOpTagByPosition(opTags, "2", "3", "5");
        if (opTag == null) {
            mTopOrAdLabel.setVisibility(GONE);
            Logger.e(TAG, "mOpTags is null");
            return;
        }
        String content = opTag.getContent();
        String opTagStyle = opTag.getStyle();
        boolean isTOP = StringUtils.equals(opTag.getCode(), "headlines")
                || StringUtils.equals(opTagStyle, "2");
        String[] tags = getOpTagData();
        boolean needShowTag = needShowTag(tags);
        // The top label is shown only when needShowTag also holds; that is false for ad and
        // business cards, so those reach bindAd below.
        if (isTOP && needShowTag) {
            if (content == null || StringUtils.isEmpty(content)) {
                mTopOrAdLabel.setVisibility(GONE);
            } else {
                setTopLabelText(mTopOrAdLabel, content);
            }
        } else {
            if (NewsAdUtils.isAdOrBusinessNews(infoFlowRecord)) {
                bindAd(mTopOrAdLabel);
            } else if (StringUtils.equals(opTagStyle, "3")) {
                bindGreyStyle(content, mTopOrAdLabel);
            } else if (StringUtils.equals(opTagStyle, "5")) {
                setBlueBGStyle(mTopOrAdLabel, content);
            } else {
                Logger.w(TAG, "opTagStyle not BLUE_STICKY_STYLE or GREY_AD_STYLE"
                        + " or BLUE_BG_BLUE_STYLE. opTagStyle : " +
                        opTagStyle);
                mTopOrAdLabel.setVisibility(GONE);
            }
        }
    }

    /**
     * Empty content hides the label instead of showing an empty grey box.
     */
    private void bindGreyStyle(@Nullable String content, @NonNull TextView mTopOrAdLabel) {
        if (content != null && !StringUtils.isEmpty(content)) {
            setAdvertText(mTopOrAdLabel, content, null);
        } else {
            mTopOrAdLabel.setVisibility(GONE);
            Logger.d(TAG, "bind grey style fail. opTagC is null.");
        }
    }

    /**
     * Returns whether the slot was filled. Plain codes need a non-empty value and a view.
     * "_recommend" codes need both the value and the reason, and also set mSourceSpanWidth, which
     * is -1 when the dot drawable is missing. The view is only ever made visible here, never
     * hidden.
     */
    protected boolean handleBottomLeft(@NonNull String code, @Nullable String source,
            @Nullable String recommendReason, @Nullable TextView sourceOrAdNameTextView) {
        boolean isShow = true;
        switch (code) {
            // 来源
            case "source":
            case "productName":
            case "virtualSource":
                if (StringUtils.isNotEmpty(source) && sourceOrAdNameTextView != null) {
                    sourceOrAdNameTextView.setText(source);
                } else {
                    isShow = false;
                }
                break;
            case "source_recommend":
            case "productName_recommend":
            case "virtualSource_recommend":
                if (source != null && StringUtils.isNotEmpty(source)
                        && recommendReason != null && StringUtils.isNotEmpty(recommendReason)) {
                    mSourceSpanWidth = showSourceAndRecommReason(source,
                            recommendReason, sourceOrAdNameTextView);
                } else {
                    isShow = false;
                }
                break;
            default:
                isShow = false;
                break;
        }
        if (isShow) {
            ViewUtils.setViewVisibility(sourceOrAdNameTextView, View.VISIBLE);
        }
        return isShow;
    }

    @Override
    public boolean hasAdExposeConsumed() {
        return hasAdExposeConsumed;
    }

    /**
     * Without a record the radius goes back to 8dp; otherwise the style config's dp value for the
     * record's style id is converted to pixels.
     */
    protected void initImageRoundCornerSize() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            mRoundCornerPx = DensityUtil.dp2px(8.0f);
            return;
        }
        String styleId = infoFlowRecord.getDocStyleId();
        mRoundCornerPx = DensityUtil.dp2px(FeedsDocStyleConfigManager.instance()
                .getImageRoundDp(styleId));
    }

    /**
     * Keeps the scale info for later scroll and translate calls. A non-initial call clears the
     * display and running flags so the briefing animation can play again. The drawing cache is
     * dropped after the title size changes.
     */
    public void initTodayTitleView(boolean isInitial,
            @NonNull final SectionTitleScaleInfo sectionTitleScaleInfo) {
        this.sectionTitleScaleInfo = sectionTitleScaleInfo;
        boolean isChinaLanguage = isChinaLanguage();
        SectionTitleScaleHelper.initTitleViewSize(getInfoFlowRecord(), mSectionTitleBriefling,
                isInitial, sectionTitleScaleInfo, isChinaLanguage);
        ImageView todayTitleView = mSectionTitleBriefling;
        if (todayTitleView != null) {
            todayTitleView.destroyDrawingCache();
        }
        if (!isInitial) {
            sectionTitleScaleInfo.setDisplayState(false);
            sectionTitleScaleInfo.setRunningState(false);
        }
    }

    public boolean isAcSource() {
        return infoFlowViewDelegate.isAcSource();
    }

    /**
     * 当前卡片是否是聚合卡片
     *
     * @return true 当前卡片为聚合卡
     */
    public boolean isAggregatedCard() {
        return infoFlowViewDelegate.isAggregatedCard();
    }

    protected boolean isBrieflingSection(@Nullable InfoFlowRecord infoRecord) {
        return infoFlowViewDelegate.isBrieflingSection(infoRecord);
    }

    public boolean isCarouselCard() {
        return isCarouselCard;
    }

    /**
     * Header-related: false whenever no aggregated header has been inflated, regardless of follow
     * support.
     */
    @Override
    protected final boolean isFollowHeadViewShow() {
        if (mAcHeadView == null) {
            return false;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        return InfoFlowUtils.isSupportFollow(infoFlowRecord)
                || mAcHeadView.isShowFollowHeadView(infoFlowRecord);
    }

    protected boolean isGridLayout() {
        if (mAdapter == null) {
            return false;
        }
        return mAdapter.isGridLayout();
    }

    protected boolean isNeedChangeWidthWithVideoChannel() {
        if (mAdapter == null) {
            Logger.i(TAG, "isNeedChangeWidthWithVideoChannel: adapter is null!");
            return false;
        }
        return !mAdapter.getIsInMultiWindowMode() && mAdapter.isLandscapeUnderVideoChannel();
    }

    protected boolean isNeedShowSourceLogo() {
        if (mAdapter == null) {
            Logger.i(TAG, "isVideoChannel: adapter is null!");
            return false;
        }
        return mAdapter.getIsVideoChannel() && MediaPlayerConfigManager.instance()
                .isVideoPageEnableSourceLogo();
    }

    /**
     * True only for section type 0; a missing record returns false.
     */
    protected boolean isNormalSection() {
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        return infoFlowRecord != null
                && infoFlowRecord.getSectionType() == 0;
    }

    public boolean isShowAcHead() {
        return infoFlowViewDelegate.isShowAcHead();
    }

    public boolean isShowSectionTitle() {
        return infoFlowViewDelegate.isShowSectionTitle();
    }

    @NonNull
    protected boolean isSupportRecommReason(SectionInfo sectionInfo) {
        return sectionInfo.getSectionType() == 1;
    }

    /**
     * Hooks that subclasses override to turn off read dimming (50% alpha or the read colour span)
     * or the read UI check in bindTitle.
     */
    protected boolean isSupportReadStatus() {
        return true;
    }

    protected boolean isSupportReadStatusUi() {
        return true;
    }

    @Override
    public boolean isTop() {
        return InfoFlowUtils.isTop(getInfoFlowRecord());
    }

    /**
     * 是否为置顶或推广内容
     */
    protected boolean isTopOrAd() {
        // A missing record counts as top or ad, so needShowTag returns false and no tag is drawn.
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return true;
        }
        return TextUtils.equals("0", infoFlowRecord.getRecommend())
                || NewsAdUtils.isAdOrBusinessNews(infoFlowRecord);
    }

    @Override
    protected boolean isTopicHeadShow() {
        if (mAcHeadView == null) {
            return false;
        }
        return mAcHeadView.isTopicHeadMoreShow();
    }

    /**
     * Determine whether the card can be successfully exposed.
     *
     * @return Return true if the card is a valid exposure.
     */
    public boolean isValidExposedArticle() {
        return calculatePercent() != 0 && !isAdvertisement();
    }

    @Override
    public void onClick(View view) {
        // Math.abs also accepts a click when the clock moves backwards. For clicks at 1000, 1400
        // and 1600 ms, the second is ignored (400 ≤ 500) and does not move mLastClickTime, so the
        // third is accepted (600 > 500).
        long nowTime = System.currentTimeMillis();
        if (Math.abs(nowTime - mLastClickTime) > MIN_CLICK_DELAY_TIME_DEFAULT) {
            mLastClickTime = nowTime;
            clickToSkipEvent();
        } else {
            Logger.i(TAG, "You are click too fast!");
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds after the next layout pass so the new configuration's sizes are in place. The
        // listener removes itself to run once, guarded by isAlive because the captured observer
        // may no longer be alive.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (vto.isAlive()) {
                    vto.removeOnGlobalLayoutListener(this);
                }
                bindData();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any of these may be null when the subclass layout lacks the id, which is why every bind
        // step null-checks its view.
        mTitle = (TextView) findViewById(R.id.news_item_title);
        mSummary = (TextView) findViewById(R.id.news_item_summary);
        mSource = (TextView) findViewById(R.id.news_item_source);
        mSubSource = (TextView) findViewById(R.id.news_item_sub_source);
        mDisplayTime = (TextView) findViewById(R.id.news_item_display_time);
        mTopOrAdLabel = (TextView) findViewById(R.id.news_item_top_or_ad);
        mCardLayout = (ViewGroup) findViewById(R.id.news_card);
        mEnterHwReader = findViewById(R.id.news_item_enter_hw_reader);
        mItemLayout = findViewById(R.id.section_item_layout);
        commonDeleteIv = (ImageView) findViewById(R.id.news_item_delete);
    }

    /**
     * Runs the briefing animation check, then scales the title for the card's new y.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy, int totalOffsetX) {
        updateBgAndStartAnimation(recyclerView);
        SectionTitleScaleHelper
                .scaleTitleOnScroll(getInfoFlowRecord(), mSectionTitleBriefling, getY(),
                        sectionTitleScaleInfo, isChinaLanguage());
    }

    @Override
    public void onTranslate(@Nullable RecyclerView recyclerView,
            @NonNull final SectionTitleScaleInfo sectionTitleScaleInfo) {
        // The newest scale info is stored first, so both the animation check and the scaling below
        // use it.
        this.sectionTitleScaleInfo = sectionTitleScaleInfo;
        updateBgAndStartAnimation(recyclerView);
        SectionTitleScaleHelper.scaleTitleOnTranslate(getInfoFlowRecord(), mSectionTitleBriefling,
                getY(), sectionTitleScaleInfo, isChinaLanguage());
    }

    @Override
    protected void onVisible() {
        // The flag is set before the listeners run. A listener skipped because the position is
        // negative or the uuid is empty is not retried for the same record.
        if (alreadyVisible.compareAndSet(false, true)) {
            visibleListeners.forEach(listener -> {
                if (mPosition < 0) {
                    return;
                }
                String uuid = getUuid();
                if (uuid == null || StringUtils.isEmpty(uuid)) {
                    return;
                }
                listener.onVisible(uuid, getTitle());
            });
        }
    }

    /**
     * 点击前执行的操作
     */
    protected void preClick() {
        // Clears the fade view provider before the news callback opens the detail page.
        FadeViewManage.instance().clearFadeViewProvider();
    }

    /**
     * Every carousel record gets the same source record; a null source leaves the records
     * untouched.
     */
    protected void processDataList(@NonNull List<InfoFlowCarouselRecord> records,
            @Nullable SourceRecord sourceRecord) {
        if (sourceRecord == null) {
            return;
        }
        for (InfoFlowCarouselRecord record : records) {
            record.setSourceRecord(sourceRecord);
        }
    }

    @Override
    protected boolean recordShowStartEvent() {
        // Only PPS SDK mode ads with a non-empty unique id start a show event; the handler's
        // result is returned. Every other case returns false.
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.w(TAG, "InfoFlow is null, skip to expose ADV.");
            return false;
        }
        if (!isAdvertisement()) {
            return false;
        }
        if (!NewsAdUtils.isPpsSdkMode(infoFlowRecord)) {
            return false;
        }
        String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
        if (ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId)) {
            Logger.i(TAG, "uniqueId is null");
            return false;
        }
        return AdService.instance().getAdHandler()
                .recordShowStartEvent(ActivityManager.getInstance().getCurrentActivity(), ppsUniqueId, "");
    }

    @Override
    public void refresh() {
        selectTitleView();
        if (isTop()) {
            bindTitle();
            return;
        }
        if (mTitle == null) {
            Logger.e(TAG, "mTitle is null");
            return;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return;
        }
        // 重新显示summary
        bindSummary(infoFlowRecord);
        // 重新绘制时政、要闻
        bindSectionView(infoFlowRecord);
        bindAcHeadView(infoFlowRecord);
        bindCarouselFooterView(infoFlowRecord);
        // 重新显示来源，若来源为空，则隐藏
        bindSource();
        // 重新显示subSource
        bindSubSource(infoFlowRecord);
        // 重新显示发布时间
        bindDisplayTime(infoFlowRecord);
        String text = infoFlowRecord.getTitle();
        if (StringUtils.isEmpty(text, true)) {
            Logger.e(TAG, "infoFlowRecord title is null");
            return;
        }
        String[] tags = getOpTagData();
        if (needShowTag(tags)) {
            // The tag span is posted so it is built after the current message, once the title view
            // has been laid out; plain text is set at once.
            mTitle.post(this::setTagAndTitleSpan);
        } else {
            mTitle.setText(text);
        }
    }

    @Override
    public void removeInnerCard(int pos) {
        // Non_implementation
    }

    /**
     * Asks the adapter to refresh its cursor for the deleted position; with no adapter nothing
     * happens.
     */
    @Override
    public void removeWholeCard(int pos) {
        if (mAdapter != null) {
            mAdapter.refreshCursorOnDeletePos(pos);
        }
    }

    @Override
    public void resetAdExposeConsumed() {
        this.hasAdExposeConsumed = false;
    }

    /**
     * 重设卡片底部距离
     */
    protected void resetBottomPartMarginInRasterize(@Nullable View toBeResetView) {
        infoFlowViewDelegate.resetBottomPartMarginInRasterize(toBeResetView);
    }

    protected void setAdvertText(TextView adTv, String advertiserText,
            @Nullable MarkConfig adMarkConfig, boolean needUpdateText) {
        // Returns without changing the view when both the given text and the mark config text are
        // empty.
        if (StringUtils.isEmpty(advertiserText)
                && AdStyleConfigUtil.isAdTextEmpty(adMarkConfig)) {
            Logger.d(TAG, "advertiser text is null");
            return;
        }
        if (adTv == null) {
            Logger.d(TAG, "mSetAd is null");
            return;
        }
        adTv.setVisibility(View.VISIBLE);
        SkinManager.getInstance().setTextViewColor(adTv, R.color.emui_color_text_tertiary);
        adTv.setGravity(Gravity.CENTER);
        // needUpdateText, or an empty text, lets the mark config's text replace the given one.
        // Otherwise the text is shown verbatim. Size and border are then taken from the same
        // config.
        if (needUpdateText || StringUtils.isEmpty(advertiserText)) {
            updateAdText(adTv, advertiserText, adMarkConfig);
        } else {
            adTv.setText(advertiserText);
        }
        updateAdTextSize(adTv, adMarkConfig);
        updateAdTextBorder(adTv, adMarkConfig);
    }

    public void setCarouselAdjacentRecord(@Nullable InfoFlowRecord carouselPreviousRecord,
            @Nullable InfoFlowRecord carouselNextRecord) {
        this.carouselPreviousRecord = carouselPreviousRecord;
        this.carouselNextRecord = carouselNextRecord;
    }

    public void setCarouselCard(boolean carouselCard) {
        isCarouselCard = carouselCard;
    }

    public void setCarouselCardDelegate(@Nullable CarouselCardDelegate carouselCardDelegate) {
        mCarouselCardDelegate = carouselCardDelegate;
    }

    public void setCarouselViewClickListener(@Nullable CarouselViewOnClickListener clickListener) {
        onCarouselViewClickListener = clickListener;
    }

    protected void setClickLoc(String clickLoc) {
        mClickLoc = clickLoc;
    }

    /**
     * Moves getInfoFlowRecord to another index; an index past the list end makes every bind step
     * see no record.
     */
    protected void setCurrRecordIndex(int currRecordIndex) {
        mCurrRecordIndex = currRecordIndex;
    }

    public void setFeedsListDialogDelegate(
            @NonNull FeedsListDialogDelegate feedsListDialogDelegate) {
        this.feedsListDialogDelegate = feedsListDialogDelegate;
    }

    public void setInfoFlowRecord(@Nullable InfoFlowAdapterDelegate adapter, InfoFlowRecord infoFlowRecord,
            int position, boolean isSpecialTopic, int innerPosition) {
        setInfoFlowRecord(adapter, infoFlowRecord, position, isSpecialTopic, false, innerPosition);
    }

    public void setInfoFlowRecord(@Nullable InfoFlowAdapterDelegate adapter,
            @NonNull InfoFlowRecord infoFlowRecord, int position, boolean isSpecialTopic, boolean isPartRefresh,
            int innerPosition) {
        // The previous record is read before the list is cleared, so tryResetVisible can compare
        // uuids. The list then holds only the new record, and bindData runs only if the adapter is
        // non-null.
        final InfoFlowRecord lastInfoFlowRecord = getInfoFlowRecord();
        mInfoFlowRecordList.clear();
        mInfoFlowRecordList.add(infoFlowRecord);
        mAdapter = adapter;
        mPosition = position;
        mIsSpecialTopic = isSpecialTopic;
        this.isPartRefresh = isPartRefresh;
        mInnerPosition = innerPosition;
        tryResetVisible(lastInfoFlowRecord, infoFlowRecord);
        bindData();
    }

    protected void setLayoutBottomMargin(@Nullable View view, int marginRes) {
        infoFlowViewDelegate.setLayoutBottomMargin(view, marginRes);
    }

    protected void setLayoutEndMargin(@Nullable View view, int marginRes) {
        infoFlowViewDelegate.setLayoutEndMargin(view, marginRes);
    }

    protected void setLayoutHorizontalPadding(@Nullable View view, int paddingRes) {
        infoFlowViewDelegate.setLayoutHorizontalPadding(view, paddingRes);
    }

    public void setLayoutPaddingTop(int paddingTop) {
        // Changes only the top padding; start, end and bottom keep their values.
        setPaddingRelative(getPaddingStart(), paddingTop, getPaddingEnd(), this.getPaddingBottom());
    }

    protected void setLayoutStartMargin(@Nullable View view, int marginRes) {
        infoFlowViewDelegate.setLayoutStartMargin(view, marginRes);
    }

    protected void setLayoutStartPadding(@Nullable View view, int paddingRes) {
        infoFlowViewDelegate.setLayoutStartPadding(view, paddingRes);
    }

    protected void setLayoutTopMargin(@Nullable View view, int marginRes) {
        infoFlowViewDelegate.setLayoutTopMargin(view, marginRes);
    }

    protected void setNeedAlphaActionIfRead(boolean isNeedAlphaAction) {
        mNeedSetAlphaIfRead = isNeedAlphaAction;
    }

    /**
     * Builds "tag" + optional space + title, taking the tag from an op tag at position 0 or 1. A
     * missing tag, blank tag content, or a tag without a background resource falls back to the
     * plain title.
     */
    protected void setTagAndTitleSpan() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (mTitle == null) {
            Logger.e(TAG, "infoFlowView mTitle is null");
            return;
        }
        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        String title = infoFlowRecord.getTitle();
        OpTag tag = InfoFlowRecordUtils
                .getOpTagByPosition(infoFlowRecord.getOpTags(), "0", "1");
        if (title == null || StringUtils.isEmpty(title, true)) {
            Logger.e(TAG, "title is null");
            return;
        }
        if (tag == null) {
            mTitle.setText(title);
            Logger.e(TAG, "tag is null");
            return;
        }
        String content = tag.getContent();
        if (content == null || StringUtils.isEmpty(content, true)) {
            mTitle.setText(title);
            Logger.e(TAG, "tag is null");
            return;
        }
        spannableStringBuilder.append(content);
        int resId = FeedsListUtils.getTagBackgroundResId(tag);
        if (resId == 0) {
            Logger.e(TAG, "code is null or error.");
            mTitle.setText(title);
            return;
        }
        try {
            // The 12sp size span and the tag background span both cover [0, content length), and
            // the background span keeps a 9dp right margin.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ResUtils.getDimensionPixelSize(
                    getContext(), R.dimen.feedskit_cs_text_size_12sp)),
                    0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TagAndTitleSpan tagAndTitleSpan = new TagAndTitleSpan(getContext(), resId, content);
            tagAndTitleSpan.setRightMarginDpValue(RIGHT_MARGIN_VALUE);
            spannableStringBuilder.setSpan(tagAndTitleSpan, spannableStringBuilder.length() - content.length(),
                    spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With super font scale a space is added, moving the title start by one. For tag "Hot"
            // and title "News" the text is "HotNews" with the read colour over [3,7); with the
            // space it is "Hot News" and the colour covers [3,8), space included.
            int beginIndex = 0;
            if (FontUtil.getUsingSuperFontScaleFromCache()) {
                spannableStringBuilder.append(" ");
                beginIndex = 1;
            }
            spannableStringBuilder.append(title);
            int endIndex = content.length() + title.length() + beginIndex;
            boolean isRead = infoFlowRecord.getRead() == 1;
            if (isRead && isSupportReadStatus()) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourcesUtil.getColor(
                        getContext(), R.color.feedskit_newsCardIsReadTitleTextColor)), content.length(), endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTitle.setText(spannableStringBuilder, TextView.BufferType.NORMAL);
        } catch (RuntimeException e) {
            Logger.e(TAG, "setTagAndTitleSpan is RuntimeException");
        } catch (Exception e) {
            Logger.e(TAG, "setTagAndTitleSpan is error");
        }
    }

    protected void setViewPaddingTop(@Nullable View view, int topPadding) {
        infoFlowViewDelegate.setViewPaddingTop(view, topPadding);
    }

    /**
     * A null view is ignored.
     */
    protected void setViewTranslationY(@Nullable View view, int translationY) {
        if (view == null) {
            return;
        }
        view.setTranslationY(translationY);
    }

    protected boolean shouldShowSummary(@Nullable InfoFlowRecord infoFlowRecord) {
        boolean shouldAdd = infoFlowRecord != null && !StringUtils
                .isEmpty(infoFlowRecord.getSummary());
        if (!shouldAdd) {
            return false;
        }
        // 普通内容摘要不展示，只有问答卡片的摘要需要展示。
        if (!InfoFlowUtils.isQuestionAnswerCard(infoFlowRecord.getCardType())) {
            return false;
        }
        // A display type that does not parse becomes -3, which matches none of the three accepted
        // types, so the summary is hidden.
        int displayType = StringUtils.parseInt(infoFlowRecord.getDisplayType(),
                -3);
        return displayType == 3000
                || displayType == 3001
                || displayType == 3002;
    }

    /**
     * The dark or light icon is chosen from the system dark mode at bind time. The click listener
     * is enabled together with the visible button.
     */
    protected void showDeleteButton() {
        SkinManager.getInstance().setImageDrawable(mDeleteButton,
                DarkModeManager.isSystemDarkMode() ? R.drawable.feedskit_negative_feedback_ic_close_normal_new_dark
                        : R.drawable.feedskit_negative_feedback_ic_close_normal_new);
        ViewUtils.setViewVisibility(mDeleteButton, View.VISIBLE);
        enableDeleteClickListener(mDeleteButton, true);
    }

    /**
     * Needs an adapter. Dialog actions go to the set delegate or to this view, and carousel
     * handling goes to the carousel delegate when one is set.
     */
    protected void showDeleteDialog(@NonNull View view, @NonNull final InfoFlowRecord infoFlowRecord) {
        if (mAdapter == null) {
            Logger.e(TAG, "showDeleteDialog, mAdapter is null");
            return;
        }
        final String logoShowStatus = getLogoShowStatus();
        mAdapter.showDeleteDialog(view, infoFlowRecord, logoShowStatus,
                Optional.ofNullable(feedsListDialogDelegate).orElse(this),
                mCarouselCardDelegate);
    }

    /**
     * Hours are dropped: 75 s gives "01:15", and 3725 s gives 3725 % 60 = 5 and (3725 % 3600) / 60
     * = 2, so "02:05". Locale.US keeps the digits ASCII.
     */
    @NonNull
    protected String toVideoDuration(int duration) {
        // seconds
        int seconds = duration % 60;
        // minutes
        int minutes = (duration % 3600) / 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A non-empty mark config text wins over the given text.
     */
    protected void updateAdText(@NonNull TextView adTv, @NonNull String advertiserText,
            @Nullable MarkConfig adMarkConfig) {
        if (adMarkConfig == null) {
            adTv.setText(advertiserText);
            return;
        }
        String adText = adMarkConfig.getTxt();
        adTv.setText(!StringUtils.isEmpty(adText) ? adText : advertiserText);
    }

    /**
     * A size of -1 from the config, or no config, gives ADVERTISER_TEXT_SIZE; any other value is
     * used as sp.
     */
    protected void updateAdTextSize(@NonNull TextView adTv, @Nullable MarkConfig adMarkConfig) {
        if (adMarkConfig == null) {
            adTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ADVERTISER_TEXT_SIZE);
            return;
        }
        int adTextSize = adMarkConfig.getTxtSp();
        adTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                adTextSize == SELF_CONFIG_EMPTY ? ADVERTISER_TEXT_SIZE : adTextSize);
    }

    /**
     * Needs a record, an adapter and a news callback; without any of them the click only logs.
     */
    public void clickToSkipEvent(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "clickToSkipEvent infoFlowRecord is null!");
            return;
        }
        if (mAdapter == null) {
            Logger.e(TAG, "mAdapter is null, skip click.");
            return;
        }
        final NewsFeedCallback newsFeedCallback = mAdapter.getOnNewsFeedCallback();
        if (newsFeedCallback == null) {
            Logger.e(TAG, "clickToSkipEvent NewsFeedCallback is null!");
            return;
        }
        final String channelName = mAdapter.getChannelName();
        final String url = infoFlowRecord.getUrl();
        // Click reports are queued first. The detail report data and feed store info are then
        // registered under the record URL, and the reader data is saved, before the page opens.
        actionClickInfo(mAdapter.getChannelName(), infoFlowRecord);
        final boolean isAdvertisement = isAdvertisement();
        Logger.i(TAG, "clickToSkipEvent isAdvertisement " + isAdvertisement);
        InfoFlowModuleReport.getInstance().setIsAdvertisement(isAdvertisement);
        InfoFlowDataForReport infoFlowDataForReport = getInfoFlowDataForReport(channelName,
                getChannelCpId());
        InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(url, infoFlowDataForReport,
                true);
        FeedInfo feedInfo = InfoFlowUtils.buildFeedInfo(infoFlowRecord);
        if (feedInfo != null) {
            String realPosition = PositionReportUtils
                    .getRealPosition(feedInfo.getHwChannelId(), feedInfo.getPos(),
                            feedInfo.getUuid());
            feedInfo.setPos(realPosition);
        }
        String feedInfoStr = GsonUtils.instance().toJson(feedInfo);
        String sourceInfoStr = GsonUtils.instance().toJson(
                InfoFlowUtils.buildSourceInfo(infoFlowRecord, getLogoShowStatus()));
        InfoFlowModuleReport.getInstance().addFeedStoreInfo(url, feedInfoStr, sourceInfoStr);
        // 保存华为阅读书籍目录数据
        Optional.ofNullable(infoFlowRecord.getHwBookReaderData()).ifPresent(hwBookReaderData -> {
            ReaderDataManager.getInstance().updateReaderData(hwBookReaderData.getHwBookId(),
                    hwBookReaderData.getReaderDataList());
        });
        // The video page is used only when the record asks for it and the callback is in home tab
        // page mode.
        boolean isNavigationToVideo = InfoFlowUtils.isNavigationToVideo(infoFlowRecord)
                && newsFeedCallback.isHomeTabPageMode();
        Logger.i(TAG, "isNavigationToVideo " + isNavigationToVideo);
        // Ads go to the ad handling and mark a native card as clicked. Other cards build a
        // NewsFeedInfo with detail report data and caller type 1, then register the comment
        // refresh listener and the related query callback. The carousel listener is told about the
        // click in both cases.
        if (isAdvertisement) {
            onAdvertisementClick(infoFlowRecord);
            NewsCardClickStateManager.setNativeCardClicked(true);
        } else {
            NewsFeedInfo newsFeedInfo = createNewsFeedInfo(infoFlowRecord);
            newsFeedInfo.setChannelName(channelName);
            newsFeedInfo.setPos(mPosition);
            final String docId = newsFeedInfo.getDocId();
            final String cpId = newsFeedInfo.getCpId();
            final String channelId = infoFlowRecord.getChannelId();
            final SourceDataForReport sourceDataForReport = new SourceDataForReport(
                    InfoFlowUtils.getAllowFollow(infoFlowRecord),
                    InfoFlowRecordUtils.getFollowStatus(infoFlowRecord), getLogoShowStatus());
            newsFeedInfo.setFeedsDetailData(new FeedsDetailData(docId, cpId, channelId,
                    System.currentTimeMillis(),
                    LpPageConfiguration.getOpenSkeletonType(infoFlowRecord.getLpPageConfiguration()),
                    LpPageConfiguration.getCollectionOpenUrl(newsFeedInfo.getLpPageConfiguration()),
                    infoFlowRecord.getCardType(), infoFlowRecord.getMediaType(),
                    newsFeedInfo.getConvPageType()));
            newsFeedInfo.setSourceDataForReport(sourceDataForReport);
            newsFeedInfo.setCallerType(1);
            if (isNavigationToVideo) {
                NavigationToVideoManager.getInstance().navigationToVideo(this,
                        infoFlowRecord, newsFeedCallback);
            } else {
                preClick();
                newsFeedCallback.onNewsClick(newsFeedInfo);
            }
            InfoFlowCommentRefreshManager.getInstance().addOnRefreshListener(
                    mInfoFlowCommentRefreshListener);
            addOnVisibleCallback(mAdapter, infoFlowRecord, channelId);
        }
        if (onCarouselViewClickListener != null) {
            onCarouselViewClickListener.carouselViewOnClick(this, isNavigationToVideo);
        }
        // Marks the record read afterwards unless setNeedAlphaActionIfRead turned this off.
        if (!mNeedSetAlphaIfRead) {
            return;
        }
        updateReadStatus();
    }

    public void enableDeleteClickListener(@Nullable View deleteView,
            @Nullable final InfoFlowRecord infoFlowRecord, boolean isEnable) {
        if (deleteView == null) {
            return;
        }
        if (infoFlowRecord == null) {
            return;
        }
        // Record fields and decoded tags are captured at bind time. On click the DocData JSON is
        // written on the db executor, while the dialog is shown at once; the write may finish
        // after the dialog opens. Disabling removes the listener.
        if (isEnable) {
            final String docId = infoFlowRecord.getDocId();
            final String cType = infoFlowRecord.getCardType();
            final String dType = infoFlowRecord.getDisplayType();
            final String source = infoFlowRecord.getSource();
            final String tagArray = infoFlowRecord.getTags();
            final String[] tags;
            if (tagArray != null && !StringUtils.isEmpty(tagArray)) {
                String[] eachValue = tagArray.split(SEPARATOR);
                tags = InfoFlowRecordUtils.decodeTags(eachValue);
            } else {
                tags = new String[0];
            }
            deleteView.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View paramView) {
                    FeedsKitExecutors.instance().db().submit(() -> {
                        DocData docData = new DocData(docId, cType, dType, source, tags,
                                infoFlowRecord.getUuid(),
                                infoFlowRecord.getCpId(),
                                String.valueOf(infoFlowRecord.getRefreshNum()),
                                String.valueOf(infoFlowRecord.getPosition()));
                        String docDataStr = GsonUtils.instance().toJson(docData);
                        NewsFeedPreferenceManager.getInstance().setDocData(docDataStr);
                    });
                    showDeleteDialog(paramView, infoFlowRecord);
                }
            });
        } else {
            deleteView.setOnClickListener(null);
        }
    }

    /**
     * 更新信息流信息为已读
     */
    protected void updateReadStatus() {
        // Carousel cards, a missing adapter or record, and records already read are skipped.
        if (isCarouselCard()) {
            return;
        }
        if (mAdapter == null) {
            Logger.w(TAG, "updateReadStatus adapter is null");
            return;
        }
        final InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return;
        }
        boolean isRead = infoFlowRecord.getRead() == 1;
        // 已读，直接返回
        if (isRead) {
            return;
        }
        // The topic flag and the title view are captured before submitting, so the database write
        // and the later title refresh use the values from click time even if the view is rebound.
        final boolean isSpecialTopic = mIsSpecialTopic;
        final TextView textView = mTitle;
        FeedsKitExecutors.instance().db().submit(() -> {
            // Special topics update the column read flag by id and order flag; other records
            // update by uuid. The adapter update and the UI-thread title refresh follow the write.
            if (isSpecialTopic) {
                InfoFlowUtils.updateColumnReadStatus("" + infoFlowRecord.getId(),
                        infoFlowRecord.getOrderFlag());
            } else {
                InfoFlowUtils.updateRecordReadStatus(infoFlowRecord.getUuid());
            }
            if (mAdapter != null) {
                mAdapter.updateItemByBud(infoFlowRecord.getUuid(), null, getPosition());
            }
            ThreadUtils.runOnUiThread(() -> {
                refreshReadTitle(textView);
            });
        });
    }

    /**
     * Hook: the default passes no click parameters to the ad handling.
     */
    @Nullable
    protected NewsClickParam getNewsClickParam() {
        return null;
    }

    /**
     * Default remove behavior of 0 for the delete dialog; subclasses can return another value.
     */
    @Override
    public int getRemoveBehavior() {
        return 0;
    }

    /**
     * Decides which thresholds, labels, reports and click path each method uses.
     */
    protected abstract boolean isAdvertisement();

    /**
     * Hooks run by bindData before the title is bound; selectTitleView also runs at the start of
     * refresh.
     */
    protected void saveAdType() {}

    protected void selectTitleView() {}
}

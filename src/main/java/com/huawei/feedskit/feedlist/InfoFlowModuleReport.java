package com.huawei.feedskit.feedlist;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.h5channel.H5ChannelInfoFactory;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdImp;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.model.ArticleEventDataModel;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.timer.ConcreteEventTimeCount;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.ChannelUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.report.ReadNextStepData;
import com.huawei.feedskit.feedlist.api.NewsFeedFullCoverStateProvider;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.data.ReturnPath;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.plugins.model.ChannelStateChangedExtInfo;
import com.huawei.feedskit.plugins.model.ChannelStateInfo;
import com.huawei.feedskit.plugins.model.FeedStoreInfo;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class InfoFlowModuleReport {
    /**
     * Public string and int codes that callers and this class put into report fields. Several
     * different names share one value: AUTO_PLAY_EXPOSURE, INFOFLOW_CLICK_FROM_PUSH,
     * LIST_TO_DETAIL and PLAY_FROM_DETAIL are all "1". A received value alone therefore does not
     * tell which constant produced it.
     */
    public static final String AUTO_PLAY_EXPOSURE = "1";
    public static final String CANCEL_SHARE = "cancel";
    public static final String C_TYPE = "ctype";
    public static final String DETAIL_BACK_WEBVIEW = "3";
    public static final String DETAIL_IFRAME = "20";
    /**
     * Same value as the positionInList sentinel that makes infoFlowImageLoadErrorReport return
     * before recording or reporting anything.
     */
    public static final int ERROR_IMAGE_POSITION_DEFAULT = -1;
    public static final String FAVORITE_TO_DETAIL = "3";
    public static final String INFOFLOW_CLICK_FROM_LIST = "0";
    public static final String INFOFLOW_CLICK_FROM_PUSH = "1";
    public static final String INFOFLOW_CLICK_FROM_INTERNAL_PUSH = "2";
    public static final String INFO_FLOW_BACK_DEEPLINK = "info_flow_back_deeplink";
    public static final String INFO_FLOW_BACK_DEFAULT = "info_flow_back_default";
    /**
     * Same value as the refresh status meaning "nothing pending". channelRefreshReport skips
     * reporting on it, and the refresh report task writes it back after each report it sends.
     */
    public static final int INFOFLOW_CURRENT_STATUS_DEFAULT = -1;
    public static final String INITIATIVE_SWITCH_EXPOSURE = "2";
    public static final String INTERNAL_PUSH_TO_DETAIL = "5";
    public static final String LIST_TO_DETAIL = "1";
    /**
     * Upper bound for mMaxPageReadProgress in setMaxPageReadProgress. It is also the fixed
     * progress given to pages that setInfoFlowPageLoadFinished does not treat as news, whose
     * progress then never changes.
     */
    public static final int PAGE_READ_PROGRESS_MAX = 100;
    public static final int PAGE_READ_PROGRESS_MIN = 0;
    public static final String PLAY_FROM_DETAIL = "1";
    public static final String PLAY_FROM_LIST = "0";
    public static final int MEDIA_PLAYER_UNKNOWN = -1;
    public static final int MEDIA_PLAYER_AUTOPLAY = 0;
    public static final int MEDIA_PLAYER_PLAY = 1;
    public static final int MEDIA_PLAYER_PAUSE = 2;
    public static final int MEDIA_PLAYER_SEEK = 3;
    public static final int MEDIA_PLAYER_PLAYBACKEND = 4;
    public static final int MEDIA_PLAYER_ENTER_FULLSCREEN = 5;
    public static final int MEDIA_PLAYER_EXIT_FULLSCREEN = 6;
    public static final int MEDIA_PLAYER_CONTINUE_PLAY = 7;
    public static final int MEDIA_PLAYER_REPLAY = 8;
    public static final String MESSAGE_TO_DETAIL = "4";
    public static final String RECOMMEND_TO_DETAIL = "2";
    public static final String REASON_ERROR_IMAGE_URL = "1";
    public static final String REASON_ERROR_MESSAGE = "2";
    public static final String REASON_ERROR_OTHER = "99";
    public static final String REASON_NET_DISCONNECTION = "0";
    public static final String SHARE_MARK_FROM_INFOFLOW_DETAIL = "1";
    public static final String SHARE_MARK_FROM_INFOFLOW_LIST = "0";
    public static final String SLIDING_EXPOSURE = "0";
    public static final String TYPE_AD_COMPLAINT = "1";
    public static final String TYPE_AD_DISLIKE = "2";
    public static final String TYPE_CARD_CANT_SHOW = "0";
    public static final String TYPE_NO_IMAGE = "1";
    public static final String VIDEO_CARD_TYPE = "0";
    public static final String VIDEO_CARD_TYPE_AD = "1";
    public static final int INVALID_VIDEO_PROGRESS = -1;
    /**
     * Event-source values. The channel enter report sends "SDK" when ChannelUtils.isH5Channel is
     * false and "H5" otherwise, while both error reports always send the native value.
     */
    private static final String EVT_SOURCE_H_5 = "H5";
    private static final String EVT_SOURCE_NATIVE = "SDK";
    /**
     * Same value as the -1 progress argument that the private articleReadingReport replaces with
     * mMaxPageReadProgress.
     */
    private static final int INVALID_READ_PROGRESS = -1;
    private static final String TAG = "InfoFlowModuleReport";
    /**
     * Static and volatile so that any thread sees the latest mode. getTicketUuid() reads it to
     * choose between the ticket UUID and an empty string.
     */
    private static volatile boolean sIsInfoFlowMode;
    /**
     * Created eagerly, so the constructor's preference read happens when the class is first
     * initialised rather than on a later call.
     */
    private static final InfoFlowModuleReport INSTANCE = new InfoFlowModuleReport();
    /**
     * One-shot flag used by doInfoFlowReport. When it is set and enterType is not 8, that call is
     * swallowed and the flag cleared. Every other path through doInfoFlowReport also clears it.
     */
    private boolean isInterceptInfoFlowReport = false;
    private boolean isInterceptLeaveReport = false;
    private String infoFlowBackTag = INFO_FLOW_BACK_DEFAULT;
    /**
     * Set by setInfoFlowPageLoadFinished. While it is false, setMaxPageReadProgress ignores
     * updates, so such pages keep the fixed progress of 100.
     */
    private boolean mCurrentReadPageIsNews;
    @Nullable
    private NewsFeedInfo mCurNewsFeedInfo;
    @Nullable
    private String mCurrentReadPageUrl;
    private int mDetailMaxVideoPlayProgress;
    /**
     * Wall-clock time of entering the current channel, with 0 meaning "not entered".
     * doInfoFlowReport sends the channel enter report only while this is 0 and sets it right
     * after. Leaving, or resetEnterInfoFlowChannelTime, puts it back to 0.
     */
    private long mEnterInfoFlowChannelTime;
    @Nullable
    private String mFirstPageUrl;
    /**
     * Pending refresh kind read by channelRefreshReport. The refresh task resets it to -1 once it
     * has reported, so each setInfoFlowChannelRefreshStatus call yields at most one refresh
     * report.
     */
    private int mInfoFlowCurrentStatus = -1;
    /**
     * Ad flags read by checkIsAd. The download-request flag is consumed there: when either flag
     * makes checkIsAd return true, the download-request flag is cleared.
     */
    private boolean mIsAdvertisement;
    @Nullable
    private String mCurrentChannelCpId;
    private boolean mIsFromOnDownloadAppReq;
    /**
     * While true, startPageReadTimer will not start the reading counter.
     * setInfoFlowPageLoadStarted clears it for every new page.
     */
    private boolean mIsLoadingWebExtraUrl;
    /**
     * Channel name and cp id cached by gotoColumnReportBody on the db executor.
     * syncLeaveInfoFlowChannelReport reads them instead of querying the database.
     */
    @Nullable
    private String mCurrentChannelName;
    @Nullable
    private String mCurrentChannelId = null;
    private String mPushChannel = "";
    /**
     * SystemClock.uptimeMillis() value at which push reading began, with 0 or less meaning not
     * started. pushReadReport measures from it and resets it to 0 only after it has sent a report.
     */
    private long mPushReadBeginTime;
    /**
     * List positions whose image error has already been reported for mCurrentChannelId, so each
     * failing position is reported at most once per channel.
     */
    private List<Integer> mImageLoadErrorList = new ArrayList<>();
    /**
     * Set by setInfoFlowPageLoadFail and cleared at each page load start. While set,
     * setInfoFlowPageLoadFinished does not begin read tracking.
     */
    private boolean mIsPageLoadFail;
    /**
     * Volatile because report-executor tasks read it. It gates the push-redirected reports, the
     * synthesized fallback data and the "3"/"4" source overrides.
     */
    private volatile boolean mIsFirstDetailPage;
    /**
     * Highest scroll percentage recorded for the current page, in the range 0 to 100. Every
     * accepted increase is also written to preferences, so a replay after restart sends the last
     * value.
     */
    private int mMaxPageReadProgress;
    /**
     * Used as a fraction: read progress is scaled by (1 - value) and the value times 100 is
     * reported as foldProgress. setInfoFlowPageLoadStarted resets it to 0.
     */
    private float mCurNewsFeedFoldPercent;
    /**
     * When true, every dislike, share and mark call is redirected into push-specific reporting and
     * returns early, whether or not anything is sent.
     */
    private volatile boolean mIsPushDetail;
    /**
     * Keyed by URL with the default port removed. The field is volatile because
     * getInfoFlowFeedsDetailFromSP can swap in a whole new map. Readers copy the reference to a
     * local before locking, so the lock they take and the map they iterate or serialise are the
     * same object, as Collections.synchronizedMap requires for iteration.
     */
    private volatile Map<String, InfoFlowDataForReport> mInfoFlowFeedsDetail =
            Collections.synchronizedMap(new HashMap<>());

    @NonNull
    private final Map<String, FeedStoreInfo> mFeedStoreInfoMap = new ConcurrentHashMap<>();

    /**
     * True once the current page counts as being read. It gates reading reports, the reading
     * counter and progress updates.
     */
    private boolean mIsStartPageRead;
    /**
     * Wall-clock time of entering the feed, with 0 meaning "not entered". While it is above 0,
     * enterInfoFlowReport does nothing. outInfoFlowReport turns it into a duration and resets it.
     */
    private long mEnterInfoFlowTime = 0;
    private String mCurrentInfoFlowChannelId = "";
    /**
     * Random id sent with channel enter reports. It is replaced only by updateTicketUuid.
     */
    private String mTicketUuid = StringUtils.generateUUID();

    /**
     * Document fields of the article opened from a push. The push-redirected dislike, share and
     * mark tasks read them on the report executor.
     */
    private PushDataForReport mPushDataForReport = new PushDataForReport();

    private InfoFlowModuleReport() {
        // Restores the persisted URL map here so that lookups work on the first detail page after
        // a process restart. The restore also passes the stored UUIDs to
        // ApkAdReportUtils.deleteAdExposeInfo.
        getInfoFlowFeedsDetailFromSP();
    }

    public static InfoFlowModuleReport getInstance() {
        return INSTANCE;
    }

    /**
     * Replays a reading duration that was saved to preferences but not yet sent, using the saved
     * URL and progress as an async, non-push report. The private articleReadingReport then writes
     * 0 back, unless it returns early for a source page or block instance type 108/109.
     */
    private void articleReadingReportFromSP() {
        long elapseTimeFromSP = NewsFeedPreferenceManager.getInstance().getArticleReadingElapseTime();
        if (elapseTimeFromSP > 0) {
            Logger.i(TAG, "articleReadingReportFromSP, elapse time = " + elapseTimeFromSP);
            articleReadingReport(NewsFeedPreferenceManager.getInstance().getArticleReadingUrl(),
                    elapseTimeFromSP, NewsFeedPreferenceManager.getInstance().getArticleReadingProgress(),
                    false, false, 0, false);
        }
    }

    /**
     * Decides whether an error report should be dropped as an ad page. A "cpad" card type returns
     * true without touching the flags. Otherwise either flag returns true and clears the
     * download-request flag. For example, with only mIsFromOnDownloadAppReq set, the first call
     * returns true and a second call returns false.
     */
    private boolean checkIsAd(@Nullable InfoFlowDataForReport infoFlowDataForReport) {
        Logger.i(TAG, "checkIsAd");
        if (infoFlowDataForReport != null && StringUtils.equals(infoFlowDataForReport.getCardType(), "cpad")) {
            Logger.i(TAG, "infoFlowDataForReport card type is cpad");
            return true;
        }
        if (!mIsAdvertisement && !mIsFromOnDownloadAppReq) {
            return false;
        }
        Logger.i(TAG, "mIsAdvertisement is " + mIsAdvertisement
                + ",mIsFromOnDownloadAppReq is " + mIsFromOnDownloadAppReq);
        setIsFromOnDownloadAppReq(false);
        return true;
    }

    /**
     * Collects the UUIDs of every stored entry and passes them to
     * ApkAdReportUtils.deleteAdExposeInfo. An empty map passes null instead of an empty list.
     */
    private void deleteAdExposeInfo() {
        Map<String, InfoFlowDataForReport> detail = mInfoFlowFeedsDetail;
        if (detail.size() == 0) {
            ApkAdReportUtils.deleteAdExposeInfo(null);
            return;
        }
        List<String> allUuid = new ArrayList<>();
        // Iteration over a synchronizedMap view must hold the map's own lock, or a concurrent put
        // could break the loop.
        synchronized (detail) {
            for (InfoFlowDataForReport infoFlowDataForReport : detail.values()) {
                if (infoFlowDataForReport != null && !TextUtils.isEmpty(infoFlowDataForReport.getUuid())) {
                    allUuid.add(infoFlowDataForReport.getUuid());
                }
            }
        }
        ApkAdReportUtils.deleteAdExposeInfo(allUuid);
    }

    /**
     * Sends the feed-enter events at most once per entry. The time is stored on the calling thread
     * before the task is queued, so a second call arriving before the task runs already sees it
     * and returns. Only outInfoFlowReport or setEnterInfoFlowTime(0) re-arm it.
     */
    private void enterInfoFlowReport(int enterInfoFlowType, String oldCurChannelId) {
        if (mEnterInfoFlowTime > 0) {
            Logger.i(TAG, "Has entered InfoFlowReport, return!");
            return;
        }

        Logger.i(TAG, "enterInfoFlowReport, enterType = " + enterInfoFlowType
                + ", channelId = " + oldCurChannelId);

        mEnterInfoFlowTime = System.currentTimeMillis();
        FeedsKitExecutors.instance().db().submit(() -> {
            // A missing channel record or a missing city channel id gives null. An empty or null
            // result falls back to the channel id that was passed in, and a non-empty city channel
            // id is reported in its place.
            String parentChannelId = Optional.ofNullable(
                    NewsFeedDatabase.instance().channelDao().findByChannelId(oldCurChannelId))
                    .map(ChannelRecord::getCityChannelId)
                    .orElse(null);

            String fianlChannelId = (parentChannelId == null || parentChannelId.length() == 0)
                    ? oldCurChannelId : parentChannelId;

            NewsCylaVel.instance().doReport(237,
                    new MetricsDataModel.TypeData(String.valueOf(enterInfoFlowType)));
            NewsCylaVel.instance().doReport(10016,
                    new InfoFlowEventDataModel.EnterInfoFlowData(
                            String.valueOf(enterInfoFlowType), fianlChannelId));
        });
    }

    /**
     * Runs a database query on the calling thread. Both callers invoke it from tasks on the db
     * executor, and it returns null when no record exists for the id.
     */
    @Nullable
    private ChannelDataForReport getChannelData(String channelId) {
        ChannelDataForReport channelDataForReport = null;
        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (channelRecord != null) {
            channelDataForReport = new ChannelDataForReport(channelRecord.getDisplayName(),
                    channelRecord.getCpId());
        }
        return channelDataForReport;
    }

    /**
     * Restores the URL map from the JSON in preferences. If there is no saved data, the map is
     * left untouched and the ad-expose cleanup is called with null. A parse exception leaves the
     * current map in place. A null parse result becomes a new empty map. After a successful
     * restore, the cleanup receives the UUIDs of the restored entries.
     */
    private void getInfoFlowFeedsDetailFromSP() {
        String spData = NewsFeedPreferenceManager.getInstance().getArticleReadingDetail();
        if (TextUtils.isEmpty(spData)) {
            ApkAdReportUtils.deleteAdExposeInfo(null);
            return;
        }
        try {
            // Gson needs the full generic type of Map<String, InfoFlowDataForReport>, which only a
            // TypeToken subclass can supply.
            Type type = new MapTypeToken().getType();
            Map<String, InfoFlowDataForReport> parsed = GsonUtils.instance().fromJson(spData, type);
            mInfoFlowFeedsDetail = parsed == null ? null : Collections.synchronizedMap(parsed);
        } catch (ClassCastException e) {
            Logger.e(TAG, "getInfoFlowFeedsDetailFromSP ClassCastException.");
        } catch (Exception e) {
            Logger.e(TAG, "getInfoFlowFeedsDetailFromSP Exception.");
        }
        if (mInfoFlowFeedsDetail == null) {
            mInfoFlowFeedsDetail = Collections.synchronizedMap(new HashMap<>());
        }
        deleteAdExposeInfo();

    }

    @Nullable
    private ReadNextStepData getReadNextStepData(@Nullable NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo != null) {
            return newsFeedInfo.getReadNextStepData();
        }
        return null;
    }

    /**
     * Maps a document's source type to the "u" code: null docData gives "2", an empty source type
     * or "1" gives "1", "2" gives "2", and any other value gives "1". For example, a source type
     * of "5" yields "1".
     */
    public static String getUFromDocData(@Nullable DocData docData) {
        if (docData == null) {
            return INITIATIVE_SWITCH_EXPOSURE;
        }
        return (StringUtils.isEmpty(docData.getSourceType())
                || StringUtils.equal(docData.getSourceType(), "1"))
                ? "1"
                : (StringUtils.equal(docData.getSourceType(), "2"))
                ? "2" : "1";
    }

    /**
     * Runs on the db executor. The channel record supplies the name, cp id and city id, which
     * default to null, "" and null. An eventAction of -1 skips the first event, but event 10015 is
     * always sent for a non-empty channel id.
     */
    private void infoFlowChannelRefreshReport(int eventAction, int status, int refreshMode,
                                              int refreshTimes, String finalChannelId) {
        FeedsKitExecutors.instance().db().submit(() -> {
            ChannelRecord channelRecord;
            String channelName = null;
            String channelCpId = "";
            String cityId = null;
            if (StringUtils.isEmpty(finalChannelId)) {
                Logger.d(TAG, "channelid is empty, skip to report InfoFlowChannelRefresh.");
                return;
            }

            channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(finalChannelId);
            if (channelRecord != null) {
                channelName = channelRecord.getDisplayName();
                channelCpId = channelRecord.getCpId();
                cityId = channelRecord.getCityId();
            }

            if (eventAction != -1) {
                NewsCylaVel.instance().doReport(eventAction, new MetricsDataModel.ChannelEnterData(
                        channelName, finalChannelId, channelCpId, String.valueOf(status),
                        String.valueOf(refreshTimes), cityId));
            }

            NewsCylaVel.instance().doReport(10015,
                    new InfoFlowEventDataModel.InfoFlowRefreshData(finalChannelId, refreshMode, status,
                            refreshTimes, channelCpId, FeedKitStatus.isFeedMode()));

            // Consumes the pending refresh status so that a later channelRefreshReport without a
            // new status is skipped. It is skipped as well when the channel id was empty, because
            // the task returned earlier.
            if (mInfoFlowCurrentStatus > -1) {
                mInfoFlowCurrentStatus = -1;
            }
        });
    }

    /**
     * Returns true whenever push-detail mode is on, which stops the caller from sending its normal
     * report. The push report itself is queued only when this is also the first detail page. Event
     * 254 with a non-empty reason adds a complaint event built from mPushDataForReport.
     */
    private boolean isArticleDislikeReportInPush(int eventId, String itemClose, @Nullable String showClose, @Nullable String reason, String rPath) {
        if (mIsPushDetail) {
            if (mIsFirstDetailPage) {
                FeedsKitExecutors.instance().report().submit(() -> {
                    // A minimal DocData with empty tags and no uuid, refresh or position. Its
                    // source type is not set here, so getUFromDocData reports according to
                    // DocData's default.
                    DocData docData = new DocData(mPushDataForReport.getDocId(),
                            mPushDataForReport.getCType(), mPushDataForReport.getDType(),
                            "", new String[]{}, "", mPushDataForReport.getCpId(), "", "");
                    String docJson = GsonUtils.instance().toJson(docData);
                    NewsCylaVel.instance().doReport(eventId,
                            new MetricsDataModel.NewsInfoClickData("", "",
                                    docJson, itemClose, "", showClose, getUFromDocData(docData)));
                    if (254 == eventId && reason != null
                            && !StringUtils.isEmpty(reason)) {

                        NewsCylaVel.instance().doReport(10011,
                                new ArticleEventDataModel.ComplaintArticleData("",
                                        mPushDataForReport.getCpId(), mPushDataForReport.getDocId(),
                                        reason, "", mPushDataForReport.getDType(), "", "",
                                        "", "", "", "", FeedKitStatus.isFeedMode(),
                                        "", "", "",
                                        mPushDataForReport.getOriCp(), mPushDataForReport.getOriDoc(),
                                        mPushDataForReport.getCpMode(), getUFromDocData(docData),
                                        rPath, mPushDataForReport.getCa()
                                        , mPushDataForReport.getIndependentSum(),
                                        mPushDataForReport.getPageNumber(),
                                        mPushDataForReport.getSectionType(),
                                        "", "", "", "",0,null, null));
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * True only for pages reached through a share link whose URL has the query parameter
     * ctype=news. For example, "...?ctype=news" with isFromShareLink() true gives true, while the
     * same URL without the share-link flag gives false.
     */
    private boolean isExternalOpenNewsUrl(@NonNull InfoFlowDataForReport infoFlowDataForReport,
                                          @Nullable String currentPageUrl) {
        return currentPageUrl != null && infoFlowDataForReport.isFromShareLink()
                && TextUtils.equals(UriUtils.getQueryParameter(Uri.parse(currentPageUrl),
                C_TYPE), "news");
    }

    /**
     * Null report data counts as not a fullscreen third page.
     */
    private boolean isFullscreenThirdPage(@Nullable InfoFlowDataForReport infoFlowDataForReport) {
        if (infoFlowDataForReport == null) {
            return false;
        }
        return NewsFeedInfo.isFullscreenThirdPage(infoFlowDataForReport.getPageType());
    }

    public static boolean isInfoFlowMode() {
        return sIsInfoFlowMode;
    }

    /**
     * Same redirect pattern as isArticleDislikeReportInPush. Event 247 adds event 10006 and event
     * 262 adds event 10023, each with a collection payload from mPushDataForReport. Other event
     * ids send only the first mark event.
     */
    private boolean isMarkEventReportInPush(int eventId, String mark) {
        if (mIsPushDetail) {
            if (mIsFirstDetailPage) {
                FeedsKitExecutors.instance().report().submit(() -> {
                    DocData docData = new DocData(mPushDataForReport.getDocId(),
                            mPushDataForReport.getCType(), mPushDataForReport.getDType(),
                            "", new String[]{}, "", mPushDataForReport.getCpId(), "", "");
                    String docJson = GsonUtils.instance().toJson(docData);
                    NewsCylaVel.instance().doReport(eventId,
                            new MetricsDataModel.InfoFlowMarkData("", "",
                                    docJson, "", mark, getUFromDocData(docData)));
                    if (247 == eventId) {
                        NewsCylaVel.instance().doReport(10006,
                                new ArticleEventDataModel.CollectionOrCancelArticleData(
                                        "", mPushDataForReport.getCpId(),
                                        mPushDataForReport.getDocId(), "",
                                        mPushDataForReport.getDType(), "", "", "", "", "", "",
                                        true, "", "", "", mPushDataForReport.getOriCp(),
                                        mPushDataForReport.getOriDoc(), mPushDataForReport.getCpMode(),
                                        getUFromDocData(docData), mPushDataForReport.getCa(),
                                        mPushDataForReport.getIndependentSum(),
                                        mPushDataForReport.getPageNumber(),
                                        mPushDataForReport.getSectionType(),
                                        "", "", "", "", 0, null,
                                        mPushDataForReport.getCpTrafficTraceInfo(), ""));
                    } else if (262 == eventId) {
                        NewsCylaVel.instance().doReport(10023,
                                new ArticleEventDataModel.CollectionOrCancelArticleData(
                                        "", mPushDataForReport.getCpId(), mPushDataForReport.getDocId(),
                                        "", mPushDataForReport.getDType(), "",
                                        "", "", "", "", "",
                                        true, "", "",
                                        "", mPushDataForReport.getOriCp(),
                                        mPushDataForReport.getOriDoc(), mPushDataForReport.getCpMode(),
                                        getUFromDocData(docData), mPushDataForReport.getCa(),
                                        mPushDataForReport.getIndependentSum(), mPushDataForReport.getPageNumber(),
                                        mPushDataForReport.getSectionType(), "", "",
                                        "", "", 0, null,
                                        mPushDataForReport.getCpTrafficTraceInfo(), ""));
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Same redirect pattern for shares. Events 248 and 10007 are built from mPushDataForReport,
     * and mediaType is passed through to the share payload.
     */
    private boolean isShareReportInPush(boolean status, @Nullable String label, @Nullable String value, String shareMark, @Nullable String mediaType) {
        if (mIsPushDetail) {
            if (mIsFirstDetailPage) {
                FeedsKitExecutors.instance().report().submit(() -> {
                    DocData docData = new DocData(mPushDataForReport.getDocId(),
                            mPushDataForReport.getCType(), mPushDataForReport.getDType(),
                            "", new String[]{}, "", mPushDataForReport.getCpId(), "", "");
                    String docJson = GsonUtils.instance().toJson(docData);
                    NewsCylaVel.instance().doReport(248,
                            new MetricsDataModel.ShareData("", "",
                                    docJson, label, "", value, shareMark, getUFromDocData(docData)));
                    NewsCylaVel.instance().doReport(10007,
                            new ArticleEventDataModel.ShareArticleData(
                                    "", mPushDataForReport.getCpId(), mPushDataForReport.getDocId(), label,
                                    "", mPushDataForReport.getDType(), "", "", "",
                                    "", "", "", true, "",
                                    "", "",
                                    mPushDataForReport.getOriCp(), mPushDataForReport.getOriDoc(), mPushDataForReport.getCpMode(),
                                    getUFromDocData(docData), mPushDataForReport.getCa(), mPushDataForReport.getIndependentSum(),
                                    mPushDataForReport.getPageNumber(),
                                    mPushDataForReport.getSectionType(),
                                    "", "", "", 0, mPushDataForReport.getPageType(),
                                    null, mPushDataForReport.getAgreementTraceInfo(),
                                    mPushDataForReport.getTrafficTraceInfo(),
                                    mPushDataForReport.getCpTrafficTraceInfo(),"",mediaType));
                });
            }
            return true;
        }
        return false;
    }

    /**
     * True only for deeplink entries whose card type is "video_live". It selects the deeplink
     * reading payload in articleReadingReport.
     */
    private boolean isVideoLiveDeeplink(@Nullable InfoFlowDataForReport infoFlowDataForReport) {
        if (infoFlowDataForReport != null
                && infoFlowDataForReport.isFromDeeplink()
                && StringUtils.equals("video_live", infoFlowDataForReport.getCardType())) {
            return true;
        }
        return false;
    }

    /**
     * Converts the time since entering the feed into whole seconds by integer division. For
     * example, entering at 1,000,000 ms and leaving at 1,065,432 ms gives 65. The start time is
     * cleared before sending, so a second call returns early. isSync chooses doSyncReport over
     * doReport.
     */
    private void outInfoFlowReport(boolean isSync) {
        long currentTime;
        long exitTime;
        if (mEnterInfoFlowTime == 0) {
            Logger.i(TAG, "outInfoFlowReport exit by time not start.");
            return;
        }
        currentTime = System.currentTimeMillis();
        exitTime = (currentTime - mEnterInfoFlowTime) / 1000;
        mEnterInfoFlowTime = 0;
        Logger.i(TAG, "outInfoFlowReport, elapseTime = " + exitTime);
        if (isSync) {
            NewsCylaVel.instance().doSyncReport(289,
                    new MetricsDataModel.TimeData(String.valueOf(exitTime)));
        } else {
            NewsCylaVel.instance().doReport(289,
                    new MetricsDataModel.TimeData(String.valueOf(exitTime)));
        }
    }

    /**
     * Runs on the db executor. When the record exists, its formatted id replaces the raw channel
     * id in the report. The name and cp id are cached, even as null, for
     * syncLeaveInfoFlowChannelReport.
     */
    private void gotoColumnReportBody(String channelId) {
        ChannelRecord channelRecord;
        String channelName = null;
        String channelCpId = null;
        String cityId = null;
        String finalChannelId = channelId;
        if (StringUtils.isEmpty(channelId)) {
            Logger.d(TAG, "channelid is empty, skip to report action_goto_column.");
            return;
        }
        channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (channelRecord != null) {
            channelName = channelRecord.getDisplayName();
            channelCpId = channelRecord.getCpId();
            cityId = channelRecord.getCityId();
            finalChannelId = channelRecord.getFormatedChannelId();
        }

        mCurrentChannelName = channelName;
        mCurrentChannelCpId = channelCpId;
        NewsCylaVel.instance().doReport(256, new MetricsDataModel.ChannelEnterData(
                channelName, finalChannelId, channelCpId, cityId));
    }

    /**
     * Runs on the db executor and resolves the channel name and cp id from the channel record
     * before delegating. The caller's channelCpId argument goes into the private markEventReport's
     * cpCh slot, and the cp id from the record goes into its channelCpId slot.
     */
    private void markEventReportWithChannelBody(String channelId, int eventId, String mark,
                                                String cpId, DocData docData, String logInfo,
                                                String pipelineTraceInfo, String channelCpId,
                                                String channelTraceInfo, String userTagInfo,
                                                String docTagInfo, String tagCode, String oricp,
                                                String oridoc, String cpmode, int ca,
                                                int independentSum, int pageNumber,
                                                int sectionType, String docExtInfo, String sourceId,
                                                String acExtInfo, String acTraceInfo, int acInnerPos,
                                                SourceDataForReport sourceDataForReport, String cpTrafficTraceInfo, String baseUUid) {

        String channelName = null;
        String channelCpId2 = null;
        ChannelDataForReport channelDataForReport;
        if (channelId != null && !StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "channelid is not empty");
            channelDataForReport = InfoFlowModuleReport.getInstance().getChannelData(channelId);
            if (channelDataForReport != null) {
                channelName = channelDataForReport.getChannelName();
                channelCpId2 = channelDataForReport.getCpId();
            }
        }
        markEventReport(eventId, mark, channelName, channelId, cpId, docData, logInfo, pipelineTraceInfo, channelCpId,
                channelTraceInfo, userTagInfo, docTagInfo, tagCode, oricp, oridoc, cpmode, channelCpId2,
                ca, independentSum, pageNumber, sectionType, docExtInfo, sourceId, acExtInfo, acTraceInfo, acInnerPos, sourceDataForReport, cpTrafficTraceInfo, baseUUid);
    }

    /**
     * Sends one ReadCollectionArticleData object under both event 10027 and event 369, on whatever
     * thread calls it.
     */
    private static void readCollectionArticleReportBody(String cpId, String docId, String mDtype,
                                                        String logInfo, String pipelineTraceInfo, String channelCpId,
                                                        String channelTraceInfo, String userTags, String docTags, String tagCode, String oriCp, String oriDoc, String cpMode, int sectionType, String feedDocExtInfo, String srcId
            , String acExtInfo, String acTraceInfo, int acInnerPos, SourceDataForReport srcData) {
        ArticleEventDataModel.ReadCollectionArticleData data = new ArticleEventDataModel.ReadCollectionArticleData("",
                cpId, docId, mDtype, logInfo, pipelineTraceInfo, channelCpId, channelTraceInfo,
                userTags, docTags, tagCode, oriCp, oriDoc, cpMode, sectionType, feedDocExtInfo, srcId
                , acExtInfo, acTraceInfo, acInnerPos, srcData);

        NewsCylaVel.instance().doReport(10027, data);
        NewsCylaVel.instance().doReport(369, data);
    }

    /**
     * Replays a channel stay time that was saved to preferences against the saved doc channel id.
     * The empty next-channel id means no channel switch follows.
     */
    private void leaveInfoFlowChannelReportFromSP() {
        long elapseTimeFromSP = NewsFeedPreferenceManager.getInstance().getIntoFlowChannelStayTime();
        if (elapseTimeFromSP > 0) {
            String docChannelId = NewsFeedPreferenceManager.getInstance().getDocChannelId();
            Logger.i(TAG, "leaveInfoFlowChannelReportFromSP, elapseTimeFromSP = " + elapseTimeFromSP);
            leaveInfoFlowChannelReport(elapseTimeFromSP, docChannelId, "");
        }
    }

    /**
     * Serialises the whole map under its lock. This runs after each put, but
     * clearInfoFlowFeedsDetail and clearVideoTabUrl change only the in-memory map, so the
     * persisted copy still holds those entries until the next put.
     */
    private void setInfoFlowFeedsDetailToSP() {
        Map<String, InfoFlowDataForReport> detail = mInfoFlowFeedsDetail;
        String infoFlowFeedsDetail;
        synchronized (detail) {
            infoFlowFeedsDetail = GsonUtils.instance().toJson(detail);
        }
        NewsFeedPreferenceManager.getInstance().setArticleReadingDetail(infoFlowFeedsDetail);
    }

    public static void setInfoFlowMode(boolean isInfoFlowMode) {
        sIsInfoFlowMode = isInfoFlowMode;
    }

    /**
     * Synchronous form of the leave report used on app exit. It uses the cached channel name and
     * cp id and the current channel id instead of a database lookup. Event 372 still goes through
     * the async doReport, while 265, 10012 and 10010 use doSyncReport.
     */
    private void syncLeaveInfoFlowChannelReport() {
        long elapseTime;
        String channelStayTrigger;
        if (!ConcreteEventTimeCount.getInstance().getCountStarted("info_flow_channel_stay")) {
            Logger.d(TAG, "leaveInfoFlowChannelReport return by count not start.");
            return;
        }
        // The elapsed time is taken before the channel-id check, so with an empty id the counter
        // has already been read but no event or preference reset follows.
        elapseTime = ConcreteEventTimeCount.getInstance().calcTotalTimeByNow("info_flow_channel_stay", true);
        channelStayTrigger = ConcreteEventTimeCount.getInstance().getEventTimeTriggerByType("info_flow_channel_stay");
        if (StringUtils.isEmpty(mCurrentInfoFlowChannelId)) {
            Logger.d(TAG, "channelId is empty, skip to report action_out_coloumn.");
            return;
        }
        NewsCylaVel.instance().doSyncReport(265,
                new MetricsDataModel.OutColumnData(String.valueOf(elapseTime),
                        mCurrentChannelName, mCurrentInfoFlowChannelId, mCurrentChannelCpId));
        InfoFlowEventDataModel.OutColumnData data = new InfoFlowEventDataModel.OutColumnData(
                mCurrentInfoFlowChannelId, mCurrentChannelCpId, String.valueOf(elapseTime), channelStayTrigger);
        InfoFlowEventDataModel.OutColumnDataV v = new InfoFlowEventDataModel.OutColumnDataV(
                mCurrentInfoFlowChannelId, mCurrentChannelCpId, String.valueOf(elapseTime));
        NewsCylaVel.instance().doSyncReport(10012, data);
        NewsCylaVel.instance().doReport(372, data);
        NewsCylaVel.instance().doSyncReport(10010, v);
        NewsFeedPreferenceManager.getInstance().setIntoFlowChannelStayTime(0);

        StringBuilder sb = new StringBuilder();
        sb.append("syncLeaveInfoFlowChannelReport, ");
        sb.append("channelName = ").append(mCurrentChannelName).append(", ");
        sb.append("elapseTime = ").append(elapseTime);
        String exitCol = sb.toString();
        Logger.i(TAG, exitCol);
    }

    /**
     * Unlike addInfoFlowFeedsDetail, this never clears other entries and stores the value even
     * when it is null, then persists the map.
     */
    public void addExtendInfoFlowFeedsDetail(@Nullable String url, InfoFlowDataForReport infoFlowDataForReport) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        String currentPageUrl = UrlUtils.getDefaultPortRemovedUrl(url);
        mInfoFlowFeedsDetail.put(
                currentPageUrl, infoFlowDataForReport);
        setInfoFlowFeedsDetailToSP();
    }

    /**
     * Keyed by the raw URL. At least one of the two JSON strings must be non-empty, and a later
     * call for the same URL replaces the earlier pair.
     */
    public void addFeedStoreInfo(@Nullable String url, @Nullable String feedInfo, @Nullable String sourceInfo) {
        if (StringUtils.isEmpty(url)) {
            Logger.w(TAG, "addFeedInfo: url is empty");
            return;
        }
        if (StringUtils.isEmpty(feedInfo) && StringUtils.isEmpty(sourceInfo)) {
            Logger.w(TAG, "feedInfo and sourceInfo are empty");
            return;
        }
        mFeedStoreInfoMap.put(url, new FeedStoreInfo(feedInfo, sourceInfo));
    }

    /**
     * needCleared empties the map even when infoFlowDataForReport is null. In that case nothing is
     * inserted or persisted, so preferences keep the old entries.
     */
    public void addInfoFlowFeedsDetail(@Nullable String url,
                                       @Nullable InfoFlowDataForReport infoFlowDataForReport, boolean needCleared) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        String currentPageUrl = UrlUtils.getDefaultPortRemovedUrl(url);
        if (needCleared) {
            mInfoFlowFeedsDetail.clear();
        }
        if (infoFlowDataForReport == null) {
            return;
        }
        mInfoFlowFeedsDetail.put(currentPageUrl, infoFlowDataForReport);
        setInfoFlowFeedsDetailToSP();
    }

    /**
     * Registers report data for the video channel's current URL and also records that URL as the
     * article-reading URL in preferences. A later replay from preferences therefore finds this
     * entry. Each missing piece (state info, ext info, normalised URL) aborts with a warning.
     */
    public void addVideoTabUrlInfoFlowDataForReport() {
        ChannelStateInfo channelStateInfo = VideoChannelStateManager.getInstance().getChannelStateInfo();
        if (channelStateInfo == null) {
            Logger.w(TAG, "channelStateInfo is null");
            return;
        }
        ChannelStateChangedExtInfo extInfo = channelStateInfo.getExtInfo();
        if (extInfo == null) {
            Logger.w(TAG, "extInfo is null");
            return;
        }
        String defaultPortRemovedUrl = UrlUtils.getDefaultPortRemovedUrl(extInfo.getUrl());
        if (defaultPortRemovedUrl == null) {
            Logger.w(TAG, "defaultPortRemovedUrl is null");
            return;
        }
        InfoFlowDataForReport infoFlowDataForReport = new InfoFlowDataForReport(channelStateInfo.getChannelId(),
                extInfo.getCardType(), extInfo.getUuid(), extInfo.getDocId(), extInfo.getCp(),
                extInfo.getDtype(), extInfo.getOricp(), extInfo.getOridoc(), PLAY_FROM_DETAIL);
        mInfoFlowFeedsDetail.put(defaultPortRemovedUrl, infoFlowDataForReport);
        NewsFeedPreferenceManager.getInstance().setArticleReadingUrl(defaultPortRemovedUrl);
        setInfoFlowFeedsDetailToSP();
    }

    /**
     * Reports a dislike for the current page. A page with no stored data still reports, with empty
     * strings, a null DocData and zero counts. Both branches reach the long overload, whose own
     * push check is already known to be false here.
     */
    public void articleDislikeReport(int eventId, String itemClose, @Nullable String showClose, String reason,
                                     String rPath) {
        InfoFlowDataForReport infoFlowDataForReport;
        if (isArticleDislikeReportInPush(eventId, itemClose, showClose, reason, rPath)) {
            return;
        }
        infoFlowDataForReport = getInfoFlowFeedsDetail(mCurrentReadPageUrl);
        if (infoFlowDataForReport == null) {
            articleDislikeReport(eventId, itemClose, showClose, reason,
                    "", "", "",
                    null, "", "",
                    "", "", "",
                    "", "", "",
                    "", "", "",
                    rPath, 0, 0,
                    0, 0, "",
                    "", "", "", 0, null,null);
        } else {
            articleDislikeReport(eventId, itemClose, showClose, reason,
                    infoFlowDataForReport.getColumnId(), infoFlowDataForReport.getColumn(),
                    infoFlowDataForReport.getCpId(), infoFlowDataForReport.getDocData(),
                    infoFlowDataForReport.getLogInfo(), infoFlowDataForReport.getPipelineTraceInfo(),
                    infoFlowDataForReport.getCpChannelId(), infoFlowDataForReport.getChannelTraceInfo(),
                    infoFlowDataForReport.getUserTagInfo(), infoFlowDataForReport.getDocTagInfo(),
                    infoFlowDataForReport.getTagCode(), infoFlowDataForReport.getOriCp(),
                    infoFlowDataForReport.getOriDoc(), infoFlowDataForReport.getCpMode(),
                    infoFlowDataForReport.getChannelCpId(), rPath, infoFlowDataForReport.getCa(),
                    infoFlowDataForReport.getIndependentSum(), infoFlowDataForReport.getPageNumber(),
                    infoFlowDataForReport.getSectionType(),
                    infoFlowDataForReport.getDocExtInfo(), infoFlowDataForReport.getSourceId(),
                    infoFlowDataForReport.getAcExtInfo(), infoFlowDataForReport.getAcTraceInfo(),
                    infoFlowDataForReport.getAcInnerPos(), infoFlowDataForReport.getSourceDataForReport(),
                    infoFlowDataForReport.getUuid());
        }
    }

    /**
     * Delegates with filterPullFromVideoTab set to false, so a counter started from the pushed
     * video tab is reported as well.
     */
    public void articleReadingReport(boolean syncReport, boolean isPush,
                                     int readReason, boolean isExternalOpenDetail) {
        articleReadingReport(syncReport, isPush, readReason, false, isExternalOpenDetail);
    }

    /**
     * Adds time to the reading counter only while a page is being read and its counter is running.
     * Otherwise the time is dropped with a log line.
     */
    public void attachArticleReadingTime(long attachTime) {
        if (mIsStartPageRead && getPageReadTimerStarted()) {
            ConcreteEventTimeCount.getInstance().attachTotalTime("info_flow_page_read", attachTime);
        } else {
            Logger.d(TAG, "attachArticleReadingTime return by not start read.");
        }
    }

    /**
     * Requires both a channel id and a package name. The H5 URL and the channel enter mode are
     * read on the db executor when the task runs, not when this is called.
     */
    public void channelOpenAppReport(@Nullable final String channelId, boolean isInfoFlowMode, String pkgName) {
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.w(TAG, "channelid is empty, skip to report channelOpenAppReport.");
            return;
        }
        if (StringUtils.isEmpty(pkgName)) {
            Logger.w(TAG, "appId is empty, skip to report channelOpenAppReport.");
            return;
        }
        FeedsKitExecutors.instance().db().submit(() -> {
            ChannelRecord record = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
            H5ChannelInfo h5ChannelInfo = H5ChannelInfoFactory.create(record, channelId);
            int enterMode = FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode();
            NewsCylaVel.instance().doReport(10040,
                    new InfoFlowEventDataModel.ChannelOpenAppData(
                            channelId, pkgName, h5ChannelInfo.getUrl(),
                            EventMetricsDataModel.getFeedModeString(isInfoFlowMode),
                            String.valueOf(enterMode)));
        });
    }

    /**
     * Maps the pending refresh status to a first event id, and reuses the status as the refresh
     * mode: 0→326, 1→323, 2→324, 3→325, 4→327, 5→324, and 6 sends only event 10015. For example,
     * status 5 sends 324 with mode 5. Any other value is logged and not reported.
     */
    public void channelRefreshReport(int states, int size, String newsFeedChannelId) {
        int refreshStatus = getInfoFlowChannelRefreshStatus();
        Logger.i(TAG, "channelRefreshReport, Status: " + refreshStatus);
        if (refreshStatus == -1) {
            return;
        }
        switch (refreshStatus) {
            case 0:
                infoFlowChannelRefreshReport(326, states, 0, size, newsFeedChannelId);
                break;
            case 1:
                infoFlowChannelRefreshReport(323, states, 1, size, newsFeedChannelId);
                break;
            case 2:
                infoFlowChannelRefreshReport(324, states, 2, size, newsFeedChannelId);
                break;
            case 3:
                infoFlowChannelRefreshReport(325, states, 3, size, newsFeedChannelId);
                break;
            case 4:
                infoFlowChannelRefreshReport(327, states, 4, size, newsFeedChannelId);
                break;
            case 5:
                infoFlowChannelRefreshReport(324, states, 5, size, newsFeedChannelId);
                break;
            case 6:
                infoFlowChannelRefreshReport(-1, states, 6, size, newsFeedChannelId);
                break;
            default:
                String logFormat = "Refresh Report Exception, Status is %s";
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(refreshStatus);
                Logger.i(TAG, String.format(logFormat, objArr));
                return;
        }
    }

    /**
     * Also clears mIsStartPageRead, so reading reports stop until the next load finishes.
     * Preferences keep the old map until the next put.
     */
    public void clearInfoFlowFeedsDetail() {
        mInfoFlowFeedsDetail.clear();
        mFeedStoreInfoMap.clear();
        mIsStartPageRead = false;
    }

    /**
     * Undoes addVideoTabUrlInfoFlowDataForReport for the video channel's current URL in memory
     * only. The article-reading URL in preferences is left as it is.
     */
    public void clearVideoTabUrl() {
        ChannelStateInfo channelStateInfo = VideoChannelStateManager.getInstance().getChannelStateInfo();
        if (channelStateInfo == null) {
            Logger.w(TAG, "channelStateInfo is null");
            return;
        }
        ChannelStateChangedExtInfo extInfo = channelStateInfo.getExtInfo();
        if (extInfo == null) {
            Logger.w(TAG, "extInfo is null");
            return;
        }
        String defaultPortRemovedUrl = UrlUtils.getDefaultPortRemovedUrl(extInfo.getUrl());
        if (defaultPortRemovedUrl == null) {
            Logger.w(TAG, "defaultPortRemovedUrl is null");
            return;
        }
        Logger.i(TAG, "remove defaultPortRemovedUrl");
        mInfoFlowFeedsDetail.remove(defaultPortRemovedUrl);
    }

    /**
     * Order matters. The intercept check runs first. A non-empty, different channel argument then
     * becomes the current channel. On entry, the feed-enter events are sent, the stay counter is
     * started, and the channel enter is sent once. On leave, the stay report is sent before the
     * feed-out report, and entry is re-armed.
     */
    public void doInfoFlowReport(boolean pageIn, int enterType, @Nullable String channelName,
                                 boolean backToList, @NonNull String reportEvtType) {
        if (isInterceptInfoFlowReport) {
            // With the flag set, only enterType 8 gets through. Any other type clears the flag and
            // reports nothing, so exactly one non-8 call is swallowed.
            if (enterType != 8) {
                isInterceptInfoFlowReport = false;
                return;
            }
        }
        // A null or empty argument keeps the previous channel, so a leave call may pass no
        // channel.
        if (!StringUtils.equal(mCurrentInfoFlowChannelId, channelName)
                && channelName != null && !StringUtils.isEmpty(channelName)) {
            mCurrentInfoFlowChannelId = channelName;
        }
        // Entering with no known channel reports nothing, but still consumes the intercept flag.
        if (pageIn && StringUtils.isEmpty(mCurrentInfoFlowChannelId)) {
            isInterceptInfoFlowReport = false;
            return;
        }
        if (pageIn) {
            enterInfoFlowReport(enterType, mCurrentInfoFlowChannelId);
            gotoColumnReport(mCurrentInfoFlowChannelId, reportEvtType);
            if (mEnterInfoFlowChannelTime == 0) {
                // backToList is passed as infoFlowEnterChannelReport's second parameter, which
                // decides whether the ticket UUID or an empty string is sent.
                infoFlowEnterChannelReport(mCurrentInfoFlowChannelId, backToList);
                mEnterInfoFlowChannelTime = System.currentTimeMillis();
            }
        } else {
            Logger.d(TAG, "leave infoFlow channel.");
            leaveInfoFlowChannelReport("");
            outInfoFlowReport();
            mEnterInfoFlowChannelTime = 0;
        }
        isInterceptInfoFlowReport = false;
    }

    /**
     * Sends one PushReturnData object under events 10026 and 370. A path type of -1 leaves the
     * type field null. The current channel is included only for types -1, 1 and 2. Type 5 replaces
     * it with the selected tab page, or "newsfeedPage" when not in home-tab mode.
     */
    public void doPushReturnReport(@NonNull NewsFeedInfo newsFeedInfo) {
        String pushWakeupPathType = null;
        String pushWakeupPathValue = null;
        String curChannelId = null;

        int pushReadPathType = newsFeedInfo.getPushRdPathType();
        if (pushReadPathType != -1) {
            pushWakeupPathType = String.valueOf(pushReadPathType);
        }
        pushWakeupPathValue = newsFeedInfo.getPushRdPathValue();
        curChannelId = isReportRealCh(pushReadPathType)
                ? mCurrentInfoFlowChannelId : null;

        String channelOrPageId = curChannelId;
        if (pushReadPathType == 5) {
            channelOrPageId = NewsFeedPreferenceManager.getInstance()
                    .isHomeTabPageMode() ? newsFeedInfo.getSelectTabPage() : "newsfeedPage";
        }
        InfoFlowEventDataModel.PushReturnData data = new InfoFlowEventDataModel.PushReturnData(
                newsFeedInfo.getCpId(), newsFeedInfo.getDocId(), newsFeedInfo.getWotaskid(),
                newsFeedInfo.getExtInfo(), pushWakeupPathType, pushWakeupPathValue, channelOrPageId);
        NewsCylaVel.instance().doReport(10026, data);
        NewsCylaVel.instance().doReport(370, data);
    }

    /**
     * Runs everything in one db-executor task, in this order: video card report, synchronous
     * reading report, synchronous channel leave, synchronous feed out, and finally
     * ReportManager.instance().doReport().
     */
    public void doReportForAppExit() {
        Logger.i(TAG, "doReportForAppExit.");
        FeedsKitExecutors.instance().db().submit(() -> {
            GlobalVideoPlayReporter.getInstance().doExitInfoFlowVideoCardReport();
            articleReadingReport(true, false, 0, false);
            syncLeaveInfoFlowChannelReport();
            outInfoFlowReport(true);
            ReportManager.instance().doReport();
            Logger.i(TAG, "doReportForAppExit thread execution completion.");
        });
    }

    /**
     * Derives the return path from the landing-page configuration. TAB_PAGE reports the selected
     * tab page and MAIN_PAGE reports the current channel, each only in home-tab mode; outside that
     * mode both report "newsfeedPage". Any other path reports the current channel. The first field
     * is "1".
     */
    public void doReturnReport(@NonNull NewsFeedInfo newsFeedInfo) {
        LpPageConfiguration lpPageConfiguration = newsFeedInfo.getLpPageConfigurationObj();

        //获取新链路的路径类型和路径值
        ReturnPath returnPath = ReturnPath.of(lpPageConfiguration);
        boolean boo = returnPath.equals(ReturnPath.TAB_PAGE);
        String returnChannel;
        if (boo) {
            returnChannel = NewsFeedPreferenceManager.getInstance()
                    .isHomeTabPageMode() ? newsFeedInfo.getSelectTabPage() : "newsfeedPage";
        } else if (returnPath.equals(ReturnPath.MAIN_PAGE)) {
            returnChannel = NewsFeedPreferenceManager.getInstance()
                    .isHomeTabPageMode() ? mCurrentInfoFlowChannelId : "newsfeedPage";
        } else {
            returnChannel = mCurrentInfoFlowChannelId;
        }
        InfoFlowEventDataModel.ReturnData data = new InfoFlowEventDataModel.ReturnData(
                "1", newsFeedInfo.getCpId(), newsFeedInfo.getDocId(),
                newsFeedInfo.getDType(), newsFeedInfo.getOriCp(), newsFeedInfo.getOriDoc(),
                String.valueOf(newsFeedInfo.getCpCooperationMode()),
                returnPath.getPathType(), returnPath.getPathValue(lpPageConfiguration),
                returnChannel, newsFeedInfo.getEvtSource(), newsFeedInfo.getDeeplinkId());

        NewsCylaVel.instance().doReport(10047, data);
    }

    /**
     * Same channel choice as doReturnReport, but keyed on the deeplink's own path type: "3" uses
     * the path value as the tab page and "1" uses the current channel. The first field is "2".
     */
    public void doReturnReportFromDeepLink(@NonNull NewsFeedInfo newsFeedInfo) {
        String returnPathType = newsFeedInfo.getDeeplinkReturnType();
        String returnPathValue = newsFeedInfo.getDeeplinkReturnValue();

        String returnChannel;
        if ("3".equals(returnPathType)) {
            returnChannel = NewsFeedPreferenceManager.getInstance()
                    .isHomeTabPageMode() ? returnPathValue : "newsfeedPage";
        } else if ("1".equals(returnPathType)) {
            returnChannel = NewsFeedPreferenceManager.getInstance()
                    .isHomeTabPageMode() ? mCurrentInfoFlowChannelId : "newsfeedPage";
        } else {
            returnChannel = mCurrentInfoFlowChannelId;
        }
        InfoFlowEventDataModel.ReturnData data = new InfoFlowEventDataModel.ReturnData(
                "2", newsFeedInfo.getCpId(), newsFeedInfo.getDocId(),
                newsFeedInfo.getDType(), newsFeedInfo.getOriCp(), newsFeedInfo.getOriDoc(),
                String.valueOf(newsFeedInfo.getCpCooperationMode()),
                returnPathType, returnPathValue,
                returnChannel, newsFeedInfo.getEvtSource(), newsFeedInfo.getDeeplinkId());
        NewsCylaVel.instance().doReport(10047, data);
    }

    /**
     * 直达搜索返回上报
     */
    public void doReturnReportFromDirectSearch(@NonNull final NewsFeedInfo newsFeedInfo) {
        String returnPathType = ReturnPath.TAB_PAGE.getPathType();
        String returnPathValue = "novelPage";
        String returnChannelOrModule = "novelPage";

        // Path type, value and channel are fixed, and the first field is "3".
        InfoFlowEventDataModel.ReturnData data = new InfoFlowEventDataModel.ReturnData(
                "3", newsFeedInfo.getCpId(), newsFeedInfo.getDocId(),
                newsFeedInfo.getDType(), newsFeedInfo.getOriCp(), newsFeedInfo.getOriDoc(),
                String.valueOf(newsFeedInfo.getCpCooperationMode()),
                returnPathType, returnPathValue, returnChannelOrModule, newsFeedInfo.getEvtSource(), newsFeedInfo.getDeeplinkId());
        NewsCylaVel.instance().doReport(10047, data);
    }


    /**
     * Reloads the map from preferences only on the first page and only when the map is empty, for
     * example after clearInfoFlowFeedsDetail or a process restart. The reload also runs the
     * ad-expose cleanup.
     */
    @Nullable
    public NewsFeedInfo fromReportData(@Nullable final String url, boolean isFirstPage) {
        if (isFirstPage && mInfoFlowFeedsDetail.isEmpty()) {
            getInfoFlowFeedsDetailFromSP();
        }
        return fromReportData(url);
    }

    @Nullable
    public InfoFlowDataForReport getAndSetInfoFlowDataForReport(@Nullable String feedInfoStr, @Nullable String sourceInfoStr) {
        InfoFlowDataForReport infoFlowDataForReport = null;
        FeedInfo feedInfo = GsonUtils.instance().fromJson(feedInfoStr, FeedInfo.class);

        SourceInfo sourceInfo = GsonUtils.instance().fromJson(sourceInfoStr, SourceInfo.class);

        if (feedInfo == null) {
            Logger.i(TAG, "feedInfoBean is null!");
            return infoFlowDataForReport;
        }
        String tCode = "";
        String opTagCode = feedInfo.getOpTagCode();
        String opTagStickCode = feedInfo.getOpTagStickCode();

        // The stick tag code wins over the plain tag code. For example, "a" and "b" give "b", and
        // "a" with an empty stick code gives "a".
        if (!StringUtils.isEmpty(opTagCode)) {
            tCode = opTagCode;
        }

        if (!StringUtils.isEmpty(opTagStickCode)) {
            tCode = opTagStickCode;
        }
        String feedCtype = null;
        // Source pages always report the source-landing-page c-type, whatever c-type the feed
        // carries.
        if (NewsFeedInfo.isSourcePage(feedInfo.getPageType())) {
            feedCtype = PageTypeManager.DetailPageType.SOURCE_LANDING_PAGE.getCType();
        } else {
            feedCtype = feedInfo.getCType();
        }

        String frPage = null;

        String uuId = feedInfo.getUuid();
        // A missing UUID is generated and written back into feedInfo, so DocData and the report
        // data carry the same id.
        uuId = uuId == null ? StringUtils.generateUUID() : uuId;
        feedInfo.setUuid(uuId);

        DocData docData = new DocData(feedInfo.getDocId(), feedCtype, feedInfo.getDType(), feedInfo.getSource(),
                new String[]{}, feedInfo.getUuid(), feedInfo.getCpId(), feedInfo.getRefreshN(), feedInfo.getPos());
        // Sets the source type to "2", which makes getUFromDocData return "2" for every entry
        // built here.
        docData.setSourceType("2");

        SourceDataForReport sourceDataForReport = new SourceDataForReport();
        if (sourceInfo != null) {
            sourceDataForReport.setAllowFollow(sourceInfo.getAllowFollow());
            sourceDataForReport.setFollowStatus(sourceInfo.getFollowStatus());
            sourceDataForReport.setLogoShowStatus(sourceInfo.getLogoShowStatus());
        }

        infoFlowDataForReport = new InfoFlowDataForReport(frPage, feedInfo.getHwChannelId(),
                feedInfo.getCpId(), docData, feedCtype,
                feedInfo.getLogInfo(), feedInfo.getPipelineTraceInfo(), feedInfo.getCpChannelId(),
                feedInfo.getChannelTraceInfo(), feedInfo.getUserTagInfo(), feedInfo.getDocTagInfo(),
                tCode, feedInfo.getRealCpId(), feedInfo.getOrigDocid(),
                String.valueOf(feedInfo.getCpCooperationMode()), feedInfo.getRecommendCpId(), feedInfo.getSource(),
                null, null, feedInfo.getUuid(), feedInfo.getCa(),
                feedInfo.getIndependentSum(), feedInfo.getPageNumber(), true, feedInfo.getSectionType(),
                GsonUtils.instance().toJson(feedInfo.getLpPageConfiguration()), feedInfo.getCommentCount(),
                feedInfo.getDocExtInfo(), feedInfo.getSourceId(),
                "", "", 0, feedInfo.getPageType(), feedInfo.getAgreementTraceInfo(),
                feedInfo.getTrafficTraceInfo(), feedInfo.getCpTrafficTraceInfo(), feedInfo.getMonitors(),
                null, feedInfo.getUp(), feedInfo.getUpStatus(), sourceDataForReport, feedInfo.getSummaryEmoticonsIconMap()
        );
        // The result of checkAndUpdatePageTypeBySkeletonType is only logged. The object may have
        // had its page type changed in place.
        boolean result = infoFlowDataForReport.checkAndUpdatePageTypeBySkeletonType();
        Logger.i(TAG, "checkAndUpdatePageTypeBySkeletonType result : " + result);
        // If the feed has no URL, both stores return without saving anything, yet the built data
        // is still returned to the caller.
        String currentPageUrl = feedInfo.getUrl();
        addFeedStoreInfo(currentPageUrl, feedInfoStr, sourceInfoStr);
        addExtendInfoFlowFeedsDetail(currentPageUrl, infoFlowDataForReport);
        return infoFlowDataForReport;
    }

    @Nullable
    public InfoFlowDataForReport getCurrentPageReportData() {
        return getInfoFlowFeedsDetail(mCurrentReadPageUrl);
    }

    public int getDetailMaxVideoPlayProgress() {
        return mDetailMaxVideoPlayProgress;
    }

    /**
     * Rebuilds a DocData from a database row. Tags are split on "|" and decoded, an absent tag
     * string gives an empty array, and refresh number and position become strings. For example,
     * position 7 becomes "7".
     */
    @Nullable
    public DocData getDocData(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return null;
        } else {
            String[] tags = null;
            String docTag = infoFlowRecord.getTags();
            if (docTag != null && !StringUtils.isEmpty(docTag)) {
                tags = InfoFlowRecordUtils.decodeTags(docTag.split("\\|"));
            } else {
                tags = new String[]{};
            }

            DocData docData = new DocData(infoFlowRecord.getDocId(), infoFlowRecord.getCardType(),
                    infoFlowRecord.getDisplayType(), infoFlowRecord.getSource(), tags,
                    infoFlowRecord.getUuid(), infoFlowRecord.getCpId(),
                    String.valueOf(infoFlowRecord.getRefreshNum()), String.valueOf(infoFlowRecord.getPosition()));
            return docData;
        }
    }

    /**
     * Returns null when the current page has no report data or that data has no DocData.
     */
    @Nullable
    public String getDocId() {
        String docId = null;
        InfoFlowDataForReport infoFlowDataForReport = getInfoFlowFeedsDetail(mCurrentReadPageUrl);
        if (infoFlowDataForReport != null) {
            docId = Optional.ofNullable(infoFlowDataForReport.getDocData())
                    .map(DocData::getDocId)
                    .orElse(null);
        }
        return docId;
    }

    /**
     * Looks up the exact URL given, with no port normalisation, matching the keys written by
     * addFeedStoreInfo.
     */
    @Nullable
    public FeedStoreInfo getFeedStoreInfo(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.w(TAG, "getFeedInfo: url is empty");
            return null;
        }
        return mFeedStoreInfoMap.get(url);
    }

    @Nullable
    public String getFirstPageUrl() {
        return mFirstPageUrl;
    }

    public String getInfoFlowBackTag() {
        return infoFlowBackTag;
    }

    public int getInfoFlowChannelRefreshStatus() {
        return mInfoFlowCurrentStatus;
    }

    /**
     * Lookup in three steps. First the port-normalised URL is tried. Next the
     * scheme-and-specific-part form from UriUtils is tried. Last, for the first detail page opened
     * from favorites or externally, report data is built from mCurNewsFeedInfo. Every other miss
     * returns null.
     */
    @Nullable
    public InfoFlowDataForReport getInfoFlowFeedsDetail(@Nullable String currentPageUrl) {
        String keyUrl = UrlUtils.getDefaultPortRemovedUrl(currentPageUrl);
        if (TextUtils.isEmpty(keyUrl)) {
            return null;
        } else {
            InfoFlowDataForReport infoFlowDataForReport = mInfoFlowFeedsDetail.get(keyUrl);
            if (infoFlowDataForReport != null) {
                return infoFlowDataForReport;
            } else {
                String url = UriUtils.getSchemeAndSpecificPart(Uri.parse(keyUrl));
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                Logger.d(TAG, "get info flow data by url with no segments");
                InfoFlowDataForReport detail = mInfoFlowFeedsDetail.getOrDefault(url, null);
                if (detail != null) {
                    return detail;
                }
                // The fallback needs mCurNewsFeedInfo, a favorite or external open, and the first
                // detail page all at once. Any one missing returns null.
                if (mCurNewsFeedInfo == null
                        || (!mCurNewsFeedInfo.isFromFavorite() && !mCurNewsFeedInfo.isExternalOpen())
                        || !mIsFirstDetailPage) {
                    return null;

                } else {
                    DocData infoFlowDocData = new DocData(mCurNewsFeedInfo.getDocId(),
                            mCurNewsFeedInfo.getCType(), mCurNewsFeedInfo.getDType(),
                            mCurNewsFeedInfo.getSource() == null ? "" : mCurNewsFeedInfo.getSource(),
                            null, "", mCurNewsFeedInfo.getCpId(),
                            "", "");
                    // The built object is not put into the map, so each call in this state creates
                    // a new one. Its DocData has null tags and empty uuid, refresh and position.
                    return new InfoFlowDataForReport("", mCurNewsFeedInfo.getHwChannelId(),
                            mCurNewsFeedInfo.getCpId(), infoFlowDocData, mCurNewsFeedInfo.getCType(),
                            mCurNewsFeedInfo.getLogInfo(), mCurNewsFeedInfo.getPipelineTraceInfo(),
                            mCurNewsFeedInfo.getCpCh(), mCurNewsFeedInfo.getChannelTraceInfo(),
                            mCurNewsFeedInfo.getUserTagInfo(), mCurNewsFeedInfo.getDocTagInfo(),
                            mCurNewsFeedInfo.getTagCode(), mCurNewsFeedInfo.getOriCp(),
                            mCurNewsFeedInfo.getOriDoc(),
                            String.valueOf(mCurNewsFeedInfo.getCpCooperationMode()),
                            "", mCurNewsFeedInfo.getSource(),
                            null, null, mCurNewsFeedInfo.getUuid(),
                            mCurNewsFeedInfo.getCa(), mCurNewsFeedInfo.getIndependentSum(),
                            mCurNewsFeedInfo.getPageNumber(), false, mCurNewsFeedInfo.getSectionType(),
                            mCurNewsFeedInfo.getLpPageConfiguration(), mCurNewsFeedInfo.getCommentCount(),
                            mCurNewsFeedInfo.getDocExtInfo(), mCurNewsFeedInfo.getSourceId(),
                            mCurNewsFeedInfo.getAcExtInfo(), mCurNewsFeedInfo.getAcTraceInfo(),
                            mCurNewsFeedInfo.getAcInnerPos(),
                            mCurNewsFeedInfo.getPageType(), null, mCurNewsFeedInfo.getTrafficTraceInfo(),
                            mCurNewsFeedInfo.getCpTrafficTraceInfo(),
                            null, mCurNewsFeedInfo.getBlockType(),
                            mCurNewsFeedInfo.getUp(), mCurNewsFeedInfo.getUpStatus(),
                            mCurNewsFeedInfo.getSourceDataForReport(), mCurNewsFeedInfo.getSummaryEmoticonsIconMap()
                    );
                }
            }

        }
    }

    public boolean getIsStartPageRead() {
        return mIsStartPageRead;
    }

    /**
     * Returns the landing-page configuration string of the current page, or null when the page has
     * no report data.
     */
    @Nullable
    public String getLpPageConfigFactor() {
        InfoFlowDataForReport infoFlowDataForReport = getInfoFlowFeedsDetail(mCurrentReadPageUrl);
        if (infoFlowDataForReport == null) {
            return null;
        } else {
            return infoFlowDataForReport.getLpPageConfiguration();
        }
    }

    public boolean getPageReadTimerStarted() {
        return ConcreteEventTimeCount.getInstance().getCountStarted("info_flow_page_read");
    }

    @Nullable
    public InfoFlowDataForReport getPageReportData(@Nullable String pageUrl) {
        return getInfoFlowFeedsDetail(pageUrl);
    }

    public PushDataForReport getPushDataForReport() {
        return mPushDataForReport;
    }

    /**
     * Uses the static mode flag. The overload that takes a boolean lets a caller supply the mode
     * instead.
     */
    public String getTicketUuid() {
        return sIsInfoFlowMode ? mTicketUuid : "";
    }

    /**
     * Starts the stay counter synchronously, with reportEvtType as its trigger, before the async
     * lookup. While the counter runs, repeated calls do nothing, until a leave report reads it.
     */
    public void gotoColumnReport(String channelId, @NonNull String reportEvtType) {
        if (ConcreteEventTimeCount.getInstance().getCountStarted("info_flow_channel_stay")) {
            Logger.i(TAG, "gotoColumnReport return by count has started.");
            return;
        }

        Logger.i(TAG, "gotoColumnReport, channelId = " + channelId);
        ConcreteEventTimeCount.getInstance().startTimeCount("info_flow_channel_stay", reportEvtType);
        FeedsKitExecutors.instance().db().submit(() -> gotoColumnReportBody(channelId));
    }

    /**
     * The ticket UUID and enter mode are captured on the calling thread, while the channel record
     * is read on the db executor. The formatted channel id replaces the raw one when the record
     * exists.
     */
    public void infoFlowEnterChannelReport(@Nullable final String channelId, boolean isInfoFlowMode) {
        String ticketUuid = getTicketUuid(isInfoFlowMode);
        int enterMode = FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode();
        Logger.i(TAG, "report EC, channelEnterMode: " + enterMode);
        FeedsKitExecutors.instance().db().submit(() -> {
            ChannelRecord channelRecord;
            String channelCpId = null;
            String finalId = channelId;
            if (StringUtils.isEmpty(channelId)) {
                Logger.d(TAG, "channelid is empty, skip to report InfoFlowChannelRefresh.");
                return;
            }

            channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
            if (channelRecord != null) {
                channelCpId = channelRecord.getCpId();
                finalId = channelRecord.getFormatedChannelId();
            }
            String evntSource = (!ChannelUtils.isH5Channel(channelRecord, channelId))
                    ? EVT_SOURCE_NATIVE : EVT_SOURCE_H_5;
            NewsCylaVel.instance().doReport(10024,
                    new InfoFlowEventDataModel.EnterChannelData(
                            finalId, channelCpId, ticketUuid,
                            String.valueOf(enterMode), evntSource));
        });
    }


    /**
     * Skips the report when the network is disconnected. It uses the main-frame URL for main-frame
     * errors and oriUrl for sub-frames. The second source field is "3" for back navigation in the
     * web view, "20" for sub-frames, and otherwise the "u" code, forced to "1" for push articles.
     * For example, a sub-frame error that is not a back navigation reports "20".
     */
    public void infoFlowErrorTabReport(boolean isNetDisconnected, int errorCode, @Nullable String url,
                                       boolean isMainFrame, boolean isBackWebView, String oriUrl) {
        String backDetailFrom;
        if (isNetDisconnected) {
            return;
        }
        backDetailFrom = String.valueOf(errorCode);
        FeedsKitExecutors.instance().db().submit(() -> {
            InfoFlowDataForReport infoFlowDataForReport;
            String operClass = null;
            DocData docData = null;
            String docJson = null;
            String docId = null;
            String docType = null;
            String cpId = null;
            String oriCp = null;
            String oriDoc = null;
            String cpMode = null;
            String channelId = null;
            String cpChannelId = null;
            int sectionType = 0;
            String docExtInfo = null;
            String url1 = isMainFrame ? url : oriUrl;
            infoFlowDataForReport = getInfoFlowFeedsDetail(url1);
            if (infoFlowDataForReport != null) {
                docData = infoFlowDataForReport.getDocData();
                if (docData != null) {
                    docJson = GsonUtils.instance().toJson(docData);
                    docId = docData.getDocId();
                    docType = docData.getDType();
                    cpId = docData.getCpId();
                }
                oriCp = infoFlowDataForReport.getOriCp();
                oriDoc = infoFlowDataForReport.getOriDoc();
                cpMode = infoFlowDataForReport.getCpMode();
                channelId = infoFlowDataForReport.getColumnId();
                operClass = infoFlowDataForReport.getColumn();
                cpChannelId = infoFlowDataForReport.getChannelCpId();
                sectionType = infoFlowDataForReport.getSectionType();
                docExtInfo = infoFlowDataForReport.getDocExtInfo();
            }
            // Runs on the db executor after the lookup, so the ad check, and its clearing of the
            // download-request flag, happens when the task runs.
            if (checkIsAd(infoFlowDataForReport)) {
                return;
            }
            String backDetailFromTemp = getUFromDocData(docData);
            if (mCurNewsFeedInfo != null && mCurNewsFeedInfo.isPush()) {
                backDetailFromTemp = "1";
            }
            String backDetailFrom1 = isBackWebView ? DETAIL_BACK_WEBVIEW : !isMainFrame ? DETAIL_IFRAME : backDetailFromTemp;
            NewsCylaVel.instance().doReport(318,
                    new MetricsDataModel.InfoFlowDetailFailData(
                            operClass, channelId, cpChannelId, docJson, backDetailFrom, backDetailFrom1));
            NewsCylaVel.instance().doReport(10017,
                    new InfoFlowEventDataModel.InfoFlowDetailErrorData(channelId, cpId, docId, backDetailFrom,
                            docType, FeedKitStatus.isFeedMode(), oriCp, oriDoc, cpMode, EVT_SOURCE_NATIVE
                            , backDetailFrom1, sectionType, docExtInfo));

        });

    }

    /**
     * Reports each failing list position once per channel. The position is recorded before the
     * null-DocData check, so a call without DocData still stops later reports for that position.
     * The channel name and cp id are resolved on the db executor.
     */
    public void infoFlowImageLoadErrorReport(@Nullable String channelId,
                                             @Nullable String cpId, @Nullable DocData docData,
                                             @Nullable String contentType,
                                             @Nullable String error, int positionInList, int sectionType,
                                             @Nullable String docExtInfo, @Nullable final String oriCp, @Nullable final String oridoc, @Nullable final String cpmode) {
        Logger.i(TAG, "infoFlowImageLoadErrorReport");
        if (positionInList == -1) {
            return;
        }
        if (!TextUtils.equals(mCurrentChannelId, channelId)) {
            mCurrentChannelId = channelId;
            mImageLoadErrorList.clear();
        }
        // Integer elements are unboxed against the int position, so the comparison is by value.
        for (Integer position : mImageLoadErrorList) {
            if (position == positionInList) {
                return;
            }
        }
        mImageLoadErrorList.add(positionInList);

        if (docData == null) {
            Logger.i(TAG, "infoFlowImageLoadErrorReport: docData is null.");
            return;
        }
        FeedsKitExecutors.instance().db().submit(() -> {
            String cpidByChannelId = ChannelUtils.queryCpidByChannelId(channelId);
            NewsCylaVel.instance().doReport(319,
                    new MetricsDataModel.InfoFlowFailData(
                            ChannelManage.getChannelName(channelId),
                            channelId, cpidByChannelId, docData.toJson(), contentType, error));
            NewsCylaVel.instance().doReport(10018,
                    new InfoFlowEventDataModel.InfoFlowDetailErrorData(channelId, cpId,
                            docData.getDocId(), contentType, docData.getDType(), FeedKitStatus.isFeedMode(), sectionType
                            , docExtInfo, getUFromDocData(docData), oriCp, oridoc, cpmode, EVT_SOURCE_NATIVE));
        });
    }

    /**
     * True until doInfoFlowReport records a channel entry, and again after a leave or reset.
     */
    boolean isFirstEnterInfoFlowChannel() {
        return mEnterInfoFlowChannelTime == 0;
    }

    public boolean isInterceptLeaveReport() {
        return isInterceptLeaveReport;
    }

    /**
     * Parses the current page's cp mode, with CpMode.V1_0 as the fallback, and compares it with
     * V2_A. For example, "4" gives true and "2" gives false. A page without report data gives
     * false.
     */
    public boolean isNewsFeedV2() {
        InfoFlowDataForReport infoFlowDataForReport = getCurrentPageReportData();
        if (infoFlowDataForReport == null) {
            return false;
        }
        return StringUtils.parseInt(infoFlowDataForReport.getCpMode(), CpMode.V1_0) >= CpMode.V2_A;

    }

    /**
     * Does nothing unless the stay counter is running. The channel being left is the doc channel
     * id saved in preferences, not mCurrentInfoFlowChannelId.
     */
    void leaveInfoFlowChannelReport(String nextChannelId) {
        if (!ConcreteEventTimeCount.getInstance().getCountStarted("info_flow_channel_stay")) {
            Logger.i(TAG, "leaveInfoFlowChannelReport return by count not start.");
            return;
        }
        leaveInfoFlowChannelReport(
                ConcreteEventTimeCount.getInstance().calcTotalTimeByNow("info_flow_channel_stay", true),
                NewsFeedPreferenceManager.getInstance().getDocChannelId(), nextChannelId);
    }

    /**
     * Marks the current page, using whatever report data the current URL resolves to, or empty
     * defaults.
     */
    public void markEventReport(int eventId, String mark) {
        markEventReport(eventId, mark, getInfoFlowFeedsDetail(mCurrentReadPageUrl));
    }

    public void outInfoFlowReport() {
        outInfoFlowReport(false);
    }

    /**
     * Requires a recorded begin time. The duration is measured on the uptime clock, so wall-clock
     * changes do not affect it.
     */
    public void pushReadReport(@Nullable String cpId, @Nullable String docId,
                               @Nullable String ucurl, @Nullable String pushTicketID,
                               @Nullable String ctype, @Nullable String contentType,
                               @Nullable String acExtInfo, int readReason) {
        if (mPushReadBeginTime <= 0) {
            Logger.i(TAG, "PUR not begin.");
            return;
        }
        // Milliseconds are divided by 1000 and rounded half-up to whole seconds, so 1500 ms gives
        // 2 and 499 ms gives 0, which is not reported. Dividing by 1000 always terminates, so the
        // exact BigDecimal division cannot throw.
        BigDecimal pushTime = new BigDecimal(String.valueOf(SystemClock.uptimeMillis() - mPushReadBeginTime)).
                divide(new BigDecimal(1000)).setScale(0, BigDecimal.ROUND_HALF_UP);
        // With no full-cover provider present, isFullCovered is taken as false, so the report goes
        // ahead.
        boolean isFullCovered = NewsFeedFullCoverStateProvider.find()
                .map(NewsFeedFullCoverStateProvider::isFullCovered)
                .orElse(false);
        Logger.i(TAG, "isFullCovered : " + isFullCovered);
        // A zero duration or a fully covered feed leaves the begin time set, so a later call
        // measures from the same start.
        if (pushTime.longValue() > 0 && !isFullCovered) {
            ReadNextStepData readNextStepData = getReadNextStepData(mCurNewsFeedInfo);
            // The next step is computed before the read-next data is reset, so each reading
            // consumes it once.
            int readNextStep = ReadNextStepData.getNextStep(readNextStepData, readReason);
            if (readNextStepData != null) {
                readNextStepData.resetReadNextData();
            }

            InfoFlowEventDataModel.PushReadData data = new InfoFlowEventDataModel.PushReadData(
                    cpId, docId, String.valueOf(pushTime), ucurl,
                    pushTicketID, ctype, acExtInfo, mPushChannel, readNextStep, mCurrentInfoFlowChannelId);
            NewsCylaVel.instance().doReport(10025, data);

            // The contentType argument fills DocData's c-type slot and the ctype argument fills
            // its d-type slot.
            DocData docData = new DocData(docId, contentType, ctype, "", new String[]{}, "", cpId, "", "");
            String docJson = GsonUtils.instance().toJson(docData);
            NewsCylaVel.instance().doReport(266,
                    new MetricsDataModel.ArticleReadingData("", "",
                            docJson, String.valueOf(pushTime), "", ucurl,
                            "1", getUFromDocData(docData), getUFromDocData(docData)));

            setPushReadBeginTime(0);
        } else {
            Logger.i(TAG, "push reading time is 0.");
        }
    }

    /**
     * Queues the collection-read events on the report executor. The static
     * reportReadCollectionArticle sends the same events on the calling thread instead.
     */
    public void readCollectionArticleReport(@Nullable String cpId, @Nullable String docId,
                                            @Nullable String mDtype, @Nullable String channelCpId,
                                            @Nullable String cpMode, int sectionType, @Nullable String logInfo,
                                            @Nullable String pipelineTraceInfo, @Nullable String channelTraceInfo,
                                            @Nullable String userTags, @Nullable String docTags, @Nullable String tagCode,
                                            @Nullable String oriCp, @Nullable String oriDoc, @Nullable String feedDocExtInfo,
                                            @Nullable String srcId, @Nullable String acExtInfo, @Nullable String acTraceInfo,
                                            int acInnerPos, @Nullable SourceDataForReport srcData) {
        FeedsKitExecutors.instance().report().submit(
                () -> readCollectionArticleReportBody(cpId, docId, mDtype, logInfo,
                        pipelineTraceInfo, channelCpId, channelTraceInfo,
                        userTags, docTags, tagCode, oriCp, oriDoc, cpMode, sectionType, feedDocExtInfo, srcId
                        , acExtInfo, acTraceInfo, acInnerPos, srcData));
    }

    /**
     * Replays reports saved in preferences, in this order: channel stay, article reading, video
     * card. It does nothing before the UI SDK is initialised.
     */
    public void reportEventFromSP() {
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.w(TAG, "NewsFeedUiSDK is not initialized");
            return;
        }
        leaveInfoFlowChannelReportFromSP();
        InfoFlowModuleReport.getInstance().articleReadingReportFromSP();
        GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReportFromSP();
    }

    public void resetEnterInfoFlowChannelTime() {
        mEnterInfoFlowChannelTime = 0;
    }

    /**
     * Sets the read flag and URL directly without starting or stopping the reading counter, so the
     * caller is responsible for keeping them consistent with it.
     */
    public void resetUrl(boolean isStartPageRead, @Nullable String currentPageUrl) {
        mIsStartPageRead = isStartPageRead;
        mCurrentReadPageUrl = currentPageUrl;
    }

    public void setCurNewsFeedInfo(@Nullable NewsFeedInfo newsFeedInfo) {
        mCurNewsFeedInfo = newsFeedInfo;
    }

    public void setCurrentChannelId(String currentChannelId) {
        mCurrentInfoFlowChannelId = currentChannelId;
    }

    public void setDetailMaxVideoPlayProgress(int progress) {
        mDetailMaxVideoPlayProgress = progress;
    }

    public void setEnterInfoFlowChannelTime(long enterInfoFlowChannelTime) {
        mEnterInfoFlowChannelTime = enterInfoFlowChannelTime;
    }

    public void setEnterInfoFlowTime(long enterInfoFlowTime) {
        mEnterInfoFlowTime = enterInfoFlowTime;
    }

    public void setFirstPageUrl(@NonNull String url) {
        mFirstPageUrl = url;
    }

    public void setFoldPercent(float percent) {
        mCurNewsFeedFoldPercent = percent;
    }

    public void setInfoFlowBackTag(String infoFlowBackTag) {
        this.infoFlowBackTag = infoFlowBackTag;
    }

    public void setInfoFlowChannelRefreshStatus(int status) {
        mInfoFlowCurrentStatus = status;
    }

    public void setInfoFlowPageLoadFail() {
        mIsPageLoadFail = true;
    }

    /**
     * Returns whether the page is now being read. If reading already started, it returns true
     * without changing the URL. A failed load or an ad records the URL but returns false.
     * Otherwise it picks progress tracking, saves the URL, and starts the counter only when the
     * page is visible and focused; otherwise startPageReadTimer can start it later.
     */
    public boolean setInfoFlowPageLoadFinished(String currentPageUrl,
                                               boolean isVisibleAndHasFocus, boolean isAd) {
        if (mIsStartPageRead) {
            return true;
        }
        mCurrentReadPageUrl = currentPageUrl;
        if (mIsPageLoadFail || isAd) {
            // mIsStartPageRead is still false here, so failed loads and ads always return false.
            return mIsStartPageRead;
        }
        mIsStartPageRead = true;
        InfoFlowDataForReport infoFlowDataForReport = getInfoFlowFeedsDetail(currentPageUrl);
        // Pages with no report data, news cards, fullscreen third pages and shared news URLs start
        // at 0 and track scrolling. All other pages are fixed at 100 and setMaxPageReadProgress
        // ignores them.
        if (infoFlowDataForReport == null
                || TextUtils.equals("news", infoFlowDataForReport.getCardType())
                || NewsFeedInfo.isFullscreenThirdPage(infoFlowDataForReport.getPageType())
                || isExternalOpenNewsUrl(infoFlowDataForReport, currentPageUrl)) {
            mMaxPageReadProgress = 0;
            mCurrentReadPageIsNews = true;

        } else {
            mMaxPageReadProgress = PAGE_READ_PROGRESS_MAX;
            mCurrentReadPageIsNews = false;

        }
        NewsFeedPreferenceManager.getInstance().setArticleReadingUrl(currentPageUrl);
        if (isVisibleAndHasFocus) {
            ConcreteEventTimeCount.getInstance().startTimeCount("info_flow_page_read");
        }
        return mIsStartPageRead;
    }

    /**
     * Resets per-page state. It must run before load-finished for the next page, because
     * setInfoFlowPageLoadFinished returns early while mIsStartPageRead stays true.
     */
    public void setInfoFlowPageLoadStarted(@Nullable String currentPageUrl) {
        mIsPageLoadFail = false;
        mIsStartPageRead = false;
        mIsLoadingWebExtraUrl = false;
        mCurrentReadPageUrl = currentPageUrl;
        mCurNewsFeedFoldPercent = 0.0F;
    }

    public void setInterceptLeaveReport(boolean interceptLeaveReport) {
        isInterceptLeaveReport = interceptLeaveReport;
    }

    public void setIsAdvertisement(boolean isAdvertisement) {
        mIsAdvertisement = isAdvertisement;
    }

    public void setIsFirstDetailPage(boolean isFirstDetailPage) {
        mIsFirstDetailPage = isFirstDetailPage;
    }

    public void setIsFromOnDownloadAppReq(boolean isFromOnDownloadAppReq) {
        mIsFromOnDownloadAppReq = isFromOnDownloadAppReq;
    }

    public void setIsInterceptInfoFlowReport(boolean isInterceptInfoFlowReport) {
        this.isInterceptInfoFlowReport = isInterceptInfoFlowReport;
    }

    public void setIsLoadingWebExtraUrl(boolean isLoadingWebExtraUrl) {
        mIsLoadingWebExtraUrl = isLoadingWebExtraUrl;
    }

    public void setIsPushDetail(boolean isPushDetail) {
        mIsPushDetail = isPushDetail;
    }

    /**
     * Scales the reported percentage by the unfolded share of the page, caps it at 100, and only
     * ever raises it. For example, 80 with fold 0.25 gives 60. A later 50 is ignored. 120 with
     * fold 0 is stored as 100.
     */
    public void setMaxPageReadProgress(int progress) {
        if (!mIsStartPageRead || !mCurrentReadPageIsNews) {
            Logger.i(TAG, "no need set progress by page not start read or not news.");
            return;
        }
        int foldReadProgress = (int) (progress * (1 - mCurNewsFeedFoldPercent));
        // Negative results are rejected. An equal value is accepted and written to preferences
        // again.
        if (foldReadProgress >= 0 && foldReadProgress >= mMaxPageReadProgress) {
            mMaxPageReadProgress = Math.min(foldReadProgress, PAGE_READ_PROGRESS_MAX);
            NewsFeedPreferenceManager.getInstance().setArticleReadingProgress(mMaxPageReadProgress);
        } else {
            Logger.d(TAG, "no need set progress by progress no Larger than current value.");
        }
    }

    public void setPushChannel(String pushChannel) {
        mPushChannel = pushChannel;
    }

    public void setPushReadBeginTime(long pushReadBeginTime) {
        mPushReadBeginTime = pushReadBeginTime;
    }

    /**
     * Reports an ad share for the current page. Channel, cp and counts come from the stored data,
     * ad id, interaction and ext info from its AdMaterial, and doc id, block type and origin
     * fields from its ExtFeedDetail. Anything missing stays empty or zero. The same object is sent
     * under events 10035 and 376.
     */
    public void shareAdEventReport(@Nullable String clickType, String shareMark) {
        int pageNumber = 0;
        String uuId = "";
        int sectionType = 0;
        String channelPostId = "";
        String channelId = "";
        String cpId = "";
        String source = "";
        String refreshTimes = "";
        String docPos = "";
        String serializeid = clickType;
        int independentSum = 0;
        String interacttion = "";
        String impId = "";
        String extinfo = "";
        String styleCode = "";
        String blockType = "";
        String oricp = "";
        String oridoc = "";
        String cpmode = "";
        String channelTraceInfo = "";
        int ca = 0;
        InfoFlowDataForReport infoFlowDataForReport = getInfoFlowFeedsDetail(mCurrentReadPageUrl);
        String feedVersionType = "";
        String docId = "";
        if (infoFlowDataForReport != null) {
            channelId = infoFlowDataForReport.getColumnId();
            cpId = infoFlowDataForReport.getCpId();
            source = infoFlowDataForReport.getSource();
            AdMaterial adMaterial = infoFlowDataForReport.getAdMaterial();
            DocData docData = infoFlowDataForReport.getDocData();
            channelPostId = infoFlowDataForReport.getChannelCpId();
            uuId = infoFlowDataForReport.getUuid();
            channelTraceInfo = infoFlowDataForReport.getChannelTraceInfo();
            ca = infoFlowDataForReport.getCa();
            independentSum = infoFlowDataForReport.getIndependentSum();
            pageNumber = infoFlowDataForReport.getPageNumber();
            sectionType = infoFlowDataForReport.getSectionType();
            ExtFeedDetail feedDetail = infoFlowDataForReport.getExtFeedDetail();
            // Reports "3" for pages flagged as the newer feed version and "1" otherwise.
            feedVersionType = infoFlowDataForReport.getIsNewsFeedV2() ? "3" : "1";

            if (docData != null) {
                refreshTimes = docData.getRefreshN();
                docPos = docData.getPos();
            }

            if (adMaterial != null) {
                impId = adMaterial.getAdId();
                interacttion = String.valueOf(adMaterial.getInteractionType());
                extinfo = adMaterial.getExtInfo();
                AdImp imp = adMaterial.getImp();
                if (imp != null) {
                    styleCode = imp.getStyleCode();
                }
            }

            if (feedDetail != null) {
                docId = feedDetail.getDocId();
                blockType = feedDetail.getBlockType();
                oricp = feedDetail.getOriCp();
                oridoc = feedDetail.getOriDoc();
                cpmode = String.valueOf(feedDetail.getCpMode());
            }
        }

        // True when the share mark is the detail-page mark "1" or the kit is in feed mode.
        boolean toolbarShare = StringUtils.equal(shareMark, SHARE_MARK_FROM_INFOFLOW_DETAIL) || FeedKitStatus.isFeedMode();
        AdEventDataModel.AdShareData adShareData = new AdEventDataModel.AdShareData(AUTO_PLAY_EXPOSURE,
                channelId, cpId, source, uuId, refreshTimes, docPos, channelPostId,
                impId, INITIATIVE_SWITCH_EXPOSURE, styleCode, interacttion, feedVersionType,
                docId, blockType, oricp, oridoc, cpmode, toolbarShare, channelTraceInfo, extinfo,
                serializeid, ca, independentSum, pageNumber, sectionType);

        NewsCylaVel.instance().doReport(10035, adShareData);
        NewsCylaVel.instance().doReport(376, adShareData);
    }

    /**
     * The push check runs before the status check, so a push-detail page is routed to push
     * reporting even when status is false. Both branches call the private overload directly, so
     * there is no channel-record lookup: the stored column is sent as the channel name and
     * getChannelCpId as channelCpId.
     */
    public void shareEventReport(boolean status, @Nullable String label, @Nullable String value, String shareMark) {
        if (isShareReportInPush(status, label, value, shareMark, "")) {
            return;
        }
        if (!status) {
            return;
        }
        InfoFlowDataForReport infoFlowDataForReport = getInfoFlowFeedsDetail(mCurrentReadPageUrl);
        if (infoFlowDataForReport == null) {
            shareEventReport(status, label, value, shareMark,
                    "", "", "",
                    null, "", "",
                    "", "", "",
                    "", "", "",
                    "", "", "",
                    0, 0, 0, 0,
                    "", "", "", 0, "",null,"","","","","");
        } else {
            shareEventReport(status, label, value, shareMark,
                    infoFlowDataForReport.getColumn(), infoFlowDataForReport.getColumnId(),
                    infoFlowDataForReport.getCpId(), infoFlowDataForReport.getDocData(),
                    infoFlowDataForReport.getLogInfo(), infoFlowDataForReport.getPipelineTraceInfo(),
                    infoFlowDataForReport.getCpChannelId(), infoFlowDataForReport.getChannelTraceInfo(),
                    infoFlowDataForReport.getUserTagInfo(), infoFlowDataForReport.getDocTagInfo(),
                    infoFlowDataForReport.getTagCode(), infoFlowDataForReport.getOriCp(),
                    infoFlowDataForReport.getOriDoc(), infoFlowDataForReport.getCpMode(),
                    infoFlowDataForReport.getChannelCpId(), infoFlowDataForReport.getCa(),
                    infoFlowDataForReport.getIndependentSum(), infoFlowDataForReport.getPageNumber(),
                    infoFlowDataForReport.getSectionType(), infoFlowDataForReport.getSourceId(),
                    infoFlowDataForReport.getAcExtInfo(), infoFlowDataForReport.getAcTraceInfo(),
                    infoFlowDataForReport.getAcInnerPos(), infoFlowDataForReport.getPageType(),
                    infoFlowDataForReport.getSourceDataForReport(), infoFlowDataForReport.getAgreementTraceInfo(),
                    infoFlowDataForReport.getTrafficTraceInfo(), infoFlowDataForReport.getCpTrafficTraceInfo(),
                    infoFlowDataForReport.getUuid(), "");
        }
    }

    /**
     * Starts the reading counter only when reading has started, no extra web URL is loading, and
     * the counter is not already running, so repeated calls never restart it.
     */
    public void startPageReadTimer() {
        if (mIsStartPageRead && !mIsLoadingWebExtraUrl && !getPageReadTimerStarted()) {
            ConcreteEventTimeCount.getInstance().startTimeCount("info_flow_page_read");
        } else {
            Logger.i(TAG, "No need start page read timer.");
        }
    }

    public void updateTicketUuid() {
        mTicketUuid = StringUtils.generateUUID();
    }

    /**
     * Copies the entry from the old URL, looked up as given without normalisation, to the
     * normalised new URL, then persists. The old key is kept, so both URLs resolve to the same
     * object.
     */
    public void updateUrlInInfoFlowFeedsDetail(@Nullable String lastPageUrl, @Nullable String newPageUrl) {
        if (TextUtils.isEmpty(lastPageUrl)
                || TextUtils.isEmpty(newPageUrl)
                || TextUtils.equals(lastPageUrl, newPageUrl)) {
            return;
        }

        InfoFlowDataForReport infoFlowDataForReport = mInfoFlowFeedsDetail.get(lastPageUrl);
        if (infoFlowDataForReport != null) {
            String currentNewUrl = UrlUtils.getDefaultPortRemovedUrl(newPageUrl);
            mInfoFlowFeedsDetail.put(currentNewUrl, infoFlowDataForReport);
            setInfoFlowFeedsDetailToSP();
        }
    }

    /**
     * Dislike report from a database row. The channel name is empty, the real cp id fills oricp,
     * and the cp channel id fills both cpCh and the cooperation-id slot. A null row reports with
     * empty defaults.
     */
    public void videoCardDislikeReport(int eventId, String itemClose, @Nullable String showClose, String reason,
                                       String rPath, @Nullable InfoFlowRecord infoFlowRecord,
                                       @Nullable SourceDataForReport sourceDataForReport) {
        if (infoFlowRecord == null) {
            articleDislikeReport(eventId, itemClose, showClose, reason, "", "", "", null, "",
                    "", "", "",
                    "", "", "", "",
                    "", "", "",
                    rPath, 0, 0, 0, 0,
                    "", "", "", "", 0,null,null);
        } else {
            DocData docData = getInstance().getDocData(infoFlowRecord);
            getInstance().articleDislikeReport(eventId, itemClose, showClose, reason,
                    infoFlowRecord.getChannelId(), "", infoFlowRecord.getCpId(),
                    docData, infoFlowRecord.getLogInfo(), infoFlowRecord.getPipelineTraceInfo(),
                    infoFlowRecord.getCpChannelId(), infoFlowRecord.getChannelTraceInfo(),
                    infoFlowRecord.getUserTagInfo(), infoFlowRecord.getDocTagInfo(),
                    infoFlowRecord.getTagCode(), infoFlowRecord.getRealCpId(),
                    infoFlowRecord.getOriDoc(), String.valueOf(infoFlowRecord.getCpCooperationMode()),
                    infoFlowRecord.getCpChannelId(), rPath, infoFlowRecord.getCa(),
                    infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber(),
                    infoFlowRecord.getSectionType(), infoFlowRecord.getDocExtInfo(), infoFlowRecord.getSourceId(),
                    infoFlowRecord.getAcExtInfo(), infoFlowRecord.getAcTraceInfo(),
                    infoFlowRecord.getAcInnerPos(), sourceDataForReport, infoFlowRecord.getUuid());
        }
    }

    /**
     * Requires both the read flag and a running counter. With filterPullFromVideoTab set, a
     * counter whose trigger is "trigger_from_push_video_tab" returns before the counter is read,
     * so its time stays there for a later report.
     */
    public void articleReadingReport(boolean isSyncReport, boolean isPush,
                                     int readReason, boolean filterPullFromVideoTab, boolean isFromShareToDetail) {
        long elapseTime;

        if (!mIsStartPageRead || !getPageReadTimerStarted()) {
            Logger.d(TAG, "articleReadingReport return by not start read.");
            return;
        }
        if (filterPullFromVideoTab) {
            boolean isVideoTabTimeStarted = ConcreteEventTimeCount.getInstance()
                    .getCountStarted("info_flow_page_read");
            String type = ConcreteEventTimeCount.getInstance()
                    .getEventTimeTriggerByType("info_flow_page_read");
            Logger.i(TAG, "readTimer started: " + isVideoTabTimeStarted + " trigger: " + type);
            if (isVideoTabTimeStarted && StringUtils.equals(type, "trigger_from_push_video_tab")) {
                Logger.i(TAG, "time is started and is trigger from push video tab, do not report");
                return;
            }

        }
        elapseTime = ConcreteEventTimeCount.getInstance()
                .calcTotalTimeByNow("info_flow_page_read", true);
        // Passes -1 so that the private method substitutes mMaxPageReadProgress.
        articleReadingReport(mCurrentReadPageUrl, elapseTime,
                -1, isSyncReport, isPush, readReason, isFromShareToDetail);
    }

    public String getTicketUuid(boolean isInfoFlowMode) {
        return isInfoFlowMode ? mTicketUuid : "";
    }

    /**
     * After the push check, it calls the private markEventReport directly on this thread, without
     * a channel-record lookup. The stored column becomes the channel name, and the cp channel id
     * and channel cp id fill cpCh and channelCpId. Without data, every field stays empty and a
     * fresh SourceDataForReport is sent.
     */
    public void markEventReport(int evtId, String label,
                                @Nullable InfoFlowDataForReport infoFlowDataForReport) {
        if (isMarkEventReportInPush(evtId, label)) {
            return;
        }

        String operClass = "", channelId = "", cpId = "", logInfo = "", pipelineTraceInfo = "", cpCh = "", channelTraceInfo = "", userTagInfo = "",
                docTagInfo = "", tagCode = "", oricp = "", oridoc = "", cpmode = "", channelCpId = "", docExtInfo = "", sourceId = "", acExtInfo = "", acTraceInfo = "", cpTraffictraceInfo = "", uuid = "";
        DocData docData = null;
        SourceDataForReport sourceDataForReport = new SourceDataForReport();
        int ca = 0, independentSum = 0, pageNumber = 0, sectionType = 0, acInnerPos = 0;
        if (infoFlowDataForReport != null) {
            channelId = infoFlowDataForReport.getColumnId();
            docData = infoFlowDataForReport.getDocData();
            operClass = infoFlowDataForReport.getColumn();
            cpId = infoFlowDataForReport.getCpId();
            logInfo = infoFlowDataForReport.getLogInfo();
            pipelineTraceInfo = infoFlowDataForReport.getPipelineTraceInfo();
            cpCh = infoFlowDataForReport.getCpChannelId();
            channelTraceInfo = infoFlowDataForReport.getChannelTraceInfo();
            userTagInfo = infoFlowDataForReport.getUserTagInfo();
            docTagInfo = infoFlowDataForReport.getDocTagInfo();
            tagCode = infoFlowDataForReport.getTagCode();
            oricp = infoFlowDataForReport.getOriCp();
            oridoc = infoFlowDataForReport.getOriDoc();
            cpmode = infoFlowDataForReport.getCpMode();
            channelCpId = infoFlowDataForReport.getChannelCpId();
            ca = infoFlowDataForReport.getCa();
            independentSum = infoFlowDataForReport.getIndependentSum();
            pageNumber = infoFlowDataForReport.getPageNumber();
            sectionType = infoFlowDataForReport.getSectionType();
            docExtInfo = infoFlowDataForReport.getDocExtInfo();
            sourceId = infoFlowDataForReport.getSourceId();
            acExtInfo = infoFlowDataForReport.getAcExtInfo();
            acTraceInfo = infoFlowDataForReport.getAcTraceInfo();
            acInnerPos = infoFlowDataForReport.getAcInnerPos();
            sourceDataForReport = infoFlowDataForReport.getSourceDataForReport();
            cpTraffictraceInfo = infoFlowDataForReport.getCpTrafficTraceInfo();
            uuid = infoFlowDataForReport.getUuid();
        }
        markEventReport(evtId, label, operClass, channelId, cpId, docData, logInfo,
                pipelineTraceInfo, cpCh, channelTraceInfo, userTagInfo, docTagInfo, tagCode, oricp, oridoc, cpmode, channelCpId, ca,
                independentSum, pageNumber, sectionType, docExtInfo, sourceId, acExtInfo, acTraceInfo, acInnerPos, sourceDataForReport,
                cpTraffictraceInfo, uuid);
    }

    /**
     * InfoFlowDataForReport 转化成NewsFeedInfo
     */
    @Nullable
    public NewsFeedInfo fromReportData(@Nullable final String currentPageUrl) {
        if (StringUtils.isEmpty(currentPageUrl)) {
            Logger.e(TAG, "fromReportData: url is empty.");
            return null;
        }
        InfoFlowDataForReport infoFlowDataForReport = getInfoFlowFeedsDetail(currentPageUrl);
        if (infoFlowDataForReport == null) {
            return null;
        }

        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(currentPageUrl);
        DocData docData = infoFlowDataForReport.getDocData();
        if (docData != null) {
            newsFeedInfo.setUuid(docData.getUuid());
            newsFeedInfo.setDocId(docData.getDocId());
            newsFeedInfo.setCType(docData.getCType());
            newsFeedInfo.setDType(docData.getDType());
            newsFeedInfo.setCpId(docData.getCpId());
            newsFeedInfo.setSource(docData.getSource());
        }
        newsFeedInfo.setCpCooperationMode(StringUtils.parseInt(infoFlowDataForReport.getCpMode(), CpMode.V1_0));
        newsFeedInfo.setCpCh(infoFlowDataForReport.getCpChannelId());
        newsFeedInfo.setOriCp(infoFlowDataForReport.getOriCp());
        newsFeedInfo.setOriDoc(infoFlowDataForReport.getOriDoc());
        newsFeedInfo.setSourceId(infoFlowDataForReport.getSourceId());
        newsFeedInfo.setSectionType(infoFlowDataForReport.getSectionType());
        newsFeedInfo.setCommentCount(infoFlowDataForReport.getCommentCount());
        newsFeedInfo.setIndependentSum(infoFlowDataForReport.getIndependentSum());
        newsFeedInfo.setUserTagInfo(infoFlowDataForReport.getUserTagInfo());
        newsFeedInfo.setTagCode(infoFlowDataForReport.getTagCode());
        newsFeedInfo.setCa(infoFlowDataForReport.getCa());
        newsFeedInfo.setLpPageConfiguration(infoFlowDataForReport.getLpPageConfiguration());
        newsFeedInfo.setLogInfo(infoFlowDataForReport.getLogInfo());
        newsFeedInfo.setChannelTraceInfo(infoFlowDataForReport.getChannelTraceInfo());
        newsFeedInfo.setPipelineTraceInfo(infoFlowDataForReport.getPipelineTraceInfo());
        newsFeedInfo.setDocTagInfo(infoFlowDataForReport.getDocTagInfo());
        newsFeedInfo.setDocExtInfo(infoFlowDataForReport.getDocExtInfo());
        newsFeedInfo.setIsExternalOpen(false);
        newsFeedInfo.setPageType(Optional.ofNullable(infoFlowDataForReport.getOriPageType())
                .orElseGet(() -> infoFlowDataForReport.getPageType()));
        newsFeedInfo.setSourceDataForReport(infoFlowDataForReport.getSourceDataForReport());
        newsFeedInfo.setUp(infoFlowDataForReport.getUp());
        newsFeedInfo.setUpStatus(infoFlowDataForReport.getUpStatus());
        newsFeedInfo.setAgreementTraceInfo(infoFlowDataForReport.getAgreementTraceInfo());
        newsFeedInfo.setTrafficTraceInfo(infoFlowDataForReport.getTrafficTraceInfo());
        newsFeedInfo.setCpTrafficTraceInfo(infoFlowDataForReport.getCpTrafficTraceInfo());
        newsFeedInfo.setSummaryEmoticonsIconMap(infoFlowDataForReport.getSummaryEmoticonsIconMap());
        // Comment style is forbidden exactly when InfoFlowUtils.isTop accepts the tag code.
        newsFeedInfo.setForbidCommentStyle(InfoFlowUtils.isTop(infoFlowDataForReport.getTagCode()));
        newsFeedInfo.setReturnMode(infoFlowDataForReport.getReturnMode());
        newsFeedInfo.setHeader(infoFlowDataForReport.getHeader());
        if (infoFlowDataForReport.getFromType() != null) {
            newsFeedInfo.setFromType(FromType.getFromTypeByValue(infoFlowDataForReport.getFromType()));
        }
        return newsFeedInfo;
    }

    public void gotoColumnReport(String channelName) {
        gotoColumnReport(channelName, "");
    }

    /**
     * Reports leaving the channel saved as the doc channel id in preferences, with a
     * caller-supplied duration and no counter check.
     */
    public void leaveInfoFlowChannelReport(long elapseTimeSeconds, String newChannelId) {
        leaveInfoFlowChannelReport(elapseTimeSeconds,
                NewsFeedPreferenceManager.getInstance().getDocChannelId(), newChannelId);
    }

    /**
     * 离开频道上报
     */
    private void leaveInfoFlowChannelReport(long elapseTimeSeconds, String oldCurChannelId, String newChannelId) {
        StringBuilder sb;

        sb = new StringBuilder();
        sb.append("leaveInfoFlowChannelReport, ");
        sb.append("elapseTime = ").append(elapseTimeSeconds).append(", ");
        sb.append("channelId = ").append(oldCurChannelId);
        Logger.i(TAG, sb.toString());
        FeedsKitExecutors.instance().db().submit(() -> {
            String channelName = null;
            String channelCpId = null;
            ChannelRecord channelRecord;
            String finalId = oldCurChannelId;
            if (StringUtils.isEmpty(finalId)) {
                Logger.d(TAG, "channelid is empty, skip to report action_out_coloumn.");
                return;
            }

            channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(finalId);
            if (channelRecord != null) {
                channelName = channelRecord.getDisplayName();
                channelCpId = channelRecord.getCpId();
                finalId = channelRecord.getFormatedChannelId();
            }

            NewsCylaVel.instance().doReport(265,
                    new MetricsDataModel.OutColumnData(String.valueOf(elapseTimeSeconds),
                            channelName, finalId, channelCpId));
            InfoFlowEventDataModel.OutColumnData data = new InfoFlowEventDataModel.OutColumnData(
                    finalId, channelCpId, String.valueOf(elapseTimeSeconds),
                    ConcreteEventTimeCount.getInstance().getEventTimeTriggerByType("info_flow_channel_stay"));
            InfoFlowEventDataModel.OutColumnDataV v = new InfoFlowEventDataModel.OutColumnDataV(
                    finalId, channelCpId, String.valueOf(elapseTimeSeconds));
            NewsCylaVel.instance().doReport(10012, data);
            NewsCylaVel.instance().doReport(372, data);
            NewsCylaVel.instance().doReport(10010, v);
            NewsFeedPreferenceManager.getInstance().setIntoFlowChannelStayTime(0);

            if (!TextUtils.isEmpty(newChannelId)) {
                InfoFlowModuleReport.getInstance().setCurrentChannelId(newChannelId);
                NewsFeedPreferenceManager.getInstance().setDocChannelId(newChannelId);
            }
            NewsFeedPreferenceManager.getInstance().setIsInCustomChannel(false);
        });
    }

    /**
     * Reports a caller-supplied duration for the current page without checking the reading
     * counter. Only the read flag must be set.
     */
    public void articleReadingReport(long elapseTime) {
        if (!mIsStartPageRead) {
            return;
        }
        articleReadingReport(mCurrentReadPageUrl, elapseTime, -1, false, false, 0, false);
    }

    /**
     * A push read only clears the saved duration. Source pages and block instance types "108" and
     * "109" return without sending anything or clearing it. Otherwise event 266 is sent, then at
     * most one reading payload for event 10009, then a monitor report, and finally the saved
     * duration is set to 0.
     */
    private void articleReadingReport(@Nullable String currentPageUrl, long elapseTime,
                                      int progress, boolean isSyncReport, boolean isPush,
                                      int readReason, boolean isFromShareToDetail) {
        if (isPush) {
            NewsFeedPreferenceManager.getInstance().setArticleReadingElapseTime(0);
            Logger.i(TAG, "skip push reading report.");
            return;
        } else {
            InfoFlowDataForReport infoFlowDataForReport = getInfoFlowFeedsDetail(currentPageUrl);
            if (infoFlowDataForReport != null && NewsFeedInfo.isSourcePage(infoFlowDataForReport.getPageType())) {
                Logger.i(TAG, "source page do not need read report");
                return;
            }

            if (infoFlowDataForReport != null
                    && (StringUtils.equals(infoFlowDataForReport.getBlockInstanceType(), "108")
                    || StringUtils.equals(infoFlowDataForReport.getBlockInstanceType(), "109"))) {
                return;
            }
            // -1 means "use the tracked maximum". Replays from preferences pass the saved progress
            // instead.
            if (progress == -1) {
                progress = mMaxPageReadProgress;
            }
            // Converts the fold fraction to a whole percentage, so 0.25 gives 25.
            int foldProgress = (int) (mCurNewsFeedFoldPercent * 100);
            StringBuilder sb = new StringBuilder();
            sb.append("articleReadingReport, ");
            sb.append("elapseTime = ").append(elapseTime).append(", ");
            sb.append("Progress = ").append(progress).append(", ");
            SourceDataForReport sourceDataForReport = new SourceDataForReport();
            String channelId = "";
            String cpId = "";
            String logInfo = "";
            String pipelineTraceInfo = "";
            String userTagInfo = "";
            String docId = "";
            String cpChannelId = "";
            String channelTraceInfo = "";
            String docTagInfo = "";
            String tagCode = "";
            String docExtInfo = "";
            String refreshTimes = "";
            String docPos = "";
            String sourceId = "";
            String column = "";
            String source = "";
            String docData = "";
            String oricp = "";
            String oridoc = "";
            String dtype = "";
            String acExtInfo = "";
            String acTraceInfo = "";
            String agreementTraceInfo = "";
            String trafficTraceInfo = "";
            String cpTrafficTraceInfo = "";
            int independentSum = 0;
            int pageNumber = 0;
            int sectionType = 0;
            int ca = 0;
            String cpmode = "";
            String channelCpId = "";
            String r = "";
            String uuid = "";
            String blockType = "";
            int acInnerPos = 0;
            DocData data = null;
            List<Monitor> monitors = null;
            if (infoFlowDataForReport != null) {
                channelId = infoFlowDataForReport.getColumnId();
                column = infoFlowDataForReport.getColumn();
                cpId = infoFlowDataForReport.getCpId();
                logInfo = infoFlowDataForReport.getLogInfo();
                pipelineTraceInfo = infoFlowDataForReport.getPipelineTraceInfo();
                cpChannelId = infoFlowDataForReport.getCpChannelId();
                channelTraceInfo = infoFlowDataForReport.getChannelTraceInfo();
                userTagInfo = infoFlowDataForReport.getUserTagInfo();
                docTagInfo = infoFlowDataForReport.getDocTagInfo();
                tagCode = infoFlowDataForReport.getTagCode();
                oricp = infoFlowDataForReport.getOriCp();
                oridoc = infoFlowDataForReport.getOriDoc();
                cpmode = infoFlowDataForReport.getCpMode();
                channelCpId = infoFlowDataForReport.getChannelCpId();
                ca = infoFlowDataForReport.getCa();
                independentSum = infoFlowDataForReport.getIndependentSum();
                pageNumber = infoFlowDataForReport.getPageNumber();
                sectionType = infoFlowDataForReport.getSectionType();
                docExtInfo = infoFlowDataForReport.getDocExtInfo();
                uuid = infoFlowDataForReport.getUuid();
                sourceId = infoFlowDataForReport.getSourceId();
                acExtInfo = infoFlowDataForReport.getAcExtInfo();
                acTraceInfo = infoFlowDataForReport.getAcTraceInfo();
                acInnerPos = infoFlowDataForReport.getAcInnerPos();
                blockType = infoFlowDataForReport.getBlockType();
                r = infoFlowDataForReport.getR();
                data = infoFlowDataForReport.getDocData();
                if (data != null) {
                    docId = data.getDocId();
                    source = data.getSource();
                    docData = GsonUtils.instance().toJson(data);
                    dtype = data.getDType();
                    refreshTimes = data.getRefreshN();
                    docPos = data.getPos();
                }
                agreementTraceInfo = infoFlowDataForReport.getAgreementTraceInfo();
                trafficTraceInfo = infoFlowDataForReport.getTrafficTraceInfo();
                cpTrafficTraceInfo = infoFlowDataForReport.getCpTrafficTraceInfo();
                monitors = infoFlowDataForReport.getMonitors();
                sourceDataForReport = infoFlowDataForReport.getSourceDataForReport();
            }
            sb.append("ChannelName = ").append(column).append(", ");
            sb.append("source = ").append(source);
            Logger.d(TAG, sb.toString());

            // On the first detail page, favorites override the code with "3" and external opens
            // with "4". Event 266 still uses the plain getUFromDocData value, while event 10009
            // and the monitor report use the overridden one.
            String u = getUFromDocData(data);
            if (mCurNewsFeedInfo != null && mIsFirstDetailPage) {
                if (mCurNewsFeedInfo.isFromFavorite()) {
                    u = "3";
                } else if (mCurNewsFeedInfo.isExternalOpen()) {
                    u = "4";
                }
            }
            ReadNextStepData readNextStepData = getReadNextStepData(mCurNewsFeedInfo);
            int readNextStep = ReadNextStepData.getNextStep(readNextStepData, readReason);
            if (readNextStepData != null) {
                readNextStepData.resetReadNextData();
            }

            // One timestamp is taken so that event 10009 and the monitor report carry the same
            // report time.
            long reportTime = System.currentTimeMillis();

            MetricsDataModel.ArticleReadingData metricsDataModel = new MetricsDataModel.ArticleReadingData(
                    column, channelId, docData, String.valueOf(elapseTime), channelCpId,
                    String.valueOf(progress), SLIDING_EXPOSURE, getUFromDocData(data),
                    getUFromDocData(data));
            if (isSyncReport) {
                NewsCylaVel.instance().doSyncReport(266, metricsDataModel);
            } else {
                NewsCylaVel.instance().doReport(266, metricsDataModel);
            }

            Object readArticleData = null;
            // The payload is chosen in this order: share-to-detail, video-live deeplink,
            // fullscreen third page, then the full article payload only when a doc id exists. If
            // none applies, event 10009 is skipped, but the monitor report still goes out.
            if (isFromShareToDetail) {
                readArticleData = new ArticleEventDataModel.ExternalOpenDetailData((int) elapseTime, progress);
            } else if (isVideoLiveDeeplink(infoFlowDataForReport)) {
                readArticleData = new ArticleEventDataModel.DeeplinkReadArticleData((int) elapseTime, progress);
            } else if (isFullscreenThirdPage(infoFlowDataForReport)) {
                // The uuid is sent only when the doc id is empty, so each third-page read carries
                // exactly one identifier.
                readArticleData = new ArticleEventDataModel.ThirdPageReadArticleData(docId,
                        StringUtils.isEmpty(docId) ? uuid : null, (int) elapseTime, progress);
            } else if (StringUtils.isNotEmpty(docId)) {
                readArticleData = new ArticleEventDataModel.ReadArticleData(channelId, cpId, docId,
                        (int) elapseTime, progress, source, dtype, logInfo, pipelineTraceInfo,
                        cpChannelId, channelTraceInfo, refreshTimes, docPos,
                        u, FeedKitStatus.isFeedMode(), userTagInfo, docTagInfo, tagCode, oricp,
                        oridoc, cpmode, ca, independentSum, pageNumber, sectionType, docExtInfo, uuid, sourceId,
                        acExtInfo, acTraceInfo, acInnerPos, foldProgress, readNextStep, mCurrentInfoFlowChannelId,
                        agreementTraceInfo, trafficTraceInfo, cpTrafficTraceInfo, sourceDataForReport, blockType, acInnerPos, r);
            }
            if (readArticleData != null) {
                if (isSyncReport) {
                    NewsCylaVel.instance().doSyncReport(10009, readArticleData, reportTime);
                } else {
                    NewsCylaVel.instance().doReport(10009, readArticleData, reportTime);
                }
            }
            MonitorReportManager.report("R", u, monitors,
                    new MonitorReportMacroData(String.valueOf(progress),
                            String.valueOf(elapseTime), "", reportTime),
                    new MonitorReportFailedData(u, cpId, oricp, oridoc, docId, dtype, uuid));
            NewsFeedPreferenceManager.getInstance().setArticleReadingElapseTime(0);
        }
    }

    /**
     * 文章不喜欢上报
     */
    public void articleDislikeReport(int eventId, String itemClose, @Nullable String showClose,
                                     @Nullable String reason, @Nullable String channelId,
                                     @Nullable String channelName, @Nullable String cpId,
                                     @Nullable DocData docData, @Nullable String logInfo,
                                     @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                     @Nullable String channelTraceInfo, @Nullable String userTags,
                                     @Nullable String docTags, @Nullable String tagCode,
                                     @Nullable String oricp, @Nullable String oridoc,
                                     @Nullable String cpmode, @Nullable String cpCocperationId,
                                     String rPath, int ca,
                                     int independentSum, int pageNumber, int sectionType,
                                     @Nullable String docExtInfo, @Nullable String sourceId, @Nullable String acExtInfo,
                                     @Nullable String acTraceInfo, int acInnerPos, @Nullable SourceDataForReport sourceData, @Nullable String baseUUid) {
        if (isArticleDislikeReportInPush(eventId, itemClose, showClose, reason, rPath)) {
            return;
        }

        String docJson = "";
        String docId = "";
        String report = "";
        String docType = "";
        String refreshTimes = "";
        String docPos = "";
        if (docData != null) {
            docJson = GsonUtils.instance().toJson(docData);
            docId = docData.getDocId();
            report = docData.getSource();
            docType = docData.getDType();
            refreshTimes = docData.getRefreshN();
            docPos = docData.getPos();
        }

        if (243 == eventId) {
            NewsCylaVel.instance().doReport(eventId, new MetricsDataModel.NewsInfoDislikeData(
                    channelName, channelId, docJson, itemClose, cpCocperationId, showClose));
        } else {
            NewsCylaVel.instance().doReport(eventId, new MetricsDataModel.NewsInfoClickData(
                    channelName, channelId, docJson, itemClose, cpCocperationId, showClose,
                    getUFromDocData(docData)));
        }

        if (254 == eventId && !StringUtils.isEmpty(reason)) {
            NewsCylaVel.instance().doReport(10011,
                    new ArticleEventDataModel.ComplaintArticleData(channelId, cpId, docId, reason, report, docType,
                            logInfo, pipelineTraceInfo, cpCh, channelTraceInfo, refreshTimes, docPos, FeedKitStatus.isFeedMode(), userTags,
                            docTags, tagCode, oricp, oridoc, cpmode, getUFromDocData(docData), rPath, ca, independentSum, pageNumber, sectionType,
                            docExtInfo, sourceId, acExtInfo, acTraceInfo, acInnerPos, sourceData, baseUUid));
        }
    }

    /**
     * Uses an empty trigger type for the stay counter.
     */
    public void doInfoFlowReport(boolean pageIn, int enterType,
                                 @Nullable String channelName,
                                 boolean backToList) {
        doInfoFlowReport(pageIn, enterType, channelName, backToList, "");

    }

    /**
     * Builds a DocData from the row, with a null tag array when the row has no tags, and calls the
     * private overload directly with an empty channel name. There is no channel-record lookup, and
     * the row's media type is passed on.
     */
    public void shareEventReport(boolean isFromToolbar, @Nullable String label,
                                 @Nullable String dialogIdDest, String shareMark,
                                 @NonNull InfoFlowRecord infoFlowRecord,
                                 @Nullable SourceDataForReport sourceDataForReport) {

        if (isShareReportInPush(isFromToolbar, label, dialogIdDest, shareMark, infoFlowRecord.getMediaType())) {
            return;
        }

        if (!isFromToolbar) {
            return;
        }

        String channelId = infoFlowRecord.getChannelId();
        String tags = infoFlowRecord.getTags();
        String[] tagCodes = tags != null
                ? InfoFlowRecordUtils.decodeTags(tags.split("\\|")) : null;
        DocData docData = new DocData(infoFlowRecord.getDocId(), infoFlowRecord.getCardType(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getSource(),
                tagCodes, infoFlowRecord.getUuid(), infoFlowRecord.getCpId(),
                String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()));
        shareEventReport(isFromToolbar, label, dialogIdDest, shareMark, "",
                channelId, infoFlowRecord.getCpId(), docData, infoFlowRecord.getLogInfo(),
                infoFlowRecord.getPipelineTraceInfo(), infoFlowRecord.getCpChannelId(),
                infoFlowRecord.getChannelTraceInfo(), infoFlowRecord.getUserTagInfo(),
                infoFlowRecord.getDocTagInfo(), infoFlowRecord.getTagCode(),
                infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(),
                String.valueOf(infoFlowRecord.getCpCooperationMode()), infoFlowRecord.getCpChannelId(),
                infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(),
                infoFlowRecord.getPageNumber(), infoFlowRecord.getSectionType(),
                infoFlowRecord.getSourceId(), infoFlowRecord.getAcExtInfo(), infoFlowRecord.getAcTraceInfo(),
                infoFlowRecord.getAcInnerPos(), infoFlowRecord.getPageType(), sourceDataForReport, infoFlowRecord.getAgreementTraceInfo(),
                infoFlowRecord.getTrafficTraceInfo(), infoFlowRecord.getCpTrafficTraceInfo(), infoFlowRecord.getUuid(), infoFlowRecord.getMediaType());
    }

    /**
     * Builds a DocData from the row the same way as the row-based share and calls the private
     * markEventReport on this thread with an empty channel name. The push check runs first.
     */
    public void markEventReport(int eventId, String label,
                                @NonNull InfoFlowRecord infoFlowRecord,
                                @Nullable SourceDataForReport sourceDataForReport) {

        if (isMarkEventReportInPush(eventId, label)) {
            return;
        }

        String channelId = infoFlowRecord.getChannelId();
        String tags = infoFlowRecord.getTags();
        String[] tagCodes = tags != null
                ? InfoFlowRecordUtils.decodeTags(tags.split("\\|")) : null;
        DocData docData = new DocData(infoFlowRecord.getDocId(), infoFlowRecord.getCardType(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getSource(),
                tagCodes, infoFlowRecord.getUuid(), infoFlowRecord.getCpId(),
                String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()));
        markEventReport(eventId, label, "", channelId, infoFlowRecord.getCpId(),
                docData, infoFlowRecord.getLogInfo(), infoFlowRecord.getPipelineTraceInfo(),
                infoFlowRecord.getCpChannelId(), infoFlowRecord.getChannelTraceInfo(),
                infoFlowRecord.getUserTagInfo(), infoFlowRecord.getDocTagInfo(),
                infoFlowRecord.getTagCode(), infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(),
                String.valueOf(infoFlowRecord.getCpCooperationMode()), infoFlowRecord.getCpChannelId(),
                infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(),
                infoFlowRecord.getPageNumber(), infoFlowRecord.getSectionType(),
                infoFlowRecord.getDocExtInfo(), infoFlowRecord.getSourceId(),
                infoFlowRecord.getAcExtInfo(), infoFlowRecord.getAcTraceInfo(),
                infoFlowRecord.getAcInnerPos(),sourceDataForReport, infoFlowRecord.getCpTrafficTraceInfo(), infoFlowRecord.getUuid());
    }

    /**
     * After the push and toolbar checks, it looks up the channel name and cp id on the db executor
     * and then calls the private overload. The private overload checks push and toolbar again when
     * the task runs, reading the flags at that later time.
     */
    public void shareEventReport(boolean isFromToolbar, @Nullable String label,
                                 @Nullable String dialogIdDest, String shareMark,
                                 @Nullable String channelId, @Nullable DocData docData,
                                 @Nullable String logInfo,
                                 @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                 @Nullable String channelTraceInfo, @Nullable String userTags,
                                 @Nullable String docTags, @Nullable String tagCode,
                                 @Nullable String oricp, @Nullable String oridoc,
                                 String cpmode, @Nullable String cpId,
                                 int ca, int independentSum,
                                 int pageNumber, int sectionType,
                                 @Nullable String sourceId,
                                 @Nullable String acExtInfo, @Nullable String acTraceInfo,
                                 int acInnerPos, @Nullable String pageType, @Nullable SourceDataForReport sourceDataForReport,
                                 @Nullable String agreementTraceInfo, @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo,
                                 @Nullable String baseUUid, @Nullable String mediaType) {
        if (isShareReportInPush(isFromToolbar, label, dialogIdDest, shareMark, mediaType)) {
            Logger.i(TAG, "isShareReportInPush, skip to report markEventReport.");
            return;
        }
        if (!isFromToolbar) {
            Logger.i(TAG, "isInformationFlowString, skip to report markEventReport.");
            return;
        }

        FeedsKitExecutors.instance().db().submit(() -> {
            String channelName = null;
            String channelCpId = null;
            ChannelDataForReport cData = null;
            if (channelId != null && !StringUtils.isEmpty(channelId)) {
                Logger.i(TAG, "channelid is not empty.");
                cData = InfoFlowModuleReport.getInstance().getChannelData(channelId);
                if (cData != null) {
                    channelName = cData.getChannelName();
                    channelCpId = cData.getCpId();
                }
            }
            shareEventReport(isFromToolbar, label, dialogIdDest, shareMark, channelName, channelId,
                    cpId, docData, logInfo, pipelineTraceInfo, cpCh,
                    channelTraceInfo, userTags, docTags, tagCode, oricp, oridoc, cpmode,
                    channelCpId, ca, independentSum, pageNumber, sectionType,
                    sourceId, acExtInfo, acTraceInfo, acInnerPos, pageType, sourceDataForReport,
                    agreementTraceInfo, trafficTraceInfo, cpTrafficTraceInfo, baseUUid, mediaType);
        });
    }

    /**
     * Sends legacy event 248 and event 10007. Feed mode is reported as true when the share mark is
     * the detail mark "1" even outside feed mode, so "1" always gives true.
     */
    private void shareEventReport(boolean isFromToolbar, @Nullable String label,
                                  @Nullable String dialogIdDest, String shareMark,
                                  @Nullable String channelName,
                                  @Nullable String channelId, @Nullable String cpId,
                                  @Nullable DocData docData,
                                  @Nullable String logInfo,
                                  @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                  @Nullable String channelTraceInfo, @Nullable String userTags,
                                  @Nullable String docTags, @Nullable String tagCode,
                                  @Nullable String oricp, @Nullable String oridoc,
                                  @Nullable String cpmode, @Nullable String channelCpId,
                                  int ca, int independentSum,
                                  int pageNumber, int sectionType,
                                  @Nullable String sourceId,
                                  @Nullable String acExtInfo, @Nullable String acTraceInfo,
                                  int acInnerPos, @Nullable String pageType, @Nullable SourceDataForReport sourceDataForReport,
                                  @Nullable String agreementTraceInfo, @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo,
                                  @Nullable String baseUUid, @Nullable String mediaType) {
        if (isShareReportInPush(isFromToolbar, label, dialogIdDest, shareMark, mediaType)) {
            return;
        }

        if (!isFromToolbar) {
            return;
        }

        String docJson = "";
        String docId = "";
        String report = "";
        String docType = "";
        String refreshTimes = "";
        String docPos = "";
        if (docData != null) {
            docJson = GsonUtils.instance().toJson(docData);
            docId = docData.getDocId();
            report = docData.getSource();
            docType = docData.getDType();
            refreshTimes = docData.getRefreshN();
            docPos = docData.getPos();
        }

        NewsCylaVel.instance().doReport(248, new MetricsDataModel.ShareData(channelName, channelId, docJson,
                label, channelCpId, dialogIdDest, shareMark, getUFromDocData(docData)));

        boolean isFeedMode = StringUtils.equal(shareMark, SHARE_MARK_FROM_INFOFLOW_DETAIL) || FeedKitStatus.isFeedMode();
        NewsCylaVel.instance().doReport(10007,
                new ArticleEventDataModel.ShareArticleData(channelId, cpId, docId, label, report,
                        docType, logInfo, pipelineTraceInfo, cpCh, channelTraceInfo,
                        refreshTimes, docPos, isFeedMode, userTags, docTags, tagCode,
                        oricp, oridoc, cpmode, getUFromDocData(docData), ca, independentSum, pageNumber, sectionType,
                        sourceId, acExtInfo, acTraceInfo, acInnerPos, pageType, sourceDataForReport, agreementTraceInfo
                        , trafficTraceInfo, cpTrafficTraceInfo, baseUUid, mediaType));
    }

    /**
     * 文章收藏及取消收藏上报
     *
     * @param eventId                  收藏事件
     * @param channelId                频道id
     * @param docData                  DocData
     * @param logInfo                  文章日志
     */
    public void markEventReport(int eventId, String label,
                                @Nullable String channelId, @Nullable DocData docData,
                                @Nullable String logInfo,
                                @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                @Nullable String channelTraceInfo, @Nullable String userTags,
                                @Nullable String docTags, @Nullable String tagCode,
                                @Nullable String oricp, @Nullable String oridoc,
                                String cpmode, @Nullable String cpId2,
                                int ca, int independentSum, int pageNumber, int sectionType,
                                @Nullable String feedDocExtInfo, @Nullable String sourceId
            , @Nullable String acExtInfo, @Nullable String acTraceInfo, int acInnerPos, @Nullable SourceDataForReport srcData, @Nullable String cpTraffictraceInfo, @Nullable String baseUUid) {
        FeedsKitExecutors.instance().db().submit(() -> markEventReportWithChannel(
                this, channelId, eventId, label, cpId2, docData, logInfo,
                pipelineTraceInfo, cpCh, channelTraceInfo, userTags, docTags, tagCode,
                oricp, oridoc, cpmode, ca, independentSum, pageNumber, sectionType, feedDocExtInfo, sourceId
                , acExtInfo, acTraceInfo, acInnerPos, srcData, cpTraffictraceInfo,baseUUid));
    }

    /**
     * Sends the mark event under the given id. 247 adds event 10006 and 262 adds event 10023, both
     * with the same collection payload. Feed mode is true when the label is "1", whatever the
     * kit's mode.
     */
    private void markEventReport(int eventId, String label, @Nullable String channelName,
                                 @Nullable String channelId, @Nullable String cpId,
                                 @Nullable DocData docData,
                                 @Nullable String logInfo,
                                 @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                 @Nullable String channelTraceInfo, @Nullable String userTags,
                                 @Nullable String docTags, @Nullable String tagCode,
                                 @Nullable String oricp, @Nullable String oridoc,
                                 @Nullable String cpmode, @Nullable String channelCpId,
                                 int ca, int independentSum, int pageNumber, int sectionType,
                                 @Nullable String feedDocExtInfo, @Nullable String sourceId
            , @Nullable String acExtInfo, @Nullable String acTraceInfo, int acInnerPos, @Nullable SourceDataForReport srcData, @Nullable String cpTrafficInfo, @Nullable String baseUUid) {
        String docJson = "";
        String docId = "";
        String report = "";
        String docType = "";
        String refreshTimes = "";
        String docPos = "";
        if (docData != null) {
            docJson = GsonUtils.instance().toJson(docData);
            docId = docData.getDocId();
            report = docData.getSource();
            docType = docData.getDType();
            refreshTimes = docData.getRefreshN();
            docPos = docData.getPos();
        }

        boolean isFeedMode = StringUtils.equal(label, SHARE_MARK_FROM_INFOFLOW_DETAIL) || FeedKitStatus.isFeedMode();

        NewsCylaVel.instance().doReport(eventId, new MetricsDataModel.InfoFlowMarkData(channelName, channelId, docJson, channelCpId, label, getUFromDocData(docData)));
        if (247 == eventId) {
            NewsCylaVel.instance().doReport(10006,
                    new ArticleEventDataModel.CollectionOrCancelArticleData(channelId, cpId, docId, report,
                            docType, logInfo, pipelineTraceInfo, cpCh, channelTraceInfo,
                            refreshTimes, docPos, isFeedMode, userTags, docTags, tagCode,
                            oricp, oridoc, cpmode, getUFromDocData(docData), ca, independentSum, pageNumber, sectionType,
                            feedDocExtInfo, sourceId, acExtInfo, acTraceInfo, acInnerPos, srcData, cpTrafficInfo, baseUUid));
        } else if (262 == eventId) {
            NewsCylaVel.instance().doReport(10023,
                    new ArticleEventDataModel.CollectionOrCancelArticleData(channelId, cpId, docId,
                            report, docType, logInfo, pipelineTraceInfo, cpCh, channelTraceInfo,
                            refreshTimes, docPos, isFeedMode, userTags, docTags, tagCode,
                            oricp, oridoc, cpmode, getUFromDocData(docData), ca, independentSum, pageNumber, sectionType,
                            feedDocExtInfo, sourceId, acExtInfo, acTraceInfo, acInnerPos, srcData, cpTrafficInfo, baseUUid));
        }
    }

    /**
     * Static entry point used by the db-executor task. It forwards to the instance's body, which
     * does the channel lookup on the current thread.
     */
    public static void markEventReportWithChannel(InfoFlowModuleReport infoFlowModuleReport,
                                                  String channelId, int eventId, String label, String cpId,
                                                  DocData docData, String logInfo,
                                                  String pipelineTraceInfo, String cpCh,
                                                  String channelTraceInfo, String userTags,
                                                  String docTags, String tagCode,
                                                  String oricp, String oridoc, String cpmode,
                                                  int ca, int independentSum, int pageNumber, int sectionType,
                                                  String feedDocExtInfo, String sourceId
            , String acExtInfo, String acTraceInfo, int acInnerPos, SourceDataForReport srcData, String cpTrafficInfo, String baseUUid) {
        infoFlowModuleReport.markEventReportWithChannelBody(channelId, eventId, label, cpId, docData, logInfo,
                pipelineTraceInfo, cpCh, channelTraceInfo, userTags,
                docTags, tagCode, oricp, oridoc, cpmode, ca, independentSum, pageNumber, sectionType,
                feedDocExtInfo, sourceId, acExtInfo, acTraceInfo, acInnerPos, srcData, cpTrafficInfo, baseUUid);
    }

    /**
     * Sends the collection-read events on the calling thread, unlike readCollectionArticleReport,
     * which queues them on the report executor.
     */
    public static void reportReadCollectionArticle(String cpId, String docId,
                                                   String mDtype, String logInfo,
                                                   String pipelineTraceInfo, String cpCh,
                                                   String channelTraceInfo, String userTags,
                                                   String docTags, String tagCode,
                                                   String oricp, String oridoc, String cpmode, int sectionType,
                                                   String feedDocExtInfo, String sourceId
            , String acExtInfo, String acTraceInfo, int acInnerPos, SourceDataForReport srcData) {
        readCollectionArticleReportBody(cpId, docId,
                mDtype, logInfo, pipelineTraceInfo, cpCh,
                channelTraceInfo, userTags, docTags, tagCode,
                oricp, oridoc, cpmode, sectionType, feedDocExtInfo, sourceId
                , acExtInfo, acTraceInfo, acInnerPos, srcData);
    }

    /**
     * Only push path types -1, 1 and 2 report the current channel. For example, type 5 gets no
     * channel here and is filled in by doPushReturnReport instead.
     */
    private boolean isReportRealCh(int reportRealCh) {
        if (reportRealCh == -1 || reportRealCh == 1
                || reportRealCh == 2) {
            return true;
        }
        return false;
    }

    /**
     * Integer cooperation-mode levels. isNewsFeedV2 treats V2_A and above as the newer feed, and
     * V1_0 is the fallback when a stored mode does not parse.
     */
    public interface CpMode {
        int V1_0 = 1;
        int V1_5 = 2;
        int V2_A = 3;
        int V2_B = 4;
    }

    /**
     * Mutable holder for the push article's document fields. The push-redirected reports read it
     * from report-executor tasks after it has been filled.
     */
    public static class PushDataForReport {
        @Nullable
        private String agreementTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;
        @Nullable
        private String mCType;
        private int mCa;
        @Nullable
        private String mCpId;
        @Nullable
        private String mCpMode;
        @Nullable
        private String mDType;
        @Nullable
        private String mDocId;
        private int mIndependentSum;
        @Nullable
        private String mOriCp;
        @Nullable
        private String mOriDoc;
        private int mPageNumber;
        @Nullable
        private String mPageType;
        private int mSectionType;
        @Nullable
        private String trafficTraceInfo;

        @Nullable
        public String getAgreementTraceInfo() {
            return agreementTraceInfo;
        }

        @Nullable
        public String getCType() {
            return mCType;
        }

        public int getCa() {
            return mCa;
        }

        @Nullable
        public String getCpId() {
            return mCpId;
        }

        @Nullable
        public String getCpMode() {
            return mCpMode;
        }

        @Nullable
        public String getCpTrafficTraceInfo() {
            return cpTrafficTraceInfo;
        }


        @Nullable
        public String getDType() {
            return mDType;
        }

        @Nullable
        public String getDocId() {
            return mDocId;
        }

        public int getIndependentSum() {
            return mIndependentSum;
        }

        @Nullable
        public String getOriCp() {
            return mOriCp;
        }

        @Nullable
        public String getOriDoc() {
            return mOriDoc;
        }

        public int getPageNumber() {
            return mPageNumber;
        }

        @Nullable
        public String getPageType() {
            return mPageType;
        }

        public int getSectionType() {
            return mSectionType;
        }

        @Nullable
        public String getTrafficTraceInfo() {
            return trafficTraceInfo;
        }

        public void setAgreementTraceInfo(String agreementTraceInfo) {
            this.agreementTraceInfo = agreementTraceInfo;
        }

        public void setCType(String cType) {
            mCType = cType;
        }

        public void setCa(int ca) {
            mCa = ca;
        }

        public void setCpId(String cpId) {
            mCpId = cpId;
        }

        public void setCpMode(String cpMode) {
            mCpMode = cpMode;
        }

        public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
        }

        public void setDType(String dType) {
            mDType = dType;
        }

        /**
         * Overwrites every field except origin cp, origin doc and cp mode. Those three keep
         * earlier values unless their own setters are called.
         */
        public void setData(@Nullable String docId, @Nullable String cpId, @Nullable String dtype, @Nullable String ctype,
                            int ca, int independentSum, int pageNumber, int sectionType, @Nullable String pageType,
                            @Nullable String agreementTraceInfo, @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo) {
            this.mDocId = docId;
            this.mCpId = cpId;
            this.mDType = dtype;
            this.mCType = ctype;
            this.mCa = ca;
            this.mIndependentSum = independentSum;
            this.mPageNumber = pageNumber;
            this.mSectionType = sectionType;
            this.mPageType = pageType;
            this.agreementTraceInfo = agreementTraceInfo;
            this.trafficTraceInfo = trafficTraceInfo;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;

        }

        public void setDocId(String docId) {
            mDocId = docId;
        }

        public void setIndependentSum(int independentSum) {
            mIndependentSum = independentSum;
        }

        public void setOriCp(@Nullable String oriCp) {
            mOriCp = oriCp;
        }

        public void setOriDoc(@Nullable String oriDoc) {
            mOriDoc = oriDoc;
        }

        public void setPageNumber(int mPageNumber) {
            this.mPageNumber = mPageNumber;
        }

        public void setPageType(String mPageType) {
            this.mPageType = mPageType;
        }

        public void setSectionType(int mSectionType) {
            this.mSectionType = mSectionType;
        }

        public void setTrafficTraceInfo(String trafficTraceInfo) {
            this.trafficTraceInfo = trafficTraceInfo;
        }
    }

    /**
     * Channel display name and cp id read from a channel record for share and mark reports.
     */
    static class ChannelDataForReport {
        @Nullable
        String mCpId;
        String mChannelName;

        ChannelDataForReport(String channelName, @Nullable String cpId) {
            mChannelName = channelName;
            mCpId = cpId;
        }

        String getChannelName() {
            return mChannelName;
        }

        @Nullable
        String getCpId() {
            return mCpId;
        }
    }

    /**
     * Subclass whose generic superclass lets Gson recover Map<String, InfoFlowDataForReport> at
     * runtime for getInfoFlowFeedsDetailFromSP.
     */
    private static class MapTypeToken extends TypeToken<Map<String, InfoFlowDataForReport>> {
        private MapTypeToken() {
        }
    }
}

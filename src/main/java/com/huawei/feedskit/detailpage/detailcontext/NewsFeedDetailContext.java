/*
 * Holds the state of one news feed detail screen and the logic that reads and updates it as the
 * WebView loads pages. Two NewsFeedInfo values are kept: the first-level one the screen was opened
 * with and the one for the page now shown. pageStart, updateFeedInfo and pageFinished switch
 * between them as navigation leaves or returns to the first URL, and most derived checks go
 * through getCurrentNewsFeedInfo to choose. Around that state it sends read and video reports,
 * works out return paths, loading offsets and system bar colours, and passes events to nav bar and
 * menu listeners. Database work runs on the db executor and hands results back through
 * ThreadUtils.runOnUiThread or a Promise, and setters return this so calls can be chained.
 */
package com.huawei.feedskit.detailpage.detailcontext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedDetailInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.js.InfoFlowDocCommentStatus;
import com.huawei.feedskit.data.model.js.InfoFlowDocUpStatus;
import com.huawei.feedskit.data.model.js.InfoFlowStatus;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowHotListRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.NewsFeedCrawlWebViewWrapper;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.NewsFeedDetailPageNestedParent;
import com.huawei.feedskit.detailpage.NewsFeedDetailWebView;
import com.huawei.feedskit.detailpage.PageTypeUtils;
import com.huawei.feedskit.detailpage.SceneControl;
import com.huawei.feedskit.detailpage.SystemUiParams;
import com.huawei.feedskit.detailpage.fullscreen.FullscreenManager;
import com.huawei.feedskit.detailpage.helper.DataBaseHelper;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailNavBarListener;
import com.huawei.feedskit.detailpage.listener.PopupStateListener;
import com.huawei.feedskit.detailpage.loading.LoadingViewManager;
import com.huawei.feedskit.detailpage.loading.LoadingViewStatusListener;
import com.huawei.feedskit.detailpage.loading.LoadingViewType;
import com.huawei.feedskit.detailpage.menu.MenusController;
import com.huawei.feedskit.detailpage.report.FavoriteArticleReporter;
import com.huawei.feedskit.detailpage.report.PageReadReport;
import com.huawei.feedskit.detailpage.report.ReadNextStepData;
import com.huawei.feedskit.detailpage.statusbar.H5StatusBarUtil;
import com.huawei.feedskit.detailpage.widget.AdDetailPageVideoView;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.feedlist.SourceChangeParam;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.data.ReturnPath;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.feedskit.talravia.report.TalraViaReporter;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.WebViewJavascriptDataWrapper;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.feedskit.relatedquery.RelatedQueryConfig;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Detail data
 *
 */
public class NewsFeedDetailContext {
    /**
     * Height-to-width factor that getLoadingWebViewTranslate uses to reserve room above the
     * loading view for an ad video: 9 / 16f is 0.5625, so a 1080 px wide area reserves 607 px
     * after the int cast.
     */
    private static final float DEFAULT_AD_VIDEO_READIO = 9 / 16f;

    /**
     * Bai du search
     */
    public static final int BAI_DU_SEARCH = 0;

    private static final String TAG = "NewsFeedDetailView-NewsFeedDetailContext";

    /**
     * Compared against the string passed to setH5BusinessAdDisplayStatus. Only an exact match sets
     * the flag, so any other value, null included, clears it.
     */
    public static final String IS_H5_BUSINESS_AD_DISPLAY = "1";
    public static final String IS_H5_BUSINESS_AD_NOT_DISPLAY = "0";

    /**
     * Created once and never replaced. pageStart resets it and stores the new URL, updateTitle and
     * updateIcon fill it in, and onPageFinished hands it to the callback.
     */
    private final NewsFeedDetailInfo mNewsFeedDetailInfo = new NewsFeedDetailInfo();

    /**
     * Receives load finish, load error, title and icon events. getReturnPath also asks it whether
     * a tab path can be returned to. setOnNewsFeedDetailCallback replaces it as a whole.
     */
    private NewsFeedDetailCallback mOnNewsFeedDetailCallback = new NewsFeedDetailCallback();

    /**
     * Starts at -1 before any style has been recorded; it is read and written only through its
     * getter and setter.
     */
    private int mLastViewStyle = -1;

    /**
     * Copy-on-write lists let navBarListenerForEach and menuListenerForEach iterate over a
     * snapshot, so a listener can add or remove listeners while it is being called without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<NewsFeedDetailNavBarListener> mOnNavBarListeners = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<NewsFeedDetailMenuListener> mOnMenuListeners = new CopyOnWriteArrayList<>();

    /**
     * To determine whether webviewclient onpagestart has been called
     */
    private boolean mHasPageStart = false;

    /**
     * -1 means no ad type is known. updateAdType sets this from the first-level info, and the
     * value 2 (set for caller type 4) makes showLoadingView return early. NewsFeedAdInfo.isAdType
     * decides whether the value counts as an ad in isAdVideoPage and onPageFinished.
     */
    private int mOrgAdType = -1; // Ad type

    @Nullable
    private String mPageId = null;


    /**
     * Whether the current page is the first detail page
     */
    private boolean mIsCurrentFirstDetailPage;

    /**
     * Called with true when a page load starts and with the first-page result when it finishes.
     * When it is null, no like status is refreshed.
     */
    @Nullable
    private Action1<Boolean> mUpdateLikeStatusAction;

    private boolean mIsBound;

    private boolean isActivityResume;

    private boolean mIsInitialized;

    private boolean isAdDetail;

    private boolean isAdDetailAnimRunning;

    private boolean fromH5Channel;

    private boolean mIsAbnormalRecovery;

    /**
     * New or old structure
     */
    private boolean mIsFeedSdkV2;

    /**
     * Set on the first onPageFinished, so the report URL update there runs only once for this
     * context.
     */
    private boolean mIsFirstLoadFinish;

    /**
     * Holds what setInfoFlowPageLoadFinished returned on the latest onPageFinished.
     */
    private boolean mIsStartPageRead;

    @Nullable
    private AdDownloadInfo mAdDownloadInfo;

    private boolean mIsInCustomView;

    @Nullable
    private String mFirstPageUuid;

    @Nullable
    private InfoFlowBean mInfoFlowBeanFromH5;

    /**
     * Original news data
     */
    @Nullable
    private InfoFlowRecord mInfoFlowRecord;

    private int mAdVideoStartPosFromJs;
    /**
     * Backs isH5BusinessAdDisplay and is written only by setH5BusinessAdDisplayStatus.
     */
    private boolean isH5ShowOpenAppDialog;
    /**
     * Whether the page being left was a V2 feed page. updateFeedInfo recomputes it on every
     * navigation, and doVideoReport checks it for videos that belong to a page other than the
     * current one.
     */
    private boolean mPreNewsFeedIsV2;

    // Video data
    private List<String> mFirstPageVideoUrl = new ArrayList<>();
    /**
     * URL of the video last seen playing on the first detail page, used by doLastVideoReport.
     * resetVideoReportData sets it to an empty string, which makes doVideoReport return at once.
     */
    @Nullable
    private String mCurrentPlayVideoUrl;
    /**
     * Built on first use by updateSystemUiParams. onDestroy drops it, so the next update starts
     * from a new object with the status bar not hidden.
     */
    @Nullable
    private SystemUiParams mSystemUiParams = null;

    // Video url and original url mapping relationship
    private final Map<String, String> mVideoUrlToOriUrlMap = new HashMap<>();

    /**
     * Current detail page information
     */
    @Nullable
    private NewsFeedInfo mCurNewsFeedInfo;

    /**
     * Detail page information for the first level
     */
    @Nullable
    private NewsFeedInfo mOrgNewsFeedInfo;

    private SceneControl mSceneControl;

    /**
     * Created on the first getPopupStateListener call and reused afterwards.
     */
    @Nullable
    private PopupStateListener mPopupStateListener = null;

    // Webview used to crawl related queries
    @Nullable
    NewsFeedCrawlWebViewWrapper crawlWebViewWrapper;

    // Whether the related query crawl has been done
    private boolean hadCrawl = false;

    // The url of the first page
    @Nullable
    private String mOrgNewsFeedUrl;

    /**
     * Bridge to the page script. Source and doc status changes are forwarded only while it is set,
     * and needSetStatusBarTextBlack treats its absence as black text.
     */
    @Nullable
    private NewsFeedInteract mH5Interact;
    /**
     * Handler for event type 3017. registerSourceInfoChangedEvent builds it once, and
     * unRegisterSourceInfoChangedEvent clears it so a later register builds a new one.
     */
    @Nullable
    private Dispatcher.Handler mSourceInfoChangeHandler;

    public boolean isH5BusinessAdDisplay() {
        return isH5ShowOpenAppDialog;
    }

    public void setH5BusinessAdDisplayStatus(String displayStatus) {
        isH5ShowOpenAppDialog = IS_H5_BUSINESS_AD_DISPLAY.equals(displayStatus);
    }

    /**
     * Decides whether the status bar text should be dark. It returns true when there is no bridge
     * or no style string. Otherwise it returns true when the style is "0" or the immersive manager
     * reports black text from H5. Example: style "1" with the manager reporting false gives false,
     * so the text is light.
     */
    public boolean needSetStatusBarTextBlack() {
        if (mH5Interact == null) {
            Logger.e(TAG, "mH5Interact is null");
            return true;
        }
        String statusBarStyles = H5StatusBarUtil.getStatusBarStyle();
        if (statusBarStyles == null) {
            Logger.e(TAG, "statusBarStyles is null");
            return true;
        }
        // The null check above must stay before this line, because equals is invoked on
        // statusBarStyles itself.
        return statusBarStyles.equals("0") || ImmersiveManager.getInstance().isStatusBarTextBlackByH5();
    }

    public SceneControl getSceneControl() {
        return mSceneControl;
    }

    public NewsFeedDetailContext setSceneControl(SceneControl sceneControl) {
        this.mSceneControl = sceneControl;
        return this;
    }

    @Nullable
    public SystemUiParams getSystemUiParams() {
        return mSystemUiParams;
    }

    public NewsFeedDetailContext setSystemUiParams(@Nullable SystemUiParams systemUiParams) {
        this.mSystemUiParams = systemUiParams;
        return this;
    }

    @Nullable
    public String getPageId() {
        return mPageId;
    }

    public NewsFeedDetailContext setPageId(String pageId) {
        this.mPageId = pageId;
        return this;
    }

    /**
     * Loads the back page into the given WebView. When isLoadBackUrl accepts the current page's
     * cooperation mode, cType and URL, the back URL is first fetched through updateBackWebViewUrl
     * and then passed on. Otherwise loadBackUrl gets null. In both cases the first-level URL goes
     * along, or an empty string when there is no first-level info.
     */
    @UiThread
    public void loadBackWebView(@Nullable NewsFeedDetailWebView webView) {
        if (webView == null) {
            Logger.e(TAG, "mNewsFeedDetailWebView is null");
            return;
        }
        NewsFeedInfo newsFeedInfo = getCurNewsFeedInfo();
        if (newsFeedInfo != null && webView.isLoadBackUrl(newsFeedInfo.getCpCooperationMode(), newsFeedInfo.getCType(),
                newsFeedInfo.getOrgUrl())) {
            webView.updateBackWebViewUrl(backUrl -> webView.loadBackUrl(backUrl,
                    Optional.ofNullable(getOrgNewsFeedInfo()).map(NewsFeedInfo::getOrgUrl)
                            .orElse("")));
        } else {
            webView.loadBackUrl(null,
                    Optional.ofNullable(getOrgNewsFeedInfo()).map(NewsFeedInfo::getOrgUrl)
                            .orElse(""));
        }
    }

    @UiThread
    public void loadCrawlWebView(@NonNull Activity context) {
        // Starts the related-query crawl for the first-level article at most once, until
        // destroyCrawlWebView resets hadCrawl. It returns early for ad detail pages, when query
        // analysis is off, when the title is empty, or when the provider is BAI_DU_SEARCH and no
        // query URL is configured.
        Logger.i(TAG, "loadCrawlWebView");

        if (hadCrawl) {
            Logger.i(TAG, "hadCrawl = true");
            return;
        }

        if (isAdDetail) {
            Logger.i(TAG, "isAdDetail is true");
            return;
        }

        if (!RelatedQueryConfig.instance().isQueryAnalysisEnable()) {
            Logger.d(TAG, "isQueryAnalysisEnable is false");
            return;
        }

        String title = Optional.ofNullable(mOrgNewsFeedInfo).map(NewsFeedInfo::getTitle).orElse(null);
        if (StringUtils.isEmpty(title)) {
            Logger.e(TAG, "title is empty");
            return;
        }

        String queryUrl = RelatedQueryConfig.instance().getQueryUrl();

        // A missing query URL matters only for the BAI_DU_SEARCH provider, because other providers
        // load no URL below and only send report events.
        if (StringUtils.isEmpty(queryUrl)  && RelatedQueryConfig.instance().getQueryAnalysisProvider() == BAI_DU_SEARCH) {
            Logger.e(TAG, "queryUrl is empty");
            return;
        }

        // The record lookup is submitted to the db executor instead of running here.
        // mOrgNewsFeedInfo is read again inside the task rather than captured, so it is
        // null-checked there as well.
        FeedsKitExecutors.instance().db().submit(() -> {
            if (mOrgNewsFeedInfo == null) {
                Logger.e(TAG, "mOrgNewsFeedInfo == null");
                return;
            }
            InfoFlowRecord infoFlowRecord = NewsFeedDatabase.instance()
                    .infoFlowDao()
                    .getInfoFlowRecordByUuid(mOrgNewsFeedInfo.getUuid());
            // Only records that InfoFlowRecordUtils marks as needing a related query trigger any
            // work. For other records hadCrawl stays false, so a later call repeats the lookup.
            if (InfoFlowRecordUtils.isNeedRelatedQuery(infoFlowRecord)) {
                if (RelatedQueryConfig.instance().getQueryAnalysisProvider() == BAI_DU_SEARCH) {
                    // The crawl web view is created and loaded on the UI thread. The raw title
                    // text is appended straight to the configured query URL.
                    ThreadUtils.runOnUiThread(() ->
                            getCrawlWebView(context).loadUrl(queryUrl + title));
                } else {
                    // Other providers skip the crawl web view and only send the two report events,
                    // built from the first-level cp id, doc id and title.
                    NewsFeedCrawlWebViewWrapper.ReportInfo reportInfo = new NewsFeedCrawlWebViewWrapper.ReportInfo(mOrgNewsFeedInfo.getCpId(),
                            mOrgNewsFeedInfo.getDocId(), mOrgNewsFeedInfo.getTitle());
                    reportInfo.reportEventFrqreq();
                    reportInfo.reportEventFrq("");
                }
                hadCrawl = true;
            }
        });
    }

    @NonNull
    @UiThread
    private NewsFeedCrawlWebViewWrapper getCrawlWebView(@NonNull Activity context) {
        // Creates the wrapper on first use and reuses it until destroyCrawlWebView. The report
        // info is null if there is no first-level info at the time of creation.
        if (crawlWebViewWrapper == null) {
            NewsFeedCrawlWebViewWrapper.ReportInfo reportInfo = null;
            if (mOrgNewsFeedInfo != null) {
                reportInfo = new NewsFeedCrawlWebViewWrapper.ReportInfo(mOrgNewsFeedInfo.getCpId(), mOrgNewsFeedInfo.getDocId(), mOrgNewsFeedInfo.getTitle());
            }
            crawlWebViewWrapper = new NewsFeedCrawlWebViewWrapper(context, reportInfo);
        }
        return crawlWebViewWrapper;
    }

    @UiThread
    public void destroyCrawlWebView() {
        Logger.i(TAG, "crawlWebViewWrapper destroy");
        // hadCrawl is reset even when no wrapper exists, so the next loadCrawlWebView can crawl
        // again.
        hadCrawl = false;
        if (crawlWebViewWrapper == null) {
            return;
        }
        crawlWebViewWrapper.destroy();
        crawlWebViewWrapper = null;
    }

    @Nullable
    public InfoFlowBean getInfoFlowBeanFromH5() {
        return mInfoFlowBeanFromH5;
    }

    public NewsFeedDetailContext setInfoFlowBeanFromH5(@Nullable InfoFlowBean infoFlowBean) {
        mInfoFlowBeanFromH5 = infoFlowBean;
        return this;
    }

    @Nullable
    public InfoFlowDoc getInfoFlowDocFromH5() {
        // Both H5 accessors return null until a bean has been set through setInfoFlowBeanFromH5.
        if (mInfoFlowBeanFromH5 == null) {
            return null;
        }
        return mInfoFlowBeanFromH5.getInfoFlowDoc();
    }

    @Nullable
    public SourceInfo getSourceInfoFromH5() {
        if (mInfoFlowBeanFromH5 == null) {
            return null;
        }
        return mInfoFlowBeanFromH5.getSourceInfo();
    }

    @Nullable
    public InfoFlowRecord getInfoFlowRecord() {
        return mInfoFlowRecord;
    }

    public NewsFeedDetailContext setInfoFlowRecord(@Nullable InfoFlowRecord infoFlowRecord) {
        mInfoFlowRecord = infoFlowRecord;
        return this;
    }

    @NonNull
    public NewsFeedInfo genNewsFeedInfo(@Nullable String fullStatementUrl) {
        Logger.i(TAG, "enter genNewsFeedInfo");
        InfoFlowRecord record = mInfoFlowRecord;
        if (record == null) {
            record = new InfoFlowRecord();
        }
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(fullStatementUrl, record.getDocId(), record.getCpId(),
                record.getCardType(), record.getDisplayType(), record.getCa(),
                record.getIndependentSum(), record.getPageNumber());
        newsFeedInfo.setUuid(record.getUuid());
        newsFeedInfo.setCallerType(4);
        newsFeedInfo.setSectionType(record.getSectionType());
        newsFeedInfo.setDocExtInfo(record.getDocExtInfo());
        newsFeedInfo.setSource(record.getSource());
        newsFeedInfo.setPageType(record.getPageType());
        newsFeedInfo.setEquityFunctionKey(record.getEquityFunctionKey());
        newsFeedInfo.setAgreementTraceInfo(record.getAgreementTraceInfo());
        newsFeedInfo.setTrafficTraceInfo(record.getTrafficTraceInfo());
        newsFeedInfo.setCpTrafficTraceInfo(record.getCpTrafficTraceInfo());
        newsFeedInfo.setSummaryEmoticonsIconMap(record.getSummaryEmoticonsIconMap());
        NewsFeedAdInfo adInfo = new NewsFeedAdInfo();
        newsFeedInfo.setAdInfo(adInfo);
        adInfo.setType(0);
        adInfo.setAdUrl(fullStatementUrl);
        adInfo.setUuid(record.getUuid());
        adInfo.setTitle(NewsAdUtils.getAdTitle(record));
        return newsFeedInfo;
    }

    public boolean isFromH5Channel() {
        return fromH5Channel;
    }

    public NewsFeedDetailContext setFromH5Channel(boolean fromH5Channel) {
        this.fromH5Channel = fromH5Channel;
        return this;
    }

    public boolean isIsAbnormalRecovery() {
        return mIsAbnormalRecovery;
    }

    public NewsFeedDetailContext setIsAbnormalRecovery(boolean isAbnormalRecovery) {
        mIsAbnormalRecovery = isAbnormalRecovery;
        return this;
    }

    public boolean isIsBound() {
        return mIsBound;
    }

    public NewsFeedDetailContext setIsBound(boolean isBound) {
        mIsBound = isBound;
        return this;
    }

    public boolean isIsFirstLoadFinish() {
        return mIsFirstLoadFinish;
    }

    public NewsFeedDetailContext setIsFirstLoadFinish(boolean isFirstLoadFinish) {
        mIsFirstLoadFinish = isFirstLoadFinish;
        return this;
    }

    public boolean isIsStartPageRead() {
        return mIsStartPageRead;
    }

    public NewsFeedDetailContext setIsStartPageRead(boolean isStartPageRead) {
        mIsStartPageRead = isStartPageRead;
        return this;
    }

    @Nullable
    public AdDownloadInfo getAdDownloadInfo() {
        return mAdDownloadInfo;
    }

    public NewsFeedDetailContext setAdDownloadInfo(
            AdDownloadInfo adDownloadInfo) {
        mAdDownloadInfo = adDownloadInfo;
        return this;
    }

    public boolean isIsInCustomView() {
        return mIsInCustomView;
    }

    public NewsFeedDetailContext setIsInCustomView(boolean isInCustomView) {
        mIsInCustomView = isInCustomView;
        return this;
    }

    @Nullable
    public String getFirstPageUuid() {
        return mFirstPageUuid;
    }

    public NewsFeedDetailContext setFirstPageUuid(String firstPageUuid) {
        this.mFirstPageUuid = firstPageUuid;
        return this;
    }

    public int getAdVideoStartPosFromJs() {
        return mAdVideoStartPosFromJs;
    }

    public NewsFeedDetailContext setAdVideoStartPosFromJs(int adVideoStartPosFromJs) {
        this.mAdVideoStartPosFromJs = adVideoStartPosFromJs;
        return this;
    }

    public boolean isPreNewsFeedIsV2() {
        return mPreNewsFeedIsV2;
    }

    public NewsFeedDetailContext setPreNewsFeedIsV2(boolean preNewsFeedIsV2) {
        this.mPreNewsFeedIsV2 = preNewsFeedIsV2;
        return this;
    }

    public boolean isIsInitialized() {
        return mIsInitialized;
    }

    public NewsFeedDetailContext setIsInitialized(boolean mIsInitialized) {
        this.mIsInitialized = mIsInitialized;
        return this;
    }

    public boolean isAdDetail() {
        return isAdDetail;
    }

    public NewsFeedDetailContext setAdDetail(boolean adDetail) {
        isAdDetail = adDetail;
        return this;
    }

    public boolean isAdDetailAnimRunning() {
        return isAdDetailAnimRunning;
    }

    public NewsFeedDetailContext setAdDetailAnimRunning(boolean adDetailAnimRunning) {
        isAdDetailAnimRunning = adDetailAnimRunning;
        return this;
    }

    public boolean isIsFeedSdkV2() {
        return mIsFeedSdkV2;
    }

    public NewsFeedDetailContext setIsFeedSdkV2(boolean mIsFeedSdkV2) {
        this.mIsFeedSdkV2 = mIsFeedSdkV2;
        return this;
    }

    @Nullable
    public NewsFeedInfo getCurNewsFeedInfo() {
        return mCurNewsFeedInfo;
    }

    @Nullable
    public NewsFeedInfo getOrgNewsFeedInfo() {
        return mOrgNewsFeedInfo;
    }

    public NewsFeedDetailContext setOrgNewsFeedInfo(NewsFeedInfo mOrgNewsFeedInfo) {
        this.mOrgNewsFeedInfo = mOrgNewsFeedInfo;
        return this;
    }

    @Nullable
    public String getOrgNewsFeedUrl() {
        return mOrgNewsFeedUrl;
    }

    public NewsFeedDetailContext setOrgNewsFeedUrl(@Nullable String orgNewsFeedUrl) {
        this.mOrgNewsFeedUrl = orgNewsFeedUrl;
        return this;
    }

    public NewsFeedDetailContext setCurNewsFeedInfo(@Nullable NewsFeedInfo newsFeedInfo) {
        this.mCurNewsFeedInfo = newsFeedInfo;
        return this;
    }

    @Nullable
    public NewsFeedInfo getCurrentNewsFeedInfo() {
        // Unlike getCurNewsFeedInfo, this returns the first-level info while the first detail page
        // is shown or when there is no current info. It returns the current info only after
        // navigation has left the first page. Most derived checks below (ad video, skeleton,
        // return path, page modes) go through this method.
        if (mCurNewsFeedInfo != null &&
                !mIsCurrentFirstDetailPage) {
            return mCurNewsFeedInfo;
        }

        return mOrgNewsFeedInfo;
    }

    public int getLastViewStyle() {
        return mLastViewStyle;
    }

    public NewsFeedDetailContext setLastViewStyle(int lastViewStyle) {
        this.mLastViewStyle = lastViewStyle;
        return this;
    }

    public boolean isHasPageStart() {
        return mHasPageStart;
    }

    public NewsFeedDetailContext setHasPageStart(boolean hasPageStart) {
        this.mHasPageStart = hasPageStart;
        return this;
    }

    public int getOrgAdType() {
        return mOrgAdType;
    }

    public NewsFeedDetailContext setOrgAdType(int orgAdType) {
        this.mOrgAdType = orgAdType;
        return this;
    }

    /**
     * Update ad type
     */
    public void updateAdType(@NonNull Action1<String> onInitAdLabel) {
        // Derives mOrgAdType from the first-level info. It is -1 when there is no info or no ad
        // info, 2 for caller type 4 (with an empty label), and otherwise the ad info's own type.
        // The label callback runs only when the result is not -1, so a type-0 ad gets its title
        // and a plain article gets no call.
        if (mOrgNewsFeedInfo == null) {
            mOrgAdType = -1;
            return;
        }
        if (mOrgNewsFeedInfo.getCallerType() == 4) {
            mOrgAdType = 2;
            onInitAdLabel.call("");
            return;
        }
        NewsFeedAdInfo info = mOrgNewsFeedInfo.getAdInfo();
        if (info == null) {
            mOrgAdType = -1;
            return;
        }
        mOrgAdType = info.getType();
        if (mOrgAdType != -1) {
            onInitAdLabel.call(info.getTitle());
        }
    }

    @NonNull
    public NewsFeedDetailCallback getOnNewsFeedDetailCallback() {
        return mOnNewsFeedDetailCallback;
    }

    public NewsFeedDetailContext setOnNewsFeedDetailCallback(
            @NonNull NewsFeedDetailCallback onNewsFeedDetailCallback) {
        this.mOnNewsFeedDetailCallback = onNewsFeedDetailCallback;
        return this;
    }

    public CopyOnWriteArrayList<NewsFeedDetailNavBarListener> getOnNavBarListeners() {
        return mOnNavBarListeners;
    }

    public void menuListenerForEach(@NonNull Consumer<NewsFeedDetailMenuListener> action) {
        for (NewsFeedDetailMenuListener item : mOnMenuListeners) {
            action.accept(item);
        }
    }

    public void navBarListenerForEach(@NonNull Consumer<NewsFeedDetailNavBarListener> action) {
        for (NewsFeedDetailNavBarListener item : mOnNavBarListeners) {
            action.accept(item);
        }
    }

    public void addNewsFeedDetailNavBarListener(NewsFeedDetailNavBarListener listener) {
        // Null listeners and listeners already present are ignored with a warning, so each
        // listener is held at most once and gets one call per event.
        if ((listener != null) && !mOnNavBarListeners.contains(listener)) {
            mOnNavBarListeners.add(listener);
            Logger.i(TAG, "addNavBarListener: " + listener.toString());
            return;
        }
        Logger.w(TAG, "addNavBarListener, listener is null or has added listener");
    }

    public void removeNewsFeedDetailNavBarListener(NewsFeedDetailNavBarListener listener) {
        if (listener == null) {
            Logger.e(TAG, "removeNavBarListener listener is null!");
            return;
        }
        // Removing a listener that is not in the list leaves the list unchanged; the log line is
        // written either way.
        mOnNavBarListeners.remove(listener);
        Logger.i(TAG, "removeNavBarListener: " + listener.toString());
    }

    public void addNewsFeedDetailMenuListener(@Nullable NewsFeedDetailMenuListener listener) {
        if ((listener != null) && !mOnMenuListeners.contains(listener)) {
            mOnMenuListeners.add(listener);
            Logger.i(TAG, "addMenuListener: " + listener.toString());
            return;
        }
        Logger.w(TAG, "addMenuListener, listener is null or has add listener");
    }

    public void removeNewsFeedDetailMenuListener(NewsFeedDetailMenuListener listener) {
        if (listener == null) {
            Logger.e(TAG, "removeMenuListener listener is null!");
            return;
        }
        mOnMenuListeners.remove(listener);
        Logger.i(TAG, "removeMenuListener: " + listener.toString());
    }

    @NonNull
    public NewsFeedDetailInfo getNewsFeedDetailInfo() {
        return mNewsFeedDetailInfo;
    }

    public boolean isIsCurrentFirstDetailPage() {
        return mIsCurrentFirstDetailPage;
    }

    public NewsFeedDetailContext setIsCurrentFirstDetailPage(boolean isCurrentFirstDetailPage) {
        this.mIsCurrentFirstDetailPage = isCurrentFirstDetailPage;
        return this;
    }

    public void setUpdateLikeStatusAction(Action1<Boolean> updateLikeStatusAction) {
        this.mUpdateLikeStatusAction = updateLikeStatusAction;
    }

    public boolean isActivityResume() {
        return isActivityResume;
    }

    public NewsFeedDetailContext setActivityResume(boolean activityResume) {
        isActivityResume = activityResume;
        return this;
    }

    public boolean isAdVideoPage() {
        // True only when the first-level ad type counts as an ad, the current info asks for a
        // video player, and its dType parses to 21 or 32. A non-numeric dType parses to the
        // default -3 and gives false: "21" on an ad page gives true, "abc" gives false.
        if (!NewsFeedAdInfo.isAdType(mOrgAdType)) {
            return false;
        }
        NewsFeedInfo newsFeedInfo = getCurrentNewsFeedInfo();
        if (newsFeedInfo == null || !newsFeedInfo.getNeedVideoPlayer()) {
            return false;
        }
        String dType = newsFeedInfo.getDType();
        if (StringUtils.isEmpty(dType)) {
            return false;
        }
        int dTypeValue = StringUtils.parseInt(dType, -3);
        return (dTypeValue == 21) || (dTypeValue == 32);
    }

    public void updateFeedInfo(@Nullable WebView webView, String url) {
        // Called from pageStart to choose which info describes the page being loaded. With no
        // current info, or when the URL is a first-page URL and the WebView cannot go back, the
        // first-level info becomes current, the report module is told this is the first page, and
        // mPreNewsFeedIsV2 is cleared. Otherwise the page is treated as a later one and its info
        // comes from updateCurNewsFeedInfo.
        if (mCurNewsFeedInfo == null || isCurrentFirstDetailPage(webView, url)) {
            Logger.i(TAG, "enter first detail page");
            mCurNewsFeedInfo = mOrgNewsFeedInfo;
            mIsCurrentFirstDetailPage = true;

            InfoFlowModuleReport.getInstance().setIsFirstDetailPage(true);
            InfoFlowModuleReport.getInstance().setCurNewsFeedInfo(mCurNewsFeedInfo);

            if (mCurNewsFeedInfo != null) {
                String firstPageUrl = mCurNewsFeedInfo.getOrgUrl();
                if ((firstPageUrl != null) && !TextUtils.isEmpty(firstPageUrl)) {
                    InfoFlowModuleReport.getInstance().setFirstPageUrl(firstPageUrl);
                }
            }
            mPreNewsFeedIsV2 = false;
        } else {
            Logger.i(TAG, "enter not first detail page");
            // Read before updateCurNewsFeedInfo runs, because it has to describe the info that is
            // about to be replaced.
            mPreNewsFeedIsV2 = UrlHeadersBuildHelper.getInstance().isNewsFeedV2(mCurNewsFeedInfo);
            mIsCurrentFirstDetailPage = false;
            InfoFlowModuleReport.getInstance().setIsFirstDetailPage(false);
            updateCurNewsFeedInfo(url);
        }
    }

    public int getErrorPageType(String pageType, int skeletonType) {
        // Skeleton type wins over page type: 3 maps to 4 and 1 maps to 3 before pageType is looked
        // at. After that, the two ebook page types map to 6 and 5, gallery mode or a small video
        // page maps to 2, and everything else maps to 0. Example: skeletonType 1 with an ebook
        // detail page type returns 3, not 5.
        if (skeletonType == 3) {
            return 4;
        } else  if (skeletonType == 1) {
            return 3;
        }
        if (StringUtils.equals(pageType, PageTypeManager.DetailPageType.EBOOK_OTHER_PAGE.getPageType())) {
            return 6;
        } else if (StringUtils.equals(pageType, PageTypeManager.DetailPageType.EBOOK_DETAIL_PAGE.getPageType())) {
            return 5;
        }

        if (isPicGalleryMode() || isSmallVideoPage(pageType)) {
            return 2;
        }

        return 0;
    }

    /**
     * Display the global loading/error view.
     */
    public void showLoadingView(@Nullable String cType,
                                @Nullable String pageType,
                                int skeletonType,
                                MenusController optionsMenu,
                                @NonNull FeedsKitDetailViewModel viewModel,
                                Optional<LoadingViewManager> loadingViewManager,
                                @Nullable Activity activity,
                                @NonNull Context context) {
        // Ad type 2, which updateAdType sets for caller type 4, shows no loading view at all and
        // also leaves the menu layout untouched.
        if (getOrgAdType() == 2) {
            return;
        }
        // Ad video pages keep their menu layout. Other pages refresh it from the page type and
        // view model flags before the loading view appears.
        if (optionsMenu != null && !isAdVideoPage()) {
            optionsMenu.updateLayout(getOrgAdType(),
                    NewsFeedInfo.isDetailViewNoMargin(pageType),
                    NewsFeedInfo.isImmersive(pageType),
                    NewsFeedInfo.isWebStatusBar(pageType),
                    PageTypeUtils.isWebToolBarPage(viewModel),
                    NewsFeedInfo.isGalleryPage(viewModel.pageType.getValue())
                            || NewsFeedInfo.isSmallVideoPage(viewModel.pageType.getValue()),
                    PageTypeUtils.isShowHead(viewModel));
        }
        // The offset from getLoadingWebViewTranslate is either the status bar height, room for the
        // ad video, or 0. It is computed before the listener is attached and then passed into the
        // manager's showLoadingView.
        int translate = getLoadingWebViewTranslate(pageType, activity, context);
        addLoadingViewStatusListener(loadingViewManager, viewModel);
        loadingViewManager.ifPresent(
                loadingView -> loadingView.showLoadingView(cType, pageType, getOrgAdType(), translate, skeletonType));
    }

    /**
     * Installs a status listener bound to this view model after removing any earlier one. onShow
     * hides the WebView only for the MUSIC_PENDANT and EBOOK_DETAIL layouts, and preHide shows it
     * again before the loading view goes away.
     */
    public void addLoadingViewStatusListener(Optional<LoadingViewManager> loadingViewManagerOptional,
                                             @NonNull FeedsKitDetailViewModel viewModel) {
        Logger.i(TAG, "addLoadingViewStatusListener");
        LoadingViewManager loadingViewManager = loadingViewManagerOptional.get();
        if (loadingViewManager == null) {
            Logger.e(TAG, "loadingViewManager is null");
            return;
        }
        loadingViewManager.removeViewStatusListener();
        loadingViewManager.setViewStatusListener(new LoadingViewStatusListener() {
            @Override
            public void onShow(@Nullable LoadingViewType layoutType) {
                if (layoutType != LoadingViewType.MUSIC_PENDANT) {
                    if (layoutType != LoadingViewType.EBOOK_DETAIL) {
                        return;
                    }
                }
                // The value is compared before setValue because LiveData notifies observers on
                // every setValue, even when the value has not changed.
                if (SafeUnbox.unbox(viewModel.webViewVisible.getValue())) {
                    viewModel.webViewVisible.setValue(false);
                }
            }

            @Override
            public void preHide() {
                if (!SafeUnbox.unbox(viewModel.webViewVisible.getValue())) {
                    viewModel.webViewVisible.setValue(true);
                }
            }
        });
    }

    public void unRegisterSourceInfoChangedEvent() {
        if (mSourceInfoChangeHandler == null) {
            return;
        }
        // Unregistering and then nulling the handler lets registerSourceInfoChangedEvent build a
        // new one next time.
        NewsDispatcher.instance().unregister(3017, mSourceInfoChangeHandler);
        mSourceInfoChangeHandler = null;
    }

    public void registerSourceInfoChangedEvent() {
        if (mSourceInfoChangeHandler == null) {
            // Subscribes to event type 3017 on NewsDispatcher. The handler forwards the changed
            // SourceRecord to the bridge only when the payload is a SourceChangeParam, its from
            // flags include bit 2, and its record is present. The handler object is created once
            // and reused by later register calls.
            mSourceInfoChangeHandler = (eventType, data) -> {
                switch (eventType) {
                    case 3017:
                        if (!(data instanceof SourceChangeParam)) {
                            break;
                        }
                        SourceChangeParam sourceChangeParam = ClassCastUtils.cast(data,
                                SourceChangeParam.class);
                        if (sourceChangeParam == null) {
                            Logger.i(TAG, "param is null");
                            return;
                        }
                        // This is a bit test, not an equality check, so other bits may be set
                        // alongside 2: from 3 or 6 passes, while from 1 or 4 is ignored.
                        if ((sourceChangeParam.getFrom() & 2) != 2) {
                            Logger.i(TAG, "it's not from feedskit");
                            return;
                        }
                        SourceRecord record = sourceChangeParam.getSourceRecord();
                        if (record == null) {
                            Logger.i(TAG, "record is null");
                            return;
                        }
                        // The bridge is read when the event arrives, not at registration, so a
                        // bridge set later still receives events, and with no bridge the event is
                        // dropped.
                        Optional.ofNullable(mH5Interact)
                                .ifPresent(h5Interact -> h5Interact.sourceInfoChangedFromFeedsKit(record));
                        break;
                    default:
                        break;
                }
            };
        }
        NewsDispatcher.instance().register(3017, mSourceInfoChangeHandler);
    }

    @Nullable
    public NewsFeedInteract getH5Interact() {
        return mH5Interact;
    }

    public void setH5Interact(NewsFeedInteract h5Interact) {
        this.mH5Interact = h5Interact;
    }

    public void infoFlowDocUpChanged(String docId, int upTimes, boolean isUp) {
        Logger.i(TAG, "infoFlowDocUpChanged");
        // Wraps the like state of a doc in an InfoFlowStatus and pushes it to the page through the
        // bridge. Without a bridge the change is dropped.
        InfoFlowStatus infoFlowStatus = new InfoFlowStatus(
                new InfoFlowDocUpStatus(docId, upTimes, isUp));
        if (mH5Interact != null) {
            mH5Interact.infoFlowDocChanged(infoFlowStatus);
        }
    }

    public void infoFlowDocCommentChanged(@Nullable String docId, int totalComment) {
        Logger.i(TAG, "infoFlowDocCommentChanged");
        // Takes the same path as infoFlowDocUpChanged but carries the comment total instead of the
        // like state.
        InfoFlowStatus infoFlowStatus = new InfoFlowStatus(
                new InfoFlowDocCommentStatus(docId, totalComment));
        if (mH5Interact != null) {
            mH5Interact.infoFlowDocChanged(infoFlowStatus);
        }
    }

    public void pageStart(WebView webView, String url, @NonNull FullscreenManager fullscreenManager,
            @NonNull Action0 showContentAction, @NonNull Action0 loadFavoriteAction,
            MutableLiveData<String> cardTypeValue, @NonNull PageReadReport pageReadReport) {
        // Does the page-start work once per load: mHasPageStart blocks repeat calls until
        // pageFinished clears it, and URLs that StringUtils.isEmpty(url, true) rejects are
        // ignored. The order matters. The detail info is reset and updateFeedInfo chooses the
        // current info first, because the like, fullscreen, V2, favorite and report steps below
        // all read mCurNewsFeedInfo or isAdVideoPage.
        if (!mHasPageStart && !StringUtils.isEmpty(url, true)) {
            mNewsFeedDetailInfo.reset();
            mNewsFeedDetailInfo.setUrl(url);
            updateFeedInfo(webView, url);
            if (mUpdateLikeStatusAction != null) {
                mUpdateLikeStatusAction.call(true);
            }
            showContentAction.call();

            if (isAdVideoPage() || isPwaVideoMode(cardTypeValue.getValue()) ||
                    NewsFeedInfo.isSourcePage(cardTypeValue.getValue())) {
                // Note: disable full screen for ad video page, pwa video page and source page
                fullscreenManager.stop();
            } else {
                fullscreenManager.start(webView, true);
            }

            if (mCurNewsFeedInfo != null) {
                mIsFeedSdkV2 = UrlHeadersBuildHelper.getInstance().isNewsFeedV2(mCurNewsFeedInfo);
            }
            if (FavoriteUtils.isFavoriteEnable() && mCurNewsFeedInfo != null) {
                loadFavoriteAction.call();
            }

            // Caller type 9 is used for ad detail pages and 8 for all other pages in the read
            // reports below.
            int callerType = isAdDetail ? 9 : 8;
            InfoFlowDataForReport infoFlowDataForReport =
                    InfoFlowModuleReport.getInstance().getCurrentPageReportData();
            // Exactly one read report is sent: push data takes priority, then TalraVia, and the
            // generic article report covers everything else, including the case with no report
            // data.
            if (infoFlowDataForReport != null && infoFlowDataForReport.isPush()) {
                pageReadReport.doPushReport(callerType, infoFlowDataForReport);
            } else if (infoFlowDataForReport != null && infoFlowDataForReport.isTalraVia()) {
                pageReadReport.doTalraViaReport();
            } else {
                InfoFlowModuleReport.getInstance().articleReadingReport(false, false, callerType,
                        false);
            }
            if (mCurNewsFeedInfo != null) {
                InfoFlowModuleReport.getInstance().setInfoFlowPageLoadStarted(mCurNewsFeedInfo.getOrgUrl());
            }
            if (mCurNewsFeedInfo != null && mCurNewsFeedInfo.isFromFavorite()) {
                new FavoriteArticleReporter().reportReadFavoriteArticle(mCurNewsFeedInfo);
            }
            // Set last, so a second onPageStarted for the same load is skipped; pageFinished
            // resets it.
            mHasPageStart = true;
        }
    }

    public void pageReadReportAndClear(@NonNull PageReadReport pageReadReport, boolean isFromVoiceReaderPanel) {
        // Ad detail pages send no read report. Other pages send the page read report, and the
        // detail report data is then cleared unless the call came from the voice reader panel.
        if (!isAdDetail) {
            pageReadReport.handlePageReadReport(false, true, 10);
            if (!isFromVoiceReaderPanel) {
                InfoFlowModuleReport.getInstance().clearInfoFlowFeedsDetail();
            }
        }
    }

    @Nullable
    public String getLogoShowStatus() {
        // Returns an empty string rather than null when there is no current info or no report data
        // for it. The report data's own value is passed through unchanged.
        NewsFeedInfo info = mCurNewsFeedInfo;
        if (info == null) {
            return "";
        }
        SourceDataForReport sourceDataForReport = info.getSourceDataForReport();
        return sourceDataForReport != null ? sourceDataForReport.getLogoShowStatus() : "";
    }

    @NonNull
    public String getLocationStr(@NonNull String newUrl) {
        // Builds a location string for newUrl by comparing it with the current page's URL. If
        // protocol or domain differ, newUrl's domain is returned. When both match, the current ad
        // info's source is preferred if it is non-empty, and the domain is returned otherwise. An
        // empty string comes back when there is no current info or URL.
        if (mCurNewsFeedInfo == null) {
            Logger.w(TAG, "curNewsFeedInfo is null");
            return "";
        }

        String orgUrl = mCurNewsFeedInfo.getOrgUrl();
        if (orgUrl == null || StringUtils.isEmpty(orgUrl)) {
            Logger.w(TAG, "orgUrl is empty");
            return "";
        }

        int orgProto = PermissionUtils.getProtoType(newUrl);
        int proto = PermissionUtils.getProtoType(orgUrl);

        String orgDomain = PermissionUtils.getDomain(newUrl);
        String domain = PermissionUtils.getDomain(orgUrl);

        if (orgProto != proto || !StringUtils.equal(orgDomain, domain)) {
            return orgDomain;
        }

        String sendLocation = getLocationStr(mCurNewsFeedInfo);
        if (!StringUtils.isEmpty(sendLocation)) {
            return sendLocation;
        }

        return orgDomain;
    }

    @NonNull
    private String getLocationStr(NewsFeedInfo newsFeedInfo) {
        // Reads the ad info's source, returning an empty string when the info, the ad info or the
        // source is missing.
        if (newsFeedInfo == null) {
            Logger.i(TAG, "newsFeedInfo is null");
            return "";
        }
        NewsFeedAdInfo adInfo = newsFeedInfo.getAdInfo();
        if (adInfo == null) {
            Logger.i(TAG, "newsFeedAdInfo is null");
            return "";
        }
        String source = adInfo.getSource();
        return source != null && !StringUtils.isEmpty(source) ? source : "";
    }

    @Nullable
    public String getAllowFollow() {
        // Uses the same empty-string fallbacks as getLogoShowStatus, reading the allow-follow
        // value instead.
        NewsFeedInfo info = mCurNewsFeedInfo;
        if (info == null) {
            return "";
        }
        SourceDataForReport sourceDataForReport = info.getSourceDataForReport();
        return sourceDataForReport != null ? sourceDataForReport.getAllowFollow() : "";
    }

    @Nullable
    public String getFollowStatus() {
        // Uses the same empty-string fallbacks as getLogoShowStatus, reading the follow status
        // instead.
        NewsFeedInfo info = mCurNewsFeedInfo;
        if (info == null) {
            return "";
        }
        SourceDataForReport sourceDataForReport = info.getSourceDataForReport();
        return sourceDataForReport != null ? sourceDataForReport.getFollowStatus() : "";
    }

    public void pageFinished(@Nullable WebView webView, String url,
            @NonNull Action0 loadFavoriteAction) {
        // Closes out a load that pageStart began. The first finished URL is kept as
        // mOrgNewsFeedUrl, and isCurrentFirstDetailPage also accepts that URL as a first-page URL.
        // A missing current info is replaced by one built from the URL. Then the like status gets
        // the first-page result, favorites reload, and mHasPageStart is cleared so the next
        // pageStart can run.
        if (StringUtils.isEmpty(mOrgNewsFeedUrl, true)) {
            mOrgNewsFeedUrl = url;
        }
        if (mCurNewsFeedInfo == null) {
            Logger.i(TAG, "pageFinished, null mCurNewsFeedInfo");
            mCurNewsFeedInfo = new NewsFeedInfo(url);
        }
        // Recomputed here because the current info may have been created just above without
        // passing through pageStart.
        mIsFeedSdkV2 = UrlHeadersBuildHelper.getInstance().isNewsFeedV2(mCurNewsFeedInfo);
        if (mUpdateLikeStatusAction != null) {
            boolean isFirstDetailPage = isCurrentFirstDetailPage(webView, url);
            Logger.i(TAG, "pageFinished isFirstDetailPage:" + isFirstDetailPage);
            mUpdateLikeStatusAction.call(isFirstDetailPage);
        }
        if (FavoriteUtils.isFavoriteEnable()) {
            loadFavoriteAction.call();
        }
        mHasPageStart = false;
    }

    private boolean isPwaVideoMode(String pageType) {
        return NewsFeedInfo.isPwaVideoPage(pageType);
    }

    @Nullable
    public String getReturnTab() {
        // Only info opened from FA whose LpPageConfiguration JSON resolves to a TAB_PAGE path
        // gives a tab value. Any other source or path gives null.
        NewsFeedInfo info = getCurrentNewsFeedInfo();
        if (info == null) {
            return null;
        }
        if (!info.isFromFA()) {
            return null;
        }

        LpPageConfiguration lpPageConfiguration = GsonUtils.instance()
                .fromJson(info.getLpPageConfiguration(), LpPageConfiguration.class);
        ReturnPath returnPath = ReturnPath.of(lpPageConfiguration);

        if (returnPath.equals(ReturnPath.TAB_PAGE)) {
            return ReturnPath.TAB_PAGE.getPathValue(lpPageConfiguration);
        }
        return null;
    }

    @NonNull
    public Pair<String, String> getReturnPath(boolean isIntercept) {
        // Returns the type and value of the place a back action should lead to, or a pair of
        // nulls. The checks run in order, and each gives nulls: a MAIN_PAGE path, a channel path
        // whose channel is not selected, FA info with a non-tab path, and a non-FA tab path the
        // callback cannot return to. Deeplink and direct-search entries set report timings first,
        // even when nulls are returned.
        NewsFeedInfo info = getCurrentNewsFeedInfo();
        if (info == null) {
            return new Pair<>(null, null);
        }
        if (info.isFromDeeplink() || info.isFromDirectSearch()) {
            InfoFlowModuleReport.getInstance().setEnterInfoFlowChannelTime(System.currentTimeMillis());
            InfoFlowModuleReport.getInstance().setInterceptLeaveReport(true);
        }
        LpPageConfiguration lpPageConfiguration = GsonUtils.instance()
                .fromJson(info.getLpPageConfiguration(), LpPageConfiguration.class);
        ReturnPath returnPath = ReturnPath.of(lpPageConfiguration);
        if (returnPath.equals(ReturnPath.MAIN_PAGE)) {
            return new Pair<>(null, null);
        }
        // An absent path value becomes an empty string, so neither the channel lookup nor the
        // callback is given null.
        String pathValue = Optional.ofNullable(returnPath.getPathValue(lpPageConfiguration)).orElse("");
        if (returnPath.equals(ReturnPath.CHANNEL_PAGE) && !ChannelManage.containsSelectedChannel(pathValue)) {
            return new Pair<>(null, null);
        }
        if (info.isFromFA() && !returnPath.equals(ReturnPath.TAB_PAGE)) {
            return new Pair<>(null, null);
        }
        if (!info.isFromFA() && returnPath.equals(ReturnPath.TAB_PAGE) && !mOnNewsFeedDetailCallback.canBackToTab(pathValue)) {
            return new Pair<>(null, null);
        }
        // The timing reset happens only for tab paths and only when the caller asks for it.
        // getBackJumpDestination passes false and resets the timing itself once a tab destination
        // is confirmed.
        if (returnPath.equals(ReturnPath.TAB_PAGE) && isIntercept) {
            interceptEcOrEf();
        }
        return new Pair<>(returnPath.getPathType(), pathValue);
    }

    private void interceptEcOrEf() {
        // Restarts both enter timestamps in the report module at the same moment.
        InfoFlowModuleReport.getInstance().setEnterInfoFlowTime(System.currentTimeMillis());
        InfoFlowModuleReport.getInstance().setEnterInfoFlowChannelTime(System.currentTimeMillis());
    }

    public void getBackJumpDestination(Action1<Pair<String, String>> callback) {
        // Tells the callback where a back jump should lead, or passes null. Null results come from
        // missing info or configuration, an empty path, or a return style that passes the check
        // for 1. A tab path is delivered at once with the report timing reset. A channel path is
        // delivered only after the db executor confirms the channel is among those stored with
        // selected 1, and that callback runs on the UI thread.
        NewsFeedInfo curInfo = getCurrentNewsFeedInfo();
        if (curInfo == null) {
            callback.call(null);
            return;
        }
        LpPageConfiguration lpPageConfiguration = GsonUtils.instance()
                .fromJson(curInfo.getLpPageConfiguration(), LpPageConfiguration.class);
        if (lpPageConfiguration == null) {
            callback.call(null);
            return;
        }

        Pair<String, String> curBack = getReturnPath(false);
        final String url = curBack.second;
        if (curBack.first == null || StringUtils.isEmpty(url)) {
            callback.call(null);
            return;
        }

        if (LpPageConfiguration.isLpReturnStyleValid(curInfo.getLpPageConfiguration(), 1)) {
            Logger.i(TAG, "will return to collection page, ignore backJumpDestination");
            callback.call(null);
            return;
        }

        if (curBack.first.equals(ReturnPath.TAB_PAGE.getPathType())) {
            callback.call(curBack);
            interceptEcOrEf();
            return;
        }

        // Only return to the channel if it is still among the selected channels
        FeedsKitExecutors.instance().db().promise(() ->
                NewsFeedDatabase.instance().channelDao().findBySelected(1))
                .thenAccept(result -> ThreadUtils.runOnUiThread(() -> {
                    // A null result or an empty channel list also ends with a null callback.
                    if (result != null && result.getResult() != null) {
                        List<ChannelRecord> selectedChannels = result.getResult();
                        if (ListUtil.isEmpty(selectedChannels)) {
                            callback.call(null);
                            return;
                        }

                        // Compares the path value with each selected channel id; a match at any
                        // position delivers the path.
                        boolean inTab = false;
                        for (ChannelRecord record : selectedChannels) {
                            if (url.equals(record.getChannelId())) {
                                inTab = true;
                                break;
                            }
                        }
                        if (inTab) {
                            callback.call(curBack);
                        } else {
                            callback.call(null);
                        }
                    } else {
                        callback.call(null);
                    }
                }));
    }


    public boolean isSmallVideoPage(String pageType) {
        return NewsFeedInfo.isSmallVideoPage(pageType);
    }

    public void recoverOrgNewFeedInfo(@NonNull final NewsFeedInfo navigationNewsFeedInfo) {
        // Rebuilds the first-level info from the info carried by navigation. Push and FA entries,
        // and entries marked as not supporting recovery, leave mOrgNewsFeedInfo as it was. Other
        // entries are looked up on the db executor in favorites, the hot list or info flow
        // records, with report data as a fallback. Navigation fields are then copied over whatever
        // was recovered.
        boolean isPush = navigationNewsFeedInfo.isPush();
        boolean isFromFA = navigationNewsFeedInfo.isFromFA();
        boolean isFromFavorite = navigationNewsFeedInfo.isFromFavorite();
        boolean isHotInfo = navigationNewsFeedInfo.isHotInfo();
        boolean isNotSupportRecover = navigationNewsFeedInfo.isNotSupportRecover();
        Logger.i(TAG, "recoverNewFeedInfo push:" + isPush + ", isFromFA:" + isFromFA + ", favorite:"
                + isFromFavorite + ", isHotInfo:" + isHotInfo + ", callType:" + navigationNewsFeedInfo.getCallerType()
                + ", pageType: " + navigationNewsFeedInfo.getPageType() + ", isNotSupportRecover: "
                + isNotSupportRecover);
        if (isPush || isFromFA) {
            return;
        }
        if (isNotSupportRecover) {
            return;
        }

        if (NewsFeedInfo.isSourcePage(navigationNewsFeedInfo.getConvPageType())) {
            // Source pages need no database lookup: the navigation info is used as it is, and the
            // field copying at the end is skipped.
            mOrgNewsFeedInfo = navigationNewsFeedInfo;
            return;
        }

        Promise<NewsFeedInfo> promise = new Promise<>();
        // The lookup runs on the db executor while the calling thread waits on the promise below.
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsFeedInfo newsFeedInfo = null;
            String luid = navigationNewsFeedInfo.getFavoriteLuid();
            InfoFlowRecord record = null;
            // Favorite entries need a non-empty luid. The favorite's extra JSON is parsed into a
            // NewsFeedInfo, which then gets the navigation URL.
            if (isFromFavorite && luid != null && !StringUtils.isEmpty(luid)) {
                NewsfeedFavorite favorite = NewsFeedDatabase.instance().newsfeedFavoriteDao()
                        .getFavoriteByLuid(luid);
                if (favorite != null) {
                    newsFeedInfo = GsonUtils.instance()
                            .fromJson(favorite.getExtra(), NewsFeedInfo.class);
                }
                if (newsFeedInfo != null) {
                    newsFeedInfo.setOrgUrl(navigationNewsFeedInfo.getOrgUrl());
                }
                // From Favorites Entry
                NewsFeedInfo.setFavoritePageType(newsFeedInfo);
            } else {
                if (isHotInfo) {
                    // Hot list entries are tagged FROM_HOT_INFO. When no hot list record exists,
                    // the info stays null and the fallback below is used.
                    InfoFlowHotListRecord hotListRecord = NewsFeedDatabase.instance()
                            .infoFlowHotListDao()
                            .getInfoFlowRecordByUuid(navigationNewsFeedInfo.getUuid());
                    if (hotListRecord != null) {
                        newsFeedInfo = new NewsFeedInfo(hotListRecord);
                    }
                    Optional.ofNullable(newsFeedInfo).ifPresent(feedInfo -> feedInfo.setFromType(FromType.FROM_HOT_INFO));
                } else {
                    record = DataBaseHelper.getInfoFlowRecordByUuidForRestore(navigationNewsFeedInfo.getUuid());
                    if (record != null) {
                        newsFeedInfo = new NewsFeedInfo(record);
                    }

                    // Info flow records also carry the top flag into forbidCommentStyle and the
                    // external link flag, which isFromExtLink and getInfoFlowRecordType read
                    // later.
                    if ((newsFeedInfo != null) && (record != null)) {
                        newsFeedInfo.setForbidCommentStyle(InfoFlowUtils.isTop(record));
                        newsFeedInfo.setFromExtLinkRecord(record.isExtLinkRecord());
                    }
                }
            }
            Logger.i(TAG, "get newsfeed info " + (newsFeedInfo != null));
            // The promise is completed with a value that may be null, so the waiting side has to
            // check getResult as well as the result itself.
            promise.complete(0, newsFeedInfo);
        });

        // Waits with a 1_000L limit. A null result or a null value falls back to report data for
        // the navigation URL, and if that fails too, mOrgNewsFeedInfo keeps its earlier value.
        Promise.Result<NewsFeedInfo> result = promise.result(1_000L);
        if (result != null && result.getResult() != null) {
            Logger.i(TAG, "recover success");
            mOrgNewsFeedInfo = result.getResult();
        } else {
            NewsFeedInfo newsFeedInfo = InfoFlowModuleReport.getInstance().fromReportData(navigationNewsFeedInfo.getOrgUrl(), true);
            if (newsFeedInfo == null) {
                Logger.e(TAG, "failed to get newsfeed info");
                return;
            }
            Logger.i(TAG, "recover success by fromReportData.");
            mOrgNewsFeedInfo = newsFeedInfo;
        }

        // Navigation values overwrite the recovered ones so the entry context is kept. The header
        // is copied only when it is non-empty, so an empty map never replaces a stored header.
        mOrgNewsFeedInfo.setFromType(navigationNewsFeedInfo.getFromType());
        mOrgNewsFeedInfo.setOrgUrl(navigationNewsFeedInfo.getOrgUrl());
        mOrgNewsFeedInfo.setUuid(navigationNewsFeedInfo.getUuid());
        mOrgNewsFeedInfo.setFavoriteLuid(navigationNewsFeedInfo.getFavoriteLuid());
        mOrgNewsFeedInfo.setCallerType(navigationNewsFeedInfo.getCallerType());
        mOrgNewsFeedInfo.setSelectTabPage(navigationNewsFeedInfo.getSelectTabPage());
        mOrgNewsFeedInfo.setDeeplinkId(navigationNewsFeedInfo.getDeeplinkId());
        mOrgNewsFeedInfo.setEvtSource(navigationNewsFeedInfo.getEvtSource());
        mOrgNewsFeedInfo.setDeeplinkReturnValue(navigationNewsFeedInfo.getDeeplinkReturnValue());
        mOrgNewsFeedInfo.setDeeplinkReturnType(navigationNewsFeedInfo.getDeeplinkReturnType());
        mOrgNewsFeedInfo.setReturnType(navigationNewsFeedInfo.getReturnType());
        mOrgNewsFeedInfo.setPageTypeSource(navigationNewsFeedInfo.getPageTypeSource());
        if (navigationNewsFeedInfo.getHeader() != null && !navigationNewsFeedInfo.getHeader().isEmpty()) {
            mOrgNewsFeedInfo.setHeader(navigationNewsFeedInfo.getHeader());
        }
    }

    public boolean isPush() {
        NewsFeedInfo curNewsFeedInfo = getCurrentNewsFeedInfo();
        return curNewsFeedInfo != null && curNewsFeedInfo.isPush();
    }

    public boolean isFromShareToDetail() {
        NewsFeedInfo curNewsFeedInfo = getCurrentNewsFeedInfo();
        return curNewsFeedInfo != null && curNewsFeedInfo.isFromShareToDetail();
    }

    public void onFeedDetailLoadError() {
        mOnNewsFeedDetailCallback.onFeedDetailLoadError();
    }

    public void onPageFinished(@NonNull Action0 requestFocus, boolean pageReportState, String url) {
        // Notifies the callback with the detail info and requests focus in talkback mode. On the
        // first load only, it also updates the report URL. Finally it records whether page-read
        // tracking started, passing whether the first-level type counts as an ad.
        mOnNewsFeedDetailCallback.onFeedDetailLoadFinished(mNewsFeedDetailInfo);
        if (NewsFeedUiSDK.getNewsFeedUiSDK().isRequestFocusInTalkBackMode()) {
            Logger.d(TAG, "requestFocus");
            requestFocus.call();
        }
        if (!mIsFirstLoadFinish) {
            mIsFirstLoadFinish = true;
            if (mCurNewsFeedInfo != null) {
                InfoFlowModuleReport.getInstance()
                        .updateUrlInInfoFlowFeedsDetail(mCurNewsFeedInfo.getOrgUrl(), url);
            }
        }
        mIsStartPageRead = InfoFlowModuleReport.getInstance()
                .setInfoFlowPageLoadFinished(url, pageReportState, NewsFeedAdInfo.isAdType(mOrgAdType));
    }

    public void doVideoReport(@Nullable String videoUrl) {
        // Sends a detail video play report for videoUrl, classed by two facts: whether the URL was
        // saved on the first detail page, and whether its recorded origin equals the current page
        // URL. A URL with no recorded origin counts as current. Videos from the current page
        // report videoUrl and are skipped on V2 pages. Videos from another page report that page's
        // URL and are skipped when the previous page was V2.
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.e(TAG, "doVideoReport, url is null");
            return;
        }

        if (mCurNewsFeedInfo == null) {
            Logger.e(TAG, "doVideoReport, mCurNewsFeedInfo is null");
            return;
        }

        boolean isFirstPageVideoUrl = mFirstPageVideoUrl.contains(videoUrl);
        String newsFeedOriUrl = mVideoUrlToOriUrlMap.get(videoUrl);
        boolean isCurrentNewsFeedInfo =
                !TextUtils.isEmpty(newsFeedOriUrl) ? StringUtils.equals(newsFeedOriUrl, mCurNewsFeedInfo.getOrgUrl()) : true;

        Logger.d(TAG, "isFirstPageVideo = " + isFirstPageVideoUrl
                + ", isSameNewsFeed = " + isCurrentNewsFeedInfo
                + ", mCurNewsFeedInfo.isPush() = " + mCurNewsFeedInfo.isPush()
                + ", mIsFeedSdkV2 = " + mIsFeedSdkV2
                + ", mPreNewsFeedIsV2 = " + mPreNewsFeedIsV2);

        // The first page uuid is sent only when the last recorded action is an end; otherwise an
        // empty string goes into the report.
        String firstPageUuid = GlobalVideoPlayReporter.getInstance().getDetailVideoDataForReport().lastActionTypeIsEnd() ? mFirstPageUuid : "";
        if (isFirstPageVideoUrl) { //是第一个页面的视频
            // For push entries the push report data is refreshed with the max play progress and
            // the doc fields before any play report below.
            if (mCurNewsFeedInfo.isPush()) {

                Logger.d(TAG, "first page, push");
                // The progress is rounded to the nearest int, so 57.5 becomes 58.
                int maxVideoPlayProgress = (int) Math.round(GlobalVideoPlayReporter
                        .getInstance().getDetailVideoDataForReport()
                        .getPlayProgress());
                InfoFlowModuleReport.getInstance().setDetailMaxVideoPlayProgress(maxVideoPlayProgress);
                InfoFlowModuleReport.getInstance().getPushDataForReport()
                        .setData(mCurNewsFeedInfo.getDocId(), mCurNewsFeedInfo.getCpId(),
                                mCurNewsFeedInfo.getDType(), mCurNewsFeedInfo.getCType(),
                                mCurNewsFeedInfo.getCa(), mCurNewsFeedInfo.getIndependentSum(),
                                mCurNewsFeedInfo.getPageNumber(),
                                mCurNewsFeedInfo.getSectionType(),
                                mCurNewsFeedInfo.getPageType(),
                                mCurNewsFeedInfo.getAgreementTraceInfo(),
                                mCurNewsFeedInfo.getTrafficTraceInfo(),
                                mCurNewsFeedInfo.getCpTrafficTraceInfo()
                        );
                InfoFlowModuleReport.PushDataForReport pushDataForReport =
                        InfoFlowModuleReport.getInstance().getPushDataForReport();
                pushDataForReport.setOriCp(mCurNewsFeedInfo.getOriCp());
                pushDataForReport.setOriDoc(mCurNewsFeedInfo.getOriDoc());
                pushDataForReport.setCpMode(String.valueOf(mCurNewsFeedInfo.getCpCooperationMode()));
            }
            if (isCurrentNewsFeedInfo) {
                // For current-page videos on the first page, info that carries ad data is also
                // skipped.
                if (!mIsFeedSdkV2 && mCurNewsFeedInfo.getAdInfo() == null) {
                    Logger.d(TAG, "first page, not ad");
                    GlobalVideoPlayReporter.getInstance().detailVideoPlayReport(true, mCurNewsFeedInfo.isPush(), true, videoUrl, firstPageUuid);
                }
            } else {
                if (!mPreNewsFeedIsV2) {
                    Logger.d(TAG, "first page, pre is not v2");
                    GlobalVideoPlayReporter.getInstance().detailVideoPlayReport(true, mCurNewsFeedInfo.isPush(), false, newsFeedOriUrl, firstPageUuid);
                }
            }
        } else { // 不是第一个页面的视频
            if (isCurrentNewsFeedInfo) {
                if (!mIsFeedSdkV2) {
                    Logger.d(TAG, "not first page, not v2");
                    GlobalVideoPlayReporter.getInstance().detailVideoPlayReport(false, mCurNewsFeedInfo.isPush(), true, videoUrl, firstPageUuid);
                }
            } else {
                if (!mPreNewsFeedIsV2) {
                    Logger.d(TAG, "not first page, pre feed not v2");
                    GlobalVideoPlayReporter.getInstance().detailVideoPlayReport(false, mCurNewsFeedInfo.isPush(), false, newsFeedOriUrl, firstPageUuid);
                }
            }
        }
    }

    public void onPageStartedPushReport() {
        // For push entries this stores the read start time from uptimeMillis, sets the push detail
        // flag, fills the push report data and stamps the channel enter time. For any other entry
        // it only clears the push detail flag.
        if (mCurNewsFeedInfo != null && mCurNewsFeedInfo.isPush()) {
            InfoFlowModuleReport.getInstance().setPushReadBeginTime(SystemClock.uptimeMillis());
            InfoFlowModuleReport.getInstance().setIsPushDetail(true);
            InfoFlowModuleReport.getInstance().getPushDataForReport().setData(mCurNewsFeedInfo.getDocId(),
                    mCurNewsFeedInfo.getCpId(), mCurNewsFeedInfo.getDType(),
                    mCurNewsFeedInfo.getCType(), mCurNewsFeedInfo.getCa(),
                    mCurNewsFeedInfo.getIndependentSum(), mCurNewsFeedInfo.getPageNumber(),
                    mCurNewsFeedInfo.getSectionType(),
                    mCurNewsFeedInfo.getPageType(),
                    mCurNewsFeedInfo.getAgreementTraceInfo(),
                    mCurNewsFeedInfo.getTrafficTraceInfo(),
                    mCurNewsFeedInfo.getCpTrafficTraceInfo());
            InfoFlowModuleReport.PushDataForReport pushDataForReport = InfoFlowModuleReport.getInstance().getPushDataForReport();
            pushDataForReport.setOriCp(mCurNewsFeedInfo.getOriCp());
            pushDataForReport.setOriDoc(mCurNewsFeedInfo.getOriDoc());
            pushDataForReport.setCpMode(String.valueOf(mCurNewsFeedInfo.getCpCooperationMode()));
            InfoFlowModuleReport.getInstance().setEnterInfoFlowChannelTime(System.currentTimeMillis());
        } else {
            InfoFlowModuleReport.getInstance().setIsPushDetail(false);
        }
    }

    public void onPageStartedTalraViaReport() {
        if (mCurNewsFeedInfo != null && mCurNewsFeedInfo.isTalraVia()) {
            // Uses elapsedRealtime, which keeps counting during deep sleep, unlike the
            // uptime-based push start time above.
            TalraViaReporter.getInstance()
                    .setTalraViaReadBeginTime(SystemClock.elapsedRealtime());
        }
    }

    public void onPageStartedFAReport() {
        if (mCurNewsFeedInfo != null && mCurNewsFeedInfo.isFromFA()) {
            InfoFlowModuleReport.getInstance()
                    .setEnterInfoFlowChannelTime(System.currentTimeMillis());
        }
    }

    public void saveNextPageFeedInfo(@Nullable String url) {
        // Acts only on fullscreen third pages. It registers report data for the next URL under a
        // new uuid, copying page type, page configuration and return mode from the current info.
        // Null or empty URLs and other page types do nothing.
        if (url == null || url.isEmpty()) {
            Logger.i(TAG, "saveNextPageFeedInfo: url is empty");
            return;
        }
        NewsFeedInfo info = getCurNewsFeedInfo();
        if (info != null && NewsFeedInfo.isFullscreenThirdPage(info.getPageType())) {
            NewsFeedInfo nextPageFeedInfo = new NewsFeedInfo(url);
            nextPageFeedInfo.setUuid(StringUtils.generateUUID());
            nextPageFeedInfo.setPageType(info.getPageType());
            nextPageFeedInfo.setLpPageConfiguration(info.getLpPageConfiguration());
            nextPageFeedInfo.setReturnMode(info.getReturnMode());
            NewsDetailViewHelper.addDataForReport(nextPageFeedInfo, false);
        }
    }

    public void setReadNextData(int readNextStepData) {
        // Merges the given step into the current info's read-next data through
        // ReadNextStepData.updateReadNextStepData; without current info nothing changes.
        if (mCurNewsFeedInfo == null) {
            Logger.e(TAG, "setReadNextData, newsFeedInfo == null");
            return;
        }
        ReadNextStepData updatedReadNextStepData =
                ReadNextStepData.updateReadNextStepData(mCurNewsFeedInfo.getReadNextStepData(), readNextStepData);
        mCurNewsFeedInfo.setReadNextStepData(updatedReadNextStepData);
    }

    public void saveFirstPageVideoUrl(int videoState, String videoUrl) {
        // Records the video URLs that doVideoReport later checks; only video states 1, 0 and 8
        // count. On the first detail page the URL is added once to the first-page list and becomes
        // the current play URL. On any page it is mapped to the current page URL unless a mapping
        // already exists, so a video first seen on page A keeps A even when it plays later on page
        // B.
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.e(TAG, "video url is empty");
            return;
        }
        if (mCurNewsFeedInfo == null) {
            Logger.e(TAG, "doVideoReport, mCurNewsFeedInfo is null");
            return;
        }
        String orgUrl = mCurNewsFeedInfo.getOrgUrl();
        if (TextUtils.isEmpty(orgUrl)) {
            Logger.e(TAG, "newsFeedOriUrl is empty");
            return;
        }

        if (videoState == 1
                || videoState == 0
                || videoState == 8) {
            if (mIsCurrentFirstDetailPage) {
                if (!mFirstPageVideoUrl.contains(videoUrl)) {
                    mFirstPageVideoUrl.add(videoUrl);
                }
                mCurrentPlayVideoUrl = videoUrl;
            }
            if (TextUtils.isEmpty(mVideoUrlToOriUrlMap.get(videoUrl))) {
                mVideoUrlToOriUrlMap.put(videoUrl, orgUrl);
            }
        }
    }

    public int getLoadingWebViewTranslate(@Nullable String pageType, @Nullable Activity activity,
            @NonNull Context context) {
        // Computes the offset of the loading view
        int translate = 0;
        // Returns an offset in pixels for the loading view. When the status bar height must be
        // reserved, or the skeleton type is 7, the offset is that height if both checks say the
        // bar is shown, and 0 otherwise. Otherwise ad video pages reserve width times 9/16 and
        // other pages get 0. Example: an indented width of 1000 px gives 562.
        if (NewsDetailViewHelper.isShouldReserveStatusBarHeightLoading(pageType, activity) || getSkeletonType() == 7) {
            if (PushNewsFeedManager.shouldShowStatusBar(activity) && NotchManager.shouldShowStatusBar(activity)) {
                translate = StatusBarUtil.getStatusBarHeightPx(context);
            }
        } else {
            // Leave room for the ad video (16:9)
            if (isAdVideoPage()) {
                translate = (int) (NewsDetailViewHelper.getWidthWithIndentation(context)
                        * DEFAULT_AD_VIDEO_READIO);
            }
        }
        return translate;
    }

    public int getSkeletonType() {
        // Gives 0 when there is no info; otherwise the type is read from the info's
        // LpPageConfiguration JSON.
        NewsFeedInfo newsFeedInfo = getCurrentNewsFeedInfo();
        return newsFeedInfo != null ? LpPageConfiguration
                .getOpenSkeletonType(newsFeedInfo.getLpPageConfiguration()) : 0;
    }

    public boolean shouldHideLoadingViewDelay() {
        // Delayed hiding applies to ebook and full web pages, judged by the converted page type.
        NewsFeedInfo newsFeedInfo = getCurrentNewsFeedInfo();
        if (newsFeedInfo == null) {
            return false;
        }
        String convPageType = newsFeedInfo.getConvPageType();
        return NewsFeedInfo.isEbookPage(convPageType) || NewsFeedInfo.isFullWebPage(convPageType);
    }

    public boolean isFromExtLink() {
        return mOrgNewsFeedInfo == null ? false : mOrgNewsFeedInfo.isFromExtLinkRecord();
    }

    public int getInfoFlowRecordType() {
        // External link records always give 2; otherwise the first-level record type is used, or 0
        // when there is no first-level info.
        return isFromExtLink() ? 2 :
                Optional.ofNullable(getOrgNewsFeedInfo())
                        .map(NewsFeedInfo::getRecordType)
                        .orElse(0);
    }

    public void updateIcon(Bitmap favIcon) {
        // 获取站点Icon Get the site Icon
        mNewsFeedDetailInfo.setFavIcon(favIcon);
        mOnNewsFeedDetailCallback.onReceivedIcon(favIcon);
    }

    public void updateTitle(String title) {
        // 已获取标题 Headings have been obtained
        mNewsFeedDetailInfo.setTitle(title);
        mOnNewsFeedDetailCallback.onReceivedTitle(title);
    }

    public void updateNewsFeedDetailUrl() {
        // Storing url is still the feed link
        Optional.ofNullable(mOrgNewsFeedInfo)
                .ifPresent(info -> mNewsFeedDetailInfo.setUrl(info.getOrgUrl()));
    }

    @Nullable
    public String getNewsFeedTitle() {
        String title = mNewsFeedDetailInfo.getTitle();
        if ((title == null || StringUtils.isEmpty(title))) {
            // The title is null the url is returned
            title = mNewsFeedDetailInfo.getUrl();
        }
        return title;
    }

    public void resetVideoReportData() {
        // Clears the shared detail video report state, the report flags and the first-page list.
        // The URL-to-origin map is not cleared here.
        GlobalVideoPlayReporter.getInstance().getDetailVideoDataForReport().resetData();
        InfoFlowModuleReport.getInstance().setDetailMaxVideoPlayProgress(-1);
        InfoFlowModuleReport.getInstance().setIsPushDetail(false);
        InfoFlowModuleReport.getInstance().setIsFirstDetailPage(false);
        mFirstPageVideoUrl.clear();
        mCurrentPlayVideoUrl = "";
    }

    public void doLastVideoReport() {
        // Finishes reporting for the video last played on the first page. Nothing happens when the
        // last action type is -1 or 4. Otherwise the end data is updated first so that
        // doVideoReport reads it.
        int lastActionType = GlobalVideoPlayReporter.getInstance().getDetailVideoDataForReport().getLastActionType();
        if (lastActionType == -1 || lastActionType == 4) {
            return;
        }
        GlobalVideoPlayReporter.getInstance().getDetailVideoDataForReport().updateEndActionData();
        doVideoReport(mCurrentPlayVideoUrl);
    }

    public void updatePlaceAndAnchor(NewsFeedDetailPageNestedParent mNewsFeedDetailPageNestedParent) {
        Logger.i(TAG, "updatePlaceAndAnchor");
        if (mNewsFeedDetailPageNestedParent == null) {
            Logger.i(TAG, "mNewsFeedDetailPageNestedParent is null");
            return;
        }
        // A new two-element array is passed on every call, and its contents are not read
        // afterwards.
        mNewsFeedDetailPageNestedParent.updateCommentPosAndOffset(new int[2]);
    }

    public void notchAdapted4SubView(Activity activity, View newsFeedDetailLayout,
            GestureDetectContainer webViewContainer, AdDetailPageVideoView adDetailPageVideoView) {
        // The nav bar and ad head container are found by id in the given layout. Notch insets are
        // then applied to them and to the WebView container and ad video view.
        View navBar = newsFeedDetailLayout.findViewById(R.id.news_feed_detail_nav_bar);
        View adHeadContainer = newsFeedDetailLayout.findViewById(R.id.ad_detail_head_container);
        NotchManager.notchAdapted4SubView(activity, webViewContainer);
        NotchManager.notchAdapted4SubView(activity, navBar);
        NotchManager.notchAdapted4SubView(activity, adDetailPageVideoView);
        NotchManager.notchAdapted4SubView(activity, adHeadContainer);
    }

    public void onDestroy() {
        // Marks the context as not initialized and drops the nav bar listeners and the system UI
        // params. All other state stays as it is.
        mIsInitialized = false;
        mOnNavBarListeners.clear();
        mSystemUiParams = null;
    }

    public void updateSystemUI(boolean isAppInDarkMode, boolean isImageGalleryPageNew,
            boolean isTopicPage, @Nullable String pageType, boolean isAdMode,
            boolean isAdVideoPage, boolean isErrorPageShow, int skeletonType) {
        // Chooses system bar parameters in priority order: the new image gallery style first, then
        // the skeleton colours for skeleton types 1, 3, 4, 6 and 7, and the default rules for
        // everything else. Without an application context nothing is updated.
        Logger.i(TAG, "updateSystemUI "
                + isAppInDarkMode + ", " + isImageGalleryPageNew + ", " + isTopicPage
                + ", " + pageType + " , " + isErrorPageShow + ", " + skeletonType);

        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.e(TAG, "context is null");
            return;
        }

        if (isImageGalleryPageNew) {
            updateSystemUIByPicGallery(context, pageType);
            return;
        }

        if (shouldUpdateBySkeleton(skeletonType)) {
            updateSystemUIBySkeleton(context, isAppInDarkMode, pageType, skeletonType);
            return;
        }

        defaultUpdateSystemUI(context, isAppInDarkMode, isTopicPage, pageType, isAdVideoPage, isErrorPageShow);
    }

    private boolean shouldUpdateBySkeleton(int skeletonType) {
        return skeletonType == 6
                || skeletonType == 4
                || skeletonType == 3
                || skeletonType == 1
                || skeletonType == 7;
    }

    private void updateSystemUIBySkeleton(@NonNull Context context, boolean isAppInDarkMode,
            @Nullable String pageType, int skeletonType) {
        // Maps each skeleton type to status text colour, navigation bar lightness and a top bar
        // colour, then stores them. Type 4 follows the reader background: bars stay light unless
        // the app is dark and the reader follows dark mode or night mode is on. For example, a
        // dark app with neither setting gives black text and a light bar. Unknown types are logged
        // and nothing is stored.
        boolean isStatusBarTextBlack = true;
        boolean isNavigationBarLight = true;
        int topBarColor;
        switch (skeletonType) {
            case 1:
                isStatusBarTextBlack = false;
                isNavigationBarLight = false;
                topBarColor = ContextCompat.getColor(context, R.color.feedskit_const_black);
                break;
            case 3:
                isStatusBarTextBlack = !isAppInDarkMode;
                isNavigationBarLight = !isAppInDarkMode;
                topBarColor = ContextCompat.getColor(context,
                        isAppInDarkMode ? R.color.feedskit_info_flow_novel_loading_bg_night :
                                R.color.feedskit_info_flow_novel_loading_bg);
                break;
            case 4:
                boolean isFollowDarkMode = ReaderBackgroundManager.getInstance().isFollowDarkMode();
                boolean isNightMode = NightModeManager.isNightMode();
                ReaderBackgroundManager.NovelBackgroundColor readerBackgroundColor
                        = ReaderBackgroundManager.getInstance().getNovelBackgroundColorResId();
                isStatusBarTextBlack = !isAppInDarkMode || !(isFollowDarkMode || isNightMode);
                isNavigationBarLight = !isAppInDarkMode || !(isFollowDarkMode || isNightMode);
                topBarColor = NightModeBindingAdapters.getColor(context,
                        readerBackgroundColor.getMainBgResId(isFollowDarkMode), !isNavigationBarLight);
                break;
            case 6:
                isStatusBarTextBlack = !isAppInDarkMode;
                isNavigationBarLight = !isAppInDarkMode;
                topBarColor = ContextCompat.getColor(context,
                        isAppInDarkMode ? R.color.feedskit_const_black : R.color.feedskit_const_white);
                break;
            case 7:
                isStatusBarTextBlack = ImmersiveManager.getInstance().isStatusBarTextBlackByH5();
                isNavigationBarLight = false;
                topBarColor = ContextCompat.getColor(context, R.color.feedskit_const_black);
                break;
            default:
                Logger.e(TAG, "invalid skeletonType!");
                return;
        }
        updateSystemUiParams(pageType, isStatusBarTextBlack, topBarColor, isNavigationBarLight);
    }

    private void updateSystemUIByPicGallery(@NonNull Context context, @Nullable String pageType) {
        // Gallery pages always get light status text on a black bar, with a dark navigation bar.
        updateSystemUiParams(pageType, false, ContextCompat.getColor(context, R.color.feedskit_const_black),
                false);
    }

    @Deprecated
    private void defaultUpdateSystemUI(@NonNull Context context, boolean isAppInDarkMode, boolean isTopicPage, @Nullable String pageType, boolean isAdVideoPage, boolean isErrorPageShow) {
        // Default colour rules, checked in order. Dark mode or a small video page gives black bars
        // and light text. Topic or ad video pages use black text only for short video pages.
        // Source pages, immersive topic pages without an error page, and web status bar pages that
        // are not fullscreen third pages ask needSetStatusBarTextBlack. Anything else gets black
        // text. A first-level ad type other than -1 picks a white top bar.
        boolean isStatusBarTextBlack;
        boolean isNavigationBarLight = true;
        int topBarColor;

        if ((isAppInDarkMode || NewsFeedInfo.isSmallVideoPage(pageType))) {
            topBarColor = ContextCompat.getColor(context, R.color.feedskit_const_black);
            isNavigationBarLight = false;
            isStatusBarTextBlack = false;
        } else if (isTopicPage || isAdVideoPage) {
            isStatusBarTextBlack = NewsFeedInfo.isShortVideoPage(pageType);
            topBarColor = ContextCompat.getColor(context,
                    isTopicPage ? R.color.emui_bottomsheet_bg : R.color.feedskit_const_white);
        } else if (NewsFeedInfo.isSourcePage(pageType) || (NewsFeedInfo.isImmersiveTopic(pageType) && !isErrorPageShow)) {
            isStatusBarTextBlack = needSetStatusBarTextBlack();
            topBarColor = ContextCompat.getColor(context,
                    getOrgAdType() != -1 ? R.color.feedskit_const_white : R.color.emui_bottomsheet_bg);
        } else if (NewsFeedInfo.isWebStatusBar(pageType) && !NewsFeedInfo.isFullscreenThirdPage(pageType)) {
            // 支持透明色状态栏
            isStatusBarTextBlack = needSetStatusBarTextBlack();
            topBarColor = ContextCompat.getColor(context, R.color.feedskit_const_white);
        } else {
            // 其余页面
            isStatusBarTextBlack = true;
            topBarColor = ContextCompat.getColor(context,
                    getOrgAdType() != -1 ? R.color.feedskit_const_white : R.color.comments_detail_bg_color);
        }

        updateSystemUiParams(pageType, isStatusBarTextBlack, topBarColor, isNavigationBarLight);
    }

    private void updateSystemUiParams(@Nullable String pageType, boolean isStatusBarTextBlack,
            int topBarColor, boolean isNavigationBarLight) {
        // Creates the params object on first use and writes all four values at once. A hidden
        // status bar is kept only for web status bar pages that already had it hidden; any other
        // page type clears it, so moving from a hidden web page to a normal page shows the bar
        // again.
        if (mSystemUiParams == null) {
            mSystemUiParams = new SystemUiParams();
        }

        boolean isStatusBarHide = false;

        if (NewsFeedInfo.isWebStatusBar(pageType) && mSystemUiParams.isStatusBarHide()) {
            isStatusBarHide = true;
        }
        Logger.i(TAG, "updateSystemUI: isStatusBarTextBlack " + isStatusBarTextBlack
                + ", navigationBarColor " + topBarColor + ", isNavigationBarLight "
                + isNavigationBarLight + ", isStatusBarHide " + isStatusBarHide);
        mSystemUiParams.setSystemUiParams(isStatusBarTextBlack, topBarColor, isNavigationBarLight,
                isStatusBarHide);
    }

    /**
     * Hides the page's descendants from accessibility services while a popup is shown and restores
     * normal importance when the popup hides.
     */
    private static class PopupStateListenerImpl implements PopupStateListener {
        private final View view;

        PopupStateListenerImpl(@NonNull NewsFeedDetailPageNestedParent view) {
            this.view = view;
        }

        @Override
        public void onShow() {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        @Override
        public void onHide() {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    public PopupStateListener getPopupStateListener(@NonNull NewsFeedDetailPageNestedParent view) {
        // The listener is built for the first view passed in, and that same instance is returned
        // on later calls even if a different view is given.
        if (mPopupStateListener == null) {
            mPopupStateListener = new PopupStateListenerImpl(view);
        }
        return mPopupStateListener;
    }

    public Map<String, String> getVideoUrlToOriUrlMap() {
        // Returns the field itself, so changes made by callers affect doVideoReport and
        // saveFirstPageVideoUrl.
        return mVideoUrlToOriUrlMap;
    }

    public void updateFavoriteDataFromJs(@Nullable String feedUrl,
            @Nullable NewsFeedDetailWebView mNewsFeedDetailWebView) {
        // Adds the current page to favorites after reading docInfo.cpCooperationMode from the
        // page. The title is read before posting to the UI thread. On data, the cooperation mode
        // (0 when absent) is set on the current info before addFavorite. On error, the favorite is
        // added with the info as it is.
        String newsFeedTitle = getNewsFeedTitle();
        ThreadUtils.runOnUiThread(() -> {
            if (mNewsFeedDetailWebView == null) {
                Logger.e(TAG,
                        "updateFavoriteDataFromJs mNewsFeedDetailWebView null");
                return;
            }
            WebView webView = mNewsFeedDetailWebView.getWebView();
            WebViewJavascriptDataWrapper webViewJavascriptDataWrapper
                    = new WebViewJavascriptDataWrapper();
            // The script evaluates to docInfo only when the page defines a non-null docInfo.
            webViewJavascriptDataWrapper.setScriptDataHandler(webView, "javascript: if (typeof(docInfo) != \"undefined\" && docInfo != null) {"
                    + "    docInfo;"
                    + "}", new WebViewJavascriptDataWrapper.WebViewJavascriptDataHandlerCallback() {
                        @Override
                        public void onDataHandler(@NonNull JSONObject object) {
                            int mCpCooperationMode = object.optInt("cpCooperationMode", 0);
                            Logger.i(TAG,
                                    "get docInfo.cpCooperationMode from Js. cpCooperationMod "
                                            + mCpCooperationMode);
                            NewsFeedInfo mCurNewsFeedInfo = getCurNewsFeedInfo();
                            if (mCurNewsFeedInfo == null) {
                                Logger.e(TAG,
                                        "updateFavoriteDataFromJs mCurNewsFeedInfo null");
                                return;
                            }
                            mCurNewsFeedInfo.setCpCooperationMode(mCpCooperationMode);
                            FavoriteUtils
                                    .addFavorite(webView.getContext(), newsFeedTitle, feedUrl,
                                            mCurNewsFeedInfo);
                        }
                        @Override public void onError() {
                            Logger.i(TAG,
                                    "can not get docInfo.cpCooperationMode");
                            FavoriteUtils
                                    .addFavorite(webView.getContext(), newsFeedTitle, feedUrl,
                                            getCurNewsFeedInfo());
                        }
                    });
        });
    }

    private void updateCurNewsFeedInfo(String url) {
        // Uses report data saved for this URL when it exists. Otherwise a bare info for the URL is
        // created and inherits forbidCommentStyle from the page being left.
        NewsFeedInfo curNewsFeedInfo = InfoFlowModuleReport.getInstance().fromReportData(url);
        if (curNewsFeedInfo == null) {
            curNewsFeedInfo = new NewsFeedInfo(url);
            // 此字段与当前页的展示相关，需要保持和上一页一致 This field is relevant to the display of the current page and needs to be kept consistent with the previous page
            if (mCurNewsFeedInfo != null) {
                curNewsFeedInfo.setForbidCommentStyle(mCurNewsFeedInfo.isForbidCommentStyle());
            }
        }
        mCurNewsFeedInfo = curNewsFeedInfo;
    }

    private boolean isCurrentFirstDetailPage(@Nullable WebView webView, String url) {
        // True only when the URL equals the first-level info's URL or the first finished URL, and
        // the WebView's back-forward list is not past index 0. A null WebView or list counts as
        // unable to go back. Returning to the first URL at index 2 of the history is therefore not
        // treated as the first page.
        boolean isNotCanBack =
                !(webView != null && webView.copyBackForwardList() != null
                        && webView.copyBackForwardList().getCurrentIndex() > 0);
        return mOrgNewsFeedInfo != null && url != null && (url.equals(mOrgNewsFeedInfo.getOrgUrl())
                || url.equals(mOrgNewsFeedUrl)) && isNotCanBack;
    }

    public boolean isPicGalleryMode() {
        // Gallery, topic and video modes all judge the cType of getCurrentNewsFeedInfo and return
        // false when there is no info.
        NewsFeedInfo info = getCurrentNewsFeedInfo();
        return info != null && NewsDetailViewHelper.isPicGalleryMode(getCType(info));
    }

    public boolean isTopicMode() {
        NewsFeedInfo info = getCurrentNewsFeedInfo();
        return info != null && NewsDetailViewHelper.isTopicMode(getCType(info));
    }

    public boolean isVideoMode() {
        NewsFeedInfo info = getCurrentNewsFeedInfo();
        return info != null && NewsDetailViewHelper.isVideoMode(getCType(info));
    }

    @Nullable
    private String getCType(@Nullable NewsFeedInfo info) {
        return info == null ? "" : info.getCType();
    }

    @Nullable
    public String getOrgCType() {
        // Reads the cType through getCurrentNewsFeedInfo, so past the first page it is the cType
        // of the page now shown.
        return getCType(getCurrentNewsFeedInfo());
    }

    public boolean isTalraVia() {
        NewsFeedInfo curNewsFeedInfo = getCurrentNewsFeedInfo();
        return curNewsFeedInfo != null && curNewsFeedInfo.isTalraVia();
    }

    public boolean isCurNewsFeedInfoLegal() {
        // The info counts as usable when it has a cType, or when it is a source page, a direct
        // search entry, an ebook, full web or fullscreen third page, or came from a share. A
        // missing info never counts as usable.
        NewsFeedInfo curNewsFeedInfo = getCurrentNewsFeedInfo();
        if (curNewsFeedInfo == null) {
            return false;
        }
        return !StringUtils.isEmpty(curNewsFeedInfo.getCType()) ||
                NewsFeedInfo.isSourcePage(curNewsFeedInfo.getConvPageType())
                || curNewsFeedInfo.isFromDirectSearch()
                || curNewsFeedInfo.isEbookPage()
                || curNewsFeedInfo.isFullWebPage()
                || curNewsFeedInfo.isFullscreenThirdPage()
                || curNewsFeedInfo.isFromShareToDetail();
    }
}

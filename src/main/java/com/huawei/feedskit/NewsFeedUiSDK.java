/*
 * Serves as the single entry point of a feed SDK. A Builder collects host settings, and build()
 * constructs an instance, runs init() and publishes the result as the static sInstance. init()
 * starts the data layer, reporting, downloads, comments, location and account listeners. Before
 * any build, sInstance is an instance made by the private constructor and sIsInitialized is false,
 * so display setters such as setFontSize or enableNightMode only store their value in nullable
 * fields of that instance; build() replays those values through initFieldsSetBeforeInitialize once
 * the new instance is initialized. Many other public methods forward to shared singletons such as
 * FavoriteProvider, NewsFeedPreferenceManager or RelatedQueryConfig, and several of them drop
 * calls made before initialization. The class lock on NewsFeedUiSDK.class is shared by build and
 * the synchronized settings methods, so those methods see either the old uninitialized state or
 * the fully initialized one.
 */
package com.huawei.feedskit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.huawei.browser.common.services.executor.ExecutorService;
import com.huawei.feedskit.account.AccountInfoProviderImpl;
import com.huawei.feedskit.account.AccountInitHelper;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.ad.AdsAdapter;
import com.huawei.feedskit.ad.MiniProgramAppInfoCache;
import com.huawei.feedskit.ad.PpsAdReportImp;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.api.ReserveStatusListener;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.broadcast.BroadcastHandler;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.clouddisk.NewsFeedBookmarkAddCloudSyncManager;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.api.CommentFeatureConfig;
import com.huawei.feedskit.common.base.utils.AgdDataProvider;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.common.base.utils.LogFeedBack;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.widget.SnackBarPopupDelegate;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.config.PpsReqConfig;
import com.huawei.feedskit.cover.NewsFeedCoverHandler;
import com.huawei.feedskit.data.NewsFeedDataSdk;
import com.huawei.feedskit.data.agerange.AgeRangeEffectedInfoFlowData;
import com.huawei.feedskit.data.cache.ChangedCfgListCache;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.configserver.ReqParamsPreloadManager;
import com.huawei.feedskit.data.event.FlowInitializeManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsfeedFavoriteWrapper;
import com.huawei.feedskit.data.model.WebPageFilterPolicy;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.model.novel.HwBookReaderData;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.ReportInitHelper;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.detailpage.fullscreen.FullscreenManager;
import com.huawei.feedskit.detailpage.location.LocationInfoManager;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.detailpage.report.AgReserveAppResultReport;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.autoopen.AutoOpenStateCallback;
import com.huawei.feedskit.download.autoopen.NewsFeedDownloadAutoOpenManager;
import com.huawei.feedskit.download.imp.DefaultDownloadManagerDelegateImpl;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptDelegate;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.feedskit.download.utils.DownloadRequestFactory;
import com.huawei.feedskit.download.utils.MobileDownloadUtils;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.favorite.FavoritesObserver;
import com.huawei.feedskit.favorite.FavoritesObserverManager;
import com.huawei.feedskit.feedlist.AppInstallViewLogic;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.api.NewsFeedFullCoverStateProvider;
import com.huawei.feedskit.feedlist.h5.NewsListWebViewManager;
import com.huawei.feedskit.feedlist.observer.UpdateParamsObserver;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.feedlist.widget.PersonalizedTipsManager;
import com.huawei.feedskit.follow.UserInteractionManager;
import com.huawei.feedskit.framework.permission.GeoPermissionManager;
import com.huawei.feedskit.framework.permission.PermissionStatusProvider;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.install.DefaultInstallUtils;
import com.huawei.feedskit.install.InstallManager;
import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.melnerel.InfoFlowViewUtils;
import com.huawei.feedskit.melnerel.MelneRelConfig;
import com.huawei.feedskit.network.FeedsNetWorkImpl;
import com.huawei.feedskit.network.NetworkStatusManager;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedPrivateWhitelistManager;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.novelchannel.ReaderDataManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.preload.DocumentCacheManager;
import com.huawei.feedskit.preload.IndependentWebViewPreloadManager;
import com.huawei.feedskit.preload.NewsFeedH5PreloadManager;
import com.huawei.feedskit.relatedquery.RelatedQueryConfig;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.services.FeedsServiceRegistry;
import com.huawei.feedskit.services.executor.impl.FeedsExecutorService;
import com.huawei.feedskit.share.ShareManager;
import com.huawei.feedskit.upgrade.UpgradeManager;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.AuthorityUtil;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.DragDropUtil;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.FeedInfoUtils;
import com.huawei.feedskit.utils.HeadsetManager;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.utils.LocalFontManager;
import com.huawei.feedskit.utils.NewsFeedStartTypeUtils;
import com.huawei.feedskit.utils.PpsSetModeHelper;
import com.huawei.feedskit.utils.SourceHanSerifCnTypeface;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.VideoSettingChangeCallback;
import com.huawei.feedskit.voice.data.file.ReadTextDiskWriter;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.feedskit.webview.WebPageFilterCollection;
import com.huawei.feedskit.webview.internal.fullscreen.DefaultFullScreenManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.BiFunction;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.player.logic.PlayerManager;
import com.huawei.hicloud.report.utils.EventContextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * NewsFeed SDK.
 */
public class NewsFeedUiSDK {
    /**
     * wifi mode.
     */
    public static final int WIFI_MODE = 0;

    /**
     * wifi and mobile data.
     */
    public static final int WIFI_AND_MOBILE_DATA_MODE = 1;

    /**
     * close mode.
     */
    public static final int CLOSE_MODE = 2;

    /**
     * refresh triggered by pulling down.
     */
    public static final int TRIGGER_PULL_DOWN = 1;

    /**
     * refresh triggered by loading more.
     */
    public static final int TRIGGER_LOAD_MORE = 1 << 1;

    private static final String TAG = "NewsFeedUiSDK";

    /**
     * Key under which init registers the PpsAdReportImp listener with the ad report of AdService.
     */
    private static final String PPS_AD_NEWSFEED_SOURCE = "ppsAdNewsFeedSource";

    /**
     * All bits are set, so the default mask contains both TRIGGER_PULL_DOWN (1) and
     * TRIGGER_LOAD_MORE (2); for example Integer.MAX_VALUE & TRIGGER_LOAD_MORE is 2, which is
     * non-zero.
     */
    private static final int TRIGGER_ALL = Integer.MAX_VALUE;

    /**
     * Starts as an instance made by the private constructor and is replaced in Builder.build under
     * the class lock; volatile so threads calling getNewsFeedUiSDK or the static update methods
     * read the newest reference.
     */
    @NonNull
    private static volatile NewsFeedUiSDK sInstance = new NewsFeedUiSDK();
    /**
     * Becomes true inside build only after init() returns, and nothing in this class sets it back
     * to false; setters check it to decide between buffering a value and applying it.
     */
    private static volatile boolean sIsInitialized = false;
    @Nullable
    private EmptyHwAccountListener mAccountListener;
    private Context mContext;
    /**
     * Created and registered for locale changes in init, and unregistered in onAppExit; stays null
     * on an instance that never ran init.
     */
    @Nullable
    private BroadcastHandler mBroadcastHandler;
    private int mLogLevel;
    /**
     * Passed to the data SDK and to the report setting at init; setNewsFeedServerAddress may
     * replace it afterwards.
     */
    private String mNewsFeedServerAddr = "";
    private String mServerLocation = "";
    @Nullable
    private String mGrsApplicationName;
    /**
     * Feeds ReportSetting; setBiServerAddress writes it only while it is still empty.
     */
    private String mBiServerAddr = "";
    @Nullable
    private String mGOpenUserUrl;
    /**
     * Version name and code are read from the host package in the constructor, not taken from the
     * builder; setNewsFeedServerAddress later overwrites the code with its version argument.
     */
    private String mAppVersion = "";
    private String mAppVersionCode = "";
    private String mGuestUserId = "";
    @Nullable
    private String mHwUserId;
    private boolean mFavoriteEnable;
    private int mFavoriteMaxCapacity;
    /**
     * Replaced by setOaid and by the static updateOaidAndTrackFlag, which writes to whatever
     * sInstance is current at that moment.
     */
    @Nullable
    private String mOaId;
    @Nullable
    private String mGaId;
    @Nullable
    private Boolean mHMSTrackLimitedFlag;
    @Nullable
    private Boolean mGMSTrackLimitedFlag;
    @Nullable
    private String mUpId;
    @Nullable
    private Boolean mOaIdTracking;
    @NonNull
    private String mAccountBrandId = "";
    private String mSecondaryDir = "";
    private String mStartId = "";
    private int mServiceMode;
    /**
     * initShareManager runs only if both share ids are non-null; the builder defaults them to
     * empty strings, so sharing setup is skipped only after an explicit null.
     */
    @Nullable
    private String mQQAppId;
    @Nullable
    private String mWxAppId;
    /**
     * Resolved by setAppId: the builder value, or the package name when that value is null or
     * empty.
     */
    private String mAppId = "";
    /**
     * This box and the following nullable boxes up to mCacheDetectionInterval are filled only on
     * the instance that is current while sIsInitialized is false. Null means the setter was never
     * called; build replays each non-null box onto the new instance.
     */
    @Nullable
    private Boolean mEnableNightMode;
    @Nullable
    private Float mFontSize;
    @Nullable
    private Boolean mFontSizeFollowSystem;
    @Nullable
    private Boolean mFontStyleFollowSystem;
    @Nullable
    private Boolean mEnableSmartImageLoading;
    @Nullable
    private Integer mSmartImageLoadingMode;
    @Nullable
    private Integer mPlayMode;
    /**
     * Holds only isOpen; the callback passed to switchNightMode before initialization is not kept,
     * so the replay calls switchNightMode with a null callback.
     */
    @Nullable
    private Boolean mSwitchNightMode;

    @Nullable
    private Integer mOrientationMode;
    @Nullable
    private Boolean mIncognitoMode;
    /**
     * Seconds, exactly as passed to setCacheDetectionInterval.
     */
    @Nullable
    private Long mCacheDetectionInterval;
    /**
     * Bit mask returned by getRefreshTrigger; it stays TRIGGER_ALL unless the builder sets another
     * value.
     */
    private int mRefreshTrigger = TRIGGER_ALL;
    private boolean mEnableSn = false;
    /**
     * Copied into ReportSetting through setCanPrintReportDetail during initReport.
     */
    private boolean mCanPrintEventDetailLog = false;
    @Nullable
    private VideoSettingChangeCallback videoSettingChangeCallback;
    /**
     * Kept so that onAppExit can unregister this same listener from ReserveStatusService and then
     * clear the field.
     */
    @Nullable
    private ReserveStatusListener mReserveStatusListener;
    private boolean mPermissionsRetain = false;

    /**
     * Written through sInstance by setRequestFocusInTalkBackMode, so a value set before build
     * lands on the pre-build instance and is not replayed onto the built one.
     */
    private boolean mRequestFocusInTalkBackMode;

    private boolean mEnableAutoRefreshFling = false;
    private boolean reportOnBackPressed;
    /**
     * Called by defaultPageCfgUpdate with a null argument; while unset, that method does nothing.
     */
    @Nullable
    private Consumer<Void> pageCfgUpdate;
    @Nullable
    private NewsNotificationSettingsDelegate newsNotificationSettingsDelegate;
    /**
     * While null, enableOpsEventUDID answers false.
     */
    @Nullable
    private BiFunction<String, String, Boolean> opsEventEnableUDIDSupplier;
    private boolean needDelayWebView = false;

    /**
     * Each instance, including the pre-build one, owns its own object; the constructor taking a
     * Builder initialises it with the builder's font path.
     */
    private SourceHanSerifCnTypeface sourceHanSerifCnTypeface = new SourceHanSerifCnTypeface();

    /**
     * Never null, because both constructors substitute a supplier answering FALSE when none is
     * given. init publishes refreshImmediately::get, so every later query asks this supplier at
     * call time.
     */
    @NonNull
    private final Supplier<Boolean> refreshImmediately;
    /**
     * Never null for the same reason; isRunningBackground returns its current answer, and
     * setRunningBackground does not change it.
     */
    @NonNull
    private final Supplier<Boolean> mIsRunningBackground;
    /**
     * Gates GeoLocationManager and LocationInfoManager setup in initLocationManager, and
     * GeoLocationManager setup in setLocatePermissionGranted; LocalCityManager is queried whether
     * or not it is set.
     */
    private boolean mGpsEnable;
    @Nullable
    private String mBootMark;
    @Nullable
    private String mUpdateMark;
    @Nullable
    private UpdateParamsObserver updateParamsObserver;
    /**
     * Read by isEnableImageSaveCloudDiskEntry; enableImageSaveCloudDiskEntry changes it with no
     * lock and no initialization check.
     */
    private boolean mEnableImageSaveCloudEntry;
    /**
     * When true, init hands the data SDK builder and the following four account values to
     * AccountInitHelper on a network thread.
     */
    private boolean mNeedInitAccount;
    @Nullable
    private String mAccountAppId;
    private int mChannelId;
    private int mAccountRefreshInterval;
    private int mSessionTokenEnable;

    /**
     * Public and also reachable through the getters and setters below; none of these access paths
     * takes a lock.
     */
    public boolean isSupportUseGpsInfo4Ads;

    public boolean isSupportUseGpsInfo;

    /**
     * Used only for the initial sInstance. The final suppliers must be assigned, so both answer
     * FALSE; every other field keeps its declared default, which is why the buffering boxes start
     * as null.
     */
    private NewsFeedUiSDK() {
        refreshImmediately = () -> Boolean.FALSE;
        mIsRunningBackground = () -> Boolean.FALSE;
    }

    /**
     * Copies builder values and already applies several global side effects (LogFeedBack observer,
     * web page filters, security check, related query config) before init runs. mContext is
     * assigned first because setAppId, the version lookups and initNeedDelayWebView all read it.
     */
    NewsFeedUiSDK(Builder builder) {
        mContext = builder.mContext;
        setAppId(builder.appId);
        // A null context gives empty version strings instead of an exception; build rejects a null
        // context before reaching this constructor, so the package values are normally used.
        mAppVersion = mContext != null ? PackageUtils.getMyApkVerName(mContext) : "";
        mAppVersionCode = mContext != null ? String.valueOf(PackageUtils.getMyVersionCode(mContext)) : "";
        mLogLevel = builder.mLogLevel;
        mNewsFeedServerAddr = builder.mNewsFeedServerAddr;
        mServerLocation = builder.mServerLocation;
        mGrsApplicationName = builder.mGrsApplicationName;
        mBiServerAddr = builder.mBiServerAddr;
        mGOpenUserUrl = builder.mGOpenUserUrl;
        mGuestUserId = builder.mGuestUserId;
        mFavoriteEnable = builder.mFavoriteEnable;
        mFavoriteMaxCapacity = builder.mFavoriteMaxCapacity;
        mGaId = builder.mGaid;
        mOaId = builder.mOaid;
        mHwUserId = builder.mHwUserId;
        mAccountBrandId = builder.accountBrandId;
        mHMSTrackLimitedFlag = builder.mHMSTrackLimitedFlag;
        mGMSTrackLimitedFlag = builder.mGMSTrackLimitedFlag;
        mUpId = builder.mUpId;
        mOaIdTracking = builder.mOaIdTracking;
        mSecondaryDir = builder.mSecondaryDir;
        mStartId = builder.mStartId;
        mServiceMode = builder.mServiceMode;
        mQQAppId = builder.mQQAppId;
        mWxAppId = builder.mWxAppId;
        mCanPrintEventDetailLog = builder.mPrintEventDetailLog;
        mRefreshTrigger = builder.mRefreshTrigger;
        mEnableSn = builder.mEnableSn;
        LogFeedBack.getInstance().setObserver(builder.logFeedBackObserver);
        mPermissionsRetain = builder.mPermissionsRetain;
        mEnableAutoRefreshFling = builder.mEnableAutoRefreshFling;
        mGpsEnable = builder.mGpsEnable;
        mBootMark = builder.mBootMark;
        mUpdateMark = builder.mUpdateMark;
        mEnableImageSaveCloudEntry = builder.mEnableImageSaveCloudEntry;
        mNeedInitAccount = builder.mNeedInitAccount;
        mAccountAppId = builder.mAccountAppId;
        mChannelId = builder.mChannelId;
        mAccountRefreshInterval = builder.mAccountRefreshInterval;
        mSessionTokenEnable = builder.mSessionTokenEnable;
        // A missing supplier becomes one that answers FALSE, so init can publish
        // refreshImmediately::get without a null check.
        if (builder.refreshImmediately == null) {
            refreshImmediately = () -> Boolean.FALSE;
        } else {
            refreshImmediately = builder.refreshImmediately;
        }
        // The same defaulting as above, written with Optional.
        mIsRunningBackground = Optional.ofNullable(builder.isRunningBackground)
                .orElse(() -> Boolean.FALSE);
        isSupportUseGpsInfo4Ads = builder.isSupportUseGpsInfo4Ads;
        isSupportUseGpsInfo = builder.isSupportUseGpsInfo;
        WebPageFilterCollection.loadData(builder.mWebPageFilterPolicyList);
        FeedsKitConfigManager.getInstance().setSecurityCheck(builder.mSecurityCheck);
        // These calls overwrite whatever the setQuery* methods put into RelatedQueryConfig before
        // build, because those methods write the shared config directly instead of buffering.
        RelatedQueryConfig config = RelatedQueryConfig.instance();
        config.setQueryAnalysisEnable(builder.mQueryAnalysisEnable);
        config.setQueryDisplayEnable(builder.mQueryDisplayEnable);
        config.setQueryUrl(builder.mQueryUrl);
        config.setQueryJs(builder.mQueryJs);
        config.setQueryJsSha256(builder.mQueryJsSha256);
        config.setQueryAnalysisProvider(builder.mQueryAnalysisProvider);
        // Needs mContext for the string-array resource lookup, hence its place after the context
        // is assigned.
        initNeedDelayWebView(builder.loadChannelId);
        initSourceHanSerifCnTypeface(builder.localFontSavePath);
    }

    /**
     * Never returns null: before build it returns the pre-build instance and only logs a warning,
     * and calls on that instance follow each method's uninitialized path.
     */
    @NonNull
    public static NewsFeedUiSDK getNewsFeedUiSDK() {
        if (!sIsInitialized) {
            Logger.w(TAG, "NewsFeedUiSDK has not been initialized.");
        }
        return sInstance;
    }

    /**
     * Initialization of the global application context.
     *
     * @param context application context.
     */
    public static void initApplication(Context context) {
        // Once built, this returns early without looking at the argument. Otherwise a context
        // different from the registered one (compared by reference) throws NewsFeedInitException,
        // while the first context or the same one again is registered.
        if (sIsInitialized) {
            return;
        }
        Context applicationContext = ContextUtils.getApplicationContext();
        if (applicationContext != null && applicationContext != context) {
            throw new NewsFeedInitException("Global application contexts must be set only once "
                + "and with the same context.");
        }
        Logger.i(TAG, "init Context");
        ContextUtils.initApplicationContext(context);
    }

    /**
     * Fixed literals reported to callers; getVersion repeats the version name as a separate
     * literal, so both must change together.
     */
    public static String getSdkVersionName() {
        return "15.0.9.1";
    }

    public static String getSdkVersionCode() {
        return "150009001";
    }

    public static String getSdkBuildTime() {
        return "2024-11-27 09:10:13";
    }

    /**
     * Is initialized.
     *
     * @return true if initialized.
     */
    public static boolean isInitialized() {
        return sIsInitialized;
    }

    /**
     * Returns Current Version.
     *
     * @return version.
     */
    public String getVersion() {
        return "15.0.9.1";
    }

    public boolean isRequestFocusInTalkBackMode() {
        return mRequestFocusInTalkBackMode;
    }

    public boolean isSupportUseGpsInfo() {
        return isSupportUseGpsInfo;
    }

    public boolean isSupportUseGpsInfo4Ads() {
        return isSupportUseGpsInfo4Ads;
    }

    public boolean canPrintEventDetailLog() {
        return mCanPrintEventDetailLog;
    }

    /**
     * set push channel.
     */
    public static void setPushChannel(String pushChannel) {
        // Static and unguarded, so it works before build; the channel goes both to the report
        // module and to ConfigServer.
        Logger.i(TAG, "set push channel");
        InfoFlowModuleReport.getInstance().setPushChannel(pushChannel);
        ConfigServer.setPushChannel(pushChannel);
    }

    /**
     * set push token.
     */
    public static void setPushToken(String pushToken) {
        Logger.i(TAG, "set push token");
        // Static with no initialization check; only ConfigServer receives the token.
        ConfigServer.setPushToken(pushToken);
    }

    /**
     * set start type for the open news feed page.
     *
     * @param startChannelId start type for the open news feed page.
     */
    public static void setStartId(String startChannelId) {
        // Static pass-through; it does not touch mStartId, which the builder feeds into the data
        // SDK.
        NewsFeedStartTypeUtils.setStartType(startChannelId);
    }

    /**
     * Stored in AccountUtil and ReportManager. Because initReport reads AccountUtil.getHbId, a
     * value set before build also reaches the report setting created at init.
     */
    public static void setHbid(String hbid) {
        Logger.i(TAG, "setHbid done.");
        AccountUtil.setHbId(hbid);
        ReportManager.instance().setHbid(hbid);
    }

    /**
     * Same two-target update as setHbid, for the state value, with no initialization check;
     * setHbIdHash below follows the same pattern.
     */
    public static void setHbIdState(String hbIdState) {
        Logger.i(TAG, "setHbIdState done.");
        AccountUtil.setHbIdState(hbIdState);
        ReportManager.instance().setHbIdState(hbIdState);
    }

    public static void setHbIdHash(String hbIdHash) {
        Logger.i(TAG, "setHbIdHash");
        AccountUtil.setHbIdHash(hbIdHash);
        ReportManager.instance().setHbIdHash(hbIdHash);
    }

    /**
     * set mourning day policy.
     *
     * @param scenario      scenario
     * @param refreshNumber refresh number
     */
    public static void setMourningPolicy(int scenario, int refreshNumber) {
        // Logs both values, then stores scenario and refresh number in MelneRelConfig.
        Logger.i(TAG, "setMourningPolicy: scenario=" + scenario + ", refreshNumber=" + refreshNumber);
        MelneRelConfig.getInstance().setScenario(scenario);
        MelneRelConfig.getInstance().setRefreshNumber(refreshNumber);
        // Runs after both setters, so a position recalculated later starts from the new scenario
        // and refresh number.
        InfoFlowViewUtils.resetTargetPosition();
    }

    /**
     * store news feed built from card info.
     *
     * @param url      feed url.
     * @param cardInfo card info.
     */
    public void storeFeedFromCardInfo(@Nullable String url, @Nullable FeedsCardInfo cardInfo) {
        // A null card is only logged; a null url is passed on to fromReportData unchanged.
        if (cardInfo == null) {
            Logger.i(TAG, "storeFeed but cardInfo is null");
            return;
        }

        // Converts the card into feed info and serializes it, giving the same kind of string input
        // that storeFeed receives directly.
        String feedInfo =
            GsonUtils.instance().toJson(FeedInfoUtils.convertToFeedInfoFromCardInfo(cardInfo));
        // The Optional yields the same value as cardInfo.getSourceInfo(), null included; the
        // result is serialized like the feed info.
        String sourceInfo =
            GsonUtils.instance().toJson(Optional.ofNullable(cardInfo.getSourceInfo()).orElse(null));
        // Both strings are stored before fromReportData is called for the url; a null result adds
        // nothing, otherwise the info is added to NewsFeedInfoManager under its own uuid.
        InfoFlowModuleReport.getInstance().getAndSetInfoFlowDataForReport(feedInfo, sourceInfo);
        Optional.ofNullable(InfoFlowModuleReport.getInstance().fromReportData(url))
            .ifPresent(newsFeedInfo ->
                NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid()));
    }

    /**
     * clear cached news feed data.
     * pls invoke this method in WorkThread.
     *
     * @param context context.
     */
    @WorkerThread
    public void clearData(Context context) {
        // Keeps the report cache; the two-argument form with true clears it as well.
        clearData(context, false);
    }

    /**
     * clear cached news feed data.
     * pls invoke this method in WorkThread.
     *
     * @param context context.
     * @param clearReport clear report.
     */
    @WorkerThread
    public void clearData(Context context, boolean clearReport) {
        // Must run off the main thread because of the database deletes. Unlike initApplication, it
        // checks the context even after build and throws if another context is registered, then
        // registers the given one, so it can also run before build.
        Logger.i(TAG, "clearData: " + context + ", clearReport: " + clearReport);
        Context existingContext = ContextUtils.getApplicationContext();
        if (existingContext != null && existingContext != context) {
            throw new NewsFeedInitException("Global application contexts must be set only once "
                + "and with the same context.");
        }
        ContextUtils.initApplicationContext(context);
        // clean database.
        Logger.i(TAG, "clearDatabase begin");
        // Seven tables are cleared one after another; an exception from any DAO stops the rest of
        // the method, including the cache, preload and message steps.
        NewsFeedDatabase.instance().infoFlowDao().deleteAll();
        NewsFeedDatabase.instance().infoFlowDataDao().deleteAll();
        NewsFeedDatabase.instance().blockIndexDao().deleteAll();
        NewsFeedDatabase.instance().channelDao().deleteAll();
        NewsFeedDatabase.instance().appAdDao().deleteAll();
        NewsFeedDatabase.instance().adMonitorDao().deleteAll();
        NewsFeedDatabase.instance().sourceDao().deleteAll();
        Logger.i(TAG, "clearDatabase end");
        Logger.i(TAG, "clearCacheAndFiles begin");
        // Then the changed-config cache, the self-config files and the stored channel refresh
        // times are removed.
        ChangedCfgListCache.instance().clearCacheData();
        InfoFlowSelfCfgCache.deleteInfoFlowSelfFiles();
        RefreshTimeUtils.clearChannelTime();
        Logger.i(TAG, "clearCacheAndFiles end");

        Logger.i(TAG, "clearPreloadData begin");
        DocumentCacheManager.getInstance().clear();
        Logger.i(TAG, "clearPreloadData end");

        // geoPermission
        GeoPermissionManager.getInstance().clear();

        // news webview pool
        ThreadUtils.postOnUiThread(() -> NewsListWebViewManager.getInstance().clearNewsListWebView());

        // Geo permission data and the web view pool are cleared just above; the pool work is
        // posted to the UI thread because this method runs on a worker thread, so it may finish
        // after clearData returns. Only the next step depends on clearReport; every other step
        // runs either way, including the RelatedQueryConfig reset.
        if (clearReport) {
            ReportManager.instance().clearCache();
        }

        RelatedQueryConfig.instance().reset();

        // One Bundle carries the default channel position, forced-refresh flags and the
        // isClearData marker.
        Bundle args = new Bundle();
        args.putInt("channel_position", ChannelManage.getDefaultChannelPos());
        args.putBoolean("isNeedRefresh", true);
        args.putBoolean("isNeedForceRefresh", true);
        args.putBoolean("isClearData", true);
        // The same Bundle object is sent with messages 3364 and 3374, so a receiver that modifies
        // it changes what the other receiver sees.
        NewsDispatcher.instance().send(3364, args);
        NewsDispatcher.instance().send(3374, args);

        ReadTextDiskWriter.clear();
    }

    /**
     * notify the download status of an app from the AGD service.
     */
    public void notifyAgdServiceStatus(Context context, @NonNull String packageName, @NonNull String status) {
        // Registers the given context only when none is set yet, without the mismatch check of
        // clearData and initApplication, so this works before build.
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(context);
        }
        ApkAdReportUtils.appAdDownloadFromAgdService(context, packageName, status);
    }

    /**
     * clear cache data.
     */
    public void clearCacheData() {
        // Clears only ChangedCfgListCache, leaving the database tables and files that clearData
        // removes.
        ChangedCfgListCache.instance().clearCacheData();
    }

    /**
     * Runs inside build's class lock while sIsInitialized is still false. The context is
     * registered first because later steps, such as the deferred clearData queued by
     * cleanDataForLocaleChanged, look it up through ContextUtils.
     */
    private void init() {
        Logger.i(TAG, "Build time(GMT+8): " + getSdkBuildTime());
        // sIsInitialized is still false here, so initApplication actually checks and registers
        // mContext instead of returning early.
        initApplication(mContext);
        // The same builder object is handed to AccountInitHelper further down when account init is
        // requested.
        NewsFeedDataSdk.Builder builder = new NewsFeedDataSdk.Builder().setAppId(mAppId)
                .setContext(mContext)
                .setLogLevel(mLogLevel)
                .setNewsFeedServerAddr(mNewsFeedServerAddr)
                .setServerLocation(mServerLocation)
                .setGrsApplicationName(mGrsApplicationName)
                .setAppVersion(mAppVersion)
                .setAppVersionCode(mAppVersionCode)
                .setGuestUserId(mGuestUserId)
                .setOaid(mOaId)
                .setGaid(mGaId)
                .setGMSTrackLimitedFlag(mGMSTrackLimitedFlag)
                .setHMSTrackLimitedFlag(mHMSTrackLimitedFlag)
                .setBiServerAddr(mBiServerAddr)
                .setUpId(mUpId)
                .setOaIdTracking(mOaIdTracking)
                .setStartId(mStartId)
                .setServiceMode(mServiceMode)
                .setAccountBrandId(mAccountBrandId)
                .setBootMark(mBootMark)
                .setUpdateMark(mUpdateMark)
                .setHwUserId(mHwUserId)
                .enableSn(mEnableSn);
        builder.build();
        // After the data SDK, whose first build sets its own default url.
        if (mGOpenUserUrl != null) {
            ServiceLocationManager.getInstance().setGOpenUserUrl(mGOpenUserUrl);
        }
        initFeedsRegistry();
        // Starts request-parameter preloading without waiting for it.
        ReqParamsPreloadManager.getInstance().preloadReqParamsAsync(mContext);
        // Compares the current language with the stored one; on a change, and only when isInChina
        // is false, it queues clearData on the disk executor, which finds the context registered
        // just above.
        cleanDataForLocaleChanged();
        InternalInitializer.getInstance().doInitialization(mContext);
        // Registered for ACTION_LOCALE_CHANGED only; onAppExit unregisters it.
        mBroadcastHandler = new BroadcastHandler(mContext);
        mBroadcastHandler.register(Intent.ACTION_LOCALE_CHANGED);
        initFavorite();
        initShareManager();
        initLocationManager();
        LocalCityManager.instance().queryLocation(mContext, 1);
        EventContextUtils.initApplicationContext(mContext);
        FlowInitializeManager.getInstance().registerDispatcher();

        // Network status setup and the upgrade check run on the network executor, so init does not
        // wait for them; the upgrade check receives the version code read in the constructor.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            NetworkStatusManager.init();
            UpgradeManager.getInstance().upgrade(mAppVersionCode);
        });
        // initReport reads AccountUtil values such as the hbid set by the static setters before
        // build.
        initReport();
        initRetryReport();
        // The download delegate is installed first; registering the package-removal receiver and
        // resuming unfinished tasks follow it.
        DownloadManagerWrapper.getInstance()
            .setDownLoadManager(new DefaultDownloadManagerDelegateImpl(mContext));
        DownloadManagerWrapper.getInstance().registerPackageRemoveReceiver(mContext);
        DownloadRequestFactory.setSecondaryDir(mSecondaryDir);
        DownloadManager.getInstance(mContext).resumeAbnormalUnCompleteTasks();
        DownloadAdAppHelper.getInstance().reportInfoFlowAdInstallSuccEvent();
        DownloadAdAppHelper.getInstance().reportIfAgdTaskFailed();
        // Runs before initComments, which reads SmartImageLoadingManager.isNoLoadImage for the
        // comment module.
        initSmartImageLoadingMode();
        initComments();

        AgdDataProvider.getHomeCountryFromAG(mContext, FeedsKitExecutors.instance().networkIo());

        // Each reserve status is turned into an AgReserveAppResultReport; the listener is stored
        // so onAppExit can unregister it.
        mReserveStatusListener = reserveStatus -> new AgReserveAppResultReport(reserveStatus).doReport();
        ReserveStatusService.instance().register(mReserveStatusListener, null);
        AdService.instance().getAdReport().registerReportListener(PPS_AD_NEWSFEED_SOURCE, new PpsAdReportImp());

        // The account wait is submitted to a network thread, so build does not block on it.
        if (mNeedInitAccount) {
            Logger.i(TAG, "init account in news feed");
            FeedsKitExecutors.instance().networkIo().submit(() -> {
                AccountInitHelper.waitInitHwAccount(builder, mAccountAppId, mChannelId, mAccountRefreshInterval,
                    mSessionTokenEnable, mGrsApplicationName);
            });
        }

        // Runs on every build, whether or not the account is initialised here.
        addAccountListener();

        PlayerManager.getInstance().init(mContext);
        // Publishes a method reference, so later reads call the supplier each time instead of
        // copying its current value.
        NewsFeedFullCoverStateProvider.publish(refreshImmediately::get);
    }

    private Promise<HttpResult> commentsGlobalClosed() {
        return FeedsKitExecutors.instance().networkIo()
            .promise(() -> new HttpResult(500, "globalClosedComment", null, null));
    }

    /**
     * Always stores the new language first, so the next call compares against it; the very first
     * call, with nothing stored, returns false. Example: stored en and new fr gives true; an
     * immediate second call with fr gives false.
     */
    private boolean hasLocaleLanguageChanged(String newLanguage) {
        String previousLanguage = NewsFeedPreferenceManager.getInstance().getLocaleLanguage();
        Logger.i(TAG, "hasLocaleLanguageChanged: previousLanguage = " + previousLanguage + " ,newLanguage = "
            + newLanguage);
        NewsFeedPreferenceManager.getInstance().setLocaleLanguage(newLanguage);
        if (TextUtils.isEmpty(previousLanguage)) {
            return false;
        }
        return !TextUtils.equals(previousLanguage, newLanguage);
    }

    private void initFeedsRegistry() {
        // Registers FeedsExecutorService as the ExecutorService implementation in
        // FeedsServiceRegistry.
        FeedsServiceRegistry.instance().add(ExecutorService.class, new FeedsExecutorService());
    }

    private void initShareManager() {
        // Skipped if either id is null; empty strings still pass this check.
        if (mWxAppId != null && mQQAppId != null) {
            ShareManager.getInstance().init(mContext, mWxAppId, mQQAppId, ServiceLocationManager
                .getInstance().isInChina());
        }
    }

    private void initLocationManager() {
        // Without mGpsEnable neither GeoLocationManager nor LocationInfoManager is initialised;
        // with it, GeoLocationManager starts on the network executor and LocationInfoManager on
        // the calling thread.
        if (!mGpsEnable) {
            Logger.i(TAG, "GpsEnable is false, no need initGpsLocation.");
            return;
        }
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            GeoLocationManager.instance().init(mContext);
        });
        LocationInfoManager.instance().init(mContext);
    }

    /**
     * The default channel and channels in the white list delay the web view.
     */
    private void initNeedDelayWebView(@Nullable String channelId) {
        // A null or empty id gives false, the literal default_channel gives true, and any other id
        // is true only if it appears in the feedskit_delay_native_channel_id_white_list array; an
        // id missing from that array gives false.
        if (StringUtils.isEmpty(channelId)) {
            needDelayWebView = false;
            return;
        }
        if (StringUtils.equals(channelId, "default_channel")) {
            needDelayWebView = true;
            return;
        }
        needDelayWebView = Arrays.stream(ResUtils.getStringArray(mContext,
                R.array.feedskit_delay_native_channel_id_white_list))
            .anyMatch(whiteListId -> StringUtils.equals(whiteListId, channelId));
    }

    private void initReport() {
        // Combines this instance's fields with identity values read from AccountUtil at call time;
        // called from init and again from setBiServerAddress, each time passing a fresh setting to
        // ReportInitHelper.
        ReportSetting setting = new ReportSetting().setBiServer(mBiServerAddr)
                .setEventReportServer(mNewsFeedServerAddr)
                .setAppId(mAppId)
                .setOaid(mOaId)
                .setOaIdTracking(mOaIdTracking)
                .setUpId(mUpId)
                .setGaid(mGaId)
                .setCanPrintReportDetail(mCanPrintEventDetailLog)
                .setAccountBrandId(AccountUtil.getAccountBrandId())
                .setHbid(AccountUtil.getHbId())
                .setHbIdState(AccountUtil.getHbIdState())
                .setHbIdHash(AccountUtil.getHbIdHash())
                .setHwUserId(AccountUtil.getHwUserId(false))
                .setServiceLocation(mServerLocation)
                .setInChina(ServiceLocationManager.getInstance().isInChina());
        ReportInitHelper.init(mContext, setting);
    }

    private void initRetryReport() {
        // One retry of pending ad monitor reports is queued at once on the report executor,
        // independent of the message listener below.
        FeedsKitExecutors.instance().report().submit(AdMonitor::retryReport);
        // retry the ad monitor reports when the network message arrives and the network is connected
        NewsDispatcher.instance().register(3001, (msgId, obj) -> {
            if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
                return;
            }
            AdMonitor.retryReport();
        });
    }

    private void initSmartImageLoadingMode() {
        // Each init writes mode 2 or 0, replacing any stored mode, so a mode set before build
        // survives only through initFieldsSetBeforeInitialize, which runs after init. The legacy
        // no-image flag is cleared once migrated, so later inits write 0.
        Logger.i(TAG, "initSmartImageLoadingMode");
        // the old no image status is moved to smart image loading mode 2
        if (NewsFeedPreferenceManager.getInstance().getNoImageStatus()) {
            NewsFeedPreferenceManager.getInstance().setSmartImageLoadingMode(2);
            NewsFeedPreferenceManager.getInstance().setNoImageStatus(false);
        } else {
            NewsFeedPreferenceManager.getInstance().setSmartImageLoadingMode(0);
        }
        // The web view pool loads images automatically unless the resulting mode means no image
        // loading.
        NewsListWebViewManager.getInstance()
            .setLoadsImagesAutomatically(!SmartImageLoadingManager.instance().isNoLoadImage());
    }

    private void initFavorite() {
        // Uses the builder's enable flag and capacity, 5000 unless the builder changed it.
        FavoriteUtils.initFavorite(mFavoriteEnable, mFavoriteMaxCapacity);
    }

    /**
     * init favorite data.
     *
     * @param favoriteEnable Enable favorite data or not.
     */
    public void initFavoriteProvider(boolean favoriteEnable) {
        // Needs a registered application context and otherwise only logs; it passes capacity 0
        // instead of the builder's value.
        if (ContextUtils.getApplicationContext() == null) {
            Logger.e(TAG, "initFavoriteProvider ApplicationContext is null!");
            return;
        }
        FavoriteProvider.getInstance().initFavorite();
        FavoriteUtils.initFavorite(favoriteEnable, 0);
    }

    private void initComments() {
        // Every provider and callback is set before Comments.init, and updateUserStatus uses the
        // user id that AccountUtil holds at init time.
        Comments.instance().setCommentsNetwork(new FeedsNetWorkImpl(null));
        Comments.instance()
            .setCommentsFeedsDetailPage(DefaultNewsFeedDetailActivity::startDefaultNewsFeedDetailActivity);
        Comments.instance().setCommentFeatureConfig(new NewsFeedCommentFeatureConfig());
        Comments.instance()
            .updateUserStatus(mContext, AccountUtil.getHwUserId(true));
        Comments.instance().setSmartImageLoad(SmartImageLoadingManager.instance().isNoLoadImage());
        Comments.instance().setCommentAdCallback(new NewsFeedCommentAdCallback());
        Comments.instance().setNightModeProvider(NightModeManager::isNightMode);
        Comments.instance()
            .setAdTrackFlagProvider(() -> PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        Comments.instance().setAccountInfoProvider(new AccountInfoProviderImpl());
        Comments.instance().init(mContext);
    }

    private void addAccountListener() {
        // Synchronized on this instance, not on the class lock; idempotent per instance, so an
        // instance from a later build registers its own listener.
        synchronized (this) {
            if (mAccountListener != null) {
                Logger.w(TAG, "account listener already added");
                return;
            }
            mAccountListener = new EmptyHwAccountListener() {
                // onAccountChanged builds user info holding only the new id. With a non-null id,
                // notifyFetchServerDataFlow sees no name and no avatar and sends 3296; with a null
                // id neither 3296 nor the sign-out message 3297 is sent, because userInfo itself
                // is not null.
                @Override
                public void onAccountChanged(@NonNull String preUserId, @Nullable String newUserId) {
                    HwAccountUserInfo userInfo = new HwAccountUserInfo();
                    userInfo.setUserId(newUserId);
                    notifyAccountInfoUpdated(userInfo);
                }

                @Override
                public void onLoginFailed(int errCode) {
                    Logger.i(TAG, "onLoginFailed: " + errCode);
                    // The age range falls back to -1 only when no account is still logged in.
                    if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                        updateUserAgeRange("-1");
                    }
                }

                @Override
                public void onLoginSuccess(HwAccountUserInfo hwAccountUserInfo) {
                    notifyAccountInfoUpdated(hwAccountUserInfo);
                    updateUserAgeRange(hwAccountUserInfo.getAgeRange());
                }

                @Override
                public void onLogout() {
                    // Passing null clears the stored user id and triggers the sign-out message;
                    // the age range is then reset to -1.
                    notifyAccountInfoUpdated(null);
                    updateUserAgeRange("-1");
                }

                @Override
                public void onUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {
                    notifyAccountInfoUpdated(userInfo);
                    updateUserAgeRange(userInfo.getAgeRange());
                }
            };
            HwAccountManager.getInstance().addListener(mAccountListener);
            // An account that is already logged in when the listener is added sets the age range
            // here, without waiting for a callback.
            HwAccountUserInfo userInfo = HwAccountManager.getInstance().getAccountUserInfo();
            if (userInfo != null) {
                updateUserAgeRange(userInfo.getAgeRange());
            }
        }
    }

    /**
     * Only warns when uninitialised and still runs every step. The user id is stored first, then
     * the data-flow fetch, the sign-out message and the comment module follow in that order.
     */
    private void notifyAccountInfoUpdated(@Nullable HwAccountUserInfo userInfo) {
        if (!sIsInitialized) {
            Logger.w(TAG, "notifyHwAccountChanged: SDK Is Not Initialized");
        }
        notifyUserIdUpdate(userInfo);
        notifyFetchServerDataFlow(userInfo);
        notifyAccountSignOut(userInfo);
        notifyComments(userInfo);
    }

    private void notifyAccountSignOut(@Nullable HwAccountUserInfo userInfo) {
        if (userInfo == null) {
            NewsDispatcher.instance().send(3297, null);
        }
    }

    /**
     * Sends 3296 only for info with a user id but neither name nor avatar, as onAccountChanged
     * builds it; info carrying a name or an avatar does not trigger it.
     */
    private void notifyFetchServerDataFlow(@Nullable HwAccountUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.getUserId();
        String userName = userInfo.getUserName();
        String avatarUrl = userInfo.getAvatarUrl();
        if (userId != null && userName == null && avatarUrl == null) {
            NewsDispatcher.instance().send(3296, null);
        }
    }

    private void notifyUserIdUpdate(@Nullable HwAccountUserInfo userInfo) {
        // A null info stores a null user id.
        String userId = userInfo == null ? null : userInfo.getUserId();
        AccountUtil.setHwUserId(userId, true);
    }

    private void notifyComments(@Nullable HwAccountUserInfo userInfo) {
        Comments.instance().notifyAccountInfoUpdated(userInfo, mContext);
    }

    /**
     * Null or empty ranges are ignored and an unchanged range does nothing; a different range is
     * saved and AgeRangeEffectedInfoFlowData receives old and new. Example: stored 2 and new -1
     * saves -1 and updates the data; a second -1 does nothing.
     */
    private void updateUserAgeRange(@Nullable String newAgeRange) {
        if (TextUtils.isEmpty(newAgeRange)) {
            Logger.i(TAG, "ageRange is null, directly return");
            return;
        }
        String oldAgeRange = NewsFeedPreferenceManager.getInstance().getCurrentAgeRange();
        Logger.i(TAG, "oldAgeRange: " + oldAgeRange + "newAgeRange: " + newAgeRange);
        if (!StringUtils.equals(oldAgeRange, newAgeRange)) {
            NewsFeedPreferenceManager.getInstance().setCurrentAgeRange(newAgeRange);
            AgeRangeEffectedInfoFlowData.updateData(oldAgeRange, newAgeRange);
        }
    }

    /**
     * apply the settings stored on the previous instance before initialization.
     */
    private void initFieldsSetBeforeInitialize(NewsFeedUiSDK oldInstance) {
        // Runs after sIsInitialized became true, so each setter takes its applying path.
        // enableNightMode runs before switchNightMode because it resets the switch flag and
        // switchNightMode acts only when night mode is enabled; enableSmartImageLoadingMode runs
        // before setSmartImageLoadingMode so an explicit mode wins. On a later build the old
        // instance's boxes are null, since setters fill them only while uninitialised, so nothing
        // is replayed.
        Logger.i(TAG, "initFieldsSetBeforeInitialize");
        if (oldInstance.mFontSize != null) {
            setFontSize(SafeUnbox.unbox(oldInstance.mFontSize));
        }
        if (oldInstance.mFontSizeFollowSystem != null) {
            setFontSizeFollowSystem(oldInstance.mFontSizeFollowSystem);
        }
        if (oldInstance.mFontStyleFollowSystem != null) {
            setFontStyleFollowSystem(oldInstance.mFontStyleFollowSystem);
        }
        if (oldInstance.mEnableNightMode != null) {
            enableNightMode(SafeUnbox.unbox(oldInstance.mEnableNightMode));
        }
        if (oldInstance.mEnableSmartImageLoading != null) {
            enableSmartImageLoadingMode(SafeUnbox.unbox(oldInstance.mEnableSmartImageLoading));
        }
        if (oldInstance.mSmartImageLoadingMode != null) {
            setSmartImageLoadingMode(SafeUnbox.unbox(oldInstance.mSmartImageLoadingMode));
        }
        if (oldInstance.mPlayMode != null) {
            setVideoPlayMode(SafeUnbox.unbox(oldInstance.mPlayMode));
        }
        if (oldInstance.mSwitchNightMode != null) {
            switchNightMode(SafeUnbox.unbox(oldInstance.mSwitchNightMode), null);
        }
        if (oldInstance.mIncognitoMode != null) {
            setIncognitoMode(SafeUnbox.unbox(oldInstance.mIncognitoMode));
        }

        // Uses this instance's share ids and repeats the setup that initShareManager already did
        // in init.
        if (mWxAppId != null && mQQAppId != null) {
            ShareManager.getInstance().init(mContext, mWxAppId, mQQAppId, ServiceLocationManager
                .getInstance().isInChina());
        }
        Integer orientationMode = oldInstance.mOrientationMode;
        if (orientationMode != null) {
            setOrientationMode(orientationMode);
        }
        if (oldInstance.mCacheDetectionInterval != null) {
            setCacheDetectionInterval(SafeUnbox.unbox(oldInstance.mCacheDetectionInterval));
        }
    }

    /**
     * set app id, the package name is used when it is empty.
     *
     * @param appId appId.
     */
    private void setAppId(@Nullable String appId) {
        // Both null and empty fall back to the package name, or to an empty string when there is
        // no context.
        if (appId == null || StringUtils.isEmpty(appId)) {
            mAppId = mContext != null ? mContext.getPackageName() : "";
            return;
        }
        mAppId = appId;
    }

    /**
     * set newsfeed webview font size callback.
     */
    public static void setFontSizeCallback(NewsFeedDetailCallback.FontSizeCallback fontSizeCallback) {
        // Static and unguarded; the callback goes straight to NewsFeedDetailCallback.
        NewsFeedDetailCallback.setFontSizeCallback(fontSizeCallback);
    }

    /**
     * whether auto refresh fling is enabled.
     *
     * @return true if auto refresh fling is enabled.
     */
    public boolean isEnableAutoRefreshFling() {
        return mEnableAutoRefreshFling;
    }

    /**
     * initSourceHanSerifCnTypeface.
     */
    private void initSourceHanSerifCnTypeface(@NonNull String localFontSavePath) {
        // The path may be the builder's empty default.
        sourceHanSerifCnTypeface.init(localFontSavePath);
    }

    /**
     * get secondary dir.
     */
    public String getSecondaryDir() {
        return mSecondaryDir;
    }

    /**
     * get source hanSerif CnTypeface.
     */
    public SourceHanSerifCnTypeface getSourceHanSerifCnTypeface() {
        return sourceHanSerifCnTypeface;
    }

    /**
     * add favorite items.
     *
     * @param list                 items to add
     * @param replaceIfUrlIsExists replace existing items if true
     */
    @WorkerThread
    public void addFavorites(List<NewsfeedFavorite> list, boolean replaceIfUrlIsExists) {
        // true uses addOrReplace, the same call updateFavorites makes when its flag is set; false
        // only calls add.
        if (replaceIfUrlIsExists) {
            FavoriteProvider.getInstance().addOrReplace(list);
        } else {
            FavoriteProvider.getInstance().add(list);
        }
    }

    /**
     * update favorite items.
     *
     * @param list                  items to add or update
     * @param addifUrlIsNotExist    add missing items if true
     */
    @WorkerThread
    public void updateFavorites(List<NewsfeedFavorite> list, boolean addifUrlIsNotExist) {
        // With the flag set this does the same as addFavorites(list, true); otherwise
        // FavoriteProvider.update is used.
        if (addifUrlIsNotExist) {
            FavoriteProvider.getInstance().addOrReplace(list);
        } else {
            FavoriteProvider.getInstance().update(list);
        }
    }

    /**
     * add favorite item.
     *
     * @param title title
     * @param url   url
     * @param extra extra
     */
    @Nullable
    @WorkerThread
    public NewsfeedFavorite addFavorite(String title, String url, String extra) {
        return FavoriteProvider.getInstance().addNewsfeedFav(title, url, extra);
    }

    /**
     * add favorite item for clone.
     *
     * @param title title
     * @param url   url
     * @param extra extra
     */
    @Nullable
    @WorkerThread
    public NewsfeedFavoriteWrapper addFavoriteForClone(String title, String url,
        String extra) {
        return FavoriteProvider.getInstance().addNewsfeedFavForClone(title, url, extra);
    }

    /**
     * delete favorite items.
     *
     * @param list                               items to delete
     * @param autoUpdateItemsOrderAndParentGuid true will rebuild the chain of the neighbor items
     * @return result of the provider.
     */
    @WorkerThread
    public int deleteFavorites(List<NewsfeedFavorite> list, boolean autoUpdateItemsOrderAndParentGuid) {
        // Each branch calls a different provider method; the int result is returned unchanged.
        if (autoUpdateItemsOrderAndParentGuid) {
            return FavoriteProvider.getInstance().deleteNewsfeedAndRebuildChain(list);
        } else {
            return FavoriteProvider.getInstance().deleteNewsfeeds(list);
        }
    }

    /**
     * delete favorite items.
     *
     * @param luids                              luids to delete
     * @param autoUpdateItemsOrderAndParentGuid true will rebuild the chain of the neighbor items
     * @return result of the provider.
     */
    @WorkerThread
    public int deleteFavoritesByLuid(List<String> luids, boolean autoUpdateItemsOrderAndParentGuid) {
        // Luid variant of deleteFavorites, branching on the same rebuild flag.
        if (autoUpdateItemsOrderAndParentGuid) {
            return FavoriteProvider.getInstance().deleteNewsfeedByLuidAndRebuidChain(luids);
        } else {
            return FavoriteProvider.getInstance().deleteNewsfeedsByLuid(luids);
        }
    }

    /**
     * add favorite observer.
     *
     * @param observer observer, Data changed notification.
     */
    public void addFavoritesObserver(FavoritesObserver observer) {
        FavoritesObserverManager.getInstance().addObserver(observer);
    }

    /**
     * remove news feed favoritesObserver.
     *
     * @param observer favorite observer.
     */
    public void removeFavoritesObserver(FavoritesObserver observer) {
        FavoritesObserverManager.getInstance().removeObserver(observer);
    }

    /**
     * delete or clear favorite sync data.
     *
     * @param isDeleteSyncData is delete all favorites with sync data or not.
     * @return result of the provider.
     */
    @WorkerThread
    public int deleteOrClearFavoritesSyncData(boolean isDeleteSyncData) {
        int ret;
        // true calls deleteSyncData and false calls clearGuidAndKeepSyncData; the provider's int
        // is returned unchanged.
        if (isDeleteSyncData) {
            ret = FavoriteProvider.getInstance().deleteSyncData();
        } else {
            ret = FavoriteProvider.getInstance().clearGuidAndKeepSyncData();
        }
        return ret;
    }

    /**
     * get all favorite items.
     *
     * @return all favorite items.
     */
    @WorkerThread
    public List<NewsfeedFavorite> getAllFavoriteItems() {
        return FavoriteProvider.getInstance().getAllFavoriteItems();
    }

    /**
     * get all favorites count.
     *
     * @return all favorites count.
     */
    @WorkerThread
    public int getAllFavoritesCount() {
        return FavoriteProvider.getInstance().getAllFavoritesCount();
    }

    /**
     * get Cursor of favorites from db.
     *
     * @return favorites Cursor, may be null
     */
    @WorkerThread
    @Nullable
    public Cursor getFavoritesCursor() {
        return FavoriteProvider.getInstance().getFavoritesCursor();
    }

    /**
     * Get the fav item by guid or luid.
     *
     * @param uniqueId uniqueId
     * @param isGuid   whether uniqueId param is a guid, then query by guid if true, otherwise local
     *                 unique id
     * @return return favorite if found, otherwise return null
     */
    @WorkerThread
    @Nullable
    public NewsfeedFavorite getFavoriteItemByUniqueId(String uniqueId, boolean isGuid) {
        // isGuid picks the lookup; a luid lookup is used whenever it is false.
        if (isGuid) {
            return FavoriteProvider.getInstance().getByGuid(uniqueId);
        }
        return FavoriteProvider.getInstance().getByLuid(uniqueId);
    }

    /**
     * get newsfeed favorite item by url.
     *
     * @param url url
     * @return NewsfeedFavorite, null if not found
     */
    @Nullable
    @WorkerThread
    public NewsfeedFavorite getFavoriteItemByUrl(String url) {
        return FavoriteProvider.getInstance().getItemByUrl(url);
    }

    /**
     * move fav in same folder.
     *
     * @param luid       luid of the fav to move
     * @param index      the position where will move to
     * @param isDownward whether it moves downward
     */
    @WorkerThread
    public void moveFavoriteInSameFolder(String luid, final int index, boolean isDownward) {
        FavoriteProvider.getInstance().moveNewsfeedInSameFolder(luid, index, isDownward);
    }

    /**
     * set Update Params Observer.
     *
     * @param updateParamsObserver UpdateParamsObserver
     */
    public void setUpdateParamsObserver(UpdateParamsObserver updateParamsObserver) {
        this.updateParamsObserver = updateParamsObserver;
    }

    /**
     * get Update Params Observer.
     *
     * @return UpdateParamsObserver
     */
    @Nullable
    public UpdateParamsObserver getUpdateParamsObserver() {
        return updateParamsObserver;
    }

    /**
     * set Guest UserId.
     *
     * @param userId guest user id.
     */
    public void setGuestUserId(String userId) {
        // Ignored before initialization. An empty id makes AccountUtil generate a guest id and
        // marks it with 0, while a given id is stored and marked with 1; the generated id is not
        // returned to the caller.
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            if (StringUtils.isEmpty(userId)) {
                Logger.i(TAG, "guestUserId is null");
                userId = AccountUtil.generateGuestId();
                AccountUtil.setGuestUserName(userId);
                AccountUtil.updateGuestIdParam(0);
                return;
            }
            AccountUtil.setGuestUserName(userId);
            AccountUtil.updateGuestIdParam(1);
        }
    }

    /**
     * set preset web view white list.
     */
    public void setPresetWhiteList(List<String> presetWhiteList) {
        // The whitelists go straight to their managers with no initialization check.
        NewsFeedV2WhitelistManager.getInstance().setPresetWhiteList(presetWhiteList);
    }

    /**
     * set preset hwbr white list.
     */
    public void setHwbrPresetWhiteList(@Nullable Map<String, String> presetWhiteList) {
        NewsFeedV2WhitelistManager.getInstance().setHwbrPresetWhiteList(presetWhiteList);
    }

    /**
     * set private news feed preset web view white list.
     *
     * @param presetWhiteList preset webview white list
     */
    public void setPrivatePresetWhiteList(List<String> presetWhiteList) {
        NewsFeedPrivateWhitelistManager.getInstance().setPresetWhiteList(presetWhiteList);
    }

    /**
     * Set autoRefresh flag.
     *
     * @param isEnable whether auto refresh is enabled
     */
    public void setIsEnableAutoRefresh(boolean isEnable) {
        Logger.i(TAG, "setIsEnableAutoRefresh " + isEnable);
        AutoRefreshSettingUtil.setIsEnableAutoRefresh(isEnable);
    }

    /**
     * set disable personalize feature flag.
     *
     * @param disablePersonalize disablePersonalize
     */
    public void disablePersonalizedFlag(boolean disablePersonalize) {
        // Dropped, not buffered, before initialization. The flag reaches preferences, reporting,
        // AccountUtil and the tips manager inside the class lock.
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }

            NewsFeedPreferenceManager.getInstance().setDisablePersonalRecommend(disablePersonalize);
            ReportManager.instance().setDisablePersonalizedContent(disablePersonalize);
            AccountUtil.setDisablePersonalized(disablePersonalize);
            PersonalizedTipsManager.getInstance().onPersonalizedSwitchChanged(disablePersonalize);
        }
    }

    /**
     * set oversea ad personalization flag.
     *
     * @param enable enable
     */
    public void disableAdPersonalizationFlag(boolean enable) {
        // The argument is stored unchanged as the oversea ad personalization value; before
        // initialization the call is dropped, like the other ad flag setters below.
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setOverseaAdPersonalization(enable);
        }
    }

    /**
     * set Huawei ad personalization flag.
     *
     * @param enable true represents enable, false represents disable
     */
    public void enableHuaweiAdFlag(boolean enable) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setHuaweiAdPersonalization(enable);
        }
    }

    /**
     * set domestic ad personalization flag.
     *
     * @param enable true represents enable, false represents disable
     */
    public void enableDomesticAdPersonalizationFlag(boolean enable) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setDomesticAdPersonalization(enable);
        }
    }

    /**
     * set third-party ad personalization flag.
     *
     * @param enable true represents enable, false represents disable
     */
    public void enableThirdPartyAdFlag(boolean enable) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setThirdPartyAdPersonalization(enable);
        }
    }

    /**
     * set personalized search suggestion ad flag.
     *
     * @param enable true represents enable, false represents disable
     */
    public void enablePersonalizedSearchSuggestionAdFlag(boolean enable) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setPersonalizedSearchSuggestionAd(enable);
        }
    }

    /**
     * Reset the oversea ad personalization setting.
     */
    public void resetDisableAdPersonalizationFlag() {
        // Clears the stored oversea value instead of writing false; dropped before initialization.
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().clearOverseaAdPersonalization();
        }
    }

    /**
     * The consent mode and the two consent strings below are also dropped before initialization.
     */
    public void setAdConsentMode(int adConsentMode) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setAdConsentMode(adConsentMode);
        }
    }

    public void setAdConsentTcfString(String tcfString) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setAdConsentTcfString(tcfString);
        }
    }

    public void setAdConsentHwacString(String hwacString) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            NewsFeedPreferenceManager.getInstance().setAdConsentHwacString(hwacString);
        }
    }

    /**
     * Updating gaid and traking flag.
     *
     * @param gaid   gaid
     * @param isLATFlag false，allowed，true，prevent
     */
    public static void updateGaidAndTrackFlag(String gaid, boolean isLATFlag) {
        // Static with no initialization check. The LAT flag is stored as the GMS limited flag,
        // while the header helper receives its inverse: isLATFlag true sends track flag false.
        // Unlike the oaid variant, no instance field is updated.
        Logger.i(TAG, "updateGaidAndTrackFlag: " + isLATFlag);
        BasicConfigServer.setGaid(gaid);
        BasicConfigServer.setGMSTrackLimitedFlag(isLATFlag);
        UrlHeadersBuildHelper.getInstance().setGaidTrackFlag(!isLATFlag);
    }

    /**
     * Updating oaid and traking flag.
     *
     * @param oaid   oaid
     * @param isLATFlag false，allowed，true，prevent
     */
    public static void updateOaidAndTrackFlag(String oaid, boolean isLATFlag) {
        Logger.i(TAG, "updateOaidAndTrackFlag: " + isLATFlag);
        BasicConfigServer.setOaid(oaid);
        BasicConfigServer.setHMSTrackLimitedFlag(isLATFlag);
        // Writes the current sInstance; before build that is the pre-build instance, which build
        // replaces with one holding the builder's oaid.
        sInstance.setOaid(oaid);
        UrlHeadersBuildHelper.getInstance().setOaidTrackFlag(!isLATFlag);
        UrlHeadersBuildHelper.getInstance().setOaid(oaid);
    }

    /**
     * set account brand id.
     */
    public static synchronized void setAccountBrandId(String accountBrandId) {
        // static synchronized locks NewsFeedUiSDK.class, the same monitor the instance setters
        // use. Null or empty ids are ignored.
        if (TextUtils.isEmpty(accountBrandId)) {
            Logger.w(TAG, "accountBrandId is empty or null");
            return;
        }
        AccountUtil.setAccountBrandId(accountBrandId);
        ReportManager.instance().setAccountBrandId(accountBrandId);
        Logger.i(TAG, "NewsFeedUiSDK accountBrandId: " + accountBrandId);
    }

    /**
     * set GOpen user url.
     */
    public void setGOpenUserUrl(@NonNull String gOpenUserUrl) {
        // No initialization check; writes straight to ServiceLocationManager, as init does for the
        // builder's url.
        Logger.i(TAG, "setGOpenUserUrl");
        ServiceLocationManager.getInstance().setGOpenUserUrl(gOpenUserUrl);
    }

    /**
     * set bi server address, only once.
     *
     * @param url biServerUrl.
     */
    public void setBiServerAddress(@NonNull String url) {
        // Works only after initialization and only while mBiServerAddr is empty: the first call
        // stores the url and rebuilds the report setting through initReport, later calls just log.
        Logger.i(TAG, "setBiServerAddress");
        if (!sIsInitialized) {
            Logger.w(TAG, "setBiServerAddress: SDK Is Not Initialized");
            return;
        }
        if (!StringUtils.isEmpty(mBiServerAddr)) {
            Logger.w(TAG, "Bi server address already been set");
            return;
        }
        mBiServerAddr = url;
        initReport();
    }

    /**
     * setNewsFeedServerAddress.
     *
     * @param url server address url.
     * @param version app version code.
     */
    public void setNewsFeedServerAddress(@NonNull String url, String version) {
        // Unlike the bi address, an existing address may be replaced; the method only logs when
        // the value differs. The version string replaces mAppVersionCode and is passed to
        // UpgradeManager.
        Logger.i(TAG, "setNewsFeedServerAddress");
        if (!sIsInitialized) {
            Logger.w(TAG, "setNewsFeedServerAddress: SDK Is Not Initialized");
            return;
        }

        if (!StringUtils.equal(mNewsFeedServerAddr, url)) {
            Logger.w(TAG, "Server address will be overwritten.");
        }

        mNewsFeedServerAddr = url;
        mAppVersionCode = version;
        GrsClientManager.getInstance().setNewsFeedServerAddress(url);
        UpgradeManager.getInstance().notifyIfVersionUpgraded(version);
    }

    /**
     * called when the location permission is granted.
     */
    public void setLocatePermissionGranted() {
        // Only the initialization check holds the lock; the location work runs outside it.
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "setLocatePermissionGranted :　not initialized. ");
                return;
            }
        }

        // geolocation
        if (mGpsEnable) {
            FeedsKitExecutors.instance().networkIo().submit(
                () -> GeoLocationManager.instance().init(mContext));
        }
        LocalCityManager.instance().queryLocation(mContext, 1);
    }

    /**
     * request focus when talk back mode.
     */
    public void setRequestFocusInTalkBackMode(boolean request) {
        Logger.i(TAG, "request:" + request);
        // Writes sInstance rather than this; a value set before build lands on the pre-build
        // instance and is not replayed.
        sInstance.mRequestFocusInTalkBackMode = request;
    }

    /**
     * report monitor information.
     *
     * @param type      message type
     * @param msg       message extra information
     * @param monitorList list of monitor urls
     */
    public void reportMonitor(@NonNull String type, @NonNull String msg, @Nullable List<Monitor> monitorList) {
        // Empty strings fill the first three macro fields and the current time in milliseconds the
        // last; the final two report arguments are fixed.
        MonitorReportMacroData macroData = new MonitorReportMacroData("",
            "",
            "",
            System.currentTimeMillis());
        MonitorReportManager.report(type, msg, monitorList, macroData, null, false);
    }

    /**
     * Set DailyNewsLocation Permission.
     */
    public void setDailyNewsLocationPermission(int isOpen) {
        // This and the following permission methods forward to PermissionStatusProvider with no
        // initialization check.
        PermissionStatusProvider.getInstance().setDailyNewsLocationPermission(isOpen);
    }

    /**
     * Set LocalChannel geo Permission.
     */
    public void setLocalChannelGeoPermission(int isOpen) {
        PermissionStatusProvider.getInstance().setLocalChannelGeoPermission(isOpen);
    }

    /**
     * clear DailyNewsLocation Permission.
     */
    public void clearDailyNewsLocationPermission() {
        PermissionStatusProvider.getInstance().clearDailyNewsLocationPermission();
    }

    /**
     * clear LocalChannel geo Permission.
     */
    public void clearLocalChannelGeoPermission() {
        PermissionStatusProvider.getInstance().clearLocalChannelGeoPermission();
    }

    /**
     * get the Permission of DailyNewsLocation.
     *
     * @return the Permission of DailyNewsLocation.
     */
    public int getDailyNewsLocationPermission() {
        return PermissionStatusProvider.getInstance().getDailyNewsLocationPermission();
    }

    /**
     * get the geo Permission of the LocalChannel.
     *
     * @return the geo Permission of the LocalChannel.
     */
    public int getLocalChannelGeoPermission() {
        return PermissionStatusProvider.getInstance().getLocalChannelGeoPermission();
    }

    /**
     * get isDailyNewsLocationPermissionGranted.
     *
     * @return whether the DailyNewsLocation permission is granted.
     */
    public boolean isDailyNewsLocationPermissionGranted() {
        return PermissionStatusProvider.getInstance().isDailyNewsLocationPermissionGranted();
    }

    /**
     * enable open cloud disk entry for image menu.
     *
     * @param enable true enable, false disable.
     */
    public void enableImageSaveCloudDiskEntry(boolean enable) {
        // No lock or initialization check; a value set before build is lost, because build creates
        // a new instance from the builder's value.
        this.mEnableImageSaveCloudEntry = enable;
    }

    /**
     * is enable open cloud disk entry for image menu.
     *
     * @return enable or disable.
     */
    public boolean isEnableImageSaveCloudDiskEntry() {
        return mEnableImageSaveCloudEntry;
    }

    /**
     * enable or disable night mode.
     */
    public void enableNightMode(boolean enable) {
        // Before initialization only the flag is buffered. Afterwards the enable flag is saved
        // inside a StrictModeContext opened with allowDiskReads and closed by try-with-resources,
        // and the switch state is reset to false whether enabling or disabling.
        Logger.i(TAG, "enableNightMode: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            Logger.i(TAG, "enableNightMode: SDK toEnable:" + enable);
            if (!isInitialized()) {
                sInstance.mEnableNightMode = enable;
                return;
            }
            try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
                NewsFeedPreferenceManager.getInstance().setEnableNightMode(enable);
            }
            NewsFeedPreferenceManager.getInstance().setSwitchNightMode(false);
        }
    }

    /**
     * enable or disable smart image loading mode.
     */
    public void enableSmartImageLoadingMode(boolean enable) {
        // true maps to mode 2 and false to mode 0; unlike setSmartImageLoadingMode, Comments is
        // not told about the change.
        Logger.i(TAG, "enableSmartImageLoadingMode: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                sInstance.mEnableSmartImageLoading = enable;
                return;
            }
            NewsFeedPreferenceManager.getInstance().setSmartImageLoadingMode(enable ? 2 : 0);
            NewsListWebViewManager.getInstance()
                    .setLoadsImagesAutomatically(!SmartImageLoadingManager.instance().isNoLoadImage());

        }
    }

    /**
     * Buffered before initialization. Afterwards the mode is saved first, because Comments and the
     * web view pool then read isNoLoadImage.
     */
    public void setSmartImageLoadingMode(int smartImageLoadingMode) {
        Logger.i(TAG, "setSmartImageLoadingMode: SDK mISInitialized: " + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mSmartImageLoadingMode = smartImageLoadingMode;
                return;
            }
            NewsFeedPreferenceManager.getInstance().setSmartImageLoadingMode(smartImageLoadingMode);
            Comments.instance().setSmartImageLoad(SmartImageLoadingManager.instance().isNoLoadImage());
            NewsListWebViewManager.getInstance()
                .setLoadsImagesAutomatically(!SmartImageLoadingManager.instance().isNoLoadImage());
        }
    }

    public int getRefreshTrigger() {
        return mRefreshTrigger;
    }

    /**
     * set video play mode.
     *
     * @param mode mode.
     */
    public void setVideoPlayMode(int mode) {
        // Buffered before initialization; afterwards the mode goes to both
        // VideoAutoPlayNetworkSetting and PpsSetModeHelper.
        Logger.i(TAG, "setVideoPlayMode: " + mode + ", SDK mIsInitialized: " + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mPlayMode = mode;
                return;
            }
            VideoAutoPlayNetworkSetting.getInstance().setAutoPlayNetworkMode(mode);
            PpsSetModeHelper.setVideoAutoPlayNetMode(mode);
        }
    }

    /**
     * reset night mode, smart image loading, video play mode and font size.
     */
    public void resetSettings() {
        // Each call follows its own path, so before build these defaults are buffered and replayed
        // like any host-set value.
        Logger.i(TAG, "resetSettings");
        enableNightMode(false);
        enableSmartImageLoadingMode(false);
        setVideoPlayMode(0);
        setFontSize(1.0F);
    }

    /**
     * set cache Detection Interval.
     *
     * @param interval interval in seconds.
     */
    public void setCacheDetectionInterval(long interval) {
        // Buffered in seconds before initialization. Afterwards the lock is released before the
        // preference write, and the cache receives milliseconds on the disk executor: 300 seconds
        // becomes 300000.
        Logger.i(TAG, "setCacheDetectionInterval: interval: " + interval + ", SDK mIsInitialized: "
                + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mCacheDetectionInterval = interval;
                return;
            }
        }

        NewsFeedPreferenceManager.getInstance().setCacheDetectionInterval(interval);
        FeedsKitExecutors.instance().diskIo().submit(() -> {
            ChangedCfgListCache.instance().setRefreshInterval(TimeUnit.SECONDS.toMillis(interval));
        });
    }

    /**
     * clean data when system language change.
     */
    public void cleanDataForLocaleChanged() {
        // Public and also run by init. While isInChina is true the method returns before
        // hasLocaleLanguageChanged, so no language is recorded in that case.
        Logger.d(TAG, "cleanDataForLocaleChanged");
        if (ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "cleanDataForLocaleChanged: isInChina.");
            return;
        }
        String newLanguage = Locale.getDefault().getLanguage();
        if (!hasLocaleLanguageChanged(newLanguage)) {
            Logger.i(TAG, "cleanDataForLocaleChanged: language no changed.");
            return;
        }
        Logger.i(TAG, "cleanDataForLocaleChanged: clean data.");
        // clearData receives the registered application context, so its context check never throws
        // here; report data is kept.
        FeedsKitExecutors.instance().diskIo().submit(
            () -> clearData(ContextUtils.getApplicationContext()));
    }

    /**
     * get ujm id.
     *
     * @return ujmId.
     */
    @Nullable
    public String getUjmId() {
        return NewsFeedPreferenceManager.getInstance().getUjmId();
    }

    /**
     * get Oaid.
     *
     * @return oaid.
     */
    @Nullable
    public String getOaid() {
        return mOaId;
    }

    /**
     * is In FullScreen Mode.
     *
     * @return Is In FullScreen Mode.
     */
    public boolean isInFullScreenMode() {
        // True if any of the three fullscreen managers reports fullscreen; evaluation stops at the
        // first true.
        return VideoPlayManager.instance().isInFullScreenMode() || FullscreenManager.isInFullScreen()
            || DefaultFullScreenManager.isInFullScreen();
    }

    /**
     * whether the download task belongs to an info flow ad.
     *
     * @param uuid the task id of the download.
     * @return true if it is an info flow download.
     */
    @WorkerThread
    public boolean isInfoFlowAdDownloadSync(String uuid) {
        // Only the initialization check holds the lock; the record lookup runs outside it, and a
        // null record means false.
        synchronized (NewsFeedUiSDK.class) {
            if (!sIsInitialized) {
                Logger.w(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return false;
            }
        }

        InfoFlowRecord infoFlowRecord = DownloadAdAppHelper.getRecordFromTaskId(uuid);
        if (infoFlowRecord == null) {
            Logger.i(TAG, "infoFlowRecord null, is not infoFlow download");
            return false;
        }
        Logger.i(TAG, "is infoFlow download");
        return true;
    }

    /**
     * is night mode open.
     *
     * @return Is night mode open.
     */
    public boolean isNightMode() {
        boolean isOpen = NewsFeedPreferenceManager.getInstance().isNightModeOpen();
        Logger.i(TAG, "isNightMode: " + isOpen);
        return isOpen;
    }

    public boolean isImmersive() {
        // Either immersive state counts as immersive.
        return ImmersiveManager.getInstance().isImmersive()
                || ImmersiveManager.getInstance().isImmersiveWithOneShot();
    }

    /**
     * Query the database to obtain the AppDownloadAdRecord.
     *
     * @param guid the guid of the ad app .
     * @return the AppDownloadAdRecord.
     */
    @WorkerThread
    @Nullable
    public AppDownloadAdRecord queryAppDownloadRecord(String guid) {
        synchronized (NewsFeedUiSDK.class) {
            if (!sIsInitialized) {
                Logger.w(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return null;
            }
        }
        return NewsFeedDatabase.instance().appDownloadAdDao().findByGuid(guid);
    }

    /**
     * remove all app ad download items.
     */
    public void removeAllAppAdDownloads() {
        // Same pattern: a locked initialization check, then an unlocked removal.
        synchronized (NewsFeedUiSDK.class) {
            if (!sIsInitialized) {
                Logger.w(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return;
            }
        }
        DownloadAdAppHelper.getInstance().removeAllDownloadItem();
    }

    /**
     * Queued on the db executor; the method returns before the report is made.
     */
    public void downloadReport(String taskId, String packageName, String hiAnalyticsReportName,
        String hiAnalyticsReportFrom, String eventReportFrom) {
        FeedsKitExecutors.instance().db().submit(() -> {
            ApkAdReportUtils.downloadReport(taskId, packageName, hiAnalyticsReportName, hiAnalyticsReportFrom,
                eventReportFrom);
        });
    }

    public void reportClickOpenNotification(String taskId, String pkgName) {
        FeedsKitExecutors.instance().db().submit(() -> {
            ApkAdReportUtils.reportAppClickOpen(taskId, pkgName, "4", "18");
        });
    }

    /**
     * release resources when the app exits.
     */
    public void onAppExit() {
        // The application is exited and some data is reported.
        InfoFlowModuleReport.getInstance().doReportForAppExit();
        // Null on an instance that never ran init.
        if (mBroadcastHandler != null) {
            mBroadcastHandler.unregister();
        }
        DownloadManagerWrapper.getInstance().unRegisterPackageRemoveReceiver();
        HeadsetManager.getInstance().unregister();
        // Cleared after unregistering, so a second onAppExit does not unregister again; the
        // account listener and the ad report listener stay registered.
        if (mReserveStatusListener != null) {
            ReserveStatusService.instance().unRegister(mReserveStatusListener);
            mReserveStatusListener = null;
        }
    }

    /**
     * on Application switched to front.
     */
    public void onAppSwitchToFront() {
        // Sends message 3377 before notifying the download and install managers.
        NewsDispatcher.instance().send(3377, null);
        DownloadManagerWrapper.getInstance().onSwitchToFront();
        InstallManager.getInstance().onAppSwitchToFront();
    }

    public void onNewsFeedExposedFromHalfCovered() {
        NewsFeedCoverHandler.onNewsFeedExposedFromHalfCovered();
    }

    public void onNewsFeedExposedFromFullCovered() {
        NewsFeedCoverHandler.onNewsFeedExposedFromFullCovered();
    }

    public void onNewsFeedHalfCovered() {
        NewsFeedCoverHandler.onNewsFeedHalfCovered();
    }

    /**
     * enable or disable the package removed listener.
     *
     * @param isEnabled whether the listener is enabled
     */
    public void setPackageRemovedListenerEnable(boolean isEnabled) {
        // The flag is stored first, then the receiver is removed, or registered again with the
        // registered application context.
        DownloadManagerWrapper.getInstance().setPackageRemovedListenerEnable(isEnabled);
        if (isEnabled == false) {
            DownloadManagerWrapper.getInstance().unRegisterPackageRemoveReceiver();
        } else {
            DownloadManagerWrapper.getInstance().registerPackageRemoveReceiver(
                ContextUtils.getApplicationContext());
        }
    }

    /**
     * set the max time of the package added listener.
     *
     * @param maxTimeInSeconds max time
     */
    public void setPackageAddedListenerMaxTime(int maxTimeInSeconds) {
        DefaultInstallUtils.setPackageAddedListenerMaxTime(maxTimeInSeconds);
    }

    public void setQueryAnalysisProvider(int queryAnalysisProvider) {
        // These setQuery* calls write RelatedQueryConfig directly; the next build overwrites them
        // with builder values, and clearData resets the config.
        RelatedQueryConfig.instance().setQueryAnalysisProvider(queryAnalysisProvider);
    }

    public void setQueryAnalysisEnable(boolean queryAnalysisEnable) {
        RelatedQueryConfig.instance().setQueryAnalysisEnable(queryAnalysisEnable);
    }

    public void setQueryDisplayEnable(boolean queryDisplayEnable) {
        RelatedQueryConfig.instance().setQueryDisplayEnable(queryDisplayEnable);
    }

    public void setQueryJs(@Nullable String js) {
        RelatedQueryConfig.instance().setQueryJs(js);
    }

    public void setQueryUrl(@Nullable String url) {
        RelatedQueryConfig.instance().setQueryUrl(url);
    }

    public void setQueryJsSha256(@Nullable String sha256) {
        RelatedQueryConfig.instance().setQueryJsSha256(sha256);
    }

    public boolean isPermissionsRetain() {
        return mPermissionsRetain;
    }

    /**
     * notify the child mode change.
     *
     * @param isChildMode whether child mode is on.
     */
    public void notifyChildModeChange(boolean isChildMode) {
        // Dropped before initialization; otherwise Comments and VoiceReaderSdk are told, in that
        // order.
        if (!sIsInitialized) {
            Logger.w(TAG, "notifyChildModeChange: SDK is not initialized");
            return;
        }
        Comments.instance().notifyChildModeChange(isChildMode);
        VoiceReaderSdk.getInstance().notifyChildModeChange(isChildMode);
    }

    /**
     * set mobile net download mode.
     *
     * @param netDownloadMode netDownloadMode.
     */
    public void setMobileNetDownloadMode(int netDownloadMode, boolean isShowAlertCheckbox,
                                           String dialogTips) {
        // Three preference writes with no initialization check or lock.
        NewsFeedPreferenceManager mPreferences = NewsFeedPreferenceManager.getInstance();
        mPreferences.setMobileNetDownloadMode(netDownloadMode);
        mPreferences.setDialogShowAlertCheckbox(isShowAlertCheckbox);
        mPreferences.setDialogAlertString(dialogTips);
    }

    /**
     * set whether the mobile traffic confirm dialog is shown.
     *
     * @param isMobileTrafficShowDialog isMobileTrafficShowDialog.
     */
    public void setMobileTrafficConfirmDialog(boolean isMobileTrafficShowDialog) {
        MobileDownloadUtils.setMobileTrafficConfirmDialog(isMobileTrafficShowDialog);
    }

    /**
     * set Oaid.
     *
     * @param oaid oaid
     */
    public void setOaid(String oaid) {
        mOaId = oaid;
    }

    /**
     * get preload url map.
     *
     * @return promise of the preload url map.
     */
    @NonNull
    public Promise<Map<String, String>> getPreloadUrlMap() {
        return NewsFeedH5PreloadManager.getPreloadUrlMap();
    }

    /**
     * preload H5 Channel.
     *
     * @param activity activity
     * @param channelId channelId
     * @param policy policy
     */
    public void preloadH5Channel(@NonNull Activity activity, @Nullable String channelId,
        @Nullable String policy) {
        NewsFeedH5PreloadManager.preloadH5Channel(activity, channelId, policy);
    }

    /**
     * 使用独立WebView预加载本地H5内容.
     */
    @UiThread
    public void preloadByIndependentWebView(@NonNull Activity activity, @Nullable String url,
                                            @Nullable String policy, @Nullable Integer closeDelayTime) {
        IndependentWebViewPreloadManager.preloadByIndependentWebView(activity, url, policy, closeDelayTime);
    }

    /**
     * 关闭独立WebView预加载本地H5内容.
     */
    @UiThread
    public void destroyWebViewPreloadIndependent() {
        IndependentWebViewPreloadManager.closeWebViewPreloadIndependent();
    }

    /**
     * save font config.
     *
     * @param fontConfig font config
     */
    public void saveFontConfig(@Nullable String fontConfig) {
        NewsFeedPreferenceManager.getInstance().saveLocalFontConfig(fontConfig);
    }

    /**
     * set font size follow system.
     *
     * @param isFollow isFollow
     */
    public void setFontSizeFollowSystem(boolean isFollow) {
        // Buffered before initialization; afterwards only the preference changes.
        Logger.i(TAG, "setFontSizeFollowSystem: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mFontSizeFollowSystem = isFollow;
                return;
            }
            NewsFeedPreferenceManager.getInstance().setFontSizeFollowSystem(isFollow);
        }
    }

    /**
     * set font style follow system.
     *
     * @param isFollow isFollow
     */
    public void setFontStyleFollowSystem(boolean isFollow) {
        Logger.i(TAG, "setFontStyleFollowSystem: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mFontStyleFollowSystem = isFollow;
                return;
            }
            NewsFeedPreferenceManager.getInstance().setFontStyleFollowSystem(isFollow);
        }
    }

    /**
     * set font size.
     *
     * @param fontSize fontSize
     */
    public void setFontSize(float fontSize) {
        Logger.i(TAG, "setFontSize: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mFontSize = fontSize;
                return;
            }
            // After initialization the factor is saved and also handed to FontUtil; resetSettings
            // passes 1.0.
            NewsFeedPreferenceManager.getInstance().setFontScaleFactor(fontSize);
            FontUtil.setCurSystemFontScale(fontSize);
        }
    }

    /**
     * apply the local font.
     */
    public void setLocalFont() {
        LocalFontManager.getInstance().setLocalFont();
    }

    /**
     * set page enable config update.
     *
     * @param pageCfgUpdate pageCfgUpdate
     */
    public void setChannelCfgUpdateListener(Consumer<Void> pageCfgUpdate) {
        this.pageCfgUpdate = pageCfgUpdate;
    }

    public void defaultPageCfgUpdate() {
        // Does nothing when no listener is set; otherwise passes null to it.
        Optional.ofNullable(pageCfgUpdate).ifPresent(callback -> callback.accept(null));
    }

    /**
     * set video setting change callback.
     *
     * @param videoSettingChangeCallback videoSettingChangeCallback
     */
    public void setVideoSettingChangeCallback(VideoSettingChangeCallback videoSettingChangeCallback) {
        Logger.i(TAG, "setVideoSettingChangeCallback");
        this.videoSettingChangeCallback = videoSettingChangeCallback;
    }

    /**
     * get video setting change callback.
     *
     * @return videoSettingChangeCallback videoSettingChangeCallback
     */
    @Nullable
    public VideoSettingChangeCallback getVideoSettingChangeCallback() {
        return videoSettingChangeCallback;
    }

    /**
     * report page blank cause back pressed.
     *
     * @param report report
     */
    public void setReportOnBackPressed(boolean report) {
        this.reportOnBackPressed = report;
    }

    /**
     * get the value of report page blank cause back pressed.
     *
     * @return reportOnBackPressed
     */
    public boolean isReportOnBackPressed() {
        return reportOnBackPressed;
    }

    /**
     * set notification setting delegate interface for news notification.
     *
     * @param settingsDelegate settingsDelegate
     */
    public void setNewsNotificationSettingsDelegate(NewsNotificationSettingsDelegate settingsDelegate) {
        this.newsNotificationSettingsDelegate = settingsDelegate;
    }

    /**
     * set drag and drop params.
     *
     * @param fileProvider fileProvider
     * @param imagePath imagePath
     */
    public void setDragDropParams(String fileProvider, String imagePath) {
        // Both values must be non-empty; otherwise nothing is stored and DragDropUtil keeps its
        // earlier values.
        if (StringUtils.isEmpty(fileProvider) || StringUtils.isEmpty(imagePath)) {
            Logger.w(TAG, "fileProvider or imagePath is empty!");
            return;
        }
        DragDropUtil.setDragDropParams(fileProvider, imagePath);
    }

    /**
     * set AppInstallCallback.
     */
    public void setAppInstallCallback(AppInstallCallback appInstallCallback) {
        InstallManager.getInstance().setAppInstallCallback(appInstallCallback);
    }

    public void setAppInstalledCallback(NewsfeedDownloadPromptDelegate.CallBack appInstalledCallback) {
        NewsfeedDownloadPromptManager.instance().setCallback(appInstalledCallback);
    }

    /**
     * 应用下载后自动打开的回调
     * @param callback auto open state callback
     */
    public void setAutoOpenStateCallback(@NonNull AutoOpenStateCallback callback) {
        NewsFeedDownloadAutoOpenManager.instance().setStateCallBack(callback);
    }

    /**
     * get AppInstalledProvider.
     *
     * @return NewsfeedDownloadPromptDelegate
     */
    @NonNull
    public NewsfeedDownloadPromptDelegate.Provider getAppInstalledProvider() {
        return NewsfeedDownloadPromptManager.instance().getProvider();
    }

    @Nullable
    public NewsNotificationSettingsDelegate getNewsNotificationSettingsDelegate() {
        return newsNotificationSettingsDelegate;
    }

    /**
     * whether the channel tabs are fixed.
     */
    public static boolean isChannelTabsFixed() {
        return FeedsChannelConfigManager.getInstance().isEnableTabsFixed();
    }

    public void setOpsEventEnableUDIDSupplier(BiFunction<String, String, Boolean> supplier) {
        this.opsEventEnableUDIDSupplier = supplier;
    }

    /**
     * false when no supplier is set; otherwise the supplier's answer, where a null Boolean would
     * throw NullPointerException on unboxing.
     */
    public boolean enableOpsEventUDID(@NonNull String eventId, @Nullable String errorCode) {
        if (this.opsEventEnableUDIDSupplier == null) {
            return false;
        }
        return this.opsEventEnableUDIDSupplier.apply(eventId, errorCode);
    }

    /**
     * set Add Bookmark SyncGuide Delegate.
     *
     * @param snackBarPopupDelegate snackBarPopupDelegate
     */
    public void setAddBookmarkSyncGuideDelegate(@Nullable SnackBarPopupDelegate snackBarPopupDelegate) {
        NewsFeedBookmarkAddCloudSyncManager.instance().setSnackBarPopupDelegate(snackBarPopupDelegate);
    }

    /**
     * set follow action.
     *
     * @param action action
     */
    public void setFollowAction(Action1<Integer> action) {
        UserInteractionManager.instance().setAction1(action);
    }

    /**
     * get follow num.
     *
     * @return followNum
     */
    public int queryFollowNum() {
        return UserInteractionManager.instance().queryFollowNum();
    }

    /**
     * whether follow is enabled.
     */
    public boolean isEnableFollow() {
        return InfoFlowSelfCfgCache.instance().isEnableFollow();
    }

    /**
     * set device orientation mode.
     *
     * @param orientationMode orientation mode
     */
    public void setOrientationMode(int orientationMode) {
        // Buffered before initialization; afterwards saved through OrientationUtil and passed to
        // Comments.
        Logger.i(TAG, "setOrientationMode: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mOrientationMode = orientationMode;
                return;
            }
            OrientationUtil.saveOrientationMode(orientationMode);
            Comments.instance().setScreenOrientationMode(orientationMode);
        }
    }

    /**
     * set incognito mode.
     *
     * @param incognitoMode incognito mode
     */
    public void setIncognitoMode(boolean incognitoMode) {
        // Buffered before initialization; afterwards stored in preferences.
        Logger.i(TAG, "setIncognitoMode: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mIncognitoMode = incognitoMode;
                return;
            }
            NewsFeedPreferenceManager.getInstance().setIncognitoMode(incognitoMode);
        }
    }

    public void setSupportUseGpsInfo4Ads(boolean isSupportUseGps4Ads) {
        this.isSupportUseGpsInfo4Ads = isSupportUseGps4Ads;
    }

    public void setSupportUseGpsInfo(boolean isSupportUseGpsInfo) {
        this.isSupportUseGpsInfo = isSupportUseGpsInfo;
    }

    /**
     * store feed info built from the report data.
     */
    public void storeFeed(@Nullable String url, @Nullable String cardInfo, @Nullable String sourceInfo) {
        // Same path as storeFeedFromCardInfo, but with already serialized card and source strings;
        // nothing is stored when fromReportData returns null.
        InfoFlowModuleReport.getInstance().getAndSetInfoFlowDataForReport(cardInfo, sourceInfo);
        Optional.ofNullable(InfoFlowModuleReport.getInstance().fromReportData(url))
                .ifPresent(newsFeedInfo ->
                        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid()));
    }

    /**
     * 处理切换夜间模式.
     *
     */
    public void switchNightMode(boolean isOpen, @Nullable final Action1<Boolean> afterChangeNightMode) {
        // Before initialization only isOpen is buffered and the callback is dropped. Afterwards
        // the switch is applied only when night mode is enabled in preferences; otherwise nothing
        // happens and the callback is never handed on.
        Logger.i(TAG, "switchNightMode: SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // 如果没有初始化延缓到初始化
                sInstance.mSwitchNightMode = isOpen;
                return;
            }
            if (NewsFeedPreferenceManager.getInstance().isNightModeEnable()) {
                NewsFeedPreferenceManager.getInstance().setSwitchNightMode(isOpen);
                NightModeManager.setNightMode(isOpen, afterChangeNightMode);
                PpsSetModeHelper.setNightMode(isOpen);
            }
        }
    }

    /**
     * update the install state of the installing app ads.
     */
    public void updateInstallingAppAdState() {
        synchronized (NewsFeedUiSDK.class) {
            if (!sIsInitialized) {
                Logger.w(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return;
            }
        }
        // Checks the context before queuing, since the queued task reads it again for each record.
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.w(TAG, "context is not initialized");
            return;
        }
        // On the db executor, every installing record gets state 4 if its package is present and 2
        // otherwise, and the whole list is written back in one update; an empty list ends the
        // task.
        FeedsKitExecutors.instance().db().submit(() -> {
            List<AppDownloadAdRecord> list = NewsFeedDatabase.instance().appDownloadAdDao().getInstallingAppAd();
            if (ListUtil.isEmpty(list)) {
                return;
            }
            for (AppDownloadAdRecord appDownloadAdRecord : list) {
                appDownloadAdRecord.setInstallState(
                    PackageUtils.isTargetApkExist(
                        ContextUtils.getApplicationContext(), appDownloadAdRecord.getPackageName())
                        ? 4
                        : 2);
            }
            NewsFeedDatabase.instance().appDownloadAdDao().update(list);
        });
    }

    /**
     * update reader data of a book.
     */
    public void updateReaderData(@Nullable String jsonContent, long invokeTimeWhenStartRead) {
        // A null conversion result is logged and ignored.
        HwBookReaderData hwBookReaderData =
                InfoFlowRecordUtils.transToHwBookReaderData(jsonContent, invokeTimeWhenStartRead);
        if (hwBookReaderData == null) {
            Logger.w(TAG, "transform to bookReaderData failed");
            return;
        }
        ReaderDataManager.getInstance().updateReaderData(
                hwBookReaderData.getHwBookId(), hwBookReaderData.getReaderDataList());
    }

    /**
     * whether the app is running in background.
     */
    public boolean isRunningBackground() {
        return mIsRunningBackground.get();
    }

    public void setRunningBackground(boolean isRunningBackground) {
        // The flag is not stored and does not affect isRunningBackground. Only a switch to
        // foreground (false) increments the resume count and refreshes the mini program info list;
        // true does nothing.
        if (!isRunningBackground) {
            // update resume count every time
            AppInstallViewLogic.getInstance().increaseResumeCount();
            MiniProgramAppInfoCache.getInstance().updateAppInfoList();
        }
    }

    public boolean isSupportTcf() {
        return InfoFlowSelfCfgCache.instance().isSupportTcf();
    }

    /**
     * builder of NewsFeedUiSDK.
     */
    public static final class Builder {
        /**
         * An empty appId, the default, makes the SDK fall back to the package name.
         */
        public String appId = "";
        public boolean isSupportUseGpsInfo4Ads;
        public boolean isSupportUseGpsInfo;
        /**
         * Decides needDelayWebView in the constructor; null or empty means no delay.
         */
        @Nullable
        public String loadChannelId; // 加载新闻频道的id
        private Context mContext;
        /**
         * Applied globally by build through Logger.setLogLevel before the instance exists.
         */
        private int mLogLevel = 2;

        private String mNewsFeedServerAddr = "";
        private String mServerLocation = "";
        @Nullable
        private String mGrsApplicationName;
        private String mBiServerAddr = "";
        private String mGuestUserId = "";
        @Nullable
        private String mHwUserId = null;
        private boolean mFavoriteEnable = false;
        /**
         * Default favorite limit passed to FavoriteUtils at init.
         */
        private int mFavoriteMaxCapacity = 5000;
        @Nullable
        private String mOaid = null;
        @Nullable
        private String mGaid = null;
        @Nullable
        private Boolean mHMSTrackLimitedFlag = null;
        @Nullable
        private Boolean mGMSTrackLimitedFlag = null;
        /**
         * Only build uses it: Logger.init runs only when a printer is set.
         */
        @Nullable
        private Printer mLogPrinter = null;
        @Nullable
        private List<WebPageFilterPolicy> mWebPageFilterPolicyList;
        @Nullable
        private String mUpId = null;
        @Nullable
        private Boolean mOaIdTracking = null;
        @Nullable
        private String mGOpenUserUrl;
        private String mSecondaryDir = "";
        private String mQQAppId = "";
        private String mWxAppId = "";
        private boolean mPrintEventDetailLog = false;
        /**
         * Security checking stays on unless disabled; the constructor passes it to
         * FeedsKitConfigManager.
         */
        private boolean mSecurityCheck = true;
        private int mRefreshTrigger = TRIGGER_ALL;
        private boolean mEnableSn = false;
        private boolean mPermissionsRetain = false;
        private boolean mEnableAutoRefreshFling = false;
        private String accountBrandId = "";
        private String mStartId = ""; // 启动时的频道
        @Nullable
        private LogFeedBack.Observer logFeedBackObserver;
        @Nullable
        private Supplier<Boolean> isRunningBackground;

        @Nullable
        private String mBootMark = null;
        @Nullable
        private String mUpdateMark = null;
        private boolean mGpsEnable = false;
        private int mServiceMode;
        @NonNull
        private String localFontSavePath = "";
        private boolean mNeedInitAccount = false;
        @Nullable
        private String mAccountAppId;
        private int mChannelId;
        // 账号token刷新时间
        private int mAccountRefreshInterval;
        // 是否添加SessionToken
        private int mSessionTokenEnable;
        /**
         * Null means the SDK uses a supplier answering FALSE.
         */
        @Nullable
        private Supplier<Boolean> refreshImmediately;
        private boolean mEnableImageSaveCloudEntry;
        private boolean mQueryAnalysisEnable;
        private int mQueryAnalysisProvider;
        private boolean mQueryDisplayEnable;
        @Nullable
        private String mQueryJs;
        @Nullable
        private String mQueryJsSha256;
        @Nullable
        private String mQueryUrl;

        /**
         * set FeedBack Observer.
         */
        public Builder setFeedBackObserver(@NonNull LogFeedBack.Observer observer) {
            this.logFeedBackObserver = observer;
            return this;
        }

        /**
         * set running background supplier.
         */
        public Builder setRunningBackground(@NonNull Supplier<Boolean> runningBackground) {
            this.isRunningBackground = runningBackground;
            return this;
        }

        /**
         * set app id.
         *
         * @param appId appId
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * set context.
         *
         * @param context context
         */
        public Builder setContext(@NonNull final Context context) {
            this.mContext = context;
            return this;
        }

        /**
         * set downloadFontSavePath.
         *
         * @param downloadFontSavePath downloadFontSavePath
         * @return builder
         */
        public Builder setDownloadFontSavePath(@NonNull String downloadFontSavePath) {
            this.localFontSavePath = downloadFontSavePath;
            return this;
        }

        /**
         * Set Log Level.
         *
         * @param logLevel log Level
         * @return builder
         */
        public Builder setLogLevel(int logLevel) {
            this.mLogLevel = logLevel;
            return this;
        }

        /**
         * set log printer.
         *
         * @param logPrinter log printer
         * @return builder
         */
        public Builder setLogPrinter(Printer logPrinter) {
            this.mLogPrinter = logPrinter;
            return this;
        }

        /**
         * set news feed server address.
         *
         * @param newsFeedServerAddr newsFeedServerAddress.
         */
        public Builder setNewsFeedServerAddr(@NonNull String newsFeedServerAddr) {
            this.mNewsFeedServerAddr = newsFeedServerAddr;
            return this;
        }

        /**
         * set server location.
         *
         * @param serverLocation server location.
         */
        public Builder setServerLocation(@NonNull String serverLocation) {
            this.mServerLocation = serverLocation;
            return this;
        }

        /**
         * set grs application name.
         *
         * @param grsApplicationName grs application name
         */
        public Builder setGrsApplicationName(@Nullable String grsApplicationName) {
            this.mGrsApplicationName = grsApplicationName;
            return this;
        }

        /**
         * set bi server address.
         *
         * @param biServerAddr bI server address.
         */
        public Builder setBiServerAddr(String biServerAddr) {
            this.mBiServerAddr = biServerAddr;
            return this;
        }

        /**
         * set guest user id.
         *
         * @param guestUserId guest user id.
         */
        public Builder setGuestUserId(@NonNull String guestUserId) {
            this.mGuestUserId = guestUserId;
            return this;
        }

        /**
         * Set HwUserId.
         *
         * @param userId hw user id.
         */
        public Builder setHwUserId(String userId) {
            this.mHwUserId = userId;
            return this;

        }

        /**
         * set favorite enable.
         *
         * @param enable favorite enable.
         */
        public Builder setFavoriteEnable(boolean enable) {
            this.mFavoriteEnable = enable;
            return this;
        }

        /**
         * set max capacity of favorite.
         *
         * @param count max count.
         */
        public Builder setFavoriteMaxCapacity(int count) {
            this.mFavoriteMaxCapacity = count;
            return this;
        }

        /**
         * set oaid.
         *
         * @param oaid oaid of the user
         */
        public Builder setOaid(String oaid) {
            this.mOaid = oaid;
            return this;
        }

        /**
         * set gaid.
         *
         * @param gaid gaid of the user
         */
        public Builder setGaid(String gaid) {
            this.mGaid = gaid;
            return this;
        }

        /**
         * HMS Service Account LimitedFlag.
         *
         * @param hMSTrackLimitedFlag Is this user info allowed to track: false allowed, true not allowed
         * @return builder
         */
        public Builder setHMSTrackLimitedFlag(@Nullable Boolean hMSTrackLimitedFlag) {
            this.mHMSTrackLimitedFlag = hMSTrackLimitedFlag;
            return this;
        }

        /**
         * GMS Service Account LimitedFlag.
         *
         * @param gMSTrackLimitedFlag Is this user info allowed to track: false allowed, true not allowed
         * @return builder
         */
        public Builder setGMSTrackLimitedFlag(@Nullable Boolean gMSTrackLimitedFlag) {
            this.mGMSTrackLimitedFlag = gMSTrackLimitedFlag;
            return this;
        }

        /**
         * Set UpId.
         *
         * @param upId upId of the user
         */
        public Builder setUpId(String upId) {
            this.mUpId = upId;
            return this;
        }

        /**
         * set oaIdTracking.
         *
         * @param oaIdTracking oaIdTracking
         */
        public Builder setOaIdTracking(@Nullable Boolean oaIdTracking) {
            this.mOaIdTracking = oaIdTracking;
            return this;
        }

        /**
         * set secondary dir of downloads.
         */
        public Builder setSecondaryDir(String secondaryDir) {
            this.mSecondaryDir = secondaryDir;
            return this;
        }

        /**
         * set qq app id.
         */
        public Builder setQQAppId(String openAppId) {
            this.mQQAppId = openAppId;
            return this;
        }

        /**
         * set wx app id.
         */
        public Builder setWxAppId(String wxAppId) {
            this.mWxAppId = wxAppId;
            return this;
        }

        /**
         * print event detail log.
         */
        public Builder setPrintEventDetailLog(boolean canPrintEventDetailLog) {
            this.mPrintEventDetailLog = canPrintEventDetailLog;
            return this;
        }

        /**
         * set the provider authority prefix.
         */
        public Builder setProviderAuthorityPrefix(String authorityPrefix) {
            // Applied to AuthorityUtil immediately rather than at build, so it takes effect even
            // if build is never called.
            Logger.i(TAG, "authorityPrefix is: " + authorityPrefix);
            AuthorityUtil.setProviderAuthorityPrefix(authorityPrefix);
            return this;
        }

        /**
         * set the global refresh trigger.
         */
        public Builder setRefreshTrigger(int refreshTrigger) {
            Logger.i(TAG, "set refresh trigger: " + refreshTrigger);
            this.mRefreshTrigger = refreshTrigger;
            return this;
        }

        /**
         * enable sn.
         */
        public Builder enableSn(boolean enableSn) {
            this.mEnableSn = enableSn;
            return this;
        }

        /**
         * set security check.
         */
        public Builder setSecurityCheck(boolean securityCheck) {
            this.mSecurityCheck = securityCheck;
            return this;
        }

        /**
         * set service mode.
         *
         * @param mode service mode.
         */
        public Builder setServiceMode(int mode) {
            this.mServiceMode = mode;
            return this;
        }

        /**
         * query analysis enable.
         *
         * @param queryAnalysisEnable queryAnalysisEnable.
         */
        public Builder setQueryAnalysisEnable(boolean queryAnalysisEnable) {
            this.mQueryAnalysisEnable = queryAnalysisEnable;
            return this;
        }

        /**
         * query display enable.
         *
         * @param queryDisplayEnable queryDisplayEnable.
         */
        public Builder setQueryDisplayEnable(boolean queryDisplayEnable) {
            this.mQueryDisplayEnable = queryDisplayEnable;
            return this;
        }

        /**
         * query Url.
         *
         * @param queryUrl queryUrl.
         */
        public Builder setQueryUrl(@Nullable String queryUrl) {
            this.mQueryUrl = queryUrl;
            return this;
        }

        /**
         * query js.
         *
         * @param queryJs queryJs.
         */
        public Builder setQueryJs(@Nullable String queryJs) {
            this.mQueryJs = queryJs;
            return this;
        }

        /**
         * set QueryJsSha256.
         *
         * @param queryJsSha256 queryJsSha256.
         */
        public Builder setQueryJsSha256(@Nullable String queryJsSha256) {
            this.mQueryJsSha256 = queryJsSha256;
            return this;
        }

        /**
         * set QueryAnalysisProvider.
         *
         * @param queryAnalysisProvider queryAnalysisProvider.
         */
        public Builder setQueryAnalysisProvider(int queryAnalysisProvider) {
            this.mQueryAnalysisProvider = queryAnalysisProvider;
            return this;
        }

        /**
         * set whether permissions are retained.
         */
        public Builder setPermissionsRetain(boolean permissionsRetain) {
            this.mPermissionsRetain = permissionsRetain;
            return this;
        }

        /**
         * build and initialize the NewsFeedUiSDK.
         */
        @UiThread
        public NewsFeedUiSDK build() {
            // The current instance is captured first so that values buffered on it can be replayed
            // after the switch.
            NewsFeedUiSDK oldInstance = sInstance;
            // Validation throws NewsFeedInitException before the log level or the instance is
            // changed.
            if (!isAllRequiredFieldsSet()) {
                Logger.e(TAG, "NewsFeedUiSDK build: All Required Fields Check Failed.");
                throw new NewsFeedInitException("NewsFeedUiSDK build: All Required Fields Check Failed.");
            }

            // initialize logPrinter
            Logger.setLogLevel(mLogLevel);
            if (mLogPrinter != null) {
                Logger.init(mLogLevel, mLogPrinter);
            }

            // Replacement, init and the flag happen under one class lock, so the locked setters
            // see either the old uninitialised instance or a fully initialised one. If init
            // throws, sInstance already points to the new instance while sIsInitialized stays
            // false.
            synchronized (NewsFeedUiSDK.class) {
                sInstance = new NewsFeedUiSDK(this);
                sInstance.init();
                sIsInitialized = true;
            }
            // The replay runs outside the lock after the flag is set, so each replayed setter
            // applies its value instead of buffering it again.
            sInstance.initFieldsSetBeforeInitialize(oldInstance);

            // Message 3000 is sent last, after the replay.
            NewsDispatcher.instance().send(3000, null);
            return sInstance;
        }

        /**
         * Check all required fields are set.
         *
         * @return true if all required field are set
         */
        boolean isAllRequiredFieldsSet() {
            // Reports failures by throwing; whenever it returns, the answer is true.
            if (mContext == null) {
                Logger.e(TAG, "Context must be set.");
                throw new NewsFeedInitException("Context must be set.");
            }
            Context context = ContextUtils.getApplicationContext();
            // A different registered context is rejected by reference comparison; the same context
            // passes.
            if (context != null && context != mContext) {
                throw new NewsFeedInitException("Context must be set only once and with the same context.");
            }
            checkRequiredFieldSet();
            // Only warnings: both fields default to empty strings, so these fire only after an
            // explicit null.
            if (mNewsFeedServerAddr == null) {
                Logger.w(TAG, "NewsFeedServerAddr must be set now or later by calling method "
                    + "setNewsFeedServerAddress().");
            }
            if (mBiServerAddr == null) {
                Logger.w(TAG, "BiServerAddr must be set now or later by calling method setBiServerAddress().");
            }
            return true;
        }

        /**
         * check required fields set.
         */
        private void checkRequiredFieldSet() {
            // Empty strings pass for server location, oaid and gaid; only the guest user id must
            // be non-empty, and of the two limited flags only the HMS one is required. Example: a
            // builder without setOaid keeps mOaid null, and build throws.
            if (mServerLocation == null) {
                Logger.e(TAG, "ServerLocation must be set.");
                throw new NewsFeedInitException("ServerLocation must be set.");
            }
            if (StringUtils.isEmpty(mGuestUserId)) {
                Logger.e(TAG, "GuestUserId must set.");
                throw new NewsFeedInitException("GuestUserId must be set.");
            }
            if (mOaid == null) {
                Logger.e(TAG, "Oaid must be set.");
                throw new NewsFeedInitException("Oaid must set.");
            }
            if (mGaid == null) {
                Logger.e(TAG, "Gaid must be set.");
                throw new NewsFeedInitException("Gaid must set.");
            }
            if (mHMSTrackLimitedFlag == null) {
                Logger.e(TAG, "HMSTrackLimitedFlag must set.");
                throw new NewsFeedInitException("HMSTrackLimitedFlag must be set.");
            }
        }

        /**
         * Set GOpen user url.
         *
         * @param gOpenUserUrl GOpen user url.
         */
        public Builder setGOpenUserUrl(String gOpenUserUrl) {
            this.mGOpenUserUrl = gOpenUserUrl;
            return this;
        }

        /**
         * Set enable auto refresh fling.
         *
         * @param enableAutoRefreshFling enable auto refresh fling.
         */
        public Builder enableAutoRefreshFling(boolean enableAutoRefreshFling) {
            this.mEnableAutoRefreshFling = enableAutoRefreshFling;
            return this;
        }

        public Builder setAccountBrandId(@NonNull String accountBrandId) {
            this.accountBrandId = accountBrandId;
            return this;
        }

        /**
         * set start id.
         */
        public Builder setStartId(String startID) {
            this.mStartId = startID;
            return this;
        }

        /**
         * set web page filter policies.
         *
         * @return the Builder.
         */
        public Builder setWebPageFilterPolicy(List<WebPageFilterPolicy> policyList) {
            this.mWebPageFilterPolicyList = policyList;
            return this;
        }

        /**
         * enable the GPS location.
         *
         * @param enable   enable
         * @return the Builder.
         */
        public Builder enableGpsLocation(boolean enable) {
            Logger.i(TAG, "enable gps: " + enable);
            mGpsEnable = enable;
            return this;
        }

        /**
         * set the bootMark.
         *
         * @param bootMark bootMark
         */
        public Builder setBootMark(String bootMark) {
            mBootMark = bootMark;
            return this;
        }

        /**
         * set the UpdateMark.
         * @param updateMark updateMark
         * @return Builder
         */
        public Builder setUpdateMark(String updateMark) {
            mUpdateMark = updateMark;
            return this;
        }

        /**
         * set the channel id to load, used to decide whether to delay the web view.
         * @param channelId channel id
         * @return Builder
         */
        public Builder setLoadChannelId(@Nullable String channelId) {
            loadChannelId = channelId;
            return this;
        }

        /**
         * set channel id.
         *
         * @param mChannelId mChannelId
         */
        public Builder setChannelId(int mChannelId) {
            this.mChannelId = mChannelId;
            return this;
        }

        /**
         * set accountRefreshInterval.
         *
         * @param accountRefreshInterval accountRefreshInterval
         */
        public Builder setAccountRefreshInterval(int accountRefreshInterval) {
            this.mAccountRefreshInterval = accountRefreshInterval;
            return this;
        }

        /**
         * set session token enable.
         *
         * @param mSessionTokenEnable mSessionTokenEnable
         */
        public Builder setSessionTokenEnable(int mSessionTokenEnable) {
            this.mSessionTokenEnable = mSessionTokenEnable;
            return this;
        }

        /**
         * set refresh immediately supplier.
         *
         * @param refreshImmediately refresh immediately supplier.
         * @return builder
         */
        public Builder setRefreshImmediately(@NonNull Supplier<Boolean> refreshImmediately) {
            this.refreshImmediately = refreshImmediately;
            return this;
        }

        /**
         * enable init account in news feed.
         *
         * @param needInitAccount needInitAccount
         */
        public Builder setNeedInitAccount(boolean needInitAccount) {
            this.mNeedInitAccount = needInitAccount;
            return this;
        }

        /**
         * set account appId.
         *
         * @param accountAppId accountAppId
         */
        public Builder setAccountAppId(@Nullable String accountAppId) {
            this.mAccountAppId = accountAppId;
            return this;
        }

        /**
         * set whether enable Cloud Disk Entry.
         *
         * @param toEnable toEnable
         */
        public Builder enableImageSaveCloudDiskEntry(boolean toEnable) {
            this.mEnableImageSaveCloudEntry = toEnable;
            return this;
        }

        /**
         * use gps info.
         *
         * @param isSupportUseGpsInfo isSupportUseGpsInfo
         */
        public Builder setSupportUseGpsInfo(boolean isSupportUseGpsInfo) {
            this.isSupportUseGpsInfo = isSupportUseGpsInfo;
            return this;
        }

        /**
         * use gps info for ads.
         *
         * @param isSupportUseGps4Ads isSupportUseGps4Ads
         */
        public Builder setSupportUseGpsInfo4Ads(boolean isSupportUseGps4Ads) {
            this.isSupportUseGpsInfo4Ads = isSupportUseGps4Ads;
            return this;
        }
    }

    /**
     * comment feature config backed by the info flow config.
     */
    private static class NewsFeedCommentFeatureConfig implements CommentFeatureConfig {
        /**
         * Each answer is read from the config caches at call time, so changes after Comments.init
         * are seen.
         */
        @Override
        public boolean isCheckNicknameAvatar() {
            return InfoFlowSelfCfgCache.instance().isCheckNicknameAvatar();
        }

        @Nullable
        @Override
        public String unreadMessageValidity() {
            // Returns the raw string stored under UnreadMessageValidity, or null when the cache
            // gives none.
            return InfoFlowSelfCfgCache.instance().getValue("UnreadMessageValidity");
        }

        @Override
        public int getNativeAdTimeoutMilliseconds() {
            return PpsReqConfig.getInstance().getNativeAdTimeoutMilliseconds();
        }

        @Override
        public boolean globalSupportComment() {
            return InfoFlowSelfCfgCache.instance().isGlobalSupportComment();
        }

        @Override
        public boolean isSupportAnonymous() {
            return InfoFlowSelfCfgCache.instance().isSupportAnonymous();
        }
    }

    /**
     * comment ad callback.
     */
    private static class NewsFeedCommentAdCallback implements CommentAds.CommentAdCallback {
        @Override
        public CommentAds.CommentAdClickCallback getCommentAdClickCallback(Context context, @Nullable String cpId) {
            // A new AdsAdapter is created for every request.
            return new AdsAdapter(context, cpId);
        }

        @Override
        public void saveAdsRecords(List<InfoFlowRecord> records) {
            // Both record operations are queued on the db executor and return at once.
            FeedsKitExecutors.instance().db().submit(
                () -> NewsFeedDatabase.instance().infoFlowDao().saveRecord(records));
        }

        @Override
        public void clearAdsRecords() {
            // null is passed as the channel argument.
            FeedsKitExecutors.instance().db().submit(
                () -> InfoFlowUtils.clearOfflineChannelData(null));
        }
    }
}

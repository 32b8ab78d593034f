/*
 * Runs the main browser screen. It builds a splash container holding a splash shell and the main
 * layout, wires the view models kept in BrowserViewModelHolder into the data binding and into
 * lazily inflated view stubs, and keeps the system bars, back key, incoming intents and teardown
 * in step with what is shown. The platform lifecycle calls are forwarded to
 * BrowserStartupController, which is built with this activity as its
 * BrowserActivityStartupDelegate; the onStartup* methods implement that interface. onStartupCreate
 * builds the views and then runs onCreateInternal, onStartupStart and onStartupResume, either at
 * once or after a user-data cleanup on the disk executor. Most members read shared state from the
 * holder's LiveData through SafeUnbox, so null values count as false or zero. Nearly every step
 * checks its binding or view model for null and logs instead of failing.
 */
package com.huawei.browser;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;
import android.util.Pair;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.huawei.browser.ad.splashad.api.SplashAdObserver;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.agreement.promotion.PromotionDialogHelper;
import com.huawei.browser.anrwatcher.AnrWatchDog;
import com.huawei.browser.baidubox.BaiduBoxConfigChangeManager;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.base.Callback;
import com.huawei.browser.bookmarks.BookmarkAddDelegate;
import com.huawei.browser.bookmarks.BookmarkColumnsViewStub;
import com.huawei.browser.bottomhotlist.PageBottomHotListViewStub;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.castscreen.CastScreenPopupManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.common.services.ServiceLocator;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.contextmenu.SelectItemController;
import com.huawei.browser.crash.CrashMonitor;
import com.huawei.browser.databinding.ActivitySplashBinding;
import com.huawei.browser.databinding.BrowserMainBinding;
import com.huawei.browser.databinding.IncognitoCenterHintLayoutBinding;
import com.huawei.browser.databinding.IncognitoTipContainerLayoutBinding;
import com.huawei.browser.databinding.MoreSitesPageBinding;
import com.huawei.browser.databinding.SplashAdContainerBinding;
import com.huawei.browser.databinding.StripLayoutBinding;
import com.huawei.browser.databinding.TabSwitcherBottomMenuLayoutBinding;
import com.huawei.browser.databinding.TalkbackTabSwitcherLayoutBinding;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.databinding.WebPageLayoutBinding;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.reddot.DownloadSnackBarAndRedDotManager;
import com.huawei.browser.download.reddot.DownloadSnackBar;
import com.huawei.browser.download.safedownload.SafeDownloadAgreeUtil;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.event.EventCodes;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.external.push.PushRegister;
import com.huawei.browser.feedback.FeedbackManager;
import com.huawei.browser.fpswatcher.FpsMonitor;
import com.huawei.browser.fullscreen.FullscreenState;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.grs.UserDataCleaner;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.headimage.impl.HeadImageMode;
import com.huawei.browser.history.BrowserFavoritesObserver;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.init.BrowserActivityStartupDelegate;
import com.huawei.browser.init.BrowserStartupController;
import com.huawei.browser.init.ColdStartupMetricsHelper;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.kidsmode.KidsModeManager;
import com.huawei.browser.layout.StripTabRecyclerView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.myassets.MyAssetsResultHandler;
import com.huawei.browser.nfc.NfcShareHelper;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.omnibox.OmniboxResultsLayout;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.plugins.ExternalBrowsingPluginsManager;
import com.huawei.browser.plugins.delegate.BrowserPluginDelegate;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.DevicePluginDelegateImpl;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegateImpl;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PreferenceChangeNotifier;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preload.ColdLaunchPreloadManager;
import com.huawei.browser.preload.ipc.IPCCacheService;
import com.huawei.browser.print.PrintModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ShortcutReportHandler;
import com.huawei.browser.report.LaunchReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.IntentLaunchEvents;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.setting.defautbrowser.DefaultBrowserSettingManager;
import com.huawei.browser.sync.guide.BookmarkAddCloudSyncGuideManager;
import com.huawei.browser.sync.switchsetting.CloudSyncSwitchManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabRestoreScheduler;
import com.huawei.browser.tab.CompositeTabSwitcherDelegate;
import com.huawei.browser.tab.pager.TabItemPagerDelegate;
import com.huawei.browser.tab.snapshot.SnapshotCaptor;
import com.huawei.browser.tab.snapshot.impl.SnapshotCaptorImpl;
import com.huawei.browser.tab.widget.TabSwitcher;
import com.huawei.browser.translate.TranslateMenuManager;
import com.huawei.browser.ui.DownloadPopupHelper;
import com.huawei.browser.ui.LocationBarStyleManager;
import com.huawei.browser.ui.HomePageLayoutBase;
import com.huawei.browser.ui.MediaNotificationManager;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.ui.ShortcutStateChangeListener;
import com.huawei.browser.ui.component.ClickStatusBarReceiver;
import com.huawei.browser.ui.viewstubs.FakeDialogViewStub;
import com.huawei.browser.ui.viewstubs.LanguageTipsViewStub;
import com.huawei.browser.ui.viewstubs.MainMenuViewStub;
import com.huawei.browser.ui.viewstubs.MainNavBarViewStub;
import com.huawei.browser.ui.viewstubs.MoreSitesH5PageViewStub;
import com.huawei.browser.ui.viewstubs.MoreSitesPageViewStub;
import com.huawei.browser.ui.viewstubs.SearchPageViewStub;
import com.huawei.browser.ui.viewstubs.ShortcutPageViewStub;
import com.huawei.browser.ui.viewstubs.WisdomTipsViewStub;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.hicloud.framework.utils.KeyboardUtils;
import com.huawei.browser.utils.LockTaskUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.RotationSettingViewModel;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.browser.utils.PermissionHelper;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.utils.StripTabUtil;
import com.huawei.browser.utils.SystemUiUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.WebCacheCleaner;
import com.huawei.browser.viewmodel.DownloadBacktraceAndRecPopupViewModel;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.viewmodel.impl.MainMenuViewModelImpl;
import com.huawei.browser.viewmodel.main.interf.TabApi;
import com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.browser.widget.ExitDialog;
import com.huawei.browser.widget.SmartNoImageDialog;
import com.huawei.browser.widget.NewsFeedDetailContainer;
import com.huawei.browser.widget.fakedialog.FakeDialogParam;
import com.huawei.browser.widget.fakedialog.FakeDialogHelper;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.browser.widget.safebrowser.WebSecureCommonGuideDialog;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.WebPageSnackBarManager;
import com.huawei.fastengine.fastview.OpenFastAppEngine;
import com.huawei.fastengine.fastview.preload.PreloadManager;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.detailpage.SystemUiParams;
import com.huawei.feedskit.detailpage.listener.PushNewsFeedListener;
import com.huawei.feedskit.favorite.FavoritesObserverManager;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.skinloader.SkinInflaterFactory;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.common.asynclayout.JoinableAsyncLayoutInflater;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.DataBindingManager;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.json.JSONArray;

import floatsnackbar.FloatSnackBarHelper;
import fonts.FontInitializer;
import launch.LaunchSession;
import media.PlayerManager;
import popup.PopupWindowHelper;

public class BrowserMainActivity extends BaseBrowserActivity implements
        BrowserActivityStartupDelegate, UrlBarKeyListener.KeyPressedHandler {
    private static final String TAG = "BrowserMainActivity";

    /**
     * 500 × 1024 = 512,000 bytes; the constant is protected, so subclasses can read it.
     */
    protected static final int SIZE_500_KB = 500 * 1024;

    /**
     * Created together with the activity, so the holder itself is never null; the null checks
     * throughout the class are on its view model fields, which initViewModel and
     * initMainViewModels fill in.
     */
    protected final BrowserViewModelHolder holder = new BrowserViewModelHolder(this);

    /**
     * Holds the web page layout binding and its listeners. webPageBinding stays null until
     * initTabItemViewPager or initWebPageLayout calls initWebPageBinding, so every getter that
     * reads it returns null before then.
     */
    @NonNull
    protected final BrowserWebPageHolder webPageHolder = new BrowserWebPageHolder(this);

    /**
     * Built with this activity for both constructor arguments. It receives onCreate, onStart,
     * onResume, onPause, onStop and onDestroy from this class, and it also provides the pre-show
     * view and the ad-click state used during startup.
     */
    private final BrowserStartupController startupController = new BrowserStartupController(this,
            this);

    /**
     * Stays null until initIntentHandler finds the main, search and more sites view models. While
     * it is null, handleNewIntent only stores the intent with setIntent and does not process it.
     */
    @Nullable
    protected IntentHandler intentHandler;

    /**
     * Created in initData. The back key, print, status bar, rotation and scroll-to-top checks
     * treat a null manager as meaning that no custom fullscreen view is shown.
     */
    @Nullable
    protected FullscreenManager fullscreenManager;

    /**
     * Created in initData. handleCastScreenBack lets it consume a back press when it dismisses a
     * custom view.
     */
    @Nullable
    protected CastScreenPopupManager castScreenManager;

    /**
     * Becomes true after the first initTabsOnResume has built the snapshot captor and the tab
     * switcher. Later resumes only add tabs from the intent instead of building these again.
     */
    protected boolean isTabsInitialized;

    /**
     * Main layout binding set by inflateMainBinding. It stays null when the splash container
     * cannot be created, and most view setup then logs and returns early.
     */
    @Nullable
    protected BrowserMainBinding binding;

    /**
     * Root container shared by inflateSplashBinding and inflateMainBinding. Whichever runs first
     * creates it, and it holds browserSplashShell, browserMainShell and the ad container used by
     * onResume.
     */
    @Nullable
    private SplashAdContainerBinding splashAdContainerBinding;

    /**
     * Cached splash content. removeSplashShell sets it back to null, so a later
     * inflateSplashBinding call inflates the layout again instead of returning a detached view.
     */
    @Nullable
    private ActivitySplashBinding activitySplashBinding;

    /**
     * Set from the return value of showOrInflateMorePage on the native more sites path. The H5
     * path leaves it unchanged.
     */
    @Nullable
    protected MoreSitesPageBinding moreSitesPageBinding;

    /**
     * Created the first time showMoreSites takes the native path, then reused for every later show
     * and dismiss.
     */
    @Nullable
    private MoreSitesPageViewStub moreSitesViewStub;

    /**
     * Created the first time showMoreSites takes the H5 path, then reused for every later show and
     * hide.
     */
    @Nullable
    protected MoreSitesH5PageViewStub moreSitesH5ViewStub;

    /**
     * When true, onStartupResume and onStartupResumeFromAd hide the system UI flags instead of
     * recomputing the bar colours with updateSystemUi.
     */
    protected boolean isFullScreenMode = false;

    /**
     * Whether the shortcut page covers the whole screen; the view model holder keeps it current.
     */
    protected boolean shortcutFullVisible;

    /**
     * Inflated only on foldable or tablet devices by initStripLayout. On other devices it stays
     * null, and addStripLayout, initStripTabListener and the fade-edge update in
     * onIncognitoModeChanged return early.
     */
    @Nullable
    private StripLayoutBinding stripLayoutBinding;

    /**
     * At most one menu is kept. showSitesItemPopupMenu dismisses the previous one first, and
     * dismissSitesPopupMenu sets the field back to null.
     */
    @Nullable
    private PopupMenu sitesPopupMenu;

    /**
     * Taken from tabItemViewPager in initTabItemViewPager. While it is null, the home page queries
     * at the end of the class answer false and the plugin helper getters return null.
     */
    @Nullable
    protected HomePageDelegate homePageDelegate;

    /**
     * Created and registered in registerCloseSystemDialogsReceiver during onStartupCreate, and
     * unregistered in releaseOnDestroy.
     */
    @Nullable
    private HomeKeyReceiver closeSystemDialogsReceiver;

    /**
     * Registered with FavoritesObserverManager at most once, by initNewsFeed, and removed in
     * unregisterWebObserver.
     */
    @Nullable
    private BrowserFavoritesObserver browserFavoritesObserver;

    @Nullable
    protected BrowserStyleMenuDelegate browserStyleHelper;

    @Nullable
    protected ScreenOrientationDelegate orientationDelegate;

    /**
     * Built in initSnapshotCaptor and handed to the tab switcher and the talkback switcher. It
     * stays null when the pager has no home page delegate, and initTabSwitcher passes that null
     * on.
     */
    @Nullable
    private SnapshotCaptor snapshotCaptor;

    @Nullable
    protected BookmarkAddDelegate bookmarkAddDelegate;

    /**
     * Created in onStartupCreate before onCreateInternal runs, so initData binds the real manager,
     * not null, into MainViewModel. onDestroy dismisses all of its snack bars.
     */
    @Nullable
    protected BrowserSnackBarManager webPageSnackBarManager;

    /**
     * Built next to webPageSnackBarManager, but without a hot list view model, over the message
     * notification container.
     */
    @Nullable
    protected BrowserSnackBarManager messageSnackBarManager;

    /**
     * dismissDialogs closes it when it is showing, on each resumeToDo and on a show-open-ad
     * intent.
     */
    @Nullable
    protected ExitDialog exitDialog;

    /**
     * Created on first use by showExitBrowserGuideDialog. dismissExitBrowserGuideDialog sets it
     * back to null only when it was showing, so the next exit builds a fresh dialog.
     */
    @Nullable
    protected WebSecureCommonGuideDialog exitBrowserGuideDialog;

    @Nullable
    protected SmartNoImageDialog secondDialog;

    /**
     * Created in onStartupCreate only when the main menu view model exists; it is never rebuilt
     * afterwards.
     */
    @Nullable
    protected TranslateMenuManager translateMenuDelegate;

    /**
     * Built in initViews. showShareView logs and does nothing while it is null.
     */
    @Nullable
    private MainMenuViewStub mainMenuViewStub;

    /**
     * Built in initViews and released in releaseOnDestroy. getUrlBar, dispatchTouchEvent and
     * updatePadSearchLayout all read it.
     */
    @Nullable
    private SearchPageViewStub searchPageViewStub;

    @Nullable
    protected WisdomTipsViewStub wisdomTipsViewStub;

    @Nullable
    protected ShortcutPageViewStub shortcutPageViewStub;

    /**
     * Built in initViews and destroyed in releaseOnDestroy.
     */
    @Nullable
    private BookmarkColumnsViewStub bookmarkColumnsViewStub;

    /**
     * Built in onStartupCreate only when the binding and MainViewModel exist. releaseOnDestroy
     * unregisters its shortcut listener.
     */
    @Nullable
    private ShortcutReportHandler scrollReporter;

    /**
     * Also returned as the external browsing delegate by the holder from getPluginDelegateHolder,
     * because the holder reads this field at call time.
     */
    @Nullable
    protected BrowserPluginDelegate browserPluginDelegate;

    @Nullable
    protected DevicePluginDelegate devicePluginDelegate;

    /**
     * Set in initTabSwitcher when the tab switcher view model exists, and passed to MainViewModel
     * as its tab switcher delegate.
     */
    @Nullable
    private CompositeTabSwitcherDelegate tabSwitcherDelegate;

    /**
     * Gets its view model in initViews and is removed as a snack bar listener in onDestroy.
     * onConfigurationChanged refreshes its bottom margin.
     */
    private DownloadSnackBar downloadRedDotObserver = new DownloadSnackBar(this);

    /**
     * These four stub bindings are each null until their LiveData first asks to show them. The
     * null check in each observer keeps the same ViewStub from being inflated twice.
     */
    @Nullable
    private TalkbackTabSwitcherLayoutBinding talkbackTabSwitcherBinding;

    @Nullable
    private IncognitoCenterHintLayoutBinding incognitoCenterHintBinding;

    @Nullable
    private IncognitoTipContainerLayoutBinding incognitoTipContainerBinding;

    @Nullable
    private TabSwitcherBottomMenuLayoutBinding tabSwitcherBottomMenuBinding;

    /**
     * Set in onStart and cleared in onStop, and also cleared right after resumeToDo passes it to
     * MainViewModel.onResume. Only the first resume that follows a start sees true.
     */
    private boolean isFromStart;

    /**
     * Registered in onStartupResume and unregistered in onStartupPause and onDestroy. A status bar
     * tap scrolls the content to top through smoothScrollToTop with the duration the receiver
     * gives.
     */
    @NonNull
    private final ClickStatusBarReceiver clickStatusBarReceiver = new ClickStatusBarReceiver(
            duration -> smoothScrollToTop(duration));

    /**
     * Turned on in onStartupCreate and again when a hot-start ad shows, and turned off in
     * releaseOnDestroy. Its callback, onAdDismissed, brings back the status bar and restyles the
     * bars.
     */
    private final SplashAdObserver splashAdObserver = () -> onAdDismissed();

    /**
     * Set by onNewIntent when the intent carries the show_open_ad extra. onResume uses it once, to
     * show the splash ad instead of resuming the startup controller, and then clears it.
     */
    private boolean needShowOpenAd;

    /**
     * Kept as a field so that releaseOnDestroy can remove the same instance that
     * observeHeadImageMode registered.
     */
    private final Consumer<HeadImageMode> headImageModeObserver = mode -> onHeadImageModeChanged(mode);

    /**
     * The default constructor turns splash ad support on.
     */
    public BrowserMainActivity() {
        this(true);
    }

    /**
     * The flag goes unchanged to BaseBrowserActivity, which decides whether a splash ad can be
     * shown.
     */
    public BrowserMainActivity(boolean isSupportSplashAd) {
        super(isSupportSplashAd);
    }

    /**
     * Container for the main menu, subclasses may provide one.
     *
     * @return the container, or null.
     */
    @Nullable
    protected ViewGroup getMainMenuContainer() {
        return null;
    }

    /**
     * MainViewModel exits first, then ad filter events are unregistered, and the base class runs
     * its exit last.
     */
    @Override
    protected void exitApplication() {
        Optional.ofNullable(holder.mainViewModel).ifPresent(MainViewModel::exitApplication);
        AdFilterManager.getInstance().unregisterEvents();
        super.exitApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate()");
        StartupMetrics.getInstance().measureBegin(TAG, "onCreate");
        if (!isAgreementSigned()) {
            Logger.w(TAG, "Agreement is not signed , finish main activity.");
            // finish() only schedules the close, so the rest of onCreate still runs in this call
            // even when the agreement is not signed.
            finish();
        }
        // A null saved state means a fresh creation rather than a recreation. The preference
        // stores it, and onDestroy resets it to false.
        boolean isFirstCreated = savedInstanceState == null;
        BrowserPreferenceManager.getInstance().setFirstCreated(isFirstCreated);
        // preCreate runs before super.onCreate, so the theme, the skin inflater factory and the
        // async layout warm-up are in place before the base class builds anything.
        preCreate(isFirstCreated);
        super.onCreate(savedInstanceState);
        // The launch background type comes from the intent and the info flow setting. It picks the
        // initial bar colour below and is also passed to the startup controller.
        int firstPageType = IntentHandler.getLaunchBgType(new SafeIntent(getIntent()),
                InfoFlowDisplayManager.getInstance().shouldShowInfoFlow());
        StatusBarUtil.setTranslucentStatusBar(this);
        SystemUiUtils.updateSystemUiFlags(this, true);
        // Night mode is checked first. A type 1 launch in night mode therefore gets the night
        // navigation colour, not black; other types outside night mode keep the default bars.
        if (NightModeUtils.isNightModeEnabled()) {
            StatusBarUtil.applySystemBarStyle(this, false, getColor(R.color.navbar_bg_night), false, false);
        } else if (firstPageType == 1) {
            StatusBarUtil.applySystemBarStyle(this, false, getColor(R.color.const_black), false, false);
        }
        DataBindingManager.getInstance().resetAnimationStatus();
        AnrWatchDog.getInstance().init();
        AnrWatchDog.getInstance().start();
        AgreementSignMgr.getInstance().resetAgreementShowState();
        // The controller gets the splash inflater as a lambda, the pad-facade flag (a null value
        // unboxes to false), the fresh-creation flag, the launch type and the raw intent.
        startupController.onCreate(() -> inflateSplashBinding(),
                SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()), isFirstCreated, firstPageType,
                getIntent());
        // measureEnd returns the time since the measureBegin at the top of this method, and that
        // time is recorded as a cold-startup metric.
        ColdStartupMetricsHelper.recordTime("mainActivityOnCreate",
                StartupMetrics.getInstance().measureEnd(TAG, "onCreate"));
    }

    /**
     * Prepares theme, skin factory and layout warm-up before the activity is created.
     */
    private void preCreate(boolean isFirstCreated) {
        setMetaDataTheme();
        SkinInflaterFactory.setFactory(this);
        // Queues async inflation of the main layouts so that inflateMainBinding can take a ready
        // view on a cold launch.
        warmUpLayouts(isFirstCreated);
        initPreload();
        // DefaultPageManager follows this activity's lifecycle until onDestroy removes it as an
        // observer.
        getLifecycle().addObserver(DefaultPageManager.getInstance());
    }

    /**
     * Warms up layouts only when a cold launch can use them, and returns without queuing anything
     * otherwise.
     */
    private void warmUpLayouts(boolean isFirstCreated) {
        // On a vendor SDK level of 16 or lower, nothing is warmed up and every layout is inflated
        // on demand.
        if (EmuiBuildVersion.getEmuiSdkInt() <= 16) {
            Logger.i(TAG, "emui version less then emui 8.0");
            return;
        }
        // Warming up happens only on the first creation of a cold launch while no earlier main
        // activity was destroyed. Warm starts, recreations and relaunches after a destroy inflate
        // normally.
        if (!BrowserApplication.isColdLaunch() || !isFirstCreated || BrowserApplication.isMainActivityDestroyed()) {
            Logger.i(TAG, "is not cold launch or is not firstCreated or mainActivity has been destroyed");
            return;
        }
        // Each warmUp queues one layout. inflateMainBinding later takes browser_main out with
        // getAndRemoveWarmedUpView, and onDestroy clears whatever is left.
        JoinableAsyncLayoutInflater.getInstance().warmUp(this, R.layout.browser_main_start);
        JoinableAsyncLayoutInflater.getInstance().warmUp(this, R.layout.web_page_layout);
        JoinableAsyncLayoutInflater.getInstance().warmUp(this, R.layout.web_page_loading_view);
        JoinableAsyncLayoutInflater.getInstance().warmUp(this, R.layout.home_page_layout);
        JoinableAsyncLayoutInflater
                .getInstance().warmUp(this, R.layout.home_page_layout_revision);
        JoinableAsyncLayoutInflater.getInstance().warmUp(this, R.layout.news_feed_tab_layout);
        JoinableAsyncLayoutInflater.getInstance().warmUp(this, R.layout.browser_main);
        // The news list layout is warmed only when the info flow can be initialised, so no view is
        // prepared that would never be used.
        if (InfoFlowDisplayManager.getInstance().canInitInfoFlow()) {
            Logger.i(TAG, "can init infoFlow");
            JoinableAsyncLayoutInflater.getInstance().warmUp(this, R.layout.feedskit_native_news_list_layout);
        }
    }

    /**
     * Asks ColdLaunchPreloadManager to preload tab state before the views and view models are
     * built.
     */
    private void initPreload() {
        ColdLaunchPreloadManager.getInstance().preloadTabState();
    }

    /**
     * Inflates the splash layout into the splash ad container.
     *
     * @return the splash binding, or null if the container could not be created.
     */
    @Nullable
    private ActivitySplashBinding inflateSplashBinding() {
        // Repeated calls return the cached binding. onStartupBindView and the startup controller's
        // splash supplier can both call this without inflating twice.
        if (activitySplashBinding != null) {
            return activitySplashBinding;
        }
        // The container is shared with inflateMainBinding, so whichever of the two runs first
        // creates it.
        if (splashAdContainerBinding == null) {
            splashAdContainerBinding = SplashAdHelper.inflateSplashAdContainer(this);
        }
        if (splashAdContainerBinding == null) {
            Logger.e(TAG, "Splash ad container binding is null!");
            return null;
        }

        // Inflated with attachToParent set to true into browserSplashShell. The assignment inside
        // the bindSplashContent call caches the binding before the helper binds the splash content
        // to it.
        ActivitySplashBinding splashBinding = (ActivitySplashBinding) DataBindingUtil
                .inflate(getLayoutInflater(), R.layout.activity_splash,
                        splashAdContainerBinding.browserSplashShell, true);
        SplashAdHelper.bindSplashContent(this, this.activitySplashBinding = splashBinding);
        return activitySplashBinding;
    }

    /**
     * Puts the main layout into browserMainShell once; any later call returns at once because the
     * binding is already set.
     */
    private void inflateMainBinding() {
        if (binding != null) {
            return;
        }
        if (splashAdContainerBinding == null) {
            splashAdContainerBinding = SplashAdHelper.inflateSplashAdContainer(this);
        }
        if (splashAdContainerBinding == null) {
            Logger.e(TAG, "create splash ad container binding is null!");
            return;
        }
        // On a cold launch the view prepared by warmUpLayouts is removed from the warm-up cache,
        // bound and added to the shell. On other launches the layout is inflated straight into the
        // shell.
        if (BrowserApplication.isColdLaunch()) {
            View warmedUpView = JoinableAsyncLayoutInflater.getInstance()
                    .getAndRemoveWarmedUpView(this, R.layout.browser_main);
            binding = (BrowserMainBinding) DataBindingUtil.bind(warmedUpView);
            splashAdContainerBinding.browserMainShell.addView(warmedUpView);
        } else {
            binding = (BrowserMainBinding) DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.browser_main, splashAdContainerBinding.browserMainShell, true);
        }
    }

    /**
     * Left empty on purpose here; onCreate makes the status bar translucent with StatusBarUtil
     * instead.
     */
    @Override
    protected void initTranslucentView() {
    }

    /**
     * Runs from the direct startup path in onStartupCreate and from startupAfterDataCleaned. It
     * requests permissions, applies night mode to the menu model, starts the home page and lets
     * MainViewModel decide which tabs to close on start.
     */
    @Override
    public void onStartupStart() {
        Trace.beginSection("onStartupStart");
        Logger.i(TAG, "onStartupStart");
        requestPermission(false);
        BrowserMainActivityHelper.initNightMode(holder.mainMenuViewModel);
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::onStart);
        Optional.ofNullable(holder.mainViewModel)
                .ifPresent(MainViewModel::closeTabsWhenOnStart);
        Trace.endSection();
    }

    @Override
    public void onStartupResume() {
        Logger.i(TAG, "onStartupResume");
        Trace.beginSection("onStartupResume");
        StartupMetrics.getInstance().measureBegin("onStartupResume");

        // Exactly one branch runs resumeToDo followed by HomePageDelegate.onResume. It is posted
        // to the next UI loop on the first boot of a low-performance device, deferred by the
        // startup controller for a desktop start, delayed 6000 ms for a push or deep link cold
        // start on the cold-start performance path, and run inline otherwise. The checks are
        // ordered, so a low-performance first boot wins over the other two.
        if (BrowserPreferenceManager.getInstance().isFirstBootUp() && ProductDataUtils.isLowPerformanceDevice(this)) {
            ThreadUtils.postOnUiThread(this::resumeToDoOnLowPerformance);
        } else if (needDelayResumeToDo()) {
            Logger.i(TAG, "need delayExecuteResumeToDo");
            startupController.addDelayTask(this::resumeToDoDelayed);
        } else if (PushColdPerformanceHelper.isColdStartupPerformanceApplicable(getIntent())) {
            DelayedRunnerManager.getInstance().postRunner("resumeToDo",
                    new OneShotRunner(this::resumeToDoAfterColdLaunch), 6000L);
        } else {
            Logger.i(TAG, "do not need delayExecuteResumeToDo");
            resumeToDo();
            Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::onHomePageResume);
        }
        // The steps from here on run on every path and run right away, even when resumeToDo itself
        // was posted, deferred or delayed above.
        ServiceLocationManager.getInstance().checkServiceLocationState();

        checkChildGrowUp();
        AgreementStateManager.getInstance().sendOnResumeEvent(this);
        // Registered here and unregistered in onStartupPause, so status bar taps scroll to top
        // only while the screen is resumed.
        clickStatusBarReceiver.register(this);
        // Passing false marks this as a resume report; onStartupPause sends the same report with
        // true.
        Optional.ofNullable(holder.mainViewModel)
                .ifPresent(BrowserMainActivity::reportPageModeOnResume);
        // Fullscreen keeps the system UI hidden. Otherwise the bar colours are recomputed, and a
        // shortcut state on the home page can then hide the flags again.
        if (isFullScreenMode) {
            SystemUiUtils.updateSystemUiFlags(this, false);
        } else {
            updateSystemUi();
        }
        updateSystemUiForShortcut();
        FeedbackManager.getInstance().checkPending();
        tryShowGuides();
        // The shortcut download card is refreshed only when both the shortcut model and its
        // download card model exist.
        if (holder.shortcutMainViewModel != null && hasDownloadCardViewModel()) {
            holder.shortcutMainViewModel.downloadViewModel.refreshShortcutDownloadCard();
        }
        Optional.ofNullable(holder.webDownloadViewModel).ifPresent(WebDownloadViewModel::updateDownloadApkInfo);
        // Cloud sync switch states are refreshed on the network executor, off the UI thread.
        AppExecutors.getInstance().getNetworkIo()
                .submit(() -> CloudSyncSwitchManager.getInstance().refreshSwitchStates());
        long measureEnd = StartupMetrics.getInstance().measureEnd("onStartupResume");
        Trace.endSection();
        ColdStartupMetricsHelper.recordTime("mainActivityOnStartupResume", measureEnd);
    }

    /**
     * Restores the bars after a splash ad. Fullscreen keeps the system UI hidden; otherwise the
     * status bar comes back and the bar colours are recomputed.
     */
    @Override
    public void onStartupResumeFromAd() {
        Logger.i(TAG, "onStartupResumeFromAd");
        if (isFullScreenMode) {
            SystemUiUtils.updateSystemUiFlags(this, false);
        } else {
            StatusBarUtil.showStatusBar(this);
            updateSystemUi();
        }
    }

    /**
     * Undoes the resume-time work: the holder pauses, status bar taps stop scrolling, a pause
     * report is sent, and the translate menu and voice search popups are hidden.
     */
    @Override
    public void onStartupPause() {
        holder.onPause();
        clickStatusBarReceiver.unregister(this);
        Optional.ofNullable(holder.mainViewModel)
                .ifPresent(BrowserMainActivity::reportPageModeOnPause);
        Optional.ofNullable(holder.translateViewModel)
                .ifPresent(TranslateViewModel::hidePopupMenu);
        Optional.ofNullable(searchPageViewStub)
                .ifPresent(SearchPageViewStub::hideBottomVoiceSearch);
    }

    /**
     * Builds the screen in a fixed order: bindings, the close-dialogs receiver, view models,
     * views, the tab pager, plugin delegates, strip layout, helpers and the intent handler. It
     * then either cleans user data on the disk executor and continues from there, or runs the rest
     * of the startup chain at once.
     */
    @Override
    public void onStartupCreate(boolean isFirstCreated) {
        Logger.i(TAG, "onStartupCreate");
        Trace.beginSection("onStartupCreate");
        StartupMetrics.getInstance().measureBegin("onStartupCreate");
        UpgradeManager.getInstance().startUpgrade(getApplicationContext(), null);
        updateHotWordCarouselStyle();
        Trace.beginSection("initView.inflate.main.layout");
        // Inflating the layout may read from disk, so StrictMode disk reads are allowed only
        // inside this try-with-resources block.
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            initBinding();
        }
        // The close-system-dialogs receiver is created and registered on the UI thread, so
        // closeSystemDialogsReceiver is set before any unregister call reads it.
        registerCloseSystemDialogsReceiver();
        StartupMetrics.getInstance().measureBegin("initViewModel");
        // initViewModel fills the holder before initViews binds those models; in the opposite
        // order the views would be bound to null models.
        initViewModel();
        initViews();
        StartupMetrics.getInstance().measureEnd("initViewModel");
        // The below-page container is cleared and gets the controller's pre-show view, if the
        // controller has one.
        initBelowPageContainer();
        Optional.ofNullable(holder.mainViewModel)
                .ifPresent(this::startUpMainViewModel);
        updateFakeDialogMaxHeight(OrientationUtil.getOrientation(this));
        // initTabItemViewPager sets homePageDelegate. The float snack bar setup just below needs
        // that delegate, so it has to run after this call.
        initTabItemViewPager();
        MainViewModel model = holder.mainViewModel;
        if (model != null) {
            HomePageDelegate delegate = homePageDelegate;
            if (delegate != null) {
                BrowserMainBinding mainBinding = binding;
                if (mainBinding != null) {
                    FloatSnackBarHelper.init(this, model, delegate,
                            mainBinding.vbFloatSnackBarContainer.getViewStub(), promptWindowManager);
                }
            }
        }
        // The three plugin delegates are built only after MainViewModel and the nav bar and menu
        // models exist, and are registered in BrowserPluginsManager.
        initBrowserPluginDelegate();
        initDevicePluginDelegate();
        initExternalBrowsingPluginDelegate();
        BaiduBoxConfigChangeManager.getInstance().setViewModel(holder.mainViewModel);
        // initStripLayout inflates only on foldable or tablet devices, and binds the menu and tab
        // switcher models that initViewModel created.
        initStripLayout();
        TabSwitcherViewModel switcherViewModel = holder.tabSwitcherViewModel;
        if (switcherViewModel != null) {
            switcherViewModel.reInit();
        }
        // The detail container goes to MainViewModel except on the first boot of a low-performance
        // device, the same condition that makes preInitNewsFeedDetailContainer skip.
        if (binding != null && holder.mainViewModel != null
                && (!BrowserPreferenceManager.getInstance().isFirstBootUp()
                || !ProductDataUtils.isLowPerformanceDevice(this))) {
            holder.mainViewModel.setNewsFeedDetailContainer(binding.newsFeedDetailContainer);
        }
        if (holder.mainViewModel != null) {
            // Both managers report status changes to MainViewModel; onDestroy removes the same
            // listener object from each.
            ChildModeManager.getInstance().addChildModeStatusListener(holder.mainViewModel);
            KidsModeManager.getInstance().addStatusListener(holder.mainViewModel);
        }
        browserStyleHelper = new BrowserStyleMenuDelegate(this, getLayoutInflater());
        bookmarkAddDelegate = new BookmarkAddDelegate(this, getLayoutInflater(), uiChangeViewModel,
                holder.accessibilityViewModel);
        // The intent handler is created here, before onCreateInternal calls handleNewIntent, so
        // the launch intent on first creation reaches the handler instead of only being stored.
        initIntentHandler();
        // The snack bar managers exist before initData binds them into MainViewModel inside
        // onCreateInternal; the containers may be null when the binding is missing.
        webPageSnackBarManager = new WebPageSnackBarManager(getWebPageSnackBarContainer(),
                holder.pageBottomHotListViewModel);
        messageSnackBarManager = new WebPageSnackBarManager(getMessageSnackBarContainer());
        if (holder.mainMenuViewModel != null) {
            translateMenuDelegate = new TranslateMenuManager(this, getLayoutInflater(),
                    holder.translateViewModel, holder.mainMenuViewModel);
        }
        if (binding != null && holder.mainViewModel != null) {
            scrollReporter = new ShortcutReportHandler(holder.mainViewModel, binding.mainNestedScrollParent,
                    holder.tabPageViewModel);
        }
        holder.onViewsCreated();
        Trace.endSection();
        // In trial mode the cleanup runs once: after cache and account data are cleared, the flag
        // is set to false so later starts skip it.
        if (ServiceModeManager.getInstance().isTrialMode()
                && BrowserPreferenceManager.getInstance().isNeedCleanDataInTrialMode()) {
            Logger.i(TAG, "needCleanDataWhenTrialMode");
            ClearCacheManager.getInstance().clearAllData();
            HwAccountManager.getInstance()
                    .clearAccountData(BrowserPreferenceManager.getInstance().getSharedPreferences());
            BrowserPreferenceManager.getInstance().setNeedCleanDataInTrialMode(false);
        }
        // Both flags are read before the branch so that the disk task and its follow-up receive
        // the same values.
        boolean isServiceModeChanged = ServiceModeManager.getInstance().isServiceModeChanged();
        boolean isRegionChanged = ServiceLocationManager.getInstance().shouldCleanUserData();
        // Cleanup runs on the disk executor and startup continues in onUserDataCleaned on the UI
        // thread. Otherwise the chain runs now. For example, a region change runs the full cleaner
        // even if the service mode also changed.
        if (isServiceModeChanged || isRegionChanged) {
            Logger.i(TAG, "Need to clean user data before startup.");
            AppExecutors.getInstance().getDiskIo()
                    .promise(() -> cleanUserData(isRegionChanged, isServiceModeChanged))
                    .thenAccept(result -> onUserDataCleaned(isFirstCreated, result));
        } else {
            Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::prepareStartup);
            onCreateInternal(isFirstCreated);
            onStartupStart();
            // When a splash ad has already started, resume runs at once. Otherwise it is posted to
            // the UI thread and runs after this method returns; a missing provider counts as not
            // started.
            if (SplashAdStateProvider.find()
                    .map(SplashAdStateProvider::isAdStarted).orElse(Boolean.FALSE)) {
                resumeAfterStartup();
            } else {
                ThreadUtils.postOnUiThread(this::resumeAfterCreate);
            }
        }
        // The news feed agreement dialog check is started on both paths, with showNewsFeedHomePage
        // as the action passed in.
        NewsFeedAgreementSignMgr.getInstance().showNewsFeedDialog(this, getShowNewsFeedHomePageAction());
        registerUpdateNightMode();
        Optional.ofNullable(homePageDelegate)
                .ifPresent(HomePageDelegate::onStartupCreated);
        initPushNewsFeedListener();
        LocalCityManager.instance().queryLocation(getApplicationContext(), 3);
        // Turning the observer on here lets a later ad dismissal bring back the status bar and
        // restyle the bars.
        splashAdObserver.on();
        initNewsFeedDetailViewObserver();
        StartupMetrics.getInstance().measureEnd("onStartupCreate");
        Trace.endSection();
        // The FPS monitor starts only when CrashMonitor reports no recent crash.
        if (!CrashMonitor.isCrashedRecently()) {
            FpsMonitor.getInstance().init();
        }
    }

    /**
     * A region change takes precedence: it runs the full user data cleaner and skips the service
     * cache clear, even when the service mode also changed.
     */
    private static void cleanUserData(boolean isRegionChanged, boolean isServiceModeChanged) {
        if (isRegionChanged) {
            UserDataCleaner.getInstance().executeCleanTask();
        } else if (isServiceModeChanged) {
            ServiceModeManager.getInstance().clearServiceCache();
        }
    }

    /**
     * The promise result is not inspected; startup continues on the UI thread whatever the cleanup
     * returned.
     */
    private void onUserDataCleaned(boolean isFirstCreated, Promise.Result result) {
        ThreadUtils.postOnUiThread(() -> startupAfterDataCleaned(isFirstCreated));
    }

    /**
     * Same chain as the direct path in onStartupCreate, except that resume is always posted and
     * the splash ad state is not checked.
     */
    private void startupAfterDataCleaned(boolean isFirstCreated) {
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::prepareStartup);
        onCreateInternal(isFirstCreated);
        onStartupStart();
        ThreadUtils.postOnUiThread(this::resumeAfterDataCleaned);
    }

    private void resumeAfterDataCleaned() {
        resumeAfterStartup();
    }

    private void resumeAfterCreate() {
        resumeAfterStartup();
    }

    /**
     * Runs onStartupResume first, so resumeToDo has run or been scheduled before the shortcut
     * entry is updated from the current state.
     */
    private void resumeAfterStartup() {
        onStartupResume();
        MainViewModel model = holder.mainViewModel;
        if (model != null) {
            model.updateShortcutEntry();
        }
    }

    /**
     * Second startup stage, run once the bindings and view models exist. It creates managers,
     * attaches observers, handles the launch intent on first creation, and starts server config,
     * font and cache work.
     */
    protected void onCreateInternal(boolean isFirstCreated) {
        Trace.beginSection("onCreateInternal");
        StartupMetrics.getInstance().measureBegin("MainActivity.onCreateInternal");
        BrowserUiInitializer.getInstance().init(getApplicationContext());
        // Geolocation starts on the disk executor unless the service is in trial mode.
        initGeoLocationAsync();
        SafeIntent intent = new SafeIntent(getIntent());
        // Launch reporting and the UDID expiry check run only on a fresh creation, not when the
        // activity is recreated.
        if (isFirstCreated) {
            LaunchReporter.reportLaunch(intent);
            AccountUtils.clearUdidIfExpires(getApplicationContext());
        }
        // initData creates the fullscreen, cast screen and orientation managers and binds
        // MainViewModel, before the observers below start reading them.
        initData();
        boolean needResetIncognito = BrowserPreferenceManager.getInstance().isIncognitoResetNeeded();
        // Incognito is reset only on a warm start, and only when the preference asks for it and
        // MainViewModel exists; a cold launch leaves incognito as it is.
        if (!BrowserApplication.isColdLaunch() && needResetIncognito && holder.mainViewModel != null) {
            StartupMetrics.getInstance().measureBegin("MainActivity.onCreateInternal.resetIncognito");
            holder.mainViewModel.get(TabApi.class).resetIncognito();
            StartupMetrics.getInstance().measureEnd("MainActivity.onCreateInternal.resetIncognito");
        }
        initShortcutStateListener();
        webPageHolder.setUrlBarListener();
        SelectItemController.getInstance().setTabSwitcherListener(holder.mainViewModel);
        SelectItemController controller = SelectItemController.getInstance();
        // The activity's hash code keys the share delegate, and releaseOnDestroy removes it with
        // the same key, so several activities can be registered side by side.
        int hashCode = hashCode();
        MainViewModel model = holder.mainViewModel;
        controller.addShareDelegate(hashCode, model == null ? null : model.getShareDelegate());
        ChildModeManager.getInstance().initChildMode();
        KidsModeManager.getInstance().init();
        AdFilterManager.getInstance();
        // The holder is attached to this activity before initObservers below, which takes the
        // activity as its lifecycle owner.
        holder.attachActivity(this);
        initBackToNewsFeedChannelObserver(holder.mainViewModel);
        initNightModeObserver();
        initIncognitoModeObserver(holder.mainViewModel);
        initTabCountObserver();
        observeHeadImageMode();
        // The holder's observers are told whether this is a fresh creation, so they can tell
        // first-time work from a recreation.
        holder.initObservers(this, isFirstCreated);
        webPageHolder.initBottomBarObserver();
        webPageHolder.bindLongClickListener();
        webPageHolder.bindSizeListener();
        webPageHolder.bindTranslateListener();
        initStripTabListener();
        initShowNewsFeedDialogObserver();
        initNewsFeedSignCheckFinishObserver();
        initShowNewsFeedObserver();
        initHolderObservers();
        // Everything below needs the root binding. Without it, NFC sharing, launch intent
        // handling, tab restore cleanup, style sync and font setup are skipped.
        ViewDataBinding rootBinding = binding;
        if (rootBinding == null) {
            Logger.e(TAG, "mBinding is null.");
            return;
        }
        initNotchManager(rootBinding.getRoot());
        // NFC sharing reads the current tab URL when it is needed, and gets null when there is no
        // tab.
        NfcShareHelper.register(this, () -> getCurrentTabUrl());
        if (isFirstCreated) {
            // On first creation the launch intent is handled here with fromCreate set to true;
            // onNewIntent handles later intents with false.
            handleNewIntent(intent, true);
            // A saved open-ad result is reported as given up, tagged with the start type taken
            // from the intent extra.
            String adId = SplashAdHelper.getSavedOpenAdResult();
            MetricsDataModel.EStartType type = MetricsDataModel.EStartType.of(
                    intent.getStringExtra("com.huawei.browser.start_type"));
            // A saved splash ad result is reported only when it is non-empty.
            if (!StringUtils.isEmpty(adId) && adId != null) {
                SplashAdHelper.reportGiveUpAsync(adId, false, type);
            }
        }
        LaunchReporter.flush();
        // Web cache cleanup waits until TabRestoreScheduler runs its posted task after tab
        // restore.
        initTabRestoredCallback();
        BrowserStyleManager.getInstance().syncBrowserStyleServerConfig();
        updateBrowserStyle();
        BrowserPreferenceManager.getInstance().preload();
        FontInitializer.init();
        NewsFeedUiSDK.getNewsFeedUiSDK().setLocalFont();
        // No callback is passed here, unlike the grown-up child path, which resets preferences
        // when the check finishes.
        tryShowConsentDialog(null);
        webPageHolder.adjustAdFilterTipsMargin();
        SearchWidgetHelper.reportWidgetUpdateTimes();
        SafeDownloadAgreeUtil.refreshLoginIfFromSafeBrowse(this);
        BrowserDispatcher.getInstance().send(EventCodes.EVENT_CHANGED_CFG_LIST, null);
        StartupMetrics.getInstance().measureEnd("MainActivity.onCreateInternal");
        Trace.endSection();
    }

    /**
     * Makes the main layout visible and hides the splash shell. inflateSplashBinding runs first so
     * the container exists even if the splash was never shown.
     */
    @Override
    public void onStartupBindView() {
        inflateSplashBinding();
        SplashAdContainerBinding containerBinding = splashAdContainerBinding;
        if (containerBinding != null) {
            ViewUtils.setViewVisibility(containerBinding.browserSplashShell, View.GONE);
        }
        ViewDataBinding rootBinding = binding;
        if (rootBinding != null) {
            ViewUtils.setViewVisibility(rootBinding.getRoot(), View.VISIBLE);
        }
    }

    /**
     * The observer keeps the model it was registered with, so later detail views are bound through
     * that model.
     */
    private void initNewsFeedDetailViewObserver() {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            return;
        }
        model.showNewsFeedDetailView.observe(this, info -> onShowNewsFeedDetailView(model, info));
    }

    private void onShowNewsFeedDetailView(MainViewModel model, NewsFeedInfo info) {
        // The detail view is added here only when the binding exists and this start is on the
        // cold-start performance path (the cached check, hence the null intent). A non-null info
        // reaches the startup metrics either way.
        if (binding != null && model != null
                && PushColdPerformanceHelper.isColdStartupPerformanceApplicable(null)) {
            Logger.i(TAG, "addNewsFeedDetailView");
            NewsFeedDetailContainer.bindNewsFeedInfoWithView(binding.newsFeedDetailContainer, info,
                    model.newsFeedDetailDelegate.detailViewAction, model.newsFeedDetailCallback);
        }
        if (info != null) {
            ColdStartupMetricsHelper.cachePushFeedDetail(info);
        }
    }

    /**
     * Called from releaseOnDestroy. Both the shortcut model and its download card model may be
     * null, and each is checked.
     */
    private void resetShortcutDownloadState() {
        ShortcutMainViewModel shortcutMainViewModel = holder.shortcutMainViewModel;
        if (shortcutMainViewModel != null) {
            DownloadCardViewModel downloadCardViewModel = shortcutMainViewModel.downloadViewModel;
            if (downloadCardViewModel != null) {
                downloadCardViewModel.resetShortcutState();
            }
        }
    }

    @Override
    public void onStartupStop() {
        onStopInternal();
    }

    /**
     * Stops MainViewModel, hides the wisdom tips page and removes the splash shell, which also
     * clears the cached splash binding.
     */
    protected void onStopInternal() {
        Optional.ofNullable(holder.mainViewModel).ifPresent(MainViewModel::onStop);
        Optional.ofNullable(holder.webPageViewModel).ifPresent(WebPageViewModel::hideWisdomTipsPage);
        removeSplashShell();
    }

    @Override
    public void onStartupDestroy() {
        releaseOnDestroy();
    }

    /**
     * Declared final, so this teardown order cannot be changed by subclasses; the listener
     * removals pair with the adds in onStartupCreate and onCreateInternal.
     */
    @Override
    protected final void onDestroy() {
        Logger.i(TAG, "onDestroy " + this);
        ChildModeManager.getInstance().unregisterAllObservers();
        ChildModeManager.getInstance().removeChildModeStatusListener(holder.mainViewModel);
        KidsModeManager.getInstance().unregisterParentControlObservers();
        KidsModeManager.getInstance().removeStatusListener(holder.mainViewModel);
        Optional.ofNullable(holder.mainViewModel).ifPresent(MainViewModel::onDestroy);
        // isKill is true when the activity is destroyed without finishing, for example by the
        // system or a configuration change; the install dialog is destroyed with that flag.
        if (hasDownloadCardViewModel()) {
            boolean isKill = !isFinishing();
            ShortcutMainViewModel shortcutMainViewModel = holder.shortcutMainViewModel;
            if (shortcutMainViewModel != null) {
                shortcutMainViewModel.downloadViewModel.destroyRequestInstallDialog(isKill);
            }
        }
        Optional.ofNullable(holder.talkbackTabSwitcherViewModel).ifPresent(TalkbackTabSwitcherViewModel::onDestroy);
        Optional.ofNullable(holder.mainMenuViewModel).ifPresent(MainMenuViewModel::stopUnreadCommentsNumberTask);
        Optional.ofNullable(webPageSnackBarManager).ifPresent(BrowserMainActivity::dismissWebPageSnackBars);
        Optional.ofNullable(messageSnackBarManager).ifPresent(BrowserMainActivity::dismissMessageSnackBars);
        Optional.ofNullable(holder.speechRecognitionViewModel)
                .ifPresent(SpeechRecognitionViewModel::resetSpeechPopShow);
        unregisterUpdateNightModeListener();
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::onDestroy);
        clickStatusBarReceiver.unregister(this);
        startupController.onDestroy();
        FeedbackManager.getInstance().releaseSdk();
        PlayerManager.getInstance().release();
        holder.onDestroy();
        // Stops the media notification playback listener service together with the activity.
        stopService(new Intent(this, MediaNotificationManager.PlaybackListenerService.class));
        // super.onDestroy runs before the setup-wizard check, so the base teardown completes
        // before the process may be killed.
        super.onDestroy();
        // While the setup wizard is not complete, the process is killed outright, so the cleanup
        // steps after this block run only once setup has completed.
        if (!OobeUtil.isSetupWizardCompleted(this.getApplicationContext())) {
            Logger.i(TAG, "onDestroy, kill self under OOBE");
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Marks tabs as not restored, so a later creation goes through the restore path again.
        Optional.ofNullable(holder.recommendedSitesViewModel).ifPresent(BrowserMainActivity::clearTabRestored);
        BaiduBoxConfigChangeManager.getInstance().release();
        DownloadSnackBarAndRedDotManager.getInstance().closeAllSnackBars();
        DownloadSnackBarAndRedDotManager.getInstance().removeSnackBarListener(this.downloadRedDotObserver);
        JoinableAsyncLayoutInflater.getInstance().clear();
        getLifecycle().removeObserver(DefaultPageManager.getInstance());
        // Resets the first-created flag that onCreate set, so a stale true does not carry over to
        // the next instance.
        BrowserPreferenceManager.getInstance().setFirstCreated(false);
    }

    private static void clearTabRestored(RecommendedSitesViewModel viewModel) {
        viewModel.setTabRestored(false);
    }

    private static void dismissMessageSnackBars(BrowserSnackBarManager snackBarManager) {
        snackBarManager.dismissAll(true);
    }

    private static void dismissWebPageSnackBars(BrowserSnackBarManager snackBarManager) {
        snackBarManager.dismissAll(true);
    }

    /**
     * Only registers an observer here; onIncognitoTabEmptyChanged inflates the stub the first time
     * the incognito tab list is empty.
     */
    private void inflateIncognitoCenterHintViewStub() {
        MainViewModel viewModel = holder.mainViewModel;
        if (viewModel == null) {
            Logger.w(TAG, "mMainViewModel is null");
            return;
        }
        viewModel.isIncognitoTabEmpty.observe(this,
                this::onIncognitoTabEmptyChanged);
    }

    /**
     * The strip root is detached from any old parent before it is added, because a view can have
     * only one parent.
     */
    protected void addStripLayout(@Nullable ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        if (stripLayoutBinding == null) {
            return;
        }
        ViewUtils.removeViewFromParent(stripLayoutBinding.getRoot());
        viewGroup.addView(stripLayoutBinding.getRoot());
    }

    /**
     * Waits for the first layout pass to learn the strip width, then removes itself, so the strip
     * dimensions are computed once.
     */
    protected void initStripTabListener() {
        if (holder.tabSwitcherViewModel == null || stripLayoutBinding == null) {
            Logger.w(TAG, "initStripTabListener mainViewModel or binding is null!");
            return;
        }
        View view = stripLayoutBinding.getRoot();
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        StripTabUtil.initDimensions(view.getWidth(), BrowserMainActivity.this);
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Inflates or binds the main layout and then makes this activity the binding's lifecycle owner
     * so its LiveData bindings update.
     */
    protected void initBinding() {
        Trace.beginSection("initBinding");
        StartupMetrics.getInstance().measureBegin(TAG, "initBinding");
        inflateMainBinding();
        StartupMetrics.getInstance().measureEnd(TAG, "initBinding");
        Optional.ofNullable(binding).ifPresent(this::bindLifecycleOwner);
        Trace.endSection();
    }

    private void bindLifecycleOwner(BrowserMainBinding mainBinding) {
        mainBinding.setLifecycleOwner(this);
    }

    /**
     * Skipped on the first boot of a low-performance device, the same condition under which
     * onStartupCreate does not give the container to MainViewModel.
     */
    public void preInitNewsFeedDetailContainer() {
        Logger.i(TAG, "enter newsFeedDetailContainerPreInit");
        if (binding == null) {
            Logger.i(TAG, "mBinding is null.");
            return;
        }
        if (BrowserPreferenceManager.getInstance().isFirstBootUp()
                && ProductDataUtils.isLowPerformanceDevice(this)) {
            Logger.i(TAG, "newsFeedDetailContainerPreInit, first boot up and it is low performance device");
            return;
        }
        binding.newsFeedDetailContainer.ensureInitialized();
    }

    public void updateChannelColor(boolean useCustomChannelColor) {
        if (homePageDelegate != null) {
            homePageDelegate.updateChannelColor(useCustomChannelColor);
        }
    }

    /**
     * Processes a launch or new intent in a fixed order: the child mode gate, the missing handler,
     * the ignore check, the handled mark, URL rewriting, handling, reporting and storing.
     */
    private void handleNewIntent(@NonNull SafeIntent intent, boolean fromCreate) {
        Logger.i(TAG, "enter handleNewIntent, requestPkgName: " + IntentHandler.getPkgNameFromIntent(intent));
        // Child mode can block push news feed intents before any other check runs.
        if (!ChildModeManager.getInstance().canOpenPushNewsFeed(intent)) {
            Logger.i(TAG, "current is child mode, push newsFeed can not open");
            return;
        }
        // Before initIntentHandler has run, the intent is only stored with setIntent and is not
        // processed.
        if (intentHandler == null) {
            Logger.i(TAG, "handleNewIntent, mIntentHandler is null");
            setIntent(intent);
            return;
        }
        if (intentHandler.shouldIgnoreIntent(intent, this)) {
            Logger.i(TAG, "shouldIgnoreIntent, return");
            return;
        }
        // isIntentHandled marks the intent itself, so the same intent object is processed at most
        // once even if it arrives twice.
        if (isIntentHandled(intent)) {
            return;
        }
        String url = intent.getDataString();
        // The data URL is replaced only when UrlFixer says the intent needs it; otherwise it is
        // handled as received.
        if (UrlFixer.needFix(url, intent)) {
            intent.setData(Uri.parse(UrlFixer.fix(url)));
        }
        intentHandler.handleIntent(intent, fromCreate, LaunchSession.current());
        // A deep link whose launcher is not in the background skips the start type update and
        // launch reporting; every other intent is reported.
        if (!IntentUtils.safeGetBooleanExtra(intent,
                "com.huawei.browser.launcher_background", false)
                && UrlParamsInfoUtil.isHwBrowserNonFa(intent)) {
            Logger.i(TAG, "launcher not in background and is deeplink");
        } else {
            StartTypeUtils.updateStartTypeFromIntent(intent);
            IntentLaunchEvents.reportLaunch(intent);
        }
        // Stored last, so getIntent returns the intent with any rewritten URL and the hasHandled
        // mark.
        setIntent(intent);
    }

    /**
     * Reads and sets the hasHandled extra on the intent. The first call returns false and marks
     * it; any later call with the same intent returns true.
     */
    private boolean isIntentHandled(@NonNull Intent intent) {
        if (intent.getBooleanExtra("hasHandled", false)) {
            Logger.i(TAG, "intent has handled, return");
            return true;
        } else {
            intent.putExtra("hasHandled", true);
        }

        return false;
    }

    /**
     * return true if need to delay execute resumeToDo.
     *
     * @return boolean
     */
    private boolean needDelayResumeToDo() {
        final String startupType = StartTypeUtils.getStartType();
        Logger.i(TAG, "startup: " + startupType);
        if (!StartTypeUtils.isDesktopStart(startupType)) {
            Logger.i(TAG, "is not desktop start");
            return false;
        }
        if (startupController == null) {
            Logger.i(TAG, "mBrowserStartupController is null, do not need delay");
            return false;
        }
        // For example, a desktop start after an ad click delays resumeToDo, while a desktop start
        // without a click, or any other start type, runs it without delay.
        return startupController.isAdClicked();
    }

    /**
     * Removes any old children first, then adds the controller's pre-show view if there is one, so
     * repeated calls leave one view at most.
     */
    private void initBelowPageContainer() {
        if (binding == null) {
            Logger.e(TAG, "mBinding is null!");
            return;
        }
        ViewGroup belowPageContainer = binding.belowPageContainer;
        if (belowPageContainer.getChildCount() > 0) {
            belowPageContainer.removeAllViews();
        }
        Optional.ofNullable(startupController.getPreShowView())
                .ifPresent(view -> addBelowPageView(belowPageContainer, view));
    }

    private static void addBelowPageView(ViewGroup viewGroup, View view) {
        ViewUtils.addViewToParent(viewGroup, view);
    }

    /**
     * One delegate serves both BrowserPluginsManager and ExternalBrowsingPluginsManager; the
     * helper gives plugins access to exit, share and home page views.
     */
    private void initBrowserPluginDelegate() {
        browserPluginDelegate = new BrowserPluginDelegateImpl(holder.mainViewModel, uiChangeViewModel,
                holder.mainNavBarViewModel, holder.mainMenuViewModel, new BrowserPluginHelperImpl());
        BrowserPluginsManager.getInstance().setBrowserPluginDelegate(browserPluginDelegate);
        ExternalBrowsingPluginsManager.getInstance().setPluginDelegate(browserPluginDelegate);
    }

    private void initDevicePluginDelegate() {
        // Night mode is passed as a supplier, so the delegate reads the current value each time
        // instead of a value fixed at creation.
        devicePluginDelegate = new DevicePluginDelegateImpl(uiChangeViewModel, NightModeUtils::isNightModeEnabled);
        BrowserPluginsManager.getInstance().setDevicePluginDelegate(devicePluginDelegate);
    }

    private void initExternalBrowsingPluginDelegate() {
        ExternalBrowsingPluginDelegateImpl browsingPluginDelegate =
                new ExternalBrowsingPluginDelegateImpl(holder.mainViewModel);
        BrowserPluginsManager.getInstance().setExternalBrowsingPluginDelegate(browsingPluginDelegate);
    }

    /**
     * Skipped in trial mode; otherwise geolocation starts on the disk executor, off the UI thread.
     */
    private void initGeoLocationAsync() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(this::initGeoLocation);
    }

    private void initGeoLocation() {
        GeoLocationManager.instance().init(getApplicationContext());
    }

    /**
     * Chooses the status bar text colour and the navigation bar colour. A visible news feed detail
     * page, a visible below-page layer and a home page that handles system UI itself each take
     * over and return early, in that order.
     */
    void updateSystemUiStyle(boolean useCustomChannelColor) {
        MainViewModel model = holder.mainViewModel;
        if (model == null || holder.webPageViewModel == null) {
            Logger.e(TAG, "mMainViewModel is null , can not set SystemUI");
            return;
        }
        if (updateNewsFeedDetailSystemUi(model)) {
            return;
        }
        if (SafeUnbox.unbox(model.belowPageVisible.getValue())) {
            return;
        }
        if (model.getHomePageDelegate().map(HomePageDelegate::isSystemUiHandled).orElse(Boolean.FALSE)) {
            return;
        }
        // The oversea home page flag is refreshed before the colour checks, so observers see the
        // current page type.
        model.isOverseaHomePageShowing.setValue(isOverseaHomePageShowing());
        boolean isPadTheme = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        boolean isSwitcherVisible = SafeUnbox.unbox(model.switcherVisible.getValue());
        boolean statusBarTextBlack = false;
        boolean isNavigationBarLight;
        int navigationBarColor;
        boolean targetTextBlack;
        // Three cases. With no switcher and no video feed in day mode, the bar is light and
        // follows the page. The same state in night or dark theme uses night colours and white
        // text. A visible switcher or video feed always gets black with white text.
        if (!isSwitcherVisible && !isVideoFeedPageShowing(model)) {
            if (!NightModeUtils.isNightModeEnabled() && !DarkModeManager.isDarkThemeEnabled()) {
                isNavigationBarLight = true;
                navigationBarColor = getNavigationBarColor(model);
                targetTextBlack = isStatusBarTextBlack(model, useCustomChannelColor);
            } else {
                navigationBarColor = getColor(getNightNavigationBarColorRes());
                targetTextBlack = false;
                isNavigationBarLight = false;
            }
        } else {
            navigationBarColor = getColor(R.color.const_black);
            targetTextBlack = false;
            isNavigationBarLight = false;
        }
        // A wisdom tip dims the navigation colour 60% toward black. On phones it also keeps the
        // status text white, while tablets keep the computed text colour.
        if (holder.webPageViewModel.isWisdomTipViewShow()) {
            navigationBarColor = ColorUtil.blendColors(navigationBarColor, Color.BLACK, 0.6f);
            if (isPadTheme) {
                statusBarTextBlack = targetTextBlack;
            }
        } else {
            statusBarTextBlack = targetTextBlack;
        }
        // The splash ad state is passed along, so the bars are styled as the ad requires while it
        // shows.
        StatusBarUtil.applySystemBarStyle(this, statusBarTextBlack, navigationBarColor,
                isNavigationBarLight, SplashAdHelper.isSplashAdShowing());
    }

    /**
     * More sites, e-commerce, user center and search pages use the sub-background colour; every
     * other page takes the resource from getNavigationBarColorRes.
     */
    private int getNavigationBarColor(@NonNull MainViewModel mainViewModel) {
        if (SafeUnbox.unbox(mainViewModel.moreSitesVisible.getValue())
                || isEcommercePageShowing(mainViewModel)
                || isUserCenterPageShowing(mainViewModel)
                || SafeUnbox.unbox(mainViewModel.searchVisible.getValue())) {
            return getColor(R.color.emui_color_subbg);
        } else {
            return getColor(getNavigationBarColorRes());
        }
    }

    /**
     * These three page checks share one pattern: a tab home page is shown, the home page is
     * visible, and the holder's current home tab matches the key.
     */
    private boolean isUserCenterPageShowing(@NonNull MainViewModel mainViewModel) {
        return mainViewModel.isShowingTabHomePage()
                && SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())
                && holder.isCurrentHomeTab("usercenterPage");
    }

    private boolean isEcommercePageShowing(@NonNull MainViewModel mainViewModel) {
        return mainViewModel.isShowingTabHomePage()
                && SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())
                && holder.isCurrentHomeTab("ecommercePage");
    }

    private boolean isVideoFeedPageShowing(@NonNull MainViewModel mainViewModel) {
        return mainViewModel.isShowingTabHomePage()
                && SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())
                && holder.isCurrentHomeTab("videofeedPage");
    }

    /**
     * Text starts black unless a tab home page is visible without more sites while a video
     * shortcut page shows. For example, home visible, more sites hidden and video shortcut shown
     * give white text.
     */
    private boolean isStatusBarTextBlack(@NonNull MainViewModel mainViewModel, boolean useCustomChannelColor) {
        boolean textBlack = mainViewModel.isShowingTabHomePage()
                && SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())
                && !SafeUnbox.unbox(mainViewModel.moreSitesVisible.getValue())
                ? !SafeUnbox.unbox(mainViewModel.isVideoShortcutPageShow.getValue()) : true;
        // On a phone news feed page without a custom theme, a custom channel colour forces white
        // text, a head image follows its icon style, and a customised location bar gets black text
        // only on a light background.
        if (!ThemeManager.getInstance().isCustomTheme()
                && !SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                && isNewsFeedPageShowing(mainViewModel)) {
            if (useCustomChannelColor) {
                textBlack = false;
            } else if (isHeadImageShowing(mainViewModel)) {
                textBlack = !HeadImageManager.getConfigProvider().isWhiteIconStyle();
            } else if (SafeUnbox.unbox(uiChangeViewModel.styleCustomize.getValue())) {
                textBlack = ColorUtil.isLightColor(
                        SafeUnbox.unbox(uiChangeViewModel.customLocationBarBgColor.getValue()));
            }
        }
        return textBlack;
    }

    /**
     * More sites hides the feed. A tab home page counts only on the newsfeedPage tab; otherwise
     * any visible home page counts.
     */
    private boolean isNewsFeedPageShowing(@NonNull MainViewModel mainViewModel) {
        if (SafeUnbox.unbox(mainViewModel.moreSitesVisible.getValue())) {
            return false;
        }
        if (mainViewModel.isShowingTabHomePage()
                && SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
            return holder.isCurrentHomeTab("newsfeedPage");
        }
        return SafeUnbox.unbox(mainViewModel.homePageVisible.getValue());
    }

    /**
     * A head image counts only when it is enabled and the empty home page is not shown.
     */
    private boolean isHeadImageShowing(@NonNull MainViewModel mainViewModel) {
        return HeadImageManager.getConfigProvider().isHeadImageEnable()
                && !SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue());
    }

    /**
     * Priority order: a download popup first, then tablets, then the toolbar colour unless search
     * or more sites shows or showChromeStyle is true; white background in the remaining cases.
     */
    protected int getNavigationBarColorRes() {
        if (isDownloadPopupShowing()) {
            return R.color.emui_bottomsheet_bg;
        }
        if (SafeUnbox.unbox(uiChangeViewModel
                .isPadFacade.getValue())) {
            return R.color.emui_white_bg;
        }
        if (!isSearchOrMoreSitesShowing()) {
            MainViewModel model = holder.mainViewModel;
            if (model == null || !SafeUnbox.unbox(model.showChromeStyle.getValue())) {
                return R.color.browser_toolbar_bg;
            }
        }
        return R.color.emui_white_bg;
    }

    /**
     * Same order as the day version, with an open share menu checked before everything else.
     */
    protected int getNightNavigationBarColorRes() {
        if (isShareMenuShowing()) {
            return R.color.navbar_bg_night;
        }
        if (isDownloadPopupShowing()) {
            return R.color.emui_bottomsheet_bg_night;
        }
        if (SafeUnbox.unbox(uiChangeViewModel
                .isPadFacade.getValue())) {
            return R.color.const_black;
        }
        if (!isSearchOrMoreSitesShowing()) {
            MainViewModel model = holder.mainViewModel;
            if (model == null || !SafeUnbox.unbox(model.showChromeStyle.getValue())) {
                return R.color.browser_toolbar_bg_night;
            }
        }
        return R.color.const_black;
    }

    private boolean isShareMenuShowing() {
        return Optional.ofNullable(holder.mainMenuViewModel)
                .map(BrowserMainActivity::isShareShow)
                .orElse(Boolean.FALSE);
    }

    private static Boolean isShareShow(MainMenuViewModel model) {
        return SafeUnbox.unbox(model.shareShow.getValue());
    }

    /**
     * True for a search page that covers neither the home page nor a web page, or for more sites
     * at any time.
     */
    private boolean isSearchOrMoreSitesShowing() {
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return false;
        }
        return (SafeUnbox.unbox(holder.mainViewModel.searchVisible.getValue())
                && !SafeUnbox
                .unbox(holder.mainViewModel.homePageVisible.getValue())
                && !SafeUnbox
                .unbox(holder.mainViewModel.webPageVisible.getValue()))
                || SafeUnbox
                .unbox(holder.mainViewModel.moreSitesVisible.getValue());
    }

    /**
     * Only device type 0 can use the download popup colour; any other type always gets false here.
     */
    private boolean isDownloadPopupShowing() {
        return DeviceUtils.getDeviceType(getApplicationContext()) == 0
                && Optional.ofNullable(holder.downloadPopupViewModel)
                .map(BrowserMainActivity::isDownloadPopupShow)
                .orElse(Boolean.FALSE);
    }

    private static Boolean isDownloadPopupShow(DownloadBacktraceAndRecPopupViewModel viewModel) {
        return SafeUnbox.unbox(viewModel.isDownloadRecPopupShow.getValue())
                || SafeUnbox.unbox(viewModel.isBacktracePopupShow.getValue());
    }

    public void showShareView(View shareMenu) {
        if (mainMenuViewStub == null) {
            Logger.e(TAG, "MainMenuViewStub is null!");
            return;
        }
        mainMenuViewStub.showShareView(shareMenu);
    }

    /**
     * The fullscreen manager is created before the orientation delegate, which receives it. The
     * orientation listener is skipped in trial mode, and the current tab is given as a supplier
     * read on demand.
     */
    private void initData() {
        fullscreenManager = new FullscreenManager(this, uiChangeViewModel);
        if (!ServiceModeManager.getInstance().isTrialMode()) {
            fullscreenManager.registerOrientationListener();
        }
        castScreenManager = new CastScreenPopupManager(this);
        Optional<MainViewModel> optional = Optional.ofNullable(holder.mainViewModel);
        orientationDelegate = new ScreenOrientationDelegate(this,
                optional.map(MainViewModel::getPageModeManager).orElse(null),
                uiChangeViewModel, InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure(),
                fullscreenManager, () -> getCurrentTab());
        // Hands the snack bar managers built earlier in onStartupCreate, and the new fullscreen
        // manager, to MainViewModel.
        optional.ifPresent(this::bindMainViewModel);
    }

    private Tab getCurrentTab() {
        return Optional.ofNullable(holder.mainViewModel).map(MainViewModel::getCurrentTab).orElse(null);
    }

    private String getCurrentTabUrl() {
        return Optional.ofNullable(holder.mainViewModel).map(MainViewModel::getCurrentTab)
                .map(Tab::getUrl).orElse(null);
    }

    private void bindMainViewModel(MainViewModel model) {
        model.bind(webPageSnackBarManager, fullscreenManager, messageSnackBarManager);
    }

    /**
     * Shows the more sites page, inflating it on first use.
     *
     * @param isEdit whether to open the page in edit mode.
     * @param withAnimation whether to show it with animation.
     */
    protected void showMoreSites(boolean isEdit, boolean withAnimation) {
        MoreSitesViewModel vm = holder.moreSitesViewModel;

        if (vm == null) {
            Logger.e(TAG, "browserViewModelHolder.mMoreSitesViewModel is null!");
            return;
        }

        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }

        if (binding == null) {
            Logger.e(TAG, "mBinding is null!");
            return;
        }

        if (holder.mainMenuViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainMenuViewModel is null!");
            return;
        }

        if (holder.moreSitesEditTopNavViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mMoreSitesEditTopNavigationViewModel is null!");
            return;
        }

        if (holder.recommendedSitesViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mRecommendedSitesViewModel is null!");
            return;
        }
        if (holder.shortcutMainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mShortcutViewModel is null!");
            return;
        }

        // The H5 flag picks which stub is shown. Each stub is created on its first use and reused
        // after that; all seven checks above must pass first.
        if (SafeUnbox.unbox(vm.showMoreSitesH5Page.getValue())) {
            if (moreSitesH5ViewStub == null) {
                moreSitesH5ViewStub = new MoreSitesH5PageViewStub(holder.mainViewModel,
                        binding.moreSitesH5.getViewStub(),
                        holder.mainMenuViewModel, uiChangeViewModel, holder.moreSitesViewModel, this);
            }
            moreSitesH5ViewStub.showMore(withAnimation);
        } else {
            if (moreSitesViewStub == null) {
                moreSitesViewStub = new MoreSitesPageViewStub(holder.mainViewModel, binding.moreSites.getViewStub(),
                        holder.moreSitesViewModel, uiChangeViewModel,
                        holder.mainMenuViewModel, holder.moreSitesEditTopNavViewModel,
                        holder.recommendedSitesViewModel, holder.shortcutMainViewModel, this);
            }
            // Only the native page returns a binding; the H5 path leaves moreSitesPageBinding as
            // it was.
            moreSitesPageBinding = moreSitesViewStub.showOrInflateMorePage(isEdit, withAnimation);
        }
    }

    /**
     * The popup menu closes in every case. Without animation this method does nothing more; with
     * animation it hides the H5 page or dismisses the native page.
     */
    public void hideMoreSites(boolean withAnimation) {
        dismissSitesPopupMenu();
        MoreSitesViewModel moreSitesViewModel = holder.moreSitesViewModel;
        if (moreSitesViewModel == null) {
            return;
        }
        if (!withAnimation) {
            return;
        }
        if (SafeUnbox.unbox(moreSitesViewModel.showMoreSitesH5Page.getValue())) {
            Optional.ofNullable(moreSitesH5ViewStub).ifPresent(MoreSitesH5PageViewStub::hideMorePage);
        } else {
            Optional.ofNullable(moreSitesViewStub).ifPresent(MoreSitesPageViewStub::dismissMorePage);
        }
    }

    /**
     * Creates the intent handler.
     */
    public void initIntentHandler() {
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }

        if (holder.searchViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }

        if (holder.moreSitesViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }

        // Intent info from the delegate goes through onIntentInfo to
        // MainViewModel.processIntentInfo, and is dropped if that model is missing.
        intentHandler = new IntentHandler(new DefaultIntentDelegate(this, holder.mainViewModel,
                holder.searchViewModel, holder.moreSitesViewModel, this::onIntentInfo),
                getPackageName());
    }

    private void onIntentInfo(IntentInfo intentInfo) {
        processIntentInfo(intentInfo);
    }

    private void processIntentInfo(@NonNull final IntentInfo intentInfo) {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            return;
        }
        model.processIntentInfo(intentInfo);
    }

    /**
     * Each back press offers the event in turn to voice search, the handler chain, the home page,
     * tab history, the exit check and finally the system.
     */
    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed");
        // The delayed runners are cleared first; this is the same manager that holds the delayed
        // resumeToDo of a push cold start.
        DelayedRunnerManager.getInstance().clear();
        SpeechRecognitionViewModel speechRecognitionViewModel = holder.speechRecognitionViewModel;
        // An open voice search popup takes the back press before everything else and ends the
        // handling.
        if (speechRecognitionViewModel != null
                && SafeUnbox.unbox(speechRecognitionViewModel.isSpeechPopupShow.getValue())) {
            speechRecognitionViewModel.hideVoiceSearch("3");
            return;
        }
        if (handleBackPressedInternal()) {
            return;
        }
        // The home page gets the press only when no handler consumed it, with
        // onHomePageBackFallback passed for it to call.
        handleHomePageBack(this::onHomePageBackFallback);
    }

    /**
     * A short-circuit chain: the first handler returning true stops the rest, so earlier entries
     * win. For example, with a cast screen view and a menu both open, only the cast view closes.
     */
    private boolean handleBackPressedInternal() {
        return handleCastScreenBack()
                || holder.handleMenuBackPressed()
                || handleFullscreenBack()
                || handleNewsFeedDetailBack()
                || handleMoreSitesBack()
                || holder.handleSearchBackPressed()
                || handleNestedScrollBack()
                || holder.handleTabSwitcherBackPressed()
                || cancelDialogOnKeyBack()
                || hideTopPage();
    }

    /**
     * Only a fake dialog that is showing over a visible home page or web page is cancelled; any
     * missing step returns false and passes the press on.
     */
    private boolean cancelDialogOnKeyBack() {
        if (holder.mainViewModel == null || uiChangeViewModel == null) {
            return false;
        }
        boolean isWebPageVisible = SafeUnbox.unbox(holder.mainViewModel.webPageVisible.getValue());
        if (!SafeUnbox.unbox(holder.mainViewModel.homePageVisible.getValue()) && !isWebPageVisible) {
            Logger.d(TAG, "cancelDialogOnKeyBack, parent is invisible");
            return false;
        }
        FakeDialogParam param = uiChangeViewModel.fakeDialogInfo.getParam();
        if (param == null) {
            Logger.i(TAG, "cancelDialogOnKeyBack, param == null");
            return false;
        }
        FakeDialogAdapter adapter = param.getAdapter();
        if (adapter == null) {
            Logger.i(TAG, "cancelDialogOnKeyBack, adapter == null");
            return false;
        }
        if (!adapter.isShowing()) {
            Logger.i(TAG, "cancelDialogOnKeyBack adapter is not showing");
            return false;
        }
        Logger.i(TAG, "cancelDialogOnKeyBack, do cancel");
        adapter.cancel();
        return true;
    }

    private boolean handleNestedScrollBack() {
        return binding != null
                && binding.mainNestedScrollParent.handleBackPressed();
    }

    /**
     * When a top page was hidden, the view returns to the current tab and the press is consumed.
     */
    private boolean hideTopPage() {
        if (holder.mainViewModel != null && holder.mainViewModel.checkAndHideTopPage()) {
            holder.mainViewModel.backToCurrentTab();
            return true;
        }
        return false;
    }

    private void handleHomePageBack(@Nullable final Action0 fallback) {
        Optional.ofNullable(homePageDelegate)
                .ifPresent(delegate -> handleHomePageBackPressed(fallback, delegate));
    }

    private static void handleHomePageBackPressed(Action0 action, HomePageDelegate delegate) {
        delegate.backFromTab(action);
    }

    /**
     * Tab history and the exit check come first. The system back behaviour runs only when
     * handleBackKey returns false, for example in lock task mode or without MainViewModel.
     */
    private void onHomePageBackFallback() {
        if (!handleBackKey()) {
            super.onBackPressed();
        }
    }

    /**
     * While more sites shows, back closes the bookmark page if it is open, otherwise cancels the
     * page, and in both cases consumes the press.
     */
    private boolean handleMoreSitesBack() {
        if (holder.mainViewModel != null
                && holder.moreSitesViewModel != null
                && SafeUnbox.unbox(holder.mainViewModel.moreSitesVisible.getValue())) {
            if (SafeUnbox.unbox(holder.moreSitesViewModel.showMoreBookmarkPage.getValue())) {
                holder.moreSitesViewModel.hideMoreBookmarkPage();
            } else {
                holder.moreSitesViewModel.onBackOrCancelClick(
                        SafeUnbox.unbox(holder.moreSitesViewModel.showMoreSitesH5Page.getValue()));
            }
            return true;
        }
        return false;
    }

    private boolean handleNewsFeedDetailBack() {
        return Optional.ofNullable(binding)
                .map(this::handleDetailContainerBack)
                .orElse(Boolean.FALSE);
    }

    private Boolean handleDetailContainerBack(BrowserMainBinding mainBinding) {
        return mainBinding.newsFeedDetailContainer.onBackPressed(holder.mainViewModel);
    }

    private boolean handleCastScreenBack() {
        return castScreenManager != null && castScreenManager.dismissCustomView();
    }

    /**
     * A shown custom view is hidden and the voice reader is told the screen is no longer covered.
     */
    private boolean handleFullscreenBack() {
        if (fullscreenManager != null
                && fullscreenManager.isCustomViewShown()) {
            Logger.i(TAG, "onBackPressed isInFullscreen");
            fullscreenManager.hideCustomViewIfNeeded();
            VoiceReaderSdk.getInstance().onExitFullCovered(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportPrint() {
        return BrowserMainActivityHelper.canPrint(holder.mainViewModel, fullscreenManager);
    }

    @Override
    public void getPrintFile(Callback<Uri> callback,
            @NonNull PrintModel printModel) {
        BrowserMainActivityHelper.getPrintFileUri(callback, holder.mainViewModel,
                this, printModel);
    }

    /**
     * The ad result is not inspected; the controller resume that onResume skipped for the ad runs
     * here.
     */
    private void onHotStartAdFinished(Object object) {
        startupController.onResume();
    }

    /**
     * Runs only outside the region isChinaRegion reports, and only when ChildModeManager says the
     * child has grown up. It may ask for the news feed sign dialog, then handles the consent
     * dialog.
     */
    private void checkChildGrowUp() {
        if (holder.mainViewModel == null) {
            Logger.i(TAG, "mMainViewModel is null");
            return;
        }
        if (ServiceLocationManager.getInstance().isChinaRegion()) {
            Logger.i(TAG, "no need to show in china");
            return;
        }
        if (!ChildModeManager.getInstance().isChildrenGrownUp()) {
            Logger.i(TAG, "no overseas children grow up");
            return;
        }
        Logger.i(TAG, "oversea children grow up");
        if (NewsFeedAgreementSignMgr.getInstance().needShowSignDialog()) {
            holder.mainViewModel.showNewsFeedDialog.postValue(Boolean.TRUE);
        }
        // If the consent dialog was already shown, the grown-up preferences reset at once;
        // otherwise they reset when the dialog check finishes.
        if (!BrowserPreferenceManager.getInstance().isConsentDialogShown()) {
            tryShowConsentDialog(BrowserMainActivity::markChildGrowUpHandled);
        } else {
            ChildModeManager.getInstance().resetGrowUpPreferences(false);
        }
    }

    private static void markChildGrowUpHandled() {
        ChildModeManager.getInstance().resetGrowUpPreferences(false);
    }

    private void tryShowConsentDialog(@Nullable Action0 checkFinishedCallback) {
        Logger.i(TAG, "tryShowConsentDialog");
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        new PromotionDialogHelper(this, holder.mainViewModel).checkAndShowDialog(checkFinishedCallback);
    }

    /**
     * Inflated without a parent; addStripLayout places its root in a container later, and the
     * strip gets this activity as its lifecycle owner.
     */
    private void initStripLayout() {
        if (FoldScreenUtil.isFoldable() || DeviceUtils.isPadDevice(this)) {
            StripLayoutBinding stripBinding = (StripLayoutBinding) DataBindingUtil
                    .inflate(getLayoutInflater(), R.layout.strip_layout, null, false);
            this.stripLayoutBinding = stripBinding;
            stripBinding.setLifecycleOwner(this);
            this.stripLayoutBinding.setMainMenuViewModel(holder.mainMenuViewModel);
            this.stripLayoutBinding.setStripTabViewModel(holder.tabSwitcherViewModel);
            this.stripLayoutBinding.setUiChangeViewModel(this.uiChangeViewModel);
        }
    }

    /**
     * The head image reload, the head style update and the red dot refresh run before the null
     * checks, so they happen even when the views cannot be bound.
     */
    private void initViews() {
        HeadImageManager.getUpdateProvider().reload();
        uiChangeViewModel.updateHeadStyle(LocationBarStyleManager.getInstance().getLocationBarStyle(),
                this.mIsFoldableDevice, true);
        DownloadSnackBarAndRedDotManager.getInstance().refreshRedDotAsync();
        if (binding == null) {
            Logger.e(TAG, "mBinding is null.");
            return;
        }
        if (holder.mainMenuViewModel == null) {
            Logger.e(TAG,
                    "browserViewModelHolder.mMainMenuViewModel is null!");
            return;
        }
        if (holder.searchViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mSearchViewModel is null!");
            return;
        }
        if (holder.webPageViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mWebPageViewModel is null!");
            return;
        }
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        if (holder.moreSitesViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMoreSitesViewModel is null!");
            return;
        }
        if (holder.translateViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mTranslateViewModel is null!");
            return;
        }
        if (holder.pageBottomHotListViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mPageBottomHotListViewModel is null!");
            return;
        }
        if (holder.mainNavBarViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mNavBarViewModel is null!");
            return;
        }
        if (holder.homePageViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mHomePageViewModel is null!");
            return;
        }

        // From here on the binding gets its models and the view stubs are built; every model used
        // below was checked above, except several that are passed as they are.
        binding.setWebPageViewModel(holder.webPageViewModel);
        holder.mainMenuViewModel.setWebSettingsDelegate(holder.mainViewModel);
        holder.searchViewModel.setWebSettingsDelegate(holder.mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setMainViewModel(holder.mainViewModel);
        holder.webPageViewModel.setHomePageListener(holder.mainViewModel);
        holder.mainViewModel.setSearchPageDelegate(holder.searchViewModel);
        holder.mainViewModel.setSearchOmniboxDelegate(holder.omniboxViewModel);
        holder.mainViewModel.setUpdateNavSiteListener(holder.recommendedSitesViewModel);
        binding.setHomePageViewModel(holder.homePageViewModel);
        binding.setMainMenuViewModel(holder.mainMenuViewModel);
        binding.setTalkbackTabSwitcherViewModel(holder.talkbackTabSwitcherViewModel);
        holder.moreSitesViewModel.setmTopNavigationEditDelegate(holder.moreSitesEditTopNavViewModel);
        holder.moreSitesViewModel.setMoreSitesEditTopNavigationViewModel(
                holder.moreSitesEditTopNavViewModel);
        // The more sites text width is computed from the application's current screen width in dp.
        holder.moreSitesViewModel.calculationMoreSitesTextViewMaxWidth(getApplication().getResources()
                .getConfiguration().screenWidthDp, this);
        holder.translateViewModel.setWebSettingsDelegate(holder.mainViewModel);
        holder.translateViewModel.setMainMenuViewModel(holder.mainMenuViewModel);
        mainMenuViewStub = new MainMenuViewStub(binding.mainMenuViewStub.getViewStub(), this,
                getMainMenuContainer(),
                holder.mainMenuViewModel, holder.mainViewModel, uiChangeViewModel);
        // The language tips, hot list, fake dialog and nav bar stubs are not stored in fields;
        // they are created here and set themselves up.
        new LanguageTipsViewStub(binding.languageTipsViewStub.getViewStub(), this, holder.mainMenuViewModel,
                holder.mainViewModel, uiChangeViewModel);
        searchPageViewStub = new SearchPageViewStub(binding.searchPageViewStub.getViewStub(),
                binding.padSearchPageViewStub.getViewStub(),
                binding.bottomVoiceSearch.getViewStub(), this, this, holder.searchViewModel,
                holder.speechRecognitionViewModel, holder.mainMenuViewModel, holder.mainViewModel,
                holder.mainNavBarViewModel, uiChangeViewModel, holder.searchRankingViewModel,
                holder.omniboxViewModel);
        wisdomTipsViewStub = new WisdomTipsViewStub(binding.wisdomTipsViewStub.getViewStub(),
                this, holder.mainMenuViewModel, holder.webPageViewModel, uiChangeViewModel);
        shortcutPageViewStub = new ShortcutPageViewStub(binding, binding.shortcutPageContainerStub.getViewStub(),
                this, holder.shortcutMainViewModel, holder.recommendedSitesViewModel, holder.mainViewModel,
                holder.mainMenuViewModel, holder.shortcutSearchViewModel, uiChangeViewModel);

        // MainViewModel gets the location bar height delegate before the hot list and bookmark
        // stubs, which receive that model.
        holder.mainViewModel.setLocationBarHeightDelegate(getLocationBarHeightDelegate());
        new PageBottomHotListViewStub(binding.pageBottomHotlist.getViewStub(), this,
                holder.mainViewModel, holder.mainViewModel.uiChangeViewModel, holder.pageBottomHotListViewModel,
                holder.webPageViewModel, holder.mainMenuViewModel);
        bookmarkColumnsViewStub = new BookmarkColumnsViewStub(binding.bookMarkColumns.getViewStub(), this,
                holder.mainViewModel, holder.mainViewModel.uiChangeViewModel, holder.webPageViewModel);
        new FakeDialogViewStub(binding.fakeDialogLayout.getViewStub(), this, holder.mainViewModel,
                uiChangeViewModel, holder.webPageViewModel, false);
        new MainNavBarViewStub(binding.mainNavBarLayout.getViewStub(), this, holder.mainViewModel,
                holder.mainMenuViewModel, uiChangeViewModel, holder.mainNavBarViewModel);
        DownloadPopupHelper.bindPopups(this, binding.downloadBacktraceChoose.getViewStub(),
                binding.webDownloadPopup.getViewStub(),
                null, holder.downloadPopupViewModel, holder.webDownloadViewModel,
                uiChangeViewModel, promptWindowManager, "0");
        this.downloadRedDotObserver.setUiChangeViewModel(holder.mainViewModel.uiChangeViewModel);
        // These four calls register observers; each stub is inflated on the first value that asks
        // for it.
        inflateTalkbackTabSwitcherViewStub();
        inflateIncognitoCenterHintViewStub();
        inflateIncognitoTipContainerViewStub();
        inflateTabSwitchMenuViewStub();
    }

    private void inflateTalkbackTabSwitcherViewStub() {
        TalkbackTabSwitcherViewModel viewModel = holder.talkbackTabSwitcherViewModel;
        if (viewModel == null) {
            Logger.w(TAG, "mTalkbackTabSwitcherViewModel is null");
            return;
        }
        viewModel.isAccessibilityEnable.observe(this,
                this::onAccessibilityEnableChanged);
    }

    private void initBackToNewsFeedChannelObserver(@Nullable MainViewModel viewModel) {
        if (viewModel == null) {
            Logger.e(TAG, "initBackToNewsFeedChannelObserver, viewModel == null");
            return;
        }
        viewModel.backToNewsFeedChannel.observe(this, this::onBackToNewsFeedChannel);
    }

    /**
     * The incognito observer sits on uiChangeViewModel and is attached even without MainViewModel;
     * only the detail visibility observer needs that model.
     */
    private void initIncognitoModeObserver(@Nullable MainViewModel viewModel) {
        uiChangeViewModel.isIncognitoMode.observe(this, this::onIncognitoModeChanged);
        if (viewModel == null) {
            Logger.e(TAG, "initIncognitoModeObserver, viewModel == null");
            return;
        }
        viewModel.newsFeedDetailVisible.observe(this, this::onNewsFeedDetailVisibleChanged);
    }

    private static void initTabWebView(MainViewModel model) {
        model.initTabWebView();
    }

    protected void initHolderObservers() {
        holder.initPageObservers();
    }

    private void initNewsFeedSignCheckFinishObserver() {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        model.newsFeedSignCheckFinish.observe(this,
                this::onNewsFeedSignCheckFinished);
    }

    private void observeHeadImageMode() {
        HeadImageManager.getObservable().observe(headImageModeObserver);
    }

    /**
     * Changes are ignored until the home page delegate exists; after that the new mode is logged.
     */
    private void onHeadImageModeChanged(HeadImageMode mode) {
        if (homePageDelegate == null) {
            return;
        }
        Logger.i(TAG, "HeadImageStrategy change: " + mode.name());
        mode.ordinal();
    }

    /**
     * Needs the binding and ten view models. Any missing one leaves the pager, the web page
     * binding and homePageDelegate unset, which later null checks rely on.
     */
    private void initTabItemViewPager() {
        Logger.i(TAG, "enter initTabItemViewPager");
        if (binding == null) {
            Logger.e(TAG, "mBinding is null!");
            return;
        }
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        if (holder.mainMenuViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainMenuViewModel is null!");
            return;
        }
        if (holder.webPageViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mWebPageViewModel is null!");
            return;
        }
        if (holder.searchViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mSearchViewModel is null!");
            return;
        }
        if (holder.recommendedSitesViewModel == null) {
            Logger.e(TAG,
                    "browserViewModelHolder.mRecommendedSitesViewModel is null!");
            return;
        }
        if (holder.homePageViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mHomePageViewModel is null!");
            return;
        }

        if (holder.moreSitesViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mMoreSitesViewModel is null!");
            return;
        }

        if (holder.mainNavBarViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mNavBarViewModel is null!");
            return;
        }

        if (holder.tabSwitcherViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mStripTabViewModel is null!");
            return;
        }

        if (holder.tabPageViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder"
                    + ".mTabPageViewModel is null!");
            return;
        }
        // One pager delegate is shared by the web page model and MainViewModel, so both move the
        // same pager.
        TabItemPagerDelegate tabItemPagerDelegate = new TabItemPagerDelegate(this,
                binding.tabItemViewPager, holder.mainViewModel,
                holder.mainMenuViewModel, uiChangeViewModel);
        holder.webPageViewModel.setTabItemPagerDelegate(tabItemPagerDelegate);
        holder.webPageViewModel.setWebSearchDelegate(holder.searchViewModel);
        holder.mainViewModel.setTabItemPagerDelegate(tabItemPagerDelegate);
        Trace.beginSection("activity.initTabItemViewPager");
        binding.tabItemViewPager.initViews(this,
                getLayoutInflater(), holder.recommendedSitesViewModel, binding.locationBarContainer,
                binding.mainNavBarContainer, isPcMode());
        Trace.endSection();
        binding.tabItemViewPager.setViewModel(holder.homePageViewModel,
                holder.moreSitesViewModel, holder.mainNavBarViewModel, holder.recommendedSitesViewModel,
                holder.mainViewModel, holder.mainMenuViewModel,
                uiChangeViewModel, holder.searchViewModel, holder.webPageViewModel, holder.tabSwitcherViewModel,
                holder.tabPageViewModel);
        // The web page binding is set up only after the pager's views exist.
        webPageHolder.initWebPageBinding(binding);
        // homePageDelegate is assigned inside the Optional, so the nested scroll parent is bound
        // only when the pager returned a delegate.
        Optional.ofNullable(homePageDelegate = binding.tabItemViewPager.getHomePageDelegate())
                .ifPresent(this::bindNestedScrollParent);
        // The oversea flag is rewritten only when it disagrees with the delegate's page type; the
        // new value also requires the home page to be visible.
        if (homePageDelegate != null
                && SafeUnbox.unbox(holder.mainViewModel
                .isOverseaHomePageShowing.getValue()) != homePageDelegate.isOverseaPage()) {
            holder.mainViewModel.isOverseaHomePageShowing.setValue(isOverseaHomePageShowing());
        }
    }

    /**
     * Always false here. Callers use it to skip news feed setup and tablet-only strip and touch
     * handling, and pass it to the view models.
     */
    protected boolean isPcMode() {
        return false;
    }

    private void bindNestedScrollParent(HomePageDelegate delegate) {
        if (binding != null && binding.mainNestedScrollParent != null) {
            delegate.setMainNestedScrollParent(binding.mainNestedScrollParent);
        }
    }

    private boolean isOverseaHomePageShowing() {
        return homePageDelegate != null
                && homePageDelegate.isOverseaPage() && holder.mainViewModel != null
                && SafeUnbox.unbox(holder.mainViewModel.homePageVisible.getValue());
    }

    /**
     * Returns true and leaves the bars to the detail page when its view exists and is visible; the
     * status bar changes only when needUpdateStatusBar allows.
     */
    private boolean updateNewsFeedDetailSystemUi(@NonNull MainViewModel model) {
        NewsFeedDetailView newsFeedDetailView = model.getNewsFeedDetailView();
        if (newsFeedDetailView == null || !SafeUnbox.unbox(model.newsFeedDetailVisible.getValue())) {
            return false;
        }
        if (needUpdateStatusBar()) {
            updateStatusBar(SafeUnbox.unbox(uiChangeViewModel.isShowStatusBar.getValue()));
        }
        updateNewsFeedDetailPage(newsFeedDetailView);
        return true;
    }

    private void refreshCommonlyUsedCard(ShortcutMainViewModel viewModel) {
        if (holder.mainViewModel != null) {
            viewModel.refreshCommonlyUsedCard(
                    SafeUnbox.unbox(holder.mainViewModel.shortcutState.getValue()));
        }
    }

    /**
     * Starts MainViewModel with this activity and a newly built plugin delegate holder.
     */
    private void startUpMainViewModel(MainViewModel model) {
        model.onStartUp(this, getPluginDelegateHolder(), false);
    }

    /**
     * get the current plugin delegate holder.
     *
     * @return holder currentPluginDelegates.
     */
    @NonNull
    protected BrowserPluginDelegateHolder getPluginDelegateHolder() {
        return new BrowserPluginDelegateHolder() {
            @Override
            @NonNull
            public AppPluginDelegate getAppPluginDelegate() {
                // A new app plugin delegate is built on each call. Request begin and end are
                // ignored, and goBack runs the activity's back handling on the UI thread.
                return new AppPluginDelegate() {
                    @Override
                    public void requestOptionBegin(@NonNull String requestId,
                            @Nullable JSONArray arguments) {
                    }

                    @Override
                    public void requestOptionEnd(@NonNull String requestId,
                            @Nullable JSONArray arguments) {
                    }

                    @Override
                    public void goBack() {
                        ThreadUtils.runOnUiThread(BrowserMainActivity.this::onBackPressed);
                    }
                };
            }

            @Override
            @Nullable
            public ExternalBrowsingPluginDelegate getExternalBrowserPluginDelegate() {
                return BrowserMainActivity.this.browserPluginDelegate;
            }

            @Override
            @Nullable
            public DevicePluginDelegate getDevicePluginDelegate() {
                return BrowserMainActivity.this.devicePluginDelegate;
            }
        };
    }

    protected void initSearchCopyBar(boolean isShow) {
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null.");
            return;
        }
        holder.mainViewModel.initSearchCopyBar(isShow);
    }

    private static void clearCustomViewCallback(MainViewModel model) {
        model.setCustomViewCallback(null);
    }

    private static void clearCurrentHomeTab(TabPageViewModel model) {
        model.currentHomeTab.setValue(null);
    }

    /**
     * Turns off the oversea home page before asking the delegate to build the news feed view;
     * either model missing stops it.
     */
    private void showNewsFeedHomePage() {
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        if (homePageDelegate == null) {
            Logger.e(TAG, "mHomePageDelegate is null!");
            return;
        }
        holder.mainViewModel.showOverseaHomePage.setValue(Boolean.FALSE);
        homePageDelegate.initNewsFeedView();
    }

    @NonNull
    protected Action0 getShowNewsFeedHomePageAction() {
        return () -> showNewsFeedHomePage();
    }

    protected void updateWebPageLayout() {
        webPageHolder.adjustAdFilterTipsMargin();
    }

    /**
     * Landscape uses the landscape content height; portrait and any other orientation value use
     * the portrait height.
     */
    private void updateFakeDialogMaxHeight(int orientation) {
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        int maxHeight;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maxHeight = FakeDialogHelper.getLandscapeContentHeight(this, uiChangeViewModel);
        } else {
            maxHeight = FakeDialogHelper.getPortraitContentHeight(this, uiChangeViewModel);
        }
        holder.mainViewModel.setFakeDialogContentMaxHeight(maxHeight);
    }

    private void resumeToDoOnLowPerformance() {
        resumeToDo();
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::onHomePageResume);
    }

    private boolean isAgreementSigned() {
        return AgreementSignMgr.getInstance().isLocalSignAgreed()
                || AgreementSignMgr.getInstance().isSkipAgreementSign();
    }

    /**
     * The first true value inflates the tip stub. Later values, true or false, only update
     * visibility and night mode on the bound tip; a false value before inflation just logs.
     */
    private void inflateIncognitoTipContainerViewStub() {
        MainViewModel viewModel = holder.mainViewModel;
        if (viewModel == null) {
            Logger.w(TAG, "mMainViewModel is null, inflateIncognitoTipContainerViewStub");
            return;
        }
        viewModel.showIncognitoTip.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showIncognitoTip) {
                // Inflation needs the binding and no bound tip yet; a missing ViewStub ends the
                // call without inflating.
                if (SafeUnbox.unbox(showIncognitoTip) && binding != null && incognitoTipContainerBinding == null) {
                    ViewStub viewStub = binding.tabSwitcherContainer.incognitoTipContainerStub
                            .getViewStub();
                    if (viewStub == null) {
                        return;
                    }
                    viewStub.setOnInflateListener((stub, view) -> onTipInflated(stub, view));
                    viewStub.inflate();
                } else {
                    if (incognitoTipContainerBinding == null) {
                        Logger.w(TAG, "incognitoTipContainerLayoutBinding is null");
                        return;
                    }
                    incognitoTipContainerBinding.setIsVisible(SafeUnbox.unbox(showIncognitoTip));
                    if (holder.mainMenuViewModel == null) {
                        Logger.w(TAG, "mMainMenuViewModel is null");
                        return;
                    }
                    incognitoTipContainerBinding.setInNightMode(
                            SafeUnbox.unbox(holder.mainMenuViewModel.inNightMode.getValue()));
                }
            }

            // The bound tip is shown at once and takes the menu's current night mode, then gets
            // this activity as its lifecycle owner.
            private void onTipInflated(ViewStub stub, View inflateView) {
                incognitoTipContainerBinding = (IncognitoTipContainerLayoutBinding) DataBindingUtil.bind(inflateView);
                incognitoTipContainerBinding.setIsVisible(Boolean.TRUE);
                if (holder.mainMenuViewModel != null) {
                    incognitoTipContainerBinding.setInNightMode(
                            SafeUnbox.unbox(holder.mainMenuViewModel.inNightMode.getValue()));
                }
                incognitoTipContainerBinding.setLifecycleOwner(BrowserMainActivity.this);
            }
        });
    }

    private void inflateTabSwitchMenuViewStub() {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.w(TAG, "mMainViewModel is null, "
                    + "inflateTabSwitchMenuViewStub error");
            return;
        }
        model.switcherVisible.observe(this, this::onSwitcherVisibleChanged);
    }

    private static void reportPageModeOnResume(MainViewModel model) {
        model.reportCurrentPageMode(false);
    }

    private static void reportPageModeOnPause(MainViewModel model) {
        model.reportCurrentPageMode(true);
    }

    private void resumeToDoDelayed() {
        resumeToDo();
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::onHomePageResume);
    }

    /**
     * The first empty value inflates the hint. After that, each value only toggles its visibility;
     * a false value before inflation does nothing.
     */
    private void onIncognitoTabEmptyChanged(Boolean isIncognitoTabEmpty) {
        if (SafeUnbox.unbox(isIncognitoTabEmpty) && binding != null
                && incognitoCenterHintBinding == null) {
            ViewStub viewStub = binding.tabSwitcherContainer.incognitoCenterHintStub
                    .getViewStub();
            if (viewStub == null) {
                return;
            }
            viewStub.setOnInflateListener((stub, view) -> onIncognitoCenterHintInflated(stub, view));
            viewStub.inflate();
        } else if (incognitoCenterHintBinding != null) {
            incognitoCenterHintBinding.setIsVisible(SafeUnbox.unbox(isIncognitoTabEmpty));
        }
    }

    private void onIncognitoCenterHintInflated(ViewStub stub, View inflateView) {
        incognitoCenterHintBinding = (IncognitoCenterHintLayoutBinding) DataBindingUtil.bind(inflateView);
        incognitoCenterHintBinding.setIsVisible(Boolean.TRUE);
        incognitoCenterHintBinding.setLifecycleOwner(this);
    }

    /**
     * The bottom menu is inflated the first time the switcher shows. Later values do nothing here,
     * because the binding is already set.
     */
    private void onSwitcherVisibleChanged(Boolean switcherVisible) {
        if (SafeUnbox.unbox(switcherVisible) && binding != null
                && tabSwitcherBottomMenuBinding == null) {
            ViewStub viewStub = binding.tabSwitcherContainer.tabSwitcherBottomMenuStub
                    .getViewStub();
            if (viewStub == null) {
                return;
            }
            viewStub.setOnInflateListener((stub, view) -> onTabSwitcherBottomMenuInflated(stub, view));
            viewStub.inflate();
        }
    }

    /**
     * The bottom menu gets both UI models, and the page state model acts as its click callback.
     */
    private void onTabSwitcherBottomMenuInflated(ViewStub viewStub, View inflateView) {
        tabSwitcherBottomMenuBinding = (TabSwitcherBottomMenuLayoutBinding) DataBindingUtil.bind(inflateView);
        tabSwitcherBottomMenuBinding.setUiChangeViewModel(uiChangeViewModel);
        tabSwitcherBottomMenuBinding.setMainViewModel(holder.mainViewModel);
        tabSwitcherBottomMenuBinding.setCallback(holder.pageStateViewModel);
        tabSwitcherBottomMenuBinding.setLifecycleOwner(this);
    }

    private void onAccessibilityEnableChanged(Boolean isAccessibilityEnable) {
        if (isAccessibilityEnable && binding != null
                && talkbackTabSwitcherBinding == null) {
            ViewStub viewStub = binding.tabSwitcherContainer
                    .talkbackTabSwitcherLayoutStub
                    .getViewStub();
            if (viewStub == null) {
                return;
            }
            viewStub.setOnInflateListener((stub, view) -> onTalkbackTabSwitcherInflated(stub, view));
            viewStub.inflate();
        }
    }

    private void onTalkbackTabSwitcherInflated(ViewStub stub, View inflateView) {
        talkbackTabSwitcherBinding = (TalkbackTabSwitcherLayoutBinding) DataBindingUtil.bind(inflateView);
        talkbackTabSwitcherBinding.setUiChangeViewModel(uiChangeViewModel);
        talkbackTabSwitcherBinding.setViewModel(holder.talkbackTabSwitcherViewModel);
        talkbackTabSwitcherBinding.setMainMenuViewModel(holder.mainMenuViewModel);
        talkbackTabSwitcherBinding.setLifecycleOwner(this);
    }

    private static void refreshDetailContainer(BrowserMainBinding mainBinding) {
        mainBinding.newsFeedDetailContainer.refresh();
    }

    public void refreshNewsFeedDetailContainer() {
        Optional.ofNullable(binding).ifPresent(BrowserMainActivity::refreshDetailContainer);
    }

    /**
     * Updates every orientation-dependent part: web layout, view models, fake dialog height,
     * popups and system bars. Without MainViewModel nothing is updated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        if (holder.mainViewModel == null) {
            Logger.w(TAG, "onConfigurationChanged mMainViewModel is null!");
            return;
        }
        if (holder.shortcutMainViewModel != null) {
            holder.shortcutMainViewModel.onConfigurationChanged();
        }
        // Posted, so the ad filter tips margin is recomputed after this method and the other
        // updates have run.
        ThreadUtils.postOnUiThread(this::updateWebPageLayout);
        holder.mainViewModel.onOrientationChanged();
        Optional.ofNullable(holder.omniboxViewModel).ifPresent(OmniboxViewModel::onConfigurationChanged);
        Optional.ofNullable(holder.recommendedSitesViewModel)
                .ifPresent(RecommendedSitesViewModel::onConfigurationChanged);
        updateFakeDialogMaxHeight(newConfig.orientation);
        dismissSitesPopupMenu();
        refreshNewsFeedDetailContainer();
        hideSearchComplexPopup();
        updateSystemUi();
        updateSystemUiForShortcut();
        Tab currentTab = holder.mainViewModel.getCurrentTab();
        if (currentTab != null) {
            // The current tab's web state resets; when a fullscreen custom view shows, the system
            // UI stays hidden.
            currentTab.resetWebState();
            if (fullscreenManager != null && fullscreenManager.isCustomViewShown()) {
                SystemUiUtils.updateSystemUiFlags(this, false);
            }
        }
        if (holder.moreSitesViewModel != null) {
            holder.moreSitesViewModel.onConfigurationChanged(newConfig.screenWidthDp, this);
        }
        ViewLayoutUtils.getScreenMetrics();
        downloadRedDotObserver.refreshMarginBottom();
    }

    private void hideSearchComplexPopup() {
        Optional.ofNullable(holder.homePageViewModel).ifPresent(HomePageViewModel::hideSearchComplexPopup);
    }

    /**
     * deal with the event of back to parent process.
     *
     * @param backToExternal whether to go back to the external app.
     */
    protected void backToExternalApp(Boolean backToExternal) {
        if (!SafeUnbox.unbox(backToExternal)) {
            return;
        }
        Logger.i(TAG, "backToExernalApp back to external app");
        if (!OobeUtil.isSetupWizardCompleted(this.getApplicationContext())) {
            Logger.i(TAG, "in OOBE, finish");
            finish();
        } else {
            try {
                moveTaskToBack(false);
            } catch (Exception e) {
                Logger.e(TAG, "moveTaskToBack catch exception: " + e.getMessage());
            }
        }
    }

    protected void initViewModel() {
        Trace.beginSection("activity.initViewModel");
        holder.initViewModels();
        Trace.endSection();
    }

    @Override
    public void escapeKeyPressed() {
    }

    /**
     * A back key in the URL bar goes straight to handleBackKey, without the handler chain of
     * onBackPressed.
     */
    @Override
    public void backKeyPressed() {
        handleBackKey();
    }

    @Override
    public void enterKeyPressed() {
        Logger.d(TAG, "enterKeyPressed");
        SearchViewModel searchViewModel = holder.searchViewModel;
        if (searchViewModel != null) {
            searchViewModel.doSearch(true);
        }
    }

    /**
     * unregisters the close system dialogs receiver.
     */
    private void unregisterCloseSystemDialogsReceiver() {
        BroadcastUtils.safeUnregisterBroadcast(this, closeSystemDialogsReceiver);
    }

    private void registerCloseSystemDialogsReceiver() {
        closeSystemDialogsReceiver = new HomeKeyReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.safeRegisterBroadcast(this, closeSystemDialogsReceiver, filter);
    }

    /**
     * True while a splash ad or fullscreen shows. Otherwise it is false only when a visible detail
     * page draws its own web status bar, and the base class decides when MainViewModel is missing.
     */
    @Override
    protected boolean needUpdateStatusBar() {
        boolean isAdShowing = SplashAdHelper.isSplashAdShowing();
        boolean needUpdate = true;
        if (!isAdShowing && !isInFullscreen()) {
            MainViewModel model = holder.mainViewModel;
            if (model == null) {
                return super.needUpdateStatusBar();
            }
            if (SafeUnbox.unbox(model.newsFeedDetailVisible.getValue())
                    && Optional.ofNullable(holder.mainViewModel.getNewsFeedDetailView())
                    .map(NewsFeedDetailView::isWebStatusBar)
                    .orElse(Boolean.FALSE)) {
                needUpdate = false;
            }
        }
        return needUpdate;
    }

    private boolean isInFullscreen() {
        return (fullscreenManager != null && fullscreenManager.isCustomViewShown())
                || NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode();
    }

    @Override
    protected void notifyDeviceStatusChanged() {
        super.notifyDeviceStatusChanged();
        BrowserPluginsManager.getInstance().onDeviceStatusChanged();
    }

    private void initShowNewsFeedDialogObserver() {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        model.showNewsFeedDialog.observe(this, this::onShowNewsFeedDialogChanged);
    }

    /**
     * Reads the current LiveData value, not the argument. The agreement check runs only when that
     * value is true and the home page is visible.
     */
    private void onShowNewsFeedDialogChanged(Boolean showDialog) {
        Logger.i(TAG, "enter initShowNewsFeedDialogObserver change = " + showDialog);
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainMenuViewModel is null!");
            return;
        }
        if (!SafeUnbox.unbox(model.showNewsFeedDialog.getValue())) {
            Logger.i(TAG, "No need sign newsfeed agreement");
            return;
        }
        if (!SafeUnbox.unbox(holder.mainViewModel.homePageVisible.getValue())) {
            Logger.i(TAG, "Not in home page, no need to show dialog");
            return;
        }
        NewsFeedAgreementSignMgr.getInstance().checkNewsFeedAgreementSign(this, getShowNewsFeedHomePageAction());
    }

    private void initShowNewsFeedObserver() {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        model.showNewsFeedIfNeed.observe(this, this::onShowNewsFeedChanged);
    }

    /**
     * Hot list defaults are applied whenever the flag is true, even when the server config then
     * blocks the news feed.
     */
    private void onShowNewsFeedChanged(Boolean showNewsFeed) {
        Logger.i(TAG, "initShowNewsFeedObserver");
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.e(TAG, "mMainViewModel is null");
            return;
        }
        if (!SafeUnbox.unbox(model.showNewsFeedIfNeed.getValue())) {
            Logger.i(TAG, "No need update homepage");
            return;
        }
        HotListInitHelper.getInstance().applyDefaultSettings();
        if (!InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            Logger.i(TAG, "initShowNewsFeedObserver : The cfg from server is not SHOW NTP!");
            return;
        }
        Logger.i(TAG, "enter initShowNewsFeedObserver");
        InfoFlowInitHelper.initNewsFeedService();
        holder.mainViewModel.showOverseaHomePage.setValue(Boolean.FALSE);
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::initNewsFeedView);
    }

    void updateSystemUi() {
        updateSystemUiStyle(isUseCustomChannelColor());
    }

    public boolean isUseCustomChannelColor() {
        return homePageDelegate != null && homePageDelegate.isUseCustomChannelColor();
    }

    /**
     * The base class handles the change first. Both MainViewModel and the home page delegate are
     * needed before the fake dialog height and the news feed view are updated.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (holder.mainViewModel == null || homePageDelegate == null) {
            Logger.e(TAG, "onMultiWindowModeChanged mMainViewModel or mHomePageDelegate is null!");
        } else {
            holder.mainViewModel.onMultiWindowModeChanged(isInMultiWindowMode);
            updateFakeDialogMaxHeight(OrientationUtil.getOrientation(this));
            Optional.ofNullable(homePageDelegate.getNewsFeedView())
                    .ifPresent(view -> notifyMultiWindowModeChanged(isInMultiWindowMode, view));
        }
    }

    private static void notifyMultiWindowModeChanged(boolean isInMultiWindowMode, NewsFeedView view) {
        view.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Cast screen always gives false. Otherwise tablet, landscape, an unfolded foldable or super
     * font scale give true; an oversea page follows the saved style; with the home page disabled,
     * the saved style can turn it on. A portrait phone with the home page enabled gets false.
     */
    @Override
    protected void updateBrowserStyle() {
        Logger.i(TAG, "updateBrowserStyle=");
        if (holder.mainViewModel == null || uiChangeViewModel == null) {
            return;
        }
        boolean isPad = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        boolean isLandscape = SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
        boolean isFoldableScreenExpandLayout =
                DeviceUtils.isFoldableScreenExpandLayout(getResources()
                        .getConfiguration().screenWidthDp, this);
        boolean isCastScreen = CastScreenUtil.isCastScreen();
        boolean isChromeStyle = false;
        if (!isCastScreen) {
            if (isPad || isLandscape || isFoldableScreenExpandLayout
                    || SafeUnbox.unbox(uiChangeViewModel.isSupperFontScale.getValue())) {
                isChromeStyle = true;
            } else if (this.homePageDelegate != null && this.homePageDelegate.isOverseaPage()) {
                isChromeStyle = "browser_style_chrome".equals(BrowserStyleMenuDelegate.getBrowserStyle());
            } else if (!HomePageUtils.isHomePageEnabled()
                    && "browser_style_chrome".equals(BrowserStyleMenuDelegate.getBrowserStyle())) {
                isChromeStyle = true;
            }
        }
        Logger.i(TAG, "updateBrowserStyle isChromeStyle = " + isChromeStyle);
        Boolean value = holder.mainViewModel.showChromeStyle.getValue();
        // Set only when the value changes, so observers do not fire for an equal value; a null
        // value is always replaced.
        if (value == null || value != isChromeStyle) {
            holder.mainViewModel.showChromeStyle.setValue(isChromeStyle);
        }
        if (holder.mainMenuViewModel != null) {
            holder.mainMenuViewModel.setIsChromeStyleMenu(isChromeStyle);
        }

        holder.updateBrowserStyle();
        Optional.ofNullable(orientationDelegate).ifPresent(ScreenOrientationDelegate::changeScreenOrientation);
    }

    private void initTabRestoredCallback() {
        TabRestoreScheduler.getInstance().post(BrowserMainActivity::cleanAfterTabRestored);
    }

    /**
     * The cleaning flag is cleared before temp and expired web cache files are removed.
     */
    private static void cleanAfterTabRestored() {
        WebCacheCleaner.setCleaning(false);
        WebCacheCleaner.cleanTempFiles();
        WebCacheCleaner.cleanExpiredFiles();
    }

    /**
     * compareAndSet clears the dialog-blocked flag only if it was true; the ads ID and push setup
     * run on the disk executor.
     */
    @Override
    public void permissionGranted() {
        GrsInitHelper.getInstance().getDialogBlocked().compareAndSet(true, false);
        AppExecutors.getInstance().getDiskIo().submit(this::initAdsId);
        afterPermissionGranted();
    }

    protected void afterPermissionGranted() {
        PermissionHelper.onPermissionGranted();
    }

    private void initAdsId() {
        AdsIdManage.getInstance().init(getApplicationContext());
        AdsIdManage.getInstance().queryAdsId(this);
        PushRegister.register();
    }

    @Override
    public void hideNavigationBarWhenFullscreen() {
        Logger.i(TAG, "hideNavigationBarWhenFullscreen");
        if (fullscreenManager == null) {
            Logger.i(TAG, "fullscreenManager is null");
            return;
        }
        if (fullscreenManager.isCustomViewShown() && StatusBarUtil.isNavigationBarShown(this)) {
            StatusBarUtil.hideNavigationBar(this);
        }
    }

    /**
     * The night mode value is stored first. While the tool box shows, bar colours, channel colour
     * and head image mode are left unchanged.
     */
    private void onInNightModeChanged(Boolean isNightMode) {
        Logger.i(TAG, "enter initNightModeObserver change = " + isNightMode);
        NightModeUtils.setNightModeEnabled(isNightMode);
        if (homePageDelegate != null) {
            homePageDelegate.onNightModeChanged();
        }
        if (holder.mainMenuViewModel == null || !SafeUnbox.unbox(holder.mainMenuViewModel.toolBoxShow.getValue())) {
            updateSystemUi();
            updateChannelColor(isUseCustomChannelColor());
            HeadImageMode mode = HeadImageMode.of(Optional.ofNullable(homePageDelegate)
                    .map(HomePageDelegate::isHeadImageShowing).orElse(Boolean.FALSE));
            HeadImageManager.getObservable().switchMode(mode);
        }
    }

    private void onBackToNewsFeedChannel(Pair pair) {
        Logger.d(TAG, "observe backToNewsFeedChannel");
        if (homePageDelegate == null) {
            Logger.e(TAG, "observe backToNewsFeedChannel, mHomePageDelegate is null");
            return;
        }
        NewsFeedView newsFeedView = homePageDelegate.getNewsFeedView();
        if (newsFeedView == null) {
            Logger.e(TAG, "observe backToNewsFeedChannel, CurrentNewsFeedView is null");
            return;
        }
        if (pair == null) {
            Logger.e(TAG, "observe backToNewsFeedChannel, backToNewsFeedChannel==null");
            return;
        }
        // The second argument is true when the current feed view is not a web channel.
        homePageDelegate.backToNewsFeedChannel(1, !newsFeedView.isWebChannel());
    }

    private void initNightModeObserver() {
        MainMenuViewModel viewModel = holder.mainMenuViewModel;
        if (viewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainMenuViewModel is null!");
            return;
        }
        viewModel.inNightMode.observe(this, this::onInNightModeChanged);
    }

    private void initTabCountObserver() {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null.");
            return;
        }
        model.tabCount.observe(this, this::onTabCountChanged);
    }

    private void onTabCountChanged(Integer tabCount) {
        BrowserPluginsManager.getInstance().onTabInfoChanged(
                SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue()), tabCount);
    }

    /**
     * Plugins and the download controller learn the new mode. On a tablet outside PC mode, the
     * strip fade edges are shown on each side the list is not scrolled fully to.
     */
    private void onIncognitoModeChanged(Boolean isIncognitoMode) {
        Logger.i(TAG, "enter IncognitoMode change = " + isIncognitoMode);
        if (holder.mainViewModel != null) {
            BrowserPluginsManager.getInstance().onTabInfoChanged(isIncognitoMode,
                    SafeUnbox.unbox(holder.mainViewModel.tabCount.getValue()));
        }
        updateSystemUi();
        DownloadController.getInstance().setIncognitoMode(
                SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue()));
        if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                || isPcMode()) {
            return;
        }
        if (stripLayoutBinding == null) {
            return;
        }
        StripTabRecyclerView stripTabRecyclerView = stripLayoutBinding.tabPadList;
        boolean isAtStart = StripTabUtil.isLeftCompletelyVisible(stripTabRecyclerView);
        boolean isAtEnd = StripTabUtil.isRightCompletelyVisible(stripTabRecyclerView);
        if (holder.tabSwitcherViewModel != null) {
            holder.tabSwitcherViewModel.isLeftFadeOutViewVisible.setValue(!isAtStart);
            holder.tabSwitcherViewModel.isRightFadeOutViewVisible.setValue(!isAtEnd);
        }
    }

    private void onNewsFeedDetailVisibleChanged(Boolean isNewsFeedDetailVisible) {
        Logger.i(TAG, "enter IncognitoModeObserver, newsFeedDetailVisible change = "
                + isNewsFeedDetailVisible);
        if (SafeUnbox.unbox(isNewsFeedDetailVisible)) {
            releaseNewsFeedMedia();
        }
    }

    /**
     * With the info flow allowed and news feed supported, the oversea home page is turned off;
     * with neither, event 6006 is sent. The two mixed cases do nothing.
     */
    private void onNewsFeedSignCheckFinished(Boolean isCheckFinish) {
        if (holder.mainViewModel == null || homePageDelegate == null) {
            Logger.e(TAG,
                    "initNewsFeedSignCheckFinishObserver, mMainViewModel or mHomePageDelegate is null");
            return;
        }
        if (!SafeUnbox.unbox(holder.mainViewModel.newsFeedSignCheckFinish.getValue())) {
            Logger.i(TAG, "No need update");
            return;
        }
        Logger.i(TAG, "enter initNewsFeedSignCheckFinishObserver change = " + isCheckFinish);
        if (InfoFlowDisplayManager.getInstance().shouldShowInfoFlow() && homePageDelegate.isNewsFeedSupported()) {
            Logger.i(TAG, "Can use newsfeed service, but homepage not support, need update homepage");
            holder.mainViewModel.showOverseaHomePage.setValue(Boolean.FALSE);
        } else if (!InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()
                && !homePageDelegate.isNewsFeedSupported()) {
            Logger.i(TAG, "Can not use news feed service, but homepage support, need close all tabs.");
            BrowserDispatcher.getInstance().send(6006, null);
        }
    }

    /**
     * The menu model is obtained first because createMainViewModel passes holder.mainMenuViewModel
     * into the new MainViewModel.
     */
    protected void initMainViewModels() {
        holder.mainMenuViewModel = ViewModelUtil
                .obtainViewModel(this, MainMenuViewModel.class, this::createMainMenuViewModel);
        holder.mainViewModel = ViewModelUtil
                .obtainViewModel(this, MainViewModel.class, this::createMainViewModel);
    }

    private MainViewModel createMainViewModel() {
        return new MainViewModel(getApplication(), this, getUiChangeViewModel(), holder.webPageViewModel,
                holder.mainMenuViewModel, isPcMode(),
                holder.translateViewModel, getPluginDelegateHolder());
    }

    private MainMenuViewModel createMainMenuViewModel() {
        return new MainMenuViewModelImpl(getApplication(),
                getUiChangeViewModel(), holder.webPageViewModel, isPcMode(), holder.translateViewModel);
    }

    private void dismissDialogs() {
        Optional.ofNullable(bookmarkAddDelegate).ifPresent(BookmarkAddDelegate::dismissDialog);
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
        }
    }

    private void dismissExitBrowserGuideDialog() {
        if (exitBrowserGuideDialog != null && exitBrowserGuideDialog.isShowing()) {
            exitBrowserGuideDialog.dismiss();
            exitBrowserGuideDialog = null;
        }
    }

    /**
     * Removes the splash shell, drops the cached splash binding and shows the main shell; without
     * a container nothing happens.
     */
    private void removeSplashShell() {
        if (splashAdContainerBinding == null) {
            return;
        }
        ViewUtils.removeViewFromParent(splashAdContainerBinding.browserSplashShell);
        activitySplashBinding = null;
        ViewUtils.setViewVisibility(splashAdContainerBinding.browserMainShell, View.VISIBLE);
    }

    /**
     * The base class runs first; then push reporting, intent handling, the open-ad setup and the
     * open-ad result report follow in that order.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        SafeIntent safeIntent = new SafeIntent(intent);
        // An intent with no target is reported as a push launch before it is handled.
        if (UrlParamsInfoUtil.isHwBrowserNoTarget(intent)) {
            Logger.i(TAG, "it is push notify");
            IntentHandler.reportPushLaunch(safeIntent);
        }
        handleNewIntent(safeIntent, false);
        // A show-open-ad intent hides the current tab, closes dialogs and records the hot start
        // time; onResume then shows the ad.
        if (IntentUtils.safeGetBooleanExtra(safeIntent, "com.huawei.browser.show_open_ad", false)) {
            needShowOpenAd = true;
            Optional.ofNullable(holder.mainViewModel)
                    .map(MainViewModel::getCurrentTab)
                    .ifPresent(Tab::onTabHidden);
            dismissDialogs();
            SplashAdHelper.reportHotStartTime();
        }
        String type = IntentUtils.safeGetStringExtra(safeIntent, "com.huawei.browser.start_type");
        // getIntent() here is the intent handleNewIntent stored, unless that method returned
        // before its setIntent call.
        SplashAdHelper.reportOpenAdResultIfAny(getIntent(), true,
                MetricsDataModel.EStartType.of(type));
    }

    /**
     * When tips are needed before exit, the guide dialog takes precedence over the tips, and
     * either one consumes the back key.
     */
    protected boolean backKeyPressedExitCheck() {
        Logger.d(TAG, "enter backKeyPressedExitCheck");
        if (holder.mainViewModel != null && holder.mainViewModel.needShowTipsBeforeExit()) {
            Logger.i(TAG, "backKeyPressedExitCheck: need show tips before exit.");
            //检查是否需要弹出退出浏览器指引
            boolean result = showExitBrowserGuideDialog();
            if (result) {
                Logger.i(TAG, "showExitBrowserGuideDialog.");
                return true;
            }
            holder.mainViewModel.showExitTips();
            return true;
        }
        return checkAndExit();
    }

    /**
     * A new status listener is added each time the dialog shows; it dismisses the dialog on
     * destroy or on a new intent.
     */
    private boolean showExitBrowserGuideDialog() {
        if (exitBrowserGuideDialog == null) {
            exitBrowserGuideDialog = new WebSecureCommonGuideDialog(1,
                    R.layout.exit_browser_guide_dialog);
        }
        boolean shouldShowDialog = SafeBrowserGuideDialogUtil.tryShowOnBrowserExit(exitBrowserGuideDialog, this);
        if (shouldShowDialog) {
            addStatusListener(new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onDestroy() {
                    BrowserMainActivity.this.dismissExitBrowserGuideDialog();
                }

                @Override
                public void onNewIntent(Intent intent) {
                    BrowserMainActivity.this.dismissExitBrowserGuideDialog();
                }
            });
        }
        return shouldShowDialog;
    }

    /**
     * Moves the browser to the back, or shows the exit guide dialog.
     *
     * @return false if the browser is in lock task mode.
     */
    public boolean checkAndExit() {
        // Returns false only in lock task mode; every other path returns true after finishing,
        // showing the guide or moving the task back.
        Logger.i(TAG, "checkAndExit");
        if (LockTaskUtils.isInLockTaskMode(this.getApplicationContext())) {
            Logger.i(TAG, "Browser is in lock task mode.");
            return false;
        }
        // When the current tab came from an external app and a return is pending, a tab of launch
        // type 2 or 3 is closed and the view returns to the current tab.
        if (resetExternalOpenedTab()) {
            Tab tab = Optional.ofNullable(holder.mainViewModel)
                    .map(MainViewModel::getCurrentTab).orElse(null);
            if (tab != null && (tab.getLaunchType() == 2 || tab.getLaunchType() == 3)) {
                if (holder.mainViewModel != null) {
                    holder.mainViewModel.onTabRemoved(tab.getId());
                    holder.mainViewModel.backToCurrentTab();
                }
            }
        }
        EventReporter.getInstance().reportEvent(114, null);
        if (!OobeUtil.isSetupWizardCompleted(this.getApplicationContext())) {
            Logger.i(TAG, "in OOBE, finish");
            finish();
            return true;
        }
        // The exit guide is tried only away from a tab home page.
        if (holder.mainViewModel != null && !holder.mainViewModel.isShowingTabHomePage()
                && showExitBrowserGuideDialog()) {
            Logger.i(TAG, "showExitBrowserGuideDialog.");
            return true;
        }
        // moveTaskToBack(true) sends the whole task back whichever activity is its root, and any
        // pending toast is cancelled.
        moveTaskToBack(true);
        ToastUtils.cancelToast();
        return true;
    }

    /**
     * Clears the return flag, so the next exit does not close the same tab again.
     */
    boolean resetExternalOpenedTab() {
        if (holder.mainViewModel != null) {
            Tab tab = holder.mainViewModel.getCurrentTab();
            if (tab != null && tab.getLaunchType() == 3
                    && tab.isNeedReturnExternalApp()) {
                tab.setNeedReturnExternalApp(false);
                return true;
            }
        }
        return false;
    }

    private void onAdDismissed() {
        Logger.i(TAG, "onAdDismissed.");
        StatusBarUtil.showStatusBar(this);
        updateSystemUi();
    }

    public boolean isNewsFeedFullScreen() {
        return homePageDelegate != null
                && homePageDelegate.isNewsFeedFullScreen();
    }

    private void registerUpdateNightMode() {
        if (holder.mainMenuViewModel == null) {
            return;
        }
        registerUpdateNightModeListener((nightMode, nightModeObject) ->
                onUpdateNightMode(nightMode, nightModeObject));
    }

    private void onUpdateNightMode(int nightMode, Object nightModeObject) {
        ThreadUtils.runOnUiThread(() -> updateNightMode(nightModeObject));
    }

    /**
     * Non-Boolean values are logged and dropped. An equal value does nothing, so only a real
     * change reaches updateNightModeSettingAndReport.
     */
    private void updateNightMode(Object nightMode) {
        if (!(nightMode instanceof Boolean)) {
            Logger.e(TAG, "registerUpdateNightMode: nightMode "
                    + "type is not Boolean!");
            return;
        }
        boolean isNightMode = (Boolean) nightMode;
        if (holder.mainMenuViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainMenuViewModel is null!");
            return;
        }
        if (isNightMode == SafeUnbox.unbox(holder.mainMenuViewModel.inNightMode.getValue())) {
            Logger.i(TAG, "registerUpdateNightMode: No need to update, "
                    + "isNightMode = " + isNightMode);
            return;
        }
        holder.mainMenuViewModel.updateNightModeSettingAndReport();
    }

    private void initPushNewsFeedListener() {
        PushNewsFeedManager.getInstance().setPushNewsFeedListener(new PushNewsFeedListener() {
            @Override
            public void updateInNightMode(boolean isNightMode) {
                MainMenuViewModel mainMenuViewModel = holder.mainMenuViewModel;
                if (mainMenuViewModel == null) {
                    Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
                    return;
                }
                if (isNightMode == SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue())) {
                    Logger.i(TAG,
                            "pushNewsFeedDetails updateInNightMode: No need to update, isNightMode = " + isNightMode);
                    return;
                }
                holder.mainMenuViewModel.onNewsFeedNightModeChange(isNightMode);
            }
        });
    }

    /**
     * Stores the hot word carousel style from the server config.
     */
    private void updateHotWordCarouselStyle() {
        int carouselStyle = ClientDiversionUiConfigCache.getInstance().getHotwordDiversionConfig().getCarouselStyle();
        Logger.i(TAG, "updateHotWordCarouselStyle carouselStyle: " + carouselStyle);
        BrowserPreferenceManager.getInstance().setCarouselStyle(carouselStyle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        startupController.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startupController.onStart();
        isFromStart = true;
    }

    /**
     * A pending open ad is shown instead of resuming the controller, and onHotStartAdFinished
     * resumes it when the ad ends.
     */
    @Override
    protected void onResume() {
        StartupMetrics.getInstance().measureBegin(TAG, "onResume");
        Logger.i(TAG, "onResume()");
        super.onResume();
        SplashAdContainerBinding containerBinding;
        // The container is copied to a local in the condition, so the ad is shown only when it
        // exists.
        if (needShowOpenAd && (containerBinding = splashAdContainerBinding) != null) {
            SplashAdHelper.showSplashAd(this, containerBinding.splashAdContainer,
                    object -> onHotStartAdFinished(object));
            VoiceReaderSdk.getInstance().onEnterFullCovered();
            needShowOpenAd = false;
            splashAdObserver.on();
        } else {
            startupController.onResume();
        }

        ColdStartupMetricsHelper.recordTime("mainActivityOnResume",
                StartupMetrics.getInstance().measureEnd(TAG, "onResume"));
        ColdStartupMetricsHelper.cacheColdStartFeedList();
        holder.onResume();
    }

    /**
     * On a return from stop, the commonly used card refreshes with the current shortcut state, and
     * the nested scroll height resets while a shortcut shows.
     */
    @Override
    protected void onRestart() {
        Logger.i(TAG, "onRestart");
        super.onRestart();
        if (holder.mainViewModel == null) {
            return;
        }
        Optional.ofNullable(holder.shortcutMainViewModel)
                .ifPresent(model -> refreshCommonlyUsedCard(model));
        if (binding != null && holder.mainViewModel.isShortcutShow()) {
            binding.mainNestedScrollParent.resetRecyclerHeight();
        }
    }

    /**
     * Any failure while restoring state is logged and swallowed, and the current configuration is
     * applied afterwards.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.i(TAG, "onRestoreInstanceState");
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Throwable e) {
            Logger.w(TAG, "onRestoreInstanceState error");
        }
        onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * Each request code is checked on its own; only some of them go on to update the news feed
     * refresh flag at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        Logger.i(TAG, "onActivityResult requestCode = " + requestCode
                + ", resultCode = " + resultCode);
        SafeIntent data = new SafeIntent(intentData);
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 999 turns news feed auto refresh back on, whatever the request code
        // was.
        if (resultCode == 999) {
            Logger.i(TAG, "ignore isEnableAutoRefresh resultCode is " + resultCode);
            NewsFeedUiSDK.getNewsFeedUiSDK().setIsEnableAutoRefresh(true);
        }
        if (requestCode == 2766) {
            Logger.i(TAG, "CastScreen onActivityResult result is " + resultCode);
            if (holder.mainViewModel != null) {
                holder.mainViewModel.showMediaCastSearchView();
            }
        }
        if (requestCode == 999) {
            MyAssetsResultHandler.handle(resultCode);
        }
        // Requests 1 and 2, and request 4 with RESULT_OK, go on to update the refresh flag; every
        // other request returns here.
        if (requestCode == 1) {
            openLastApkFile();
        } else if (requestCode == 2) {
            dismissRequestInstallDialog(resultCode == 1);
        } else {
            if (requestCode != 4 || resultCode != -1) {
                return;
            }
        }
        // The refresh flag defaults to true when the extra is missing.
        boolean needRefreshNewsFeed = data
                .getBooleanExtra("NewsFeedView.refreshNewsFeedFlagIfOnResume", true);
        Optional.ofNullable(homePageDelegate).map(HomePageDelegate::getNewsFeedView)
                .ifPresent(view -> setRefreshNewsFeedFlag(needRefreshNewsFeed, view));
    }

    private static void setRefreshNewsFeedFlag(boolean needRefresh, NewsFeedView view) {
        view.setRefreshNewsFeedFlagIfOnResume(needRefresh);
    }

    private void dismissRequestInstallDialog(boolean needCancelTask) {
        if (holder.shortcutMainViewModel != null && hasDownloadCardViewModel()) {
            holder.shortcutMainViewModel.downloadViewModel.dismissRequestInstallDialog(needCancelTask);
        }
        if (holder.webDownloadViewModel != null) {
            holder.webDownloadViewModel.dismissRequestInstallDialog(needCancelTask);
        }
    }

    private boolean hasDownloadCardViewModel() {
        return holder.shortcutMainViewModel != null && holder.shortcutMainViewModel.downloadViewModel != null;
    }

    private void openLastApkFile() {
        if (holder.shortcutMainViewModel != null && hasDownloadCardViewModel()) {
            holder.shortcutMainViewModel.downloadViewModel.openLastApkFileAfterRequestPermission();
        }
        if (holder.webDownloadViewModel != null) {
            holder.webDownloadViewModel.openLastApkFileAfterRequestPermission();
        }
    }

    /**
     * Dismisses all shown dialog fragments.
     */
    public void dismissDialogFragments() {
        getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> isDialogFragment(fragment))
                .map(fragment -> toDialogFragment(fragment))
                .collect(Collectors.toList())
                .forEach(DialogFragment::dismiss);
    }

    private static boolean isDialogFragment(Fragment fragment) {
        return fragment instanceof DialogFragment;
    }

    private static DialogFragment toDialogFragment(Fragment fragment) {
        return (DialogFragment) fragment;
    }

    /**
     * Tab history is tried first, then the exit check. A visible home page then clears the
     * location bar and restyles the bars.
     */
    protected boolean handleBackKey() {
        MainViewModel vm = holder.mainViewModel;
        if (vm == null) {
            Logger.e(TAG, "mMainViewModel is null when back!");
            return false;
        }

        boolean hasHandled = vm.checkAndGoBack();
        if (!hasHandled) {
            hasHandled = backKeyPressedExitCheck();
        }

        if (SafeUnbox.unbox(holder.mainViewModel.homePageVisible.getValue())) {
            onHomePageVisible();
        }

        Logger.i(TAG, "back key has handled: " + hasHandled);
        return hasHandled;
    }

    @Override
    protected void updateStatusBar(boolean isShow) {
        if (isNeedHideStatusBar(isShow)) {
            StatusBarUtil.hideStatusBar(this);
        } else {
            StatusBarUtil.showStatusBar(this);
        }
    }

    /**
     * The bar shows only when asked and no fullscreen, immersive feed or splash ad is on; for
     * example, isShow true during a splash ad still hides it.
     */
    private boolean isNeedHideStatusBar(boolean isShow) {
        boolean isAdShowing = SplashAdHelper.isSplashAdShowing();
        boolean needHide = true;
        if (isShow && !isInFullscreen() && !NewsFeedUiSDK.getNewsFeedUiSDK().isImmersive()
                && !isAdShowing) {
            needHide = false;
        }
        Logger.i(TAG, "isNeedHideStatusBar isAdShowing: "
                + isAdShowing + " result: " + needHide);
        return needHide;
    }

    /**
     * Without params it falls back to black text over a light white navigation bar, with the
     * status bar kept.
     */
    protected void updateNewsFeedDetailPage(@NonNull NewsFeedDetailView newsFeedDetailView) {
        SystemUiParams systemUiParams = newsFeedDetailView.getSystemUiParams();
        if (systemUiParams == null) {
            Logger.i(TAG, "updateNewsFeedDetailPage: params is null");
            StatusBarUtil.applySystemBarStyle(this, true, getColor(R.color.emui_white_bg), true, false);
        } else {
            StatusBarUtil.applySystemBarStyle(this, systemUiParams.isStatusBarTextBlack(),
                    systemUiParams.getNavigationBarColor(),
                    systemUiParams.isNavigationBarLight(), systemUiParams.isStatusBarHide());
        }
    }

    /**
     * A non-zero shortcut state on a visible home page hides the system UI flags.
     */
    protected void updateSystemUiForShortcut() {
        if (holder.mainViewModel != null && SafeUnbox.unbox(holder.mainViewModel.homePageVisible.getValue())
                && SafeUnbox.unbox(holder.mainViewModel.shortcutState.getValue()) != 0) {
            SystemUiUtils.updateSystemUiFlags(this, false);
        }
    }

    protected void onHomePageVisible() {
        Logger.i(TAG, "enter homePageVisible");
        Optional.ofNullable(holder.recommendedSitesViewModel)
                .ifPresent(BrowserMainActivity::clearLocationBarContent);
        updateSystemUi();
        updateSystemUiForShortcut();
    }

    private static void clearLocationBarContent(RecommendedSitesViewModel viewModel) {
        viewModel.locationBarContent.setValue("");
    }

    /**
     * Focus is requested in a one-shot pre-draw listener, so the bar is laid out first; the
     * listener removes itself on both paths.
     */
    @Override
    protected void urlBarRequestFocus(int showKeyboardDelay) {
        Logger.i(TAG, "urlBarRequestFocus");
        View urlBar = getUrlBar();
        if (urlBar == null) {
            Logger.w(TAG, "urlBarRequestFocus : urlBar is null!");
            return;
        }
        urlBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                SpeechRecognitionViewModel model = holder.speechRecognitionViewModel;
                boolean isSpeedPopupShow = model != null
                        && SafeUnbox.unbox(model.isSpeechPopupShow.getValue());
                Logger.i(TAG, "urlBarRequestFocus : isSpeedPopupShow = " + isSpeedPopupShow);
                // An open speech popup keeps focus away from the bar and hides the keyboard.
                if (isSpeedPopupShow) {
                    KeyboardUtils.hideKeyboard(urlBar);
                    urlBar.clearFocus();
                    urlBar.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }

                boolean urlBarHasFocus = urlBar.requestFocus();
                if (urlBar instanceof SearchPageUrlBar) {
                    SearchPageUrlBar searchPageUrlBar = (SearchPageUrlBar) urlBar;
                    searchPageUrlBar.setUserRequestFocus(true);
                    // The pass-through extra is the string true only when the config value is 1.
                    searchPageUrlBar
                            .getInputExtras(true)
                            .putString("enablePassThrough",
                                    String.valueOf(
                                            ClientDiversionUiConfigCache.getInstance().getInputPassThroughEnable() == 1));
                }
                boolean isKeyboardShowing = KeyboardUtils.isKeyboardShowing(
                        BrowserMainActivity.this, urlBar);
                Logger.i(TAG, "urlBarRequestFocus : hasFocus = " + urlBarHasFocus
                        + ", isKeyboardShowing = " + isKeyboardShowing);

                if (urlBarHasFocus && !isKeyboardShowing) {
                    KeyboardUtils.showKeyboard(urlBar);
                }

                urlBar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    protected void findInPageRequestFocus() {
        // Waits 100 ms before focusing the find-in-page input, then shows the keyboard if it is
        // hidden.
        Logger.i(TAG, "findInPageRequestFocus");
        ThreadUtils.postOnUiThreadDelayed(this::focusFindInPageInput, 100L);
    }

    private void focusFindInPageInput() {
        View input = getFindInPageInput();
        if (input == null) {
            return;
        }

        input.requestFocus();
        if (!KeyboardUtils.isKeyboardShowing(BrowserMainActivity.this,
                input)) {
            KeyboardUtils.showKeyboard(input);
        }
    }

    @Override
    protected void findInPageHideKeyboard() {
        Logger.i(TAG, "findInPageHideKeyboard");
        TextView input = getFindInPageInput();
        if (input == null) {
            return;
        }

        if (KeyboardUtils.isKeyboardShowing(BrowserMainActivity.this, input)) {
            KeyboardUtils.hideKeyboard(input);
        }
    }

    /**
     * The home page location bar is used while the home page shows; otherwise the web page
     * container, or null before that layout exists.
     */
    @Override
    @Nullable
    protected View getLocationBar() {
        if (holder.mainViewModel != null && SafeUnbox.unbox(holder.mainViewModel.homePageVisible.getValue())
                && homePageDelegate != null) {
            return homePageDelegate.getLocationBar();
        }

        WebPageLayoutBinding webPageBinding = webPageHolder.webPageBinding;
        return webPageBinding == null ? null : webPageBinding.webPageLocationBarContainer;
    }

    @Override
    protected int getLocationBarTranslationY() {
        if (holder.mainViewModel != null && SafeUnbox.unbox(holder.mainViewModel.homePageVisible.getValue())) {
            return Optional.ofNullable(homePageDelegate)
                    .map(HomePageDelegate::getNtpInfoRoot)
                    .map(NtpNestedScrollParent::getTopPartTranslationY).orElse(0);
        }
        return 0;
    }

    /**
     * Only on a tablet outside PC mode. A down touch outside both the omnibox results and the pad
     * search bar while search shows returns to the tab, and the user agent tip hides. The event
     * always reaches super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()) || isPcMode()) {
            return super.dispatchTouchEvent(ev);
        }

        if (binding == null) {
            Logger.e(TAG, "mStripTabBinding is null");
            return super.dispatchTouchEvent(ev);
        }

        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return super.dispatchTouchEvent(ev);
        }

        if (holder.speechRecognitionViewModel == null) {
            Logger.e(TAG,
                    "browserViewModelHolder.mSpeechRecognitionViewModel is null!");
            return super.dispatchTouchEvent(ev);
        }

        if (holder.webPageViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mWebPageViewModel is null!");
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action
                == MotionEvent.ACTION_POINTER_DOWN) {
            if (SafeUnbox
                    .unbox(holder.mainViewModel.searchVisible
                            .getValue())
                    && !SafeUnbox
                    .unbox(holder.speechRecognitionViewModel.isSpeechPopupShow
                            .getValue())) {
                if (searchPageViewStub != null) {
                    OmniboxResultsLayout omniboxResultLayout = searchPageViewStub.getPadOmniboxResultsContainer();
                    View padMiniBar = searchPageViewStub.getPadSearchBar();
                    // Each pointer is checked on its own. One pointer inside does not stop another
                    // pointer outside from returning to the tab.
                    for (int index = 0; index < ev.getPointerCount(); index++) {
                        float[] coordinates = new float[]{ev.getX(index), ev.getY(index)};
                        if (!OmniboxResultsLayout.isTouchInsideView(omniboxResultLayout, coordinates)
                                && !OmniboxResultsLayout.isTouchInsideView(padMiniBar, coordinates)) {
                            holder.mainViewModel.backToCurrentTab();
                            Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::onSearchDismissed);
                        }
                    }
                }
            }

            // The user agent tip is hidden only while both the tip and its icon are visible.
            if (SafeUnbox.unbox(holder.webPageViewModel.switchUATipVisible.getValue())
                    && SafeUnbox.unbox(holder.webPageViewModel.switchUAIconVisible.getValue())) {
                holder.webPageViewModel.switchUATipVisible.setValue(Boolean.FALSE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The tablet layout looks up searchbar_text_pad by id; phones use the find-in-page binding.
     */
    @Nullable
    protected TextView getFindInPageInput() {
        if (webPageHolder.webPageBinding == null) {
            return null;
        }
        return SafeUnbox.unbox(uiChangeViewModel
                .isPadFacade.getValue())
                ? ((TextView) ClassCastUtils
                .cast(webPageHolder.webPageBinding.getRoot()
                        .findViewById(R.id.searchbar_text_pad)))
                : webPageHolder.webPageBinding.findInPageLayout.searchbarText;
    }

    protected void initWebPageLayout() {
        webPageHolder.initWebPageBinding(binding);
    }

    @Nullable
    protected BrowserSnackBarContainer getMessageSnackBarContainer() {
        if (binding == null) {
            Logger.e(TAG, "getUrlBar mBinding is null.");
            return null;
        }
        return binding.messageNotificationSnackbarContainer;
    }

    @Nullable
    protected BrowserSnackBarContainer getWebPageSnackBarContainer() {
        if (binding == null) {
            Logger.e(TAG, "getUrlBar mBinding is null.");
            return null;
        }
        return binding.webPageSnackbarContainer;
    }

    @Nullable
    protected View getTranslateBarMore() {
        WebPageLayoutBinding webPageBinding = webPageHolder.webPageBinding;
        return webPageBinding == null ? null : webPageBinding.translateContainer.translateBarMore;
    }

    public void updateCustomLocationBarBgColor() {
        uiChangeViewModel.customLocationBarBgColor.setValue(LocationBarStyleManager.getInstance().getLocationBarStyle()
                .getColor());
    }

    public UiChangeViewModel getUiChangeViewModel() {
        return uiChangeViewModel;
    }

    @Nullable
    protected View getUrlBar() {
        SearchPageViewStub stub = searchPageViewStub;
        return stub == null ? null : stub.getActiveUrlBar();
    }

    /**
     * All three must hold: no fullscreen feed, no desktop user agent, and page mode enabled. A
     * missing MainViewModel counts as disabled.
     */
    public boolean isPageModeAvailable() {
        return !isNewsFeedFullScreen()
                && !UserAgentUtil.isDesktopMode(UserAgentUtil.getUaType(BrowserPreferenceManager.getInstance().getUserAgent()))
                && Optional.ofNullable(holder.mainViewModel)
                .map(MainViewModel::getPageModeManager)
                .map(PageModeManager::isPageModeEnabled)
                .orElse(Boolean.FALSE);
    }

    /**
     * A visible web page replaces the home page menu with the tablet or phone menu view.
     */
    @Nullable
    protected View getMenuView() {
        View view = Optional.ofNullable(homePageDelegate)
                .map(HomePageDelegate::getMenuView)
                .orElse(null);
        if (holder.mainViewModel != null && SafeUnbox.unbox(holder.mainViewModel.webPageVisible.getValue())) {
            WebPageLayoutBinding webPageBinding = webPageHolder.webPageBinding;
            if (webPageBinding != null) {
                if (SafeUnbox.unbox(uiChangeViewModel
                        .isPadFacade.getValue())) {
                    view = webPageBinding.getRoot().findViewById(R.id.menu);
                } else {
                    view = webPageBinding.getRoot().findViewById(R.id.menu_chrome);
                }
            }
        }
        return view;
    }

    @Nullable
    public SearchPageViewStub getSearchPageViewStub() {
        return searchPageViewStub;
    }

    /**
     * Syncs the confirmed top navigation list with the recommended sites.
     */
    protected void onTopNavigationSitesChanged() {
        Logger.i(TAG, "onTopNavigationSitesChanged");
        if (holder.moreSitesEditTopNavViewModel == null || holder.recommendedSitesViewModel == null) {
            return;
        }
        holder.moreSitesEditTopNavViewModel.setConfirmedTopNavigationList(
                holder.recommendedSitesViewModel.getOriginTopNavigationList());
    }

    protected void pauseNewsFeedMedia() {
        HomePageDelegate delegate = homePageDelegate;
        if (delegate == null) {
            Logger.e(TAG, "mHomePageDelegate is null.");
            return;
        }
        Optional.ofNullable(delegate.getNewsFeedView()).ifPresent(NewsFeedView::pauseMedia);
    }

    protected void releaseNewsFeedMedia() {
        HomePageDelegate delegate = homePageDelegate;
        if (delegate == null) {
            Logger.e(TAG, "mHomePageDelegate is null.");
            return;
        }
        Optional.ofNullable(delegate.getNewsFeedView()).ifPresent(NewsFeedView::releaseMedia);
    }

    /**
     * Guides show only on a desktop start with no hot-start ad, no dialog, no splash ad and, with
     * the home page enabled, the newsfeed tab. Default browser setup runs only if no widget was
     * added. Every path past the null check resets both flags.
     */
    private void tryShowGuides() {
        if (holder.mainViewModel == null || isHotStartAdShowing == null) {
            Logger.i(TAG, "viewModel or hot start ad is null");
            return;
        }
        if (isHotStartAdShowing || BaseDialog.getTotalDialogCount() > 0) {
            Logger.i(TAG, "hotStartAdShowing: " + isHotStartAdShowing
                    + ", totalDialog: " + BaseDialog.getTotalDialogCount());
            resetGuideFlags();
            return;
        }
        if (!StartTypeUtils.isDesktopStart(StartTypeUtils.getStartType())) {
            Logger.i(TAG, "startType: " + StartTypeUtils.getStartType());
            resetGuideFlags();
            return;
        }
        if (SplashAdStateProvider.find()
                .map(SplashAdStateProvider::isAdShowing).orElse(Boolean.FALSE)) {
            Logger.i(TAG, "Splash ad showing!");
            resetGuideFlags();
            return;
        }
        if (HomePageUtils.isHomePageEnabled()
                && !StringUtils.equals("newsfeedPage", NewHomePageTabManager.getInstance().getCurrentHomePageTab())) {
            Logger.i(TAG, "cur tab not home");
            resetGuideFlags();
            return;
        }

        // The widget is added only when its guide flag is on; a failed add lets the default
        // browser step run.
        boolean showWidgetGuideSuccess = holder.mainViewModel.isShowWidgetGuide()
                && SearchWidgetHelper.addSearchWidget(this, SearchWidgetHelper.SOURCE_HOMEPAGE);
        Logger.i(TAG, "isDefaultBrowserSetting: "
                + holder.mainViewModel.isGuideDefaultBrowserSetting()
                + ", isShowWidget: " + holder.mainViewModel.isShowWidgetGuide()
                + ", showWidgetGuideSuccess: " + showWidgetGuideSuccess);
        if (!showWidgetGuideSuccess && holder.mainViewModel.isGuideDefaultBrowserSetting()) {
            Logger.i(TAG, "show default browser setting");
            DefaultBrowserSettingManager.getInstance().startSetDefaultBrowser(this);
        }
        resetGuideFlags();
    }

    private void resetGuideFlags() {
        if (holder.mainViewModel != null) {
            holder.mainViewModel.setGuideDefaultBrowserSetting(false);
            holder.mainViewModel.setShowWidgetGuide(false);
        }
    }

    private void resumeToDoAfterColdLaunch() {
        resumeToDo();
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::onHomePageResume);
    }

    /**
     * Resume work shared by every branch of onStartupResume. It refreshes models, tabs,
     * orientation and news feed settings, then closes dialogs.
     */
    protected void resumeToDo() {
        Logger.i(TAG, "resumeToDo");
        Optional.ofNullable(holder.recommendedSitesViewModel).ifPresent(RecommendedSitesViewModel::onResume);
        Optional.ofNullable(holder.shortcutMainViewModel).ifPresent(ShortcutMainViewModel::onResume);
        // Recommended sites and shortcuts resume even when the main or search model is missing.
        if (holder.mainViewModel == null || holder.searchViewModel == null) {
            Logger.w(TAG, "mMainViewModel or mSearchViewModel"
                    + " is null in resumeToDo");
            return;
        }
        holder.mainViewModel.exitFindInPageWhenOnResume();
        // Tabs are initialised before MainViewModel.onResume, and isFromStart is cleared right
        // after it is read.
        initTabsOnResume();
        holder.mainViewModel.onResume(isFromStart);
        isFromStart = false;
        holder.searchViewModel.setSearchEngineIcon();
        // While more sites shows, its navigation reports are sent; otherwise the popup menu
        // closes.
        if (!SafeUnbox.unbox(holder.mainViewModel.moreSitesVisible.getValue())) {
            dismissSitesPopupMenu();
        } else {
            if (holder.moreSitesViewModel != null) {
                holder.moreSitesViewModel.reportNavShowMoreSite();
                holder.moreSitesViewModel.reportNavShowCustomBookmark();
            }
        }

        updateCurrentTabLayout();
        hideSearchComplexPopup();
        Optional.ofNullable(this.orientationDelegate)
                .ifPresent(ScreenOrientationDelegate::changeScreenOrientation);
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .setOrientationMode(RotationSettingViewModel.getCurrentOrientationMode());
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .setMobileTrafficConfirmDialog(ClientDiversionUiConfigCache.getInstance().isMobileTrafficConfirmDialogEnabled());
        DownloadUtils.setMobileDownloadMode(BrowserPreferenceManager.getInstance().getMobileNetDownloadMode());
        dismissDialogs();
        // The avatar change flag is reset on every resume, whether or not it caused an update.
        if (AvatarStateManager.getInstance().isChanged()) {
            Optional.ofNullable(holder.mainViewModel)
                    .ifPresent(BrowserMainActivity::updateVideoAvatar);
        }
        AvatarStateManager.getInstance().resetChanged();
        // Releases the IPC cache service at the end of each resume.
        ServiceLocator.getInstance().get(IPCCacheService.class).release();
    }

    /**
     * The first call builds the snapshot captor and tab switcher and marks tabs restored. Later
     * calls add any tab from the intent and process the external launch; without MainViewModel the
     * setup runs again.
     */
    private void initTabsOnResume() {
        PreferenceChangeNotifier.getInstance().register(this);
        if (isTabsInitialized) {
            MainViewModel model = holder.mainViewModel;
            if (model != null) {
                model.addTabFromIntent(() -> onTabAddedFromIntent());
                holder.mainViewModel.processExternalLaunch(true);
                return;
            }
        }
        initSnapshotCaptor();
        initTabSwitcher();
        isTabsInitialized = true;
        Optional.ofNullable(holder.recommendedSitesViewModel).ifPresent(BrowserMainActivity::markTabRestored);
    }

    private static void markTabRestored(RecommendedSitesViewModel model) {
        model.setTabRestored(true);
    }

    private void onTabAddedFromIntent() {
        Optional.ofNullable(holder.mainViewModel).flatMap(MainViewModel::getHomePageDelegate)
                .ifPresent(BrowserMainActivity::markAddedFromIntent);
        dismissExitBrowserGuideDialog();
    }

    private static void markAddedFromIntent(HomePageDelegate delegate) {
        delegate.setAddedFromIntent(true);
    }

    private void initSnapshotCaptor() {
        BrowserMainBinding mainBinding = binding;
        if (mainBinding == null) {
            Logger.e(TAG, "mBinding is null!");
            return;
        }
        if (mainBinding.tabItemViewPager.getHomePageDelegate() == null) {
            Logger.e(TAG, "mBinding.tabItemViewPager.getHomePageDelegate() is null!");
            return;
        }
        (snapshotCaptor = new SnapshotCaptorImpl(binding.tabItemViewPager.getHomePageDelegate(),
                getLocationBarHeightDelegate())).setNewsFeedDetailView(binding.newsFeedDetailContainer);
        WebPageLayoutBinding webPageBinding = webPageHolder.webPageBinding;
        if (webPageBinding != null) {
            snapshotCaptor.setWebViewContainer(webPageBinding.webViewContainer);
        }
    }

    /**
     * One switcher adapter serves the tab switcher, the strip and the talkback views.
     */
    private void initTabSwitcher() {
        Logger.i(TAG, "enter initTabSwitcher");
        BrowserMainBinding mainBinding = binding;
        if (mainBinding == null) {
            Logger.e(TAG, "mBinding is null!");
            return;
        }
        if (holder.talkbackTabSwitcherViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mTalkbackTabSwitcherViewModel is null!");
            return;
        }
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null!");
            return;
        }
        TabSwitcher tabSwitcher = mainBinding.tabSwitcherContainer.tabSwitcher;
        tabSwitcher.setScreenshotCaptor(snapshotCaptor);
        holder.talkbackTabSwitcherViewModel.setScreenshotCaptor(snapshotCaptor);
        HomePageDelegate delegate = homePageDelegate;
        if (delegate != null) {
            holder.mainViewModel.setHomePageDelegate(delegate);
        }
        ViewModelSwitcherAdapter actionListener = new ViewModelSwitcherAdapter(holder.mainViewModel);
        tabSwitcher.setSwitcherActionListener(actionListener);
        TabSwitcherViewModel stripTabViewModel = holder.tabSwitcherViewModel;
        if (stripTabViewModel != null) {
            stripTabViewModel.setSwitcherActionListener(actionListener);
        }
        holder.talkbackTabSwitcherViewModel.setSwitcherActionListener(actionListener);
        TabSwitcherViewModel switcherViewModel = holder.tabSwitcherViewModel;
        if (switcherViewModel != null) {
            CompositeTabSwitcherDelegate delegateImpl = tabSwitcherDelegate = new CompositeTabSwitcherDelegate(
                    switcherViewModel, tabSwitcher, holder.talkbackTabSwitcherViewModel);
            holder.mainViewModel.setTabSwitcherDelegate(delegateImpl);
        }
        // Tabs are restored last, after every listener and delegate is set.
        holder.mainViewModel.tryRestoreTabs();
    }

    /**
     * Each shortcut state change goes to MainViewModel, the shortcut model, the home page, the
     * shortcut stub and plugins, skipping whichever is null; onEnterShortcut is ignored.
     */
    private void initShortcutStateListener() {
        BrowserMainBinding mainBinding = binding;
        if (mainBinding == null) {
            Logger.e(TAG, "mBinding is null.");
            return;
        }
        mainBinding.mainNestedScrollParent.addStateChangeListener(new ShortcutStateChangeListener() {
            private void notifyMainViewModel(int shortcutState, MainViewModel model) {
                model.onShortcutStateChange(shortcutState);
            }

            private void notifyShortcutViewModel(int shortcutState, ShortcutMainViewModel model) {
                model.onShortcutStateChange(shortcutState);
            }

            private void notifyHomePage(int shortcutState, HomePageDelegate delegate) {
                delegate.onShortcutStateChange(shortcutState);
            }

            private void notifyShortcutPage(int shortcutState, ShortcutPageViewStub viewStub) {
                viewStub.onShortcutStateChanged(shortcutState);
            }

            @Override
            public void onShortcutStateChange(int shortcutState) {
                Optional.ofNullable(BrowserMainActivity.this.holder.mainViewModel)
                        .ifPresent(model -> notifyMainViewModel(shortcutState, model));
                Optional.ofNullable(BrowserMainActivity.this.holder.shortcutMainViewModel)
                        .ifPresent(model -> notifyShortcutViewModel(shortcutState, model));
                Optional.ofNullable(BrowserMainActivity.this.homePageDelegate)
                        .ifPresent(delegate -> notifyHomePage(shortcutState, delegate));
                Optional.ofNullable(BrowserMainActivity.this.shortcutPageViewStub)
                        .ifPresent(viewStub -> notifyShortcutPage(shortcutState, viewStub));
                BrowserPluginsManager.getInstance().onNotificationPageStatusChanged(shortcutState);
            }

            @Override
            public void onEnterShortcut(String behaviorType, boolean isRedDotShown) {
            }
        });
    }

    private static void updateVideoAvatar(MainViewModel viewModel) {
        viewModel.showVideoAvatar.setValue(HomePageUtils.isHomePageEnabled()
                && !BrowserPreferenceManager.getInstance().isVideoAvatarClosed());
    }

    private void updateCurrentTabLayout() {
        if (holder.mainViewModel == null) {
            Logger.e(TAG, "browserViewModelHolder.mMainViewModel is null.");
            return;
        }
        Optional.ofNullable(holder.mainViewModel.getCurrentTab())
                .ifPresent(Tab::resetWebState);
    }

    protected void scrollTalkbackTabSwitcherToTop() {
        if (!AccessibilityUtil.isAccessibilityEnabled(this)) {
            return;
        }

        if (talkbackTabSwitcherBinding == null) {
            Logger.e(TAG, "mBinding is null.");
            return;
        }

        talkbackTabSwitcherBinding.talkbackTabSwitcher.scrollToPosition(0);
        talkbackTabSwitcherBinding.incognitoTalkbackTabSwitcher.scrollToPosition(0);
    }

    public boolean isWebChannelShowing() {
        return homePageDelegate != null
                && homePageDelegate.isWebChannel();
    }

    public boolean isNewsFeedChannelShowing() {
        return homePageDelegate != null && homePageDelegate.isNewsFeedChannelShowing();
    }

    /**
     * @return true when the home page shows and no news feed detail page covers it
     */
    public boolean isHomeFullyVisible() {
        MainViewModel model = holder.mainViewModel;
        return model != null && SafeUnbox.unbox(model.homePageVisible.getValue())
                && !SafeUnbox.unbox(model.newsFeedDetailVisible.getValue());
    }

    /**
     * @return true when a news feed detail page shows
     */
    public boolean isHomeNewsFeedReady() {
        MainViewModel model = holder.mainViewModel;
        return model != null && SafeUnbox.unbox(model.newsFeedDetailVisible.getValue());
    }

    /**
     * @return true when the home page shows its news feed list
     */
    public boolean isHomePageInitialized() {
        return homePageDelegate != null && homePageDelegate.isNewsFeedInHomePage();
    }

    /**
     * @return true when a web page with its location bar shows
     */
    public boolean isHomeLocationBarShowing() {
        MainViewModel model = holder.mainViewModel;
        return model != null && SafeUnbox.unbox(model.webPageVisible.getValue());
    }

    /**
     * @return true when the user center tab of the home page shows
     */
    public boolean isHomePageSearchable() {
        MainViewModel model = holder.mainViewModel;
        return model != null && isUserCenterPageShowing(model);
    }

    /**
     * Called once the web page observers are attached. The PC activity overrides it.
     */
    protected void onWebPageReleased() {
    }

    /**
     * @return the URL bar view of the web page, or null before the web page is inflated
     */
    @Nullable
    protected View getUrlBarView() {
        WebPageLayoutBinding webPageBinding = webPageHolder.webPageBinding;
        return webPageBinding == null ? null : webPageBinding.urlBar;
    }

    public boolean isVideoChannelShowing() {
        return homePageDelegate != null && homePageDelegate.isVideoChannelShowing();
    }

    public boolean isHotListShowing() {
        return homePageDelegate != null && homePageDelegate.isHotListChannel();
    }

    /**
     * Gives plugins access to exit, share, the intent and home page views. Every home page getter
     * returns null while homePageDelegate is null.
     */
    private class BrowserPluginHelperImpl implements
            BrowserPluginDelegateImpl.BrowserPluginHelper {
        @Override
        public void exitApp() {
            BrowserMainActivity.this.checkAndExit();
        }

        @Override
        public void onShare(@NonNull View shareMenu) {
            BrowserMainActivity.this.showShareView(shareMenu);
        }

        @Nullable
        @Override
        public Intent getIntent() {
            return BrowserMainActivity.this.getIntent();
        }

        @Nullable
        @Override
        public NewsFeedView getNewsFeedView() {
            HomePageDelegate delegate = BrowserMainActivity.this.homePageDelegate;
            return delegate == null ? null : delegate.getNewsFeedView();
        }

        @Nullable
        @Override
        public View getNavBar() {
            HomePageDelegate delegate = BrowserMainActivity.this.homePageDelegate;
            return delegate == null ? null : delegate.getNavBar();
        }

        @Nullable
        @Override
        public View getToolBar() {
            HomePageDelegate delegate = BrowserMainActivity.this.homePageDelegate;
            return delegate == null ? null : delegate.getToolBarContainer();
        }

        @Nullable
        @Override
        public HomePageLayoutBase.AnimatorHelper getAnimatorHelper() {
            HomePageDelegate delegate = BrowserMainActivity.this.homePageDelegate;
            return delegate == null ? null : delegate.getHomePageAnimatorHelper();
        }
    }

    /**
     * Clearing isFromStart here means a resume without a preceding start passes false to
     * MainViewModel.
     */
    @Override
    protected void onStop() {
        super.onStop();
        startupController.onStop();
        isFromStart = false;
    }

    /**
     * Undoes registrations made during startup, from popups and the orientation delegate to
     * plugins, observers and the fast app engine service.
     */
    protected void releaseOnDestroy() {
        dismissSitesPopupMenu();
        LocationBarStyleManager.getInstance().onDestroy();
        GrsInitHelper
                .getInstance().getInitFlag().set(false);
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::release);
        Optional.ofNullable(holder.mainViewModel)
                .ifPresent(BrowserMainActivity::clearCustomViewCallback);
        Optional.ofNullable(orientationDelegate).ifPresent(ScreenOrientationDelegate::onDestroy);
        // Unregisters the shortcut listener added when the report handler was built in
        // onStartupCreate.
        Optional.ofNullable(scrollReporter).ifPresent(ShortcutReportHandler::unregisterShortcutListener);
        SelectItemController.getInstance().setTabSwitcherListener(null);
        // Removed with the same hash code key that onCreateInternal registered.
        SelectItemController.getInstance().removeShareDelegate(hashCode());
        Optional.ofNullable(searchPageViewStub).ifPresent(SearchPageViewStub::release);
        Optional.ofNullable(bookmarkColumnsViewStub).ifPresent(BookmarkColumnsViewStub::destroy);
        resetShortcutDownloadState();
        Optional.ofNullable(holder.tabPageViewModel).ifPresent(BrowserMainActivity::clearCurrentHomeTab);
        unregisterCloseSystemDialogsReceiver();
        BrowserPluginsManager.getInstance().reset();
        // The delegate fields are nulled after BrowserPluginsManager is reset, so the plugin holder
        // getters return null from then on.
        browserPluginDelegate = null;
        devicePluginDelegate = null;
        BookmarkAddCloudSyncGuideManager.getInstance().clearDelegate();
        splashAdObserver.off();
        Optional.ofNullable(holder.popupHelper)
                .ifPresent(PopupWindowHelper::release);
        HeadImageManager.getObservable().unObserve(headImageModeObserver);
        JsApiCallingTimesHolder.getInstance().getCallingTimesManager().resetCallingTimes();
        unregisterWebObserver();
        OpenFastAppEngine.getInstance().unbindService();
        PreloadManager.getInstance().releasePreloadManagerRes();
    }

    protected void unregisterWebObserver() {
        FavoritesObserverManager.getInstance().removeObserver(browserFavoritesObserver);
    }

    public void dismissSitesPopupMenu() {
        PopupMenu popupMenu = this.sitesPopupMenu;
        if (popupMenu != null) {
            popupMenu.dismiss();
            this.sitesPopupMenu = null;
        }
    }

    /**
     * Adds the web page layout to the pager, runs the delayed tab restore tasks, then initialises
     * the tab WebView, in that order.
     */
    public void executeDesktopColdStartupDelayTask() {
        Logger.i(TAG, "executeDesktopColdStartupDelayTask");
        Optional.ofNullable(binding).ifPresent(BrowserMainActivity::executeViewPagerDelayTask);
        TabRestoreScheduler.getInstance().executeDelayedTasks();
        Optional.ofNullable(holder.mainViewModel).ifPresent(BrowserMainActivity::initTabWebView);
    }

    private static void executeViewPagerDelayTask(BrowserMainBinding mainBinding) {
        mainBinding.tabItemViewPager.addWebPageLayout();
    }

    /**
     * A show event hands the tab's view and callback to the fullscreen manager and tells the voice
     * reader the screen is covered; a hide event reverses both. A null info or manager is logged.
     */
    protected void onCustomViewChanged(FullscreenState info) {
        if (info != null) {
            FullscreenManager manager = fullscreenManager;
            if (manager != null) {
                if (manager == null) {
                    Logger.e(TAG, "mFullscreenManager is null!");
                    return;
                }
                if (info.isShow()) {
                    fullscreenManager.onShowCustomView(info.getTab(), info.getView(),
                            info.getCustomViewCallback());
                    VoiceReaderSdk.getInstance().onEnterFullCovered();
                } else {
                    fullscreenManager.onHideCustomView(info.getTab());
                    VoiceReaderSdk.getInstance().onExitFullCovered(this);
                }
                return;
            }
        }
        Logger.e(TAG, "customView info is null!");
    }

    /**
     * Anchored to the long-pressed view. The edit item follows isShowEdit, and tablets get a
     * different title for opening in a new tab.
     */
    protected void showSitesItemPopupMenu(boolean isShowEdit, @Nullable View view,
            PopupMenu.OnMenuItemClickListener listener) {
        Logger.i(TAG, "processSitesItemLongClickHandler");
        if (view == null) {
            Logger.e(TAG, "sitesItemLongClickHandler: params invalid!");
            return;
        }
        dismissSitesPopupMenu();
        // Any old menu is dismissed first; the new menu is stored so the next call or a dismiss
        // can close it.
        Menu menu = (sitesPopupMenu = PopupMenuFactory.makePopupMenu(this, view)).getMenu();
        if (menu == null) {
            Logger.e(TAG, "PopupMenu is null.");
            return;
        }
        sitesPopupMenu.getMenuInflater().inflate(R.menu.textlink_logclick_popu_menu, menu);
        sitesPopupMenu.setOnMenuItemClickListener(listener);
        menu.findItem(R.id.edit).setVisible(isShowEdit);
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            menu.findItem(R.id.open_in_new_tab)
                    .setTitle(getString(R.string.bookmark_more_open_new_tab_pad));
        }
        sitesPopupMenu.show();
    }

    /**
     * Sizes the tablet omnibox results from the URL bar background width and the root width; any
     * missing piece stops it.
     */
    protected void updatePadSearchLayout() {
        if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            return;
        }
        SearchPageViewStub stub = searchPageViewStub;
        if (stub == null) {
            Logger.w(TAG, "updatePadSearchLayout ViewStub is null!");
            return;
        }
        LinearLayout layout = stub.getPadOmniboxResultsLayout();
        if (layout != null) {
            WebPageLayoutBinding webPageBinding = webPageHolder.webPageBinding;
            if (webPageBinding != null) {
                int urlBarWidth = webPageBinding.urlBarBackground.getWidth();
                ViewDataBinding rootBinding = binding;
                if (rootBinding == null) {
                    Logger.e(TAG, "mBinding is null.");
                    return;
                }
                int rootWidth = rootBinding.getRoot().getWidth();
                OmniboxViewModel omniboxViewModel = holder.omniboxViewModel;
                if (omniboxViewModel == null) {
                    Logger.e(TAG, "browserViewModelHolder.mOmniboxViewModel is null.");
                    return;
                }
                omniboxViewModel.updatePadSearchLayout(layout, urlBarWidth, rootWidth);
            }
        }
    }

    protected void setShortcutPageVisibility(int visibility) {
        ShortcutPageViewStub viewStub = shortcutPageViewStub;
        if (viewStub == null) {
            return;
        }
        viewStub.setShortcutPageVisibility(visibility);
    }

    /**
     * Returns the model's result, and false without MainViewModel; a shown custom view is passed
     * along as a flag.
     */
    private boolean smoothScrollToTop(long scrollDuration) {
        MainViewModel model = holder.mainViewModel;
        if (model == null) {
            Logger.i(TAG, "smoothScrollToTop, mMainViewModel is null!");
            return false;
        }
        FullscreenManager manager = fullscreenManager;
        return model.smoothScrollToTop(scrollDuration, manager != null && manager.isCustomViewShown());
    }

    /**
     * The orientation setting is ignored in fullscreen or when the page is forced to portrait.
     */
    @Override
    protected void rotateByOrientationSetting() {
        FullscreenManager manager = fullscreenManager;
        if (manager != null && manager.isCustomViewShown() || NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode()) {
            Logger.i(TAG, "web page or sdk is in fullscreen, no need rotate by setting!");
            return;
        }
        ScreenOrientationDelegate delegate = this.orientationDelegate;
        if (delegate != null && !delegate.isCanRotate()) {
            Logger.i(TAG, "page is forced to portrait, no need rotate by setting!");
            return;
        }
        super.rotateByOrientationSetting();
    }

    /**
     * Skipped in PC mode, when the delegate does not support the news feed, or when the info flow
     * is off.
     */
    protected void initNewsFeed() {
        Logger.i(TAG, "enter initNewsFeed");
        if (isPcMode()) {
            Logger.w(TAG, "do not initNewsFeed because of pc mode");
            return;
        }
        HomePageDelegate delegate = homePageDelegate;
        if (delegate != null && !delegate.isNewsFeedSupported()) {
            Logger.w(TAG, "do not initNewsFeed because not support");
            return;
        }
        if (!InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            Logger.w(TAG, "not show NTP and not initNewsFeed!");
            return;
        }
        Optional.ofNullable(homePageDelegate).ifPresent(HomePageDelegate::initNewsFeedView);
        // The favorites observer is added at most once, even when initNewsFeed runs again.
        if (browserFavoritesObserver == null) {
            browserFavoritesObserver = new BrowserFavoritesObserver();
            FavoritesObserverManager.getInstance().addObserver(browserFavoritesObserver);
        } else {
            Logger.w(TAG, "browserFavoritesObserver already registered");
        }
    }
}

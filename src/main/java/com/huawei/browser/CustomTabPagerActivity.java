/*
 * Hosts a pager of web views opened from a caller's intent. onCreate runs a fixed sequence: it
 * inflates the layout, builds a data provider from the intent and a view model keyed by
 * getCacheKey, starts services and caches the tab info under that same key, then hands the pager a
 * PagerConfigBuilder whose suppliers and callbacks point back into this activity. Pause, resume
 * and destroy reach the pager through the view model, and onDestroy uses the key again to drop the
 * cached entries. A back press goes first to the share panel, then to the pager's own history, and
 * only then to the default behaviour.
 */
package com.huawei.browser;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.share.ShareHelper;

import jsbridge.PluginEntry;

import com.huawei.browser.about.SimpleAppPluginDelegate;
import com.huawei.browser.base.BaseBrowserUiActivity;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.common.services.ServiceLocator;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.customtab.CustomTabUtils;
import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabDataProvider;
import com.huawei.browser.customtab.CustomTabIntentDataProvider;
import com.huawei.browser.databinding.ActivityCustomTabPagerBinding;
import com.huawei.browser.download.safedownload.SafeDownloadAgreeUtil;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.init.CCTUiInitializer;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.kidsmode.KidsModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.CctBrowserPluginsManager;
import com.huawei.browser.plugins.ExternalBrowsingPluginsManager;
import com.huawei.browser.plugins.delegate.DevicePluginDelegateImpl;
import com.huawei.browser.preload.ipc.IPCCacheService;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.CustomTabPagerViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.model.cct.CctInfoCacheMgr;
import com.huawei.feedskit.data.model.cct.NewsFeedCustomTabInfo;
import com.huawei.feedskit.data.model.cct.NewsFeedsParamClient;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.litefeedskit.widget.viewpager.PagerConfigBuilder;
import com.huawei.litefeedskit.widget.viewpager.WebViewPagerMetrics;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CustomTabPagerActivity extends BaseBrowserUiActivity {
    private static final String TAG = "CustomTabPagerActivity";

    /**
     * With TAG filled in, every web view tag the pager creates starts with
     * "CustomTabPagerActivity-WebView-".
     */
    private static final String WEBVIEW_TAG_PREFIX = TAG + "-WebView-";

    /**
     * Set in onCreate once the layout is inflated, and null before that.
     */
    @Nullable
    private ActivityCustomTabPagerBinding binding;

    /**
     * Created in initDataModels; each method here that uses it checks for null instead of assuming
     * onCreate has finished.
     */
    @Nullable
    private CustomTabPagerViewModel mainViewModel;

    @Nullable
    private NewsFeedsCustomTabDataProvider dataProvider;

    /**
     * Starts as the system setting; initDataModels then makes it true only when the caller asks
     * for dark mode and the system is dark. The pager config and the device plugin delegate read
     * it after that.
     */
    private boolean isDarkMode = DarkModeManager.isSystemDarkMode();

    /**
     * Joins the caller's host app id ("" when the provider or any value on the chain is missing)
     * with this instance's hashCode, so two pagers for the same host get distinct keys. Example:
     * host id "abc" and hashCode 1234 give "abc1234", and with no provider the key is just "1234".
     * The result changes once dataProvider is set, so the view model, the cache and onDestroy
     * share one key only because each calls this after initDataModels.
     */
    @NonNull
    private String getCacheKey() {
        return Optional.ofNullable(dataProvider)
                .map(NewsFeedsCustomTabDataProvider::getCustomTabInfo)
                .map(NewsFeedCustomTabInfo::getNewsFeedsParamClient)
                .map(NewsFeedsParamClient::getHostAppId)
                .orElse("")
                + hashCode();
    }

    /**
     * Builds pager settings from the data provider. When the provider or a value along the chain
     * is missing, it uses an empty header map, skeleton type 5 and an empty client package. The
     * whitelist checker and plugin list are passed as method references, so they are fetched when
     * the pager calls them, not while this config is built.
     */
    @NonNull
    private PagerConfigBuilder createPagerProvider() {
        Map<String, String> loadHeader = Optional.ofNullable(dataProvider)
                .map(NewsFeedsCustomTabDataProvider::getLoadUrlHeader).orElse(new HashMap<>());
        int skeletonType = Optional.ofNullable(dataProvider)
                .map(NewsFeedsCustomTabDataProvider::getSkeletonType)
                .orElse(5);
        String clientPackage = Optional.ofNullable(dataProvider)
                .map(NewsFeedsCustomTabDataProvider::getIntentHelper)
                .map(CustomTabIntentDataProvider::getClientPackage)
                .orElse("");
        return new PagerConfigBuilder()
                .setWebViewTagPrefix(WEBVIEW_TAG_PREFIX)
                .setMaxWebViewCount(50)
                .setSkeletonType(skeletonType)
                .setDarkMode(isDarkMode)
                .setLoadUrlHeader(loadHeader)
                .setClientPackage(clientPackage)
                .setTrustListCheckerSupplier(CustomTabPagerActivity::getWhitelistChecker)
                .setPluginListSupplier(this::getPluginList)
                .setFullScreenListener(this::setFullScreen)
                .setSystemBackPressedAction(this::handleSystemBackPressed)
                ;
    }

    /**
     * Stores the tab info and the cct info under the key the view model was given; onDestroy
     * removes both entries with the same key.
     */
    private void cacheCustomTabInfo() {
        if (dataProvider == null) {
            Logger.warn(TAG, "dataProvider is null");
            return;
        }
        String cacheKey = getCacheKey();
        CctInfoCacheMgr.instance().addNewsFeedCustomTabInfo(cacheKey, dataProvider.getCustomTabInfo());
        CctInfoCacheMgr.instance().addCctInfoJsonObject(cacheKey, dataProvider.getCctInfo());
    }

    /**
     * Binds the pager view to the view model using the config from createPagerProvider.
     * onBackPressed is passed as the pager's back action, so a back from inside the pager also
     * runs the share and history checks.
     */
    private void initCustomTabPager(@NonNull ActivityCustomTabPagerBinding binding) {
        if (mainViewModel == null) {
            Logger.info(TAG, "mainViewModel is null when initCustomTabPager");
            return;
        }
        mainViewModel.initCustomTabPager(this,
                binding.pagerContainer.customTabPager,
                createPagerProvider(), this::onBackPressed);
    }

    /**
     * Sends keyboard changes to the view models: the visible height becomes the web view bottom
     * margin and the shown flag goes to the UI view model. Both view models must exist for
     * anything to happen, which is why onCreate calls this after initDataModels.
     */
    private void initKeyboardObserver() {
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public void onKeyboardVisibility(boolean isShowing, int visibleHeight) {
                if (mainViewModel != null && uiChangeViewModel != null) {
                    mainViewModel.webViewBottomMargin.setValue((float) visibleHeight);
                    uiChangeViewModel.isKeyBoardShown.setValue(isShowing);
                }
            }

            @Override
            public boolean canResizeContent() {
                return true;
            }
        });
    }

    /**
     * cacheCustomTabInfo needs dataProvider, so this must run after initDataModels. The ads id
     * setup is submitted to the network executor and does not run inline here.
     */
    private void initServices() {
        CCTUiInitializer.getInstance().init(getApplicationContext());
        ChildModeManager.getInstance().initChildMode();
        KidsModeManager.getInstance().init();
        updateInfoFlowConfig();
        cacheCustomTabInfo();
        AppExecutors.getInstance().getNetworkIo().submit(this::initAdsId);
        CustomTabUtils.initAwcPreload();
    }

    /**
     * Reads the intent into the provider, recomputes isDarkMode, and gets the view model from a
     * parameterized provider whose types list matches the with() values by position. The binding
     * gets both view models only after they exist.
     */
    private void initDataModels(@NonNull SafeIntent safeIntent,
                               @NonNull ActivityCustomTabPagerBinding binding) {
        dataProvider = new NewsFeedsCustomTabDataProvider(safeIntent, this);
        isDarkMode = dataProvider.isDarkMode() && DarkModeManager.isSystemDarkMode();
        mainViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, NewsFeedsCustomTabDataProvider.class,
                       UiChangeViewModel.class, String.class)
                .with(getApplication(), dataProvider, uiChangeViewModel,
                      getCacheKey())
                .get(CustomTabPagerViewModel.class);
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
    }

    /**
     * Static supplier for the pager; it asks the whitelist manager again on each call.
     */
    private static TrustListChecker getWhitelistChecker() {
        return NewsFeedV2WhitelistManager.getInstance().getWhitelistHwbr();
    }

    private boolean isDarkModeEnabled() {
        return isDarkMode;
    }

    /**
     * Sets a device plugin delegate that reads isDarkMode through isDarkModeEnabled when it needs
     * it, then merges the feed plugin entries for this cache key with the external browsing
     * plugins.
     */
    private List getPluginList() {
        CctBrowserPluginsManager.getInstance().setDevicePluginDelegate(new DevicePluginDelegateImpl(uiChangeViewModel, this::isDarkModeEnabled));
        List<PluginEntry> pluginList = CctBrowserPluginsManager.getInstance()
                .getNewsFeedLitePluginEntries(new SimpleAppPluginDelegate(this), getCacheKey());
        pluginList.addAll(ExternalBrowsingPluginsManager.getInstance().getBrowserPlugins());
        return pluginList;
    }

    /**
     * Pager full-screen callback; the stored flag also makes rotateByOrientationSetting leave the
     * orientation alone.
     */
    private void setFullScreen(boolean isInFullScreen) {
        if (mainViewModel != null) {
            mainViewModel.isInFullScreen.setValue(isInFullScreen);
        }
    }

    /**
     * The pager's system-back action. It calls super.onBackPressed directly and skips this class's
     * override, so the share and history checks do not run a second time. An invalid activity
     * ignores the call.
     */
    private void handleSystemBackPressed() {
        if (!BaseActivity.isActivityValid(this)) {
            Logger.info(TAG, "activity is invalid when call SystemBackPressedAction");
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs on the network executor from initServices, and calls init before queryAdsId.
     */
    private void initAdsId() {
        AdsIdManage.getInstance().init(getApplicationContext());
        AdsIdManage.getInstance().queryAdsId(this);
    }

    /**
     * Static helpers so the lifecycle methods can pass them to Optional.ifPresent.
     */
    private static void pausePager(CustomTabPagerViewModel viewModel) {
        viewModel.setPagerPaused(true);
    }

    private static void resumePager(CustomTabPagerViewModel viewModel) {
        viewModel.setPagerPaused(false);
    }

    /**
     * Registers this activity as current only when none is set, so an existing registration is
     * kept.
     */
    private void ensureCurrentActivity() {
        if (ActivityManager.getInstance().getCurrentActivity() == null) {
            ActivityManager.getInstance().setCurrentActivity(this);
        }
    }

    @Override
    protected void initTranslucentView() {
        // no need in pager activity
    }

    /**
     * Makes the status bar translucent, with black text only while night mode is off.
     */
    private void initOrientation() {
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarTextBlack(this, !NightModeUtils.isNightModeActive());
    }

    private void updateInfoFlowConfig() {
        InfoFlowSelfCfgCache.instance().update();
    }

    /**
     * Always reports RESULT_CANCELED to the caller, whichever path led to finishing.
     */
    @Override
    public void finish() {
        Logger.info(TAG, "finish");
        setResult(Activity.RESULT_CANCELED);
        super.finish();
    }

    /**
     * When ShareHelper.isShareReady returns true, the press is dropped. When checkAndGoBack
     * reports that the pager went back, the press is also consumed. Only otherwise does the
     * activity handle it.
     */
    @Override
    public void onBackPressed() {
        if (ShareHelper.isShareReady(this)) {
            return;
        }
        if (mainViewModel != null && mainViewModel.checkAndGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Applies the orientation rule again after every configuration change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ShareHelper.isShareReady(this);
        rotateByOrientationSetting();
    }

    /**
     * The order matters: the binding must exist before initDataModels, dark mode is refreshed
     * before isDarkMode is computed, the services need the provider, and the pager and keyboard
     * observer need the view models. Trace sections and pager metrics wrap the whole setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewPagerMetrics.markOnCreateStart();
        Trace.beginSection(TAG + ".onCreate");
        // Strict mode permits disk reads only for layout inflation inside this block.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_tab_pager);
            binding.setLifecycleOwner(this);
        }
        DarkModeManager.updateSystemDarkMode(this);
        initDataModels(new SafeIntent(getIntent()), binding);
        initServices();
        initOrientation();
        initCustomTabPager(binding);
        ensureCurrentActivity();
        initKeyboardObserver();
        SafeDownloadAgreeUtil.refreshLoginIfFromSafeBrowse(this);
        Trace.endSection();
        WebViewPagerMetrics.logOnCreateEnd();
    }

    /**
     * Releases the view model and the plugins, then removes both cached entries with the key
     * cacheCustomTabInfo used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Optional.ofNullable(mainViewModel).ifPresent(CustomTabPagerViewModel::onDestroy);
        CctBrowserPluginsManager.getInstance().destroy();
        CctInfoCacheMgr.instance().removeCctInfoJsonObject(getCacheKey());
        CctInfoCacheMgr.instance().removeNewsFeedCustomTabInfo(getCacheKey());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Optional.ofNullable(mainViewModel).ifPresent(CustomTabPagerActivity::pausePager);
    }

    /**
     * On every return to the foreground it resumes the pager and releases the IPC cache service,
     * inside a trace section.
     */
    @Override
    protected void onResume() {
        super.onResume();
        WebViewPagerMetrics.markOnResumeStart();
        Trace.beginSection(TAG + ".onResume");
        Optional.ofNullable(mainViewModel).ifPresent(CustomTabPagerActivity::resumePager);
        ServiceLocator.getInstance().get(IPCCacheService.class).release();
        Trace.endSection();
        WebViewPagerMetrics.logOnResumeEnd();
    }

    /**
     * Does nothing until both view models exist, and does nothing in full screen. Tablets and
     * unfolded foldables get an unspecified orientation, so they may rotate; every other device is
     * locked to portrait.
     */
    @Override
    protected void rotateByOrientationSetting() {
        if (mainViewModel == null || uiChangeViewModel == null) {
            return;
        }
        if (SafeUnbox.unbox(mainViewModel.isInFullScreen.getValue())) {
            // do nothing if in fullscreen.
            return;
        }
        if (DeviceUtils.isPadFacade(this) || DeviceUtils.isFoldScreenExpansionState(this)) {
            Logger.info(TAG, "rotateByOrientationSetting set UNSPECIFIED");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            Logger.info(TAG, "rotateByOrientationSetting set PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}

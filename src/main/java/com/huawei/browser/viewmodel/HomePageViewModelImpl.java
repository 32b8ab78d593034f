/*
 * Backs the browser home page's search area. It feeds hot-word LiveData from the search database,
 * picks the search-box icon, routes taps on the composite search control to a popup, the scanner
 * or voice search, and keeps the current home page URI in step with the tab manager. The
 * constructor wires the LiveData sources, registers a UI-config dispatcher handler, an age-range
 * event handler and a head-image config listener, and starts the hot-word visibility manager;
 * onCleared undoes each of these four, so additions must stay paired. Most work is delegated to
 * the nullable MainViewModel, and calls fall back to no-ops or false without it. Popup and voice
 * calls do nothing until setSearchPopupDelegate has supplied a controller.
 */
package com.huawei.browser.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.JumpPath;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.VoiceSearchConfig;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.jump.data.AppUrlInfo;
import com.huawei.browser.jump.data.H5UrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.data.WebUrlInfo;
import com.huawei.browser.jump.handler.BaseUrlHandler;
import com.huawei.browser.jump.handler.BubbleAppUrlHandler;
import com.huawei.browser.jump.handler.H5UrlHandler;
import com.huawei.browser.jump.handler.SearchEmptyHandler;
import com.huawei.browser.jump.handler.WebPageUrlHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.BrowserSettingsState;
import com.huawei.browser.preference.UserConfigSwitches;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.HomePageShowHotWordManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.speechrecognize.PopupController;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.account.bean.AgeRangeChangeInfo;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;

import app.search.report.SearchReportUtils;
import app.search.report.SpeechReportUtils;

import hotlist.HotListConfigUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Optional;

public class HomePageViewModelImpl extends HomePageViewModel {
    private static final String TAG = "HomePageViewModelImpl";
    /**
     * Pushes its show/hide decision into canShowHotWord through the setShowHotWord callback;
     * started in the constructor and stopped in onCleared.
     */
    @NonNull private final HomePageShowHotWordManager homePageShowHotWordManager;
    /**
     * Kept in a field so that the very instance passed to addHeadImageConfigListener is the one
     * handed to removeConfigListener in onCleared.
     */
    private final ConfigService.ConfigChangeListener adultCanShowHeadImageListener =
            this::onAdultCanShowHeadImageChanged;
    @Nullable private final MainViewModel mainViewModel;
    @Nullable private final AccessibilityViewModel accessibilityViewModel;
    @Nullable private final com.huawei.browser.viewmodel.RecommendedSitesViewModel mRecommendedSitesViewModel;
    /**
     * Last known web-video-assistant flag, seeded from the cache; the UI-config handler compares
     * each new value with it so event 26 is sent only when the flag actually flips.
     */
    public boolean webVideoAssistantEnable;
    @Nullable
    private PopupController searchPopupDelegate;
    @Nullable
    private Dispatcher.Handler uiConfigChangeHandler;
    @Nullable private Dispatcher.Handler ageRangeHandler;
    /**
     * Starts as the browser-homepage status with an empty channel, and is replaced by
     * checkAndUpdateHomePageUri and updateHomePageUrl; getCurrentHomePageUrl reads only this
     * field.
     */
    @NonNull
    private HomePageUri currentHomePageUri;

    public HomePageViewModelImpl(
            @Nullable MainViewModel mainViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable AccessibilityViewModel accessibilityViewModel) {
        super();
        this.mainViewModel = mainViewModel;
        this.accessibilityViewModel = accessibilityViewModel;
        // 从数据库中获取一条内置热词(一级)
        hotWord.addSource(SearchDataBase.instance().hotwordDao().getFirstInsideHotwords(), hotWord::setValue);
        // The hint and carousel LiveData follow their DAO sources, so database changes reach
        // observers without manual refreshes.
        hintInside.addSource(SearchDataBase.instance().hotwordDao().getHintInside(), hintInside::setValue);
        carouselsHotWords.addSource(SearchDataBase.instance().hotwordDao().getInsideHotwordsLiveData(),
                carouselsHotWords::setValue);
        // The configured interval is narrowed to int for the LiveData.
        carouselInterval.setValue((int) HotListConfigUtils.getHotWordCarouselInterval());
        carouselStrategy.setValue(BrowserPreferenceManager.getInstance().getCarouselStyle());
        // Initial value uses the speech manager's default config; the UI-config handler later
        // recomputes it from each server VoiceSearchConfig.
        isHomeSearchComplexShow.setValue(isHomeSearchComplexSupport());
        mRecommendedSitesViewModel = recommendedSitesViewModel;
        showNewsServiceNavi.setValue(false);
        newsServiceNaviType.setValue(0);
        webVideoAssistantEnable = ClientDiversionUiConfigCache.getInstance()
                .isWebVideoAssistantEnabled();
        // 默认主页
        currentHomePageUri = new HomePageUri(HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus(), "");
        // Registered in the constructor and released in onCleared; the age-range handler below
        // follows the same pairing.
        registerUiConfigChangeEvent();
        Logger.debugLog(TAG, "Has create a new HomePageViewModel!");
        registerAgeRangeEvent();

        // 监听是否允许显示HeadImage配置变化
        UserConfigSwitches.addHeadImageConfigListener(adultCanShowHeadImageListener);

        // Created last, after the LiveData it feeds through setShowHotWord exist.
        homePageShowHotWordManager = new HomePageShowHotWordManager(mainViewModel, this::setShowHotWord);
        homePageShowHotWordManager.start();
    }

    @Override
    public int showBaiduOrDefaultSearchIcon() {
        boolean isOpenFp = BrowserSettingsState.getInstance().isEnabled();
        SearchEngine currentSearchEngine = SearchEngineManager.getCurrentSearchEngine();
        if (isCurrentChannelUseCustomColor() || isHeadEnableAndNoImage() || isStyleCustomizeEffective()
                || currentSearchEngine == null || currentSearchEngine.isCustomEngine()) {
            return R.drawable.ic_logo_public_input_search;
        }
        String searchEngineName = UrlUtils.getMainDomainName(currentSearchEngine.getAddr());
        if (isOpenFp && "baidu".equalsIgnoreCase(searchEngineName)) {
            return R.drawable.ic_logo_baidu;
        } else {
            return R.drawable.ic_logo_public_input_search;
        }
    }

    /**
     * True only when style customization is on and the page is neither the oversea home page,
     * night mode nor the pad facade.
     */
    private boolean isStyleCustomizeEffective() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isStyleCustomizeEffective, mainViewModel is null return false");
            return false;
        }
        boolean isOverseaHomePage = SafeUnbox.unbox(mainViewModel.isOverseaHomePageShowing.getValue());
        boolean isPadFacade = SafeUnbox.unbox(mainViewModel.uiChangeViewModel.isPadFacade.getValue());
        return SafeUnbox.unbox(mainViewModel.uiChangeViewModel.styleCustomize.getValue())
                && !isOverseaHomePage
                && !NightModeUtils.isNightModeActive()
                && !isPadFacade;
    }

    /**
     * Copies the main view model's current URI into the field; false tells the caller to abort so
     * no new URI is built from a stale status or channel.
     */
    private boolean checkAndUpdateHomePageUri() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG,"checkAndUpdateHomePageUri, mainViewModel == null");
            return false;
        }
        HomePageUri homePageUri = mainViewModel.getCurrentHomePageUri();
        if (homePageUri == null) {
            Logger.infoLog(TAG,"homePageUri is null");
            return false;
        }
        currentHomePageUri = homePageUri;
        return true;
    }

    /**
     * Uses the speech manager's current settings; the overload further down checks a given
     * VoiceSearchConfig instead.
     */
    private boolean isHomeSearchComplexSupport() {
        return SpeechRecognizeManager.getInstance().isDefaultLanguageSupported()
                && SpeechRecognizeManager.getInstance().isHomepageComplexSwitchOn();
    }

    @Override
    public boolean onLongPress() {
        // Reports event 315, then returns false.
        Logger.debugLog(TAG, "onLongPress");
        EventReporter.getInstance().reportEvent(315, null);
        return false;
    }

    /**
     * Opens the search popup, the scanner or voice search, depending on what is supported.
     */
    @Override
    public void onClickSearchCompositeView(@NonNull View view) {
        // A missing main view model counts as scan not supported.
        Boolean isSupportScan = Optional.ofNullable(mainViewModel)
                .map(MainViewModel::isScanSupport).orElse(false);

        // Four cases: complex control shown with scan goes to the popup; shown without scan opens
        // voice search; not shown with scan opens the scanner; neither opens voice search.
        // Example: scan supported and complex hidden calls onScanBarCode(false), so no popup is
        // dismissed and no voice-entry report is sent.
        if (SafeUnbox.unbox(isHomeSearchComplexShow.getValue())) {
            if (isSupportScan) {
                onClickSearchComposite(view);
            } else {
                onOpenSpeechRecognize("4", false);
            }
        } else {
            if (isSupportScan) {
                onScanBarCode(false);
            } else {
                onOpenSpeechRecognize("4", false);
            }
        }
    }

    private void onClickSearchComposite(@NonNull View view) {
        // The popup is anchored to the clicked view's parent; if that parent is not a View,
        // nothing is shown.
        View searchLayout = ClassCastUtils.cast(view.getParent(), View.class);
        if (searchLayout == null) {
            Logger.warnLog(TAG, "ViewParent is null.");
            return;
        }
        Logger.debugLog(TAG, "onClickSearchComposite " + isHomeSearchComplexShow.getValue());
        Optional.ofNullable(searchPopupDelegate).ifPresent(
            delegate -> delegate.showPopup(searchLayout, "1"));
    }

    @Override
    public void hideSearchComplexPopup() {
        Logger.debugLog(TAG, "hideSearchComplexPopup");
        Optional.ofNullable(searchPopupDelegate).ifPresent(PopupController::dismissPopup);
    }

    @Override
    public void updateHomePageUrlByChannel(@Nullable String channel) {
        Logger.infoLog(TAG, "updateHomePageUrlByChannel " + channel);
        if (!checkAndUpdateHomePageUri()) {
            return;
        }
        updateHomePageUrl(
                new HomePageUri(currentHomePageUri.getStatus(), channel));
    }

    @Override
    public void updateHomePageUrlByStatus(String status) {
        // Mirror of the channel update: keeps the refreshed channel and swaps the status. Example:
        // current (statusA, "news") with "statusB" gives (statusB, "news").
        Logger.infoLog(TAG, "updateHomePageUrlByStatus "+status);
        if (!checkAndUpdateHomePageUri()) {
            return;
        }
        updateHomePageUrl(new HomePageUri(status, currentHomePageUri.getChannel()));
    }

    @Override
    public void updateHomePageUrlByPage(String page) {
    }

    @Override
    public void updateHomePageUrlByFloatWindow(String floatWindow) {
    }

    @Override
    public void updateHomePageUrl(@NonNull HomePageUri homePageUri) {
        Logger.infoLog(TAG, "updateHomePageUrl");
        currentHomePageUri = homePageUri;
        if (mainViewModel != null) {
            mainViewModel.getTabManager()
                    .updateHomePageUrl(0,homePageUri.getUrl());
        }
    }


    @Override
    public boolean isCurrentChannelUseCustomColor() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isCurrentChannelUseCustomColor, mainViewModel == null");
            return false;
        }
        boolean useCustomColor = SafeUnbox.unbox(mainViewModel.uiChangeViewModel.useCustomChannelColor.getValue());
        boolean useCustomColorResult =  SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())
         || NightModeUtils.isNightModeActive();
        return useCustomColor && !useCustomColorResult;
    }

    @Override
    public void onSearch() {
        Logger.debugLog(TAG, "onSearch");
        if (mainViewModel != null) {
            mainViewModel.onSearch(false, true, SearchSourceType.SEARCH_FROM_OTHER, null);
        }
    }

    @Override
    public void onScanBarCode(boolean shouldDismissPopup) {
        Logger.debugLog(TAG, "onScanBarCode");
        if (mainViewModel != null) {
            mainViewModel.onScanBarCode(null);
        }
        if (shouldDismissPopup) {
            Optional.ofNullable(searchPopupDelegate).ifPresent(PopupController::dismissPopup);
            SpeechReportUtils.reportVoiceEntry("1", "2");
        }
    }

    @Override
    public boolean showHomeSearchComplexOrScan() {
        return Optional.ofNullable(mainViewModel)
                   .map(MainViewModel::isScanSupport).orElse(false) || SafeUnbox
                   .unbox(isHomeSearchComplexShow.getValue());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        unregisterUiConfigChangeEvent();
        UserConfigSwitches.removeConfigListener(adultCanShowHeadImageListener);
        unregisterAgeRangeEvent();
        homePageShowHotWordManager.stop();
    }

    private void unregisterAgeRangeEvent() {
        if (ageRangeHandler == null) {
            return;
        }
        // The id must match the one used in registerAgeRangeEvent or the handler stays registered;
        // nulling afterwards lets a repeat call return early.
        ServiceManager.getInstance()
            .get(EventService.class)
            .unregister(
                ageRangeHandler,
                439);
        ageRangeHandler = null;
    }

    private void updateHeadImageConfig() {
        // Posts the refresh to the UI thread, then asks the home page delegate, if present, to
        // update head image info with false.
        ThreadUtils.postOnUiThread(
                () -> {
                    if (mainViewModel == null) {
                        Logger.warnLog(TAG, "mainViewModel is null");
                        return;
                    }
                    mainViewModel.getHomePageDelegate().ifPresent(
                       it -> it.updateHeadImageInfo(false));
                });
    }


    @Override
    public void onBubbleWordSearch(@NonNull Hotword hotword) {
        Logger.debugLog(TAG, "onSearch with hotWord");
        Optional.ofNullable(mainViewModel).ifPresent(mainModel -> openBubbleWord(new BaseUrlHandler() {
            @Override
            public void handle(@NonNull JumpHandlerContext context, @NonNull JumpParam param) {
                mainModel.currentUrlOrKeyWord.setValue("");
                mainModel.urlBarSelectAll.setValue(false);
                mainModel.getSearchLister().onLoadUrlWithInsideHotWord(
                        hotword.getHotwordContent(), null, false,
                        null, hotword, false,
                        hotword.isStyleTypeTwo());
                onLoadSuccess(context.getReportListener(), "",
                        "0");
            }
        }, mainModel.getSearchLister(), hotword));
    }

    // Builds a handler chain from the hot word's jump paths, ending with the given handler.
    public void openBubbleWord(@NonNull BaseUrlHandler urlHandler, @Nullable SearchListener searchListener,
                               @NonNull Hotword hotWord) {
        Logger.infoLog(TAG, "openBubbleWord");
        // The report listener closes over the hot word so each click report carries its content
        // and style.
        JumpHandlerContext context = new JumpHandlerContext.Builder()
                .setSearchListener(searchListener).setReportListener(
                        (fromType, searchOption) -> SearchReportUtils.reportHotWordClick(
                                hotWord.getHotwordContent(), hotWord.getStyle(), searchOption, fromType)).build();
        JumpParam jumpParam = new JumpParam();
        // SearchEmptyHandler heads the chain; path handlers and finally the caller's handler are
        // appended after it.
        BaseUrlHandler handler = new SearchEmptyHandler();
        // TypeToken keeps the generic List<JumpPath> type for Gson, which a plain class literal
        // would lose.
        Type type = new TypeToken<List<JumpPath>>() {}.getType();
        List<JumpPath> jumpPaths = GsonUtils.instance().fromJson(hotWord.getJumpPaths(), type);
        // A null or empty JSON result yields a chain of just the head and the caller's handler.
        if (jumpPaths == null || jumpPaths.size() == 0) {
            Logger.infoLog(TAG, "Bubble word click and jump");
            handler.append(urlHandler);
            handler.handle(context, jumpParam);
            return;
        }

        // Null entries, or entries lacking a URL or URL type, are skipped; each recognised type
        // writes its info into the shared JumpParam and appends its own handler.
        for (JumpPath jumpPath : jumpPaths) {
            if (jumpPath == null) {
                Logger.infoLog(TAG, "jumpPath is null");
                continue;
            }
            String url = jumpPath.getUrl();
            if (url == null) {
                Logger.infoLog(TAG, "jumpPath's url is null");
                continue;
            }
            String urlType = jumpPath.getUrlType();
            if (urlType == null) {
                Logger.infoLog(TAG, "jumpPath's urlType is null");
                continue;
            }
            switch (urlType) {
                case "APP":
                    // The hot word text is inserted into the deep link before it is stored.
                    String appUrl = UrlUtils.getDeeplinkUrlWithKeyword(url, hotWord.getHotwordContent());
                    jumpParam.setAppUrlInfo(new AppUrlInfo(appUrl));
                    handler.append(new BubbleAppUrlHandler());
                    break;
                case "H5":
                    // Without a skeleton type the page becomes the immersive landing type with
                    // skeleton 0; with one, the immersive type is null and that value is used.
                    // Example: skeleton 2 gives (null, 2); no skeleton gives (immersive type, 0).
                    String immersiveType = jumpPath.getSkeletonType() == null
                            ? PageTypeManager.DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR
                            .getPageType() : null;
                    int skeletonType = jumpPath.getSkeletonType() != null ? jumpPath.getSkeletonType() : 0;
                    H5UrlInfo h5UrlInfo =
                            new H5UrlInfo(url, immersiveType, skeletonType, FromType.FROM_DIRECT_SEARCH);
                    h5UrlInfo.setTitle(hotWord.getHotwordContent());
                    jumpParam.setH5UrlInfo(h5UrlInfo);
                    handler.append(new H5UrlHandler());
                    break;
                case "WEB":
                    // Web jumps carry only the URL; the second field is left empty.
                    jumpParam.setWebUrlInfo(new WebUrlInfo(url, ""));
                    handler.append(new WebPageUrlHandler());
                    break;
                default:
                    Logger.infoLog(TAG, "unknown urlType is found: " + urlType);
                    break;
            }
        }
        Logger.infoLog(TAG, "Bubble word click and jump");
        // The caller's handler is always appended last, after every handler added for the paths.
        handler.append(urlHandler);
        handler.handle(context, jumpParam);
    }

    /**
     * The changed config key is ignored; any change triggers a head image refresh.
     */
    private void onAdultCanShowHeadImageChanged(String s) {
        Logger.infoLog(TAG, "onAdultCanShowHeadImageChanged");
        updateHeadImageConfig();
    }

    private void unregisterUiConfigChangeEvent() {
        if (uiConfigChangeHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(432, uiConfigChangeHandler);
            uiConfigChangeHandler = null;
        }
    }

    private void registerUiConfigChangeEvent() {
        // The handler is built only once; later calls reuse it for registration.
        if (uiConfigChangeHandler == null) {
            uiConfigChangeHandler =
                    (eventId, obj) -> {
                        Logger.infoLog(TAG, "clientDiversionUIConfigChange");
                        // Objects of any other type are dropped, so neither the voice part nor the
                        // assistant part runs.
                        if (!(obj instanceof ClientDiversionUIConfigResponse)) {
                            Logger.errorLog(TAG, "obj type error");
                            return;
                        }
                        SpeechRecognizeManager instance = SpeechRecognizeManager.getInstance();
                        // The voice update runs on the UI thread because it calls setValue on
                        // LiveData, and it sets the value only when it differs, sparing observers
                        // redundant notifications.
                        instance.getVoiceSearchConfig((ClientDiversionUIConfigResponse) obj).ifPresent(
                                voiceSearchConfig -> ThreadUtils.runOnUiThread(() -> {
                                    instance.resetVoice(voiceSearchConfig);
                                    boolean canHomeSearchComplexShow = isHomeSearchComplexSupport(voiceSearchConfig);
                                    Logger.infoLog(TAG, "canHomeSearchComplexShow " + canHomeSearchComplexShow);
                                    if (canHomeSearchComplexShow != SafeUnbox.unbox(isHomeSearchComplexShow.getValue())) {
                                        isHomeSearchComplexShow.setValue(canHomeSearchComplexShow);
                                    }
                                }));
                        // Only the assistant check is gated by this preference; the voice update
                        // above is already scheduled regardless.
                        if (!BrowserPreferenceManager.getInstance().isUiConfigChangeEnabled()) {
                            return;
                        }
                        ClientDiversionUIConfigResponse uiConfigResponse = (ClientDiversionUIConfigResponse) obj;
                        boolean currentAssistantEnabled = ClientDiversionUiConfigCache
                        .getInstance().isWebVideoAssistantEnabledFor(ClientDiversionUiConfigCache
                        .extractUiCommonConfig(uiConfigResponse));

                        // The event carries the new flag and fires only on a change, keeping
                        // listeners from repeated identical updates.
                        if (webVideoAssistantEnable != currentAssistantEnabled) {
                            webVideoAssistantEnable = currentAssistantEnabled;
                            BrowserDispatcher.getInstance()
                            .send(26,
                                  webVideoAssistantEnable);
                        }
            };
        }
        BrowserDispatcher.getInstance()
            .register(
                    432,
                    uiConfigChangeHandler);
    }

    /**
     * Same rule as the no-argument version but evaluated against the server-supplied config, which
     * may be null.
     */
    private boolean isHomeSearchComplexSupport(@Nullable VoiceSearchConfig voiceSearchConfig) {
        return SpeechRecognizeManager.getInstance().isLanguageSupported(voiceSearchConfig)
                && SpeechRecognizeManager.getInstance().isHomepageComplexSwitchOn(voiceSearchConfig);
    }

    @UiThread
    private void setShowHotWord(boolean showHotWord) {
        Logger.infoLog(TAG, "showHotWord: " + showHotWord);
        canShowHotWord.setValue(showHotWord);
    }

    @Override
    public void onOpenSpeechRecognize(String reportValue, boolean fromSearchPopupWindow) {
        Logger.debugLog(TAG, "onOpenSpeechRecognize");
        Optional.ofNullable(searchPopupDelegate).ifPresent(
            delegate-> delegate.startVoiceSearchInternal(reportValue, fromSearchPopupWindow));
    }

    @Override
    public void setSearchPopupDelegate(@NonNull PopupController popupDelegate) {
        this.searchPopupDelegate = popupDelegate;
    }

    @Override
    public void updateAccessibilityState() {
        if (mainViewModel != null) {
            isAccessibilityEnable.setValue(
                    AccessibilityUtil.isAccessibilityEnabled(mainViewModel.getApplication()));
        }
    }

    @Nullable
    @Override
    public AccessibilityViewModel getAccessibilityViewModel() {
        return accessibilityViewModel;
    }

    @Override
    @Nullable
    public String getCurrentHomePageUrl() {
        return currentHomePageUri.getUrl();
    }

    @Override
    public void closeNewsServiceNavigation() {
        showNewsServiceNavi.setValue(false);
        if (SafeUnbox.unbox(newsServiceNaviType.getValue()) == 0) {
            Logger.infoLog(TAG, "close news feed service navigation");
            BrowserPreferenceManager.getInstance().setNewsFeedNavigationShown(false);
        } else {
            Logger.infoLog(TAG, "close log in navigation");
            BrowserPreferenceManager.getInstance().setLoginNavigationShown(false);
        }
    }

    private void registerAgeRangeEvent() {
        // Guards against double registration when called more than once.
        if (ageRangeHandler != null) {
            Logger.infoLog(TAG, "accountListener has create");
            return;
        }
        ageRangeHandler = (eventId, obj) -> {
            Logger.infoLog(TAG, "registerAgeRangeEvent receive ageRangeEvent");
            // Other ids are ignored even if delivered to this handler.
            if (eventId != 439) {
                return;
            }
            AgeRangeChangeInfo ageRangeChangeInfo = ClassCastUtils
                    .cast(obj, AgeRangeChangeInfo.class);
            if (ageRangeChangeInfo == null) {
                Logger.warnLog(TAG,"ageRangeChangeInfo is null");
                return;
            }
            String ageRange = ageRangeChangeInfo.getNewAgeRange();
            // Child mode or a youth age range disables the head image; every other case enables
            // it.
            boolean isChildOrYouthMode = ChildModeManager.getInstance().isChildMode()
                    || AgeRangeUtils.isYouthMode(ageRange);
            Logger.infoLog(TAG,"registerAgeRangeEvent isChildOrTeensMode: " + isChildOrYouthMode);
            UserConfigSwitches.setCanShowHeadImage(!isChildOrYouthMode);
        };
        ServiceManager.getInstance().get(EventService.class).register(ageRangeHandler,
                439);
    }

    /**
     * True when head-image mode is on and either the search icon or the voice icon is empty,
     * unless the empty home page is visible or night mode is active, which cancel the override.
     */
    private boolean isHeadEnableAndNoImage() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "IsHeadEnableAndNoImage, mainViewModel is null return false");
            return false;
        }
        boolean result = SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue() )
                || NightModeUtils.isNightModeActive();
        return SafeUnbox.unbox(mainViewModel.uiChangeViewModel.isHeadImageMode.getValue())
                && (TextUtils.isEmpty(HeadImageManager.getConfigProvider().getSearchIcon())
                || TextUtils.isEmpty(HeadImageManager.getConfigProvider().getSearchVoiceIcon())) && !result;
    }
}

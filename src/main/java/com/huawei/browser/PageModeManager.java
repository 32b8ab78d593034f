/*
 * Tracks which top-level browser page is showing and drives the view model's visibility flags to
 * match it. Page modes are int codes combined with bit masks. Any mode carrying bit 0x40000000 may
 * be replaced when a URL loads. Mode 0x41000000 marks the home family, and 0x41000100 marks video
 * feeds. Callers raise events such as page start, tab selection or search, and these pass through
 * changePageModeForUrl/changePageModeByUrl or changeMode to a show method. Each show method writes
 * the flags and then calls setCurrentPageMode, which notifies listeners and reports a pause of the
 * old mode and a resume of the new one unless paused. Detail-page state (pending URL, shown URL,
 * owning tab id) is shared across these calls and cleared by onNewsFeedDetailHidden.
 */
package com.huawei.browser;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.util.ArrayList;
import java.util.Optional;

/**
 * page mode manager.
 */
public class PageModeManager {
    private static final String TAG = "PageModeManager";

    /**
     * Same value as NO_PAGE_MODE and the starting mode. Codes built on it carry bit 0x40000000,
     * which hasNewPageFlag tests. SEARCH (11), MORE_SITES (12) and TAB_SWITCHER (9) are small
     * plain ints without that bit.
     */
    public static final int DEFAULT_PAGE_MODE = 0x40000000;

    /**
     * 0x4000000e has bit 0x40000000 but not 0x01000000, so isHomePageMode rejects it.
     * hideMoreSitesPage and isPageTypeActive test for it separately.
     */
    public static final int EMPTY_HOME_PAGE_MODE = DEFAULT_PAGE_MODE + 14;

    // For custom page mode
    public static final int CUSTOM_PAGE_MODE = 0x4100000f;

    /**
     * Having no 0x40000000 bit, tryChangeModeByUrl leaves this mode alone while URLs load.
     */
    public static final int SEARCH_PAGE_MODE = 11;

    // Most visited websites page
    public static final int MORE_SITES_PAGE_MODE = 12;

    // Find in page
    public static final int FIND_IN_PAGE_MODE = DEFAULT_PAGE_MODE + 13;

    // For home page
    private static final int HOME_PAGE_TYPE_BASE = 0x41000000;

    /**
     * reportPause skips this value, so moving off the initial mode reports only a resume.
     */
    private static final int NO_PAGE_MODE = 0x40000000;

    /**
     * 0x41000001 passes isHomePageMode. switchToMode treats it exactly like NEWS_FEED_PAGE_MODE,
     * and both land on NEWS_FEED_PAGE_MODE.
     */
    public static final int INFO_FLOW_HOME_MODE = HOME_PAGE_TYPE_BASE + 1;

    public static final int NEWS_FEED_PAGE_MODE = HOME_PAGE_TYPE_BASE + 2;

    // For feed page
    private static final int FEED_PAGE_TYPE_BASE = 0x41000100;

    /**
     * 0x41000103 and the alt 0x41000104 both keep bit 0x100, so isVideoFeedMode matches them. They
     * also keep 0x01000000, so isHomePageMode matches them too.
     */
    public static final int VIDEO_FEED_PAGE_MODE = FEED_PAGE_TYPE_BASE + 3;

    public static final int VIDEO_FEED_PAGE_MODE_ALT = FEED_PAGE_TYPE_BASE + 4;

    // For shortcut page
    public static final int SHORTCUT_PAGE_MODE = HOME_PAGE_TYPE_BASE + 5;


    /**
     * 0x40000007. setNewsFeedDetailPageVisible counts a detail reached from this mode as an
     * abnormal scene.
     */
    public static final int WEB_PAGE_MODE = NO_PAGE_MODE + 7;

    /**
     * 0x40000008 lacks the home bit. onExitBelowPageMode and hideAllWithoutDetailPage test for it
     * directly.
     */
    public static final int NEWS_FEED_DETAIL_PAGE_MODE = NO_PAGE_MODE + 8;


    // The switcher page
    public static final int TAB_SWITCHER_PAGE_MODE = 9;

    // The news feed in my page
    public static final int NEWS_FEED_IN_HOME_PAGE_MODE = NO_PAGE_MODE + 10;

    // For user center page
    public static final int USER_CENTER_PAGE_MODE = HOME_PAGE_TYPE_BASE + 6;

    /**
     * Set by changePageModeByUrl after it shows a detail URL. The next showNewsFeedDetailPage
     * reads it and clears it, and drops a foreign-web request for that same URL.
     */
    @Nullable
    private String pendingNewsFeedDetailUrl;

    /**
     * Changed only by setCurrentPageMode. Read by every mode test in this class.
     */
    private int currentPageMode = DEFAULT_PAGE_MODE;

    /**
     * While true, setCurrentPageMode still notifies listeners but sends no pause/resume reports.
     * setPaused reports at the boundary itself.
     */
    private boolean paused = false;

    private final MainViewModel mainViewModel;

    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Id of the tab that last showed a detail page. It starts at -1 and is compared with the
     * current tab when the detail scene is classified.
     */
    private int newsFeedDetailTabId = -1;

    /**
     * Holds no nulls and no duplicates, which addPageModeListener ensures. Notified in insertion
     * order.
     */
    @NonNull
    private ArrayList<PageModeChangeListener> pageModeListeners = new ArrayList<>();

    /**
     * URL whose NewsFeedInfo was last pushed to showNewsFeedDetailView. Reopening the same URL
     * does not push again until this is reset.
     */
    @Nullable
    private String currentNewsFeedUrl;

    /**
     * Set by setUnbindOnDetailHidden and consumed once by onNewsFeedDetailHidden.
     */
    private boolean pendingUnbindOnDetailHidden;

    // Whether the current detail url is a normal news feed detail, false by default.
    private boolean isNormalNewsFeedDetail = false;

    /**
     * Name of the custom page last opened through changeModeByPageName. changeMode resets it to an
     * empty string, so any mode change lets the same custom name open again.
     */
    @Nullable
    private String currentPageName;


    /**
     * Both view models are required. Every show method writes mainViewModel flags, and
     * showSearchPage reads uiChangeViewModel.
     */
    public PageModeManager(

        MainViewModel mainViewModel, UiChangeViewModel uiChangeViewModel) {
        this.mainViewModel = mainViewModel;

        this.uiChangeViewModel = uiChangeViewModel;
    }


    /**
     * True when the feed item came from FA or a push, as NewsFeedInfo reports it.
     */
    private static boolean isFromFaOrPush(NewsFeedInfo feedInfo, Tab tab) {
        return feedInfo.isFromFA() || feedInfo.isPush();
    }

    /**
     * Rewrites the orgUrl query so that autoplay=0, replacing any autoplay value already there.
     */
    private static void disableAutoPlay(NewsFeedInfo feedInfo, Tab tab) {
        Logger.infoLog(TAG, "replaceAutoPlay");
        feedInfo.setOrgUrl(UriUtils.replaceParameter(feedInfo.getOrgUrl(), "autoplay", "0"));
    }

    /**
     * Sends 261 with the reported form of the mode, except when the mode is
     * NO_PAGE_MODE/DEFAULT_PAGE_MODE.
     */
    private void reportPause(int pageMode) {
        Logger.debugLog(TAG, "reportPausePageMonitor pageMode:" + pageMode);
        if (pageMode == NO_PAGE_MODE) {
            return;
        }
        ModuleReporter.getInstance()
            .reportPageMode(261, getReportedPageMode(pageMode));
    }

    /**
     * Sends 258 with the reported form of the mode, with no NO_PAGE_MODE check, unlike
     * reportPause.
     */
    private void reportResume(int pageMode) {
        Logger.debugLog(TAG, "reportResumePageMonitor pageMode:" + pageMode);
        ModuleReporter.getInstance()
            .reportPageMode(258, getReportedPageMode(pageMode));
    }

    /**
     * Shared setup for every home-family mode: home on, below page and the top pages off, and
     * detail page hidden. It reads the current mode before the caller's setCurrentPageMode, so
     * "curMode" is the mode being left.
     */
    private void resetPageVisibilityForHome() {

        mainViewModel.belowPageVisible.setValue(false);
        mainViewModel.homePageVisible.setValue(true);

        mainViewModel.emptyHomePageVisible.setValue(false);
        mainViewModel.webPageVisible.setValue(false);
        mainViewModel.switcherVisible.setValue(false);
        mainViewModel.searchVisible.setValue(false);
        mainViewModel.shortcutSearchVisible.setValue(false);
        mainViewModel.findInPageVisible.setValue(false);
        mainViewModel.setUseTabHomePage(true);
        setNewsFeedDetailPageVisible(false);
        int curMode = getCurrentPageMode();
        // Leaving a web page for home raises webPageToHomePage; entries from other modes do not.
        if (curMode == WEB_PAGE_MODE) {
            mainViewModel.webPageToHomePage.setValue(true);
        }

        // Coming from the deep-link more-sites mode, the shortcut page keeps its state. From any
        // other mode it is hidden.
        if (curMode != MORE_SITES_PAGE_MODE) {
            mainViewModel.showShortcutPage.setValue(false);
        }
        mainViewModel.moreSitesVisible.setValue(false);
    }


    /**
     * Sole writer of currentPageMode. A repeated mode is dropped, except CUSTOM_PAGE_MODE, which
     * all custom pages share. That way, opening page "b" while custom page "a" shows still
     * notifies and reports. Listeners always hear about a real change, but reports are sent only
     * while not paused.
     */
    private void setCurrentPageMode(int newPageMode) {
        Logger.infoLog(TAG, "enter setCurrentPageMode, currentPageMode: "
            + Integer.toHexString(currentPageMode) + ", newPageMode: " + Integer
            .toHexString(newPageMode));

        // Processing same home page mode change
        if (newPageMode == currentPageMode && newPageMode != CUSTOM_PAGE_MODE) {
            Logger.infoLog(TAG, "setCurrentPageMode, new page mode has no change, ignore");
            return;
        }
        int oldPageMode = this.currentPageMode;
        this.currentPageMode = newPageMode;

        // Listeners see the change before reporting, and receive the old and new codes.
        for (PageModeChangeListener listener : pageModeListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPageModeChange(oldPageMode, newPageMode);
        }

        if (paused) {
            return;
        }

        reportPause(oldPageMode);
        reportResume(newPageMode);
    }

    /**
     * Marks the current tab as in or out of the detail page and records the detail scene in
     * newsFeedDetailScene as (visible, abnormal). It does nothing without a current tab. When made
     * visible, it also moves the mode to NEWS_FEED_DETAIL_PAGE_MODE.
     */
    private void setNewsFeedDetailPageVisible(boolean visible) {
        Logger.infoLog(TAG, "enter setNewsFeedDetailPageVisible, visible: " + visible);
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.infoLog(TAG, "setNewsFeedDetailPageVisible, error, currentTab == null");
            return;
        }
        // Captured before setNewsFeedDetailPageMode runs, so isWebPageMode below sees the mode the
        // user came from.
        int oldPageMode = currentPageMode;
        if (visible) {
            newsFeedDetailTabId = tab.getId();
            setNewsFeedDetailPageMode();
        }

        // By precedence the test reads (!normal && visible) || cameFromWeb || otherTab. For
        // example, hiding (visible=false) from WEB_PAGE_MODE gives abnormal=true.
        Pair<Boolean, Boolean> pair = mainViewModel.newsFeedDetailScene.getValue();

        // Distinguish whether the news detail page scene is normal news feed or other cases.
        // Abnormal type is true when the detail is not a normal news feed detail, when coming back
        // from a web page, or when the detail was opened in another tab.
        boolean isAbnormalType = !isNormalNewsFeedDetail && visible
            || isWebPageMode(oldPageMode) || newsFeedDetailTabId != tab.getId();
        if (pair != null) {
            // Save newsDetail scene only when detail page state switches.
            if (pair.first != visible) {
                mainViewModel.newsFeedDetailScene.setValue(new Pair<>(visible, isAbnormalType));
            }
        } else {
            // Save newsDetail scene when detail page first open.
            if (visible) {
                mainViewModel.newsFeedDetailScene.setValue(new Pair<>(visible, isAbnormalType));
            }
        }

        // Only one tab may be flagged as in the detail page. The loop below clears the flag on
        // every other tab.
        tab.setInNewsDetailPage(visible);
        // Tab with another id may have entered newsDetailPage last time.
        // If so, reset the isInNewsDetailPage of this tab to false.
        for (Tab tb : mainViewModel.getTabManager().getAllTabs()) {
            if (tb == null || tb.getId() == tab.getId()) {
                continue;
            }
            if (tb.isInNewsDetailPage()) {
                Logger.infoLog(TAG, "another tab has been in newsDetailPage. So exit newsDetail tabId:"
                        + tb.getId());
                tb.setInNewsDetailPage(false);
            }
        }
    }

    /**
     * Start-up state: only the below page is visible. The mode stays DEFAULT_PAGE_MODE until the
     * first change.
     */
    private void setInitialPageVisibility() {
        mainViewModel.belowPageVisible.setValue(true);
        mainViewModel.homePageVisible.setValue(false);

        mainViewModel.webPageVisible.setValue(false);
        mainViewModel.switcherVisible.setValue(false);
        mainViewModel.searchVisible.setValue(false);
        mainViewModel.newsFeedDetailVisible.setValue(false);
        mainViewModel.moreSitesVisible.setValue(false);
        mainViewModel.showShortcutPage.setValue(false);
    }

    /**
     * Like resetPageVisibilityForHome, but it also shows the empty-home layer and turns off tab
     * home page use. It sets EMPTY_HOME_PAGE_MODE last, so the web check below still sees the old
     * mode.
     */
    private void showEmptyHomePage() {
        Logger.infoLog(TAG, "showEmptyHomePage");

        mainViewModel.belowPageVisible.setValue(false);
        mainViewModel.homePageVisible.setValue(true);

        mainViewModel.emptyHomePageVisible.setValue(true);
        mainViewModel.webPageVisible.setValue(false);
        mainViewModel.switcherVisible.setValue(false);
        mainViewModel.searchVisible.setValue(false);
        mainViewModel.shortcutSearchVisible.setValue(false);
        mainViewModel.findInPageVisible.setValue(false);
        mainViewModel.showShortcutPage.setValue(false);
        mainViewModel.moreSitesVisible.setValue(false);
        mainViewModel.setUseTabHomePage(false);
        setNewsFeedDetailPageVisible(false);
        if (getCurrentPageMode() == WEB_PAGE_MODE) {
            mainViewModel.webPageToHomePage.setValue(true);
        }
        setCurrentPageMode(EMPTY_HOME_PAGE_MODE);
    }

    private void showHomePage() {
        Logger.infoLog(TAG, "showHomePage");
        resetPageVisibilityForHome();
        setCurrentPageMode(NEWS_FEED_PAGE_MODE);

    }

    /**
     * Used for CUSTOM_PAGE_MODE. Visibility is reset on every call, even for a repeated custom
     * mode.
     */
    private void resetAndSetPageMode(int newPageMode) {
        resetPageVisibilityForHome();
        setCurrentPageMode(newPageMode);
    }

    /**
     * A home-family mode is reported as NEWS_FEED_IN_HOME_PAGE_MODE while isNewsFeedInHomePage
     * holds. For example, SHORTCUT 0x41000005 with the flag set is reported as 0x4000000a. Any
     * other mode, or a home mode without the flag, is reported as-is.
     */
    private int getReportedPageMode(int pageMode) {
        return isHomePageMode(pageMode) && SafeUnbox
            .unbox(mainViewModel.isNewsFeedInHomePage.getValue())
            ? NEWS_FEED_IN_HOME_PAGE_MODE : pageMode;
    }
    private void showUserCenterPage() {
        resetPageVisibilityForHome();
        setCurrentPageMode(USER_CENTER_PAGE_MODE);
    }

    private void showShortcutPage() {
        resetPageVisibilityForHome();
        setCurrentPageMode(SHORTCUT_PAGE_MODE);
    }

    /**
     * Used for both video feed modes, so the exact code (0x41000103 or 0x41000104) is what gets
     * stored and reported.
     */
    private void resetAndShowFeedMode(int feedMode) {
        resetPageVisibilityForHome();
        setCurrentPageMode(feedMode);
    }

    /**
     * Hides the shortcut and more-sites layers and then shows the detail, which sets the detail
     * mode. Below, home and web flags are left as they are.
     */
    private void showDetailPageVisibility() {
        Logger.infoLog(TAG, "showNewsFeedDetailPage");

        mainViewModel.showShortcutPage.setValue(false);
        mainViewModel.shortcutSearchVisible.setValue(false);
        mainViewModel.moreSitesVisible.setValue(false);
        setNewsFeedDetailPageVisible(true);
    }

    /**
     * True unless the URL is a video, ad, live or special detail. A third-party detail is excluded
     * only when it is also open-in-web. For example, a third-party URL that is not open-in-web
     * still counts as a web page URL.
     */
    private boolean isWebPageUrl(@Nullable String url) {
        return !UrlUtils.isVideoDetailUrl(url) && !UrlUtils.isAdDetailUrl(url)
            && !UrlUtils.isLiveDetailUrl(url)
            && (!UrlUtils.isThirdPartyDetailUrl(url) || !UrlUtils.isOpenInWebDetailUrl(url))
            && !UrlUtils.isSpecialDetailUrl(url);
    }

    private void showSearchPage() {
        Logger.infoLog(TAG, "showSearchPage");
        mainViewModel.belowPageVisible.setValue(false);
        mainViewModel.searchVisible.setValue(true);
        mainViewModel.shortcutSearchVisible.setValue(false);
        // On a pad facade, home and web pages stay visible under the search layer. Elsewhere they
        // are hidden.
        if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {

            mainViewModel.homePageVisible.setValue(false);
            mainViewModel.webPageVisible.setValue(false);
        }
        mainViewModel.switcherVisible.setValue(false);
        if (SafeUnbox.unbox(mainViewModel.findInPageVisible.getValue())) {
            mainViewModel.findInPageVisible.setValue(false);
        }
        setNewsFeedDetailPageVisible(false);
        mainViewModel.showShortcutPage.setValue(false);
        setCurrentPageMode(SEARCH_PAGE_MODE);
    }

    /**
     * Each page flag that is currently true is cleared here, and the mode becomes
     * TAB_SWITCHER_PAGE_MODE. While in that mode, hasNewPageFlag is false, so page loads do not
     * move the mode.
     */
    private void showTabSwitcher() {
        Logger.infoLog(TAG, "enter showTabSwitcher");

        mainViewModel.belowPageVisible.setValue(false);
        mainViewModel.switcherVisible.setValue(true);
        mainViewModel.searchVisible.setValue(false);
        mainViewModel.shortcutSearchVisible.setValue(false);
        if (SafeUnbox.unbox(mainViewModel.newsFeedDetailVisible.getValue())) {
            mainViewModel.newsFeedDetailVisible.setValue(false);
        }

        if (SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
            mainViewModel.homePageVisible.setValue(false);
        }
        if (SafeUnbox.unbox(mainViewModel.webPageVisible.getValue())) {
            mainViewModel.webPageVisible.setValue(false);
        }
        if (SafeUnbox.unbox(mainViewModel.findInPageVisible.getValue())) {
            mainViewModel.findInPageVisible.setValue(false);
        }
        mainViewModel.showShortcutPage.setValue(false);
        mainViewModel.moreSitesVisible.setValue(false);
        setCurrentPageMode(TAB_SWITCHER_PAGE_MODE);
    }

    /**
     * Empty name gives false. "novelPage" and "ecommercePage" give true. Any other name gives true
     * only when it is absent from HomePageTabInfoManager.PAGE_NAMES.
     */
    public static boolean isSupportedPageName(@Nullable String pageName) {
        if (StringUtils.isEmpty(pageName)) {
            return false;
        }

        if (StringUtils.equals(pageName, "novelPage") || StringUtils.equals(pageName, "ecommercePage")) {
            return true;
        }

        if (!HomePageTabInfoManager.PAGE_NAMES.contains(pageName)) {
            return true;
        }

        return false;
    }

    /**
     * Hides the detail first, then clears every other page flag and shows the web page.
     */
    private void showWebPage() {
        Logger.infoLog(TAG, "showWebPage");
        setNewsFeedDetailPageVisible(false);
        mainViewModel.belowPageVisible.setValue(false);
        mainViewModel.homePageVisible.setValue(false);
        mainViewModel.switcherVisible.setValue(false);
        mainViewModel.searchVisible.setValue(false);
        mainViewModel.findInPageVisible.setValue(false);
        mainViewModel.showShortcutPage.setValue(false);
        mainViewModel.shortcutSearchVisible.setValue(false);
        mainViewModel.moreSitesVisible.setValue(false);
        mainViewModel.webPageVisible.setValue(true);

        setCurrentPageMode(WEB_PAGE_MODE);
    }

    /**
     * Dispatches a mode code to its show method. Codes without a case, such as
     * NEWS_FEED_IN_HOME_PAGE_MODE or NO_PAGE_MODE, are only logged and change nothing.
     */
    private void switchToMode(int newPageMode) {
        Logger.debugLog(TAG, "enter switchToMode");

        switch (newPageMode) {
            case TAB_SWITCHER_PAGE_MODE:
                showTabSwitcher();
                break;
            case SEARCH_PAGE_MODE:
                showSearchPage();
                break;
            case FIND_IN_PAGE_MODE:
                showFindInWebPage();
                break;
            case INFO_FLOW_HOME_MODE: // infoflow and news_feed mode now combine
            case NEWS_FEED_PAGE_MODE:
                showHomePage();
                break;
            case CUSTOM_PAGE_MODE:
                resetAndSetPageMode(newPageMode);
                break;
            case WEB_PAGE_MODE:
                showWebPage();
                break;
            case NEWS_FEED_DETAIL_PAGE_MODE:
                showDetailPageVisibility();
                break;
            case EMPTY_HOME_PAGE_MODE:
                showEmptyHomePage();
                break;
            case VIDEO_FEED_PAGE_MODE:
            case VIDEO_FEED_PAGE_MODE_ALT:
                resetAndShowFeedMode(newPageMode);
                break;
            case SHORTCUT_PAGE_MODE:
                showShortcutPage();
                break;
            case USER_CENTER_PAGE_MODE:
                showUserCenterPage();
                break;
            case MORE_SITES_PAGE_MODE:
                showMoreSitesPageFromDeepLink();
                break;
            default:
                Logger.errorLog(TAG, "changeMode: new mode is invalid, newMode: "
                    + newPageMode);
                break;
        }
    }

    /**
     * Follows a URL only while the current mode carries bit 0x40000000 and the shortcut is not
     * showing. TAB_SWITCHER (9), SEARCH (11) and MORE_SITES (12) fail the bit test, so loads under
     * them are ignored.
     */
    private void tryChangeModeByUrl(@Nullable String url, int from) {
        Logger.infoLog(TAG, "tryChangeModeByUrl " + from);
        if (!hasNewPageFlag(currentPageMode) || mainViewModel.isShortcutShow()) {
            Logger.warnLog(TAG, "No need change page mode, current mode is tab_switcher or search or shortCut");
            return;
        }
        changePageModeByUrl(url, from);
    }

    /**
     * True for either video feed, custom, or shortcut codes. Because of isShortcutMode's mask,
     * CUSTOM 0x4100000f also matches there.
     */
    public static boolean isSpecialPageMode(int pageMode) {
        return isVideoFeedMode(pageMode)
            || isCustomPageMode(pageMode) || isShortcutMode(pageMode);
    }

    /**
     * Exact-match types compare with currentPageMode directly. Any home-family target is active
     * while any home-family mode is current; for example, asking for SHORTCUT while USER_CENTER is
     * current gives true.
     */
    public boolean isPageTypeActive(int targetPageMode) {
        switch (targetPageMode) {
            case TAB_SWITCHER_PAGE_MODE:
                return TAB_SWITCHER_PAGE_MODE == currentPageMode;
            case SEARCH_PAGE_MODE:
                return SEARCH_PAGE_MODE == currentPageMode;
            case FIND_IN_PAGE_MODE:
                return FIND_IN_PAGE_MODE == currentPageMode;
            case USER_CENTER_PAGE_MODE:
            case INFO_FLOW_HOME_MODE:
            case NEWS_FEED_PAGE_MODE:
            case CUSTOM_PAGE_MODE:
            case VIDEO_FEED_PAGE_MODE:
            case VIDEO_FEED_PAGE_MODE_ALT:
            case SHORTCUT_PAGE_MODE:
                return isHomePageMode(currentPageMode);
            case WEB_PAGE_MODE:
                return WEB_PAGE_MODE == currentPageMode;
            case NEWS_FEED_DETAIL_PAGE_MODE:
                return NEWS_FEED_DETAIL_PAGE_MODE == currentPageMode;
            case NEWS_FEED_IN_HOME_PAGE_MODE:
                // This pseudo mode is never stored, so it is derived from the flags: the feed is
                // in home, home is visible, and the empty home page is not shown.
                return SafeUnbox.unbox(mainViewModel.isNewsFeedInHomePage.getValue())
                    && SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())
                    && EMPTY_HOME_PAGE_MODE != currentPageMode;
            default:
                return false;
        }
    }

    /**
     * Re-evaluates the mode against the homepage URL, subject to tryChangeModeByUrl's guards.
     */
    public void onCaptivePortalErrorContinue() {
        Logger.infoLog(TAG, "enter onCaptivePortalErrorContinue");
        tryChangeModeByUrl(mainViewModel.getHomepageUrl(), 0);
    }

    public void onCreateFirstNewTab() {
        Logger.infoLog(TAG, "enter onCreateFirstNewTab");
        changePageModeForUrl(mainViewModel.getCurrentUrl());
    }

    public void onCreateNewTab(@Nullable String url) {
        Logger.infoLog(TAG, "enter onCreateNewTab");
        changePageModeForUrl(url);
    }

    public void onCreateTabWithLaunchType(boolean result, @Nullable String url,
        int customTabLaunchType) {
        Logger.infoLog(TAG, "enter onCreateTabWithLaunchType");

        // A failed creation or launch type 0 leaves the mode untouched. Otherwise any more-sites
        // overlay is closed before the URL decides the mode.
        if (!result || customTabLaunchType == 0) {
            return;
        }
        hideMoreSitesPage();
        changePageModeForUrl(url);
    }

    public void onExitBelowPageMode(@Nullable String url) {
        // Acts only while the below page is visible and the detail page is not current.
        if (!(SafeUnbox.unbox(mainViewModel.belowPageVisible.getValue())
            && currentPageMode != PageModeManager.NEWS_FEED_DETAIL_PAGE_MODE)) {
            return;
        }

        Logger.infoLog(TAG, "enter onExitBelowPageMode");
        changePageModeForUrl(url);
    }

    public void onExitFindInPage(@Nullable String url) {
        Logger.debugLog(TAG, "enter onExitFindInPage");
        if (FIND_IN_PAGE_MODE == getCurrentPageMode()) {
            changePageModeForUrl(url);
        }
    }

    /**
     * Leaves the given page mode if it is the current one: the mode then follows the current URL.
     *
     * @param pageMode the page mode to leave
     */
    public void removePageMode(int pageMode) {
        if (getCurrentPageMode() == pageMode) {
            changePageModeForUrl(mainViewModel.getCurrentUrl());
        }
    }

    /**
     * Called after the detail view hides, so the same detail URL can be shown again.
     */
    public void onNewsFeedDetailHidden() {
        // set to null, otherwise it can't open same news feed twice.
        pendingNewsFeedDetailUrl = null;
        // If an unbind was requested, it forgets the shown URL and pushes null to the detail view,
        // once.
        if (pendingUnbindOnDetailHidden) {
            currentNewsFeedUrl = null;
            mainViewModel.showNewsFeedDetailView.setValue(null);
            pendingUnbindOnDetailHidden = false;
        }
    }

    public void onLoadUrl(@Nullable String url) {
        Logger.infoLog(TAG, "enter onLoadUrl");
        changePageModeForUrl(url);
    }

    public void onLoadUrlOrSearch(@Nullable String urlOrKeyword) {
        Logger.infoLog(TAG, "enter onLoadUrlOrSearch");
        changePageModeForUrl(urlOrKeyword);
    }

    public void onOpenTabSwitcher() {
        Logger.infoLog(TAG, "enter onOpenTabSwitcher");
        changeMode(TAB_SWITCHER_PAGE_MODE);
    }

    /**
     * Triggered when page finished.
     */
    public void onPageFinished(@Nullable String url, boolean isInvalidPage, int msgId) {
        // An invalid page keeps the mode. Otherwise, only browser homepage or internal URLs
        // re-evaluate it here; ordinary pages were already handled at onPageStarted.
        Logger.infoLog(TAG, "enter onPageFinished");
        // error page, just exit.
        if (isInvalidPage) {
            return;
        }
        if (UrlUtils.isBrowserHomepageUrl(url) || UrlUtils.isInternalBrowserUrl(url) || UrlUtils.isInternalOrHome(url)) {
            tryChangeModeByUrl(url, msgId);
        }
    }

    public void onPageStarted(@Nullable String url, int from) {
        Logger.infoLog(TAG, "enter onPageStarted");
        tryChangeModeByUrl(url, from);
    }

    public void onSearch() {
        Logger.infoLog(TAG, "enter onSearch");
        changeMode(SEARCH_PAGE_MODE);
    }

    public void onTabSelected(@Nullable String url, boolean isInNewsDetailPage) {
        Logger.infoLog(TAG, "enter onTabSelected, isInNewsDetailPage: " + isInNewsDetailPage);

        // A detail URL bypasses the tab home page check in changePageModeByUrl and goes straight
        // to the detail page, without setting pendingNewsFeedDetailUrl.
        if (UrlUtils.isNewsFeedDetailUrl(url)) {
            this.isNormalNewsFeedDetail = isWebPageUrl(url);
            Logger.infoLog(TAG, "onTabSelected, url is NewsFeedDetailUrl");
            showNewsFeedDetailPage(url, false);
            return;
        }

        changePageModeForUrl(url);
    }

    /**
     * Null is ignored; removing a listener that was never added has no effect.
     */
    public void removePageModeListener(@Nullable PageModeChangeListener pageModeChangeListener) {
        if (pageModeChangeListener == null) {
            return;
        }
        pageModeListeners.remove(pageModeChangeListener);
    }

    /**
     * Reports the current mode before the flag flips. Pausing sends 261 and resuming sends 258 for
     * the mode then current, so the reports pair up around the paused span.
     */
    public void setPaused(boolean paused) {
        if (paused) {
            reportPause(currentPageMode);
        } else {
            reportResume(currentPageMode);
        }
        this.paused = paused;
    }

    /**
     * Reports the switch between the info flow page and the news feed in home page.
     *
     * @param isCurrentModeInfoFlow is current mode infoFlow
     */
    public void switchInfoFlowPageMode(boolean isCurrentModeInfoFlow) {
        // Only reports the swap; currentPageMode stays the same. Outside home-family modes nothing
        // is reported.
        if (!isHomePageMode(currentPageMode)) {
            return;
        }

        int pauseMode =
            isCurrentModeInfoFlow ? INFO_FLOW_HOME_MODE : NEWS_FEED_IN_HOME_PAGE_MODE;
        int startMode = isCurrentModeInfoFlow ? NEWS_FEED_IN_HOME_PAGE_MODE : INFO_FLOW_HOME_MODE;
        ModuleReporter.getInstance()
            .reportPageMode(261, pauseMode);
        ModuleReporter.getInstance()
            .reportPageMode(258, startMode);
    }

    public void resetCurrentNewsFeedUrl() {
        Logger.infoLog(TAG, "resetCurrentNewsFeedUrl");
        currentNewsFeedUrl = null;
    }

    /**
     * Writes true back to the first top page already visible, checked in the order switcher,
     * search, home, web. Search is skipped while input is hidden, and a hot-word display update is
     * counted with it.
     */
    public void resetTopPagesVisibility(boolean isInputStatusHidden) {
        Logger.infoLog(TAG, "enter resetTopPagesVisibility, searchPagePendingToHide:"
            + isInputStatusHidden);
        if (SafeUnbox.unbox(mainViewModel.switcherVisible.getValue())) {
            mainViewModel.switcherVisible.setValue(true);
        } else if (!isInputStatusHidden && SafeUnbox.unbox(
            mainViewModel.searchVisible.getValue())) {
            mainViewModel.searchVisible.setValue(true);
            mainViewModel.updateHotWordsDisplayTimes();
        } else if (SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
            mainViewModel.homePageVisible.setValue(true);
            if (SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
                mainViewModel.emptyHomePageVisible.setValue(true);
            }
        } else if (SafeUnbox.unbox(mainViewModel.webPageVisible.getValue())) {
            mainViewModel.webPageVisible.setValue(true);
        }
    }


    /**
     * Null and duplicates are ignored, so each listener is notified at most once per change.
     */
    public void addPageModeListener(PageModeChangeListener pageModeChangeListener) {
        if (pageModeChangeListener == null || pageModeListeners.contains(pageModeChangeListener)) {
            Logger.infoLog(TAG, "pageModeChangeListener is null or already added");
            return;
        }
        pageModeListeners.add(pageModeChangeListener);
    }

    /**
     * set newsFeedPageDetail
     */
    public void setNewsFeedDetailPageMode() {
        // Goes straight to setCurrentPageMode, with no visibility change; a repeat is ignored
        // there.
        setCurrentPageMode(NEWS_FEED_DETAIL_PAGE_MODE);
    }

    public void changeMode(int newPageMode) {
        // Clearing the name means a later changeModeByPageName for the same custom page is not
        // treated as already open.
        currentPageName = "";
        Logger.infoLog(TAG, "enter changeMode, newMode: " + newPageMode);
        switchToMode(newPageMode);
    }

    public void changeModeByPageName(String newPageName) {
        if ("newsfeedPage".equals(newPageName)) { // News feed
            changeMode(NEWS_FEED_PAGE_MODE);
        } else if ("videofeedPage".equals(newPageName)) { // Video feed
            changeMode(VIDEO_FEED_PAGE_MODE);
        } else if ("shortcutPage".equals(newPageName)) { // Shortcut
            changeMode(SHORTCUT_PAGE_MODE);
        } else if ("usercenterPage".equals(newPageName)) {
            changeMode(USER_CENTER_PAGE_MODE);
        }
        else { // Custom page
            // The name is stored only after changeMode, because changeMode clears it. A repeat of
            // the same custom name is skipped, while a different one re-enters CUSTOM_PAGE_MODE.
            if (!TextUtils.equals(currentPageName, newPageName)) {
                changeMode(CUSTOM_PAGE_MODE);
                currentPageName = newPageName;
            }
        }
    }


    public void changePageModeForUrl(@Nullable String url) {
        // Without a current tab or with an empty URL, nothing changes. changePageModeByUrl has no
        // such check.
        if (mainViewModel.getCurrentTab() == null || StringUtils.isEmpty(url)) {
            Logger.warnLog(TAG, "url is invalid");
            return;
        }

        changePageModeByUrl(url, 0);
    }

    public void changePageModeByUrl(@Nullable String url, int from) {
        Logger.debugLog(TAG, "enter changePageModeByUrl " + from);
        // Checks run in order: tab home page name, detail URL, browser homepage, then web page.
        // The first match decides. A home tab name counts only while the tab home page is in use.
        String pageName = UrlUtils.getHomeTabPage(url);
        if (!TextUtils.isEmpty(pageName) && mainViewModel.isShowingTabHomePage()) {
            Logger.infoLog(TAG, "url is home tab page");
            changeModeByPageName(pageName);
            return;
        }
        if (UrlUtils.isNewsFeedDetailUrl(url)) {
            Logger.infoLog(TAG, "url is NewsFeedDetailUrl");
            isNormalNewsFeedDetail = isWebPageUrl(url);
            // Visibility is switched first. showNewsFeedDetailPage then consumes any older pending
            // URL, and only after that is this URL stored as pending, so a later foreign-web
            // request for it is dropped.
            changeMode(NEWS_FEED_DETAIL_PAGE_MODE);
            showNewsFeedDetailPage(url, false);
            pendingNewsFeedDetailUrl = url;
            return;
        }

        // The exact blank-home URL, compared case-insensitively, gives the empty home page. Any
        // other homepage URL gives info flow, which switchToMode maps to NEWS_FEED_PAGE_MODE.
        if (UrlUtils.isBrowserHomepageUrl(url)) {
            Logger.infoLog(TAG, "url is homepage");
            if ("hwwebview://newtab/home_blank".equalsIgnoreCase(url)) {
                changeMode(EMPTY_HOME_PAGE_MODE);
            } else {
                changeMode(INFO_FLOW_HOME_MODE);
            }
            return;
        }

        Logger.infoLog(TAG, "url maybe webpage: " + from);
        // When from is 1, a non-special URL leaves the mode unchanged. Every other source switches
        // to WEB_PAGE_MODE.
        if (from == 1) {
            Logger.warnLog(TAG, "invalid baidu url!");
        } else {
            changeMode(WEB_PAGE_MODE);
        }
    }

    /**
     * Only the find bar is turned on. Underlying page flags keep their values, so exiting through
     * changePageModeForUrl restores them from the URL.
     */
    public void showFindInWebPage() {
        Logger.infoLog(TAG, "showFindInWebPage");
        mainViewModel.findInPageVisible.setValue(true);
        setNewsFeedDetailPageVisible(false);
        setCurrentPageMode(FIND_IN_PAGE_MODE);
    }

    /**
     * Autoplay is turned off only when the current tab was restored and the item came from FA or a
     * push. Without a current tab the info is not touched.
     */
    void replaceAutoPlayIfNeeded(@NonNull NewsFeedInfo feedInfo) {
        Optional.ofNullable(mainViewModel.getCurrentTab())
            .filter(Tab::isFromRestore)
            .filter(tab -> isFromFaOrPush(feedInfo, tab))
            .ifPresent(tab -> disableAutoPlay(feedInfo, tab));
    }

    // page mode
    public int getCurrentPageMode() {
        return currentPageMode;
    }

    /**
     * Acts only in the detail mode: it marks the full detail as visible and hides every page
     * behind it.
     */
    public void hideAllWithoutDetailPage() {
        Logger.debugLog(TAG, "enter hideAllwithOutDetailPage");
        if (currentPageMode != NEWS_FEED_DETAIL_PAGE_MODE) {
            Logger.infoLog(TAG, "currentPageMode is not PAGE_TYPE_NEWS_FEED_DETAIL");
            return;
        }
        mainViewModel.newsFeedDetailAllVisible.setValue(true);
        mainViewModel.belowPageVisible.setValue(false);
        mainViewModel.webPageVisible.setValue(false);
        mainViewModel.homePageVisible.setValue(false);
        mainViewModel.searchVisible.setValue(false);
        mainViewModel.switcherVisible.setValue(false);
        mainViewModel.findInPageVisible.setValue(false);
    }

    /**
     * Returns true when it closed the overlay. It reshows home for home-family or empty home modes
     * and web for web mode, then reports leaving MORE_SITES_PAGE_MODE for the stored mode. It
     * returns false, with nothing changed, if the overlay was not showing.
     */
    public boolean hideMoreSitesPage() {
        Logger.infoLog(TAG, "enter hideMoreSitesPage");
        if (SafeUnbox.unbox(mainViewModel.moreSitesVisible.getValue())) {
            mainViewModel.moreSitesVisible.setValue(false);
            if (isHomePageMode(currentPageMode) ||
                currentPageMode == EMPTY_HOME_PAGE_MODE) {
                mainViewModel.homePageVisible.setValue(true);
            }
            if (currentPageMode == WEB_PAGE_MODE) {
                mainViewModel.webPageVisible.setValue(true);
            }
            reportPause(MORE_SITES_PAGE_MODE);
            reportResume(currentPageMode);
            return true;
        }
        return false;
    }

    /**
     * Sets only visibility. The mode stays DEFAULT_PAGE_MODE until the first change.
     */
    public void init() {
        Logger.infoLog(TAG, "enter init");
        setInitialPageVisibility();
    }

    /**
     * Overlay only: currentPageMode is kept, and the pause/resume reports are sent directly.
     * hideMoreSitesPage undoes this.
     */
    public void showMoreSitesPage() {
        Logger.infoLog(TAG, "enter showMoreSitesPage");
        mainViewModel.belowPageVisible.setValue(false);
        mainViewModel.newsFeedDetailVisible.setValue(false);
        mainViewModel.moreSitesVisible.setValue(true);
        mainViewModel.homePageVisible.setValue(false);
        reportPause(currentPageMode);
        reportResume(MORE_SITES_PAGE_MODE);
    }

    /**
     * NEWS_FEED_IN_HOME_PAGE_MODE has no switchToMode case, so it matches here only if
     * setNewsFeedDetailPageMode-style direct writes ever store it.
     */
    public boolean isNewsFeedMode() {
        int curMode = getCurrentPageMode();
        return curMode == NEWS_FEED_PAGE_MODE || curMode == NEWS_FEED_IN_HOME_PAGE_MODE;
    }

    /**
     * Unlike showMoreSitesPage, this stores MORE_SITES_PAGE_MODE, and it does so before the flags
     * change. While in that mode, hasNewPageFlag is false and page loads do not move the mode.
     */
    public void showMoreSitesPageFromDeepLink() {
        Logger.infoLog(TAG, "showMoreSitesPageFromDeepLink");
        setCurrentPageMode(MORE_SITES_PAGE_MODE);
        mainViewModel.homePageVisible.setValue(false);
        mainViewModel.searchVisible.setValue(false);
        mainViewModel.belowPageVisible.setValue(false);
        setNewsFeedDetailPageVisible(false);
    }

    public boolean isSpecialFeedMode() {
        int curMode = getCurrentPageMode();
        // Same test as isVideoFeedMode: 0x41000104 & 0x41000100 gives 0x41000100, a match, while
        // 0x41000002 gives 0x41000000, no match.
        return (curMode & 0x41000100) == FEED_PAGE_TYPE_BASE;
    }

    public boolean isSearchMode() {
        return getCurrentPageMode() == SEARCH_PAGE_MODE;
    }

    /**
     * Shows the detail for a URL and pushes its parsed info to the view unless it is already
     * shown. isForeignWeb requests for the URL just handled by changePageModeByUrl are dropped.
     */
    public void showNewsFeedDetailPage(@Nullable String url, boolean isForeignWeb) {
        Logger.infoLog(TAG, "enter showNewsFeedDetailPage");
        // check url
        boolean urlTheSame = TextUtils.equals(pendingNewsFeedDetailUrl, url);
        // Cleared before the checks, so a pending URL suppresses only the first matching
        // foreign-web call.
        pendingNewsFeedDetailUrl = null;
        if (isForeignWeb && urlTheSame) {
            Logger.infoLog(TAG, "News feed url has shown.");
            return;
        }

        if (!UrlUtils.isNewsFeedDetailUrl(url)) {
            Logger.errorLog(TAG, "showNewsFeedDetailPage, url is not NewsFeedDetailUrl");
            return;
        }

        // A URL that does not parse into NewsFeedInfo leaves mode and view untouched.
        NewsFeedInfo newsFeedInfo = UrlUtils.getNewsFeedInfo(url);

        if (newsFeedInfo == null) {
            Logger.errorLog(TAG, "showNewsFeedDetailPage, newsFeedInfo == null");
            return;
        }
        replaceAutoPlayIfNeeded(newsFeedInfo);
        isNormalNewsFeedDetail = isWebPageUrl(url);
        if (SafeUnbox.unbox(mainViewModel.isFollowDetail.getValue())) {
            mainViewModel.isFollowDetail.setValue(false);
        }

        // The normal flag is updated before changeMode, because setNewsFeedDetailPageVisible reads
        // it when classifying the scene.
        changeMode(NEWS_FEED_DETAIL_PAGE_MODE);
        // A repeat of the shown URL changes the mode but does not push the info again.
        // resetCurrentNewsFeedUrl or an unbind on hide allows the next push.
        if (!StringUtils.equals(url, currentNewsFeedUrl)) {
            mainViewModel.showNewsFeedDetailView.setValue(newsFeedInfo);
            currentNewsFeedUrl = url;
        } else {
            Logger.infoLog(TAG, "no need to update feed info");
        }
    }

    /**
     * The unbind is deferred until onNewsFeedDetailHidden runs.
     */
    public void setUnbindOnDetailHidden() {
        Logger.infoLog(TAG, "unbindOnCurrentFeedsDetailHidden");
        pendingUnbindOnDetailHidden = true;
    }

    /**
     * @return true while page modes are followed, that is while the page is not paused
     */
    public boolean isPageModeEnabled() {
        return !paused;
    }

    /**
     * @return true when the home page shows a video feed
     */
    public boolean isHomeVideoPageMode() {
        return isVideoFeedMode(currentPageMode);
    }

    /**
     * Mask 0x41000100 keeps the home and feed bits. For example, 0x41000103 gives 0x41000100, a
     * match, and USER_CENTER 0x41000006 gives 0x41000000, no match.
     */
    public static boolean isVideoFeedMode(int pageMode) {
        return (pageMode & 0x41000100) == FEED_PAGE_TYPE_BASE;
    }

    public static boolean isWebPageMode(int pageMode) {
        return pageMode == WEB_PAGE_MODE;
    }

    /**
     * A home tab page that is configured to show below the location bar (not full screen) is
     * laid out like a web page.
     *
     * @param pageName the home tab page name
     * @return true for such a page
     */
    public static boolean isWebModePage(@Nullable String pageName) {
        // The null check comes before TextUtils.isEmpty. Names with any other webview mode give
        // false.
        if (pageName == null || TextUtils.isEmpty(pageName)) {
            return false;
        }
        int webviewMode = HomePageTabInfoManager.getInstance().getWebviewMode(pageName);
        return webviewMode == HomePageTabInfo.TAB_VIEW_MODE_NOT_FULL_SCREEN_AND_INDENT
                || webviewMode == HomePageTabInfo.TAB_VIEW_MODE_NOT_FULL_SCREEN_AND_NOT_INDENT;
    }

    /**
     * Needs all of 0x4100000f. For example, VIDEO 0x41000103 gives 0x41000003, no match, while
     * only codes with the four low bits set, like 0x4100000f, match.
     */
    public static boolean isCustomPageMode(int pageMode) {
        return (pageMode & 0x4100000f) == CUSTOM_PAGE_MODE;
    }

    // All sub page modes of home mode should be included in below definition.
    public static boolean isHomePageMode(int pageMode) {
        // Any code with both 0x40000000 and 0x01000000 matches. For example, 0x41000103 matches,
        // and WEB 0x40000007 gives 0x40000000, no match.
        return (pageMode & 0x41000000) == HOME_PAGE_TYPE_BASE;
    }

    /**
     * Uses the same mask and result as isHomePageMode.
     */
    public static boolean isHomePageTypeAlias(int pageMode) {
        return (pageMode & 0x41000000) == HOME_PAGE_TYPE_BASE;
    }

    public static boolean isNewsFeedDetailMode(int pageMode) {
        return pageMode == NEWS_FEED_DETAIL_PAGE_MODE;
    }

    /**
     * The second code has no home bit, so this check lists it explicitly.
     */
    public static boolean isNewsFeedHomeMode(int pageMode) {
        return (pageMode == NEWS_FEED_PAGE_MODE || pageMode == NEWS_FEED_IN_HOME_PAGE_MODE);
    }

    public static boolean isShortcutMode(int pageMode) {
        // Needs bits 0x41000005. SHORTCUT 0x41000005 matches, and CUSTOM 0x4100000f also masks to
        // 0x41000005, while USER_CENTER 0x41000006 gives 0x41000004, no match.
        return (pageMode & 0x41000005) == SHORTCUT_PAGE_MODE;
    }

    public boolean hasNewPageFlag(int pageMode) {
        // True for every code built on 0x40000000, including the 0x41000000 family. False for 9,
        // 11 and 12.
        return (pageMode & NO_PAGE_MODE) != 0;
    }

    /**
     * Page mode change listener.
     */
    public interface PageModeChangeListener {
        /**
         * Called synchronously by setCurrentPageMode on each real change, including repeated
         * CUSTOM_PAGE_MODE, and also while reporting is paused.
         */
        void onPageModeChange(int oldPageMode, int newPageMode);
    }
}

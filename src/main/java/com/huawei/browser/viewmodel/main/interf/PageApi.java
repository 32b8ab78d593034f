package com.huawei.browser.viewmodel.main.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.model.SceneInfo;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebView;

public interface PageApi {
    /**
     * Go to the home page from the homepage, else just treat it as the same operation with
     * {@link #goBack()}
     *
     * @param isNtpDisplay is on the home page
     * @return is the operation really executed
     */
    boolean goHomeOrSearch(boolean isNtpDisplay);

    /**
     * go back
     * @param title
     * @param url
     */
    void goBack(@Nullable String title, @Nullable String url);


    /**
     * Jump to custom home page or navigation setting
     */
    void goCustomHomePageSetting();

    /**
     * Called with the tab whose navigation entry was committed, together with the commit details
     * and a transition value. The tab must not be null. The details and transition carry no
     * annotation, so implementations should not assume the details are present.
     */
    void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details,
            int transition);

    /**
     * open external web site
     *
     * @param tabOpenType tabOpenType
     * @param searchViewModel SearchViewModel
     * @param hotword Hotword
     * @param url url
     */
    void handleExternalLaunchSearch(@Nullable TabOpenType tabOpenType,
            @Nullable SearchViewModel searchViewModel, @Nullable Hotword hotword,
            @Nullable String url);

    /**
     * On Search
     *
     * @param isFromNtp isFromNtp
     * @param isAllowPageModeChange cloud control switches
     * @param isOpenAsForegroundTab isOpenAsForegroundTab
     * @param sourceType sourceType
     * @param sceneInfo sceneInfo
     */
    void onSearch(boolean isFromNtp, boolean isAllowPageModeChange,
            boolean isOpenAsForegroundTab, @NonNull SearchSourceType sourceType,
            @Nullable SceneInfo sceneInfo);

    /**
     * On first screen text paint
     *
     * @param webViewWrapper WebView
     * @param pageStartTime pageStartTime
     * @param timestamp timestamp
     */
    void onFirstScreenTextPaint(WebView webViewWrapper, long pageStartTime, long timestamp);

    /**
     * callback when scan code
     * @param content
     * @param isFromCamera isFromCamera
     * @param isFromWifi isFromWifi
     */
    void onScanBarCode(@Nullable String content, boolean isFromCamera, boolean isFromWifi);

    /**
     * set search view hot words
     * @param searchViewModel
     * @param hotword
     */
    void setSearchViewHotwords(@Nullable SearchViewModel searchViewModel, @Nullable Hotword hotword);


    /**
     * search input click statistic report
     * @param query
     * @param isNtpDisplay
     * @param loadUrl
     * @param source
     */
    void searchClickInputReport(@Nullable String query, boolean isNtpDisplay,
            @Nullable SearchReportInfo loadUrl, @Nullable String source);

    /**
     * languageTipsAutoClose function for language tips
     */
    void languageTipsAutoClose();

    /**
     * languageTipsManualClose function for language tips
     */
    void languageTipsManualClose();

    /**
     * open language tips
     */
    void openLanguageTips();

    /**
     * whether need show tips before exit or not
     * @return true if need show tips
     */
    boolean needShowTipsBeforeExit();

    /**
     * show exit tips
     */
    void showExitTips();

    /**
     * open language region setting
     */
    void openLanguageRegionSetting();

    /**
     * set home page init
     */
    void setHomePageInit();

    /**
     * initPageModeManager
     */
    void initPageModeManager();

    /**
     * set translate onPageStarted
     * @param pageType  int type identify page
     */
    void setTranslateOnPageStarted(int pageType);


    /**
     * set translate onPageFinished
     * @param webViewWrapper  BaseWebViewWrapper
     * @param progress  int
     * @param pageType  type identify page
     */
    void setTranslateOnPageFinished(@NonNull BaseWebViewWrapper webViewWrapper, int progress,
            @Nullable String pageType);

    /**
     * Load url
     *
     * @param searchUrl str search url
     * @param searchType str search type
     * @param callback  call back
     * @param searchTypeForReport str search str for report
     * @param searchRequest searchRequest
     */
    void loadUrl(@Nullable String searchUrl, @Nullable String searchType,
            @Nullable Action1<SearchHistory> callback,
            @Nullable String searchTypeForReport, @Nullable SearchRequest searchRequest);

    /**
     * onLoadUrl
     *
     * @param searchUrl     searchUrl
     * @param searchRequest searchRequest
     */
    void onLoadUrl(@Nullable String searchUrl, @Nullable SearchRequest searchRequest);

    /**
     * onLoadUrl
     *
     * @param searchUrl searchUrl
     */
    void onLoadUrl(@Nullable String searchUrl);

    /**
     * Get home page delegate
     *
     * @return HomePageDelegate
     */
    @Nullable
    HomePageDelegate getHomePageDelegate();

    /**
     * exit find in page
     */
    void exitFindInPage();

    /**
     * check and go back
     *
     * @return true or false
     */
    boolean checkAndGoBack();

    /**
     * set HomePageDelegate
     *
     * @param homePageDelegate HomePageDelegate
     */
    void setHomePageDelegate(
            @Nullable HomePageDelegate homePageDelegate);


    /**
     * getPageModeManager
     *
     * @return PageModeManager
     */
    @NonNull
    PageModeManager getPageModeManager();

    /**
     * getTabPageViewModel
     *
     * @return TabPageViewModel
     */
    @Nullable
    TabPageViewModel getTabPageViewModel();

    /**
     * setPageModeManager
     *
     * @param pageModeManager pageModeManager
     */
    void setPageModeManager(@NonNull PageModeManager pageModeManager);

    /**
     * setTabPageViewModel
     *
     * @param tabPageViewModel tabPageViewModel
     */
    void setTabPageViewModel(TabPageViewModel tabPageViewModel);

    /**
     * checkAndHideTopPage
     *
     * @return boolean
     */
    boolean checkAndHideTopPage();

    /**
     * exitFindInPage When OnResume
     */
    void exitFindInPageWhenOnResume();

    /**
     * enter find in page
     */
    void enterFindInPage();

    /**
     * goBack
     */
    void goBack();

    /**
     * updateCurrentStartPageId
     *
     * @param pageId int
     */
    void updateCurrentStartPageId(int pageId);


}

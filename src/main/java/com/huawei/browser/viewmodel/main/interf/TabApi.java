package com.huawei.browser.viewmodel.main.interf;

import android.graphics.Bitmap;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.IntentInfo;
import com.huawei.browser.headimage.HomePageExposureCallBack;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.tab.TabSwitcherDelegate;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.viewmodel.ForwardIconConstants;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;

import java.util.ArrayList;

/**
 * The tab API interface for tab logic
 */
public interface TabApi {
    /**
     * Create new tab in background
     *
     * @param newTabUrl         url to open
     */
    void onCreateNewTabInBackground(@Nullable String newTabUrl);

    /**
     * Background counterpart of the URL overload above. This one is driven by a source tag and an
     * optional web capture path instead of a URL to open. Unlike the foreground variant, fromTag
     * carries no nullability annotation here.
     */
    void onCreateNewTabInBackground(String fromTag, @Nullable String webCapturePath,
            int tabOpenType);

    /**
     * Create new tab in foreground
     *
     * @param newTabUrl     url to open
     * @param tabOpenType   tabOpenType
     * @param searchRequest searchRequest
     */
    void onCreateNewTabInForeground(@Nullable String newTabUrl, int tabOpenType,
            boolean isFromSearch, @Nullable SearchRequest searchRequest, boolean isIncognito);

    /**
     * Foreground counterpart of the tag-and-capture-path overload. Both string arguments may be
     * null, and tabOpenType is passed as a plain int, as in the background variant.
     */
    void onCreateNewTabInForeground(@Nullable String fromTag, @Nullable String webCapturePath,
            int tabOpenType);

    /**
     * Create new tab
     *
     * @param newTabUrl         url to open
     */
    @Nullable
    Tab createNewTab(@Nullable final String newTabUrl);

    /**
     * Create new tab
     *
     * @param newTabUrl         url to open
     * @param isForegroundTab     isForegroundTab
     */
    @Nullable
    Tab createNewTab(@Nullable final String newTabUrl, final boolean isForegroundTab);

    /**
     * Create new tab
     *
     * @param tabBuilder   builder
     * @param isForeground if true, switch to new tab
     */
    @Nullable
    Tab createNewTab(@NonNull TabBuilder tabBuilder, final boolean newTabUrl,
            boolean isForeground, final boolean animate);

    /**
     * Create new tab by intent info
     *
     * @param intentInfo Info from intent
     */
    void createNewTabByIntentInfo(@NonNull IntentInfo intentInfo, boolean isNewTab);

    /**
     * updateCurrentTabSnapshot
     */
    void updateCurrentTabSnapshot();

    /**
     * Set Intent Info
     *
     * @param intentInfo Info
     */
    void setIntentInfo(@NonNull IntentInfo intentInfo);

    /**
     * Handle Intent Info
     *
     * @return isHandledIntent
     */
    boolean handleIntentInfo(@Nullable IntentInfo intentInfo);

    /**
     * goForwardOrRefresh
     *
     * @param type type
     */
    void goForwardOrRefresh(ForwardIconConstants.ForwardIconType type);

    /**
     * processDeepLink
     *
     * @param isTabTimeout isTabTimeout
     */
    void processDeepLink(boolean isTabTimeout);

    /**
     * resetIncognito
     */
    void resetIncognito();

    /**
     * onCreateNewTab
     */
    void onCreateNewTab();

    /**
     * updateThemeMode
     *
     * @param isDarkMode isDarkMode
     */
    void updateThemeMode(boolean isDarkMode);

    /**
     * getCurrentTabOrCreate
     *
     * @return Tab
     */
    @Nullable
    Tab getCurrentTabOrCreate();

    /**
     * backFromSearch
     */
    void backFromSearch();

    /**
     * updatePageId
     */
    void updatePageId();

    /**
     * updateTabClickTime
     */
    void updateTabClickTime();

    /**
     * createBookmarkHistoryTabs
     *
     * @param faviconUrls faviconUrls
     * @param tabType     tabType
     * @param urls        urls
     */
    void createBookmarkHistoryTabs(@Nullable ArrayList<String> urls,
            @Nullable ArrayList<Integer> tabType, @Nullable String faviconUrls);

    /**
     * replaceCurrentTabWithNewTab
     */
    void replaceCurrentTabWithNewTab();

    /**
     * moveTaskToBackInSearchMode
     *
     * @return boolean
     */
    boolean moveTaskToBackInSearchMode();

    /**
     * updateTabSwitcherIncognitoMode
     */
    void updateTabSwitcherIncognitoMode();

    /**
     * tabSwitcherDelegate
     *
     * @return TabSwitcherDelegate
     */
    @Nullable
    TabSwitcherDelegate getTabSwitcherDelegate();

    /**
     * setTabSwitcherDelegate
     *
     * @param tabSwitcherDelegate tabSwitcherDelegate
     */
    void setTabSwitcherDelegate(@NonNull TabSwitcherDelegate tabSwitcherDelegate);

    /**
     * refresh
     */
    void refresh();

    /**
     * resetIncognitoMode
     */
    void resetIncognitoMode();

    /**
     * Init Tab Manager
     *
     * @param tabManager tabManager
     */
    void setTabManager(TabManager tabManager);

    /**
     * get Tab Manager
     *
     * @return TabManager
     */
    @NonNull
    TabManager getTabManager();

    /**
     * updateIncognitoMode
     *
     * @param isCancelDirectlySelected isCancelDirectlySelected
     */
    void updateIncognitoMode(boolean isCancelDirectlySelected);

    /**
     * onCreateWindow
     *
     * @param isDialog     isDialog
     * @param isUserGesture isUserGesture
     * @param resultMsg    resultMsg
     */
    void onCreateWindow(BaseWebViewWrapper webViewWrapper, boolean isDialog,
            boolean isUserGesture, @Nullable Message resultMsg, Tab parentTab);

    /**
     * onCloseWindow
     *
     * @param webViewWrapper BaseWebViewWrapper
     * @param viewId         int viewId
     */
    void onCloseWindow(BaseWebViewWrapper webViewWrapper, int viewId);

    /**
     * Action Mode Click Search
     *
     * @param lastSelectedTab Tab
     * @param view            WebViewWrapper
     * @param selectedText    String
     * @param item            int
     * @return boolean
     */
    boolean onActionItemClickSearch(@NonNull Tab lastSelectedTab, BaseWebViewWrapper view,
            String selectedText, int item);

    /**
     * Add new tab from intent
     *
     * @param headImageImpressionCallBack headImageImpressionCallBack
     */
    void addTabFromIntent(@NonNull HomePageExposureCallBack headImageImpressionCallBack);

    /**
     * backToParentTab
     *
     * @return boolean
     */
    boolean backToParentTab();

    /**
     * backToCurrentTab
     */
    void backToCurrentTab();

    /**
     * exitSearch
     */
    void exitSearch();

    /**
     * Clear all tabs.
     */
    void clearAllTab();

    /**
     * clearTabsThenInit
     */
    @UiThread
    void clearTabsThenInit();

    /**
     * onTabSelected
     *
     * @param currentPageType currentPageType
     */
    void onTabSelected(int currentPageType);

    /**
     * onTabRemovedAll
     */
    void onTabRemovedAll();

    /**
     * createFirstTabIfEmpty
     */
    void createFirstTabIfEmpty();

    /**
     * setDeepLinkType
     *
     * @param tabTimeout tabTimeout
     */
    void setDeepLinkType(int tabTimeout, boolean isWideScreen);

    /**
     * updateMenuIncognitoMode
     */
    void updateMenuIncognitoMode();

    /**
     * getPageId
     *
     * @return string
     */
    @Nullable
    String getPageId();

    /**
     * restoreTabsToTabSwitcher
     */
    @UiThread
    void restoreTabsToTabSwitcher();

    /**
     * updateIncognitoTabEmpty
     */
    void updateIncognitoTabEmpty();

    /**
     * tryRestoreTabs
     */
    void tryRestoreTabs();

    /**
     * getTabTitle
     *
     * @param tab tab
     * @return string
     */
    @Nullable
    String getTabTitle(@NonNull Tab tab);

    /**
     * onPadFacadeChange
     *
     * @param isPadFacade isPadFacade
     */
    void onPadFacadeChange(boolean isPadFacade);

    /**
     * openTabSwitcher
     *
     * @param isIncognito isIncognito
     */
    void openTabSwitcher(boolean isIncognito);

    /**
     * create Tab OnWidgetEnterSearchPage
     *
     * @param isIncognito isFromWidget
     */
    void createTabOnWidgetEnterSearchPage(boolean isIncognito);

    /**
     * didSelectTab
     *
     * @param newTab     newTab
     * @param currentTab currentTab
     */
    void didSelectTab(@NonNull Tab newTab, @Nullable Tab currentTab);

    /**
     * update Snapshot Title
     *
     * @param lastTab  Tab
     * @param strTitle string
     */
    void updateSnapshotTitle(@NonNull Tab lastTab, String strTitle);

    /**
     * updateSnapshotTitle
     *
     * @param lastTab    lastTab
     * @param tabGroupId tabGroupId
     */
    void updateSnapshotTitle(@NonNull Tab lastTab, int tabGroupId);

    /**
     * getTabSnapshotInfo
     *
     * @param tab      Tab
     * @param isResume isResume
     * @return TabSnapshotInfo
     */
    @Nullable
    TabSnapshotInfo getTabSnapshotInfo(@NonNull Tab tab, boolean isResume);

    /**
     * onTabRemoved
     *
     * @param lastPosition int
     */
    void onTabRemoved(int lastPosition);

    /**
     * getTabUrl
     *
     * @return String
     */
    @Nullable
    String getTabUrl(int lastPosition);


    /**
     * didAddTabInBackground
     *
     * @param newTab newTab
     * @param index  index
     */
    void didAddTabInBackground(@NonNull Tab newTab, int index, boolean isIncognito);

    /**
     * didAddTab
     *
     * @param newTab        newTab
     * @param index         index
     * @param isIntercepted isIntercepted
     */
    void didAddTab(@NonNull Tab newTab, int index, boolean isIntercepted);

    /**
     * updateSnapshot
     *
     * @param newTab      newTab
     * @param isResume    isResume
     * @param isPadFacade isPadFacade
     */
    void updateSnapshot(@Nullable Tab newTab, boolean isResume, boolean isPadFacade);

    /**
     * didRemoveTab
     *
     * @param newTab             newTab
     * @param isRemoveCurrentTab isRemoveCurrentTab
     */
    void didRemoveTab(@NonNull Tab newTab, boolean isRemoveCurrentTab);

    /**
     * onPageFinished
     *
     * @param lastPageStartTag lastPageStartTag
     * @param url              url
     * @param progress         progress
     */
    void onPageFinished(@NonNull Tab lastPageStartTag, @Nullable String url, int progress);

    /**
     * onFatalErrorReload
     *
     * @param lastMainFrameFailTab lastMainFrameFailTab
     * @param url                  url
     */
    void onFatalErrorReload(@NonNull Tab lastMainFrameFailTab, @NonNull String url);

    /**
     * onCaptivePortalErrorContinue
     *
     * @param lastHandleFailTab lastHandleFailTab
     * @param url               url
     */
    void onCaptivePortalErrorContinue(@NonNull Tab lastHandleFailTab, @NonNull String url);

    /**
     * updateSnapshotFavicon
     *
     * @param tab     Tab
     * @param favicon Bitmap
     */
    void updateSnapshotFavicon(Tab tab, @Nullable Bitmap favicon);

    /**
     * onReceivedTitle
     *
     * @param lastTab  Tab
     * @param strTitle String
     */
    void onReceivedTitle(@NonNull Tab lastTab, @NonNull String strTitle);

    /**
     * onPageStarted
     *
     * @param lastTab Tab
     * @param url     String
     * @param favicon Bitmap
     */
    void onPageStarted(@NonNull Tab lastTab, @Nullable String url, @Nullable Bitmap favicon,
            int size);

    /**
     * onWifiConnectedErrorClose
     *
     * @param lastPageStartTag lastPageStartTag
     */
    void onWifiConnectedErrorClose(@NonNull Tab lastPageStartTag);
}

/*
 * Adapts the main view model to PC mode by keeping the URL bar text in step with the current tab.
 * Page start, page finish, title and tab selection callbacks call the parent first and then
 * refresh currentUrlOrKeyWord, but only for the current tab and only while the bar is not focused.
 * The mFocused flag is shared between these paths: gaining focus shows the full URL and asks the
 * view to select all, and losing focus restores the protocol-stripped URL. A tab whose URL is
 * "about:blank" counts as the home page and always shows an empty bar; loadUrl sends whatever the
 * user typed to the search listener.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * PC模式下显示MainUrlBar模块ViewModel
 *
 */
public class MainViewModelPC extends MainViewModel {
    private static final String TAG = "MainViewModelPC";

    /**
     * One-shot event posted with true each time the URL bar gains focus, so the view selects the
     * whole text.
     */
    public SingleLiveEvent<Boolean> notifyUrlBarSelectAll = new SingleLiveEvent<>();

    /**
     * True while the URL bar has input focus; page and title callbacks check it so they do not
     * overwrite text the user is editing.
     */
    private boolean mFocused = false;

    /**
     * Instantiates a new Main view model pc.
     *
     * @param application the application
     * @param activity the activity
     * @param webPageListener the web page listener
     * @param mainMenuDelegate the main menu delegate
     * @param translateViewModel translately view model
     * @param browserPluginDelegateHolder browser plugin delegate holder
     */
    public MainViewModelPC(@NonNull Application application, @NonNull BaseActivity activity,
            @NonNull UiChangeViewModel uiChangeViewModel, @Nullable WebPageListener webPageListener,
            @Nullable MainMenuDelegate mainMenuDelegate,
            @Nullable TranslateViewModel translateViewModel,
            @NonNull BrowserPluginDelegateHolder browserPluginDelegateHolder) {
        super(application, activity, uiChangeViewModel, webPageListener, mainMenuDelegate, true,
                translateViewModel, browserPluginDelegateHolder);
        // Set at construction so the web page area is visible in PC mode from the start.
        webPageVisible.setValue(true);
    }

    /**
     * Tabs are matched by id rather than by reference; a null tab or a missing current tab both
     * give false.
     */
    private boolean isCurrentTab(@Nullable Tab tab) {
        if (tab == null) {
            return false;
        }
        Tab currentTab = getCurrentTab();
        // 非当前Tab
        if (currentTab == null) {
            return false;
        }
        return currentTab.getId() == tab.getId();
    }

    /**
     * TextUtils.equals handles null, so a null URL never matches and gives false.
     */
    private boolean isDefaultUrl(@Nullable String originUrl) {
        String url = getDefaultUrl();
        return TextUtils.equals(originUrl, url);
    }

    /**
     * A tab counts as the home page only when its URL is exactly the default URL "about:blank".
     */
    private boolean isHomePage(@Nullable Tab tab) {
        if (tab == null) {
            return false;
        }
        String url = tab.getUrl();
        return isDefaultUrl(url);
    }

    @NonNull
    private String getDefaultUrl() {
        return "about:blank";
    }

    /**
     * A new tab with an empty URL clears the URL bar so no text from the previous tab stays
     * behind.
     */
    @Override
    protected Tab createNewTab(@NonNull TabBuilder tabBuilder, boolean isBackground,
            boolean needAntiRepeat, boolean isVideoAssistantSupport) {
        Tab tab = super.createNewTab(tabBuilder, isBackground, needAntiRepeat, isVideoAssistantSupport);
        if (tab != null && TextUtils.isEmpty(tab.getUrl())) {
            setCurrentUrlOrKeyWordEmpty();
        }
        return tab;
    }

    /**
     * Blank home URLs get the localized "blank page" text instead of the tab's own title.
     */
    @Override
    protected String getTabTitle(@NonNull Tab tab) {
        if (UrlUtils.isHomeBlankUrl(tab.getUrl())) {
            return ResUtils.getString(getApplication(), R.string.blank_page);
        }

        return tab.getTitle();
    }

    private void updateUrlBarContext(@Nullable String url) {
        currentUrlOrKeyWord.setValue(UrlUtils.stripProtocolHeader(url));
    }

    /**
     * While editing, the full URL including its protocol is shown; "about:blank" is replaced by an
     * empty string. postValue delivers the select-all event later on the main thread, after the
     * text has been set.
     */
    private void updateUrlBarOnFocused(@NonNull Tab tab) {
        String oldUrl = tab.getUrl();
        currentUrlOrKeyWord.setValue(tab.getUrl());
        if (TextUtils.equals(oldUrl, "about:blank")) {
            currentUrlOrKeyWord.setValue("");
        }
        notifyUrlBarSelectAll.postValue(true);
    }

    /**
     * Writes the tab's stripped URL (or an empty string for the home page) into the bar. It does
     * nothing when either tab is null, when the bar is focused, or when the tab is not the current
     * one.
     */
    private void updateUrlBarTitle(Tab tab) {
        Tab currentTab = getCurrentTab();
        if (tab == null || currentTab == null) {
            return;
        }

        if (mFocused) {
            return;
        }

        if (tab.getId() != currentTab.getId()) {
            return;
        }

        if (!isHomePage(tab)) {
            currentUrlOrKeyWord.setValue(UrlUtils.stripProtocolHeader(tab.getUrl()));
        } else {
            currentUrlOrKeyWord.setValue("");
        }
    }

    /**
     * PC mode always reports being in the tab switcher window.
     */
    @Override
    public boolean checkInTabSwitcherWindow() {
        return true;
    }

    /**
     * Takes the URL bar text and hands it to the search listener, which either loads it or
     * searches for it.
     */
    @Override
    public void loadUrl() {
        // 获取用户输入的url
        String url = currentUrlOrKeyWord.getValue();
        // Stops on empty input so nothing is loaded or searched.
        if (StringUtils.isEmpty(url, true)) {
            return;
        }

        Tab tab = getTabManager().getCurrentTab();
        if (tab == null) {
            return;
        }

        // 重新生成新的page id
        tab.updatePageId();

        searchListerImpl.onLoadUrlOrSearch(url, null, "0", true);
    }

    /**
     * Left empty: PC mode keeps incognito off, so there is nothing to reset.
     */
    @Override
    public void resetIncognitoMode() {
    }

    /**
     * PC mode starts with incognito off and a non-empty incognito tab state.
     */
    @Override
    protected void initIncognitoMode() {
        isIncognitoTabEmpty.setValue(false);
        uiChangeViewModel.isIncognitoMode.setValue(false);
    }

    @Override
    public void onReceivedTitle(@NonNull Tab newTab, @NonNull String title, int from) {
        super.onReceivedTitle(newTab, title, from);

        // 如果更新的tab非当前tab，不处理。
        if (isCurrentTab(newTab)) {
            updateUrlBarTitle(newTab);
        }
    }

    /**
     * 页面结束
     *
     * @param tab 标签
     * @param url url
     * @param from 来源
     */
    @Override
    public void onPageFinished(@NonNull Tab tab, @Nullable String url, int from) {
        super.onPageFinished(tab, url, from);

        // Refreshes the bar once loading ends, so redirects that changed the final URL are shown.
        if (isCurrentTab(tab)) {
            updateUrlBarTitle(tab);
        }
    }

    @Override
    public void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon,
            int from) {
        super.onPageStarted(tab, url, favicon, from);

        // 如果更新的tab非当前tab，不处理。
        if (isCurrentTab(tab) && !isHomePage(tab) && !mFocused) {
            updateUrlBarContext(url);
        }
    }

    /**
     * Gives blank home pages the same localized title in snapshots as in getTabTitle.
     */
    @Override
    public void updateSnapshotTitle(@NonNull Tab tab, String title) {
        if (UrlUtils.isHomeBlankUrl(tab.getUrl())) {
            super.updateSnapshotTitle(tab, ResUtils.getString(getApplication(), R.string.blank_page));
            return;
        }
        super.updateSnapshotTitle(tab, title);
    }

    @Override
    public void onTabSelected(int tabId) {
        super.onTabSelected(tabId);
        // The tab is looked up again after the parent handled selection; an unknown id is logged
        // and leaves the bar unchanged.
        Tab tab = getTabManager().findTabById(tabId);
        if (tab == null) {
            Logger.warnLog(TAG, "onTabSelected tab == null");
            return;
        }

        updateUrlBarTitle(tab);
    }

    @Override
    public void onUrlFocusChange(boolean focused) {
        Logger.debugLog(TAG, "onUrlFocusChange: " + focused);
        Tab tab = getCurrentTab();
        // Without a usable tab, only the flag is cleared on focus loss, so later page callbacks
        // can update the bar again.
        if (tab == null || tab.isDestroyed()) {
            Logger.warnLog(TAG, "current tab is not normal.");
            if (!focused) {
                mFocused = false;
            }
            return;
        }
        if (focused) {
            if (mFocused) {
                return;
            }
            mFocused = true;
            updateUrlBarOnFocused(tab);
        } else {
            mFocused = false;
            if (isHomePage(tab)) {
                updateUrlBarContext("");
            } else {
                updateUrlBarContext(tab.getUrl());
            }

            searchVisible.setValue(false);
        }
    }
}

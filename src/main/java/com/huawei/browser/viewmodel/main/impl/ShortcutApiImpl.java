/*
 * Drives the shortcut sidebar state kept in MainViewModel's LiveData fields: entry visibility,
 * shortcut state, badge and superscript icon URL. updateShortcutEntry decides visibility from the
 * given home page response, or from cached shortcut data when none is given. It forces visibility
 * off on a pad facade or in child mode, and when the entry is shown it loads the icon URL from
 * HomePageCache. A state change closes the main menu, and state 2 also hides the badge. Entry
 * visibility and badge status are mirrored into BrowserPreferenceManager.
 */
package com.huawei.browser.viewmodel.main.impl;

import androidx.annotation.Nullable;

import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.Shortcut;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.main.interf.ShortcutApi;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * Shortcut State Api.
 *
 */
public class ShortcutApiImpl implements ShortcutApi {
    private static final String TAG = "MainViewModel-ShortcutApi";

    private final MainViewModel mainViewModel;
    /**
     * Constructor.
     *
     * @param viewModel MainViewModel
     */
    public ShortcutApiImpl(MainViewModel viewModel) {
        this.mainViewModel = viewModel;
    }

    /**
     * update shortcut superscript icon.
     */
    public void updateShortcutSuperscriptIcon() {
        // An absent home page delegate is treated like an oversea page, so no URL is set without a
        // delegate.
        if (mainViewModel.getHomePageDelegate().map(HomePageDelegate::isOverseaPage).orElse(true)) {
            Logger.infoLog(TAG, "not support overseas");
            return;
        }
        // The URL comes from the last cached response, not from a response passed to
        // updateShortcutEntry. A missing level returns early and leaves the current URL value
        // unchanged.
        HomePageResponse homePageResponse = HomePageCache.getInstance().getCache();
        if (homePageResponse == null) {
            Logger.errorLog(TAG, "HomePageResponse is null");
            return;
        }
        HomePage homePage = homePageResponse.getBody();
        if (homePage == null) {
            Logger.errorLog(TAG, "HomePage is null");
            return;
        }
        Shortcut shortcut = homePage.getShortcut();
        if (shortcut == null) {
            Logger.errorLog(TAG, "Shortcut is null");
            return;
        }
        String url = shortcut.getSuperscriptIconUrl();
        // setValue is LiveData's main-thread setter, so this method must run on the main thread.
        mainViewModel.shortcutSuperscriptIconUrl.setValue(url);
    }

    /**
     * shortcut state change.
     *
     * @param targetState 将要切换的状态
     */
    @Override
    public void onShortcutStateChange(int targetState) {
        // 当前状态等于目标状态,不执行更新
        if (targetState == SafeUnbox.unbox(mainViewModel.shortcutState.getValue())) {
            return;
        }
        // The state is stored before the side effects below, so observers see the new state even
        // if hiding the menu or badge does nothing.
        mainViewModel.shortcutState.setValue(targetState);

        // 状态不为 0 时, 关闭更多菜单
        if (targetState != 0 && mainViewModel.getMainMenuDelegate() != null) {
            mainViewModel.getMainMenuDelegate().checkAndHideMainMenu();
        }

        // 状态为 2 时, 隐藏超级标状态
        if (targetState == 2) {
            updateShortcutBadgeStatus(false);
        }
    }

    /**
     * 更新侧边栏图标超级标状态.
     *
     * @param isShow 是否显示
     */
    @Override
    public void updateShortcutBadgeStatus(boolean isShow) {
        Logger.infoLog(TAG, "updateShortcutBadgeStatus isShow: " + isShow);
        // A launcher badge hide is reported only on a shown-to-hidden change, for example stored
        // badge true and isShow false. Hiding a badge that is already hidden only updates the
        // LiveData and the preference.
        if (SafeUnbox.unbox(mainViewModel.shortcutBadge.getValue()) && !isShow) {
            LauncherBadgeUtil
                    .hideBadgeAndReport(AppContextHolder.getAppContext(), 2);
        }
        // postValue, unlike the setValue calls elsewhere in this class, can be called off the main
        // thread. Observers then see the new value later.
        mainViewModel.shortcutBadge.postValue(isShow);
        BrowserPreferenceManager.getInstance().setShortcutBadgeStatus(isShow);
    }

    /**
     * update shortcut entry.
     */
    @Override
    public void updateShortcutEntry(@Nullable HomePageResponse homePageResponse) {
        // Without a home page delegate or a UI change view model, neither the LiveData nor the
        // stored preference is updated.
        if (!mainViewModel.getHomePageDelegate().isPresent()
                || mainViewModel.uiChangeViewModel == null) {
            Logger.infoLog(TAG, "mHomePageDelegate or mUIchangeViewModel is null");
            return;
        }

        boolean showShortCutEntry;
        // A null response falls back to whether shortcut data is cached. A non-null response is
        // judged by its own contents.
        if (homePageResponse == null) {
            showShortCutEntry = NtpShortcutUtils.hasShortcutCache();
        } else {
            showShortCutEntry = NtpShortcutUtils.hasShortcutDisplay(homePageResponse);
        }
        // pad 或 开启小白模式 侧边栏入口配置为不显示
        if (SafeUnbox.unbox(mainViewModel.uiChangeViewModel.isPadFacade.getValue())
                || SafeUnbox.unbox(mainViewModel.isChildMode.getValue())) {
            showShortCutEntry = false;
        }
        Logger.infoLog(TAG, "showShortcut: " + showShortCutEntry);
        mainViewModel.shortcutEntry.setValue(showShortCutEntry);
        BrowserPreferenceManager.getInstance().setShortcutEntryVisible(showShortCutEntry);

        // The icon URL is refreshed only when the entry is shown; a hidden entry keeps its
        // previous URL value.
        if (showShortCutEntry) {
            updateShortcutSuperscriptIcon();
        }
    }
}

/*
 * Drives the menu shown over a saved offline page, reusing the menu state inherited from
 * MainMenuViewModelImpl. The main and share menus are shown or hidden through the mainMenuShow,
 * shareShow and withAnimation LiveData, and share visibility changes are reported as events. When
 * the menu opens, bookmark and share are enabled only for ordinary page URLs and refresh is always
 * off. Refresh, save and night-mode actions close the menu first, then hand off to the web
 * settings delegate, the page listener or the parent's night-mode update.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.impl.MainMenuViewModelImpl;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

public class OfflineMenuViewModel extends MainMenuViewModelImpl {
    /**
     * Item tag of the night-mode switch, matched in onToggleSwitch after trimming.
     */
    public static final String KEY_OFFLINE_NIGHT_MODE = "offline_night_mode";

    private static final String TAG = "OfflineMenuViewModel";

    /**
     * Cached toolbar height in pixels; 0 until first read.
     */
    private int mToolBarHeight;

    /**
     * 构造方法
     *
     * @param application           用于系统交互的application对象
     * @param uiChangeViewModel     界面变化的ViewModel
     * @param offlinePageViewModel  离线网页的ViewModel
     * @param isCastScreen          是否投屏
     */
    public OfflineMenuViewModel(Application application,
                                UiChangeViewModel uiChangeViewModel,
                                WebPageListener offlinePageViewModel,
                                Boolean isCastScreen) {
        super(application, uiChangeViewModel, offlinePageViewModel, isCastScreen, null);
    }

    /**
     * Used by refresh and saveOfflinePage so the menu closes without animation before the action
     * runs.
     */
    private void hideMainMenuWithoutAnimation() {
        Logger.infoLog(TAG, "hideMainMenuWithoutAnimation");
        withAnimation.setValue(Boolean.FALSE);
        hideMainMenu();
    }

    @Override
    public void hideMainMenu() {
        Logger.infoLog(TAG, "hideMainMenu");
        // Hiding the main menu also hides the share menu.
        mainMenuShow.setValue(Boolean.FALSE);
        setShareShow(false);
    }

    private void setMenuButtonStatus() {
        // Both buttons are first set false, so observers see false before the URL-based value
        // below.
        addBookmarkClickable.setValue(false);
        shareClickable.setValue(false);
        // 离线页面，刷新按钮设置为不可用
        refreshClickable.setValue(false);
        String url = getCurrentUrlFromTab();
        boolean isEnabled = !TextUtils.isEmpty(url)
            && !UrlUtils.isInternalUrl(url) && !UrlUtils.isInternalOrHome(url);
        // 离线页面，根据URL设置加入书签、分享按钮是否可用
        addBookmarkClickable.setValue(isEnabled);
        shareClickable.setValue(isEnabled);
    }

    private void setShareShow(boolean isShow) {
        // Events are sent only when visibility actually changes: showing reports 258 with
        // share_dialog and 261 with normal_web_page, and hiding swaps the two codes.
        if (SafeUnbox.unbox(shareShow.getValue()) != isShow) {
            int showReport = isShow ? 258 : 261;
            int hideReport = isShow ? 261 : 258;

            EventReporter.getInstance().reportEvent(showReport, "share_dialog");
            EventReporter.getInstance().reportEvent(hideReport, "normal_web_page");
        }
        shareShow.setValue(isShow);
    }

    private void showMainMenu() {
        Logger.infoLog(TAG, "showMainMenu");
        // The current tab's web view data is cleared before the menu opens, when both a delegate
        // and a tab are present.
        if (mWebSettingsDelegate != null) {
            Tab tab = mWebSettingsDelegate.getCurrentTab();
            if (tab != null) {
                tab.clearWebViewData();
            }
        }
        mainMenuShow.setValue(true);
        setShareShow(false);
        setMenuButtonStatus();
    }

    public int getMenuLayoutMarginTopHeight(boolean isPortrait) {
        Context context = AppContextHolder.getAppContext();
        // The top margin is the status bar height in portrait and 0 in landscape.
        int statusBarHeight = isPortrait ? StatusBarUtil.getStatusBarHeightPx(context) : 0;

        Logger.debugLog(TAG, "getMenuLayoutMarginTopHeight: statusBarHeight = " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 获取工具栏高度
     *
     * @return 工具栏高度
     */
    public int getToolBarHeight() {
        // Read lazily; a non-positive cached value is read again on the next call.
        if (mToolBarHeight <= 0) {
            mToolBarHeight = ResUtils.getDimensionPixelSize(
                AppContextHolder.getAppContext(), R.dimen.offline_tool_bar_height);
        }

        Logger.debugLog(TAG, "getToolBarHeight: toolBarHeight = " + mToolBarHeight);
        return mToolBarHeight;
    }

    @Override
    public void refresh() {
        Logger.infoLog(TAG, "refresh");
        hideMainMenuWithoutAnimation();
        // The menu is hidden even when there is no delegate to refresh.
        if (mWebSettingsDelegate == null) {
            Logger.errorLog(TAG, "refresh: mWebSettingsDelegate is null");
            return;
        }
        mWebSettingsDelegate.refresh();
    }

    @Override
    public void saveOfflinePage() {
        hideMainMenuWithoutAnimation();
        if (mWebPageListener == null) {
            Logger.warnLog(TAG, "mWebPageListener is null, saveOfflinePage fail");
            return;
        }
        mWebPageListener.saveOfflinePage();
    }

    @Override
    public void setWebSettingsDelegate(@Nullable WebSettingsDelegate webSettingsDelegate) {
        mWebSettingsDelegate = webSettingsDelegate;
    }

    @Override
    public void showOrHideMainMenu() {
        Logger.infoLog(TAG, "showOrHideMainMenu");
        withAnimation.setValue(Boolean.TRUE);
        // Opens the main menu only when neither menu is visible; otherwise both are hidden.
        if (!SafeUnbox.unbox(mainMenuShow.getValue())
            && !SafeUnbox.unbox(shareShow.getValue())) {
            showMainMenu();
        } else {
            hideMainMenu();
        }
    }

    @Override
    public void showShareMenu(boolean isHideMainMenu) {
        // When isHideMainMenu is true and the main menu is already hidden, nothing happens.
        if (isHideMainMenu && !SafeUnbox.unbox(mainMenuShow.getValue())) {
            Logger.infoLog(TAG, "mainMenu has hide before click share, exit showShareMenu.");
            return;
        }
        Logger.infoLog(TAG, "showShareMenu");
        // Switches straight from the main menu to the share menu without animation.
        withAnimation.setValue(Boolean.FALSE);
        setShareShow(true);
        mainMenuShow.setValue(false);
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String itemTag) {
        // Only compound buttons with a non-empty tag are handled; the tag is trimmed before
        // matching.
        if (!(view instanceof CompoundButton)
            || StringUtils.isEmpty(itemTag, true)
            || itemTag == null) {
            return;
        }

        boolean isOpen = ((CompoundButton) view).isChecked();

        switch (itemTag.trim()) {
            case KEY_OFFLINE_NIGHT_MODE:
                // No update when night mode already matches the switch.
                if (SafeUnbox.unbox(inNightMode.getValue()) == isOpen) {
                    return;
                }
                updateNightModeSettingAndReport();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateNightModeSettingAndReport() {
        Logger.infoLog(TAG, "updateNightModeSetting: inNightMode = " + inNightMode.getValue());
        // Closes the menu, then lets the parent switch night mode.
        hideMainMenu();
        updateNightMode();
    }
}

/*
 * Reports entry into the shortcut area as event 526 and records expose info, through a listener
 * attached to the nested scroll parent when the handler is constructed. The report carries the
 * behavior type, the red dot flag, and a page-mode code that resolvePageMode derives from the
 * current page mode, the home tab and the current URL. The listener stays attached until
 * unregisterShortcutListener is called.
 */
package com.huawei.browser.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.ExposeManager;
import com.huawei.browser.ui.MainNestedScrollParent;
import com.huawei.browser.ui.ShortcutStateChangeListener;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.hicloud.base.utils.StringUtils;

public class ShortcutReportHandler {
    private static final String TAG = "ShortcutReportHandler";

    private MainViewModel mainViewModel;
    private MainNestedScrollParent nestedScrollParent;
    @Nullable
    private TabPageViewModel tabPageViewModel;
    @Nullable
    private ShortcutStateChangeListener shortcutListener;

    public ShortcutReportHandler(@NonNull MainViewModel mainViewModel,
            @NonNull MainNestedScrollParent nestedScrollParent,
            @Nullable TabPageViewModel tabPageViewModel) {
        this.mainViewModel = mainViewModel;
        this.nestedScrollParent = nestedScrollParent;
        this.tabPageViewModel = tabPageViewModel;
        registerShortcutListener();
    }

    /**
     * For the listed page-mode values the tab home page gives "5" for the news feed tab or "6" for
     * the shortcut tab; otherwise the result is "1" when page type 1073741834 is active and "0" if
     * not.
     */
    private String resolvePageMode() {
        PageModeManager pageModeManager = mainViewModel.getPageModeManager();
        switch (pageModeManager.getCurrentPageMode()) {
            case 1090519041:
            case 1090519042:
            case 1090519045:
            case 1090519046:
            case 1090519299:
            case 1090519300:
                if (mainViewModel.isShowingTabHomePage()) {
                    // A missing tab view model gives an empty page mode instead of falling through
                    // to "1" or "0".
                    if (tabPageViewModel == null) {
                        Logger.e(TAG, "getReportPageMode, mTabPageViewModel == null");
                        return "";
                    }
                    if ("newsfeedPage".equals(
                            tabPageViewModel.currentHomeTab.getValue())) {
                        return "5";
                    }
                    if ("shortcutPage".equals(
                            tabPageViewModel.currentHomeTab.getValue())) {
                        return "6";
                    }
                }
                // Also reached from the tab home page when its tab is neither the news feed nor
                // the shortcut tab.
                if (pageModeManager.isPageTypeActive(1073741834)) {
                    return "1";
                }
                return "0";
            case 1073741831:
                // The URL checks run in order and the first match wins; an empty URL or one
                // matching none gives "2".
                String mainViewModelUrl = mainViewModel.getCurrentUrl();
                if (StringUtils.isEmpty(mainViewModelUrl)) {
                    return "2";
                }
                if (HomePageUtils.isCustomHomeUrl(mainViewModelUrl)) {
                    return "3";
                }
                if (HomePageUtils.isNewsHomeUrl(mainViewModelUrl)) {
                    return "4";
                }
                if (HomePageUtils.isNewTabHomeUrl(mainViewModelUrl)) {
                    return "7";
                }
                return "2";
            default:
                return "0";
        }
    }

    private void reportEnter(String behaviorType, boolean isRedDotShow) {
        String pageMode = resolvePageMode();
        Logger.i(TAG, "reportShortcutEnter behaviorType:" + behaviorType
                + " pageMode: " + pageMode + " isRedDotShown: " + isRedDotShow);
        EventReporter.getInstance().reportEvent(526,
                new ReportMetrics.RedDotMetrics(behaviorType, pageMode, isRedDotShow));
    }

    private void registerShortcutListener() {
        // The listener is created once, and that same instance is added to the scroll parent.
        if (shortcutListener == null) {
            shortcutListener = new ShortcutStateChangeListener() {
                @Override
                public void onEnterShortcut(String behaviorType, boolean isRedDotShow) {
                    reportEnter(behaviorType, isRedDotShow);
                    // resolvePageMode is evaluated again here, separately from the call inside
                    // reportEnter.
                    ExposeManager.getInstance().setExposeInfo(behaviorType, resolvePageMode());
                }

                @Override
                public void onShortcutStateChange(int state) {
                }
            };
        }
        nestedScrollParent.addStateChangeListener(shortcutListener);
    }

    public void unregisterShortcutListener() {
        if (shortcutListener != null) {
            nestedScrollParent.removeStateChangeListener(shortcutListener);
            // Clearing the field makes a second call do nothing.
            shortcutListener = null;
        }
    }
}

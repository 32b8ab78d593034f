/*
 * Drives the custom tab navigation actions. Each of goHome, goBack and goForward first toggles the
 * main menu through the delegate, then forwards the action to the nav bar listener when one is
 * present. Back and forward are also reported. goHomeOrSearch always declines with false, while
 * goHome always returns true, even when no listener exists.
 */
package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.customtab.CustomTabReporter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.impl.MainNavBarViewModelImpl;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.MainNavBarListener;

public class CustomTabNavBarViewModel extends MainNavBarViewModelImpl {
    private static final String TAG = "CustomTabNavBarViewMode";
    @NonNull
    private MainMenuDelegate mMainMenuDelegate;

    public CustomTabNavBarViewModel(
            @Nullable MainNavBarListener navBarListener,
            PageModeManager pageModeManager,
            @NonNull MainMenuDelegate mainMenuDelegate) {
        super(navBarListener, pageModeManager);
        mMainMenuDelegate = mainMenuDelegate;
    }

    @Override
    public boolean goHomeOrSearch(boolean fromNavBar) {
        return false;
    }

    @Override
    public boolean goHome() {
        // These buttons sit in the open menu, so this toggle closes the menu before navigating. If
        // the menu is closed, the same call opens it.
        mMainMenuDelegate.showOrHideMainMenu();
        MainNavBarListener navBarListener = getNavBarListener();
        if (navBarListener != null) {
            Logger.infoLog(TAG, "go Home");
            navBarListener.goHome();
        }
        return true;
    }

    /** 类似于浏览器的“后退”按钮。 */
    @Override
    public void goBack() {
        mMainMenuDelegate.showOrHideMainMenu();
        MainNavBarListener navBarListener = getNavBarListener();
        // The menu is toggled even when the listener is missing, and no report is sent in that
        // case.
        if (navBarListener == null) {
            Logger.warnLog(TAG, "navBarListener is null, goBack fail");
            return;
        }
        navBarListener.goBack();
        CustomTabReporter.reportBackward();
    }

    /** 类似于浏览器的“前进”按钮。 */
    @Override
    public void goForward() {
        mMainMenuDelegate.showOrHideMainMenu();
        MainNavBarListener navBarListener = getNavBarListener();
        if (navBarListener == null) {
            Logger.warnLog(TAG, "navBarListener is null, goForward fail");
            return;
        }
        navBarListener.goForward();
        CustomTabReporter.reportForward();
    }
}

/*
 * Handles navigation bar actions on the offline page: back, forward and home each first call
 * showOrHideMainMenu on the menu delegate, then pass the action to the navigation listener held by
 * the parent class, while goHomeOrSearch does nothing.
 */
package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.impl.MainNavBarViewModelImpl;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.MainNavBarListener;

/**
 * 离线导航栏ViewModel
 */
public class OfflineNavBarViewModel extends MainNavBarViewModelImpl {
    private static final String TAG = "OfflineNavBarViewModel";

    @NonNull
    private MainMenuDelegate mMainMenuDelegate;

    /**
     * OfflineNavBarViewModel的构造函数
     *
     * @param navBarListener    NavBar接口类
     * @param pageModeManager   pageMode管理类
     * @param mainMenuDelegate  用于控制 MainMenu 面板操作
     */
    public OfflineNavBarViewModel(@NonNull MainNavBarListener navBarListener,
        PageModeManager pageModeManager, @NonNull MainMenuDelegate mainMenuDelegate) {
        super(navBarListener, pageModeManager);
        mMainMenuDelegate = mainMenuDelegate;
    }

    @Override
    public void goBack() {
        mMainMenuDelegate.showOrHideMainMenu();
        MainNavBarListener listener = getNavBarListener();
        // Without a listener the menu has still been toggled; only the navigation is skipped.
        if (listener == null) {
            Logger.warnLog(TAG, "navBarListener is null, goBack fail");
            return;
        }
        listener.goBack();
    }

    @Override
    public boolean goHomeOrSearch(boolean needFinishActivity) {
        // 离线页面不处理
        return false;
    }

    @Override
    public boolean goHome() {
        mMainMenuDelegate.showOrHideMainMenu();
        MainNavBarListener listener = getNavBarListener();
        if (listener != null) {
            Logger.infoLog(TAG, "go Home");
            listener.goHome();
        }
        // Returns true whether or not a listener was there to go home.
        return true;
    }

    @Override
    public void goForward() {
        mMainMenuDelegate.showOrHideMainMenu();
        MainNavBarListener listener = getNavBarListener();
        if (listener == null) {
            Logger.warnLog(TAG, "navBarListener is null, goForward fail");
            return;
        }
        listener.goForward();
    }
}

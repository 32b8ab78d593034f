/*
 * Builds the user center tab eagerly: the constructor stores its view models and immediately
 * inflates UserCenterTabLayoutBinding, inserting its root at index 0 of the given parent. Unlike
 * the stub-based classes, it inflates through LayoutInflater with attachToParent false and adds
 * the view itself. After inflation it records the page id from HomePageTabInfoManager, binds every
 * view model, connects the banner exposure listener and tells HomeTabAndChannelPreloadManager the
 * page is loaded. getRootView returns the inner container's root, and removeUserCenterTab detaches
 * the whole layout from the parent.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.databinding.UserCenterTabLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;

/**
 * Provider of user logined module related view stub
 */
public class UserCenterTabViewStub {
    private static final String TAG = "UserCenterTabViewStub";

    @Nullable
    private UserCenterTabLayoutBinding userCenterTabLayoutBinding;
    @NonNull
    private final ViewGroup parentView;
    @NonNull
    private LayoutInflater layoutInflater;
    @Nullable
    private MainMenuViewModel menuViewModel;
    @Nullable
    private PersonalCenterViewModel personalCenterViewModel;
    @Nullable
    private final MainViewModel mainViewModel;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Stays null until inflation gets past the binding check; it is then set from
     * HomePageTabInfoManager for the usercenterPage key.
     */
    @Nullable
    private String pageId;
    @Nullable
    private final UiChangeViewModel uiChangeViewModel;
    @Nullable
    private final TabPageViewModel tabPageViewModel;
    @Nullable
    private final UserBookshelfViewModel userBookshelfViewModel;
    @Nullable
    private final UserFastAppViewModel userFastAppViewModel;

    public UserCenterTabViewStub(@NonNull LayoutInflater inflater, @NonNull ViewGroup vsParent,
                                 LifecycleOwner lifecycleOwner, @Nullable MainViewModel mainViewModel,
                                 @Nullable UiChangeViewModel uiChangeViewModel,
                                 @Nullable TabPageViewModel tabPageViewModel,
                                 @Nullable MainMenuViewModel menuViewModel,
                                 @Nullable PersonalCenterViewModel personalCenterViewModel,
                                 @Nullable UserBookshelfViewModel userBookshelfViewModel,
                                 @Nullable UserFastAppViewModel userFastAppViewModel) {
        layoutInflater = inflater;
        parentView = vsParent;
        this.lifecycleOwner = lifecycleOwner;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.tabPageViewModel = tabPageViewModel;
        this.menuViewModel = menuViewModel;
        this.personalCenterViewModel = personalCenterViewModel;
        this.userBookshelfViewModel = userBookshelfViewModel;
        this.userFastAppViewModel = userFastAppViewModel;
        // Inflation runs in the constructor, after every field it reads has been assigned.
        inflateUserCenterTab();
    }

    /**
     * inflate userCenterTab
     */
    private void inflateUserCenterTab() {
        // Without the main view model nothing is inflated, so getRootView and getPageId then
        // return null and removeUserCenterTab does nothing.
        if (mainViewModel == null) {
            Logger.p(TAG, "mainViewModel is null");
            return;
        }
        // The guard keeps a second call from adding a duplicate layout to the parent.
        if (userCenterTabLayoutBinding != null) {
            Logger.p(TAG, "userCenterTabLayoutBinding is not null, has been inflated");
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflate UserCenterTab");
        Logger.p(TAG, "inflateUserCenterTab");
        // attachToParent is false so the root can be inserted at a chosen index below.
        userCenterTabLayoutBinding = UserCenterTabLayoutBinding.inflate(layoutInflater, parentView, false);
        if (userCenterTabLayoutBinding == null) {
            Logger.u(TAG, "inflateUserCenterTab binding is null!");
            return;
        }
        pageId = HomePageTabInfoManager.getInstance().getPageUrl("usercenterPage");
        // Index 0 places the tab before siblings already in the parent, so it is drawn beneath
        // them.
        parentView.addView(userCenterTabLayoutBinding.getRoot(), 0);
        userCenterTabLayoutBinding.setMainViewModel(mainViewModel);
        userCenterTabLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
        userCenterTabLayoutBinding.setLifecycleOwner(lifecycleOwner);
        userCenterTabLayoutBinding.setTabPageViewModel(tabPageViewModel);
        userCenterTabLayoutBinding.setMainMenuViewModel(menuViewModel);
        userCenterTabLayoutBinding.setPersonalCenterViewModel(personalCenterViewModel);
        userCenterTabLayoutBinding.setUserBookshelfViewModel(userBookshelfViewModel);
        userCenterTabLayoutBinding.setUserFastAppViewModel(userFastAppViewModel);
        // The banner container is set as the exposure listener only when a personal center model
        // is present.
        if (personalCenterViewModel != null) {
            personalCenterViewModel.setBannerExposeListener(userCenterTabLayoutBinding.
                    userCenterContainer.bannerContainer);
        }
        // Reported after all bindings are set, so the preload manager is told only of a fully
        // wired page.
        HomeTabAndChannelPreloadManager.getInstance().onPageLoaded("usercenterPage");
        StartupMetrics.getInstance().measureEnd("inflate UserCenterTab");
    }

    @Nullable
    public String getPageId() {
        return pageId;
    }

    /**
     * 获取个人中心页面根布局
     *
     * @return 个人中心页面根布局
     */
    @Nullable
    public View getRootView() {
        if (userCenterTabLayoutBinding == null) {
            Logger.u(TAG, "videoFeedTabLayoutBinding is null");
            return null;
        } else {
            // Returns the inner userCenterContainer's root rather than the outer layout root that
            // was added to the parent.
            return userCenterTabLayoutBinding.userCenterContainer.getRoot();
        }
    }

    public void removeUserCenterTab() {
        if (userCenterTabLayoutBinding != null) {
            // The binding is kept, so a later getRootView still returns the detached container
            // view.
            parentView.removeView(userCenterTabLayoutBinding.getRoot());
        }
    }

}

package com.huawei.browser.ui;

import android.animation.ObjectAnimator;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.databinding.HomePageLayoutRevisionBinding;
import com.huawei.browser.headimage.impl.HeadImageChangeController;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.browser.ui.viewstubs.HomePageAnimationController;
import com.huawei.browser.ui.viewstubs.ShortcutTabViewStub;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.SearchBarViewFlipper;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponentInfo;
import com.huawei.hicloud.concurrent.Action0;

/**
 * homepage layout and base component
 *
 */
public interface HomePageLayoutBase {

    /**
     * Returns the home page root item.
     *
     * @return The {@link View} object.
     */
    @Nullable
    View getRoot();

    /**
     * Returns the shortcut tab viewstub.
     *
     * @return The {@link ShortcutTabViewStub} object.
     */
    @Nullable
    ShortcutTabViewStub getShortcutTabViewStub();

    /**
     * Applies the action.
     *
     * @param onHideHomePage The {@link Action0} object.
     */
    void setAction(Action0 onHideHomePage);

    /**
     * call anim back.
     *
     * @param onHideHomePage The {@link Action0} object.
     */
    void backFromTab(@Nullable Action0 onHideHomePage);

    /**
     * get homepage location bar.
     *
     * @return The {@link View} object.
     */
    @Nullable
    View getHomePageLocationBar();

    /**
     * get locationBar
     *
     * @return The {@link View} object.
     */
    @Nullable
    View getLocationBar();

    /**
     * get NestedScrollParent
     *
     * @return The {@link NtpNestedScrollParent} object.
     */
    @Nullable
    NtpNestedScrollParent getNtpInfoRoot();

    /**
     * get search bar
     *
     * @return The {@link SearchBarViewFlipper} object.
     */
    @Nullable
    SearchBarViewFlipper getSearchBarViewFlipper();

    /**
     * get MenuMoreView
     *
     * @return The {@link View} object.
     */
    @Nullable
    View getMenuMoreView();

    /**
     * get HomePageLayoutRevisionBinding
     *
     * @return The {@link HomePageLayoutRevisionBinding} object.
     */
    @Nullable
    HomePageLayoutRevisionBinding getHomePageLayoutRevisionBinding();

    /**
     * get NewsFeedContainer
     *
     * @return The {@link FrameLayout} object.
     */
    @Nullable
    FrameLayout getNewsFeedContainer();

    /**
     * get CurrentStripTabLayout
     *
     * @return The {@link View} object.
     */
    @Nullable
    View getCurrentStripTabLayout();

    /**
     * get HomePageAnimationController
     *
     * @return The {@link HomePageAnimationController} object.
     */
    @Nullable
    HomePageAnimationController getHomePageAnimationController();

    /**
     * get headImageChangeController
     *
     * @return The {@link HeadImageChangeController} object.
     */
    @Nullable
    HeadImageChangeController getHeadImageChangeController();

    /**
     * get currentHomePage
     *
     * @return The {@link View} object.
     */
    @Nullable
    View getCurrentHomePage();

    /**
     * get currentHomePageUriManager
     *
     * @return The {@link HomePageUriManager} object.
     */
    @Nullable
    HomePageUriManager getCurrentHomePageUriManager();

    /**
     * hide shortcut popup with animation
     *
     * @return The boolean value.
     */
    boolean hideShortcutPopupWithAnim();

    /**
     * update home tab by page.
     * @param pageName page name
     */
    void updateHomeTabByPage(@Nullable String pageName);

    /**
     * get homeTabSnapshotView
     * @param pageName page name
     * @return The {@link View} object.
     */
    @Nullable
    View getHomeTabSnapshotView(@Nullable String pageName);

    /**
     * get currentContainerView
     * @param pageName page name
     * @return The {@link View} object.
     */
    @Nullable
    View getCurrentContainerView(@Nullable String pageName);

    /**
     * on page changed
     *
     * @param personalizedHomePageState page state
     */
    void notifyPageModeChanged(int personalizedHomePageState, int personalizedHomePageState2);

    /**
     * back to homepage
     *
     * @return The boolean value.
     */
    boolean backToDefaultHomePage();

    /**
     * @param isOversea is oversea
     */
    void onOverseaChanged(boolean isOversea);

    /**
     * update VideoTabIcon
     * @param visible visible?
     */
    void updateVideoTabIcon(boolean visible);

    /**
     * on home page changed
     * @param isHotSearchShow show?
     */
    void onHomePageChanged(boolean isHotSearchShow);

    /**
     * reset homepage
     * @param homePageUri homepage uri
     * @param findInPage is finding in page?
     */
    void resetHomePage(HomePageUri homePageUri,boolean findInPage);

    /**
     * add movement Method
     * @param movement movement
     */
    void setMovementMethod(MovementMethod movement);

    /**
     * pause page
     */
    void pause();

    /**
     * rest page
     */
    void reset();

    /**
     * resume page
     * @param trigger trigger
     */
    void resume(String trigger);

    /**
     * default start page
     * @param trigger trigger
     */
    default void start(String trigger) {

    }

    /**
     * destroy page
     */
    void onDestroy();

    /**
     * inflate blank home page
     */
    void inflateBlankHome();

    /**
     * unregister before recreate
     */
    void unregisterBeforeReCreate();

    /**
     * set view model
     * @param homePageViewModel homePageViewModel
     * @param moreSitesViewModel moreSitesViewModel
     * @param mainNavBarViewModel mainNavBarViewModel
     * @param recommendedSitesViewModel recommendedSitesViewModel
     * @param mainViewModel mainViewModel
     * @param mainMenuViewModel mainMenuViewModel
     * @param uiChangeViewModel uiChangeViewModel
     * @param searchViewModel searchViewModel
     * @param tabSwitcherViewModel tabSwitcherViewModel
     * @param tabPageViewModel tabPageViewModel
     */
    public void setViewModel(@Nullable HomePageViewModel homePageViewModel,
        @Nullable MoreSitesViewModel moreSitesViewModel, @Nullable MainNavBarViewModel mainNavBarViewModel,
        @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
        @Nullable MainViewModel mainViewModel, @Nullable MainMenuViewModel mainMenuViewModel,
        @Nullable UiChangeViewModel uiChangeViewModel, @Nullable SearchViewModel searchViewModel,
        @Nullable TabSwitcherViewModel tabSwitcherViewModel, @Nullable TabPageViewModel tabPageViewModel);

    /**
     * AnimatorHelper
     */
    public interface AnimatorHelper {
        /**
         * NavBarHideAnimator
         *
         * @return The {@link ObjectAnimator} object.
         */
        @Nullable
        ObjectAnimator getNavBarHideAnimator();

        /**
         * NavBarShowAnimator
         *
         * @return The {@link ObjectAnimator} object.
         */
        @Nullable
        ObjectAnimator getNavBarShowAnimator();

        /**
         * resetTranslation
         */
        void resetTranslation();

        /**
         * get native default component info
         *
         * @param pNativeCompName component name
         * @return The {@link HwbrComponentInfo} object.
         */
        @Nullable
        HwbrComponentInfo getNativeDefaultComponentInfo(@NonNull String pNativeCompName);

        /**
         * get native component info
         *
         * @param pNativeCompName component name
         * @return The {@link HwbrComponentInfo} object.
         */
        @Nullable
        HwbrComponentInfo getNativeComponentInfo(@NonNull String pNativeCompName);

        /**
         * animate homepage head or bottom view
         *
         * @param pNativeCompName component name
         * @param pIsTopView is top view?
         * @param pAnimationDuration animation duration
         */
        void dealHomePageHeadOrBottomViewAnimation(@NonNull String pNativeCompName, boolean pIsTopView,
            int pAnimationDuration);
    }

    /**
     * show hide video tab view
     * @param pVisible visible?
     */
    void showHideVideoTabView(int pVisible);

    /**
     * check is video avatar showing
     * @return The boolean value.
     */
    boolean isVideoAvatarShowing();
}

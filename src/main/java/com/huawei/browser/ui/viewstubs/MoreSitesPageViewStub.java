/*
 * Shows the frequently visited sites panel and inflates its ViewStub on the first request.
 * showOrInflateMorePage reuses an existing binding or installs an inflate listener that binds the
 * view models, registers observers and then shows the panel. showMorePage delegates to the base
 * class's displayMorePage, scrolls the category list to the top and tells MoreSitesViewModel which
 * mode to open in. Two observers react later: a confirmed top-navigation edit is pushed into
 * RecommendedSitesViewModel and the shortcuts are refreshed, and startShowAddTopAnim plays an
 * add-to-top animation over views in the binding. onMoreSiteShown shows a guide tip at most once,
 * with the state kept in preferences.
 */
package com.huawei.browser.ui.viewstubs;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.MoreSitesAddTopAnimHandler;
import com.huawei.browser.R;
import com.huawei.browser.databinding.MoreSitesPageBinding;
import com.huawei.browser.databinding.MoreSitesPageEditTopnavigationLayoutBinding;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.widget.RecyclerScrollView;

import huawei.support.v7.widget.HwDefaultItemAnimator;

/**
 * 常访问页面展示
 */
public class MoreSitesPageViewStub extends BaseMoreSitesPageViewStub {
    private static final String TAG = "MoreSitesPageViewStub";

    private final ViewStub viewStub;
    private final MoreSitesViewModel moreSitesViewModel;
    private final UiChangeViewModel uiChangeViewModel;
    @Nullable
    private final MainMenuViewModel mainMenuViewModel;
    private final MoreSitesEditTopNavigationViewModel topNavigationViewModel;
    @Nullable
    private final RecommendedSitesViewModel recommendedSitesViewModel;
    private final ShortcutMainViewModel shortcutMainViewModel;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Set only through bindInflatedView; showOrInflateMorePage uses a non-null value to mean the
     * page is already inflated.
     */
    @Nullable
    private MoreSitesPageBinding binding;
    /**
     * Created when the observers are registered, and created again in showAddTopAnim if it is
     * still missing.
     */
    @Nullable
    private MoreSitesAddTopAnimHandler addTopAnimHandler;

    /**
     * init
     *
     * @param mainViewModel            mainViewModel
     * @param viewStub                 viewStub
     * @param moreSitesViewModel       moreSitesViewModel
     * @param uiChangeViewModel        uiChangeViewModel
     * @param mainMenuViewModel        mainMenuViewModel
     * @param topNavigationViewModel   topNavigationViewModel
     * @param recommendedSitesViewModel recommendedSitesViewModel
     * @param shortcutViewModel        shortcutViewModel
     * @param lifecycleOwner           lifecycleOwner
     */
    public MoreSitesPageViewStub(@NonNull MainViewModel mainViewModel, ViewStub viewStub,
        @NonNull MoreSitesViewModel moreSitesViewModel, @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull MainMenuViewModel mainMenuViewModel, @NonNull MoreSitesEditTopNavigationViewModel topNavigationViewModel,
        @NonNull RecommendedSitesViewModel recommendedSitesViewModel,
        @NonNull ShortcutMainViewModel shortcutViewModel, @NonNull LifecycleOwner lifecycleOwner) {
        super(mainViewModel);
        this.viewStub = viewStub;
        this.moreSitesViewModel = moreSitesViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        this.topNavigationViewModel = topNavigationViewModel;
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.shortcutMainViewModel = shortcutViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Needs the binding, so it is called only after bindInflatedView has assigned it.
     */
    private void initMoreSitesAddTopAnimObserver() {
        if (binding == null) {
            Logger.errorLog(TAG, "initMoreSitesAddTopAnimObserver binding is null!");
            return;
        }

        addTopAnimHandler = new MoreSitesAddTopAnimHandler(moreSitesViewModel, topNavigationViewModel);
        moreSitesViewModel.startShowAddTopAnim.observe(lifecycleOwner,
            moreSitesPair -> showAddTopAnim(moreSitesPair));
    }

    private void initMoreSitesPageObserver() {
        // If this guard returns, neither observer is registered, including the add-top animation
        // observer.
        if (topNavigationViewModel == null) {
            Logger.errorLog(TAG, "initMoreSitesPageObserver, topNavigationViewModel == null");
            return;
        }
        topNavigationViewModel.isConfirmed.observe(lifecycleOwner,
            isUserConfirmed -> onTopNavigationConfirmed(isUserConfirmed));
        initMoreSitesAddTopAnimObserver();
    }

    /**
     * Runs synchronously inside viewStub.inflate(), so everything here finishes before
     * showOrInflateMorePage returns.
     */
    private void bindInflatedView(boolean shouldEditTopNavigation, boolean withAnimation,
        ViewStub inflatedViewStub, View inflated) {
        binding = DataBindingUtil.bind(inflated);
        if (binding == null) {
            Logger.warnLog(TAG, "binding is null!");
            return;
        }
        binding.setMoreSitesViewModel(moreSitesViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setMoreSitesEditTopNavigationViewModel(topNavigationViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        // Observers are registered before the first show, so events raised while the page appears
        // are already handled.
        initMoreSitesPageObserver();
        showMorePage(shouldEditTopNavigation, withAnimation);
    }

    /**
     * The pair from startShowAddTopAnim is passed unchanged to the handler; this method only
     * gathers the views the animation needs.
     */
    private void showAddTopAnim(Pair moreSitesPair) {
        MoreSitesPageBinding moreSitesPageBinding = binding;
        if (moreSitesPageBinding == null) {
            Logger.errorLog(TAG, "moreSitesPageBinding is null when startShowAddTopAnim change!");
            return;
        }

        MoreSitesPageEditTopnavigationLayoutBinding topnavigationBinding =
            moreSitesPageBinding.moreSitesEditTopnavigation;
        ViewGroup topNavigationParent = topnavigationBinding.topNavigationListBg;
        RecyclerView recyclerView = topnavigationBinding.topNavigationList;
        RecyclerScrollView moreSitesCategory = moreSitesPageBinding.moreSitesCategory;
        FrameLayout moreSitesAddTopAnimLayer = moreSitesPageBinding.moreSitesAddTopAnimLayer;

        // The first child of the top-navigation background is the animation's target view, so an
        // empty parent aborts the animation.
        if (topNavigationParent.getChildCount() <= 0) {
            Logger.errorLog(TAG, "startShowAddTopAnim.observe recyclerView.getChildCount() <= 0");
            return;
        }

        View firstChildView = topNavigationParent.getChildAt(0);
        if (firstChildView == null) {
            Logger.errorLog(TAG, "startShowAddTopAnim.observe firstChildView == null");
            return;
        }

        // A fresh HwDefaultItemAnimator is set on the list before each add-top animation.
        recyclerView.setItemAnimator(new HwDefaultItemAnimator());
        if (addTopAnimHandler == null) {
            Logger.errorLog(TAG, "startShowAddTopAnim.observe AddTopAnimHandler == null");
            addTopAnimHandler = new MoreSitesAddTopAnimHandler(moreSitesViewModel, topNavigationViewModel);
        }

        // The Y location of the category view is truncated to int; for example, 412.7 becomes 412.
        addTopAnimHandler.showAddTopAnim(moreSitesPair, firstChildView, moreSitesAddTopAnimLayer,
            (int) UiUtils.getLocationY(moreSitesCategory), recyclerView);
    }

    private void onTopNavigationConfirmed(Boolean isUserConfirmed) {
        // Only a true value triggers an update; a false value is ignored.
        if (isUserConfirmed) {
            if (recommendedSitesViewModel == null) {
                Logger.errorLog(TAG, "initMoreSitesPageObserver, recommendedSitesViewModel == null");
                return;
            }
            // The confirmed list becomes the recommended sites' original list, and then the
            // top-pick shortcuts are rebuilt from it.
            recommendedSitesViewModel
                .setOriginTopNavigationList(topNavigationViewModel.getConfirmedTopNavigationList());
            shortcutMainViewModel.updateTopPickSites();
        }
    }

    /**
     * Order matters: display first (this raises the visible flag and may start the slide), then
     * reset the scroll of a possibly reused page, then set the mode for this opening.
     */
    private void showMorePage(boolean shouldEditTopNavigation, boolean withAnimation) {
        Logger.infoLog(TAG, "showMorePage: " + shouldEditTopNavigation + " withAnimation "
            + withAnimation);
        if (binding == null) {
            Logger.errorLog(TAG, "showMorePage binding is null!");
            return;
        }
        displayMorePage(binding.moreSites, withAnimation);
        resetScrollPosition(binding.moreSitesCategory);
        moreSitesViewModel.showMoreSitesPage(shouldEditTopNavigation);
    }

    @Override
    protected void onMoreSiteShown(@Nullable View moreSite) {
        // The tip is skipped whenever ServiceLocationManager allows notification push.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "is inChina not show");
            return;
        }
        if (moreSite == null) {
            Logger.errorLog(TAG, "showPpsGuideTips moreSite is null");
            return;
        }
        // The preference is set only after the tip has actually been shown, so a hidden or missing
        // anchor lets a later show try again.
        if (BrowserPreferenceManager.getInstance().isPpsGuideTipsHasShow()) {
            return;
        }
        View anchor = moreSite.findViewById(R.id.detail);
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            Logger.infoLog(TAG, "showPpsGuideTips");
            moreSitesViewModel.showTips(anchor);
            BrowserPreferenceManager.getInstance().setPpsGuideTipsHasShow(true);
        } else {
            Logger.warnLog(TAG, "anchor is null or anchor is not visible");
        }
    }

    /**
     * Show morePage panel.
     * <p>
     * If more sites page is not yet inflated, inflate it first.
     *
     * @param shouldEditTopNavigation edit top navigation or add website from more sites
     * @param withAnimation           with show/hide animation
     * @return the binding instance for the views, or {@code null} if failed
     */
    @Nullable
    public MoreSitesPageBinding showOrInflateMorePage(final boolean shouldEditTopNavigation,
        final boolean withAnimation) {
        // The page is already inflated, so it is shown again with the new mode and the same
        // binding is returned.
        if (binding != null) {
            showMorePage(shouldEditTopNavigation, withAnimation);
            return binding;
        }

        if (viewStub == null) {
            Logger.errorLog(TAG, "view stub is null!");
            return null;
        }

        Logger.infoLog(TAG, "inflate and show MoreSitesPage: " + shouldEditTopNavigation);
        // Because the listener runs synchronously in inflate(), binding is assigned by the time it
        // is returned below; it is null only if DataBindingUtil.bind failed.
        viewStub.setOnInflateListener((inflatedViewStub, inflated) -> bindInflatedView(
            shouldEditTopNavigation, withAnimation, inflatedViewStub, inflated));
        viewStub.inflate();
        return binding;
    }

    /**
     * Dismiss morePage
     */
    public void dismissMorePage() {
        // Does nothing if the page has never been inflated.
        if (binding != null) {
            hideMoreSitesPage(binding.moreSites);
        }
    }
}

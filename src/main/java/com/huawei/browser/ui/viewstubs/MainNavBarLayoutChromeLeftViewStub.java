/*
 * Inflates a nav bar side menu from the inherited viewStub and copies the current values of the
 * inherited view models into its binding. It then observes those LiveData sources so the binding
 * follows later changes. Several binding variables are combined from more than one source.
 * showChromeStyle is shown only when the home tab page is not showing. isVisible is the inverse of
 * the pad facade flag. The reverse white icon style needs the white icon mode, with neither night
 * mode nor system dark mode on. Each change handler recomputes its combined value from the new
 * argument and the other sources' current values.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBinding;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

/**
 * Mainactivity 底部浏览引擎样式的左侧扩展菜单
 *
 */
public class MainNavBarLayoutChromeLeftViewStub
    extends BaseMainNavBarLayoutChromeViewStub<MainNavBarLayoutChromeLeftBinding> {

    private static final String TAG = "MainNavbarLayoutChromeLeftViewStub";

    public MainNavBarLayoutChromeLeftViewStub(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected void inflateViewInner() {
        // A missing stub means nothing is inflated and no observers are registered at all.
        if (viewStub == null) {
            Logger.w(TAG, "viewStub is null");
            return;
        }
        // The listener runs synchronously inside inflate(), so binding is already set when
        // observeViewModels registers its handlers.
        viewStub.setOnInflateListener((stub, inflated) -> onViewStubInflated(stub, inflated));
        viewStub.inflate();
        // Observers come after inflation, so the values LiveData delivers on activation reach a
        // bound view; each handler still returns early if binding failed.
        observeViewModels();
    }

    private void onViewStubInflated(ViewStub viewStub, View inflated) {
        binding = DataBindingUtil.bind(inflated);
        if (binding == null) {
            return;
        }
        if (mainViewModel != null) {
            // Example: showChromeStyle true but isShowTabHomePage true gives false, so the chrome
            // style is hidden on the home tab page.
            binding.setShowChromeStyle(
                    SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue())
                            && !SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue()));
            binding.setShortcutDisplay(SafeUnbox.unbox(mainViewModel.shortcutEntry.getValue()));
            binding.setShowShortcutBadge(SafeUnbox.unbox(mainViewModel.shortcutBadge.getValue()));
        }
        if (uiChangeViewModel != null) {
            // The menu is visible only when the pad facade is off, e.g. isPadFacade true sets
            // isVisible to false.
            binding.setIsVisible(!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
            binding.setInNightMode(SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()));
        }
        binding.setMainViewModel(mainViewModel);
        binding.setViewModel(navBarViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
    }

    private void onPadFacadeChanged(Boolean isFacadeEditionPad) {
        if (binding == null) {
            return;
        }
        binding.setIsVisible(!SafeUnbox.unbox(isFacadeEditionPad));
    }

    private void onNightModeChanged(Boolean isNightMode) {
        if (binding == null) {
            return;
        }
        binding.setInNightMode(SafeUnbox.unbox(isNightMode));
    }

    private void onShortcutDisplayChanged(Boolean isShortcutDisplay) {
        if (binding == null) {
            return;
        }
        binding.setShortcutDisplay(SafeUnbox.unbox(isShortcutDisplay));
    }

    private void onShortcutBadgeChanged(Boolean isShortcutBadge) {
        if (binding == null) {
            return;
        }
        binding.setShowShortcutBadge(SafeUnbox.unbox(isShortcutBadge));
    }

    /**
     * This handler and onShowTabHomePageChanged compute the same combined flag, so a change on
     * either LiveData updates it using the other's current value.
     */
    private void onShowChromeStyleChanged(Boolean showChromeStyle) {
        if (binding == null || mainViewModel == null) {
            return;
        }
        binding.setShowChromeStyle(
                SafeUnbox.unbox(showChromeStyle)
                        && !SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue()));
    }

    private void onShowTabHomePageChanged(Boolean showTabHomePage) {
        if (binding == null || mainViewModel == null) {
            return;
        }
        binding.setShowChromeStyle(
                SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue())
                        && !SafeUnbox.unbox(showTabHomePage));
    }

    /**
     * Example: whiteIcon true, night mode false and system dark mode true give false; the reverse
     * white style needs all three conditions to line up.
     */
    private void onIconWhiteStyleModeChanged(Boolean whiteIcon) {
        if (binding == null || uiChangeViewModel == null) {
            return;
        }
        binding.setShowReverseWhiteStyle(
                SafeUnbox.unbox(whiteIcon)
                        && !SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue())
                        && !SafeUnbox.unbox(uiChangeViewModel.systemDarkMode.getValue()));
    }

    /**
     * inNightMode has two observers: onNightModeChanged always sets the night flag, and this one
     * also recomputes the reverse white style from the new night value.
     */
    private void onNightModeWithIconStyleChanged(Boolean nightMode) {
        if (binding == null || uiChangeViewModel == null || iconWhiteStyleMode == null) {
            return;
        }
        binding.setInNightMode(SafeUnbox.unbox(nightMode));
        binding.setShowReverseWhiteStyle(
                SafeUnbox.unbox(iconWhiteStyleMode.getValue())
                        && !SafeUnbox.unbox(nightMode)
                        && !SafeUnbox.unbox(uiChangeViewModel.systemDarkMode.getValue()));
    }

    private void onSystemDarkModeChanged(Boolean darkMode) {
        if (binding == null || uiChangeViewModel == null || iconWhiteStyleMode == null) {
            return;
        }
        binding.setShowReverseWhiteStyle(
                SafeUnbox.unbox(iconWhiteStyleMode.getValue())
                        && !SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue())
                        && !SafeUnbox.unbox(darkMode));
    }

    private void observeViewModels() {
        if (uiChangeViewModel != null) {
            uiChangeViewModel.isPadFacade.observe(lifecycleOwner,
                this::onPadFacadeChanged);
            uiChangeViewModel.inNightMode.observe(lifecycleOwner,
                this::onNightModeChanged);
        }
        if (mainViewModel != null) {
            mainViewModel.shortcutEntry.observe(lifecycleOwner,
                    this::onShortcutDisplayChanged);
            mainViewModel.shortcutBadge.observe(lifecycleOwner,
                    this::onShortcutBadgeChanged);
            mainViewModel.showChromeStyle.observe(lifecycleOwner,
                    this::onShowChromeStyleChanged);
            mainViewModel.isShowTabHomePage.observe(lifecycleOwner,
                    this::onShowTabHomePageChanged);
        }
        // The reverse white style is maintained only when both the icon style LiveData and the UI
        // change view model exist; otherwise it is never set here.
        if (uiChangeViewModel != null && iconWhiteStyleMode != null) {
            iconWhiteStyleMode.observe(lifecycleOwner, this::onIconWhiteStyleModeChanged);
            uiChangeViewModel.inNightMode.observe(lifecycleOwner, this::onNightModeWithIconStyleChanged);
            uiChangeViewModel.systemDarkMode.observe(lifecycleOwner, this::onSystemDarkModeChanged);
        }
    }
}

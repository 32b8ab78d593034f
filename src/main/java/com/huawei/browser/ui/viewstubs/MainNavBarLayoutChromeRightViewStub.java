/*
 * Inflates the right-side chrome-style nav bar from a ViewStub, binds it with data binding, and
 * keeps the binding's visibility, night mode and reverse-white-style flags in step with LiveData
 * from the main and UI-change view models. inflateViewInner sets the inflate listener before
 * inflating, so onInflate fills in the initial values, and then registers the observers.
 * Visibility is chrome style on, not pad facade and not tab home page. Reverse white style is
 * white icon style on, not night mode and not system dark mode. Each observer rebuilds the whole
 * expression from its new value and the current values of the other inputs.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.MainNavBarLayoutChromeBinding;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

public class MainNavBarLayoutChromeRightViewStub
        extends BaseMainNavBarLayoutChromeViewStub<MainNavBarLayoutChromeBinding> {
    private static final String TAG = "MainNavbarLayoutChromeRightViewStub";

    public MainNavBarLayoutChromeRightViewStub(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected void inflateViewInner() {
        if (viewStub == null) {
            Logger.w(TAG, "viewStub is null");
            return;
        }
        // The listener must be set before inflate(), because its callback fires during inflation
        // and creates the binding.
        viewStub.setOnInflateListener((stub, inflated) -> onInflate(stub, inflated));
        // initialize a binding object
        viewStub.inflate();
        // Observers are registered after inflation so the binding already exists. LiveData sends
        // the latest value to a new observer once the lifecycle is active, so the handlers run
        // once more with the current inputs.
        observeViewModels();
    }

    private void observeViewModels() {
        if (mainViewModel != null) {
            mainViewModel.showChromeStyle.observe(lifecycleOwner,
                visible -> onShowChromeStyleChanged(visible));
            mainViewModel.isShowTabHomePage.observe(lifecycleOwner,
                homePage -> onTabHomePageChanged(homePage));
        }

        if (uiChangeViewModel != null) {
            uiChangeViewModel.isPadFacade.observe(lifecycleOwner,
                facade -> onPadFacadeChanged(facade));
        }
        // The white-style, night mode and dark mode observers need both uiChangeViewModel and
        // iconWhiteStyleMode. Without iconWhiteStyleMode, night mode changes are not observed at
        // all.
        if (uiChangeViewModel != null && iconWhiteStyleMode != null) {
            iconWhiteStyleMode.observe(lifecycleOwner,
                style -> onIconWhiteStyleChanged(style));
            uiChangeViewModel.inNightMode.observe(lifecycleOwner,
                nightMode -> onNightModeChanged(nightMode));
            uiChangeViewModel.systemDarkMode.observe(lifecycleOwner,
                systemDarkMode -> onSystemDarkModeChanged(systemDarkMode));
        }
    }

    private void onInflate(ViewStub stub, View inflated) {
        // bind returns null when the inflated view is not a data-binding root. In that case
        // nothing is set here, and every change handler skips because the binding is null.
        this.binding = DataBindingUtil.bind(inflated);
        if (this.binding == null) {
            return;
        }
        // Initial visibility is set only when both view models exist. Reverse white style is not
        // set here; its first value comes from the observers.
        if (mainViewModel != null && uiChangeViewModel != null) {
            this.binding.setIsVisible(
                    SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue())
                            && !SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                            && !SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue()));
        }
        if (uiChangeViewModel != null) {
            this.binding.setInNightMode(
                    SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()));
        }
        binding.setViewModel(this.navBarViewModel);
        binding.setMainViewModel(this.mainViewModel);
        binding.setUiChangeViewModel(this.uiChangeViewModel);
        binding.setLifecycleOwner(this.lifecycleOwner);
    }

    private void onShowChromeStyleChanged(Boolean visible) {
        if (binding != null && uiChangeViewModel != null && mainViewModel != null) {
            // Example: with chrome style on, not pad facade and tab home page shown, the bar is
            // hidden.
            binding.setIsVisible(visible
                    && !SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                    && !SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue()));
        }
    }

    private void onTabHomePageChanged(Boolean isShowHomePage) {
        if (binding != null && uiChangeViewModel != null && mainViewModel != null) {
            binding.setIsVisible(
                    SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue())
                            && !SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                            && !isShowHomePage);
        }
    }

    private void onPadFacadeChanged(Boolean isPadFacade) {
        if (binding != null && uiChangeViewModel != null && mainViewModel != null) {
            binding.setIsVisible(
                    SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue())
                            && !isPadFacade
                            && !SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue()));
        }
    }

    /**
     * White style applies only outside both app night mode and system dark mode.
     */
    private void onIconWhiteStyleChanged(Boolean isUseWhiteStyle) {
        if (binding != null && uiChangeViewModel != null) {
            binding.setShowReverseWhiteStyle(SafeUnbox.unbox(isUseWhiteStyle)
                    && !SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue())
                    && !SafeUnbox.unbox(uiChangeViewModel.systemDarkMode.getValue()));
        }
    }

    /**
     * Updates the night mode flag and also recomputes the reverse white style, because night mode
     * is one of its inputs.
     */
    private void onNightModeChanged(Boolean isNightMode) {
        if (binding != null && uiChangeViewModel != null && iconWhiteStyleMode != null) {
            binding.setInNightMode(SafeUnbox.unbox(isNightMode));
            binding.setShowReverseWhiteStyle(
                    SafeUnbox.unbox(iconWhiteStyleMode.getValue())
                            && !SafeUnbox.unbox(isNightMode)
                            && !SafeUnbox.unbox(uiChangeViewModel.systemDarkMode.getValue()));
        }
    }

    /**
     * A system dark mode change only affects reverse white style; visibility is unchanged.
     */
    private void onSystemDarkModeChanged(Boolean darkMode) {
        if (binding != null && uiChangeViewModel != null && iconWhiteStyleMode != null) {
            binding.setShowReverseWhiteStyle(
                    SafeUnbox.unbox(iconWhiteStyleMode.getValue())
                            && !SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue())
                            && !SafeUnbox.unbox(darkMode));
        }
    }
}

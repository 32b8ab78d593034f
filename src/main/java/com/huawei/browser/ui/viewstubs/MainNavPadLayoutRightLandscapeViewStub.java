/*
 * Inflates a pad landscape right-side bar from the inherited viewStub and binds it to the main nav
 * bar, main, UI change and tab switcher view models. Its visibility follows the pad facade flag
 * directly, and its night mode follows inNightMode. The initial values are copied at bind time.
 * Observers that are registered only after inflation keep both values current.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBinding;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * ipad 横屏右侧标签栏.
 *
 */
public class MainNavPadLayoutRightLandscapeViewStub
    extends BaseNavPadLayoutLandscapeViewStub<MainNavBarPadLayoutRightLandscapeBinding> {

    private static final String TAG = "MainNavPadLayoutRightLandscapeViewStub";

    public MainNavPadLayoutRightLandscapeViewStub(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected void inflateViewInner() {
        // With no stub, nothing is inflated and no observers are registered.
        if (viewStub == null) {
            return;
        }
        viewStub.setOnInflateListener((stub, inflated) -> onViewStubInflated(stub, inflated));
        viewStub.inflate();
        // Registering after inflate() means the first delivered values reach the binding set in
        // onViewStubInflated; without a UI change view model, visibility and night mode are never
        // updated.
        if (uiChangeViewModel != null) {
            uiChangeViewModel.isPadFacade
                    .observe(lifecycleOwner, this::onPadFacadeChanged);
            uiChangeViewModel.inNightMode
                    .observe(lifecycleOwner, this::onNightModeChanged);
        }
    }

    private void onViewStubInflated(ViewStub viewStub, View inflated) {
        binding = DataBindingUtil.bind(inflated);
        if (binding == null) {
            return;
        }
        binding.setViewModel(mainNavBarViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setStripTabViewModel(tabSwitcherViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        if (uiChangeViewModel != null) {
            // Seeds the binding with the current values; the observers reapply them on every later
            // change.
            binding.setIsVisible(uiChangeViewModel.isPadFacade.getValue());
            binding.setInNightMode(uiChangeViewModel.inNightMode.getValue());
        }
    }

    private void onPadFacadeChanged(Boolean isFacadeEditionPad) {
        if (binding != null) {
            // Visible exactly when the pad facade is on, e.g. true shows this bar.
            binding.setIsVisible(SafeUnbox.unbox(isFacadeEditionPad));
        }
    }

    private void onNightModeChanged(Boolean isNightMode) {
        if (binding != null) {
            binding.setInNightMode(SafeUnbox.unbox(isNightMode));
        }
    }
}

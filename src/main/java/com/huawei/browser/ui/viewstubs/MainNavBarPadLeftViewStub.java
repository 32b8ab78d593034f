/*
 * Binds the pad landscape left navigation bar layout when its inherited ViewStub is inflated, and
 * keeps its visibility and night-mode flags in step with the UI change view model.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.MainNavBarPadLayoutLeftLandscapeBinding;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * 导航栏左边的ViewStub
 */
public class MainNavBarPadLeftViewStub extends BaseNavPadLayoutLandscapeViewStub<MainNavBarPadLayoutLeftLandscapeBinding> {
    /**
     * 构造导航栏左边的ViewStub
     * @param lifecycleOwner 生命周期持有者
     */
    public MainNavBarPadLeftViewStub(@NonNull final LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected void inflateViewInner() {
        if (viewStub == null) {
            return;
        }

        // The listener is set before inflate(), which calls it synchronously, so binding exists
        // before the observers below are registered; the initial flags are copied from the current
        // LiveData values.
        viewStub.setOnInflateListener((stub, inflated) -> {
            binding = DataBindingUtil.bind(inflated);
            if (binding == null) {
                return;
            }
            if (uiChangeViewModel != null) {
                binding.setInNightMode(uiChangeViewModel.inNightMode.getValue());
                binding.setIsVisible(uiChangeViewModel.isPadFacade.getValue());
            }
            binding.setViewModel(mainNavBarViewModel);
            binding.setMainViewModel(mainViewModel);
            binding.setUiChangeViewModel(uiChangeViewModel);
            binding.setLifecycleOwner(lifecycleOwner);
        });
        viewStub.inflate();

        // Observers are registered after inflation, and only when a UI change view model exists;
        // SafeUnbox converts the boxed values they receive.
        if (uiChangeViewModel != null) {
            uiChangeViewModel.isPadFacade.observe(lifecycleOwner, this::onPadFacadeChanged);
            uiChangeViewModel.inNightMode.observe(lifecycleOwner, this::onNightModeChanged);
        }
    }

    /**
     * 平板形态发生改变触发
     * @param isPadFacade 是否为平板形态
     */
    private void onPadFacadeChanged(Boolean isPadFacade) {
        // Does nothing until the layout has been bound.
        if (binding != null) {
            binding.setIsVisible(SafeUnbox.unbox(isPadFacade));
        }
    }

    /**
     * 夜间与白天模式改变触发
     * @param isNightMode 是否为夜间模式
     */
    private void onNightModeChanged(Boolean isNightMode) {
        if (binding != null) {
            binding.setInNightMode(SafeUnbox.unbox(isNightMode));
        }
    }
}

/*
 * Lazily inflates the pad landscape layout from a ViewStub when the UI switches to the pad facade,
 * and exposes the layout's binding root. setViewStub supplies the stub. setViewModel stores the
 * four view models and observes uiChangeViewModel.isPadFacade, calling inflateView each time the
 * flag is true. inflateView needs a stub and runs the subclass's inflateViewInner only while
 * binding is null.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

public abstract class BaseNavPadLayoutLandscapeViewStub<T extends ViewDataBinding> {
    private static final String TAG = "BaseNavPadLayoutLandscapeViewStub";

    @Nullable
    protected T binding;

    @Nullable
    protected ViewStub viewStub;

    @Nullable
    protected UiChangeViewModel uiChangeViewModel;

    @Nullable
    protected MainViewModel mainViewModel;

    @Nullable
    protected MainNavBarViewModel mainNavBarViewModel;

    @Nullable
    protected TabSwitcherViewModel tabSwitcherViewModel;

    @NonNull
    protected final LifecycleOwner lifecycleOwner;

    public BaseNavPadLayoutLandscapeViewStub(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * inflate ViewStub if it's not inflated
     */
    private void inflateViewStub() {
        // Pad mode is read only from uiChangeViewModel; without it no observer is registered, and
        // the layout inflates only through an explicit inflateView or getRootView call.
        if (uiChangeViewModel == null) {
            Logger.w(TAG, "uiChangeViewModel is null");
            return;
        }

        // The observer is bound to lifecycleOwner, so it fires only while that owner is active; a
        // false value leaves any layout that is already inflated in place.
        uiChangeViewModel.isPadFacade.observe(lifecycleOwner, o -> {
            if (!o) {
                Logger.i(TAG, "is not pad style, forward return");
                return;
            }
            inflateView();
        });
    }

    /**
     * 获取Pad横屏布局根视图
     */
    @Nullable
    public View getRootView() {
        // Forces inflation first, so the result is null only when no stub is set or
        // inflateViewInner did not assign binding.
        inflateView();
        return Optional.ofNullable(binding).map(T::getRoot).orElse(null);
    }

    /**
     * inflate view
     */
    public void inflateView() {
        if (viewStub == null) {
            Logger.w(TAG, "viewStub is null, can not inflate");
            return;
        }
        // binding doubles as the inflated flag; an implementation that leaves it null gets
        // inflateViewInner called again on every request.
        if (binding != null) {
            Logger.i(TAG, "binding has inflated");
            return;
        }
        Logger.i(TAG, "inflateViewInner");
        inflateViewInner();
    }

    protected abstract void inflateViewInner();

    /**
     * 设置ViewModel
     *
     * @param mainNavBarViewModel mainNavBarViewModel
     * @param mainViewModel       mainViewModel
     * @param uiChangeViewModel   uiChangeViewModel
     * @param tabSwitcherViewModel tabSwitcherViewModel
     */
    public void setViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel,
                             @Nullable MainViewModel mainViewModel,
                             @Nullable UiChangeViewModel uiChangeViewModel,
                             @Nullable TabSwitcherViewModel tabSwitcherViewModel) {
        this.mainNavBarViewModel = mainNavBarViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.tabSwitcherViewModel = tabSwitcherViewModel;
        // The models are stored before observing because inflateViewInner may run right away if
        // isPadFacade already holds true and the owner is active.
        inflateViewStub();
    }

    /**
     * 设置ViewStub
     *
     * @param viewStub viewStub
     */
    public void setViewStub(@Nullable ViewStub viewStub) {
        this.viewStub = viewStub;
    }

}

/*
 * Lazily inflates a ViewStub nav bar layout when the main view model reports Chrome style or a
 * shortcut entry, and exposes the layout's binding root. setViewStub supplies the stub.
 * setViewModel stores the view models and observes mainViewModel.shortcutEntry and
 * showChromeStyle, calling inflateView whenever either one turns true. inflateView needs a stub
 * and runs the subclass's inflateViewInner only while binding is null, so the stub should be set
 * before a true flag arrives.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

public abstract class BaseMainNavBarLayoutChromeViewStub<T extends ViewDataBinding> {
    private static final String TAG = "BaseMainNavBarLayoutChromeViewStub";

    @Nullable
    protected T binding;
    @Nullable
    protected ViewStub viewStub;
    @Nullable
    protected UiChangeViewModel uiChangeViewModel;
    @Nullable
    protected MainViewModel mainViewModel;
    @Nullable
    protected MainNavBarViewModel navBarViewModel;
    @NonNull
    protected LifecycleOwner lifecycleOwner;
    @Nullable
    protected LiveData<Boolean> iconWhiteStyleMode;

    public BaseMainNavBarLayoutChromeViewStub(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * inflate ViewStub if it's not inflated
     */
    private void inflateViewStub() {
        // Without the main view model no observer is registered, so the layout inflates only
        // through a direct inflateView or getRootView call.
        if (mainViewModel == null) {
            Logger.w(TAG, "mainViewModel is null");
            return;
        }

        // Both observers lead to the same guarded inflateView, so it does not matter which flag
        // turns true first; a false value only logs.
        mainViewModel.shortcutEntry.observe(lifecycleOwner, b -> {
            if (!b) {
                Logger.i(TAG, "is not shortcutEntry");
                return;
            }
            inflateView();
        });

        mainViewModel.showChromeStyle.observe(lifecycleOwner, o -> {
            if (!o) {
                Logger.i(TAG, "is not chrome style");
                return;
            }

            inflateView();
        });
    }

    /**
     * 获取布局根视图
     */
    @Nullable
    public View getRootView() {
        // Inflates on demand, then returns null when no stub is set or when inflateViewInner left
        // binding null.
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
        // binding doubles as the inflated flag, so inflateViewInner does not run a second time
        // once it has assigned binding.
        if (binding != null) {
            Logger.i(TAG, "view has inflated");
            return;
        }
        Logger.i(TAG, "inflateViewInner");
        inflateViewInner();
    }

    protected abstract void inflateViewInner();

    /**
     * 设置ViewModel
     *
     * @param mainViewModel      mainViewModel
     * @param navBarViewModel    navBarViewModel
     * @param uiChangeViewModel  uiChangeViewModel
     * @param iconWhiteStyleMode iconWhiteStyleMode
     */
    public void setViewModel(@Nullable MainViewModel mainViewModel,
                             @Nullable MainNavBarViewModel navBarViewModel,
                             @Nullable UiChangeViewModel uiChangeViewModel,
                             @Nullable LiveData<Boolean> iconWhiteStyleMode) {
        this.mainViewModel = mainViewModel;
        this.navBarViewModel = navBarViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.iconWhiteStyleMode = iconWhiteStyleMode;

        // Each call registers a fresh pair of observers on the view model passed in this time.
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

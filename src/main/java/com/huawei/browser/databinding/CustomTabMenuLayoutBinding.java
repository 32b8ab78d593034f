/*
 * Binds the custom tab menu layout resource to Java view references and to the view models and
 * flags that the layout reads. Callers get an instance from one of the static inflate or bind
 * factories, each of which ends in the ViewDataBinding helpers with
 * R.layout.custom_tab_menu_layout and casts the result to this type. The final view fields are set
 * once at construction. The bindable variables are changed only through the abstract setters,
 * which a concrete subclass implements, and the getters read those fields back unchanged.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.framework.utils.NotchManager;

public abstract class CustomTabMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View actionsMenuBackground;

    @NonNull
    public final FeedsHwRecyclerView addMenuList;

    @NonNull
    public final FeedsHwRecyclerView horizontalCustomMenuList;

    @NonNull
    public final LinearLayout horizontalMenuContainer;

    @NonNull
    public final BounceScrollView mainMenuScrollView;

    @NonNull
    public final ShareBrowserBinding mainMenuShare;

    @NonNull
    public final FeedsHwRecyclerView verticalCustomMenuList;

    /**
     * This is a boxed Boolean that is null until setIsLandscape runs, so unboxing the getter
     * result directly, as in an if test, throws NullPointerException before the flag is set. The
     * two Boolean flags below behave the same way.
     */
    @Bindable
    protected Boolean mIsLandscape;

    @Bindable
    protected Boolean mIsShowStatusBar;

    @Bindable
    protected Boolean mIsStripTab;

    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected CustomTabNavBarViewModel mNavBarViewModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CustomTabMenuViewModel mViewModel;

    @Bindable
    protected CustomTabWebPageViewModel mWebPageViewModel;

    /**
     * The component, root and local field count go to ViewDataBinding, which sizes its array of
     * field listeners from the count. The seven view references are then stored once in final
     * fields and cannot be reassigned.
     */
    protected CustomTabMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View actionsMenuBackground, FeedsHwRecyclerView addMenuList,
        FeedsHwRecyclerView horizontalCustomMenuList, LinearLayout horizontalMenuContainer,
        BounceScrollView mainMenuScrollView, ShareBrowserBinding mainMenuShare,
        FeedsHwRecyclerView verticalCustomMenuList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsMenuBackground = actionsMenuBackground;
        this.addMenuList = addMenuList;
        this.horizontalCustomMenuList = horizontalCustomMenuList;
        this.horizontalMenuContainer = horizontalMenuContainer;
        this.mainMenuScrollView = mainMenuScrollView;
        this.mainMenuShare = mainMenuShare;
        this.verticalCustomMenuList = verticalCustomMenuList;
    }

    /**
     * Passes DataBindingUtil's default component, so this matches calling the deprecated
     * two-argument bind with that component.
     */
    public static CustomTabMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated root is added to root. With false, root may be null and
     * only supplies layout parameters.
     */
    @NonNull
    public static CustomTabMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getIsLandscape() {
        return mIsLandscape;
    }

    @Nullable
    public Boolean getIsShowStatusBar() {
        return mIsShowStatusBar;
    }

    @Nullable
    public Boolean getIsStripTab() {
        return mIsStripTab;
    }

    @Nullable
    public CustomTabViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public CustomTabNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public CustomTabMenuViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public CustomTabWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    /**
     * These setters are abstract. The getters above read the protected fields, so they return null
     * unless the implementing subclass assigns them.
     */
    public abstract void setIsLandscape(@Nullable Boolean isLandscape);

    public abstract void setIsShowStatusBar(@Nullable Boolean isShowStatusBar);

    public abstract void setIsStripTab(@Nullable Boolean isStripTab);

    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    public abstract void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CustomTabMenuViewModel viewModel);

    public abstract void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel);

    /**
     * ViewDataBinding.bind looks up the binding for view using R.layout.custom_tab_menu_layout,
     * and the result is cast to this class.
     */
    @Deprecated
    public static CustomTabMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomTabMenuLayoutBinding)bind(component, view, R.layout.custom_tab_menu_layout);
    }

    @Deprecated
    @NonNull
    public static CustomTabMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CustomTabMenuLayoutBinding)inflateInternal(inflater, R.layout.custom_tab_menu_layout, root, attachToRoot, component);
    }

    /**
     * Delegates through the component overload, which inflates with a null parent and attachToRoot
     * false, so the returned root is detached.
     */
    @NonNull
    public static CustomTabMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Behaves the same as inflate(inflater, null, false, component).
        return (CustomTabMenuLayoutBinding)inflateInternal(inflater, R.layout.custom_tab_menu_layout, null, false, component);
    }
}

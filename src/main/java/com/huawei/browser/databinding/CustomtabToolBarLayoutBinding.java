/*
 * Binds the custom tab toolbar layout, exposing its views as final fields and taking seven
 * bindable values: four view models, two night and incognito flags and notch padding parameters.
 * The constructor receives each view reference and stores it once, so callers reach the views
 * without looking them up. The static inflate overloads build the toolbar from its layout
 * resource, and bind wraps a root view already inflated from it. Overloads without a component
 * argument fill in DataBindingUtil's default component and delegate. Values are supplied through
 * the abstract setters, and each getter returns its protected field as stored, null until set.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The public final view fields are fixed at construction and are never reassigned afterwards.
 */
public abstract class CustomtabToolBarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout securityButton;

    @NonNull
    public final ImageView showMenuButton;

    @NonNull
    public final ImageView showSearchButton;

    @NonNull
    public final HwTextView titleBar;

    @NonNull
    public final LinearLayout toolBarLayout;

    @NonNull
    public final LinearLayout urlBarLayout;

    @NonNull
    public final HwTextView urlText;

    /**
     * The bindable values below start as null and stay so until their setters store something.
     */
    @Bindable
    protected CustomTabViewModel mCustomTabViewModel;

    /**
     * Boxed Boolean, so the getter can return null; callers that unbox it must check for null
     * first, or unboxing throws a NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * Same nullability as the night mode flag: null, true and false are three distinct states
     * here.
     */
    @Bindable
    protected Boolean mIncognitoMode;

    /**
     * Nested NotchManager type, held like the other bindable values and returned by its getter
     * unchanged.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected CustomTabToolBarViewModel mToolBarViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CustomTabWebPageViewModel mWebPageViewModel;

    /**
     * After the super call, the eight view references are copied into the final fields in the
     * order the parameters list them; passing views in a different order would wire the wrong
     * ones.
     */
    protected CustomtabToolBarLayoutBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, ImageView closeButton, FrameLayout securityButton,
                                            ImageView showMenuButton, ImageView showSearchButton,
                                            HwTextView titleBar, LinearLayout toolBarLayout,
                                            LinearLayout urlBarLayout, HwTextView urlText) {
        // ViewDataBinding keeps the component and root view and sizes its listener array from the
        // local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.securityButton = securityButton;
        this.showMenuButton = showMenuButton;
        this.showSearchButton = showSearchButton;
        this.titleBar = titleBar;
        this.toolBarLayout = toolBarLayout;
        this.urlBarLayout = urlBarLayout;
        this.urlText = urlText;
    }

    public abstract void setCustomTabViewModel(@Nullable CustomTabViewModel customTabViewModel);

    @Nullable
    public CustomTabViewModel getCustomTabViewModel() {
        return mCustomTabViewModel;
    }

    /**
     * Takes the boxed Boolean as is, so null is an accepted value.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

    @Nullable
    public Boolean getIncognitoMode() {
        return mIncognitoMode;
    }

    /**
     * Accepts null, in which case the getter reports null as well.
     */
    public abstract void setNotchPaddingParams(
            @Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    public abstract void setToolBarViewModel(
            @Nullable CustomTabToolBarViewModel toolBarViewModel);

    @Nullable
    public CustomTabToolBarViewModel getToolBarViewModel() {
        return mToolBarViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setWebPageViewModel(
            @Nullable CustomTabWebPageViewModel webPageViewModel);

    @Nullable
    public CustomTabWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    /**
     * Forwards with the default binding component, null unless one was registered through
     * DataBindingUtil.
     */
    @NonNull
    public static CustomtabToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view inflated from the toolbar layout and binds it with the default
     * component.
     */
    public static CustomtabToolBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomtabToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the toolbar is added to root; when false, root only supplies
        // its layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.customtab_tool_bar_layout, root,
                attachToRoot, component);
    }

    @NonNull
    public static CustomtabToolBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomtabToolBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the toolbar root detached, so the caller must
        // add it to a container.
        return ViewDataBinding
                .<CustomtabToolBarLayoutBinding>inflateInternal(inflater,
                        R.layout.customtab_tool_bar_layout, null, false, component);
    }

    @Deprecated
    public static CustomtabToolBarLayoutBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The layout id lets data binding select the binding class mapped to the toolbar layout.
        return bind(component, view, R.layout.customtab_tool_bar_layout);
    }
}

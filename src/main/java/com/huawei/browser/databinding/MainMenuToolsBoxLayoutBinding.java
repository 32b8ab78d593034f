/*
 * Gives typed access to the views of the main_menu_tools_box_layout resource and to the values
 * bound into it, using Android data binding. Callers get an instance from one of the static
 * inflate or bind methods, and every one of them ends in a ViewDataBinding call keyed to that
 * single layout id. Callers then push state in through the abstract setters, which a concrete
 * subclass implements. The getters only read back the protected fields. The view fields are set
 * once in the constructor and never reassigned.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BoundedLinearLayout;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

/**
 * Abstract, so what each setter does with its value lives in a subclass, while code holding this
 * type can still reach every view and bound value.
 */
public abstract class MainMenuToolsBoxLayoutBinding extends ViewDataBinding {
    /**
     * Seven text entries (changeUa, copyLink, findInPage, noImage, print, saveOfflinePage,
     * translatePage) are typed as LimitSizeHwTextView, so callers can use that widget's own
     * methods without casting.
     */
    @NonNull
    public final LimitSizeHwTextView changeUa;

    @NonNull
    public final LimitSizeHwTextView copyLink;

    @NonNull
    public final LimitSizeHwTextView findInPage;

    @NonNull
    public final LimitSizeHwTextView noImage;

    @NonNull
    public final LimitSizeHwTextView print;

    @NonNull
    public final LimitSizeHwTextView saveOfflinePage;

    @NonNull
    public final RelativeLayout toolsBox;

    @NonNull
    public final BoundedLinearLayout toolsBoxContainer;

    @NonNull
    public final LimitSizeHwTextView translatePage;

    /**
     * A boxed Boolean rather than a boolean, so the flag has a third state, null, which the getter
     * returns until something assigns the field.
     */
    @Bindable
    protected Boolean mIsLandscape;

    @Bindable
    protected Boolean mIsStripTab;

    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * A nullable Float, so a caller that unboxes getMarginBottom() into a float gets a
     * NullPointerException while the field is still null.
     */
    @Bindable
    protected Float mMarginBottom;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected Boolean mShowToolBox;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainMenuViewModel mViewModel;

    /**
     * The caller passes in views already found under the root, and this constructor only stores
     * them. The binding component, root and local field count go to ViewDataBinding unchanged.
     */
    protected MainMenuToolsBoxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LimitSizeHwTextView changeUa, LimitSizeHwTextView copyLink, LimitSizeHwTextView findInPage,
            LimitSizeHwTextView noImage, LimitSizeHwTextView print, LimitSizeHwTextView saveOfflinePage,
            RelativeLayout toolsBox, BoundedLinearLayout toolsBoxContainer, LimitSizeHwTextView translatePage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeUa = changeUa;
        this.copyLink = copyLink;
        this.findInPage = findInPage;
        this.noImage = noImage;
        this.print = print;
        this.saveOfflinePage = saveOfflinePage;
        this.toolsBox = toolsBox;
        this.toolsBoxContainer = toolsBoxContainer;
        this.translatePage = translatePage;
    }

    /**
     * Fills in the library default component from DataBindingUtil and delegates to the
     * four-argument overload, so root and attachToRoot are honoured.
     */
    @NonNull
    public static MainMenuToolsBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: it goes through the component overload, which passes a null root
     * and attachToRoot false, so the root view comes back detached and the caller must add it to a
     * hierarchy.
     */
    @NonNull
    public static MainMenuToolsBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainMenuToolsBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainMenuToolsBoxLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.main_menu_tools_box_layout, null, false, component);
    }

    /**
     * Wraps a view that already exists instead of inflating one; the cast expects the binding the
     * library returns for this layout id to be of this type.
     */
    @Deprecated
    public static MainMenuToolsBoxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainMenuToolsBoxLayoutBinding) ViewDataBinding
                .bind(component, view, R.layout.main_menu_tools_box_layout);
    }

    /**
     * Every inflate path that takes a parent ends here; with attachToRoot true the inflated tree
     * is added to root, and with false root only supplies the layout parameters.
     */
    @Deprecated
    @NonNull
    public static MainMenuToolsBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (MainMenuToolsBoxLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.main_menu_tools_box_layout, root, attachToRoot, component);
    }

    /**
     * The same as the two-argument bind, but with the default component.
     */
    public static MainMenuToolsBoxLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These getters do no work: each one returns its field as it stands, which is null for every
     * bound value until something assigns it.
     */
    @Nullable
    public Boolean getIsLandscape() {
        return mIsLandscape;
    }

    @Nullable
    public Boolean getIsStripTab() {
        return mIsStripTab;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public Float getMarginBottom() {
        return mMarginBottom;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public Boolean getShowToolBox() {
        return mShowToolBox;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public MainMenuViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setIsLandscape(@Nullable Boolean isLandscape);

    public abstract void setIsStripTab(@Nullable Boolean isStripTab);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setMarginBottom(@Nullable Float marginBottom);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setShowToolBox(@Nullable Boolean showToolBox);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainMenuViewModel viewModel);
}

/*
 * Gives typed access to the views of the main_menu_tools_box_pc_layout resource and to the state
 * bound into it. Instances come from the static inflate and bind methods, and every one of them
 * reaches ViewDataBinding with that layout id, using the default binding component unless the
 * caller passes one. State goes in through six abstract setters that a subclass implements, and
 * plain getters over the protected fields read it back. Unlike MainMenuToolsBoxLayoutBinding, its
 * text entries are plain HwTextView, and it has no marginBottom or showToolBox value.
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
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MainMenuToolsBoxPcLayoutBinding extends ViewDataBinding {
    /**
     * Four text entries (changeUa, noImage, printPc, translatePc) are typed as HwTextView.
     */
    @NonNull
    public final HwTextView changeUa;

    @NonNull
    public final HwTextView noImage;

    @NonNull
    public final HwTextView printPc;

    @NonNull
    public final RelativeLayout toolsBox;

    @NonNull
    public final BoundedLinearLayout toolsBoxContainer;

    @NonNull
    public final HwTextView translatePc;

    /**
     * A nullable Boolean: it stays null until assigned, so callers must handle null before
     * unboxing.
     */
    @Bindable
    protected Boolean mIsLandscape;

    @Bindable
    protected Boolean mIsStripTab;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainMenuViewModel mViewModel;

    /**
     * Only stores the views it is given, after passing the component, root and local field count
     * up to ViewDataBinding unchanged.
     */
    protected MainMenuToolsBoxPcLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView changeUa, HwTextView noImage, HwTextView printPc, RelativeLayout toolsBox,
            BoundedLinearLayout toolsBoxContainer, HwTextView translatePc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeUa = changeUa;
        this.noImage = noImage;
        this.printPc = printPc;
        this.toolsBox = toolsBox;
        this.toolsBoxContainer = toolsBoxContainer;
        this.translatePc = translatePc;
    }

    /**
     * Supplies the default component and delegates to the four-argument inflate, which keeps root
     * and attachToRoot.
     */
    @NonNull
    public static MainMenuToolsBoxPcLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes through the component overload with a null root and attachToRoot false, so the
     * returned root view has no parent.
     */
    @NonNull
    public static MainMenuToolsBoxPcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainMenuToolsBoxPcLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainMenuToolsBoxPcLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.main_menu_tools_box_pc_layout, null, false, component);
    }

    /**
     * Binds a view that already exists instead of inflating; the cast expects the library to
     * return this type for main_menu_tools_box_pc_layout.
     */
    @Deprecated
    public static MainMenuToolsBoxPcLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainMenuToolsBoxPcLayoutBinding) ViewDataBinding
                .bind(component, view, R.layout.main_menu_tools_box_pc_layout);
    }

    /**
     * Every inflate overload that takes a parent ends here, so any change to the layout id must
     * stay in step with the two-argument overload above.
     */
    @Deprecated
    @NonNull
    public static MainMenuToolsBoxPcLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (MainMenuToolsBoxPcLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.main_menu_tools_box_pc_layout, root, attachToRoot, component);
    }

    /**
     * Default-component form of the two-argument bind.
     */
    public static MainMenuToolsBoxPcLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each getter returns its field with no computation, which is null until assigned.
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
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public MainMenuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by a subclass; the getters show a value only once it is stored in the matching
     * field above.
     */
    public abstract void setIsLandscape(@Nullable Boolean isLandscape);

    public abstract void setIsStripTab(@Nullable Boolean isStripTab);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainMenuViewModel viewModel);
}

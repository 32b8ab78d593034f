/*
 * Ties the local-app suggestion row layout to its data: one LinearLayout reference plus six
 * bindable inputs for night mode, visibility, the item type view, the local-app list and two view
 * models. Callers get an instance through bind, for views already inflated, or through inflate,
 * and every overload ends in one of two base-class calls keyed by this layout's id, the shorter
 * ones first filling in the default binding component. Values arrive only through the abstract
 * setters, so the concrete subclass decides how each reaches the views, while the getters read
 * back the protected fields.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.LocalAppSuggestionList;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class OmniboxResultsSuggestionLocalAppLayoutBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and final, so it stays the same view for the binding's
     * whole life; marked non-null, so callers may use it without a check.
     */
    @NonNull
    public final LinearLayout itemLocalApp;

    /**
     * Both flags are ObservableBoolean holders rather than plain booleans, so the binding can
     * follow later changes to the held value, while replacing the holder itself needs the setter.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected ObservableBoolean mIsVisible;

    @Bindable
    protected DirectSearchBaseView mItemType;

    @Bindable
    protected LocalAppSuggestionList mLocalAppSearchSuggestionList;

    @Bindable
    protected OmniboxViewModel mOmniboxViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    protected OmniboxResultsSuggestionLocalAppLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout itemLocalApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLocalApp = itemLocalApp;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was registered, and
     * defers to the two-argument bind.
     */
    public static OmniboxResultsSuggestionLocalAppLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate 布局视图控件
     *
     * @param inflater 布局加载
     * @param root 根视图
     * @param attachToRoot 是否附加到根视图
     * @return 布局视图控件
     */
    @NonNull
    public static OmniboxResultsSuggestionLocalAppLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new views are added to root, so root must then be non-null;
        // with false, root only supplies layout parameters for the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public ObservableBoolean getIsVisible() {
        return mIsVisible;
    }

    @Nullable
    public DirectSearchBaseView getItemType() {
        return mItemType;
    }

    @Nullable
    public LocalAppSuggestionList getLocalAppSearchSuggestionList() {
        return mLocalAppSearchSuggestionList;
    }

    @Nullable
    public OmniboxViewModel getOmniboxViewModel() {
        return mOmniboxViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Each setter is abstract, so storing the value and pushing it to the views are both left to
     * the concrete binding; the getters above see only what that code writes into the fields.
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setIsVisible(@Nullable ObservableBoolean isVisible);

    public abstract void setItemType(@Nullable DirectSearchBaseView itemType);

    public abstract void setLocalAppSearchSuggestionList(
        @Nullable LocalAppSuggestionList localAppSearchSuggestionList);

    public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * bind 布局视图控件
     *
     * @param view an {@link View}
     * @param component a binding component
     * @return 布局视图控件
     */
    @Deprecated
    public static OmniboxResultsSuggestionLocalAppLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the library returning a binding of this type for this layout id; the
        // view passed in is expected to be the root of that layout.
        return (OmniboxResultsSuggestionLocalAppLayoutBinding) bind(component, view,
            R.layout.omnibox_results_suggestion_local_app_layout);
    }

    /**
     * inflate 布局视图控件
     *
     * @param inflater a {@link LayoutInflater}
     * @param root root {@link ViewGroup}
     * @param attachToRoot a {@code boolean}
     * @param component a binding component
     * @return a {@link OmniboxResultsSuggestionLocalAppLayoutBinding}
     */
    @Deprecated
    @NonNull
    public static OmniboxResultsSuggestionLocalAppLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return inflateInternal(inflater, R.layout.omnibox_results_suggestion_local_app_layout, root,
            attachToRoot, component);
    }

    /**
     * inflate 布局视图控件
     *
     * @param inflater a {@link LayoutInflater}
     * @return 布局视图控件
     */
    @NonNull
    public static OmniboxResultsSuggestionLocalAppLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so layout attributes on the layout's root
        // element are not applied and the caller sets parameters when adding the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate 布局视图控件
     * @param inflater a {@link LayoutInflater}
     * @param component a binding component
     * @return 布局视图控件
     */
    @Deprecated
    @NonNull
    public static OmniboxResultsSuggestionLocalAppLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.omnibox_results_suggestion_local_app_layout, null,
            false, component);
    }
}

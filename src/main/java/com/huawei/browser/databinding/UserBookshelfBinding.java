/*
 * Declares the abstract binding for the user_bookshelf layout with three @Bindable variables:
 * NotchPaddingParams from NotchManager, a UiChangeViewModel and a UserBookshelfViewModel, and no
 * exposed view fields. Each static bind or inflate overload reaches ViewDataBinding.bind or
 * inflateInternal with R.layout.user_bookshelf and casts the result to this type. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). Getters return the protected
 * fields, and the abstract setters belong to a subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams;

public abstract class UserBookshelfBinding extends ViewDataBinding {

    /**
     * Nested type NotchManager.NotchPaddingParams; like the other variables it is nullable and
     * never written in this class.
     */
    @Bindable
    protected NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected UserBookshelfViewModel mUserBookshelfViewModel;

    /**
     * No views are passed, only the component, root and local field count for ViewDataBinding.
     */
    protected UserBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static UserBookshelfBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserBookshelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public UserBookshelfViewModel getUserBookshelfViewModel() {
        return mUserBookshelfViewModel;
    }

    @Deprecated
    public static UserBookshelfBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for
        // R.layout.user_bookshelf.
        return (UserBookshelfBinding) bind(component, view, R.layout.user_bookshelf);
    }

    @Deprecated
    @NonNull
    public static UserBookshelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The caller decides through attachToRoot whether the inflated view joins root.
        return (UserBookshelfBinding) inflateInternal(inflater, R.layout.user_bookshelf, root, attachToRoot, component);
    }

    @NonNull
    public static UserBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given; the caller attaches the view later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserBookshelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and false: the view is returned unattached.
        return (UserBookshelfBinding) inflateInternal(inflater, R.layout.user_bookshelf, null, false, component);
    }

    /**
     * The three setters have no body here; a concrete subclass must supply them.
     */
    public abstract void setNotchPaddingParams(@Nullable NotchPaddingParams notchPaddingParams);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setUserBookshelfViewModel(
            @Nullable UserBookshelfViewModel userBookshelfViewModel);
}

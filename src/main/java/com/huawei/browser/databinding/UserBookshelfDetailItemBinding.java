/*
 * Declares the abstract binding for the user_bookshelf_detail_item layout, with four @Bindable
 * variables: a nullable Boolean, isShown, a UiChangeViewModel, a NovelBookshelfModel and a
 * UserBookshelfViewModel. It exposes no view fields. Every static bind or inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.user_bookshelf_detail_item and casts the
 * result, and the forms without a component use DataBindingUtil.getDefaultComponent(). Getters
 * return the protected fields, and a subclass supplies the abstract setters.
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
import com.huawei.browser.model.NovelBookshelfModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;

public abstract class UserBookshelfDetailItemBinding extends ViewDataBinding {

    /**
     * Boxed Boolean: besides true and false it can be null, so callers of getIsShown must not
     * unbox it blindly.
     */
    @Bindable
    protected Boolean mIsShown;

    /**
     * Like mIsShown, these fields are written only by subclass setter code.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected NovelBookshelfModel mUserBookshelfModel;

    @Bindable
    protected UserBookshelfViewModel mUserBookshelfViewModel;

    /**
     * Passes only the component, root view and local field count to ViewDataBinding.
     */
    protected UserBookshelfDetailItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static UserBookshelfDetailItemBinding bind(@NonNull View view) {
        // Adds the default component and forwards to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserBookshelfDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getIsShown() {
        // May return null, which is distinct from false.
        return mIsShown;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public NovelBookshelfModel getUserBookshelfModel() {
        return mUserBookshelfModel;
    }

    @Nullable
    public UserBookshelfViewModel getUserBookshelfViewModel() {
        return mUserBookshelfViewModel;
    }

    @Deprecated
    public static UserBookshelfDetailItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind finds for this layout id over the given
        // view.
        return (UserBookshelfDetailItemBinding) bind(component, view, R.layout.user_bookshelf_detail_item);
    }

    @Deprecated
    @NonNull
    public static UserBookshelfDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated item view is also added to root.
        return (UserBookshelfDetailItemBinding) inflateInternal(inflater, R.layout.user_bookshelf_detail_item, root, attachToRoot, component);
    }

    @NonNull
    public static UserBookshelfDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserBookshelfDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and false, so the returned view stays detached until the caller adds
        // it.
        return (UserBookshelfDetailItemBinding) inflateInternal(inflater, R.layout.user_bookshelf_detail_item, null, false, component);
    }

    /**
     * Abstract; the base class only declares the field and its getter.
     */
    public abstract void setIsShown(@Nullable Boolean isShown);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Takes the same NovelBookshelfModel type as the brief item binding's model setter.
     */
    public abstract void setUserBookshelfModel(@Nullable NovelBookshelfModel userBookshelfModel);

    public abstract void setUserBookshelfViewModel(
            @Nullable UserBookshelfViewModel userBookshelfViewModel);
}

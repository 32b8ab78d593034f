/*
 * Declares the abstract binding for the user_bookshelf_add_item layout, which exposes no views as
 * fields and holds three @Bindable variables: a UiChangeViewModel, an EmptyFeedsBookshelfModel and
 * a UserBookshelfViewModel. Its views can be reached through the inherited getRoot(). The static
 * bind and inflate overloads all end in ViewDataBinding.bind or inflateInternal with
 * R.layout.user_bookshelf_add_item, the shorter ones supplying
 * DataBindingUtil.getDefaultComponent(). Setters are left abstract for a subclass.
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
import com.huawei.browser.model.EmptyFeedsBookshelfModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;

public abstract class UserBookshelfAddItemBinding extends ViewDataBinding {

    /**
     * Variables start unassigned here and are stored only through subclass setter code, so each
     * getter can return null.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Typed as EmptyFeedsBookshelfModel, though the variable and its accessors use the name
     * UserBookshelfAddModel.
     */
    @Bindable
    protected EmptyFeedsBookshelfModel mUserBookshelfAddModel;

    @Bindable
    protected UserBookshelfViewModel mUserBookshelfViewModel;

    /**
     * Takes no view arguments because the layout exposes no views as fields.
     */
    protected UserBookshelfAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static UserBookshelfAddItemBinding bind(@NonNull View view) {
        // Uses the default component; see the deprecated two-argument form for the actual lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserBookshelfAddItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public EmptyFeedsBookshelfModel getUserBookshelfAddModel() {
        return mUserBookshelfAddModel;
    }

    @Nullable
    public UserBookshelfViewModel getUserBookshelfViewModel() {
        return mUserBookshelfViewModel;
    }

    @Deprecated
    public static UserBookshelfAddItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id over an already inflated view and casts it.
        return (UserBookshelfAddItemBinding) bind(component, view, R.layout.user_bookshelf_add_item);
    }

    @Deprecated
    @NonNull
    public static UserBookshelfAddItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through; with attachToRoot true the new view is also added
        // to root.
        return (UserBookshelfAddItemBinding) inflateInternal(inflater, R.layout.user_bookshelf_add_item, root, attachToRoot, component);
    }

    @NonNull
    public static UserBookshelfAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortest form: no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserBookshelfAddItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the returned root view is left detached.
        return (UserBookshelfAddItemBinding) inflateInternal(inflater, R.layout.user_bookshelf_add_item, null, false, component);
    }

    /**
     * Abstract; each concrete subclass must implement all three setters.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setUserBookshelfAddModel(
            @Nullable EmptyFeedsBookshelfModel userBookshelfAddModel);

    public abstract void setUserBookshelfViewModel(
            @Nullable UserBookshelfViewModel userBookshelfViewModel);
}

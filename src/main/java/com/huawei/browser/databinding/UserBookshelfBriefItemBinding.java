/*
 * Declares the abstract binding for the user_bookshelf_brief_item layout, which holds three
 * @Bindable variables, a UiChangeViewModel, a NovelBookshelfModel and a UserBookshelfViewModel,
 * and exposes no view fields. The static bind and inflate overloads all reach ViewDataBinding.bind
 * or inflateInternal with R.layout.user_bookshelf_brief_item, and the forms without a component
 * fill in DataBindingUtil.getDefaultComponent(). The getters read the protected fields, and a
 * subclass implements the setters.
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

public abstract class UserBookshelfBriefItemBinding extends ViewDataBinding {

    /**
     * Nullable and unset by this class; the getters can therefore return null.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Typed as NovelBookshelfModel while named UserBookshelfModel in its accessors.
     */
    @Bindable
    protected NovelBookshelfModel mUserBookshelfModel;

    @Bindable
    protected UserBookshelfViewModel mUserBookshelfViewModel;

    /**
     * Only base-class state is passed; the layout contributes no view fields.
     */
    protected UserBookshelfBriefItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static UserBookshelfBriefItemBinding bind(@NonNull View view) {
        // Fills in the default component and forwards.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserBookshelfBriefItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
    public static UserBookshelfBriefItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Reuses an existing view tree for this layout id and casts the returned binding.
        return (UserBookshelfBriefItemBinding) bind(component, view, R.layout.user_bookshelf_brief_item);
    }

    @Deprecated
    @NonNull
    public static UserBookshelfBriefItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to inflateInternal unchanged.
        return (UserBookshelfBriefItemBinding) inflateInternal(inflater, R.layout.user_bookshelf_brief_item, root, attachToRoot, component);
    }

    @NonNull
    public static UserBookshelfBriefItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserBookshelfBriefItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root the inflated view has no parent when returned.
        return (UserBookshelfBriefItemBinding) inflateInternal(inflater, R.layout.user_bookshelf_brief_item, null, false, component);
    }

    /**
     * Abstract setters; storing a value and any follow-up work live in the subclass.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setUserBookshelfModel(@Nullable NovelBookshelfModel userBookshelfModel);

    public abstract void setUserBookshelfViewModel(
            @Nullable UserBookshelfViewModel userBookshelfViewModel);
}

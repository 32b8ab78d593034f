/*
 * Holds the views of the page_bottom_hostlist_item layout (a container, a tag image and a title)
 * along with four bindable variables: one data item and three view models. The static inflate and
 * bind methods are the entry points. They build or attach the layout through ViewDataBinding and
 * cast the result to this type. The overloads without a component only fill in DataBindingUtil's
 * default component and delegate. Variables reach the layout through the abstract setters, which a
 * subclass implements, and the getters read the protected fields back unchanged.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.bottomhotlist.PageBottomHotListItem;
import com.huawei.browser.bottomhotlist.PageBottomHotListItemView;
import com.huawei.browser.bottomhotlist.PageBottomHotListViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PageBottomHostlistItemBinding extends ViewDataBinding {
    @NonNull
    public final PageBottomHotListItemView hotListItemContainer;

    @NonNull
    public final ImageView hotTag;

    @NonNull
    public final HwTextView hotTitle;

    /**
     * Stays null until a subclass setter assigns it, and getDataItem then returns null too, so
     * readers must handle the empty case.
     */
    @Bindable
    protected PageBottomHotListItem mDataItem;

    @Bindable
    protected PageBottomHotListViewModel mBottomHotListViewModel;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Each view reference is fixed here once and is final, so callers may keep it for the
     * binding's lifetime. _localFieldCount is handed to ViewDataBinding, which sizes its per-field
     * observer slots from it.
     */
    protected PageBottomHostlistItemBinding(Object _bindingComponent, View _root, int _localFieldCount, PageBottomHotListItemView hotListItemContainer,
            ImageView hotTag, HwTextView hotTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotListItemContainer = hotListItemContainer;
        this.hotTag = hotTag;
        this.hotTitle = hotTitle;
    }

    public abstract void setDataItem(@Nullable PageBottomHotListItem dataItem);

    public abstract void setBottomHotListViewModel(@Nullable PageBottomHotListViewModel bottomHotListViewModel);

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public PageBottomHotListItem getDataItem() {
        return mDataItem;
    }

    @Nullable
    public PageBottomHotListViewModel getBottomHotListViewModel() {
        return mBottomHotListViewModel;
    }

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static PageBottomHostlistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root.
        // Otherwise a given root only lends its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageBottomHostlistItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null root and attachToRoot false, so the caller must add
        // getRoot() to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a layout that is already inflated. The view has to be the root of a
     * page_bottom_hostlist_item layout.
     */
    public static PageBottomHostlistItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageBottomHostlistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a general ViewDataBinding. The cast holds only if this layout id
        // maps to this binding type, and otherwise throws ClassCastException.
        return (PageBottomHostlistItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_bottom_hostlist_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PageBottomHostlistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PageBottomHostlistItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_bottom_hostlist_item,
                null, false, component);
    }

    @Deprecated
    public static PageBottomHostlistItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PageBottomHostlistItemBinding) ViewDataBinding.bind(component, view, R.layout.page_bottom_hostlist_item);
    }
}

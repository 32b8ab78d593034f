/*
 * Binds one bookmark row of the more_sites_all_bookmark_item layout. Its seven view references are
 * fixed once, in the constructor. Three bindable inputs go in through abstract setters and come
 * back through getters: a night-mode flag, a bookmark record paired with its item state, and the
 * more-sites view model. Instances come from the inflate or bind factories, which use the default
 * binding component unless a component is passed explicitly.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public abstract class MoreSitesAllBookmarkItemBinding extends ViewDataBinding {
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState> mMoreSitesBookmarkPair;

    @Bindable
    protected MoreSitesViewModel mMoreSitesBookmarkViewModel;

    @NonNull
    public final View bookmarkListDivider;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final LinearLayout iconImgLin;

    @NonNull
    public final ImageView ivSectionDivideArrow;

    @NonNull
    public final HwButton pinToTopBtn;

    @NonNull
    public final LinearLayout rightRootView;

    @NonNull
    public final LinearLayout title;

    protected MoreSitesAllBookmarkItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View bookmarkListDivider, ImageView iconImg,
            LinearLayout iconImgLin, ImageView ivSectionDivideArrow, HwButton pinToTopBtn,
            LinearLayout rightRootView, LinearLayout title) {
        // The superclass must receive the component, the root view and the number of observable
        // fields it tracks before the view fields below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkListDivider = bookmarkListDivider;
        this.iconImg = iconImg;
        this.iconImgLin = iconImgLin;
        this.ivSectionDivideArrow = ivSectionDivideArrow;
        this.pinToTopBtn = pinToTopBtn;
        this.rightRootView = rightRootView;
        this.title = title;
    }

    /**
     * The setters are abstract, so the concrete binding for the inflated layout supplies their
     * bodies.
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setMoreSitesBookmarkPair(
            @Nullable Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>
                    moreSitesBookmarkPair);

    public abstract void setMoreSitesBookmarkViewModel(
            @Nullable MoreSitesViewModel moreSitesBookmarkViewModel);

    /**
     * Returns null until a night-mode value has been assigned.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>
            getMoreSitesBookmarkPair() {
        return mMoreSitesBookmarkPair;
    }

    @Nullable
    public MoreSitesViewModel getMoreSitesBookmarkViewModel() {
        return mMoreSitesBookmarkViewModel;
    }

    @NonNull
    public static MoreSitesAllBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is used only for layout params unless attachToRoot is true. For example,
        // inflate(inflater, list, false) sizes the row from list but leaves adding it to the
        // caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesAllBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null root and false: the row gets no layout params from a parent and
        // is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MoreSitesAllBookmarkItemBinding bind(@NonNull View view) {
        // The view must be the root of an inflated more_sites_all_bookmark_item layout for the
        // cast in the overload below to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreSitesAllBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This is the overload every inflate path ends in. The layout id is fixed here, so callers
        // cannot inflate another layout into this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.more_sites_all_bookmark_item, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAllBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MoreSitesAllBookmarkItemBinding>inflateInternal(
                inflater, R.layout.more_sites_all_bookmark_item, null, false, component);
    }

    @Deprecated
    public static MoreSitesAllBookmarkItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the library's generic result. If the view already carries a binding of
        // another class, this raises ClassCastException.
        return (MoreSitesAllBookmarkItemBinding)bind(component, view,
                R.layout.more_sites_all_bookmark_item);
    }
}

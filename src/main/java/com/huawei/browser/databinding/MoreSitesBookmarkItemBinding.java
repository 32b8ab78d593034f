/*
 * Binds one bookmark row of the more_sites_bookmark_item layout. It has the same seven view fields
 * and the same three bindable inputs as MoreSitesAllBookmarkItemBinding, but inflates and binds
 * its own layout id. The night-mode flag, the record and state pair, and the view model enter
 * through abstract setters and are read back through getters. Every factory ends in the data
 * binding library, using the default component unless one is supplied.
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

public abstract class MoreSitesBookmarkItemBinding extends ViewDataBinding {
    /**
     * Because the flag is observable, the binding can react to its value changing without
     * setInNightMode being called again.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * Holds the record in first and its BookmarkItemState in second, so one setter call swaps both
     * together.
     */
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

    protected MoreSitesBookmarkItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View bookmarkListDivider, ImageView iconImg,
            LinearLayout iconImgLin, ImageView ivSectionDivideArrow, HwButton pinToTopBtn,
            LinearLayout rightRootView, LinearLayout title) {
        // The superclass is given the component, the root and the tracked observable field count
        // before any view field is assigned.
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
     * These setters are abstract; the concrete binding for the inflated layout provides their
     * bodies.
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setMoreSitesBookmarkPair(
            @Nullable Pair<BookmarkNewItemRecord, MoreSitesViewModel.BookmarkItemState>
                    moreSitesBookmarkPair);

    public abstract void setMoreSitesBookmarkViewModel(
            @Nullable MoreSitesViewModel moreSitesBookmarkViewModel);

    /**
     * Returns null until a flag has been assigned.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Returns null until a pair has been assigned. A non-null pair may still hold null elements,
     * since Pair does not forbid them.
     */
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
    public static MoreSitesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, or attachToRoot false, the new row is returned unattached. A non-null
        // root still supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null root and attachToRoot false, so the row gets no parent layout params and
        // must be added by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MoreSitesBookmarkItemBinding bind(@NonNull View view) {
        // Expects the root view of an inflated more_sites_bookmark_item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreSitesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches this call. It fixes the layout id, so only
        // more_sites_bookmark_item becomes this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.more_sites_bookmark_item, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MoreSitesBookmarkItemBinding>inflateInternal(
                inflater, R.layout.more_sites_bookmark_item, null, false, component);
    }

    @Deprecated
    public static MoreSitesBookmarkItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the generic result. A view bound to a different binding class fails
        // here with ClassCastException.
        return (MoreSitesBookmarkItemBinding)bind(component, view,
                R.layout.more_sites_bookmark_item);
    }
}

/*
 * Binds one bookmark row from bookmark_columns_item: an HwColumnFrameLayout background, an icon,
 * an ellipsizing title, domain text, a divider and a section arrow. Four variables drive the row:
 * accessibility and UI-change view models, the row's BaseBookmarkModel, and a
 * BookmarkColumnsViewModel stored under the name bookmarkViewModel. Setters are abstract and left
 * to a concrete subclass, and the getters return fields that are null until set. Instances come
 * from the static inflate and bind methods, whose short forms add DataBindingUtil's default
 * component.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.viewmodel.BookmarkColumnsViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BookmarkColumnsItemBinding extends ViewDataBinding {
    /**
     * Eight view fields, all final and fixed at construction, so the row's view references never
     * change after inflation.
     */
    @NonNull
    public final View bookmarkDivider;

    @NonNull
    public final ImageView bookmarkImage;

    @NonNull
    public final HwTextView domain;

    @NonNull
    public final HwColumnFrameLayout itemBg;

    @NonNull
    public final ImageView ivSectionDivideArrow;

    @NonNull
    public final LinearLayout rightRootView;

    @NonNull
    public final EllipsizeTextView title;

    @NonNull
    public final LinearLayout titleView;

    /**
     * Variables have no initializer; each stays null until its setter stores a value.
     */
    @Bindable
    protected AccessibilityViewModel mAccessibilityViewModel;

    @Bindable
    protected BaseBookmarkModel mBaseBookmarkModel;

    /**
     * The field and its accessors are named bookmarkViewModel, but the type is
     * BookmarkColumnsViewModel, so callers must pass the columns variant, not a BookmarkViewModel.
     */
    @Bindable
    protected BookmarkColumnsViewModel mBookmarkViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The eight views follow the component and local field count in the same order as the fields.
     */
    protected BookmarkColumnsItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View bookmarkDivider, ImageView bookmarkImage,
            HwTextView domain, HwColumnFrameLayout itemBg, ImageView ivSectionDivideArrow,
            LinearLayout rightRootView, EllipsizeTextView title, LinearLayout titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkDivider = bookmarkDivider;
        this.bookmarkImage = bookmarkImage;
        this.domain = domain;
        this.itemBg = itemBg;
        this.ivSectionDivideArrow = ivSectionDivideArrow;
        this.rightRootView = rightRootView;
        this.title = title;
        this.titleView = titleView;
    }

    public abstract void setAccessibilityViewModel(
            @Nullable AccessibilityViewModel accessibilityViewModel);

    @Nullable
    public AccessibilityViewModel getAccessibilityViewModel() {
        return mAccessibilityViewModel;
    }

    /**
     * Replaces the bookmark model the row displays; a null argument is accepted.
     */
    public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

    @Nullable
    public BaseBookmarkModel getBaseBookmarkModel() {
        return mBaseBookmarkModel;
    }

    /**
     * Takes a BookmarkColumnsViewModel despite the bookmarkViewModel name; the concrete subclass
     * decides how it reaches the views.
     */
    public abstract void setBookmarkViewModel(@Nullable BookmarkColumnsViewModel bookmarkViewModel);

    @Nullable
    public BookmarkColumnsViewModel getBookmarkViewModel() {
        return mBookmarkViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * As in LayoutInflater, attachToRoot true adds the new tree to root, while false uses root
     * only for layout parameters.
     */
    @NonNull
    public static BookmarkColumnsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookmarkColumnsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree inflated earlier from bookmark_columns_item rather than inflating again.
     */
    public static BookmarkColumnsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookmarkColumnsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BookmarkColumnsItemBinding>inflateInternal(inflater,
                R.layout.bookmark_columns_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookmarkColumnsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BookmarkColumnsItemBinding>inflateInternal(inflater,
                R.layout.bookmark_columns_item, null, false, component);
    }

    @Deprecated
    public static BookmarkColumnsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding returned by the base bind to this row binding type.
        return (BookmarkColumnsItemBinding) bind(component, view, R.layout.bookmark_columns_item);
    }
}

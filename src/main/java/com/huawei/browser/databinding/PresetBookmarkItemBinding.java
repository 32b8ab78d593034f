/*
 * Ties the preset_bookmark_item layout to eight final view fields: an icon, a domain text, an edit
 * image, a column-aware background, a divider arrow, two LinearLayouts and an ellipsizing title.
 * It holds three bindable variables: a BaseBookmarkModel, a BookmarkViewModel and a
 * UiChangeViewModel. Each variable is set through an abstract setter that a subclass implements
 * and returned by a getter from its protected field. Instances are produced by inflate, which
 * creates the views, or by bind, which wraps an existing root; both go through ViewDataBinding
 * with this layout's id.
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
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PresetBookmarkItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bookmarkImage;

    @NonNull
    public final HwTextView domain;

    /**
     * This is the only view here that PresetBookmarkColumnItemBinding lacks.
     */
    @NonNull
    public final ImageView imgEdit;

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
     * Every bindable field begins null and gets a value only through its subclass-implemented
     * setter.
     */
    @Bindable
    protected BaseBookmarkModel mBaseBookmarkModel;

    /**
     * Typed as BookmarkViewModel, unlike the column binding, which takes BookmarkColumnsViewModel.
     */
    @Bindable
    protected BookmarkViewModel mBookmarkViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The eight views arrive in alphabetical order. Three ImageViews and two LinearLayouts share
     * types, so a misordered argument would still compile but wire the wrong view.
     */
    protected PresetBookmarkItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView bookmarkImage, HwTextView domain, ImageView imgEdit,
            HwColumnFrameLayout itemBg, ImageView ivSectionDivideArrow,
            LinearLayout rightRootView, EllipsizeTextView title, LinearLayout titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkImage = bookmarkImage;
        this.domain = domain;
        this.imgEdit = imgEdit;
        this.itemBg = itemBg;
        this.ivSectionDivideArrow = ivSectionDivideArrow;
        this.rightRootView = rightRootView;
        this.title = title;
        this.titleView = titleView;
    }

    public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

    @Nullable
    public BaseBookmarkModel getBaseBookmarkModel() {
        return mBaseBookmarkModel;
    }

    /**
     * The annotation allows null; the stored value is what getBookmarkViewModel returns.
     */
    public abstract void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel);

    @Nullable
    public BookmarkViewModel getBookmarkViewModel() {
        return mBookmarkViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static PresetBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PresetBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PresetBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a parentless view because root is null and attachToRoot is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.preset_bookmark_item, null, false,
                component);
    }

    @Deprecated
    @NonNull
    public static PresetBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the new item is added to root inside this call.
        return ViewDataBinding.inflateInternal(inflater, R.layout.preset_bookmark_item, root,
                attachToRoot, component);
    }

    public static PresetBookmarkItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PresetBookmarkItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of preset_bookmark_item.
        return (PresetBookmarkItemBinding) bind(component, view, R.layout.preset_bookmark_item);
    }
}

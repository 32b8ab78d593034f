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
import com.huawei.browser.viewmodel.BookmarkEditViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * BookmarkEditBinding
 *
 */
public abstract class BookmarkEditBinding extends ViewDataBinding {

    /**
     * folderText
     */
    @NonNull
    public final HwTextView folderText;

    /**
     * ivGotoParent
     */
    @NonNull
    public final ImageView ivGotoParent;

    /**
     * scrollView
     */
    @NonNull
    public final android.widget.ScrollView scrollView;

    /**
     * titleSeparator
     */
    @NonNull
    public final android.view.View titleSeparator;

    /**
     * titleText
     */
    @NonNull
    public final HwEditText titleText;

    /**
     * titleTextImg
     */
    @NonNull
    public final ImageView titleTextImg;

    /**
     * urlSeparator
     */
    @NonNull
    public final android.view.View urlSeparator;

    /**
     * urlText
     */
    @NonNull
    public final HwEditText urlText;

    /**
     * urlTextImg
     */
    @NonNull
    public final ImageView urlTextImg;

    /**
     * mUiChangeViewModel
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * mViewModel
     */
    @Bindable
    protected BookmarkEditViewModel mViewModel;

    /**
     * BookmarkEditBinding
     *
     * @param bindingComponent DataBindingComponent
     * @param root             root view
     * @param localFieldCount  localFieldCount
     * @param folderText       folderText
     * @param ivGotoParent     ivGotoParent
     * @param scrollView       scrollView
     * @param titleSeparator   titleSeparator
     * @param titleText        titleText
     * @param titleTextImg     titleTextImg
     * @param urlSeparator     urlSeparator
     * @param urlText          urlText
     * @param urlTextImg       urlTextImg
     */
    protected BookmarkEditBinding(Object bindingComponent, View root, int localFieldCount, HwTextView folderText,
        ImageView ivGotoParent, android.widget.ScrollView scrollView, android.view.View titleSeparator,
        HwEditText titleText, ImageView titleTextImg, android.view.View urlSeparator, HwEditText urlText,
        ImageView urlTextImg) {
        // The base constructor gets the root view and localFieldCount before any view field is
        // stored. Every view field is final, so this constructor is the only place they are set.
        super(bindingComponent, root, localFieldCount);
        // Each reference is stored once and never reassigned, which is what lets the fields carry
        // the non-null annotation.
        this.folderText = folderText;
        this.ivGotoParent = ivGotoParent;
        this.scrollView = scrollView;
        this.titleSeparator = titleSeparator;
        this.titleText = titleText;
        this.titleTextImg = titleTextImg;
        this.urlSeparator = urlSeparator;
        this.urlText = urlText;
        this.urlTextImg = urlTextImg;
    }

    /**
     * getUiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // This is null until setUiChangeViewModel stores a model, so callers must check the
        // result.
        return mUiChangeViewModel;
    }

    /**
     * getViewModel
     *
     * @return BookmarkEditViewModel
     */
    @Nullable
    public BookmarkEditViewModel getViewModel() {
        // This is null until setViewModel runs. It is independent of the UiChangeViewModel slot,
        // so either may be set without the other.
        return mViewModel;
    }

    /**
     * setUiChangeViewModel
     *
     * @param uiChangeViewModel uiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * setViewModel
     *
     * @param viewModel viewModel
     */
    public abstract void setViewModel(@Nullable BookmarkEditViewModel viewModel);

    /**
     * inflate
     *
     * @param inflater inflater
     * @return BookmarkEditBinding
     */
    @NonNull
    public static BookmarkEditBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil returns null here when no default component was registered. The overload
        // below accepts a null component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater  inflater
     * @param component DataBindingComponent
     * @return BookmarkEditBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root's layout_ attributes have nothing to
        // resolve against. The caller must add the returned root view to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_edit, null, false, component);
    }

    /**
     * inflate
     *
     * @param inflater      inflater
     * @param root          root
     * @param attachToRoot  attachToRoot
     * @return BookmarkEditBinding
     */
    @NonNull
    public static BookmarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Of the two three-argument paths, this is the non-deprecated one. It always passes the
        // current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater      inflater
     * @param root          root
     * @param attachToRoot  attachToRoot
     * @param component DataBindingComponent
     * @return BookmarkEditBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true. When it is false, root only
        // supplies layout parameters, and a null root means neither happens.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_edit, root, attachToRoot, component);
    }

    /**
     * bind
     *
     * @param view view
     * @return BookmarkEditBinding
     */
    public static BookmarkEditBinding bind(@NonNull View view) {
        // The default component follows the same rule as in inflate. Unlike inflate, this result
        // is not annotated non-null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view      view
     * @param component DataBindingComponent
     * @return BookmarkEditBinding
     */
    @Deprecated
    public static BookmarkEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a bookmark_edit layout. The cast assumes the
        // binding produced for that layout id is this class.
        return (BookmarkEditBinding) ViewDataBinding.bind(component, view, R.layout.bookmark_edit);
    }
}

/*
 * Gives typed access to the views and variables of the bookmark_add_dialog_content layout: the
 * constructor takes every view reference once and keeps it in a final field, while three bindable
 * variables (accessibility, UI-change and bookmark-add view models) are changed through abstract
 * setters that a concrete subclass must supply. Callers get an instance from the static inflate or
 * bind methods. The short forms add DataBindingUtil's default component and forward to the
 * deprecated forms, which name the layout resource. Until a setter has stored a value, each getter
 * returns null.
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
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BookmarkAddDialogContentBinding extends ViewDataBinding {
    /**
     * The four option rows share one item layout, but each field is a separate
     * BookmarkAddSelectItemBinding, so title, image, check state and visibility must be set on
     * each row on its own.
     */
    @NonNull
    public final BookmarkAddSelectItemBinding addToBookmark;

    @NonNull
    public final BookmarkAddSelectItemBinding addToDesktop;

    @NonNull
    public final BookmarkAddSelectItemBinding addToShortcut;

    @NonNull
    public final BookmarkAddSelectItemBinding addToTopNavigation;

    @NonNull
    public final LinearLayout bookmarkContent;

    @NonNull
    public final LinearLayout bookmarkEditImg;

    @NonNull
    public final ImageView bookmarkIcon;

    @NonNull
    public final HwTextView bookmarkPageAddToText;

    @NonNull
    public final View titleSeparator;

    @NonNull
    public final HwEditText titleText;

    @NonNull
    public final LinearLayout titleTextImg;

    @NonNull
    public final View urlSeparator;

    @NonNull
    public final HwEditText urlText;

    @NonNull
    public final LinearLayout urlTextImg;

    /**
     * Bindable variables have no initializer, so they stay null until a subclass setter writes
     * them; the getters below read them as they are.
     */
    @Bindable
    protected AccessibilityViewModel mAccessibilityViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected BookmarkAddViewModel mViewModel;

    protected BookmarkAddDialogContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, BookmarkAddSelectItemBinding addToBookmark,
            BookmarkAddSelectItemBinding addToDesktop, BookmarkAddSelectItemBinding addToShortcut,
            BookmarkAddSelectItemBinding addToTopNavigation, LinearLayout bookmarkContent,
            LinearLayout bookmarkEditImg, ImageView bookmarkIcon,
            HwTextView bookmarkPageAddToText, View titleSeparator, HwEditText titleText,
            LinearLayout titleTextImg, View urlSeparator, HwEditText urlText,
            LinearLayout urlTextImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToBookmark = addToBookmark;
        this.addToDesktop = addToDesktop;
        this.addToShortcut = addToShortcut;
        this.addToTopNavigation = addToTopNavigation;
        this.bookmarkContent = bookmarkContent;
        this.bookmarkEditImg = bookmarkEditImg;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkPageAddToText = bookmarkPageAddToText;
        this.titleSeparator = titleSeparator;
        this.titleText = titleText;
        this.titleTextImg = titleTextImg;
        this.urlSeparator = urlSeparator;
        this.urlText = urlText;
        this.urlTextImg = urlTextImg;
    }

    /**
     * Abstract, so the concrete binding subclass decides how a new value is stored and pushed to
     * the views; null is an accepted argument.
     */
    public abstract void setAccessibilityViewModel(
            @Nullable AccessibilityViewModel accessibilityViewModel);

    @Nullable
    public AccessibilityViewModel getAccessibilityViewModel() {
        return mAccessibilityViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable BookmarkAddViewModel viewModel);

    @Nullable
    public BookmarkAddViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot works as in LayoutInflater: when true the inflated tree is added to root, when
     * false root only supplies layout parameters.
     */
    @NonNull
    public static BookmarkAddDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookmarkAddDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree already inflated from bookmark_add_dialog_content instead of inflating a
     * new one.
     */
    public static BookmarkAddDialogContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookmarkAddDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends in one of these deprecated forms, which fix the layout resource
        // so callers never pass a layout id.
        return ViewDataBinding.<BookmarkAddDialogContentBinding>inflateInternal(inflater,
                R.layout.bookmark_add_dialog_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookmarkAddDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BookmarkAddDialogContentBinding>inflateInternal(inflater,
                R.layout.bookmark_add_dialog_content, null, false, component);
    }

    @Deprecated
    public static BookmarkAddDialogContentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind call is typed as ViewDataBinding, so the result is cast to this class.
        return (BookmarkAddDialogContentBinding) bind(component, view,
                R.layout.bookmark_add_dialog_content);
    }
}

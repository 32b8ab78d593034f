/*
 * Holds the views and bindable variables of the bookmark_add_edit_folder layout: a folder title
 * edit field with its image and separator, a create-folder row, and a parent-folder label. A
 * UiChangeViewModel and a BookmarkAddEditFolderViewModel are set through abstract setters and read
 * back through plain getters. Callers get instances from the static inflate and bind methods; the
 * short forms supply DataBindingUtil's default component to the deprecated forms that name the
 * layout.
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
import com.huawei.browser.viewmodel.BookmarkAddEditFolderViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BookmarkAddEditFolderBinding extends ViewDataBinding {
    /**
     * View fields are final, assigned once in the constructor, and never change for the life of
     * the binding.
     */
    @NonNull
    public final View folderSeparator;

    @NonNull
    public final HwEditText folderTitle;

    @NonNull
    public final ImageView folderTitleImg;

    @NonNull
    public final LinearLayout llCreateFold;

    @NonNull
    public final HwTextView parentFolder;

    /**
     * Both variables are null until a setter stores them; the getters return the field as it is.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected BookmarkAddEditFolderViewModel mViewModel;

    /**
     * The first three arguments go straight to ViewDataBinding; the five views follow in the same
     * order as the fields.
     */
    protected BookmarkAddEditFolderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View folderSeparator, HwEditText folderTitle,
            ImageView folderTitleImg, LinearLayout llCreateFold, HwTextView parentFolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.folderSeparator = folderSeparator;
        this.folderTitle = folderTitle;
        this.folderTitleImg = folderTitleImg;
        this.llCreateFold = llCreateFold;
        this.parentFolder = parentFolder;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * A concrete subclass decides how the new view model reaches the views; a null argument is
     * allowed.
     */
    public abstract void setViewModel(@Nullable BookmarkAddEditFolderViewModel viewModel);

    @Nullable
    public BookmarkAddEditFolderViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookmarkAddEditFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attach, so the caller must add the returned root view to a container.
     */
    @NonNull
    public static BookmarkAddEditFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookmarkAddEditFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookmarkAddEditFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BookmarkAddEditFolderBinding>inflateInternal(inflater,
                R.layout.bookmark_add_edit_folder, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookmarkAddEditFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BookmarkAddEditFolderBinding>inflateInternal(inflater,
                R.layout.bookmark_add_edit_folder, null, false, component);
    }

    @Deprecated
    public static BookmarkAddEditFolderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is needed because the base bind returns a plain ViewDataBinding.
        return (BookmarkAddEditFolderBinding) bind(component, view, R.layout.bookmark_add_edit_folder);
    }
}

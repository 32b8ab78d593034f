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
import com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * BookmarkFolderSelectItemBinding
 *
 */
public abstract class BookmarkFolderSelectItemBinding extends ViewDataBinding {

    /**
     * bookmarkFolderDivider
     */
    @NonNull
    public final View bookmarkFolderDivider;

    /**
     * folderChecked
     */
    @NonNull
    public final HwRadioButton folderChecked;

    /**
     * ivFolder
     */
    @NonNull
    public final ImageView ivFolder;

    /**
     * name
     */
    @NonNull
    public final HwTextView name;

    /**
     * mFolderEntry
     */
    @Bindable
    protected BookmarkFolderSelectViewModel.FolderEntry mFolderEntry;

    /**
     * mFolderSelectViewModel
     */
    @Bindable
    protected BookmarkFolderSelectViewModel mFolderSelectViewModel;

    /**
     * BookmarkFolderSelectItemBinding
     *
     * @param bindingComponent DataBindingComponent
     * @param root             root view
     * @param localFieldCount  localFieldCount
     * @param bookmarkFolderDivider bookmarkFolderDivider
     * @param folderChecked    folderChecked
     * @param ivFolder         ivFolder
     * @param name             name
     */
    protected BookmarkFolderSelectItemBinding(Object bindingComponent, View root, int localFieldCount,
        android.view.View bookmarkFolderDivider, HwRadioButton folderChecked, ImageView ivFolder, HwTextView name) {
        // The base constructor must run before the four view fields are stored. Because they are
        // final, this is their only assignment.
        super(bindingComponent, root, localFieldCount);
        // The divider, radio button, icon and name come straight from the caller and are never
        // replaced afterwards.
        this.bookmarkFolderDivider = bookmarkFolderDivider;
        this.folderChecked = folderChecked;
        this.ivFolder = ivFolder;
        this.name = name;
    }

    /**
     * setFolderEntry
     *
     * @param folderEntry folderEntry
     */
    public abstract void setFolderEntry(@Nullable BookmarkFolderSelectViewModel.FolderEntry folderEntry);

    /**
     * setFolderSelectViewModel
     *
     * @param folderSelectViewModel folderSelectViewModel
     */
    public abstract void setFolderSelectViewModel(@Nullable BookmarkFolderSelectViewModel folderSelectViewModel);

    /**
     * getFolderEntry
     *
     * @return FolderEntry
     */
    @Nullable
    public BookmarkFolderSelectViewModel.FolderEntry getFolderEntry() {
        // This is null until setFolderEntry stores an entry. The entry and the view model are set
        // separately, so either can be null while the other is present.
        return mFolderEntry;
    }

    /**
     * getFolderSelectViewModel
     *
     * @return BookmarkFolderSelectViewModel
     */
    @Nullable
    public BookmarkFolderSelectViewModel getFolderSelectViewModel() {
        // This is null until setFolderSelectViewModel runs. Check it before use.
        return mFolderSelectViewModel;
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @return BookmarkFolderSelectItemBinding
     */
    @NonNull
    public static BookmarkFolderSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null default component is allowed and is passed through to the deprecated overload
        // unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater  inflater
     * @param component DataBindingComponent
     * @return BookmarkFolderSelectItemBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkFolderSelectItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Nothing is attached, because the parent is null and attachToRoot is false. The caller
        // places the returned root view.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.bookmark_folder_select_item, null, false, component);
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @return BookmarkFolderSelectItemBinding
     */
    @NonNull
    public static BookmarkFolderSelectItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This non-deprecated three-argument form always uses the current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @param component    DataBindingComponent
     * @return BookmarkFolderSelectItemBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkFolderSelectItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated view is added to root only when attachToRoot is true. When it is false,
        // root only provides layout parameters.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.bookmark_folder_select_item, root, attachToRoot, component);
    }

    /**
     * bind
     *
     * @param view view
     * @return BookmarkFolderSelectItemBinding
     */
    public static BookmarkFolderSelectItemBinding bind(@NonNull View view) {
        // The result has no non-null annotation, unlike inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view      view
     * @param component DataBindingComponent
     * @return BookmarkFolderSelectItemBinding
     */
    @Deprecated
    public static BookmarkFolderSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a bookmark_folder_select_item layout for the cast to hold.
        return (BookmarkFolderSelectItemBinding) ViewDataBinding
            .bind(component, view, R.layout.bookmark_folder_select_item);
    }
}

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
import com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

/**
 * BookmarkFolderSelectActivityBinding
 *
 */
public abstract class BookmarkFolderSelectActivityBinding extends ViewDataBinding {

    /**
     * bookmarkFolderList
     */
    @NonNull
    public final FeedsHwRecyclerView bookmarkFolderList;

    /**
     * mViewModel
     */
    @Bindable
    protected BookmarkFolderSelectViewModel mViewModel;

    /**
     * BookmarkFolderSelectActivityBinding
     *
     * @param bindingComponent DataBindingComponent
     * @param root root view
     * @param localFieldCount localFieldCount
     * @param bookmarkFolderList bookmarkFolderList
     */
    protected BookmarkFolderSelectActivityBinding(Object bindingComponent, View root, int localFieldCount,
        FeedsHwRecyclerView bookmarkFolderList) {
        // localFieldCount reaches the base constructor before the single view field is stored.
        // That field is final, so this is its only assignment.
        super(bindingComponent, root, localFieldCount);
        this.bookmarkFolderList = bookmarkFolderList;
    }

    /**
     * getViewModel
     *
     * @return BookmarkFolderSelectViewModel
     */
    @Nullable
    public BookmarkFolderSelectViewModel getViewModel() {
        // This is null until setViewModel stores a model.
        return mViewModel;
    }

    /**
     * setViewModel
     *
     * @param viewModel viewModel
     */
    public abstract void setViewModel(@Nullable BookmarkFolderSelectViewModel viewModel);

    /**
     * inflate
     *
     * @param inflater inflater
     * @return BookmarkFolderSelectActivityBinding
     */
    @NonNull
    public static BookmarkFolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null if none was registered. The deprecated overload
        // accepts that.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param component component
     * @return BookmarkFolderSelectActivityBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkFolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
        component) {
        // The explicit type argument fixes the generic result to this class. A null parent with
        // attachToRoot false leaves attaching the returned root to the caller.
        return ViewDataBinding.<BookmarkFolderSelectActivityBinding>inflateInternal(inflater, R.layout
            .bookmark_folder_select_activity, null, false, component);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @return BookmarkFolderSelectActivityBinding
     */
    @NonNull
    public static BookmarkFolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
        root, boolean attachToRoot) {
        // This non-deprecated path always forwards the current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component BindingComponent
     * @return BookmarkFolderSelectActivityBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkFolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
        root, boolean attachToRoot, @Nullable Object component) {
        // The layout joins root only when attachToRoot is true. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<BookmarkFolderSelectActivityBinding>inflateInternal(inflater, R.layout
            .bookmark_folder_select_activity, root, attachToRoot, component);
    }

    /**
     * bind
     *
     * @param view view
     * @return BookmarkFolderSelectActivityBinding
     */
    public static BookmarkFolderSelectActivityBinding bind(@NonNull View view) {
        // The result carries no non-null annotation, unlike the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view view
     * @param component BindingComponent
     * @return BookmarkFolderSelectActivityBinding
     */
    @Deprecated
    public static BookmarkFolderSelectActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a bookmark_folder_select_activity layout, since the cast
        // presumes the binding made for that id is this class.
        return (BookmarkFolderSelectActivityBinding) ViewDataBinding
            .bind(component, view, R.layout.bookmark_folder_select_activity);
    }
}

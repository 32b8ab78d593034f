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
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * BookmarkItemBinding
 */
public abstract class BookmarkItemBinding extends ViewDataBinding {
    /**
     * bookmarkDivider
     */
    @NonNull
    public final View bookmarkDivider;

    /**
     * bookmarkImage
     */
    @NonNull
    public final ImageView bookmarkImage;

    /**
     * checkboxBookmark
     */
    @NonNull
    public final HwCheckBox checkboxBookmark;

    /**
     * domain
     */
    @NonNull
    public final HwTextView domain;

    /**
     * imgEdit
     */
    @NonNull
    public final ImageView imgEdit;

    /**
     * itemBg
     */
    @NonNull
    public final HwColumnFrameLayout itemBg;

    /**
     * ivSectionDivideArrow
     */
    @NonNull
    public final ImageView ivSectionDivideArrow;

    /**
     * rightRootView
     */
    @NonNull
    public final android.widget.LinearLayout rightRootView;

    /**
     * title
     */
    @NonNull
    public final EllipsizeTextView title;

    /**
     * titleView
     */
    @NonNull
    public final android.widget.LinearLayout titleView;

    /**
     * mAccessibilityViewModel
     */
    @Bindable
    protected AccessibilityViewModel mAccessibilityViewModel;

    /**
     * mBaseBookmarkModel
     */
    @Bindable
    protected BaseBookmarkModel mBaseBookmarkModel;

    /**
     * mBookmarkViewModel
     */
    @Bindable
    protected BookmarkViewModel mBookmarkViewModel;

    /**
     * mUiChangeViewModel
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * BookmarkItemBinding
     *
     * @param bindingComponent     DataBindingComponent
     * @param root                 root view
     * @param localFieldCount      localFieldCount
     * @param bookmarkDivider      bookmarkDivider
     * @param bookmarkImage        bookmarkImage
     * @param checkboxBookmark     checkboxBookmark
     * @param domain               domain
     * @param imgEdit              imgEdit
     * @param itemBg               itemBg
     * @param ivSectionDivideArrow ivSectionDivideArrow
     * @param rightRootView        rightRootView
     * @param title                title
     * @param titleView            titleView
     */
    protected BookmarkItemBinding(Object bindingComponent, View root, int localFieldCount,
        android.view.View bookmarkDivider, ImageView bookmarkImage, HwCheckBox checkboxBookmark,
        HwTextView domain, ImageView imgEdit, HwColumnFrameLayout itemBg, ImageView ivSectionDivideArrow,
        android.widget.LinearLayout rightRootView, EllipsizeTextView title, android.widget.LinearLayout titleView) {
        // localFieldCount and the root go to the base constructor first. The ten final view fields
        // below are assigned only in this constructor.
        super(bindingComponent, root, localFieldCount);
        // Each view is stored once as passed in. The non-null annotation relies on the caller
        // handing over every view.
        this.bookmarkDivider = bookmarkDivider;
        this.bookmarkImage = bookmarkImage;
        this.checkboxBookmark = checkboxBookmark;
        this.domain = domain;
        this.imgEdit = imgEdit;
        // itemBg, rightRootView and titleView are containers. The other fields are the leaf views
        // inside the row.
        this.itemBg = itemBg;
        this.ivSectionDivideArrow = ivSectionDivideArrow;
        this.rightRootView = rightRootView;
        this.title = title;
        this.titleView = titleView;
    }

    /**
     * getAccessibilityViewModel
     *
     * @return AccessibilityViewModel
     */
    @Nullable
    public AccessibilityViewModel getAccessibilityViewModel() {
        // This is null until setAccessibilityViewModel stores a model.
        return mAccessibilityViewModel;
    }

    /**
     * getBaseBookmarkModel
     *
     * @return BaseBookmarkModel
     */
    @Nullable
    public BaseBookmarkModel getBaseBookmarkModel() {
        // This is null until setBaseBookmarkModel runs. The bookmark model and the three view
        // models are set independently.
        return mBaseBookmarkModel;
    }

    /**
     * getBookmarkViewModel
     *
     * @return BookmarkViewModel
     */
    @Nullable
    public BookmarkViewModel getBookmarkViewModel() {
        // This is null until setBookmarkViewModel runs.
        return mBookmarkViewModel;
    }

    /**
     * getUiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // This is null until setUiChangeViewModel runs. With four separate slots, any subset may
        // still be null.
        return mUiChangeViewModel;
    }

    /**
     * setAccessibilityViewModel
     *
     * @param accessibilityViewModel accessibilityViewModel
     */
    public abstract void setAccessibilityViewModel(@Nullable AccessibilityViewModel accessibilityViewModel);

    /**
     * setBaseBookmarkModel
     *
     * @param baseBookmarkModel baseBookmarkModel
     */
    public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

    /**
     * setBookmarkViewModel
     *
     * @param bookmarkViewModel bookmarkViewModel
     */
    public abstract void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel);

    /**
     * setUiChangeViewModel
     *
     * @param uiChangeViewModel uiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * inflate
     *
     * @param inflater inflater
     * @return BookmarkItemBinding
     */
    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component from DataBindingUtil may be null when none was registered. That
        // value is forwarded unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater  inflater
     * @param component DataBindingComponent
     * @return BookmarkItemBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the row is not attached anywhere. The caller
        // must add the returned root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_item, null, false, component);
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @return BookmarkItemBinding
     */
    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // This non-deprecated path always supplies the current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @param component    DataBindingComponent
     * @return BookmarkItemBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The row joins root only when attachToRoot is true. When it is false, root only lends
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_item, root, attachToRoot, component);
    }

    /**
     * bind
     *
     * @param view view
     * @return BookmarkItemBinding
     */
    public static BookmarkItemBinding bind(@NonNull View view) {
        // Unlike inflate, this result is not annotated non-null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view      view
     * @param component DataBindingComponent
     * @return BookmarkItemBinding
     */
    @Deprecated
    public static BookmarkItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a bookmark_item layout. The cast assumes the
        // binding produced for that layout id is this class.
        return (BookmarkItemBinding) ViewDataBinding.bind(component, view, R.layout.bookmark_item);
    }
}

/*
 * Represents one selectable option row built from bookmark_add_select_item: a text label, a large
 * image and a check box. Six bindable variables feed it: an image drawable, a LiveData check
 * state, a key string, a title, a visibility flag and the shared BookmarkAddViewModel. Each has an
 * abstract setter and a getter that reads the field. The dialog content binding holds four of
 * these, one per option, so each row is given its own values. The static inflate and bind methods
 * create instances, and their short forms add the default binding component.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BookmarkAddSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView bookmarkAddBookmarkText;

    @NonNull
    public final ImageView bookmarkBigImage;

    @NonNull
    public final HwCheckBox bookmarkCheckbox;

    @Bindable
    protected Drawable mImg;

    /**
     * The check state is LiveData, so views only follow its changes once a lifecycle owner has
     * been set on the binding with setLifecycleOwner.
     */
    @Bindable
    protected MutableLiveData<Boolean> mIsCheck;

    @Bindable
    protected String mKeyVar;

    @Bindable
    protected String mTitle;

    @Bindable
    protected BookmarkAddViewModel mViewModel;

    /**
     * Boxed Boolean, so there are three states: true, false, and null before any value is set.
     */
    @Bindable
    protected Boolean mVisible;

    /**
     * The three row views are passed in field order after the two arguments that go to
     * ViewDataBinding.
     */
    protected BookmarkAddSelectItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView bookmarkAddBookmarkText, ImageView bookmarkBigImage,
            HwCheckBox bookmarkCheckbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkAddBookmarkText = bookmarkAddBookmarkText;
        this.bookmarkBigImage = bookmarkBigImage;
        this.bookmarkCheckbox = bookmarkCheckbox;
    }

    public abstract void setImg(@Nullable Drawable img);

    @Nullable
    public Drawable getImg() {
        return mImg;
    }

    /**
     * Passing a different MutableLiveData swaps the object being observed; to flip the check
     * without swapping, set a new value on the current instance instead.
     */
    public abstract void setIsCheck(@Nullable MutableLiveData<Boolean> isCheck);

    @Nullable
    public MutableLiveData<Boolean> getIsCheck() {
        return mIsCheck;
    }

    public abstract void setKeyVar(@Nullable String keyVar);

    @Nullable
    public String getKeyVar() {
        return mKeyVar;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setViewModel(@Nullable BookmarkAddViewModel viewModel);

    @Nullable
    public BookmarkAddViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Takes the boxed value, so null can be passed as well as true or false.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    @NonNull
    public static BookmarkAddSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookmarkAddSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree inflated from bookmark_add_select_item, using the default
     * component.
     */
    public static BookmarkAddSelectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookmarkAddSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BookmarkAddSelectItemBinding>inflateInternal(inflater,
                R.layout.bookmark_add_select_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookmarkAddSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BookmarkAddSelectItemBinding>inflateInternal(inflater,
                R.layout.bookmark_add_select_item, null, false, component);
    }

    @Deprecated
    public static BookmarkAddSelectItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns ViewDataBinding, which is narrowed here to the row type.
        return (BookmarkAddSelectItemBinding) bind(component, view,
                R.layout.bookmark_add_select_item);
    }
}

package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Class SearchCopyBarLayoutBinding provides access to all the views within the
 * view hierarchy.
 */
public abstract class SearchCopyBarLayoutBinding extends ViewDataBinding {
    // Views
    @NonNull
    public final ImageView imgSearchCopy;
    /**
     * All five view fields are final and are set only in the constructor.
     */
    @NonNull
    public final ImageView imgSearchEdit;
    @NonNull
    public final ImageView imgSearchShare;
    @NonNull
    public final TextView tvSearchWebTitle;
    @NonNull
    public final TextView tvSearchWebUrl;

    // IDs and Variables

    @Bindable
    protected boolean mDividerVisible;

    /**
     * Boxed, unlike the primitive flags around it, so it can be null; the primitive flags cannot
     * be null and start as false.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * As a primitive it defaults to false before setIsPadFacade is called.
     */
    @Bindable
    protected boolean mIsPadFacade;

    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * Null until setNotchPaddingParams is called, so padding derived from it cannot be assumed.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    /**
    *  @param bindingComponent The binding component
    *  @param root The root view provides access to the data binding components.
    *  @param localFieldCount The number of field count in the layout file
    */
    protected SearchCopyBarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imgSearchCopy, ImageView imgSearchEdit, ImageView imgSearchShare,
            TextView tvSearchWebTitle, TextView tvSearchWebUrl) {
        // super must run first; localFieldCount must match the layout's observable fields.
        super(bindingComponent, root, localFieldCount);
        this.imgSearchCopy = imgSearchCopy;
        this.imgSearchEdit = imgSearchEdit;
        this.imgSearchShare = imgSearchShare;
        this.tvSearchWebTitle = tvSearchWebTitle;
        this.tvSearchWebUrl = tvSearchWebUrl;
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchCopyBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the registered default component, null when none was registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param parent The root element of the inflated view
    *  @param attachToParent to know if the parent needs to be attached to the layout file.
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchCopyBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Bind view to Binding.
    *
    *  @param view The root view provides access to the data binding components.
    *
    *  @return The generated binding.
    */
    public static SearchCopyBarLayoutBinding bind(@NonNull View view) {
        // The view must come from search_copy_bar_layout, or the deprecated bind cannot return
        // this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Get mDividerVisible.
    *
    *  @return mDividerVisible.
    */
    public boolean getDividerVisible() {
        // Returns false until setDividerVisible stores true; never null.
        return mDividerVisible;
    }

    /**
    *  Get mInNightMode.
    *
    *  @return mInNightMode.
    */
    public @Nullable Boolean getInNightMode() {
        // May return null; unboxing it unchecked throws NullPointerException.
        return mInNightMode;
    }

    /**
    *  Get mIsPadFacade.
    *
    *  @return mIsPadFacade.
    */
    public boolean getIsPadFacade() {
        return mIsPadFacade;
    }

    /**
    *  Get mIsVisible.
    *
    *  @return mIsVisible.
    */
    public boolean getIsVisible() {
        // Returns false until setIsVisible stores true.
        return mIsVisible;
    }

    /**
    *  Get mMainViewModel.
    *
    *  @return mMainViewModel.
    */
    public @Nullable MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    /**
    *  Get mNotchPaddingParams.
    *
    *  @return mNotchPaddingParams.
    */
    public @Nullable NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    /**
    *  Bind view to Binding.
    *
    *  @param view The root view provides access to the data binding components.
    *  @param bindingComponent binding component
    *
    *  @return The generated binding.
    */
    @Deprecated
    public static SearchCopyBarLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casting to this type works only for a view inflated from search_copy_bar_layout.
        return (SearchCopyBarLayoutBinding)bind(bindingComponent, view, R.layout.search_copy_bar_layout);
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param parent The root element of the inflated view
    *  @param bindingComponent binding component
    *  @param attachToParent to know if the parent needs to be attached to the layout file.
    *
    *  @return The generated binding.
    */
    @Deprecated
    @NonNull
    public static SearchCopyBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true the root is added to parent on return.
        return (SearchCopyBarLayoutBinding)inflateInternal(inflater, R.layout.search_copy_bar_layout, parent, attachToParent, bindingComponent);
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param bindingComponent binding component
    *
    *  @return The generated binding.
    */
    @Deprecated
    @NonNull
    public static SearchCopyBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the root's layout_* attributes only apply after it is attached.
        return (SearchCopyBarLayoutBinding)inflateInternal(inflater, R.layout.search_copy_bar_layout, null, false, bindingComponent);
    }

    /**
     * The primitive setters cannot receive null; only the boxed and object setters can.
     */
    public abstract void setDividerVisible(boolean dividerVisible);

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsPadFacade(boolean isPadFacade);

    public abstract void setIsVisible(boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel viewModel);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);
}

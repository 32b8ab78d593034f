package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Class SearchBarViewFlipperItemBinding provides access to all the views within the
 * view hierarchy.
 */
public abstract class SearchBarViewFlipperItemBinding extends ViewDataBinding {
    // Views
    @NonNull
    public final HwTextView homepageSearchBarText;
    /**
     * Both views are final and are set only in the constructor.
     */
    @NonNull
    public final FrameLayout hotItemView;

    // IDs and Variables

    @Bindable
    protected View.OnClickListener mClickBtn;

    /**
     * Null until setHotWord is called, so code reading it must allow for no word.
     */
    @Bindable
    protected String mHotWord;

    /**
     * Boxed Boolean gives three states (null, true, false); null is the state before any value is
     * set.
     */
    @Bindable
    protected Boolean mInBubble;

    /**
     * LiveData in a binding is only observed once a lifecycle owner has been set on the binding;
     * without one, later posts to this value do not reach the layout.
     */
    @Bindable
    protected MutableLiveData<Boolean> mInIncognitoMode;

    @Bindable
    protected MutableLiveData<Boolean> mInNightMode;

    /**
     * Like mInBubble, this is null until set, so it must not be unboxed unchecked.
     */
    @Bindable
    protected Boolean mIsInEmptyHomePage;

    /**
     * A change to the int inside this ObservableInt can reach the layout without calling
     * setTextColor again.
     */
    @Bindable
    protected ObservableInt mTextColor;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected HomePageViewModel mViewModel;

    /**
    *  @param bindingComponent The binding component
    *  @param root The root view provides access to the data binding components.
    *  @param localFieldCount The number of field count in the layout file
    */
    protected SearchBarViewFlipperItemBinding(Object bindingComponent, View root, int localFieldCount,
            HwTextView homepageSearchBarText, FrameLayout hotItemView) {
        // The super call must run before the view fields are assigned, and localFieldCount must
        // match the layout's observable fields.
        super(bindingComponent, root, localFieldCount);
        this.homepageSearchBarText = homepageSearchBarText;
        this.hotItemView = hotItemView;
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchBarViewFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the registered default component, which may be null.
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
    public static SearchBarViewFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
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
    public static SearchBarViewFlipperItemBinding bind(@NonNull View view) {
        // The view passed in must come from search_bar_view_flipper_item for the cast in the
        // deprecated bind to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Get mClickBtn.
    *
    *  @return mClickBtn.
    */
    public @Nullable View.OnClickListener getClickBtn() {
        return mClickBtn;
    }

    /**
    *  Get mHotWord.
    *
    *  @return mHotWord.
    */
    public @Nullable String getHotWord() {
        return mHotWord;
    }

    /**
    *  Get mInBubble.
    *
    *  @return mInBubble.
    */
    public @Nullable Boolean getInBubble() {
        // May return null; unboxing the result into a boolean without a check throws
        // NullPointerException.
        return mInBubble;
    }

    /**
    *  Get mInIncognitoMode.
    *
    *  @return mInIncognitoMode.
    */
    public @Nullable MutableLiveData<Boolean> getInIncognitoMode() {
        // Returns the holder itself, not its current value, so a caller must call getValue and
        // allow for null there as well.
        return mInIncognitoMode;
    }

    /**
    *  Get mInNightMode.
    *
    *  @return mInNightMode.
    */
    public @Nullable MutableLiveData<Boolean> getInNightMode() {
        return mInNightMode;
    }

    /**
    *  Get mIsInEmptyHomePage.
    *
    *  @return mIsInEmptyHomePage.
    */
    public @Nullable Boolean getIsInEmptyHomePage() {
        // May return null; check before unboxing.
        return mIsInEmptyHomePage;
    }

    /**
    *  Get mTextColor.
    *
    *  @return mTextColor.
    */
    public @Nullable ObservableInt getTextColor() {
        return mTextColor;
    }

    /**
    *  Get mUiChangeViewModel.
    *
    *  @return mUiChangeViewModel.
    */
    public @Nullable UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
    *  Get mViewModel.
    *
    *  @return mViewModel.
    */
    public @Nullable HomePageViewModel getViewModel() {
        return mViewModel;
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
    public static SearchBarViewFlipperItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast is valid only for a view inflated from search_bar_view_flipper_item.
        return (SearchBarViewFlipperItemBinding)bind(bindingComponent, view, R.layout.search_bar_view_flipper_item);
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
    public static SearchBarViewFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true the root is already added to parent on return.
        return (SearchBarViewFlipperItemBinding)inflateInternal(inflater, R.layout.search_bar_view_flipper_item, parent, attachToParent, bindingComponent);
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
    public static SearchBarViewFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root's layout_* attributes apply only after the caller
        // adds it to a container.
        return (SearchBarViewFlipperItemBinding)inflateInternal(inflater, R.layout.search_bar_view_flipper_item, null, false, bindingComponent);
    }

    /**
     * Null is allowed, which leaves the click listener unset.
     */
    public abstract void setClickBtn(@Nullable View.OnClickListener listener);

    public abstract void setHotWord(@Nullable String hotWord);

    public abstract void setInBubble(@Nullable Boolean inBubble);

    /**
     * Passing a new MutableLiveData replaces the observed holder; posting to the old one after
     * that does not reach this binding.
     */
    public abstract void setInIncognitoMode(@Nullable MutableLiveData<Boolean> inIncognitoMode);

    public abstract void setInNightMode(@Nullable MutableLiveData<Boolean> inNightMode);

    public abstract void setIsInEmptyHomePage(@Nullable Boolean isInEmptyHomePage);

    public abstract void setTextColor(@Nullable ObservableInt textColor);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel viewModel);

    public abstract void setViewModel(@Nullable HomePageViewModel viewModel);
}

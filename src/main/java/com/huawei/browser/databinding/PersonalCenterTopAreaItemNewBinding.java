package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

/**
 * PersonalCenterTopAreaItemNewBinding
 *
 */
public abstract class PersonalCenterTopAreaItemNewBinding extends ViewDataBinding {
    /**
     * count
     *
     */
    @NonNull
    public final LimitSizeHwTextView count;

    /**
     * userDigitalName
     *
     */
    @NonNull
    public final LimitSizeHwTextView userDigitalName;

    /**
     * userDigitalTopImg
     *
     */
    @NonNull
    public final FrameLayout userDigitalTopImg;

    /**
     * clickHandler
     *
     */
    @Bindable
    protected SettingItemListener mClickHandler;

    /**
     * content description
     *
     */
    @Bindable
    protected String mContentDescription;

    /**
     * count value
     *
     */
    @Bindable
    protected String mCountValue;

    /**
     * item key
     *
     */
    @Bindable
    protected String mKey;

    /**
     * main viewModel
     *
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * menu viewModel
     *
     */
    @Bindable
    protected MainMenuViewModel mMenuViewModel;

    /**
     * show red dot
     *
     */
    @Bindable
    protected Boolean mShowRedDot;

    /**
     * content
     *
     */
    @Bindable
    protected String mShowValue;

    /**
     * show view
     *
     */
    @Bindable
    protected Boolean mShowView;

    /**
     * source drawable
     *
     */
    @Bindable
    protected Drawable mSrcDrawable;

    /**
     * source res id
     *
     */
    @Bindable
    protected Integer mSrcResId;

    /**
     * UI ViewModel
     *
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * personalView ViewModel
     *
     */
    @Bindable
    protected PersonalCenterViewModel mViewModel;

    /**
     * construct
     *
     * @param _bindingComponent component
     * @param _root root view
     * @param _localFieldCount localFieldCount
     * @param count count view
     * @param userDigitalName userDigitalName
     * @param userDigitalTopImg userDigitalTopImg
     */
    protected PersonalCenterTopAreaItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  LimitSizeHwTextView count, LimitSizeHwTextView userDigitalName,
                                                  FrameLayout userDigitalTopImg) {
        // _localFieldCount must equal the number of observables the subclass registers, or changes
        // to those fields are not tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // The three view fields are final and set only here, so each refers to one view from
        // personal_center_top_area_item_new for the life of the binding.
        this.count = count;
        this.userDigitalName = userDigitalName;
        this.userDigitalTopImg = userDigitalTopImg;
    }

    /**
     * bind
     *
     * @param view view
     * @return object
     */
    public static PersonalCenterTopAreaItemNewBinding bind(@NonNull View view) {
        // Uses the default component, which is null when none was registered. The view must be the
        // root of personal_center_top_area_item_new.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater inflate
     * @param root view
     * @param attachToRoot boolean
     * @return PersonalCenterTopAreaItemNewBinding
     */
    @NonNull
    public static PersonalCenterTopAreaItemNewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // Same fallback. With attachToRoot true, the binding's root is the inflated item, not
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * getClickHandler
     *
     * @return SettingItemListener
     */
    @Nullable
    public SettingItemListener getClickHandler() {
        // Holds the SettingItemListener last passed to setClickHandler, or null before the first
        // call.
        return mClickHandler;
    }

    /**
     * getContentDescription
     *
     * @return contentDescription
     */
    @Nullable
    public String getContentDescription() {
        // Null until setContentDescription has run. The stored string is returned as given.
        return mContentDescription;
    }

    /**
     * getCountValue
     *
     * @return String
     */
    @Nullable
    public String getCountValue() {
        return mCountValue;
    }

    /**
     * getKey
     *
     * @return String
     */
    @Nullable
    public String getKey() {
        return mKey;
    }

    /**
     * getMainViewModel
     *
     * @return MainViewModel
     */
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    /**
     * getMenuViewModel
     *
     * @return MainMenuViewModel
     */
    @Nullable
    public MainMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
    }

    /**
     * getShowRedDot
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getShowRedDot() {
        // Boxed Boolean, so null means the value was never set. Unboxing it in a condition throws
        // NullPointerException.
        return mShowRedDot;
    }

    /**
     * getShowValue
     *
     * @return String
     */
    @Nullable
    public String getShowValue() {
        return mShowValue;
    }

    /**
     * getShowView
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getShowView() {
        // Same null rule as getShowRedDot.
        return mShowView;
    }

    /**
     * getSrcDrawable
     *
     * @return Drawable
     */
    @Nullable
    public Drawable getSrcDrawable() {
        // mSrcDrawable and mSrcResId are stored independently, and setting one does not clear the
        // other.
        return mSrcDrawable;
    }

    /**
     * getSrcResId
     *
     * @return Integer
     */
    @Nullable
    public Integer getSrcResId() {
        // Boxed Integer that stays null when unset. Check for null before unboxing it to int.
        return mSrcResId;
    }

    /**
     * getUiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * getViewModel
     *
     * @return PersonalCenterViewModel
     */
    @Nullable
    public PersonalCenterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * bind
     *
     * @param view view
     * @param component component
     * @return Object
     */
    @Deprecated
    public static PersonalCenterTopAreaItemNewBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // The cast assumes the view's layout is personal_center_top_area_item_new. A binding of
        // any other layout throws ClassCastException.
        return (PersonalCenterTopAreaItemNewBinding) bind(component, view,
                R.layout.personal_center_top_area_item_new);
    }

    /**
     * inflate
     *
     * @deprecated
     * @param inflater inflate
     * @param root view
     * @param attachToRoot boolean
     * @param component component
     * @return PersonalCenterTopAreaItemNewBinding
     */
    @Deprecated
    @NonNull
    public static PersonalCenterTopAreaItemNewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @Nullable Object component) {
        // DataBindingUtil inflates the layout and creates the binding through inflateInternal. The
        // cast narrows the result to this type.
        return (PersonalCenterTopAreaItemNewBinding) inflateInternal(inflater,
                R.layout.personal_center_top_area_item_new, root, attachToRoot, component);
    }

    /**
     * inflate
     *
     * @param inflater inflate
     * @return PersonalCenterTopAreaItemNewBinding
     */
    @NonNull
    public static PersonalCenterTopAreaItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @deprecated
     * @param inflater inflate
     * @param component component
     * @return PersonalCenterTopAreaItemNewBinding
     */
    @Deprecated
    @NonNull
    public static PersonalCenterTopAreaItemNewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // With a null root, layout_ attributes on the item's root stay unresolved until the item
        // is attached.
        return (PersonalCenterTopAreaItemNewBinding) inflateInternal(inflater,
                R.layout.personal_center_top_area_item_new, null,
                false, component);
    }

    /**
     * setClickHandler
     *
     * @param clickHandler ClickHandler
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    /**
     * setContentDescription
     *
     * @param contentDescription ContentDescription
     */
    public abstract void setContentDescription(@Nullable String contentDescription);

    /**
     * setCountValue
     *
     * @param countValue CountValue
     */
    public abstract void setCountValue(@Nullable String countValue);

    /**
     * setKey
     *
     * @param key Key
     */
    public abstract void setKey(@Nullable String key);

    /**
     * setMainViewModel
     *
     * @param mainViewModel MainViewModel
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    /**
     * setMenuViewModel
     *
     * @param menuViewModel MenuViewModel
     */
    public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

    /**
     * setShowRedDot
     *
     * @param showRedDot ShowRedDot
     */
    public abstract void setShowRedDot(@Nullable Boolean showRedDot);

    /**
     * setShowValue
     *
     * @param showValue ShowValue
     */
    public abstract void setShowValue(@Nullable String showValue);

    /**
     * setShowView
     *
     * @param showView ShowView
     */
    public abstract void setShowView(@Nullable Boolean showView);

    /**
     * setSrcDrawable
     *
     * @param srcDrawable SrcDrawable
     */
    public abstract void setSrcDrawable(@Nullable Drawable srcDrawable);

    /**
     * setSrcResId
     *
     * @param srcResId SrcResId
     */
    public abstract void setSrcResId(@Nullable Integer srcResId);

    /**
     * setUiChangeViewModel
     *
     * @param uiChangeViewModel UiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * setViewModel
     *
     * @param viewModel ViewModel
     */
    public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);
}

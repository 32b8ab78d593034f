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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

/**
 * PersonalCenterTopAreaItemBinding
 *
 */
public abstract class PersonalCenterTopAreaItemBinding extends ViewDataBinding {
    /**
     * count
     *
     */
    @NonNull
    public final LimitSizeHwTextView count;

    /**
     * clickHandler
     *
     */
    @Bindable
    protected SettingItemListener mClickHandler;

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
     * notch padding param
     *
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    /**
     * show divider
     *
     */
    @Bindable
    protected Boolean mShowDivider;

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
     */
    protected PersonalCenterTopAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LimitSizeHwTextView count) {
        // _localFieldCount must match the number of observables the subclass watches, or changes
        // to those fields are not tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // count is final and assigned only here, so it refers to the same LimitSizeHwTextView from
        // the layout for the life of the binding.
        this.count = count;
    }

    /**
     * bind
     *
     * @param view view
     * @return object
     */
    public static PersonalCenterTopAreaItemBinding bind(@NonNull View view) {
        // Uses the default component, which is null when DataBindingUtil.setDefaultComponent was
        // never called. The view must be the root of personal_center_top_area_item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater inflate
     * @param root view
     * @param attachToRoot boolean
     * @return PersonalCenterTopAreaItemBinding
     */
    @NonNull
    public static PersonalCenterTopAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same fallback. With attachToRoot true, the binding's root is still the inflated item
        // rather than root.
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
     * getCountValue
     *
     * @return String
     */
    @Nullable
    public String getCountValue() {
        // The count text is kept as a String, so any number formatting happens before
        // setCountValue is called.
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
     * getNotchPaddingParams
     *
     * @return NotchPaddingParams
     */
    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    /**
     * getShowDivider
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getShowDivider() {
        // Boxed Boolean, so null means the value was never set. Testing it directly in an if
        // throws NullPointerException on null.
        return mShowDivider;
    }

    /**
     * getShowRedDot
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getShowRedDot() {
        // Same null rule as getShowDivider. Use Boolean.TRUE.equals to read it safely.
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
        // Same null rule as the other Boolean getters.
        return mShowView;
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
    public static PersonalCenterTopAreaItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from personal_center_top_area_item. A binding of
        // another layout throws ClassCastException.
        return (PersonalCenterTopAreaItemBinding) bind(component, view, R.layout.personal_center_top_area_item);
    }

    /**
     * inflate
     *
     * @deprecated
     * @param inflater inflate
     * @param root view
     * @param attachToRoot boolean
     * @param component component
     * @return PersonalCenterTopAreaItemBinding
     */
    @Deprecated
    @NonNull
    public static PersonalCenterTopAreaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal lets DataBindingUtil inflate the layout and build the binding. The cast
        // narrows the result to this type.
        return (PersonalCenterTopAreaItemBinding) inflateInternal(inflater, R.layout.personal_center_top_area_item, root,
                attachToRoot, component);
    }

    /**
     * inflate
     *
     * @param inflater inflate
     * @return PersonalCenterTopAreaItemBinding
     */
    @NonNull
    public static PersonalCenterTopAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @deprecated
     * @param inflater inflate
     * @param component component
     * @return PersonalCenterTopAreaItemBinding
     */
    @Deprecated
    @NonNull
    public static PersonalCenterTopAreaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root, layout_ attributes on the item's root cannot be resolved until it is
        // added to a parent.
        return (PersonalCenterTopAreaItemBinding) inflateInternal(inflater, R.layout.personal_center_top_area_item,
                null, false, component);
    }

    /**
     * setClickHandler
     *
     * @param clickHandler ClickHandler
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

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
     * setNotchPaddingParams
     *
     * @param notchPaddingParams NotchPaddingParams
     */
    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    /**
     * setShowDivider
     *
     * @param showDivider ShowDivider
     */
    public abstract void setShowDivider(@Nullable Boolean showDivider);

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

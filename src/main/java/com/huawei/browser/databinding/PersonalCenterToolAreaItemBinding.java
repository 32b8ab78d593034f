package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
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
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * PersonalCenterToolAreaItemBinding
 *
 */
public abstract class PersonalCenterToolAreaItemBinding extends ViewDataBinding {
    /**
     * click listener
     *
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * content description
     *
     */
    @Bindable
    protected String mContentDescription;

    /**
     * item key
     *
     */
    @Bindable
    protected String mKey;

    /**
     * main viewmodel
     *
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * menu viewmodel
     *
     */
    @Bindable
    protected MainMenuViewModel mMenuViewModel;

    /**
     * notch padding params
     *
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    /**
     * showValue
     *
     */
    @Bindable
    protected String mShowValue;

    /**
     * source drawable
     *
     */
    @Bindable
    protected Drawable mSrcDrawable;

    /**
     * source resource id
     *
     */
    @Bindable
    protected Integer mSrcResId;

    /**
     * source tintColor
     *
     */
    @Bindable
    protected Integer mSrcTintColor;

    /**
     * text tint color
     *
     */
    @Bindable
    protected Integer mTextTintColor;

    /**
     * ui viewmodel
     *
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * personal viewmodel
     *
     */
    @Bindable
    protected PersonalCenterViewModel mViewModel;

    /**
     * constructor
     *
     * @param _bindingComponent component
     * @param _root view
     * @param _localFieldCount count
     */
    protected PersonalCenterToolAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The base class keeps the root view and the binding component. _localFieldCount sizes its
        // table of observed fields, so it must equal the number of observables that the subclass's
        // layout expressions watch.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * bind
     *
     * @param view view
     * @return PersonalCenterToolAreaItemBinding
     */
    public static PersonalCenterToolAreaItemBinding bind(@NonNull View view) {
        // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
        // when none was set. The view must be the root of personal_center_tool_area_item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * init binding
     *
     * @param inflater layout from context
     * @param root root view for LayoutParams
     * @param attachToRoot attach to root
     * @return PersonalCenterToolAreaItemBinding
     */
    @NonNull
    public static PersonalCenterToolAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the same default-component fallback. Even with attachToRoot true, the binding's
        // root is the inflated item, not the root argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * get click listener
     * 
     * @return View.OnClickListener
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the last value passed to setClickListener, or null before the first call.
        // Reading it does not trigger a rebind.
        return mClickListener;
    }

    /**
     * get content description
     * 
     * @return String
     */
    @Nullable
    public String getContentDescription() {
        return mContentDescription;
    }

    /**
     * get item key
     * 
     * @return String
     */
    @Nullable
    public String getKey() {
        return mKey;
    }

    /**
     * get main viewmodel
     * 
     * @return MainViewModel
     */
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    /**
     * get menu viewmodel
     * 
     * @return MainMenuViewModel
     */
    @Nullable
    public MainMenuViewModel getMenuViewModel() {
        // Null unless setMenuViewModel has run, so callers must check before use.
        return mMenuViewModel;
    }

    /**
     * get notch padding params
     * 
     * @return NotchPaddingParams
     */
    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    /**
     * get show value
     * 
     * @return String
     */
    @Nullable
    public String getShowValue() {
        return mShowValue;
    }

    /**
     * get source drawable
     * 
     * @return Drawable
     */
    @Nullable
    public Drawable getSrcDrawable() {
        // Returns the stored Drawable reference as it is, not a copy, so changing it changes what
        // the binding holds.
        return mSrcDrawable;
    }

    /**
     * get source resource id
     * 
     * @return Integer
     */
    @Nullable
    public Integer getSrcResId() {
        // The value is boxed so it can stay null when unset. Unboxing it to int without a null
        // check throws NullPointerException.
        return mSrcResId;
    }

    /**
     * get source tintColor
     * 
     * @return Integer
     */
    @Nullable
    public Integer getSrcTintColor() {
        // Boxed Integer like getSrcResId, so null means it was never set rather than a colour
        // value of 0.
        return mSrcTintColor;
    }

    /**
     * get text tint color
     * 
     * @return Integer
     */
    @Nullable
    public Integer getTextTintColor() {
        return mTextTintColor;
    }

    /**
     * get ui viewmodel
     * 
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * get personal center viewmodel
     * 
     * @return PersonalCenterViewModel
     */
    @Nullable
    public PersonalCenterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * set bind
     * 
     * @param view view
     * @param component component
     * @return PersonalCenterToolAreaItemBinding
     */
    @Deprecated
    public static PersonalCenterToolAreaItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from personal_center_tool_area_item. A binding
        // created for another layout throws ClassCastException here.
        return (PersonalCenterToolAreaItemBinding) bind(component, view, R.layout.personal_center_tool_area_item);
    }

    /**
     * init binding
     *
     * @param inflater layout from context
     * @param root root view for LayoutParams
     * @param attachToRoot attach to root
     * @param component component
     * @return PersonalCenterToolAreaItemBinding
     */
    @Deprecated
    @NonNull
    public static PersonalCenterToolAreaItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal passes the layout id to DataBindingUtil, which inflates it and creates
        // the binding. The cast narrows that ViewDataBinding result to this type.
        return (PersonalCenterToolAreaItemBinding) inflateInternal(inflater,
            R.layout.personal_center_tool_area_item, root, attachToRoot, component);
    }

    /**
     * init binding
     *
     * @param inflater layout from context
     * @return PersonalCenterToolAreaItemBinding
     */
    @NonNull
    public static PersonalCenterToolAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot() to a container before the item
        // is shown.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * init binding
     *
     * @param inflater layout from context
     * @param component component
     * @return PersonalCenterToolAreaItemBinding
     */
    @Deprecated
    @NonNull
    public static PersonalCenterToolAreaItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, layout_ attributes on the item's root have no
        // parent to resolve against until the caller attaches it.
        return (PersonalCenterToolAreaItemBinding) inflateInternal(inflater,
            R.layout.personal_center_tool_area_item, null, false, component);
    }

    /**
     * set click listener
     *
     * @param clickListener clickListener
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * set content description
     *
     * @param contentDescription contentDescription
     */
    public abstract void setContentDescription(@Nullable String contentDescription);

    /**
     * set item key
     *
     * @param key key
     */
    public abstract void setKey(@Nullable String key);

    /**
     * set main viewmodel
     *
     * @param mainViewModel mainViewModel
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    /**
     * set menu viewmodel
     *
     * @param menuViewModel menuViewModel
     */
    public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

    /**
     * set notch padding params
     *
     * @param notchPaddingParams notchPaddingParams
     */
    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    /**
     * set show value
     *
     * @param showValue showValue
     */
    public abstract void setShowValue(@Nullable String showValue);

    /**
     * set source drawable
     *
     * @param srcDrawable srcDrawable
     */
    public abstract void setSrcDrawable(@Nullable Drawable srcDrawable);

    /**
     * set source resource id
     *
     * @param srcResId srcResId
     */
    public abstract void setSrcResId(@Nullable Integer srcResId);

    /**
     * set source tintColor
     *
     * @param srcTintColor srcTintColor
     */
    public abstract void setSrcTintColor(@Nullable Integer srcTintColor);

    /**
     * set text tint color
     *
     * @param textTintColor textTintColor
     */
    public abstract void setTextTintColor(@Nullable Integer textTintColor);

    /**
     * set ui change viewmodel
     *
     * @param uiChangeViewModel uiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * set personalcenter viewmodel
     *
     * @param viewModel viewmodel
     */
    public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);
}

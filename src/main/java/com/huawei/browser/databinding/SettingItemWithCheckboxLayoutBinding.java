/*
 * Declares an abstract data-binding class for the setting_item_with_checkbox_layout layout. It
 * keeps the checkbox and the two text views as public fields, along with ten bindable variables
 * that the layout can read. Its static inflate and bind factories all lead into ViewDataBinding,
 * and the overloads without a component supply DataBindingUtil's default one. The setters are
 * abstract, so a concrete subclass supplies them, while the getters here return whatever each
 * field holds.
 */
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
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Callers reach the views and variables through this type, and each abstract setter is implemented
 * by a subclass.
 */
public abstract class SettingItemWithCheckboxLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwCheckBox checkboxBtn;
    
    @NonNull
    public final HwTextView title1;
    
    @NonNull
    public final HwTextView title2;
    
    @Bindable
    protected SettingItemListener mClickHandler;
    
    @Bindable
    protected CookiesSettingViewModel mCookiesViewModel;
    
    @Bindable
    protected Boolean mIsGone;
    
    @Bindable
    protected String mKeyVar;
    
    @Bindable
    protected Integer mMaxWidth;
    
    @Bindable
    protected Boolean mNoBottomSummary;
    
    @Bindable
    protected Boolean mNoDivider;
    
    @Bindable
    protected String mTitle1Var;
    
    @Bindable
    protected String mTitle2Var;
    
    /**
     * This field is a primitive boolean, so it starts as false, while the boxed and String
     * variables start as null until set.
     */
    @Bindable
    protected boolean mValueVar;
    
    /**
     * The superclass takes the binding component, the root view and the local field count, and the
     * three views are stored as final references.
     */
    protected SettingItemWithCheckboxLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwCheckBox checkboxBtn, HwTextView title1, HwTextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxBtn = checkboxBtn;
        this.title1 = title1;
        this.title2 = title2;
    }
    
    @NonNull
    public static SettingItemWithCheckboxLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so that callers who do not track one still go through the
        // same four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static SettingItemWithCheckboxLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
        // binding typed through the generic parameter.
        return ViewDataBinding.<SettingItemWithCheckboxLayoutBinding>inflateInternal(inflater, R.layout.setting_item_with_checkbox_layout, root, attachToRoot, component);
    }
    
    public static SettingItemWithCheckboxLayoutBinding bind(@NonNull View view) {
        // Delegates with the default component, so a view that was not inflated from this layout
        // is handled by the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static SettingItemWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Unlike the three-argument form, this never receives a parent, so the component-taking
        // overload below inflates with a null root and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SettingItemWithCheckboxLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Calls ViewDataBinding's protected bind with this layout's resource id and casts the
        // result to this type.
        return (SettingItemWithCheckboxLayoutBinding)bind(component, view, R.layout.setting_item_with_checkbox_layout);
    }
    
    @Deprecated
    @NonNull
    public static SettingItemWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and a false attach flag leave the inflated view detached, so the caller must
        // add it to a parent.
        return ViewDataBinding.<SettingItemWithCheckboxLayoutBinding>inflateInternal(inflater, R.layout.setting_item_with_checkbox_layout, null, false, component);
    }
    
    /**
     * Getters such as this one return null until the matching setter has stored a value.
     */
    @Nullable
    public SettingItemListener getClickHandler() {
        return mClickHandler;
    }
    
    @Nullable
    public CookiesSettingViewModel getCookiesViewModel() {
        return mCookiesViewModel;
    }
    
    @Nullable
    public Boolean getIsGone() {
        return mIsGone;
    }
    
    @Nullable
    public String getKeyVar() {
        return mKeyVar;
    }
    
    @Nullable
    public Integer getMaxWidth() {
        return mMaxWidth;
    }
    
    @Nullable
    public Boolean getNoBottomSummary() {
        return mNoBottomSummary;
    }
    
    @Nullable
    public Boolean getNoDivider() {
        return mNoDivider;
    }
    
    @Nullable
    public String getTitle1Var() {
        return mTitle1Var;
    }
    
    @Nullable
    public String getTitle2Var() {
        return mTitle2Var;
    }
    
    public boolean getValueVar() {
        return mValueVar;
    }
    
    /**
     * Each setter is abstract, so the subclass decides how a new value reaches the views.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);
    
    public abstract void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel);
    
    public abstract void setIsGone(@Nullable Boolean isGone);
    
    public abstract void setKeyVar(@Nullable String keyVar);
    
    public abstract void setMaxWidth(@Nullable Integer maxWidth);
    
    public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);
    
    public abstract void setNoDivider(@Nullable Boolean noDivider);
    
    public abstract void setTitle1Var(@Nullable String title1Var);
    
    public abstract void setTitle2Var(@Nullable String title2Var);
    
    public abstract void setValueVar(boolean valueVar);
}

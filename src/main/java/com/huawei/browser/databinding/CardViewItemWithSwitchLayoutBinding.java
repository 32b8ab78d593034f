/*
 * Gives typed access to the card_view_item_with_switch_layout layout: two title text views are
 * held as final fields, and thirteen bindable values (flags, texts, a width, notch padding and a
 * click listener) are kept in protected fields that the layout reads. Callers get an instance from
 * bind on a view that is already inflated, or from one of the inflate overloads. Each short
 * overload fills in DataBindingUtil's default component and hands off to an overload that takes a
 * component explicitly. That overload passes this layout's resource id to the ViewDataBinding
 * helpers and casts the result. Getters read the fields directly, while every setter is abstract
 * here.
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
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CardViewItemWithSwitchLayoutBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so it refers to the same text view for the whole life
     * of the binding.
     */
    @NonNull
    public final HwTextView title1;

    @NonNull
    public final HwTextView title2;

    /**
     * Boxed Boolean flags like this one hold null until their setter runs, so the getter returns
     * null, not false, on a fresh binding.
     */
    @Bindable
    protected Boolean mCheckboxShow;

    @Bindable
    protected SettingItemListener mClickHandler;

    @Bindable
    protected Boolean mDisable;

    @Bindable
    protected Boolean mFocusVar;

    @Bindable
    protected Boolean mIsGone;

    @Bindable
    protected String mKeyVar;

    /**
     * Boxed, so it stays null until setMaxWidth is called, which is distinct from a width of 0.
     */
    @Bindable
    protected Integer mMaxWidth;

    @Bindable
    protected Boolean mNoBottomSummary;

    @Bindable
    protected Boolean mNoDivider;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected String mTitle1Var;

    @Bindable
    protected String mTitle2Var;

    /**
     * The only primitive among the bindable fields: it starts as false, and getValueVar can never
     * return null, so a freshly inflated binding reports false until setValueVar runs.
     */
    @Bindable
    protected boolean mValueVar;

    /**
     * Forwards the component, the root view and the count of observable local fields to
     * ViewDataBinding, then stores the two title views.
     */
    protected CardViewItemWithSwitchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, HwTextView title1, HwTextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title1 = title1;
        this.title2 = title2;
    }

    /**
     * Uses whatever DataBindingUtil.getDefaultComponent returns, which is null unless a component
     * was installed with setDefaultComponent.
     */
    public static CardViewItemWithSwitchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters; a null root leaves the view without a parent.
     */
    @NonNull
    public static CardViewItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getCheckboxShow() {
        return this.mCheckboxShow;
    }

    @Nullable
    public SettingItemListener getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public Boolean getDisable() {
        return this.mDisable;
    }

    @Nullable
    public Boolean getFocusVar() {
        return this.mFocusVar;
    }

    @Nullable
    public Boolean getIsGone() {
        return this.mIsGone;
    }

    @Nullable
    public String getKeyVar() {
        return this.mKeyVar;
    }

    @Nullable
    public Integer getMaxWidth() {
        return this.mMaxWidth;
    }

    @Nullable
    public Boolean getNoBottomSummary() {
        return this.mNoBottomSummary;
    }

    @Nullable
    public Boolean getNoDivider() {
        return this.mNoDivider;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return this.mNotchPaddingParams;
    }

    @Nullable
    public String getTitle1Var() {
        return this.mTitle1Var;
    }

    @Nullable
    public String getTitle2Var() {
        return this.mTitle2Var;
    }

    public boolean getValueVar() {
        return this.mValueVar;
    }

    /**
     * Setters are abstract here, so the concrete binding class decides how each value reaches the
     * layout; the nullable parameters accept null.
     */
    public abstract void setCheckboxShow(@Nullable Boolean checkboxShow);

    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    public abstract void setDisable(@Nullable Boolean disable);

    public abstract void setFocusVar(@Nullable Boolean focusVar);

    public abstract void setIsGone(@Nullable Boolean isGone);

    public abstract void setKeyVar(@Nullable String keyVar);

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);

    public abstract void setNoDivider(@Nullable Boolean noDivider);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setTitle1Var(@Nullable String title1Var);

    public abstract void setTitle2Var(@Nullable String title2Var);

    public abstract void setValueVar(boolean valueVar);

    /**
     * Looks up the binding for a view that already belongs to card_view_item_with_switch_layout
     * using the given component, and casts it to this type.
     */
    @Deprecated
    public static CardViewItemWithSwitchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardViewItemWithSwitchLayoutBinding)bind(component, view, R.layout.card_view_item_with_switch_layout);
    }

    /**
     * Every inflate path with a parent ends here, inflating the same layout resource through
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static CardViewItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardViewItemWithSwitchLayoutBinding)inflateInternal(inflater, R.layout.card_view_item_with_switch_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root view gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static CardViewItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardViewItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CardViewItemWithSwitchLayoutBinding)inflateInternal(inflater, R.layout.card_view_item_with_switch_layout, (ViewGroup)null, false, component);
    }
}

/*
 * Holds typed references to six views of the setting_item_layout resource (two ImageViews, a
 * LinearLayout and three HwTextViews) plus eleven bindable variables. Callers get an instance from
 * inflate or bind, which both end in ViewDataBinding using either the default binding component or
 * one they pass in. They then push data in through the set methods, whose bodies belong to a
 * concrete subclass. The get methods only read back the protected fields, which start as null, so
 * a getter returns null until a subclass has stored a value.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView array;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final ImageView redIcon;

    @NonNull
    public final HwTextView title1;

    @NonNull
    public final HwTextView title2;

    @NonNull
    public final HwTextView value;

    @Bindable
    protected SettingItemListener mClickHandler;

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
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected Boolean mShowRedIcon;

    @Bindable
    protected String mTitle1Var;

    @Bindable
    protected String mTitle2Var;

    @Bindable
    protected String mValueVar;

    /**
     * The view references are final and are assigned once, so a binding stays tied to the views it
     * was built with; _localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected SettingItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView array, LinearLayout linear, ImageView redIcon, HwTextView title1, HwTextView title2, HwTextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.array = array;
        this.linear = linear;
        this.redIcon = redIcon;
        this.title1 = title1;
        this.title2 = title2;
        this.value = value;
    }

    /**
     * The setters are abstract, so storing the value and updating the views is up to the
     * implementing subclass; every variable here is a wrapper or reference type, so each setter
     * accepts null.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    public abstract void setIsGone(@Nullable Boolean isGone);

    public abstract void setKeyVar(@Nullable String keyVar);

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);

    public abstract void setNoDivider(@Nullable Boolean noDivider);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setShowRedIcon(@Nullable Boolean showRedIcon);

    public abstract void setTitle1Var(@Nullable String title1Var);

    public abstract void setTitle2Var(@Nullable String title2Var);

    public abstract void setValueVar(@Nullable String valueVar);

    /**
     * Each getter reads its field directly and does no work of its own; a null result means no
     * value has been stored yet.
     */
    @Nullable
    public SettingItemListener getClickHandler() {
        return mClickHandler;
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
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public Boolean getShowRedIcon() {
        return mShowRedIcon;
    }

    @Nullable
    public String getTitle1Var() {
        return mTitle1Var;
    }

    @Nullable
    public String getTitle2Var() {
        return mTitle2Var;
    }

    @Nullable
    public String getValueVar() {
        return mValueVar;
    }

    /**
     * Fills in DataBindingUtil's default component and delegates to the four-argument inflate. For
     * example, inflate(inflater, parent, true) inflates setting_item_layout and adds its root view
     * to parent.
     */
    @NonNull
    public static SettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already holds the inflated setting_item_layout instead of inflating a new
     * one.
     */
    public static SettingItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.setting_item_layout and returns the binding typed as
        // this class; component replaces the default binding component for this one binding.
        return ViewDataBinding.<SettingItemLayoutBinding>inflateInternal(inflater, R.layout.setting_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SettingItemLayoutBinding>inflateInternal(inflater, R.layout.setting_item_layout, null, false, component);
    }

    @Deprecated
    public static SettingItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, so the cast narrows it, and it depends on
        // view being the root of setting_item_layout.
        return (SettingItemLayoutBinding)bind(component, view, R.layout.setting_item_layout);
    }
}

/*
 * Binds a single settings row. Five views are captured at construction: an image, a linear
 * container and three text views. Nine bindable slots carry the row's texts, a key, a click
 * listener, a maximum width, two Boolean flags and notch padding parameters. Each slot has an
 * abstract setter for a subclass to implement and a getter that returns the stored field, which is
 * null until assigned. The Integer and Boolean slots are boxed, so they can hold null besides a
 * value. Instances come from inflate, which builds the row from its layout resource, or from bind,
 * which wraps an existing row view.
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

public abstract class SettingSingleItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView array;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final HwTextView title1;

    @NonNull
    public final HwTextView title2;

    @NonNull
    public final HwTextView value;

    /**
     * Click listener slot. It is null until assigned, so getClickHandler can return null.
     */
    @Bindable
    protected SettingItemListener mClickHandler;

    /**
     * A string key held alongside the displayed texts. It is stored like any other slot and stays
     * null until set.
     */
    @Bindable
    protected String mKeyVar;

    /**
     * This is boxed, so getMaxWidth returns null when unset, and unboxing that null into an int
     * throws NullPointerException.
     */
    @Bindable
    protected Integer mMaxWidth;

    /**
     * A boxed flag: getNoBottomSummary yields null, not false, when unset, so a direct unboxing to
     * boolean throws NullPointerException.
     */
    @Bindable
    protected Boolean mNoBottomSummary;

    /**
     * The same null rule applies as for mNoBottomSummary. Compare it against Boolean.TRUE rather
     * than unboxing it.
     */
    @Bindable
    protected Boolean mNoDivider;

    /**
     * Holds a NotchManager.NotchPaddingParams reference, which is null until set.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    /**
     * The three text slots are independent, so any of them can be null while the others hold
     * values.
     */
    @Bindable
    protected String mTitle1Var;

    @Bindable
    protected String mTitle2Var;

    @Bindable
    protected String mValueVar;

    /**
     * Only the five views are stored here. All nine bindable slots start null because nothing in
     * the constructor assigns them.
     */
    protected SettingSingleItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView array, LinearLayout linear, HwTextView title1,
            HwTextView title2, HwTextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.array = array;
        this.linear = linear;
        this.title1 = title1;
        this.title2 = title2;
        this.value = value;
    }

    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    @Nullable
    public SettingItemListener getClickHandler() {
        return mClickHandler;
    }

    public abstract void setKeyVar(@Nullable String keyVar);

    @Nullable
    public String getKeyVar() {
        return mKeyVar;
    }

    /**
     * The setter takes a boxed Integer, so passing null is allowed by its signature.
     */
    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    @Nullable
    public Integer getMaxWidth() {
        return mMaxWidth;
    }

    public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);

    @Nullable
    public Boolean getNoBottomSummary() {
        return mNoBottomSummary;
    }

    public abstract void setNoDivider(@Nullable Boolean noDivider);

    @Nullable
    public Boolean getNoDivider() {
        return mNoDivider;
    }

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    public abstract void setTitle1Var(@Nullable String title1Var);

    @Nullable
    public String getTitle1Var() {
        return mTitle1Var;
    }

    public abstract void setTitle2Var(@Nullable String title2Var);

    @Nullable
    public String getTitle2Var() {
        return mTitle2Var;
    }

    public abstract void setValueVar(@Nullable String valueVar);

    @Nullable
    public String getValueVar() {
        return mValueVar;
    }

    @NonNull
    public static SettingSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Root and attachToRoot follow LayoutInflater's rules, and the default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the row's top-level layout params are ignored until it joins
        // a container.
        return ViewDataBinding.<SettingSingleItemLayoutBinding>inflateInternal(inflater, R.layout.setting_single_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload and the one above are the only two that call inflateInternal. Every other
        // inflate overload reaches one of them.
        return ViewDataBinding.<SettingSingleItemLayoutBinding>inflateInternal(inflater, R.layout.setting_single_item_layout, root, attachToRoot, component);
    }

    public static SettingSingleItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSingleItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id must match the layout the view was inflated from, since the base class
        // uses it to locate the five views.
        return (SettingSingleItemLayoutBinding)bind(component, view, R.layout.setting_single_item_layout);
    }
}

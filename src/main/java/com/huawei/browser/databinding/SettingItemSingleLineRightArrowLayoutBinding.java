/*
 * Holds typed references to four views of the setting_item_single_line_right_arrow_layout resource
 * (two ImageViews, a LinearLayout and one HwTextView) and nine bindable variables. There is one
 * title view and one title variable, named mTitleVar rather than mTitle1Var, plus mDisabled and
 * mShowRedIcon, and there is no mNoBottomSummary. Instances are built by the static inflate or
 * bind methods through ViewDataBinding. Values enter through abstract setters that a subclass
 * implements, and the getters only return the protected fields.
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

public abstract class SettingItemSingleLineRightArrowLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView array;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final ImageView redIcon;

    @NonNull
    public final HwTextView title1;

    /**
     * These protected fields start as null and are read back unchanged by the getters; the
     * subclass that implements the setters writes them.
     */
    @Bindable
    protected SettingItemListener mClickHandler;

    /**
     * This variable is named mDisabled, with setDisabled and getDisabled, while
     * SettingItemTwoLinesRightArrowLayoutBinding uses setDisable, so the call has to match the
     * binding class.
     */
    @Bindable
    protected Boolean mDisabled;

    @Bindable
    protected Boolean mIsGone;

    @Bindable
    protected String mKeyVar;

    @Bindable
    protected Integer mMaxWidth;

    @Bindable
    protected Boolean mNoDivider;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected Boolean mShowRedIcon;

    @Bindable
    protected String mTitleVar;

    /**
     * Each view reference is set once into a final field; the binding component, root view and
     * local field count go unchanged to ViewDataBinding.
     */
    protected SettingItemSingleLineRightArrowLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView array, LinearLayout linear, ImageView redIcon, HwTextView title1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.array = array;
        this.linear = linear;
        this.redIcon = redIcon;
        this.title1 = title1;
    }

    /**
     * All setters are abstract and accept null, so this class alone never stores a value; the
     * concrete subclass decides how each one reaches the views.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    public abstract void setDisabled(@Nullable Boolean disabled);

    public abstract void setIsGone(@Nullable Boolean isGone);

    public abstract void setKeyVar(@Nullable String keyVar);

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    public abstract void setNoDivider(@Nullable Boolean noDivider);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setShowRedIcon(@Nullable Boolean showRedIcon);

    /**
     * Sets the only title variable of this layout; there is no second-line title here.
     */
    public abstract void setTitleVar(@Nullable String titleVar);

    /**
     * Each getter returns its field as it is, so it shows null until a setter implementation has
     * written the field.
     */
    @Nullable
    public SettingItemListener getClickHandler() {
        return mClickHandler;
    }

    @Nullable
    public Boolean getDisabled() {
        return mDisabled;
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
    public String getTitleVar() {
        return mTitleVar;
    }

    /**
     * Adds DataBindingUtil's default component and forwards to the four-argument inflate, which
     * decides from attachToRoot whether the new row joins root.
     */
    @NonNull
    public static SettingItemSingleLineRightArrowLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemSingleLineRightArrowLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated setting_item_single_line_right_arrow_layout view, using the
     * default binding component.
     */
    public static SettingItemSingleLineRightArrowLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingItemSingleLineRightArrowLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.setting_item_single_line_right_arrow_layout and
        // returns it as this binding type, using the given component in place of the default.
        return ViewDataBinding.<SettingItemSingleLineRightArrowLayoutBinding>inflateInternal(inflater, R.layout.setting_item_single_line_right_arrow_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingItemSingleLineRightArrowLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SettingItemSingleLineRightArrowLayoutBinding>inflateInternal(inflater, R.layout.setting_item_single_line_right_arrow_layout, null, false, component);
    }

    @Deprecated
    public static SettingItemSingleLineRightArrowLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the ViewDataBinding that the base bind returns, and it only holds when
        // view is the root of this layout.
        return (SettingItemSingleLineRightArrowLayoutBinding)bind(component, view, R.layout.setting_item_single_line_right_arrow_layout);
    }
}

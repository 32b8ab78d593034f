/*
 * Holds typed references to four views of the setting_item_layout_no_right_content resource (one
 * ImageView, one LinearLayout and two HwTextViews) and to nine bindable variables. Next to
 * SettingItemLayoutBinding it has no redIcon or value view, and no mShowRedIcon or mValueVar
 * variable. Instances come from the static inflate and bind methods, which reach ViewDataBinding
 * with a binding component. Callers fill the variables through abstract setters that a subclass
 * implements, and read them back through plain getters.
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

public abstract class SettingItemLayoutNoRightContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView array;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final HwTextView title1;

    @NonNull
    public final HwTextView title2;

    /**
     * These protected fields are what the getters return, and they stay null until the
     * implementing subclass writes them.
     */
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
    protected String mTitle1Var;

    @Bindable
    protected String mTitle2Var;

    /**
     * The views are captured once into final fields; the first three arguments go unchanged to the
     * ViewDataBinding constructor.
     */
    protected SettingItemLayoutNoRightContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView array, LinearLayout linear, HwTextView title1, HwTextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.array = array;
        this.linear = linear;
        this.title1 = title1;
        this.title2 = title2;
    }

    /**
     * Every setter is abstract and takes a nullable value, so a caller may pass null for any
     * variable; what null does in the layout depends on the subclass.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    public abstract void setIsGone(@Nullable Boolean isGone);

    public abstract void setKeyVar(@Nullable String keyVar);

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);

    public abstract void setNoDivider(@Nullable Boolean noDivider);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setTitle1Var(@Nullable String title1Var);

    public abstract void setTitle2Var(@Nullable String title2Var);

    /**
     * The getters add no logic and only expose the last value a subclass stored, which is null at
     * first.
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
    public String getTitle1Var() {
        return mTitle1Var;
    }

    @Nullable
    public String getTitle2Var() {
        return mTitle2Var;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(). When attachToRoot is true and root is
     * not null, the inflated row is added to root; otherwise root only supplies context for the
     * inflation.
     */
    @NonNull
    public static SettingItemLayoutNoRightContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemLayoutNoRightContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this when setting_item_layout_no_right_content was already inflated, for example as part
     * of a larger layout, and only the binding object is needed.
     */
    public static SettingItemLayoutNoRightContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingItemLayoutNoRightContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id R.layout.setting_item_layout_no_right_content to inflateInternal,
        // which inflates it and returns the binding already typed as this class.
        return ViewDataBinding.<SettingItemLayoutNoRightContentBinding>inflateInternal(inflater, R.layout.setting_item_layout_no_right_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingItemLayoutNoRightContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SettingItemLayoutNoRightContentBinding>inflateInternal(inflater, R.layout.setting_item_layout_no_right_content, null, false, component);
    }

    @Deprecated
    public static SettingItemLayoutNoRightContentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is needed because the base bind is declared to return ViewDataBinding; view has
        // to be the root of this layout for the result to be of this type.
        return (SettingItemLayoutNoRightContentBinding)bind(component, view, R.layout.setting_item_layout_no_right_content);
    }
}

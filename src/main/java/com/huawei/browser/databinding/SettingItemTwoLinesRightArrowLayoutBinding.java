/*
 * Holds typed references to three views of the setting_item_two_lines_right_arrow_layout resource
 * (one ImageView and two HwTextViews, with no LinearLayout) and twelve bindable variables. Eleven
 * of the variables are nullable wrappers; mValueVar is a primitive boolean, so it starts as false
 * and its setter and getter use boolean. Instances come from the static inflate or bind methods
 * through ViewDataBinding. Values enter through abstract setters that a subclass implements, and
 * the getters return the stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingItemTwoLinesRightArrowLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView array;

    @NonNull
    public final HwTextView title1;

    @NonNull
    public final HwTextView title2;

    /**
     * The wrapper fields stay null until a subclass stores a value, so callers of the getters have
     * to handle null.
     */
    @Bindable
    protected Boolean mCheckboxShow;

    @Bindable
    protected SettingItemListener mClickHandler;

    /**
     * This one is named mDisable, with setDisable and getDisable, while
     * SettingItemSingleLineRightArrowLayoutBinding uses setDisabled, so the call has to match the
     * binding class.
     */
    @Bindable
    protected Boolean mDisable;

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
     * This is a primitive boolean and can never be null: it reads false until it is set, and it is
     * the only variable here whose setter and getter use a primitive.
     */
    @Bindable
    protected boolean mValueVar;

    /**
     * The view references are assigned once and cannot change later; the first three arguments
     * pass unchanged to the ViewDataBinding constructor.
     */
    protected SettingItemTwoLinesRightArrowLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView array, HwTextView title1, HwTextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.array = array;
        this.title1 = title1;
        this.title2 = title2;
    }

    /**
     * Each setter is abstract; apart from setValueVar they accept null, and writing the field and
     * refreshing the views is up to the implementing subclass.
     */
    public abstract void setCheckboxShow(@Nullable Boolean checkboxShow);

    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    public abstract void setDisable(@Nullable Boolean disable);

    public abstract void setIsGone(@Nullable Boolean isGone);

    public abstract void setKeyVar(@Nullable String keyVar);

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    public abstract void setNoBottomSummary(@Nullable Boolean noBottomSummary);

    public abstract void setNoDivider(@Nullable Boolean noDivider);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setTitle1Var(@Nullable String title1Var);

    public abstract void setTitle2Var(@Nullable String title2Var);

    /**
     * This setter takes a primitive, so a caller holding a Boolean must unbox it first, and a null
     * Boolean would throw NullPointerException at the call site.
     */
    public abstract void setValueVar(boolean valueVar);

    @Nullable
    public Boolean getCheckboxShow() {
        return mCheckboxShow;
    }

    @Nullable
    public SettingItemListener getClickHandler() {
        return mClickHandler;
    }

    @Nullable
    public Boolean getDisable() {
        return mDisable;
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

    public boolean getValueVar() {
        return mValueVar;
    }

    /**
     * Supplies DataBindingUtil's default component and delegates to the four-argument inflate; for
     * example, inflate(inflater, list, false) inflates the row without adding it to list.
     */
    @NonNull
    public static SettingItemTwoLinesRightArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemTwoLinesRightArrowLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view that already contains the inflated setting_item_two_lines_right_arrow_layout
     * instead of inflating a new one.
     */
    public static SettingItemTwoLinesRightArrowLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingItemTwoLinesRightArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands R.layout.setting_item_two_lines_right_arrow_layout to inflateInternal, which
        // inflates it and returns the binding typed as this class with the given component.
        return ViewDataBinding.<SettingItemTwoLinesRightArrowLayoutBinding>inflateInternal(inflater, R.layout.setting_item_two_lines_right_arrow_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingItemTwoLinesRightArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SettingItemTwoLinesRightArrowLayoutBinding>inflateInternal(inflater, R.layout.setting_item_two_lines_right_arrow_layout, null, false, component);
    }

    @Deprecated
    public static SettingItemTwoLinesRightArrowLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns ViewDataBinding, so the cast narrows it, and it depends on view
        // being this layout's root.
        return (SettingItemTwoLinesRightArrowLayoutBinding)bind(component, view, R.layout.setting_item_two_lines_right_arrow_layout);
    }
}

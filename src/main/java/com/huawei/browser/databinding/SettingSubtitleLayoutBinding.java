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
import com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams;

/**
 * Setting subtitle layout
 *
 */
public abstract class SettingSubtitleLayoutBinding extends ViewDataBinding {
    /**
     * Boxed, so the field is null, not false, until setIsGone runs.
     */
    @Bindable
    protected Boolean mIsGone;
    /**
     * Null until setMarginTop runs, so getMarginTop returns null rather than 0 before then.
     */
    @Bindable
    protected Float mMarginTop;
    @Bindable
    protected NotchPaddingParams mNotchPaddingParams;
    /**
     * The text for the subtitle. It is null until setSubTitle is called.
     */
    @Bindable
    protected String mSubTitle;

    /**
     * Constructor
     *
     * @param _bindingComponent The instance
     * @param _root The View object
     * @param _localFieldCount The localField
     */
    protected SettingSubtitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // This class holds no view fields. Callers reach the layout only through getRoot() and the
        // four bound variables.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Bind view
     *
     * @param view The convert view
     * @return SettingSubtitleLayoutBinding
     */
    public static SettingSubtitleLayoutBinding bind(@NonNull View view) {
        // Relies on the default component, which is null unless one was registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup
     * @param attachToRoot The boolean
     * @return SettingSubtitleLayoutBinding
     */
    @NonNull
    public static SettingSubtitleLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root with attachToRoot true attaches nothing; the view is just returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get is gone
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getIsGone() {
        return mIsGone;
    }

    /**
     * Get margin top
     *
     * @return Float
     */
    @Nullable
    public Float getMarginTop() {
        return mMarginTop;
    }

    /**
     * Get notch padding params
     *
     * @return NotchPaddingParams
     */
    @Nullable
    public NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    /**
     * Get sub title
     *
     * @return String
     */
    @Nullable
    public String getSubTitle() {
        return mSubTitle;
    }

    /**
     * Bind view
     *
     * @param view The convert view
     * @param component The Object
     * @return SettingSubtitleLayoutBinding
     */
    @Deprecated
    public static SettingSubtitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails unless the view is the root of setting_subtitle_layout.
        return (SettingSubtitleLayoutBinding) bind(component, view, R.layout.setting_subtitle_layout);
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup
     * @param attachToRoot The boolean
     * @param component The Object
     * @return SettingSubtitleLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SettingSubtitleLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The inflate overloads share this path with setting_subtitle_layout.
        return (SettingSubtitleLayoutBinding) inflateInternal(inflater, R.layout.setting_subtitle_layout, root,
            attachToRoot, component);
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @return SettingSubtitleLayoutBinding
     */
    @NonNull
    public static SettingSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param component The Object
     * @return SettingSubtitleLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SettingSubtitleLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result has no parent, so the caller must add it to a container.
        return (SettingSubtitleLayoutBinding) inflateInternal(inflater, R.layout.setting_subtitle_layout, null,
            false, component);
    }

    /**
     * Set is gone
     *
     * @param isGone The boolean
     */
    public abstract void setIsGone(@Nullable Boolean isGone);

    /**
     * Set margin top
     *
     * @param marginTop The float
     */
    public abstract void setMarginTop(@Nullable Float marginTop);

    /**
     * Set notch padding params
     *
     * @param notchPaddingParams The NotchPaddingParams
     */
    public abstract void setNotchPaddingParams(@Nullable NotchPaddingParams notchPaddingParams);

    /**
     * Set sub title
     *
     * @param subTitle The String
     */
    public abstract void setSubTitle(@Nullable String subTitle);
}

/*
 * Binding for the open_ad_start_content layout: one FrameLayout reference plus four bindable
 * Boolean flags for landscape orientation and phone-style font, logo and slogan. The flags are
 * boxed Boolean rather than observable holders, so a new value can only arrive through its
 * abstract setter, and each may be null, which is distinct from false. Construction follows the
 * same path as the other bindings: bind or inflate overloads converge on base-class calls keyed by
 * this layout's id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

public abstract class OpenAdStartContentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout defaultSlogan;

    /**
     * Boxed, so the field starts as null rather than false and the getters can return null;
     * unboxing that result into a boolean throws a NullPointerException.
     */
    @Bindable
    protected Boolean mIsLandscape;

    @Bindable
    protected Boolean mIsPhoneFontStyle;

    @Bindable
    protected Boolean mIsPhoneLogoStyle;

    @Bindable
    protected Boolean mIsPhoneSloganStyle;

    protected OpenAdStartContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout defaultSlogan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultSlogan = defaultSlogan;
    }

    public static OpenAdStartContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate 布局视图控件
     * @param inflater a {@link LayoutInflater}
     * @param root a {@link ViewGroup}
     * @param attachToRoot a {@code boolean}
     * @return a {@link OpenAdStartContentBinding}
     */
    @NonNull
    public static OpenAdStartContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the library's default component, null unless one was registered, to the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getIsLandscape() {
        return mIsLandscape;
    }

    @Nullable
    public Boolean getIsPhoneFontStyle() {
        return mIsPhoneFontStyle;
    }

    @Nullable
    public Boolean getIsPhoneLogoStyle() {
        return mIsPhoneLogoStyle;
    }

    @Nullable
    public Boolean getIsPhoneSloganStyle() {
        return mIsPhoneSloganStyle;
    }

    public abstract void setIsLandscape(@Nullable Boolean isLandscape);

    public abstract void setIsPhoneFontStyle(@Nullable Boolean isPhoneFontStyle);

    public abstract void setIsPhoneLogoStyle(@Nullable Boolean isPhoneLogoStyle);

    public abstract void setIsPhoneSloganStyle(@Nullable Boolean isPhoneSloganStyle);

    @Deprecated
    public static OpenAdStartContentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the library mapping this layout id to this binding type.
        return (OpenAdStartContentBinding) bind(component, view, R.layout.open_ad_start_content);
    }

    @Deprecated
    @NonNull
    public static OpenAdStartContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.open_ad_start_content, root, attachToRoot,
            component);
    }

    @NonNull
    public static OpenAdStartContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OpenAdStartContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The result has no parent; the caller attaches it and supplies its layout parameters.
        return inflateInternal(inflater, R.layout.open_ad_start_content, null, false,
            component);
    }
}

/*
 * Gives typed access to three views of the shortcut_subheader_title_action layout and to six
 * values bound into it: two strings, two Boolean flags, a UiChangeViewModel and a callback taking
 * a View. Every bind and inflate overload ends in ViewDataBinding's bind or inflateInternal with
 * that one layout id. The setters are abstract, so a concrete subclass decides how values reach
 * the views, while the getters only read the protected fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ShortcutSubheaderTitleActionBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView actionRight;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final HwTextView titleLeft;

    @Bindable
    protected String mAction;

    /**
     * mInNightMode and mIsLightTxt are boxed, so null is a third state besides true and false, and
     * unboxing a null into a boolean throws a NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsLightTxt;

    @Bindable
    protected String mTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected Action1<View> mViewAction;

    /**
     * Java requires the base constructor to run first. actionRight and titleLeft share a type, so
     * swapping them at the call would still compile but cross the two text views.
     */
    protected ShortcutSubheaderTitleActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView actionRight, LinearLayout ll2, HwTextView titleLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRight = actionRight;
        this.ll2 = ll2;
        this.titleLeft = titleLeft;
    }

    public abstract void setAction(@Nullable String action);

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsLightTxt(@Nullable Boolean isLightTxt);

    public abstract void setTitle(@Nullable String title);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewAction(@Nullable Action1<View> viewAction);

    /**
     * Each getter returns its field as is, with no default, so it yields null until the field is
     * assigned.
     */
    @Nullable
    public String getAction() {
        return mAction;
    }

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public Boolean getIsLightTxt() {
        return mIsLightTxt;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public Action1<View> getViewAction() {
        return mViewAction;
    }

    public static ShortcutSubheaderTitleActionBinding bind(@NonNull View view) {
        // DataBindingUtil's default component is null unless one was registered with
        // setDefaultComponent, and the two-argument overload accepts null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutSubheaderTitleActionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library returns a binding of this class for the
        // shortcut_subheader_title_action id.
        return (ShortcutSubheaderTitleActionBinding)bind(component, view, R.layout.shortcut_subheader_title_action);
    }

    @NonNull
    public static ShortcutSubheaderTitleActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutSubheaderTitleActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSubheaderTitleActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params for the inflated view; with
        // true, the view is also added to root.
        return (ShortcutSubheaderTitleActionBinding)inflateInternal(inflater, R.layout.shortcut_subheader_title_action, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutSubheaderTitleActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and a false attach flag leave the caller to add the returned root view to a
        // parent.
        return (ShortcutSubheaderTitleActionBinding)inflateInternal(inflater, R.layout.shortcut_subheader_title_action, null, false, component);
    }
}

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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Typed binding for R.layout.personal_center_subtitle. It exposes no view fields, so reach the
 * views through getRoot().
 */
public abstract class PersonalCenterSubtitleBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mIsGone;

    @Bindable
    protected MainMenuViewModel mMenuViewModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected String mSubTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * No views are passed because the layout gives none an id. _localFieldCount sizes the
     * observable listener slots.
     */
    protected PersonalCenterSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value and schedules a rebind, so the views update on the next frame
     * or on executePendingBindings.
     */
    public abstract void setIsGone(@Nullable Boolean isGone);

    @Nullable
    public Boolean getIsGone() {
        return mIsGone;
    }

    public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

    @Nullable
    public MainMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
    }

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    public abstract void setSubTitle(@Nullable String subTitle);

    @Nullable
    public String getSubTitle() {
        return mSubTitle;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_subtitle</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML root's layout params are not resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_subtitle</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Pass attachToParent as false when the container adds the view itself, as a RecyclerView
        // adapter must.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_subtitle</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // component supplies binding adapters. DataBindingUtil.getDefaultComponent() is null
        // unless one was set.
        return ViewDataBinding.<PersonalCenterSubtitleBinding>inflateInternal(inflater, R.layout.personal_center_subtitle, null, false, component);
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_subtitle</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        return ViewDataBinding.<PersonalCenterSubtitleBinding>inflateInternal(inflater, R.layout.personal_center_subtitle, parent, attachToParent, component);
    }

    /**
     * view must be the root of a hierarchy inflated from this layout, because the result is cast
     * to this type.
     */
    public static PersonalCenterSubtitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalCenterSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (PersonalCenterSubtitleBinding)bind(component, view, R.layout.personal_center_subtitle);
    }
}

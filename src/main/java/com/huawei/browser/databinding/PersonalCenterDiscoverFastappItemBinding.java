/*
 * Gives typed access to the views and bound variables of the personal_center_discover_fastapp_item
 * layout as an abstract data-binding base class. The static inflate and bind factories fall back
 * to the default binding component and end in ViewDataBinding's inflateInternal or bind, which
 * return the concrete subclass as this type. Each bindable variable is a protected field read back
 * by a plain getter and paired with an abstract setter that a concrete subclass must supply. The
 * constructor sets only the two view references and leaves every variable null.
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
import com.huawei.browser.model.UserCenterAppItem;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PersonalCenterDiscoverFastappItemBinding extends ViewDataBinding {

    /**
     * Views from the inflated layout, stored once by the constructor; being final, they keep
     * pointing at the same views for the life of the binding.
     */
    @NonNull
    public final ImageView rightImg;

    @NonNull
    public final HwTextView value;

    @Bindable
    protected SettingItemListener mClickHandler;

    @Bindable
    protected Boolean mDisabled;

    @Bindable
    protected UserCenterAppItem mFastAppModel;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected Integer mMaxWidth;

    @Bindable
    protected Boolean mNoDivider;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * A concrete binding calls this with the views it located in the inflated root. The component,
     * root and local field count go to ViewDataBinding unchanged, and getRoot() later returns this
     * root.
     */
    protected PersonalCenterDiscoverFastappItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView rightImg, HwTextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightImg = rightImg;
        this.value = value;
    }

    /**
     * Abstract, so a subclass decides how the listener is stored and pushed into the views. The
     * getter below only reads the field back.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    @Nullable
    public SettingItemListener getClickHandler() {
        // Returns the field as stored: null until a setter or subclass assigns it, because the
        // constructor never does.
        return mClickHandler;
    }

    public abstract void setDisabled(@Nullable Boolean disabled);

    @Nullable
    public Boolean getDisabled() {
        return mDisabled;
    }

    public abstract void setFastAppModel(@Nullable UserCenterAppItem fastAppModel);

    @Nullable
    public UserCenterAppItem getFastAppModel() {
        return mFastAppModel;
    }

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    @Nullable
    public Integer getMaxWidth() {
        return mMaxWidth;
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

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_discover_fastapp_item</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterDiscoverFastappItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component, which is null unless one was registered
        // with setDefaultComponent. This routes to the two-argument form with a null parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_discover_fastapp_item</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterDiscoverFastappItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attachToParent false, LayoutInflater takes layout parameters
        // from the parent but does not add the root. With true, the root is added to the parent
        // before the binding comes back.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_discover_fastapp_item</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterDiscoverFastappItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false flag mean the root gets no layout parameters from a parent and
        // stays detached until the caller adds it.
        return ViewDataBinding.<PersonalCenterDiscoverFastappItemBinding>inflateInternal(inflater, R.layout.personal_center_discover_fastapp_item, null, false, component);
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_discover_fastapp_item</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterDiscoverFastappItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // Parent and flag pass straight through to inflateInternal, so the LayoutInflater rules
        // for parent and attach apply unchanged.
        return ViewDataBinding.<PersonalCenterDiscoverFastappItemBinding>inflateInternal(inflater, R.layout.personal_center_discover_fastapp_item, parent, attachToParent, component);
    }

    public static PersonalCenterDiscoverFastappItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one, again with the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalCenterDiscoverFastappItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the cast to hold. The layout id tells bind
        // which binding class to build.
        return (PersonalCenterDiscoverFastappItemBinding)bind(component, view, R.layout.personal_center_discover_fastapp_item);
    }
}

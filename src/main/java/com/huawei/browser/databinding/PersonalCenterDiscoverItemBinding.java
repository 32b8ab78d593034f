/*
 * Gives typed access to the personal_center_discover_item layout: five views fixed at construction
 * and fourteen bindable variables, each a protected field with a plain getter and an abstract
 * setter. A concrete subclass supplies the setters and decides how each value reaches the views.
 * Callers obtain an instance through the static inflate or bind factories, which fill in the
 * default binding component when none is given and delegate to ViewDataBinding's inflateInternal
 * or bind for this layout id.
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public abstract class PersonalCenterDiscoverItemBinding extends ViewDataBinding {

    /**
     * The five view fields are set only in the constructor and never reassigned, because they are
     * final. Code holding the binding can use them directly without calling findViewById.
     */
    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final ImageView redIcon;

    @NonNull
    public final ImageView rightImg;

    /**
     * Both text views are LimitSizeHwTextView rather than a stock TextView, so the widget's own
     * sizing logic applies to suggestion and title.
     */
    @NonNull
    public final LimitSizeHwTextView suggestion;

    @NonNull
    public final LimitSizeHwTextView title;

    @Bindable
    protected SettingItemListener mClickHandler;

    /**
     * Boxed Integer, so a resource id can be absent (null) rather than 0. Code reading it must
     * handle null before unboxing, or it throws NullPointerException.
     */
    @Bindable
    protected Integer mDefaultResId;

    @Bindable
    protected Boolean mDisabled;

    /**
     * Boolean flags such as this one are tri-state: true, false or null. Unboxing a null value in
     * a subclass or caller throws NullPointerException.
     */
    @Bindable
    protected Boolean mIsGone;

    @Bindable
    protected String mKeyVar;

    @Bindable
    protected Integer mMaxWidth;

    @Bindable
    protected MainMenuViewModel mMenuViewModel;

    @Bindable
    protected Boolean mNoDivider;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected Boolean mShowRedIcon;

    @Bindable
    protected Integer mSrcResId;

    @Bindable
    protected String mSuggestions;

    @Bindable
    protected String mTitleVar;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The parameter order matches the field order: linear, redIcon, rightImg, suggestion, title.
     * Passing two views of the same type in the wrong order, for example redIcon and rightImg,
     * would compile but bind the wrong view.
     */
    protected PersonalCenterDiscoverItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linear, ImageView redIcon,
            ImageView rightImg, LimitSizeHwTextView suggestion, LimitSizeHwTextView title) {
        // ViewDataBinding's constructor must run first. It records the component and the root that
        // getRoot() returns, and sizes its tracking from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.linear = linear;
        this.redIcon = redIcon;
        this.rightImg = rightImg;
        this.suggestion = suggestion;
        this.title = title;
    }

    /**
     * Abstract, so a subclass supplies it. The getter below returns whatever that subclass stored
     * in mClickHandler.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    @Nullable
    public SettingItemListener getClickHandler() {
        // Returns the stored listener, or null if none has been set.
        return mClickHandler;
    }

    /**
     * Two resource-id variables, defaultResId and srcResId, are kept separately. Each setter
     * accepts null.
     */
    public abstract void setDefaultResId(@Nullable Integer defaultResId);

    @Nullable
    public Integer getDefaultResId() {
        return mDefaultResId;
    }

    public abstract void setDisabled(@Nullable Boolean disabled);

    @Nullable
    public Boolean getDisabled() {
        return mDisabled;
    }

    public abstract void setIsGone(@Nullable Boolean isGone);

    @Nullable
    public Boolean getIsGone() {
        return mIsGone;
    }

    /**
     * Takes any string, null included. What the value does to the views depends on the subclass.
     */
    public abstract void setKeyVar(@Nullable String keyVar);

    @Nullable
    public String getKeyVar() {
        return mKeyVar;
    }

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    @Nullable
    public Integer getMaxWidth() {
        return mMaxWidth;
    }

    public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

    @Nullable
    public MainMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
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

    /**
     * Pairs with the redIcon view field. How the flag affects that view is left to the subclass's
     * setter.
     */
    public abstract void setShowRedIcon(@Nullable Boolean showRedIcon);

    @Nullable
    public Boolean getShowRedIcon() {
        return mShowRedIcon;
    }

    public abstract void setSrcResId(@Nullable Integer srcResId);

    @Nullable
    public Integer getSrcResId() {
        return mSrcResId;
    }

    public abstract void setSuggestions(@Nullable String suggestions);

    @Nullable
    public String getSuggestions() {
        return mSuggestions;
    }

    public abstract void setTitleVar(@Nullable String titleVar);

    @Nullable
    public String getTitleVar() {
        return mTitleVar;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_discover_item</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterDiscoverItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component, which is null unless one was registered, and reaches the
        // deprecated two-argument overload with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_discover_item</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterDiscoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is non-null and attachToParent is false, the parent supplies layout parameters
        // but the root is not added. If attachToParent is true, the root is added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_discover_item</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterDiscoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root is detached and has no layout parameters
        // taken from a parent.
        return ViewDataBinding.<PersonalCenterDiscoverItemBinding>inflateInternal(inflater, R.layout.personal_center_discover_item, null, false, component);
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_discover_item</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterDiscoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // Forwards parent, flag and component unchanged to inflateInternal with this layout's id.
        return ViewDataBinding.<PersonalCenterDiscoverItemBinding>inflateInternal(inflater, R.layout.personal_center_discover_item, parent, attachToParent, component);
    }

    public static PersonalCenterDiscoverItemBinding bind(@NonNull View view) {
        // Binds an existing view instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalCenterDiscoverItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of personal_center_discover_item, so that bind
        // produces a binding of this type and the cast succeeds.
        return (PersonalCenterDiscoverItemBinding)bind(component, view, R.layout.personal_center_discover_item);
    }
}

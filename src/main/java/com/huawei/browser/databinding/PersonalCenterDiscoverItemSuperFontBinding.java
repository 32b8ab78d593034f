/*
 * Gives typed access to the personal_center_discover_item_super_font layout: eight views fixed at
 * construction and fifteen bindable variables. Those variables are the same fourteen declared by
 * PersonalCenterDiscoverItemBinding plus showSuggestions. Each variable is a protected field with
 * a plain getter and an abstract setter, and a concrete subclass decides how values reach the
 * views. Instances come from the static inflate or bind factories, which substitute the default
 * binding component when none is passed and delegate to ViewDataBinding's inflateInternal or bind
 * for this layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.personalcenter.view.PersonalAssetsSuperFontLayout;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public abstract class PersonalCenterDiscoverItemSuperFontBinding extends ViewDataBinding {

    /**
     * The eight view fields are final and assigned only in the constructor, so each keeps
     * referring to the same view for the binding's life.
     */
    @NonNull
    public final ImageView arrowImage;

    /**
     * ivFrameLayout and suggestionRl are container views; they are exposed so callers can reach
     * the groups directly, not just the leaf views inside them.
     */
    @NonNull
    public final FrameLayout ivFrameLayout;

    @NonNull
    public final ImageView redIcon;

    @NonNull
    public final ImageView rightImg;

    /**
     * Typed as PersonalAssetsSuperFontLayout, so callers can use that class's methods without a
     * cast. It is a separate field from getRoot(), which returns the _root given to the
     * constructor.
     */
    @NonNull
    public final PersonalAssetsSuperFontLayout rootView;

    /**
     * suggestion and value are both LimitSizeHwTextView, so the widget's own sizing logic applies
     * to each.
     */
    @NonNull
    public final LimitSizeHwTextView suggestion;

    @NonNull
    public final RelativeLayout suggestionRl;

    @NonNull
    public final LimitSizeHwTextView value;

    @Bindable
    protected SettingItemListener mClickHandler;

    /**
     * Boxed Integer lets the resource id be null. Unboxing it while null throws
     * NullPointerException.
     */
    @Bindable
    protected Integer mDefaultResId;

    @Bindable
    protected Boolean mDisabled;

    /**
     * Boolean flags here are tri-state: true, false or null. A null value must be handled before
     * unboxing.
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

    /**
     * This flag exists in this binding but not in PersonalCenterDiscoverItemBinding. Code that
     * configures both bindings must set it only on this one.
     */
    @Bindable
    protected Boolean mShowSuggestions;

    @Bindable
    protected Integer mSrcResId;

    @Bindable
    protected String mSuggestions;

    @Bindable
    protected String mTitleVar;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Eight views arrive in field order. Several share a type, such as the three ImageViews
     * arrowImage, redIcon and rightImg, so swapping two would compile but wire the wrong view.
     */
    protected PersonalCenterDiscoverItemSuperFontBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowImage,
            FrameLayout ivFrameLayout, ImageView redIcon, ImageView rightImg, PersonalAssetsSuperFontLayout rootView, LimitSizeHwTextView suggestion,
            RelativeLayout suggestionRl, LimitSizeHwTextView value) {
        // ViewDataBinding's constructor runs first. It records the component and the root, and
        // sizes its tracking from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.ivFrameLayout = ivFrameLayout;
        this.redIcon = redIcon;
        this.rightImg = rightImg;
        this.rootView = rootView;
        this.suggestion = suggestion;
        this.suggestionRl = suggestionRl;
        this.value = value;
    }

    /**
     * Abstract, so a subclass supplies it. The getter returns whatever that subclass stored.
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    @Nullable
    public SettingItemListener getClickHandler() {
        // Returns the stored listener, or null when none has been set.
        return mClickHandler;
    }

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

    public abstract void setShowRedIcon(@Nullable Boolean showRedIcon);

    @Nullable
    public Boolean getShowRedIcon() {
        return mShowRedIcon;
    }

    /**
     * The setter's effect on the views, for example on suggestionRl or suggestion, is decided by
     * the subclass.
     */
    public abstract void setShowSuggestions(@Nullable Boolean showSuggestions);

    @Nullable
    public Boolean getShowSuggestions() {
        return mShowSuggestions;
    }

    /**
     * srcResId and defaultResId are separate nullable ids. Either can be null independently.
     */
    public abstract void setSrcResId(@Nullable Integer srcResId);

    @Nullable
    public Integer getSrcResId() {
        return mSrcResId;
    }

    /**
     * Accepts any string, null included.
     */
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
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_discover_item_super_font</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterDiscoverItemSuperFontBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component, null unless registered, and continues to the deprecated
        // overload with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_discover_item_super_font</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    public static PersonalCenterDiscoverItemSuperFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToParent false only supplies layout parameters. With true,
        // the root is added to parent before returning.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view included in the Data Binding layout at <code>R.layout.personal_center_discover_item_super_font</code>.
     * The View is not attached to a parent.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterDiscoverItemSuperFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root comes back detached and without parent-derived
        // layout parameters.
        return ViewDataBinding.<PersonalCenterDiscoverItemSuperFontBinding>inflateInternal(inflater, R.layout.personal_center_discover_item_super_font, null, false, component);
    }

    /**
     * Inflates a view included in the Data Binding layout at <code>R.layout.personal_center_discover_item_super_font</code>
     * for the given {@link ViewGroup}.
     * @return The inflated view hierarchy
     */
    @NonNull
    @Deprecated
    public static PersonalCenterDiscoverItemSuperFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // Forwards parent, flag and component unchanged to inflateInternal with the super_font
        // layout id.
        return ViewDataBinding.<PersonalCenterDiscoverItemSuperFontBinding>inflateInternal(inflater, R.layout.personal_center_discover_item_super_font, parent, attachToParent, component);
    }

    public static PersonalCenterDiscoverItemSuperFontBinding bind(@NonNull View view) {
        // Binds an existing view instead of inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalCenterDiscoverItemSuperFontBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of personal_center_discover_item_super_font, so that bind
        // produces this binding type and the cast holds.
        return (PersonalCenterDiscoverItemSuperFontBinding)bind(component, view, R.layout.personal_center_discover_item_super_font);
    }
}

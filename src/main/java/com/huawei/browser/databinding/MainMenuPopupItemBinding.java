/*
 * Binds a single popup menu row, made up of an icon, a title, a red dot, an arrow and a switch,
 * and holds fifteen inputs that describe the row's content, state and listeners. Callers create a
 * row through inflate, or attach to an existing row view through bind, and then set its inputs
 * through the abstract setters that a subclass implements. Each getter returns the stored input
 * unchanged, or null while it is unset. The view fields and the bindable fields are sorted by
 * name, so the two kinds alternate in the listing.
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
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MainMenuPopupItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImg;

    /**
     * A boxed Float, so null means no alpha has been supplied, as opposed to a value such as 0.0.
     */
    @Bindable
    protected Float mAlpha;

    @Bindable
    protected Boolean mChecked;

    /**
     * Text stored separately from mContentDescription; both are plain strings and may be null.
     */
    @Bindable
    protected String mClickDescriptionByToast;

    /**
     * Stored as a standard View.OnClickListener, so any lambda taking a View can be bound here;
     * null is allowed.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected String mContentDescription;

    @Bindable
    protected Boolean mEnabled;

    /**
     * A boxed Integer holding a resource id; null means no icon id has been set, which is
     * different from 0.
     */
    @Bindable
    protected Integer mIconResId;

    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsGone;

    @Bindable
    protected Boolean mShowArrow;

    @Bindable
    protected Boolean mShowButton;

    @Bindable
    protected Boolean mShowRedDot;

    /**
     * Typed as the app's own SettingItemListener rather than a platform listener, and kept next to
     * mSwitchKey, a nullable string input.
     */
    @Bindable
    protected SettingItemListener mSwitchCheckedListener;

    @Bindable
    protected String mSwitchKey;

    @Bindable
    protected String mTitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView redDot;

    @NonNull
    public final HwSwitch switchImg;

    @NonNull
    public final HwTextView tvTitle;

    /**
     * Stores the five child views after ViewDataBinding has recorded the component, root and
     * observed-field count; these references never change afterwards.
     */
    protected MainMenuPopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowImg, ImageView icon, ImageView redDot, HwSwitch switchImg,
            HwTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImg = arrowImg;
        this.icon = icon;
        this.redDot = redDot;
        this.switchImg = switchImg;
        this.tvTitle = tvTitle;
    }

    /**
     * Reads the stored input only; it returns null until setAlpha has been called.
     */
    @Nullable
    public Float getAlpha() {
        return this.mAlpha;
    }

    /**
     * Abstract: the subclass decides how a new value reaches the views. Passing null is permitted
     * by the annotation.
     */
    public abstract void setAlpha(@Nullable Float alpha);

    @Nullable
    public Boolean getChecked() {
        return this.mChecked;
    }

    public abstract void setChecked(@Nullable Boolean checked);

    @Nullable
    public String getClickDescriptionByToast() {
        return this.mClickDescriptionByToast;
    }

    public abstract void setClickDescriptionByToast(@Nullable String clickDescriptionByToast);

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public String getContentDescription() {
        return this.mContentDescription;
    }

    public abstract void setContentDescription(@Nullable String contentDescription);

    @Nullable
    public Boolean getEnabled() {
        return this.mEnabled;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Integer getIconResId() {
        return this.mIconResId;
    }

    public abstract void setIconResId(@Nullable Integer iconResId);

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getIsGone() {
        return this.mIsGone;
    }

    public abstract void setIsGone(@Nullable Boolean isGone);

    @Nullable
    public Boolean getShowArrow() {
        return this.mShowArrow;
    }

    public abstract void setShowArrow(@Nullable Boolean showArrow);

    @Nullable
    public Boolean getShowButton() {
        return this.mShowButton;
    }

    public abstract void setShowButton(@Nullable Boolean showButton);

    @Nullable
    public Boolean getShowRedDot() {
        return this.mShowRedDot;
    }

    public abstract void setShowRedDot(@Nullable Boolean showRedDot);

    @Nullable
    public SettingItemListener getSwitchCheckedListener() {
        return this.mSwitchCheckedListener;
    }

    public abstract void setSwitchCheckedListener(@Nullable SettingItemListener switchCheckedListener);

    @Nullable
    public String getSwitchKey() {
        return this.mSwitchKey;
    }

    public abstract void setSwitchKey(@Nullable String switchKey);

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    /**
     * Delegates to the four-argument form with the default component; attachToRoot decides whether
     * the row is added to root straight away.
     */
    @NonNull
    public static MainMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Produces a detached row, which a list or container can add later.
     */
    @NonNull
    public static MainMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates main_menu_popup_item through inflateInternal with the given component and casts the
     * returned binding.
     */
    @Deprecated
    @NonNull
    public static MainMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainMenuPopupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_popup_item, root, attachToRoot, component);
    }

    /**
     * Equivalent to passing a null parent and false for attachToRoot.
     */
    @Deprecated
    @NonNull
    public static MainMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainMenuPopupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_popup_item, null, false, component);
    }

    /**
     * Attaches to a row view that was already inflated from this layout, using the default
     * component.
     */
    public static MainMenuPopupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainMenuPopupItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this view and layout id is one of this type.
        return (MainMenuPopupItemBinding) ViewDataBinding.bind(component, view, R.layout.main_menu_popup_item);
    }
}

/*
 * Wraps the pc_strip_layout layout, exposing seven of its views as fields. It also holds five
 * bindable inputs: three boxed Booleans, a NotchManager.NotchPaddingParams and a
 * TabSwitcherViewModel. An instance is made by inflating the layout or by bind on a root already
 * inflated from it. The inputs are then pushed through the abstract setters, which a subclass
 * implements. The getters read back the protected fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.layout.StripTabRecyclerView;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

public abstract class PcStripLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView focusView;

  @NonNull
  public final ImageView iconNewMainInter;

  @NonNull
  public final LinearLayout iconNewMainOuter;

  @NonNull
  public final ImageView leftFadeOutView;

  @NonNull
  public final ImageView rightFadeOutView;

  @NonNull
  public final RelativeLayout stripLayout;

  /**
   * Typed as StripTabRecyclerView, so callers can use its own members without a cast.
   */
  @NonNull
  public final StripTabRecyclerView tabList;

  /**
   * Boxed rather than primitive, so besides true and false it can hold null, which is its value
   * until something assigns it; the same applies to mIsIncognitoMode and mIsLandscape.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected Boolean mIsIncognitoMode;

  @Bindable
  protected Boolean mIsLandscape;

  @Bindable
  protected NotchManager.NotchPaddingParams mNotchPaddingParams;

  @Bindable
  protected TabSwitcherViewModel mStripTabViewModel;

  /**
   * The base constructor must run first with the component, root and local field count; the seven
   * views are then stored in argument order. Four arguments are ImageViews, so a wrong position
   * compiles and silently binds the wrong field.
   */
  protected PcStripLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView focusView, ImageView iconNewMainInter, LinearLayout iconNewMainOuter,
      ImageView leftFadeOutView, ImageView rightFadeOutView, RelativeLayout stripLayout,
      StripTabRecyclerView tabList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusView = focusView;
    this.iconNewMainInter = iconNewMainInter;
    this.iconNewMainOuter = iconNewMainOuter;
    this.leftFadeOutView = leftFadeOutView;
    this.rightFadeOutView = rightFadeOutView;
    this.stripLayout = stripLayout;
    this.tabList = tabList;
  }

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  /**
   * Returns the boxed value as stored, null included, so a caller that unboxes it must check for
   * null first.
   */
  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setIsIncognitoMode(@Nullable Boolean isIncognitoMode);

  @Nullable
  public Boolean getIsIncognitoMode() {
    return mIsIncognitoMode;
  }

  public abstract void setIsLandscape(@Nullable Boolean isLandscape);

  @Nullable
  public Boolean getIsLandscape() {
    return mIsLandscape;
  }

  public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

  /**
   * Plain read of the field, null until assigned, since nothing here writes it.
   */
  @Nullable
  public NotchManager.NotchPaddingParams getNotchPaddingParams() {
    return mNotchPaddingParams;
  }

  public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

  @Nullable
  public TabSwitcherViewModel getStripTabViewModel() {
    return mStripTabViewModel;
  }

  @NonNull
  public static PcStripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PcStripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the strip root is returned detached and parent
    // layout parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PcStripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PcStripLayoutBinding>inflateInternal(inflater, R.layout.pc_strip_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PcStripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pc_strip_layout through ViewDataBinding.inflateInternal with the caller's
    // parent, attach flag and component.
    return ViewDataBinding.<PcStripLayoutBinding>inflateInternal(inflater, R.layout.pc_strip_layout, root, attachToRoot, component);
  }

  /**
   * Only a root inflated from pc_strip_layout fits, because the layout id selects the binding that
   * is then cast to this type.
   */
  public static PcStripLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PcStripLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PcStripLayoutBinding)bind(component, view, R.layout.pc_strip_layout);
  }
}

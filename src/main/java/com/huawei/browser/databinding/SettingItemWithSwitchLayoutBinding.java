/*
 * Links the setting_item_with_switch_layout layout to typed Java access for a setting row that
 * exposes two text views. The bind and inflate factories create an instance, and twelve @Bindable
 * fields carry the values the layout reads. A subclass implements the abstract setters, and this
 * class only returns the stored fields through its getters. The boxed values start as null, while
 * the primitive value flag starts as false, so callers should set each value before reading it
 * back.
 */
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
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingItemWithSwitchLayoutBinding extends ViewDataBinding {
  /**
   * Only the two title views are exposed as fields. Any other views in the layout must be reached
   * through getRoot().
   */
  @NonNull
  public final HwTextView title1;

  @NonNull
  public final HwTextView title2;

  /**
   * Boxed flags such as this one can be null, and getCheckboxShow() returns that null unchanged. A
   * caller testing it must guard against null before unboxing.
   */
  @Bindable
  protected Boolean mCheckboxShow;

  @Bindable
  protected SettingItemListener mClickHandler;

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
   * A primitive boolean, so it defaults to false and can never be null, unlike the Boolean flags
   * above it.
   */
  @Bindable
  protected boolean mValueVar;

  protected SettingItemWithSwitchLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView title1, HwTextView title2) {
    // ViewDataBinding is initialised first, then the two text views are stored, and they stay
    // fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.title1 = title1;
    this.title2 = title2;
  }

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
   * Accepts a primitive boolean, so a null Boolean handed in by a caller fails with a
   * NullPointerException while unboxing, before this method runs.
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

  /**
   * Returns false until a subclass has stored a value, because the field is primitive.
   */
  public boolean getValueVar() {
    return mValueVar;
  }

  public static SettingItemWithSwitchLayoutBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component, which may be null, and forwards the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemWithSwitchLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses this class's layout id, and the cast depends on the library returning the binding class
    // registered for that id.
    return (SettingItemWithSwitchLayoutBinding)bind(component, view, R.layout.setting_item_with_switch_layout);
  }

  @NonNull
  public static SettingItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so the root's layout_
    // attributes get no parent to build params from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SettingItemWithSwitchLayoutBinding)inflateInternal(inflater, R.layout.setting_item_with_switch_layout, null, false, component);
  }

  @NonNull
  public static SettingItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated row is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemWithSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point for every inflate overload, always with the same layout id.
    return (SettingItemWithSwitchLayoutBinding)inflateInternal(inflater, R.layout.setting_item_with_switch_layout, root, attachToRoot, component);
  }
}

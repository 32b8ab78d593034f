/*
 * Links the setting_item_with_radio_layout layout to typed Java access for a setting row that
 * holds a radio button and two text views. The bind and inflate factories create an instance, the
 * final fields expose those three views, and the @Bindable fields carry thirteen values for the
 * layout. The setters are abstract and left to a subclass, and the getters only read the fields
 * back. Most values are boxed and start as null, but the value flag is a primitive boolean that
 * starts as false.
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
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingItemWithRadioLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so these references stay tied to the view
   * tree the binding was created for.
   */
  @NonNull
  public final HwRadioButton settingRadioButton;

  @NonNull
  public final HwTextView title1;

  @NonNull
  public final HwTextView title2;

  /**
   * The boxed fields (Integer, Boolean, String and the listener) are null until a subclass writes
   * them, and their getters pass that null straight through. For example, getClickable() returns
   * null rather than false on a fresh binding.
   */
  @Bindable
  protected Integer mBg;

  @Bindable
  protected SettingItemListener mClickHandler;

  @Bindable
  protected Boolean mClickable;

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
   * Unlike the other flags, this is a primitive boolean. It cannot hold null and reads as false
   * before any call to setValueVar.
   */
  @Bindable
  protected boolean mValueVar;

  protected SettingItemWithRadioLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwRadioButton settingRadioButton, HwTextView title1, HwTextView title2) {
    // The superclass is initialised before the three views are stored, with _localFieldCount
    // passed on unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingRadioButton = settingRadioButton;
    this.title1 = title1;
    this.title2 = title2;
  }

  public abstract void setBg(@Nullable Integer bg);

  public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

  public abstract void setClickable(@Nullable Boolean clickable);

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
   * Takes a primitive boolean, so callers holding a Boolean must unbox it first. Passing a null
   * Boolean would throw a NullPointerException at the call site.
   */
  public abstract void setValueVar(boolean valueVar);

  @Nullable
  public Integer getBg() {
    return mBg;
  }

  @Nullable
  public SettingItemListener getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public Boolean getClickable() {
    return mClickable;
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

  public boolean getValueVar() {
    return mValueVar;
  }

  public static SettingItemWithRadioLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null, and forwards to the
    // two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemWithRadioLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view against setting_item_with_radio_layout and casts the result. The cast holds
    // only if the library maps that layout id to this binding type.
    return (SettingItemWithRadioLayoutBinding)bind(component, view, R.layout.setting_item_with_radio_layout);
  }

  @NonNull
  public static SettingItemWithRadioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemWithRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SettingItemWithRadioLayoutBinding)inflateInternal(inflater, R.layout.setting_item_with_radio_layout, null, false, component);
  }

  @NonNull
  public static SettingItemWithRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the row to root. Passing false only lets root supply
    // layout params, as a list does when it attaches rows itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemWithRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout id.
    return (SettingItemWithRadioLayoutBinding)inflateInternal(inflater, R.layout.setting_item_with_radio_layout, root, attachToRoot, component);
  }
}

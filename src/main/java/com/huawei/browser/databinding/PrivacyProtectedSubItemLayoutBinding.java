/*
 * Binds privacy_protected_sub_item_layout, which holds an icon, a text view and a view named
 * dummyView, plus seven bindable variables given as boxed values: max width, icon resource id,
 * subtitle, protect number, bottom margin, intercept title and isGone. Because the types are
 * boxed, each variable can stay null until its abstract setter is called on the concrete subclass.
 * The getters return the protected fields as they stand. Instances come from the static inflate
 * and bind overloads, which resolve the layout through R.layout.privacy_protected_sub_item_layout
 * and either the default or a supplied binding component.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 二级桶展示view 显示在一级桶下面
 */
public abstract class PrivacyProtectedSubItemLayoutBinding extends ViewDataBinding{
  /**
   * Integer rather than int, so null means the value has not been set. Unboxing it in Java before
   * any assignment throws NullPointerException.
   */
  @Nullable
  @Bindable
  protected Integer mMaxWidth;

  /**
   * Holds a resource id as a boxed Integer; it is null until assigned.
   */
  @Nullable
  @Bindable
  protected Integer mIconResId;

  @Nullable
  @Bindable
  protected String mSubTitle;

  @Nullable
  @Bindable
  protected Integer mProtectNumber;

  /**
   * Float, null until assigned; getMarginBottom returns it as is.
   */
  @Bindable
  protected Float mMarginBottom;

  @Nullable
  @Bindable
  protected String mInterceptTitle;

  @NonNull
  public final TextView dummyView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HwTextView textView;

  /**
   * A Boolean wrapper has three states: null, true or false. Reading it with Boolean.TRUE.equals
   * treats null like false and avoids unboxing a null.
   */
  @Nullable
  @Bindable
  protected  Boolean mIsGone;

  /**
   * The three views are stored once and are final, while every bindable field starts as null.
   */
  protected PrivacyProtectedSubItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dummyView, ImageView icon, HwTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummyView = dummyView;
    this.icon = icon;
    this.textView = textView;
  }

  public abstract void setMaxWidth(@Nullable Integer maxWidth);

  public abstract void setIconResId(@Nullable Integer iconResId);

  public abstract void setSubTitle(@Nullable String subTitle);

  public abstract void setProtectNumber(@Nullable Integer protectNumber);

  public abstract void setMarginBottom(@Nullable Float marginBottom);

  public abstract void setInterceptTitle(@Nullable String interceptTitle);

  public abstract void setIsGone(@Nullable Boolean isGone);

  /**
   * Returns mMaxWidth unchanged, or null when nothing has assigned it.
   */
  @Nullable
  public Integer getMaxWidth() {
    return mMaxWidth;
  }

  @Nullable
  public Integer getIconResId() {
    return mIconResId;
  }

  @Nullable
  public String getSubTitle() {
    return mSubTitle;
  }

  @Nullable
  public Integer getProtectNumber() {
    return mProtectNumber;
  }

  @Nullable
  public Float getMarginBottom() {
    return mMarginBottom;
  }

  @Nullable
  public String getInterceptTitle() {
    return mInterceptTitle;
  }

  @Nullable
  public Boolean getIsGone() {
    return  mIsGone;
  }

  /**
   * Uses the default component. With attachToRoot false, root only lends its layout parameters.
   */
  @NonNull
  public static PrivacyProtectedSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyProtectedSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view that was inflated from privacy_protected_sub_item_layout.
   */
  public static PrivacyProtectedSubItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyProtectedSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyProtectedSubItemLayoutBinding>inflateInternal(inflater, R.layout.privacy_protected_sub_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyProtectedSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attachToRoot give a detached view that the caller must attach.
    return ViewDataBinding.<PrivacyProtectedSubItemLayoutBinding>inflateInternal(inflater, R.layout.privacy_protected_sub_item_layout, null, false, component);
  }

  @Deprecated
  public static PrivacyProtectedSubItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PrivacyProtectedSubItemLayoutBinding)bind(component, view, R.layout.privacy_protected_sub_item_layout);
  }
}

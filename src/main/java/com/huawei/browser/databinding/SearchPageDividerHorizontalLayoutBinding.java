/*
 * Connects the search_page_divider_horizontal_layout layout to two boolean flags, one for night
 * mode and one for visibility. It declares no view fields, so its views are reached through the
 * root view only. Instances come from the static inflate or bind methods; the abstract setters
 * then feed the flags, and the getters read the protected fields back.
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

public abstract class SearchPageDividerHorizontalLayoutBinding extends ViewDataBinding {
  /**
   * Primitive, so getInNightMode reads false until the field is assigned and can never return
   * null; mIsVisible behaves the same.
   */
  @Bindable
  protected boolean mInNightMode;

  @Bindable
  protected boolean mIsVisible;

  /**
   * With no view fields to fill, the constructor only forwards the base-class arguments.
   */
  protected SearchPageDividerHorizontalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInNightMode(boolean inNightMode);

  public boolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static SearchPageDividerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPageDividerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding library. component supplies binding adapters
    // written as instance methods and may be null.
    return (SearchPageDividerHorizontalLayoutBinding)ViewDataBinding
        .<SearchPageDividerHorizontalLayoutBinding>inflateInternal(inflater, R.layout.search_page_divider_horizontal_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPageDividerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPageDividerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchPageDividerHorizontalLayoutBinding)ViewDataBinding
        .<SearchPageDividerHorizontalLayoutBinding>inflateInternal(inflater, R.layout.search_page_divider_horizontal_layout, null, false, component);
  }

  public static SearchPageDividerHorizontalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPageDividerHorizontalLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchPageDividerHorizontalLayoutBinding)bind(component, view, R.layout.search_page_divider_horizontal_layout);
  }
}

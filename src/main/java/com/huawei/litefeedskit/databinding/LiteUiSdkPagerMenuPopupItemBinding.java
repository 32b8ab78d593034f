/*
 * Binds one popup menu item layout to five values: a click listener, an icon resource id, a
 * night-mode flag, a hidden flag and a title. All five values live in bindable fields that start
 * as null and are changed through abstract setters. The inflate and bind overloads create the
 * binding for the popup item layout, or attach it to an existing tree, through ViewDataBinding,
 * with the default binding component unless one is given. No view references are stored, so
 * callers work through these variables and the root view.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;

abstract public class LiteUiSdkPagerMenuPopupItemBinding extends ViewDataBinding {
  /**
   * The listener object for the item, held by reference; it is null until setClickListener is
   * called.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * A resource id, not a drawable. It is boxed so the unset state is null rather than 0.
   */
  @Bindable
  protected Integer mIconResId;

  /**
   * Boxed, so it is null until setInNightMode is called and is never defaulted to false here.
   */
  @Bindable
  protected Boolean mInNightMode;

  /**
   * Boxed, so there are three states: true, false, and null before any setIsGone call.
   */
  @Bindable
  protected Boolean mIsGone;

  /**
   * Null until setTitle is called; an empty string is a distinct, non-null value.
   */
  @Bindable
  protected String mTitle;

  /**
   * Only the base binding state is set up, since this layout exposes no view fields.
   */
  protected LiteUiSdkPagerMenuPopupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiteUiSdkPagerMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

  @NonNull
  public static LiteUiSdkPagerMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

  /**
   * Uses the default component. The view must be the root of a tree inflated from the popup item
   * layout.
   */
  public static LiteUiSdkPagerMenuPopupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkPagerMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkPagerMenuPopupItemBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_pager_menu_popup_item,root, attachToRoot, component);
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkPagerMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the item detached, with no parent, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<LiteUiSdkPagerMenuPopupItemBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_pager_menu_popup_item, null, false, component);
   }

  @Deprecated
  public static LiteUiSdkPagerMenuPopupItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiteUiSdkPagerMenuPopupItemBinding)bind(component, view, R.layout.lite_ui_sdk_pager_menu_popup_item);
   }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
   }

  @Nullable
  public Integer getIconResId() {
    return mIconResId;
   }

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
   }

  @Nullable
  public Boolean getIsGone() {
    return mIsGone;
   }

  @Nullable
  public String getTitle() {
    return mTitle;
   }

  /**
   * Abstract setters. Each accepts null, and only the concrete subclass decides how the value
   * reaches the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setIconResId(@Nullable Integer iconResId);

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  public abstract void setIsGone(@Nullable Boolean isGone);

  public abstract void setTitle(@Nullable String title);
}

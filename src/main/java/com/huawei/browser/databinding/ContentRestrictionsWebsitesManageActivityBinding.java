/*
 * Binds the content_restrictions_websites_manage_activity layout, exposing a single HwTextView
 * field, title2. It holds three bindable variables: a night-mode flag, a UI-change view model and
 * a ContentRestrictionsWebSitesManageViewModel. Getters read the protected fields directly, and
 * the setters are abstract, left to a concrete subclass. Each factory ends in a ViewDataBinding
 * helper keyed by this layout id, uses DataBindingUtil's default component when none is passed,
 * and casts the result to this class.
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class ContentRestrictionsWebsitesManageActivityBinding extends ViewDataBinding {
  /**
   * HwTextView here comes from the com.huawei.uikit.hwtextview package, not the phone package used
   * by the item layout binding.
   */
  @NonNull
  public final HwTextView title2;

  /**
   * Boxed Boolean: null until set and distinct from false, so unbox only after a null check.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ContentRestrictionsWebSitesManageViewModel mViewModel;

  /**
   * title2 is final and stored once; the local field count goes to ViewDataBinding.
   */
  protected ContentRestrictionsWebsitesManageActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title2 = title2;
  }

  /**
   * The view must come from this layout, or the cast in the two-argument bind fails.
   */
  public static ContentRestrictionsWebsitesManageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentRestrictionsWebsitesManageActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public ContentRestrictionsWebSitesManageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Abstract; getViewModel reads mViewModel directly, so only a subclass's setter changes what it
   * returns.
   */
  public abstract void setViewModel(@Nullable ContentRestrictionsWebSitesManageViewModel viewModel);

  @Deprecated
  public static ContentRestrictionsWebsitesManageActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts ViewDataBinding.bind's result for this layout id; another binding class raises
    // ClassCastException.
    return (ContentRestrictionsWebsitesManageActivityBinding)bind(component, view, R.layout.content_restrictions_websites_manage_activity);
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsWebsitesManageActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only lends layout
    // parameters.
    return (ContentRestrictionsWebsitesManageActivityBinding)inflateInternal(inflater, R.layout.content_restrictions_websites_manage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRestrictionsWebsitesManageActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsWebsitesManageActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the inflated view detached.
    return (ContentRestrictionsWebsitesManageActivityBinding)inflateInternal(inflater, R.layout.content_restrictions_websites_manage_activity, null, false, component);
  }
}

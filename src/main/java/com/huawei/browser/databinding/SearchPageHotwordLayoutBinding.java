/*
 * Typed binding for search_page_hotword_layout that exposes two HwTextView views and one plain
 * View as final fields and holds five bindable variables. The constructor takes the views in the
 * same order as the fields and stores each once. The static bind and inflate methods all route to
 * the base class with R.layout.search_page_hotword_layout and cast the result. Setters are
 * abstract and left to a concrete subclass, and getters only read the protected fields.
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
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class SearchPageHotwordLayoutBinding extends ViewDataBinding {
  /**
   * Final, so each field keeps the view given to the constructor for the life of the binding.
   */
  @NonNull
  public final HwTextView tvAnotherHotword;

  @NonNull
  public final HwTextView tvHotword;

  @NonNull
  public final View vwHotwordSplit;

  /**
   * Primitive booleans, so unlike the reference-typed variables below they read as false rather
   * than null before any setter runs.
   */
  @Bindable
  protected boolean mDividerVisible;

  @Bindable
  protected boolean mIsVisible;

  /**
   * Nested NotchPaddingParams type from NotchManager; it is null until set, and the getter returns
   * it unchanged.
   */
  @Bindable
  protected NotchManager.NotchPaddingParams mNotchPaddingParams;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected SearchPageHotwordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView tvAnotherHotword, HwTextView tvHotword, View vwHotwordSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAnotherHotword = tvAnotherHotword;
    this.tvHotword = tvHotword;
    this.vwHotwordSplit = vwHotwordSplit;
  }

  public abstract void setDividerVisible(boolean dividerVisible);

  public boolean getDividerVisible() {
    return mDividerVisible;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setNotchPaddingParams(
      @Nullable NotchManager.NotchPaddingParams notchPaddingParams);

  @Nullable
  public NotchManager.NotchPaddingParams getNotchPaddingParams() {
    return mNotchPaddingParams;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, the same path as the deprecated overload that takes
   * an explicit component.
   */
  public static SearchPageHotwordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPageHotwordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPageHotwordLayoutBinding)bind(component, view, R.layout.search_page_hotword_layout);
  }

  @NonNull
  public static SearchPageHotwordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchPageHotwordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchPageHotwordLayoutBinding)inflateInternal(inflater, R.layout.search_page_hotword_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, so the returned root is not
   * added to any container.
   */
  @NonNull
  public static SearchPageHotwordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchPageHotwordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchPageHotwordLayoutBinding)inflateInternal(inflater, R.layout.search_page_hotword_layout, null, false, component);
  }
}

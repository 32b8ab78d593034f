/*
 * Binds a header layout with a left title area and a right image area, both exposed as final
 * LinearLayout fields. Its five @Bindable properties are a SearchRankingViewModel, a
 * UiChangeViewModel, a source number, a title string and a visibility flag. They are read through
 * getters and written through abstract setters that a subclass implements. Every inflate and bind
 * overload ends in ViewDataBinding with this header's layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class HotListOldHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout imageRight;

  @NonNull
  public final LinearLayout titleLeft;

  @Bindable
  protected SearchRankingViewModel mSearchRankingViewModel;

  /**
   * Integer, String and Boolean are reference types, so each of these three can be null; unboxing
   * getSource or getVisible without a null check throws NullPointerException.
   */
  @Bindable
  protected Integer mSource;

  @Bindable
  protected String mTitle;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected Boolean mVisible;

  protected HotListOldHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout imageRight, LinearLayout titleLeft) {
    // The local field count is forwarded so ViewDataBinding can size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRight = imageRight;
    this.titleLeft = titleLeft;
  }

  public static HotListOldHeaderBinding bind(@NonNull View view) {
    // Delegates with the default binding component, which is null unless one has been registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotListOldHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public SearchRankingViewModel getSearchRankingViewModel() {
    return mSearchRankingViewModel;
  }

  @Nullable
  public Integer getSource() {
    return mSource;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setSearchRankingViewModel(
      @Nullable SearchRankingViewModel searchRankingViewModel);

  public abstract void setSource(@Nullable Integer source);

  /**
   * Nullable, so a subclass implementation has to accept a missing title.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setVisible(@Nullable Boolean visible);

  @Deprecated
  public static HotListOldHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (HotListOldHeaderBinding)bind(component, view, R.layout.hot_list_old_header);
  }

  @Deprecated
  @NonNull
  public static HotListOldHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HotListOldHeaderBinding)inflateInternal(inflater, R.layout.hot_list_old_header, root, attachToRoot, component);
  }

  @NonNull
  public static HotListOldHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root element's layout params are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotListOldHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HotListOldHeaderBinding)inflateInternal(inflater, R.layout.hot_list_old_header, null, false, component);
  }
}

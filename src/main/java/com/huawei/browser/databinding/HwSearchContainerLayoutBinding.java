/*
 * Binds a search container layout made of a grayable content frame, a loading column container, a
 * gesture-detecting web view container and a nested error-page binding. It carries a single
 * @Bindable property, a UiChangeViewModel, which is written only through an abstract setter. The
 * inflate and bind overloads route to ViewDataBinding with this container's layout id.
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
import com.huawei.feedskit.databinding.FeedskitErrorPageBinding;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public abstract class HwSearchContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EnableGrayedFrameLayout content;

  /**
   * A nested binding, so the error page's own views are reached through this field rather than
   * directly.
   */
  @NonNull
  public final FeedskitErrorPageBinding feedskitErrorPageView;

  @NonNull
  public final ColumnContainer loadingContainer;

  @NonNull
  public final GestureDetectContainer webviewContainer;

  /**
   * This UiChangeViewModel comes from the feedskit widget package, not
   * com.huawei.browser.viewmodel, and the two are separate types, so one cannot be passed where
   * the other is expected.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected HwSearchContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EnableGrayedFrameLayout content,
      FeedskitErrorPageBinding feedskitErrorPageView, ColumnContainer loadingContainer,
      GestureDetectContainer webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.feedskitErrorPageView = feedskitErrorPageView;
    this.loadingContainer = loadingContainer;
    this.webviewContainer = webviewContainer;
  }

  public static HwSearchContainerLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was registered through
    // setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HwSearchContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns null until a subclass setter stores a value; this class never writes the field.
   */
  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Deprecated
  public static HwSearchContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HwSearchContainerLayoutBinding)bind(component, view, R.layout.hw_search_container_layout);
  }

  @Deprecated
  @NonNull
  public static HwSearchContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HwSearchContainerLayoutBinding)inflateInternal(inflater, R.layout.hw_search_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HwSearchContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and attachToRoot false, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HwSearchContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root gives LayoutInflater no parent for layout params, so the root element's layout
    // attributes are ignored.
    return (HwSearchContainerLayoutBinding)inflateInternal(inflater, R.layout.hw_search_container_layout, null, false, component);
  }
}

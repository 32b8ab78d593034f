/*
 * Typed handle onto the hybrid_layout resource that exposes a root frame, a loading-container
 * frame, the gesture container for the web view, the two included page bindings and the bindable
 * loading/error view model. Every static inflate and bind helper passes this layout id to the data
 * binding library, which builds the concrete subclass. setLoadingAndErrorPageViewModel is abstract
 * so that the subclass can mark the model dirty and schedule a rebind.
 */
package com.huawei.feedskit.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel;
import com.huawei.feedskit.webview.R;
import com.huawei.feedskit.widget.GestureDetectContainer;

public abstract class HybridLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout hybridLayout;

  @NonNull
  public final HybridLayoutErrorPageViewBinding hybridLayoutError;

  @NonNull
  public final HybridLayoutLoadingViewBinding hybridLayoutLoading;

  @NonNull
  public final FrameLayout hybridLayoutLoadingContainer;

  @NonNull
  public final GestureDetectContainer webViewContainer;

  @Bindable
  protected LoadingAndErrorPageViewModel mLoadingAndErrorPageViewModel;

  /**
   * Only stores the views the subclass resolved during mapping; _localFieldCount is the number of
   * observable slots the base class tracks.
   */
  protected HybridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout hybridLayout, HybridLayoutErrorPageViewBinding hybridLayoutError,
      HybridLayoutLoadingViewBinding hybridLayoutLoading,
      FrameLayout hybridLayoutLoadingContainer, GestureDetectContainer webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hybridLayout = hybridLayout;
    this.hybridLayoutError = hybridLayoutError;
    this.hybridLayoutLoading = hybridLayoutLoading;
    this.hybridLayoutLoadingContainer = hybridLayoutLoadingContainer;
    this.webViewContainer = webViewContainer;
  }

  public abstract void setLoadingAndErrorPageViewModel(
      @Nullable LoadingAndErrorPageViewModel loadingAndErrorPageViewModel);

  @Nullable
  public LoadingAndErrorPageViewModel getLoadingAndErrorPageViewModel() {
    // Returns the last model given to the setter, or null before one is set; reading it never
    // triggers a rebind.
    return mLoadingAndErrorPageViewModel;
  }

  @NonNull
  public static HybridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with a non-null root and attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HybridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HybridLayoutBinding>inflateInternal(inflater, R.layout.hybrid_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HybridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HybridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HybridLayoutBinding>inflateInternal(inflater, R.layout.hybrid_layout, null, false, component);
  }

  public static HybridLayoutBinding bind(@NonNull View view) {
    // Expects a view that was inflated from hybrid_layout, since the two-argument form binds
    // against that layout id and casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HybridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HybridLayoutBinding)bind(component, view, R.layout.hybrid_layout);
  }
}

package com.huawei.litefeedskit.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.litefeedskit.hybrid.R;

/**
 * Binding for R.layout.hybrid_view_layout. It exposes the four container views that the layout
 * gives ids or a root tag to.
 */
public abstract class HybridViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionBarContainer;

  @NonNull
  public final FrameLayout hybridLayoutContainer;

  @NonNull
  public final FrameLayout loadingAndErrorPageContainer;

  @NonNull
  public final GestureDetectContainer webViewContainer;

  /**
   * The view arguments come from the mapped bindings array in the subclass, and every field is
   * final, so the containers are fixed for the life of the binding.
   */
  protected HybridViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionBarContainer, FrameLayout hybridLayoutContainer,
      FrameLayout loadingAndErrorPageContainer, GestureDetectContainer webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarContainer = actionBarContainer;
    this.hybridLayoutContainer = hybridLayoutContainer;
    this.loadingAndErrorPageContainer = loadingAndErrorPageContainer;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Uses the process-wide default binding component, which is null unless one was registered with
   * DataBindingUtil.
   */
  public static HybridViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root argument supplies layout params for the inflated view, and attachToRoot decides
   * whether the view is also added to root.
   */
  @NonNull
  public static HybridViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid nullability issues in the method signature. To use a
   * DataBindingComponent, cast the bindingComponent parameter to DataBindingComponent.
   * @deprecated Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static HybridViewLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on R.layout.hybrid_view_layout resolving to this binding type. The view
    // passed in must be the root of that layout.
    return (HybridViewLayoutBinding)bind(bindingComponent, view, R.layout.hybrid_view_layout);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid nullability issues in the method signature. To use a
   * DataBindingComponent, cast the bindingComponent parameter to DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static HybridViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.hybrid_view_layout and builds its binding in a single step, so the
    // returned views and binding always belong together.
    return (HybridViewLayoutBinding)inflateInternal(inflater, R.layout.hybrid_view_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HybridViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the returned view is neither attached nor given layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid nullability issues in the method signature. To use a
   * DataBindingComponent, cast the bindingComponent parameter to DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static HybridViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root with attachToRoot false, so the caller must add the returned root view to
    // a parent.
    return (HybridViewLayoutBinding)inflateInternal(inflater, R.layout.hybrid_view_layout, null, false, bindingComponent);
  }
}

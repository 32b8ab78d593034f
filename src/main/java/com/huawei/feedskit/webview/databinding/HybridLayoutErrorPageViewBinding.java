/*
 * Typed handle onto the hybrid_layout_error_page_view resource, exposing a text view, a column
 * layout, a button, a frame and an image view together with the bindable view model. Every static
 * inflate and bind helper passes this layout id to the data binding library, which builds the
 * concrete subclass. The parent hybrid binding calls setViewModel during its own pass whenever its
 * model is set or fully invalidated.
 */
package com.huawei.feedskit.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel;
import com.huawei.feedskit.webview.R;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class HybridLayoutErrorPageViewBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView hintContent;

  @NonNull
  public final HwColumnLinearLayout loadingBottom;

  @NonNull
  public final HwButton loadingButton;

  @NonNull
  public final FrameLayout loadingNormal;

  @NonNull
  public final ImageView loadingResult;

  @Bindable
  protected LoadingAndErrorPageViewModel mViewModel;

  /**
   * Only stores the views resolved during mapping; no listeners or bindings are set up here.
   */
  protected HybridLayoutErrorPageViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView hintContent, HwColumnLinearLayout loadingBottom,
      HwButton loadingButton, FrameLayout loadingNormal, ImageView loadingResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintContent = hintContent;
    this.loadingBottom = loadingBottom;
    this.loadingButton = loadingButton;
    this.loadingNormal = loadingNormal;
    this.loadingResult = loadingResult;
  }

  /**
   * Abstract so that the concrete subclass can mark the model dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable LoadingAndErrorPageViewModel viewModel);

  @Nullable
  public LoadingAndErrorPageViewModel getViewModel() {
    // Stays null until setViewModel has run; reading it never triggers a rebind.
    return mViewModel;
  }

  @NonNull
  public static HybridLayoutErrorPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with a non-null root and attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HybridLayoutErrorPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HybridLayoutErrorPageViewBinding>inflateInternal(inflater, R.layout.hybrid_layout_error_page_view, root, attachToRoot, component);
  }

  @NonNull
  public static HybridLayoutErrorPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must place the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HybridLayoutErrorPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the four-argument form, with the parent fixed to null and attaching turned
    // off.
    return ViewDataBinding.<HybridLayoutErrorPageViewBinding>inflateInternal(inflater, R.layout.hybrid_layout_error_page_view, null, false, component);
  }

  public static HybridLayoutErrorPageViewBinding bind(@NonNull View view) {
    // Expects a view that was inflated from hybrid_layout_error_page_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HybridLayoutErrorPageViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout resource.
    return (HybridLayoutErrorPageViewBinding)bind(component, view, R.layout.hybrid_layout_error_page_view);
  }
}

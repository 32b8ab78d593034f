/*
 * Binds the views of the error page layout to a view model and an integer error-page mode. Callers
 * get an instance from inflate, which builds the view tree from the layout resource, or from bind,
 * which works on a tree already inflated from that same layout. Every overload ends in the
 * ViewDataBinding helpers with a binding component, which is the one returned by
 * DataBindingUtil.getDefaultComponent unless the caller passes another. The public view fields
 * give direct access to the action bars, hint text, button and result image. The two bindable
 * variables are read through getters and changed only through abstract setters, so a concrete
 * subclass decides how a new value reaches the views.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.loading.DetailViewErrorPageViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

abstract public class LiteUiSdkErrorPageLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it stays valid for the binding's
   * whole life and callers never need to look the view up again.
   */
  @NonNull
  public final FrameLayout collectionActionBar;

  @NonNull
  public final ImageView collectionActionBarBack;

  @NonNull
  public final ImageView errorPageLayoutActionBarBack;

  @NonNull
  public final LinearLayout errorPageLayoutMain;

  @NonNull
  public final FrameLayout feedskitErrorPageActionBar;

  @NonNull
  public final HwTextView hintContent;

  @NonNull
  public final LinearLayout loadingBottom;

  @NonNull
  public final HwButton loadingButton;

  @NonNull
  public final ConstraintLayout loadingNormal;

  @NonNull
  public final ImageView loadingResult;

  /**
   * Boxed so that it stays null until setErrorPageMode is called, which means getErrorPageMode
   * returns null rather than 0 before then.
   */
  @Bindable
  protected Integer mErrorPageMode;

  @Bindable
  protected DetailViewErrorPageViewModel mViewModel;

  /**
   * _localFieldCount is passed on so ViewDataBinding can size its table of observed fields; the
   * view arguments are only stored here and are never looked up.
   */
  protected LiteUiSdkErrorPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout collectionActionBar, ImageView collectionActionBarBack,
      ImageView errorPageLayoutActionBarBack, LinearLayout errorPageLayoutMain,
      FrameLayout feedskitErrorPageActionBar, HwTextView hintContent, LinearLayout loadingBottom,
      HwButton loadingButton, ConstraintLayout loadingNormal, ImageView loadingResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionActionBar = collectionActionBar;
    this.collectionActionBarBack = collectionActionBarBack;
    this.errorPageLayoutActionBarBack = errorPageLayoutActionBarBack;
    this.errorPageLayoutMain = errorPageLayoutMain;
    this.feedskitErrorPageActionBar = feedskitErrorPageActionBar;
    this.hintContent = hintContent;
    this.loadingBottom = loadingBottom;
    this.loadingButton = loadingButton;
    this.loadingNormal = loadingNormal;
    this.loadingResult = loadingResult;
  }

  /**
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout parameters for the top view.
   */
  @NonNull
  public static LiteUiSdkErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

  /**
   * No parent is given, so layout parameters written on the layout's top element are not applied
   * until the caller adds the root view to a container.
   */
  @NonNull
  public static LiteUiSdkErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

  /**
   * The view must be the top view of a tree inflated from this layout, because the result is cast
   * to this binding type.
   */
  public static LiteUiSdkErrorPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
   }

  /**
   * Every inflate overload ends here or in the next method, which pass the layout id so
   * inflateInternal knows which resource to build.
   */
  @Deprecated
  @NonNull
  public static LiteUiSdkErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkErrorPageLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_error_page_layout,root, attachToRoot, component);
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkErrorPageLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_error_page_layout, null, false, component);
   }

  /**
   * Delegates to ViewDataBinding.bind with this layout's id; the cast assumes the returned binding
   * belongs to this layout.
   */
  @Deprecated
  public static LiteUiSdkErrorPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiteUiSdkErrorPageLayoutBinding)bind(component, view, R.layout.lite_ui_sdk_error_page_layout);
   }

  @Nullable
  public Integer getErrorPageMode() {
    return mErrorPageMode;
   }

  @Nullable
  public DetailViewErrorPageViewModel getViewModel() {
    return mViewModel;
   }

  /**
   * Abstract, so the effect of a new mode on the views is defined by the concrete subclass, not
   * here.
   */
  public abstract void setErrorPageMode(@Nullable Integer errorPageMode);

  public abstract void setViewModel(@Nullable DetailViewErrorPageViewModel viewModel);
}

/*
 * Holds the views and bound variables of the webapp_snack_bar_view layout. Seven final view
 * references are filled once by the constructor, and four nullable bindable variables are read
 * through getters whose setters are abstract. Callers get an instance from inflate, which builds
 * new views from the layout resource, or from bind, which wraps views that already exist. Each
 * short overload passes the default binding component on to a fuller deprecated overload, which
 * does the actual work.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class WebappSnackBarViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivSnackBarIcon;

  @NonNull
  public final LinearLayout llSnackBarHotRegion;

  @NonNull
  public final LinearLayout llSnackBarPicClose;

  @NonNull
  public final LinearLayout llSnackBarTextOpen;

  @NonNull
  public final HwTextView tvSnackBarBtnText;

  @NonNull
  public final HwTextView tvSnackBarMainTitle;

  /**
   * Unlike the plain-typed variables beside it, this one is an observable flag. The constructor
   * leaves this field and the other three bindable fields null, so each getter returns null until
   * something assigns it.
   */
  @Bindable
  protected ObservableBoolean mMatchParent;

  @Bindable
  protected MainMenuViewModel mMenuViewModel;

  @Bindable
  protected SnackBarData mSnackBarData;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The base class first records the binding component, root view and local field count. Each
   * child view is then stored exactly as passed, so a caller handing in the wrong view gets no
   * error here.
   */
  protected WebappSnackBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, ImageView ivSnackBarIcon, LinearLayout llSnackBarHotRegion,
      LinearLayout llSnackBarPicClose, LinearLayout llSnackBarTextOpen,
      HwTextView tvSnackBarBtnText, HwTextView tvSnackBarMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivSnackBarIcon = ivSnackBarIcon;
    this.llSnackBarHotRegion = llSnackBarHotRegion;
    this.llSnackBarPicClose = llSnackBarPicClose;
    this.llSnackBarTextOpen = llSnackBarTextOpen;
    this.tvSnackBarBtnText = tvSnackBarBtnText;
    this.tvSnackBarMainTitle = tvSnackBarMainTitle;
  }

  /**
   * Abstract, so a concrete subclass decides how a new value reaches the field and the views. The
   * getter below only reads the field back.
   */
  public abstract void setMatchParent(@Nullable ObservableBoolean matchParent);

  @Nullable
  public ObservableBoolean getMatchParent() {
    return mMatchParent;
  }

  public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

  @Nullable
  public MainMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  public abstract void setSnackBarData(@Nullable SnackBarData snackBarData);

  @Nullable
  public SnackBarData getSnackBarData() {
    return mSnackBarData;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
   * parameters. The returned binding's root is then not yet a child of that parent.
   */
  @NonNull
  public static WebappSnackBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebappSnackBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from webapp_snack_bar_view. The result of the base bind call is cast
   * to this type, so a view from a different layout cannot become this binding.
   */
  public static WebappSnackBarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebappSnackBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebappSnackBarViewBinding>inflateInternal(inflater, R.layout.webapp_snack_bar_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebappSnackBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<WebappSnackBarViewBinding>inflateInternal(inflater, R.layout.webapp_snack_bar_view, null, false, component);
  }

  @Deprecated
  public static WebappSnackBarViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebappSnackBarViewBinding)bind(component, view, R.layout.webapp_snack_bar_view);
  }
}

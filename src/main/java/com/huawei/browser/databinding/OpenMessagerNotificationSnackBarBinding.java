/*
 * Gives typed access to the views of the open_messager_notification_snack_bar layout and carries
 * the night-mode flag, the match-parent flag and the two view models that layout's expressions
 * read. Every static bind and inflate overload ends in the base class's bind or inflateInternal
 * with this one layout id, then casts the result to this type. The setters are abstract, so the
 * concrete binding decides how a value reaches the views, while the getters only return the
 * protected fields.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OpenMessagerNotificationSnackBarBinding extends ViewDataBinding {
  /**
   * Each widget comes twice, as a regular and a Large variant; all six are final and set once in
   * the constructor, so either variant can be reached for the binding's whole life.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentLarge;

  @NonNull
  public final HwButton goToSee;

  @NonNull
  public final HwButton goToSeeLarge;

  @NonNull
  public final HwTextView title;

  @NonNull
  public final HwTextView titleLarge;

  /**
   * ObservableBoolean rather than boolean, so a later set() on the same object can be observed by
   * the binding without calling setIsNightMode again.
   */
  @Bindable
  protected ObservableBoolean mIsNightMode;

  @Bindable
  protected ObservableBoolean mMatchParent;

  @Bindable
  protected MainMenuViewModel mMenuViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
   * fields such as the two ObservableBoolean values from it.
   */
  protected OpenMessagerNotificationSnackBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, LinearLayout contentLarge, HwButton goToSee,
      HwButton goToSeeLarge, HwTextView title, HwTextView titleLarge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLarge = contentLarge;
    this.goToSee = goToSee;
    this.goToSeeLarge = goToSeeLarge;
    this.title = title;
    this.titleLarge = titleLarge;
  }

  public static OpenMessagerNotificationSnackBarBinding bind(@NonNull View view) {
    // getDefaultComponent returns null when no default component has been registered, and that
    // null is passed on unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpenMessagerNotificationSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpenMessagerNotificationSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setIsNightMode(@Nullable ObservableBoolean isNightMode);

  @Nullable
  public ObservableBoolean getIsNightMode() {
    return mIsNightMode;
  }

  public abstract void setMatchParent(@Nullable ObservableBoolean matchParent);

  @Nullable
  public ObservableBoolean getMatchParent() {
    return mMatchParent;
  }

  @Deprecated
  public static OpenMessagerNotificationSnackBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout; a view from any other layout does not
    // produce this binding type.
    return (OpenMessagerNotificationSnackBarBinding)bind(component, view, R.layout.open_messager_notification_snack_bar);
  }

  @Deprecated
  @NonNull
  public static OpenMessagerNotificationSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OpenMessagerNotificationSnackBarBinding)inflateInternal(inflater, R.layout.open_messager_notification_snack_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OpenMessagerNotificationSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root without a parent, so
    // LayoutInflater ignores its layout_ attributes; use the overload that takes a root when those
    // sizes matter.
    return (OpenMessagerNotificationSnackBarBinding)inflateInternal(inflater, R.layout.open_messager_notification_snack_bar, null, false, component);
  }

  public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

  @Nullable
  public MainMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }
}

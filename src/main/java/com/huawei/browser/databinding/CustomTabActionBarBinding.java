/*
 * Holds references to the back, menu and search buttons and the title views of the
 * custom_tab_action_bar layout, plus the toolbar view model it binds. Instances come from the
 * static inflate or bind methods; overloads without a component use DataBindingUtil's default one.
 * setToolBarViewModel is left abstract, and getToolBarViewModel returns whatever it stored, or
 * null before it runs.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CustomTabActionBarBinding extends ViewDataBinding {
  /**
   * The three buttons share the ImageButton type and are taken by the constructor in alphabetical
   * order (back, menu, search), so argument order must match exactly.
   */
  @NonNull
  public final ImageButton actionBarBackButton;

  @NonNull
  public final ImageButton actionBarShowMenuButton;

  @NonNull
  public final ImageButton actionBarShowSearchButton;

  @NonNull
  public final HwTextView actionBarTitle;

  @NonNull
  public final LinearLayout actionBarTitleContainer;

  /**
   * Stays null until setToolBarViewModel assigns it, since the constructor never sets it.
   */
  @Bindable
  protected CustomTabToolBarViewModel mToolBarViewModel;

  /**
   * ViewDataBinding receives the component, root and local field count first; then each view is
   * stored as given.
   */
  protected CustomTabActionBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton actionBarBackButton, ImageButton actionBarShowMenuButton,
      ImageButton actionBarShowSearchButton, HwTextView actionBarTitle,
      LinearLayout actionBarTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarBackButton = actionBarBackButton;
    this.actionBarShowMenuButton = actionBarShowMenuButton;
    this.actionBarShowSearchButton = actionBarShowSearchButton;
    this.actionBarTitle = actionBarTitle;
    this.actionBarTitleContainer = actionBarTitleContainer;
  }

  public abstract void setToolBarViewModel(@Nullable CustomTabToolBarViewModel toolBarViewModel);

  @Nullable
  public CustomTabToolBarViewModel getToolBarViewModel() {
    return mToolBarViewModel;
  }

  @NonNull
  public static CustomTabActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomTabActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTabActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated bar detached and without parent
    // layout parameters.
    return ViewDataBinding.<CustomTabActionBarBinding>inflateInternal(inflater, R.layout.custom_tab_action_bar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomTabActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the bar is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CustomTabActionBarBinding>inflateInternal(inflater, R.layout.custom_tab_action_bar, root, attachToRoot, component);
  }

  public static CustomTabActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding's bind, which is told by the layout id which layout
    // the view was inflated from.
    return (CustomTabActionBarBinding)bind(component, view, R.layout.custom_tab_action_bar);
  }
}

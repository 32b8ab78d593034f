/*
 * Data-binding class for the e-book loading layout. It exposes the back button and the progress
 * container as views, and holds four observable variables: action bar colour resource, background
 * colour resource, dark mode and wide screen. The getters read the protected fields, while the
 * setters are abstract and left to the concrete binding. Inflation and binding go through
 * ViewDataBinding with R.layout.lite_ui_sdk_ebook_loading_layout, using DataBindingUtil's default
 * component where none is passed.
 */
package com.huawei.litefeedskit.databinding;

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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;

public abstract class LiteUiSdkEbookLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final LinearLayout feedskitLoadingProgress;

  /**
   * An ObservableInt, so a holder can change the resource id in place after it has been set.
   */
  @Bindable
  protected ObservableInt mActionBarColorResId;

  @Bindable
  protected ObservableInt mBackgroundColorResId;

  /**
   * Not assigned in this class's constructor, so it stays null until something assigns it, and the
   * getter may return null.
   */
  @Bindable
  protected ObservableBoolean mDarkMode;

  @Bindable
  protected ObservableBoolean mIsWideScreen;

  protected LiteUiSdkEbookLoadingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionBarBack, LinearLayout feedskitLoadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarBack = actionBarBack;
    this.feedskitLoadingProgress = feedskitLoadingProgress;
  }

  public static LiteUiSdkEbookLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiteUiSdkEbookLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the stored holder, not its value, so callers must check for null before calling get().
   */
  @Nullable
  public ObservableInt getActionBarColorResId() {
    return mActionBarColorResId;
  }

  /**
   * Implemented by the concrete binding, and the parameter may be null.
   */
  public abstract void setActionBarColorResId(@Nullable ObservableInt actionBarColorResId);

  @Nullable
  public ObservableInt getBackgroundColorResId() {
    return mBackgroundColorResId;
  }

  public abstract void setBackgroundColorResId(@Nullable ObservableInt backgroundColorResId);

  @Nullable
  public ObservableBoolean getDarkMode() {
    return mDarkMode;
  }

  /**
   * Abstract like the other setters; passing null is allowed by the annotation.
   */
  public abstract void setDarkMode(@Nullable ObservableBoolean darkMode);

  @Nullable
  public ObservableBoolean getIsWideScreen() {
    return mIsWideScreen;
  }

  public abstract void setIsWideScreen(@Nullable ObservableBoolean isWideScreen);

  @Deprecated
  public static LiteUiSdkEbookLoadingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view from this layout instead of inflating a new one.
    return ViewDataBinding.<LiteUiSdkEbookLoadingLayoutBinding>bind(component, view, R.layout.lite_ui_sdk_ebook_loading_layout);
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkEbookLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkEbookLoadingLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_ebook_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiteUiSdkEbookLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkEbookLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkEbookLoadingLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_ebook_loading_layout, null, false, component);
  }
}

/*
 * Binds the novel loading layout, keeping one back-button image view and an observable dark-mode
 * holder. The inflate and bind overloads all resolve through ViewDataBinding with the novel
 * loading layout id and a binding component, which is the default one when none is given. Unlike a
 * plain boolean, the dark-mode holder is an ObservableBoolean, so its value can change after it
 * has been handed to the binding.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;

abstract public class LiteUiSdkNovelLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView feedskitLoadingPageActionBarBack;

  /**
   * Held as an ObservableBoolean rather than a boolean. The holder itself may be null until it is
   * set, and its inner value can be flipped through set() without calling setDarkMode again, which
   * data binding can observe once the object is registered as a local field.
   */
  @Bindable
  protected ObservableBoolean mDarkMode;

  /**
   * The back image view is stored once. _localFieldCount tells the base class how many observable
   * objects it may track.
   */
  protected LiteUiSdkNovelLoadingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView feedskitLoadingPageActionBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedskitLoadingPageActionBarBack = feedskitLoadingPageActionBarBack;
  }

  @NonNull
  public static LiteUiSdkNovelLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

  @NonNull
  public static LiteUiSdkNovelLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

  public static LiteUiSdkNovelLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkNovelLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<LiteUiSdkNovelLoadingLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_novel_loading_layout,root, attachToRoot, component);
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkNovelLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkNovelLoadingLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_novel_loading_layout, null, false, component);
   }

  @Deprecated
  public static LiteUiSdkNovelLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiteUiSdkNovelLoadingLayoutBinding)bind(component, view, R.layout.lite_ui_sdk_novel_loading_layout);
   }

  /**
   * Returns the holder itself, not its boolean value, so a caller can read it or set it directly;
   * it is null before setDarkMode is called.
   */
  @Nullable
  public ObservableBoolean getDarkMode() {
    return mDarkMode;
   }

  /**
   * Passing a new holder replaces the old one. The concrete subclass decides what is registered
   * for change tracking.
   */
  public abstract void setDarkMode(@Nullable ObservableBoolean darkMode);
}

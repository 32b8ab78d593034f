/*
 * Declares the binding for the shortcut_main_layout resource. It holds typed references to three
 * of that layout's views and four nullable view-model variables; a concrete subclass implements
 * the abstract setters, and the getters read the fields back. A caller gets an instance from
 * inflate, which builds a new view tree, or from bind, which wraps a view already inflated from
 * the same layout, and then hands in the view models through the setters.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.browser.widget.shortcut.ShortcutPageLayout;

public abstract class ShortcutMainLayoutBinding extends ViewDataBinding {
  /**
   * The view references are final and assigned once in the constructor, so each one refers to the
   * same view for the whole life of the binding.
   */
  @NonNull
  public final ShortcutPageLayout shortcutLayout;

  @NonNull
  public final ScrollRecyclerView shortcutRecyclerView;

  @NonNull
  public final LinearLayout shortcutSearchEntrance;

  /**
   * This class only reads these protected variables and never writes them, so each stays null
   * until a subclass stores a value through its setter.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected RecommendedSitesViewModel mRecommendedSitesViewModel;

  @Bindable
  protected ShortcutMainViewModel mShortcutViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected ShortcutMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShortcutPageLayout shortcutLayout, ScrollRecyclerView shortcutRecyclerView,
      LinearLayout shortcutSearchEntrance) {
    // The superclass receives the root view and the count of observed local fields before the
    // three view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.shortcutLayout = shortcutLayout;
    this.shortcutRecyclerView = shortcutRecyclerView;
    this.shortcutSearchEntrance = shortcutSearchEntrance;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  public abstract void setShortcutViewModel(@Nullable ShortcutMainViewModel shortcutViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
  }

  @Nullable
  public ShortcutMainViewModel getShortcutViewModel() {
    return mShortcutViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static ShortcutMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default binding component from DataBindingUtil and forwards to the four-argument
    // overload with the same root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the layout's resource id; with a non-null root and attachToRoot false, the root
    // only supplies layout parameters and the returned view is not added to it.
    return ViewDataBinding.<ShortcutMainLayoutBinding>inflateInternal(inflater, R.layout.shortcut_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShortcutMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned root view has no parent and no parent
    // layout parameters, so the caller must add it to a container itself.
    return ViewDataBinding.<ShortcutMainLayoutBinding>inflateInternal(inflater, R.layout.shortcut_main_layout, null, false, component);
  }

  public static ShortcutMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortcutMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from shortcut_main_layout, because the lookup is
    // keyed by that layout id.
    return (ShortcutMainLayoutBinding)bind(component, view, R.layout.shortcut_main_layout);
  }
}

/*
 * Declares the binding for one search-result item in the shortcut_search_fastapp_item resource. It
 * exposes a ShortcutSearchItemView container, an icon, two title layouts, description and type
 * texts, and a divider. Three nullable variables feed the item: the ShortcutAppSuggestion it
 * shows, the ShortcutSearchViewModel and the UiChangeViewModel. A subclass implements the setters,
 * and instances come from inflate for new items or from bind for existing views.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.search.appsearch.widget.ShortcutSearchItemView;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ShortcutSearchFastappItemBinding extends ViewDataBinding {
  @NonNull
  public final ShortcutSearchItemView content;

  @NonNull
  public final HwTextView description;

  @NonNull
  public final View historyItemDivider;

  @NonNull
  public final ImageView iconView;

  /**
   * title and titleView are different views of the same LinearLayout type, so swapping them in the
   * constructor arguments would not be caught by the compiler and would silently mix up the two
   * references.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final HwTextView type;

  /**
   * The suggestion shown by this item; it is nullable and stays null until setFastApp stores a
   * value in the subclass.
   */
  @Bindable
  protected ShortcutAppSuggestion mFastApp;

  @Bindable
  protected ShortcutSearchViewModel mShortcutSearchViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected ShortcutSearchFastappItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShortcutSearchItemView content, HwTextView description,
      View historyItemDivider, ImageView iconView, LinearLayout title, LinearLayout titleView,
      HwTextView type) {
    // The superclass gets the root and the observed-field count, and then the seven view
    // references are assigned in the order of the constructor's parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.description = description;
    this.historyItemDivider = historyItemDivider;
    this.iconView = iconView;
    this.title = title;
    this.titleView = titleView;
    this.type = type;
  }

  public abstract void setFastApp(@Nullable ShortcutAppSuggestion fastApp);

  public abstract void setShortcutSearchViewModel(
      @Nullable ShortcutSearchViewModel shortcutSearchViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public ShortcutAppSuggestion getFastApp() {
    return mFastApp;
  }

  @Nullable
  public ShortcutSearchViewModel getShortcutSearchViewModel() {
    return mShortcutSearchViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static ShortcutSearchFastappItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, passing the root and the attach flag
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutSearchFastappItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the item layout's id; a non-null parent with attachToRoot false supplies layout
    // parameters without adding the item view to the parent.
    return ViewDataBinding.<ShortcutSearchFastappItemBinding>inflateInternal(inflater, R.layout.shortcut_search_fastapp_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShortcutSearchFastappItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutSearchFastappItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, the returned item view is detached and has no layout
    // parameters from a parent.
    return ViewDataBinding.<ShortcutSearchFastappItemBinding>inflateInternal(inflater, R.layout.shortcut_search_fastapp_item, null, false, component);
  }

  public static ShortcutSearchFastappItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortcutSearchFastappItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for views inflated from shortcut_search_fastapp_item, because
    // ViewDataBinding resolves the binding by that layout id.
    return (ShortcutSearchFastappItemBinding)bind(component, view, R.layout.shortcut_search_fastapp_item);
  }
}

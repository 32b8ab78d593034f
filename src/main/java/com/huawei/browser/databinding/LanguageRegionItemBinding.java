/*
 * Connects the language_region_item layout to one LanguageRegionViewModel.LanguageItem and exposes
 * a RadioButton, ivStatus, and an HwTextView, tvTitle. It holds no view model of its own, only the
 * item. A caller inflates or binds, then passes the item through the abstract setter and can read
 * it back with the getter. Short factory forms pass DataBindingUtil's default component on to the
 * deprecated forms. The deprecated forms call ViewDataBinding with this layout's id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.LanguageRegionViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class LanguageRegionItemBinding extends ViewDataBinding {
  /**
   * Typed as RadioButton despite the iv prefix, so its state is the checked state of a compound
   * button, not an image.
   */
  @NonNull
  public final RadioButton ivStatus;

  /**
   * Text view from the layout, final and set once by the constructor.
   */
  @NonNull
  public final HwTextView tvTitle;

  /**
   * The single bound item; null until the setter stores one.
   */
  @Bindable
  protected LanguageRegionViewModel.LanguageItem mLanguageRegionItem;

  protected LanguageRegionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton ivStatus, HwTextView tvTitle) {
    // The field count goes to the base class, then the two views are kept in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * A subclass implements this; a null item is allowed by the annotation.
   */
  public abstract void setLanguageRegionItem(@Nullable LanguageRegionViewModel.LanguageItem languageRegionItem);

  @Nullable
  public LanguageRegionViewModel.LanguageItem getLanguageRegionItem() {
    return mLanguageRegionItem;
  }

  @NonNull
  public static LanguageRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root at once; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LanguageRegionItemBinding bind(@NonNull View view) {
    // Resolves to the two-argument bind declared below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Uses language_region_item as the layout id, which fixes the binding type for the cast.
    return (LanguageRegionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.language_region_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LanguageRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LanguageRegionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.language_region_item, null, false, bindingComponent);
  }

  @Deprecated
  public static LanguageRegionItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of language_region_item so the looked-up binding matches this
    // type.
    return (LanguageRegionItemBinding)bind(bindingComponent, view, R.layout.language_region_item);
  }
}

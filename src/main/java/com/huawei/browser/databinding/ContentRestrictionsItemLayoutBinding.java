/*
 * Wraps the views of the content_restrictions_item_layout layout in a data-binding object. It
 * exposes two text views, a radio button and a divider view, and holds two bindable variables: an
 * item model and an entry view model. Callers get an instance from a bind or inflate factory, then
 * push data in through the setters, which a concrete subclass implements. Every factory ends in a
 * ViewDataBinding helper keyed by this layout id and casts the result to this class.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.card.model.FakeCardModel;

import com.huawei.browser.R;
import com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ContentRestrictionsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView addr;

  @NonNull
  public final HwTextView name;

  @NonNull
  public final HwRadioButton radioButton;

  @NonNull
  public final View searchDivider;

  @Bindable
  protected FakeCardModel mContentRestrictionsModeItem;

  @Bindable
  protected ContentRestrictionsEntryViewModel mViewModel;

  /**
   * The view references are final and assigned only here, so they stay fixed for the life of the
   * binding; the local field count goes to ViewDataBinding, which sizes its per-field observer
   * slots from it.
   */
  protected ContentRestrictionsItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView addr, HwTextView name, HwRadioButton radioButton,
      View searchDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addr = addr;
    this.name = name;
    this.radioButton = radioButton;
    this.searchDivider = searchDivider;
  }

  /**
   * Binds a view that is already inflated, using DataBindingUtil's default component; the view
   * must come from this layout, or the cast in the two-argument bind fails.
   */
  public static ContentRestrictionsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentRestrictionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public FakeCardModel getContentRestrictionsModeItem() {
    // Reads the protected field directly, so it is null until a subclass's setter assigns it.
    return mContentRestrictionsModeItem;
  }

  @Nullable
  public ContentRestrictionsEntryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setContentRestrictionsModeItem(@Nullable FakeCardModel contentRestrictionsModeItem);

  public abstract void setViewModel(@Nullable ContentRestrictionsEntryViewModel viewModel);

  @Deprecated
  public static ContentRestrictionsItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id; a binding of any other class
    // here raises ClassCastException.
    return (ContentRestrictionsItemLayoutBinding)bind(component, view, R.layout.content_restrictions_item_layout);
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater: with attachToRoot false, root only supplies
    // layout parameters and the new view is left detached.
    return (ContentRestrictionsItemLayoutBinding)inflateInternal(inflater, R.layout.content_restrictions_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRestrictionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is detached and its layout parameters are
    // not resolved against any parent.
    return (ContentRestrictionsItemLayoutBinding)inflateInternal(inflater, R.layout.content_restrictions_item_layout, null, false, component);
  }
}

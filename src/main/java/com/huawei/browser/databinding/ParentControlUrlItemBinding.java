/*
 * Binds one row built from parent_control_url_item to a CardDetail data item and an
 * AbstractParentControlListViewModel, and keeps direct references to its checkbox, text view,
 * divider and column frame layout. A row is made with inflate or, when its views already exist,
 * wrapped with bind; both paths end in ViewDataBinding with the layout id fixed to this row. The
 * data item and list model are set through abstract setters and read back through getters that
 * return the protected fields.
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

import card.CardDetail;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractParentControlListViewModel;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ParentControlUrlItemBinding extends ViewDataBinding {
  @NonNull
  public final HwCheckBox checkboxItem;

  @NonNull
  public final HwColumnFrameLayout content;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final HwTextView itemText;

  /**
   * The row's data; null until a setter stores a CardDetail, since Java starts reference fields at
   * null.
   */
  @Bindable
  protected CardDetail mDataItem;

  /**
   * Typed as the abstract base, so any AbstractParentControlListViewModel subtype can back a row.
   */
  @Bindable
  protected AbstractParentControlListViewModel mItemListViewMode;

  /**
   * Views are stored in the order they are passed: checkbox, content, divider, text; each becomes
   * a final reference for the life of the binding.
   */
  protected ParentControlUrlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwCheckBox checkboxItem, HwColumnFrameLayout content, View itemDivider,
      HwTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxItem = checkboxItem;
    this.content = content;
    this.itemDivider = itemDivider;
    this.itemText = itemText;
  }

  public abstract void setDataItem(@Nullable CardDetail dataItem);

  @Nullable
  public CardDetail getDataItem() {
    return mDataItem;
  }

  public abstract void setItemListViewMode(
      @Nullable AbstractParentControlListViewModel itemListViewMode);

  @Nullable
  public AbstractParentControlListViewModel getItemListViewMode() {
    return mItemListViewMode;
  }

  @NonNull
  public static ParentControlUrlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent as root with attachToRoot false lets the row take layout params from that
    // parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link
   *     #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ParentControlUrlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParentControlUrlItemBinding>inflateInternal(inflater, R.layout.parent_control_url_item, root, attachToRoot, component);
  }

  @NonNull
  public static ParentControlUrlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ParentControlUrlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParentControlUrlItemBinding>inflateInternal(inflater, R.layout.parent_control_url_item, null, false, component);
  }

  public static ParentControlUrlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static ParentControlUrlItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view passed in must carry a binding for
    // parent_control_url_item; a binding of another type makes the cast throw ClassCastException.
    return (ParentControlUrlItemBinding)bind(component, view, R.layout.parent_control_url_item);
  }
}

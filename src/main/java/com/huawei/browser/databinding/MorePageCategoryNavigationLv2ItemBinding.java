/*
 * Binds one second-level site entry on the more-sites page to a caption text view and a pin-to-top
 * button. Its three inputs are the site item the row shows, a night-mode flag and the
 * MoreSitesViewModel. Both views are final references set when the object is built. Inputs are
 * passed through abstract setters whose bodies a concrete subclass must supply, after the instance
 * has come from inflate or bind. Each getter returns its protected field as last set, which is
 * null until the subclass assigns it.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MorePageCategoryNavigationLv2ItemBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView caption;

  @NonNull
  public final HwButton pinToTopBtn;

  /**
   * Holds a MoreSitesViewModel.TextSiteItem, not the CategoryNavGroup used by the first-level row,
   * so the two row bindings cannot be given the same item type.
   */
  @Bindable
  protected MoreSitesViewModel.TextSiteItem mCategoryNavigationLv2Item;

  /**
   * An ObservableBoolean lets the flag be flipped in place and still reach the row, as long as the
   * concrete binding registers on it.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  /**
   * The two view arguments are kept in final fields after the base class has been told how many
   * observable inputs to track.
   */
  protected MorePageCategoryNavigationLv2ItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView caption, HwButton pinToTopBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.pinToTopBtn = pinToTopBtn;
  }

  /**
   * Null is permitted, so the subclass must handle a row with no site item, for example when a
   * recycled row is cleared.
   */
  public abstract void setCategoryNavigationLv2Item(
      @Nullable MoreSitesViewModel.TextSiteItem categoryNavigationLv2Item);

  @Nullable
  public MoreSitesViewModel.TextSiteItem getCategoryNavigationLv2Item() {
    return mCategoryNavigationLv2Item;
  }

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  @Nullable
  public MoreSitesViewModel getMoreSitesViewModel() {
    return mMoreSitesViewModel;
  }

  /**
   * The component comes from DataBindingUtil's default, which is null unless one has been set.
   * With attachToRoot true the row is added to root, and with false root only supplies layout
   * params.
   */
  @NonNull
  public static MorePageCategoryNavigationLv2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the root element's layout attributes wait until the caller adds the row
   * to a container.
   */
  @NonNull
  public static MorePageCategoryNavigationLv2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MorePageCategoryNavigationLv2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the more_page_category_navigation_lv2_item tree and returns it as
    // this binding, and both shorter overloads lead here or to the next method.
    return ViewDataBinding.<MorePageCategoryNavigationLv2ItemBinding>inflateInternal(inflater, R.layout.more_page_category_navigation_lv2_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MorePageCategoryNavigationLv2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MorePageCategoryNavigationLv2ItemBinding>inflateInternal(inflater, R.layout.more_page_category_navigation_lv2_item, null, false, component);
  }

  /**
   * Wraps a view from more_page_category_navigation_lv2_item that has already been inflated,
   * without inflating again.
   */
  public static MorePageCategoryNavigationLv2ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MorePageCategoryNavigationLv2ItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MorePageCategoryNavigationLv2ItemBinding)bind(component, view, R.layout.more_page_category_navigation_lv2_item);
  }
}

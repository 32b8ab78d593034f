/*
 * Binds one category link in the more-sites page to a text view. It takes three inputs: the
 * category group it shows, a night-mode flag and the MoreSitesViewModel. The single view reference
 * is fixed when the object is built, and the inputs arrive through abstract setters implemented by
 * a concrete subclass. A caller first gets the object from inflate or bind and then sets the
 * inputs. The getters return the protected fields unchanged, so they read null until the subclass
 * assigns them.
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
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MorePageCategoryNavigationItemBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView tvLink;

  /**
   * The element type is a nested type of MoreSitesViewModel, so each row holds one group from that
   * model.
   */
  @Bindable
  protected MoreSitesViewModel.CategoryNavGroup mCategoryNavigationItem;

  /**
   * Held as an ObservableBoolean, so the same object can switch between light and dark without the
   * setter being called again, provided the concrete binding listens to it.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  /**
   * _localFieldCount tells the base class how many observable inputs, such as the night-mode flag,
   * it may need to watch.
   */
  protected MorePageCategoryNavigationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLink = tvLink;
  }

  public abstract void setCategoryNavigationItem(
      @Nullable MoreSitesViewModel.CategoryNavGroup categoryNavigationItem);

  @Nullable
  public MoreSitesViewModel.CategoryNavGroup getCategoryNavigationItem() {
    return mCategoryNavigationItem;
  }

  /**
   * Passing null removes the flag, and the subclass then decides which mode the row shows.
   */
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
   * Uses DataBindingUtil's default component, which is null unless one was registered.
   * attachToRoot true adds the row to root.
   */
  @NonNull
  public static MorePageCategoryNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, layout attributes on the row's root element do not apply until it is placed
   * in a list or container.
   */
  @NonNull
  public static MorePageCategoryNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MorePageCategoryNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end in inflateInternal with more_page_category_navigation_item, which
    // returns the inflated tree as this binding.
    return ViewDataBinding.<MorePageCategoryNavigationItemBinding>inflateInternal(inflater, R.layout.more_page_category_navigation_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MorePageCategoryNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MorePageCategoryNavigationItemBinding>inflateInternal(inflater, R.layout.more_page_category_navigation_item, null, false, component);
  }

  /**
   * Binds a view already inflated from more_page_category_navigation_item, so no second inflation
   * happens.
   */
  public static MorePageCategoryNavigationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MorePageCategoryNavigationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MorePageCategoryNavigationItemBinding)bind(component, view, R.layout.more_page_category_navigation_item);
  }
}

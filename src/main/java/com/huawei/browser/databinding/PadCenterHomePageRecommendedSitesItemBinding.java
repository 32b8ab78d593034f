/*
 * Gives typed access to the caption, item icon and superscript icon of one recommended-site item
 * on the pad home page, and holds the site, night-mode flag and view model that item's expressions
 * read. The bind and inflate overloads all pass the pad_center_home_page_recommended_sites_item
 * layout id to the base class and cast what it returns. The setters are abstract, so the concrete
 * binding applies each value to the views; the getters just return the stored fields.
 */
package com.huawei.browser.databinding;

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

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PadCenterHomePageRecommendedSitesItemBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView caption;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView superscriptIcon;

  /**
   * Per-item data: one binding shows one SiteItem, so an item reused for another site needs this
   * set again before its views show the new site.
   */
  @Bindable
  protected SiteItem mHomePageRecommendedSitesItem;

  /**
   * Held as ObservableBoolean, so flipping the shared flag can be observed by every item that
   * holds the same object.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected RecommendedSitesViewModel mRecommendedSitesViewModel;

  /**
   * The three views arrive already resolved from the layout and are fixed for the binding's life;
   * only the bindable fields change afterwards.
   */
  protected PadCenterHomePageRecommendedSitesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView caption, ImageView itemIcon, ImageView superscriptIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.itemIcon = itemIcon;
    this.superscriptIcon = superscriptIcon;
  }

  public static PadCenterHomePageRecommendedSitesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PadCenterHomePageRecommendedSitesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent, attachToRoot false and the default component,
    // which may be null if none was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PadCenterHomePageRecommendedSitesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setHomePageRecommendedSitesItem(
      @Nullable SiteItem homePageRecommendedSitesItem);

  @Nullable
  public SiteItem getHomePageRecommendedSitesItem() {
    return mHomePageRecommendedSitesItem;
  }

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  @Nullable
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
  }

  @Deprecated
  public static PadCenterHomePageRecommendedSitesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting is sound only when view is the root of this item layout.
    return (PadCenterHomePageRecommendedSitesItemBinding)bind(component, view, R.layout.pad_center_home_page_recommended_sites_item);
  }

  @Deprecated
  @NonNull
  public static PadCenterHomePageRecommendedSitesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PadCenterHomePageRecommendedSitesItemBinding)inflateInternal(inflater, R.layout.pad_center_home_page_recommended_sites_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PadCenterHomePageRecommendedSitesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root here means the item's root layout_ attributes are not applied by LayoutInflater;
    // inside a list, the overload with the parent is the one that keeps them.
    return (PadCenterHomePageRecommendedSitesItemBinding)inflateInternal(inflater, R.layout.pad_center_home_page_recommended_sites_item, null, false, component);
  }
}
